/*
 * Settings screen, plus the static store of the preference values. reloadRegister and saveRegister
 * copy indexLang, numberType, angleType and sizeFont between static fields and SharedPreferences
 * named after the app_name string. Main calls reloadRegister at startup. The screen edits the
 * language through three radio buttons and the font size through a seek bar with a live preview,
 * and finish always writes the choices back. A static message buffer filled by addMes appears in
 * textMessage whenever the screen opens.
 */
package com.taldavik.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mhm.arblanguage.ArbLangActivity;
import com.mhm.arbstandard.ArbSecurity;

public class Setting extends ArbLangActivity {

    /**
     * The preview text size is progress plus this; for example, sizeFont 6 gives 16.
     */
    public static final int addSizeFont = 10;

    /**
     * 0, 1 and 2 select English, Arabic and French, matching the array order in
     * Main.reloadLanguage.
     */
    public static int indexLang = 0;
    public static int numberType = 0;
    public static int angleType = 0;
    public static int sizeFont = 6;

    private RadioButton radioIsEnglish;
    private RadioButton radioIsArabic;
    private RadioButton radioIsFrench;

    private SeekBar seekSizeFont;
    private TextView textTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        radioIsEnglish = findViewById(R.id.radioIsEnglish);
        radioIsArabic = findViewById(R.id.radioIsArabic);
        radioIsFrench = findViewById(R.id.radioIsFrench);

        seekSizeFont = findViewById(R.id.seekSizeFont);
        textTest = findViewById(R.id.textTest);

        // Exactly one radio is checked only while indexLang is 0, 1 or 2.
        radioIsEnglish.setChecked(indexLang == 0);
        radioIsArabic.setChecked(indexLang == 1);
        radioIsFrench.setChecked(indexLang == 2);

        seekSizeFont.setProgress(sizeFont);
        textTest.setTextSize(sizeFont + addSizeFont);

        seekSizeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                textTest.setTextSize(progress + addSizeFont);
            }
        });

        // Exceptions here are swallowed, so a layout without layoutBackup or textMessage still
        // opens.
        try {

            if (ArbSecurity.isDeveloper(this)) {
                findViewById(R.id.layoutBackup).setVisibility(View.VISIBLE);
            }

            TextView textMessage = findViewById(R.id.textMessage);
            textMessage.setText(message);

        } catch (Exception e) {

        }
    }

    /**
     * Accumulates for the life of the process and is never cleared in the code shown.
     */
    private static String message = "";

    public static void addMes(String s) {
        message += "\n" + s + "\n";
    }

    /**
     * For example, addMes("a", "b") appends "\na:b\n".
     */
    public static void addMes(String id, String mes) {
        message += "\n" + id + ":" + mes + "\n";
    }

    /**
     * The current static values act as defaults, so a missing key keeps whatever value the field
     * already holds.
     */
    public static void reloadRegister(Activity activity) {

        SharedPreferences myPrefs = activity.getSharedPreferences(
                activity.getString(R.string.app_name),
                Context.MODE_PRIVATE);

        indexLang = myPrefs.getInt("indexLang", indexLang);
        numberType = myPrefs.getInt("numberType", numberType);
        angleType = myPrefs.getInt("angleType", angleType);
        sizeFont = myPrefs.getInt("sizeFont", sizeFont);
    }

    public static void saveRegister(Activity activity) {

        SharedPreferences myPrefs = activity.getSharedPreferences(
                activity.getString(R.string.app_name),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("indexLang", indexLang);
        editor.putInt("numberType", numberType);
        editor.putInt("angleType", angleType);
        editor.putInt("sizeFont", sizeFont);

        // commit writes synchronously, so the values are stored before finish returns.
        editor.commit();
    }

    /**
     * French is tested first, then Arabic; with no radio checked, English (0) is saved.
     */
    public boolean WriteRegister() {

        if (radioIsFrench.isChecked()) {
            indexLang = 2;
        } else if (radioIsArabic.isChecked()) {
            indexLang = 1;
        } else {
            indexLang = 0;
        }

        sizeFont = seekSizeFont.getProgress();

        saveRegister(this);

        return true;
    }

    @Override
    public void finish() {
        // Saving happens on every close, including back, so leaving the screen always keeps the
        // edits. Main applies a new language only when its reloadLanguage runs again in onCreate.
        WriteRegister();

        super.finish();
    }

}
