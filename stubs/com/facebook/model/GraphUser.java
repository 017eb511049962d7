package com.facebook.model;

/** Stand-in for the Facebook SDK's GraphUser: a Facebook user. */
public interface GraphUser {
	String getId();
}
