/*
 * Chooses the page to show by whether a username preference is stored: it starts with the
 * "configured" forward and switches to "notConfigured" only when the portlet preferences hold no
 * username. The portlet request is reached through PortletApiUtils, and any failure along the way
 * keeps the default forward.
 */
package com.ibm.portal.struts.example.editmode.actions;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.editmode.Constants;

import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * WelcomeAction, forwards depending on whether a user name has been
 * configured in the portlet preferences.
 */
public class WelcomeAction extends Action 
{
   
    // Log instance
    private Log log = LogFactory.getLog(this.getClass());

    public ActionForward execute(ActionMapping   mapping,
                                 ActionForm      form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
        throws Exception {
        
        if (log.isTraceEnabled())
        {
            log.trace("Welcome");
        }
        
        // return value
        ActionForward forward  = mapping.findForward("configured");
                  
        // Any exception thrown while reaching the portlet request or reading preferences is caught
        // below, so the caller still gets the "configured" forward.
        try
        {
            PortletApiUtils utils = PortletApiUtils.getUtilsInstance();            

            // Without a utils instance the preferences cannot be read, and the default forward is
            // returned unchanged.
            if (utils != null)
            {
            
                PortletRequest pReq = (PortletRequest) utils.getPortletRequest(request);
                PortletPreferences prefs = pReq.getPreferences();
                // Constants.NULL is passed as the default, so an unset or reset username comes
                // back as that sentinel rather than null, which keeps the equals call below from
                // failing.
                String lookupUser = prefs.getValue(Constants.USERNAME, Constants.NULL);
                if ( lookupUser.equals(Constants.NULL))
                {
                      forward  = mapping.findForward("notConfigured");
                }
            }
        }
        catch ( Exception e )
        {
            // ignore if we can't read the preferences
            if (log.isDebugEnabled())
            {
                log.debug("WelcomeAction: Error determining if user is configured");
            }
         }
         
         return forward;
    }
}
