package com.zalmenex.games;

/**
 * Receives the gold amount passed to ZalmeNexActivity.getFreeGoldSucc.
 */
public interface ZalmeNexListener {
	public abstract void getFreeGoldSucc(int gold);
	
}
