package com.ibm.wps.state.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

/**
 * The escaping that the stateSerialize tag puts in front of its writer for a script string.
 */
public class JavascriptEscapeWriterTest {

    @Test
    public void aBackslashBeforeAQuoteIsEscapedTooSoTheQuoteStaysInTheString() {
        StringWriter out = new StringWriter();
        JavascriptEscapeWriter writer = new JavascriptEscapeWriter(out);
        writer.write("\"C:\\Users\\\"");
        assertEquals("\\\"C:\\\\Users\\\\\\\"", out.toString());
    }
}
