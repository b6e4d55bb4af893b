/*
 * Wraps an Android MotionEvent so touch handlers read its pointer count and each pointer's x and y
 * through one object; every getter passes straight through to the wrapped event.
 */
package com.caldario.SuperBadminton;

import android.view.MotionEvent;

/**
 * Reads the pointers of a touch event for the game's touch handlers.
 */
public class WrapMotionEvent {
	
	protected MotionEvent event;
	
	protected WrapMotionEvent(MotionEvent event) {
		this.event = event;
	}
	
	public static WrapMotionEvent wrap(MotionEvent event) {
		return new WrapMotionEvent(event);
	}
	
	public int getPointerCount() {
		return event.getPointerCount();
	}
	
	public float getX() {
		return event.getX();
	}
	
	public float getY() {
		return event.getY();
	}
	
	public float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}
	
	public float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
