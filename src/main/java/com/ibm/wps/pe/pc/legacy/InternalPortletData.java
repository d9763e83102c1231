/*
 * Holds what a legacy portlet needs across requests once it is built from its definition: the
 * portlet config, the servlet id, and two switches fixed at construction. The constructor finds or
 * creates the portlet context of the web application. It stores that context in the portal servlet
 * context under the application's GUID so later instances reuse it, then derives the config from
 * it. isListenerImplemented maps a numeric portlet method code to a yes/no on whether the portlet
 * should receive that call. It combines the servlet's declared listeners with the portlet's filter
 * chain, resolving the servlet definition from the registry by stored id on each check.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.ListenerConverter;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;

/**
 * Stores additional static (cachable) information
 * for a legacy portlet.
 */
public class InternalPortletData
{
    private static final Logger logger = LogManager.getLogManager().getLogger(InternalPortletData.class);
    /**
     * Throws ResourceDeletedException when the definition has no portlet application. The two
     * switches decide whether listener checks read the servlet's listeners and whether filter
     * chains are consulted.
     */
    protected InternalPortletData(
    	PortletDefinition portletDefinition, 
    	boolean checkListeners,
    	boolean isPortletFilteringEnabled)
    {
        boolean isLogging = logger.isLogging( 112 );
        if ( isLogging )
            logger.entry( 112, "InternalPortletData",
                new Object[] { portletDefinition, 
                new Boolean(checkListeners),
                new Boolean(isPortletFilteringEnabled) });
                
        // Only the id is kept; the servlet definition itself is fetched again from the registry
        // whenever listeners are checked.
        this.servletOID = portletDefinition.getServletDefinition().getId();
        this.checkListeners = checkListeners;
        this.isPortletFilteringEnabled = isPortletFilteringEnabled;

        // construct portlet context;
        // if the portletContext has already been populated into the ServiceManager context
        // then reuse it

        ServletContext portalContext = ServiceManager.getContext();

        PortletApplicationDefinition portletAppDef =
			(PortletApplicationDefinition) portletDefinition.getPortletApplicationDefinition();
		
        // A definition whose application is gone cannot yield a context, so construction stops
        // here instead of failing later on a null application.
        if (portletAppDef == null)
        {   
			throw new ResourceDeletedException("No application found for portlet definition " +
		            portletDefinition);
        }    
        WebApplicationDefinition webAppDef =
			(WebApplicationDefinition) portletAppDef.getWebApplicationDefinition();
        // The web application's GUID is the key for the shared context, so every portlet of one
        // web application maps to the same attribute.
        String portletDefGuid = webAppDef.getGuid();

        if (logger.isLogging(111))
        {
            logger.text(111, "InternalPortletData", "portletDefName   = " + portletDefinition.getName());
            logger.text(111, "InternalPortletData", "portletAppDef    = " + portletDefinition.getPortletApplicationDefinition());
            logger.text(111, "InternalPortletData", "portletDefGuid   = " + portletDefGuid);
            logger.text(111, "InternalPortletData", "portalContext    = " + portalContext);
        }

        // This picks up a context stored by an earlier instance for the same web application, if
        // there is one.
        PortletContext portletContext = (PortletContext)portalContext.getAttribute(portletDefGuid);

        if (portletContext == null)
        {   
            portletContext = PortletObjectAccess.getPortletContext(webAppDef);

            if(isLogging)
                logger.text(112, "InternalPortletData", "saving new portletContext({0}, {1}) = {2}",
                            new Object[] { portletDefinition.getName(), portletDefGuid, portletContext });
            
            // Storing the context makes the next instance for this web application take the else
            // branch and share it.
            portalContext.setAttribute(portletDefGuid, portletContext);
        }
        else
        {   
            if(isLogging)
                logger.text(112, "InternalPortletData", "using available portletContext({0}, {1}) = {2}",
                            new Object[] { portletDefinition.getName(), portletDefGuid, portletContext });
        }
        
        // The config is derived per definition on top of the shared context, so portlets of one
        // application share the context while each definition gets its own config lookup.
        portletConfig =
            PortletObjectAccess.getPortletConfig(
            	portletContext,
            	portletDefinition);
        
        if ( isLogging )
		    logger.exit( 112, "InternalPortletData" );
    }

    /**
     * Returns the config built in the constructor; the field is never reassigned afterwards.
     */
    public PortletConfig getPortletConfig()
    {
        if ( logger.isLogging( 112 ) )
        {
            logger.entry( 112, "getPortletConfig" );
            logger.exit( 112, "getPortletConfig", portletConfig );
        }
        return portletConfig;
    }

