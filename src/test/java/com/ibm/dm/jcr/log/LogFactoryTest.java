/*
 * Checks that an error logged through the Log that LogFactory gives for this class reaches the
 * java.util.logging logger of the same name as exactly one SEVERE record.
 */
package com.ibm.dm.jcr.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class LogFactoryTest {

	@Test
	public void errorMessageOfTheDocumentLogReachesTheLoggerOfTheClass() {
		final List<LogRecord> records = new ArrayList<LogRecord>();
		// The handler only collects records into the list, so the assertions can inspect what was
		// published to this logger.
		java.util.logging.Logger.getLogger(LogFactoryTest.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord record) { records.add(record); }
			public void flush() { }
			public void close() { }
		});

		Log log = LogFactory.getLog(LogFactoryTest.class);
		log.message("store", Log.MessageTypes.MESSAGE_TYPE_ERROR, "document store unreachable");

		// One call to message must produce exactly one record, at level SEVERE for the error type.
		assertEquals(1, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
	}
}
