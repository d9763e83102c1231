/*
 * Runs PrefFilteredTrxListIterator over a fixed list of transactions under a filter property and
 * collects, in order, the item ids it lets through. One test checks that a timestamp filter keeps
 * a transaction stamped exactly at its start second, keeps a later one and drops one stamped a
 * second earlier. The other checks that in an item list the minus sign belongs only to the id it
 * is written on.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * The filter property of a transaction query, applied to a user's transactions.
 */
public class PrefFilteredTrxListIteratorTest {

	private static List<Integer> itemsPassed(Properties prop, PrefTransaction... trx) {
		PrefFilteredTrxListIterator it = new PrefFilteredTrxListIterator(null, Arrays.asList(trx).iterator(), prop, trx.length);
		List<Integer> items = new ArrayList<Integer>();
		while (it.hasNext()) {
			items.add(((PrefTransaction) it.next()).getItemID());
		}
		return items;
	}

	@Test
	public void aTimestampFilterKeepsTransactionsFromItsStartSecond() {
		long start = new GregorianCalendar(2003, 0, 31, 12, 0, 0).getTimeInMillis();
		Properties prop = new Properties();
		prop.setProperty("filter", "(timestamp(2003-01-31T12:00:00))");
		assertEquals(Arrays.asList(2, 3), itemsPassed(prop, new PrefTransaction(1, 1, 1, start - 1000),
			new PrefTransaction(2, 2, 1, start), new PrefTransaction(3, 3, 1, start + 60000)));
	}

	@Test
	public void onlyTheFirstIdOfAListTakesItsMinusSign() {
		Properties prop = new Properties();
		// The list -3, 2 passes items -3 and 2 but not -2, so the sign is not carried over to the
		// second id.
		prop.setProperty("filter", "(item(-3, 2))");
		assertEquals(Arrays.asList(-3, 2), itemsPassed(prop, new PrefTransaction(1, -3, 1, 0),
			new PrefTransaction(2, 2, 1, 0), new PrefTransaction(3, -2, 1, 0)));
	}
}
