/*
 * Controller form of the login action accessor, built from the same pool, selectors, mapper,
 * instantiator and loader service as LoginActionAccessorImpl. It adds a reset that binds an
 * instance to a node and a DocumentController. LoginActionAccessorFactoryImpl takes instances from
 * its controller pool and calls reset before handing them out, so a pooled instance must be
 * rebound before each use.
 */
package com.ibm.wps.state.accessors.action.engine.login;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.PathSelector;

public class LoginActionAccessorControllerImpl extends LoginActionAccessorImpl implements
        LoginActionAccessorController
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(
            LoginActionAccessorControllerImpl.class);

    /**
     * The factory passes its controller pool here, which keeps controller instances in a separate
     * pool from plain accessors.
     */
    public LoginActionAccessorControllerImpl(ObjectPool pool, PathSelector relativeParamsSelector,
            PathSelector relativeParamSelector, PathSelector relativeParamValueSelector,
            ObjectIDMapper mapper, Instantiator instantiator, LoaderService service)
    {
        super(pool, relativeParamsSelector, relativeParamSelector, relativeParamValueSelector,
                mapper, instantiator, service);
    }

    /**
     * Delegates unchanged to the inherited reset. The factory calls it right after taking an
     * instance from the pool, so every controller it hands out points at the new node.
     */
    public void reset(Node base, DocumentController controller)
    {
        super.reset(base, controller);
    }
}
