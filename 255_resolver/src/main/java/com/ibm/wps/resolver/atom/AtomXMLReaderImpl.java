/*
 * Wraps a parent SAX reader: each parse turns off external entities and DOCTYPE declarations on
 * that parent, routes its events to this object, then lets the parent read the input.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomXMLReader;
import com.ibm.portal.resolver.atom.Constants;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AtomXMLReaderImpl extends AtomXmlParserImpl implements AtomXMLReader, Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /** Contructor */
    public AtomXMLReaderImpl(XMLReader parent)
    {
        // parse reads this parent back with getParent and drives it directly, so it must be set
        // here.
        this.setParent(parent);
    }

    public void parse(InputSource input) throws SAXException, IOException
    {        
        XMLReader parent = getParent();
        
        // Features are applied on every call, before parsing starts; a parent that rejects one
        // throws a SAXException and nothing is parsed.
        parent.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parent.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parent.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        
        // Events flow into this object's inherited handler methods.
        parent.setContentHandler(this);
        parent.parse(input);
    }
}
