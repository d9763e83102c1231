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
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Exposes a URL that minimizes the current portlet. The body is rendered only when such a URL
 * exists.
 */
public class PortletMinimizeTag extends UrlParentTagBase {

    private static final String WPS_PORTLET_MINIMIZE_URL = "wpsPortletMinimizeURL";

    private static final Logger logger = LogManager.getLogManager().getLogger( PortletMinimizeTag.class );

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {

        // Defaults to skipping the body, so any failure below leaves the body out.
        int result = SKIP_BODY;

        try {
            RunData runData = RunData.from(this.pageContext.getRequest());
            
            URL url = createURL(pageContext, runData);
            if (url != null) {
                setURL(url);
                // Stored under the name that TEI declares, so the tag body can use the URL as a
                // scripting variable.
                this.pageContext.setAttribute(WPS_PORTLET_MINIMIZE_URL, url);
                result = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t) {
            // Any Throwable is logged here rather than breaking page rendering, including the
            // IllegalStateException when no control is found. The body is then skipped.
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }

    /**
     * Creates an URL that minimizes the current portlet, or <code>null</code> if minimizing is not possible.
     * 
     * @param aPageContext the page context that receives the minimized flag
     * @param aRunData the current <code>RunData</code>
     * @throws Exception if the URL cannot be created
     */
    static public URL createURL(PageContext aPageContext, RunData aRunData) throws Exception {
        URL result = null;

        Control control = (Control) aRunData.getAttribute("com.ibm.wps.composition.element");
        if (control == null) {
            throw new IllegalStateException("PortletMinimizeTag: Control cannot be found!");
        }
        PortletHolder holder = control.getPortletHolder();
        ObjectID pid = holder.getPortletDescriptorID();

        boolean supportsMinimize = false;

        // Clears the flag first, so a value left by an earlier portlet on the same page is never
        // read for this one.
        aPageContext.removeAttribute("com.ibm.wps.engine.minimax");

        // if partitionId is not null, minimize/maximize is not supported
        supportsMinimize = PortletHelper.supportsState(pid, PortletWindow.State.MINIMIZED, aRunData.getRequest(), true);        

        if (supportsMinimize) {
            // check if any partition Id
            String spid = Tracker.getSessionPartitionID(aRunData);
            if (spid != null) {
                supportsMinimize = false;
            }
        }

        // check if curr maximized
        if (supportsMinimize) {
            // A portlet currently shown SOLO gets no minimize URL.
            if (Tracker.getPortletState(aRunData, control.getID()) == PortletWindow.State.SOLO)
                supportsMinimize = false;

        }

        // Either flag the already minimized state or create the minimize URL.
        if (supportsMinimize) {
            // An already minimized portlet gets only the flag and no URL. The method then returns
            // null and the tag skips its body.
            if (Tracker.getPortletState(aRunData, control.getID()) == PortletWindow.State.MINIMIZED) {
                aPageContext.setAttribute("com.ibm.wps.engine.minimax", Boolean.TRUE);
            }
            else {
                Composition composition = (Composition) aRunData.getAttribute("com.ibm.wps.composition");
                result = ChangePortletState.getURL(aRunData, composition.getID(), control.getID(),PortletWindow.State.MINIMIZED);
            }
        }

        return result;
    }

    /**
     * <em>TagExtraInfo</em> implementation for this tag.
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Returns information about the extra scripting variables that are created during the execution of this tag.
         */
        public VariableInfo[] getVariableInfo(TagData aTagData) {
            // NESTED makes the URL visible only inside the tag body, matching the page attribute
            // set in doStartTag.
            return new VariableInfo[] {
                new VariableInfo(WPS_PORTLET_MINIMIZE_URL, URL.class.getName(), true, VariableInfo.NESTED) };
        }

    }


}
