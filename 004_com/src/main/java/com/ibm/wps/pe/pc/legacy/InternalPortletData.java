/*
 * Builds and holds the per-portlet objects that the legacy container needs, and decides whether a
 * portlet should be sent a given notification code. The constructor gets one PortletContext for
 * each web application and shares it through a servlet context attribute keyed by the
 * application's guid. It then derives this portlet's PortletConfig from that shared context and
 * creates an interceptor. isListenerImplemented maps a code to one or two checks. The first check
 * looks at the listeners declared in the servlet definition, through ListenerConverter. The
 * optional second check reads the portlet's FilterChain init parameter. The two flags passed to
 * the constructor decide whether either check is actually done.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.util.ListenerConverter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.spi.SPIPortletInterceptor;

/**
 * One instance is tied to one portlet definition, and its config and interceptor are fixed once
 * the constructor returns.
 */
public class InternalPortletData
{
	//////////////////////////////////////////////////////////////////////////////////
	//
	// Constants
	//
	//////////////////////////////////////////////////////////////////////////////////

	/**
	 * Copyright String.
	 *
	 */  
	private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
		"(C) Copyright Examplesoft 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"Examplesoft";

	/**
	 * Class initialization
	 */
	private static final Logger logger = LogManager.getLogManager().
	   getLogger(InternalPortletData.class);

	
	//////////////////////////////////////////////////////////////////////////////////
	//
	// Instance variables
	//
	//////////////////////////////////////////////////////////////////////////////////

	private PortletDefinition portletDefinition;
	/**
	 * Set only in the constructor, from the shared context, and handed out unchanged by
	 * getPortletConfig.
	 */
	private PortletConfig portletConfig;
	/**
	 * Each instance creates its own interceptor, so two portlets never share one, even within the
	 * same web application.
	 */
	private SPIPortletInterceptorImpl interceptor;
	
	/**
	 * When false, every listener helper returns true without reading the servlet definition's
	 * listeners.
	 */
	private boolean checkListeners;
	/**
	 * Gates isMethodDesired: when false it returns false without reading any init parameters.
	 */
	private boolean isPortletFilteringEnabled;

	
	//////////////////////////////////////////////////////////////////////////////////
	//
	// Constructor
	//
	//////////////////////////////////////////////////////////////////////////////////

	protected InternalPortletData(PortletDefinition portletDefinition,
								ServletConfig servletConfig,
								boolean checkListeners,
								boolean isPortletFilteringEnabled)
	{
		// Read once, so the entry and exit trace calls of the constructor are made as a matched
		// pair.
		boolean tracing = logger.isLogging(112);
		if (tracing)
		{
			logger.entry(112,
						 "InternalPortletData",
						 new Object[] {portletDefinition, servletConfig, new Boolean(checkListeners), new Boolean(isPortletFilteringEnabled)});
		}
		
		this.checkListeners = checkListeners;
		this.portletDefinition = portletDefinition;
		this.isPortletFilteringEnabled = isPortletFilteringEnabled;
		
		// The casts require the definition's application and web application objects to be these
		// concrete types, or a ClassCastException is thrown before any state is shared.
		PortletApplicationDefinition applicationDefinition = (PortletApplicationDefinition) portletDefinition.getPortletApplicationDefinition();
		WebApplicationDefinition webAppDefinition = (WebApplicationDefinition) applicationDefinition.getWebApplicationDefinition();
		String classPath = "";
		// The guid is the attribute name under which all portlets of the same web application find
		// one shared PortletContext.
		String guid = webAppDefinition.getGuid();
						
		if (logger.isLogging(111))
		{
			logger.text(111, "InternalPortletData", "portletDefName   = " + portletDefinition.getName());
			logger.text(111, "InternalPortletData", "portletAppDef    = " + portletDefinition.getPortletApplicationDefinition());
			logger.text(111, "InternalPortletData", "portletDefGuid   = " + guid);

			logger.text(111, "InternalPortletData", "servletName      = " + servletConfig.getServletName());
			logger.text(111, "InternalPortletData", "servletConfig    = " + servletConfig.toString());
			logger.text(111, "InternalPortletData", "servletContext   = " + servletConfig.getServletContext().toString());
		}		

		PortletContext portletContext  = null;
		
		// the portlet context is shared per web application, keyed by its guid
		portletContext = (PortletContext) servletConfig.getServletContext().getAttribute(guid);
		
		// Only the first portlet built for a web application creates the context; later ones find
		// it under the guid and reuse it.
		if( portletContext == null)
		{
			portletContext =
				PortletObjectAccess.getPortletContext( applicationDefinition );

			if (tracing)
			{
				logger.text(112,
							"InternalPortletData",
							"saving new portletContext({0}, {1}) = {2}", new Object[]{portletDefinition.getName(), guid, portletContext});
			}							

			// Storing the context lets later instances for the same guid take the else branch
			// instead of creating a second context.
			servletConfig.getServletContext().setAttribute( guid, portletContext );
		}
		else
		{
			if (tracing)
			{
				logger.text(112,
							"InternalPortletData",
							"using available portletContext({0}, {1}) = {2}", new Object[]{portletDefinition.getName(), guid, portletContext});
			}							
		}
		

		// Must run after the shared context is settled, because the config is derived from that
		// context together with this portlet's definition.
		portletConfig = PortletObjectAccess.getPortletConfig( portletContext,
															 portletDefinition );

		interceptor = new SPIPortletInterceptorImpl();
						
		if (tracing)
		{
			logger.exit(112, "InternalPortletData");
		}					
	}
	

