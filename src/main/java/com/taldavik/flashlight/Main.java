/*
 * Main screen of a torch app with four image buttons: a steady flash, a disco mode that blinks
 * once a second, a sound mode that toggles the light on loud microphone input, and a touch mode
 * that lights for five seconds. Each tap first switches off the other modes through their off
 * methods, then toggles its own. The timed modes run as chains of one-shot Timers; each tick posts
 * back to the main thread and schedules the next, and modeTimer lets only the newest chain
 * continue. After each light change the icons are redrawn from Global.isRunCamera, and the widget
 * is refreshed when one exists.
 */
package com.taldavik.flashlight;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.taldavik.arcstandard.ArcAbout;
import com.mhm.arblanguage.ArbLangActivity;
import com.mhm.arbstandard.ArbInternet;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends ArbLangActivity {

    /**
     * These values are stored as view tags so a single listener class can tell the four buttons
     * apart.
     */
    private final int flashID = 1;
    private final int diskoID = 2;
    private final int soundID = 3;
    private final int touchID = 4;

    private AudioRecord ar = null;
    /**
     * Minimum buffer size for 8 kHz mono 16-bit input; it is used both to build the recorder and
     * to size each read in getAmplitude.
     */
    private int minSize;

    // The timer of the newest disco, touch or sound chain; an older chain's tick finds another
    // timer here and stops.
    private Timer modeTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published so WidgetReceiver can call offAll on this activity.
        Global.act = this;
        setContentView(R.layout.main);

        // Sets the ad unit IDs that showProgram passes on, so it must run first.
        TypeApp.StartTypeApp(this);

        // Settings load before reloadLanguage because that method indexes its array with
        // Setting.indexLang.
        startSetting();
        reloadLanguage();
        openConnection();
        showProgram();
    }

    @Override
    public void startSetting() {
        super.startSetting();

        Setting.reloadRegister(this);
    }

    @Override
    public void reloadLanguage() {
        super.reloadLanguage();

        // Setting.indexLang: 0 English, 1 Arabic, 2 French.
        String[] languages = {"en", "ar", "fr"};
        // indexLang must stay within 0 to 2, or the array read throws.
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(new Locale(languages[Setting.indexLang]));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public boolean openConnection() {
        super.openConnection();

        return true;
    }

    @Override
    public void showProgram() {
        super.showProgram();

        IsDoubleClose = true;
        super.startAdmobInterstitial(TypeApp.adsInterstitialID, false);
        super.startAdmob(TypeApp.adsID, R.id.layoutADS, true);

        ImageView im = findViewById(R.id.imageFlash);
        im.setTag(flashID);
        im.setOnClickListener(new main_click());

        im = findViewById(R.id.imageDisko);
        im.setTag(diskoID);
        im.setOnClickListener(new main_click());

        im = findViewById(R.id.imageSound);
        im.setTag(soundID);
        im.setOnClickListener(new main_click());

        im = findViewById(R.id.imageTouch);
        im.setTag(touchID);
        im.setOnClickListener(new main_click());

        // Draws the flash icon from the current camera state, which the widget may already have
        // switched on.
        stateFlash();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Setting.class));
        } else if (id == R.id.action_about) {
            about();
        } else if (id == R.id.action_rate) {
            ratingApp();
        } else if (id == R.id.action_share) {
            shareApp();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private class main_click implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The tag was stored as an int and autoboxed, so it unboxes back to one of the four
            // ids.
            int id = (Integer) v.getTag();

            if (id == flashID) {
                offDisko();
                offTouch();
                offSound();

                // runLight toggles the torch, and stateFlash then copies the outcome into
                // Global.isFlash.
                runLight();
                stateFlash();

            } else if (id == diskoID) {
                offTouch();
                offSound();
                offFlash();

                // A second tap on the active mode turns it off instead of restarting it.
                if (Global.isDisko) {
                    offDisko();
                } else {
                    // The flag is set before disko() so its first tick finds the mode active.
                    Global.isDisko = true;
                    // Disco starts lit; its first tick one second later toggles the light off.
                    onLight();
                    stateDisko();
                    disko();
                }

            } else if (id == soundID) {
                offDisko();
                offTouch();
                offFlash();

                if (Global.isSound) {
                    offSound();
                } else {
                    Global.isSound = true;
                    stateSound();
                    startSound();
                }

            } else if (id == touchID) {
                offDisko();
                offSound();
                offFlash();

                if (Global.isTouch) {
                    offTouch();
                } else {
                    Global.isTouch = true;
                    // Touch mode lights at once and schedules its own switch-off five seconds
                    // later.
                    onLight();
                    stateTouch();
                    touch();
                }
            }

            showAdmobDialog();
        }
    }

    /**
     * The three wrappers add a widget refresh to the Global calls, so the widget image follows
     * changes made from this screen.
     */
    private void runLight() {
        Global.runLight(this);

        if (Global.widget != null) {
            Global.updateWidget(this);
        }
    }

    private void onLight() {
        Global.onLight(this);

        if (Global.widget != null) {
            Global.updateWidget(this);
        }
    }

    private void offLight() {
        Global.offLight();

        if (Global.widget != null) {
            Global.updateWidget(this);
        }
    }

    /**
     * Each off method acts only when its flag is set, so calling all of them before a tap is
     * harmless for inactive modes.
     */
    private void offFlash() {
        if (Global.isFlash) {
            Global.isFlash = false;

            offLight();
            stateFlash();
        }
    }

    private void offDisko() {
        if (Global.isDisko) {
            Global.isDisko = false;

            offLight();
            stateDisko();
        }
    }

    private void offSound() {
        if (Global.isSound) {
            Global.isSound = false;
            stateSound();
            stopSound();

            offLight();
        }
    }

    private void offTouch() {
        if (Global.isTouch) {
            Global.isTouch = false;

            offLight();
            stateTouch();
        }
    }

    /**
     * Stops the timed modes but not the steady flash; WidgetReceiver calls it and then toggles the
     * light itself.
     */
    public void offAll() {
        offDisko();
        offTouch();
        offSound();
    }

    /**
     * Toggles the torch once a second; each tick schedules the next one until isDisko turns false
     * or a newer chain starts.
     */
    private void disko() {
        // A Handler created here binds to the calling main thread, so the posted runnable can
        // touch views.
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        // Replacing modeTimer makes any older chain's pending tick fail its identity check and
        // stop.
        modeTimer = timer;

        TimerTask task = new TimerTask() {
            public void run() {
                // one-shot timer: release its thread
                timer.cancel();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (Global.isDisko && timer == modeTimer) {
                            runLight();
                            stateDisko();

                            // Schedules the next one-second tick on a fresh timer.
                            disko();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * Turns touch mode off after five seconds, unless another mode has started a newer chain in
     * the meantime.
     */
    private void touch() {
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        modeTimer = timer;

        TimerTask task = new TimerTask() {
            public void run() {
                // one-shot timer: release its thread
                timer.cancel();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Only the timer identity is checked, because offTouch itself does nothing
                        // once isTouch is false.
                        if (timer == modeTimer) {
                            offTouch();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 5000);
    }

    /**
     * Polls the microphone after time milliseconds. A quiet sample polls again after 25 ms; a loud
     * one toggles the light and waits 2000 ms, so one clap does not flicker the torch repeatedly.
     */
    private void sound(int time) {
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        modeTimer = timer;

        TimerTask task = new TimerTask() {
            public void run() {
                // one-shot timer: release its thread
                timer.cancel();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (Global.isSound && timer == modeTimer) {
                            // Compares the peak absolute sample with 15000. For example, samples
                            // of -200, 16000 and 300 give 16000, which toggles the light.
                            if (getAmplitude() > 15000) {
                                runLight();
                                sound(2000);
                            }
                            else {
                                sound(25);
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(task, time);
    }

    /**
     * If creating or starting the recorder throws, sound() is never scheduled, so no polling
     * happens.
     */
    private void startSound() {
        try {
            minSize =
                    AudioRecord.getMinBufferSize(8000,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
            ar = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    minSize);

            ar.startRecording();

            // The first poll comes 100 ms after recording starts.
            sound(100);

        } catch (Exception e) {
        }
    }

    private void stopSound() {
        try {

            if (ar != null) {
                ar.stop();
                ar.release();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads one buffer and returns the largest absolute sample. If the read throws, it returns the
     * largest value found so far, which is 0 when nothing was read.
     */
    private double getAmplitude() {
        int max = 0;

        try {
            short[] buffer = new short[minSize];
            ar.read(buffer, 0, minSize);

            for (short s : buffer) {
                if (Math.abs(s) > max) {
                    max = Math.abs(s);
                }
            }

        } catch (Exception e) {
        }

        return max;
    }

    /**
     * Besides the icon, this sets Global.isFlash to the camera state, so isFlash means the steady
     * flash is currently lit.
     */
    private void stateFlash() {
        ImageView image = findViewById(R.id.imageFlash);

        if (Global.isRunCamera) {
            image.setImageResource(R.drawable.lamp_1);
        } else {
            image.setImageResource(R.drawable.lamp_0);
        }

        Global.isFlash = Global.isRunCamera;
    }

    private void stateDisko() {
        ImageView image = findViewById(R.id.imageDisko);

        if (Global.isRunCamera) {
            image.setImageResource(R.drawable.disko_1);
        } else {
            image.setImageResource(R.drawable.disko_0);
        }
    }

    private void stateTouch() {
        ImageView image = findViewById(R.id.imageTouch);

        if (Global.isRunCamera) {
            image.setImageResource(R.drawable.touch_1);
        } else {
            image.setImageResource(R.drawable.touch_0);
        }
    }

    /**
     * Unlike the other icons, this one follows the mode flag rather than the camera, because sound
     * mode waits with the light off.
     */
    private void stateSound() {
        ImageView image = findViewById(R.id.imageSound);

        if (Global.isSound) {
            image.setImageResource(R.drawable.sound_1);
        } else {
            image.setImageResource(R.drawable.sound_0);
        }
    }

    public void ratingApp() {
        ArbInternet.reatingApp(this);
    }

    public void shareApp() {
        ArbInternet.shareApp(this);
    }

    public void about() {
        // Uses Global.act, which onCreate set to this activity.
        new ArcAbout().Execute(Global.act);
    }

    @Override
    public void finish() {
        // offAll leaves the steady flash alone, so offFlash is added to leave the torch off when
        // the screen closes.
        offAll();
        offFlash();

        super.finish();
    }
}
