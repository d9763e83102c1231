package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePortletState;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.PortletHelper;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Add a <code>com.ibm.portal.URL</code> representing a link for the window to perform a "maximize" operation. If maximized mode is
 *   not supported for the portlet, then nothing is rendered. The URL is also stored in the page attribute
 *   <code>wpsPortletMaximizeURL</code>.
 */
public class PortletMaximizeTag extends UrlParentTagBase
{
    /** Constants */
    /** var name is "wpsPortletMaximizeURL"*/
    private static final String WPS_PORTLET_MAXIMIZE_URL = "wpsPortletMaximizeURL";

    /** Components */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletMaximizeTag.class);

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
    {
        // The body stays hidden unless a maximize URL is built.
        int skip = SKIP_BODY;

        try
        {

            RunData runData = RunData.from(((PageContext) pageContext).getRequest());

            URL url = createURL(pageContext, runData);
            if (url != null)
            {
                setURL(url);
                pageContext.setAttribute(WPS_PORTLET_MAXIMIZE_URL, url);

                skip = EVAL_BODY_INCLUDE;
            }
        }
        catch(Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);

            skip = SKIP_BODY;
        }

        return skip;
    }

    /**
     * Static method to generate the URL for maximizing a portlet. Returns null if the portlet cannot be maximized or is
     * already maximized; in the latter case the page attribute "com.ibm.wps.engine.minimax" is set.
     */
    public static URL createURL(PageContext aPageContext, RunData aRunData)
    throws Exception
    {
        URL url = null;

        // Get the control where we are located.
        Control control = (Control)aRunData.getAttribute("com.ibm.wps.composition.element");
        if (control == null)
            throw new IllegalStateException("PortletMaximizeTag: Control cannot be found!");
            
        // Get the portlet descriptor for this control
        PortletHolder portletHolder = control.getPortletHolder();
        // The descriptor ID is used to ask whether the portlet supports the MAXIMIZED state.
        ObjectID clientID = portletHolder.getPortletDescriptorID();      

		// Reset the marker that the portlet is already maximized.
		aPageContext.removeAttribute("com.ibm.wps.engine.minimax");
		// If the portlet doesn't support maximize, do nothing.
        boolean maximize = PortletHelper.supportsState(clientID,PortletWindow.State.MAXIMIZED,aRunData.getRequest(),true);
   
        // Nothing to do inside a session partition.
        if(maximize)
        {
            // The partition lookup is only done while maximize is still allowed.
            String spid = Tracker.getSessionPartitionID(aRunData);
            if (spid != null)
               maximize = false;  
        }

        // If we are in one of the special portlet states, don't let user maximize/minimize on the page.
        if(maximize && (Tracker.getPortletState(aRunData, control.getID()) == PortletWindow.State.SOLO))
            maximize = false;

        // Unsupported state, a session partition or SOLO state leave the URL null and the marker
        // unset, because the marker was removed before the checks.
        if(maximize)
        {
            // When the portlet is already maximized, no URL is built. Instead the marker is set,
            // so the page can tell "already maximized" apart from "cannot maximize".
            if(Tracker.getPortletState(aRunData, control.getID()) != PortletWindow.State.MAXIMIZED)
            {
				// Get the composition we are dealing with.
				Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");
				// The composition is only required when a URL is actually built. Other paths do
				// not fail when it is missing.
				if (composition == null)
					throw new IllegalStateException("PortletMaximizeTag: Comoposition cannot be found!");

	            url = ChangePortletState.getURL(aRunData, composition.getID(), 
	            		control.getID(),
	            		PortletWindow.State.MAXIMIZED);
            }
            else
            {
                // This marker reflects only the current call, because removeAttribute earlier
                // cleared it from every scope.
                aPageContext.setAttribute("com.ibm.wps.engine.minimax", Boolean.TRUE);
            }
        }

        return url;
    }

    /**
     * Declares the scripting variable holding the maximize URL.
     */
    public static class TEI extends TagExtraInfo
    {
        public VariableInfo[] getVariableInfo(TagData aTagData)
        {
            // NESTED scope limits the variable to the tag body, which is evaluated only when a URL
            // exists.
            return new VariableInfo[]
                   { new VariableInfo(WPS_PORTLET_MAXIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED) };
        }
    }
}
