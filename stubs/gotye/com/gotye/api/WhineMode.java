// Stand-in for the Gotye chat SDK's voice effect modes for talk recording (no registry serves it).
package com.gotye.api;

public enum WhineMode { DEFAULT }
