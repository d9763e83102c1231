package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.ChangePortletMode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Add a <code>com.ibm.portal.URL</code> representing a link for the window to perform a "back" operation. The link is only
 *   available while the portlet is in help, edit or configure mode; it leaves that mode again. The URL is also stored in the
 *   page attribute <code>wpsPortletBackURL</code>.
 */
public class PortletBackTag extends UrlParentTagBase
{
	/** Constants */
    /** var name is "wpsPortletBackURL"*/
	private static final String WPS_PORTLET_BACK_URL = "wpsPortletBackURL";
	
	/** Logger */
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletBackTag.class);

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag()
	{
		// The body stays hidden unless a back URL is built; any path that leaves the URL null
		// renders nothing.
		int skip = SKIP_BODY;

		try
		{
	        RunData runData = RunData.from(pageContext.getRequest());

	        // A null mode means the portlet's currently tracked mode is used.
	        URL url = createURL(pageContext, runData, null);
	        if (url != null)
	        {
	        	setURL(url);
				pageContext.setAttribute(WPS_PORTLET_BACK_URL,url);

		        skip = EVAL_BODY_INCLUDE;
	        }
		}
		catch(Throwable t)
		{
			// Failures, including a missing composition or control, are logged and only hide the
			// body, so the page still renders.
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);

			skip = SKIP_BODY;
		}

		return skip;
	}
	
	/**
	 * Static method to generate the URL for backing out of the current portlet mode. If no mode is given, the current
	 * mode of the portlet is used. Returns null unless the mode is help, edit or configure.
	 */
	public static URL createURL(PageContext aPageContext, RunData aRunData,
	                            Portlet.Mode aMode)
	throws Exception
	{
		URL url = null;

		// Nothing to do inside a session partition.
        String spid = Tracker.getSessionPartitionID(aRunData);
        // Inside a session partition no URL is built, so the tag renders nothing there.
        if (spid == null)
        {
			// Get the composition and control we are dealing with.
			Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");
			if (composition == null)
				throw new IllegalStateException("PortletBackTag: Composition cannot be found!");

			Control control = (Control)aRunData.getAttribute("com.ibm.wps.composition.element");
			if (control == null)
				throw new IllegalStateException("PortletBackTag: Control cannot be found!");

			PortletHolder portletHolder = control.getPortletHolder();

			// If we are in a special mode (such as edit) then back should link out of that mode.
			if (aMode == null)
				aMode = Tracker.getPortletMode(aRunData, control.getObjectID());
			// Any other mode, such as view, leaves the URL null because there is no special mode
			// to leave.
			if(aMode == Portlet.Mode.HELP || aMode == Portlet.Mode.EDIT || aMode == Portlet.Mode.CONFIGURE) {
        		url = ChangePortletMode.getURL(aRunData, composition.getID(), 
		        					control.getID(),
		        					portletHolder.getPortletInstanceID(),
		        					null);
			}
        }

        return url;
	}

	/**
	 * Declares the scripting variable holding the back URL.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo(TagData aTagData)
		{
			// NESTED scope makes the variable visible only inside the tag body, which is evaluated
			// only when a URL exists.
			return new VariableInfo[] {new VariableInfo(WPS_PORTLET_BACK_URL,URL.class.getName(),true,VariableInfo.NESTED)};
		}
	}
}
