/*
 * Runs one badminton match against the computer on a cocos2d layer. The constructor builds the
 * court, sprites, sounds and saved score history, then a one-second countdown in readyGameAction
 * hands over to the repeating moveAction tick. Each tick moves the shuttle in ballAnimate, which
 * judges its first landing and scores the rally, and then playerAnimate steps both rackets and
 * runs their hit tests. Touch swipes fill m_sMyInfo with direction, power and angle, and any
 * racket that meets the ball calls updateBallParam to launch it and predict its landing. Rounds go
 * to 21 with a two-point lead, two round wins end the match, and results go into static Common
 * arrays and SharedPreferences.
 */
package com.caldario.SuperBadminton;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.particlesystem.ParticleFlower;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

/**
 * Holds all match state as fields. The scheduler calls readyGameAction and moveAction on this
 * layer by name, and the ccTouches callbacks feed swipes into it.
 */
public class GameScene extends Layer {
	
	/**
	 * Static, so every GameScene shares these players. loadSound sets m_pMusicPlayer, and
	 * playSound sets the four effect players, releasing each one's previous player before it
	 * creates the next.
	 */
	public static MediaPlayer m_pMusicPlayer;
	public static MediaPlayer m_pGoalSoundPlayer;
	public static MediaPlayer m_pHit1SoundPlayer;
	public static MediaPlayer m_pHit2SoundPlayer;
	public static MediaPlayer m_pFailSoundPlayer;
	/**
	 * The ball sprite is drawn at its ground point raised by its height. The shadow stays on the
	 * ground point, so the gap between the two shows how high the shuttle is.
	 */
	Sprite m_pBallSprite;
	Sprite m_pBallShadow;
	
	/**
	 * Marks for a net ball, a fault and left or right out. They stay hidden or off screen until
	 * ballAnimate judges a landing, and they are hidden again before the next serve.
	 */
	Sprite m_pBallNet;
	Sprite m_pBallFault;
	Sprite m_pLeftOut;
	Sprite m_pRightOut;
	Sprite m_pScoreBoard;
	Sprite m_pStadium;
	Sprite m_pCrowdSprite;	
	Label m_pAutoScoreLabel;
	Label m_pUserScoreLabel;
	/**
	 * Filled by loadLightSprite at scale zero. During a goal celebration, lightAction flashes five
	 * of them on each tick.
	 */
	Sprite[] m_lightSprite= new Sprite[Common.LIGHT_SPRITE_COUNT];
	Sprite m_pSmashButton;
	
	/**
	 * Shuttle state: X and Y on the court plane, Z as height above it, per-tick speeds, the flight
	 * tick counter used in the height formula, and the bounce count.
	 */
	Common.BallInfo m_sBallInfo;
	
	
	/**
	 * User side: position, the target it walks toward, per-tick speed, the swipe results
	 * (direction, power, angle) and the hit state that starts a swing.
	 */
	Common.PlayerInfo m_sMyInfo;
	Sprite m_pBadminTool;
	/**
	 * Swing frames for the user's racket, RAKET_IMAGE_NUM in each list. They are indexed by
	 * m_nPlayerAnimateIdx, and m_nHitDirect picks the list: -1 left, 0 straight, 1 right.
	 */
	ArrayList<Texture2D> m_arrMyImageLeft;
	ArrayList<Texture2D> m_arrMyImageRight;
	ArrayList<Texture2D> m_arrMyImageStraight;
	
	CCPoint m_badminToolPosition;
	float m_fBadminToolSpeed;
		
	/**
	 * Computer side. It is driven by updateBallParam's landing prediction instead of touches, and
	 * its racket uses the black frames.
	 */
	Common.PlayerInfo m_sEnemyInfo;
	Sprite m_pAutoBadminTool;
	ArrayList<Texture2D> m_arrEnemyImageLeft;
	ArrayList<Texture2D> m_arrEnemyImageRight;
	ArrayList<Texture2D> m_arrEnemyImageStraight;
	
	/**
	 * Points of the swipe in progress, in GL coordinates. The list is created when a swipe starts,
	 * appended to by ccTouchesMoved and set back to null by processEnd. The start point itself is
	 * kept apart in m_ptPrevFinger.
	 */
	ArrayList<CCPoint> m_arrPoint;
	
	/**
	 * Ticks of the current goal celebration. moveAction flashes lights while m_bGoal is set and
	 * ends the celebration once this count exceeds LIGHT_DELAY_TIME.
	 */
	int m_nGoalTime;
	/**
	 * Gravity in the height formula. It is set back to Common.ACCELERATION_COEFF for each new
	 * serve and each hit.
	 */
	float m_rGravityCoe;
	
	boolean CompulsionFlag;
	/**
	 * True during the countdown and when a new round starts; while it is set, a touch does not
	 * start a swipe. readyGameAction clears it, and so does every fifth moveAction tick.
	 */
	boolean m_bGameReadyState ;
	/**
	 * Lets setLevelInScoreBoard run once, on the first tick after the scoreboard has slid into
	 * place.
	 */
	boolean m_bScoreBoardState ;
	int m_nTime ;
	int m_nCrowdFrame ;
	int m_nMoveTimeCount ;
	/**
	 * m_nAutoScore and m_nUserScore are rally points in the current round. The LevelScore pair
	 * counts rounds won, and two round wins end the match.
	 */
	int m_nAutoScore;
	int m_nUserScore;
	int m_nAutoLevelScore;
	int m_nUserLevelScore;
	Common.GAME_STATE m_nGoalState;
	/**
	 * Set when a round ends, so later calls of setLevelInScoreBoard do not build the scoreboard
	 * labels a second time.
	 */
	boolean m_bGameHistoryState;
	Label m_timeLabel;
	Label m_readyLabel;
	boolean m_bGoal;
	/**
	 * Ticks the computer waits before serving when it holds serve (50), and ticks after the ball
	 * has bounced more than six times before the rally is scored (40).
	 */
	int m_nFirstHitDelayCount ;
	int m_nLastDelayCount;
	boolean m_bSmashState ;
	/**
	 * m_bMatchOver makes moveAction, ballAnimate and playerAnimate return at once.
	 * m_bShowingScoreboard makes the next touch open the win or lose screen.
	 */
	boolean m_bMatchOver ;
	boolean m_bShowingScoreboard ;
	Common.GAME_RESULT m_nGameResult;
	int m_nGameScore;
	/**
	 * Scale factors against a 320x480 layout; for example, a 480x800 screen gives 1.5 and about
	 * 1.67. Every position and scale in the layer is multiplied by them.
	 */
	CCSize m_screenSize;
	float m_fScaleX;
	float m_fScaleY ;
	
	float m_fRepairScaleX;
	float m_fRepairScaleY ;

	/**
	 * Swipe power limits as fractions of screen height; on a 480-pixel-high screen they are 120
	 * and 192 pixels. updateBallParam clamps the swipe length into this range before turning it
	 * into shot power.
	 */
	float m_fWeakSwipeThreshold ;
	float m_fStrongSwipeThreshold ;
	
	/**
	 * Set by every hit and cleared at the ball's first bounce. The computer starts a swing at the
	 * ball only while this is set.
	 */
	boolean m_bHitAbleFlag;
	Sprite m_pNetSprite;
	/**
	 * Records who hit last, true for the computer, so that an out ball on the user's side is
	 * charged to the right player.
	 */
	boolean m_bIsAutoHit ;
	
	boolean m_bIsTouch ;
	boolean m_bPlayFlag ;
	/**
	 * Set while the round-over popup is shown. The next touch then starts a new round instead of a
	 * swipe.
	 */
	boolean m_bRoundOverState;
	/**
	 * Set when a user serve's predicted landing is on the server's own side of the centre. The
	 * first bounce then counts as a fault against the user.
	 */
	boolean m_bFaultFlag;
	
	/**
	 * Resets shared state, then builds the scene. The order matters: the scale factors are
	 * computed before any sprite is made, the racket frames exist before initGameParam picks a
	 * texture, and the countdown is scheduled last.
	 */
	public GameScene()
	{
		m_bRoundOverState = false;
		m_bFaultFlag = false;
		SuperBadminton.m_Val_Ad = 1;
		// Clears the per-round rally scores in the static Common array. updateScoreInfo fills
		// them, and showScore prints them at the end of the match.
		for(int i=0;i<Common.ROUND_COUNT;i++)
		{
			Common.g_scoreInfo[i] = new Common.GAME_SCORE_INFO();
		}
		m_sBallInfo = new Common.BallInfo();
		m_sMyInfo = new Common.PlayerInfo();
		m_sEnemyInfo = new Common.PlayerInfo();
		m_arrMyImageLeft = null;
		m_arrMyImageRight = null;
		m_arrMyImageStraight = null;
		m_arrEnemyImageLeft = null;
		m_arrEnemyImageRight = null;
		m_arrEnemyImageStraight = null;
		m_arrPoint = null;

		// Lets the layer receive the ccTouches callbacks below.
		isTouchEnabled_ = true;
		
		// Starts at 0, so the countdown popup reads ROUND 1 and setLevelInScoreBoard raises the
		// level to 1 for the scoreboard.
		Common.g_nGameLevel = 0;
		m_nGoalTime= 0 ;
		CompulsionFlag = false;
		m_bGameReadyState = true;
		m_bScoreBoardState= true ;
		m_nTime = Common.START_GAME_DELAY_TIME;
		m_nCrowdFrame = 0 ;
		m_nMoveTimeCount = 0;
		m_nAutoScore = 0;
		m_nUserScore= 0 ;
		m_nAutoLevelScore= 0;
		m_nUserLevelScore= 0 ;
		m_nGoalState = Common.GAME_STATE.NORMAL_STATE;
		m_bGameHistoryState= false ;
		m_bGoal= false;
		m_bSmashState = false;
		m_bMatchOver= false ;
		m_bShowingScoreboard= false ;
		m_screenSize = Director.sharedDirector().winSize();
		m_fScaleX = m_screenSize.width/320.0f;
		m_fScaleY = m_screenSize.height/480.0f;
		
		// Both start as ratios against a 480 base and are then multiplied by the screen scale; on
		// a 320x480 screen, m_fRepairScaleX stays 200/480, about 0.417.
		m_fRepairScaleX = 200.0f/480.0f;
		m_fRepairScaleY = 225.0f/480.0f;

		m_fWeakSwipeThreshold = 0.25f* m_screenSize.height ;
		m_fStrongSwipeThreshold = 0.40f * m_screenSize.height ;
		
		m_fRepairScaleX = m_fRepairScaleX*m_fScaleX;
		m_fRepairScaleY = m_fRepairScaleY*m_fScaleY;
		
		
		m_bIsAutoHit = false;
		m_bIsTouch = false;
		m_bPlayFlag = false;

		// The net sits at z-order 2: above the court (0) and the computer racket (1), and below
		// the user racket and ball (5).
		m_pNetSprite = Sprite.sprite("PlayGame/net.png");
		m_pNetSprite.setScaleX(m_fScaleX);
		m_pNetSprite.setScaleY(m_fScaleY);
		m_pNetSprite.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 5*m_fScaleY);
		addChild(m_pNetSprite,2);
		
