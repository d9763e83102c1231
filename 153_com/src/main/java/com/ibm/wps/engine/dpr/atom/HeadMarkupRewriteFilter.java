/*
 * A SAX filter that rewrites resource URLs in head markup. For each start element it looks up the
 * element's local name in a fixed table (link to href, script to src). It then asks the URL
 * factory of the current PocService to map the attribute's absolute URL, using the name attribute
 * as public ID, and passes the element downstream with the mapped value. reset must supply a
 * service before parsing, and dispose must clear it before the next reset. A cached factory, a
 * CharWriter and one SaxAttributes copy are reused across calls.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.html.Constants;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Rewrites links in &lt;link&gt; and &lt;script&gt; markups.
 * </p>
 */
public class HeadMarkupRewriteFilter extends XMLReaderBase implements Disposable, Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String LOG_CLASS = HeadMarkupRewriteFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Maps an element name to the attribute that holds its URL. The lookup ignores case, so both
     * "SCRIPT" and "script" resolve to "src".
     */
    private static final UnmodifiableMap<String, ? extends String> REWRITE = initRewrite();
    
    private static final UnmodifiableMap<String, ? extends String> initRewrite() {
        Map map = Collections.newHashMap();
        map.put("link", "href");
        map.put("script", "src");
        return Maps.unmodifiableCaseInsensitiveStringMap(map);
    }
    
    /** saxAttributes. */
    private SaxAttributes attrs;
    /** Buffer for writing to. */
    private CharWriter buffer;
    /**
     * Captured at construction and refreshed only by reset, so dispose logs according to the flag
     * from the last reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /** The POC URL factory. */
    private PocURLFactory urlFactory;
    /** The current pocService. */
    private PocService pocService;
    
    public HeadMarkupRewriteFilter() {
    }
    
    public HeadMarkupRewriteFilter(ContentHandler contentHandler)
    {
        setContentHandler(contentHandler);
    }
    
    public HeadMarkupRewriteFilter(XMLReader xmlReader)
    {
        super(xmlReader); 
    }

    /**
     * Reuses a single SaxAttributes instance, so each call overwrites the copy returned by the
     * previous one. The result must be passed downstream before the next element arrives.
     */
    private final SaxAttributes clone(Attributes atts)
    {
        assert atts != null;
        if (attrs == null)
        {
            attrs = new SaxAttributes(atts);
        }
        else
        {
            attrs.clear();
            attrs.setAttributes(atts);
        }
        return attrs;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // very important to drop references!
        urlFactory = null;
        // After this, startElement's assertion fails until reset is called again. reset in turn
        // asserts that the service was cleared here.
        pocService = null;
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Gets the poc factory.
     * 
     * @return The poc factory, not <code>null</code>.
     * @throws StateManagerException 
     */
    private final PocURLFactory getURLFactory() throws StateManagerException
    {
        assert pocService != null;
        // The factory is fetched lazily at most once per reset and then reused for every element
        // until reset or dispose clears it.
        if (urlFactory == null)
        {
            urlFactory = pocService.getURLFactory();
        }
        return urlFactory;
    }
    
    public void reset(PocService aPocService)
    {
        assert aPocService != null;
        assert pocService == null;
        // The assignment re-reads the log level, so a level change takes effect from the next
        // reset onward.
        if ((bIsLogging = LOGGER.isLoggable(LOG_LEVEL)))
        {
            LOGGER.entering(LOG_CLASS, "reset(aPocService)", new Object[]{ toString(aPocService) });
        }
        pocService = aPocService;
        // Drops any factory cached from a previous service so that getURLFactory asks the new
        // service.
        urlFactory = null;
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aPocService)");
        }
    }

    /**
     * Gets a new URL to write to the stream in order to locate the resource.
     * 
     * @param publicID The public ID of the resource.
     * @param systemID The resource to rewrite.
     * 
     * @return The new <code>systemID</code>, can be <code>null</code>, so don't rewrite!
     */
    private final String rewrite(String publicID, String systemID)
    {
        assert StringUtils.isStringNonEmpty(publicID) || StringUtils.isStringNonEmpty(systemID);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "rewrite(aPublicID, aSystemID)", new Object[]{ publicID, systemID });
        }
        String newSystemID = null;
        // ensure absolute system id
        if (StringUtils.isStringNonEmpty(systemID) && systemID.indexOf(':') > 0)
        {
            try
            {
                PocURLFactory urlFactory = getURLFactory();
                assert urlFactory != null;
                DisposableURL mappedURL = urlFactory.newURL(publicID, systemID);
                if (mappedURL != null)
                {
                    // The buffer is created on first use and kept for later elements.
                    if (buffer == null)
                    {
                        buffer = new CharWriter();
                    }
                    // Clears the text of the previously mapped URL so that only the current one is
                    // read back.
                    buffer.reset();
                    mappedURL.writeDispose(buffer);
                    newSystemID = buffer.toString();
                }
                else
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "No local mapping found for [{0}].", systemID);
                    }
                }
            }
            catch (Throwable t)
            {
                // Any Throwable, including a StateManagerException from getURLFactory, is logged
                // and swallowed. newSystemID stays null, so the caller keeps the original
                // attribute rather than failing the parse.
                ExceptionLogger.logThrowable(t);
                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "Error during the rewriting process.", t);
                }
            }
        }
        else
        {
            if (bIsLogging)
            {
                LOGGER.log(LOG_LEVEL, "Only rewrite absolute system IDs [{0}].", systemID);
            }
        }
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "rewrite(aPublicID, aSystemID)", newSystemID);
        }
        return newSystemID;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
    {
        assert pocService != null;
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "startElement(uri, localName, qName, atts)", new Object[]{ namespaceURI, localName, qName,
                    toString(atts) });
        }
        Attributes newAtts = atts;
        // Returns null for every element other than link and script. The match uses localName, not
        // qName, so a prefix does not affect it.
        String name = REWRITE.get(localName);
        if (StringUtils.isStringNonEmpty(name))
        {
            String systemID = atts.getValue(name);
            // The element's name attribute is used as the public ID passed to the URL factory.
            String publicID = atts.getValue("name");
            // Either value alone is enough to call rewrite, which matches rewrite's own
            // precondition.
            if (StringUtils.isStringNonEmpty(systemID) || StringUtils.isStringNonEmpty(publicID))
            {
                String newSystemID = rewrite(publicID, systemID);
                if (StringUtils.isStringNonEmpty(newSystemID))
                {
                    SaxAttributes clonedAtts = clone(atts);
                    // note: attribute lookup is case sensitive
                    int index = clonedAtts.getIndex(name);
                    // A non-empty result is only possible when systemID was non-empty, which means
                    // the attribute was present in atts.
                    assert index >= 0;
                    // Replaces the value at its existing position, so attribute order is kept for
                    // the downstream handler.
                    clonedAtts.setAttribute(index, name, newSystemID);
                    newAtts = clonedAtts;
                }
                else
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "The publicID [{0}] and systemID [{1}] cannot be rewritten.", new Object[]{ publicID, systemID });
                    }
                }
            }
            else
            {
                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "No publicID nor systemID found on [{0}] with attributes [{1}].", new Object[]{ localName, atts });
                }
            }
        }
        else
        {
            if (bIsLogging)
            {
                LOGGER.log(LOG_LEVEL, "Element [{0}] does not need to be rewritten.", localName);
            }
        }
        // When nothing was rewritten, the parser's original Attributes object is forwarded
        // untouched.
        super.startElement(namespaceURI, localName, qName, newAtts);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "startElement(uri, localName, qName, atts)", toString(newAtts));
        }
    }

    /**
     * Used only to format log arguments; a subclass can override it to change how attributes
     * appear in the log.
     */
    protected String toString(Attributes atts)
    {
        return Helper.toString(atts);
    }

    /**
     * Used only in reset's entry log to describe the incoming service.
     */
    protected String toString(PocService aPocService)
    {
        return Helper.toString(aPocService);
    }

}
