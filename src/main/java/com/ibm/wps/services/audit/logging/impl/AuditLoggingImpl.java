package com.ibm.wps.services.audit.logging.impl;

import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASMessageLogger;
import com.ibm.websphere.ras.Manager;
import com.ibm.websphere.ras.WsHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.audit.logging.AuditLogging;
import com.ibm.wps.services.audit.logging.EventBufferEntry;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import javax.servlet.ServletConfig;

/**
 * This impl writes audit events to a log file.
 * 
 */

public class AuditLoggingImpl implements AuditLogging {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    private static Logger logger = LogManager.getLogManager().getLogger(AuditLoggingImpl.class);
	
	private RASMessageLogger msgLog; 
	
	private static final String CFG_PARM_WPS_HOME = "wps.home";

    // Text that separates entities in an event message.
	private String entityDelimiter = " ";
		
	// Text that separates parameter qualifiers and parameter values in an event message. 
    private String paramValueDelimiter = ":";
	
	/**
	 * Servlet Context attribute for the application host name.
	 */
	private static final String CTX_ATTR_APPSERVER_NAME = "com.ibm.websphere.servlet.application.host";

	/**
	 * WPS Audit Logging Writer.
	 */
	private PrintWriter writer;
	private RASFileHandler fileHandler;
	public static String SERVICES_CONFIG_DIR = "/config/services/";
	
	public void init(ServletConfig servletConfig, Properties someAuditLoggingProps) 
	throws Exception {
		msgLog = Manager.getManager().createRASMessageLogger("IBM Corp.", "WebSphere Portal", "WebSphere Portal Server", this.getClass().getName());
		
		// If the property is absent, this default name is used. It is passed unchanged to
		// FileHelper.generateFileName.
		String auditfileName = someAuditLoggingProps.getProperty("audit.logFileName","log/audit_$CREATE_TIME.log");

		if (logger.isLogging(110)) {
		    logger.text(110, "init", "auditfileName: " + auditfileName);
		}		

		String logFileName = FileHelper.generateFileName(auditfileName,servletConfig,SERVICES_CONFIG_DIR);
		if (logger.isLogging(110)) {
		    logger.text(110, "init", "logFileName: " + logFileName);
		}		

		RASFileHandler f = new RASFileHandler("wps-audit-log", "FileHandler for WebSphere Portal audit logs", logFileName);
		// A mask of -1 has every bit set, so this handler accepts every message type.
		f.setMessageMask(-1);
		// true makes the formatter include the threadID attribute when an event carries one.
		f.addFormatter(new WPSAuditFormatter(true));
		
		// The file handler is added before the scan below, so only WsHandler instances are
		// removed.
		msgLog.addHandler(f);
		fileHandler = f;
		
		// Remove any WsHandler attached to the message logger
		Enumeration e = msgLog.getHandlers();
		RASIHandler h;
		while(e.hasMoreElements()) {
			h = (RASIHandler) e.nextElement();
			if (h instanceof WsHandler)
				msgLog.removeHandler(h);
		}
	}

	public void destroy() throws Exception {
		if (fileHandler != null) {
			msgLog.removeHandler(fileHandler);
			fileHandler.stop();
			fileHandler = null;
		}
	}

	/**
	 * @see com.ibm.wps.services.audit.logging.AuditLogging#log(long, java.lang.String, java.lang.String, java.lang.String, java.util.List)
	 */
	public void log(long anEventOccurrenceTime, String anInitiatingUserName, String aTransactionID, String aMessagePattern, List aListOfDataParameters) {
		
		// The bracketed user name becomes parameter {0}, and the data parameters shift to {1},
		// {2}, and so on. For example, user "u" with parameters ["p"] gives ["[u]", "p"]. Patterns
		// must therefore number their data placeholders from 1.
		ArrayList list = new ArrayList();
		list.add("[" + anInitiatingUserName +"]");
		// A null parameter list throws NullPointerException here.
		list.addAll(aListOfDataParameters);
		
		Object[] objects = list.toArray();
		
		// Type 1L maps to 'I' in WPSAuditFormatter. anEventOccurrenceTime is not passed on; the
		// logged time stamp is the one the RAS event carries.
		msgLog.textMessage(1L, "Audit", aTransactionID, aMessagePattern , objects);
	}

	/**
	 * @see com.ibm.wps.services.audit.logging.AuditLogging#log(long, com.ibm.wps.services.audit.logging.EventBufferEntry)
	 */
	public void log(long anEventOccurrenceTime, EventBufferEntry anEventBufferEntry) {
		
		ArrayList list = new ArrayList();
		// This builds the same parameter layout as the other overload: the bracketed user first,
		// then the entry's parameters.
		list.add("[" + anEventBufferEntry.getUser() +"]");
		list.addAll(anEventBufferEntry.getParameters());
		Object[] objects = list.toArray();
		
		msgLog.textMessage(1L, "Audit", anEventBufferEntry.getTranID(), anEventBufferEntry.getPattern() , objects);
	}
	
	/**
	 * This method translates a number of milliseconds
	 * to a formatted time and date display in the
	 * default time zone.
	 * 
	 * @param	   mSecs	   long
	 *            the number of milliseconds to translate.
	 * @return     String
	 *            the formatted date and time.
	 */
	private String translateTime(long mSecs) {
        final SimpleDateFormat sdf = new SimpleDateFormat("'['MM/dd/yy HH:mm:ss:SSS zzz']'");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(mSecs));     
	}
}
