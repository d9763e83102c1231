/*
 * Configures and runs one web crawl through a WebCrawler and passes its results to filters
 * supplied by the caller. The setters only store settings. crawlIt builds a fresh WebCrawler on
 * each call and copies over limits and strings only when they are positive or non-empty. It then
 * attaches a DataForwarder holding the filters, starts forwarding, crawls and stops forwarding.
 * The node, time and depth getters read the crawler from the last crawlIt call. init installs a
 * JVM-wide URL stream handler factory, and main is a command-line crawl.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.tivoli.xtela.core.util.CrossSiteURLStreamHandlerFactory;
import com.tivoli.xtela.crawler.WebCrawler;
import com.tivoli.xtela.crawler.common.models.AuthRealm;
import com.tivoli.xtela.crawler.forwarding.DataForwarder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class crawls starting with the url specified by getURL(). The crawl depth can be limited using
 * setDepthLimit. The crawl time can be limited using setTimeLimit.
 */
public class CrawlBean {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
	private WebCrawler webCrawler;
	private String url;
	/**
	 * Sent to the crawler only when non-null, so setting it to null leaves the crawler's own agent
	 * name in place.
	 */
	private String agentName = "SACrawler";
	/**
	 * The three limits start at 0, and crawlIt passes a limit only if it is above zero, so 0 or a
	 * negative value leaves the crawler's own setting.
	 */
	private int nodeLimit;
	private int depthLimit;
	private int timeLimit;
	/**
	 * Also passed only when above zero; the default of 10 is in whatever unit
	 * WebCrawler.setConnectionTimeout takes.
	 */
	private int connectionTimeout = 10;
	private String domainAliases;
	private String exclusionList;
	private boolean obeyRobots = true;
	private boolean vxml;
	/**
	 * At most one of proxyHost and socksHost is non-null, because each setter clears the other;
	 * both port fields are kept as they are.
	 */
	private String proxyHost;
	private int proxyPort;
	private String proxyPwd;
	private String proxyUserid;
	private String socksHost;
	private int socksPort;
	private String contentAffirmation;
	private String contentViolation;
	private String realm;
	private String userId;
	private String password;
	private String language;

	private boolean bVerifyOutsideLinks = true;

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getContentAffirmation() {
		return contentAffirmation;
	}

	public void setContentAffirmation(String contentAffirmation) {
		this.contentAffirmation = contentAffirmation;
	}

	public String getContentViolation() {
		return contentViolation;
	}

	public void setContentViolation(String contentViolation) {
		this.contentViolation = contentViolation;
	}

	public int getDepthLimit() {
		return depthLimit;
	}

	public void setDepthLimit(int depthLimit) {
		this.depthLimit = depthLimit;
	}

	public String getDomainAliases() {
		return domainAliases;
	}

	public void setDomainAliases(String domainAliases) {
		// Trimmed on entry, so a null argument throws NullPointerException; crawlIt later splits
		// the value on semicolons.
		this.domainAliases = domainAliases.trim();
	}

	public String getExclusionList() {
		return exclusionList;
	}

