package org.cocos2dx.lib;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not rebuilt here. It adds nothing to
 * FragmentActivity.
 */
public class Cocos2dxActivity extends FragmentActivity {
}
