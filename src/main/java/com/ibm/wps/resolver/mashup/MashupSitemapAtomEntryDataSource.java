/*
 * Provides a sitemap Atom entry as an XML source. reset binds the instance to a URI, parameters
 * and context: it fixes the entry content type, sets the expiry to the current time plus the
 * default expiration, and obtains a POC service for the context. getSource then parses through a
 * reader created once in the constructor, with an input source built from the URI, the parameters
 * and that service's URL factory. dispose releases the service, so reset must come before
 * getSource and dispose.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.services.time.TimeService;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupSitemapAtomEntryDataSource extends DefaultDataSource implements XmlDataSource,
        com.ibm.portal.resolver.atom.Constants {

    public static interface Dependencies extends MashupSitemapAtomEntryXmlReader.Dependencies {
        public CorPocServiceHome getCorPocServiceHome();
        
        public TimeService getTimeService();
    }
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
    "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final String LOG_CLASS = MashupSitemapAtomEntryDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final CorPocServiceHome corPocServiceHome;
    
    /**
     * Added to the current time on each reset; since the sum goes to Date(long), it is in
     * milliseconds, e.g. 60000 makes the entry expire one minute after reset.
     */
    private final long defaultExpiration;

    /**
     * Obtained on each reset from the COR POC service home, then disposed and cleared in dispose.
     */
    private PocService pocService;

    private final XMLReader xmlReader;

    private final TimeService timeService;

    public MashupSitemapAtomEntryDataSource(final long aDefaultExpiration, final Dependencies deps) throws SAXException {
        super();

        // Built once and shared by every getSource call.
        xmlReader = new MashupSitemapAtomEntryXmlReader(deps);
        
        corPocServiceHome = deps.getCorPocServiceHome();
        timeService = deps.getTimeService();

        defaultExpiration = aDefaultExpiration;
    }
    
    public void dispose() {
        assert pocService != null;
        
        pocService.dispose();
        pocService = null;
        
        super.dispose();
    }

    /**
     * Overridable time source that feeds the expiry computed in reset.
     */
    protected long getCurrentTime() {
        return timeService.getCurrentTime();
    }

    public Source getSource() throws TransformerException, SAXException, IOException {
        // Each call creates a new SAXSource and input source, but all of them share the single
        // xmlReader.
        return new SAXSource(xmlReader, MashupSitemapAtomEntryXmlReader.createInputSource(getURI(), getParameters(), pocService.getURLFactory()));
    }
    
    public void reset(final URI aUri, final Map<String, String[]> aParams,  final Context aCtx) throws StateManagerException, IOException {
        assert aUri != null;
        assert aParams != null;
        assert aCtx != null;
        
        final boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "reset(aURI, aParams, aCtx)", new Object[] {aUri,
                    MapHelper.toString(aParams), aCtx.getClass()});
        }
        
        setUri(aUri);
        setParameters(aParams);
        // The content type is fixed to an Atom entry on every reset, whatever the URI or
        // parameters are.
        setContentType("application/atom+xml;type=entry");
        setExpires(new Date(getCurrentTime() + defaultExpiration));
        
        pocService = corPocServiceHome.getCorPocService(aCtx);
        assert pocService != null;

        if (bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "reset(aURI, aParams, aCtx)");
        }
    }

}
