package com.taldato.bailingvideo.engine.model;

/**
 * Holder of a connection's stats; the connection has no stats of its own to keep yet.
 */
public class StatsReporter {
}
