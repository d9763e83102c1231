package com.ibm.wps.portlets.clipper.tags;

import com.ibm.wps.portlets.clipper.common.PortletSupport;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class GetUserTag extends TagSupport {
	/**
	 * COPYRIGHT statement
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public static final String SESSION_USER_ATTRIBUTE = "portletUser";

	private String name = null;

	/**
	 * setter for name property
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Start tag for GetUserTag.
	 * If the name attribute is not set, the default session user attribute name is used.
	 * All the pageScoped objects available in your jsp are available to this class thru the pageContext object in TagSupport, TagSupport is the super class.
	 * @return int
	 */
	public int doStartTag() {

		// The page must have stored the portlet request under "portletRequest" before this tag
		// runs.
		PortletRequest pReq = (PortletRequest) super.pageContext.getAttribute("portletRequest");
		// Passing false means no new session is created here, so the user is looked up only in an
		// existing one.
		PortletSession pSes = pReq.getPortletSession(false);
		// An unset name attribute falls back to "portletUser".
		String nm = (name != null) ? name : SESSION_USER_ATTRIBUTE;

		PortletSupport.getCurrentUser(pSes, nm);

		return TagSupport.SKIP_BODY;
	}

	/**
	 * End tag for GetUserTag.
	 * @return int
	 */
	public int doEndTag() {

		return TagSupport.EVAL_PAGE;
	}

}
