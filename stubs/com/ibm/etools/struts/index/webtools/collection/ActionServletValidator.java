// Stand-in for the Struts tools' link validator of action servlet links
// (com.ibm.etools.struts.index.webtools.collection), part of the IDE's links validation, a host
// framework: only the members the project calls. Link validation is the IDE's; here it reports nothing.
package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.ILinkValidationResult;

public class ActionServletValidator {
	/** No result: no problem is reported for the link. */
	public ILinkValidationResult validate(ILinkTag link) {
		return null;
	}
}
