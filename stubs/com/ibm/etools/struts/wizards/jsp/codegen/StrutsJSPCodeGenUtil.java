/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.codegen.StrutsJSPCodeGenUtil), a host
 * framework: what the Struts JSP templates ask of a page's region data: the Struts tag prefixes, the form tag's
 * method; only the members the project calls. */
package com.ibm.etools.struts.wizards.jsp.codegen;

import com.ibm.etools.struts.wizards.jsp.StrutsWTFormVisualPageData;
import com.ibm.etools.struts.wizards.jsp.StrutsWTRegionData;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Iterator;

public class StrutsJSPCodeGenUtil {
	/** The Struts region data of a page the Struts JSP wizard makes, else null. */
	public static IWTRegionData getStrutsRegionData(IWTRegionData data) {
		return data instanceof StrutsWTRegionData ? data : null;
	}

	/** The prefix the page imports the tag library of that descriptor file under, or null. */
	public static String getTaglibPrefix(IJSPRegionData data, String tld) {
		for (Iterator i = data.getTagLibImports().iterator(); i.hasNext();) {
			ITaglibInfo info = (ITaglibInfo) i.next();
			if (String.valueOf(info.getLocation()).endsWith(tld))
				return info.getPrefix();
		}
		return null;
	}

	private static String prefix(IJSPRegionData data, String tld, String standard) {
		String prefix = getTaglibPrefix(data, tld);
		return prefix != null ? prefix : standard;
	}

	public static String getStrutsHtmlTaglibPrefix(IJSPRegionData data) {
		return prefix(data, "struts-html.tld", "html"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getStrutsLogicTaglibPrefix(IJSPRegionData data) {
		return prefix(data, "struts-logic.tld", "logic"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getStrutsBeanTaglibPrefix(IJSPRegionData data) {
		return prefix(data, "struts-bean.tld", "bean"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The tag libraries are the region data's own here: nothing is added. */
	public static void updateTLDs(IJSPRegionData data) {
	}

	/** A page that shows the bean's fields, and has no form of its own, refers to the bean. */
	public static boolean referenceUseBean(StrutsWTRegionData data) {
		return !data.isGenerateForm() && data.visualPageData.getFields().length > 0;
	}

	/** The method and encoding attributes of the form tag, each followed by a space. */
	public static String formMethodAndEnctypeString(StrutsWTFormVisualPageData data) {
		String text = "method=\"" + data.method + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
		return data.enctype == null ? text : text + "enctype=\"" + data.enctype + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The value of a button without one: its input type, capitalized. */
	public static String getButtonDefaultValue(IWTJBFormFieldData button) {
		String type = button.getInputType();
		return type.length() == 0 ? type : Character.toUpperCase(type.charAt(0)) + type.substring(1);
	}
}
