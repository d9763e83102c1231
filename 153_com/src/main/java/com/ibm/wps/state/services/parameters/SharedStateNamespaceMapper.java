/*
 * Builds a fixed two-way mapping between a set of namespace URIs and short prefixes, and answers
 * NamespaceContext lookups from it. The constructor writes each enum URI through a CRC writer and
 * encodes the checksum as a URL-safe base64 string, which becomes that URI's prefix. Both maps are
 * then wrapped as unmodifiable, so every lookup afterwards only reads them. getPrefix and
 * getPrefixes read the URI-to-prefix map, getNamespaceURI the reverse map, and getNamespaces
 * exposes the URI keys. One shared instance is built when the class is initialized.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.iterators.EmptyIterator;
import com.ibm.utilities.collections.iterators.SingleElementListIterator;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.util.NullWriter;
import com.ibm.wps.state.streams.misc.ResettableCrcWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.NamespaceContext;

public class SharedStateNamespaceMapper implements NamespaceContext
{
    /*
     * Enum class
     */
    private static enum NAMESPACES
    {
        /**
         * Each constant carries the URI it maps. The constructor walks values() in declaration
         * order, so an added constant gets a mapping unless its prefix collides with an earlier
         * one.
         */
        ANALYTICS("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/analytics"), 
        PORTAL_CORE("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams"), 
        RESOURCE_AGGREGATION("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/resourceaggregation"),
        UNIVERSAL_TOOLBAR("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/utb"),
        WCM("http://www.ibm.com/xmlns/prod/datatype/content") ;

        private final String namespace;

        private NAMESPACES(String namespace)
        {
            this.namespace = namespace;
        }

        private String getNamespace()
        {
            return namespace;
        }

        @Override
        public String toString()
        {
            // Returning the URI means concatenating or logging a constant yields the URI, not the
            // constant name.
            return namespace;
        }
    }

    /*
     * Class data
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String LOG_CLASS = SharedStateNamespaceMapper.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * <p>
     * Shared instance providing the mappings of the standard namespaces.
     * </p>
     */
    public static final SharedStateNamespaceMapper SINGLETON = new SharedStateNamespaceMapper();

    /*
     * Instance data
     */
    private final Base64Alphabet alphabet = Base64Alphabet.URL;

    /**
     * Holds only the URIs that kept their prefix; a URI dropped for a collision has no entry here.
     */
    private final UnmodifiableMap<String, ? extends String> namespace2prefix;

    /**
     * Inverse of namespace2prefix; the two maps always hold the same pairs, because they are
     * filled together.
     */
    private final UnmodifiableMap<String, ? extends String> prefix2namespace;

    /*
     * Constructor
     */
    public SharedStateNamespaceMapper()
    {
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.entering(LOG_CLASS, "SharedStateNamespaceMapper()");
        }

        ResettableCrcWriter writer = null;

        try
        {
            // A single CRC writer is reused for every URI.
            writer = new ResettableCrcWriter(new LeafWriter(), Charsets.UTF8, 128);

            final Map<String, String> lNamespace2Prefix = Collections.newHashMap();
            final Map<String, String> lPrefix2Namespace = Collections.newHashMap();

            for (NAMESPACES ns : NAMESPACES.values())
            {
                final String namespace = ns.getNamespace();
                // Resetting onto a NullWriter before each URI discards the written text and keeps
                // each prefix tied to that one URI rather than to the URIs before it.
                writer.reset(NullWriter.SINGLETON);
                writer.write(namespace);
                writer.close();

                // the prefix is the URL safe base64 form of the CRC of the namespace
                final String prefix = alphabet.valueOf((int) writer.getValue());

                // The cast to int keeps the low 32 bits of the checksum. On a collision the
                // earlier URI keeps the prefix, the later one is logged at INFO and left out of
                // both maps, so getPrefix returns null for it.
                if (lPrefix2Namespace.containsKey(prefix))
                {
                    LOGGER
                        .log(
                            Level.INFO,
                            "Ignoring namespace mapping for [{0}], because it results in the same prefix as [{1}].", //$NON-NLS-1$
                            new Object[] { namespace, lPrefix2Namespace.get(prefix) });
                }
                else
                {
                    lNamespace2Prefix.put(namespace, prefix);
                    lPrefix2Namespace.put(prefix, namespace);
                }
            }

            namespace2prefix = Maps.unmodifiableStringMap(lNamespace2Prefix);
            prefix2namespace = Maps.unmodifiableStringMap(lPrefix2Namespace);
        }
        catch (IOException e)
        {
            // For SINGLETON this exception would surface during class initialization, making the
            // class unusable.
            throw new RuntimeException(e);
        }
        finally
        {
            // The writer is null only if its own construction failed; the loop already closed it,
            // and any failure of this second close is ignored so it cannot replace the result or
            // the original exception.
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }
    }

    /*
     * Public methods
     */
    /**
     * return an immutable set of all namespaces registered with the mapper
     * 
     * @return an immutable set containing all namespaces
     */
    public UnmodifiableSet<String> getNamespaces()
    {
        // URIs dropped for a prefix collision are not part of this set.
        return namespace2prefix.keySet();
    }

    /**
     * @see javax.xml.namespace.NamespaceContext#getNamespaceURI(java.lang.String)
     */
    @Override
    public String getNamespaceURI(final String prefix)
    {
        // Unknown prefixes yield null.
        return prefix2namespace.get(prefix);
    }

    /**
     * @see javax.xml.namespace.NamespaceContext#getPrefix(java.lang.String)
     */
    @Override
    public String getPrefix(final String namespaceURI)
    {
        return namespace2prefix.get(namespaceURI);
    }

    /**
     * @see javax.xml.namespace.NamespaceContext#getPrefixes(java.lang.String)
     */
    @Override
    public Iterator<String> getPrefixes(final String namespaceURI)
    {
        final String lPrefix = namespace2prefix.get(namespaceURI);
        // Each URI has at most one prefix, so the iterator yields one element or none.
        return lPrefix != null ? new SingleElementListIterator<String>(lPrefix) : EmptyIterator.<String> singleton();
    }
}
