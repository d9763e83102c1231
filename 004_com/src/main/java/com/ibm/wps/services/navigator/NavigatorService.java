/*
 * Abstract service that sets caching headers, loads the page composition for public and protected
 * requests, and refreshes cached data on demand.
 */
package com.ibm.wps.services.navigator;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.Service;

abstract public class NavigatorService extends Service
{
    abstract public void preparePublicPages(RunData aRunData);
    abstract public void prepareProtectedPages(RunData aRunData);
    abstract public void loadPublicPages(RunData aRunData) throws Exception;
    abstract public void loadProtectedPages(RunData aRunData) throws Exception;
    abstract public void refresh() throws Exception;

}
