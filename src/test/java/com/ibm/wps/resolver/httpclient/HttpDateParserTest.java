/*
 * Checks that HttpDateParser maps RFC 850, two-digit RFC 1123 and four-digit dates to the same
 * instant.
 */
package com.ibm.wps.resolver.httpclient;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/** The HTTP date parser, as the download servlet uses it for If-Modified-Since. */
public class HttpDateParserTest {

    /**
     * The parser is used in the order reset, characters, finish.
     */
    private static Date parse(String text) throws Exception {
        final HttpDateParser parser = new HttpDateParser();
        parser.reset();
        parser.characters(text, 0, text.length());
        return parser.finish();
    }

    @Test
    public void twoDigitYearsOfThisCenturyAreNotTakenAsNineteenHundreds() throws Exception {
        // 2005-11-06T08:49:37Z
        final Date date = new Date(1131266977000L);
        // With the two-digit year "05", the result must be 2005, not 1905.
        assertEquals(date, parse("Sunday, 06-Nov-05 08:49:37 GMT"));
        assertEquals(date, parse("Sun, 06 Nov 05 08:49:37 GMT"));
        assertEquals(date, parse("Sun, 06 Nov 2005 08:49:37 GMT"));
    }
}
