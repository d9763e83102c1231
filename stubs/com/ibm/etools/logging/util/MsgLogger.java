// Stand-in for the IDE's message logger (com.ibm.etools.logging.util.MsgLogger), which no registry
// serves: each plug-in's logger writes messages and exceptions through java.util.logging under the
// plug-in's logger name.
package com.ibm.etools.logging.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MsgLogger {
	private static final Factory factory = new Factory();
	private final Logger logger;

	/** Makes the loggers of plug-ins. */
	public static class Factory {

		public Object getLogger(String name, Object owner) {
			return new MsgLogger(name);
		}
	}

	public static Factory getFactory() {
		return factory;
	}

	MsgLogger(String name) {
		logger = Logger.getLogger(name);
	}

	/** Writes a message or a Throwable at the default level. */
	public void write(Object message) {
		write(7, message);
	}

	/** Writes at a level of the tool's scale (7 error, 6 warning, lower information). */
	public void write(int level, Object message) {
		Level l = level >= 7 ? Level.SEVERE : level == 6 ? Level.WARNING : Level.INFO;
		if (message instanceof Throwable) {
			logger.log(l, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
		} else {
			logger.log(l, String.valueOf(message));
		}
	}

	/** Takes a plug-in's logger settings: the stand-in's loggers have none to change. */
	public void setMsgLoggerConfig(java.util.Hashtable config) {
	}
}
