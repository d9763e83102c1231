/*
 * Checks the validator's verdicts ("error", "warning" or "true") for a name and its kind,
 * including names with characters outside their set and a call with no arguments.
 */
package com.ibm.etools.portal.feature.builtin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameValidatorTest {

	/**
	 * The arguments are the name and then its kind.
	 */
	private static String validate(String... arguments) {
		return new NameValidator().invoke(arguments, null);
	}

	@Test
	public void javaNamesWithCharactersOutsideTheirSetAreErrors() {
		assertEquals("error", validate("com.acme-portlets", "package"));
		assertEquals("error", validate("My.Portlet", "class"));
	}

	@Test
	public void portletNamesRejectMarkupAndWarnOnNonAscii() {
		assertEquals("error", validate("a<b", "portlet-title"));
		// The same non-ASCII name only warns as a portlet name but passes as a title.
		assertEquals("warning", validate("caf\u00e9", "portlet-name"));
		assertEquals("true", validate("caf\u00e9", "portlet-title"));
		assertEquals("error", validate());
	}
}
