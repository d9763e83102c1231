/*
 * Presents a data source as an XmlDataSource with a caller-chosen content type by asking a
 * DataSourceConverter for an XML view of it. reset installs the delegate and its converted view,
 * getSource passes through to that view, and dispose releases the view, or the delegate itself
 * when no view was found.
 */
package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class DojoXmlDataSource extends AbstractDataSource implements XmlDataSource {
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = DojoXmlDataSource.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private String contentType;

	private final DataSourceConverter dataSourceConverter;

	private Disposable disposable;

	private XmlDataSource xmlDataSource;

	public DojoXmlDataSource( final Dependencies aDependencies ) {
		dataSourceConverter = aDependencies.getDataSourceConverter();
	}
	
	/**
	 * Clears the per-reset state, then disposes the base class and the tracked object; the field
	 * takes the return value of Disposer.dispose.
	 */
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		contentType = null;
		xmlDataSource = null;
		super.dispose();
		disposable = Disposer.dispose(disposable);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	/** {@inheritDoc} */
	public String getContentType() {
		return contentType;
	}

	/** {@inheritDoc} */
	public ContentDispositionDataSource.DISPOSITION getDisposition() {
		// Fixed regardless of the delegate: output is always marked for inline display.
		return ContentDispositionDataSource.DISPOSITION.INLINE;
	}

	public Source getSource() throws TransformerException, SAXException, IOException {
		return xmlDataSource != null ? xmlDataSource.getSource() : null; 
	}

	public void reset( final String aMimeType, final DataSource aDelegate ) throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aMimeType, aDelegate)", new Object[] { aMimeType, aDelegate.getClass() });
		// The base class receives a NonDisposable wrapper, while the disposable field below tracks
		// what this object disposes itself.
		reset(NonDisposable.createInstance(DataSource.class, aDelegate));
		contentType = aMimeType;
		// May be null when the converter offers no XML form; getSource then returns null.
		xmlDataSource = dataSourceConverter.convert(XmlDataSource.class, aDelegate);
		// Whichever object is kept here is the one dispose releases, so the delegate is released
		// directly only when there is no converted view.
		disposable = xmlDataSource != null ? xmlDataSource : aDelegate;
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aMimeType, aDelegate)");		
	}

	public static interface Dependencies {
		
		/**
		 * @return Data source converter used to obtain the XML view of the delegate.
		 */
		DataSourceConverter getDataSourceConverter();
		
	}

}
