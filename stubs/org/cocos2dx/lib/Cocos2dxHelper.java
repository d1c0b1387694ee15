package org.cocos2dx.lib;

import android.os.Process;

/**
 * Stand-in for the cocos2d-x engine's helper, with the one member that the game calls.
 */
public class Cocos2dxHelper {

    /** Kills the app's own process. */
    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }
}
