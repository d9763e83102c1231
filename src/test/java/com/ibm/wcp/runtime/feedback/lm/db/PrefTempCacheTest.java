/*
 * Checks that a PrefTempUserCache built with a null argument returns the very PrefUser object it
 * was given for a temporary user's id, and counts that lookup as one read hit.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.wcp.runtime.feedback.lm.share.PrefUser;

import org.junit.Test;

/**
 * The cache of temporary users that PrefUserDB hands out.
 */
public class PrefTempCacheTest {
	@Test
	public void newCacheStoresATemporaryUserAndFindsItAgain() {
		PrefTempUserCache cache = new PrefTempUserCache(null);
		PrefUser user = new PrefUser(null);
		user.setID(-10000);
		user.setTemporary();
		cache.add(user);
		assertSame(user, cache.find(-10000, false));
		assertEquals(1, cache.getStats().getReadHits());
	}
}
