package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.DataSource;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A data source whose address, content type and dates are set by its maker. {@link #clear()} and
 * {@link #dispose()} set them back so that the object can be used again.
 */
public class DefaultDataSource implements DataSource {

	private URI uri;

	private final Map<String, String[]> parameters = new HashMap<String, String[]>();

	private String contentType = CONTENT_TYPE_UNKNOWN;

	private Date created = CREATION_UNKNOWN;

	private Date lastModified = LAST_MODIFICATION_UNKNOWN;

	private Date expiration = EXPIRATION_UNKNOWN;

	public DefaultDataSource() {
		super();
	}

	/**
	 * Sets all values back to unknown.
	 */
	protected void clear() {
		this.uri = null;
		this.parameters.clear();
		this.contentType = CONTENT_TYPE_UNKNOWN;
		this.created = CREATION_UNKNOWN;
		this.lastModified = LAST_MODIFICATION_UNKNOWN;
		this.expiration = EXPIRATION_UNKNOWN;
	}

	@Override
	public void dispose() {
		clear();
	}

	@Override
	public String getContentType() {
		return this.contentType;
	}

	@Override
	public Date getCreated() {
		return this.created;
	}

	@Override
	public Date getExpiration() {
		return this.expiration;
	}

	@Override
	public Date getLastModified() {
		return this.lastModified;
	}

	@Override
	public Map<String, String[]> getParameters() {
		return this.parameters;
	}

	@Override
	public URI getURI() {
		return this.uri;
	}

	/**
	 * Takes the URI and the parameters of the given object.
	 */
	public void setAddressable(final Addressable aAddressable) throws URISyntaxException {
		setURI(aAddressable.getURI());
		this.parameters.clear();
		setParameters(aAddressable.getParameters());
	}

	public void setContentType(final String aContentType) {
		this.contentType = aContentType;
	}

	public void setCreated(final Date aCreated) {
		this.created = aCreated;
	}

	public void setExpires(final Date aExpires) {
		this.expiration = aExpires;
	}

	public void setLastMod(final Date aLastMod) {
		this.lastModified = aLastMod;
	}

	/**
	 * Adds the given parameters to those of this source.
	 */
	protected void setParameters(final Map<String, String[]> aParameters) {
		this.parameters.putAll(aParameters);
	}

	public void setURI(final URI aURI) {
		this.uri = aURI;
	}

	/**
	 * @deprecated use {@link #setURI(URI)}
	 */
	@Deprecated
	public void setUri(final URI aURI) {
		setURI(aURI);
	}
}
