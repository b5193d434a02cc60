// Stand-in for androidx.multidex (MultiDex: nothing to install, the JVM has no dex limit)
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
