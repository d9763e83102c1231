package com.ibm.wps.state.services.parameters;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class implements the input namespace mapping filter for the shared state mapping. If it is used, the prefixes
 * found in the input are mapped back to their namespace URIs using the given namespace context.
 */
public class SharedStateMapperInputFilter extends AbstractSharedStateMapperFilter implements XMLReader
{
    /*
     * Class data
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String LOG_CLASS = SharedStateMapperInputFilter.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /*
     * Instance data
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /*
     * Public methods
     */
    /**
     * Constructs a parameter state filter for the input.
     * 
     * @param namespaces the namespace mapper
     * @param reader the input reader
     */
    public SharedStateMapperInputFilter(NamespaceContext namespaces, XMLReader reader)
    {
        super(namespaces, reader);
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

        // On input a prefix read from the document is mapped back to its namespace URI. This is
        // the reverse of the output filter, so a round trip restores the original URI.
        final String lResult = getNamespaceURI(aValue);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "mapNamespace(aValue)", lResult);
        }

        return lResult;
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
        // The logging flag is read again at each document start, so a level change takes effect
        // from the next document and never in the middle of a parse.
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
