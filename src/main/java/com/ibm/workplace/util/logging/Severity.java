package com.ibm.workplace.util.logging;

import java.util.logging.Level;

/**
 * The severities a LogMgr can be set to, from the most verbose (TRACE_DEBUG) to the least (ERROR).
 * Setting a severity enables it and every severity above it.
 */
public final class Severity {

	public static final Severity TRACE_DEBUG = new Severity("TRACE_DEBUG", 0, Level.FINEST);
	public static final Severity TRACE_ENTRY_EXIT = new Severity("TRACE_ENTRY_EXIT", 1, Level.FINER);
	public static final Severity TRACE_EVENT = new Severity("TRACE_EVENT", 2, Level.FINE);
	public static final Severity INFO = new Severity("INFO", 3, Level.INFO);
	public static final Severity WARN = new Severity("WARN", 4, Level.WARNING);
	public static final Severity ERROR = new Severity("ERROR", 5, Level.SEVERE);

	private final String name;
	private final int rank;
	private final Level level;

	private Severity(String name, int rank, Level level) {
		this.name = name;
		this.rank = rank;
		this.level = level;
	}

	/**
	 * True when a LogMgr set to this severity writes messages of the given one.
	 */
	boolean enables(Severity other) {
		return other.rank >= rank;
	}

	Level getLevel() {
		return level;
	}

	public String toString() {
		return name;
	}
}
