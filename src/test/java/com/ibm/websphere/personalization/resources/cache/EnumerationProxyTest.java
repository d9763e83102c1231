package com.ibm.websphere.personalization.resources.cache;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

public class EnumerationProxyTest {

	/** A copy handed out from the cache is already read to the end, so consuming it again keeps its elements. */
	@Test
	public void aCopyCanBeConsumedAgain() {
		EnumerationProxy copy = new EnumerationProxy(new Vector(Arrays.asList("a", "b")).elements(), null, null).copy();
		copy.consume();
		assertEquals(Arrays.asList("a", "b"), Collections.list(copy));
	}
}
