/*
 * Records a sequence of handle(uri, mode, params) calls and later replays them onto another
 * MashupContentHandler. startDocument clears the recording, each handle call appends a Bean
 * holding that call's arguments, and endDocument does nothing, so the recording outlives the
 * document. process sends startDocument, every recorded call in the order received, then
 * endDocument to the target, and can be called again until the next startDocument or dispose
 * clears the list.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupContentHandlerCopy
    implements MashupContentHandler, Disposable, DebugParser
{
    /**
     * Holds the arguments of one handle call so they can be replayed; its fields are final, and
     * the parameters are kept as the map that MapHelper.unmodifiableCopy returns.
     */
    private final static class Bean
        implements Addressable, DebugParser
    {
        private final URI uri;
        private final UnmodifiableMap<String, String[]> params;
        private final String verb;

        private Bean(final URI uri, final String verb, final Map<String, String[]> params)
        {
            super();
            this.uri = uri;
            this.verb = verb;
            this.params = MapHelper.unmodifiableCopy(params);
        }

        public XMLReader getDumpReader(final Map options)
        {
            return new DebugParserBase(this, options) {
                public void dump(final Object obj)
                    throws SAXException, IOException
                {
                    dumpObject("uri", uri);
                    dumpString("mode", verb);
                    dumpMap("params", params);
                }
            };
        }

        /**
         * Returns the mode passed to handle, stored in the field named verb.
         */
        public String getMode()
        {
            return verb;
        }

        @Override
        public UnmodifiableMap<String, String[]> getParameters()
        {
            return params;
        }

        @Override
        public URI getURI()
        {
            return uri;
        }

        @Override
        public String toString()
        {
            return Helper.toString(this);
        }
    }

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String LOG_CLASS = MashupContentHandlerCopy.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Keeps calls in the order they arrived; duplicate calls are kept rather than merged.
     */
    private final List<Bean> list = new ArrayList<Bean>();
    /**
     * Read at construction and refreshed in startDocument; process reads the level on its own
     * instead.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private void clear()
    {
        list.clear();
    }

    @Override
    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        clear();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    @Override
    public void endDocument()
        throws SAXException
    {
        // empty
    }

    public XMLReader getDumpReader(final Map options)
    {
        return new DebugParserBase(this, options) {
            public void dump(final Object obj)
                throws SAXException, IOException
            {
                dumpList("addresses", list);
            }
        };
    }

    @Override
    public void handle(final URI uri, final String mode,
                       final Map<String, String[]> params)
        throws SAXException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handle(uri, verb, params)", new Object[] { uri, mode,
                                          StringUtils.printMap(params), });
        }
        // Appends a snapshot of this call to the recording.
        list.add(new Bean(uri, mode, params));
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handle(uri, verb, params)");
        }
    }

    public void process(final MashupContentHandler handler)
        throws SAXException
    {
        assert handler != null;
        // Reads the level now rather than using bIsLogging, so replay logging follows the current
        // logger setting.
        final boolean isDebugging = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebugging) {
            LOGGER.entering(LOG_CLASS, "process(handler)", new Object[] { Helper.getClass(handler), });
        }
        // The target always gets startDocument and endDocument, even when the list is empty, so an
        // empty recording still replays as an empty document.
        handler.startDocument();
        for (final Bean object : list) {
            if (isDebugging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "process(handler)", "Handle [{0}].", object);
            }
            // If the target throws, replay stops and the target's endDocument is not called.
            handler.handle(object.getURI(), object.getMode(), object.getParameters());
        }
        handler.endDocument();
        if (isDebugging) {
            LOGGER.exiting(LOG_CLASS, "process(handler)");
        }
    }

    @Override
    public void startDocument()
        throws SAXException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }
        // Clearing here means a second document's calls replace the first's instead of being added
        // after them.
        clear();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
}
