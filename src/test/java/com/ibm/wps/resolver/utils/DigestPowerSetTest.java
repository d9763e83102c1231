package com.ibm.wps.resolver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.streams.CharWriterPool;
import com.ibm.wps.state.utils.CharWriter;

import org.junit.Test;

/** The resolver's cache digests: each variation of a request key, the full key the strongest. */
public class DigestPowerSetTest {

    private static final DigestPowerSet.Dependencies DEPS = new DigestPowerSet.Dependencies() {
        public ObjectPool<CharWriter> getCharWriterPool() {
            return CharWriterPool.SINGLETON;
        }

        public Identification getIdentification() {
            return null;
        }
    };

    @Test
    public void theFullKeyIsTheStrongestVariation() throws Exception {
        ModifiableDigestCacheKey key = new ModifiableDigestCacheKey();
        key.setServerName("localhost");
        key.setAcceptLanguageHeader("de");
        key.setCookies(1, new String[] {"a=1"});

        DigestPowerSet set = new DigestPowerSet("MD5", DEPS);
        set.reset(key);

        CacheKeyDisposableDigestImpl full = new CacheKeyDisposableDigestImpl("MD5", DEPS);
        full.reset(key);
        assertEquals(full.getDigest(), set.getDigest());
        // the language and the cookies vary apart: four distinct digests, all weaker than the full key
        assertEquals(4, set.getPowerSet().size());
        assertEquals(set.getPowerSet(), set.getWeakerDigests(set.getDigest()));
        assertTrue(set.getStrongerDigests(set.getDigest()).contains(set.getDigest()));
    }
}
