package com.ibm.wps.state.services.parameters;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;

import org.xml.sax.SAXException;

/**
 * This class implements the output namespace mapping filter for the shared state mapping. If it is used, the
 * namespaces of the output are replaced with their prefixes using the given namespace context.
 */

public class SharedStateMapperOutputFilter extends AbstractSharedStateMapperFilter implements XMLWriter
{
    /*
     * Class data
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String LOG_CLASS = SharedStateMapperOutputFilter.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /*
     * Instance data
     */
    private final XMLWriter delegate;

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /*
     * Public methods
     */
    /**
     * Constructs a parameter state filter for the output.
     * 
     * @param namespaces the namespace mapper
     * @param writer the output writer
     */
    public SharedStateMapperOutputFilter(NamespaceContext namespaces, XMLWriter writer)
    {
        super(namespaces, writer);

        // Kept as an XMLWriter so that reset and setWriter can be forwarded to it directly.
        this.delegate = writer;
    }

    /**
     * @see com.ibm.wps.state.services.parameters.AbstractSharedStateMapperFilter#mapNamespace(java.lang.String)
     */
    @Override
    protected String mapNamespace(String aValue)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "mapNamespace(aValue)", new Object[]
            {
                aValue
            });
        }

        // On output a namespace URI is replaced by its short prefix, the inverse of the input
        // filter. A URI with no mapping yields whatever getPrefix returns for it.
        final String lResult = getPrefix(aValue);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "mapNamespace(aValue)", lResult);
        }

        return lResult;
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#reset(java.io.Writer)
     */
    @Override
    public Writer reset(Writer writer) throws IOException
    {
        // Stream switching goes straight to the wrapped writer. This filter holds no writer of its
        // own.
        return delegate.reset(writer);
    }

    /**
     * @see com.ibm.wps.state.xml.XMLWriter#setWriter(com.ibm.wps.state.streams.ResettableWriter)
     */
    @Override
    public ResettableWriter setWriter(ResettableWriter writer) throws IOException
    {
        return delegate.setWriter(writer);
    }

    /**
     * Called when the document starts, this methods does check the state of the logger and if the logging is enabled,
     * it prints trace output.
     * 
     * @throws SAXException
     */
    @Override
    public void startDocument() throws SAXException
    {
        // The logging flag is read again at each document start, so a level change applies from
        // the next document onward.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }

        super.startDocument();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }
}
