/*
 * Adapts an XmlDataSource to the XmlCopy interface: createSource asks the delegate for its source
 * on every call, and dispose releases the delegate.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.resolver.servlet.exceptions.IOTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.SAXTransformerException;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class XmlDataSourceCopy
    implements XmlCopy {

    private final XmlDataSource delegate;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2010 - " //$NON-NLS-1$
            + "All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = XmlDataSourceCopy.class.getName();
	
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    public XmlDataSourceCopy(final XmlDataSource delegate) {
        // The delegate must not be null; this is checked only when assertions are enabled.
        assert delegate != null;
        this.delegate = delegate;
    }

    @Override
    public Source createSource()
            throws TransformerException {
        // IOException and SAXException from the delegate are wrapped in TransformerException
        // subtypes, so callers handle only the exception the interface declares.
        try {
            return this.delegate.getSource();
        } catch (IOException e) {
            throw new IOTransformerException(e);
        } catch (SAXException e) {
            throw new SAXTransformerException(e);
        }
    }

    @Override
    public void dispose() {
        // The logger level is read on each call rather than cached, so a level change applies at
        // once.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
			// DisposableLogger.logDispose is called only while FINER logging is on; the delegate
			// is disposed either way.
			DisposableLogger.logDispose();
		}
		this.delegate.dispose();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
		}
	}

}
