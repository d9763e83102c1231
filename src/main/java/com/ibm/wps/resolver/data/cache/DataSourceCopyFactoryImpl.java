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

/**
 * The default implementation of a data source copy factory.
 *
 */
public class DataSourceCopyFactoryImpl implements DataSourceCopyFactory, Serializable {
    //////////////////////////////////////////////////
    // Constants
    // ---------
    /**
     * Serializable
     */
    private static final long serialVersionUID = 70L;

    /**
     * Copyright notice
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    /**
     * Instance logger
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DataSourceCopyFactoryImpl.class);

    /**
     * Default logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Singleton instance.
     */
    public static final DataSourceCopyFactory SINGLETON = new DataSourceCopyFactoryImpl();

    //////////////////////////////////////////////////
    // Members
    // -------
    /**
     * The xml copy factory in use.
     */
    private final XmlCopyFactory xmlCopyFct;

    //////////////////////////////////////////////////
    // Constructors
    // ------------
    /**
     * Initialization constructor using default SaxCopyFactory.
     */
    public DataSourceCopyFactoryImpl() {
        this(SaxCopyFactory.SINGLETON);
    }

    /**
     * Initialization constructor with specific xml copy factory.
     *
     * @param aXmlCopyFct
     */
    public DataSourceCopyFactoryImpl(XmlCopyFactory aXmlCopyFct) {
        // No null check is made here; a null factory fails only when an XML source is copied.
        xmlCopyFct = aXmlCopyFct;
    }

    //////////////////////////////////////////////////
    // Helper Methods
    // --------------

    /**
     * Generates a new byte data source copy
     *
     * @param aOrg
     * @return
     * @throws URISyntaxException
     * @throws IOException
     */
    private final ByteDataSource createDataSource(ByteDataSource aOrg) throws URISyntaxException, IOException {
        assert aOrg != null;
        return new CachedByteDataSource(aOrg);
    }

    /**
     * Generates a new characters data source copy
     *
     * @param aOrg
     * @return
     * @throws URISyntaxException
     * @throws IOException
     */
    private final CharDataSource createDataSource(CharDataSource aOrg) throws URISyntaxException, IOException {
        return new CachedCharDataSource(aOrg);
    }

    //////////////////////////////////////////////////
    // Interface Specific Methods
    // --------------------------

    /*
     * @see com.ibm.wps.resolver.data.cache.DataSourceCopyFactory#createDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    public DataSource createDataSource(DataSource aOrg) throws IOException, TransformerException, SAXException {
        boolean bIsLoggable = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLoggable) {
            LOGGER.entry(LOG_LEVEL, "createDataSource(src)\n");
        }

        DataSource result = null;

        try {
            // The order of the checks matters. A source implementing several of these interfaces
            // is copied as the first match: byte, char, XML, then multipart. Null and unknown
            // types yield null, which is logged only at LOG_LEVEL.
            if (aOrg != null) {
                if (aOrg instanceof ByteDataSource) {
                    result = createDataSource((ByteDataSource) aOrg);
                } else if (aOrg instanceof CharDataSource) {
                    result = createDataSource((CharDataSource) aOrg);
                } else if (aOrg instanceof XmlDataSource) {
                    result = createDataSource((XmlDataSource) aOrg);
                } else if (aOrg instanceof MultipartDataSource) {
                    result = createDataSource((MultipartDataSource) aOrg);
                } else if (bIsLoggable) {
                    LOGGER.text(LOG_LEVEL, "createDataSource(src)\n", "Cannot copy a data source of type [{0}].", new Object[] { aOrg.getClass() });
                }
            } else if (bIsLoggable) {
                LOGGER.text(LOG_LEVEL, "createDataSource(src)\n", "Cannot copy a null data source.");
            }

            // The exit is logged only when no exception was thrown.
            if (bIsLoggable) {
                LOGGER.exit(LOG_LEVEL, "createDataSource(src)\n");
            }
        } catch (URISyntaxException e) {
            // Converted so that only the exceptions declared by the interface escape.
            throw new URISyntaxIOException(e);
        }

        return result;
    }

    /**
     * Generates a new multipart data source copy
     *
     * @param aOrg
     * @return
     * @throws URISyntaxException
     * @throws IOException
     */
    private final MultipartDataSource createDataSource(MultipartDataSource aOrg) throws URISyntaxException, IOException {
        return new CachedMultipartDataSource(aOrg);
    }

    /**
     * Generates a new XML data source copy
     *
     * @param aOrg
     * @return
     * @throws URISyntaxException
     * @throws IOException
     */
    private final XmlDataSource createDataSource(XmlDataSource aOrg) throws URISyntaxException, IOException, TransformerException, SAXException {
        return new CachedXmlDataSource(xmlCopyFct, aOrg);
    }

    /**
     * Read resolve to return singleton when deserializing.
     *
     * @return The singleton instance of this class.
     * @throws ObjectStreamException Not thrown in this implementation.
     */
    private Object readResolve() throws ObjectStreamException {
        // Every deserialized instance becomes SINGLETON, which uses SaxCopyFactory, even if the
        // serialized one had another XML copy factory. writeObject writes no state, so nothing
        // else is restored.
        return SINGLETON;
    }

    /**
     * Custom serialization for singleton pattern implementation.
     *
     * @param aOIS The stream to which the state is written
     * @throws IOException If an I/O error occurs
     * @see java.io.Serializable
     */
    private void writeObject(ObjectOutputStream aOIS) throws IOException {
        // No additional state is serialized here.
    }
}
