package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.PortletResponse;
import com.ibm.wps.pe.util.ThreadAttributesManager;

public class ActionBarHelpButtonTag extends BodyTagSupport
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ActionBarHelpButtonTag.class);

	/**
	 * Replaced after each end tag, so the help button handed to the action bar is not changed by
	 * later uses of this handler.
	 */
	ActionBarButton iButton = new ActionBarButton();
	
	/**
	 * End of tag will set the help button object in the action bar
	 */
	public int doEndTag()
	{
		try
		{
			// A tag without body can leave bodyContent null; the exception is then caught below
			// and no help button is set.
			iButton.title = bodyContent.getString();
			
			if (iButton.title != null) {
			    iButton.title = iButton.title.trim();
			}
			ActionBarTag abTag = null;
			Object searchObj = this;
			// Climbs to the root, so the outermost enclosing ActionBarTag gets the help button.
			while (searchObj != null)
			{
				searchObj = ((Tag) searchObj).getParent();
				if (searchObj instanceof ActionBarTag)
					abTag = (ActionBarTag) searchObj;
			}
			if (abTag != null)
			{
				abTag.setHelpButton(iButton);
			}
			else
			{
                if ( logger.isLogging( 100 ))
                {		                
                    logger.message( 100,
		             				"doEndTag",
									GeneralMessages.EXCEPTION_IN_1,
									new String[] { "ActionBarHelpButtonTag: Unable to find parent ActionBarTag."} );						
                }
			}

		}
		catch (Throwable ex)
		{
            if ( logger.isLogging( 100 ))
            {
				logger.message( 100,
								"doEndTag",
								GeneralMessages.EXCEPTION_IN_1,
								new String[] { "ActionBarHelpButtonTag: An unexpected exception occurred."} );
            }
		}

		// Reset runs even after an exception.
		resetCustomAttributes();

		// 6 is Tag.EVAL_PAGE, so page processing continues.
		return 6;
	}

	/**
	 * Sets the image Url of the button. This is encoded using response.encodeURL.
	 * @param value The image url to set
	 */
	public void setImageUrl(String value)
	{
		PortletResponse response =
			(PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
		iButton.imageUrl = response.encodeURL(value);
	}

	/**
	 * Sets the image url of the button to a path under the root directory of the portal.
	 * @param value The image url to set
	 */
	public void setRootImageUrl(String value)
	{
		RunData runData = RunData.from(this.pageContext.getRequest());
		String contextRoot = Tracker.getBaseURL(runData);
		// Shares imageUrl with setImageUrl; whichever setter runs later wins. No URL encoding is
		// applied here.
		iButton.imageUrl = contextRoot + "/" + value;
	}

	/**
	 * Sets the help file url of this button
	 * @param value The helpfile url of this button
	 */
	public void setHelpfile(String value)
	{
		iButton.helpFile =  value;
	}

	/**
	 * Sets the anchor name of this button
	 * @param value The anchor name to set
	 */
	public void setAnchor(String value)
	{
		iButton.anchor = value;
	}


	/**
	 * Resets all custom attributes of this help button.
	 */
	public void resetCustomAttributes()
	{
		iButton = new ActionBarButton();
	}

}
