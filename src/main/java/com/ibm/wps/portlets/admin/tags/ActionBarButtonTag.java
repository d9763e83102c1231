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

public class ActionBarButtonTag extends BodyTagSupport
{
	private final static String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ActionBarButtonTag.class);

	/**
	 * Collects the attributes of one use of the tag. It is replaced after each end tag, so the
	 * object handed to the action bar is never changed by a later use of this handler.
	 */
	ActionBarButton iButton = new ActionBarButton();

	/**
	 * End of tag will generate the button object and add it to the enclosing action bar
	 */
	public int doEndTag()
	{
		try
		{
			// For a tag without body, bodyContent can be null; the exception is caught below and
			// no button is added.
			iButton.title = bodyContent.getString();
			
			if (iButton.title != null) {
			    iButton.title = iButton.title.trim();
			}
			ActionBarTag abTag = null;
			Object searchObj = this;
			// Walks up to the top of the tag tree, so with nested action bars the outermost one
			// receives the button.
			while (searchObj != null)
			{
				searchObj = ((Tag) searchObj).getParent();
				if (searchObj instanceof ActionBarTag)
					abTag = (ActionBarTag) searchObj;
			}
			if (abTag != null)
			{
				abTag.addButton(iButton);
			}
			else
			{
                if ( logger.isLogging( 100 ))
                {
                    logger.message( 100,
									"doEndTag",
									GeneralMessages.EXCEPTION_IN_1,
									new String[] { "ActionBarButtonTag: Unable to find parent ActionBarTag."} );
                }
			}

		}
		catch (Throwable ex)
		{
			if (logger.isLogging(100))
			{
				logger.message(
					100,
					"doEndTag",
					GeneralMessages.EXCEPTION_IN_1,
					new String[] { "ActionBarButtonTag: An unexpected exception occurred." } );
			}
		}

		// Runs on every path, also after an exception.
		resetCustomAttributes();

		// 6 is Tag.EVAL_PAGE, so the rest of the page is still processed.
		return 6;
	}

	/**
	 * Sets the image Url of the button. This is encoded using response.encodeURL.
	 * @param value The image url to set
	 */
	public void setImageUrl(String value)
	{
		// Needs the portlet response bound to the current thread; without it this setter throws.
		PortletResponse response =
			(PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
		iButton.imageUrl = response.encodeURL(value);
	}

	/**
	 * Sets the image url of the button to a path under the root directory of the portal
	 * @param value The image url to set
	 */
	public void setRootImageUrl(String value)
	{
		RunData runData = RunData.from(this.pageContext.getRequest());
		String contextRoot = Tracker.getBaseURL(runData);
		// Not URL-encoded. A value "img/a.gif" yields the base URL followed by "/img/a.gif". This
		// and setImageUrl share imageUrl, so the later call wins.
		iButton.imageUrl = contextRoot + "/" + value;
	}

	/**
	 * Sets the action url of the button
	 * @param value The action url to set
	 */
	public void setActionUrl(String value)
	{
		iButton.actionUrl = value;
	}

	/**
	 * Sets the onClick Event handler of the button
	 * @param value The onClick event handler to set
	 */
	public void setOnClick(String value)
	{
		iButton.onClick = value;
	}

	/**
	 * Sets the correlating form element name of the button, encoded with the
	 * portlet namespace.
	 * @param value The form element name to set
	 */
	public void setFormElementName(String value)
	{
		PortletResponse response =
			(PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
		iButton.formElementName = response.encodeNamespace(value);
	}

	/**
	 * Sets the disabled attribute of the button
	 * 
	 * @param value The disabled value to set
	 */
	public void setDisabled(String value)
	{
		iButton.disabled = value;
	}

	/**
	 * Resets all custom attributes of this button.
	 */
	public void resetCustomAttributes()
	{
		iButton = new ActionBarButton();
	}

}
