package com.ibm.icm.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The default runtime facility: records go to the wrapped java.util.logging logger and its
 * handlers only, so each publishing step is handed straight to that logger.
 */
final class JRELogger extends Logger {

	protected JRELogger(java.util.logging.Logger logger) {
		super(logger);
	}

	protected Level getPublishable() {
		return logger.getLevel();
	}

	protected boolean isPublishable(Level level) {
		return logger.isLoggable(level);
	}

	protected void publish(final LogRecord logRecord) {
		logger.log(logRecord);
	}

	protected void forcedPublish(LogRecord logRecord) {
		logger.log(logRecord);
	}

	protected void setPublishable(Level level) {
		logger.setLevel(level);
	}
}
