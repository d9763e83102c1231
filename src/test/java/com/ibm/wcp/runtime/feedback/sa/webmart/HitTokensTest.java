package com.ibm.wcp.runtime.feedback.sa.webmart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.wcp.runtime.feedback.sa.util.TokenCache;

/**
 * The site analysis hit tokens: the token caches that the locators fill.
 */
public class HitTokensTest {
	private static DBToken ip(String address, long id) {
		DBToken token = new DBTokenIP();
		token.setTokenType(0);
		token.setTokenObject(address.getBytes());
		token.setID(id);
		return token;
	}

	@Test
	public void fullCacheTakesTokensAgainAfterCleaning() {
		// The return code cache holds 60 tokens and flushes one at a time.
		TokenCache cache = TokenCache.getInstance(3);
		for (int i = 0; i < 60; i++)
			cache.put(ip("10.0.0." + i, i + 1));
		cache.cleanCache();
		cache.put(ip("10.0.1.0", 61));
		assertEquals(60, cache.size());
	}

	@Test
	public void tokenCachedTwiceLeavesWithTheCache() {
		TokenCache cache = TokenCache.getInstance(0);
		cache.put(ip("10.0.0.1", 1));
		cache.put(ip("10.0.0.1", 1));
		cache.emptyCache();
		cache.put(ip("10.0.0.2", 2));
		cache.emptyCache();
		assertEquals(0, cache.size());
	}
}
