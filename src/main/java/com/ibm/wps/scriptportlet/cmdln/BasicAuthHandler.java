/*
 * Registers HTTP Basic credentials for the REST service on the shared client context, sending no
 * request itself. The user and password come from the merged config keys portalUser and
 * portalPassword, or from a prompt when absent. HttpClient then answers authentication challenges
 * on later requests made with the same context.
 */
package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.net.URI;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Handles connections to the WebSphere Portal REST/ESI service using HTTP Basic Auth
 *
 */

public class BasicAuthHandler implements AuthHandler
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	@Override
	public void doConfig(CloseableHttpClient client, RequestConfig requestConfig, HttpClientContext context, URI uri) 
		throws Exception 
	{
		// Reads the config combined earlier by ConfigUtilities.setConfig in CommandLine.main, so
		// this can only run after that step.
		JSONObject overridesJson = ConfigUtilities.getConfig();

		String user = ConfigUtilities.getStringOrPrompt(overridesJson, "portalUser",  Messages.getString("BasicAuthHandler.0")); //$NON-NLS-1$ //$NON-NLS-2$
		String password = ConfigUtilities.getPasswordOrPrompt(overridesJson, "portalPassword", Messages.getString("BasicAuthHandler.1")); //$NON-NLS-1$ //$NON-NLS-2$

		CredentialsProvider credsProvider = new BasicCredentialsProvider();
		// The context holds this provider object itself, so credentials set on the next line are
		// still seen through it.
		context.setCredentialsProvider(credsProvider);
		// The scope covers only this host and port; uri.getPort() is -1 when the URI has no
		// explicit port, which AuthScope treats as any port.
		credsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort()), new UsernamePasswordCredentials(user, password));
	}

}
