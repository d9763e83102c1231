/*
 * Emits a fixed WebDAV multistatus document for a root collection as SAX events. The input's
 * content is ignored. Only its system ID is used, as the single response's href, and the one
 * property reported is the collection resource type. The events go through a content handler that
 * the factory in Parameters creates around this filter. Start and end calls are strictly paired,
 * so the output nests correctly.
 */
package com.ibm.wps.resolver.webdav.servlet;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * This class provides a SAX XMLReader which represents content of a simple
 * WebDAV collection.
 */
public class WebdavRootXMLReader
extends XMLFilterImpl {

    /** The <b>copyright</b> statement. */
    protected final static String COPYRIGHT =
          "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17,"
        + " and 5655-M44, (C) Copyright Northwind Systems 2001, 2009"
        + " - All Rights reserved."
        + " US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted"
        + " by GSA ADP Schedule Contract with Northwind Systems.";

    /** The class name. */
    private static final String LOG_CLASS = WebdavRootXMLReader.class.getName();

    /** The log level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final DefaultWebdavContentHandler handler;

    /**
     * Initializes an instance of this class with the specified parameters.
     *
     * @param params the parametres
     */
    public WebdavRootXMLReader(final Parameters params)
    throws SAXException {
        // The handler is created in the constructor, so the factory must be available before
        // construction; the servlet sets it in init().
        handler = params.getWebdavXMLReaderFactory().createWebdavContentHandler(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void parse(final InputSource input)
    throws SAXException, IOException {

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable) {

            LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { input });

        }

        // Only the system ID is read, never the input's stream or reader, so an InputSource built
        // from a bare URL is enough.
        final String requestURL = input.getSystemId();

        // Each start call is closed by its end call in reverse order, producing multistatus, then
        // response, then href and propstat with prop inside.
        handler.startDocument();
        handler.startMultiStatus();
        handler.startResponse();

        handler.startHref();
        handler.getWriter().write(requestURL);
        handler.endHref();

        handler.startPropStat();
        handler.startProp();
        // No member responses follow, so clients see an empty collection.
        handler.webdavResourceType(DefaultWebdavContentHandler.ResourceType.COLLECTION);
        handler.endProp();
        handler.endPropStat();

        handler.endResponse();
        handler.endMultiStatus();
        handler.endDocument();

        if (loggable) {

            LOGGER.exiting(LOG_CLASS, "parse(input)");

        }

    }

    public interface Parameters {

        public WebdavXMLReaderFactory getWebdavXMLReaderFactory();

    }

}
