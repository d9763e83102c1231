package com.ibm.wcp.runtime.feedback.lm.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Custom item ids, mapped to the recommender's own item ids.
 */
public class PrefCustomItemIDTest {

	@Test
	public void aCachedCustomIdIsFoundWithoutTheDatabase() {
		PrefCustomItemID ids = new PrefCustomItemID(null);
		assertEquals(5, ids.updateCache("blue", 5));
		assertEquals(5, ids.getID("blue", '-', false));
	}
}
