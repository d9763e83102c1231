/*
 * Formats each RAS message or trace event as one audit log line: a bracketed timestamp, a
 * one-letter type marker, then the optional logging class, method and thread ID, each preceded by
 * the formatter's separator. The line ends with either the event's exception trace, kept verbatim,
 * or its text with the event parameters substituted.
 */
package com.ibm.wps.services.audit.logging.impl;

import com.ibm.ras.RASFormatter;
import com.ibm.ras.RASIEvent;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class WPSAuditFormatter extends RASFormatter {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public WPSAuditFormatter(boolean printThreadID) {
		this.printThreadID = printThreadID;
		
		addEventClass("com.ibm.ras.RASMessageEvent");
		addEventClass("com.ibm.ras.RASTraceEvent");
	}

	public WPSAuditFormatter() {
		this(true);
	}
	
	/**
	 * This initializer runs before the constructor body, so the value assigned in the constructor
	 * is the one kept.
	 */
	private boolean printThreadID = false;
	
	private String translateTime(long mSecs) {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared.
        final SimpleDateFormat sdf = new SimpleDateFormat("'['MM/dd/yy HH:mm:ss:SSS zzz']'");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(mSecs));     
	}
	
	public String format(RASIEvent event) {
		String sep = getSeparator();
		StringBuffer bfr = new StringBuffer(256);

		long timeStamp = event.getTimeStamp();
		bfr.append(translateTime(timeStamp));
		bfr.append(sep);

		// One-letter marker derived from the event type bits
		long eventType = event.getType();
		// The bits are tested in this order and the first set one wins, so a type of 0x804 yields
		// 'l', not 'E'.
		if ((eventType & 0x800L) == 0x800L)
			bfr.append('l');
		else if ((eventType & 0x1000L) == 0x1000L)
			bfr.append('m');
		else if ((eventType & 0x2000L) == 0x2000L)
			bfr.append('h');
		else if ((eventType & 4L) == 4L)
			bfr.append('E');
		else if ((eventType & 2L) == 2L)
			bfr.append('W');
		else if ((eventType & 1L) == 1L)
			bfr.append('I');
		else
			bfr.append('?');

		String attrib = (String)event.getAttribute("loggingClass");
		if (attrib != null) {
			bfr.append(sep);
			bfr.append(attrib);
		}

		attrib = (String)event.getAttribute("loggingMethod");
		if (attrib != null) {
			bfr.append(sep);
			bfr.append(attrib);
		}

		if (printThreadID) {
			attrib = (String)event.getAttribute("threadID");
			if (attrib != null) {
				bfr.append(sep);
				bfr.append(attrib);
			}
		}
		
		bfr.append(sep);

		String stack = (String)event.getAttribute("exceptionTrace");
		String result;
		if (stack != null) {
			bfr.append(stack);
			result = bfr.toString();
		}
		else {
			bfr.append(event.getText());
			// The whole line, prefix included, becomes the MessageFormat pattern, so any brace or
			// apostrophe in the class, method or thread fields is read as pattern syntax.
			result = MessageFormat.format(bfr.toString(), event.getParameters());
		}

		return result;
	}
	
}
