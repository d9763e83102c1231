// Stand-in for the common data service of the device sync server (its profile store); the sync
// server is not to be had here: see CommonDataServiceFactory.
package com.ibm.pvc.ent.cds;

public interface CommonDataService extends ProfileContainer
{
    String getVersion();
}
