package com.ibm.portal.state.accessors.url;

/**
 * Provides a ServerContext object to be used for URL generation
 */
public interface ServerContextProvider {

	/**
	 * get a server context object to be used for the URL generation
	 * 
	 * @return ServerContext object
	 */
	public ServerContext getServerContext();

}
