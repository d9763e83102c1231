package com.ibm.wps.state.streams.url;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.misc.ResettableStringWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This Writer class implements a selective redirector to another writer. This class implements an EncodeUrlWriter which
 * encodes the incoming text to a URL String using encodeURL(). The dispatchers are responsible to check for this when doing
 * the actual behavior.
 * 
 */
public abstract class EncodeUrlWriter extends ResettableStringWriter implements Disposable, DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Encodes a URL.
     * 
     * @param strUrl URL to encode
     * @return encoded URL
     */
    protected abstract String encodeURL(final String strUrl);

    /**
     * Tells the dispatcher if it needs to use encode or not. The problem is that we must allow that the encode() method 
     * will not return an encoded String all the time. So the dispatcher must know if the encoding writer is currently
     * encoding or if it is passing the data through.
     * @return TRUE if encoding is required, FALSE if not, null if not yet known
     */
    public Boolean getNeedEncode()
    {
        // Returns the cached decision. It is null until the first write after a reset.
        return bNeedEncode;
    }

    /**
     * ResettableWriter.reset override. Also clears the encoding requirement's flag.
     */
    public Writer reset(Writer writer) throws IOException
    {
        // Cleared before delegating, so a reused instance decides again for each new target
        // writer.
        bNeedEncode = null;
        
        return super.reset(writer);
    }

    /**
     * Writes the text to the given writer, URL-encoding it if required.
     */
    protected void write(Writer writeTo, String text) throws IOException
    {
        final boolean bTrace = LOGGER.isLogging(110);
        if (bTrace)
            LOGGER.text(110, "write", "Encoding: {0}.", new Object[] { text });
        
        // Read through the getter so subclass overrides (a fixed TRUE, or a value set during
        // reset) drive the choice.
        final Boolean bNeedEncoding = getNeedEncode();
        String strEncoded;
        if (bNeedEncoding == null || bNeedEncoding.booleanValue())
        {
            strEncoded = encodeURL(text);
            
            // encoding decision
            if (bNeedEncoding == null)
            {
                // The first encoding settles the decision for later writes. If "/a" comes back as
                // "/a", the flag becomes FALSE and later text passes through unencoded.
                bNeedEncode = text.equals(strEncoded) ? Boolean.FALSE : Boolean.TRUE;
                
                if (bTrace)
                    LOGGER.text(110, "write", "Encoded the data {0} and received {1}, because we did not know if encoding was required.",
                                new Object[] { text, strEncoded });
            }
            else
            {
                if (bTrace)
                    LOGGER.text(110, "write", "Encoded the data {0} and received {1}, because encoding is always required.",
                                new Object[] { text, strEncoded });
            }
        }
        else
        {
            // FALSE means pass-through: the text is forwarded exactly as given.
            strEncoded = text;
            
            // just forward 
            if (bTrace)
                LOGGER.text(110, "write", "No encoding required for data {0}.", new Object[] { strEncoded });
        }
        
        // Each call makes exactly one write to writeTo, with either the encoded or the raw text.
        writeTo.write(strEncoded);
    }
    
    /**
     * Implemented to enable logging of the encoding status.
     */
    public XMLReader getDumpReader(final Map aParams)
    {
        // Extends the parent's dump reader and adds the current decision, which may be null.
        return new DebugParserBase(this, aParams, super.getDumpReader(aParams))
        {
            public void dump(Object aWriter) throws SAXException, IOException
            {
                dumpObject("bNeedEncoding", EncodeUrlWriter.this.getNeedEncode());
            }
        };
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EncodeUrlWriter.class);
    /**
     * Tri-state: null means unknown, TRUE means encode, FALSE means pass through.
     */
    private Boolean bNeedEncode;
}
