package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_POLICY;
import com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE;
import com.ibm.portal.resolver.data.DataSource;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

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

	/**
	 * @return the first value of the named parameter of this source, or null
	 */
	protected String getParameter(final String aName) {
		return Parameters.getParameter(aName, this.parameters);
	}

	/**
	 * @return the scope that the <code>cache-scope</code> parameter names (public, private), else
	 *         the default
	 */
	protected CACHE_SCOPE getCacheScope(final CACHE_SCOPE aDefault) {
		return getCacheScope(this.parameters, aDefault);
	}

	/**
	 * @return the scope that the <code>cache-scope</code> parameter of the given parameters names
	 */
	protected CACHE_SCOPE getCacheScope(final Map<String, String[]> aParams, final CACHE_SCOPE aDefault) {
		final String value = Parameters.getParameter(Constants.KEY_CACHE_SCOPE, aParams);
		if (Constants.VALUE_PUBLIC.equalsIgnoreCase(value)) {
			return CACHE_SCOPE.PUBLIC;
		}
		if (Constants.VALUE_PRIVATE.equalsIgnoreCase(value)) {
			return CACHE_SCOPE.PRIVATE;
		}
		return aDefault;
	}

	/**
	 * @return the policy that the <code>cache-policy</code> parameter names (no-cache, no-store,
	 *         must-revalidate), else the default
	 */
	protected CACHE_POLICY getCachePolicy(final CACHE_POLICY aDefault) {
		return getCachePolicy(this.parameters, aDefault);
	}

	/**
	 * @return the policy that the <code>cache-policy</code> parameter of the given parameters names
	 */
	protected CACHE_POLICY getCachePolicy(final Map<String, String[]> aParams, final CACHE_POLICY aDefault) {
		final String value = Parameters.getParameter(Constants.KEY_CACHE_POLICY, aParams);
		if (Constants.VALUE_NO_CACHE.equalsIgnoreCase(value)) {
			return CACHE_POLICY.NO_CACHE;
		}
		if (Constants.VALUE_NO_STORE.equalsIgnoreCase(value)) {
			return CACHE_POLICY.NO_STORE;
		}
		if (Constants.VALUE_MUST_REVALIDATE.equalsIgnoreCase(value)) {
			return CACHE_POLICY.MUST_REVALIDATE;
		}
		return aDefault;
	}

	/**
	 * @param aNow
	 *            the time the expiration counts from, in milliseconds
	 * @param aDefaultMaxAge
	 *            the seconds to use when no <code>max-age</code> parameter is given
	 * @return the time <code>max-age</code> seconds after aNow, or unknown for a negative age
	 */
	protected Date getExpiration(final long aNow, final long aDefaultMaxAge) {
		return getExpiration(this.parameters, aNow, aDefaultMaxAge);
	}

	/**
	 * @return the time the <code>max-age</code> parameter of the given parameters gives after aNow
	 */
	protected Date getExpiration(final Map<String, String[]> aParams, final long aNow, final long aDefaultMaxAge) {
		final String value = Parameters.getParameter(Constants.KEY_MAX_AGE, aParams);
		final long maxAge = value != null ? Long.parseLong(value.trim()) : aDefaultMaxAge;
		return maxAge >= 0 ? new Date(aNow + maxAge * 1000L) : EXPIRATION_UNKNOWN;
	}

	/**
	 * @return the header names of the <code>vary</code> parameter (separated by commas or
	 *         spaces), else the default
	 */
	protected String[] getVaryHeaders(final String[] aDefault) {
		return getVaryHeaders(this.parameters, aDefault);
	}

	/**
	 * @return the header names of the <code>vary</code> parameter of the given parameters
	 */
	protected String[] getVaryHeaders(final Map<String, String[]> aParams, final String[] aDefault) {
		final String value = Parameters.getParameter(Constants.KEY_VARY, aParams);
		if (value == null) {
			return aDefault;
		}
		final StringTokenizer tokens = new StringTokenizer(value, " ,");
		final String[] headers = new String[tokens.countTokens()];
		for (int i = 0; i < headers.length; i++) {
			headers[i] = tokens.nextToken();
		}
		return headers;
	}

	/**
	 * @return whether the <code>user-context</code> parameter of the given parameters marks the
	 *         content as private to its user (private) or not (public), else the default
	 */
	protected Boolean getUserContext(final Map<String, String[]> aParams, final Boolean aDefault) {
		final String value = Parameters.getParameter(Constants.KEY_USER_CONTEXT, aParams);
		if (Constants.VALUE_PRIVATE.equalsIgnoreCase(value)) {
			return Boolean.TRUE;
		}
		if (Constants.VALUE_PUBLIC.equalsIgnoreCase(value)) {
			return Boolean.FALSE;
		}
		return aDefault;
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
	 * Takes the URI, the parameters, the content type and the dates of the given source; without
	 * a source (the entry of a collection) they are unset, and no parameters are added.
	 */
	protected void setDataSource(final DataSource aDataSource) throws URISyntaxException {
		final boolean none = aDataSource == null;
		setURI(none ? null : aDataSource.getURI());
		if (!none) {
			setParameters(aDataSource.getParameters());
		}
		setContentType(none ? null : aDataSource.getContentType());
		setCreated(none ? null : aDataSource.getCreated());
		setLastMod(none ? null : aDataSource.getLastModified());
		setExpires(none ? null : aDataSource.getExpiration());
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
