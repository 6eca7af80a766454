/*
 * Static helpers that save and read int values in a private preferences file named "BooleanData".
 * Both methods open the same file, so a value saved under a key can be read back under that key.
 */
package com.example.ganeshringtone.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {

    public static void saveIntData(Context context, Integer value, String key) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BooleanData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getIntData(Context context, String key) {
        int mode = 0;
        try {
            SharedPreferences prefs = context.getSharedPreferences("BooleanData", Context.MODE_PRIVATE);
            // A missing key gives 0, and any exception during the read also leaves the result at
            // 0.
            mode = prefs.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mode;
    }
}
