/*
 * A portlet that hands a settings page one action name at a time. When an action arrives,
 * actionPerformed stores its name in the portlet session under "settingsAction". On the next
 * render, doView reads that name and passes it, with the request and log, into a new SettingsBean.
 * It then removes the session entry and gives the bean a return URI, a save URI and a reset URI
 * before including the view JSP. Each action name is therefore seen by only one render.
 */
package com.ibm.wps.portlets.portalsettings;

import java.io.IOException;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * PortalSettingsPortlet
 * <p>
 * Simple portlet implementation that contains all the hooks to create and
 * configure a portal settings.
 * 
 */
public class PortalSettingsPortlet extends PortletAdapter implements ActionListener {

    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-B88, " + 
    "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
    /** jsp name */
    public static final String VIEW_JSP = "/WEB-INF/jsp/view.jsp";
    /**
     * Request attribute key under which doView stores the SettingsBean before including VIEW_JSP.
     */
    public static final String SETTINGS_BEAN="settingsBean";

    /** Portlet logging */
    protected PortletLog portletLog = null;

    /**
     * Default constructor.
     */
    public PortalSettingsPortlet() {
        super();
    }

    /**
     * PortalSettings actionPerformed implementation
     * 
     */
    public void actionPerformed(ActionEvent event) throws PortletException {

        PortletLog log = getPortletLog();
        // The cast throws ClassCastException if the event carries any action type other than
        // DefaultPortletAction.
        DefaultPortletAction action = (DefaultPortletAction)event.getAction();
        String actionName = action.getName();
        PortletRequest request = ((Event) event).getRequest();
        PortletSession session = request.getPortletSession();
        // A null name stores nothing, so any earlier value under "settingsAction" stays in place.
        if (actionName != null)
        {
                // The name goes in the session rather than the request, because doView runs as a
                // separate call and reads it back from there.
                session.setAttribute("settingsAction",actionName);    
        }

        if(log.isDebugEnabled()) 
        {
            log.debug("PortalSettingsPortlet, entering actionPerformed(), actionName=" + actionName);
        }


    }

        /**
                 * init method for Portlet.
                 * @param config PortletConfig
                 * @throws UnavailableException
                 */
         public void init(PortletConfig config) throws UnavailableException
         {
              super.init(config);
         }

    /**
         * doView implementation for Portlet.
         * 
         * @param request PortletRequest
         * @param response PortletResponse
         * @throws PortletException
         * @throws IOException
         */
        public void doView(PortletRequest request, PortletResponse response)
            throws PortletException, IOException
        {
        PortletLog log = getPortletLog();
        if (log.isDebugEnabled()) {
            log.debug("PortalSettingsPortlet, entering doView()");
        }

        PortletContext context = getPortletConfig().getContext();

        PortletSession session = request.getPortletSession();

        // This is null when no action was stored since the last render.
        String action = (String)session.getAttribute("settingsAction");
                //construct portalsettings request bean
        SettingsBean bean = new SettingsBean(request, action,log);
                request.setAttribute(SETTINGS_BEAN,bean);

                //clean up 'settingsAction'
                session.removeAttribute("settingsAction");
                // Because the attribute is removed, a plain refresh later passes a null action to
                // a new bean instead of repeating "save" or "reset".
                if (log.isDebugEnabled()) {
                    log.debug("PortalSettingsPortlet, removed settingsAction attribute");
                }

        //prepare return URI and attach to request.
        PortletURI returnURI = response.createURI();
        // This URI carries no action, so following it only re-renders the portlet.
        bean.setReturnURI(returnURI.toString());

                //prepare save URI and attach to request
        PortletURI saveURI = response.createURI();
                // Following the save URI makes actionPerformed store "save", and the next doView
                // passes that to the bean. The reset URI below works the same way with "reset".
                DefaultPortletAction save = new DefaultPortletAction("save");
        saveURI.addAction(save);
                bean.setSaveURI(saveURI.toString());

                //prepare reset URI and attach to request
        PortletURI resetURI = response.createURI();
                DefaultPortletAction reset = new DefaultPortletAction("reset");
        resetURI.addAction(reset);
                bean.setResetURI(resetURI.toString());

        if (log.isDebugEnabled()) {
            log.debug("PortalSettingsPortlet, doView(), including jsp: " + VIEW_JSP);
        }
        // The include comes last, so the JSP receives the bean with all three URIs already set.
        context.include(VIEW_JSP, request, response);
        }

}