		// The loaders add the sprites. initGameParam then uses the racket textures and ball sprite
		// they created, so it has to come after them.
		loadOtherResource();
		loadSound();
		loadStadium();
		loadButtons();
		loadLightSprite();
		addBadmintonTool();
		loadScoreInformation();
		initGameParam();
		// Calls readyGameAction once a second. That method runs the countdown and then replaces
		// itself with the moveAction tick.
		schedule("readyGameAction",1);
	}
	/**
	 * Rounds Math.random() times 10000 to a whole number from 0 to 10000 and takes it modulo max,
	 * giving 0 to max-1; for example, max 4 gives 0, 1, 2 or 3. max must be above zero.
	 */
	private int randBelowInteger(int max) {
		return ((int) Math.round(Math.random()*10000.0) % max);
	}
	/**
	 * Chooses the court and scoreboard images from Common.g_nSelectedStadium, then adds the court,
	 * the crowd and the scoreboard.
	 */
	private void loadStadium() {
		String strPlayStadiumURL = null;
		String strScoreBoardURL = null;
		
		if(Common.g_nSelectedStadium == Common.INTERNATIONAL_STADIUM) {
			strPlayStadiumURL =  String.format("PlayGame/play/play_back01.png");
			strScoreBoardURL = String.format("PlayGame/play/score01.png");
		}
		else if(Common.g_nSelectedStadium == Common.GRAND_STADIUM) {
			strPlayStadiumURL = String.format("PlayGame/play/play_back02.png");
			strScoreBoardURL = String.format("PlayGame/play/score02.png");
		}
		else if(Common.g_nSelectedStadium == Common.SUPER_STADIUM) {
			strPlayStadiumURL = String.format("PlayGame/play/play_back03.png");
			strScoreBoardURL = String.format("PlayGame/play/score03.png");
		}
		m_pStadium = Sprite.sprite(strPlayStadiumURL);

		m_pStadium.setScaleX(m_fScaleX);
		m_pStadium.setScaleY(m_fScaleY);
		m_pStadium.setPosition(m_screenSize.width/2, m_screenSize.height/2 - 60*m_fScaleY);
		addChild(m_pStadium,0);
	
		// The crowd starts on frame 00, and crowdAction swaps its texture every fifth tick.
		m_pCrowdSprite = Sprite.sprite("PlayGame/play/normal_ani_man00.png");
		m_pCrowdSprite.setScaleX( m_fScaleX);
		m_pCrowdSprite.setScaleY( m_fScaleY);
		m_pCrowdSprite.setPosition(m_screenSize.width/2, m_screenSize.height - 60*m_fScaleY);
		addChild(m_pCrowdSprite,0);
		
		
		// Placed at y 550 on the 480-high layout, above the top edge. It stays hidden until
		// scoreBoardAction slides it down to 450.
		m_pScoreBoard = Sprite.sprite(strScoreBoardURL);
		m_pScoreBoard.setScaleX( m_fScaleX);
		m_pScoreBoard.setScaleY( m_fScaleY);
		m_pScoreBoard.setPosition(125*m_fScaleX, 550*m_fScaleY);
		addChild(m_pScoreBoard,3);
		
	}
	/**
	 * Creates the shadow and the landing marks. The shadow and the out tips start at x -100, off
	 * screen, until ballAnimate moves them; the net and fault marks sit above the net, hidden.
	 */
	private void loadOtherResource() {
		
		m_pBallShadow = Sprite.sprite("PlayGame/ball_shadow.png");
		m_pBallShadow.setScaleX(m_fScaleX);
		m_pBallShadow.setScaleY(m_fScaleY);
		m_pBallShadow.setPosition(-100*m_fScaleX, 50*m_fScaleY);
		addChild(m_pBallShadow,1);
		
		m_pBallNet = Sprite.sprite("PlayGame/net_label.png");
		m_pBallNet.setScaleX(m_fScaleX);
		m_pBallNet.setScaleY(m_fScaleY);
		m_pBallNet.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 30*m_fScaleY);
		addChild(m_pBallNet,10);
		m_pBallNet.setVisible(false);
		
		m_pBallFault = Sprite.sprite("PlayGame/fault.png");
		m_pBallFault.setScaleX(m_fScaleX);
		m_pBallFault.setScaleY(m_fScaleY);
		m_pBallFault.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 30*m_fScaleY);
		addChild(m_pBallFault,10);
		m_pBallFault.setVisible(false);
		

		m_pLeftOut = Sprite.sprite("PlayGame/play/tip01.png");
		m_pLeftOut.setScaleX(m_fScaleX);
		m_pLeftOut.setScaleY(m_fScaleY);
		m_pLeftOut.setPosition(-100*m_fScaleX, 50*m_fScaleY);
		addChild(m_pLeftOut,10);
		

		m_pRightOut = Sprite.sprite("PlayGame/play/tip02.png");
		m_pRightOut.setScaleX(m_fScaleX);
		m_pRightOut.setScaleY(m_fScaleY);
		m_pRightOut.setPosition(-100*m_fScaleX, 50*m_fScaleY);
		addChild(m_pRightOut,10);
		
	}
	/**
	 * The menu item calls pauseGame by name when tapped. The menu sits at the origin, so the
	 * item's own position is its screen position.
	 */
	private void loadButtons() {
		MenuItemImage pauseButton = MenuItemImage.item("PlayGame/play/pause_bt_01.png", "PlayGame/play/pause_bt_02.png",this,"pauseGame");
		pauseButton.setScaleX( m_fScaleX);
		pauseButton.setScaleY( m_fScaleY);
		pauseButton.setPosition( 298*m_fScaleX, 458*m_fScaleY);
		

		Menu pButtonMenu = Menu.menu(pauseButton);
		pButtonMenu.setPosition(0,0);
		addChild(pButtonMenu,2,Common.PAUSE_MENU_TAG);
		
	}

	/**
	 * Loads the swing frames for the selected racket colour, falling back to red for an unknown
	 * value, then the black computer frames and the ball image. The name pattern pads the index to
	 * four digits only for single-digit indices; for example, i = 3 gives L_redraket0003.png.
	 */
	private void addBadmintonTool() {
		// add my badminton
		
		m_arrMyImageLeft = new ArrayList<Texture2D>();
		m_arrMyImageRight = new ArrayList<Texture2D>();
		m_arrMyImageStraight = new ArrayList<Texture2D>();
		
		String strMyBadminton ;
		
		switch(Common.g_nSelectedBadminToolType) {
		case Common.RED_BADMINTON_CHAE:
			strMyBadminton = String.format("PlayGame/red_racket/redraket0000.png");
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/L_redraket000%d.png", i);
				m_arrMyImageLeft.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/R_redraket000%d.png", i);
				m_arrMyImageRight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}

			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/redraket000%d.png", i);
				m_arrMyImageStraight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			break;
		case Common.BLUE_BADMINTON_CHAE:
			strMyBadminton = String.format("PlayGame/blue_racket/blueraket0000.png");
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/blue_racket/L_blueraket000%d.png", i);
				m_arrMyImageLeft.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/blue_racket/R_blueraket000%d.png", i);
				m_arrMyImageRight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}

			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/blue_racket/blueraket000%d.png", i);
				m_arrMyImageStraight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			break;
		case Common.YELLOW_BADMINTON_CHAE:
			strMyBadminton = String.format("PlayGame/yellow_racket/yellowraket0000.png");
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/yellow_racket/L_yellowraket000%d.png", i);
				m_arrMyImageLeft.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/yellow_racket/R_yellowraket000%d.png", i);
				m_arrMyImageRight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}

			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/yellow_racket/yellowraket000%d.png", i);
				m_arrMyImageStraight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			break;
		
		default :
			strMyBadminton = String.format("PlayGame/red_racket/redraket0000.png");
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/L_redraket000%d.png", i);
				m_arrMyImageLeft.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/R_redraket000%d.png", i);
				m_arrMyImageRight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}

			
			for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
				String endFrame = String.format("PlayGame/red_racket/redraket000%d.png", i);
				m_arrMyImageStraight.add(TextureManager.sharedTextureManager().addImage(endFrame));
			}
			break;
		}
		// The user racket starts at the bottom centre. initPlayerParam and playerAnimate later
		// move and rescale it every tick.
		m_pBadminTool = Sprite.sprite(strMyBadminton);
		m_pBadminTool.setScaleX(m_fScaleX);
		m_pBadminTool.setScaleY(m_fScaleY);
		m_pBadminTool.setPosition(m_screenSize.width/2, 80*m_fScaleY);
		addChild(m_pBadminTool,5);
		
		setBadminToolMoveSpeed();

		// add cpu player
		
		m_arrEnemyImageLeft = new ArrayList<Texture2D>();
		m_arrEnemyImageRight = new ArrayList<Texture2D>();
		m_arrEnemyImageStraight = new ArrayList<Texture2D>();
		
			
		
		// The computer uses the black racket frames whatever colour the user chose.
		for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
			String endFrame = String.format("PlayGame/black_racket/L_blackraket000%d.png", i);
			m_arrEnemyImageLeft.add(TextureManager.sharedTextureManager().addImage(endFrame));
		}
		
		for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
			String endFrame = String.format("PlayGame/black_racket/R_blackraket000%d.png", i);
			m_arrEnemyImageRight.add(TextureManager.sharedTextureManager().addImage(endFrame));
		}

		
		for (int i = 0; i < Common.RAKET_IMAGE_NUM; i++) {
			String endFrame = String.format("PlayGame/black_racket/M_blackraket000%d.png", i);
			m_arrEnemyImageStraight.add(TextureManager.sharedTextureManager().addImage(endFrame));
		}
		
		String strEnemyBadminton = String.format("PlayGame/black_racket/M_blackraket0001.png");

		m_pAutoBadminTool = Sprite.sprite(strEnemyBadminton);
		// Drawn at 0.4 of full scale until playerAnimate sets its scale from its depth on the
		// court.
		m_pAutoBadminTool.setScaleX(m_fScaleX*0.4f);
		m_pAutoBadminTool.setScaleY(m_fScaleY*0.4f);
		m_pAutoBadminTool.setPosition(2*m_screenSize.width/5, Common.TOP_SERVICE_COURT_TOP);
		addChild(m_pAutoBadminTool,1);
		

		//Load Ball Image
		String strBallImage ;
		
		// Ball image for the chosen shuttle colour. An unknown colour reuses the racket image
		// path.
		switch(Common.g_nSelectedBirdType) {
			case Common.RED_BADMIN_BIRD:
				strBallImage = String.format( "PlayGame/red_ball/M_redball0000.png");
				break;
			case Common.BLUE_BADMIN_BIRD:
				strBallImage = String.format( "PlayGame/blue_ball/M_blueball0000.png");
				break;
			case Common.YELLOW_BADMIN_BIRD:
				strBallImage = String.format( "PlayGame/yellow_ball/M_yellowball0000.png");
				break;
			default:
				strBallImage = strMyBadminton;
				break;
		}
		m_pBallSprite = Sprite.sprite(strBallImage);
		m_pBallSprite.setScaleX(m_fScaleX);
		m_pBallSprite.setScaleY(m_fScaleY);
		m_pBallSprite.setPosition(m_screenSize.width/2, 80*m_fScaleY);
		addChild(m_pBallSprite,5);
		
	}
	
	private void setBadminToolMoveSpeed() {
		m_fBadminToolSpeed = Common.BADMINTON_TOOL_MOVE_SPEED_1*m_fScaleX;
	}
	/**
	 * Puts the scoreboard back above the screen and slides it down to y 450 over one second.
	 * moveAction watches for it to arrive.
	 */
	private void scoreBoardAction() { 
		m_pScoreBoard.setPosition(125 * m_fScaleX,550*m_fScaleY);
		MoveTo moveTo = MoveTo.action(1,125*m_fScaleX,450*m_fScaleY);// moveto time  , x, y
		m_pScoreBoard.runAction(moveTo);
	}
	
	/**
	 * Compares against the exact y the MoveTo ends on, so it turns true only once the slide has
	 * finished.
	 */
	private boolean isCheckFinishStateScoreBoardAction() { 
		
		if(m_pScoreBoard.getPositionY() == 450*m_fScaleY)
			return true;
		return false;
	}


	/**
	 * Fills the scoreboard the first time only. It raises the level to 1 and adds the level label
	 * under Common.LEVEL_LABEL, the two rally score labels, and the user's colour chip under tag
	 * 1, which the opacity methods look up.
	 */
	private void setLevelInScoreBoard() {
	 
		if(m_bGameHistoryState == false){
			
			
			Common.g_nGameLevel++;
			
			Label scoreLabel = Label.label(String.format("%d",  Common.g_nGameLevel), "Arial", 30*m_fScaleX);
			scoreLabel.setColor(new CCColor3B(64, 0, 0));
			scoreLabel.setPosition(125*m_fScaleX, 455*m_fScaleY);
	        addChild(scoreLabel, 4,Common.LEVEL_LABEL);
	        
	        m_pAutoScoreLabel = Label.label(String.format("%d",  m_nAutoScore), "Arial", 25*m_fScaleX);
	        m_pAutoScoreLabel.setPosition(50*m_fScaleX, 435*m_fScaleY);
	        addChild(m_pAutoScoreLabel, 4);
	        
	        m_pUserScoreLabel = Label.label(String.format("%d",  m_nUserScore), "Arial", 25*m_fScaleX);
	        m_pUserScoreLabel.setPosition(195*m_fScaleX, 435*m_fScaleY);
	        addChild(m_pUserScoreLabel, 4);
	        
	        Sprite pSprite = Sprite.sprite ( String.format( "PlayGame/play/color0%d.png",  Common.g_nSelectedBadminToolType ) );
	        pSprite.setScaleX( m_fScaleX  );
	        pSprite.setScaleY( m_fScaleY  );
			pSprite.setPosition( 230*m_fScaleX, 460*m_fScaleY  );
			addChild(pSprite,4,1);
		 
		}
	
	}
	
	/**
	 * Shows the countdown popup. readyGameAction removes the popup (tag 13) and the round label
	 * (tag 14) by tag, and removes the time and ready labels through their fields.
	 */
	private void gameStartDelay() {
		Sprite roundBoard = Sprite.sprite("PlayGame/play/popup01.png");
		roundBoard.setScaleX( m_fScaleX );
		roundBoard.setScaleY( m_fScaleY);
		roundBoard.setPosition( m_screenSize.width/2 , m_screenSize.height/2 );
		addChild(roundBoard, 10,12+1);
		
		Label roundLabel = Label.label(String.format("ROUND" + "  %d",  Common.g_nGameLevel+1), "Arial", 30*m_fScaleX);
		roundLabel.setColor(new CCColor3B(70, 185, 32));
		roundLabel.setPosition(m_screenSize.width/2 + 30 * m_fScaleX, m_screenSize.height/2+20*m_fScaleY);
        addChild(roundLabel,11,14);
        
        m_timeLabel = Label.label(String.format("%d",  m_nTime), "Arial", 30*m_fScaleX);
        m_timeLabel.setPosition(m_screenSize.width/2 + 30 * m_fScaleX, m_screenSize.height/2 - 15 * m_fScaleY);
        addChild(m_timeLabel,11);
        
        m_readyLabel = Label.label(String.format("%s", "READY"), "Arial", 20*m_fScaleX);
        m_readyLabel.setColor(new CCColor3B(255, 0, 0));        
        m_readyLabel.setPosition(m_screenSize.width/2 + 30 * m_fScaleX, m_screenSize.height/2 - 50 * m_fScaleY);
        addChild(m_readyLabel,11);
        
		
	}
	/**
	 * Ends a round that did not end the match. It saves the round's rally score, marks the history
	 * so the scoreboard is not rebuilt, stops the tick and shows each side's rounds won. A touch
	 * then resumes play through ccTouchesBegan.
	 */
	private void setRoundOverState() {
		// Runs after ballAnimate has counted the round, because updateScoreInfo picks its slot
		// from the total of rounds won.
		updateScoreInfo();
		m_bGameHistoryState = true;
		m_bRoundOverState = true;
		// Stops the tick; ccTouchesBegan schedules it again for the next round.
		unschedule("moveAction");
		Sprite roundOverBoard = Sprite.sprite("PlayGame/play/popup02.png");
		roundOverBoard.setScaleX( m_fScaleX );
		roundOverBoard.setScaleY( m_fScaleY);
		roundOverBoard.setPosition( m_screenSize.width/2 , m_screenSize.height/2 );
		addChild(roundOverBoard, 5,20+1);
		
		Sprite pSprite = Sprite.sprite ( String.format( "PlayGame/play/color0%d.png",  Common.g_nSelectedBadminToolType ) );
        pSprite.setScaleX( m_fScaleX  );
        pSprite.setScaleY( m_fScaleY  );
		pSprite.setPosition( 70*m_fScaleX, m_screenSize.height/2 -5*m_fScaleY  );
		addChild(pSprite,6,22+1);
		
			
		Sprite aSprite = Sprite.sprite ( "PlayGame/play/color03.png" );
        aSprite.setScaleX( m_fScaleX  );
        aSprite.setScaleY( m_fScaleY  );
		aSprite.setPosition( 70*m_fScaleX, 200*m_fScaleY  );
		addChild(aSprite,6,23+1);
		
		// Rounds won by each side, each placed level with its colour chip above.
		Label gameRoundScoreLabel = Label.label(String.format("%d", m_nUserLevelScore), "Arial", 20*m_fScaleX);
		gameRoundScoreLabel.setPosition(m_screenSize.width/2 + 80 * m_fScaleX, m_screenSize.height/2-5*m_fScaleY);
        addChild(gameRoundScoreLabel,6,26+1);
        
        Label gameRoundScoreLabel1 = Label.label(String.format("%d", m_nAutoLevelScore), "Arial", 20*m_fScaleX);
		gameRoundScoreLabel1.setPosition(m_screenSize.width/2 + 80 * m_fScaleX, 200*m_fScaleY);
        addChild(gameRoundScoreLabel1,6,27+1);
	}
	/**
	 * Removes the round-over popup, its chips and its labels by tag before the next round starts.
	 */
	private void removeRoundOverState() {
		removeChild(getChild(21),true);
		removeChild(getChild(22),true);
		removeChild(getChild(25),true);
		removeChild(getChild(26),true);		
		removeChild(getChild(27),true);
		removeChild(getChild(28),true);
		
		removeChild(getChild(23),true);
		removeChild(getChild(24),true);
		
		
	}
	
	/**
	 * Ends the match. It stops play, saves the last round's rally score, dims the court and shows
	 * the result and the per-round score table. The table stays until the next touch, which calls
	 * showWinLoseScreen.
	 */
	private void gameOverState() {

		m_bMatchOver = true;
		m_bShowingScoreboard = true;
		if(m_pSmashButton!= null) m_pSmashButton.setVisible(false);
		updateScoreInfo();
		unschedule("moveAction");
		setOpacityFunc();
		setGameResult();
		m_pBallSprite.setVisible(false);
		m_pBallShadow.setVisible(false);
		
		// Tags 100 to 104 here, 105 to 107 from setGameResult and 200 upward from showScore let
		// showWinLoseScreen take the table down again.
		Sprite roundBoard = Sprite.sprite("PlayGame/play/popup.png");
		roundBoard.setScaleX( m_fScaleX );
		roundBoard.setScaleY( m_fScaleY);
		roundBoard.setPosition( m_screenSize.width/2 , m_screenSize.height/2 );
		addChild(roundBoard, 50,100);
		
		Sprite pSprite = Sprite.sprite ( String.format( "PlayGame/play/color0%d.png",  Common.g_nSelectedBadminToolType ) );
        pSprite.setScaleX( m_fScaleX*1.3f  );
        pSprite.setScaleY( m_fScaleY*1.3f  );
		pSprite.setPosition( 30*m_fScaleX, m_screenSize.height/2 +140*m_fScaleY  );
		addChild(pSprite,60,101);
		
		Label playerLabel = Label.label(String.format("%s", "PLAYER"), "Arial", 18*m_fScaleX);
		playerLabel.setPosition(90 * m_fScaleX, m_screenSize.height/2 + 140 * m_fScaleY);
		playerLabel.setColor(new CCColor3B(255, 255, 0));
        addChild(playerLabel,60,102);
        
        Sprite aSprite = Sprite.sprite ( "PlayGame/play/color03.png" );
        aSprite.setScaleX( m_fScaleX*1.3f  );
        aSprite.setScaleY( m_fScaleY*1.3f  );
		aSprite.setPosition( 175*m_fScaleX, m_screenSize.height/2 +140*m_fScaleY  );
		addChild(aSprite,60,103);
		
		Label computerLabel = Label.label(String.format("%s", "COMPUTER"), "Arial", 18*m_fScaleX);
		computerLabel.setPosition(250 * m_fScaleX, m_screenSize.height/2 + 140 * m_fScaleY);
		computerLabel.setColor(new CCColor3B(255, 255, 0));
        addChild(computerLabel,60,104);
		     
        showScore();
	}


	/**
	 * Replaces the score table with the win or lose art and the play-again and menu buttons.
	 * Clearing m_bShowingScoreboard first stops later touches from coming back here.
	 */
	private void showWinLoseScreen() {
		m_bShowingScoreboard= false ;

		removeChild(getChild(101),true);
		removeChild(getChild(102),true);		
		removeChild(getChild(103),true);
		removeChild(getChild(104),true);
		
		
		
		// Each tag is checked for null before removal, so tags with no label are skipped.
		for (int i = 0; i < 6; i++) {
			CocosNode removenode = getChild(200+i);
			if(removenode != null)
				removeChild(removenode,true);
		}
		
		for (int i = 0; i < 3; i++) {
			CocosNode removenode = getChild(105+i);
			if(removenode != null)
				removeChild(removenode,true);
		}
		
		// The user loses only when the computer has won more rounds. The win path adds three
		// images and a particle burst.
		if(m_nGameResult == Common.GAME_RESULT.LOSE_STATE) {

			Sprite loseImage = Sprite.sprite ( "PlayGame/play/lose.png" );
			loseImage.setScaleX(m_fScaleX);
			loseImage.setScaleY(m_fScaleY);
			loseImage.setPosition(m_screenSize.width/2, m_screenSize.height/2);
			addChild(loseImage, 60);
		} else {
			sendScoreToGameCenter();
			Sprite smileImage = Sprite.sprite ( "PlayGame/play/win01.png" );
			smileImage.setScaleX(m_fScaleX);
			smileImage.setScaleY(m_fScaleY);
			smileImage.setPosition(m_screenSize.width/2, m_fScaleY*350);
			addChild(smileImage, 59);
			
			Sprite winImage = Sprite.sprite ( "PlayGame/play/win.png" );
			winImage.setScaleX(m_fScaleX);
			winImage.setScaleY(m_fScaleY);
			winImage.setPosition(m_screenSize.width/2, m_fScaleY*240);
			addChild(winImage, 60);
			
			Sprite win2Image = Sprite.sprite ( "PlayGame/play/win02.png" );
			win2Image.setScaleX(m_fScaleX);
			win2Image.setScaleY(m_fScaleY);
			win2Image.setPosition(m_screenSize.width/2, m_fScaleY*90);
			addChild(win2Image, 60);
			
			
	        // Flower particles with the fire texture, centred on the win image at a fifth of
	        // normal scale.
	        ParticleSystem pParticle = ParticleFlower.node();
			addChild(pParticle, 59);
			pParticle.setPosition(m_screenSize.width/2, m_fScaleY*240);
			pParticle.setTexture( TextureManager.sharedTextureManager().addImage( "fire.png" ));
			pParticle.setSpeed(230);
			pParticle.setScaleX(0.2f);
			pParticle.setScaleY(0.2f);
			
			
		}

		loadGameCompleteButton();
		
	}
	/**
	 * Stores the finished round's rally scores at the slot for rounds played minus one. For
	 * example, after the user wins the first round the counts are 1 and 0, so the scores go to
	 * slot 0.
	 */
	public void updateScoreInfo() {
		
		Common.g_scoreInfo[m_nUserLevelScore + m_nAutoLevelScore - 1].m_nUserScore = m_nUserScore;
		Common.g_scoreInfo[m_nUserLevelScore + m_nAutoLevelScore - 1].m_nAutoScore = m_nAutoScore;
	}
	
	/**
	 * Picks the result from rounds won, where a tie counts as a win. It then adds the large
	 * user-versus-computer rounds line under tags 105 to 107.
	 */
	private void setGameResult() {
		if(m_nAutoLevelScore > m_nUserLevelScore) 
		{
			m_nGameResult = Common.GAME_RESULT.LOSE_STATE;
			
		}        
		else 
        {
            m_nGameResult = Common.GAME_RESULT.WIN_STATE;
            
            
        }
		
		Label resultGameRoundScoreLabel = Label.label(String.format("%d", m_nUserLevelScore), "Arial", 40*m_fScaleX);
		resultGameRoundScoreLabel.setColor(new CCColor3B(0, 255, 0));
		resultGameRoundScoreLabel.setPosition(m_fScaleX * 120, m_fScaleY * 120 );
        addChild(resultGameRoundScoreLabel,60,105);
        
        Label dotLabel = Label.label(String.format("%s", ":"), "Arial", 40*m_fScaleX);
        dotLabel.setPosition(m_fScaleX * 170, m_fScaleY * 120);
        dotLabel.setColor(new CCColor3B(0, 255, 0));
        addChild(dotLabel,60,106);
        
        Label resultGameRoundScoreLabel1 = Label.label(String.format("%d", m_nAutoLevelScore), "Arial", 40*m_fScaleX);
        resultGameRoundScoreLabel1.setPosition(m_fScaleX * 220, m_fScaleY * 120);
		resultGameRoundScoreLabel1.setColor(new CCColor3B(0, 255, 0));
        addChild(resultGameRoundScoreLabel1,60,107);
	}
	/**
	 * Dims the court, rackets, net and scoreboard to 70 of 255 behind a popup.
	 */
	private void setOpacityFunc() {
		
		m_pStadium.setOpacity(70);
		m_pCrowdSprite.setOpacity(70);
		m_pScoreBoard.setOpacity(70);
		if(m_pAutoScoreLabel != null) m_pAutoScoreLabel.setOpacity(70);
		if(m_pUserScoreLabel != null) m_pUserScoreLabel.setOpacity(70);
		m_pBadminTool.setOpacity(70);
		m_pAutoBadminTool.setOpacity(70);
		m_pNetSprite.setOpacity(70);
		// Tag 1 is the colour sprite added in setLevelInScoreBoard. Like the score labels above,
		// it is absent until the scoreboard is filled in, as when pausing during the countdown.
		Sprite colorSprite = (Sprite)getChild(1);
		if(colorSprite != null) colorSprite.setOpacity(70);
	}
	/**
	 * Undoes setOpacityFunc, putting everything back to full 255 after a resume.
	 */
	private void resetOpacityFunc() {
		m_pStadium.setOpacity(255);
		m_pCrowdSprite.setOpacity(255);
		m_pScoreBoard.setOpacity(255);
		if(m_pAutoScoreLabel != null) m_pAutoScoreLabel.setOpacity(255);
		if(m_pUserScoreLabel != null) m_pUserScoreLabel.setOpacity(255);
		m_pBadminTool.setOpacity(255);
		m_pAutoBadminTool.setOpacity(255);
		m_pNetSprite.setOpacity(255);
		Sprite colorSprite = (Sprite)getChild(1);
		if(colorSprite != null) colorSprite.setOpacity(255);
	}
	

	/**
	 * Prints one row per round from Common.g_scoreInfo, rows 45 scaled units apart, with the user
	 * column at x 90 and the computer column at x 250. The arrays hold four labels, so ROUND_COUNT
	 * must not exceed 4. Row i gets tags 200+2i and 201+2i; for example, row 1 uses 202 and 203.
	 */
	private void showScore(){
	    float xPoint = 90*m_fScaleX;
	    float yPoint = m_screenSize.height/2+45*m_fScaleY;
	    float yTerm = 45*m_fScaleY;
	    float xPoint2 = 250*m_fScaleX;
	    Label userScoreLabel[] = new Label[4];
	    Label autoScoreLabel[] = new Label[4];

	    
	    
	    for(int i=0;i<Common.ROUND_COUNT;i++)
	    {
	        userScoreLabel[i] = Label.label(String.format("%d",  Common.g_scoreInfo[i].m_nUserScore), "Arial", 25*m_fScaleX);
	        userScoreLabel[i].setPosition(xPoint, yPoint - i*yTerm);
	        addChild(userScoreLabel[i], 60,200+i*2);
	        
	        autoScoreLabel[i] = Label.label(String.format("%d",  Common.g_scoreInfo[i].m_nAutoScore), "Arial", 25*m_fScaleX);
	        autoScoreLabel[i].setPosition(xPoint2, yPoint - i*yTerm);
	        addChild(autoScoreLabel[i], 60,201+i*2);
	        
	        
	    
	    }
	}

	/**
	 * The play-again and main-menu buttons call playAgain and goMenu by name.
	 */
	private void loadGameCompleteButton() {
		MenuItemImage playAgainButton = MenuItemImage.item("PlayGame/play/again_bt_01.png", "PlayGame/play/again_bt_02.png",this,"playAgain");
		playAgainButton.setScaleX( m_fScaleX);
		playAgainButton.setScaleY( m_fScaleY);
		playAgainButton.setPosition(80*m_fScaleX,420*m_fScaleY);

		MenuItemImage mainButton =  MenuItemImage.item("pause/main_bt_0.png", "pause/main_bt_1.png",this,"goMenu");
		mainButton.setScaleX( m_fScaleX);
		mainButton.setScaleY( m_fScaleY);
		mainButton.setPosition(230*m_fScaleX,420*m_fScaleY);

		Menu pButtonMenu = Menu.menu(playAgainButton,mainButton);
		pButtonMenu.setPosition(0, 0);
		addChild(pButtonMenu,61);

	}
	/**
	 * Refreshes the rally score labels. setLevelInScoreBoard makes both labels together, so until
	 * it has run nothing is updated.
	 */
	private void setScore() {
		if(m_pAutoScoreLabel != null)
		{
			String AutoScoreStr= String.format("%d", m_nAutoScore);
			m_pAutoScoreLabel.setString(AutoScoreStr);
			if(m_pUserScoreLabel != null)
			{
				String UserScoreStr= String.format("%d", m_nUserScore);
				m_pUserScoreLabel.setString(UserScoreStr);
			}
		}
	}
	
	/**
	 * Main game tick. The crowd frame changes every fifth tick, goal lights run while a goal is
	 * celebrated, and the scoreboard is filled once it has arrived. The ball moves before the
	 * players, so their hit tests use the ball's new sprite position.
	 */
	public void moveAction(float dt){
		if(m_bMatchOver) return;
		m_nMoveTimeCount++;	
		if(m_nMoveTimeCount%5 == 0)
		{	
			m_bGameReadyState = false;
			crowdAction();
		}
		

		// After a landing the user wins, this switches the crowd to its second set of frames and
		// flashes lights for LIGHT_DELAY_TIME ticks.
		if(m_bGoal)
		{
			m_nGoalState= Common.GAME_STATE.GOAL_STATE;
			m_nGoalTime++;
			lightAction();
		}

		if(m_nGoalTime>Common.LIGHT_DELAY_TIME)
		{
			m_nGoalTime=0;
			m_nGoalState= Common.GAME_STATE.NORMAL_STATE;
			m_bGoal= false;
		}


		if (isCheckFinishStateScoreBoardAction() && m_bScoreBoardState)
		{
			m_bScoreBoardState= false;
			setLevelInScoreBoard();
		}

		ballAnimate();
		playerAnimate();
	}

	/**
	 * Counts down once a second. With a start value of 3, the first call shows the popup reading 3
	 * and the next three show 2, 1 and 0. The fifth call takes m_nTime to -2, removes the popup,
	 * starts moveAction and slides in the scoreboard.
	 */
	public void readyGameAction(float dt){
		if(m_nTime==Common.START_GAME_DELAY_TIME)
		{
			gameStartDelay();
			m_nTime--;
			return;
		}
		if(m_nTime>=0) m_timeLabel.setString(String.format("%d", m_nTime));
		m_nTime--;
		if(m_nTime <-1)
		{
			removeChild(m_readyLabel,true);
			removeChild(m_timeLabel,true);
			
			removeChild(getChild(14),true);
			removeChild(getChild(13),true);
			
			unschedule("readyGameAction");
			schedule("moveAction",Common.MOVE_ACTION_TIMER_INTERVAL);
			scoreBoardAction();
			m_bGameReadyState= false;
		}
	}
	
	/**
	 * Normal frames cycle through 2 images and goal frames through 3 cry images. For example, a
	 * frame count of 5 gives image 1 normally and image 2 during a goal.
	 */
	private void crowdAction() {
		
		m_nCrowdFrame++;

		int imgIdx=0;
		if (m_nGoalState == Common.GAME_STATE.NORMAL_STATE)
			imgIdx = m_nCrowdFrame%2;
		else if (m_nGoalState == Common.GAME_STATE.GOAL_STATE)
			imgIdx = m_nCrowdFrame%3;
		String filename= null;
		if (m_nGoalState == Common.GAME_STATE.NORMAL_STATE)
		{
		    filename= String.format("PlayGame/play/normal_ani_man0%d.png",imgIdx);
		}
		else if (m_nGoalState == Common.GAME_STATE.GOAL_STATE)
		{
			filename= String.format("PlayGame/play/cry_ani_man0%d.png",imgIdx);
		}

		
		m_pCrowdSprite.setTexture(TextureManager.sharedTextureManager().addImage(filename));
	}
	/**
	 * Chooses five different light indices, drawing again on any repeat, so
	 * Common.LIGHT_SPRITE_COUNT must be at least 5. Each chosen light grows to 1.5 times the width
	 * scale in 0.04 s and then shrinks back to 0.
	 */
	private void lightAction() {
		// flash five distinct random lights
		int num = 5;
		int indexes[] = new int[num];
		for (int i = 0; i < num; i++)
		{
			boolean flag = true;
			while(true)
			{
				int number = randBelowInteger(Common.LIGHT_SPRITE_COUNT);
				
				flag = true;
				for (int j = 0; j < i; j++)
				{
					if(indexes[j] == number) 
						flag = false;
					
				}
				if(flag){ 
					indexes[i] = number;
					break;
				}
			}
		}

		for (int i = 0; i < num; i++) {
			int index = indexes[i];

		    ScaleTo action1 = ScaleTo.action(0.04f,1.5f * m_fScaleX );
		    ScaleTo action2 = ScaleTo.action(0.04f,0.0f );
		    m_lightSprite[index].runAction(Sequence.actions(action1,action2));
	    
		}
	}
	/**
	 * Scatters the lights around a point at the horizontal centre of the screen and y 400. Each is
	 * up to 149 scaled units to the side and up to 19 up or down, in a random quadrant. The lights
	 * start at scale 0 and only show when lightAction grows them.
	 */
	private void loadLightSprite() {
		CCPoint lightPoint =null;

		for (int i = 0; i < Common.LIGHT_SPRITE_COUNT; i++)
		{
			int xRandomValue = randBelowInteger(150);
			int yRandomValue = randBelowInteger(20);
			int whichQuadrant = randBelowInteger(4);
			
			
			
			
			m_lightSprite[i] = Sprite.sprite("PlayGame/play/light.png");
			m_lightSprite[i].setScaleX(0.0f);
			m_lightSprite[i].setScaleY(0.0f);
			// randBelowInteger(4) only yields 0..3, so one of these branches always sets
			// lightPoint.
			if(whichQuadrant == 0)
				lightPoint = CCPoint.make(m_screenSize.width/2 + xRandomValue*m_fScaleX, 400*m_fScaleY + yRandomValue*m_fScaleY);
			else
				if(whichQuadrant == 1)
					lightPoint = CCPoint.make(m_screenSize.width/2 - xRandomValue*m_fScaleX, 400*m_fScaleY - yRandomValue*m_fScaleY);
				else
					if(whichQuadrant == 2)
						lightPoint = CCPoint.make(m_screenSize.width/2 + xRandomValue*m_fScaleX, 400*m_fScaleY - yRandomValue*m_fScaleY);
					else
						if(whichQuadrant == 3)
							lightPoint = CCPoint.make(m_screenSize.width/2 - xRandomValue*m_fScaleX, 400*m_fScaleY + yRandomValue*m_fScaleY);
			
		        
		    
		    m_lightSprite[i].setPosition(lightPoint.x, lightPoint.y);
		    addChild(m_lightSprite[i],20);
			

		}
	}
	
	
	/**
	 * Touch down, handled in priority order: first the end-of-match table, then the round-over
	 * popup, then the start of a swipe.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		if(m_bShowingScoreboard) {
			showWinLoseScreen();
			return true;
	}
	
		// Starts the next round. It raises the level on the scoreboard, clears the popup, resets
		// rally state and restarts the tick that setRoundOverState stopped.
		if(m_bRoundOverState) {
			Common.g_nGameLevel++;
			String levelStr = String.format("%d",  Common.g_nGameLevel);
			Label levelLabel = (Label)getChild(Common.LEVEL_LABEL);
			levelLabel.setString(levelStr);
			m_bGameReadyState= true ;
			removeRoundOverState();
			initGameParam();
			schedule("moveAction",Common.MOVE_ACTION_TIMER_INTERVAL);
			return true;
		}
		

		WrapMotionEvent event1 = WrapMotionEvent.wrap(event);
		
		int pointersCount = event1.getPointerCount();
		for (int i = 0; i < pointersCount; i++) {
			
			CCPoint x = CCPoint.ccp(event1.getX(), event1.getY());
					if(isTouchSmashImage(x))
					{
						m_bSmashState= false;
					}
					else if(!m_bGameReadyState)
					{
							m_bPlayFlag= true ;
							
				            
							// Touch points come in with y pointing down. convertToGL flips them
							// into the layer's y-up space, which processEnd's direction and angle
							// depend on.
							CCPoint p = Director.sharedDirector().convertToGL(x.x, x.y);
							m_ptPrevFinger  = CCPoint.make(p.x, p.y);							
							// A fresh list for the new swipe; the start point is kept in
							// m_ptPrevFinger instead.
							m_arrPoint = new ArrayList<CCPoint>();
					}
		}

		return true;
	}
	

	/**
	 * Start point of the current swipe in GL coordinates. processEnd measures the hit direction
	 * and angle from it.
	 */
	CCPoint m_ptPrevFinger;
	CCPoint m_ptPrevFinger1;

	/**
	 * Turns a finished swipe into a shot. length sums the segments between recorded points, and
	 * diff is the straight distance from the first point to the last; for points (0,0), (30,40)
	 * and (60,80) both are 100. A path of at least HIT_THRESHOLD puts the user in the hit state.
	 * Direction comes from the lift-off x against the start x, power equals diff, and the angle
	 * runs from the start to the lift-off point.
	 */
	public void processEnd(CCPoint x) { 
		
		    if (m_arrPoint.size() > 0)
		    {
		        float length = 0.0f;
		        for (int i=0; i < m_arrPoint.size()-1;  i++)
		        {
		        	m_ptPrevFinger1  = m_arrPoint.get(i);
		        	CCPoint nextFinger  = m_arrPoint.get(i+1);
		            length += Math.pow((Math.pow((nextFinger.x-m_ptPrevFinger1.x), 2.0f)+Math.pow((nextFinger.y-m_ptPrevFinger1.y), 2.0f)), 0.5f);
		        }

		        CCPoint sPoint = m_arrPoint.get(0);
		        CCPoint ePoint = m_arrPoint.get(m_arrPoint.size()-1);
		        float diff = (float)Math.pow((Math.pow((ePoint.x-sPoint.x), 2.0f)+Math.pow((ePoint.y-sPoint.y), 2.0f)), 0.5f);

		        if (length >= Common.HIT_THRESHOLD)
		        {
		            m_sMyInfo.m_playerState = Common.PLAYER_STATE.PLAYER_HIT;
		                if (x.x > m_ptPrevFinger.x)
		                    m_sMyInfo.m_nHitDirect = 1;
		                else if (x.x < m_ptPrevFinger.x)
		                    m_sMyInfo.m_nHitDirect = -1;
		                else
		                    m_sMyInfo.m_nHitDirect = 0;
		            m_sMyInfo.m_rHitPower = diff;

		            length = (float)Math.pow((Math.pow((x.x-m_ptPrevFinger.x), 2.0f)+Math.pow((x.y-m_ptPrevFinger.y), 2.0f)), 0.5f);
		            m_sMyInfo.m_rHitAngleCos = (x.x-m_ptPrevFinger.x)/length;
		            m_sMyInfo.m_rHitAngleSin = (x.y-m_ptPrevFinger.y)/length;
		        }
		    }
		    // The swipe is used up whether or not it was long enough to hit.
		    m_arrPoint = null;
			m_bPlayFlag= false ;
	}
	
	/**
	 * Records swipe points. A finger that went down during the countdown starts its swipe here, on
	 * the first move after play is allowed.
	 */
	public boolean ccTouchesMoved(MotionEvent event) {
		WrapMotionEvent event1 = WrapMotionEvent.wrap(event);
		int pointersCount = event1.getPointerCount();
		
		for (int i = 0; i < pointersCount; i++) {
			CCPoint x = CCPoint.make(event1.getX(i), event1.getY(i));
			
					CCPoint p = Director.sharedDirector().convertToGL(x.x, x.y);
					if(isTouchSmashImage(x))
					{
						if (!m_bSmashState)
						{
							m_bSmashState = false ;
						}
						
					}
					else
					{
						if(!m_bPlayFlag) {
							if(!m_bGameReadyState) {
								m_ptPrevFinger  = CCPoint.make(p.x, p.y);		
								m_arrPoint = new ArrayList<CCPoint>();
								m_bPlayFlag= true ;
							}
						}
						
				        else
				        {
				        	m_arrPoint.add(p);
				        }
					}
				
		}
		return true;
	}

	/**
	 * A lift-off outside the countdown completes the swipe in progress, using the lift-off point
	 * as its end.
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		
		WrapMotionEvent event1 = WrapMotionEvent.wrap(event);
		int pointersCount = event1.getPointerCount();
		
		for (int i = 0; i < pointersCount; i++) {
			CCPoint x = CCPoint.make(event1.getX(i), event1.getY(i));
			
			
					if(isTouchSmashImage(x))
					{
						if (m_bSmashState)
						{
							if(!m_bPlayFlag) {
								m_bSmashState = false ;
							}
						}
						
					}
					else
					{
						CCPoint movePoint = Director.sharedDirector().convertToGL(x.x, x.y);

						if(!m_bGameReadyState)
						{
							if(m_arrPoint != null && m_bPlayFlag) 
								processEnd(movePoint);
						}
						
					}
				
		}
		return true;
	}
	


	/**
	 * Saves this match first, so the next GameScene's constructor reads the updated play count. It
	 * then slides in a fresh match from the left.
	 */
	public void playAgain() {
		saveScoreInformation();
		Scene scene = Scene.node();
		GameScene gameScene = new GameScene();

		scene.addChild(gameScene, 0);

		Director.sharedDirector().replaceScene(new SlideInLTransition(0.5f, scene));

	}
	
	/**
	 * Stops the game tick, dims the court and shows the pause background (tag 10) and the resume
	 * and menu buttons (tag 11). resumeGame removes both by those tags.
	 */
	public void pauseGame() {
		
		unschedule("moveAction");
		setOpacityFunc();
		
		Sprite background = Sprite.sprite ( "pause/pause_bg.png" );
        background.setScaleX( m_fScaleX);
        background.setScaleY( m_fScaleY);
		background.setPosition( m_screenSize.width/2, m_screenSize.height/2 );
		addChild(background,5,10);		
		
		MenuItemImage resumeButton = MenuItemImage.item("pause/resume_0.png", "pause/resume_1.png",this,"resumeGame");
		resumeButton.setScaleX( m_fScaleX);
		resumeButton.setScaleY( m_fScaleY);
		resumeButton.setPosition(m_screenSize.width/2,225*m_fScaleY);

		MenuItemImage mainButton =  MenuItemImage.item("pause/main_bt_0.png", "pause/main_bt_1.png",this,"goMenu");
		mainButton.setScaleX( m_fScaleX);
		mainButton.setScaleY( m_fScaleY);
		mainButton.setPosition(m_screenSize.width/2,155*m_fScaleY);

		Menu pButtonMenu = Menu.menu(resumeButton,mainButton);
		pButtonMenu.setPosition(0, 0);
		addChild(pButtonMenu,11,11);
		
	}
	/**
	 * Restarts the tick, restores full opacity and removes the pause layer.
	 */
	public void resumeGame() {
		
		schedule("moveAction",Common.MOVE_ACTION_TIMER_INTERVAL);
		resetOpacityFunc();
		removeChild(getChild(10),true);
		removeChild(getChild(11),true);
		
	}
	
	/**
	 * Leaves for the HelloWorld layer with a one-second slide from the right. This layer's onExit
	 * then saves the match and releases its crowd player.
	 */
	public void goMenu() {
		SuperBadminton.m_Val_Ad = 0;
			G.g_Activity.showADS();
				Scene scene = Scene.node();
				HelloWorld helloWorld = new HelloWorld();

				scene.addChild(helloWorld, 0);
				Director.sharedDirector().replaceScene(new SlideInRTransition(1.0f, scene));

	}
	
	/**
	 * The play counter grows up to 10. Later plays keep overwriting the slot for index 9, the last
	 * of the Score screen's ten rows. The count is stored under "Count". A match is saved once:
	 * playAgain saves it before the next match reads the count, and onExit comes after.
	 */
	private void saveScoreInformation() {
		if(m_bScoreSaved) return;
		m_bScoreSaved = true;
		if(m_nPlayCount >= Common.PLAYER_NUM)
		{
			SharedPreferences preferences = Director.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(Common.PLAY_NUM_XML_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			// Keys SCORE_USER<n> and SCORE_AUTO<n> hold the rounds won by each side.
			// loadScoreInformation reads them back using the same formats.
			edit.putInt(String.format("SCORE_USER%d",m_nPlayCount-1), m_nUserLevelScore);
			edit.putInt(String.format("SCORE_AUTO%d",m_nPlayCount-1), m_nAutoLevelScore);
			edit.commit();
		}
		else
		{
			// The counter is raised before writing. With 3 saved plays, this match goes to index 3
			// and Count becomes 4.
			m_nPlayCount ++;
			SharedPreferences preferences = Director.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(Common.PLAY_NUM_XML_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt("Count", m_nPlayCount);
			edit.putInt(String.format("SCORE_USER%d",m_nPlayCount-1), m_nUserLevelScore);
			edit.putInt(String.format("SCORE_AUTO%d",m_nPlayCount-1), m_nAutoLevelScore);
			edit.commit();
		}
	}

	/**
	 * Reads the saved play count and, for each earlier match, the rounds won by each side into
	 * Common.g_gameResult. A missing key reads as 0.
	 */
	private void loadScoreInformation() {
		
		SharedPreferences preferences = Director.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(Common.PLAY_NUM_XML_NAME, Context.MODE_PRIVATE);

		m_nPlayCount = preferences.getInt("Count", 0);
		
		for (int i=0; i<m_nPlayCount; i++)
		{
			Common.g_gameResult[i] = new Common.GAME_RESULT_SCORE_INFO();
			String tempStr = String.format("SCORE_USER%d", i);
			Common.g_gameResult[i].score1 = preferences.getInt(tempStr, 0);
			String tempStr1 = String.format("SCORE_AUTO%d", i);
			Common.g_gameResult[i].score2 = preferences.getInt(tempStr1, 0);
		}
	}
	
	
	


    /**
     * Loaded from preferences in the constructor and raised when this match is saved.
     */
    int m_nPlayCount;
    boolean m_bScoreSaved;
    // This match's crowd loop: on Play Again the shared player is already the next match's.
    MediaPlayer m_pCrowdPlayer;
	
	

	/**
	 * Creates the looping crowd sound and stores it in three references. It plays only when sound
	 * is on, and onExit releases it.
	 */
	public void loadSound() {
		G.g_BgMusic = m_pMusicPlayer = m_pCrowdPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.crowd_1);

		if(m_pMusicPlayer != null && Common.g_bSoundState)
		{
			m_pMusicPlayer.setLooping(true);
			
			m_pMusicPlayer.start();
		}
	}


	
	/**
	 * Each effect creates a new player and releases the one its last play created. Nothing plays
	 * when sound is off.
	 */
	private void playSound(Common.SOUND_TYPE type) {
		
		if (!Common.g_bSoundState)  return;
		switch (type)
		{
		case GOAL_SOUND:
			if (m_pGoalSoundPlayer != null) m_pGoalSoundPlayer.release();
			m_pGoalSoundPlayer =  MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.crowd_frantic_cheer);
			m_pGoalSoundPlayer.start();

			break;
		case HIT1_SOUND:
			if (m_pHit1SoundPlayer != null) m_pHit1SoundPlayer.release();
			m_pHit1SoundPlayer =  MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.badminton_hit_0);
			m_pHit1SoundPlayer.start();
			break;
		case HIT2_SOUND:
			if (m_pHit2SoundPlayer != null) m_pHit2SoundPlayer.release();
			m_pHit2SoundPlayer =  MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.badminton_hit_1);
			m_pHit2SoundPlayer.start();
			break;
		case FAIL_SOUND:
			if (m_pFailSoundPlayer != null) m_pFailSoundPlayer.release();
			m_pFailSoundPlayer =  MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.crowd_groans);
			m_pFailSoundPlayer.start();
			break;
				
		default:
		    break;

		}
	}

	/**
	 * Resets rally state for a new round. The user holds the first serve (m_bWinFlag true).
	 * Players are placed before the ball because the ball starts at the server's position.
	 */
	private void initGameParam() {
		m_bRoundOverState = false;
		m_nAutoScore = 0;
		m_nUserScore = 0;
		m_nMoveTimeCount = 0;
		m_bIsAutoHit = false;
		m_bIsTouch = false;
		m_bPlayFlag = false;
		if(m_bSmashState) {
			m_bSmashState = false;
		}
		setScore();
		m_sMyInfo.m_bWinFlag = true;
		
		m_sBallInfo.m_bBallIsMoving = false;
		initPlayerParam();
		initBallParam();
	}


	/**
	 * Sets up the next serve: no speed, not moving, at the server's spot and the starting height.
	 * The ball stays still until the server's hit sets m_bBallIsMoving.
	 */
	private void initBallParam() {
		
		m_rGravityCoe= Common.ACCELERATION_COEFF ;
		m_bFaultFlag = false;
		m_pBallSprite.setRotation(0f);
		animationBallTexture(1);

		m_nFirstHitDelayCount = 0;
		m_nLastDelayCount = 0;
		m_sBallInfo.m_bIsServeBall = true;
		m_sBallInfo.m_nBallFallNum = 0;
		m_sBallInfo.m_rFlyingTimerCount = 0;
		m_sBallInfo.m_bBallIsMoving = false;
		m_sBallInfo.m_rBallSpeedX = 0;
		m_sBallInfo.m_rBallSpeedY = 0;
		m_sBallInfo.m_rBallSpeedZ = 0;
		if (m_sMyInfo.m_bWinFlag)
		{
			m_sBallInfo.m_rBallPosX = m_sMyInfo.m_rPlayerPosX;
			m_sBallInfo.m_rBallPosY = m_sMyInfo.m_rPlayerPosY;
			m_sBallInfo.m_rBallPosZ = Common.BALL_INIT_POS_Z;
			
			m_sBallInfo.m_rBallInitZ = Common.BALL_INIT_POS_Z;
		}
		else
		{
			m_sBallInfo.m_rBallPosX = m_sEnemyInfo.m_rPlayerPosX;
			m_sBallInfo.m_rBallPosY = m_sEnemyInfo.m_rPlayerPosY;
			m_sBallInfo.m_rBallPosZ = Common.BALL_INIT_POS_Z;
			m_sBallInfo.m_rBallInitZ = Common.BALL_INIT_POS_Z;
		}
	}


	/**
	 * Places both players for a serve, choosing sides by the parity of the server's score. Even
	 * puts the user at two thirds of the width and the computer at two fifths; odd puts them at
	 * one third and three fifths. For example, a user serving on 3 points stands at a third of the
	 * width.
	 */
	private void initPlayerParam() {
		if (m_sMyInfo.m_bWinFlag)
		{
			if(m_nUserScore%2 == 0)
			{
				m_sMyInfo.m_rPlayerPosX = m_screenSize.width*2.0f/3.0f;
				m_sMyInfo.m_rPlayerPosY =  Common.BOTTOM_SERVICE_COURT_BOTTOM;
				m_sMyInfo.m_nHitDirect = -1;
				
				m_sEnemyInfo.m_rPlayerPosX = m_screenSize.width*2.0f/5.0f;
				m_sEnemyInfo.m_rPlayerPosY =  Common.TOP_SERVICE_COURT_TOP;
				m_sEnemyInfo.m_nHitDirect = 1;
			}
			else
			{
				m_sMyInfo.m_rPlayerPosX = m_screenSize.width*1.0f/3.0f;
				m_sMyInfo.m_rPlayerPosY =  Common.BOTTOM_SERVICE_COURT_BOTTOM;
				m_sMyInfo.m_nHitDirect = 1;
				
				m_sEnemyInfo.m_rPlayerPosX = m_screenSize.width*3.0f/5.0f;
				m_sEnemyInfo.m_rPlayerPosY =  Common.TOP_SERVICE_COURT_TOP;
				m_sEnemyInfo.m_nHitDirect = -1;
			}
		}
		else
		{
			if(m_nAutoScore%2 == 0)
			{
				m_sMyInfo.m_rPlayerPosX = m_screenSize.width*2.0f/3.0f;
				m_sMyInfo.m_rPlayerPosY =  Common.BOTTOM_SERVICE_COURT_BOTTOM;
				m_sMyInfo.m_nHitDirect = -1;
				
				m_sEnemyInfo.m_rPlayerPosX = m_screenSize.width*2.0f/5.0f;
				m_sEnemyInfo.m_rPlayerPosY =  Common.TOP_SERVICE_COURT_TOP;
				m_sEnemyInfo.m_nHitDirect = 1;
			}
			else
			{
				m_sMyInfo.m_rPlayerPosX = m_screenSize.width*1.0f/3.0f;
				m_sMyInfo.m_rPlayerPosY =  Common.BOTTOM_SERVICE_COURT_BOTTOM;
				m_sMyInfo.m_nHitDirect = 1;

				m_sEnemyInfo.m_rPlayerPosX = m_screenSize.width*3.0f/5.0f;
				m_sEnemyInfo.m_rPlayerPosY =  Common.TOP_SERVICE_COURT_TOP;
				m_sEnemyInfo.m_nHitDirect = -1;
			}
		}

		// Shows a racket frame facing the side chosen above. Direction and animation index are
		// then cleared and each target set to the current position, so playerAnimate holds both
		// players still until the next shot.
		switch (m_sMyInfo.m_nHitDirect )
		{
			case -1:
				m_pBadminTool.setTexture(m_arrMyImageLeft.get(m_sMyInfo.m_nPlayerAnimateIdx));
				break;
			case 0:
				m_pBadminTool.setTexture(m_arrMyImageStraight.get(m_sMyInfo.m_nPlayerAnimateIdx));
				break;
			case 1:
				m_pBadminTool.setTexture(m_arrMyImageRight.get(m_sMyInfo.m_nPlayerAnimateIdx));
				break;
			default:
				break;
		 }
		switch (m_sEnemyInfo.m_nHitDirect )
		{
			case -1:
				m_pAutoBadminTool.setTexture(m_arrEnemyImageLeft.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
				break;
			case 0:
				m_pAutoBadminTool.setTexture(m_arrEnemyImageStraight.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
				break;
			case 1:
				m_pAutoBadminTool.setTexture(m_arrEnemyImageRight.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
				break;
			default:
				break;
		}
		
		m_sMyInfo.m_nPlayerAnimateIdx=0;
		m_sMyInfo.m_nHitDirect =0;
		m_sMyInfo.m_rTargetX = m_sMyInfo.m_rPlayerPosX;
		m_sMyInfo.m_rTargetY = m_sMyInfo.m_rPlayerPosY;
		
		
		m_sEnemyInfo.m_nPlayerAnimateIdx=0;
		m_sEnemyInfo.m_nHitDirect=0;

		m_sEnemyInfo.m_rTargetX = m_sEnemyInfo.m_rPlayerPosX;
		m_sEnemyInfo.m_rTargetY = m_sEnemyInfo.m_rPlayerPosY;
	}

	/**
	 * Frame 0 is the in-flight look: the M_ image while the ball moves toward the user (negative Y
	 * speed), and the L_ 0004 image otherwise. Any other index gives the resting L_ 0000 image.
	 */
	private void animationBallTexture(int frameIndex)
	{
		String filename = null;
		
		if (frameIndex == 0)
		{
			if (m_sBallInfo.m_rBallSpeedY < 0) {
				switch(Common.g_nSelectedBirdType) {
				case Common.RED_BADMIN_BIRD:
					filename = String.format( "PlayGame/red_ball/M_redball0001.png");
					break;
				case Common.BLUE_BADMIN_BIRD:
					filename = String.format( "PlayGame/blue_ball/M_blueball0001.png");
					break;
				case Common.YELLOW_BADMIN_BIRD:
					filename = String.format( "PlayGame/yellow_ball/M_yellowball0001.png");
					break;
				default:
					break;
				}
			}
			else {
				switch(Common.g_nSelectedBirdType) {
				case Common.RED_BADMIN_BIRD:
					filename = String.format( "PlayGame/red_ball/L_redball0004.png");
					break;
				case Common.BLUE_BADMIN_BIRD:
					filename = String.format( "PlayGame/blue_ball/L_blueball0004.png");
					break;
				case Common.YELLOW_BADMIN_BIRD:
					filename = String.format( "PlayGame/yellow_ball/L_yellowball0004.png");
					break;
				default:
					break;
				}
			}
				
		}
		else {
			
				switch(Common.g_nSelectedBirdType) {
				case Common.RED_BADMIN_BIRD:
					filename = String.format( "PlayGame/red_ball/L_redball0000.png");
					break;
				case Common.BLUE_BADMIN_BIRD:
					filename = String.format( "PlayGame/blue_ball/L_blueball0000.png");
					break;
				case Common.YELLOW_BADMIN_BIRD:
					filename = String.format( "PlayGame/yellow_ball/L_yellowball0000.png");
					break;
				default:
					break;
				}
			}

		m_pBallSprite.setTexture(TextureManager.sharedTextureManager().addImage(filename));
	}
	
	/**
	 * Advances the shuttle one tick, judges its first landing and, once it has settled, scores the
	 * rally. It then updates the ball and shadow sprites.
	 */
	public void ballAnimate() {
		if(m_bMatchOver) return;
		// Update the ball animation
		
		
		if (m_sBallInfo.m_bBallIsMoving)
		{       
			CCPoint tmpBallPos0 = CCPoint.make(m_sBallInfo.m_rBallPosX, m_sBallInfo.m_rBallPosY+m_sBallInfo.m_rBallPosZ);

			CCPoint tmpBallPos1 = CCPoint.make(m_sBallInfo.m_rBallPosX+ m_sBallInfo.m_rBallSpeedX,
										(float) (m_sBallInfo.m_rBallPosY+ m_sBallInfo.m_rBallSpeedY + (Common.BALL_INIT_POS_Z + m_sBallInfo.m_rBallSpeedZ*m_sBallInfo.m_rFlyingTimerCount  - m_rGravityCoe*0.5* Math.pow(m_sBallInfo.m_rFlyingTimerCount,2f))) );

			// Picks the flight frame from the sign of the Y speed.
			animationBallTexture(0);

			// Beyond ARENA_TOP_POS_Y the ground speed halves each tick, so a long ball stops soon
			// after.
			if(m_sBallInfo.m_rBallPosY > Common.ARENA_TOP_POS_Y)
			{
				m_sBallInfo.m_rBallSpeedX*= 0.5;
				m_sBallInfo.m_rBallSpeedY *= 0.5;
			}
			
			// The tick count goes up before the height is worked out. Height follows initZ + vz*t
			// - g*t*t/2; with vz 20 and g 1, t = 10 gives 200 - 50, so 150 above the launch
			// height.
			m_sBallInfo.m_rFlyingTimerCount++;
			m_sBallInfo.m_rBallPosX += m_sBallInfo.m_rBallSpeedX;
			m_sBallInfo.m_rBallPosY+= m_sBallInfo.m_rBallSpeedY;
			// After the first bounce, each hop starts from the ground instead of the launch
			// height.
			if (m_sBallInfo.m_nBallFallNum == 0)
				m_sBallInfo.m_rBallPosZ= (float)( m_sBallInfo.m_rBallInitZ + m_sBallInfo.m_rBallSpeedZ*m_sBallInfo.m_rFlyingTimerCount  - m_rGravityCoe*0.5* Math.pow(m_sBallInfo.m_rFlyingTimerCount,2f) );
			else
				m_sBallInfo.m_rBallPosZ= (float)( m_sBallInfo.m_rBallSpeedZ*m_sBallInfo.m_rFlyingTimerCount  - m_rGravityCoe*0.5* Math.pow(m_sBallInfo.m_rFlyingTimerCount,2f) );

			
			// Starts the computer's swing when a live shot has crossed the middle line, is moving
			// away from the user faster than 2 per tick and has not yet bounced. The swing
			// direction is random, from -1 to 1.
			if(m_sBallInfo.m_rBallPosY>Common.MIDDLE_LINE && m_sBallInfo.m_rBallSpeedY > 2 && m_bHitAbleFlag && (m_sBallInfo.m_nBallFallNum == 0) )
			{
				m_sEnemyInfo.m_playerState = Common.PLAYER_STATE.PLAYER_HIT;
				m_sEnemyInfo.m_nHitDirect = randBelowInteger(3)-1;				
			}
			
			
			// Net test: within 10 scaled units of the middle line, within the net's span of 180 to
			// 590 times g_fRepairScaleX, lower than NET_HIGH, and once per rally.
			if (m_sBallInfo.m_rBallPosY < Common.MIDDLE_LINE + 10*m_fScaleY && m_sBallInfo.m_rBallPosY > Common.MIDDLE_LINE - 10*m_fScaleY  
				 && m_sBallInfo.m_rBallPosX > Common.g_fRepairScaleX*180 && m_sBallInfo.m_rBallPosX < Common.g_fRepairScaleX*590 
				 && m_sBallInfo.m_rBallPosZ < Common.NET_HIGH
				 && m_pBallNet.isVisible() == false)
			{
				//2. Net animation.
				m_pBallNet.setVisible(true);
				// The ball is held on the net line and sent back. A shot moving away from the user
				// (positive Y speed) was the user's, so the user loses the rally; otherwise the
				// user wins it.
				m_sBallInfo.m_rBallPosY = Common.MIDDLE_LINE;
				if (m_sBallInfo.m_rBallSpeedY > 0 )
					m_sMyInfo.m_bWinFlag = false;
				else
					m_sMyInfo.m_bWinFlag = true;
				m_sBallInfo.m_rBallSpeedX*= -1f;
				m_sBallInfo.m_rBallSpeedY *= -1f;
			}
			
			
			// A bounce. Hitting is no longer allowed, the flight clock restarts and the speeds are
			// damped: ground speed by 0.3 and vertical speed by 0.2. For example, a vertical speed
			// of 20 is 4 after one bounce and 0.8 after two.
			if( m_sBallInfo.m_rBallPosZ <=  0)
			{
				m_bHitAbleFlag = false;
				m_sBallInfo.m_rFlyingTimerCount = 0;
				m_sBallInfo.m_nBallFallNum ++;
				
				m_sBallInfo.m_rBallSpeedX *= 0.3;
				m_sBallInfo.m_rBallSpeedY *= 0.3;
				m_sBallInfo.m_rBallSpeedZ *= 0.2;
				
				// Only the first bounce decides the rally, in this order: fault, net, landing in
				// the far court, out on the near side, out on the far side, then anything else.
				if( m_sBallInfo.m_nBallFallNum == 1)
				{
					
/////////////1. WInner//////////////////////////////////////////////////
					if ( m_bFaultFlag)
					{
						// A fault loses the rally for the user. The fault mark is shown unless the
						// net mark already is.
						m_sMyInfo.m_bWinFlag = false;
						playSound(Common.SOUND_TYPE.FAIL_SOUND);
						if (!m_pBallNet.isVisible())
							m_pBallFault.setVisible(true);
					}
					else if (m_pBallNet.isVisible())////2. Net
					{
						
						// For a net ball, m_bWinFlag was already set when the ball hit the net; a
						// user win is celebrated.
						if (m_sMyInfo.m_bWinFlag)
						{
							playSound(Common.SOUND_TYPE.GOAL_SOUND);
							m_bGoal = true;
							m_nGoalTime = 0;
						}
						else
							playSound(Common.SOUND_TYPE.FAIL_SOUND);
					}
					//3. OutRule
					///////////////////First//////////////////////////////////
					else if( m_sBallInfo.m_rBallPosY > Common.MIDDLE_LINE && m_sBallInfo.m_rBallPosY < Common.ARENA_TOP_POS_Y
							 && m_sBallInfo.m_rBallPosX > (m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y)))
							 && m_sBallInfo.m_rBallPosX < (m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y)))
					           ){
						// The ball landed in the far court, between the middle line and the far
						// edge and within the sidelines at that depth, so the user wins. The half
						// width narrows with depth, from g_fRepairScaleX*290 at the near baseline
						// down to 0.4 of that at the far one.
						m_sMyInfo.m_bWinFlag= true ;
						playSound(Common.SOUND_TYPE.GOAL_SOUND);
						m_bGoal = true;
						m_nGoalTime = 0;
					}
					//////////////////Second/////////////////////////////////
					else if(m_sBallInfo.m_rBallSpeedY <= 0 && m_sBallInfo.m_rBallPosY < Common.MIDDLE_LINE &&
					        ( m_sBallInfo.m_rBallPosY < Common.ARENA_BOTTOM_POS_Y ||  
					        m_sBallInfo.m_rBallPosX < (m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))) ||
					        m_sBallInfo.m_rBallPosX > (m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y)))  
					        )){
						// The ball is moving toward the user and landed outside the near half.
						// m_bIsAutoHit records who hit it last, so an out shot by the computer
						// scores for the user, and the user's own out shot scores for the
						// computer.
						if(!m_bIsAutoHit)
						{
							m_sMyInfo.m_bWinFlag= false; 
							playSound(Common.SOUND_TYPE.FAIL_SOUND);
						}
						else
						{
							m_sMyInfo.m_bWinFlag= true ;
							playSound(Common.SOUND_TYPE.GOAL_SOUND);
							m_bGoal = true;
							m_nGoalTime = 0;
						}

					}
					////////////////Third////////////////////////////////
					else if(m_sBallInfo.m_rBallSpeedY <= 0 && m_sBallInfo.m_rBallPosY > Common.MIDDLE_LINE &&
					        ( m_sBallInfo.m_rBallPosX < (m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))) ||
					        m_sBallInfo.m_rBallPosX > (m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1-(m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y)))  
					        )){
						// The ball landed beyond the far sidelines with a Y speed that is not
						// positive, so the user wins.
						m_sMyInfo.m_bWinFlag= true ;
						playSound(Common.SOUND_TYPE.GOAL_SOUND);
						m_bGoal = true;
						m_nGoalTime = 0;
					}
					else
					{
						// Every other landing, such as a ball inside the near court, gives the
						// rally to the computer.
						m_sMyInfo.m_bWinFlag= false ;
						playSound(Common.SOUND_TYPE.FAIL_SOUND);
					}
					
					//When ball hit outline.
					if (!m_pBallNet.isVisible())
					{
						//Left Out.
						if( m_sBallInfo.m_rBallPosX < ( m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1- (m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y - Common.ARENA_BOTTOM_POS_Y) ) )
						    || m_sBallInfo.m_rBallPosY > Common.ARENA_TOP_POS_Y 
						    || m_sBallInfo.m_rBallPosY < Common.ARENA_BOTTOM_POS_Y
						    )
						{
							// A landing left of the sideline or past either baseline shows the
							// left out tip just up and left of the ball.
							m_pLeftOut.setVisible(true);		
							m_pLeftOut.setPosition(m_sBallInfo.m_rBallPosX-20*m_fScaleX, m_sBallInfo.m_rBallPosY+10*m_fScaleY);
							m_pLeftOut.setScaleX(m_fScaleX);
							m_pLeftOut.setScaleY(m_fScaleY);
							
						}
						//Right Out.
						else if( m_sBallInfo.m_rBallPosX > ( m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1- (m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y - Common.ARENA_BOTTOM_POS_Y) ) ))
						{
							
							// The right out tip shows just up and right of the ball.
							m_pRightOut.setVisible(true);	
							m_pRightOut.setPosition(m_sBallInfo.m_rBallPosX+20*m_fScaleX, m_sBallInfo.m_rBallPosY+10*m_fScaleY);
							m_pRightOut.setScaleX(m_fScaleX);
							m_pRightOut.setScaleY(m_fScaleY);
							
						}

					}

				}

				// The rally is scored only after more than six bounces and a further 40 ticks, so
				// the landing marks stay visible during that time.
				if( m_sBallInfo.m_nBallFallNum > 6 )
				{
					m_nLastDelayCount++;
					if(m_nLastDelayCount >= 40)
					{
						if (m_sMyInfo.m_bWinFlag)
							m_nUserScore++;
						else
							m_nAutoScore++;
						
						setScore();

						// A round needs 21 points with a two-point lead: 21-19 ends it, 21-20 goes
						// on, and 22-20 ends it.
						if( (m_nAutoScore >= 21 || m_nUserScore >= 21) && Math.abs(m_nAutoScore-m_nUserScore) >= 2)
						{
							if (m_nAutoScore-m_nUserScore > 0)
								m_nAutoLevelScore++;
							else
								m_nUserLevelScore++;
							// A match is the best of three rounds. gameOverState returns before
							// the round is reset, so the ball and players stay where they ended.
							if (m_nAutoLevelScore == 2 || m_nUserLevelScore == 2 )
							{
								gameOverState();
								m_nLastDelayCount=0;
								return;
							}
							setRoundOverState();

						}	
						// Clears the landing marks and sets up the next serve for the rally
						// winner, since initPlayerParam reads m_bWinFlag.
						m_pLeftOut.setVisible(false);	
						m_pRightOut.setVisible(false);	
						m_pBallNet.setVisible(false);	
						m_pBallFault.setVisible(false);	
						initPlayerParam();
						initBallParam();
					}
				}
			}
		}
		
	
			
    // Perspective size: 1 at the near baseline down to 0.2 at the far one, and 0.6 halfway up the
    // court.
    m_sBallInfo.m_rBallSizeRate = 1.0f -0.8f* (m_sBallInfo.m_rBallPosY - Common.ARENA_BOTTOM_POS_Y)/(Common.ARENA_TOP_POS_Y - Common.ARENA_BOTTOM_POS_Y);
	
	
    // The ball is drawn above its ground point by its height, shrunk by the same rate, while the
    // shadow stays on the ground point.
    m_pBallSprite.setPosition(m_sBallInfo.m_rBallPosX, m_sBallInfo.m_rBallPosY + m_sBallInfo.m_rBallPosZ *m_sBallInfo.m_rBallSizeRate);
    m_pBallSprite.setScaleX(m_sBallInfo.m_rBallSizeRate*m_fScaleX);
    m_pBallSprite.setScaleY(m_sBallInfo.m_rBallSizeRate*m_fScaleY);
    
    m_pBallShadow.setPosition(m_sBallInfo.m_rBallPosX, m_sBallInfo.m_rBallPosY);
    m_pBallShadow.setScaleX(m_sBallInfo.m_rBallSizeRate*m_fScaleX);
    m_pBallShadow.setScaleY(m_sBallInfo.m_rBallSizeRate*m_fScaleY);
  
	}

	/**
	 * Launches the ball after a hit by the user (bIsAuto false) or by the computer. It then
	 * predicts where the ball will land, so the other side can walk there.
	 */
	private void updateBallParam(boolean bIsAuto) {
		m_bHitAbleFlag = true;
		
		m_bIsAutoHit = bIsAuto;
		
		// Plays one of two hit sounds, chosen at random.
		if(randBelowInteger(2) == 0 && !m_bSmashState)
			playSound(Common.SOUND_TYPE.HIT1_SOUND);
		else 
		{
			playSound(Common.SOUND_TYPE.HIT2_SOUND);
		}

		if (!bIsAuto)
		{
			  // Turns swipe power into shot power. On a 320-wide screen the swipe is clamped
			  // between the thresholds and mapped linearly into a range that depends on how far
			  // back the user stands. For example, at 480 pixels high the thresholds are 120 and
			  // 192, so a 156-pixel swipe from the back line gives (156-120)/72*3+13 = 14.5.
			  if ( m_fScaleX ==1.0f )
			  {

	                if ( m_sMyInfo.m_rHitPower < m_fWeakSwipeThreshold )
	                    m_sMyInfo.m_rHitPower = m_fWeakSwipeThreshold;
	                if ( m_sMyInfo.m_rHitPower > m_fStrongSwipeThreshold )
	                    m_sMyInfo.m_rHitPower = m_fStrongSwipeThreshold;
	                
	                if ( m_sMyInfo.m_rPlayerPosY <= Common.BOTTOM_SERVICE_COURT_BOTTOM)
	                {
	                    m_sMyInfo.m_rHitPower = ( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 3 + 13;
	
	                    if ( m_sMyInfo.m_rHitPower > 16 ) m_sMyInfo.m_rHitPower = 16; 
	                    if ( m_sMyInfo.m_rHitPower < 13 ) m_sMyInfo.m_rHitPower = 13; 
	                }
	                else if (m_sMyInfo.m_rPlayerPosY < (Common.BOTTOM_SERVICE_COURT_TOP - Common.g_fRepairScaleY*50)){
	                    m_sMyInfo.m_rHitPower = ( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 3 + 12;
	
	                    if ( m_sMyInfo.m_rHitPower > 15 ) m_sMyInfo.m_rHitPower = 15;
	                    if ( m_sMyInfo.m_rHitPower < 12 ) m_sMyInfo.m_rHitPower = 12;
	    
	                }
	                else
	                {
	                    m_sMyInfo.m_rHitPower = (float) (( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 2.5 + 9);
	
	                    if ( m_sMyInfo.m_rHitPower > 12.5f ) m_sMyInfo.m_rHitPower = 12.5f;
	                    if ( m_sMyInfo.m_rHitPower < 9 ) m_sMyInfo.m_rHitPower = 9;

	                }

		        // A serve starts the ball moving and limits the power to between 6 and 12.
		        if (m_sBallInfo.m_bIsServeBall)
		        {
		            m_sBallInfo.m_bBallIsMoving= true;

		            if ( m_sMyInfo.m_rHitPower > 12 ) m_sMyInfo.m_rHitPower = 12;
		            if ( m_sMyInfo.m_rHitPower < 6 )  m_sMyInfo.m_rHitPower = 6;
		        }
		    }
			else
			{


	                // Other screen sizes map the same clamped swipe into higher ranges: 23 to 30
	                // from the back line, 19 to 26 from the middle band and 15 to 19.5 further
	                // forward. Serves are limited to between 12 and 24.
	                if ( m_sMyInfo.m_rHitPower < m_fWeakSwipeThreshold ) 
	                    m_sMyInfo.m_rHitPower = m_fWeakSwipeThreshold;
	                if ( m_sMyInfo.m_rHitPower > m_fStrongSwipeThreshold )
	                    m_sMyInfo.m_rHitPower = m_fStrongSwipeThreshold;
	                
	                if ( m_sMyInfo.m_rPlayerPosY <= Common.BOTTOM_SERVICE_COURT_BOTTOM)
	                {
	                    m_sMyInfo.m_rHitPower = ( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 7 + 23;
	
	                    if ( m_sMyInfo.m_rHitPower > 30 ) m_sMyInfo.m_rHitPower = 30; 
	                    if ( m_sMyInfo.m_rHitPower < 23 ) m_sMyInfo.m_rHitPower = 23; 

	                }
	                else if (m_sMyInfo.m_rPlayerPosY < (Common.BOTTOM_SERVICE_COURT_TOP - Common.g_fRepairScaleY*50)){
	                    m_sMyInfo.m_rHitPower = ( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 7 + 19;
	
	                    if ( m_sMyInfo.m_rHitPower > 26 ) m_sMyInfo.m_rHitPower = 26;
	                    if ( m_sMyInfo.m_rHitPower < 19 ) m_sMyInfo.m_rHitPower = 19;
	     
	                }
	                else
	                {
	                    m_sMyInfo.m_rHitPower = (float) (( m_sMyInfo.m_rHitPower - m_fWeakSwipeThreshold ) /
	                        ( m_fStrongSwipeThreshold - m_fWeakSwipeThreshold ) * 4.5 + 15);
	
	                    if ( m_sMyInfo.m_rHitPower > 19.5f ) m_sMyInfo.m_rHitPower = 19.5f;
	                    if ( m_sMyInfo.m_rHitPower < 15 ) m_sMyInfo.m_rHitPower = 15;
	  
	                }
	                
		        if (m_sBallInfo.m_bIsServeBall)
		        {
		            m_sBallInfo.m_bBallIsMoving= true;
		            if ( m_sMyInfo.m_rHitPower > 24 ) m_sMyInfo.m_rHitPower = 24;
		            if ( m_sMyInfo.m_rHitPower < 12 )  m_sMyInfo.m_rHitPower = 12;
		            
		        }
		    
			}
			// Ground speed is 0.9 of the power along the swipe angle. Vertical speed is twice the
			// power, or 1.6 times it on screens that are not 320 wide.
			if (m_bSmashState)
			{
				m_sBallInfo.m_rBallInitSpeed = (float) (m_sMyInfo.m_rHitPower*0.9);
				m_sBallInfo.m_rBallSpeedX = m_sBallInfo.m_rBallInitSpeed*m_sMyInfo.m_rHitAngleCos;
				m_sBallInfo.m_rBallSpeedY = m_sBallInfo.m_rBallInitSpeed*m_sMyInfo.m_rHitAngleSin;
				m_sBallInfo.m_rBallSpeedZ = m_sMyInfo.m_rHitPower*2;
		        m_rGravityCoe= Common.ACCELERATION_COEFF ;
			}
			else
			{
				m_sBallInfo.m_rBallInitSpeed = (float) (m_sMyInfo.m_rHitPower*0.9);
				m_sBallInfo.m_rBallSpeedX = m_sBallInfo.m_rBallInitSpeed*m_sMyInfo.m_rHitAngleCos;
				m_sBallInfo.m_rBallSpeedY = m_sBallInfo.m_rBallInitSpeed*m_sMyInfo.m_rHitAngleSin;
				m_sBallInfo.m_rBallSpeedZ = m_sMyInfo.m_rHitPower*2;
		        m_rGravityCoe= Common.ACCELERATION_COEFF ;
			}
			if ( m_fScaleX != 1.0f )
			{
				m_sBallInfo.m_rBallSpeedZ = m_sMyInfo.m_rHitPower*1.6f;
		        
			}
			
	        // The serve boost applies once, because the serve flag is cleared after the fault
	        // check below.
	        if (m_sBallInfo.m_bIsServeBall)
	        {
	            // A serve travels 15% further up the court.
	            m_sBallInfo.m_rBallSpeedY *= 1.15f;
	        }

			// The next flight starts from the ball's current height, with the clock reset.
			m_sBallInfo.m_rBallInitZ= m_sBallInfo.m_rBallPosZ;
			m_sBallInfo.m_rFlyingTimerCount = 0;
			// time of flight, used to predict where the ball lands
			float T = m_sBallInfo.m_rBallSpeedZ/(m_rGravityCoe)*2.0f ;
			// Predicted landing: the launch point plus ground speed times T = 2*vz/g, the ticks
			// until the ball falls back to launch height. For example, vz 24 and g 2 give 24
			// ticks.
			m_sEnemyInfo.m_rTargetX= m_sBallInfo.m_rBallSpeedX*T+m_sBallInfo.m_rBallPosX ;
			m_sEnemyInfo.m_rTargetY= m_sBallInfo.m_rBallSpeedY*T + m_sBallInfo.m_rBallPosY;
		
			// A serve whose predicted landing is on the server's own side of the centre is a
			// fault, and the computer then does not move across for it.
			if(m_sBallInfo.m_bIsServeBall && ((m_sMyInfo.m_rPlayerPosX > m_screenSize.width/2 && m_sEnemyInfo.m_rTargetX > m_screenSize.width/2) || 
					   (m_sMyInfo.m_rPlayerPosX < m_screenSize.width/2 && m_sEnemyInfo.m_rTargetX < m_screenSize.width/2))){
				
				m_bFaultFlag = true;
				m_sEnemyInfo.m_rTargetX = m_sEnemyInfo.m_rPlayerPosX;
			}
			m_sBallInfo.m_bIsServeBall = false;
			
			// Keeps the computer's target inside its court: between TOP_SERVICE_COURT_BOTTOM and
			// ARENA_TOP_POS_Y, and within the sidelines at that depth.
			if (m_sEnemyInfo.m_rTargetY < (Common.TOP_SERVICE_COURT_BOTTOM))
				m_sEnemyInfo.m_rTargetY= Common.TOP_SERVICE_COURT_BOTTOM;
			if (m_sEnemyInfo.m_rTargetY > (Common.ARENA_TOP_POS_Y))
				m_sEnemyInfo.m_rTargetY= Common.ARENA_TOP_POS_Y;
			
			if (m_sEnemyInfo.m_rTargetX < (m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1- (m_sEnemyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))))
				m_sEnemyInfo.m_rTargetX= m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1- (m_sEnemyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y));
			if (m_sEnemyInfo.m_rTargetX > (m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1- (m_sEnemyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))))
				m_sEnemyInfo.m_rTargetX= m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1- (m_sEnemyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y));

			
			// The computer moves straight at its target. The stadium picks the EASY, MEDIUM or
			// HARD speed, with separate _PAD values for screens that are not 320 wide.
			float distance = (float) Math.pow( Math.pow(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX,2f) + Math.pow(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY,2f) , 0.5f) ;
			//Level Setting
			if ( m_fScaleX == 1.0f)
			{
				if (Common.g_nSelectedStadium == Common.INTERNATIONAL_STADIUM) {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_EASY*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_EASY*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
				else if (Common.g_nSelectedStadium == Common.GRAND_STADIUM) {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_MEDIUM*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_MEDIUM*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
				else {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_HARD*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_HARD*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
			}
			else{
				if (Common.g_nSelectedStadium == Common.INTERNATIONAL_STADIUM) {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_EASY_PAD*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_EASY_PAD*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
				else if (Common.g_nSelectedStadium == Common.GRAND_STADIUM) {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_MEDIUM_PAD*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_MEDIUM_PAD*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
				else {
					m_sEnemyInfo.m_rPlayerSpeedX = Common.ENEMY_SPEED_HARD_PAD*(m_sEnemyInfo.m_rTargetX-m_sEnemyInfo.m_rPlayerPosX)/distance;
					m_sEnemyInfo.m_rPlayerSpeedY = Common.ENEMY_SPEED_HARD_PAD*(m_sEnemyInfo.m_rTargetY-m_sEnemyInfo.m_rPlayerPosY)/distance;
				}
			}
		
		}
		else{
			// Computer shot: an angle of 45 to 135 degrees and, on a 320-wide screen, a power of 8
			// to 13.99.
			int ang1 = randBelowInteger(91);
			float hitAngle = (float) ((45.0f + ang1)/ 180.0f * Math.PI);
			m_sEnemyInfo.m_rHitAngleSin = (float) Math.sin(hitAngle);
			m_sEnemyInfo.m_rHitAngleCos = (float) Math.cos(hitAngle);
			if ( m_fScaleX == 1.0f)
			{
				m_sEnemyInfo.m_rHitPower = randBelowInteger(600);
				m_sEnemyInfo.m_rHitPower/=100.0f;
				m_sEnemyInfo.m_rHitPower += 8.0f;
				// A computer serve has power 14 and a cross-court angle. From the left it uses 100
				// to 120 degrees with the cosine negated, so 110 degrees gives -0.342, which
				// becomes +0.342 and sends the ball right. From the right it uses 60 to 80
				// degrees, negated, so the ball goes left.
				if (m_sBallInfo.m_bIsServeBall)
				{
					if ( m_sEnemyInfo.m_rHitPower > 14.0f) m_sEnemyInfo.m_rHitPower = 14.0f;
					if ( m_sEnemyInfo.m_rHitPower < 14.0f) m_sEnemyInfo.m_rHitPower = 14.0f;
					if (m_sEnemyInfo.m_rPlayerPosX < m_screenSize.width/2) {
						int ang2 = randBelowInteger(21);
						hitAngle = (float) ((100.0f + ang2)/ 180.0f * Math.PI);
						m_sEnemyInfo.m_rHitAngleSin = (float) Math.sin(hitAngle);
						m_sEnemyInfo.m_rHitAngleCos = (float) Math.cos(hitAngle);
						m_sEnemyInfo.m_rHitAngleCos *=-1;
					}
					else {
						int ang2 = randBelowInteger(21);
						hitAngle = (float) ((60.0f + ang2)/ 180.0f * Math.PI);
						m_sEnemyInfo.m_rHitAngleSin = (float) Math.sin(hitAngle);
						m_sEnemyInfo.m_rHitAngleCos = (float) Math.cos(hitAngle);
						m_sEnemyInfo.m_rHitAngleCos *=-1;					
					}
				}
				
			}
			else
			{
				// Other screens: power 15 to 22.49. A serve is limited to 20.5 to 22.5 with an
				// angle of 45 to 60 degrees, mirrored when the computer stands on the right.
				m_sEnemyInfo.m_rHitPower = randBelowInteger(750);
				m_sEnemyInfo.m_rHitPower/=100.0f;
				m_sEnemyInfo.m_rHitPower += 15.0f;
				if (m_sBallInfo.m_bIsServeBall)
				{
					if ( m_sEnemyInfo.m_rHitPower > 22.5f) m_sEnemyInfo.m_rHitPower = 22.5f;
					if ( m_sEnemyInfo.m_rHitPower < 20.5f) m_sEnemyInfo.m_rHitPower = 20.5f;
					int ang2 = randBelowInteger(16);
					hitAngle = (float) ((45.0f + ang2)/ 180.0f * Math.PI);
					m_sEnemyInfo.m_rHitAngleSin = (float) Math.sin(hitAngle);
					m_sEnemyInfo.m_rHitAngleCos = (float) Math.cos(hitAngle);
					if (m_sEnemyInfo.m_rPlayerPosX > m_screenSize.width/2)
						m_sEnemyInfo.m_rHitAngleCos *=-1;
				}
				
			}
			// The ball comes toward the user, so the Y speed is negated. Ground speed is 0.6 of
			// the power, and vertical speed is 1.5 times it (1.0 on screens that are not 320
			// wide).
			m_sBallInfo.m_rBallInitSpeed = (float) (m_sEnemyInfo.m_rHitPower*0.6);
			m_sBallInfo.m_rBallSpeedX = m_sBallInfo.m_rBallInitSpeed*m_sEnemyInfo.m_rHitAngleCos;
			m_sBallInfo.m_rBallSpeedY = m_sBallInfo.m_rBallInitSpeed*m_sEnemyInfo.m_rHitAngleSin*(-1f);
			m_sBallInfo.m_rBallSpeedZ = (float) (m_sEnemyInfo.m_rHitPower*1.5);
	        m_rGravityCoe= Common.ACCELERATION_COEFF ;
			if ( m_fScaleX != 1.0f )
			{
				m_sBallInfo.m_rBallSpeedZ= m_sEnemyInfo.m_rHitPower*1.0f;
			}
			
	        // A computer serve goes 75% further up the court and sets the ball moving. That also
	        // stops playerAnimate from serving a second time.
	        if (m_sBallInfo.m_bIsServeBall)
	        {
	            m_sBallInfo.m_rBallSpeedY *= 1.75f;
	            m_sBallInfo.m_bIsServeBall = false;
	            m_sBallInfo.m_bBallIsMoving = true;
	        }

			m_sBallInfo.m_rBallInitZ= m_sBallInfo.m_rBallPosZ;
			m_sBallInfo.m_rFlyingTimerCount = 0;
			float T = m_sBallInfo.m_rBallSpeedZ/(m_rGravityCoe)*2.0f ;
			m_sMyInfo.m_rTargetX= m_sBallInfo.m_rBallSpeedX*T+m_sBallInfo.m_rBallPosX ;
			m_sMyInfo.m_rTargetY= m_sBallInfo.m_rBallSpeedY*T + m_sBallInfo.m_rBallPosY;
		
			// Keeps the user's target inside the near court: between ARENA_BOTTOM_POS_Y and
			// BOTTOM_SERVICE_COURT_TOP, and within the sidelines at that depth.
			if (m_sMyInfo.m_rTargetY < (Common.ARENA_BOTTOM_POS_Y))
				m_sMyInfo.m_rTargetY= Common.ARENA_BOTTOM_POS_Y;
			if (m_sMyInfo.m_rTargetY > (Common.BOTTOM_SERVICE_COURT_TOP))
				m_sMyInfo.m_rTargetY= Common.BOTTOM_SERVICE_COURT_TOP;
			
			if (m_sMyInfo.m_rTargetX < (m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1- (m_sMyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))))
				m_sMyInfo.m_rTargetX= m_screenSize.width/2 - Common.g_fRepairScaleX* 290*(1- (m_sMyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y));
			if (m_sMyInfo.m_rTargetX > (m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1- (m_sMyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y))))
				m_sMyInfo.m_rTargetX= m_screenSize.width/2 + Common.g_fRepairScaleX* 290*(1- (m_sMyInfo.m_rTargetY - Common.ARENA_BOTTOM_POS_Y)*0.6f/(Common.ARENA_TOP_POS_Y- Common.ARENA_BOTTOM_POS_Y));


			
			float distance = (float) Math.pow( Math.pow(m_sMyInfo.m_rTargetX-m_sMyInfo.m_rPlayerPosX,2f) + Math.pow(m_sMyInfo.m_rTargetY-m_sMyInfo.m_rPlayerPosY,2f) , 0.5f) ;
			// The user's racket then walks by itself toward the predicted landing at
			// PLAYER_SPEED_EASY.
			m_sMyInfo.m_rPlayerSpeedX = Common.PLAYER_SPEED_EASY*(m_sMyInfo.m_rTargetX-m_sMyInfo.m_rPlayerPosX)/distance;
			m_sMyInfo.m_rPlayerSpeedY = Common.PLAYER_SPEED_EASY*(m_sMyInfo.m_rTargetY-m_sMyInfo.m_rPlayerPosY)/distance;
			
		}
		
	}


	/**
	 * Moves both rackets toward their targets, runs their swings and hit tests, triggers a
	 * computer serve when the computer holds serve, and rescales each racket for its depth.
	 */
	public void playerAnimate() {
		if(m_bMatchOver) return;
			if (m_sMyInfo.m_rTargetX != m_sMyInfo.m_rPlayerPosX || m_sMyInfo.m_rTargetY != m_sMyInfo.m_rPlayerPosY)
			{
				// Each axis steps by its speed but snaps to the target when the step would reach
				// or pass it. Starting at 100 with speed 7 and target 110, the next ticks give 107
				// and then 110.
				if (m_sMyInfo.m_rPlayerSpeedX >= 0 && m_sMyInfo.m_rPlayerPosX + m_sMyInfo.m_rPlayerSpeedX >= m_sMyInfo.m_rTargetX)
					m_sMyInfo.m_rPlayerPosX = m_sMyInfo.m_rTargetX;
				else if (m_sMyInfo.m_rPlayerSpeedX < 0 && m_sMyInfo.m_rPlayerPosX + m_sMyInfo.m_rPlayerSpeedX <= m_sMyInfo.m_rTargetX)
					m_sMyInfo.m_rPlayerPosX = m_sMyInfo.m_rTargetX;
				else
					m_sMyInfo.m_rPlayerPosX += m_sMyInfo.m_rPlayerSpeedX;
				if (m_sMyInfo.m_rPlayerSpeedY >= 0 && m_sMyInfo.m_rPlayerPosY + m_sMyInfo.m_rPlayerSpeedY >= m_sMyInfo.m_rTargetY)
					m_sMyInfo.m_rPlayerPosY = m_sMyInfo.m_rTargetY;
				else if (m_sMyInfo.m_rPlayerSpeedY < 0 && m_sMyInfo.m_rPlayerPosY + m_sMyInfo.m_rPlayerSpeedY <= m_sMyInfo.m_rTargetY)
					m_sMyInfo.m_rPlayerPosY = m_sMyInfo.m_rTargetY;
				else
					m_sMyInfo.m_rPlayerPosY += m_sMyInfo.m_rPlayerSpeedY;
				
			}
			
			// A swing plays only once the racket stands on its target, one frame per tick.
			if(m_sMyInfo.m_playerState == Common.PLAYER_STATE.PLAYER_HIT && m_sMyInfo.m_rPlayerPosX == m_sMyInfo.m_rTargetX && m_sMyInfo.m_rPlayerPosY == m_sMyInfo.m_rTargetY)
			{
				// DO hit player
				switch (m_sMyInfo.m_nHitDirect )
				{
					case -1:
						m_pBadminTool.setTexture(m_arrMyImageLeft.get(m_sMyInfo.m_nPlayerAnimateIdx));
						break;
					case 0:
						m_pBadminTool.setTexture(m_arrMyImageStraight.get(m_sMyInfo.m_nPlayerAnimateIdx));
						break;
					case 1:
						m_pBadminTool.setTexture(m_arrMyImageRight.get(m_sMyInfo.m_nPlayerAnimateIdx));
						break;
					default:
						break;
				 }

				m_sMyInfo.m_nPlayerAnimateIdx ++;
				
				//HITTING TEST
				CCRect bodyRect,ballRect;
				
				// The hit box is about half the racket texture's size, in a y-down space made by
				// subtracting y from 480 scaled. The ball point is flipped the same way, so the
				// two can be compared.
				bodyRect = CCRect.make(m_pBadminTool.getPositionX() - m_pBadminTool.getTexture().getWidth() *m_pBadminTool.getScaleX()*0.5f/2,
						                m_fScaleY*480 - m_pBadminTool.getPositionY() - m_pBadminTool.getTexture().getHeight() *m_pBadminTool.getScaleX()/2,
				                         m_pBadminTool.getTexture().getWidth() *m_pBadminTool.getScaleX()/2, 
						                 m_pBadminTool.getTexture().getHeight()*m_pBadminTool.getScaleY()/2);
				
				ballRect = CCRect.make(m_pBallSprite.getPositionX(), m_fScaleY*480 -  m_pBallSprite.getPositionY(), 0, 0);

				if( bodyRect.contains(ballRect.origin.x, ballRect.origin.y)) {
					
					// The user returns the ball only when its Y speed is zero or negative, that
					// is, when it is not moving away from the user.
					if(m_sBallInfo.m_rBallSpeedY<=0) {
						updateBallParam(false);
					}
				}
				// After RAKET_IMAGE_NUM frames the swing ends and the racket goes back to moving.
				if(m_sMyInfo.m_nPlayerAnimateIdx >= Common.RAKET_IMAGE_NUM) {
					m_sMyInfo.m_nPlayerAnimateIdx = 0;
					m_sMyInfo.m_playerState = Common.PLAYER_STATE.PLAYER_MOVE;
				}
				
				
			}
			// Racket size runs from 1 at the near baseline down to 0.4 at the far one.
			m_sMyInfo.m_rPlayerSizeRate = 1.0f -(0.6f* (m_sMyInfo.m_rPlayerPosY - Common.ARENA_BOTTOM_POS_Y)/(Common.ARENA_TOP_POS_Y - Common.ARENA_BOTTOM_POS_Y));
			
			m_pBadminTool.setPosition(m_sMyInfo.m_rPlayerPosX,m_sMyInfo.m_rPlayerPosY);
			m_pBadminTool.setScaleX(m_sMyInfo.m_rPlayerSizeRate*m_fScaleX);
			m_pBadminTool.setScaleY(m_sMyInfo.m_rPlayerSizeRate*m_fScaleY);

			//Enemy
			if (m_sEnemyInfo.m_rTargetX != m_sEnemyInfo.m_rPlayerPosX || m_sEnemyInfo.m_rTargetY != m_sEnemyInfo.m_rPlayerPosY)
			{
				// The computer steps by its speed times the size rate from the last tick, so it
				// covers ground more slowly deep in its court. At a rate of 0.5, a speed of 8
				// moves it 4.
				if (m_sEnemyInfo.m_rPlayerSpeedX >= 0 && m_sEnemyInfo.m_rPlayerPosX + m_sEnemyInfo.m_rPlayerSpeedX >= m_sEnemyInfo.m_rTargetX)
					m_sEnemyInfo.m_rPlayerPosX = m_sEnemyInfo.m_rTargetX;
				else if (m_sEnemyInfo.m_rPlayerSpeedX < 0 && m_sEnemyInfo.m_rPlayerPosX + m_sEnemyInfo.m_rPlayerSpeedX <= m_sEnemyInfo.m_rTargetX)
					m_sEnemyInfo.m_rPlayerPosX = m_sEnemyInfo.m_rTargetX;
				else
					m_sEnemyInfo.m_rPlayerPosX += m_sEnemyInfo.m_rPlayerSpeedX*m_sEnemyInfo.m_rPlayerSizeRate;
				if (m_sEnemyInfo.m_rPlayerSpeedY >= 0 && m_sEnemyInfo.m_rPlayerPosY + m_sEnemyInfo.m_rPlayerSpeedY >= m_sEnemyInfo.m_rTargetY)
					m_sEnemyInfo.m_rPlayerPosY = m_sEnemyInfo.m_rTargetY;
				else if (m_sEnemyInfo.m_rPlayerSpeedY < 0 && m_sEnemyInfo.m_rPlayerPosY + m_sEnemyInfo.m_rPlayerSpeedY <= m_sEnemyInfo.m_rTargetY)
					m_sEnemyInfo.m_rPlayerPosY = m_sEnemyInfo.m_rTargetY;
				else
					m_sEnemyInfo.m_rPlayerPosY += m_sEnemyInfo.m_rPlayerSpeedY*m_sEnemyInfo.m_rPlayerSizeRate;
			}
			// When the computer holds serve and the ball is not moving, it serves after 50 ticks.
			if (!m_sMyInfo.m_bWinFlag && !m_sBallInfo.m_bBallIsMoving)
			{
				m_nFirstHitDelayCount++;
				if (m_nFirstHitDelayCount >=50)
				{
					m_sEnemyInfo.m_playerState = Common.PLAYER_STATE.PLAYER_HIT;
					updateBallParam(true);
				}
			}
			
			// The computer hits only a ball that is moving away from the user and has not yet
			// bounced.
			if(m_sEnemyInfo.m_playerState == Common.PLAYER_STATE.PLAYER_HIT && m_sEnemyInfo.m_rPlayerPosX == m_sEnemyInfo.m_rTargetX && m_sEnemyInfo.m_rPlayerPosY == m_sEnemyInfo.m_rTargetY)
			{
				// DO hit player
				switch (m_sEnemyInfo.m_nHitDirect )
				{
					case -1:
						m_pAutoBadminTool.setTexture(m_arrEnemyImageLeft.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
						break;
					case 0:
						m_pAutoBadminTool.setTexture(m_arrEnemyImageStraight.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
						break;
					case 1:
						m_pAutoBadminTool.setTexture(m_arrEnemyImageRight.get(m_sEnemyInfo.m_nPlayerAnimateIdx));
						break;
					default:
						break;
				 }

				m_sEnemyInfo.m_nPlayerAnimateIdx ++;
				
				//HITTING TEST
				CCRect bodyRect,ballRect;
				
				bodyRect = CCRect.make(m_pAutoBadminTool.getPositionX() - m_pAutoBadminTool.getTexture().getWidth() *m_pAutoBadminTool.getScaleX()/2,
								        m_fScaleY*480 -  m_pAutoBadminTool.getPositionY() -  m_pAutoBadminTool.getTexture().getHeight() *m_pAutoBadminTool.getScaleX()/2,
						                         m_pAutoBadminTool.getTexture().getWidth() *m_pAutoBadminTool.getScaleX()/2, 
										         m_pAutoBadminTool.getTexture().getHeight()*m_pAutoBadminTool.getScaleY()/2);
				ballRect = CCRect.make(m_pBallSprite.getPositionX(), m_fScaleY*480 -  m_pBallSprite.getPositionY(), 0, 0);

				if( bodyRect.contains(ballRect.origin.x, ballRect.origin.y)) {
					
					if(m_sBallInfo.m_rBallSpeedY>0 && m_sBallInfo.m_nBallFallNum == 0) {
						updateBallParam(true);
					}
				}
				
				if( m_sEnemyInfo.m_nPlayerAnimateIdx>=Common.RAKET_IMAGE_NUM ){
					m_sEnemyInfo.m_nPlayerAnimateIdx = 0;
					m_sEnemyInfo.m_playerState = Common.PLAYER_STATE.PLAYER_MOVE;
				}
			
			}


			m_sEnemyInfo.m_rPlayerSizeRate = 1.0f -(0.6f* (m_sEnemyInfo.m_rPlayerPosY - Common.ARENA_BOTTOM_POS_Y)/(Common.ARENA_TOP_POS_Y - Common.ARENA_BOTTOM_POS_Y));


			m_pAutoBadminTool.setPosition(m_sEnemyInfo.m_rPlayerPosX,m_sEnemyInfo.m_rPlayerPosY);
			m_pAutoBadminTool.setScaleX(m_sEnemyInfo.m_rPlayerSizeRate*m_fScaleX);
			m_pAutoBadminTool.setScaleY(m_sEnemyInfo.m_rPlayerSizeRate*m_fScaleY);
			
		
	}

	private boolean isTouchSmashImage(CCPoint t) { 
		return false;
	}
	/**
	 * Sets m_nGameScore by stadium: 2500, 4000 or 6000.
	 */
	private void sendScoreToGameCenter() {

		if (Common.g_nSelectedStadium == Common.INTERNATIONAL_STADIUM) 
			m_nGameScore = 2500;
		else if (Common.g_nSelectedStadium == Common.GRAND_STADIUM) 
			m_nGameScore = 4000;
		else if (Common.g_nSelectedStadium == Common.SUPER_STADIUM) 
			m_nGameScore = 6000;
	}
	
	/**
	 * Saves the scores and releases this match's looping crowd player before the layer leaves the
	 * scene.
	 */
	public void onExit() {
		saveScoreInformation();
		if(m_pCrowdPlayer != null)
		{
			m_pCrowdPlayer.release();
			// The shared reference is cleared only while it still names the player that was just
			// released.
			if(m_pMusicPlayer == m_pCrowdPlayer) m_pMusicPlayer = null;
		}
		
		// Empties and drops the six frame lists held by this layer.
		if(m_arrMyImageLeft != null) {
			m_arrMyImageLeft.removeAll(m_arrMyImageLeft);
			m_arrMyImageLeft = null;

		}
		if(m_arrMyImageRight != null) {
			m_arrMyImageRight.removeAll(m_arrMyImageRight);
			m_arrMyImageRight = null;

		}
		if(m_arrMyImageStraight != null) {
			m_arrMyImageStraight.removeAll(m_arrMyImageStraight);
			m_arrMyImageStraight = null;

		}
		
		if(m_arrEnemyImageLeft != null) {
			m_arrEnemyImageLeft.removeAll(m_arrEnemyImageLeft);
			m_arrEnemyImageLeft = null;

		}
		if(m_arrEnemyImageRight != null) {
			m_arrEnemyImageRight.removeAll(m_arrEnemyImageRight);
			m_arrEnemyImageRight = null;

		}
		if(m_arrEnemyImageStraight != null) {
			m_arrEnemyImageStraight.removeAll(m_arrEnemyImageStraight);
			m_arrEnemyImageStraight = null;
		}
		// The base class exit runs last.
		super.onExit();
	}
}
