package com.ibm.etools.struts.portlet.wizards.jsp;

import static com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil.JSR168_PORTLET_PREFERRED_TLD_URI;
import static com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil.JSR168_PORTLET_TLD_PREFIX;
import static com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil.JSR168_PORTLET_TLD_URI;
import static com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil.WP4_PORTLET_TLD_PREFIX;
import static com.ibm.etools.struts.portlet.wizards.jsp.codegen.SPFJSPCodeGenUtil.WP4_PORTLET_TLD_URI;

import com.ibm.etools.struts.portlet.nature.StrutsPortletUtil;
import com.ibm.etools.struts.wizards.jsp.StrutsJSPWebRegionPagesContrib;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.taglib.TaglibInfo;
import com.ibm.etools.xmlcatalog.XMLCatalog;
import com.ibm.etools.xmlcatalog.XMLCatalogEntry;
import com.ibm.etools.xmlcatalog.XMLCatalogPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class SPFJSPWebRegionPagesContrib extends StrutsJSPWebRegionPagesContrib {
	
	public static final String copyright = 
      "Licensed Materials -- Property of Example Vendor\n" +
      "(c) Copyright Example Vendor, 2000,2002,2003\n" +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String SPF_JSP_MODEL_ID = "struts_portlet_model";	

	/**
	 * <code>getDefaultStrutsTaglibs</code> Default taglibs: struts-*, portlet API and others that we always want
	 *
	 * @return List
	 */
	protected List getDefaultStrutsTaglibs() {
		// The inherited list may be null. A new list is created so the portlet taglib can still be
		// added.
		List defaultStrutsTaglibs = super.getDefaultStrutsTaglibs();
		if (defaultStrutsTaglibs == null)
			defaultStrutsTaglibs = new ArrayList();
		// add the portlet api tld
		ITaglibInfo portletTaglibInfo = getPortletTaglibInfo();
		// With no project or no matching catalog entry, the defaults are returned without a
		// portlet taglib.
		if (portletTaglibInfo != null)
			defaultStrutsTaglibs.add(portletTaglibInfo);		
		return defaultStrutsTaglibs;
	}
	/**
	 * <code>getPortletTaglibInfo</code> Get the Portlet API taglib Info based on the JSR type of the portlet
	 *
	 * @return ITaglibInfo
	 */
	private ITaglibInfo getPortletTaglibInfo() {
		IProject project = getProject();
		if (project == null)
			return null;

		ITaglibInfo portletTaglibInfo = null;
		// JSR 168 projects look for std-portlet.tld and prefer the entry keyed by the standard
		// portlet URI. All other projects take the first entry ending in /portlet.tld.
		if (StrutsPortletUtil.isJSR168Portlet(project)) {
			// JSR 168
			portletTaglibInfo = getPortletTaglibInfoFromXMLCatalog(JSR168_PORTLET_TLD_URI, JSR168_PORTLET_PREFERRED_TLD_URI);
			if (portletTaglibInfo != null)
				portletTaglibInfo.setPrefix(JSR168_PORTLET_TLD_PREFIX);
		} else {
			// WP4.1
			portletTaglibInfo = getPortletTaglibInfoFromXMLCatalog(WP4_PORTLET_TLD_URI, null);
			if (portletTaglibInfo != null)
				portletTaglibInfo.setPrefix(WP4_PORTLET_TLD_PREFIX);
		}
		return portletTaglibInfo;
	}
	/**
	 * <code>getPortletTaglibInfoFromXMLCatalog</code> Get the Tag lib Info from the XML catalog for the URI and key
	 *
	 * @param endURI String
	 * @param preferredURI String
	 * @return ITaglibInfo
	 */
	private ITaglibInfo getPortletTaglibInfoFromXMLCatalog(String endURI, String preferredURI) {
		XMLCatalog rootCatalog = XMLCatalogPlugin.getInstance().getDefaultXMLCatalog();
		// The user catalog is searched first, so its entry wins over a system one. The system
		// catalog is consulted only when the user catalog has no match.
		ITaglibInfo taglibInfo = findPortletTaglib(rootCatalog.getChildCatalog("USER_CATALOG_ID"), endURI, preferredURI);
		if (taglibInfo == null)
			taglibInfo = findPortletTaglib(rootCatalog.getChildCatalog("SYSTEM_CATALOG_ID"), endURI, preferredURI);
		return taglibInfo;
	}
	/**
	 * <code>findPortletTaglib</code> Find the portlet taglib for the given end URI and preferred URI (key)
	 *
	 * @param catalog XMLCatalog
	 * @param endURI String
	 * @param preferredURI String
	 * @return ITaglibInfo
	 */
	private ITaglibInfo findPortletTaglib(XMLCatalog catalog, String endURI, String preferredURI) {
		// A null or empty preferred key falls back to taking the first entry that matches by URI.
		if ((preferredURI == null) || (preferredURI.length() == 0))
			return findPortletTaglib(catalog, endURI);
		Iterator iterator = catalog.getEntries().iterator();
		XMLCatalogEntry foundEntry = null;
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof XMLCatalogEntry) {
				XMLCatalogEntry entry = (XMLCatalogEntry) obj;
				String uri = entry.getURI();
				// Entries match by URI suffix. For example, a URI ending in /std-portlet.tld
				// matches endURI "/std-portlet.tld".
				if (uri.endsWith(endURI)) {
					if (preferredURI.equals(entry.getKey())) {
						// found preferred entry
						foundEntry = entry;
						break;
					} else {
						// Without an exact key match, the first matching entry in catalog order is
						// returned.
						if (foundEntry == null)
							// keep the first found as default
							foundEntry = entry;
					}
				}
			}
		}
		// The entry key and URI go into the TaglibInfo. The prefix is set afterwards by the
		// caller.
		return (foundEntry == null ) ? null : new TaglibInfo(null,foundEntry.getKey(), new Path(foundEntry.getURI()));
	}
	/**
	 * <code>findPortletTaglib</code> Find the portlet taglib for the given end URI
	 *
	 * @param catalog XMLCatalog
	 * @param endURI String
	 * @return ITaglibInfo
	 */
	private ITaglibInfo findPortletTaglib(XMLCatalog catalog, String endURI) {
		// Returns the first suffix match in catalog order and ignores entry keys.
		Iterator iterator = catalog.getEntries().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof XMLCatalogEntry) {
				XMLCatalogEntry entry = (XMLCatalogEntry) obj;
				String uri = entry.getURI();
				if (uri.endsWith(endURI)) {
					return new TaglibInfo(null,entry.getKey(), new Path(entry.getURI()));
				}
			}
		}
		return null;
	}
	/*
	 * Returns the code generation model id for Struts portlet JSPs.
	 */
	protected String getCodeGenModelId() {
		return SPF_JSP_MODEL_ID;
	}	
}
