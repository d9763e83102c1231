/*
 * A subclass of the action-servlet link validator that adds no behavior of its own: validate
 * passes each link straight to the superclass and returns its result unchanged.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;
import com.ibm.etools.struts.index.webtools.collection.ActionServletValidator;

public class WpsStrutsPortletValidator extends ActionServletValidator {

	public WpsStrutsPortletValidator() {
	}

	public ILinkValidationResult validate(ILinkTag link) {
		return super.validate(link);
	}

}
