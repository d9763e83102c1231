/*
 * Checks a user's login against the configured communities server and, on success, builds a Person
 * for that user. It sends an HTTPS GET for the user's own communities feed, with the principal
 * name and password registered as credentials for the server host, port and realm. It treats HTTP
 * 200 as a valid login. A fresh client is made per call and shut down at the end. Initialization
 * defers to the parent adapter and then marks the connections server as the user repository.
 */
package com.ibm.wps.vmm.adapter.connections;

import com.ibm.websphere.wim.exception.InitializationException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ConnectionsRegistry extends ConnectionsAdapter {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	//the log manager to write traces
	private static final Logger logger = LogManager.getLogManager()
			.getLogger(ConnectionsRegistry.class);

	/**
	 * Appended straight to the server string, so communitiesServer must already end with a slash
	 * for the URL to be valid.
	 */
	private static final String LOGIN_PATH = "communities/service/atom/communities/my";

	/**
	 * When false, any error during the login request is logged and the method returns null, the
	 * same result as a rejected login.
	 */
	private boolean throwExceptionOnLoginError = false;

	/**
	 * Port and realm form the AuthScope, so credentials are only offered to a challenge matching
	 * host, port 443 and realm "communities" by default.
	 */
	private int communitiesPort = 443;

	private String communitiesRealm = "communities";

	@SuppressWarnings("deprecation")
	@Override
	public RepositoryEntity checkPassword(String principalName,
			Identifier identifier, byte[] password,
			Collection<String> searchBases) throws WIMException {

		String METHODNAME = "checkPassword";

		if (isLogging) {
			logger.entry(112, METHODNAME, new Object[] { principalName,
					identifier, password.length > 0, searchBases });
		}
		Person result = null;
		// Sixty seconds expressed in milliseconds, for the idle-connection cleanup in the finally
		// block.
		int MAX_CONNECTION_IDLE_TIME = 60 * 1000;

		String urlString = communitiesServer.replace("http://", "https://")
				+ LOGIN_PATH;

		HttpGet httpGet = null;

		DefaultHttpClient client = new DefaultHttpClient();

		HttpResponse resp = null;
		HttpEntity entity = null;

		try {

			httpGet = new HttpGet(urlString);

			String server = communitiesServer.replace("http://", "").replace(
					"/", "");
			// The password bytes are decoded as UTF-8 to build the credentials.
			client.getCredentialsProvider().setCredentials(
					new AuthScope(server, communitiesPort, communitiesRealm),
					new UsernamePasswordCredentials(principalName, new String(
							password, "UTF-8")));

			resp = client.execute(httpGet);

			int statusCode = resp.getStatusLine().getStatusCode();

			// Only status 200 counts as success; any other code leaves result null.
			if (statusCode == 200) {
				//login succeeded, build the person entity

				result = new Person(personRdnAttributeName);
				result.setEmail(principalName);
				// With RDN attribute "mail" and principal "a@b" the DN is "mail=a@b", used as both
				// unique and external name.
				String dn = personRdnAttributeName + "=" + principalName;
				IdentifierImpl identifierImpl = new IdentifierImpl(dn, dn);
				identifierImpl.setRepositoryID(getRepositoryID());
				result.setIdentifier(identifierImpl);
				Map<String, Object> attributes = result.getAttributes();
				attributes.put(personRdnAttributeName, principalName);

			} else if (isLogging) {

				// The response body is read only to trace why a login was refused.
				entity = resp.getEntity();
				logger.text(112, METHODNAME,
						statusCode + "\n" + EntityUtils.toString(entity));
			}

		} catch (IOException e) {
			if (throwExceptionOnLoginError) {
				throw new WIMException(e);
			}
			if (logger.isLogging(112)) {
				logger.text(112, METHODNAME,
						"exception occured during login", new Object[] {}, e);
			}
		} catch (Throwable t) {
			if (throwExceptionOnLoginError) {
				throw new WIMException(t);
			}
			if (logger.isLogging(112)) {
				logger.text(112, METHODNAME,
						"exception occured during login", new Object[] {}, t);
			}
		} finally {
			// release connection.
			if (httpGet != null) {
				ClientConnectionManager ccm = client.getConnectionManager();
				ccm.closeIdleConnections(MAX_CONNECTION_IDLE_TIME,
						TimeUnit.MILLISECONDS);
				ccm.closeExpiredConnections();
			}
			client.getConnectionManager().shutdown();
		}

		if (isLogging) {
			logger.exit(112, METHODNAME, result);
		}

		return result;
	}

	@Override
	public void initialize(Map<String, String> repositoryConfig)
			throws InitializationException {

		super.initialize(repositoryConfig);
		// Set after the parent's initialize so it holds regardless of what the parent set.
		this.useConnectionsAsUserRepository = true;

	}
}
