package com.ibm.mashups.proxy.configuration;

import javax.xml.transform.Templates;

/**
 * A Parser factory allows for dynamic discovery of configuration parsers, using the Extension Registry.
 * 
 */
public interface ProxyConfigParserFactory {
	
	/**
	 * Extension point under which parser factories register for dynamic discovery.
	 */
	public static final String EXTENSION_POINT_ID   = "com.ibm.mm.proxy.common.proxyConfigParserFactory";
	
	/**
	 * Extension id of the factory picked by default among those registered under
	 * EXTENSION_POINT_ID.
	 */
	public static final String DEFAULT_EXTENSION_ID = "com.ibm.mm.proxy.common.defaultProxyConfigParserFactory";

	/**
	 * Returns a new instance of a parser that does not use any transformations.
	 * @return a new instance of a {@link ProxyConfigParser}.
	 */
	public ProxyConfigParser newParser();

	/**
	 * Returns a new instance of a parser that will transform the configuration file before parsing
	 * using the given {@link Templates} object.
	 * @param templates the transformation to apply before parsing
	 * @return a new instance of a {@link ProxyConfigParser}.
	 */
	public ProxyConfigParser newParser(Templates templates);

}