	public void setExclusionList(String exclusionList) {
		this.exclusionList = exclusionList.trim();
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getNodeLimit() {
		return nodeLimit;
	}

	public void setNodeLimit(int nodeLimit) {
		this.nodeLimit = nodeLimit;
	}

	public boolean getObeyRobots() {
		return obeyRobots;
	}

	public void setObeyRobots(boolean obeyRobots) {
		this.obeyRobots = obeyRobots;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
		// You can only set one type of proxy
		socksHost = null;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getProxyPwd() {
		return proxyPwd;
	}

	public void setProxyPwd(String proxyPwd) {
		this.proxyPwd = proxyPwd;
	}

	public String getProxyUserid() {
		return proxyUserid;
	}

	public void setProxyUserid(String proxyUserid) {
		this.proxyUserid = proxyUserid;
	}

	public String getSocksHost() {
		return socksHost;
	}

	public void setSocksHost(String socksHost) {
		this.socksHost = socksHost;
		// You can only set one type of proxy
		proxyHost = null;
	}

	public int getSocksPort() {
		return socksPort;
	}

	public void setSocksPort(int socksPort) {
		this.socksPort = socksPort;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setVXML(boolean vxml) {
		this.vxml = vxml;
	}

	public boolean getVXML() {
		return vxml;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getRealm() {
		return realm;
	}

	public void setVerifyOutside(boolean bVerifyOutside) {
		bVerifyOutsideLinks = bVerifyOutside;
	}

	public boolean getVerifyOutside() {
		return bVerifyOutsideLinks;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int timeLimit) {
		connectionTimeout = timeLimit;
	}

	public void init() {
		try {
			URL.setURLStreamHandlerFactory(new CrossSiteURLStreamHandlerFactory());
		} catch (Error e) {
			// An Error is thrown if the handler factory has been set before; it is ignored.
		}
	}

	/**
	 * crawl the url
	 * 
	 * @param url
	 *            full http url to crawl
	 * @param filters
	 *            list of filters all results from crawl run will pass through this filter set
	 * @return -1 if the url is malformed, otherwise the return code of the crawler
	 */
	public int crawlIt(String url, Vector filters) {
		// Overwrites the stored URL, so getURL afterwards returns the URL of this crawl.
		this.url = url;
		return crawlIt(filters);
	}

	/**
	 * crawl the url
	 * 
	 * @param filters
	 *            list of filters all results from crawl run will pass through this filter set
	 * @return -1 if the url is malformed, otherwise the return code of the crawler
	 */
	public int crawlIt(Vector filters) {

		// A new crawler on each call replaces the previous one, so the getters report only the
		// latest crawl.
		webCrawler = new WebCrawler();

		// Create the DataForwarder and add it to the WebCrawler
		DataForwarder dataForwarder = new DataForwarder();
		// The forwarder receives the crawler's property change events, so it is attached before
		// any crawling starts.
		webCrawler.addPropertyChangeListener(dataForwarder);

		// create a URL and add it as the RootURL
		try {
			URL rootURL = new URL(url);
			webCrawler.setRootURL(rootURL);
		} catch (MalformedURLException e) {
			LogSupport.getInstance().error("**# CrawlBean crawlIt() - Malformed URL!", e);
			// On a bad URL the crawl never starts, but webCrawler has already been replaced, so
			// the getters then read a crawler that never ran.
			return -1;
		}

		// For example, a nodeLimit of 0 skips setMaxNodeLimit and leaves the crawler's own node
		// limit.
		if (nodeLimit > 0) {
			webCrawler.setMaxNodeLimit(nodeLimit);
		}

		if (depthLimit > 0) {
			webCrawler.setMaxDepthLimit(depthLimit);
		}

		if (timeLimit > 0) {
			webCrawler.setMaxTimeLimit(timeLimit);
		}
		
		if (connectionTimeout > 0) {
			webCrawler.setConnectionTimeout(connectionTimeout);
		}

		if (agentName != null) {
			webCrawler.setAgentName(agentName);
		}

		// These three flags are always passed, defaults included, because a boolean has no unset
		// state.
		webCrawler.setObeyRobots(obeyRobots);
		webCrawler.setVxmlCrawl(vxml);
		webCrawler.setCheckOutsideDomains(bVerifyOutsideLinks);

		// An HTTP proxy takes precedence over SOCKS. The settings go into JVM-wide system
		// properties, so they stay set after the crawl and apply to other connections in the same
		// process; an unset port is written as 0.
		if ((proxyHost != null) && (proxyHost.length() > 0)) {
			Properties sysProps = System.getProperties();
			sysProps.put("proxyHost", proxyHost);
			sysProps.put("proxyPort", Integer.toString(proxyPort));
			sysProps.put("proxySet", "true");
			// Proxy credentials reach the crawler only in the HTTP proxy branch; for SOCKS only
			// the host and port are set.
			if (proxyUserid != null)
				webCrawler.setProxyUsername(proxyUserid);
			if (proxyPwd != null)
				webCrawler.setProxyPassword(proxyPwd);
		} else if ((socksHost != null) && (socksHost.length() > 0)) {
			Properties sysProps = System.getProperties();
			sysProps.put("socksProxyHost", socksHost);
			sysProps.put("socksProxyPort", Integer.toString(socksPort));
		}

		// Realm, user id and password must all be non-empty, otherwise no authentication realm is
		// set at all.
		if ((realm != null) && (realm.length() > 0) && (userId != null) && (userId.length() > 0) && (password != null)
				&& (password.length() > 0)) {
			AuthRealm[] authRealms;
			AuthRealm tempAR = new AuthRealm();
			tempAR.setRealmName(realm);
			tempAR.setUsername(userId);
			tempAR.setPassword(password);
			authRealms = new AuthRealm[1];
			authRealms[0] = tempAR;
			webCrawler.setAuthRealms(authRealms);
		}

		if ((domainAliases != null) && (domainAliases.length() > 0)) {
			// StringTokenizer skips empty tokens, so a.com; b.com;;c.com gives the three entries
			// a.com, b.com and c.com after trimming.
			StringTokenizer st = new StringTokenizer(domainAliases, ";");
			String[] list = new String[st.countTokens()];
			for (int i = 0; (i < list.length) && st.hasMoreTokens(); i++) {
				list[i] = st.nextToken().trim();
			}
			webCrawler.setAdditionalDomainInclusions(list);
		}

		if ((contentAffirmation != null) && (contentAffirmation.length() > 0)) {
			// The whole string becomes one constraint; unlike the alias and exclusion lists, it is
			// not split on semicolons.
			webCrawler.setContentValidationConstraints(new String[] { contentAffirmation });
		}

		if ((contentViolation != null) && (contentViolation.length() > 0)) {
			webCrawler.setContentViolationConstraints(new String[] { contentViolation });
		}

		// Split the same way as the domain aliases.
		if ((exclusionList != null) && (exclusionList.length() > 0)) {
			StringTokenizer st = new StringTokenizer(exclusionList, ";");
			String[] list = new String[st.countTokens()];
			for (int i = 0; (i < list.length) && st.hasMoreTokens(); i++) {
				list[i] = st.nextToken().trim();
			}
			webCrawler.setAdditionalGlobalExclusions(list);
		}

		if ((language != null) && (language.length() > 0)) {
			// Added to the crawler's HTTP requests as the Accept-Language header, e.g. en-US.
			webCrawler.addExtraHttpRequestProperty("Accept-Language", language);
		}

		for (int i = 0; i < filters.size(); i++) {
			// Each element must be an SACrawlerFilter or the cast throws ClassCastException; a
			// null vector throws NullPointerException here, after the crawler is fully configured.
			SACrawlerFilter filter = (SACrawlerFilter) filters.elementAt(i);
			dataForwarder.addFilter(filter);
		}
		dataForwarder.startForwarding();

		// Forwarding brackets the startCrawl call: it is started just before and stopped once
		// startCrawl returns.
		int rc = webCrawler.startCrawl();
		dataForwarder.stopForwarding();

		// The logged time is the same value getCrawlTime returns after this call.
		LogSupport.getInstance().error(
				"**# CrawlBean crawlIt() - Crawl time for " + url + " was " + webCrawler.getCurrentTime() + " seconds.");
		return rc;
	}

	/**
	 * @return count of pages processed
	 */
	public int getNodesVisited() {
		// Returns -1 until crawlIt has been called at least once.
		int rtn = -1;
		if (webCrawler != null) {
			rtn = webCrawler.getNodesVisited();
		}
		return rtn;
	}
	
	/**
	 * @return time for crawl in seconds
	 */
	public int getCrawlTime() {
		// Follows the same -1 rule as getNodesVisited.
		int rtn = -1;
		if (webCrawler != null) {
			rtn = webCrawler.getCurrentTime();
		}
		return rtn;
	}

	/**
	 * @return current depth (distance from root url)
	 */
	public int getNodesDepth() {
		int rtn = -1;
		if (webCrawler != null) {
			rtn = webCrawler.getCurrentDepth();
		}
		return rtn;
	}

	/**
	 * Takes the start URL as the first argument and ignores any further arguments.
	 */
	public static void main(String[] args) {
		String crawlURL = "";
		if (args.length < 1) {
			System.out.println("required parameter: url to crawl");
			return;
		} else {
			crawlURL = args[0];

		}

		// Runs with the bean's defaults and never calls init, so the JDK's default URL handlers
		// are used.
		CrawlBean cb = new CrawlBean();

		System.out.println("crawling [" + crawlURL + "]...");
		Vector filters = new Vector();
		// Results are read back from this filter through getResultList after crawlIt returns.
		EverythingFilter filter = new EverythingFilter();
		filters.addElement(filter);
		cb.crawlIt(crawlURL, filters);

		// show results
		Vector resultList = filter.getResultList();
		System.out.println("Number of results = " + resultList.size());

		// count broken links
		int brokenCount = 0;
		for (int i = 0; i < resultList.size(); i++) {
			CrawlNode cr = (CrawlNode) resultList.elementAt(i);
			// A status of 400 or above counts as broken, so 404 and 500 count while 301 and 200 do
			// not.
			if (cr.getStatus() >= 400) {
				brokenCount++;
			}
		}

		System.out.println("Broken links = " + brokenCount);

	}

}
