/*
 * Generates the Java source of an action method body that gets a task helper from session scope,
 * calls processTask, closes the page and completes the faces response. The isJSRPortlet flag picks
 * one of two variants. One declares the portlet request and response and passes them to closePage;
 * the other reads the action event from request scope and passes that instead.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Template for doing a task processing action
 */
public class WBITaskProcessingActionMethodBodyTemplate implements IGenerationTemplate {

	protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
	protected final String TEXT_1 = new StringBuffer("\tActionRequest request = (ActionRequest)getFacesContext().getExternalContext().getRequest();") //$NON-NLS-1$
	    .append(NL)
		.append("\tActionResponse response = (ActionResponse)getFacesContext().getExternalContext().getResponse();").toString(); //$NON-NLS-1$
	protected final String TEXT_2 = new StringBuffer(NL)
	.append("\tActionEvent event = (ActionEvent)getRequestScope().get(\"com.ibm.faces.portlet.ACTION_EVENT\");").toString(); //$NON-NLS-1$
	protected final String TEXT_3 = new StringBuffer(NL)
	    .append("\t").toString(); //$NON-NLS-1$
	protected final String TEXT_4 = " helper = (";
	protected final String TEXT_5 = ")getSessionScope().get(";
	protected final String TEXT_6 = ".";
	/**
	 * The three comment lines are copied verbatim into the generated try block, ahead of the
	 * closePage call that TEXT_8 or TEXT_9 supplies.
	 */
	protected final String TEXT_7 = new StringBuffer(");").append(NL).append("    try {").append(NL).append("        helper.processTask();").append(NL).append("").append(NL).append("        // the following method call will automatically close the dynamic task processing").append(NL).append("        // portal page.  If this is not the desirable behaviour, simply comment out this").append(NL).append("        // statement.").toString(); //$NON-NLS-1$
	protected final String TEXT_8 = new StringBuffer(NL)
		.append("        helper.closePage(request, response);").toString(); //$NON-NLS-1$
	protected final String TEXT_9 = new StringBuffer(NL)
	.append("        helper.closePage(event);").toString(); //$NON-NLS-1$
	protected final String TEXT_10 = new StringBuffer(NL).append(NL)
	    .append("\t\tgetFacesContext().responseComplete();").append(NL)
		.append("    }catch (PortletException e) {").append(NL)
		.append("        e.printStackTrace();").append(NL)
		.append("    }").append(NL).append("") //$NON-NLS-1$
		.append(NL).append("\treturn \"\";").toString(); //$NON-NLS-1$

	public WBITaskProcessingActionMethodBodyTemplate() {
	}

	public String generate(Interface in) {
		StringBuffer stringBuffer = new StringBuffer();
		WBITaskProcessingActionMethodBodyInterface generationInterface = (WBITaskProcessingActionMethodBodyInterface)in;
		// Both branches below test this flag so that the generated closePage call uses the
		// variables declared in the matching preamble. Changing one branch without the other would
		// emit code that refers to undeclared names.
		boolean JSR268 = generationInterface.isJSRPortlet();
		String className = generationInterface.getTaskHelperClassName();
		String id = generationInterface.getTaskHelperId();
		
		if (JSR268) {
		    stringBuffer.append(TEXT_1);
		    
		} else {
		    stringBuffer.append(TEXT_2);
		}
		
		// TEXT_2 starts with a line separator and TEXT_1 does not, so the non-JSR output begins
		// with a line break. TEXT_3 then breaks the line before the helper declaration; for
		// example, class TaskHelper and id KEY give TaskHelper helper =
		// (TaskHelper)getSessionScope().get(TaskHelper.KEY);
		stringBuffer.append(TEXT_3);
        stringBuffer.append(className);
		stringBuffer.append(TEXT_4);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_5);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_6);
		stringBuffer.append(id);
		stringBuffer.append(TEXT_7);
        if (JSR268) {
            stringBuffer.append(TEXT_8);
        }else {
            stringBuffer.append(TEXT_9);
        }
		stringBuffer.append(TEXT_10);
		return stringBuffer.toString();
	}
}
