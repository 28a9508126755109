package com.pingan.live.model;

/**
 * The room handed to the view when quitting it; the view reads nothing from it.
 */
public class LiveInfoJson {
}
