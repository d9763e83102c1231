package com.ibm.wps.portlets.framework;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * WpsMVCPortlet is a Jetspeed extension implementing a portlet, which uses the MVC-Pattern.<br>
 * WpsMVCPortlet is only the entry point into the MVC classes and does not hold complex business logic.
 * For each request it delegates to the controller registered for the markup the client requests.
 *
 * The controllers are retrieved from the portlet init parameters.
 */
public class WpsMVCPortlet extends WpsAbstractPortlet
{
    private static final String COPYRIGHT =
        "@copyright module";

    /**
     * One instance may sit under several markups here but appears only once in
     * controllersByClassName. That second table drives init and destroy, so each instance is
     * initialized and destroyed once. Example: controller.html and controller.wml naming the same
     * class share one instance.
     */
    private Hashtable controllers = new Hashtable();  // Key is: markupName
    private Hashtable controllersByClassName = new Hashtable(); // Key is: classname

    /**
     * Free portlet resources.
     */
    public void destroy(PortletConfig config)
    {
        // Iterating by class name destroys a shared instance only once. A controller whose init
        // failed is still in this table and is destroyed as well.
        Enumeration cEnum = controllersByClassName.keys();
        while (cEnum.hasMoreElements())
        {
            String cName = (String) cEnum.nextElement();
            WpsPortletController ctrl = (WpsPortletController) controllersByClassName.get(cName);
            if (ctrl != null)
                ctrl.destroy();
        }
    }

    /**
     * Returns the last modification time of the displayed page.
     * @return The last modification time.
     */
    public long getLastModified(PortletRequest request)
    {
    	if(getPortletLog().isDebugEnabled()) {
    			getPortletLog().debug("WpsMVCPortlet: getLastModified called..searching controller for markup " + request.getClient().getMarkupName());
    	}
    	try {
    		WpsPortletController ctrl = getPortletController(request);
    		if(getPortletLog().isDebugEnabled()) {
    			getPortletLog().debug( "WpsMVCPortlet: ...found controller: " + ctrl);
    		}
            return ctrl.getLastModified(request);
        } catch (PortletException e) {
        	// getPortletController has already logged this error, so it appears twice in the log.
        	String markup = request.getClient().getMarkupName();
        	getPortletLog().error("Controller for following markup not found: " + markup );
            return -1;
        }

    }

    /**
     * Retrieve the controller from the private hashtable, which matches the markup of the
     * outgoing request.
     *
     * @param request
     * @return the controller associated with the current request
     * @throws PortletException an error occured finding the controller.
     */
    public WpsPortletController getPortletController(PortletRequest request) throws PortletException
    {
        String markup = request.getClient().getMarkupName();
        WpsPortletController ctrl = (WpsPortletController)controllers.get(markup);
        if (ctrl == null)
        {
            getPortletLog().error("Controller for following markup not found: " + markup );
            throw new PortletException("Controller for following markup not found: " + markup );
        }
        return ctrl;
    }

