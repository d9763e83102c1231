package com.ibm.wcp.runtime.feedback.sa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;

/**
 * The site analysis mains, run from their main: the date cache misses today, keeps it and finds
 * it again (its counts go to the trace); the millisecond calendar turns a JST time into GMT; the key value
 * pair checks its equals on twelve cases and prints nothing when all hold.
 */
public class SaMainsTest {
	private static String run(Runnable main) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(bytes, true);
		System.setOut(capture);
		System.setErr(capture);
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return bytes.toString().replace("\r", "");
	}

	@Test
	public void dateCacheMain() {
		run(() -> DateCache.main(new String[0]));
		assertEquals(1, DateCache.getInstance().get(java.util.Calendar.getInstance()));
	}

	@Test
	public void millisCalendarMain() {
		String printed = run(() -> MillisCalendar.main(new String[0]));
		assertTrue(printed, printed.contains(" \nmonth = 2 \nday = 1 \nhour = 7 \nminute = 2 \nsecond = 1\n"));
		assertTrue(printed, printed.contains(" \nyear = 2001 \nmonth = 1 \nday = 28 \nhour = 22 \nminute = 2 \nsecond = 1\n"));
	}

	@Test
	public void keyValueMain() {
		assertEquals("", run(() -> WsaKeyValue.main(new String[0])));
	}
}
