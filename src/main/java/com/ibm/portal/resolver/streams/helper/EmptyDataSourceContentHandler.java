package com.ibm.portal.resolver.streams.helper;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;

import java.io.IOException;

/**
 * The empty streaming result handler. All calls of the
 * {@link DataSourceContentHandler} interface are already implemented in this
 * instance but not doing anything.
 * <p>
 * Note, everybody using this component MUST overwrite the behavior that is located in
 * the stubs for the methods.
 * <p>
 */
public class EmptyDataSourceContentHandler implements DataSourceContentHandler {


	/**
	 * Every callback in this class returns at once without touching its argument. A subclass
	 * therefore overrides only the events it needs, and every event it leaves alone is dropped
	 * silently. Used as is, an instance discards the whole stream, including any null data source
	 * that the interface uses to mark the end of the document. No method here throws, even though
	 * each one declares IOException. Overrides may therefore throw, and callers must still handle
	 * the exception.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights "	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void metaData(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void content(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void startMetaData(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void endMetaData(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void startContent(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void endContent(final DataSource dataSource) throws IOException {
	}

	
	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void startDataSource(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void endDataSource(final DataSource dataSource) throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void startDocument() throws IOException {
	}


	/**
	 * Do nothing. The data source content handler implementor need to override this
	 * method to supply his own functionality.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void endDocument() throws IOException {
	}
}
