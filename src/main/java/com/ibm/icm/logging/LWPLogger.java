/*
 * Bridges java.util.logging records onto a LogMgr obtained for the class whose name matches the
 * wrapped logger's name. The constructor looks up that LogMgr once. The level methods translate
 * between JUL Levels and LogMgr severities: setPublishable writes a severity, while getPublishable
 * and isPublishable read the enabled flags back. Both publish paths sort a record into one of six
 * level bands and build a CbeHelper event with a resolved message text. They then hand it to the
 * matching LogMgr method. forcedPublish also locks the LogMgr, switches its severity for the one
 * call, and restores the saved Level afterwards.
 */
package com.ibm.icm.logging;

import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.logging.Severity;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Every level decision in this class goes through the single LogMgr held in logMgr, so changing
 * the publishable level here changes what that LogMgr reports as enabled.
 */
final class LWPLogger extends Logger {

	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders, 5724-E76 and 5724-E77, " +
			"(C) Copyright Northwind Traders 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

	/**
	 * Shared by all methods here and used as the lock in forcedPublish, so forced publishes
	 * through any logger holding the same LogMgr instance are serialized against each other.
	 */
	private final LogMgr logMgr;

	/**
	 * Both checked exceptions propagate to the caller, so no instance exists unless the class
	 * lookup and the LogMgr lookup both succeed.
	 */
	LWPLogger(final java.util.logging.Logger logger) throws ClassNotFoundException, MissingResourceException {
		super(logger);

		// The logger's name must be a fully qualified class name visible to the current thread's
		// context class loader, otherwise loadClass throws ClassNotFoundException. For example, a
		// logger named "com.ibm.icm.Foo" loads class Foo.
		Class clazz = Thread.currentThread().getContextClassLoader().loadClass(logger.getName());
		logMgr = Log.get(clazz);
	}

	/**
	 * Set the publishable level.  setPublishable is not a public member
	 * function and may not publish the specified Level exactly.
	 *
	 * @param newLevel 
	 * The level to set to.
	 * @exception IllegalArgumentException
	 * IllegalArgumentException is thrown if newLevel is null.
	 **/
	@Override
	protected void setPublishable(final Level newLevel) throws UnsupportedOperationException, IllegalArgumentException {

		// The failure is published as a WARNING record through this logger before it is thrown, so
		// it appears in the log even if the caller swallows the exception.
		if (newLevel==null){
			String clazz = getClass().getName();
			String exceptionMessage = 
				MessageFormat.format(
						ILLEGAL_ARGUMENT_EXCEPTION_MESSAGE, 
						clazz, 
						getName(), 
						"setPublishable");

			// The record has no resource bundle, so publish uses the already formatted message
			// verbatim and appends "setPublishable" as the source method. It then routes the
			// record through the WARNING band to logMgr.warn.
			LogRecord exceptionRecord = 
				new LogRecord(Level.WARNING, null);
			exceptionRecord.setSourceClassName(clazz);
			exceptionRecord.setSourceMethodName("setPublishable");
			exceptionRecord.setMessage(exceptionMessage);

			publish(exceptionRecord);

			throw new IllegalArgumentException(
					exceptionMessage);
		}

		// Each branch tests a half-open interval of JUL level values. For example, Level.INFO
		// (800) lies in [CONFIG 700, WARNING 900) and sets Severity.INFO, and Level.CONFIG does
		// the same. So the mapping is coarser than JUL, and only one severity per band can be
		// stored.
		if (Level.CONFIG.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.WARNING.intValue()){ // lvl 1
			logMgr.setSeverity(Severity.INFO);
		}
		else if (Level.WARNING.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.SEVERE.intValue()){ // lvl 2
			logMgr.setSeverity(Severity.WARN);
		}
		else if (Level.SEVERE.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.OFF.intValue()){ // lvl 3
			logMgr.setSeverity(Severity.ERROR);
		}
		else if (Level.FINE.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.CONFIG.intValue()){ // lvl 4
			logMgr.setSeverity(Severity.TRACE_EVENT);
		}
		else if (Level.FINER.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.FINE.intValue()){ // lvl 5
			logMgr.setSeverity(Severity.TRACE_ENTRY_EXIT);
		}
		else if (Level.ALL.intValue() <= newLevel.intValue() && newLevel.intValue() < Level.FINER.intValue()){ // lvl 6
			logMgr.setSeverity(Severity.TRACE_DEBUG);
		}
		else{

			assert false : "Invalid Level Specified";
		}
	}

