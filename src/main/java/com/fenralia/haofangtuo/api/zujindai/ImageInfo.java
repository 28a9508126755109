/*
 * Declares no fields or methods; only its type and default constructor exist.
 */
package com.fenralia.haofangtuo.api.zujindai;

public class ImageInfo {
}
