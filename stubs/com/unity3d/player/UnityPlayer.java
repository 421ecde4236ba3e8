package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayer, which hosts the game and is not rebuilt here. It has
 * only the member that this code uses: the activity that the game runs in.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
