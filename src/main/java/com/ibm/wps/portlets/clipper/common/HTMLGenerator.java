package com.ibm.wps.portlets.clipper.common;

import com.ibm.wps.portlets.clipper.common.crawler.NullForwardingHook;
import com.ibm.wps.portlets.clipper.common.crawler.SACrawlerFilter;
import com.tivoli.xtela.availability.net.HttpURLConnectionHelper;
import com.tivoli.xtela.crawler.ConnectionProcessor;
import com.tivoli.xtela.crawler.WebCrawler;
import com.tivoli.xtela.crawler.common.models.AuthRealm;
import com.tivoli.xtela.crawler.common.models.ConnectionInfo;
import com.tivoli.xtela.crawler.forwarding.DataForwarder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

/**
 * This class is used to make a GET request to a URL passed in and return
 * the content of the page.
 */
public class HTMLGenerator extends SACrawlerFilter {
	// Constants
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * URL to work with.
	 */
	private URL fURL;
	
	/**
	 * Flag for whether or not to check redirects.
	 */
	private boolean fCheckRedirects;
	/**
	 * Name of the authentication realm.
	 */
	private String fRealm;
	/**
	 * Authentication user id.
	 */
	private String fUserID;
	/**
	 * Authentication password.
	 */
	private String fPassword;

	/**
	 * Additional language(s) to request.
	 */
	private String fLang;
	/**
	 * Cookies to send along.
	 */
	private String fCookies;
	/**
	 * Table of cookies in for response request.
	 */
	private Hashtable fCookieTable;
	/**
	 * Time limit for the crawler.
	 */
	private int fCrawlerTimeLimit;
	/**
	 * Connection timeout.
	 */
	private int fConnectionTimeOut;
	/**
	 * Agent name to tell the remote server
	 */
	private String fAgentName;
	/**
	 * Flag for using socks.
	 */
	private boolean fUseSocks = false;
	/**
	 * Flag to use a proxy server.
	 */
	private boolean fUseProxy = false;
	/**
	 * Proxy server host.
	 */
	private String fProxyHost;
	/**
	 * Proxy server port.
	 */
	private int fProxyPort;
	/**
	 * User id for the proxy server.
	 */
	private String fProxyUserID;
	/**
	 * Password for the proxy server.
	 */
	private String fProxyPassword;

	/**
	 * One hook instance is shared by the ConnectionProcessor objects built in getContent and
	 * resolveRedirect.
	 */
	private NullForwardingHook fNullForwardHook = new NullForwardingHook();
	
