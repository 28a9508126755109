/*
 * Event object carrying a LiveActionEventType. Only the three-argument constructor sets width and
 * height; the one-argument form leaves both at 0.
 */
package com.pingan.live.model;

public class LiveActionEvent {
	private LiveActionEventType mType;
	private int width;
	private int height;
	
    public LiveActionEvent(LiveActionEventType type) {
        this.mType = type;
    }
    
    /**
     * Stores width and height as given, with no check for zero or negative sizes.
     */
    public LiveActionEvent(LiveActionEventType type, int width, int height) {
        this.mType = type;
        this.height = height;
        this.width=width;
    }

    public LiveActionEventType getType() {
        return mType;
    }

    public void setType(LiveActionEventType type) {
        this.mType = type;
    }

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public enum LiveActionEventType {
        BACK_TO_LIST,
		RENDER_FIRST_FRAME,
		SIZE_CHANGED,
		SHOW_TOGGLE,
		HIDE_TOGGLE
    }
}
