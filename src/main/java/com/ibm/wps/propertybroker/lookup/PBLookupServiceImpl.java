/*
 * Sets up the property broker lookup service. Init first flattens the configuration into a map of
 * non-blank values and registers two event-broker listeners. It then builds the action dispatcher
 * plug-ins from a comma-separated class list, and builds the property and event dispatchers on top
 * of those plug-ins. The plug-in array is shared state: both dispatchers receive it, so it must be
 * filled before they are created, and destroy tears it down. The listeners make sure each user
 * session holds a PropertyBrokerGlobalSessionData attribute, which is also exposed on the current
 * request.
 */
package com.ibm.wps.propertybroker.lookup;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;
import com.ibm.wps.propertybroker.common.crosspage.CrossPageProcessor;
import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.dispatch.PropertyDispatcherImpl;
import com.ibm.wps.propertybroker.dispatch.CommunicationTargetInvokerProviderImpl;
import com.ibm.wps.propertybroker.dispatch.EventDispatcherImpl;
import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugInImpl;
import com.ibm.wps.propertybroker.standard.filter.JsrEventActionDispatcherPluginImpl;
import com.ibm.wps.propertybroker.standard.filter.PageContextDispatcherPlugInImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PBLookupServiceImpl extends PBLookupService 
{
	private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * One static logger shared by the service and both nested listener classes.
     */
    private static final Logger cLogger =
        LogManager.getLogManager().getLogger(PBLookupServiceImpl.class);

     /*
         name of the property broker to use as default when none specified
      */
    protected final static String DEFAULT_PROPERTY_BROKER_NAME = "COM_IBM_WP_DEFAULT_PROPERTY_BROKER";

    /*
        Config params
     */
    public final static String ACTION_DISPATCHER_PLUGIN_CLASSNAMES = "com.ibm.wps.propertybroker.standard.filter.actionDispatcherPlugInClassNames.property";
    /**
     * Assigned once in the static block below: the three built-in plug-in class names joined by
     * commas.
     */
    public final static String DEFAULT_ACTION_DISPATCHER_PLUGIN;


	/**
	 * Each of these stays null until init runs, so the getters below return null before then.
	 */
	private PropertyDispatcher propertyDispatcher = null;
	/**
	 * Plug-ins in configured order, keeping only those that instantiated and initialised without
	 * throwing.
	 */
	private ActionDispatcherPlugIn[] actionDispatcherPlugIns = null;
	private EventDispatcher eventDispatcher = null;
	/**
	 * The raw configuration as passed to init, not the filtered map built from it.
	 */
	private Properties parameters = null;

    static
    {
       DEFAULT_ACTION_DISPATCHER_PLUGIN =
           ActionDispatcherPlugInImpl.class.getName() + ","
           + JsrEventActionDispatcherPluginImpl.class.getName() + ","
           + PageContextDispatcherPlugInImpl.class.getName();
    }

    public PropertyDispatcher getPropertyDispatcher()
    {
        return propertyDispatcher;
    }

    public ActionDispatcherPlugIn[] getActionDispatcherPlugIns()
    {
        return actionDispatcherPlugIns;
    }

    public EventDispatcher getEventDispatcher()
    {
        return eventDispatcher;
    }

    public NameValuePairs getParameters()
    {
        return parameters;
    }


    /**
     * The order matters: the plug-ins must exist before either dispatcher is constructed, because
     * both take the array. The listeners are registered first, so they remain registered if
     * plug-in setup later throws IllegalArgumentException.
     */
    public void init(ServletConfig config, Properties properties)
		throws Exception
    {
        if(cLogger.isLogging(112))
        {
            cLogger.entry(112, "init", config, properties);
        }

        // Blank-valued keys are dropped here, so a blank plug-in list setting reaches plug-in
        // setup as an absent key.
        HashMap propertiesMap = getPropertiesMap(properties);

        registerEventListeners();

        initActionDispatcherPlugIns(propertiesMap);
        propertyDispatcher = new PropertyDispatcherImpl(actionDispatcherPlugIns);
        // The event dispatcher wraps the same plug-in array in an invoker provider and also
        // receives the filtered configuration map.
        eventDispatcher = new EventDispatcherImpl(new CommunicationTargetInvokerProviderImpl(actionDispatcherPlugIns), propertiesMap);
        parameters = properties;
        // The cross-page processor singleton is configured from the same filtered map.
        CrossPageProcessor.getInstance().init(propertiesMap);

        if(cLogger.isLogging(112))
        {
            cLogger.exit(112, "init");
        }
    }

    /**
     * Calls destroy on every plug-in in array order, then releases the array; the dispatchers and
     * parameters are left as they are.
     */
    protected synchronized void destroy() throws Exception
    {
        if(cLogger.isLogging(112))
        {
            cLogger.entry(112, "destroy");
        }
        if(actionDispatcherPlugIns != null && actionDispatcherPlugIns.length > 0)
        {
            for(int ii = 0; ii < actionDispatcherPlugIns.length; ii++)
            {
                actionDispatcherPlugIns[ii].destroy();
            }
            actionDispatcherPlugIns = null;
        }

        if(cLogger.isLogging(112))
        {
            cLogger.exit(112, "destroy");
        }
    }

     /**
      * Turns the configured class list into live plug-ins and throws IllegalArgumentException when
      * the list yields no names or when no plug-in could be created.
      */
     private void initActionDispatcherPlugIns(Map inMap)
     {
        if(cLogger.isLogging(111))
        {
            cLogger.entry(111, "initActionDispatcherPlugIns");
        }
        String actionDispatcherPlugInNames = (String) inMap.get(ACTION_DISPATCHER_PLUGIN_CLASSNAMES);

        // A missing or whitespace-only setting falls back to the three built-in plug-ins.
        if(actionDispatcherPlugInNames == null || actionDispatcherPlugInNames.trim().length() == 0)
        {
            actionDispatcherPlugInNames = DEFAULT_ACTION_DISPATCHER_PLUGIN;
        }

        String[] splitStrings = null;
        try
        {
            // With limit 0, trailing empty pieces are discarded. For example, "," splits into an
            // empty array, which triggers the empty-list error below, while "A,,B" gives three
            // pieces, one of them empty.
            splitStrings = actionDispatcherPlugInNames.split(",", 0);
        }
        catch(PatternSyntaxException pe)
        {
            cLogger.message(
                    100, "initActionDispatcherPlugIns", PropertyBrokerMessages.ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0, new Object[0]);
            throw new IllegalArgumentException("Could not parse action dispatcher plugin list.");
        }
        if(cLogger.isLogging(111))
        {
            cLogger.text(111, "initActionDispatcherPlugIns", "configured plugin names: " + Arrays.asList(splitStrings));
        }
        if(splitStrings == null || splitStrings.length == 0)
        {
            cLogger.message(
                    100, "initActionDispatcherPlugIns", PropertyBrokerMessages.COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0, new Object[0]);
            throw new IllegalArgumentException("Action dispatcher plugin list is empty.");
        }
        ArrayList tmpList = new ArrayList();
        for(int ii=0; ii < splitStrings.length; ii++)
        {
            // Pieces are trimmed, so "A, B" loads "B" and not " B". An empty piece fails in
            // Class.forName and is logged like any other bad entry.
            String pluginClassName = splitStrings[ii].trim();
            ActionDispatcherPlugIn adp = null;
            try
            {
                // The class must be loadable through Class.forName, have a public no-argument
                // constructor and implement ActionDispatcherPlugIn, or it lands in the catch
                // below.
                adp = (ActionDispatcherPlugIn) Class.forName(pluginClassName).newInstance();
                // Each plug-in gets the whole filtered configuration map, not only its own
                // settings.
                adp.init(inMap);
                tmpList.add(adp);
            }
            catch(Exception e)
            {
                // A failing plug-in is logged and skipped, so one bad class name does not stop the
                // others from loading.
                cLogger.message(
                    100, "initActionDispatcherPlugIns", PropertyBrokerMessages.ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1, new Object[] { pluginClassName });
            }
        }
        if(!tmpList.isEmpty())
        {
            // The array is assigned only when at least one plug-in succeeded; otherwise the
            // previous value remains and an exception is thrown.
            actionDispatcherPlugIns = (ActionDispatcherPlugIn[]) tmpList.toArray(new ActionDispatcherPlugIn[0]);
            if(cLogger.isLogging(111))
            {
                cLogger.exit(111, "initActionDispatcherPlugIns", tmpList);
            }
        }
        else
        {
            cLogger.message(
                100, "initActionDispatcherPlugIns", PropertyBrokerMessages.NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0, new Object[0]);
            throw new IllegalArgumentException("No action dispatcher plugins are usable.");
        }
     }

    /**
     * Copies every key whose string value is non-null and not blank after trimming. For example, a
     * key set to "  " is left out, while " x " is kept untrimmed.
     */
    private HashMap getPropertiesMap(Properties properties)
    {
        if (cLogger.isLogging(112))
            cLogger.entry(112, "getPropertiesMap", properties);
        HashMap hashMap = new HashMap();
        for(Iterator iterator = properties.keys(); iterator.hasNext();)
        {
            String s = (String)iterator.next();
            String s1 = properties.getString(s);
            if(s1 != null && !s1.trim().equals(""))
                hashMap.put(s, s1);
        }

        if (cLogger.isLogging(112))
            cLogger.exit(112, "getPropertiesMap", hashMap);
        return hashMap;
    }

    /**
     * Looks up the event broker through the service manager and subscribes one session listener
     * and one request listener for the lifetime of the service.
     */
    private void registerEventListeners()
    {
        EventBrokerService eventBrokerService =
            (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);

        eventBrokerService.addListener(new UserSessionCreationListener());
        eventBrokerService.addListener(new PortalRequestListener());
    }

    /**
     * On each portal request, makes sure an existing session carries the global session data and
     * copies it into a request attribute.
     */
    private static class PortalRequestListener implements RequestEventListener
    {
        public void beginRequest(HttpServletRequest request)
        {
            final boolean logit = cLogger.isLogging(112);
            if (logit)
                cLogger.entry(112, "PBLookupServiceImpl.PortalRequestListener.beginRequest");

            Object pgs = null;
            // Passing false means no session is created here, so requests without a session get
            // neither attribute.
            HttpSession session = request.getSession(false);
            if (session != null)
            {
                // Get session global data for the property broker
                pgs = session.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");
                // A session created before this service registered its listeners may lack the
                // attribute, so it is created lazily here.
                if (pgs != null)
                {
                    // this is the second or more portal request in the portal session lifetime of a user, just assert the object
                    assert pgs instanceof PropertyBrokerGlobalSessionData;
                }
                else {
                    // new PropertyBrokerGlobalSessionData object needed.
                    pgs = new PropertyBrokerGlobalSessionData();
                    if (logit)
                        cLogger.text(112, "PBLookupServiceImpl.PortalRequestListener.beginRequest", "no PropertyBrokerGlobalSessionData found, need to initialize in this session " + pgs);
                    session.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", pgs);
                }
                // The request attribute uses the same key as the session attribute and refers to
                // the same object, so changes made through either one are seen by the other.
                request.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", pgs);
            }
            if (logit)
                cLogger.exit(112, "PBLookupServiceImpl.PortalRequestListener.beginRequest", pgs);
        }

        /**
         * Nothing is cleaned up at request end; the request attribute simply goes away with the
         * request.
         */
        public void endRequest(HttpServletRequest request)
        {
        }
    }

    /**
     * Puts fresh global session data into each newly started user session; the other session
     * events are ignored.
     */
    private static class UserSessionCreationListener implements UserSessionEventListener
    {
        public void start(HttpServletRequest request)
        {
            final boolean logit = cLogger.isLogging(112);
            if (logit)
                cLogger.entry(112, "PBLookupServiceImpl.UserSessionCreationListener.start");

            // add PropertyBrokerGlobalSessionData to session
            final HttpSession session = request.getSession(false);
            // The null check below still guards the case where assertions are disabled and no
            // session exists.
            assert session != null;
            if (session != null)
            {
                // This replaces any object already stored under the key, so a session that starts
                // again gets fresh data.
                PropertyBrokerGlobalSessionData pgs = new PropertyBrokerGlobalSessionData();
                session.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", pgs);
            }

            if (logit)
                cLogger.exit(112, "PBLookupServiceImpl.UserSessionCreationListener.start", session);
        }

        public void end(HttpServletRequest request)
        {
        }

        public void timedOut(HttpSession iHttpSession)
        {
        }

        public void loginFailed(HttpServletRequest iHttpServletRequest, int iLoginFailureCode)
        {
        }
    }

}