	/**
	 * The dispatcher is looked up again on every call from the servlet definition and the given
	 * context, not cached.
	 */
	public RequestDispatcher getRequestDispatcher( ServletContext servletContext )
	{
		if( logger.isLogging( 112 ) )
		{
			logger.entry( 112, "getRequestDispatcher" );			
			logger.exit( 112, "getRequestDispatcher" );
		}
		
		return( portletDefinition.getServletDefinition().
				getRequestDispatcher(servletContext) );
	}
	

	public PortletConfig getPortletConfig()
	{
		if( logger.isLogging( 112 ) )
		{
			logger.entry( 112, "getPortletConfig" );
			logger.exit( 112, "getPortletConfig", portletConfig );
		}
		
		return portletConfig;
	}

	public SPIPortletInterceptor getInterceptor()
	{
		if( logger.isLogging( 112 ) )
		{
			logger.entry( 112, "getInterceptor" );
			logger.exit( 112, "getInterceptor", interceptor );
		}
		
		return interceptor;
	}
	
	/**
	 * The argument is used only for the filter-chain lookup in isMethodDesired, while the listener
	 * helpers read the field captured by the constructor.
	 */
	public boolean isListenerImplemented(PortletDefinition portletDefinition, int listener)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
		{
			logger.entry(112, "isListenerImplemented", new Object[] {portletDefinition, new Integer(listener)});
		}
		
		
		boolean returnvalue = true;
		
		// the cases are the container's notification codes; unknown codes count as implemented
	    switch (listener)
	    {
		  // Because of short-circuiting, the filter chain is consulted only when the listener
		  // check fails; with checkListeners false the session check gives true and
		  // isMethodDesired is never called.
		  case 115 :
              returnvalue = isPortletSessionListener() || isMethodDesired(portletDefinition, PortletFilter.Method.LOGIN);
		    break;
		  // This code, like the menu, settings and event-phase codes below, has no filter fallback
		  // and depends on the listener check alone.
		  case 125 :
		      returnvalue = isPortletSessionListener();
		    break;
		  case 100 :
              returnvalue = isPortletTitleListener() || isMethodDesired(portletDefinition, PortletFilter.Method.DOTITLE);
		    break;
		  case 200 :
              returnvalue = (isActionListener() || isMethodDesired(portletDefinition, PortletFilter.Method.ACTIONEVENT));
		    break;
		  case 202 :
              returnvalue = (isMessageListener() || isMethodDesired(portletDefinition, PortletFilter.Method.MESSAGEEVENT));
		    break;
		  case 220 :
              returnvalue = isMenuProvider();
		    break;
		  case 204 :
              returnvalue = isWindowListener() || isMethodDesired(portletDefinition, PortletFilter.Method.WINDOWEVENT);
		    break;
		  // Codes 118 and 122 share the page-listener check but fall back to different filter
		  // methods, BEGINPAGE and ENDPAGE.
		  case 118 :
              returnvalue = isPortletPageListener() || isMethodDesired(portletDefinition, PortletFilter.Method.BEGINPAGE);
		    break;
		  case 122 :
              returnvalue = (isPortletPageListener() || isMethodDesired(portletDefinition, PortletFilter.Method.ENDPAGE));
		    break;
		  case 206 : 
		      returnvalue = isPortletSettingsAttributesListener();
		    break;
		  case 208 : 
		      returnvalue = isPortletApplicationSettingsAttributesListener();
		    break;
		  // Codes 230 and 231 give the same answer, since both depend only on the event-phase
		  // listener check.
		  case 230 : 
		      returnvalue = isEventPhaseListener();
		     break;
		  case 231 :
		      returnvalue = isEventPhaseListener();
		    break;   
  	      
		  // Any code not listed is treated as implemented, so the notification is not suppressed.
		  default : returnvalue = true ;
	    }
		    
		
		if (tracing)
		{
			logger.exit(112, "isListenerImplemented", returnvalue);
		}
		
