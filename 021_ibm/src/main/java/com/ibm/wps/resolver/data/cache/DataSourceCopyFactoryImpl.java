/*
 * Makes cacheable copies of data sources, choosing a cached wrapper by the interface the input
 * implements. The public createDataSource tests byte, char, XML and multipart in that order and
 * falls back to a copy that keeps only the meta data; a null input yields null. The XML copy is
 * built with the XmlCopyFactory given at construction, the SAX copy factory by default. A
 * URISyntaxException from any wrapper constructor is rethrown as an IOException subclass.
 * Serialization writes no state, and readResolve replaces each deserialized instance with
 * SINGLETON.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.xml.SaxCopyFactory;
import com.ibm.wps.resolver.xml.XmlCopyFactory;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.net.URISyntaxException;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class DataSourceCopyFactoryImpl implements DataSourceCopyFactory,
    Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 70L;

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users"
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DataSourceCopyFactoryImpl.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Used only for XML sources; after deserialization the SINGLETON's factory applies, because
     * readResolve swaps the instance.
     */
    private final XmlCopyFactory xmlCopyFct;

    /**
     * Public singleton.
     */
    public static final DataSourceCopyFactory SINGLETON = new DataSourceCopyFactoryImpl();

    /**
     * Uses the SAX copy factory for XML sources.
     */
    public DataSourceCopyFactoryImpl()
    {
        this(SaxCopyFactory.SINGLETON);
    }

    public DataSourceCopyFactoryImpl(final XmlCopyFactory aXmlCopyFct)
    {
        super();

        this.xmlCopyFct = aXmlCopyFct;
    }

    /**
     * The assert holds because the public method only calls this after its null check.
     */
    private final ByteDataSource createDataSource(final ByteDataSource aByteDataSource) throws URISyntaxException, IOException
    {
        assert aByteDataSource != null;

        return new CachedByteDataSource(aByteDataSource);
    }

    private final CharDataSource createDataSource(final CharDataSource aCharDataSource) throws URISyntaxException, IOException
    {
        return new CachedCharDataSource(aCharDataSource);
    }

    /**
     * Order of the tests matters: a source that is both a ByteDataSource and an XmlDataSource gets
     * a byte copy, since the byte test comes first.
     */
    public DataSource createDataSource(final DataSource aDataSource) throws IOException, TransformerException, SAXException
    {
        final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "createDataSource(src)\n");
        }

        final DataSource result;

        try
        {
            // A null source is not an error; it is logged and null is returned.
            if (aDataSource != null)
            {
                if (aDataSource instanceof ByteDataSource)
                {
                    // The cast picks the private overload at compile time, so each branch calls
                    // the matching wrapper constructor.
                    result = createDataSource((ByteDataSource) aDataSource);
                }
                else if (aDataSource instanceof CharDataSource)
                {
                    result = createDataSource((CharDataSource) aDataSource);
                }
                else if (aDataSource instanceof XmlDataSource)
                {
                    result = createDataSource((XmlDataSource) aDataSource);
                }
                else if (aDataSource instanceof MultipartDataSource)
                {
                    result = createDataSource((MultipartDataSource) aDataSource);
                }
                else
                // Unknown type: keep at least the meta data of the source
                {
                    result = createEarlyBindingDataSource(aDataSource);
                }
            }
            else
            {
                if (bIsLogging)
                {
                    LOGGER.text(LOG_LEVEL, "createDataSource(src)\n", "Cannot copy a null data source.");
                }

                result = null;
            }
        }
        catch (final URISyntaxException aE)
        {
            // The wrapper constructors throw URISyntaxException, which this method does not
            // declare, so it is carried as the cause of an IOException. The exit log is then
            // skipped.
            final IOException ioe = new URISyntaxIOException(aE);

            throw ioe;
        }

        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "createDataSource(src)\n");
        }

        return result;
    }

    private final MultipartDataSource createDataSource(final MultipartDataSource aMPDataSource) throws URISyntaxException, IOException
    {
        return new CachedMultipartDataSource(aMPDataSource);
    }

    private final XmlDataSource createDataSource(final XmlDataSource aXmlDataSource) throws URISyntaxException, IOException, TransformerException, SAXException
    {
        return new CachedXmlDataSource(xmlCopyFct, aXmlDataSource);
    }

    /**
     * Replacement that keeps us having only one instance of
     * {@link DataSourceCopyFactoryImpl} on each JVM (e.g. a singleton).
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Every deserialized copy resolves to this one instance.
        return SINGLETON;
    }

    /**
     * Writes no state; the singleton is restored by readResolve.
     */
    private void writeObject(final ObjectOutputStream aOut) throws IOException
    {
    }

    /**
     * Creates an early binding copy that keeps only the meta data of the
     * data source.
     */
    private final DataSource createEarlyBindingDataSource(DataSource src) throws URISyntaxException
    {
        // Keeps only what AbstractCachedDataSource copies; the content of an unknown source type
        // is not read.
        return new CachedEarlyBindingDataSource(src);
    }
}
