package com.example.ganeshringtone.util;

import android.util.Log;

public class commonFunction {
    public static void printLog(String tag, String results) {
        Log.e("Print Log >>> "+tag+" :-> ", results);
    }

    /**
     * Logs at error level. The tag joins a fixed prefix with the caller's tag. Android's Log throws
     * on a null message, so an exception without one is logged as "null".
     */
    public static void catchLog(String tag, String results) {
        Log.e("Catch Log >>> "+tag+" :-> ", String.valueOf(results));
    }
}
