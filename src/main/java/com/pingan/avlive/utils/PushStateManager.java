/*
 * Holds one shared push and room state and lets setState refuse transitions that make no sense
 * from the current state. getInstance returns the single instance, setState validates and stores,
 * and getState reads. clearState resets to INVALID, after which any transition is accepted.
 */
package com.pingan.avlive.utils;

/**
 * 推流状态管理器
 */


public class PushStateManager {
    public static final int INVALID = 0;
    public static final int START_PUSH = 1;
    public static final int END_PUSH = 2;
    public static final int PAUSE_PUSH = 3;
    public static final int ENTER_ROOM = 4;
    public static final int EXIT_ROOM = 5;
    private int currentState = INVALID;
    private static PushStateManager sInstance;

    private PushStateManager() {
    }

    public static PushStateManager getInstance() {
        synchronized (PushStateManager.class) {
            if (sInstance == null) {
                synchronized (PushStateManager.class) {
                    if (sInstance == null) {
                        sInstance = new PushStateManager();
                    }
                }
            }
        }

        return sInstance;
    }


    /**
     * Returns false and keeps the state when a transition is rejected. A repeat of any of the five
     * named states is refused, while INVALID or an unknown value is always stored. For example,
     * from ENTER_ROOM both END_PUSH and PAUSE_PUSH fail but START_PUSH succeeds; PAUSE_PUSH then
     * succeeds, and START_PUSH is accepted again from PAUSE_PUSH.
     */
    public boolean setState(int state) {
        switch (state) {
            case START_PUSH:
                if (currentState == START_PUSH
                        || currentState == EXIT_ROOM) {
                    return false;
                }
                break;

            case END_PUSH:
                if (currentState == END_PUSH
                        || currentState == EXIT_ROOM
                        || currentState == ENTER_ROOM) {
                    return false;
                }
                break;


            case PAUSE_PUSH:
                if (currentState == END_PUSH
                        || currentState == EXIT_ROOM
                        || currentState == ENTER_ROOM
                        || currentState == PAUSE_PUSH) {
                    return false;
                }
                break;

            case ENTER_ROOM:
                if (currentState == ENTER_ROOM) {
                    return false;
                }
                break;

            case EXIT_ROOM:
                if (currentState == EXIT_ROOM) {
                    return false;
                }
                break;

            default:
                break;
        }

        currentState = state;
        return true;
    }

    public int getState() {
        return currentState;
    }

    public void clearState() {
        currentState = INVALID;
    }

}
