package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.json.java.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * Handles connections to the WebSphere Portal REST/ESI service by automatically logging
 * in to WebSphere Portal using the WebSphere Portal auto-login option (with userid and
 * password parameters).
 *
 */

public class AutoAuthHandler implements AuthHandler
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// Auto-login query parameter name for the user id
	private static final String USERID = "userid"; //$NON-NLS-1$

	// Auto-login query parameter name for the user password
	private static final String PASSWORD = "password"; //$NON-NLS-1$

	// The default WebSphere Portal auto-login path
	private static final String PORTAL_AUTO_LOGIN_PATH = "/wps/portal/cxml/04_SD9ePMtCP1I800I_KydQvyHFUBADPmuQy"; //$NON-NLS-1$

	/*
	 * Creates an auth URI from some base URI plus an authentication login
	 * path, user Ids and passwords
	 */
	protected static URI getAuthUri(URI uri, String autoLoginPath, String user, String password) 
		throws URISyntaxException
	{
		URIBuilder ub = (new URIBuilder())
			.setScheme(uri.getScheme())
			.setHost(uri.getHost())
			.setPort(uri.getPort())
			.setPath(autoLoginPath)
			.setParameter(USERID, user)
			.setParameter(PASSWORD, password);
		return ub.build();
	}

	/*  
	 * As above, but the password is not disclosed
	 */
	protected static URI getSanitizedAuthUri(URI uri, String autoLoginPath, String user) 
		throws URISyntaxException
	{
		URIBuilder ub = (new URIBuilder())
			.setScheme(uri.getScheme())
			.setHost(uri.getHost())
			.setPort(uri.getPort())
			.setPath(autoLoginPath)
			.setParameter(USERID, user)
			.setParameter(PASSWORD, "********"); //$NON-NLS-1$
		return ub.build();
	}

	@Override
	public void doConfig(CloseableHttpClient client, RequestConfig defaultRequestConfig, HttpClientContext context, URI uri) 
		throws Exception 
	{
		JSONObject overridesJson = ConfigUtilities.getConfig();

		String user = ConfigUtilities.getStringOrPrompt(overridesJson, "portalUser", Messages.getString("AutoAuthHandler.4")); //$NON-NLS-1$ //$NON-NLS-2$
		String password = ConfigUtilities.getPasswordOrPrompt(overridesJson, "portalPassword", Messages.getString("AutoAuthHandler.5")); //$NON-NLS-1$ //$NON-NLS-2$
		String autoLoginPath = ConfigUtilities.getString(overridesJson, "autoAuthLoginPath", PORTAL_AUTO_LOGIN_PATH); //$NON-NLS-1$

		Logger logger = Logger.getLogger();

		// go to the auto-login URL

		HttpGet get = new HttpGet(getAuthUri(uri, autoLoginPath, user, password));
		get.setConfig(defaultRequestConfig);
		logger.logf(Messages.getString("AutoAuthHandler.6"), getSanitizedAuthUri(uri, autoLoginPath, user)); //$NON-NLS-1$
		
		JSONObject response = client.execute(get, new StringResponseHandler(), context);
		
		String error = (String)response.get("error"); //$NON-NLS-1$
		Integer statusCode = (Integer)response.get("statusCode"); //$NON-NLS-1$

		if (error == null && statusCode != null && statusCode < 400) {
			logger.log(Messages.getString("AutoAuthHandler.8")); //$NON-NLS-1$
		} else {
			String message = CommandLineMessages.ERROR_CMDLN_AUTHN_FAILURE_0.formatMessage();
			logger.log(message);
			throw new Exception(message);
		} 
	}
}
