package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.DataSource;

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
}
