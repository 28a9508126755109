package com.fenralia.http;

public final class R {
	public static final class string {
		public static final int app_name = 2131623987;
	}
	
	public static final class raw {
		public static final int cas = 2131558400;
		public static final int pinganhaofang = 2131558406;
		public static final int ssl_upgrade = 2131558408;
	}
}
