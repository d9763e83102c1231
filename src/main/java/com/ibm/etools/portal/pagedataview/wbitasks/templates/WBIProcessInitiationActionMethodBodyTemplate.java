/*
 * Generates the Java source text of an action method body that fetches a helper from session scope
 * and calls its initiateProcess method. generate reads the class name and identifier from the
 * supplied interface and splices them between fixed text fragments, which use the platform line
 * separator held in NL.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Template for doing a process initiation action
 */
public class WBIProcessInitiationActionMethodBodyTemplate implements IGenerationTemplate {

  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
  protected final String TEXT_1 = "\t\t";
  protected final String TEXT_2 = " helper = (";
  protected final String TEXT_3 = ")getSessionScope().get(";
  protected final String TEXT_4 = ".";
  protected final String TEXT_5 = new StringBuffer(");").append(NL) //$NON-NLS-1$
	.append("\t") //$NON-NLS-1$
	.append(NL)
	.append("\t    try {").append(NL) //$NON-NLS-1$
	.append("\t        helper.initiateProcess();").append(NL) //$NON-NLS-1$
	.append("\t    }catch (PortletException e) {").append(NL) //$NON-NLS-1$
	.append("\t        e.printStackTrace();").append(NL) //$NON-NLS-1$
	.append("\t    }").append(NL) //$NON-NLS-1$
	.append("").append(NL) //$NON-NLS-1$
	.append("\t\treturn \"\";").toString(); //$NON-NLS-1$

	public WBIProcessInitiationActionMethodBodyTemplate() {
	}

	/**
	 * The argument must implement WBIProcessInitiationActionMethodBodyInterface, or the cast
	 * throws. With class name Helper and id KEY, the first line becomes two tabs followed by
	 * Helper helper = (Helper)getSessionScope().get(Helper.KEY); and then comes a try block
	 * catching PortletException, ending with return "".
	 */
	public String generate(Interface in) {
		StringBuffer stringBuffer = new StringBuffer();
		WBIProcessInitiationActionMethodBodyInterface generationInterface = (WBIProcessInitiationActionMethodBodyInterface)in;
		
		String className = generationInterface.getInitiationHelperClassName();
		String id = generationInterface.getInitiationHelperId();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_4);
		stringBuffer.append(id);
		stringBuffer.append(TEXT_5);
		return stringBuffer.toString();
	}
}
