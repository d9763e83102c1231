package com.ibm.workplace.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One event for a LogMgr in the common base event form: the source, the message with its catalog
 * tokens and locale, a severity (10 information, 30 warning, 50 error), the situation type and the
 * stack trace of the exception that caused it.
 */
public class CbeHelper {

	private final String sourceClass;
	private String msg = "";
	private Object[] msgCatalogTokens;
	private String locale;
	private short severity;
	private String situationType;
	private String stackTrace;

	public CbeHelper(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public CbeHelper(Class sourceClass) {
		this(sourceClass.getName());
	}

	public CbeHelper getEvent() {
		return this;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object[] getMsgCatalogTokens() {
		return msgCatalogTokens;
	}

	public void setMsgCatalogTokens(Object[] tokens) {
		msgCatalogTokens = tokens;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public short getSeverity() {
		return severity;
	}

	public void setSeverity(short severity) {
		this.severity = severity;
	}

	public String getSituationType() {
		return situationType;
	}

	public void setSituationType(String situationType) {
		this.situationType = situationType;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	/**
	 * Keeps the stack trace of the throwable as text on the event.
	 */
	public void stackTraceHandler(Throwable t) {
		StringWriter out = new StringWriter();
		t.printStackTrace(new PrintWriter(out));
		stackTrace = out.toString();
	}

	public String toString() {
		return "[" + situationType + "] " + msg;
	}
}
