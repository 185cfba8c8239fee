/*
 * Timer task that asks the client's connection for stats into its statsObserver, logging an error
 * when getStats returns false; client must be set first.
 */
package com.taldato.bailingvideo.engine.client;

import com.taldato.bailingvideo.engine.util.Logger;

import java.util.TimerTask;

class StatsTask extends TimerTask {

	BlinkConnectionClient client;
	StatsTask() {
		
	}

	@Override
	public void run() {
		if (!client.connection.getStats(client.statsObserver, null)) {
			Logger.errorTagged("BlinkConnectionClient", "getStats() returns false!");
		}
	}

}
