/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.codegen.StrutsGenerationConfiguration),
 * a host framework: the settings the form field writer works with; only the members the project calls. */
package com.ibm.etools.struts.wizards.jsp.codegen;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StrutsGenerationConfiguration {
	private boolean forPreview, outputPage;
	private int pageType;
	private String actionFormName, showErrors;
	private List buttonFields = new ArrayList();
	private Map extraPropertyMap;
	/** The bean ids the fields are written for, innermost first. */
	private final LinkedList beanIds = new LinkedList();

	public void setIsForPreview(boolean b) { forPreview = b; }
	public void setPageType(int type) { pageType = type; }
	public void setActionFormName(String name) { actionFormName = name; }
	public void setButtonFields(List fields) { buttonFields = fields; }
	public List getButtonFields() { return buttonFields; }
	public void setExtraPropertyMap(Map map) { extraPropertyMap = map; }
	public void setShowErrorsPageProperty(String value) { showErrors = value; }
	public void setOutputPage(boolean b) { outputPage = b; }

	public void pushBeanId(String id, String name) {
		beanIds.addFirst(new String[] {id, name});
	}

	public void popBeanId() {
		beanIds.removeFirst();
	}
}