	/**
	 * Generates the content for the crawler url. Runs the crawler over the
	 * passed in <code>fURL</code> and then returns the full retrieved content for it.
	 */
	public String generate() throws IOException {
	    WebCrawler crawler = new WebCrawler();
	    DataForwarder forwarder = new DataForwarder();
			
	    URL theRootSite = fURL;
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Creating crawler and forwarder...");
	    crawler = new WebCrawler();
	    forwarder = new DataForwarder();	
	    // The forwarder listens for property changes on the crawler, so it has to be registered
	    // before startCrawl runs.
	    crawler.addPropertyChangeListener(forwarder);
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Resolving redirects for "+ theRootSite);

	    // Redirects are resolved before setRootURL, so the crawl and the later getContent call
	    // both use the final URL.
	    if(fCheckRedirects) {//only if necessary...
	    	theRootSite = resolveRedirect(theRootSite);
	    }
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Resolved URL to "+theRootSite);
			
	    crawler.setRootURL(theRootSite);
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting depth limit and robot rules...");
	    crawler.setMaxDepthLimit(0);
	    crawler.setObeyRobots(false);
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting time limit to " + fCrawlerTimeLimit);
	    // Zero or negative means the limit is not configured, and the crawler keeps its own
	    // default.
	    if(fCrawlerTimeLimit>0) { //only set timeout values when system has configuration
	    	crawler.setMaxTimeLimit(fCrawlerTimeLimit);				
	    }
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting connection timeout to " + fConnectionTimeOut);
	    if(fConnectionTimeOut>0) { //only set timeout values when system has configuration				
	    	crawler.setConnectionTimeout(fConnectionTimeOut);
	    }
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting agent name to " + fAgentName);
	    // A null agent name leaves the crawler's default; getContent and resolveRedirect send
	    // "SACrawler" instead.
	    if(fAgentName!=null) {
	    	crawler.setAgentName(fAgentName);
	    }
			
	    crawler.setCheckOutsideDomains(false);
			
	    // make sure here that the proxy settings are actually set correctly
	    Properties sysProps = System.getProperties();
			
	    ToDo.whatThe(
	    	"Why are we setting this under multiple constants?");
			
	    // http.proxyHost and http.proxyPort are the keys the JDK HTTP handler reads; the
	    // unprefixed keys and proxySet are written and removed alongside them.
	    LogSupport.getInstance().debug(" **> HTMLGenerator generate() - System proxy host = " + sysProps.get("proxyHost"));
	    LogSupport.getInstance().debug(" **> HTMLGenerator generate() - System proxy port = " + sysProps.get("proxyPort"));
			
	    try {
	    	if (fUseProxy) {
				
		    	// proxySet depends on the host, but proxyHost is put either way. Properties
		    	// rejects null values, so a null fProxyHost throws NullPointerException here. The
		    	// catch below logs it, and the port and proxy credentials are then not applied.
		    	if (fProxyHost != null) {
		    		sysProps.put("proxySet", "true");
		    	}
					
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy host to " + fProxyHost);
		    	sysProps.put("proxyHost", fProxyHost);
		    	sysProps.put("http.proxyHost", fProxyHost);
				
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy port to " + fProxyPort);
		    	// fProxyPort defaults to 0, so "0" is written if setProxyPort was never called.
		    	sysProps.put("proxyPort",Integer.toString(fProxyPort));
		    	sysProps.put("http.proxyPort",Integer.toString(fProxyPort));
				
		    	if (fProxyUserID != null) {
		    		LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy username to " + fProxyUserID);
		    		crawler.setProxyUsername(fProxyUserID);
		    	}
				
		    	if (fProxyPassword != null) {
		    		LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy password...");
		    		crawler.setProxyPassword(fProxyPassword);
		    	}
	    	} else {
				
		    	// Clearing both key sets and the proxy credentials stops an earlier call with a
		    	// proxy from leaving it active for this request.
		    	sysProps.remove("proxySet");
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Removing proxy host...");
				
		    	sysProps.remove("proxyHost");
		    	sysProps.remove("http.proxyHost");
				
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Removing proxy port...");
				
		    	sysProps.remove("proxyPort");
		    	sysProps.remove("http.proxyPort");
				
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy username to null... ");
		    	crawler.setProxyUsername(null);
				
		    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting proxy password to null... ");
		    	crawler.setProxyPassword(null);
	    	}
		      
	    } catch (Exception e) {
	    	LogSupport.getInstance().error("**> HTMLGenerator generate() - Exception setting proxy system properties...", e);
	    }
			
	    // SOCKS reuses the HTTP proxy host and port. This block is outside the try, so a null
	    // fProxyHost throws NullPointerException out of generate().
	    if (fUseSocks) {
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting SOCKS host to " + fProxyHost);
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting SOCKS port to " + fProxyPort);
				
	    	sysProps.put("socksProxyHost",fProxyHost);
	    	sysProps.put("socksProxyPort",Integer.toString(fProxyPort));
	    }
			
	    // Credentials are used only when realm, user id and password are all non-empty; if any one
	    // is missing, none are sent. prepareConnectionInfo applies the same test, and the two must
	    // stay in step.
	    if ((fRealm != null) && (fRealm.length() > 0) && 
	    	(fUserID != null) && (fUserID.length() > 0) && 
	    	(fPassword != null) && (fPassword.length() > 0)) {
				
	    	AuthRealm tempAR = new AuthRealm();
											
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting auth realm to " + fRealm);
	    	tempAR.setRealmName(fRealm);
				
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting auth user id to " + fUserID);
	    	tempAR.setUsername(fUserID);
				
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting auth password...");
	    	tempAR.setPassword(fPassword);
				
	    	crawler.setAuthRealms(new AuthRealm[] {tempAR});
	    }
			
	    // Empty strings are treated like null, and no header is added.
	    if ((fLang != null) && (fLang.length() > 0)) {
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting lang to " + fLang);
	    	crawler.addExtraHttpRequestProperty("Accept-Language", fLang);
	    }
			
	    if ((fCookies != null) && (fCookies.length() > 0)) {			
	    	LogSupport.getInstance().debug("**> HTMLGenerator generate() - Setting cookies to " + fCookies);
	    	crawler.addExtraHttpRequestProperty("Cookie", fCookies);
	    }	
			
	    forwarder.addFilter(this);
			
	    ToDo.whatThe(
	    	"Not sure why we do the crawl or use the forwarder since"+
	    	"this is not where we actually retrieve the content??");
		
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Starting crawl...");
	    // Forwarding is started before the crawl and stopped after startCrawl returns.
	    forwarder.startForwarding();
	    int rc = crawler.startCrawl();			
	    forwarder.stopForwarding();
			
	    LogSupport.getInstance().debug("**> HTMLGenerator generate() - Crawl complete, rc = " + rc);
	    // bit 8 of the crawl result flags an exceeded time limit
	    if ((rc & 8) == 8) {
	    	LogSupport.getInstance().debug("**# HTMLGenerator generate() - Time limit exceeded for " + theRootSite);				
	    }
	    
	    // The returned text comes from a separate request in getContent, not from the crawl, and
	    // is null when that request yields nothing.
	    return getContent(theRootSite);
	}
	
