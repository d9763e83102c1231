/*
 * Turns a short action type code from an action node into a new action accessor. Each of the five
 * known codes ("dp", "mp", "li", "lo", "ct") selects its own factory class from the accessor
 * registry. Any other code uses the generic engine action accessor factory. In every case the
 * factory gets the action node and context tree unchanged. A pool instantiation failure is
 * rethrown as an NLS exception that names the factory class involved. The registry is consulted on
 * every call and nothing is cached, so a factory registered later is picked up on the next call.
 */
package com.ibm.wps.state.accessors.action.engine.util;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.engine.Constants;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.login.LoginActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.logout.LogoutActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactory;
import com.ibm.wps.state.accessors.mappers.ActionMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateAccessorException;

/**
 * Implementation of the action mapper interface.
 *
 */

public class ActionMapperImpl implements ActionMapper, Constants {

    // ===============================================================
    // MEMBERS
    // ===============================================================


    static private final com.ibm.wps.logging.Logger LOGGER = 
                                        com.ibm.wps.logging.LogManager .getLogManager ()
                                                                       .getLogger (ActionMapperImpl.class);

    /**
     * Storage for the accessor registry.
     */
    protected final AccessorRegistry iRegistry;


    // ===============================================================
    // CONSTANTS
    // ===============================================================

    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "                   +
        "US Government Users Restricted Rights - "                                      +
        "Use, duplication or disclosure restricted by GSA ADP Schedule "               +
        "Contract with Example Vendor";


    // ===============================================================
    // CONSTRUCTION
    // ===============================================================


    /**
     * @param registry The Registry to get accessor factories from.
     */
    public ActionMapperImpl (AccessorRegistry registry) {
        // The registry must be non-null, because every branch of get dereferences it, and it must
        // hold an entry for each factory class cast to in get.
        iRegistry = registry;
    }


    /**
     * Returns a new accessor from the engine action accessor factory.
     * Interpret the action type string; do not interpret action command.
     */
    public EngineActionAccessor get (
            String actionType,
            Node action,
            DocumentModel contextTree)
        throws InvalidStringRepresentationException, UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        // is this a deletePortlet action?
        if (actionType.equals ("dp")) {

            // get the deletePortlet action accessor factory
            DeletePortletActionAccessorFactory factory =
                (DeletePortletActionAccessorFactory)iRegistry.getAccessorFactory(DeletePortletActionAccessorFactory.class);

            // get and return a new accessor
            try {
                // The action node and context tree go to the factory as they are; the action
                // command inside the node is left for the accessor to read.
                return factory.getNewActionAccessor (action,
                                                     contextTree);
            } catch (ObjectInstantiationException objInstantExc) {
                // Names the delete-portlet factory class in the exception, so a failure can be
                // traced to the action type that caused it.
                throw new NlsCannotInstantiateAccessorException(DeletePortletActionAccessorFactory.class, objInstantExc);
            }

        } else if (actionType.equals("mp")) {

            // get the movePortlet action accessor factory
            MovePortletActionAccessorFactory factory =
                (MovePortletActionAccessorFactory)iRegistry.getAccessorFactory(MovePortletActionAccessorFactory.class);
            // get and return a new movePortlet action accessor
            try {
                // Reached only for the exact, case-sensitive code "mp"; a value such as "MP" skips
                // every branch and is served by the generic factory at the end.
                return factory.getNewActionAccessor (action,
                                                     contextTree);
            } catch (ObjectInstantiationException objInstantExc) {
                // Each branch catches only ObjectInstantiationException, so other exceptions from
                // the factory pass out of get unchanged.
                throw new NlsCannotInstantiateAccessorException(MovePortletActionAccessorFactory.class, objInstantExc);
            }
        } else if (actionType.equals ("li")) {

            // get the login action accessor factory
            LoginActionAccessorFactory factory =
                (LoginActionAccessorFactory)iRegistry.getAccessorFactory (LoginActionAccessorFactory.class);

            // get and return a new accessor
            try {
                // Login actions get their own accessor type from a factory registered under
                // LoginActionAccessorFactory.
                return factory.getNewActionAccessor (action,
                                                     contextTree);
            } catch (ObjectInstantiationException objInstantExc) {
                // Wraps the login factory's pool failure and names LoginActionAccessorFactory.
                throw new NlsCannotInstantiateAccessorException(LoginActionAccessorFactory.class, objInstantExc);
            }
            
        } else if (actionType.equals("lo")) {
        	// get the logout action accessor factory
        	LogoutActionAccessorFactory factory = 
        		(LogoutActionAccessorFactory)iRegistry.getAccessorFactory(LogoutActionAccessorFactory.class);
            // get and return a new accessor
            try {
                // Logout accessors come from LogoutActionAccessorFactory, with the same arguments
                // as every other branch.
                return factory.getNewActionAccessor (action,
                                                     contextTree);
            } catch (ObjectInstantiationException objInstantExc) {
                // Names the logout factory class in the wrapped exception.
                throw new NlsCannotInstantiateAccessorException(LogoutActionAccessorFactory.class, objInstantExc);
            }
        } else if (actionType.equals("ct")) {
            // get the closeTransientPage action accessor factory
            CloseTransientPageActionAccessorFactory factory =
                (CloseTransientPageActionAccessorFactory)iRegistry.getAccessorFactory(CloseTransientPageActionAccessorFactory.class);
            // The code "ct" is the last of the known codes checked; after this branch the method
            // falls through to the generic factory.
            try {
                // A successful call returns here, so the generic fallback below runs only for
                // codes that match no branch.
                return factory.getNewActionAccessor (action,
                                                     contextTree);
            } catch (ObjectInstantiationException objInstantExc) {
                // Names the close-transient-page factory in the wrapped exception.
                throw new NlsCannotInstantiateAccessorException(CloseTransientPageActionAccessorFactory.class, objInstantExc);
            }
        }

        // unknown action type.
        EngineActionAccessorFactory factory =
            (EngineActionAccessorFactory)iRegistry.getAccessorFactory (EngineActionAccessorFactory.class);
        // Any other code, including an empty string, reaches this point. A null actionType never
        // does, because the first equals call on it throws a NullPointerException.
        try {
            // The accessor comes from the generic engine factory, so an unknown code still yields
            // an accessor rather than an error.
            return factory.getNewActionAccessor(action,
                    contextTree);
        } catch (ObjectInstantiationException objInstantExc) {
            // Names the generic engine factory class when its pool cannot create an accessor.
            throw new NlsCannotInstantiateAccessorException(EngineActionAccessorFactory.class, objInstantExc);
        }
    }
}
