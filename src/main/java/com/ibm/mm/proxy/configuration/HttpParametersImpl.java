/*
 * Holds the HTTP client settings for outgoing connections: socket and connection timeouts, retry
 * count, per-host and total connection limits, and an SSL protocol name, each starting from a
 * fixed default. Values can be set one by one, or overwritten in bulk by update. update reads
 * string metadata through two helpers that fall back to the current value when a key is missing or
 * empty, or, for numbers, when the value does not parse. No range checks are made on either path,
 * so zero or negative values are stored as given.
 */
package com.ibm.mm.proxy.configuration;

import com.ibm.mashups.proxy.configuration.MetaConstants;

import java.util.Map;

public class HttpParametersImpl implements MetaConstants{
	
	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Example Vendor, "
		+ ", "
		+ "(C) 5724-U69 Copyright Example Vendor Corp. 2008, 2010, 2012"
		+ " - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with Example Vendor Corp.";
	
	private int socketTimeout = 20000;
	private int connectionTimeOut = 60000;
	private int retries = 2;
	private int connectionsPerHost = 5;
	private int maxConnections = 100;
	/**
	 * Also returned by getSslClientProt whenever the field itself has been set to null.
	 */
	private static final String DEFAULT_SSL_CLIENT_PROT = "SSL_TLSv2";
	private String sslClientProt = DEFAULT_SSL_CLIENT_PROT;
	
	/**
	 * Returns the parsed int only for a non-empty value that Integer.parseInt accepts. For example
	 * "30000" gives 30000, while " 30000" with a leading space or "30s" makes parseInt throw,
	 * which yields defaultValue.
	 */
	private int getMetaDataValueInt(final Map<String, String> metaData, final String key, final int defaultValue)
	{
		int ret = defaultValue;
		String val = null;
		
		if (metaData != null)
		{
			val = metaData.get(key);
		}
		
		if(val != null && !val.isEmpty())
		{
			try{
				int i = Integer.parseInt(val);
				ret = i;
			}
			catch (NumberFormatException e)
			{
				ret = defaultValue;
			}
		}
		else
		{
			ret = defaultValue;
		}
		
		return ret;
	}
	
	
	/**
	 * Unlike the int helper, any non-empty string is accepted as is, with no trimming or checking,
	 * so a value made only of spaces replaces the default.
	 */
	private String getMetaDataValueStr(final Map<String, String> metaData, final String key, final String defaultValue)
	{
		String ret = defaultValue;
		String val = null;
		
		if (metaData != null)
		{
			val = metaData.get(key);
		}
		
		if(val != null && !val.isEmpty())
		{
			ret = val;
		}
		
		return ret;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public int getNumberOfRetries() {
		return retries;
	}
	public void setNumberOfRetries(int noOfRetries) {
		this.retries = noOfRetries;
	}
	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}
	
	public int getConnectionsPerHost() {
		return connectionsPerHost;
	}


	public void setConnectionsPerHost(int connectionsPerHost) {
		this.connectionsPerHost = connectionsPerHost;
	}


	public int getMaxConnections() {
		return maxConnections;
	}


	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
	
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeOut = connectionTimeout;
	}
	
	public String getSslClientProt() {
		// The null check matters because setSslClientProt(null) is allowed, and a later update
		// would keep that null as the current value when the key is absent.
		return (sslClientProt==null) ? DEFAULT_SSL_CLIENT_PROT : sslClientProt;
	}


	public void setSslClientProt(String sslClientProt) {
		this.sslClientProt = sslClientProt;
	}


	/**
	 * A null map is rejected here, even though both helpers would tolerate one.
	 */
	public void update(Map<String, String> metaData){
		if (metaData == null)
		{
			throw new IllegalArgumentException();
		}
		//Default Values
		int currentConnectionsPerHost = this.connectionsPerHost;
		int currentMaxConnections = this.maxConnections;
		int currentSocketTimeout = this.socketTimeout;
		int currentConnectionTimeOut  = this.connectionTimeOut; 
		String currentSSLClientProt = this.sslClientProt; 
		int currentRetries = this.retries; 
		
		//Session values
		int updatedConnectionsPerHost = getMetaDataValueInt(metaData
				, "max-connections-per-host",currentConnectionsPerHost);
		int updatedMaxConnections = getMetaDataValueInt(metaData
				, "max-total-connections",currentMaxConnections);
		int updatedSocketTimeout = getMetaDataValueInt(metaData
				, "socket-timeout",currentSocketTimeout);
		int updatedConnectionTimeOut = getMetaDataValueInt(metaData
				, "connection-timeout",currentConnectionTimeOut);
		String updatedSSLClientProt = getMetaDataValueStr(metaData
				, "com.ibm.ssl.protocol", currentSSLClientProt);
		int updatedRetries = getMetaDataValueInt(metaData
				, "retries", currentRetries);
		
		//Update all values
		this.connectionsPerHost = updatedConnectionsPerHost;
		this.maxConnections = updatedMaxConnections;
		this.socketTimeout =  updatedSocketTimeout;
		this.connectionTimeOut = updatedConnectionTimeOut;
		this.sslClientProt = updatedSSLClientProt;
		this.retries = updatedRetries;
		
	}

}