	/*
	 * gets the HTML content from the redirected url.
	 */
	private String getContent(URL incoming) {
		String retMe = null;
		
		ConnectionProcessor connectionProcessor = new ConnectionProcessor(fNullForwardHook, (fAgentName != null) ? fAgentName : "SACrawler");
		
		ConnectionInfo connectionInfo = new ConnectionInfo();
		prepareConnectionInfo(connectionInfo);
		
		try {
			// A HEAD request first fills connectionInfo, for example the redirect location; the
			// method is then switched to GET so the connection built from the same info fetches
			// the body.
			connectionInfo.setRequestMethod("HEAD");
		    connectionProcessor.scopeUrl(incoming, connectionInfo);
			connectionInfo.setRequestMethod("GET");
			HttpURLConnection workConnection = connectionProcessor.buildHttpURLConnection(connectionInfo);
			workConnection.connect();
			
			//cookie processing
			int index = 0;
			// getHeaderField returns null past the last header, which ends the loop. Index 0 is
			// the status line, whose key is null and which is skipped.
			String header = workConnection.getHeaderField(index);
			String key = workConnection.getHeaderFieldKey(index);
			while (header != null) {
				if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) { 
					int i = header.indexOf('=');
					// The name is the text before the first '=' and the value is everything after
					// it, attributes included: "SID=abc; Path=/" gives "SID" -> "abc; Path=/". A
					// later cookie with the same name overwrites it. fCookieTable must be set
					// through setCookieTable, or the put throws and the catch below returns null.
					fCookieTable.put(header.substring(0, i), header.substring(i + 1)); 
				}
				index++;
				header = workConnection.getHeaderField(index);
				key = workConnection.getHeaderFieldKey(index);
			}
			
			boolean bIsHtml = false;
			bIsHtml = workConnection.getContentType().indexOf("text/html") >= 0;
			
	        final int responseCode = workConnection.getResponseCode();
			// A redirect is only logged here; redirects are followed only in resolveRedirect, when
			// setCheckRedirects(true) was set.
			if ((bIsHtml) && (responseCode > 299) && (responseCode < 400)) {
				String newUrl = connectionInfo.getRedirectLocation();
				LogSupport.getInstance().debug("**# HTMLGenerator getContent() - Unexpected redirected from: " + incoming + " to: " + newUrl);
			}
			if (bIsHtml && (((responseCode > 199) && (responseCode < 300)) || ((responseCode > 399) && (responseCode < 600)))) {
				// Start the work of pulling the content
				StringBuffer buffer = new StringBuffer();
				if(HttpURLConnectionHelper.getContent(workConnection, buffer)){
					workConnection.disconnect();
					retMe = buffer.toString();
				} else {
					LogSupport.getInstance().debug("**# HTMLGenerator getContent() - Could not get content for " + incoming);
				}   
			} else {
				LogSupport.getInstance().debug("**# HTMLGenerator getContent() - Response code=" + responseCode + ", HTML=" + bIsHtml + ", url: " + incoming);
			}
		} catch (Exception exc) { 
			LogSupport.getInstance().error("**# HTMLGenerator getContent() - Could not get content for " + incoming, exc);
		} 
		return retMe;
	}
	
	/*
	 * Follows HTML redirects recursively and returns the final URL.
	 */
	private URL resolveRedirect(URL incoming) {
		Set visited = new HashSet();
		visited.add(incoming.toExternalForm());
		return resolveRedirect(incoming, visited);
	}
	
	/*
	 * Follows HTML redirects recursively, stopping at a URL already visited.
	 */
	private URL resolveRedirect(URL incoming, Set visited) {
		URL realURL = incoming;
		LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - Creating ConnectionProcessor...");
		ConnectionProcessor connectionProcessor = new ConnectionProcessor(fNullForwardHook, (fAgentName != null) ? fAgentName : "SACrawler");
		
		LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - Creating ConnectionInfo...");
		ConnectionInfo connectionInfo = new ConnectionInfo();
		
		LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - Preparing ConnectionInfo...");
		prepareConnectionInfo(connectionInfo);
		
		try {
			LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - Scoping out the URL...");
			connectionInfo.setRequestMethod("HEAD");
		    connectionProcessor.scopeUrl(incoming, connectionInfo);
			
			final boolean bIsHtml = connectionInfo.getMimeType().indexOf("text/html")>=0;
			final int responseCode = connectionInfo.getResponseCode();
			LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - isHtml = " + bIsHtml + " responseCode = " + responseCode);
			if ((bIsHtml) && (responseCode > 299) && (responseCode < 400)) {
				LogSupport.getInstance().debug("**# HTMLGenerator resolveRedirect() - Found redirect...resolving...");
				URL redirectLocation = new URL(connectionInfo.getRedirectLocation());
				if (visited.add(redirectLocation.toExternalForm())) {
					realURL = resolveRedirect(redirectLocation, visited);
				}
			}
			
		} catch (Exception e) {
			LogSupport.getInstance().error("**# HTMLGenerator resolveRedirect() - Exception occurred!", e);
		}
			
		return realURL;
	}
	
	/**
	 * Prepares the connection info with the auth realm, language and cookies.
	 */
	private void prepareConnectionInfo(ConnectionInfo connectionInfo) {
		// setup any auth realms we have
		if ((fRealm != null) && (fRealm.length() > 0) && (fUserID != null) && (fUserID.length() > 0) && (fPassword != null) && (fPassword.length() > 0)) {
			AuthRealm tempAR = new AuthRealm();
			tempAR.setRealmName(fRealm);
			tempAR.setUsername(fUserID);
			tempAR.setPassword(fPassword);
			connectionInfo.setRealmList(new AuthRealm[] { tempAR });
		}
		// set our language
		if ((fLang != null) && (fLang.length() > 0)) {
			connectionInfo.addExtraProperty("Accept-Language", fLang);
		}
		// set our cookies
		if ((fCookies != null) && (fCookies.length() > 0)) {
			connectionInfo.addExtraProperty("Cookie", fCookies);
		}
	}
	
	/**
	 * Set the url we are going to get.
	 */
	public void setURL(URL url) {
		fURL = url;
	}
	
	/**
	 * Set the crawler time limit.
	 */
	public void setTimeLimit(int timeLimit) {
		// Values of zero or less leave the crawler's own time limit in place.
		fCrawlerTimeLimit = timeLimit;
	}
	
	/**
	 * Set the connection timeout.
	 */
	public void setConnetionTimeout(int timeLimit) {
		fConnectionTimeOut = timeLimit;
	}
	
	/**
	 * Set the agent name.
	 */
	public void setAgentName(String agentName) {
		fAgentName = agentName;
	}
	
	/**
	 * Set according to the admin setting on using socks.
	 */
	public void setUseSocks(boolean useSocks) {
		fUseSocks = useSocks;
	}
	
	/**
	 * Set according to the admin setting on using a proxy.
	 */
	public void setUseProxy(boolean useProxy) {
		fUseProxy = useProxy;
	}
	
	/**
	 * Set the proxy host to use.
	 */
	public void setProxyHost(String proxyHost) {
		fProxyHost = proxyHost;
	}
	
	/**
	 * Set the port to use on the proxy host.
	 */
	public void setProxyPort(int proxyPort) {
		fProxyPort = proxyPort;
	}
	
	/**
	 * Set the user id to run under on the proxy server.
	 */
	public void setProxyUserId(String proxyUserid) {
		fProxyUserID = proxyUserid;
	}
	
	/**
	 * Set the password for the user id on the proxy server.
	 */
	public void setProxyPassword(String proxyPassword) {
		fProxyPassword = proxyPassword;
	}
	
	/**
	 * Set the realm for authentication.
	 */
	public void setRealm(String realm) {
		fRealm = realm;
	}
	
	/**
	 * Set the authentication user id.
	 */
	public void setUserId(String userId) {
		fUserID = userId;
	}
	
	/**
	 * Set the authentication password.
	 */
	public void setPassword(String password) {
		fPassword = password;
	}
	
	/**
	 * Set the language to request.
	 */
	public void setLanguage(String language) {
		fLang = language;
	}
	
	/**
	 * Set the cookies to send in.
	 */
	public void setCookies(String cookies) {
		fCookies = cookies;
	}
	
	/**
	 * Whether or not to check redirects.
	 */
	public void setCheckRedirects(boolean cr) {
		fCheckRedirects = cr;
	}
	
	/**
	 * Set a hashtable to put the cookies in of the return connection.
	 */
	public void setCookieTable(Hashtable ht) {
		// getContent fills this table in place with cookies from the response; the caller keeps
		// the reference and reads the results from it.
		fCookieTable = ht;
	}
	
	/**
	 * Get the time limit.
	 */
	public int getTimeLimit() {
		return fCrawlerTimeLimit;
	}
	
	/**
	 * Get the connection timeout.
	 */
	public int getConnectionTimeout() {
		return fConnectionTimeOut;
	}
	
	/**
	 * Get the agent name.
	 */
	public String getAgentName() {
		return fAgentName;
	}
	
	/**
	 * Get the proxy host.
	 */
	public String getProxyHost() {
		return fProxyHost;
	}
	
	/**
	 * Get the proxy port.
	 */
	public int getProxyPort() {
		return fProxyPort;
	}
	
	/**
	 * Get the proxy user id.
	 */
	public String getProxyUserId() {
		return fProxyUserID;
	}
	
	/**
	 * Get the proxy password.
	 */
	public String getProxyPassword() {
		return fProxyPassword;
	}
	
	/**
	 * Get the user realm.
	 */
	public String getRealm() {
		return fRealm;
	}
	
	/**
	 * Get the authentication user id.
	 */
	public String getUserId() {
		return fUserID;
	}
	
	/**
	 * Get the authentication password.
	 */
	public String getPassword() {
		return fPassword;
	}
	
	/**
	 * Get the language set.
	 */
	public String getLanguage() {
		return fLang;
	}
}
