package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cmpf.impl.PortletFilterManager;
import com.ibm.wps.pe.pc.legacy.cmpf.internal.PortletObjectModelFilter;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.legacy.event.EventBroker;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.event.EventQueueManager;
import com.ibm.wps.pe.pc.legacy.event.WindowEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.pe.pc.legacy.impl.PortletSettingsImpl;
import com.ibm.wps.pe.pc.legacy.impl.TransferPortletException;
import com.ibm.wps.pe.pc.legacy.invoker.InvocationContext;
import com.ibm.wps.pe.pc.legacy.invoker.LegacyPortletInvoker;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;
import com.ibm.wps.pe.pc.legacy.services.PortletFilter;
import com.ibm.wps.pe.pc.legacy.servlet.ServletResponseAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletContainerUtils;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.portletservice.portletmenu.impl.PortletResponseMenu;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.servlet.response.StoredResponseProxy;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.PortletContainer;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.services.PortletContainerEnvironment;
import org.apache.pluto.util.StringUtils;

/**
 * <code>PortletContainer</code> implementation for the legacy portal.
 *
 */
public class PortletContainerImpl implements PortletContainer, LegacyPortletContainer, PortletObjectModelFilter
{

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Software.";

    /**
     * The class object is looked up once and cached in portletContainerImplClass before the logger
     * is created.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletContainerImpl.portletContainerImplClass == null ? (PortletContainerImpl.portletContainerImplClass =
            classForName("com.ibm.wps.pe.pc.legacy.PortletContainerImpl")) : PortletContainerImpl.portletContainerImplClass);

    private String containerName;

    /**
     * Servlet config passed to <code>init</code>.
     */
    private ServletConfig servletConfig;

    private boolean initialized = false;

    /**
     * The stored response (which isn't committed but contains
     * all the data to write to the real response) is place in the request
     * attribute REMEMBERED_STOREDRESPONSE. (...=="com.ibm.wps...").
     */
    public static final String REMEMBERED_STOREDRESPONSE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.StoredResponse";

    /**
     * The portlet action reference is place in the request
     * attribute ACTION_REFERENCE. (...=="com.ibm.wps...").
     */
    public static final String ACTION_REFERENCE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference";

    /**
     * The portal login event is placed in the session
     * attribute EVENT_REFERENCE. (...=="com.ibm.wps...").
     */
    public static final String EVENT_REFERENCE = "com.ibm.wps.pe.pc.legacy.PortletContainerImpl.Event";

    /**
     * Namespace of this container.
     */
    private static final String THIS_NAMESPACE = "com.ibm.wps.pe.pc.legacy";

    /**
     * This parameter indicates whether the container has to check in 
     * advance for registered but not implemented listeners.
     */
    public static final String CHECK_LISTENERS = "legacy.checkListeners";

    /**
     * Container property for enabling or disabling portlet to portlet filtering.
     */
    public static final String PORTLET_FILTER_ENABLE = "legacy.portlet.enable.filtering";

    /**
     * Stores the settings for checkListeners for this PortletDriver instance.
     */
    private boolean checkListeners = true;

    /**
     * Flag if container is enable for filtering.
     */
    private boolean isPortletFilteringEnabled = false;

    /**
     * The portlet data list, mapping from the portlet definition id
     * to its <code>InternalPortletData</code>.
     */
    private Hashtable portletDataList = new Hashtable();

