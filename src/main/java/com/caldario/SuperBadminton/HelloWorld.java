/*
 * Title menu layer. The constructor sets the ad value, shows the banner and starts or pauses the
 * shared looping title music to match Common.g_bSoundState. It then scales all art from a 320x480
 * layout and adds the background, a four-item menu and two bobbing sprites. The menu finds its
 * callbacks by method-name strings, so renaming gamePlay, showScore, goHelp or setSoundState
 * silently breaks those buttons. The play, score and help callbacks each pause the shared music
 * and slide a new scene in from the right.
 */
package com.caldario.SuperBadminton;

import android.media.MediaPlayer;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.MoveTo;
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

public class HelloWorld extends Layer 
{			
	CCSize			m_screenSize;
	float 			m_fScaleX;
	float 			m_fScaleY;
	
	float			m_fRepairScaleX;
	float			m_fRepairScaleY;
	
	MenuItemImage	m_playBt;
	MenuItemImage	m_scoreBt;
	MenuItemImage	m_helpBt;
	MenuItemToggle	m_soundBt;
	
	Menu			m_mainMenu;
	
	Sprite			m_toolSprite;
	Sprite			m_labelSprite;
	Sprite			m_birdSprite;

			
	public HelloWorld ()  
	{	
		// HelpScene and LoadingScene set this to 1, and this screen sets it to 0, before the
		// banner is shown or hidden.
		SuperBadminton.m_Val_Ad = 0;
		G.g_Activity.showBanner();
		
		this.loadMusic();
		
		m_screenSize = Director.sharedDirector().winSize();
				
		// The scale is the screen size divided by the 320x480 layout size. For example, a 480x800
		// screen gives 1.5 horizontally and about 1.667 vertically.
		m_fScaleX = m_screenSize.width / 320;
		m_fScaleY = m_screenSize.height/ 480;
								
		m_fRepairScaleX = m_fScaleX * 0.41666666666666f;
		m_fRepairScaleY = m_fScaleY * 0.46875f;
		
		Sprite background = Sprite.sprite("title/log_bg.png");
		background.setScaleX(m_fScaleX);
		background.setScaleY(m_fScaleY);
		background.setPosition( m_screenSize.width / 2, m_screenSize.height / 2 );	
		this.addChild(background, 0);
		
		loadButtons();
		loadTools();
	}	
	
	
	/**
	 * Creates the title player only when LogScene.m_pMusicPlayer is null, so returning to this
	 * screen reuses the same looping player. LoadingScene releases it and sets it to null on exit,
	 * so the next HelloWorld creates a new one.
	 */
	private void loadMusic() {
		// load background music
		if (LogScene.m_pMusicPlayer == null) {
			LogScene.m_pMusicPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.log_music);
			LogScene.m_pMusicPlayer.setLooping(true);
		}
		// Shared so the interstitial callbacks pause and resume the music this screen plays.
		G.g_BgMusic = LogScene.m_pMusicPlayer;
		
