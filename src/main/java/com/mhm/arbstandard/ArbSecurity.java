package com.mhm.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ArbSecurity {

    /**
     * A developer build is a debuggable one.
     */
    public static boolean isDeveloper(Context context) {
        // True for any debuggable build, whatever its signing.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
