package com.taldato.bailingvideo.common;

/**
 * Whether this user sends its local stream (normal) or only watches (observer).
 */
public enum UserMode {
	Blink_User_Normal, Blink_User_Observer
}
