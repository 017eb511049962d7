package com.torveria.model;

/**
 * Operation numbers that the game passes to thirdpartOpt. Third-party operations lie in
 * [THIRDPARTY_LOGIN, THIRDPARTY_END); the achievement operations lie in
 * [ACH_SHOW_LEADERBOARD, ACH_LEADERBOARD_INCREMENT].
 */
public enum PlayerOptTypeEnum {
	THIRDPARTY_LOGIN(100),
	THIRDPARTY_END(200),
	ACH_SHOW_LEADERBOARD(300),
	ACH_SHOW_ACHIEVEMENT(301),
	ACH_LEADERBOARD_SUBMIT_SCORE(302),
	ACH_LEADERBOARD_UNLOCK(303),
	ACH_LEADERBOARD_INCREMENT(304);

	private final int value;

	PlayerOptTypeEnum(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/** Returns the operation with this number, or null for an unknown number. */
	public static PlayerOptTypeEnum fromInt(int value) {
		for (PlayerOptTypeEnum e : values()) {
			if (e.value == value) {
				return e;
			}
		}
		return null;
	}
}
