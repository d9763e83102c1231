/*
 * Turns an incoming multipart stream into a data source whose later write runs an XSLT
 * transformation over the stream's entries. The caller calls reset with the pooled templates
 * first, and each read then builds a new XsltMultipartDataSource from the buffer size and
 * parameters given at construction plus the templates current at that moment. A read before any
 * reset hands the source null templates, and that source's write calls newDisposableTransformer on
 * them. dispose only drops the template reference.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSink;
import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XsltMultipartDataSink implements MultipartDataSink, DebugParser, com.ibm.portal.resolver.xml.Constants
{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private static final String LOG_CLASS = XsltMultipartDataSink.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Logging is checked once here and again on each reset, so a changed log level takes effect
     * for read only after the next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final int bufferSize;
    private final Parameters envParams;
    private PooledTemplates templates;

    /**
     * Adds nothing, so the sink can pass its own parameters straight to the source constructor,
     * which takes the stream factory from them.
     */
    public interface Parameters extends XsltMultipartDataSource.Parameters
    {
        // no more parameters
    }

    public XsltMultipartDataSink(int aBufferSize, Parameters aParams)
    {
        super();
        envParams = aParams;
        bufferSize = aBufferSize;
    }
    /**
     * Disposes this instance
     */
    public void dispose()
    {
        templates = null;
    }

    public XMLReader getDumpReader(Map aCfg) {
        return new DebugParserBase(this, aCfg) {
        
            public void dump(Object arg0) throws SAXException, IOException {
                // Only the templates field is dumped; buffer size and parameters are not.
                dumpObject("templates", templates);
            }
        
        };
    }
    /**
     * @see com.ibm.portal.resolver.data.MultipartDataSink#read(com.ibm.portal.resolver.streams.MultipartInputStream,
     *      java.lang.String)
     */
    public DataSource read(MultipartInputStream in, String mimeType) throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[] { in, mimeType });
        }

        // A fresh source per call keeps each stream's entries and transformer apart; mimeType is
        // only logged and never used.
        final XsltMultipartDataSource ret = new XsltMultipartDataSource(bufferSize, envParams);
        ret.reset(in, templates);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(in, mimeType)");
        }

        return ret;
    }
    /**
     * Resets the environment
     * 
     * @param aTemplates the templates to be used
     */
    public void reset(PooledTemplates aTemplates)
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aTemplates)", new Object[] { aTemplates });
        }

        // The templates are held by reference and passed as-is to every source created by later
        // reads.
        templates = aTemplates;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aTemplates)");
        }
    }
    public String toString()
    {
        return Helper.toString(this);
    }
}
