/*
 * Gets a UTF-8 stream from a CharsetStreamCache, points it at a StringWriter and writes the bytes
 * of "aé€" in two chunks, checking the decoded text.
 */
package com.ibm.wps.resolver.xmlparser;

import static org.junit.Assert.assertEquals;

import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableOutputStream;

import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CharsetStreamCacheTest {

    @Test
    public void bytesOfACharacterSplitOverTwoWritesAreDecodedOnce() throws Exception {
        CharsetStreamCache cache = new CharsetStreamCache(2, new LeafWriter<Writer>(), 16);
        ResettableOutputStream<? super Writer> stream = cache.get(StandardCharsets.UTF_8);
        StringWriter out = new StringWriter();
        stream.reset(out);
        byte[] bytes = "a\u00e9\u20ac".getBytes(StandardCharsets.UTF_8);
        // The six bytes are one for 'a', two for é and three for €. This chunk ends after é's
        // first byte, which must be held until the next write brings its second.
        stream.write(bytes, 0, 2);
        stream.write(bytes, 2, bytes.length - 2);
        stream.close();
        assertEquals("a\u00e9\u20ac", out.toString());
    }
}
