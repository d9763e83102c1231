/*
 * Turns any DataSource into an InputStream and passes it to the parse method a subclass supplies.
 * A source that also implements javax.activation.DataSource is read directly through
 * getInputStream. Any other source is converted to a ByteDataSource by the injected converter,
 * copied in full into a ByteStream and read back from there. Subclasses receive both the stream
 * and the original data source.
 */
package com.ibm.wps.resolver.parser;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceParser;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.resolver.data.NonDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Base class for a pull based data source parser backed by data source converters.
 * 
 */
public abstract class DataSourcePullParser implements DataSourceParser {
	protected static final String COPYRIGHT	=
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
	  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String LOG_CLASS = DataSourcePullParser.class.getName();
	private static final Level	LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	public interface Dependencies {
		DataSourceConverter getDataSourceConverter();
	}
	
	/**
	 * Taken from the dependencies once at construction; only the conversion path uses it.
	 */
	private final DataSourceConverter dataSourceConverter;

	protected DataSourcePullParser(Dependencies aDependencies) {
        this.dataSourceConverter = aDependencies.getDataSourceConverter();
	}
	
/* ----- Parse base methods. --------------------------------------------------------------------------------------- */
	
	public void parse(DataSource aDataSource) throws IOException, SAXException {
		assert aDataSource != null;
		
		parseWithInputStream(aDataSource);
	}
	
	/**
	 * Called once per parse with a stream over the content and the caller's data source, never the
	 * wrapper or the converted copy.
	 */
	protected abstract void parse(InputStream anInputStream, DataSource aDataSource) throws IOException, SAXException; 

	protected void parseWithInputStream(DataSource aDataSource) throws IOException, SAXException {
		assert aDataSource != null;
		
		boolean logMode = LOGGER.isLoggable(LOG_LEVEL);
		if (logMode) {
			LOGGER.entering(LOG_CLASS, "parseWithInputStream(ds)", new Object[] { Helper.getClass(aDataSource) }); //$NON-NLS-1$
		}
		
		if (aDataSource instanceof javax.activation.DataSource) {
			if (logMode)
				LOGGER.log(LOG_LEVEL, "Using the [{0}] interface on [{1}].", //$NON-NLS-1$
						new Object[] { javax.activation.DataSource.class, aDataSource.getClass() });
			parse(((javax.activation.DataSource) aDataSource).getInputStream(), aDataSource);
		}
		else {
			if (logMode)
				LOGGER.log(LOG_LEVEL, "The data source would perform better if [{0}] would implement [{1}].", //$NON-NLS-1$
						new Object[] { aDataSource.getClass(), javax.activation.DataSource.class });
			
			// The converter receives a NonDisposable wrapper of the source rather than the
			// caller's object itself.
			DataSource aNonDisposeDataSource = (DataSource) NonDisposable.createInstance(
														DataSource.class, aDataSource);
			ByteDataSource aByteDataSource = this.dataSourceConverter.convert(ByteDataSource.class, aNonDisposeDataSource);
			// A missing ByteDataSource result is raised as an error that names the target type and
			// the original source.
			if (aByteDataSource == null) {
				throw new DataSourceConversionException(ByteDataSource.class, aDataSource);
			}
			
			try {
				ByteStream byteStream = new ByteStream();
				aByteDataSource.write(byteStream);
				// Writing finishes and the buffer is closed before a stream is taken from it, so
				// parsing starts only after the whole content is copied.
				byteStream.close();
				
				parse(byteStream.newInputStream(), aDataSource);
			}
			finally {
				// Runs even when writing or parsing throws, so the converted source is disposed on
				// every path after a successful conversion.
				aByteDataSource.dispose();
			}
		}
		
		// Skipped when an exception leaves the method, so in that case the entering log has no
		// matching exit.
		if (logMode) {
			LOGGER.exiting(LOG_CLASS, "parseWithInputStream(ds)"); //$NON-NLS-1$
		}
	}
}
