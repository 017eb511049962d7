package com.supersonicads.sdk.data;

/** Stand-in for the Supersonic SDK's note that rewarded videos are ready (see SSAPublisher). */
public class AdUnitsReady {
}
