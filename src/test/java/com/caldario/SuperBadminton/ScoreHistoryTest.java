/*
 * Checks the stored match history as the Score screen lists it. leave ends a match early through
 * Pause and Main with chosen round counts, and rows reads each row as user:computer from the main
 * menu and returns there. One test plays, replays and relaunches the activity; the other starts
 * from nine stored rows to see where later matches go.
 */
package com.caldario.SuperBadminton;

import static com.caldario.SuperBadminton.MatchTest.match;
import static com.caldario.SuperBadminton.MatchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScoreHistoryTest extends GameDriver {
	/** Leaves a match through Pause and Main, after its countdown. */
	private static void leave(GameScene game, int userRounds, int autoRounds) {
		// Round counts are set directly so the saved row shows known numbers.
		game.m_nUserLevelScore = userRounds;
		game.m_nAutoLevelScore = autoRounds;
		tapLayout(298, 458);
		tapLayout(160, 155);
	}

	/** The Score screen's rows, from the main menu, as "user:computer" each. */
	private static String rows() {
		tap(((HelloWorld) screen()).m_scoreBt);
		ScoreScene board = (ScoreScene) screen();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < board.m_nPlayCount; i++) {
			assertEquals("PLAYER", board.m_userNameLabel[i].getString());
			assertEquals("COMPUTER", board.m_autoNameLabel[i].getString());
			rows.append(text(board.m_userScoreLabel[i])).append(':').append(text(board.m_autoScoreLabel[i])).append(' ');
		}
		tapLayout(160, 450);
		return rows.toString().trim();
	}

	@Test
	public void eachMatchIsListedOnceInTheOrderPlayed() {
		run(4.5);
		tap(((LogScene) screen()).m_scoreBt);
		// A new history starts empty: no rows and no labels made.
		assertEquals(0, ((ScoreScene) screen()).m_nPlayCount);
		assertNull(((ScoreScene) screen()).m_userNameLabel[0]);
		tapLayout(160, 450);
		tap(((HelloWorld) screen()).m_playBt);
		tapLayout(240, 450);
		run(5.5);
		GameScene game = (GameScene) screen();
		run(6.5);
		MatchTest.playToTheEnd(game);
		tap(10, 10);
		tapLayout(80, 420);
		// After one full match and Play Again, PLAY_NUM's Count is 1; leaving the second match at
		// 1:0 gives rows 0:2 then 1:0, in the order played.
		assertEquals(1, activity.getSharedPreferences("PLAY_NUM", Context.MODE_PRIVATE).getInt("Count", 0));
		run(6.5);
		leave((GameScene) screen(), 1, 0);
		assertEquals("0:2 1:0", rows());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		controller.pause().stop().destroy();
		// A new activity after the old one is destroyed still finds two matches.
		controller = Robolectric.buildActivity(SuperBadminton.class).setup();
		run(4.5);
		tap(((LogScene) screen()).m_scoreBt);
		assertEquals(2, ((ScoreScene) screen()).m_nPlayCount);
	}

	@Test
	public void historyKeepsTenRowsTheLastOneTheLatest() {
		SharedPreferences.Editor edit = activity.getSharedPreferences("PLAY_NUM", Context.MODE_PRIVATE).edit();
		edit.putInt("Count", 9);
		for (int i = 0; i < 9; i++) edit.putInt("SCORE_AUTO" + i, 2);
		edit.commit();
		for (int match = 0; match < 3; match++) {
			run(0.1);
			GameScene game = match();
			run(6.5);
			leave(game, match, 2 - match);
		}
		// The expected rows trace as: nine stored 0:2 rows, the first match (0:2) fills the tenth,
		// and 1:1 then 2:0 each take the tenth place in turn.
		assertEquals("0:2 0:2 0:2 0:2 0:2 0:2 0:2 0:2 0:2 2:0", rows());
		assertTrue(screen() instanceof HelloWorld);
	}
}
