/*
 * Checks that a collector holding one width validator accepts a 50% width with error level 0, and
 * refuses 150% with error level 3 and a message that names the value.
 */
package com.ibm.etools.portaledit.internal.attrview.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The attribute data's validator collector refuses a width that one of its validators refuses. */
public class PortalValidatorCollectorTest {

	@Test
	public void refusesWhatAnyCollectedValidatorRefuses() {
		PortalValidatorCollector collector = new PortalValidatorCollector();
		collector.add(new WidthValidator());
		collector.setValue("50%");
		assertTrue(collector.isValueAllowed());
		assertEquals(0, collector.getErrorLevel());

		// The collector takes its verdict and message from the width validator it holds.
		collector.setValue("150%");
		assertFalse(collector.isValueAllowed());
		assertEquals(3, collector.getErrorLevel());
		assertEquals("The value 150% is not allowed.", collector.getErrorMessage());
	}
}
