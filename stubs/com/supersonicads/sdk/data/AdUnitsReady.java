package com.supersonicads.sdk.data;

/** Stand-in for the Supersonic SDK's description of the rewarded videos that are ready. */
public class AdUnitsReady {
	private final int numOfAdUnits;

	public AdUnitsReady(int numOfAdUnits) {
		this.numOfAdUnits = numOfAdUnits;
	}

	public int getNumOfAdUnits() {
		return numOfAdUnits;
	}
}
