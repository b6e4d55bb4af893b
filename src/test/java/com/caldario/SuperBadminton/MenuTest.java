/*
 * Walks the menus under the director's clock, tapping buttons by their nodes or by points of the
 * 320x480 layout. It checks which screen follows, which music player plays, pauses or is released,
 * the banner's visibility and the choices stored in Common. It also covers the sound toggle,
 * loading, the interstitial's pause, the back-key dialog, and the activity's pause, resume and
 * destroy.
 */
package com.caldario.SuperBadminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2d.nodes.Director;
import org.cocos2d.opengl.Texture2D;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class MenuTest extends GameDriver {
	/** The title, with its buttons in. */
	private static LogScene title() {
		// 4.5 seconds lets the title bring in its buttons before any is tapped.
		run(4.5);
		return (LogScene) screen();
	}

	private static State state(MediaPlayer player) {
		return shadowOf(player).getState();
	}

	private static void back() {
		// The layout point that leaves the Score screen for the main menu.
		tapLayout(160, 450);
	}

	@Test
	public void titleAndMainMenuButtonsOpenTheirScreens() {
		tap(title().m_scoreBt);
		assertTrue(screen() instanceof ScoreScene);
		// The title music is stopped on the Score screen and plays again on the main menu; Help
		// has a player of its own, released (END) when (160, 460) leaves it.
		assertFalse(LogScene.m_pMusicPlayer.isPlaying());
		back();
		HelloWorld menu = (HelloWorld) screen();
		assertTrue(LogScene.m_pMusicPlayer.isPlaying());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tap(menu.m_helpBt);
		HelpScene help = (HelpScene) screen();
		assertTrue(help.m_pMusicPlayer.isPlaying());
		tapLayout(160, 460);
		assertEquals(State.END, state(help.m_pMusicPlayer));
		assertTrue(LogScene.m_pMusicPlayer.isPlaying());
		tap(((HelloWorld) screen()).m_scoreBt);
		assertTrue(screen() instanceof ScoreScene);
		back();
		tap(((HelloWorld) screen()).m_playBt);
		assertTrue(screen() instanceof PlayMenuScene);
		// (80, 450) is the play menu's way back to the main menu.
		tapLayout(80, 450);
		assertTrue(screen() instanceof HelloWorld);
	}

	@Test
	public void soundToggleDrivesMusicAndTheNextScreens() {
		LogScene title = title();
		// Turning sound off on the title stops the music and carries to the next screens: Help
		// stays silent and the main menu's toggle shows index 1.
		tap(LogScene.m_soundBt);
		assertFalse(Common.g_bSoundState);
		assertFalse(LogScene.m_pMusicPlayer.isPlaying());
		assertEquals(1, LogScene.m_soundBt.getSelectedIndex());
		tap(title.m_helpBt);
		assertFalse(((HelpScene) screen()).m_pMusicPlayer.isPlaying());
		tapLayout(160, 460);
		HelloWorld menu = (HelloWorld) screen();
		assertFalse(LogScene.m_pMusicPlayer.isPlaying());
		assertEquals(1, menu.m_soundBt.getSelectedIndex());
		tap(menu.m_soundBt);
		assertTrue(Common.g_bSoundState);
		assertTrue(LogScene.m_pMusicPlayer.isPlaying());
		assertEquals(0, menu.m_soundBt.getSelectedIndex());
	}

	@Test
	public void playMenuKeepsItsChoices() {
		tap(title().m_playBt);
		PlayMenuScene menu = (PlayMenuScene) screen();
		tapLayout(60, 336);
		assertEquals(0, Common.g_nSelectedStadium);
		assertTrue(menu.m_pInStadium.isVisible());
		// From stadium 0, three taps at (260, 336) give 1, 2 and 2 again: the choice stops at the
		// last stadium rather than wrapping.
		for (int i = 0; i < 3; i++) tapLayout(260, 336);
		assertEquals(2, Common.g_nSelectedStadium);
		assertFalse(menu.m_pInStadium.isVisible() || menu.m_pGrandStadium.isVisible());
		assertTrue(menu.m_pSuperStadium.isVisible());
		tapLayout(170, 187);
		tapLayout(270, 100);
		assertEquals(1, Common.g_nSelectedBadminToolType);
		assertEquals(2, Common.g_nSelectedBirdType);
		// marks joins the toggles' selected indexes, so "010" reads as only the middle tool
		// chosen.
		assertEquals("010", marks(menu.m_redBadminTool.getSelectedIndex(), menu.m_blueBadminTool.getSelectedIndex(), menu.m_yellowBadminTool.getSelectedIndex()));
		assertEquals("001", marks(menu.m_redBird.getSelectedIndex(), menu.m_blueBird.getSelectedIndex(), menu.m_yellowBird.getSelectedIndex()));
		// Leaving for the main menu and coming back keeps stadium 2, tool 1 and bird 2 shown.
		tapLayout(80, 450);
		tap(((HelloWorld) screen()).m_playBt);
		menu = (PlayMenuScene) screen();
		assertTrue(menu.m_pSuperStadium.isVisible());
		assertEquals(1, menu.m_blueBadminTool.getSelectedIndex());
		assertEquals(1, menu.m_yellowBird.getSelectedIndex());
		assertEquals(0, menu.m_redBird.getSelectedIndex());
	}

	private static String marks(int... indexes) {
		StringBuilder marks = new StringBuilder();
		for (int index : indexes) marks.append(index);
		return marks.toString();
	}

	@Test
	public void loadingHidesTheBannerAndStartsTheMatch() {
		tap(title().m_playBt);
		tapLayout(240, 450);
		LoadingScene loading = (LoadingScene) screen();
		// The banner is gone on the loading screen, its dots change texture within 0.6 seconds,
		// and once the match runs the title music player is null.
		run(0.1);
		assertEquals(View.GONE, activity.adView.getVisibility());
		Texture2D dots = loading.m_pointSprite.getTexture();
		run(0.6);
		assertNotSame(dots, loading.m_pointSprite.getTexture());
		run(5);
		assertTrue(screen() instanceof GameScene);
		assertNull(LogScene.m_pMusicPlayer);
	}

	@Test
	public void interstitialPausesTheMusicWhileShown() {
		tap(title().m_playBt);
		MediaPlayer music = LogScene.m_pMusicPlayer;
		// Tapping Play shows the interstitial, which reports itself dismissed 100 ms after
		// showing; the music is paused till then and plays again by 0.1 seconds.
		assertEquals(State.PAUSED, state(music));
		run(0.1);
		assertTrue(music.isPlaying());
		assertTrue(screen() instanceof PlayMenuScene);
		tapLayout(80, 450);
		tap(((HelloWorld) screen()).m_helpBt);
		tapLayout(160, 460);
		tap(((HelloWorld) screen()).m_playBt);
		tapLayout(240, 450);
		assertEquals(State.PAUSED, state(music));
		run(0.1);
		assertTrue(music.isPlaying());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		run(1);
		// The negative button keeps the activity and the title; the positive one ends the director
		// and finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.5);
		assertFalse(activity.isFinishing());
		assertTrue(screen() instanceof LogScene);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertNull(Director.sharedDirector().runningScene());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsFramesAndMusicUntilResumed() {
		run(0.5);
		LogScene title = (LogScene) screen();
		controller.pause();
		// m_nDelayTime serves as a frame gauge: unchanged across a paused second, larger after
		// resuming.
		int ticks = title.m_nDelayTime;
		run(1);
		assertEquals(ticks, title.m_nDelayTime);
		assertFalse(LogScene.m_pMusicPlayer.isPlaying());
		controller.resume();
		run(1);
		assertTrue(title.m_nDelayTime > ticks);
		MediaPlayer music = LogScene.m_pMusicPlayer;
		controller.pause().stop().destroy();
		assertEquals(State.END, state(music));
		// As on a device, a released player throws when used; the game comes back in this process.
		shadowOf(music).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		Robolectric.buildActivity(SuperBadminton.class).setup().pause();
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void largeScreenButtonsWork() {
		tap(title().m_playBt);
		assertTrue(screen() instanceof PlayMenuScene);
		tapLayout(260, 336);
		assertEquals(1, Common.g_nSelectedStadium);
	}
}
