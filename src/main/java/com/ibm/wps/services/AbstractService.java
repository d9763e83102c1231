package com.ibm.wps.services;

import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Abstract base class for Services. It provides the init() / destroy() methods that the ServiceManager automatically calls at startup and shutdown.
 */
public abstract class AbstractService extends Service {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Initialize the service by extracting parameters from "props".
     * 
     * @param config is used for access to log() and the container's context.
     * @param props The parameters for this service.
     * @exception Exception thrown when an unrecoverable initialization error occurs.
     */
    @Override
    public void init(final ServletConfig config, final Properties props) throws Exception {
        // Passing straight to Service keeps its dispatch: a non-null config is reduced to its
        // ServletContext and a null one goes to init(Properties), so a subclass can override just
        // the overload it needs.
        super.init(config, props);
    }

    /**
     * Initialize the service by extracting parameters from "props".
     * 
     * @param context is used for access to log() and the container's context.
     * @param props The parameters for this service.
     * @exception Exception thrown when an unrecoverable initialization error occurs.
     */
    @Override
    public void init(final ServletContext context, final Properties props) throws Exception {
        // Service forwards this overload to init(Properties), so an override of init(Properties)
        // still runs when a service is started with a context.
        super.init(context, props);
    }

    /**
     * Initialize the service by extracting parameters from "props".
     * 
     * @param props The parameters for this service.
     * @exception Exception thrown when an unrecoverable initialization error occurs.
     */
    @Override
    public void init(final Properties props) throws Exception {
        super.init(props);
    }

    /**
     * Destroy this service. This is the orderly reversal of <code>init</code>. After calling
     * destroy(), the behavior of public methods of this instance is not guaranteed and will most
     * likely throw exceptions if called.
     */
    @Override
    public void destroy() throws Exception {
        // Service.destroy() is empty, so no cleanup is lost when a subclass overrides this without
        // calling super.
        super.destroy();
    }

}
