package com.ibm.wps.portlets;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.jetspeed.portlet.event.WindowListener;
import org.apache.jetspeed.portletcontainer.PortletContextImpl;
import org.apache.jetspeed.portletcontainer.PortletSettingsImpl;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Model View Controller architecture for building portlets.
 * <br/>
 * MVCPortlet forwards rendering calls to the controller configured for the markup of the client and
 * delivers events to the listeners configured for the event type and to that controller.
 */
public class MVCPortlet extends AbstractPortlet implements ActionListener, WindowListener, MessageListener, PortletTitleListener, PortletPageListener {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +  //$NON-NLS-1$
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";   //$NON-NLS-1$ 

    /**
     * Keyed by the markup suffix of a "controller." init parameter, for example "html" from
     * "controller.html". One controller instance can appear under several markups.
     */
    private Hashtable controllers = new Hashtable(); //lookup markup to controller
    /**
     * Keyed by class name, so each distinct controller class has one shared instance. init() and
     * destroy() of controllers run over this table, so each instance gets one call however many
     * markups it serves.
     */
    private Hashtable controllersByClassName = new Hashtable();  //help hashtable to avoid multiple instances of a single controller
    /**
     * Keyed by event type, so there is at most one listener per type. A later parameter naming the
     * same type replaces the earlier one.
     */
    private Hashtable listeners = new Hashtable(); //lookup listener type to listener object
    /**
     * Shares one listener instance between event types that name the same class, as the controller
     * table does for markups.
     */
    private Hashtable listenersByClassName = new Hashtable();  //help hashtable to avoid multiple instances of a single listener    

    /**
     * These values match the text after "listener." in init parameter names, for example
     * "listener.action" registers the action listener. Dispatch looks them up exactly, so the
     * match is case-sensitive.
     */
    public static final String ACTION_LISTENER_TYPE = "action";
    public static final String WINDOW_LISTENER_TYPE = "window";
    public static final String MESSAGE_LISTENER_TYPE = "message";
    public static final String SESSION_LISTENER_TYPE = "session";
    public static final String PAGE_LISTENER_TYPE = "page";
    public static final String TITLE_LISTENER_TYPE = "title";
    public static final String HIBERNATION_LISTENER_TYPE = "hibernation";

    /** Init of MVCPortlet is called when the portlet is initialized.
     * <br/>
     * MVCPortlet checks for all controllers and listeners identified as initialization parameters in the web-deployment description.
     * The user can specifiy the particular controller with its qualified class name (e.g. com.mycompany.myportlet.MyDataController).
     * <br/>
     * Controllers have the following naming conventions: <br/>
     * controller.[Markup type name]=[qualified class name of controller]
     * <br/>
     * Listeners have the following naming conventions: <br/>
     * listener.[Event type name]=[qualified class name of listener]
     * <br/>
     * During the init, MVCPortlet tries to instantiate all controllers and listeners, each class only once. The class MVCPortlet
     * keeps a lookup Hashtable from markup to controller and a help lookup Hashtable from class name to controller to lookup
     * controllers which are already instantiated. Following this, the init() of the Controllers is called in order to let them
     * perform their initialization processing. Controllers failing their init are removed for all their markups.
     * <br/>
     * @param portletConfig the PortletConfig
     * @throws UnavailableException if no controllers are available
     */
    public void init(PortletConfig portletConfig) throws UnavailableException {
        //forward to super...
        super.init(portletConfig);

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: init called");
	}

        PortletController controller = null; //help var
        MVCListener listener = null; //help var

        // Init parameters are read through the ServletConfig view of the portlet config. A config
        // that is not a ServletConfig fails here with a ClassCastException before any controller
        // is loaded.
        Enumeration attributes = ((ServletConfig)getPortletConfig()).getInitParameterNames();
        Vector listenerParams = new Vector();
        Vector parmList = new Vector();
        String name = "";

