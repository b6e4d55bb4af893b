/*
 * Builds the results screen: a scaled background and board, a back button, and one row of PLAYER
 * and COMPUTER names with their scores for each stored game. The constructor runs everything in
 * order. It shows the banner and starts looping music when sound is on. It then resets the shared
 * Common.g_gameResult entries, which loadScoreInformation fills from SharedPreferences and
 * showScoreInformation turns into labels. saveScoreInformation writes the same keys, and the
 * navigation methods replace the scene with a half-second slide transition.
 */
package com.caldario.SuperBadminton;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCSize;

public class ScoreScene extends Layer {
	/**
	 * Rows read from the stored "Count" value; every load and label loop runs this many times, so
	 * it must not exceed Common.PLAYER_NUM, the size of the label arrays and of g_gameResult's
	 * reset loop.
	 */
	int		m_nPlayCount;
	
	MediaPlayer			m_pMusicPlayer;	

	Label []m_userScoreLabel	= new Label[Common.PLAYER_NUM];				
	Label []m_autoScoreLabel	= new Label[Common.PLAYER_NUM];				
    Label []m_userNameLabel		= new Label[Common.PLAYER_NUM];                 			//명칭
    Label []m_autoNameLabel		= new Label[Common.PLAYER_NUM];                           

	CCSize		m_screenSize;										//화면크기

	/**
	 * Multipliers from design coordinates to the screen, used for every sprite scale and position
	 * here; a 480x800 screen gives 1.5 and about 1.667.
	 */
	float		m_fScaleX;
	float		m_fScaleY;

    float		m_fRepairScaleX;
    float		m_fRepairScaleY;
	
