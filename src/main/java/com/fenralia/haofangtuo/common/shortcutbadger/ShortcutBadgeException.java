/*
 * Checked exception for badge failures, created with a message alone or with a message and a
 * cause.
 */
package com.fenralia.haofangtuo.common.shortcutbadger;

public class ShortcutBadgeException extends Exception{
	
	public ShortcutBadgeException(String msg) {

        super(msg);

    }
	
	public ShortcutBadgeException(String message, Exception cause){
		
		super(message, cause);
	}
}
