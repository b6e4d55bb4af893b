/*
 * Builds the pre-match selection screen, where the player picks a stadium with previous/next
 * arrows and a racket and a bird from two rows of three toggles. All choices live in static Common
 * fields. The constructor reads them to decide which stadium sprite is visible and which toggles
 * show their chosen image, and each callback writes them back, so selections survive leaving and
 * re-entering this screen. Play slides right into a LoadingScene, and back slides left to
 * HelloWorld.
 */
package com.caldario.SuperBadminton;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.types.CCSize;

public class PlayMenuScene extends Layer{
	
	CCSize 	 m_screenSize;
	float 	 m_fScaleX;
	float 	 m_fScaleY;
	float	 m_fRepairScaleX;
	float	 m_fRepairScaleY;
	
	MenuItemToggle m_redBird;
	MenuItemToggle m_blueBird;
	MenuItemToggle m_yellowBird;
	
	MenuItemToggle m_redBadminTool;
	MenuItemToggle m_blueBadminTool;
	MenuItemToggle m_yellowBadminTool;
	
	/**
	 * Three stadium images stacked at one spot; visibility alone decides which one shows.
	 */
	Sprite 	 m_pInStadium;
	Sprite 	 m_pGrandStadium;
	Sprite 	 m_pSuperStadium;
	
	public PlayMenuScene(){
		G.g_Activity.showBanner();
		
		m_screenSize = Director.sharedDirector().winSize();
		// Same 320 x 480 design-to-window scales as the title screen; positions below are design
		// coordinates.
		m_fScaleX = m_screenSize.width/320.0f;
		m_fScaleY = m_screenSize.height/480.0f;
		m_fRepairScaleX		= m_fScaleX * 200.0f/480.0f;
		m_fRepairScaleY		= m_fScaleY * 225.0f/480.0f;
		
		Sprite title_bg = Sprite.sprite("select/select_bg.png");
		title_bg.setScaleX(m_fScaleX);
		title_bg.setScaleY(m_fScaleY);
		title_bg.setPosition(m_screenSize.width/2, m_screenSize.height/2);
		addChild(title_bg, 0);
		
		// The stadiums are added at z 3 and the menus at z 1, so the stadium images draw above the
		// menus.
		loadStadium();
		loadButtons();
		loadTools();
	}
	
	private void loadButtons(){
		MenuItemImage backBt = MenuItemImage.item("select/back_bt_0.png", "select/back_bt_1.png", this, "goMainMenu");
		backBt.setScaleX(m_fScaleX);backBt.setScaleY(m_fScaleY);
		backBt.setPosition(80 * m_fScaleX, 450 * m_fScaleY);
		
		MenuItemImage playBt = MenuItemImage.item("select/play_bt_0.png", "select/play_bt_1.png", this, "playGame");
		playBt.setScaleX(m_fScaleX);playBt.setScaleY(m_fScaleY);
		playBt.setPosition(240 * m_fScaleX, 450 * m_fScaleY);
		
		MenuItemImage rightBt = MenuItemImage.item("select/next_bt_0.png", "select/next_bt_1.png", this, "selectNextStadium");
		rightBt.setScaleX(m_fScaleX);rightBt.setScaleY(m_fScaleY);
		
		// y = 336 design units equals the stadium centre, height/2 + 96 = 240 + 96, so the arrows
		// sit level with the image.
		rightBt.setPosition(260 * m_fScaleX, 336 * m_fScaleY);
		
		MenuItemImage leftBt = MenuItemImage.item("select/prev_bt_0.png", "select/prev_bt_1.png", this, "selectPrevStadium");
		leftBt.setScaleX(m_fScaleX);leftBt.setScaleY(m_fScaleY);
		leftBt.setPosition(60 * m_fScaleX, 336 * m_fScaleY);
		
		Menu mainMenu = Menu.menu(backBt, playBt, rightBt, leftBt);
		mainMenu.setPosition(0, 0);
		addChild(mainMenu, 1);
	}
	
