/*
 * Plays GameScene matches two ways: through the director's clock with taps and swipes, and, after
 * the countdown with the director paused, by calling ballAnimate, playerAnimate and moveAction
 * directly so each flight is stepped by hand. land and point put a ball in the air and tick until
 * it lands or a point is given. The tests check scores, rounds, faults, serves, swing geometry,
 * sound players and the computer's speed against them.
 */
package com.caldario.SuperBadminton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.particlesystem.ParticleSystem;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class MatchTest extends GameDriver {
	/** A match run by the director, as LoadingScene starts it. */
	static GameScene match() {
		Scene scene = Scene.node();
		scene.addChild(new GameScene(), 0);
		Director.sharedDirector().replaceScene(scene);
		// Resuming undoes the pause that stoppedMatch leaves behind, since
		// computerRunsAtTheStadiumsSpeed builds three matches in a row; the short run lets the
		// replacement take effect so screen() finds the GameScene.
		Director.sharedDirector().resume();
		run(0.05);
		return (GameScene) screen();
	}

	/** A match past its countdown, its scoreboard in, the clock stopped: ticked by hand. */
	private static GameScene stoppedMatch() {
		GameScene game = match();
		// 6.5 seconds passes the countdown, which the first test sees finished by about 6.2; once
		// paused, only the test's own calls move ball and players.
		run(6.5);
		Director.sharedDirector().pause();
		return game;
	}

	static String text(CocosNode label) {
		return ((Label) label).getString();
	}

	private static String image(CocosNode sprite) {
		return ((Sprite) sprite).getTexture().getName();
	}

	/** Whether a visible node below shows the image, a button's included. */
	private static boolean shows(CocosNode node, String path) {
		for (CocosNode child : node.getChildren()) {
			Sprite image = child instanceof MenuItemImage ? ((MenuItemImage) child).getNormalImage()
					: child instanceof Sprite ? (Sprite) child : null;
			// An invisible node hides its whole subtree, since the recursion sits behind the same
			// visibility check.
			if (child.isVisible() && (image != null && path.equals(image(image)) || shows(child, path))) return true;
		}
		return false;
	}

	/** The player's swing: up and to the left of the player. */
	private static void swing(GameScene game) {
		float x = game.m_sMyInfo.m_rPlayerPosX, y = game.m_sMyInfo.m_rPlayerPosY;
		// GameDriver splits this into five moves of (-20, +12).
		swipe(x, y, x - 100, y + 60);
	}

	/** Swings until the match ends, touching through each round's end. */
	static void playToTheEnd(GameScene game) {
		// At most 3000 swings 0.12 seconds apart, about 360 seconds of play; the final assert
		// fails if the match has not ended by then.
		for (int i = 0; i < 3000 && !game.m_bMatchOver; i++) {
			if (game.m_bRoundOverState) {
				assertNotNull(game.getChild(21));
				tap(10, 10);
				assertEquals("2", text(game.getChild(100)));
				assertEquals("0", text(game.m_pUserScoreLabel));
			}
			swing(game);
			run(0.12);
		}
		assertTrue(game.m_bMatchOver);
	}

	@Test
	public void matchIsPlayedToItsEndBySwipes() {
		Common.g_nSelectedBadminToolType = 2;
		run(4.5);
		tap(((LogScene) screen()).m_playBt);
		tapLayout(240, 450);
		run(5.5);
		GameScene game = (GameScene) screen();
		run(1);
		// One second in, the countdown reads 3; a swing then leaves the ball still, and by 4
		// seconds it reads 0 with READY up.
		assertEquals("ROUND  1", text(game.getChild(14)));
		assertEquals("3", text(game.m_timeLabel));
		swing(game);
		run(1);
		assertEquals("2", text(game.m_timeLabel));
		assertFalse(game.m_sBallInfo.m_bBallIsMoving);
		run(2);
		assertEquals("0", text(game.m_timeLabel));
		assertEquals("READY", text(game.m_readyLabel));
		run(2.2);
		assertNull(game.getChild(13));
		assertEquals("1", text(game.getChild(100)));
		assertEquals("0", text(game.m_pUserScoreLabel));
		assertEquals("0", text(game.m_pAutoScoreLabel));
		assertEquals("PlayGame/play/color02.png", image(game.getChild(1)));
		swing(game);
		run(0.1);
		assertTrue(game.m_sBallInfo.m_bBallIsMoving);
		playToTheEnd(game);
		for (int tag = 200; tag < 206; tag++) assertNotNull(game.getChild(tag));
		tap(10, 10);
		assertNull(game.getChild(200));
		assertTrue(shows(game, "PlayGame/play/lose.png"));
		assertTrue(shows(game, "PlayGame/play/again_bt_01.png"));
		assertTrue(shows(game, "pause/main_bt_0.png"));
	}

	@Test
	public void pauseHoldsThePlayUntilResumedAndMainLeaves() {
		GameScene game = match();
		run(1.5);
		// (298, 458) is Pause and (160, 225) resumes; while the layer at tag 10 is up the stadium
		// is at opacity 70.
		tapLayout(298, 458);
		assertNotNull(game.getChild(10));
		assertEquals(70, game.m_pStadium.getOpacity());
		tapLayout(160, 225);
		assertNull(game.getChild(10));
		run(5);
		swing(game);
		run(0.1);
		tapLayout(298, 458);
		// Paused mid-flight, the ball's y must hold for a second and change within 0.1 seconds of
		// resuming.
		float ballY = game.m_sBallInfo.m_rBallPosY;
		run(1);
		assertEquals(ballY, game.m_sBallInfo.m_rBallPosY, 0);
		assertEquals(70, game.m_pStadium.getOpacity());
		tapLayout(160, 225);
		assertNull(game.getChild(10));
		run(0.1);
		assertTrue(game.m_sBallInfo.m_rBallPosY != ballY);
		// Leaving through Main at (160, 155) is expected to release this crowd player and leave
		// the title music paused until 0.2 seconds later.
		MediaPlayer crowd = GameScene.m_pMusicPlayer;
		tapLayout(298, 458);
		tapLayout(160, 155);
		assertTrue(screen() instanceof HelloWorld);
		assertEquals(State.END, shadowOf(crowd).getState());
		assertEquals(State.PAUSED, shadowOf(LogScene.m_pMusicPlayer).getState());
		run(0.2);
		assertTrue(LogScene.m_pMusicPlayer.isPlaying());
	}

	@Test
	public void playAgainStartsAFreshMatchWithTheSameChoices() {
		Common.g_nSelectedStadium = 1;
		Common.g_nSelectedBirdType = 2;
		GameScene game = match();
		run(6.5);
		MediaPlayer crowd = GameScene.m_pMusicPlayer;
		playToTheEnd(game);
		tap(10, 10);
		tapLayout(80, 420);
		GameScene again = (GameScene) screen();
		assertNotSame(game, again);
		assertEquals("PlayGame/play/play_back02.png", image(again.m_pStadium));
		assertEquals("PlayGame/yellow_ball/L_yellowball0000.png", image(again.m_pBallSprite));
		assertEquals(3, again.m_nTime);
		assertEquals(State.END, shadowOf(crowd).getState());
		assertTrue(GameScene.m_pMusicPlayer.isPlaying());
	}

	/** Lets a ball fly from (x, y) just above the ground until it first lands. */
	private static void land(GameScene game, float x, float y, float speedX, float speedY, boolean hitByComputer) {
		Common.BallInfo ball = game.m_sBallInfo;
		// Hiding the out markers first means a marker seen afterwards was set by this landing.
		game.m_pLeftOut.setVisible(false);
		game.m_pRightOut.setVisible(false);
		ball.m_rBallPosX = x;
		ball.m_rBallPosY = y;
		ball.m_rBallPosZ = ball.m_rBallInitZ = 0.5f;
		ball.m_rBallSpeedX = speedX;
		ball.m_rBallSpeedY = speedY;
		ball.m_rBallSpeedZ = 0;
		ball.m_bBallIsMoving = true;
		ball.m_bIsServeBall = false;
		game.m_bIsAutoHit = hitByComputer;
		// With the director paused nothing else moves the ball, so up to 100 ballAnimate calls run
		// until its fall count turns nonzero.
		for (int i = 0; i < 100 && ball.m_nBallFallNum == 0; i++) game.ballAnimate();
	}

	/** Ticks until the point is given: true when the player won it. */
	private static boolean point(GameScene game) {
		int user = game.m_nUserScore, auto = game.m_nAutoScore;
		// Stops when the score sum changes, after at most 500 ticks; a flight that gives no point
		// in that span also returns false.
		for (int i = 0; i < 500 && game.m_nUserScore + game.m_nAutoScore == user + auto; i++) game.ballAnimate();
		return game.m_nUserScore > user;
	}

	/** A ball the player hit lands in the far court. */
	private static boolean playerScores(GameScene game) {
		land(game, 160, 280, 0, 1, false);
		return point(game);
	}

	@Test
	public void eachLandingGivesThePointByTheRules() {
		GameScene game = stoppedMatch();
		float mid = Common.MIDDLE_LINE;
		// Player's balls: in at (160, 280), wide at x 30 and 290, long at y 340. Computer's balls:
		// in the player's half at y 150, long at y 20 and wide at x 30, the last two the player's
		// points. Then a serve fault, and a ball 3 short of MIDDLE_LINE into the net.
		assertTrue("in", playerScores(game));
		assertTrue(game.m_bGoal);
		land(game, 30, 280, 0, 1, false);
		assertTrue(game.m_pLeftOut.isVisible());
		assertFalse("out left", point(game));
		land(game, 290, 280, 0, 1, false);
		assertTrue(game.m_pRightOut.isVisible());
		assertFalse("out right", point(game));
		land(game, 160, 340, 0, 1, false);
		assertTrue(game.m_pLeftOut.isVisible());
		assertFalse("past the far line", point(game));
		land(game, 160, 150, 0, -1, true);
		assertFalse("in the player's own half", point(game));
		land(game, 160, 20, 0, -1, true);
		assertTrue("computer's ball past the near line", point(game));
		land(game, 30, 280, 0, -1, true);
		assertTrue("computer's ball wide of its own half", point(game));
		game.m_bFaultFlag = true;
		land(game, 160, 280, 0, 1, false);
		assertTrue(game.m_pBallFault.isVisible());
		assertFalse("serve fault", point(game));
		land(game, 160, mid - 3, 0, 5, false);
		assertTrue(game.m_pBallNet.isVisible());
		assertFalse("into the net", point(game));
	}

	@Test
	public void roundsGoToTwentyOneByTwoAndTheMatchToTwoRounds() {
		GameScene game = stoppedMatch();
		// 20:20, then 21:20 with the round going on, then 22:20 ending it: past 20 a round needs a
		// two-point lead.
		game.m_nUserScore = game.m_nAutoScore = 20;
		assertTrue(playerScores(game));
		assertFalse(game.m_bRoundOverState);
		assertTrue(playerScores(game));
		assertTrue(game.m_bRoundOverState);
		assertEquals(1, game.m_nUserLevelScore);
		assertEquals(22, Common.g_scoreInfo[0].m_nUserScore);
		assertEquals("1", text(game.getChild(27)));
		// With a round each, 21:0 in the next gives the player the match.
		game.m_nAutoLevelScore = 1;
		game.m_nUserScore = 20;
		game.m_nAutoScore = 0;
		assertTrue(playerScores(game));
		assertTrue(game.m_bMatchOver);
		tap(10, 10);
		assertTrue(shows(game, "PlayGame/play/win.png"));
		assertTrue(game.getChildren().stream().anyMatch(node -> node instanceof ParticleSystem));
	}

	@Test
	public void computerServesAfterWinningAPoint() {
		GameScene game = stoppedMatch();
		// The computer wins the point, so it serves: the ball waits at the computer's y for 49
		// playerAnimate ticks and leaves on the 50th, moving toward the player at negative y.
		land(game, 160, 150, 0, -1, true);
		assertFalse(point(game));
		assertFalse(game.m_sMyInfo.m_bWinFlag);
		assertEquals(game.m_sEnemyInfo.m_rPlayerPosY, game.m_sBallInfo.m_rBallPosY, 0);
		for (int i = 0; i < 49; i++) game.playerAnimate();
		assertFalse(game.m_sBallInfo.m_bBallIsMoving);
		game.playerAnimate();
		assertTrue(game.m_sBallInfo.m_bBallIsMoving);
		assertTrue(game.m_sBallInfo.m_rBallSpeedY < 0);
		assertTrue(game.m_bIsAutoHit);
	}

	@Test
	public void swipeLengthAndDirectionMakeTheSwing() {
		GameScene game = stoppedMatch();
		// A swipe of 3 by 3 is too short to count as a swing.
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 201, 101);
		touch(MotionEvent.ACTION_MOVE, 203, 103);
		touch(MotionEvent.ACTION_UP, 203, 103);
		assertNotSame(Common.PLAYER_STATE.PLAYER_HIT, game.m_sMyInfo.m_playerState);
		// Power is the span of the moves, (180, 110) to (100, 160), so hypot(80, 50) ≈ 94.34; the
		// angle runs from down to up, (-100, 60) over hypot(100, 60) ≈ 116.62, so cos ≈ -0.857 and
		// sin ≈ 0.514; the leftward swipe gives direction -1.
		touch(MotionEvent.ACTION_DOWN, 200, 100);
		touch(MotionEvent.ACTION_MOVE, 180, 110);
		touch(MotionEvent.ACTION_MOVE, 100, 160);
		touch(MotionEvent.ACTION_UP, 100, 160);
		assertSame(Common.PLAYER_STATE.PLAYER_HIT, game.m_sMyInfo.m_playerState);
		assertEquals(-1, game.m_sMyInfo.m_nHitDirect);
		assertEquals(Math.hypot(80, 50), game.m_sMyInfo.m_rHitPower, 0.01);
		assertEquals(-100 / Math.hypot(100, 60), game.m_sMyInfo.m_rHitAngleCos, 0.001);
		assertEquals(60 / Math.hypot(100, 60), game.m_sMyInfo.m_rHitAngleSin, 0.001);
	}

	@Test
	public void servedBallIsChasedAndSoundsFollowTheFlag() {
		GameScene game = stoppedMatch();
		float x = game.m_sEnemyInfo.m_rPlayerPosX;
		// Nulling the sound players means any one found afterwards was made during this test.
		GameScene.m_pGoalSoundPlayer = GameScene.m_pHit1SoundPlayer = GameScene.m_pHit2SoundPlayer = null;
		swing(game);
		for (int i = 0; i < 5; i++) game.moveAction(0.018f);
		assertTrue(game.m_sBallInfo.m_bBallIsMoving);
		assertTrue(GameScene.m_pHit1SoundPlayer != null || GameScene.m_pHit2SoundPlayer != null);
		assertTrue(game.m_sEnemyInfo.m_rTargetX != x);
		assertTrue(game.m_sEnemyInfo.m_rPlayerPosX != x);
		assertTrue(playerScores(game));
		MediaPlayer cheer = GameScene.m_pGoalSoundPlayer;
		assertTrue(cheer.isPlaying());
		// The next goal releases the previous cheer player; with sound off no goal player is made
		// at all.
		assertTrue(playerScores(game));
		assertEquals(State.END, shadowOf(cheer).getState());
		Common.g_bSoundState = false;
		GameScene.m_pGoalSoundPlayer = null;
		assertTrue(playerScores(game));
		assertNull(GameScene.m_pGoalSoundPlayer);
	}

	@Test
	public void serveToTheWrongCourtIsAFault() {
		GameScene game = stoppedMatch();
		float x = game.m_sMyInfo.m_rPlayerPosX, y = game.m_sMyInfo.m_rPlayerPosY;
		// The mirror of swing, up and to the right: the serve is expected to land as a fault.
		swipe(x, y, x + 100, y + 60);
		for (int i = 0; i < 500 && game.m_sBallInfo.m_nBallFallNum == 0; i++) game.moveAction(0.018f);
		assertTrue(game.m_pBallFault.isVisible());
		assertFalse(point(game));
	}

	@Test
	public void computerRunsAtTheStadiumsSpeed() {
		float[] speeds = {Common.ENEMY_SPEED_EASY, Common.ENEMY_SPEED_MEDIUM, Common.ENEMY_SPEED_HARD};
		for (int stadium = 0; stadium < 3; stadium++) {
			Common.g_nSelectedStadium = stadium;
			GameScene game = stoppedMatch();
			swing(game);
			for (int i = 0; i < 3; i++) game.playerAnimate();
			// After three ticks the computer's speed vector has the stadium's length: easy, medium
			// and hard for stadiums 0 to 2.
			assertEquals(speeds[stadium], Math.hypot(game.m_sEnemyInfo.m_rPlayerSpeedX, game.m_sEnemyInfo.m_rPlayerSpeedY), 0.01);
		}
	}
}
