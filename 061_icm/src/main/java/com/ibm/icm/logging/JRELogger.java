package com.ibm.icm.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The default composition root of the logging framework: it leaves everything to the wrapped
 * java.util.logging.Logger, whose level and handlers decide what is logged. Logger itself sends
 * this class's records to the JUL handlers, so publishing adds nothing here.
 */
final class JRELogger extends Logger {

	JRELogger(final java.util.logging.Logger logger) {
		super(logger);
	}

	protected Level getPublishable() {
		return logger.getLevel();
	}

	protected boolean isPublishable(final Level level) {
		return logger.isLoggable(level);
	}

	protected void publish(final LogRecord logRecord) {
	}

	protected void forcedPublish(final LogRecord logRecord) {
	}

	protected void setPublishable(final Level level) {
		logger.setLevel(level);
	}
}