    /**
     * Method isListenerImplemented
     * 
     * The listeners are used to improve performance by only calling methods
     * that are actually implemented by the portlet.
     *  
     *  @return true if the listener is implemented. 
     *  For methods without a listener check, the method always returns true;
     *
     */
    public boolean isListenerImplemented(
        PortletDefinition portletDefinition, 
        int portletMethod)
    {
    	boolean isLogging = logger.isLogging( 112 );
    	if ( isLogging )
        	logger.entry( 112, "isListenerImplemented",
        	    new Object[] { portletDefinition, new Integer(portletMethod) });
        // Codes not listed in the switch fall to default and keep this value, so for them the
        // method always returns true.
        boolean returnvalue = true;
        switch (portletMethod)
        {
            // For the codes with a filter fallback, the listener check runs first and
            // short-circuits; with checkListeners false it returns true and the filter chain is
            // never read. Example: code 200 with checkListeners true, no action listener and
            // filtering disabled gives false || false, which is false.
            case 100: // title
                returnvalue = isPortletTitleListener() ||
                              isMethodDesired(portletDefinition, PortletFilter.Method.DOTITLE);
                break;
            case 115: // login
            	returnvalue = isPortletSessionListener() ||
    	    		              isMethodDesired(portletDefinition, PortletFilter.Method.LOGIN);
                break;
            case 118: // begin page
                returnvalue = isPortletPageListener() ||
			                      isMethodDesired(portletDefinition, PortletFilter.Method.BEGINPAGE);
                break;
            case 122: // end page
                returnvalue = isPortletPageListener() ||
			                      isMethodDesired(portletDefinition, PortletFilter.Method.ENDPAGE);
                break;
            // This code, like 206, 208, 220, 230 and 231, relies on the listener check alone; the
            // filter chain cannot turn it on.
            case 125:
            	returnvalue = isPortletSessionListener();
                break;
            case 200: // action event
                returnvalue = isActionListener() ||
                	            isMethodDesired(portletDefinition, PortletFilter.Method.ACTIONEVENT);
                break;
            case 202: // message event
                returnvalue = isMessageListener() ||
    	   						isMethodDesired(portletDefinition, PortletFilter.Method.MESSAGEEVENT);
                break;
            case 204: // window event
                returnvalue = isWindowListener() ||
   							  isMethodDesired(portletDefinition, PortletFilter.Method.WINDOWEVENT);
                break;
            case 206:
            	returnvalue = isPortletSettingsAttributesListener();
                break;
            case 208:
            	returnvalue = isPortletApplicationSettingsAttributesListener();
                break;
            case 220:
                returnvalue = isMenuProvider();
                break;
            case 230:
            	returnvalue = isEventPhaseListener();
                break;
            // This code shares the event-phase check with 230, so both codes always give the same
            // answer.
            case 231:
            	returnvalue = isEventPhaseListener();
                break;
            default:
                break;
            }
        if ( isLogging )
            logger.exit( 112, "isListenerImplemented", returnvalue );
        return returnvalue;
    }

    /**
     *  @return true if a page listener is implemented. 
     */
    private boolean isPortletPageListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isPortletPageListener" );

