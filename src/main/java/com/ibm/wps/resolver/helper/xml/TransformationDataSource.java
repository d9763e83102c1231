package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * DataSource which transforms the XML of an enclosed XML DataSource using the {@link PooledTemplates} of {@link #getPooledTemplates()}.
 */
public abstract class TransformationDataSource extends AbstractDataSource implements XmlDataSource {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                        +
        "Use, duplication or disclosure restricted "                                      +
        "by GSA ADP Schedule Contract with Examplesoft Inc."                              ;

    /**
     * The log level at which log messages are filed.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The Logger to file and debug messages to.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(TransformationDataSource.class);

    /**
     * The XMLDataSource this is depending on.
     */
    private XmlDataSource xmlDataSource;

    /**
     * Creates a new, uninitialized instance.
     */
    public TransformationDataSource() {
        super();
    }

    /**
     * Overrides {@link AbstractDataSource#dispose()}.
     */
    public void dispose() {
        // Cleared before super.dispose. Until reset is called again, getSource fails the assertion
        // in createSource, or throws NullPointerException with assertions off.
        xmlDataSource = null;
        super.dispose();
    }

    /**
     * Gets the PooledTemplates used for transformation.
     * 
     * @return the PooledTemplates, non-null
     */
    protected abstract PooledTemplates getPooledTemplates();

    /**
     * Gets the XML from the enclosed XmlDataSource and transforms it using the {@link #getPooledTemplates() templates}.
     * 
     * @return the transformed XML as a Source object
     * 
     * @throws TransformerException
     *             if any TransformerException (or subclass thereof) occurs
     * @throws SAXException
     *             if any SAXException (or subclass thereof) occurs
     * @throws IOException
     *             if any IOException (or subclass thereof) occurs
     * 
     * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
     * @see org.xml.sax.XMLReader
     * @see com.ibm.wps.resolver.helper.xml.TransformationSource
     */
    public Source getSource() throws TransformerException, SAXException, IOException {
        // A new reader on every call, so each returned Source can be parsed on its own. The
        // templates are applied only when that Source is parsed.
        return createSource(new TransformationXmlReader());
    }

    /**
     * Creates a new Source with the given source reader.
     * 
     * @param aReader
     *            the source reader, non-null
     * @return the transformed Source, non-null
     * @throws TransformerException
     *             if any TransformerException (or subclass thereof) occurs
     * @throws SAXException
     *             if any SAXException (or subclass thereof) occurs
     * @throws IOException
     *             if any IOException (or subclass thereof) occurs
     */
    protected Source createSource(final XMLReader aReader) throws TransformerException, SAXException, IOException {
        // reset must have been called first.
        assert xmlDataSource != null;
        // The enclosed data source is asked for its Source on every call, and the pooled templates
        // are fetched on every call too.
        return TransformationSource.createSource(aReader, xmlDataSource.getSource(), getPooledTemplates());
    }

    /**
     * Resets this to transform the given XmlDataSource.
     * 
     * @param anXmlDataSource
     *            the XmlDataSource this DataSource is based on
     */
    public void reset(final XmlDataSource anXmlDataSource) {
        assert anXmlDataSource != null;
        // Read once so entry and exit are logged consistently within this call.
        final boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "reset(aDataSource)", new Object[] { anXmlDataSource });
        }
        // The superclass is reset before the field changes. If super.reset throws, the previous
        // data source stays in place.
        super.reset(anXmlDataSource);
        this.xmlDataSource = anXmlDataSource;
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "reset(aDataSource)");
        }
    }

    /**
     * For subclasses to read the input XML stream.
     * 
     * @return Returns the xmlDataSource
     */
    protected XmlDataSource getXmlDataSource() {
        // Null before the first reset and after dispose.
        return xmlDataSource;
    }

}
