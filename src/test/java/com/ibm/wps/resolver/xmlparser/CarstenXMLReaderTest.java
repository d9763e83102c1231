/*
 * Parses an element whose only content is a decimal character reference to a code point beyond
 * U+FFFF, and checks the text that CarstenXMLReader reports.
 */
package com.ibm.wps.resolver.xmlparser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class CarstenXMLReaderTest {

    @Test
    public void aCharacterReferenceAboveTheBasicPlaneGivesItsCharacter() throws Exception {
        final StringBuilder text = new StringBuilder();
        final CarstenXMLReader reader = new CarstenXMLReader(1024);
        reader.setContentHandler(new DefaultHandler() {
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }
        });
        reader.parse(new InputSource(new StringReader("<a>&#128512;</a>")));
        // Character.toChars gives a surrogate pair of two chars, so both halves must be reported;
        // if they arrive in separate calls, the StringBuilder joins them.
        assertEquals(new String(Character.toChars(128512)), text.toString());
    }
}
