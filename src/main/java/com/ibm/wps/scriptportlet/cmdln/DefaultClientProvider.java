/*
 * Builds the HTTP client for a remote URI. Requests are routed through the JVM's default proxy
 * selector. When the cached config's laxSSL value is true, the client also gets a TLS setup that
 * accepts every certificate chain and host name. The switch is read from
 * ConfigUtilities.getConfig(), so ConfigUtilities.setConfig must run before getClient for a config
 * or command-line value to count; otherwise the default of false applies.
 */
package com.ibm.wps.scriptportlet.cmdln;

import java.net.ProxySelector;
import java.net.URI;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.conn.ssl.TrustStrategy;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

/**
 * Default client provider using the system proxy settings, with optional
 * lax SSL handling.
 *
 */
public class DefaultClientProvider implements ClientProvider {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns an HTTP client. If lax SSL is configured, all certificates and
	 * host names are accepted.
	 *
	 * @param uri Remote resource to access
	 * @return Open session
	 * @throws Exception
	 */
	@SuppressWarnings("nls")
	@Override
	public CloseableHttpClient getClient(final URI uri) throws Exception {
		// Both branches share this builder, so proxy routing is the same whether or not lax SSL is
		// on.
		final HttpClientBuilder builder = HttpClients.custom().setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
		final CloseableHttpClient client;
		// getBoolean accepts a Boolean or the strings "true"/"false" in any case; any other value
		// makes it throw IOException out of getClient.
		if (ConfigUtilities.getBoolean(ConfigUtilities.getConfig(), ConfigUtilities.LAX_SSL, false)) {
			// The trust strategy returns true for every chain and auth type, so the SSL context
			// rejects no server certificate.
			final SSLContextBuilder sslBuilder = SSLContexts.custom().loadTrustMaterial(null, new TrustStrategy() {
				@Override
				public boolean isTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
					return true;
				}
			});
			final SSLConnectionSocketFactory factory = new SSLConnectionSocketFactory(sslBuilder.build(), SSLConnectionSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
			// The https factory must be registered with the pooling manager too, because a builder
			// given its own connection manager uses that manager's registry rather than
			// setSSLSocketFactory. Plain http is registered so non-TLS URIs still connect.
			final Registry<ConnectionSocketFactory> sfr = RegistryBuilder.<ConnectionSocketFactory>create().register("https", factory)
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
			final PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(sfr);
			client = builder.setSSLSocketFactory(factory).setConnectionManager(cm).build();
		} else {
			client = builder.build();
		}
		return client;
	}
}
