package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.utilities.collections.Stack;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.pe.IncludeAware;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Servlet request wrapper that returns the portlet's parameters instead of the
 * parameters of the wrapped request, including parameters added by include calls.
 */

public class StandardRequestWrapper extends HttpServletRequestWrapper implements DisposableRequest, IncludeAware
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                            "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Initialize logger
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StandardRequestWrapper.class);

    private static final Enumeration emptyEnumeration = Collections.enumeration(Collections.emptyList());

    /**
     * The parameter map of the portlet
     */
    protected Map<String, String[]> parameterMap = null;

    /**
     * Remember which parameter values to return when {@link #getParameter} or {@link #getParameterMap} is called;
     * it may either be the original parameterMap, or the parameterMap of an include page and is stored in a Stack
     * to allow nested includes (include within an include).
     */
    private Stack<Map<String, String[]>> paramStack;

    private PortletAccessor portletAcc = null;

    private PortalStateManagerService portalStateManagerService = null;
    private static PortalStateManagerServiceHome portalStateManagerServiceHome;

    public static PortalStateManagerServiceHome getPortalStateManagerServiceHome()
    {
        // The service home is looked up lazily once and then cached in a static field shared by
        // all wrappers. Concurrent first calls may each do the lookup, and one result ends up
        // cached.
        if (portalStateManagerServiceHome == null)
        {
            try
            {
                portalStateManagerServiceHome =
                    (PortalStateManagerServiceHome) new InitialContext().lookup("portal:service/state/PortalStateManager");
            }
            catch (NamingException e)
            {
                // A failed lookup is rethrown unchecked, so it leaves the constructor instead of
                // being logged like a StateException.
                throw new RuntimeException(e);
            }
        }

        return portalStateManagerServiceHome;
    }

    /**
     * Constructor.
     * @param request
     * @param portletWindowId
     * @param parameterMap
     */
    public StandardRequestWrapper(HttpServletRequest request, ObjectID portletWindowId, Map<String, String[]> parameterMap)
    {
        super(request);

        this.parameterMap = parameterMap;
        paramStack = new Stack();
        // The stack always starts with one entry, the given map or an empty map when null is
        // passed. The getters peek at the top, so before any include they see the portlet's own
        // parameters.
        paramStack.push((this.parameterMap != null) ? this.parameterMap : Collections.emptyMap());

    }

    /**
     * Constructor.
     * @param request
     * @param portletWindowId
     */
    public StandardRequestWrapper(HttpServletRequest request, ObjectID portletWindowId)
    {
        super(request);
        try
        {
            // obtain portal state manager service from service home
            portalStateManagerService = getPortalStateManagerServiceHome().getPortalStateManagerService(request, null);
            
            // obtain state accessor from portal state manager
            StateAccessor stateAccessor =
            portalStateManagerService.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();

            // now get portlet accessor from this this state accessor
            portletAcc =
            portalStateManagerService.getAccessorFactory(PortletAccessorFactory.class).getPortletAccessor(
                portletWindowId, stateAccessor.getStateHolder(request));

            // get parameters
            parameterMap = portletAcc.getParameters();
            // the action URL's parameters are the state's target parameters of the window's action
            PortletTargetAccessor target = portalStateManagerService.getAccessorFactory(
                PortletTargetAccessorFactory.class).getPortletTargetAccessor(stateAccessor.getStateHolder(request));
            if (target != null && target.getTargetType() == TargetType.PORTLET_ACTION && portletWindowId.equals(target.getObjectID()))
            {
                parameterMap = new HashMap<String, String[]>(target.getParameters());
                // and the fields of a form posted to it
                parameterMap.putAll(request.getParameterMap());
            }
            if (target != null)
            {
                target.dispose();
            }

            paramStack = new Stack();
            // This is pushed only after the accessor has returned the parameters. A null result
            // becomes an empty map, as in the other constructor.
            paramStack.push((parameterMap != null) ? parameterMap : Collections.emptyMap());
            
            // Only the state accessor is released here. portletAcc and the service stay open until
            // dispose() is called.
            stateAccessor.dispose();
        }
        catch (StateException e)
        {
            LOGGER.text(112,
                        "RenderRequestWrapper",
                        "A state exception occured.",
                        e);
        }

        // This also runs after a StateException was caught, so parameterMap may still be null
        // here.
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112,
                        "<init>",
                        "Render parameters for " + portletWindowId + ": " + StringUtils.printParameters(parameterMap));
        }

    }

    public String getParameter(String name)
    {
        Map paramMap = (Map) paramStack.peek();
        if (paramMap != null)
        {
            String[] values = (String[]) paramMap.get(name);
            if (values != null)
            {
                // Only the first value of a multi-valued parameter is returned, as getParameter
                // requires.
                return values[0];
            }
        }
        return null;
    }

    public String[] getParameterValues(String name)
    {
        Map paramMap = (Map) paramStack.peek();
        // Callers get the array held in the current top map.
        return (paramMap != null) ? (String[]) paramMap.get(name) : null;
    }

    public Enumeration getParameterNames()
    {
        Map paramMap = (Map) paramStack.peek();
        return (paramMap != null) ? Collections.enumeration(paramMap.keySet()) : emptyEnumeration;
    }

    /**
     * {@inheritDoc}
     */
    public Map getParameterMap()
    {
        Map paramMap = (Map) paramStack.peek();
        // Inside an include this returns the include's map, otherwise the portlet's own map.
        return (paramMap != null) ? paramMap : Collections.EMPTY_MAP;
    }

    /**
     * {@inheritDoc}
     */
    public String getContentType()
    {
        String accept = getRequest().getContentType();
        if (accept != null)
        {
            return accept;
        }
        else
        {
            // Fall back to CCPP check.
            Profile deviceProfile = ProfileFactory.getInstance().newProfile((HttpServletRequest) getRequest());

            return CcppUtils.readStringAttribute("CcppAccept", deviceProfile);
        }
    }


    /**
     * Release the portlet accessor and the portal state manager service
     */
    public void dispose()
    {
        // clean up resources
        if (portletAcc != null)
        {
            portletAcc.dispose();
            // Each field is nulled after release, so a second dispose() call releases nothing
            // twice.
            portletAcc = null;
        }
        if (portalStateManagerService != null)
        {
            portalStateManagerService.dispose();
            portalStateManagerService = null;
        }
    }

    public String toString()
    {
        return super.toString() + " wrapping " + getRequest();
    }

    /**
     * Called when the include finishes, to restore the parameters that where returned from getParameter/Map() calls before the 
     * include call to the wrapped HttpRequestServlet.
     */
    @Override
    public void onFinishInclude()
    {
        boolean loggingEnabled = LOGGER.isLogging(112);
        // Every call must pair with an earlier onStartInclude. An extra pop would remove the
        // portlet's own map from the bottom.
        Map map = (Map) paramStack.pop();
        if (loggingEnabled)
        {
            LOGGER.text(112, "popParams", "popped parameters: {0}", new Object[] { StringUtils.printMap(map) });
        }
    }

    /**
     * Called when an include starts, to set the parameters that will be returned from getParameter/Map() calls during 
     * the include call to the wrapped HttpRequestServlet.
     */
    @Override
    public void onStartInclude()
    {
        boolean loggingEnabled = LOGGER.isLogging(112);
        Map map = getEnrichedParamsWithInclude();
        if (loggingEnabled)
        {
            LOGGER.text(112, "pushParams", "pushed parameters: {0}", new Object[] { StringUtils.printMap(map) });
        }
        // The map is pushed only after it is built, because building it reads the current top. A
        // nested include therefore sees the outer include's parameters plus its own.
        paramStack.push(map);
    }

    /**
     * @return A map containing the parameters from the actual parameter map and the query string that was passed to the include call.
     */
    private Map<String, String[]> getEnrichedParamsWithInclude()
    {
        // The servlet container sets this attribute during a RequestDispatcher include. It is null
        // when the include target has no query string.
        String queryString = (String) getAttribute("javax.servlet.include.query_string");

        boolean loggingEnabled = LOGGER.isLogging(112);
        if (loggingEnabled)
        {
            LOGGER.entry(112, "getEnrichedParamsWithInclude", queryString);
        }

        Map retMap = (Map) paramStack.peek();
        if (queryString != null)
        {
            // Decoding works on a copy so the map below on the stack is never changed. For
            // example, a top of {a=[1]} and a query of "b=2" push {a=[1], b=[2]}, and the later
            // pop restores {a=[1]}.
            HashMap tempMap = new HashMap(retMap);
            try
            {
                URLUtils.decodeQueryString(tempMap, queryString);
                // retMap is replaced only after decoding completes, so a partly filled tempMap is
                // dropped on IOException.
                retMap = tempMap;
            }
            catch (IOException e)
            {
                // do not include any new parameters in this case
                LOGGER.text(101,
                            "getEnrichedParamsWithInclude",
                            "error parsing query string {0}",
                            new Object[] { queryString },
                            e);
            }
        }

        if (loggingEnabled)
        {
            LOGGER.exit(112, "getEnrichedParamsWithInclude", StringUtils.printMap(retMap));
        }
        return retMap;
    }

}
