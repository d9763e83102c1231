package com.ibm.wcp.runtime.feedback.lm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * A scheduled event, as the utility servlet adds it to the scheduler, gets its next fire time from
 * its cron entry, whose weekday field counts 0 (Sunday) to 6 (Saturday).
 */
public class LMEventInfoTest {
	private static Calendar next(String schedule) {
		return new LMEventInfo(1, schedule, new LMScheduleHandler()).getNextScheduleTime();
	}

	@Test(timeout = 10000)
	public void aWeeklyEventFiresOnItsWeekday() {
		long now = System.currentTimeMillis();
		Calendar sunday = next("30 2 * * 0");
		assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
		assertEquals(2, sunday.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, sunday.get(Calendar.MINUTE));
		assertTrue(sunday.getTimeInMillis() > now);
		assertEquals(Calendar.SATURDAY, next("0 4 * * 6").get(Calendar.DAY_OF_WEEK));
	}
}
