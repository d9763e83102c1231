package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.DeletePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Add a <code>com.ibm.portal.URL</code> representing a link for the window to perform a "delete" operation. If the link is not
 *   available, then the body of the tag is skipped. The URL is also stored in the page attribute <code>wpsPortletDeleteURL</code>.
 */
public class PortletDeleteTag extends UrlParentTagBase
{
	/** Constants */
    /** var name is "wpsPortletDeleteURL"*/
    private static final String WPS_PORTLET_DELETE_URL = "wpsPortletDeleteURL";

	/** Logger */
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletDeleteTag.class);

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag()
	{
		// The trace flag is read once so that entry and exit are logged as a pair.
		boolean trace = logger.isLogging(110);
		if (trace) logger.entry(110, "doStartTag");

		int skip = SKIP_BODY;

		try
		{
			RunData runData = RunData.from(pageContext.getRequest());

			// A null URL means the user may not delete the control, so the body is skipped.
			URL url = getURL(runData);
			if(url != null)
			{
				setURL(url);
				pageContext.setAttribute(WPS_PORTLET_DELETE_URL, url);

				skip = EVAL_BODY_INCLUDE;
			}
		}
		catch(Throwable t)
		{
			// A missing control or composition ends up here; it is logged and the body is skipped.
			logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);

			skip = SKIP_BODY;
		}

		if (trace) logger.exit(110, "doStartTag", skip);
		return skip;
	}

	/**
	 * Get the URL for deleting the current control, or null if the user may not delete it.
	 * 
	 * @param aRunData The RunData instance
	 */
	private URL getURL(RunData aRunData)
	throws Exception
	{
		boolean trace = logger.isLogging(110);
		if (trace) logger.entry(110, "getURL");

		URL url = null;

		// Get the control we are dealing with.
		Control control = (Control)aRunData.getAttribute("com.ibm.wps.composition.element");
		if (control == null)
		{
			throw new IllegalStateException("PortletDeleteTag: Control cannot be found!");
		}

		PortletHolder portletHolder = control.getPortletHolder();
		portletHolder.getPortletDescriptorID();

		// Get the composition we are dealing with.
		Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");
		if (composition == null)                       
			throw new IllegalStateException("PortletDeleteTag: Composition cannot be found!");

		// This guard avoids building the dump strings when level 111 is off.
		if (logger.isLogging(111))
			logger.text(111, "getURL", new String("Control is: " + ObjectIDUtils.dump(control.getID()) + ", composition is: " + ObjectIDUtils.dump(composition.getID())));

		// If the user is allowed, provide a URL to delete the control.
		if ((control.hasModifyPermission() || control.hasPersonalizePermission()) && 
			!composition.isParentContainerLocked(control) && composition.isDeletable(control))
		{
			// All three checks must hold: modify or personalize permission, an unlocked parent
			// container, and a deletable control.
			url = DeletePortlet.getURL(aRunData, composition.getID(), control.getID());
		}

		// Each check is evaluated again and logged separately, so the trace shows which condition
		// blocked deletion.
		if (logger.isLogging(112))
		{
			// 200 is only the initial capacity; the buffer grows as needed.
			StringBuffer traceString = new StringBuffer(200);

			traceString.append("Performed PAC and Lock checks on composition ").append(composition).append(" :").append(StringUtils.lineSeparator);
			traceString.append("  - EDITOR Role on control                : ").append(control.hasModifyPermission()).append(StringUtils.lineSeparator);
			traceString.append("  - Allowed to create implicit derivation : ").append(control.hasPersonalizePermission()).append(StringUtils.lineSeparator);
			traceString.append("  - is container parent modifiable        : ").append(!composition.isParentContainerLocked(control)).append(StringUtils.lineSeparator);
			traceString.append("  - is control deletable                  : ").append(composition.isDeletable(control)).append(StringUtils.lineSeparator);

			logger.text(112, "getURL", traceString.toString());
		}

		if (trace) logger.exit(110, "getURL", url);
		return url;
	}	
	
	/**
	 * Declares the scripting variable holding the delete URL.
	 */
	public static class TEI extends TagExtraInfo
	{
		public VariableInfo[] getVariableInfo(TagData aTagData)
		{
			// NESTED scope limits the variable to the tag body, which is evaluated only when a
			// delete URL exists.
			return new VariableInfo[] {new VariableInfo(WPS_PORTLET_DELETE_URL,URL.class.getName(),true,VariableInfo.NESTED)};
		}
	}
}
