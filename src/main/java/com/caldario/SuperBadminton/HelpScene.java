/*
 * Help screen. Each instance creates its own player for the help track and publishes it through
 * G.g_BgMusic. The player only starts, and only loops, when sound is on. onExit stops and releases
 * that player, so a HelpScene cannot play music again after it leaves the stage. The back button
 * builds a new HelloWorld and slides it in from the left.
 */
package com.caldario.SuperBadminton;

import android.media.MediaPlayer;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.types.CCSize;

public class HelpScene extends Layer {

	MediaPlayer			m_pMusicPlayer;
	CCSize				m_screenSize;
	
	float				m_fScaleX;
	float				m_fScaleY;
	float				m_fRepairScaleX;
	float				m_fRepairScaleY;
	
	public HelpScene() {
		SuperBadminton.m_Val_Ad = 1;
		G.g_Activity.showBanner();
		
		loadMusic();
		
		m_screenSize = Director.sharedDirector().winSize();
		
		m_fScaleX = m_screenSize.width / 320;
		m_fScaleY = m_screenSize.height/ 480;
		
		m_fRepairScaleX = m_fScaleX * 0.41666666666f;
		m_fRepairScaleY = m_fScaleY * 0.46875f;
		
		Sprite background = Sprite.sprite("help/help.png");
		background.setScaleX(m_fScaleX);
		background.setScaleY(m_fScaleY);
		background.setPosition( m_screenSize.width / 2, m_screenSize.height / 2 );
		addChild(background, 0);
		
		loadButtons();
	}
	
	/**
	 * The player always exists here, because loadMusic creates it in the constructor even when
	 * sound is off.
	 */
	@Override
	public void onExit() {
		// Stops and releases the help music whenever the layer leaves the stage, whichever way it
		// is left.
		m_pMusicPlayer.stop();
		m_pMusicPlayer.release();
		
		super.onExit();
	}
	
	private void loadMusic() {
		// A new player is created on every construction. With sound off it is created but never
		// started or set to loop.
		G.g_BgMusic = m_pMusicPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.music_2);
		if (Common.g_bSoundState) {
			m_pMusicPlayer.start();
			m_pMusicPlayer.setLooping(true);
		}
	}
	
	
	private void loadButtons() {
		MenuItemImage backBt = MenuItemImage.item("select/back_bt_0.png", "select/back_bt_1.png", this, "goBack");
		backBt.setScaleX(m_fScaleX);
		backBt.setScaleY(m_fScaleY);
		backBt.setPosition	(m_screenSize.width / 2, m_fScaleY * 460);
		
		Menu menu = Menu.menu(backBt);
		menu.setPosition(0,0);
		addChild(menu, 1);		
	}
	
	public void mainMenu() {
		G.g_Activity.showInterstitialAd();
		Scene logScene = Scene.node();
		LogScene logLayer = new LogScene();
		logScene.addChild(logLayer, 0);
		
		Director.sharedDirector().replaceScene( new SlideInLTransition(0.5f, logScene) );
	}
	
	public void goBack() {
		// Pausing stops the sound during the slide-out. Stop and release happen later, in onExit.
		m_pMusicPlayer.pause();
		Scene helloScene = Scene.node();
		HelloWorld helloLayer = new HelloWorld();
		helloScene.addChild(helloLayer, 0);		
		Director.sharedDirector().replaceScene( new SlideInLTransition(0.5f, helloScene) );
		
	}
	
}
