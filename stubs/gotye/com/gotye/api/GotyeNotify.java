// Stand-in for the Gotye chat SDK's notification object (no registry serves it); the stand-in server sends none.
package com.gotye.api;

public class GotyeNotify { }
