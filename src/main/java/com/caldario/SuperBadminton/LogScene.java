/*
 * Builds the animated title screen. The constructor computes screen scale factors, publishes them
 * to Common, starts the looping background music, and lays out the background and a zero-scaled
 * title. A timeEvent scheduled every 0.1 s then drives an intro by tick count: it creates the
 * racket and bird sprites, builds the menu, and slides or grows the buttons in one after another.
 * The menu callbacks replace the scene with the play menu, score or help screen, or flip the
 * shared sound flag together with the music player and the toggle's image.
 */
package com.caldario.SuperBadminton;

import android.media.MediaPlayer;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.types.CCSize;

public class LogScene extends Layer{

	Menu m_mainMenu;
	MenuItemImage m_playBt;
	MenuItemImage m_scoreBt;
	MenuItemImage m_helpBt;
	/**
	 * Static, so each new LogScene overwrites it, and setSoundState works on whichever toggle the
	 * latest screen created.
	 */
	public static MenuItemToggle m_soundBt;
	
	public static MediaPlayer m_pMusicPlayer;
	Sprite m_titleLabel;
	Sprite m_badminToolSprite;
	Sprite m_birdSprite;
	
	CCSize 		m_screenSize;
	float 		m_fScaleX;
	float 		m_fScaleY;
	float		m_fRepairScaleX;
	float		m_fRepairScaleY;
	
	/**
	 * Counts the 0.1 s ticks of timeEvent; each intro step is keyed to one exact value of it.
	 */
	int 		m_nDelayTime;
	
	public LogScene() {
		SuperBadminton.m_Val_Ad = 0;
		G.g_Activity.showBanner();
		loadMusic();
		
		m_nDelayTime		= 0;
		m_screenSize 		= Director.sharedDirector().winSize();
		// The scales map a 320 x 480 design layout to the real window, and every position below is
		// a design coordinate times these. For a 480 x 800 window, m_fScaleX = 1.5 and m_fScaleY ≈
		// 1.667.
		m_fScaleX 			= m_screenSize.width/320.0f;
		m_fScaleY			= m_screenSize.height/480.0f;
		// With those numbers the repair scales come to 1.5 * 200/480 = 0.625 and 1.667 * 225/480 ≈
		// 0.781.
		m_fRepairScaleX		= m_fScaleX * 200.0f/480.0f;
		m_fRepairScaleY		= m_fScaleY * 225.0f/480.0f;
		
		Common.g_fScaleX 		= m_fScaleX;
		Common.g_fScaleY 		= m_fScaleY;
		Common.g_fRepairScaleX	= m_fRepairScaleX;
		Common.g_fRepairScaleY	= m_fRepairScaleY;
		
		// Runs after the four Common fields are set, so anything it derives from them sees this
		// window's values.
		Common.updateValue();
		
		Sprite bgSprite = Sprite.sprite("title/log_bg.png");
		bgSprite.setScaleX(m_fScaleX);
		bgSprite.setScaleY(m_fScaleY);
		bgSprite.setPosition(m_screenSize.width/2, m_screenSize.height/2);
		this.addChild(bgSprite, 0);
		
		m_titleLabel = Sprite.sprite("title/badmin_title_label.png");
		// Starts invisible at scale 0; timeEvent pops it up at tick 3.
		m_titleLabel.setScaleX(0);
		m_titleLabel.setScaleY(0);
		m_titleLabel.setPosition(m_screenSize.width/2, m_fScaleY * 240);
		addChild(m_titleLabel, 4);
		
		// Ticks every 0.1 s until tick 40, when timeEvent unschedules itself.
		schedule("timeEvent", 0.1f);
	}
	
