package com.sydetec.core.tracking;

/**
 * The context a tracking event is recorded in: the type argument of every event wrapper
 * ({@code Callback<TrackingContext>}).
 */
public interface TrackingContext {
}
