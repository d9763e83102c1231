/*
 * Turns an ordinary XMLReader into a preferences reader: parsing installs this object as the
 * parent's content handler, so the parent's SAX events pass through the preferences element
 * handling inherited from PreferencesXmlParserImpl.
 */
package com.ibm.wps.resolver.misc.preferences;

import com.ibm.portal.resolver.misc.preferences.PreferencesXMLReader;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PreferencesReaderImpl extends PreferencesXmlParserImpl implements PreferencesXMLReader, Constants {


    public PreferencesReaderImpl(final XMLReader reader) {
        setParent(reader);
    }

    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse(final InputSource input) throws SAXException, IOException {
        XMLReader reader = getParent();
        // This must happen before parse; otherwise the parent's events would bypass this object's
        // element routing.
        reader.setContentHandler(this);
        reader.parse(input);
    }

}