	/**
	 * Map the severities enabled in the LogMgr to a Level.
	 *@return the Level matching the enabled severities, Level.OFF if none is enabled.
	 **/
	@Override
	protected Level getPublishable(){

		// Stays OFF only when none of the six flags below is enabled.
		Level level = Level.OFF;

		// The checks run from the least to the most verbose severity, and each later match
		// overwrites the earlier one. The most verbose enabled flag therefore decides the result.
		// For example, if error, warn and info report enabled but no trace flag does, the result
		// is INFO.
		if(logMgr.isErrorEnabled()){

			level = Level.SEVERE;
		}
		if(logMgr.isWarnEnabled()){

			level = Level.WARNING;
		}
		if(logMgr.isInfoEnabled()){

			level = Level.INFO;
		}
		if(logMgr.isTraceEventEnabled()){

			level = Level.FINE;
		}                            		  
		if(logMgr.isTraceEntryExitEnabled()){

			level = Level.FINER;
		}
		if(logMgr.isTraceDebugEnabled()){

			// FINEST is returned for TRACE_DEBUG, although setPublishable stores TRACE_DEBUG for
			// any level below 400. The FINEST result reads back into that same band when passed to
			// setPublishable.
			level = Level.FINEST;
		}

		return level;
	}


	/**
	 * Return true if a level is publishable.
	 * @param level 
	 * Level under test.
	 * @return true
	 * true if a level is publishable.
	 **/
	@Override
	protected boolean isPublishable(final Level level){
		if(level != null){
			// return false if Level.OFF
			if (level.equals(Level.OFF)){
				// OFF must be tested before the division, because its value is Integer.MAX_VALUE
				// and would otherwise land in the levelValue > 10 default branch.
				return false;
			}

			// divide the level value by 100 so the standard levels map
			// onto 3 (FINEST) .. 10 (SEVERE)
			int levelValue = level.intValue() / 100;

			// Integer division drops the remainder. For example, WARNING 900 gives 9, CONFIG 700
			// gives 7, and a custom level of 950 also gives 9, so it is answered by isWarnEnabled.
			switch(levelValue){

			case 3:
				return logMgr.isTraceDebugEnabled();
			case 4:
				return logMgr.isTraceEntryExitEnabled();
			case 5:
				return logMgr.isTraceEventEnabled();
			// Values 600 to 699 (no standard level) are grouped with FINE under the trace-event
			// flag, and case 7 (CONFIG) is grouped with INFO. This matches the bands used by
			// setPublishable.
			case 6:
				return logMgr.isTraceEventEnabled();
			case 7:
				return logMgr.isInfoEnabled();
			case 8:
				return logMgr.isInfoEnabled();
			case 9:
				return logMgr.isWarnEnabled();
			case 10:
				return logMgr.isErrorEnabled();
			default:
				// Custom levels above SEVERE, for example 1200, divide to 12 and are treated as
				// errors.
				if(levelValue > 10){
					return logMgr.isErrorEnabled();
				}
				else if (levelValue < 3){ // e.g. Level.ALL
					return logMgr.isTraceDebugEnabled();
				}
				else{
					assert false : "Invalid Level Specified.";
				}
				return false;
			}
		}
		else{

			assert false : "Invalid Level Specified.";
		}
		return false;
	}

