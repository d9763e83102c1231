/*
 * Stores its body text as the popup menu template in the request's menu data through
 * PopupMenuTag.setTemplate.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.RunData;

import javax.servlet.jsp.tagext.BodyTagSupport;

public class PopupMenuTemplateTag extends BodyTagSupport {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77," +
		" and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government" +
		" Users Restricted Rights - Use, duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with IBM Corp.";

	public int doEndTag() {

		// With no body nothing is stored and any earlier template remains.
		if (bodyContent != null && bodyContent.getString() != null) {
			RunData runData = RunData.from(pageContext.getRequest());
			PopupMenuTag.setTemplate(runData, bodyContent.getString());

		}
		return EVAL_PAGE;
	}
	
	public void resetCustomAttributes(){
		
	}
}
