/*
 * Checks the settings screen: that the menu opens it, that its choices are stored in the
 * Flashlight preferences and read back by Main and by a new Setting, and that its message panel
 * shows only on a debuggable build.
 */
package com.taldavik.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

public class SettingTest extends AppTest {

    @Test
    public void menuOpensSettingWhoseChoicesMainReloads() {
        Main main = Robolectric.setupActivity(Main.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Setting.class.getName(), next.getComponent().getClassName());

        // Built from the intent Main sent, so Setting starts the way the menu would start it.
        Setting setting = Robolectric.buildActivity(Setting.class, next).setup().get();
        ((RadioButton) setting.findViewById(R.id.radioIsFrench)).setChecked(true);
        ((SeekBar) setting.findViewById(R.id.seekSizeFont)).setProgress(12);
        // Moving the bar to 12 is expected to resize the sample text at once, to 22 as getTextSize
        // reports it.
        assertEquals(22f, ((TextView) setting.findViewById(R.id.textTest)).getTextSize(), 0.01f);
        setting.finish();

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Flashlight", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("indexLang", -1));
        assertEquals(12, prefs.getInt("sizeFont", -1));

        // The statics are reset so Main and Setting below must take their values from the stored
        // preferences, not from what the Setting activity left in memory.
        Setting.indexLang = 0;
        Setting.sizeFont = 6;
        main = Robolectric.setupActivity(Main.class);
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // The French title shows Main reloaded the stored language.
        assertEquals("Paramètres", menu.findItem(R.id.action_settings).getTitle().toString());

        setting = Robolectric.setupActivity(Setting.class);
        assertTrue(((RadioButton) setting.findViewById(R.id.radioIsFrench)).isChecked());
        assertEquals(12, ((SeekBar) setting.findViewById(R.id.seekSizeFont)).getProgress());
    }

    @Test
    public void developerBuildShowsGatheredMessages() {
        Setting.addMes("camera", "opened");
        assertEquals(View.GONE,
                Robolectric.setupActivity(Setting.class).findViewById(R.id.layoutBackup).getVisibility());

        // Marks the application debuggable, the flag a developer build is judged by.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |=
                ApplicationInfo.FLAG_DEBUGGABLE;
        Setting setting = Robolectric.setupActivity(Setting.class);

        assertEquals(View.VISIBLE, setting.findViewById(R.id.layoutBackup).getVisibility());
        // Messages added with addMes are expected as name:text, here camera:opened.
        assertTrue(((TextView) setting.findViewById(R.id.textMessage)).getText().toString()
                .contains("camera:opened"));
    }
}
