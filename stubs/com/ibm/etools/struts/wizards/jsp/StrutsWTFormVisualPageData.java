/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.StrutsWTFormVisualPageData), a host
 * framework: the layout of a Struts form page: its fields, buttons and tag prefixes; only the members the
 * project calls. */
package com.ibm.etools.struts.wizards.jsp;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrutsWTFormVisualPageData {
	public IWTFieldData[] fields = new IWTFieldData[0];
	/** Each button as {field, property name}. */
	public final List buttonFields = new ArrayList();
	public final Map extraPropertyMap = new HashMap();
	public String showErrors = "false", method = "post", enctype; //$NON-NLS-1$ //$NON-NLS-2$
	public String htmlTaglibPrefix, logicTaglibPrefix, beanTaglibPrefix;
	private int uid;

	/** Starts the numbering of the written tags again. */
	public void resetUID() { uid = 0; }
	public void setHtmlTaglibPrefix(String prefix) { htmlTaglibPrefix = prefix; }
	public void setLogicTaglibPrefix(String prefix) { logicTaglibPrefix = prefix; }
	public void setBeanTaglibPrefix(String prefix) { beanTaglibPrefix = prefix; }
	public IWTFieldData[] getFields() { return fields; }
	public List getButtonFields() { return buttonFields; }
	public Map getExtraPropertyMap() { return extraPropertyMap; }
	public String getShowErrorsPageProperty() { return showErrors; }
}
