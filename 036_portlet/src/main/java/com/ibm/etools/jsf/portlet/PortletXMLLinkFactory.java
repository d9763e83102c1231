/*
 * Overrides the link-attribute hook of the XML JSP link factory so that every link it receives
 * gets the same fixed set of flags, whatever attribute name or value is passed in.
 */
package com.ibm.etools.jsf.portlet;

import com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Extension to XMLJSPLinkFactory
 * modify the values to match a Portlet
 *
 */
public class PortletXMLLinkFactory extends XMLJSPLinkFactory {

	/* (non-Javadoc)
	 * @see com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory#setAttributes(java.lang.String, java.lang.String, com.ibm.etools.linkscollection.linksmodel.Link)
	 */
	protected void setAttributes(String attrName, String attrValue, Link link) {
		// The attrName and attrValue arguments are never read, and the inherited setAttributes is
		// not called; only these ten flags are set.
		link.setForceMakeDocRootRelative(true);
		link.setClassLink(false);
		link.setFullpath2WebApp(true);
		link.setIgnoreHTMLBaseHref(true);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(false);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(false);
		link.setWEBINFTargetAllowed(true);
	}

}
