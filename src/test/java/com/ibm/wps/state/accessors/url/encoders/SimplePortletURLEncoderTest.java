/*
 * Encodes "a/b%c=d" with the encoder singleton and expects each of '/', '%' and '=' to be replaced
 * by its two-character escape. It then decodes the result's characters with the decoder singleton
 * and expects the plain string back.
 */
package com.ibm.wps.state.accessors.url.encoders;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

/**
 * The portlet URL encoding escapes '/', '%' and '=' (as %0, %1 and %_), and its decoder reads
 * them back.
 */
public class SimplePortletURLEncoderTest {

    @Test
    public void escapesSeparatorsTokensAndEqualsSignsAndDecodesThemBack() throws Exception {
        final String plain = "a/b%c=d";
        final String encoded = SimplePortletURLEncoder.SINGLETON.write(new StringWriter(), plain, 0, plain.length()).toString();
        assertEquals("a%0b%1c%_d", encoded);
        final char[] chars = encoded.toCharArray();
        assertEquals(plain, SimplePortletURLDecoder.SINGLETON.write(new StringWriter(), chars, 0, chars.length).toString());
    }
}
