package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SocketTimerThreadTest {

	/** Socket managers made one after another, and again after the timer was shut down, share a running timer. */
	@Test
	public void managersMadeInARowAndAfterAShutdownStartTheTimer() throws Exception {
		new DefaultSocketManager();
		new DefaultSocketManager();
		SocketTimerThread.shutdownInstance();
		new DefaultSocketManager();
		assertTrue(SocketTimerThread.getInstance().isRunning());
		SocketTimerThread.shutdownInstance();
	}
}
