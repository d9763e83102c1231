package com.ibm.etools.portal.sample;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.Event;

/**
 * New portlet skeleton implementation.<BR>
 */
public class EmptyPortlet extends PortletAdapter{

    /**
     * Text written in view mode.
     */
    private static final String SPR_VIEW_JSP =
        "EmptyPortlet#doView()";

    /**
     * Text written in edit mode.
     */
    private static final String SPR_EDIT_JSP =
    "EmptyPortlet#doEdit()";

    /**
     * Text written in configure mode.
     */
    private static final String SPR_CONFIGURE_JSP =
    "EmptyPortlet#doConfigure()";

    /**
     * Text written in help mode.
     */
    private static final String SPR_HELPE_JSP =
    "EmptyPortlet#doHelp()";


    /** doView
     *
     * Corresponds to "view" mode.  Writes a placeholder line.
     *
     * @param request
     * @param response
     * @exception PortletException,IOException
     */
    public void doView(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
            // The constant is printed as literal text followed by a line separator; no page is
            // included, so the view markup is only this one line.
            response.getWriter().println(SPR_VIEW_JSP);
    }

    /** doEdit
     *
     * Corresponds to "edit" mode.  Writes a placeholder line.
     *
     * @param request
     * @param response
     * @exception PortletException,IOException
     */
    public void doEdit(PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
            // Edit mode writes only its own marker line, which shows which mode handler rendered
            // the fragment.
            response.getWriter().println(SPR_EDIT_JSP);
    }
    
    /** doHelp
     *
     * Corresponds to "help" mode.  Writes a placeholder line.
     *
     * @param request
     * @param response
     * @exception PortletException,IOException
     */
    public void doHelp(PortletRequest request, PortletResponse response)
    	throws PortletException, IOException {
            // Help mode prints SPR_HELPE_JSP, the help-mode text constant.
            response.getWriter().println(SPR_HELPE_JSP);
    }
    
    /** doConfigure
     *
     * Corresponds to "configure" mode.  Writes a placeholder line.
     *
     * @param request
     * @param response
     * @exception PortletException,IOException
     */
    public void doConfigure(PortletRequest request, PortletResponse response)
    throws PortletException, IOException {
        // Configure mode writes directly to the response writer, like the other modes, and adds no
        // markup around the text.
        response.getWriter().println(SPR_CONFIGURE_JSP);
    }


    public void actionPerformed( ActionEvent evt ) throws PortletException {

        String action = evt.getActionString();
        PortletRequest request = ((Event) evt).getRequest();
    }

}
