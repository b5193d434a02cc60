// Part of the handyutils stand-in: plants Timber's debug tree (in Java: the Maven Kotlin build cannot resolve Timber.Tree).
package com.birdeveloper.handyutils;

import timber.log.Timber;

final class DebugLog {
    static void plant() {
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
    }
}