    /**
     * Initializes the container with its unique name, the servlet config,
     * the container environment and the container properties.
     */
    public void init(String uniqueContainerName, ServletConfig servletConfig, PortletContainerEnvironment environment,
        Properties containerProperties) throws PortletContainerException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "init", new Object[]
                   {
                       servletConfig, environment, containerProperties });
        }
        this.servletConfig = servletConfig;
        containerName = uniqueContainerName;
        // this call includes adding the container name (key)
        // to the PortletContainerServices in order to be able 
        // to retrieve the reference at any time.
        PortletContainerServices.createReference(uniqueContainerName, environment);

        // get the check listener flag from container properties
        String checkListenersString = (String)containerProperties.get(CHECK_LISTENERS);
        // checkListeners defaults to true when the property is absent.
        if (checkListenersString != null)
        {
            checkListeners = StringUtils.booleanOf(checkListenersString);
        }
        else
        {
            checkListeners = true;
        }

        // get the portlet filtering enable flag from container properties
        String isPortletFilteringEnabledString = (String)containerProperties.get(PORTLET_FILTER_ENABLE);
        // If the property is absent, filtering is enabled. This overrides the field's initial
        // false.
        if (isPortletFilteringEnabledString != null)
        {
            isPortletFilteringEnabled = StringUtils.booleanOf(isPortletFilteringEnabledString);
        }
        else
        {
            isPortletFilteringEnabled = true;
        }

        PortletFilterManager filtering = PortletFilterManager.getInstance();
        // The filter manager receives the same flag that is later given to each
        // InternalPortletData.
        filtering.setEnabled(isPortletFilteringEnabled);

        // create the map only if the thread attributes manager does not hold one yet,
        // so previously stored portlet request/response pairs are kept.
        HashMap menuRequestMap = (HashMap)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");
        if (logger.isLogging(112))
        {
            logger.text(112,
                "init(ServletConfig,PortletContainerEnvironment,Properties)",
                "menuRequestMap={0}", new Object[]
                   {
                      menuRequestMap});
        }

        // callPortletMethod also creates these maps when missing, so this is not the only place
        // they come from.
        if (menuRequestMap == null)
        {
            menuRequestMap = new HashMap();
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP", menuRequestMap);
        }

        // create the map only if the thread attributes manager does not hold one yet,
        // so previously stored portlet request/response pairs are kept.
        HashMap menuResponseMap = (HashMap)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");
        if (logger.isLogging(112))
        {
            logger.text(112,
                "init(ServletConfig,PortletContainerEnvironment,Properties)",
                "menuResponseMap={0}", new Object[]
                   {
                      menuResponseMap});
        }

        if (menuResponseMap == null)
        {
            menuResponseMap = new HashMap();
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP", menuResponseMap);
        }

        // Set only after every step above succeeds. If init throws, isInitialized keeps returning
        // false.
        initialized = true;

        if (logger.isLogging(112))
        {
            logger.exit(112, "init");
        }
    }

    /**
	 *@see org.apache.pluto.PortletContainer#shutdown()
	 */
	public void shutdown() throws PortletContainerException
	{
		if (logger.isLogging(112))
        {
            logger.entry(112, "shutdown");
        }
		
		// call destroy in order to remove the container
		// reference from the PortletContainerServices
		PortletContainerServices.destroyReference(containerName);
		
		if (logger.isLogging(112))
        {
            logger.exit(112, "shutdown");
        }
	}
    
	/**
	 * Implements the $initPage function.<p>
	 * This method performs the following:
	 * <ol><li>the beginning of the Event Phase is signalled to all portlets on the page</li>
	 * <li>the events from the events queue are actually processed
	 * <li>the end of the Event Phase is signalled to all portlets on the page</li>
	 * <li>a pending portal login is signalled to all portlets on the page</li>
	 * <li><code>beginPage</code> is called on all portlets and its output is
	 * collected in a <code>StoredResponse</code>.</li>
	 * </ol>
	 * Any exception thrown by a portlet method is logged and not treated any
	 * further in this method.<p>
	 */
	public void initPage(Collection allPortletsOnPage, Collection displayedPortletsOnPage, 
		HttpServletRequest servletRequest, HttpServletResponse servletResponse)
		throws PortletException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "initPage", new Object[] {allPortletsOnPage, servletRequest, servletResponse} );
		
		Pmi.enterContainer(servletRequest);
		// prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);
		try
		{
			/**
			 * Store portletsOnPage collection to be able 
			 * to cleanup after the page rendering.  
			 */
			PortletContainerUtils.setPortletsOnPage(servletRequest, allPortletsOnPage);
			
			/**
			 * Perform event processing first. 
			 */
			performEventPhase(allPortletsOnPage, servletRequest, servletResponse);
			
			/**
			 * Check for portal login event.
			 */
			HttpSession session = servletRequest.getSession(false);
			if (session != null )
			{
				String event = (String)session.getAttribute(EVENT_REFERENCE);
				if ( event != null && event.equalsIgnoreCase("Login") )
				{
					if ( logger.isLogging(112) )
						logger.text(112, "initPage", "recognized login event...calling login for all portlets...");
	
					// The marker is removed before any portlet is called, so the login event is
					// delivered once per session. It is not repeated even if some portlets fail.
					session.removeAttribute(EVENT_REFERENCE);
					Iterator iterator = allPortletsOnPage.iterator();
					while (iterator.hasNext())
					{
						PortletWindow window = (PortletWindow)iterator.next();
						try
						{
							callPortletMethod(115,
									          window, servletRequest, servletResponse);
						}
						catch(IOException ioex)
						{
							logger.message(100, "initPage", 
										   PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, ioex);
						}
						catch(PortletException pex)
						{
							logger.message(100, "initPage", 
										   PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, pex);
						}
						catch(PortletContainerException peex)
						{
							logger.message(100, "initPage", 
										   PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, peex);
						}	
					}
				}
			}
	
			/**
			 * Call the beginPage method on all portlets and queue any header configurations.
			 */
			if ( logger.isLogging(112) )
				logger.text(112, "initPage", "calling beginPage for all portlets...");
			
			// Headers and bodies are gathered in two separate page-wide proxies. Headers can then
			// be written before any body output, while the body is held back until beginPage.
			StoredResponseProxy headerStoredResponse = ServletResponseAccess.getStoredResponseProxy (servletRequest, servletResponse);
			StoredResponseProxy storedResponse = ServletResponseAccess.getStoredResponseProxy (servletRequest, servletResponse);
			Iterator iterator = allPortletsOnPage.iterator();
			while (iterator.hasNext())
			{
				PortletWindow window = (PortletWindow)iterator.next();

				StoredResponseProxy portletHeaderStoredResponse = 
					ServletResponseAccess.getStoredResponseProxy (servletRequest, servletResponse);

                // While beginPage runs for this portlet, the request attribute points at the
                // portlet's own header proxy. After the loop it is switched to the collected body
                // response.
                servletRequest.setAttribute(REMEMBERED_STOREDRESPONSE, portletHeaderStoredResponse);

				StoredResponseProxy portletStoredResponse = 
					ServletResponseAccess.getStoredResponseProxy (servletRequest, servletResponse);

				try
				{
					callPortletMethod( 118,
								   	   window, servletRequest, portletStoredResponse );
                    // Step 1 transfers header
                    portletHeaderStoredResponse.transferResponseStep1(headerStoredResponse);
                    // Step 2 transfers body
                    portletStoredResponse.transferResponseStep2(storedResponse);
				}
				catch(IOException ioex)
				{
					logger.message(100, "initPage", 
							   	   PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] {window}, ioex);
				}
				catch(PortletException pex)
				{
					logger.message(100, "initPage", 
							   	   PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] {window}, pex);
				}
				catch(PortletContainerException peex)
				{
					logger.message(100, "initPage", 
							   	   PortletContainerMessages.PORTLET_COULD_NOT_BEGIN_PAGE_1, new Object[] {window}, peex);
				}
			}
            // This must be the last value set on the request attribute. beginPage later reads it
            // from the same attribute and writes its body to the real response. If initPage is
            // skipped, beginPage finds nothing and only logs an internal error.
            servletRequest.setAttribute(REMEMBERED_STOREDRESPONSE, storedResponse);

			/**
			 * Write the collected headers to the response
			 * if it is not committed yet.
			 */
			if ( !servletResponse.isCommitted() )
			{
				try
				{
                    // Step 1 transfers header
				    headerStoredResponse.transferResponseStep1(servletResponse);
				}
				catch (IOException e)
				{
					logger.message(100, "initPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, e);
				}
				//any runtime exceptions thrown by portlets are caught and logged.
				catch (Throwable e)
				{
					logger.message(100, "initPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, e);
				}
			}
			else
			{
				logger.message(100, "initPage", PortletContainerMessages.UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0);
			}
		}
		finally
		{
			// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
			PortletContainerServices.release();
			Pmi.leaveContainer(servletRequest);
			if ( logger.isLogging(112) )
				logger.exit(112, "initPage");
		}
	}

	/**
	 * Implements the $includePortlet function.<p>
	 * Includes the content of the specified portlet. 
	 */
	public void renderPortlet(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest servletRequest,
		HttpServletResponse servletResponse) throws PortletException, IOException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "renderPortlet", new Object[] {portletWindow, servletRequest, servletResponse} );
		
		Pmi.enterContainer(servletRequest);
		// prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);
		try
		{
			// Operator 120 dispatches to invoker.render with a response built for non-beginPage
			// output.
			callPortletMethod( 120, (PortletWindow)portletWindow, servletRequest, servletResponse );		
		}
		finally
		{
			// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
			PortletContainerServices.release();
			Pmi.leaveContainer(servletRequest);

			if ( logger.isLogging(112) )
				logger.exit(112, "renderPortlet");
		}

	}

	/**
	 * Implements the $userLogin function.<p>
	 * Stores the login event in the session under the event key in order to
	 * be retrieved in <code>initPage</code>.
	 */
	public void performUserLogin(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
		throws PortletException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "performUserLogin", servletRequest, servletResponse);

		// prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);

		try
		{
			// Mark the portal user login in the session.
			HttpSession session = servletRequest.getSession();
			// getSession() with no argument creates a session if none exists. This makes sure the
			// marker is there for the next initPage, which only reads it from an existing session.
			session.setAttribute(EVENT_REFERENCE, "Login");
        }
        finally
        {
        	// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
        	PortletContainerServices.release();
			if ( logger.isLogging(112) )
				logger.exit(112, "performUserLogin");
        }
    }

	/**
	 * Implements the $actionURL.<p> 
	 * Adds the portlet action request to the event queue manager. The event will 
	 * be processed within <code>initPage</code>.
	 */
    public void processPortletAction(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest servletRequest,
        HttpServletResponse servletResponse) throws PortletException, PortletContainerException
    {
        if ( logger.isLogging(112) )
            logger.entry(112, "processPortletAction", new Object[] {portletWindow, servletRequest, servletResponse} );

		// prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);

		try
		{
			// Set by perform for PORTLET_ACTION. It is null when this method is called directly
			// without setting the attribute first.
			String actionReference = (String)servletRequest.getAttribute(ACTION_REFERENCE);
            // Get the PortletRequest and get the action event
			InternalPortletData data = getInternalPortletData((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition());

            boolean portalSessionExists = (servletRequest.getSession(false) != null);
			// true marks the request as event based. The action is only queued here and is
			// processed during the next initPage event phase.
			PortletRequest portletRequest = PortletObjectAccess.getPortletRequest((PortletWindow)portletWindow, servletRequest, servletResponse, data.getPortletConfig(), true, servletResponse.isCommitted(), portalSessionExists);
            
            ActionEventImpl actionEvent = (ActionEventImpl)EventObjectAccess.getActionEvent(actionReference, (PortletWindow)portletWindow, portletRequest);
			EventQueueManager.addEvent(servletRequest, actionEvent);
		}
        finally
		{
			// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
			PortletContainerServices.release();
			if ( logger.isLogging(112) )
				logger.exit(112, "processPortletAction");
		}
    }

	/**
	 * Not supported by this container.
	 */
	public void portletLoad(org.apache.pluto.om.window.PortletWindow portletWindow, HttpServletRequest servletRequest,
		HttpServletResponse servletResponse) throws PortletException, PortletContainerException
	{
		// Any call fails with an unchecked exception rather than a PortletException.
		throw new UnsupportedOperationException("portletLoad is not supported");
	}

	/**
	 * Returns whether <code>init</code> has been called.
	 */
	public boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * Implements the $beginPage function.<p> 
	 * Writes the output stored during <code>initPage</code> to the actual servlet response.
	 */
	public void beginPage(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, PortletContainerException
	{
        if ( logger.isLogging(112) )
			logger.entry(112 , "beginPage", request, response);

        // prePageRender here is paired with postPageRender in endPage's finally block. A page that
        // never reaches endPage leaves the measurement open.
        Pmi.prePageRender();
        Pmi.enterContainer(request);
        PortletContainerServices.prepare(containerName);

        try
        {
            // Get the stored response from the HttpServletRequest
            StoredResponseProxy storedResponse = (StoredResponseProxy) request.getAttribute(REMEMBERED_STOREDRESPONSE);

            // The attribute is missing when initPage did not run for this request. That case is
            // logged, and no exception is thrown.
            if (storedResponse != null)
            {
                try
                {
                    storedResponse.transferResponseStep2(response);
                }
                catch (IOException e)
                {
                    logger.message(100, "beginPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, e);
                }
                catch (Throwable e)
                {
                    // runtime execeptions thrown by the portlet are logged.
                    logger.message(100, "beginPage", PortletContainerMessages.ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0, e);
                }
            }
            else
            {
                logger.message(100, "beginPage", PortletContainerMessages.INTERNAL_ERROR_INITPAGE_NOT_CALLED_0);
            }
        }
        finally
        {
        	// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
			PortletContainerServices.release();
			Pmi.leaveContainer(request);
            
			if ( logger.isLogging(112) )
				logger.exit(112, "beginPage");
        }
	}

	/**
	 * Implements the $endPage function.<p>
	 */
	public void endPage(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, PortletContainerException
	{
        if ( logger.isLogging(112) )
			logger.entry(112 ,"endPage", request, response);

		Pmi.enterContainer(request);
		PortletContainerServices.prepare(containerName);
		try
		{
			// This is the full collection passed to initPage, not only the displayed portlets.
			// endPage (operator 122) is sent to each of them, and failures are logged per portlet.
			Collection portlets = PortletContainerUtils.getPortletsOnPage(request);

			if ( portlets == null )
			{
				logger.message(100, "endPage", PortletContainerMessages.INTERNAL_ERROR_INITPAGE_NOT_CALLED_0);
			}
			else
			{
				Iterator iterator = portlets.iterator();
				while (iterator.hasNext())
				{
					PortletWindow window = (PortletWindow)iterator.next();
					try
					{
						callPortletMethod( 122,
										   window, request, response);
					}
					catch(IOException ioex)
					{
						logger.message(100, "endPage", 
									   PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1, new Object[] {window}, ioex);
					}
					catch(PortletException pex)
					{
						logger.message(100, "endPage", 
									   PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1, new Object[] {window}, pex);
					}
					catch(PortletContainerException peex)
					{
						logger.message(100, "endPage", 
									   PortletContainerMessages.PORTLET_COULD_NOT_END_PAGE_1, new Object[] {window}, peex);
					}
				}					
			}
		}
		finally
		{
			// The timestamp is taken in finally, so postPageRender runs even when a portlet call
			// throws.
			long toPerfChkTime = System.currentTimeMillis();
            Pmi.postPageRender(toPerfChkTime);
			// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
			PortletContainerServices.release();
			Pmi.leaveContainer(request);
			if ( logger.isLogging(112) )
				logger.exit(112, "endPage");
		}
	}

	/**
	 * Provides the static portlet title or dynamically retrieves the 
	 * portlet title by calling doTitle.
	 */
	public void includePortletTitle(PortletWindow portletWindow, HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) throws PortletException, PortletContainerException

	{
		if ( logger.isLogging(112) )
			logger.entry(112, "includePortletTitle", new Object[] {portletWindow, servletRequest, servletResponse});

		Pmi.enterContainer(servletRequest);
        // prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);
		try
		{
			InternalPortletData data = getInternalPortletData((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition());
            boolean portalSessionExists = (servletRequest.getSession(false) != null);
			PortletConfig portletConfig = data.getPortletConfig();

			// Portlets that implement listener 100 render their own title through doTitle. All
			// others get the title from their deployment descriptor for the request locale.
			if ( data.isListenerImplemented((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition(), 100) )
			{
				PortletRequest portletRequest = PortletObjectAccess.getPortletRequest((PortletWindow)portletWindow, servletRequest, servletResponse, portletConfig , false, servletResponse.isCommitted(), portalSessionExists);
				PortletResponse portletResponse = PortletObjectAccess.getPortletResponse( portletWindow, portletRequest, servletResponse, false );
				try
				{
                    // Make the static title from the portlet settings available
                    // in the thread attributes manager.
                    String title = ((PortletSettingsImpl)portletRequest.getPortletSettings()).getStaticPortletTitle(portletRequest.getLocale(), portletRequest.getClient());

                    // The static title is published as a thread attribute before title() is
                    // invoked, so it is in place while the portlet's title call runs.
                    ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.STATICTITLE", title);
					// call doTitle() on portlet
                    PortletInvoker invoker = InvocationContext.getPortletInvoker((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition(), data);
                    invoker.title(portletRequest, portletResponse);
				}
				catch(TransferPortletException tpe)
				{
					// A TransferPortletException is unwrapped so the caller sees the root cause.
					// Other portlet failures are logged and rethrown.
					throw new PortletException(tpe.getRootCause());
				}
				catch(org.apache.jetspeed.portlet.PortletException jpe)
				{
					logger.message(100, "includePortletTitle", 
								   PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] {portletWindow}, jpe);
					throw new PortletException(jpe);
				}
				catch(IOException ioex)
				{
					logger.message(100, "includePortletTitle", 
								   PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] {portletWindow}, ioex);
					throw new PortletException(ioex);
				}
			}
			else // get title information from portlet ddxml
			{
				try
				{
					// Show portlet title in the portlet decoration.
					PrintWriter writer = servletResponse.getWriter();

					// read title information found in the portlet ddxml file.
					InformationProvider.getDynamicProvider(servletRequest);
					String title = ((LanguageSet)portletWindow.getPortletEntity().getPortletDefinition().getLanguageSet()).findByLocale(servletRequest.getLocale()).getTitle();

					// throw exception if portlet title is null;
					if ( title == null )
					{
						logger.message(100, "includePortletTitle", PortletContainerMessages.UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2,
							new Object[] {portletConfig.getName(), portletWindow});
						throw new PortletContainerException(PortletContainerMessages.UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2,
							new Object[] {portletConfig.getName(), portletWindow} );
					}
					writer.println(title);
				}
				catch(IOException ioex)
				{
					logger.message(100, "includePortletTitle", 
								   PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1, new Object[] {portletWindow}, ioex);
					throw new PortletContainerException(
									PortletContainerMessages.PORTLET_COULD_NOT_INCLUDE_TITLE_1,
									new Object[] {portletWindow}, ioex );
				}
			}
		}
        finally
        {
        	// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
        	PortletContainerServices.release();
			Pmi.leaveContainer(servletRequest);
            
			if ( logger.isLogging(112) )
				logger.exit(112, "includePortletTitle");
        }
	}

	/**
	 * Perfoms all of the portal events and actions on
	 * the <code>PortletContainerImp</code>.
	 */
	public void perform(LegacyPortletContainer.Event event, HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map eventState)
		throws PortletException, PortletContainerException
	{
        if ( logger.isLogging(112) )
			logger.entry(112, "perform", new Object[] { event, servletRequest, servletResponse });

		// servletRequest may be null for the settings events, which do not use it. The other
		// branches dereference it.
		if ( servletRequest != null )
		{
        	Pmi.enterContainer(servletRequest);
		}
        // prepare the pluto service for invocation
        // this must be invoked at the begining of each
        // interface method call.
		PortletContainerServices.prepare(containerName);
        
		try
		{
			boolean loggertrace = logger.isLogging(112);
			// Only the action and window-event branches use the window. It may be missing from
			// eventState for the other events.
			PortletWindow portletWindow = (PortletWindow)eventState.get("portletWindowInstance");

			if ( event.equals(LegacyPortletContainer.Event.USER_LOGGED_IN) )
			{
				if (loggertrace)
					logger.text(112, "perform", "received an event: User logged in.");
                performUserLogin(servletRequest, servletResponse);
			}
			else if ( event.equals(LegacyPortletContainer.Event.USER_LOGGED_OUT) )
			{
				if (loggertrace)
					logger.text(112, "perform", "received an event: User logged out.");
				// Logout invalidates the sessions of all web modules through the servlet context
				// from init. servletConfig must have been set, or this throws.
				PortletSessionManager.invalidateAllWebModuleSessions(servletRequest, servletResponse, servletConfig.getServletContext());
			}
			else if ( event.equals(LegacyPortletContainer.Event.PORTLET_ACTION) )
			{
				if (loggertrace)
					logger.text(112, "perform", "received an event: Portlet Action.");
                    
				String actionReference = (String)eventState.get("actionReference");
				servletRequest.setAttribute(ACTION_REFERENCE, actionReference);
				try
                {
                    processPortletAction(portletWindow, servletRequest, servletResponse);
                }
                finally
                {
					// Removed in finally so the reference cannot leak into later processing of the
					// same request, even when processPortletAction throws.
					servletRequest.removeAttribute(ACTION_REFERENCE);
				}
			}
			else if ( event.equals(LegacyPortletContainer.Event.WINDOW_EVENT) )
			{
				if (loggertrace)
					logger.text(112, "perform", "received an event: Window Event.");

				Integer eventId = (Integer)eventState.get("windowEventId");
				InternalPortletData data = getInternalPortletData((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition());

                boolean portalSessionExists = (servletRequest.getSession(false) != null);
				// Unlike processPortletAction, the committed flag is always passed as false here.
				// The event is only queued for the next event phase.
				PortletRequest portletRequest = PortletObjectAccess.getPortletRequest((PortletWindow)portletWindow, servletRequest, servletResponse, data.getPortletConfig(), true, false, portalSessionExists);
				WindowEventImpl windowEvent = (WindowEventImpl)EventObjectAccess.getWindowEvent((PortletWindow)portletWindow, portletRequest, eventId);
				EventQueueManager.addEvent(servletRequest, windowEvent);
			}
			else if ( event.equals(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT)
					|| event.equals(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT) )
			{
				PortletDefinition portletDefinition = (PortletDefinition)eventState.get("portletDefinition");
				Map settingsAdded = (Map)eventState.get("settingsAdded");
				Map settingsReplaced = (Map)eventState.get("settingsReplaced");
				Map settingsRemoved = (Map)eventState.get("settingsRemoved");
				// process PortletSettings events
				if ( event.equals(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT) )
				{
					if (loggertrace)
						logger.text(112, "perform", "received an event: PortletSettings Event.");
					// Settings changes are only prepared through EventBroker. No portlet method is
					// called from this branch.
					EventBroker.preparePortletSettingsAdded(portletDefinition, settingsAdded);
					EventBroker.preparePortletSettingsReplaced(portletDefinition, settingsReplaced);
					EventBroker.preparePortletSettingsRemoved(portletDefinition, settingsRemoved);
				}
				// process PortletApplicationSettings events
				else if ( event.equals(LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT) )
				{
					if (loggertrace)
						logger.text(112, "perform", "received an event: PortletApplicationSettings Event.");
					EventBroker.preparePortletApplicationSettingsAdded(portletDefinition, settingsAdded);
					EventBroker.preparePortletApplicationSettingsReplaced(portletDefinition, settingsReplaced);
					EventBroker.preparePortletApplicationSettingsRemoved(portletDefinition, settingsRemoved);
				}
			}
		}
        finally
        {
        	// Ensure that the pluto services are always released by using a 
        	// 'finally block' since release is not invoked if an exception 
        	// propoage up the stack to higher level calls.
        	PortletContainerServices.release();
			if ( servletRequest != null )
			{
        		Pmi.leaveContainer(servletRequest);
			}
            
			if ( logger.isLogging(112) )
				logger.exit(112, "perform");
        }
	}

	/**
	 * Returns the menu tree of the portlet, or null if the portlet
	 * does not provide one.
	 */
	public MenuTree getPortletMenuTree(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
		throws PortletException, PortletContainerException
	{
        if ( logger.isLogging(112) )
			logger.entry(112, "getPortletMenuTree", new Object[] {portletWindow, servletRequest, servletResponse});

		Pmi.enterContainer(servletRequest);
	    // prepare the pluto service for invocation
	    // this must be invoked at the begining of each
	    // interface method call.
		PortletContainerServices.prepare(containerName);
	            
		// Stays null when the portlet does not implement listener 220 or sets no tree. Callers
		// must handle a null result.
		MenuTree menuTree = null;
		try
		{
			PortletDefinition definition = (PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition();
			InternalPortletData data = getInternalPortletData(definition);
			PortletConfig portletConfig = data.getPortletConfig();

			if ( data.isListenerImplemented(definition, 220) )
			{
				try
				{
					callPortletMethod( 220,
							   		   portletWindow, servletRequest, servletResponse);
					// The portlet's menuTree call leaves the tree in the MENU_TREE thread
					// attribute. It is removed once read, so a later call cannot return a stale
					// tree.
					menuTree = (MenuTree)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_TREE");
					
					if (menuTree != null)
					{
						ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_TREE");						
					}
				}
				catch(PortletException pex)
				{
					logger.message(100, "getPortletMenuTree", 
								   PortletContainerMessages.PORTLET_COULD_NOT_GET_MENU_ENTRIES_2, new Object[] {portletConfig.getName(), portletWindow}, pex);
	
					// rethrow PortletException
					throw pex;
				}
				catch(IOException ioex)
				{
					logger.message(100, "getPortletMenuTree", 
								   PortletContainerMessages.PORTLET_COULD_NOT_GET_MENU_ENTRIES_2, new Object[] {portletConfig.getName(), portletWindow}, ioex);
	
					//convert it to a portlet exception
					throw new PortletException(ioex);
				}
			}
		}
	    finally
	    {
	    	// Ensure that the pluto services are always released by using a 
	    	// 'finally block' since release is not invoked if an exception 
	    	// propoage up the stack to higher level calls.
	    	PortletContainerServices.release();
			Pmi.leaveContainer(servletRequest);
			if ( logger.isLogging(112) )
				logger.exit(112, "getPortletMenuTree", new Object[] {menuTree});
	    }
		return menuTree;
	}
	
	/**
	 * Starts a new Portlet Menu Tree for the specified Portlet Window.  Must call after getPortletMenuTree(). 
	 * 
	 * @param portletWindow The Portlet Window.
	 */
	public void beginPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException 
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "beginPortletMenuTree", new Object[] {portletWindow});

		// Services prepared here are released in this method only when it fails, otherwise in
		// endPortletMenuTree. Every successful begin must be paired with an end on the same thread.
		PortletContainerServices.prepare(containerName);
		
		try 
		{
			if (portletWindow == null)
			{
				throw new java.lang.IllegalArgumentException ("PortletWindow is null.");
			}
					
			PortletWindow menuPortletWindow = (PortletWindow) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");
			if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuPortletWindow={0}.", new Object[]{menuPortletWindow});
            }
			// A window still set in MENU_PORTLET_WINDOW means the previous begin was not ended.
			// Only one menu tree may be open per thread at a time.
			if (menuPortletWindow != null)
			{
				throw new java.lang.IllegalStateException ("Did not call endPortletMenuTree before beginPortletMenuTree.");
			}

            ObjectID windowID = (ObjectID) portletWindow.getId();
            if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "windowID={0}.", new Object[]{windowID});
            }
            HashMap menuRequestMap = (HashMap) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");
            if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuRequestMap={0}.", new Object[]{menuRequestMap});
            }
            if (menuRequestMap == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree or init before beginPortletMenuTree.");            
            }
            
            // The entry exists only if getPortletMenuTree (operator 220) ran for this window id on
            // this thread. The maps from init alone are empty.
            PortletRequest menuRequest = (PortletRequest) menuRequestMap.get(windowID);
            if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuRequest={0}.", new Object[]{menuRequest});
            }
            if (menuRequest == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree for the PortletWindow id " + portletWindow + " before beginPortletMenuTree.");
            }
			ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST", menuRequest);

            HashMap menuResponseMap = (HashMap) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");
            if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuResponseMap={0}.", new Object[]{menuResponseMap});
            }
            if (menuResponseMap == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree or init before beginPortletMenuTree.");
            }
            
            PortletResponse menuResponse = (PortletResponse) menuResponseMap.get(windowID);
            if (logger.isLogging(112))
            {
                logger.text(112, "beginPortletMenuTree(PortletWindow)", "menuResponse={0}.", new Object[]{menuResponse});
            }
            if (menuResponse == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree for the PortletWindow id " + portletWindow + " before beginPortletMenuTree.");
            }
            
			ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE", menuResponse);
			ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW", portletWindow);
			if (logger.isLogging(112))
	        {
	            logger.text(112, "beginPortletMenuTree", "portletWindow={0}; menuRequest={1}; menuResponse={2}", new Object[] {portletWindow, menuRequest, menuResponse});
	        }
		}
		catch (RuntimeException e)
		{
			PortletContainerServices.release();
			throw e;
		}
		finally
		{
			if (logger.isLogging(112))
			{
				logger.exit(112, "beginPortletMenuTree");            
			}
		}
	}

	/**
	 * Clears all temporary PortletMenuTree data for the specified window.
	 * 
	 * @param portletWindow The Portlet Window
	 */
	public void endPortletMenuTree(PortletWindow portletWindow) throws PortletContainerException
	{
		if (logger.isLogging(112))
        {
            logger.entry(112, "endPortletMenuTree", new Object[] { portletWindow });
        }

        try
        {
			if (portletWindow == null)
			{
				throw new java.lang.IllegalArgumentException ("PortletWindow is null.");
			}

			PortletWindow menuPortletWindow = (PortletWindow) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");
			if (logger.isLogging(112))
            {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuPortletWindow={0}.", new Object[]{menuPortletWindow});
            }
			// The window must equal the one passed to beginPortletMenuTree. A mismatch or a
			// missing begin throws and leaves the current menu attributes in place.
			if (menuPortletWindow == null || !menuPortletWindow.equals(portletWindow))
			{
				throw new java.lang.IllegalStateException ("Did not call beginPortletMenuTree for PortletWindow id " + portletWindow + " before endPortletMenuTree.");
			}
			
            HashMap menuRequestMap = (HashMap) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");
            if (logger.isLogging(112))
            {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuRequestMap={0}.", new Object[]{menuRequestMap});
            }
            if (menuRequestMap == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree or init before endPortletMenuTree.");            
            }
			// Only the current request, response and window attributes are cleared. The per-window
			// entries in the request and response maps stay.
			ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST");

            HashMap menuResponseMap = (HashMap) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");
            if (logger.isLogging(112))
            {
                logger.text(112, "endPortletMenuTree(PortletWindow)", "menuResponseMap={0}.", new Object[]{menuResponseMap});
            }
            if (menuResponseMap == null)
            {
                throw new IllegalStateException("Did not call getPortletMenuTree or init before endPortletMenuTree.");
            }
			ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE");
			ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_PORTLET_WINDOW");
			if (logger.isLogging(112))
	        {
	            logger.text(112, "endPortletMenuTree", "PortletWindow: {0}", new Object[] {portletWindow});
	        }
        }
        finally
        {
        	// Releases the pluto services prepared in beginPortletMenuTree.
        	PortletContainerServices.release();
			if (logger.isLogging(112))
			{
				logger.exit(112, "endPortletMenuTree");
			}
        }   }

	/**
	 * If the <code>portletDefinition</code> has filtered the incoming markup, then this method should return true if 
	 * a filter on that portlet can transcode the <code>fromMarkup</code> into the <code>toMarkup</code>.  The list of 
	 * supported markups will be read from the portlet-app filter chain for the specified portlet.   
	 * Returns false if portlet filtering is disabled.
	 */
	public boolean supportsMarkup(PortletDefinition portletDefinition, String fromMarkup, String toMarkup)
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "supportsMarkup", new Object[] {portletDefinition, fromMarkup, toMarkup});

		PortletContainerServices.prepare(containerName);
		
		boolean returnValue = false;
		try
		{    		
			// With filtering disabled, or with no matching filter chain parameter, the result is
			// false.
			if ( isPortletFilteringEnabled )
			{
				ParameterSet parameterSet = (ParameterSet)portletDefinition.getInitParameterSet();
				// A generic FilterChain parameter takes precedence. Only without it is the
				// markup-specific name tried, e.g. fromMarkup "wml" looks up "wmlFilterChain".
				Parameter parameter = parameterSet.findByParameterName("FilterChain");
				if ( parameter == null )
					parameter = parameterSet.findByParameterName(fromMarkup + "FilterChain");
				if ( parameter != null )
				{
					String filterList = parameter.getValue();
					if ( PortletFilter.supportsMarkupTranscodingFromTo(filterList, fromMarkup, toMarkup) )
					{
						returnValue = true;					
					}
				}
			}
		}
		finally
		{
			PortletContainerServices.release();
			if ( logger.isLogging(112) )
				logger.exit(112, "supportsMarkup", new Boolean(returnValue));
		}
		return returnValue;
	}

	/**
	 * This method checks to see if the portlet implements the passed listener and is active,
	 * and then calls the listener according to the operator.
	 *
	 * @param operator int constant that identifies the listener to be called.
	 */
	void callPortletMethod(int operator, PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
		throws PortletException, IOException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112,
					"callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)",
					new Object[] {new Integer(operator), portletWindow, servletRequest, servletResponse});        	

		/*
		 * A PortletEntity is required to access the portlet.
		 */
		if ( portletWindow.getPortletEntity() == null )
			throw new IllegalArgumentException(
					"Legacy.PortletContainerImpl.callPortletMethod: No PortletEntity. " +
					"To access a portlet the PortletContainer needs a PortletEntity.");

		Pmi.enterContainer(servletRequest);
		try
		{
		PortletDefinition portletDefinition = (PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition();
		InternalPortletData data = getInternalPortletData(portletDefinition); 

		// The portlet is called only if it implements the listener for this operator and its
		// definition is active. Otherwise the call does nothing, and that is logged only when
		// tracing is on.
		if ( data.isListenerImplemented(portletDefinition, operator) && portletDefinition.isActive() )
		{
			try
			{
				// action, message, window and begin event phase calls are event based
				boolean eventBased = false;
				// Operators 200, 202, 204 and 230 count as event based. 200, 202 and 204 take
				// their event object from thread attributes instead of building a portlet request.
				// 230 builds the request with eventBased set to true.
				if ( operator == 200 )
					eventBased = true;
				else if ( operator == 202 )
					eventBased = true;
				else if ( operator == 204 )
					eventBased = true;
				else if ( operator == 230)
					eventBased = true;
				
                boolean portalSessionExists = (servletRequest.getSession(false) != null);
				
                PortletInvoker invoker = InvocationContext.getPortletInvoker((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition(), data);
                LegacyPortletInvoker legacyInvoker = (LegacyPortletInvoker) invoker;
                
                if ( operator == 200 )
				{
					if (logger.isLogging(112))
					{
						logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "calling perform action event");
					}
					// The action event must already be in the ActionEvent thread attribute before
					// operator 200 is dispatched. This method does not set it.
					ActionEvent actionEvent = (ActionEvent)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent");
                    invoker.action( actionEvent, servletResponse );                            
				}
				else if ( operator == 202 )
				{
                    if (logger.isLogging(112)) 
                        logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "calling perform message event");
                    MessageEvent messageEvent = (MessageEvent)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.MessageEvent");
                    legacyInvoker.message(messageEvent, servletResponse);
				}
				else if ( operator == 204 )
				{
                    if (logger.isLogging(112))  
                        logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "calling perform window event");
                    WindowEvent windowEvent = (WindowEvent)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.WindowEvent");
                    legacyInvoker.window(windowEvent, servletResponse);
				}
				else
				{
					PortletRequest portletRequest = 
						PortletObjectAccess.getPortletRequest(	portletWindow, servletRequest, servletResponse, 
																data.getPortletConfig(), 
																eventBased, servletResponse.isCommitted(), portalSessionExists );
						
					if ( operator == 220 )
					{
						if (logger.isLogging(112))
						{
							logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "calling portlet query menu");
						}
						PortletResponseMenu menuResponse = new PortletResponseMenu(portletWindow, portletRequest, servletResponse);
						if (logger.isLogging(112))
			            {
			                logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "After legacyInvoker.menuTree. PortletWindow: {0}; MenuRequest: {1}; MenuResponse: {2}", new Object[] {portletWindow, portletRequest, menuResponse});
			            }
			            // This check cannot fail here, because portletWindow was already
			            // dereferenced at the top of the method.
			            if (portletWindow == null)
						{
							throw new IllegalStateException ("PortletWindow is is null before setting MenuRequest and MenuResponse.");
						}

			            ObjectID windowID = (ObjectID) portletWindow.getId();
			            if (logger.isLogging(112))
			            {
			                logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "windowID={0}.", new Object[]{windowID});
			            }

                        // create the menu request map if it does not exist yet.
			            HashMap menuRequestMap = (HashMap)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP");
                        if (logger.isLogging(112))
		                {
		                    logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "menuRequestMap={0}", new Object[]{menuRequestMap});
		                }

                        if (menuRequestMap == null)
                        {
                            menuRequestMap = new HashMap();
                            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST_MAP", menuRequestMap);
                        }

                        // store the request and response in the request/response maps.
                        if (logger.isLogging(112))
		                {
		                    logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "Before menuRequestMap.put. portletWindow={0}; portletRequest={1}", new Object[] {portletWindow, portletRequest});
		                }
                        // The request and response are kept per window id in the thread's menu
                        // maps. beginPortletMenuTree can then restore them as MENU_REQUEST and
                        // MENU_RESPONSE after this call returns.
                        menuRequestMap.put(windowID, portletRequest);
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_REQUEST", portletRequest);

                        // create the menu response map if it does not exist yet.
			            HashMap menuResponseMap = (HashMap)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP");
                        if (logger.isLogging(112))
		                {
		                    logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "menuResponseMap={0}", new Object[]{menuResponseMap});
		                }

                        if (menuResponseMap == null)
                        {
                            menuResponseMap = new HashMap();
                            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE_MAP", menuResponseMap);
                        }

                        if (logger.isLogging(112))
		                {
		                    logger.text(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", "Before menuResponseMap.put. portletWindow={0}; portletResponse={1}", new Object[] {portletWindow, menuResponse});
		                }
                        menuResponseMap.put(windowID, menuResponse);
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.spi.Constants.MENU_RESPONSE", menuResponse);

                        //
                        // Finally invoke the legacy invoker menuTree method
                        //
                        legacyInvoker.menuTree(portletRequest, menuResponse);
					}
					else
					{
						switch ( operator )
						{
							case 230:
                                legacyInvoker.beginEventPhase(portletRequest, servletResponse);
								break;

							case 231:
                                legacyInvoker.endEventPhase(portletRequest, servletResponse);
								break;

							case 115:
                            	legacyInvoker.login(portletRequest, servletResponse);
								break;

							default:
								PortletResponse portletResponse = 
									PortletObjectAccess.getPortletResponse(portletWindow, portletRequest, servletResponse, operator == 118);
									
								switch ( operator )
								{
									case 118:
                                        legacyInvoker.beginPage(portletRequest, portletResponse);
										break;

									case 120:
                                        invoker.render(portletRequest, portletResponse);
										break;

									case 122:
                                        legacyInvoker.endPage(portletRequest, portletResponse);
										break;
								}
								break;
						}
					}
				}
			}
			catch(TransferPortletException tpe)
			{
				throw new PortletException(tpe.getRootCause());
			}
			catch( org.apache.jetspeed.portlet.PortletException jpe)
			{
				throw new PortletException(jpe);
			}
		}
		else
		{    	// only log if tracing is enabled
			if ( logger.isLogging(112) && data != null && data.getPortletConfig() != null )  
			{
				logger.message(100, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)", 
							PortletContainerMessages.UNABLE_TO_CALL_PORTLET_METHOD_3, new Object[] {data.getPortletConfig().getName(), portletWindow, new Integer(operator)});
			}        		
		}
		}
		finally
		{
			Pmi.leaveContainer(servletRequest);
		}
		if ( logger.isLogging(112) )
			logger.exit(112, "callPortletMethod(int,PortletWindow,HttpServletRequest,HttpServletResponse)");        	
	}


	/**
	 * This method checks to see if the portlet implements the passed listener and then calls
	 * the listener according to the operator.
	 *
	 * @param operator int constant that identifies the listener to be called.
	 */
	void callPortletMethod(int operator, PortletDefinition portletDefinition, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
		throws PortletException, IOException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112,
					"callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)",
					new Object[] {new Integer(operator), portletDefinition, servletRequest, servletResponse});        	

		/*
		 * A PortletDefinition is required to access the portlet.
		 */
		if ( portletDefinition == null )
			throw new IllegalArgumentException(
					"Legacy.PortletContainerImpl.callPortletMethod: No PortletDefinition. " +
					"To access a portlet the PortletContainer needs a PortletDefinition.");

		Pmi.enterContainer(servletRequest);
		try
		{
		InternalPortletData data = getInternalPortletData( portletDefinition );

		if ( data.isListenerImplemented(portletDefinition, operator))
		{
			try
			{
                LegacyPortletInvoker legacyInvoker = (LegacyPortletInvoker)InvocationContext.getPortletInvoker(portletDefinition, data);
				switch ( operator )
				{
					// Only operators 206 and 208 have an effect here. Any other operator passes
					// the listener check and then does nothing. Unlike the window variant, this
					// does not check whether the definition is active.
					case 206:
                        legacyInvoker.setPortletSettings(servletRequest, servletResponse); 
						break;
                        
					case 208:
                        legacyInvoker.setPortletApplicationSettings(servletRequest, servletResponse);
						break;
				}
			}
			catch(TransferPortletException tpe)
			{
				throw new PortletException(tpe.getRootCause());
			}
			catch(org.apache.jetspeed.portlet.PortletException jpe)
			{
				throw new PortletException(jpe);
			}
		}
		else
		{    	// only log if tracing is enabled
			if ( logger.isLogging(112) && data != null && data.getPortletConfig() != null ) 
			{
				logger.message(100, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)", 
							PortletContainerMessages.UNABLE_TO_CALL_PORTLET_METHOD_3, new Object[] {data.getPortletConfig().getName(), portletDefinition, new Integer(operator)});
			}        		
		}
		}
		finally
		{
			Pmi.leaveContainer(servletRequest);
		}
		if ( logger.isLogging(112) )
			logger.exit(112, "callPortletMethod(int,PortletDefinition,HttpServletRequest,HttpServletResponse)");        	
	}

    /**
	 * Runs the event phase: signals the begin of the event phase to all portlets,
	 * processes the queued events and signals the end of the event phase.
	 */
	private void performEventPhase(Collection portlets, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws PortletException, PortletContainerException
	{
		if ( logger.isLogging(112) )
			logger.entry(112, "performEventPhase", new Object[] {portlets, servletRequest, servletResponse});

		if ( logger.isLogging(111) )
			logger.text(111, "performEventPhase", "calling beginEventPhase");        	

		// Each portlet gets beginEventPhase (operator 230) before any queued event is processed. A
		// failing portlet is logged and does not stop the others.
		Iterator iterator = portlets.iterator();
		while (iterator.hasNext())
		{
			PortletWindow window = (PortletWindow)iterator.next();
			try
			{
				callPortletMethod( 230,
							   	   window, servletRequest, servletResponse );
			}
			catch(IOException ioex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, ioex);
			}
			catch(PortletException pex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, pex);
			}
			catch(PortletContainerException peex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, peex);
			}	
		}

		if ( logger.isLogging(111) )
			logger.text(111, "performEventPhase", "processing event loop");

		/**
		 * Process all queued messages in the event queue manager.
		 */        	
		EventEnvironment evtEnv = EventObjectAccess.getEventEnvironmentImpl( servletRequest, servletResponse, this );
		
		/*
		 * First process any pending settings events.
		 */		
		EventBroker.processSettingsEventLoop(evtEnv);		
		
		/*
		 * Second process all of the messages that have been queued up for this request.
		 */		
		EventQueueManager.processEventLoop(servletRequest, evtEnv);
		
		/*
		 * Finally process any settings events that were set up by the processing
		 * of the above message loop.
		 */		
		EventBroker.processSettingsEventLoop(evtEnv);		

		if ( logger.isLogging(111) )
			logger.text(111, "performEventPhase", "calling endEventPhase");

		// endEventPhase (operator 231) is sent to every portlet after all events, including the
		// second settings loop, have been processed.
		iterator = portlets.iterator();
		while (iterator.hasNext())
		{
			PortletWindow window = (PortletWindow)iterator.next();
			try
			{
				callPortletMethod( 231,
							   	   window, servletRequest, servletResponse);
			}
			catch(IOException ioex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1, new Object[] {window}, ioex);
			}
			catch(PortletException pex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1,
								new Object[] {window}, pex);
			}
			catch(PortletContainerException peex)
			{
				logger.message(100, "performEventPhase", 
								PortletContainerMessages.PORTLET_COULD_NOT_LOGGED_IN_1,
								new Object[] {window}, peex);
			}	
		}
		if ( logger.isLogging(112) )
			logger.exit(112, "performEventPhase");        	
	}

	/**
	 * This method returns an instance of <code>InternalPortletData</code>.
	 * Based on the passed portlet definition, it either creates the
	 * <code>InternalPortletData</code> which includes the 
	 * <code>PortletConfig</code> or responds with an already stored data.
	 */
	public InternalPortletData getInternalPortletData(PortletDefinition portletDefinition)
	{
		if ( logger.isLogging(112))
			logger.entry(112, "getInternalPortletData", portletDefinition);

		InternalPortletData data = null;
		/**
		 * The portlet definition id is the primary key.
		 */
		data = (InternalPortletData) portletDataList.get(portletDefinition.getId());
		if ( data != null )
		{
			// Every return path publishes the portlet config as the PORTLETCONFIG thread
			// attribute. Calling this method therefore also sets per-thread state, not just
			// returns the data.
			ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());
			if ( logger.isLogging(112) )
				logger.exit(112, "getInternalPortletData", new Object[] {data});
			return data;
		}

		/**
		 * Synchronize on this instance.
		 */
		synchronized(this)
		{
			/**
			 * Get the info again (another thread might have set it during
			 * synchronisation.
			 */
			data = (InternalPortletData) portletDataList.get(portletDefinition.getId());
			if ( data != null )
			{
				ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());
				return data;
			}

			/**
			 * Create the internal data including the PortletConfig.
			 */
			data = new InternalPortletData( portletDefinition, servletConfig, checkListeners, isPortletFilteringEnabled);

			/**
			 * Add to the portlet data list.
			 */
			portletDataList.put(portletDefinition.getId(), data);
			ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG", data.getPortletConfig());
			if ( logger.isLogging(112) )
				logger.exit(112, "getInternalPortletData", new Object[] {data});
			return data;
		}
	}
	static Class portletContainerImplClass; 
	/**
	 * Looks up a class by name. A missing class is reported as NoClassDefFoundError, so the static
	 * logger initializer needs no checked exception.
	 */
	static Class classForName(String x0) {
		try {
			return Class.forName(x0);
		}
		catch (ClassNotFoundException x1) {
			throw new NoClassDefFoundError(x1.getMessage());
		}
	}
}