		return returnvalue;		
	}	
	
	
	/**
	 * Each listener helper below follows the same pattern. When checkListeners is false it returns
	 * true. Otherwise it asks ListenerConverter about the servlet definition's declared listeners,
	 * which requires getServletDefinition to return a ServletDefinition.
	 */
	private boolean isPortletPageListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isPortletPageListener");
		}
		
		
		boolean ret = true;

		if (checkListeners)
		{
				// Only this branch depends on the declared listeners; with checkListeners false,
				// both the start value and the else branch give true.
				ret = ListenerConverter.isPortletPageListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}

		if (logger.isLogging(112))
		{
			logger.exit(112, "isPortletPageListener", ret);
		}
		
		return ret;		
	}

	private boolean isPortletSessionListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isPortletSessionListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isPortletSessionListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isPortletSessionListener", ret);
		}
		
		return ret;		
	}	

	private boolean isPortletTitleListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isPortletTitleListener");
		}
		
		boolean ret = true;
		
		if (checkListeners)
		{
			ret = ListenerConverter.isPortletTitleListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{		    
			ret = true;
		}

		if (logger.isLogging(112))
		{
			logger.exit(112, "isPortletTitleListener", ret);
		}
		
		return ret;		
	}

	private boolean isActionListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isActionListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isActionListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isActionListener", ret);
		}
		
		return ret;		
	}
	
	private boolean isMessageListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isMessageListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isMessageListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isMessageListener", ret);
		}
		
		return ret;		
	}
	
	private boolean isMenuProvider()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isMenuProvider");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isMenuProvider(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isMenuProvider", ret);
		}
		
		return ret;		
	}
		
	private boolean isWindowListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isWindowListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isWindowListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isWindowListener", ret);
		}
		
		return ret;		
	}

	private boolean isPortletApplicationSettingsAttributesListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isPortletApplicationSettingsAttributesListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isPortletApplicationSettingsAttributesListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isPortletApplicationSettingsAttributesListener", ret);
		}
		
		return ret;		
	}

	private boolean isPortletSettingsAttributesListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isPortletSettingsAttributesListener");
		}
		
		boolean ret = true;

		if (checkListeners)
		{
			ret = ListenerConverter.isPortletSettingsAttributesListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isPortletSettingsAttributesListener", ret);
		}
		
		return ret;		
	}
	
	private boolean isEventPhaseListener()
	{
		if (logger.isLogging(112))
		{
			logger.entry(112, "isEventPhaseListener");
		}	
		
		boolean ret = true;

		if (checkListeners)
		{		    		    
			ret = ListenerConverter.isEventPhaseListener(((ServletDefinition)portletDefinition.getServletDefinition()).getListeners());
		}
		else
		{
			ret = true;
		}
		
		if (logger.isLogging(112))
		{
			logger.exit(112, "isEventPhaseListener", ret);
		}
		
		return ret;		
	}

	
	/**
	 * Returns true only when filtering is enabled, a FilterChain init parameter exists and every
	 * filter in that chain wants the given method. In all other cases it returns false.
	 */
	private boolean isMethodDesired(PortletDefinition portletDefinition, PortletFilter.Method method)
	{
		boolean tracing = logger.isLogging(112);
		if (tracing)
		{
			logger.entry(112, "isMethodDesired", new Object[]{portletDefinition, method});
		}

		if (isPortletFilteringEnabled)
		{
			// The init parameter set must be a ParameterSet for this cast to succeed.
			ParameterSet pSet = (ParameterSet)portletDefinition.getInitParameterSet();
			Parameter pFilterChain = pSet.findByParameterName("FilterChain");
			// A portlet with no FilterChain parameter falls through to the false result below, the
			// same as when filtering is disabled.
			if (pFilterChain != null)
			{
				// Written with the fully qualified name because the simple name PortletFilter
				// already refers to the imported cmpf class, whose Method type is passed here.
				boolean ret = com.ibm.wps.pe.pc.legacy.services.PortletFilter.isMethodDesiredByAll(pFilterChain.getValue(), method);
				if (tracing)
				{
					logger.exit(112, "isMethodDesired", ret);
				}
				return ret;
			}
		}
		
		if (tracing)
		{
			logger.exit(112, "isMethodDesired", false);
		}
		return false;
	}
}
