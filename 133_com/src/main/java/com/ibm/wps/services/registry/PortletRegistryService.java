/*
 * Abstract service that gives access to the portlet, application, servlet and web module
 * registries and to the portlet entity manager, with each getter left for a subclass to supply.
 */
package com.ibm.wps.services.registry;

import com.ibm.wps.services.Service;

/**
 * Container for the registry services.
 */
public abstract class PortletRegistryService extends Service {

    static public String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with IBM Corp.";

    public abstract PortletRegistry getPortletRegistry();

    public abstract ApplicationRegistry getApplicationRegistry();

    public abstract ServletRegistry getServletRegistry();

    public abstract WebModuleRegistry getWebModuleRegistry();

    /**
     * PortletEntityManager.getInstance looks this service up once through ServiceManager, keeps
     * it, and then calls this method on every call, so the manager itself is never cached there.
     */
    public abstract PortletEntityManager getPortletEntityManager();
}