        boolean ret = true;
        // Every listener helper follows this pattern. It returns true without any lookup when
        // checkListeners is off; otherwise it returns ListenerConverter's answer for the listener
        // set of the servlet currently registered under the stored id.
        if (checkListeners)
            ret = ListenerConverter.isPortletPageListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isPortletPageListener", ret );
        return ret;
    }

    /**
     *  @return true if a session listener is implemented. 
     */
    private boolean isPortletSessionListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isPortletSessionListener" );

        boolean ret = true;
        // The session check serves both the login code and code 125; only the login code also
        // falls back to filters.
        if (checkListeners)
            ret = ListenerConverter.isPortletSessionListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isPortletSessionListener", ret );
        return ret;
    }

    /**
     *  @return true if a title listener is implemented. 
     */
    private boolean isPortletTitleListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isPortletTitleListener" );

        boolean ret = true;
        if (checkListeners)
            ret = ListenerConverter.isPortletTitleListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isPortletTitleListener", ret );
        return ret;
    }

    /**
     *  @return true if an action listener is implemented. 
     */
    private boolean isActionListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isActionListener" );

        boolean ret = true;
        if (checkListeners)
            ret = ListenerConverter.isActionListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isActionListener", ret );
        return ret;
    }

    /**
     *  @return true if a message listener is implemented. 
     */
    private boolean isMessageListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isMessageListener" );

        boolean ret = true;
        if (checkListeners)
            ret = ListenerConverter.isMessageListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isMessageListener", ret );
        return ret;
    }

    /**
     *  @return true if a menu provider is implemented. 
     */
    private boolean isMenuProvider()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isMenuProvider" );

        boolean ret = true;
        // Backs code 220, which has no filter fallback.
        if (checkListeners)
            ret = ListenerConverter.isMenuProvider (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isMenuProvider", ret );
        return ret;
    }

    /**
     *  @return true if a window listener is implemented. 
     */
    private boolean isWindowListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isWindowListener" );

        boolean ret = true;
        if (checkListeners)
            ret = ListenerConverter.isWindowListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isWindowListener", ret );
        return ret;
    }

    /**
     *  @return true if a PortletApplicationSettingsAttributes listener is implemented. 
     */
    private boolean isPortletApplicationSettingsAttributesListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isPortletApplicationSettingsAttributesListener" );

        boolean ret = true;
        // Backs code 208 only.
        if (checkListeners)
            ret = ListenerConverter.isPortletApplicationSettingsAttributesListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isPortletApplicationSettingsAttributesListener", ret );
        return ret;
    }

    /**
     *  @return true if a PortletSettingsAttributes listener is implemented. 
     */
    private boolean isPortletSettingsAttributesListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isPortletSettingsAttributesListener" );

        boolean ret = true;
        // Backs code 206 only.
        if (checkListeners)
            ret = ListenerConverter.isPortletSettingsAttributesListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isPortletSettingsAttributesListener", ret );
        return ret;
    }

    /**
     *  @return true if an eventPhase listener is implemented. 
     */
    private boolean isEventPhaseListener()
    {
        if ( logger.isLogging( 112 ) )
            logger.entry( 112, "isEventPhaseListener" );

        boolean ret = true;
        // Backs both 230 and 231.
        if (checkListeners)
            ret = ListenerConverter.isEventPhaseListener (getServletDefinition().getListeners());
        else
            ret = true;
        if ( logger.isLogging( 112 ) )
            logger.exit( 112, "isEventPhaseListener", ret );
        return ret;
    }
    

    /**
     * isMethodDesired
     * 
     * Determines if the Portlet Filters want this
     * particular method called on the portlet
     * 
     * @return true if all filters of the portlet's filter chain want the method called
     */
    private boolean isMethodDesired(PortletDefinition portletDefinition, PortletFilter.Method method)
    {
    	boolean isLogging = logger.isLogging( 112 );
    	if ( isLogging )
    	    logger.entry( 112, "isMethodDesired",
    	        new Object[] { portletDefinition, method });
    	
    	// With filtering disabled the chain is ignored and the method counts as not desired, which
    	// leaves the listener check as the only way to get true.
    	if(isPortletFilteringEnabled)
    	{
    		ParameterSet parameterSet = (ParameterSet) portletDefinition.getInitParameterSet();
    		// The chain comes from the init parameter named FilterChain; a definition without that
    		// parameter is treated the same as filtering switched off.
    		Parameter filterChain = parameterSet.findByParameterName("FilterChain");
    		if(filterChain != null)
    		{
    	    	// Fully qualified because the simple name PortletFilter already refers to the
    	    	// imported class that defines Method; the parameter's value is passed on
    	    	// unchanged.
    	    	boolean ret = com.ibm.wps.pe.pc.legacy.services.PortletFilter.isMethodDesiredByAll(filterChain.getValue(), method);
    	    	if(isLogging)
    	    		logger.exit( 112, "isMethodDesired", ret );
    	    	return ret;
    		}
    	}
    	
    	if(isLogging)
    		logger.exit( 112, "isMethodDesired", false );
    	return false;
    }

    private ServletDefinition getServletDefinition()
    {
        // The registry lookup happens on every call, so each listener check sees whatever
        // definition the registry holds for the id at that moment.
        return ServletRegistry.getInstance().getServletDefinition(servletOID);
    }

    private PortletConfig portletConfig;
    private ObjectID servletOID;
    /**
     * Fixed at construction; when false, every listener helper returns true without touching the
     * registry.
     */
    private boolean checkListeners;
    /**
     * Fixed at construction; when false, isMethodDesired always returns false.
     */
    private boolean isPortletFilteringEnabled;

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "+
      "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government "+
      "Users Restricted Rights - Use, duplication or disclosure restricted by "+
      "GSA ADP Schedule Contract with Acme Software.";
}
