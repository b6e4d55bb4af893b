/*
 * Checks the title screen at launch: music, banner and fullscreen window, then how its parts
 * arrive over the first seconds and where they settle.
 */
package com.caldario.SuperBadminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class StartTest extends GameDriver {
	@Test
	public void startShowsTheTitleWithBannerAndMusic() {
		run(0.1);
		assertTrue(screen() instanceof LogScene);
		assertTrue(LogScene.m_pMusicPlayer.isPlaying());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void titleBringsInItsPartsAndStopsItsTimer() {
		LogScene title = (LogScene) screen();
		// The settled layout is the 320x480 one times the title's scale: the play button at x 240
		// * sx, score and help at y 150 * sy and 80 * sy.
		float sx = title.m_fScaleX, sy = title.m_fScaleY;
		run(0.35);
		assertTrue(title.m_titleLabel.getScaleX() > 0);
		run(1.8);
		assertNotNull(title.m_birdSprite);
		run(3);
		assertEquals(240 * sx, title.m_playBt.getPositionX(), 0.01);
		assertEquals(150 * sy, title.m_scoreBt.getPositionY(), 0.01);
		assertEquals(80 * sy, title.m_helpBt.getPositionY(), 0.01);
		assertEquals(sx, LogScene.m_soundBt.getScaleX(), 0.001);
		assertEquals(sx, title.m_titleLabel.getScaleY(), 0.001);
		run(1);
		assertEquals(40, title.m_nDelayTime);
	}
}
