/*
 * An empty subclass of the support-library FileProvider that adds no behaviour.
 */
package com.pingan.im.imlibrary.base;

import android.support.v4.content.FileProvider;

public class ImTransformUriFileProvider extends FileProvider {
}
