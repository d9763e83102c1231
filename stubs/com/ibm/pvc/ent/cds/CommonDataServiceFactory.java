// Stand-in for the factory of the device sync server's common data service. The sync server is
// a product of its own that is not to be had here, so no service of that name is installed:
// the callers take their path for a portal without the sync release.
package com.ibm.pvc.ent.cds;

import com.ibm.pvc.ent.cds.util.CommonDataServicePortletLog;

public class CommonDataServiceFactory
{
    public static CommonDataService createInstance(String name, CommonDataServicePortletLog log)
        throws CommonDataServiceException
    {
        throw new CommonDataServiceException("no common data service " + name + " is installed");
    }
}
