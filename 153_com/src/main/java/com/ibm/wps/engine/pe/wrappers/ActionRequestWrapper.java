/*
 * Wraps a servlet request for a portlet action so that parameter lookups see one merged map. The
 * constructor asks the portal state manager for an accessor of the given window in the request's
 * current state. It copies that portlet's stored parameters into a new map through initParams and
 * then lays the incoming request parameters over them. The merged map is kept in the inherited
 * parameterMap field, which the base class getters read.
 */
package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;

import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ActionRequestWrapper extends BaseRequestWrapper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

    /**
     * The class is referenced by its qualified name because the cache field is declared further
     * down, and a forward reference by simple name would not compile. The value cached here
     * survives because that later declaration has no initializer of its own.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ActionRequestWrapper.actionRequestWrapperClass == null ? (ActionRequestWrapper.actionRequestWrapperClass = loadClass("com.ibm.wps.engine.pe.wrappers.ActionRequestWrapper")) : ActionRequestWrapper.actionRequestWrapperClass);

    private Locale locale = null;



    // Builds the parameter map from the portlet's state followed by the request parameters.
    public ActionRequestWrapper(HttpServletRequest request, ObjectID windowIdentifier) {
        super(request);
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "ActionRequestWrapper", new Object[]
            { request, windowIdentifier });
        }

        try
        {
            StateManager stateMgr = StateHelper.getStateManager();
            PortletAccessorFactory portletAccFac = (PortletAccessorFactory) stateMgr.getAccessorFactory(portletAccessorFactoryClass == null ? (portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory")) : portletAccessorFactoryClass);
            PortletAccessor portletAcc = portletAccFac.getPortlet(windowIdentifier, StateHelper.getCurrentState(request));

            // putAll runs after initParams, so a request parameter replaces a stored one of the
            // same name: stored page={"2"} and request page={"5"} leave page={"5"}.
            this.parameterMap = initParams(new HashMap(), portletAcc);
            // We add the original request parameters to the mix...
            this.parameterMap.putAll(request.getParameterMap());
            // Dispose the portlet accessor once we're done with it.
            portletAcc.dispose();
        }
        catch (StateException e)
        {
            // On StateException parameterMap holds only the request parameters.
            LOGGER.text(112, "RenderRequestWrapper", "A state exception occured.", e);
            this.parameterMap = new HashMap(request.getParameterMap());
        }

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "ActionRequestWrapper");
        }
    }



    /**
     * These lazily filled Class caches are used by the static initializers. They have no
     * initializers, so the value stored while LOGGER is set up is not reset afterwards.
     */
    static Class actionRequestWrapperClass;
    static Class portletAccessorFactoryClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
     * keeps it as the cause, so the lookup can be used inside static field initializers.
     */
    static Class loadClass(String className) {

        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfex);
        }
    }
}
