/*
 * Internal home interface joining ServerInfoHome with FindAllInternalHome typed to ServerInfo, and
 * it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.ServerInfoHome;

public interface ServerInfoInternalHome extends ServerInfoHome,
    FindAllInternalHome<ServerInfo>
{
}
