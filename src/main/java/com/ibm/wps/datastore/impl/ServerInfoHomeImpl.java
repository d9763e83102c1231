/*
 * Home for server entries that hands every lookup to the shared ServerInfoPersister. The lookups
 * by host name or referenced virtual portal context fetch every server of the type and filter them
 * in memory, returning the first match or null.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.internal.ServerInfoInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The <code>ServerInfoHome</code> implementation: finds the servers of a type, and among them the
 * one with a host name or a referenced virtual portal context.
 */
public class ServerInfoHomeImpl extends ResourceHomeImpl<ServerInfo> implements ServerInfoInternalHome {

	/** Slot indexes into each locale's texts. */
	public static final int LOD_TITLE = 0;
	/**
	 * Slot of the description in each locale's array.
	 */
	public static final int LOD_DESCRIPTION = 1;
	/**
	 * Length of each locale's array; ServerInfoImpl sizes its LocaleDataMap with it.
	 */
	public static final int LOD_N_ENTRIES = 2;

	public ServerInfoHomeImpl(DomainDataStore dataStore) {
		persister = ServerInfoPersister.getPersister();
	}

	public Collection<ServerInfo> findByServerType(int serverType) throws DataBackendException {
		return ((ServerInfoPersister) persister).findByServerType(serverType);
	}

	public Collection<ServerInfo> findByServerTypes(int[] serverTypes) throws DataBackendException {
		List<ServerInfo> result = new ArrayList<ServerInfo>();
		// One query per type, in array order; a type listed twice adds its servers twice.
		for (int serverType : serverTypes)
			result.addAll(findByServerType(serverType));
		return result;
	}

	public ServerInfo findByServerTypeAndReferencedVPContext(int serverType, String refVPC) throws DataBackendException {
		// A null context matches no server, so the result is then null.
		for (ServerInfo info : findByServerType(serverType))
			if (refVPC != null && refVPC.equals(info.getReferencedVPContext()))
				return info;
		return null;
	}

	public ServerInfo findByServerTypeAndHostname(int serverType, String hostname) throws DataBackendException {
		// Returns the first server of the type, in the order the persister gives, whose host
		// equals the name exactly.
		for (ServerInfo info : findByServerType(serverType))
			if (hostname != null && hostname.equals(info.getHost()))
				return info;
		return null;
	}

	public ServerInfo create() {
		// The new entry exists only in memory and is not yet stored.
		return new ServerInfoImpl((ServerInfoPersister) persister);
	}
}
