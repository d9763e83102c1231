/*
 * Checks the logging wrappers against java.util.logging. LogFactory logs for a class go to the JUL
 * logger with that class's name, optionally through a resource bundle, and the LWP and WAS loggers
 * map JUL levels to their own publishable levels. Recorder keeps every record it is given and is
 * attached to a named JUL logger, so that a test can inspect what reached that logger.
 */
package com.ibm.icm.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.log.Log;
import com.ibm.icm.log.LogFactory;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class LoggingFrameworkTest {

	static class Recorder extends Handler {
		final List<LogRecord> records = new ArrayList<LogRecord>();
		/**
		 * Records are kept in arrival order, so get(0) is the first record logged after the
		 * handler was attached.
		 */
		public void publish(LogRecord record) { records.add(record); }
		public void flush() { }
		public void close() { }
	}

	@Test
	public void logFactoryWritesThroughTheJulLoggerOfTheClass() {
		Recorder recorder = new Recorder();
		java.util.logging.Logger.getLogger(LoggingFrameworkTest.class.getName()).addHandler(recorder);

		Log log = LogFactory.getLog(LoggingFrameworkTest.class);
		// getLog hands back the same Log for the same class.
		assertSame(log, LogFactory.getLog(LoggingFrameworkTest.class));
		log.message("run", Log.MessageTypes.MESSAGE_TYPE_WARNING, "disk almost full");

		assertEquals(1, recorder.records.size());
		assertEquals(Level.WARNING, recorder.records.get(0).getLevel());
		assertTrue(String.valueOf(recorder.records.get(0).getMessage()).contains("disk almost full"));
		assertFalse(log.isDebugEnabled());
	}

	@Test
	public void logFactoryLocalizesThroughTheGivenBundleLocaleAndClassLoader() throws Exception {
		File folder = Files.createTempDirectory("bundles").toFile();
		Files.write(new File(folder, "LogFactoryMessages.properties").toPath(), "disk.full=disk almost full".getBytes("ISO-8859-1"));
		Files.write(new File(folder, "LogFactoryMessages_de.properties").toPath(), "disk.full=Platte fast voll".getBytes("ISO-8859-1"));
		Recorder recorder = new Recorder();
		// This logger name differs from the first test's, so this recorder holds only records
		// logged for Recorder.class.
		java.util.logging.Logger.getLogger(Recorder.class.getName()).addHandler(recorder);

		// The URL class loader finds both bundle files in the temporary folder, and German selects
		// LogFactoryMessages_de.
		Log log = LogFactory.getLog(Recorder.class, "LogFactoryMessages", Locale.GERMAN, new URLClassLoader(new URL[] {folder.toURI().toURL()}));
		log.message("run", Log.MessageTypes.MESSAGE_TYPE_WARNING, "disk.full", null, null);

		LogRecord record = recorder.records.get(0);
		// The record's message is the key disk.full, resolved here through the bundle that is
		// attached to the record.
		assertEquals("Platte fast voll", record.getResourceBundle().getString(record.getMessage()));
	}

	@Test
	public void lwpLoggerMapsLevelBandsToLogMgrSeverities() throws Exception {
		java.util.logging.Logger jul = java.util.logging.Logger.getLogger(LogMgr.class.getName());
		LWPLogger logger = new LWPLogger(jul);
		LogMgr mgr = com.ibm.workplace.util.logging.Log.get(LogMgr.class);

		// FINE turns on trace events but not entry and exit; FINE and every more severe level are
		// published, FINER is not.
		logger.setLevel(Level.FINE);
		assertTrue(mgr.isTraceEventEnabled());
		assertFalse(mgr.isTraceEntryExitEnabled());
		assertEquals(Level.FINE, logger.getPublishable());
		assertFalse(logger.isPublishable(Level.FINER));
		assertTrue(logger.isPublishable(Level.SEVERE));

		logger.setLevel(Level.SEVERE);
		assertTrue(mgr.isErrorEnabled());
		assertFalse(mgr.isWarnEnabled());
		assertEquals(Level.SEVERE, logger.getPublishable());
		assertFalse(logger.isPublishable(Level.OFF));

		// info also enables warn and error; the most verbose of them is reported
		logger.setLevel(Level.INFO);
		assertEquals(Level.INFO, logger.getPublishable());
	}

	@Test
	public void wasLoggerAtFinestPublishesFineTraceAndTurnsOff() {
		WASLogger logger = new WASLogger(java.util.logging.Logger.getLogger("com.ibm.icm.logging.was"));
		// FINEST lets FINE through, and OFF is then reported back as the publishable level.
		logger.setPublishable(Level.FINEST);
		assertTrue(logger.isPublishable(Level.FINE));
		logger.setPublishable(Level.OFF);
		assertEquals(Level.OFF, logger.getPublishable());
	}
}
