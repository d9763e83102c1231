package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * The type-and-context and type-and-hostname lookups return a single ServerInfo or null. The type
 * lookups return a collection, which may be empty.
 */
public interface ServerInfoHome
	extends ResourceHome<ServerInfo> {
	/**
	 * Find servers with the specific type
	 *
	 * @param serverType the server type ID (TYPE_*)
	 * @return ServerInfo for the server type or an empty collection
	 * @throws DataBackendException
	 */
	public Collection<ServerInfo> findByServerType(int serverType)
		   throws DataBackendException;

	/**
	 * Find servers with a specific set of server type IDs
	 *
	 * @param serverTypes the server type ID (TYPE_*)
	 * @return ServerInfo for the server type or an empty collection 
	 * @throws DataBackendException
	 */
	public Collection<ServerInfo> findByServerTypes(int[] serverTypes)
		   throws DataBackendException;

	/**
	 * @param serverType The server type to search
	 * @param refVPC the corresponding VP Context to look for
	 * @return ServerInfo with the specific context or null
	 * @throws DataBackendException
	 */
	public ServerInfo findByServerTypeAndReferencedVPContext(int serverType,
			String refVPC) throws DataBackendException;

	/**
	 * @param serverType The server type to search
	 * @param hostname Look for the specific host name
	 * @return ServerInfo for the server or null
	 * @throws DataBackendException
	 */
	public ServerInfo findByServerTypeAndHostname(int serverType,
		String hostname) throws DataBackendException;

	/**
	 * Creates a server info object
	 * 
	 * @return the new Object
	 */
	public ServerInfo create();
}
