/*
 * Caches an XML data source by turning the delegate's Source into an XmlCopy once, in the
 * constructor, through the given XmlCopyFactory. Each later getSource call is answered from that
 * copy through createSource, and the dump reader adds the copy to the parent's debug output; the
 * final copy field is set only in the constructor.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.resolver.xml.XmlCopy;
import com.ibm.wps.resolver.xml.XmlCopyFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CachedXmlDataSource extends AbstractCachedDataSource implements XmlDataSource, Serializable, DebugParser {

    //////////////////////////////////////////////////
    // COPYRIGHT
    // ---------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
                                                    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                                                    + "(C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    //////////////////////////////////////////////////
    // Constants
    // ---------
    private static final String LOG_CLASS = CachedXmlDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serializable
     */
    private static final long serialVersionUID = 1L;

    //////////////////////////////////////////////////
    // Members
    // -------

    private final XmlCopy xmlCopy;


    //////////////////////////////////////////////////
    // Constructors
    // ------------

    /**
     * Generates a new cached xml data source.
     *
     * @param aCopyFct
     * @param aDelegate
     * @throws URISyntaxException
     * @throws IOException
     */
    public CachedXmlDataSource(XmlCopyFactory aCopyFct, XmlDataSource aDelegate) throws URISyntaxException, IOException, TransformerException, SAXException {
        super(aDelegate);

        // Read once so entering and exiting records stay paired; if createXmlCopy throws, the
        // exception propagates and no exiting record is written.
        boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "CachedXmlDataSource(aCopyFct, aDataSource)", new Object[] {aDelegate.getClass()});
        }

        /** create XML copy  */
        xmlCopy = aCopyFct.createXmlCopy(aDelegate.getSource());

        if(bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "CachedXmlDataSource(aCopyFct, aDataSource)");
        }
    }

    //////////////////////////////////////////////////
    // Interface Specific Methods
    // --------------------------

    /*
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map aOptions) {
        // Builds on the parent's dump reader so the base class's debug output is kept alongside
        // the copy.
        return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
            public void dump(Object aObj) throws SAXException, IOException {
                // Only the cached copy is dumped, under the name xmlCopy; the delegate's Source is
                // not read here.
                dumpObject("xmlCopy", xmlCopy); //$NON-NLS-1$
            }
        };
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
     */
    public Source getSource() throws TransformerException, SAXException, IOException {
        // Answers from the copy made in the constructor, so the delegate's getSource is not called
        // again and the result reflects the delegate's content at construction time.
        return xmlCopy.createSource();
    }
}
