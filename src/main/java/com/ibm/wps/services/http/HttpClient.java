package com.ibm.wps.services.http;

import java.util.List;

/**
 * Allows obtaining properties defined in the HttpClientService.
 */
public interface HttpClient {

	/**
	 * Returns the location of the ssl configuration file. This file is used
	 * during an SSL connection. The location is relative to the configuration
	 * folder.
	 * 
	 * @return The ssl configuration file.
	 */
	public String getSSLConfiguration();

	/**
	 * Returns the SingleSignonCookie domain.
	 * 
	 * @return The domain to be used when creating SingleSignonCookies
	 */
	public String getSSODomain();

	/**
	 * Returns the host name of the HTTP proxy.
	 * 
	 * @return The name of the http proxy host
	 */
	public String getHttpProxyHost();

	/**
	 * Returns the port of the HTTP proxy.
	 * 
	 * @return The port of the http proxy
	 */
	public Integer getHttpProxyPort();

	/**
	 * Returns the host name of the HTTPS proxy
	 * 
	 * @return The name of the https proxy host
	 */
	public String getHttpsProxyHost();

	/**
	 * Returns the port of the HTTPS proxy.
	 * 
	 * @return The port of the https proxy
	 */
	public Integer getHttpsProxyPort();

	/**
	 * Returns the name for proxy credentials.
	 * 
	 * @return The name for proxy credentials
	 */
	public String getProxyAuthenticationCredential();

	/**
	 * <p>
	 * <code>List&lt;String></code> of host names that should not go through a
	 * proxy if a proxy is defined.
	 * </p>
	 * <em>Note: </em> configuring this property will have no effect if there
	 * are no proxies defined.
	 * 
	 * @return List of hosts to exclude from proxy lookups.
	 */
	public List<String> getProxyExcludeHosts();

	/**
	 * Returns the location of the ssl configuration file. This file is used
	 * during an SSL connection. The location is relative to the configuration
	 * folder.
	 * 
	 * @return The ssl configuration file.
	 */
	public String getSSLConfiguration(String key);

	/**
	 * Returns the SingleSignonCookie domain.
	 * 
	 * @return The domain to be used when creating SingleSignonCookies
	 */
	public String getSSODomain(String domain);

	/**
	 * Returns the host name of the HTTP proxy.
	 * 
	 * @return The name of the http proxy host
	 */
	public String getHttpProxyHost(String proxyType);

	/**
	 * Returns the port of the HTTP proxy.
	 * 
	 * @return The port of the http proxy
	 */
	public Integer getHttpProxyPort(String proxyType);

	/**
	 * Returns the host name of the HTTPS proxy
	 * 
	 * @return The name of the https proxy host
	 */
	public String getHttpsProxyHost(String proxyType);

	/**
	 * Returns the port of the HTTPS proxy.
	 * 
	 * @return The port of the https proxy
	 */
	public Integer getHttpsProxyPort(String proxyType);

	/**
	 * Returns the name for proxy credentials.
	 * 
	 * @return The name for proxy credentials
	 */
	public String getProxyAuthenticationCredential(String proxyType);

	/**
	 * <p>
	 * <code>List&lt;String></code> of host names that should not go through a
	 * proxy if a proxy is defined.
	 * </p>
	 * <em>Note: </em> configuring this property will have no effect if there
	 * are no proxies defined.
	 * 
	 * @return List of hosts to exclude from proxy lookups.
	 */
	public List<String> getProxyExcludeHosts(String domain);

	/**
	 * Returns the host domain names for which cookies are forwarded.
	 * 
	 * @return List of domains for which cookie forwarding should be done.
	 */
	public List<String> getCookieForwardHostDomainNames(String key);

	/**
	 * Returns whether the client's cookies take first priority.
	 */
	public Boolean isClientCookieFirstPriority(String key);

}
