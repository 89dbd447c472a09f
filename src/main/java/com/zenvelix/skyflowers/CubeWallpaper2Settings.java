/*
 * A settings screen that keeps its preferences in one named file and copies them into static
 * fields of LiveWallpaperService. It also turns five preference rows into launchers for outside
 * intents. onCreate registers the activity as a change listener, then calls
 * onSharedPreferenceChanged once with a null key, so the service fields hold the stored values
 * before the user edits anything. Every change rereads all keys, not only the one that changed.
 * onDestroy removes the listener.
 */
package com.zenvelix.skyflowers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class CubeWallpaper2Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static handle set in onCreate; it opens the same file the preference screen edits because
     * both use SHARED_PREFS_NAME.
     */
    public static SharedPreferences mPrefs;
    public static String SHARED_PREFS_NAME = "SkyFlowersFreeLWHD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource so the screen reads and writes the named
        // file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.settings);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // The key is ignored by the method, so passing null simply pushes every current value into
        // the service fields.
        onSharedPreferenceChanged(mPrefs, null);
        // Expects the settings XML to define this key; findPreference returns null otherwise and
        // the next call would throw.
        Preference website = getPreferenceManager().findPreference("website");
        website.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CubeWallpaper2Settings.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExampleDeveloper")));
                return true;
            }
        });
        Preference rate = getPreferenceManager().findPreference("rate");
        rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CubeWallpaper2Settings.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenvelix.skyflowers")));
                return true;
            }
        });
        Preference more = getPreferenceManager().findPreference("more");
        more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CubeWallpaper2Settings.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                return true;
            }
        });
        Preference share = getPreferenceManager().findPreference("share");
        share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A plain-text send intent carrying a store link, wrapped in a chooser so the user
                // picks the target app.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zenvelix.skyflowers");
                CubeWallpaper2Settings.this.startActivity(Intent.createChooser(sharingIntent, "Share Sky Flowers Live Wallpaper HD"));
                return true;
            }
        });
        Preference buy = getPreferenceManager().findPreference("buy");
        buy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CubeWallpaper2Settings.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenvelix.skyflowersfull")));
                return true;
            }
        });
        AppRater.app_launched(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the destroyed activity no longer receives
        // change callbacks.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // List preferences store strings, so the value is parsed as an int and widened to float; a
        // non-numeric string throws NumberFormatException.
        float fps = Integer.parseInt(prefs.getString("fps", "38"));
        // Frame length in nanoseconds: the default 38 gives 1e9/38, about 26.3 million ns. A value
        // of 0 yields infinity, which the cast turns into Long.MAX_VALUE.
        LiveWallpaperService.mPreferredFrameLengthNanoseconds = (long) (1.0E9f / fps);
        LiveWallpaperService.BEES = Integer.parseInt(prefs.getString("bees", "3"));
        LiveWallpaperService.simulatedscrolling = prefs.getBoolean("scroll", true);
        LiveWallpaperService.BFS = Integer.parseInt(prefs.getString("bfs", "4"));
        LiveWallpaperService.DANDELIONS = Integer.parseInt(prefs.getString("dandelions", "15"));
        LiveWallpaperService.CLOUDS = Integer.parseInt(prefs.getString("clouds", "4"));
        // Raised only after the count fields above have been written.
        LiveWallpaperService.prefchanged = true;
        int touch = Integer.parseInt(prefs.getString("touch", "1"));
        // Only 0 disables touch; any other number enables it.
        if (touch == 0) {
            LiveWallpaperService.touch = false;
        } else {
            LiveWallpaperService.touch = true;
        }
        int shake = Integer.parseInt(prefs.getString("acc", "1"));
        // Same rule as touch: 0 turns shake off, any other value turns it on.
        if (shake == 0) {
            LiveWallpaperService.shake = false;
        } else {
            LiveWallpaperService.shake = true;
        }
        int speed = Integer.parseInt(prefs.getString("speed", "1"));
        // Maps index 0, 1 or 2 to a multiplier, e.g. the default "1" gives 0.57. Any other index
        // leaves globalspeed at its previous value.
        switch (speed) {
            case 0:
                LiveWallpaperService.globalspeed = 0.44f;
                return;
            case 1:
                LiveWallpaperService.globalspeed = 0.57f;
                return;
            case 2:
                LiveWallpaperService.globalspeed = 0.79f;
                return;
            default:
                return;
        }
    }
}
