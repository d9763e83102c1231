/*
 * Captures standard output while SQLStatementTracer.main runs with no arguments and checks the
 * report it prints. Each statement is followed by a line naming the schema-qualified tables it
 * reads or writes. The report must end with a SELECT whose tables line reads null.
 */
package com.ibm.wps.datastore.impl.debug;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The SQL tracer's main prints the tables that each sample statement reads or writes. */
public class SQLStatementTracerTest {
	@Test
	public void mainPrintsTheTablesOfEachStatement() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, so everything main prints is in the buffer when it returns.
		System.setOut(new PrintStream(out, true));
		try {
			SQLStatementTracer.main(new String[0]);
		} finally {
			// This runs even if main throws, so System.out is always restored for later tests.
			System.setOut(old);
		}
		// Carriage returns are dropped so the expected "\n" line breaks match on platforms that
		// print "\r\n".
		String printed = out.toString().replace("\r", "");
		assertTrue(printed, printed.contains("(PAGE_INST_OID IN (?)) )\n  tables: [release.PORT_INST, release.COMP_INST]\n"));
		assertTrue(printed, printed.contains("VALUES (?, ?, ?)\n  tables: [release.COMP_INST_DD]\n"));
		assertTrue(printed, printed.endsWith("SQL: SELECT APP_DESC_OID, LOCALE\n  tables: null\n"));
	}
}
