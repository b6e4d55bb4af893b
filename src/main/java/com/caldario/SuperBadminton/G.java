/*
 * Static slots for the running activity, the current background music and a few shared flags.
 */
package com.caldario.SuperBadminton;

import android.media.MediaPlayer;

public final class G{
	public static SuperBadminton g_Activity;
	public static boolean regDone = false;
	public static byte firstView;
	public static int how_many_turns = 5;

	public static MediaPlayer g_BgMusic;

}