    /**
     * The implementation of the class inspects all <init-params> of the portlet.xml starting
     * with "controller.". As a value, it expects a fully qualified classname which must support
     * the interface WpsPortletController.
     */
    public void init(PortletConfig config) throws UnavailableException
    {
        super.init(config);
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: init called");

        String classname = null;

        // Collect all controllers...
        Enumeration initNames = ((ServletConfig)getPortletConfig()).getInitParameterNames();
        // Only names starting with "controller." count. The rest of the name is the markup, so
        // "controller.html" maps markup "html".
        Vector controllersList = new Vector();
        while (initNames.hasMoreElements())
        {
            String name = (String)initNames.nextElement();
            if (name.startsWith("controller."))
                controllersList.add(name);
        }

        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: found the following controllers...");
        Enumeration controllerEnum = controllersList.elements();
        while (controllerEnum.hasMoreElements())
        {
            final String cName = (String) controllerEnum.nextElement();
            classname = ((ServletConfig)getPortletConfig()).getInitParameter(cName);
            if(getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMVCPortlet: controller name: " + cName + "; classname: " + classname );
            WpsPortletController ctrl;
            try
            {
                // Reuses the instance created for an earlier markup that names the same class. It
                // is stored below under ctrl.getClass().getName(), which is the name passed to
                // Class.forName.
                ctrl = (WpsPortletController) controllersByClassName.get(classname);
                if (ctrl == null)
                {
                    final Class ctrlClass = Class.forName(classname);
                    // Requires a public no-argument constructor. Any failure, including a class
                    // that is not a WpsPortletController, is logged, and only this markup is
                    // skipped.
                    ctrl = (WpsPortletController) ctrlClass.newInstance();
                }
                String markupName = cName.substring("controller.".length());
                controllers.put(markupName, ctrl);
                controllersByClassName.put(ctrl.getClass().getName(), ctrl);
                if(getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMVCPortlet: instantciation of " + classname + " successfully.");
            }
            catch (Exception e)
            {
                getPortletLog().error("Exception during instanciation of Controller: " + classname , e );
            }
        }

        Enumeration ctrls = controllersByClassName.keys();
        while (ctrls.hasMoreElements())
        {
            String cName = (String) ctrls.nextElement();
            WpsPortletController ctrl = (WpsPortletController) controllersByClassName.get(cName);
            if (ctrl == null)
                continue;
            try
            {
                if(getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMVCPortlet: calling init of "+ cName + "...");
                // Each instance gets the portlet's own config.
                ctrl.init(config);
                if(getPortletLog().isDebugEnabled())
                    getPortletLog().debug("WpsMVCPortlet: ...successfully finished.");
            }
            catch (UnavailableException e)
            {
                    // Every markup mapped to the failed instance is dropped. The keys are gathered
                    // first and removed after the enumeration ends, so the table is not changed
                    // while it is walked. The instance itself stays in controllersByClassName.
                    getPortletLog().error("Exception during initalization of Controller: " + cName, e);
                // Controller could not be initialized...remove it
                Vector ctrlsToRemove = new Vector();
                Enumeration locallyNamedCtrls = controllers.keys();
                while (locallyNamedCtrls.hasMoreElements())
                {
                    String cLocalName = (String) locallyNamedCtrls.nextElement();
                    if (ctrl == (WpsPortletController) controllers.get(cLocalName))
                        ctrlsToRemove.add(cLocalName);
                }
                Enumeration remover = ctrlsToRemove.elements();
                while (remover.hasMoreElements())
                    controllers.remove(remover.nextElement());
            }
        }

        // The portlet becomes unavailable only when no markup is left with a working controller.
        if (controllers.isEmpty())
            throw new UnavailableException("No controllers are available");
    }

    /**
     * Delegates the login to the controller of the requested markup and remembers
     * the controller's class name in the portlet session.
     *
     * @param request
     */
    public void login(PortletRequest request) throws PortletException
    {
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug( "WpsMVCPortlet: login called..searching controller for markup " + request.getClient().getMarkupName());
        WpsPortletController ctrl = getPortletController(request);
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: ...found controller: " + ctrl);
        ctrl.login(request);
        // logout receives only the session, not the markup, so the controller's class name is
        // remembered here for it.
        request.getPortletSession().setAttribute("UsedControllerClassName", ctrl.getClass().getName());
    }

    public void logout(PortletSession portletSession) throws PortletException
    {
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: logout called.");
        // Without an earlier login in this session, cName is null and logout throws.
        String cName = (String) portletSession.getAttribute("UsedControllerClassName");
        WpsPortletController ctrl = null;
        if (cName != null)
        {
            ctrl = (WpsPortletController)controllersByClassName.get(cName);
            if(getPortletLog().isDebugEnabled())
                getPortletLog().debug("WpsMVCPortlet: ...found controller: " + ctrl);
        }
        if (ctrl == null)
        {
             getPortletLog().error("Controller remembered in session was not found: " + cName );
            throw new PortletException("Controller remembered in session was not found: " + cName );
        }

        ctrl.logout(portletSession);
    }

    /**
     * Dispatches the request to the controller method matching the current portlet mode.
     *
     * @param request
     * @param response
     */
    public void service(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
    {
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: service called..searching controller for markup " + request.getClient().getMarkupName());

        WpsPortletController ctrl = getPortletController(request);
        if(getPortletLog().isDebugEnabled())
            getPortletLog().debug("WpsMVCPortlet: ...found controller: " + ctrl);

        // Modes are compared by identity; any other mode does nothing.
        if ( request.getMode() == Portlet.Mode.VIEW )
            ctrl.doView(request, response);
        else if ( request.getMode() == Portlet.Mode.HELP )
            ctrl.doHelp(request, response);
        else if ( request.getMode() == Portlet.Mode.EDIT )
            ctrl.doEdit(request, response);
        else if ( request.getMode() == Portlet.Mode.CONFIGURE )
            ctrl.doConfigure(request, response);
    }

}
