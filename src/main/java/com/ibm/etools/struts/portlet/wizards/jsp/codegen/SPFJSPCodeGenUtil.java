/*
 * Builds the portlet taglib init tag that generated portlet JSPs need, and holds the taglib URIs,
 * prefixes and tag names for the WP 4.1 and JSR 168 portlet APIs. getPortletAPIInitTag picks the
 * variant from the region data's project and uses hasTaglib to check that the matching taglib is
 * imported. It then joins the imported prefix, or the default one, to the init tag name.
 */
package com.ibm.etools.struts.portlet.wizards.jsp.codegen;

import com.ibm.etools.struts.portlet.nature.StrutsPortletUtil;
import com.ibm.etools.struts.wizards.jsp.codegen.StrutsJSPCodeGenUtil;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * Utility methods for generating portlet JSP code
 */
public class SPFJSPCodeGenUtil
{	
	public static final String WP4_PORTLET_TLD_URI = "/portlet.tld";
	public static final String WP4_PORTLET_TLD_PREFIX = "portletAPI";
	public static final String WP4_PORTLET_TLD = "portlet.tld";
	public static final String WP4_PORTLET_INIT_TAG = "init";
	public static final String JSR168_PORTLET_TLD_URI = "/std-portlet.tld";
	public static final String JSR168_PORTLET_TLD_PREFIX = "portlet";
	public static final String JSR168_PORTLET_TLD = "/std-portlet.tld";
	public static final String JSR168_PORTLET_PREFERRED_TLD_URI = "http://java.sun.com/portlet";
	public static final String JSR168_PORTLET_INIT_TAG = "defineObjects"; 

	/** 
     * Returns the Portlet API init tag, e.g. portletAPI:init
     */
    public static String getPortletAPIInitTag(IJSPRegionData rd)
    {
    	IProject project = rd.getProject();
    	if (project == null)
    		return null;
        // Each branch returns null when its taglib is not among the imports, so callers get null
        // both for a missing project and for a missing import.
        return StrutsPortletUtil.isJSR168Portlet(project) ? getPortletAPIInitTagJSR168(rd) : getPortletAPIInitTagWP4(rd);  
    }
    /** 
     * Returns the WP 4.1 init tag, e.g. portletAPI:init
     */
    private static String getPortletAPIInitTagWP4(IJSPRegionData rd)
    {
        String initTag = null;
        // Find the prefix
        if (hasTaglib(rd, WP4_PORTLET_TLD_URI))
        {
		    String prefix = StrutsJSPCodeGenUtil.getTaglibPrefix(rd, WP4_PORTLET_TLD);
		    
		    // When no imported prefix is found, the default is used, giving portletAPI:init.
		    if (prefix == null)
		    {
		        prefix = WP4_PORTLET_TLD_PREFIX;
		    }
	    	initTag = prefix + ":" + WP4_PORTLET_INIT_TAG;
        }

        return initTag;
    }
    /** 
     * Returns the JSR 168 init tag, e.g. portlet:defineObjects
     */
    private static String getPortletAPIInitTagJSR168(IJSPRegionData rd)
    {
        String initTag = null;
        // Find the prefix
        if (hasTaglib(rd, JSR168_PORTLET_TLD))
        {
		    String prefix = StrutsJSPCodeGenUtil.getTaglibPrefix(rd, JSR168_PORTLET_TLD);
		    
		    // Without an imported prefix, the result is portlet:defineObjects.
		    if (prefix == null)
		    {
		        prefix = JSR168_PORTLET_TLD_PREFIX;
		    }
	    	initTag = prefix + ":" + JSR168_PORTLET_INIT_TAG;
        }

        return initTag;
    }
	/** 
	 * checks to make sure the taglib with the supplied filename is imported
	 * */
	private static boolean hasTaglib(IJSPRegionData rd, String filename) {
		String tagURI;
		Vector importedTaglibs = rd.getTagLibImports();
		Iterator iterator = importedTaglibs.iterator();
		while (iterator.hasNext()) {
			ITaglibInfo taglibInfo = (ITaglibInfo) iterator.next();
			tagURI = taglibInfo.getLocation().toString();
			if (tagURI != null) {
				// Matching is by the suffix of the location string, so any location ending in
				// /std-portlet.tld counts, and the first match ends the loop; an empty import list
				// gives false.
				if (tagURI.endsWith(filename)) {
					return true;
				}
			}
		}
		return false;
	}
}
