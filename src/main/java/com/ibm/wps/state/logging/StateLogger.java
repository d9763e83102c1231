/*
 * Holds one ContentHandler, created at class initialization, that prints SAX events to standard
 * output through SystemOutLoggingHandler; every user of LOGGER writes through this same instance.
 */
package com.ibm.wps.state.logging;

import org.xml.sax.ContentHandler;

public class StateLogger {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

		public static final ContentHandler LOGGER = new SystemOutLoggingHandler();
}
