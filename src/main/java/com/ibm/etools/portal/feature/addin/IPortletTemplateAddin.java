package com.ibm.etools.portal.feature.addin;

import com.ibm.etools.portal.feature.template.IPortletTemplate;

/**
 * A function that a portlet template calls by name while it is evaluated: it gets the call's
 * arguments and the template, and returns the text that stands for the call.
 */
public interface IPortletTemplateAddin {

	public String invoke(String[] args, IPortletTemplate template);
}
