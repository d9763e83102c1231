package com.ibm.wps.services.audit.logging;

import java.util.List;
import java.util.Properties;

import javax.servlet.ServletConfig;

/**
 * Implementations get init before audit logging begins and destroy before it ends. The two log
 * overloads carry the same data. The EventBufferEntry form bundles user, transaction ID, pattern
 * and parameters into one object.
 */
public interface AuditLogging {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Performs any required initialization steps before audit event logging begins.
	 * 
	 * @param aServletConfig
	 *                   the servlet configuration, used to access
	 *                   initialization parameters.
	 * @param someAuditLoggingProps                    
	 *                   the collection of configuration properties specific to
	 *                   the audit logging facility.
	 * @exception         Exception
	 * 					 if a problem occurs during initialization.
	 */
	void init(ServletConfig aServletConfig, Properties someAuditLoggingProps)
			throws Exception;

	/**
	 * Performs any required termination steps
	 * before audit logging ends.
	 * @exception       Exception
	 * 	                if a problem occurs during termination.
	 */
	void destroy() throws Exception;

	/**
	 * Logs an event for the provided event pattern.
	 * @param anEventOccurrenceTime
	 *                     time at which the event occurred.
	 * @param anInitiatingUserName
	 * 					the Distinguished Name of the user who initiated the event
	 *                  that triggered the logging request.
	 * @param aTransactionID
	 * 					the identifier of the transaction in which the event
	 *                  occurred.
	 * @param aMessagePattern
	 *        the format string describing the event to be logged.
	 * @param aListOfDataParameters
	 *        the replacement values for each substitutable value found  
	 *        in the pattern string.
	 */
	void log(long anEventOccurrenceTime, String anInitiatingUserName,
			String aTransactionID, String aMessagePattern, List aListOfDataParameters);

	/**
	 * Logs an event for the provided event pattern.
	 * The event pattern specifies the human-readable event message, and its parameters used
	 * when the event is logged.
	 * 
	 * @param anEventOccurrenceTime
	 *                     time at which the event occurred.
	 * @param anEventBufferEntry
     *                     a representation of the event.
	 */
	void log(long anEventOccurrenceTime, EventBufferEntry anEventBufferEntry);

}
