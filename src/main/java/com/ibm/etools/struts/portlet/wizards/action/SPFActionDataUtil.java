package com.ibm.etools.struts.portlet.wizards.action;

import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * A simple class for organizing data for use in the Action template.
 */
public class SPFActionDataUtil extends com.ibm.etools.struts.wizards.actions.ActionDataUtil{

	/**
	 * Constructor
	 */
	public SPFActionDataUtil(IActionRegionData data, TypeWizardUtil util) {
		super(data, util);
	}

	/**
	 * This is the package holding SPFAction, the template that creates this utility.
	 */
	public String getJavaPackageName(){
		return "com.ibm.etools.struts.portlet.wizards.action.templates";
	}

	/**
	 * The constructor and execute bodies are the portlet ones of ActionDataUtil.
	 */
	public void setMethodBody(JMethod method) {
		new ActionDataUtil(getRegionData(), typeWizardUtil).setMethodBody(method);
	}

}