        // Names are only collected in this loop. As a result every controller is instantiated
        // before any listener, whatever order the container enumerates the parameters in.
        while (attributes.hasMoreElements()) {
            name = (String)attributes.nextElement();

	    //get all controllers
            if (name.startsWith("controller.")) {
                // The prefix test is case-sensitive and a name cannot match both prefixes.
                // Parameters with neither prefix are ignored.
                parmList.add(name);
            }

	    //get all listeners
            if (name.startsWith("listener.")) {
                listenerParams.add(name);
            }
        }

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: found the following controllers...");
	}

	//retrieve all controllers from web-deployment descriptor
        String controllerName = "";
        String controllerClass = "";
        Enumeration controllerList = parmList.elements();
        while (controllerList.hasMoreElements()) {
            controllerName = (String)controllerList.nextElement();
            // Parameter names are unique, so each markup is configured at most once.
            controllerClass = ((ServletConfig)getPortletConfig()).getInitParameter(controllerName); //contains qualified class name

	    if (getPortletLog().isDebugEnabled()) {
		getPortletLog().debug("MVCPortlet: controller name: " + controllerName + "; classname: " + controllerClass);
	    }

            // Any failure in this block is logged and skipped, so that markup simply has no
            // controller. This covers a missing class, a class without a public no-argument
            // constructor, and a class that is not a PortletController (ClassCastException). The
            // remaining parameters are still processed.
            try {

                //check if controller was already instantiated
                controller = (PortletController)controllersByClassName.get(controllerClass);
                // A class already loaded for another markup is reused, so "controller.html" and
                // "controller.wml" naming the same class share one instance.
                if (controller == null) {
                    //not already instantiated, so do it now
                    ClassLoader loader = ((PortletContextImpl)portletConfig.getContext()).getServletClassLoader();
                    // Loading through the servlet class loader of the portlet context finds
                    // classes packaged with the portlet's web application.
                    controller = (PortletController)loader.loadClass(controllerClass).newInstance();
                }

                // Strips the 11-character prefix: "controller.html" gives "html". A parameter
                // named just "controller." maps the empty markup name.
                String markup = controllerName.substring("controller.".length());

                //add the controller with its markup to the controllers Hashtable
                controllers.put(markup, controller);
                //add the controller with its fully qualified class name to the help Hashtable controllersByClassName
                controllersByClassName.put(controller.getClass().getName(), controller);

		if (getPortletLog().isDebugEnabled()) {
		    getPortletLog().debug("MVCPortlet: instantiation of " + controllerClass + " successful.");
		}
            } catch (Exception e) {
                getPortletLog().error("Exception during instanciation of Controller: " + controllerClass, e);
            }
        }

	//retrieve all listeners from web-deployment descriptor
        String listenerName = "";
        String listenerClass = "";
        Enumeration listenerList = listenerParams.elements();
        while (listenerList.hasMoreElements()) {
            listenerName = (String)listenerList.nextElement();
            listenerClass = ((ServletConfig)getPortletConfig()).getInitParameter(listenerName); //contains qualified class name

	    if (getPortletLog().isDebugEnabled()) {
		getPortletLog().debug("MVCPortlet: listener name: " + listenerName + "; classname: " + listenerClass);
	    }

            // Same failure handling as for controllers: the error is logged and no listener is
            // registered for that event type.
            try {
                //check if listener was already instantiated
                listener = (MVCListener)listenersByClassName.get(listenerClass);
                // A listener class named for several event types is instantiated only once and
                // shared between them.
                if (listener == null) {
                    listener = (MVCListener)((PortletContextImpl)portletConfig.getContext()).getServletClassLoader().loadClass(listenerClass).newInstance();
                }

                //skip the "listener." and take the event type to add the listener
                String listenerType = listenerName.substring("listener.".length());

                //example of listener:
                //event = "action"
                //listener = com.mycompany.myListener

                //add the listener with its event type to the listeners Hashtable
                listeners.put(listenerType, listener);
                //add the listener with its fully qualified class name to the help Hashtable listenersByClassName
                listenersByClassName.put(listener.getClass().getName(), listener);
		if (getPortletLog().isDebugEnabled()) {
		    getPortletLog().debug("MVCPortlet: instantiation of " + listenerClass + " successful.");
		}
            } catch (Exception e) {
                getPortletLog().error("Exception during instanciation of Listener: " + listenerClass, e);
            }
        }

        //initialize the controllers
        Enumeration controllerClassNames = controllersByClassName.keys();
        // Runs after all controllers are created, once per distinct instance rather than once per
        // markup.
        while (controllerClassNames.hasMoreElements()) {
            controllerClass = (String)controllerClassNames.nextElement();
            controller = (PortletController)controllersByClassName.get(controllerClass);

            if (controller != null) {
                try {
		    if (getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("MVCPortlet: calling init of " + controllerClass + "...");
		    }
                    // Only UnavailableException is handled below. Any other exception from a
                    // controller's init leaves this method, and the remaining controllers and
                    // listeners are not initialized.
                    controller.init(portletConfig);

		    if (getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("MVCPortlet: ...successfully finished.");
		    }
                } catch (UnavailableException e) {
                    //remove controller so that we can't forward calls to it
                    getPortletLog().error("Exception during initalization of Controller: " + controllerClass, e);
                    // The markups are collected first and removed afterwards, so the Hashtable is
                    // not changed while its key Enumeration is still being walked.
                    Vector typesToDisable = new Vector();
                    Enumeration availableMarkups = controllers.keys();
                    while (availableMarkups.hasMoreElements()) {
                        String mType = (String)availableMarkups.nextElement();
                        // Compares by identity because one instance may serve several markups, and
                        // every one of them must be disabled.
                        if (controller == (PortletController)controllers.get(mType)) {
                            typesToDisable.add(mType);
                        }
                    }
                    // The failed controller stays in controllersByClassName. destroy() and the
                    // class-name lookup in logout() still reach it.
                    Enumeration mTypes = typesToDisable.elements();
                    while (mTypes.hasMoreElements()) {
                        controllers.remove((String)mTypes.nextElement());
                    }
                }
            }
        }

        //initialize the listeners
        Enumeration listenerClassNames = listenersByClassName.keys();
        // Listeners get no init call. They only receive this portlet, and only after controller
        // initialization has finished.
        while (listenerClassNames.hasMoreElements()) {
            listenerClass = (String)listenerClassNames.nextElement();
            listener = (MVCListener)listenersByClassName.get(listenerClass);

            if (listener != null) {
                listener.setPortlet(this);
            }
        }

        // Checked after failed controllers were removed, so the portlet is unavailable when none
        // was configured or every one failed. Listeners alone do not keep it available.
        if (controllers.isEmpty()) {
            throw new UnavailableException("No controllers are available");
        }

    }

    /**
     * Calls the destroy() method on all controllers.
     * @param cfg the PortletConfig
     */    
    public void destroy(PortletConfig cfg) {

	String controllerClass = "";
	PortletController controller = null;
	// Walks the class-name table, so every instantiated controller is destroyed once, including
	// those whose init failed.
	Enumeration controllerClassNames = controllersByClassName.keys();
        while (controllerClassNames.hasMoreElements()) {
            controllerClass = (String)controllerClassNames.nextElement();
            controller = (PortletController)controllersByClassName.get(controllerClass);

            if (controller != null) {
                controller.destroy();
            }
        }

    }

    /**
     * Login is executed at the beginning of a user's session. <br/>
     * The controller for the markup of the client is looked up and its class name is stored in the session,
     * so that the logout can be routed to the same controller. The session listener, if any, and the controller
     * are notified about the login.
     * @param aRequest the PortletRequest
     * @throws org.apache.jetspeed.portlet.PortletException if no controller for the markup type was found
     */
    public void login(PortletRequest aRequest) throws PortletException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: login called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

        // Throws before the session is touched when the client's markup has no controller.
        PortletController controller = getPortletController(aRequest);

    	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	}

        PortletSession session = aRequest.getPortletSession();
        //store the class name of the used controller for the session in session
        session.setAttribute("UsedControllerClassName", controller.getClass().getName());

        //deliver session event to listener if listener is present

        try {
            // The session listener is notified before the controller. If it throws, or the
            // registered object is not an MVCSessionListener, the controller's login is not
            // called.
            MVCSessionListener sessionListener = (MVCSessionListener)listeners.get(SESSION_LISTENER_TYPE);
            if (sessionListener != null) {
                sessionListener.login(aRequest);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Session type listener.");
            // A listener registered under "session" with the wrong type surfaces as a
            // PortletException instead of a ClassCastException.
            throw new PortletException("Error casting listener to to MVCSessionListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Session Event ",ex);
            throw ex;
        }

        controller.login(aRequest);
    }

    /**
     * Log out of a user's session. <br/>
     * This method determines the controller remembered in the session at login and notifies the session listener,
     * if any, and the controller about the logout.
     * @param aSession the PortletSession
     * @throws org.apache.jetspeed.portlet.PortletException if an error occured
     */
    public void logout(PortletSession aSession) throws PortletException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: logout called.");
	}

        // Set by login(). A session that never went through login() has no attribute and ends in
        // the exception below.
        String controllerClassName = (String)aSession.getAttribute("UsedControllerClassName");
        PortletController controller = null;
        if (controllerClassName != null) {
            // Looked up by class name, not by markup, so a controller removed from the markup
            // table during init is still found.
            controller = (PortletController)controllersByClassName.get(controllerClassName);
	    if (getPortletLog().isDebugEnabled()) {
		getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	    }
        }

        //controller to which login was routed was not found, so raise an exception
        if (controller == null) {
            getPortletLog().error("Controller remembered in session was not found: " + controllerClassName);
            throw new PortletException("Controller remembered in session was not found: " + controllerClassName);
        }

        //deliver session event to listener if any
        try {
            // As in login(), the listener runs first, and a failure there prevents the
            // controller's logout.
            MVCSessionListener sessionListener = (MVCSessionListener)listeners.get(SESSION_LISTENER_TYPE);
            if (sessionListener != null) {
                sessionListener.logout(aSession);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Session type listener.");
            throw new PortletException("Error casting listener to to MVCSessionListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Session Event ",ex);
            throw ex;
        }

        controller.logout(aSession);
    }


    /**
     * Retrieve the last modified long value of data for a particular Portlet Request.
     * @param aRequest the PortletRequest
     * @return the last modified timestamp from the controller, or -1 if no controller was found
     */
    public long getLastModified(PortletRequest aRequest) {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: getLastModified called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

	//get controller
        PortletController controller = null;
        // Only a missing controller is turned into -1. Exceptions thrown by the controller itself
        // still propagate.
        try {
            controller = (PortletController)getPortletController(aRequest);

	    if (getPortletLog().isDebugEnabled()) {
		getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	    }
            return controller.getLastModified(aRequest);
        } catch (PortletException e) {
            String markup = aRequest.getClient().getMarkupName();
            getPortletLog().error("Controller for following markup not found: " + markup);
            return -1;
        }
    }


    /**
     * Retrieves the PortletController instance associated with the markup of the client.
     * @param aRequest PortletRequest
     * @return the PortletController instance
     * @throws org.apache.jetspeed.portlet.PortletException if the controller instance was not found in the registry
     */
    public PortletController getPortletController(PortletRequest aRequest) throws PortletException {
        // The markup name must equal a configured suffix exactly, for example "html".
        String markup = aRequest.getClient().getMarkupName();
        PortletController controller = (PortletController) controllers.get(markup);
        // Every dispatch method relies on this throwing rather than returning null.
        if (controller == null) {
            getPortletLog().error("Controller for following markup not found: " + markup);
            throw new PortletException("Controller for following markup not found: " + markup);
        }
        return controller;
    }


    /**
     * MVCPortlet forwards all configure calls according to the markup to the associated controller.
     * @param aRequest PortletRequest
     * @param aResponse PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws java.io.IOException an error occured
     */
    public void doConfigure(PortletRequest aRequest, PortletResponse aResponse) throws PortletException, IOException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: doConfigure called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

        PortletController controller = getPortletController(aRequest);

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	}
        controller.doConfigure(aRequest, aResponse);
    }


    /**
     * MVCPortlet forwards all edit calls according to the markup to the associated controller.
     * @param aRequest PortletRequest
     * @param aResponse PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws java.io.IOException an error occured
     */
    public void doEdit(PortletRequest aRequest, PortletResponse aResponse) throws PortletException, IOException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: doEdit called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

        PortletController controller = getPortletController(aRequest);

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	}
        controller.doEdit(aRequest, aResponse);
    }


    /**
     * MVCPortlet forwards all help calls according to the markup to the associated controller.
     * @param aRequest PortletRequest
     * @param aResponse PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws java.io.IOException an error occured
     */
    public void doHelp(PortletRequest aRequest, PortletResponse aResponse) throws PortletException, IOException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: service called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

        PortletController controller = getPortletController(aRequest);

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	}
        controller.doHelp(aRequest, aResponse);
    }


    /**
     * MVCPortlet forwards all view calls according to the markup to the associated controller.
     * @param aRequest PortletRequest
     * @param aResponse PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws java.io.IOException an error occured
     */
    public void doView(PortletRequest aRequest, PortletResponse aResponse) throws PortletException, IOException {
	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: doView called..searching controller for markup " + aRequest.getClient().getMarkupName());
	}

        PortletController controller = getPortletController(aRequest);

	if (getPortletLog().isDebugEnabled()) {
	    getPortletLog().debug("MVCPortlet: ...found controller: " + controller);
	}
        controller.doView(aRequest, aResponse);

    }

    /**
     * MVCPortlet forwards all action events according to the markup to the associated controller.
     * @param event ActionEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void actionPerformed(ActionEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any

        try {

            // The action listener runs before the controller. A failing or wrongly typed listener
            // stops the event from reaching the controller.
            MVCActionListener actionListener = (MVCActionListener)listeners.get(ACTION_LISTENER_TYPE);
            if (actionListener != null) {
                actionListener.actionPerformed(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Action type listener.");
            throw new PortletException("Error casting listener to to MVCActionListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Action Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            // The request is taken from the event so the controller is chosen by the markup of the
            // client that raised the action.
            PortletRequest request = ((Event)event).getRequest();
            PortletController controller = getPortletController(request);
            // Action events go to any PortletController. Window, message, page and title events
            // below only reach controllers that are MVCController.
            controller.doActionEvent(event);
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Action Event ",ex);
            throw ex;
        }
    }

    /**
     * Handle window events when a window has closed. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowClosed(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            // The same pattern applies to every window event: listener first, then the controller,
            // and a listener failure stops delivery.
            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowClosed(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            // A controller that is not an MVCController silently gets no window event. A markup
            // without a controller still throws from getPortletController.
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowClosed(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Handle window events when a window is closing. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowClosing(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowClosing(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowClosing(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Handle window events when a window has detached. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowDetached(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowDetached(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowDetached(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Handle window events when a window has maximized. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowMaximized(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowMaximized(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowMaximized(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Handle window events when a window has minimized. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowMinimized(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowMinimized(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowMinimized(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Handle window events when a window has restored. <br/>
     * MVCPortlet forwards all window events according to the markup to the associated controller.
     * @param event the WindowEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void windowRestored(WindowEvent event) throws PortletException {
        //call the listener registered on the portlet for this event type, if any
        try {

            MVCWindowListener windowListener = (MVCWindowListener)listeners.get(WINDOW_LISTENER_TYPE);
            if (windowListener != null) {
                windowListener.windowRestored(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Window type listener.");
            throw new PortletException("Error casting listener to to MVCWindowListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Window Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).windowRestored(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Window event ",ex);
            throw ex;
        }        
    }

    /**
     * Receive message. <br/>
     * MVCPortlet forwards all message events according to the markup to the associated controller.
     * @param event the MessageEvent
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     */
    public void messageReceived(MessageEvent event) throws PortletException {
        try {

            // The message listener runs first. Its failure, or a wrong listener type, keeps the
            // message from the controller.
            MVCMessageListener messageListener = (MVCMessageListener)listeners.get(MESSAGE_LISTENER_TYPE);
            if (messageListener != null) {
                messageListener.messageReceived(event);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Message type listener.");
            throw new PortletException("Error casting listener to to MVCMessageListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Message Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(((Event)event).getRequest());
            // Only MVCController instances receive messages. Other controllers for the markup
            // ignore them without error.
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).messageReceived(event);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Message event ",ex);
            throw ex;
        }        
    }

    /**
     * Begin page rendering.<br/>
     * MVCPortlet forwards all page events according to the markup to the associated controller.
     * @param request the PortletRequest
     * @param response the PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws IOException an I/O error occurred writing content
     */
    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        try {

            // The page listener writes before the controller, so its output precedes the
            // controller's in the response.
            MVCPageListener pageListener = (MVCPageListener)listeners.get(PAGE_LISTENER_TYPE);
            if (pageListener != null) {
                pageListener.beginPage(request, response);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Page type listener.");
            throw new PortletException("Error casting listener to to MVCPageListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Page Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            // Non-MVC controllers get no beginPage call, and nothing else is written for them.
            PortletController controller = getPortletController(request);
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).beginPage(request, response);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Page event ",ex);
            throw ex;
        }        
    }

    /**
     * End page rendering.<br/>
     * MVCPortlet forwards all page events according to the markup to the associated controller.
     * @param request the PortletRequest
     * @param response the PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws IOException an I/O error occurred writing content
     */
    public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        try {

            // The listener runs before the controller at end of page too, so its output precedes
            // the controller's closing output.
            MVCPageListener pageListener = (MVCPageListener)listeners.get(PAGE_LISTENER_TYPE);
            if (pageListener != null) {
                pageListener.endPage(request, response);
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Page type listener.");
            throw new PortletException("Error casting listener to to MVCPageListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Page Event ",ex);
            throw ex;
        }


        //forward the event to the controller for the markup of the request
        try {
            PortletController controller = getPortletController(request);
            if ((controller != null) && (controller instanceof MVCController)) {
                ((MVCController)controller).endPage(request, response);
            }
        } catch (PortletException ex) {
            getPortletLog().error("could not execute Page event ",ex);
            throw ex;
        }        
    }

    /**
     * Display title of portlet. <br/>
     * If a title listener is registered, it writes the title. Otherwise MVCPortlet forwards the title call according
     * to the markup to the associated controller, or writes the default title.
     * @param request the PortletRequest
     * @param response the PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws IOException an I/O error occurred while writing to the response
     */
    public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        // A registered title listener replaces the controller entirely. The controller and the
        // default title are used only when no title listener exists.
        boolean listenerInvoked = false;
        try {

            MVCTitleListener titleListener = (MVCTitleListener)listeners.get(TITLE_LISTENER_TYPE);
            if (titleListener != null) {
                // The flag is set only after the listener returns normally. A listener exception
                // leaves through the catch below, so no fallback title is written.
                titleListener.doTitle(request, response);
                listenerInvoked = true;
            }
        } catch (ClassCastException ex) {
            getPortletLog().error("Error casting listener to Title type listener.");
            throw new PortletException("Error casting listener to to MVCTitleListener : " + ex.getMessage());
        } catch (PortletException ex) {
            getPortletLog().error("could not deliver Title Event ",ex);
            throw ex;
        }


        if (listenerInvoked == false) {
            //forward the event to the controller for the markup of the request
            try {
                // A markup without a controller throws here rather than falling back to the
                // default title.
                PortletController controller = getPortletController(request);
                if ((controller != null) && (controller instanceof MVCController)) {
                    ((MVCController)controller).doTitle(request, response);
                } else {
                    // Controllers that are not MVCController get the static title from the portlet
                    // settings.
                    defaultDoTitle(request, response);
                }
            } catch (PortletException ex) {
                getPortletLog().error("could not execute Title event ",ex);
                throw ex;
            }
        }
    }

    /**
     * Writes the static portlet title for the locale and client of the request.
     * @param request the PortletRequest
     * @param response the PortletResponse
     * @throws org.apache.jetspeed.portlet.PortletException an error occured
     * @throws IOException an I/O error occurred while writing to the response
     */
    public static void defaultDoTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        // The title is chosen by the request's locale and client. The settings must be the
        // container's PortletSettingsImpl for this cast to succeed.
        String title = ((PortletSettingsImpl)request.getPortletSettings()).getStaticPortletTitle(request.getLocale(), request.getClient());
        // println appends a line separator after the title.
        response.getWriter().println(title);
    }

}
