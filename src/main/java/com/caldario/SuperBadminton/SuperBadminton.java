/*
 * Hosts the game: it stacks a full-screen cocos2d GL view and a bottom-centred AdMob banner in one
 * RelativeLayout, and registers itself in G.g_Activity so scenes can show or hide the banner and
 * request interstitials. Interstitials cycle through load, show, clear and reload, with callbacks
 * that pause and restart G.g_BgMusic around each ad. Lifecycle callbacks drive the cocos2d
 * Director: onStart attaches the view and runs LogScene, onPause and onResume pause and resume it,
 * and onPause and onDestroy pause or release the static music players of GameScene and LogScene.
 */
package com.caldario.SuperBadminton;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class SuperBadminton extends Activity {

    /**
     * Static so lifecycle methods share the one surface created in onCreate; onStart attaches it
     * to the Director.
     */
    public static GLSurfaceView m_glSurfaceView;
 
    /**
     * Set to 0 in onCreate and to 1 by onPause, onDestroy and ScoreScene's constructor.
     */
    public static int		m_Val_Ad;
           
    public AdView adView;  // Banner Ad
    /**
     * Holds at most one loaded interstitial; null means none is ready, and it is cleared once an
     * ad is dismissed or fails to show.
     */
    private InterstitialAd interstitial;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	    
		// Assigned first so scene code and the Runnables below can reach this activity through G.
		G.g_Activity = this;
		
		m_Val_Ad = 0;
		
	    // Window features must be requested before setContentView, which this order keeps.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	 
	    // 전체화면 설정
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 
	    // 계속 켜 있도록
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 
	    // 두개의 뷰를 관리하는 레이아웃
	    RelativeLayout frameLayout = new RelativeLayout(this);
	    RelativeLayout.LayoutParams framelayoutParam = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	    frameLayout.setLayoutParams(framelayoutParam);
	 
	    // 코코스2D 가 그려지는 뷰
	    m_glSurfaceView = new CCGLSurfaceView(this);
	    RelativeLayout.LayoutParams cocos2dParam = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	    frameLayout.addView(m_glSurfaceView, cocos2dParam);
	    
	    // 배너 광고
	    adView = new AdView(this);
	    adView.setAdUnitId(getString(R.string.admob_banner_id));
	    adView.setAdSize(AdSize.BANNER);
	 
	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	 
	    // Added after the GL view, so the banner is drawn above the game.
	    frameLayout.addView(adView, adParams);
	 
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

	    adView.setVisibility(View.VISIBLE);
		adView.bringToFront();	
		
	    setContentView(frameLayout);
	    
	    // Fetches the first interstitial up front so one can be ready when a scene asks for it.
	    loadInterstitial();
	}
	
	public void loadInterstitial() {		 
	    // Skips loading while an ad is held; a failed load leaves the field null, so a later call
	    // retries.
	    if (interstitial != null) return;
	  
	    AdRequest adRequest = new AdRequest.Builder().build();  		   
	    InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest,
	        new InterstitialAdLoadCallback() {
	          @Override
	          public void onAdLoaded(InterstitialAd loadedAd) {
	            interstitial = loadedAd;
	            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
	                @Override
	                public void onAdShowedFullScreenContent() {
	                    // Stop bgm 
	                    if (G.g_BgMusic != null && G.g_BgMusic.isPlaying()) {
	                        G.g_BgMusic.pause();
	                    }
	                }

	                @Override
	                public void onAdDismissedFullScreenContent() {
	                    // Resume bgm
	                    if (G.g_BgMusic != null) {
	                        G.g_BgMusic.start();
	                    }
	                    // Each ad is used once: the reference is dropped and the next one
	                    // requested at once.
	                    interstitial = null;
	                    loadInterstitial();
	                }

	                @Override
	                public void onAdFailedToShowFullScreenContent(AdError adError) {
	                    interstitial = null;
	                    loadInterstitial();
	                }
	 
	              });
	            }

	          @Override
	          public void onAdFailedToLoad(LoadAdError loadAdError) {
	            // No retry here; the next showInterstitialAd call starts a new load.
	            interstitial = null;
	          }
	     });
	}
	
	public void showInterstitialAd() {
	    // Posted to the UI thread because ad display touches views; when nothing is loaded the
	    // call only starts a load and shows no ad.
	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            if (interstitial != null) {
	                interstitial.show(SuperBadminton.this);
	            } else {
	                loadInterstitial();
	            }
	        }
	    });
	}	
    						    				
	// 전면 광고 보이기
	public void showADS() {
		showInterstitialAd();
	}
	
    // 뒤로가기 버튼 눌렀을 경우 처리 : 종료 대화상자 띄우기
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Exit the Game Dialog
	    	exitGameDialog();
	        // The back key opens the exit dialog instead of reaching super, so closing depends on
	        // the user choosing Yes.
	        return false;
	    }
	 
	    return super.onKeyDown(keyCode, event);
	}	
	// 종료 대화 상자 생성
	public void exitGameDialog() {
		new AlertDialog.Builder( this )
        .setIcon( R.drawable.icon )
        .setTitle("Exit the Game?")
        .setMessage("Are you sure?")
        .setNegativeButton("No", new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int which) {

			}
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Exit
				try {
					// Any Director shutdown exception is swallowed so finish() below still runs.
					ActionManager.sharedManager().removeAllActions();
					Director.sharedDirector().end();
				}catch(Exception e) {};
				finish();
				
			}
		})
		.create()
        .show();
	}
	
	// 액티비티 시작
	public void onStart() {
		super.onStart();

	    // Sound is switched on at every start, so scenes created afterwards start their music.
	    Common.g_bSoundState = true;

        // Attach our OpenGL view to the director
        Director.sharedDirector().attachInView(m_glSurfaceView);

        // First Scene
        if ( Director.sharedDirector().runningScene() == null ) {
            Scene scene = Scene.node();
            scene.addChild(new LogScene(), 0);
            Director.sharedDirector().runWithScene(scene);
        }        
	}

	//Pause
	public void onPause() {
		super.onPause();
		
		m_Val_Ad =1;
		
		TextureManager.sharedTextureManager().removeAllTextures();
		
		Director.sharedDirector().pause();
		// Only the static players of GameScene and LogScene are paused, each after checking for
		// null and whether it is playing.
		if (GameScene.m_pMusicPlayer != null && GameScene.m_pMusicPlayer.isPlaying()) {
			GameScene.m_pMusicPlayer.pause();
		}
		if (LogScene.m_pMusicPlayer != null && LogScene.m_pMusicPlayer.isPlaying()) {
			LogScene.m_pMusicPlayer.pause();
		}		
	}
	
	// Resume
	public void onResume() {
		super.onResume();
		
		// Only the Director is resumed; music paused in onPause is not restarted here.
		Director.sharedDirector().resume();			
	}

	// Destory
	public void onDestroy() {		
		super.onDestroy();
		
		m_Val_Ad=1;
		
		// Released players must not be used again, so their fields are cleared.
		if (GameScene.m_pMusicPlayer != null) {
			GameScene.m_pMusicPlayer.release();
			GameScene.m_pMusicPlayer = null;
		}
		if (LogScene.m_pMusicPlayer != null) {
			LogScene.m_pMusicPlayer.release();
			LogScene.m_pMusicPlayer = null;
		}
		adView.destroy();
		TextureManager.sharedTextureManager().removeAllTextures();
	}

	// Show the ad banner
	public void showBanner() {
		// Visibility changes are posted to the UI thread, and the null check covers a call made
		// before onCreate created the banner.
		G.g_Activity.runOnUiThread(
			new Runnable() {
				public void run() {
					if (G.g_Activity.adView != null) {
						G.g_Activity.adView.setVisibility(View.VISIBLE);
					}
					
				}
			}
		);
	}

	// Hide the ad banner
	public void hideBanner() {
		G.g_Activity.runOnUiThread(
				new Runnable() {
					public void run() {
						if (G.g_Activity.adView != null) {
							// GONE rather than INVISIBLE, so the hidden banner also stops taking
							// layout space.
							G.g_Activity.adView.setVisibility(View.GONE);
						}
					}
				}
		);
	}

}