    public ScoreScene(){
    	
    	G.g_Activity.showBanner();
    	SuperBadminton.m_Val_Ad=0x01;
    	
    	loadMusic();    	
    	
    	//초기화										
    	for(int i = 0 ; i < Common.PLAYER_NUM ; i++){
    		// Fresh result objects must exist before loadScoreInformation writes score1 and score2
    		// into them; all PLAYER_NUM slots are replaced, dropping any results held in memory.
    		Common.g_gameResult[i] = new Common.GAME_RESULT_SCORE_INFO();
    	}
    	    	
    	m_screenSize = Director.sharedDirector().winSize();
    	
    	// scale relative to the 320x480 design resolution
    	m_fScaleX  = m_screenSize.width/320.0f;
    	m_fScaleY  = m_screenSize.height/480.0f;
    	
    	m_fRepairScaleX = m_fScaleX*0.41666666f;
		m_fRepairScaleY = m_fScaleY*0.46875f;
    	
		// score background scene image
		Sprite score_bgSprite = Sprite.sprite("score/score_bg.png");
		score_bgSprite.setScaleX(m_fScaleX);
		score_bgSprite.setScaleY(m_fScaleY);
		score_bgSprite.setPosition(m_screenSize.width/2, m_screenSize.height/2 - 20*m_fScaleY);
		addChild(score_bgSprite, 0);
		
		//전적창
		Sprite score_boardSprite = Sprite.sprite("score/score_scene_board.png");
		score_boardSprite.setScaleX(m_fScaleX);
		score_boardSprite.setScaleY(m_fScaleY);
		score_boardSprite.setPosition(m_screenSize.width/2, m_screenSize.height/2 - 20*m_fScaleY);
		addChild(score_boardSprite, 1);

		loadButtons();
		loadScoreInformation();
		showScoreInformation();
	}
	//소리재생정지
	public void onExit(){
		// Stops and releases the scene's music when the scene leaves the stage.
		m_pMusicPlayer.stop();	
		m_pMusicPlayer.release();
		super.onExit();
	}	
	//음악적재
	private void loadMusic(){
		// Published as G.g_BgMusic so the activity's interstitial callbacks can pause it while an
		// ad is on screen and start it afterwards. With sound off the player is still created but
		// not started, and onExit still stops and releases it.
		m_pMusicPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.music_2);	
		G.g_BgMusic = m_pMusicPlayer;
		if( Common.g_bSoundState == true){
			m_pMusicPlayer.setLooping(true);
			m_pMusicPlayer.start();
		}	
	}
	//단추적재
	private void loadButtons() {
		
		float hRepairY = 450;
		
		MenuItemImage backButton = MenuItemImage.item("select/back_bt_0.png", "select/back_bt_1.png", this, "goBack" );			
		backButton.setScaleX(m_fScaleX);
		backButton.setScaleY(m_fScaleY);					
		// Design y 450 in the horizontal centre; because the menu's origin is moved to (0,0)
		// below, this is a screen position, e.g. 750 on an 800-high screen with scale 1.667.
		backButton.setPosition(m_screenSize.width/2,hRepairY*m_fScaleY);
			
		Menu menu = Menu.menu(backButton);
		menu.setPosition(0, 0);			
		addChild(menu, 2);
	
	}	
	//경기정보적재
	private void loadScoreInformation(){
		SharedPreferences pref= Director.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(Common.PLAY_NUM_XML_NAME, Activity.MODE_PRIVATE);
		
		// Defaults to 0 when nothing was saved, in which case no rows are loaded and no labels are
		// created.
		m_nPlayCount = pref.getInt("Count", 0);
		
		//<게임경기 결과점수자료 적재>
		for(int i = 0 ; i <  m_nPlayCount ; i++){
			String hKey;
			// Keys carry the game index, e.g. SCORE_USER0 and SCORE_AUTO0 for the first game;
			// missing keys read as 0.
			hKey = String.format("SCORE_USER%d",i);
			Common.g_gameResult[i].score1 = pref.getInt(hKey, 0);
			
			hKey= String.format("SCORE_AUTO%d",i);
			Common.g_gameResult[i].score2 = pref.getInt(hKey, 0);
		}
		
	}
	//전적정보현시
	private void showScoreInformation(){
		float hRepairX = 70;
		float hRepairY = 360;
		float hRepairAutoScoreX = 210;
		float hRepairSpaceY = 25;
		
		for(int i=0;i<m_nPlayCount;i++){//이름표
			m_userNameLabel[i] = Label.label("PLAYER", "Arial", 15*m_fScaleX);	
			m_autoNameLabel[i] = Label.label("COMPUTER", "Arial", 15*m_fScaleX);	
			
			// Row i's y is (360 - 25*i - 20) design units, so rows step down by 25: with scale 1,
			// row 0 sits at 340 and row 2 at 290. Columns are x=70 for PLAYER, 130 for its score,
			// 210 for COMPUTER and 270 for its score.
			m_userNameLabel[i].setPosition(hRepairX*m_fScaleX, (hRepairY  - i*hRepairSpaceY)*m_fScaleY - 20*m_fScaleY);
			m_autoNameLabel[i].setPosition(hRepairAutoScoreX*m_fScaleX, (hRepairY  - i*hRepairSpaceY)*m_fScaleY - 20*m_fScaleY);

			m_autoNameLabel[i].setColor(new CCColor3B(255,255,0));
			m_userNameLabel[i].setColor(new CCColor3B(255,255,0));
			addChild(m_userNameLabel[i], 3);
			addChild(m_autoNameLabel[i], 3);	
			
			//점수공간
			String hCont;
			hCont = String.format("%d", Common.g_gameResult[i].score1);			
			m_userScoreLabel[i] = Label.label(hCont, "Arial", 15*m_fScaleX);				
			hCont = String.format("%d", Common.g_gameResult[i].score2);			
			m_autoScoreLabel[i] = Label.label(hCont, "Arial", 15*m_fScaleX);	
			
			m_userScoreLabel[i].setPosition(130*m_fScaleX, (hRepairY  - i*hRepairSpaceY)*m_fScaleY - 20*m_fScaleY);
			m_autoScoreLabel[i].setPosition(270*m_fScaleX, (hRepairY  - i*hRepairSpaceY)*m_fScaleY - 20*m_fScaleY);//설정위치
			addChild(m_userScoreLabel[i], 3);
			addChild(m_autoScoreLabel[i], 3);	
			
		}	
	}
	
	/**
	 * Uses Common.g_nPlayCount rather than m_nPlayCount for both the stored count and the loop;
	 * commit() writes synchronously before returning.
	 */
	public void saveScoreInformation(){
		SharedPreferences.Editor e;
		SharedPreferences pref= Director.sharedDirector().getActivity().getApplicationContext().getSharedPreferences(Common.PLAY_NUM_XML_NAME, Activity.MODE_PRIVATE);	
		
		e = pref.edit();
		
		//경기횟수보관
		e.putInt("Count", Common.g_nPlayCount); 
		
		//점수보관
		for(int i = 0 ; i < Common.g_nPlayCount ; i++){
			String hKey;
			hKey = String.format("SCORE_USER%d",i);
			e.putInt(hKey,Common.g_gameResult[i].score1); 
			hKey = String.format("SCORE_AUTO%d",i);						
			e.putInt(hKey, Common.g_gameResult[i].score2); 			
		}	
		e.commit();
	}	
	//다시출발
	public void replay(){
		G.g_Activity.showInterstitialAd();
		
		// Loading Scene
        Scene s = Scene.node();
        LoadingScene layer = new LoadingScene();		
        // add layer as a child to scene
        s.addChild(layer, 0);

        // run
        Director.sharedDirector().replaceScene(new SlideInLTransition(0.5f, s));	
	}	
	//뒤로가기
	public void goBack(){
		// The track is paused here, and onExit releases it when the transition removes this layer.
		m_pMusicPlayer.pause();		
	    //<메인메뉴로>
	    Scene s = Scene.node();
	    // Unlike mainMenu, this path requests no interstitial and adds the menu layer at z-order
	    // 1.
	    HelloWorld layer = new HelloWorld();		
	    s.addChild( layer, 1 );		
	    Director.sharedDirector().replaceScene(new SlideInLTransition(0.5f, s));		
	}
	//메뉴이동
	public void mainMenu(){
	    G.g_Activity.showInterstitialAd();
		
		//<메인메뉴로>
	    Scene s = Scene.node();
	    HelloWorld layer = new HelloWorld();
	    s.addChild( layer, 0 );
	    Director.sharedDirector().replaceScene(new SlideInLTransition(0.5f, s));
	}	
}
