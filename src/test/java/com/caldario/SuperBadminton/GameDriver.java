package com.caldario.SuperBadminton;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a player does: starts the activity, lets its clock run, and taps and swipes
 * the GL view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
	protected ActivityController<SuperBadminton> controller;
	protected SuperBadminton activity;

	/**
	 * The host's part: Robolectric plays media only when told about it. Each sound lasts an hour, as
	 * its looping posts ever more messages at each end.
	 */
	static void hostMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	@Before
	public void startGame() {
		hostMedia();
		Common.g_nSelectedStadium = Common.g_nSelectedBirdType = Common.g_nSelectedBadminToolType = 0;
		controller = Robolectric.buildActivity(SuperBadminton.class).setup();
		activity = controller.get();
	}

	@After
	public void endGame() {
		Director.sharedDirector().end();
		ActionManager.sharedManager().removeAllActions();
	}

	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** The running screen's layer. */
	static Layer screen() {
		return (Layer) Director.sharedDirector().runningScene().getChildren().get(0);
	}

	/** A touch on the GL view at a point in the game's coordinates (y up). */
	static void touch(int action, float x, float y) {
		float viewY = Director.sharedDirector().winSize().height - y;
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, viewY, 0);
		SuperBadminton.m_glSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05);
	}

	/** Taps a point of the game's 320x480 layout, scaled to the screen. */
	static void tapLayout(float x, float y) {
		tap(x * Director.sharedDirector().winSize().width / 320, y * Director.sharedDirector().winSize().height / 480);
	}

	/** Taps the middle of a menu item (its menu sits at 0, 0). */
	static void tap(CocosNode item) {
		tap(item.getPositionX(), item.getPositionY());
	}

	/** Down, moves in steps, up: a swipe in the game's coordinates. */
	static void swipe(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
	}
}
