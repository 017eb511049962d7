package com.google.android.gms.games;

/** Stand-in for Play Games' Player (no registry serves Play Games): the signed-in player. */
public class Player {
	private final String displayName;

	public Player(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
