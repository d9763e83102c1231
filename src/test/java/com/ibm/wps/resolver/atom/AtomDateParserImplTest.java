package com.ibm.wps.resolver.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ibm.wps.resolver.atom.exceptions.AtomDateParserException;

import java.io.IOException;
import java.util.Date;

import org.junit.Test;

/**
 * The atom date parser, reused from one value to the next as a feed reader reuses it: each value
 * gives its own date or an error, never what an earlier value left behind.
 */
public class AtomDateParserImplTest {

    private static Date parse(AtomDateParserImpl parser, String text) throws IOException {
        parser.reset();
        parser.characters(text, 0, text.length());
        return parser.finish();
    }

    @Test
    public void aReusedParserRejectsAValueThatIsNotAWholeDate() throws Exception {
        AtomDateParserImpl parser = new AtomDateParserImpl();
        assertEquals(new Date(742987234810L), parse(parser, "1993-07-18T01:20:34.81-08:00"));

        assertThrows(AtomDateParserException.class, () -> parse(parser, "   "));
        assertThrows(AtomDateParserException.class, () -> parse(parser, "1993-07-18T01:20:34Z 10:00"));
        parse(parser, "1993-07-18T01:20:34+02:30");
        assertThrows(AtomDateParserException.class, () -> parse(parser, "1993-07-18T01:20:34+01"));
    }
}