	@Override
	protected void publish(final LogRecord record) {
		String sourceClass;
		// A record with a null level is dropped without output. Note that this method does not
		// consult isPublishable itself; it forwards every banded record to the LogMgr.
		final Level level = record.getLevel();
		if (level!=null) {
			if (level.equals(Level.OFF)) {
				return;
			}
			// The six bands use the same interval bounds as setPublishable, so a record is sent to
			// the LogMgr method whose severity that level would set. For example, Level.INFO (800)
			// is sent to logMgr.info.
			if (Level.CONFIG.intValue() <= level.intValue() && level.intValue() < Level.WARNING.intValue()) { // lvl 1
				// Event Log
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				// The logger name is the fallback when the record carries no source class. In this
				// class that name is also the class name loaded in the constructor.
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					// A null message becomes the empty string, so the StringBuffer below never
					// receives null.
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null){
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				// The source method name, if present, is appended after a space. For example,
				// "Saved doc" from method "save" becomes "Saved doc save". Without a bundle, the
				// raw message is used unchanged.
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 10);
				event.setSituationType("REPORT");
				// With a thrown exception, the stack trace is attached to the event and the
				// Throwable is also passed to the LogMgr call. Otherwise the one-argument overload
				// is used.
				Throwable t = record.getThrown();
				if (t!=null) {
					event.stackTraceHandler(t);
					logMgr.info(event, t);
				}
				else {
					logMgr.info(event);
				}	   	             	
			}
			else if (Level.WARNING.intValue() <= level.intValue() && level.intValue() < Level.SEVERE.intValue()) { // lvl 2
				// Failure Log
				Object[] params;
				// WARNING-band records (900 to 999) go to logMgr.warn. They are built the same way
				// as the CONFIG/INFO band but carry severity code 30.
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper failure = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null){
						params = record.getParameters();
						failure.setMsgCatalogTokens(params);
						failure.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				failure.setMsg(executionDetail.toString());
				failure.setSeverity((short) 30);
				failure.setSituationType("REPORT");

				Throwable t = record.getThrown();
				if (t!=null) {
					failure.stackTraceHandler(t);
					logMgr.warn(failure, t);
				}
				else {
					logMgr.warn(failure);
				}
			}
			else if (Level.SEVERE.intValue() <= level.intValue() && level.intValue() < Level.OFF.intValue()) { // lvl 3
				// Error Log
				Object[] params;
				// SEVERE-band records go to logMgr.error with severity code 50 and situation type
				// "REQUEST". This is the only band here that does not use "REPORT".
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper error = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null){
						params = record.getParameters();
						error.setMsgCatalogTokens(params);
						error.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				error.setMsg(executionDetail.toString());
				error.setSeverity((short) 50);
				error.setSituationType("REQUEST");
				Throwable t = record.getThrown();
				if (t!=null) {
					error.stackTraceHandler(t);
					logMgr.error(error, t);
				}
				else {
					logMgr.error(error);
				}  
			}
			else if (Level.FINE.intValue() <= level.intValue() && level.intValue() < Level.CONFIG.intValue()) {//lvl 4
				// Event Log
				Object[] params;
				// FINE-band records (500 to 699) go to logMgr.traceEvent with the same severity
				// code and situation type as the CONFIG/INFO band.
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null){
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}

				StringBuffer executionDetail = new StringBuffer(msgText);
				if(sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 10);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();
				if (t!=null) {
					event.stackTraceHandler(t);
					logMgr.traceEvent(event, t);
				}
				else {
					logMgr.traceEvent(event);
				}	   	             	
			}
			else if (Level.FINER.intValue() <= level.intValue() && level.intValue() < Level.FINE.intValue()) { //lvl 5
				// FINER-band records (400 to 499) go to logMgr.traceEntryExit.
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					}
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 30);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();
				if (t!=null) {
					event.stackTraceHandler(t);
					logMgr.traceEntryExit(event);
				}
				else {
					logMgr.traceEntryExit(event);
				}
			}
			else if (Level.ALL.intValue() <= level.intValue() && level.intValue() < Level.FINER.intValue()) {//lvl 6
				// This band covers everything from Level.ALL up to 399, which includes FINEST
				// (300).
				Object [] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					}
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 50);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();    	    	    
				if (t!=null) {
					event.stackTraceHandler(t);
					logMgr.error(event);
					logMgr.traceDebug(event.getEvent().getMsg());
				}
				else {
					logMgr.error(event);
					logMgr.traceDebug(event.getEvent().getMsg());
				}
			}
			else {
				assert false : "Invalid Level Specified.";
			}
		}
	}

	/**
	 * Publish a record regardless of the current publishable level. The
	 * LogMgr severity is temporarily changed to match the record's level
	 * and restored afterwards.
	 * @param record 
	 * LogRecord to publish.
	 **/
	@Override
	protected void forcedPublish(final LogRecord record) throws UnsupportedOperationException {

		String sourceClass;
		// The event is built exactly as in publish. Only the dispatch differs: each LogMgr call is
		// wrapped in a save, switch and restore of the LogMgr severity.
		final Level level = record.getLevel();
		if (level!=null) {

			if (level.equals(Level.OFF)) {
				return;
			}

			if (Level.CONFIG.intValue() <= level.intValue() && level.intValue() < Level.WARNING.intValue()) { // lvl 1
				// Event Log
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null)
				{
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 10);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();
				if (t!=null) { // publishing with exception
					// The lock on the shared LogMgr keeps another forcedPublish from changing or
					// restoring the severity between this call's switch and its restore. Calls to
					// publish or setPublishable do not take this lock.
					synchronized(logMgr){
						// The current setting is saved as a JUL Level rather than a Severity.
						// Restoring it through setPublishable maps it back to one severity per
						// band, so a LogMgr state with several flags enabled comes back as the
						// single severity for its most verbose flag.
						Level temp = this.getPublishable();
						// The severity is set to the record's own band so the following info call
						// is enabled regardless of the prior setting.
						logMgr.setSeverity(Severity.INFO);
						event.stackTraceHandler(t);
						logMgr.info(event, t);
						// The restore runs inside the same synchronized block, so other forced
						// publishes on this LogMgr only ever see the saved setting, not the
						// temporary one.
						this.setPublishable(temp);
					}
				}
				else { // publishing without exception
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.INFO);
						logMgr.info(event);
						this.setPublishable(temp);
					}
				}	   	             	
			}
			else if (Level.WARNING.intValue() <= level.intValue() && level.intValue() < Level.SEVERE.intValue()) { // lvl 2
				// Failure Log
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper failure = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						failure.setMsgCatalogTokens(params);
						failure.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				failure.setMsg(executionDetail.toString());
				failure.setSeverity((short) 30);
				failure.setSituationType("REPORT");

				Throwable t = record.getThrown();
				if (t!=null) {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						// The WARNING band is temporarily switched to Severity.WARN before
						// logMgr.warn, then restored with the same saved Level.
						logMgr.setSeverity(Severity.WARN);
						failure.stackTraceHandler(t);
						logMgr.warn(failure, t);
						this.setPublishable(temp);
					}
				}
				else {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.WARN);
						logMgr.warn(failure);
						this.setPublishable(temp);
					}
				}
			}
			else if (Level.SEVERE.intValue() <= level.intValue() && level.intValue() < Level.OFF.intValue()) { // lvl 3
				// Error Log
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper error = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						error.setMsgCatalogTokens(params);
						error.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null) {
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				error.setMsg(executionDetail.toString());
				error.setSeverity((short) 50);
				error.setSituationType("REQUEST");
				Throwable t = record.getThrown();
				if (t!=null) {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						// The SEVERE band is temporarily switched to Severity.ERROR around the
						// error call.
						logMgr.setSeverity(Severity.ERROR);
						error.stackTraceHandler(t);
						logMgr.error(error, t);
						this.setPublishable(temp);
					}
				}
				else {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.ERROR);
						logMgr.error(error);
						this.setPublishable(temp);
					}
				}
			}
			else if (Level.FINE.intValue() <= level.intValue() && level.intValue() < Level.CONFIG.intValue()) {//lvl 4
				// Event Log
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try{
					if (msgText==null) {
						msgText = "";
					} 
					else if (bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}

				StringBuffer executionDetail = new StringBuffer(msgText);
				if(sourceMethod!=null)	{
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 10);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();
				if (t!=null) {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						// The FINE band is temporarily switched to Severity.TRACE_EVENT around the
						// traceEvent call.
						logMgr.setSeverity(Severity.TRACE_EVENT);
						event.stackTraceHandler(t);
						logMgr.traceEvent(event, t);
						this.setPublishable(temp);
					}
				}
				else {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.TRACE_EVENT);
						logMgr.traceEvent(event);
						this.setPublishable(temp);
					}
				}
			}
			else if (Level.FINER.intValue() <= level.intValue() && level.intValue() < Level.FINE.intValue()) { //lvl 5
				Object[] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try {
					if (msgText==null) {
						msgText = "";
					}
					else if(bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}
				StringBuffer executionDetail = new StringBuffer(msgText);
				if(sourceMethod!=null)
				{
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 30);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();
				if (t!=null) {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						// The FINER band is temporarily switched to Severity.TRACE_ENTRY_EXIT
						// around the traceEntryExit call.
						logMgr.setSeverity(Severity.TRACE_ENTRY_EXIT);
						event.stackTraceHandler(t);
						logMgr.traceEntryExit(event);
						this.setPublishable(temp);
					}
				}
				else {
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.TRACE_ENTRY_EXIT);
						logMgr.traceEntryExit(event);
						this.setPublishable(temp);
					}
				}
			}
			else if (Level.ALL.intValue() <= level.intValue() && level.intValue() < Level.FINER.intValue()) { //lvl 6
				Object [] params;
				final ResourceBundle bundle = record.getResourceBundle();
				sourceClass = record.getSourceClassName();
				if (sourceClass==null) {
					sourceClass = record.getLoggerName();
				}
				CbeHelper event = new CbeHelper(sourceClass);
				String msgText = record.getMessage();
				String sourceMethod = record.getSourceMethodName();
				try {
					if (msgText==null) {
						msgText = "";
					}
					else if(bundle!=null && msgText != null) {
						params = record.getParameters();
						event.setMsgCatalogTokens(params);
						event.setLocale(bundle.getLocale().getDisplayName());
						msgText = MessageFormat.format(bundle.getString(msgText), params);
					}
				}
				catch (MissingResourceException e) {
					// keep the untranslated message
				}

				StringBuffer executionDetail = new StringBuffer(msgText);
				if (sourceMethod!=null)	{
					executionDetail.append(" ").append(record.getSourceMethodName());
				}
				event.setMsg(executionDetail.toString());
				event.setSeverity((short) 50);
				event.setSituationType("REPORT");
				Throwable t = record.getThrown();    	    	    
				if (t!=null) { // publish with exception
					synchronized(logMgr){
						Level temp = this.getPublishable();
						// The lowest band is temporarily switched to Severity.TRACE_DEBUG, the
						// most verbose severity stored here, before its LogMgr calls run. The
						// saved Level is then restored.
						logMgr.setSeverity(Severity.TRACE_DEBUG);
						event.stackTraceHandler(t);
						logMgr.error(event);
						logMgr.traceDebug(event.getEvent().getMsg());
						this.setPublishable(temp);
					}
				}
				else { // publish without exception
					synchronized(logMgr){
						Level temp = this.getPublishable();
						logMgr.setSeverity(Severity.TRACE_DEBUG);
						logMgr.error(event);
						logMgr.traceDebug(event.getEvent().getMsg());
						this.setPublishable(temp);
					}
				}
			}
			else {
				assert false : "Invalid Level Specified.";
			}
		}
	}
}
