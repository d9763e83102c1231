/*
 * Acts as an XMLReader that accepts any SAX feature or property and keeps them in two maps. It
 * exposes one Result built around itself for a transformation to write into. getDumpReader wraps
 * the inherited dump reader so that debugging dumps that result.
 */
package com.ibm.wps.resolver.helper.xml;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.Result;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * XML reader that records features and properties and provides the result of the transformation.
 */
public class TransformationXmlReader extends AbstractTransformationXmlReader
        implements DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Features set through setFeature, keyed by name; setting the same name again overwrites the
     * earlier value.
     */
    protected final Map<String, Boolean> features = com.ibm.wps.state.utils.collections.Collections.newHashMap();
    /**
     * A null value is stored like any other, so getProperty cannot tell it apart from a name that
     * was never set.
     */
    protected final Map<String, Object> properties = com.ibm.wps.state.utils.collections.Collections.newHashMap();
    /**
     * Built once around this reader and returned unchanged by getResult and the dump reader, so
     * all of them share it.
     */
    protected final Result result = new SAXResult(this);

    protected static final int LOG_LEVEL = 111;

    /**
     * Get a debug reader that dumps the result.
     */
    public XMLReader getDumpReader(Map aParsers)
    {
        return new DebugParserBase(this, aParsers, super.getDumpReader(aParsers))
        {
            public void dump(Object aDumpObject) throws SAXException, IOException
            {
                // The argument passed to dump is ignored; only the shared result is written, under
                // the name "result".
                dumpObject("result", TransformationXmlReader.this.result);
            }
        };
    }

    protected Result getResult()
    {
        return result;
    }

    public void setFeature(String aFeature, boolean aValue)
            throws SAXNotRecognizedException, SAXNotSupportedException
    {
        features.put(aFeature, aValue);
    }

    public void setProperty(String aProperty, Object aValue)
            throws SAXNotRecognizedException, SAXNotSupportedException
    {
        properties.put(aProperty, aValue);
    }

    public boolean getFeature(String aFeature)
            throws SAXNotRecognizedException, SAXNotSupportedException
    {
        Boolean lValue = features.get(aFeature);
        // A feature that was never set reads as false; no name is ever rejected.
        return lValue != null ? lValue.booleanValue() : false;
    }

    public Object getProperty(String aProperty)
            throws SAXNotRecognizedException, SAXNotSupportedException
    {
        return properties.get(aProperty);
    }
}
