/*
 * Holds the game's shared constants, mutable global state, small data-holder classes and enums,
 * all as static members of one class. updateValue derives the ball's start height, player and
 * enemy speeds and court lines from g_fRepairScaleX and g_fRepairScaleY. Those two scale fields
 * must be assigned before updateValue is called, or every derived value comes out as zero. The
 * arrays are created with null slots, so callers must put objects in them before reading any
 * score.
 */
package com.caldario.SuperBadminton;

public class Common {
	
	
	// super constant value
	public static final float	ACCELERATION_COEFF	  = 1.6f;
	public static final float	BALL_SPEED_RESISTANCE = 0.5f;
	public static final int		PLAYER_NUM			  = 10;
	
	// global variables
	public static GAME_SCORE_INFO			g_scoreInfo[]	   = new GAME_SCORE_INFO[3];
	/**
	 * Sized by PLAYER_NUM, so it has 10 slots, each starting null.
	 */
	public static GAME_RESULT_SCORE_INFO	g_gameResult[]	   = new GAME_RESULT_SCORE_INFO[PLAYER_NUM];
	public static int						g_nGameLevel;
	public static int						g_nPlayCount		   = 0;
	/**
	 * Starts false as a static boolean. HelloWorld and HelpScene read it to decide whether music
	 * plays, and HelloWorld.setSoundState flips it.
	 */
	public static boolean					g_bSoundState;
	
	public static final int					PAUSE_MENU_TAG		   = 2;
	public static final int					ROUND_COUNT			   = 3;
	public static final int					START_GAME_DELAY_TIME  = 3;
	public static final float				FINAL_IMAGE_SIZE	   = 0.4f;
	public static final float				FINAL_BALL_SIZE		   = 0.2f;
	
	public static final int					MAX_TOUCH_COUNT		   = 15;
	
	public static final int					MOVE_BUTTON_MIN_X	   = 20;
	public static final int					MOVE_BUTTON_MIN_Y	   = 20;
	public static final int					MOVE_BUTTON_MAX_X	   = 80;
	public static final int					MOVE_BUTTON_MAX_Y	   = 80;
	
	public static final float	MOVE_ACTION_TIMER_INTERVAL	  = 0.018f;
	public static final int		LIGHT_SPRITE_COUNT			  = 50;
	public static final int		LIGHT_DELAY_TIME			  = 50;
	public static final int		BADMINTON_TOOL_MOVE_SPEED_1	  = 8;
	
	public static final float	HIT_THRESHOLD				  = 6.0f;

	public static final String	PLAY_NUM_XML_NAME		 	  = "PLAY_NUM";
	
	/**
	 * These are the inputs to updateValue. While they still hold their default of zero, every
	 * value updateValue derives is zero too.
	 */
	public static float 		g_fRepairScaleX;
	public static float			g_fRepairScaleY;
	public static float			g_fScaleX;
	public static float			g_fScaleY;
	
	public static int			g_nSelectedStadium;
	public static int			g_nSelectedBirdType;
	public static int			g_nSelectedBadminToolType;
 
	// level
	public static final int		LEVEL_ONE				 = 0;
	public static final int		LEVEL_TWO				 = 1;
	public static final int		LEVEL_THREE				 = 2;
	
	// sprite type
	public static final int		COLOR_SPRITE_AUTO		 = 0;
	public static final int		COLOR_SPRITE_USER		 = 1;
	
	// Badmin stadium
	public static final int 	INTERNATIONAL_STADIUM	 = 0;
	public static final int 	GRAND_STADIUM			 = 1;
	public static final int 	SUPER_STADIUM			 = 2;
	
	public static final int 	LEVEL_LABEL				 = 100;
	
	public static final int 	RED_BADMIN_BIRD			 = 0;
	public static final int 	BLUE_BADMIN_BIRD		 = 1;
	public static final int 	YELLOW_BADMIN_BIRD		 = 2;
	
	public static final int 	RED_BADMINTON_CHAE		 = 0;
	public static final int 	BLUE_BADMINTON_CHAE		 = 1;
	public static final int 	YELLOW_BADMINTON_CHAE	 = 2;
	
	// animation type
	public static final int		RAKET_IMAGE_NUM		 	 = 7;
	
	/**
	 * Not final despite the upper-case name. It stays zero until updateValue assigns it, like
	 * every other non-final upper-case float below.
	 */
	public static float 		BALL_INIT_POS_Z;
	
	// player speed
	public static float			PLAYER_SPEED_EASY;
	public static float			PLAYER_SPEED_MEDIUM;
	public static float			PLAYER_SPEED_HARD;
	
	public static float			ENEMY_SPEED_EASY;
	public static float			ENEMY_SPEED_MEDIUM;
	public static float			ENEMY_SPEED_HARD;
	
	public static float			ENEMY_SPEED_EASY_PAD;
	public static float			ENEMY_SPEED_MEDIUM_PAD;
	public static float			ENEMY_SPEED_HARD_PAD;
	
	public static float			ARENA_BOTTOM_POS_Y;
	public static float			ARENA_BOTTOM_POS_LEFT_X;
	public static float			ARENA_BOTTOM_POS_RIGHT_X;
	public static float			BOTTOM_SERVICE_COURT_BOTTOM;
	public static float			BOTTOM_SERVICE_COURT_TOP;
	