	private void loadStadium(){		
		m_pInStadium = Sprite.sprite("select/stage01.png");
		m_pInStadium.setScaleX(m_fScaleX);m_pInStadium.setScaleY(m_fScaleY);
		m_pInStadium.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 96 * m_fScaleY);
		addChild(m_pInStadium, 3);
		
		m_pGrandStadium = Sprite.sprite("select/stage02.png");
		m_pGrandStadium.setScaleX(m_fScaleX);m_pGrandStadium.setScaleY(m_fScaleY);
		m_pGrandStadium.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 96 * m_fScaleY);
		addChild(m_pGrandStadium, 3);
		
		m_pSuperStadium = Sprite.sprite("select/stage03.png");
		m_pSuperStadium.setScaleX(m_fScaleX);m_pSuperStadium.setScaleY(m_fScaleY);
		m_pSuperStadium.setPosition(m_screenSize.width/2, m_screenSize.height/2 + 96 * m_fScaleY);
		addChild(m_pSuperStadium, 3);
		
		// Only the stadium matching the stored choice is made visible; a value matching none of
		// the three constants leaves visibility as added.
		if(Common.g_nSelectedStadium == Common.INTERNATIONAL_STADIUM){
			m_pInStadium.setVisible(true);
			m_pGrandStadium.setVisible(false);
			m_pSuperStadium.setVisible(false);
		}
		else if(Common.g_nSelectedStadium == Common.GRAND_STADIUM){
			m_pInStadium.setVisible(false);
			m_pGrandStadium.setVisible(true);
			m_pSuperStadium.setVisible(false);
		}
		else if(Common.g_nSelectedStadium == Common.SUPER_STADIUM){
			m_pInStadium.setVisible(false);
			m_pGrandStadium.setVisible(false);
			m_pSuperStadium.setVisible(true);
		}		
	}
	
	/**
	 * The racket toggles form the upper row at y 187 and the bird toggles the lower row at y 100,
	 * each at x 60, 170 and 270. In every toggle, index 0 is the plain image and 1 the chosen one.
	 */
	private void loadTools(){	
		m_redBadminTool = MenuItemToggle.item(this, "setRedBadminTool",
				 							  MenuItemImage.item("select/redBadmin_st_0.png", 	"select/redBadmin_st_0.png"),
				 							  MenuItemImage.item("select/redBadmin_st_1.png", 	"select/redBadmin_st_1.png"));
		m_redBadminTool.setScaleX(m_fScaleX);m_redBadminTool.setScaleY(m_fScaleY);
		m_redBadminTool.setPosition(60 * m_fScaleX, 187 * m_fScaleY);
		
		m_blueBadminTool = MenuItemToggle.item(this, "setBlueBadminTool",
				 							   MenuItemImage.item("select/blueBadmin_st_0.png", "select/blueBadmin_st_0.png"),
				 							   MenuItemImage.item("select/blueBadmin_st_1.png", "select/blueBadmin_st_1.png"));
		m_blueBadminTool.setScaleX(m_fScaleX);m_blueBadminTool.setScaleY(m_fScaleY);
		m_blueBadminTool.setPosition(170 * m_fScaleX, 187 * m_fScaleY);
		
		m_yellowBadminTool = MenuItemToggle.item(this, "setYellowBadminTool",
				 							   	 MenuItemImage.item("select/yellowBadmin_st_0.png", "select/yellowBadmin_st_0.png"),
				 							   	 MenuItemImage.item("select/yellowBadmin_st_1.png", "select/yellowBadmin_st_1.png"));
		m_yellowBadminTool.setScaleX(m_fScaleX);m_yellowBadminTool.setScaleY(m_fScaleY);
		m_yellowBadminTool.setPosition(270 * m_fScaleX, 187 * m_fScaleY);
		
		// Only the stored choice's toggle is set to 1; the others stay at their initial index.
		if(Common.g_nSelectedBadminToolType == Common.RED_BADMINTON_CHAE){
			m_redBadminTool.setSelectedIndex(1);
		}
		else if(Common.g_nSelectedBadminToolType == Common.BLUE_BADMINTON_CHAE){
			m_blueBadminTool.setSelectedIndex(1);
		}
		else if(Common.g_nSelectedBadminToolType == Common.YELLOW_BADMINTON_CHAE){
			m_yellowBadminTool.setSelectedIndex(1);
		}
		
		m_redBird = MenuItemToggle.item(this, "setRedBird",
				 							   MenuItemImage.item("select/redBird_0.png", "select/redBird_0.png"),
				 							   MenuItemImage.item("select/redBird_1.png", "select/redBird_1.png"));
		m_redBird.setScaleX(m_fScaleX);m_redBird.setScaleY(m_fScaleY);
		m_redBird.setPosition(60 * m_fScaleX, 100 * m_fScaleY);
		
		m_blueBird = MenuItemToggle.item(this, "setBlueBird",
				 							   MenuItemImage.item("select/blueBird_0.png", "select/blueBird_0.png"),
				 							   MenuItemImage.item("select/blueBird_1.png", "select/blueBird_1.png"));
		m_blueBird.setScaleX(m_fScaleX);m_blueBird.setScaleY(m_fScaleY);
		m_blueBird.setPosition(170 * m_fScaleX, 100 * m_fScaleY);
		
		m_yellowBird = MenuItemToggle.item(this, "setYellowBird",
				 									MenuItemImage.item("select/yellowBird_0.png", "select/yellowBird_0.png"),
				 									MenuItemImage.item("select/yellowBird_1.png", "select/yellowBird_1.png"));
		m_yellowBird.setScaleX(m_fScaleX);m_yellowBird.setScaleY(m_fScaleY);
		m_yellowBird.setPosition(270 * m_fScaleX, 100 * m_fScaleY);
		
		if(Common.g_nSelectedBirdType == Common.RED_BADMIN_BIRD){
			m_redBird.setSelectedIndex(1);
		}
		else if(Common.g_nSelectedBirdType == Common.BLUE_BADMIN_BIRD){
			m_blueBird.setSelectedIndex(1);
		}
		else if(Common.g_nSelectedBirdType == Common.YELLOW_BADMIN_BIRD){
			m_yellowBird.setSelectedIndex(1);
		}
		
		// Both rows share one menu placed at the origin, so item positions are window coordinates.
		Menu toolsMenu = Menu.menu(m_redBadminTool, m_blueBadminTool, m_yellowBadminTool,
								   m_redBird, m_blueBird, m_yellowBird);
		toolsMenu.setPosition(0, 0);
		addChild(toolsMenu, 1);
	}
	
	/**
	 * Steps forward without wrapping. From GRAND_STADIUM the value becomes SUPER_STADIUM and that
	 * sprite is shown. From SUPER_STADIUM it would pass the end, so it is put back and the method
	 * returns with visibility unchanged. The comparisons treat the three constants as an ordered
	 * range.
	 */
	public void selectNextStadium(){
		Common.g_nSelectedStadium++;
		if(Common.g_nSelectedStadium > Common.SUPER_STADIUM){
			Common.g_nSelectedStadium = Common.SUPER_STADIUM;
			return;
		}
		switch (Common.g_nSelectedStadium) {
		case Common.INTERNATIONAL_STADIUM:{
			m_pInStadium.setVisible(true);
			m_pGrandStadium.setVisible(false);
			m_pSuperStadium.setVisible(false);
		}break;
		case Common.GRAND_STADIUM:{
			m_pGrandStadium.setVisible(true);
			m_pInStadium.setVisible(false);
			m_pSuperStadium.setVisible(false);
		}break;
		case Common.SUPER_STADIUM:{	
			m_pSuperStadium.setVisible(true);
			m_pInStadium.setVisible(false);
			m_pGrandStadium.setVisible(false);
		}break;

		// An in-range value matching no case changes nothing on screen.
		default:
			break;
		}
	}
	
	/**
	 * Mirror of selectNextStadium: it clamps at INTERNATIONAL_STADIUM, the low end of the range,
	 * and returns early there.
	 */
	public void selectPrevStadium(){
		Common.g_nSelectedStadium--;
		if(Common.g_nSelectedStadium < Common.INTERNATIONAL_STADIUM){
			Common.g_nSelectedStadium = Common.INTERNATIONAL_STADIUM;
			return;
		}
		switch (Common.g_nSelectedStadium) {
		case Common.INTERNATIONAL_STADIUM:{
			m_pInStadium.setVisible(true);
			m_pGrandStadium.setVisible(false);
			m_pSuperStadium.setVisible(false);
		}break;
		case Common.GRAND_STADIUM:{
			m_pGrandStadium.setVisible(true);
			m_pInStadium.setVisible(false);
			m_pSuperStadium.setVisible(false);
		}break;
		case Common.SUPER_STADIUM:{	
			m_pSuperStadium.setVisible(true);
			m_pInStadium.setVisible(false);
			m_pGrandStadium.setVisible(false);
		}break;
		default:
			break;
		}
	}
	
	/**
	 * Each bird and racket setter acts like a radio button. It sets all three indices explicitly,
	 * its own to 1 and the others to 0, rather than relying on the toggle's own switch. This keeps
	 * exactly one per row shown as chosen even when the chosen one is tapped again; then the
	 * choice is stored in Common.
	 */
	public void setRedBird(){
		m_redBird.setSelectedIndex(1);
		m_blueBird.setSelectedIndex(0);
		m_yellowBird.setSelectedIndex(0);
		Common.g_nSelectedBirdType = Common.RED_BADMIN_BIRD;
	}
	
	public void setBlueBird(){
		m_blueBird.setSelectedIndex(1);
		m_redBird.setSelectedIndex(0);
		m_yellowBird.setSelectedIndex(0);
		Common.g_nSelectedBirdType = Common.BLUE_BADMIN_BIRD;
	}
	
	public void setYellowBird(){
		m_yellowBird.setSelectedIndex(1);
		m_redBird.setSelectedIndex(0);
		m_blueBird.setSelectedIndex(0);
		Common.g_nSelectedBirdType = Common.YELLOW_BADMIN_BIRD;
	}
	
	/**
	 * Same pattern for the racket row, writing g_nSelectedBadminToolType.
	 */
	public void setRedBadminTool(){
		m_redBadminTool.setSelectedIndex(1);
		m_blueBadminTool.setSelectedIndex(0);
		m_yellowBadminTool.setSelectedIndex(0);
		Common.g_nSelectedBadminToolType = Common.RED_BADMINTON_CHAE;
	}
	
	public void setBlueBadminTool(){
		m_blueBadminTool.setSelectedIndex(1);
		m_redBadminTool.setSelectedIndex(0);
		m_yellowBadminTool.setSelectedIndex(0);
		Common.g_nSelectedBadminToolType = Common.BLUE_BADMINTON_CHAE;
	}
	
	public void setYellowBadminTool(){
		m_yellowBadminTool.setSelectedIndex(1);
		m_blueBadminTool.setSelectedIndex(0);
		m_redBadminTool.setSelectedIndex(0);
		Common.g_nSelectedBadminToolType = Common.YELLOW_BADMINTON_CHAE;
	}
	
	/**
	 * A LoadingScene slides in from the right over 1.0 s, twice the length of the title screen's
	 * transitions.
	 */
	public void playGame(){
		G.g_Activity.showInterstitialAd();
		
		Scene scene = Scene.node();
		LoadingScene pLoadingScene = new LoadingScene();
		scene.addChild(pLoadingScene, 0);
		Director.sharedDirector().replaceScene(new SlideInRTransition(1.0f, scene));
	}
	
	/**
	 * Uses the left-sliding transition, so going back moves opposite to the forward screens.
	 */
	public void goMainMenu(){
		G.g_Activity.showInterstitialAd();
		
		Scene scene = Scene.node();
		HelloWorld pHelloWorld = new HelloWorld();
		scene.addChild(pHelloWorld, 0);
		Director.sharedDirector().replaceScene(new SlideInLTransition(1.0f, scene));
	}
}
