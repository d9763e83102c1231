/*
 * Records SAX events through ContentHandlerRecorderImpl so a document can be kept and replayed
 * later; disposing a copy leaves its recording in place and usable. Its debug dump replays the
 * recording into the dump reader's inner handler.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An XmlCopy that stores its contents but does not dispose sub content copies.
 */
public class SaxCopy extends ContentHandlerRecorderImpl implements XmlCopy, Serializable, DebugParser
{
    private static final long serialVersionUID = 70L;

    public SaxCopy()
    {
    }
    
    /**
     * Does nothing.
     * {@inheritDoc}
     */
    public void dispose()
    {
    }
    
    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(Map arguments)
    {
        return new DebugParserBase(this, arguments)
        {
            public void dump(Object content) throws SAXException, IOException
            {
                SAXResult result = new SAXResult(innerHandler);
                try
                {
                    // transform is called on the outer SaxCopy; a TransformerException is wrapped
                    // in TransformerSAXException because dump may only throw SAXException or
                    // IOException.
                    SaxCopy.this.transform(result);
                }
                catch (TransformerException e)
                {
                    throw new TransformerSAXException(e);
                }
            };
        };
    }
}
