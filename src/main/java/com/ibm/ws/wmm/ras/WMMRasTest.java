package com.ibm.ws.wmm.ras;

public class WMMRasTest {
public WMMRasTest() {
	super();
}
/**
 * Logs a test message and reports completion.
 */
public static void main(String args[]) {

	long msgType = 200L;

	// The mask and key are passed through as given.
	WMMLog.message(4L, "WmmRasTest", "main", "key");

	// Printed only after the message call returns without throwing.
	System.out.println("done!");
}
}