	private void loadMusic(){		
		// Every construction creates a new player and overwrites both shared references. It loops
		// whether it starts here or later from the sound toggle.
		G.g_BgMusic 	= m_pMusicPlayer 	= MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.log_music);
		m_pMusicPlayer.setLooping(true);
		if(Common.g_bSoundState){
			m_pMusicPlayer.start();
		}
	}
	
	/**
	 * Runs the intro as a timeline. Tick 3 (about 0.3 s) pops the title to twice its size and
	 * back, and tick 20 brings in the racket and bird. Tick 25 builds the menu and starts the idle
	 * loops, and ticks 25, 30, 35 and 40 release the four buttons 0.5 s apart.
	 */
	public void timeEvent(float dt){
		m_nDelayTime++;
		
		if(m_nDelayTime == 3){
			// ScaleTo with one value sets both axes to m_fScaleX, so the title ends at the
			// horizontal scale on both axes.
			ScaleTo titleScale_1 = ScaleTo.action(0.3f, m_fScaleX * 2);
			ScaleTo titleScale_2 = ScaleTo.action(0.3f, m_fScaleX);
			m_titleLabel.runAction(Sequence.actions(titleScale_1, titleScale_2));
		}
		if(m_nDelayTime == 20){
			m_badminToolSprite = Sprite.sprite("title/03.png");
			m_badminToolSprite.setScaleX(0);
			m_badminToolSprite.setScaleY(0);
			m_badminToolSprite.setPosition(m_fScaleX * 115, m_fScaleY * 90);
			this.addChild(m_badminToolSprite, 1);
			ScaleTo badminToolScale = ScaleTo.action(1, m_fScaleX);
			m_badminToolSprite.runAction(badminToolScale);		
			
			m_birdSprite = Sprite.sprite("title/001.png");
			m_birdSprite.setScaleX(m_fScaleX * 1.3f);
			m_birdSprite.setScaleY(m_fScaleY * 1.3f);
			// x = 420 design units lies beyond the 320-wide layout, so the bird starts off the
			// right edge and flies in to (240, 390).
			m_birdSprite.setPosition(m_fScaleX * 420, m_fScaleY * 460);
			this.addChild(m_birdSprite, 2);
			
			MoveTo birdAct_1 = MoveTo.action(0.2f, m_fScaleX * 240, m_fScaleY * 390);
			MoveTo birdAct_2 = MoveTo.action(0.2f, m_fScaleX * 240, m_fScaleY * 390);
			ScaleTo birdScale = ScaleTo.action(0.3f, m_fScaleX);
			m_birdSprite.runAction(Sequence.actions(birdAct_1, birdAct_2, birdScale));
		}
		if(m_nDelayTime == 25){
			// Must run before actionButton(0), which animates m_playBt; the buttons are not
			// created until this call.
			loadButtons();
			
			MoveTo birdAct_1 = MoveTo.action(1.0f, m_fScaleX * 240, m_fScaleY * 430);
			MoveTo birdAct_2 = MoveTo.action(1.0f, m_fScaleX * 240, m_fScaleY * 415);
			// Both loops bob forever between two heights: the bird between y 430 and 415, the
			// racket between 70 and 90.
			m_birdSprite.runAction(RepeatForever.action(Sequence.actions(birdAct_1, birdAct_2)));
			
			MoveTo badminAct_1 = MoveTo.action(1.0f, m_fScaleX * 115, m_fScaleY * 70);
			MoveTo badminAct_2 = MoveTo.action(1.0f, m_fScaleX * 115, m_fScaleY * 90);
			m_badminToolSprite.runAction(RepeatForever.action(Sequence.actions(badminAct_1, badminAct_2)));
			
			MoveTo titleAct = MoveTo.action(1.0f, m_screenSize.width/2, m_fScaleY * 340);
			m_titleLabel.runAction(titleAct);
			
			actionButton(0);
		}
		if(m_nDelayTime == 30){
			actionButton(1);
		}
		if(m_nDelayTime == 35){
			actionButton(2);
		}
		if(m_nDelayTime == 40){
			actionButton(3);
			// Stops the counter so no step runs twice.
			unschedule("timeEvent");
		}
		
	}
	
	private void loadButtons(){
		// Buttons start at x = 380 + 100 = 480 design units, off the right edge, and actionButton
		// slides them to 240. Start y is 240 - 20 = 220 for play, 150 for score and 85 for help;
		// actionButton's targets are 220, 150 and 80.
		float fBt_start_x	= m_fScaleX * 380;
		float fBt_start_y	= m_screenSize.height/2 - 20 * m_fScaleY;
		float fBt_height	= m_fScaleY * 70;
		
		m_playBt = MenuItemImage.item("menu/Start_bt_0.png", "menu/Start_bt_1.png", this, "gamePlay");
		m_playBt.setScaleX(m_fScaleX);m_playBt.setScaleY(m_fScaleY);
		m_playBt.setPosition(m_fScaleX * 100 + fBt_start_x, fBt_start_y);
		
		m_scoreBt = MenuItemImage.item("menu/Score_bt_0.png", "menu/Score_bt_1.png", this, "showScore");
		m_scoreBt.setScaleX(m_fScaleX);m_scoreBt.setScaleY(m_fScaleY);
		m_scoreBt.setPosition(m_fScaleX * 100 + fBt_start_x, fBt_start_y - fBt_height);
		
		m_helpBt = MenuItemImage.item("help/help_bt_01.png", "help/help_bt_02.png", this, "goHelp");
		m_helpBt.setScaleX(m_fScaleX);m_helpBt.setScaleY(m_fScaleY);
		m_helpBt.setPosition(m_fScaleX * 100 + fBt_start_x, fBt_start_y - fBt_height * 2 + m_fScaleY * 5);
		
		m_soundBt = MenuItemToggle.item(this, "setSoundState",
										MenuItemImage.item("menu/Sound_on.png", "menu/Sound_on.png"),
										MenuItemImage.item("menu/Sound_off.png", "menu/Sound_off.png"));
		m_soundBt.setScaleX(0);m_soundBt.setScaleY(0);
		m_soundBt.setPosition(m_fScaleX * 30, m_fScaleY * 430);
		// Index 0 shows the sound-on image and 1 the sound-off image, matching the shared flag;
		// setSoundState keeps them in step.
		if(Common.g_bSoundState){
			m_soundBt.setSelectedIndex(0);
		}else{
			m_soundBt.setSelectedIndex(1);
		}
		
		m_mainMenu = Menu.menu(m_playBt, m_scoreBt, m_helpBt, m_soundBt);
		m_mainMenu.setPosition(0, 0);
		addChild(m_mainMenu, 1);
	}
	
	private void actionButton(int buttonIndex){
		if(0 == buttonIndex){
			// Each button swings left to 200, overshoots right to 260 and settles at 240 over 0.9
			// s, staying at its own row's y.
			MoveTo playB_1 = MoveTo.action(0.3f, m_fScaleX * 200, m_fScaleY * 220);
			MoveTo playB_2 = MoveTo.action(0.3f, m_fScaleX * 260, m_fScaleY * 220);
			MoveTo playB_3 = MoveTo.action(0.2f, m_fScaleX * 250, m_fScaleY * 220);
			MoveTo playB_4 = MoveTo.action(0.1f, m_fScaleX * 240, m_fScaleY * 220);
			m_playBt.runAction(Sequence.actions(playB_1, playB_2, playB_3, playB_4) );
		}
		else if(1 == buttonIndex){	
			MoveTo scoreB_1 = MoveTo.action(0.3f, m_fScaleX * 200, m_fScaleY * 150);
			MoveTo scoreB_2 = MoveTo.action(0.3f, m_fScaleX * 260, m_fScaleY * 150);
			MoveTo scoreB_3 = MoveTo.action(0.2f, m_fScaleX * 250, m_fScaleY * 150);
			MoveTo scoreB_4 = MoveTo.action(0.1f, m_fScaleX * 240, m_fScaleY * 150);
			m_scoreBt.runAction(Sequence.actions(scoreB_1, scoreB_2, scoreB_3, scoreB_4) );
		}
		else if(2 == buttonIndex){	
			MoveTo helpB_1 = MoveTo.action(0.3f, m_fScaleX * 200, m_fScaleY * 80);
			MoveTo helpB_2 = MoveTo.action(0.3f, m_fScaleX * 260, m_fScaleY * 80);
			MoveTo helpB_3 = MoveTo.action(0.2f, m_fScaleX * 250, m_fScaleY * 80);
			MoveTo helpB_4 = MoveTo.action(0.1f, m_fScaleX * 240, m_fScaleY * 80);
			m_helpBt.runAction(Sequence.actions(helpB_1, helpB_2, helpB_3, helpB_4) );
		}
		else if(3 == buttonIndex){
			// The sound toggle instead grows from the zero scale it was given in loadButtons.
			ScaleTo scaleAct = ScaleTo.action(0.8f, m_fScaleX);
			m_soundBt.runAction(scaleAct);			
		}
	}
	
	public void stopAllButtonActions(){
		
	}
	
	public void gamePlay(){
		G.g_Activity.showInterstitialAd();
		
		Scene scene = Scene.node();
		PlayMenuScene pMenuScene = new PlayMenuScene();
		scene.addChild(pMenuScene, 0);
		Director.sharedDirector().replaceScene(new SlideInRTransition(0.5f, scene));
	}
	
	public void showScore(){
		// Music is paused before leaving for the score screen, as in goHelp; gamePlay leaves it
		// running.
		m_pMusicPlayer.pause();
		Scene scene = Scene.node();
		ScoreScene pScoreScene = new ScoreScene();
		scene.addChild(pScoreScene, 0);
		Director.sharedDirector().replaceScene(new SlideInRTransition(0.5f, scene));
	}
	
	public void goHelp(){
		m_pMusicPlayer.pause();
		Scene scene = Scene.node();
		HelpScene pHelpScene = new HelpScene();
		scene.addChild(pHelpScene, 0);
		Director.sharedDirector().replaceScene(new SlideInRTransition(0.5f, scene));
	}
	
	/**
	 * Flips the shared flag and makes the player and the toggle image follow it. start() after
	 * pause() resumes playback from where it stopped.
	 */
	public void setSoundState(){
		if(Common.g_bSoundState){
			Common.g_bSoundState = false;
			m_pMusicPlayer.pause();
			m_soundBt.setSelectedIndex(1);
		}else{
			Common.g_bSoundState = true;
			m_pMusicPlayer.start();
			m_soundBt.setSelectedIndex(0);
		}
	}

}
