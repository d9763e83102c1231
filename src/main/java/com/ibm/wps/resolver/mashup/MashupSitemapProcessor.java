package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Processes a mashup sitemap.
 */
public class MashupSitemapProcessor implements MashupProcessor, DebugParser {

    /**
     * Default params.
     */
    public static class DefaultParameters implements
            Parameters {

        /**
         * {@inheritDoc}
         */
        public MashupXMLReaderFactory getMashupXMLReaderFactory() {
            // Every default processor shares this one factory.
            return MashupXMLReaderFactoryImpl.SINGLETON;
        }
    }

    /**
     * Singleton instance.
     */
    public static final MashupProcessor SINGLETON =
        new MashupSitemapProcessor();

    /**
     * Production copyright.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
        + "2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM "
        + "Corp.";

    /**
     * If enabled, we print debugging traces using this class's name.
     */
    private static final String LOG_CLASS =
        MashupSitemapProcessor.class.getName();

    /**
     * Trace for methods and params enabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The factory used to create the SAX Content Handler used to process this
     * stream of data.
     */
    private final MashupXMLReaderFactory mashupFct;

    /**
     * The compiled templates.
     */
    private PooledTemplates templates;

    /**
     * Creates a new instance.
     */
    public MashupSitemapProcessor() {
        // Uses the pooled templates singleton and the default factory.
        this(
                PooledIdentityTemplates.SINGLETON,
                new DefaultParameters(
            ));
    }

    /**
     * Creates a new instance.
     *
     * @param oTemplates The compiled templates.
     * @param oParams The parameters.
     */
    public MashupSitemapProcessor(
        final PooledTemplates oTemplates,
        final Parameters oParams) {

        templates = oTemplates;
        // The factory is fetched once here; later changes behind oParams are not seen.
        mashupFct = oParams.getMashupXMLReaderFactory();
    }

    /**
     * {@inheritDoc}
     */
    public DisposableTransformer newDisposableTransformer()
        throws TransformerConfigurationException {

        // Each call takes a transformer from the shared template pool.
        return templates.newDisposableTransformer();
    }

    /**
     * {@inheritDoc}
     */
    public Result newResult(final MashupContentHandler oHandler)
        throws SAXException {

        // A new MashupSitemapHandler is built per call, because it keeps per-document state that
        // two results must not share. The factory then wraps it into the content handler that the
        // SAXResult feeds.
        return new SAXResult(
            mashupFct.createContentHandler(
                new MashupSitemapHandler(oHandler)));
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map oCfg) {
        return new DebugParserBase(this, oCfg) {
            public void dump(final Object oParam)
                throws SAXException, IOException {

                dumpObject("mashupFct", MashupSitemapProcessor.this.mashupFct);
                dumpObject("templates", MashupSitemapProcessor.this.templates);
            }
        };
    }


    /**
     * {@inheritDoc}
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Defines the parameters to use to initialize the processor.
     */
    public static interface Parameters {

        /**
         * Accessor for the SAX Content Handler Factory.
         *
         * @return The Factory used to create the content handler that
         *         will process each entry.
         */
        public MashupXMLReaderFactory getMashupXMLReaderFactory();
    }
}
