/*
 * Parses soft-group rules written in a prefix filter syntax and checks how they match user
 * attribute maps, how a negated rule turns into a member-search XPath expression, and that
 * trailing text is rejected.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.vmm.adapter.softgroups.XPathSearchFilterCallback;
import com.ibm.wps.vmm.adapter.softgroups.impl.InvalidRuleException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * A soft group's rule: its operators, negation and wildcards over a user's attribute values, and
 * the member search expression of a negated rule (the negation pushed down to the attributes).
 */
public class RulesParserTest {
	/**
	 * Takes alternating name and value arguments and splits each value on commas into a list, so
	 * "Marketing,Sales" gives two values. An odd argument count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, List<String>> user(String... nameValues) {
		Map<String, List<String>> attributes = new HashMap<String, List<String>>();
		for (int i = 0; i < nameValues.length; i += 2) {
			attributes.put(nameValues[i], Arrays.asList(nameValues[i + 1].split(",")));
		}
		return attributes;
	}

	@Test
	public void rulesOverAttributeValues() throws Exception {
		Rule rule = new RulesParser().parse("(|(&(department=sales*)(!(country=US)))(title=*manager))");
		// "Sales EMEA" matches sales* without regard to case, and DE is not US, so the first
		// alternative holds.
		assertTrue(rule.matches(user("department", "Sales EMEA", "country", "DE")));
		// "us" counts as US, so the negation fails; there is no title, so the whole rule fails.
		assertFalse(rule.matches(user("department", "sales", "country", "us")));
		// One matching value out of several is enough.
		assertTrue(rule.matches(user("department", "Marketing,Sales", "country", "FR")));
		assertTrue(rule.matches(user("title", "Sales Manager")));
		// *manager is a suffix match, and "Manager of sales" does not end in manager.
		assertFalse(rule.matches(user("title", "Manager of sales")));

		XPathSearchFilterCallback callback = new XPathSearchFilterCallback();
		// normalize pushes the negation down, so not(a and b) becomes not-a or not-b, and each
		// test is written with !=.
		new RulesParser().parse("(!(&(department=sales*)(country=US)))").normalize().getSearchAttributes(callback);
		assertEquals("@xsi:type='PersonAccount' and (department!='sales*' or country!='US')", callback.getXPathExpression());
	}

	@Test(expected = InvalidRuleException.class)
	public void textAfterTheRuleIsRejected() throws Exception {
		new RulesParser().parse("(department=sales)x");
	}
}