		if (Common.g_bSoundState) {
			// The isPlaying check leaves a track that is already playing alone, so coming back to
			// the menu does not disturb the music.
			if (!LogScene.m_pMusicPlayer.isPlaying()) {
				LogScene.m_pMusicPlayer.start();
				
			}
		} else {
			LogScene.m_pMusicPlayer.pause();
		}
	}
	
	
	private void loadButtons() {	
		m_playBt		= MenuItemImage.item("menu/Start_bt_0.png", "menu/Start_bt_1.png", this, "gamePlay");
		m_playBt.setScaleX(m_fScaleX);
		m_playBt.setScaleY(m_fScaleY);
		// All buttons share x = 240 * scaleX. Their y offsets below the screen's centre are 20, 90
		// and 155 layout units (160 - 5 for help).
		m_playBt.setPosition(m_fScaleX * 240, m_screenSize.height / 2 - m_fScaleY * 20);
		
		m_scoreBt		= MenuItemImage.item("menu/Score_bt_0.png", "menu/Score_bt_1.png", this, "showScore");
		m_scoreBt.setScaleX(m_fScaleX);
		m_scoreBt.setScaleY(m_fScaleY);
		m_scoreBt.setPosition(m_fScaleX * 240, m_screenSize.height / 2 - m_fScaleY * 90);
		
		m_helpBt		= MenuItemImage.item("help/help_bt_01.png", "help/help_bt_02.png", this, "goHelp");
		m_helpBt.setScaleX(m_fScaleX);
		m_helpBt.setScaleY(m_fScaleY);
		m_helpBt.setPosition(m_fScaleX * 240, m_screenSize.height / 2 - m_fScaleY * 160 + m_fScaleY * 5);
				
		MenuItemImage SoundImageOn  = MenuItemImage.item("menu/Sound_on.png", "menu/Sound_on.png");
		MenuItemImage SoundImageOff = MenuItemImage.item("menu/Sound_off.png", "menu/Sound_off.png");
		// Index 0 is the "on" image and index 1 is the "off" image, and setSoundState relies on
		// that order. The toggle calls setSoundState by name.
		m_soundBt 		= MenuItemToggle.item(this, "setSoundState", SoundImageOn, SoundImageOff);
		m_soundBt.setScaleX(m_fScaleX);
		m_soundBt.setScaleY(m_fScaleY);
		m_soundBt.setPosition(m_fScaleX * 30, m_fScaleY * 450);
		
		// Makes the toggle show the stored sound state, not the toggle's own default.
		if (Common.g_bSoundState) m_soundBt.setSelectedIndex(0);
		else m_soundBt.setSelectedIndex(1);
		
		m_mainMenu = Menu.menu(m_playBt, m_scoreBt, m_helpBt, m_soundBt);
		// Placing the menu at the origin makes each item's position a screen coordinate.
		m_mainMenu.setPosition(0,0);
		addChild(m_mainMenu, 3);
	}
	
	private void loadTools() {		
		m_birdSprite = Sprite.sprite("title/001.png");
		m_birdSprite.setScaleX(m_fScaleX);
		m_birdSprite.setScaleY(m_fScaleY);
		m_birdSprite.setPosition( m_fScaleX * 240, m_fScaleY * 430);
		addChild(m_birdSprite, 2);
		
		m_labelSprite = Sprite.sprite("title/badmin_title_label.png");
		m_labelSprite.setScaleX(m_fScaleX);
		m_labelSprite.setScaleY(m_fScaleY);
		m_labelSprite.setPosition( m_screenSize.width / 2, m_fScaleY * 340);
		addChild(m_labelSprite, 3);
		
		m_toolSprite = Sprite.sprite("title/03.png");
		m_toolSprite.setScaleX(m_fScaleX);
		m_toolSprite.setScaleY(m_fScaleY);
		m_toolSprite.setPosition( m_fScaleX * 115, m_fScaleY * 90);
		addChild(m_toolSprite, 2);
		
		actionTools();
	}

	/**
	 * Each MoveTo takes one second. The bird starts at y 430, so its first move goes nowhere
	 * before it dips to 415 and back. The tool starts at 90 and moves to 70 and back.
	 * RepeatForever keeps both cycles going for as long as the sprites exist.
	 */
	private void actionTools() {
		MoveTo action1 = MoveTo.action(1, m_fScaleX * 240, m_fScaleY * 430);
		MoveTo action2 = MoveTo.action(1, m_fScaleX * 240, m_fScaleY * 415);
		m_birdSprite.runAction(RepeatForever.action(Sequence.actions(action1, action2)));
		
		MoveTo action3 = MoveTo.action(1, m_fScaleX * 115, m_fScaleY * 70);
		MoveTo action4 = MoveTo.action(1, m_fScaleX * 115, m_fScaleY * 90);
		m_toolSprite.runAction(RepeatForever.action(Sequence.actions(action3, action4)));
	}
	
	public void gamePlay() {
		// The player is non-null here because loadMusic created it in the constructor.
		LogScene.m_pMusicPlayer.pause();
		Scene playScene = Scene.node();
		playScene.addChild(new PlayMenuScene(), 0);
		Director.sharedDirector().replaceScene( new SlideInRTransition( 1.0f, playScene ) );
	}
	
	
	public void showScore() {
		LogScene.m_pMusicPlayer.pause();
		Scene scoreScene = Scene.node();
		ScoreScene scoreLayer = new ScoreScene();
		scoreScene.addChild(scoreLayer, 0);
		Director.sharedDirector().replaceScene( new SlideInRTransition( 1.0f, scoreScene ) );		
	}

	public void goGameCenter() {
		
	}
	
	public void goHelp() {
		LogScene.m_pMusicPlayer.pause();
		Scene helpScene = Scene.node();
		HelpScene helpLayer = new HelpScene();
		helpScene.addChild(helpLayer, 0);
		Director.sharedDirector().replaceScene( new SlideInRTransition( 1.0f, helpScene));		
	}
	
	/**
	 * Flips the global flag and the music together, then sets the toggle index explicitly so the
	 * image always matches the flag.
	 */
	public void setSoundState() {
		if (Common.g_bSoundState) {
			Common.g_bSoundState = false;
			LogScene.m_pMusicPlayer.pause();
			m_soundBt.setSelectedIndex(1);
		} else {
			Common.g_bSoundState = true;
			LogScene.m_pMusicPlayer.start();
			m_soundBt.setSelectedIndex(0);
		}		
	}

};
