/*
 * Resolves external entities by public ID through a table of underlying resolvers. The constructor
 * fills the table from three resolvers in a fixed order (HTML, XHTML, then XML), and each one
 * registers every public ID it reports. resolveEntity looks up the public ID and passes both IDs
 * to the matching resolver, or returns null when no resolver is registered for it. The same set of
 * keys is exposed read-only for iteration and size, and is written out for debug dumps.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.resolver.html.HtmlEntityResolver;
import com.ibm.wps.resolver.xhtml.XhtmlResolver;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Proxies a delegation to a number of underlying resolvers.
 * 
 */
public class EntityResolverImpl implements EntityResolver, CountableIterableListModel<String>, DebugParser, Serializable {

    private static final long serialVersionUID = 1L;
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = EntityResolverImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Maps each public ID to the resolver that answers for it, with exactly one resolver per ID.
     */
    private final Map<String, EntityResolver> resolvers = Collections.newHashMap();

    /**
     * Constructs a delegate covering the HTML, XHTML and XML entity resolvers.
     * @throws IOException if any underlying resource fails to load
     */
    public EntityResolverImpl() throws IOException {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "EntityResolverImpl()");
        }

        // The registration order decides who wins shared IDs. An ID that both the XHTML and XML
        // resolvers report ends up with the XML resolver, because it is added last.
        final HtmlEntityResolver html = new HtmlEntityResolver();
        add(html.getPublicIDs(), html);

        // An IOException from constructing any of the three resolvers propagates out of this
        // constructor, so no partly filled instance is returned.
        final XhtmlResolver xhtml = new XhtmlResolver();
        add(xhtml.getPublicIDs(), xhtml);

        final XmlEntityResolver xml = new XmlEntityResolver();
        add(xml.getPublicIDs(), xml);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "EntityResolverImpl()");
        }
    }

    /**
     * put() overwrites an existing entry, so a duplicate public ID keeps only the resolver
     * registered last.
     */
    private final void add(final Collection<String> aPublicIDs, final EntityResolver aResolver) {
        for (String aPublicID : aPublicIDs) {
            resolvers.put(aPublicID, aResolver);
        }
    }

    public XMLReader getDumpReader(final Map aProperties) {
        return new DebugParserBase(this, aProperties) {

            public void dump(final Object anObject) throws SAXException, IOException {
                dumpMap("publicIDs", EntityResolverImpl.this.resolvers);
            }
        };
    }

    /**
     * Returns a read-only view: callers can look up IDs but cannot add or remove them.
     */
    public Set<String> getPublicIDs() {
        return java.util.Collections.unmodifiableSet(resolvers.keySet());
    }

    /**
     * The iterator comes from the unmodifiable set, so calling remove() on it throws
     * UnsupportedOperationException.
     */
    public Iterator<String> iterator() {
        return getPublicIDs().iterator();
    }

    public InputSource resolveEntity(final String aPublicID, final String aSystemID) throws SAXException, IOException {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "resolveEntity(publicId, systemId)", new Object[] {aPublicID, aSystemID});
        }

        InputSource returnValue = null;

        // The lookup uses only the public ID. The system ID is passed through to the chosen
        // resolver but does not affect which resolver is chosen.
        final EntityResolver delegate = resolvers.get(aPublicID);

        if (delegate != null) {

            if (bIsLogging) {
                // log the delegation
                LOGGER.log(LOG_LEVEL, "Delegating resolution of [{0}] to [{1}].", new Object[] {aPublicID, delegate});
            }

            // Exceptions from the chosen resolver propagate unchanged, and the exiting trace is
            // skipped in that case.
            returnValue = delegate.resolveEntity(aPublicID, aSystemID);
        } else {

            if (bIsLogging) {
                LOGGER.log(LOG_LEVEL, "Unable to resolve [{0}].", aPublicID);
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resolveEntity(publicId, systemId)", returnValue);
        }

        // Under the SAX EntityResolver contract, returning null tells the parser to fall back to
        // opening the system ID itself.
        return returnValue;
    }

    /**
     * Counts distinct public IDs, not resolvers. For example, three resolvers with 10 IDs each, 2
     * of them shared, give 28.
     */
    public int size() {
        return resolvers.size();
    }

    /**
     * @return a description of this object.
     */
    public String toString() {
        return Helper.toString(this);
    }
}
