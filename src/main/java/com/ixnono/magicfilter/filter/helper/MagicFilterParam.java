/*
 * Static holder that MagicCameraDisplay fills when its GL surface is created.
 */
package com.ixnono.magicfilter.filter.helper;

/**
 * What the GL filters learnt about the device: the GPU's renderer name ("" until known).
 */
public class MagicFilterParam {
    public static String GL_RENDERER = "";
}
