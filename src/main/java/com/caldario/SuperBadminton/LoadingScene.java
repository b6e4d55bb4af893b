/*
 * Loading screen shown before the game. A timer fires every 0.2 s and swaps the dot image on every
 * third tick. After the 26th tick it replaces the scene with a GameScene. When the layer leaves
 * the stage it releases the title music player that LogScene holds.
 */
package com.caldario.SuperBadminton;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.types.CCSize;

public class LoadingScene extends Layer {
	
	CCSize				m_screenSize;
	
	float				m_fScaleX;
	float				m_fScaleY;
	float				m_fRepairScaleX;
	float				m_fRepairScaleY;
	
	public static final int LOADING_DELAY_TIME = 25;
	Sprite		m_pointSprite;
	
	int			m_nDelayTime;
	int			m_nLoadingPointCount;
	
	public LoadingScene() {
		SuperBadminton.m_Val_Ad = 1;
		G.g_Activity.hideBanner();
		
		m_nDelayTime = 0;
		m_nLoadingPointCount = 0;
		m_screenSize = Director.sharedDirector().winSize();
		
		m_fScaleX = m_screenSize.width / 320;
		m_fScaleY = m_screenSize.height/ 480;		
		
		// Unlike the title and help layers, the repair scale here is just the base scale times 1.
		m_fRepairScaleX = m_fScaleX * 1.0f;
		m_fRepairScaleY = m_fScaleY * 1.0f;
		
		Sprite loading = Sprite.sprite("title/load.png");
		loading.setScaleX(m_fScaleX);
		loading.setScaleY(m_fScaleY);
		loading.setPosition( m_screenSize.width / 2, m_screenSize.height / 2 );
		addChild(loading, 0);
		
		Sprite loadingStr = Sprite.sprite("title/loading_ch.png");
		loadingStr.setScaleX(m_fScaleX);
		loadingStr.setScaleY(m_fScaleY);
		loadingStr.setPosition( m_screenSize.width / 2, 50 + m_fScaleY * 50);
		addChild(loadingStr, 2);
		
		m_pointSprite = Sprite.sprite("title/point_0.png");
		m_pointSprite.setScaleX(m_fScaleX);
		m_pointSprite.setScaleY(m_fScaleY);
		m_pointSprite.setPosition( m_screenSize.width / 2 + m_fScaleX * 80 , 50 + m_fScaleY * 40);
		addChild(m_pointSprite, 2);
		
		// Runs timeEvent, found by name, every 0.2 seconds until it is unscheduled.
		schedule("timeEvent",0.2f);		
	}
	
	public void timeEvent(float a) {
		m_nDelayTime++;
		
		// Every third tick is about 0.6 s. The count modulo 3 cycles the images point_1, point_2,
		// point_0, and so on, starting from point_0 at construction.
		if (m_nDelayTime % 3 == 0) {
			m_nLoadingPointCount++;
			int nTemp = m_nLoadingPointCount % 3;
			String path = String.format("title/point_%d.png", nTemp);
			Texture2D texture = TextureManager.sharedTextureManager().addImage(path);
			m_pointSprite.setTexture(texture);
		}
		// Greater than 25 means this fires on the 26th tick, about 5.2 s after scheduling.
		// Unscheduling first keeps a later tick from replacing the scene a second time.
		if (m_nDelayTime > LOADING_DELAY_TIME) {
			unschedule("timeEvent");
			Scene gameScene = Scene.node();
			gameScene.addChild(new GameScene(), 0);
			Director.sharedDirector().replaceScene(new SlideInRTransition(1.0f, gameScene));
		}
	}
	
	@Override
	public void onExit() {
		// Setting the field to null after release lets HelloWorld.loadMusic see null and create a
		// new player, instead of touching the released one.
		if (LogScene.m_pMusicPlayer != null) {
			LogScene.m_pMusicPlayer.release();
			LogScene.m_pMusicPlayer = null;
		}

		super.onExit();
	}
}