	public static float			MIDDLE_LINE;
	public static float			NET_HIGH;
	
	public static float			TOP_SERVICE_COURT_BOTTOM;
	public static float			TOP_SERVICE_COURT_TOP;
	
	public static float			ARENA_TOP_POS_Y;
	public static float			ARENA_TOP_POS_LEFT_X;
	public static float			ARENA_TOP_POS_RIGHT_X;
	
	
	public static enum GAME_STATE {
		NORMAL_STATE,
		GOAL_STATE;
	}
	
	public static enum SOUND_TYPE {
		GOAL_SOUND,
		HIT1_SOUND,
		HIT2_SOUND,
		FAIL_SOUND;
	}
	
	public static class GAME_SCORE_INFO {
		public int	m_nUserScore = 0;
		public int	m_nAutoScore = 0;
	}
	
	public static enum PLAY_START_DIRECTION {
		USER_PLAY,
		AUTO_PLAY;
	}
	
	public static enum PLAYER_STATE {
		PLAYER_STAND,
		PLAYER_MOVE,
		PLAYER_HIT;
	}
	
	public static class GAME_RESULT_SCORE_INFO {
		/**
		 * These fields are package-private and have no constructor, so only classes in this
		 * package can fill them in.
		 */
		int	score1;
		int	score2;
	}
	
	/**
	 * All fields are package-private and start at zero or false until game code sets them.
	 */
	public static class BallInfo {
		float m_rBallPosX;						// Common position
		float m_rBallPosY;
		float m_rBallPosZ;

		float m_rBallSpeedX;					// moving speed
		float m_rBallSpeedY;
		float m_rBallSpeedZ;

		float m_rBallInitZ;
		float m_rBallInitSpeed;

		float m_rBallSizeRate;

		int m_nBallFallNum;
		float m_rFlyingTimerCount;

		boolean m_bBallIsMoving;
		boolean m_bIsServeBall;
	}
	
	public static class PlayerInfo {
		float			m_rPlayerPosX;
		float			m_rPlayerPosY;
		float			m_rPlayerSpeedX;
		float			m_rPlayerSpeedY;
		int				m_nPlayerAnimateIdx;
		float			m_rPlayerSizeRate;
		PLAYER_STATE	m_playerState;
		float			m_rHitPower;
		float			m_rHitAngleCos;
		float			m_rHitAngleSin;
		boolean			m_bWinFlag;
		int				m_nHitDirect;
		float			m_rTargetX;
		float			m_rTargetY;
	}
	
	public static enum GAME_RESULT {
		WIN_STATE,
		LOSE_STATE;
	}
	
	
	/**
	 * Multiplies fixed numbers by the current repair scales: vertical values, and all nine speeds,
	 * use g_fRepairScaleY, and horizontal court edges use g_fRepairScaleX. For example, with
	 * g_fRepairScaleY = 0.46875, MIDDLE_LINE = 517 * 0.46875 ≈ 242.3. Call it again after the
	 * scales change, because nothing else refreshes these fields.
	 */
	public static void updateValue() {
		BALL_INIT_POS_Z 		 = 100 * g_fRepairScaleY;
		
		// player speed setting
		PLAYER_SPEED_EASY		 = 25	 * g_fRepairScaleY;
		PLAYER_SPEED_MEDIUM		 = 27	 * g_fRepairScaleY;
		PLAYER_SPEED_HARD		 = 28	 * g_fRepairScaleY;
		
		ENEMY_SPEED_EASY		 = 40	 * g_fRepairScaleY;
		ENEMY_SPEED_MEDIUM		 = 42	 * g_fRepairScaleY;
		ENEMY_SPEED_HARD		 = 44	 * g_fRepairScaleY;
		
		ENEMY_SPEED_EASY_PAD	 = 17	 * g_fRepairScaleY;
		ENEMY_SPEED_MEDIUM_PAD	 = 19	 * g_fRepairScaleY;
		ENEMY_SPEED_HARD_PAD	 = 21	 * g_fRepairScaleY;
		
		ARENA_BOTTOM_POS_Y		 = 100	 * g_fRepairScaleY;
		// The bottom edge spans 95 to 673 (578 units) and the top edge spans 265 to 503 (238
		// units), so the court is narrower at the top.
		ARENA_BOTTOM_POS_LEFT_X	 = 95	 * g_fRepairScaleX;
		ARENA_BOTTOM_POS_RIGHT_X = 673 	 * g_fRepairScaleX;
		BOTTOM_SERVICE_COURT_BOTTOM	 = 194	 * g_fRepairScaleY;
		BOTTOM_SERVICE_COURT_TOP 	 = 440	 * g_fRepairScaleY;
		
		MIDDLE_LINE				 = 517	 * g_fRepairScaleY;
		NET_HIGH				 = 80	 * g_fRepairScaleY;
		
		TOP_SERVICE_COURT_BOTTOM = 580	 * g_fRepairScaleY;
		TOP_SERVICE_COURT_TOP 	 = 670	 * g_fRepairScaleY;
		
		ARENA_TOP_POS_Y		 	 = 688	 * g_fRepairScaleY;
		ARENA_TOP_POS_LEFT_X 	 = 265	 * g_fRepairScaleX;
		ARENA_TOP_POS_RIGHT_X 	 = 503	 * g_fRepairScaleX;
	}
}
