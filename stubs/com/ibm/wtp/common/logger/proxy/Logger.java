// Stand-in for the IDE's logger (com.ibm.wtp.common.logger.proxy): errors go to the standard error
// stream.
package com.ibm.wtp.common.logger.proxy;

public class Logger {
	private static final Logger logger = new Logger();

	public static Logger getLogger() {
		return logger;
	}

	public void logError(Throwable error) {
		error.printStackTrace();
	}
}
