/*
 * Adapts a javax.activation DataSource into a resolver XmlDataSource. reset hands the resolver
 * data source to the superclass and keeps the activation source. getSource then exposes that
 * source's input stream as a StreamSource, and getDumpReader adds the bound activation source to
 * debug dumps. reset must run before getSource, because the activation source field stays null
 * until then and getSource would fail on it.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataSource;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlActivationDataSource extends AbstractDataSource
    implements
        XmlDataSource,
        DebugParser
{
    /** Copyright string */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    // the logging framework for this class
    private static final String LOG_CLASS = XmlActivationDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Taken when the instance is built and read again on every reset, so a log level changed at
     * runtime applies once the instance is rebound.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private DataSource activationDataSource;

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map aObjects)
    {
        // The anonymous dump reader reads the activationDataSource field when dump runs, not when
        // the reader is made, so it shows whatever source is bound at that moment.
        return new DebugParserBase(this, aObjects) {
            public void dump(final Object aContext)
                    throws SAXException, IOException
            {
                dumpObject("activationDataSource", activationDataSource); //$NON-NLS-1$
            }
        };
    }

    @Override
    public Source getSource()
            throws TransformerException, SAXException, IOException
    {
        // Each call asks the activation source for a new input stream and hands it to the caller
        // inside the StreamSource; this method never closes it.
        StreamSource source = new StreamSource(this.activationDataSource.getInputStream());
        // The activation source name becomes the system id, which XML processors use as the base
        // for resolving relative references in the document.
        source.setSystemId(this.activationDataSource.getName());
        return source;
    }

    /**
     * Binds this source to the given activation data source and resolver data source.
     */
    public void reset(final javax.activation.DataSource aActivationDs, final com.ibm.portal.resolver.data.DataSource aDs)
    {
        assert aActivationDs != null;
        assert aDs != null;

        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aActivationDs, aDs)", new Object[] { Helper.getClass(aDs) });
        }

        // The superclass gets the resolver data source before the activation source field is
        // replaced, keeping the same order as the other decorators in this package.
        super.reset(aDs);
        this.activationDataSource = aActivationDs;

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aActivationDs, aDs)");
        }
    }

    @Override
    public String toString()
    {
        return Helper.toDebugString(this);
    }
}
