package com.ibm.wps.portlets.clipper.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.w3c.dom.Document;

/**
 * Helper class for debug logging to the portlet log and to a file.
 */

public final class LogSupport {

	// Constants
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected PortletLog portletLog = null;
	
	private boolean isDebugEnabled = false;
	
	private boolean isErrorEnabled = false;
	
	private static LogSupport logSupport;
	
	/**
	 * Sets up the log
	 * @param context the portletcontext
	 */
	public void setUpLog(PortletContext context) {
		// Until this runs, both flags are false and every debug and error message is dropped. The
		// flags are read once here, so later changes to the portlet log level are not picked up.
		portletLog = context.getLog();
		isErrorEnabled = portletLog != null && portletLog.isErrorEnabled();
		isDebugEnabled = portletLog != null && portletLog.isDebugEnabled();
	}
	
	/**
	 * Gets the portlet log
	 * @return the portlet log
	 */
	public PortletLog getPortletLog() {
		return portletLog;
	}
	
	/**
	 * Used to send debug Messages.
	 * @param message - String containing the debug Message.
	 */
	public void debug(String message) {
		
		if (isDebugEnabled) {
			portletLog.debug(message);
		}
	}

	/**
	 * Used to send error messages.
	 * @param message  the error message.
	 */
	public void error(String message) {

		if (isErrorEnabled) {
			portletLog.error(message);
		}
	}
	/**
	 * Used to send error messages together with their cause.
	 * @param message  the error message.
	 * @param cause  the cause of the error.
	 */
	public void error(String message, Throwable cause) {

		if (isErrorEnabled) {
			portletLog.error(message, cause);
		}
	}
	
	/**
	 * Closing the writer also closes the passed stream.
	 */
	public static void dumpDocument(String content, OutputStream out) {
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(out));
		writer.print(content);
		writer.close();
	}
	
	/**
	 * Dumps the document.
	 * @param doc
	 * @param out
	 */
	public static void dumpDocument(Document doc, OutputStream out) {
		try {
			// Output is UTF-8 and indented, without the XML declaration.
			OutputFormat ofmt = new OutputFormat("xml","UTF-8",true);
			ofmt.setOmitXMLDeclaration(true);
			Serializer s = SerializerFactory.getSerializerFactory ("xml").makeSerializer(out, ofmt);
			s.asDOMSerializer().serialize(doc);
		} catch (IOException ex) {
		}
	}
	/**
	 * This will dump the data to a temporary file for inspection.
	 */
		public void dumpData(String data, String prefix, String suffix) {
			try {
				// The temporary file is left in place after the call; its path is reported only
				// through debug output.
				File f = File.createTempFile(prefix, suffix);
				FileWriter fw = new FileWriter(f);
				PrintWriter p = new PrintWriter(fw);

				debug("**# LogSupport dumpData() - Dumping data to file - " + f.getAbsolutePath());
				p.print(data);
				p.flush();
				p.close();
			} catch (IOException ex) {
			}
		}
	/**
	 * @return the shared LogSupport instance
	 */
	public static LogSupport getInstance() {
		// Created lazily on first use. All classes share this one instance, so setUpLog on it
		// affects logging everywhere.
		if (logSupport == null) {
			logSupport = new LogSupport();
		}
		return logSupport;
	}
	
}
