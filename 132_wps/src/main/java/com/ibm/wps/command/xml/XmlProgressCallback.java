package com.ibm.wps.command.xml;

/**
 * percentage refers to the phase given by phaseId, not to the whole run. message may be absent.
 */
interface XmlProgressCallback {
	String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - " +
		"All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	/**
	 * Informs about the progress.
	 * @param percentage The percentage of the phase that has been completed.
	 * @param phaseId Id of the phase to complete
	 * @param message iff a message is available to tell about what's going on this is
	 *   the message
	 */
	void updateProgress(int percentage, int phaseId, String message);
}
