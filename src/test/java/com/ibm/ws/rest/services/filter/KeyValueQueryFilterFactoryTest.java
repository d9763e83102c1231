/*
 * Checks the filters that KeyValueQueryFilterFactory.make builds from "key in [...]" and "key eq
 * value" expressions. filter returns the value when it matches and null otherwise.
 */
package com.ibm.ws.rest.services.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Parses the filter expressions that the health monitor's REST queries take.
 */
public class KeyValueQueryFilterFactoryTest {

	private final KeyValueQueryFilterFactory factory = new KeyValueQueryFilterFactory();

	@Test
	public void inListTakesWildcardsAndEscapes() throws QueryFilterException {
		// web* matches web01, and db_1 matches db21, so _ stands for one character. The Java
		// string holds a\*, whose escaped star matches "a*" literally, so "ab" fails. "app"
		// matches no entry.
		final KeyValueQueryFilter filter = factory.make("server in [web*, db_1, a\\*]");
		assertEquals("server", filter.getFilterKey());
		assertEquals("web01", filter.filter("web01"));
		assertEquals("db21", filter.filter("db21"));
		assertEquals("a*", filter.filter("a*"));
		assertNull(filter.filter("ab"));
		assertNull(filter.filter("app"));
	}

	@Test
	public void eqMatchesTheWholeValue() throws QueryFilterException {
		final KeyValueQueryFilter filter = factory.make("node eq n1");
		assertEquals("node", filter.getFilterKey());
		assertEquals("n1", filter.filter("n1"));
		// eq compares the whole value, so the prefix match n10 is refused.
		assertNull(filter.filter("n10"));
	}

	@Test
	public void percentSignsStayLiteral() throws QueryFilterException {
		// A percent sign is kept as typed in both eq and in values.
		assertEquals("5%Done", factory.make("node eq 5%Done").getFilterValue());
		assertEquals("5%C", factory.make("node in [5%C]").filter("5%C"));
	}

	@Test(expected = QueryFilterException.class)
	public void otherExpressionsAreRefused() throws QueryFilterException {
		// An operator other than in or eq makes make throw.
		factory.make("node like n1");
	}
}
