package com.ibm.wps.logging;

import com.ibm.ras.RASFormatter;
import com.ibm.ras.RASIEvent;

/* ==================================================================
 * Class:               WPSFormatter
 *
 * Description  This class creates a WPS formatter
 *
 * ===================================================================
 */
public class WPSFormatter extends RASFormatter {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//	Constructor

	/**
	 * Creates an instance of type WPSFormatter
	 *
	 * @param printThreadID Flag that indicates if the thread ID should be printed
	 */
	public WPSFormatter(boolean printThreadID) {
		super();

		this.printThreadID = printThreadID;

		// Registering both event classes lets the single file handler format both messages and
		// trace with this formatter.
		addEventClass("com.ibm.ras.RASMessageEvent");
		addEventClass("com.ibm.ras.RASTraceEvent");
	}

	/**
	 * Creates an instance of type WPSFormatter
	 */
	public WPSFormatter() {
		this(true);
	}

	// Members

	private boolean printThreadID = false;

	/**
	 * This method formats the event to a WPS format
	 * @param event The event object to be formatted
	 * @return A String representing the formatted event
	 */
	public String format(RASIEvent event) {

		String sep; // Temporary Separator String
		StringBuffer bfr = new StringBuffer(256);
		String[] parms;

		sep = getSeparator();

		// Add the date and time
		long timeStamp = event.getTimeStamp();
		bfr.append(getDate(timeStamp));
		bfr.append(sep);
		bfr.append(getTime(timeStamp));
		bfr.append(sep);

		// Add the type identifier

		long eventType = event.getType();
		// Bits are tested from error down, so the most severe bit wins if several are set. They
		// are the values LogManager.convertLogLevel produces.
		if ((eventType & 4L) == 4L) { // Error
			bfr.append('E');
		} else if ((eventType & 2L) == 2L) { // Warning
			bfr.append('W');
		} else if ((eventType & 1L) == 1L) { // message info
			bfr.append('I');
		} else if ((eventType & 0x800L) == 0x800L) { // trace low
			bfr.append('l');
		} else if ((eventType & 0x1000L) == 0x1000L) { // trace medium
			bfr.append('m');
		} else if ((eventType & 0x2000L) == 0x2000L) { // trace high
			bfr.append('h');
		} else { // Unknown
			bfr.append('?');
		}

		// Add the class name, if available

		String attrib = (String) event.getAttribute("loggingClass");
		if (attrib != null) {
			bfr.append(sep);
			bfr.append(attrib);
		}

		// Method name, if available

		attrib = (String) event.getAttribute("loggingMethod");
		if (attrib != null) {
			bfr.append(sep);
			bfr.append(attrib);
		}

        // Add thread ID if desired

		if (printThreadID)
		{
			attrib = (String) event.getAttribute("threadID");
			if (attrib != null) {
				bfr.append(sep);
				bfr.append(attrib);
			}
		}

		// Header fields go on the first line, and the text follows on the next line, indented by
		// two spaces.
		bfr.append(lineSep);
		bfr.append("  ");

		// Obtain the message text, along with parameters in the case of a message
		// If an exception is present, it is dumped to the buffer.

		String stackTrace = (String) event.getAttribute("exceptionTrace");
		// When an exception trace is present, the event text and parameters are not printed, and
		// no line separator is added after the trace.
		if (stackTrace != null) {
			bfr.append(stackTrace);
		} else {
			bfr.append(event.getText());
			parms = event.getParameters();
			if (parms != null) {
				for (int j = 0; j < parms.length; j++) {
					// Parameters are numbered from 1: text "Saved" with parameters "x" and "y"
					// gives "Saved, p1=x, p2=y".
					bfr.append(", p");
					bfr.append(j + 1);
					bfr.append("=");
					bfr.append(parms[j]);
				}
			}
			bfr.append(lineSep);
		}

		return bfr.toString();
	}
}
