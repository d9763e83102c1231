package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

/**
 * A data source that answers for another one, its delegate, and changes some of its answers.
 * The delegate is set with {@link #reset(DataSource)}; {@link #dispose()} lets go of it without
 * disposing of it, which its owner does.
 */
public abstract class AbstractDataSource implements DataSource {

	private DataSource delegate;

	protected AbstractDataSource() {
		super();
	}

	protected DataSource getDelegate() {
		return this.delegate;
	}

	/**
	 * @param aDelegate
	 *            the data source to answer for
	 */
	public void reset(final DataSource aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public void dispose() {
		this.delegate = null;
	}

	@Override
	public String getContentType() {
		return this.delegate != null ? this.delegate.getContentType() : CONTENT_TYPE_UNKNOWN;
	}

	@Override
	public Date getCreated() {
		return this.delegate != null ? this.delegate.getCreated() : CREATION_UNKNOWN;
	}

	@Override
	public Date getExpiration() {
		return this.delegate != null ? this.delegate.getExpiration() : EXPIRATION_UNKNOWN;
	}

	@Override
	public Date getLastModified() {
		return this.delegate != null ? this.delegate.getLastModified() : LAST_MODIFICATION_UNKNOWN;
	}

	@Override
	public Map<String, String[]> getParameters() {
		return this.delegate != null ? this.delegate.getParameters() : EMPTY_PARAMETERS;
	}

	@Override
	public URI getURI() throws URISyntaxException {
		return this.delegate != null ? this.delegate.getURI() : null;
	}

	/**
	 * The checksum of the delegate, 0 if it has none.
	 */
	public long getChecksum() {
		return this.delegate instanceof DataSourceChecksum ? ((DataSourceChecksum) this.delegate).getChecksum() : 0;
	}

	/**
	 * Whether the delegate's checksum is weak.
	 */
	public boolean isWeak() {
		return this.delegate instanceof DataSourceChecksum && ((DataSourceChecksum) this.delegate).isWeak();
	}

	/**
	 * The file name of the delegate, null if it names none.
	 */
	public String getFileName() {
		return this.delegate instanceof ContentDispositionDataSource ? ((ContentDispositionDataSource) this.delegate).getFileName() : null;
	}

	/**
	 * The file size of the delegate, -1 if unknown.
	 */
	public long getFileSize() {
		return this.delegate instanceof ContentDispositionDataSource ? ((ContentDispositionDataSource) this.delegate).getFileSize() : -1;
	}
}
