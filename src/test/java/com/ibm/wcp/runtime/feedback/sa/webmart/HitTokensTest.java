/*
 * Exercises the site-analysis TokenCache instances and DBHitLocatorHelperCS. The ip and parms
 * helpers build tokens of two kinds whose ID is set by hand. The cache tests check three things: a
 * full cache accepts a token again after cleanCache, a token put twice is gone after emptyCache,
 * and two values with equal hashes stay apart. The last test feeds one date token to the helper
 * and reads the local and GMT seconds it writes into the hit locator.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.util.MillisCalendar;
import com.ibm.wcp.runtime.feedback.sa.util.TokenCache;

/**
 * The site analysis hit tokens: the token caches that the locators fill, and the date and time
 * ids that the hit locator stores.
 */
public class HitTokensTest {
	private static DBToken ip(String address, long id) {
		DBToken token = new DBTokenIP();
		token.setTokenType(0);
		token.setTokenObject(address.getBytes());
		token.setID(id);
		return token;
	}

	private static DBToken parms(String value, long id) {
		WsaKeyValue pair = new WsaKeyValue();
		// The query token holds a single key value pair with a fixed key, so two such tokens
		// differ only in their value bytes.
		pair.key = "k".getBytes();
		pair.value = value.getBytes();
		WsaKeyValuePair pairs = new WsaKeyValuePair();
		pairs.keyValue = new WsaKeyValue[] { pair };
		DBToken token = new DBTokenKVString();
		token.setTokenType(2);
		token.setTokenObject(pairs);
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
		// Sixty puts fill the cache, cleanCache takes one out and the next put takes its place,
		// leaving 60.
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
		// The count is 0 only if the duplicate put left no second entry that survived the first
		// emptyCache.
		assertEquals(0, cache.size());
	}

	@Test
	public void cacheTellsApartValuesWhoseHashesCollide() {
		// "Aa" and "BB" have the same length and the same 31-based hash.
		TokenCache addresses = TokenCache.getInstance(0);
		addresses.put(ip("Aa", 1));
		// A get with a different value of the same hash must miss, so a lookup has to compare the
		// bytes themselves and not only the hash.
		assertNull(addresses.get(ip("BB", 0)));
		TokenCache queries = TokenCache.getInstance(2);
		queries.put(parms("Aa", 1));
		assertNull(queries.get(parms("BB", 0)));
	}

	@Test
	public void summerHitInLondonGetsGmtIdsAnHourEarlier() throws Exception {
		MillisCalendar time = new MillisCalendar();
		time.setTimeZone(TimeZone.getTimeZone("Europe/London"));
		// In July London keeps summer time, one hour ahead of GMT, so noon local gives 12*3600
		// seconds local and 11*3600 seconds GMT.
		time.set(2004, Calendar.JULY, 1, 12, 0, 0);
		DBToken date = new DBToken();
		date.setTokenType(31);
		date.setTokenObject((Object) time);
		Vector tokens = new Vector();
		tokens.add(date);
		DBHitLocator hit = new DBHitLocator();
		DBHitLocatorHelper helper = new DBHitLocatorHelperCS();
		// The helper reads the date token from the vector and writes into the hit set by setCmd,
		// so both must be set before doDateTime.
		helper.setCmd(hit);
		helper.setTokens(tokens);
		helper.doDateTime();
		assertEquals(12 * 3600, hit.getHitTimeStamp().localTime);
		assertEquals(11 * 3600, hit.getHitTimeStamp().gmtTime);
	}
}
