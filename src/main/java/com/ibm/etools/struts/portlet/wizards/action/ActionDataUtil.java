/*
 * Supplies the data the portlet Action template needs and writes generated source into JMethod
 * bodies. The static helpers choose the portlet package name and the execute method's parameter
 * names and types by one test, isJSR168SPFProject, so the answers for a project always agree.
 * setMethodBody reads the region data held by the WizardUtils base. For a constructor it writes a
 * super(...) call, and for execute it writes a full skeleton, passing each type name through
 * returnAndAddImport as it builds the text.
 */
package com.ibm.etools.struts.portlet.wizards.action;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.struts.portlet.nature.IStrutsPortletNatureConstants;
import com.ibm.etools.struts.portlet.wizards.WizardUtils;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * A simple class for organizing data for use in the Action template.
 */
public class ActionDataUtil extends WizardUtils{

	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
	"(c) Copyright Acme Widgets, 2000,2002" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";


	/**
	 * Fully qualified name of this class, prefixed to the assertion messages raised in
	 * setMethodBody.
	 */
	protected static final String FQNAME = "com.ibm.etools.struts.portlet.wizards.action.ActionDataUtil";

	/**
	 * Constructor
	 */
	public ActionDataUtil(IStrutsRegionData data, TypeWizardUtil util) {
		super(data, util);
	}

	public IActionRegionData getActionRegionData() {
		// Narrows the region data held by the base class; if the instance was built with region
		// data that is not an IActionRegionData, this cast throws ClassCastException.
		return (IActionRegionData) getRegionData();
	}

	public static boolean hasFormBean(IActionRegionData actionData) {
		// Delegates to the same-named static method of the non-portlet ActionDataUtil, so both
		// wizards decide form-bean presence the same way.
		return com.ibm.etools.struts.wizards.actions.ActionDataUtil.hasFormBean(actionData);
	}

	public static String getPortletPackageName(IActionRegionData actionData) {
		String PN = "ERROR";
		Assert.isNotNull(actionData);
		// A null actionData fails the assertion before this test; JSR168 SPF projects get
		// javax.portlet and every other project gets org.apache.jetspeed.portlet.
		if (isJSR168SPFProject(actionData)) {
			PN = "javax.portlet";
		} else {
			PN = "org.apache.jetspeed.portlet";
		}
		return PN;
	}

	/**
	 * Names here and types in the next method are chosen by the same test, so the two arrays
	 * returned for one project pair up index by index as the execute parameters.
	 */
	public static String[] getExecuteMethodParameterNames(IActionRegionData actionData) {
		String[] ret = null;
		Assert.isNotNull(actionData);
		if (isJSR168SPFProject(actionData)) {
			ret = IStrutsPortletNatureConstants.STRUTS_PORTLET_JSR168_EXECUTE_PARAM_NAMES;
		} else {
			ret = IStrutsPortletNatureConstants.STRUTS_PORTLET_CLASSIC_EXECUTE_PARAM_NAMES;
		}
		return ret;
	}

	public static String[] getExecuteMethodParameterTypes(IActionRegionData actionData) {
		String ret[] = null;
		Assert.isNotNull(actionData);
		if (isJSR168SPFProject(actionData)) {
			ret = IStrutsPortletNatureConstants.STRUTS_PORTLET_JSR168_EXECUTE_PARAM_TYPES;
		} else {
			ret = IStrutsPortletNatureConstants.STRUTS_PORTLET_CLASSIC_EXECUTE_PARAM_TYPES;
		}
		return ret;
	}

	/**
	 * Utility method for creating the appropriate method body for the given
	 * parameters.  This will create the constructor and execute methods.
	 * @param method JMethod The method for which the body is being created
	 */
	public void setMethodBody(JMethod method) {
		IActionRegionData data = getActionRegionData();
		// Generated lines end with the platform separator, although a few fragments below embed \n
		// or \t directly.
		String lineSeparator = System.getProperties().getProperty("line.separator");
		StringBuffer m = new StringBuffer();
		String mName = method.getMethodName();

		// constructor
		if (mName.equals(data.getPrefix())) {
			// A method whose name equals the class prefix is treated as a constructor, and its
			// body passes every parameter on to super: parameters (a, b) give super(a, b);.
			m.append("super(").append(new MethodStubDataUtil(method,typeWizardUtil).getParamNamesString()).append(");").append(lineSeparator);
		}
		// the meat of the action
		else if (mName.equals("execute")) {
			if (isJSR168SPFProject(data)) {
			}	
		
			// Each type is written through returnAndAddImport, and the name it returns is the text
			// that appears in the generated source.
			final String ACTION_ERRORS = new StringBuffer("org.apache.struts.action").append(".ActionErrors").toString();
			final String ACTION_FORWARD = new StringBuffer("org.apache.struts.action").append(".ActionForward").toString();
	
			//The errors variable...
			m.append(returnAndAddImport(ACTION_ERRORS));
			m.append(" errors = new ");
			m.append(returnAndAddImport(ACTION_ERRORS));
			m.append("();").append(lineSeparator);
	
			//The forward variable...
			m.append(returnAndAddImport(ACTION_FORWARD));
			m.append(" forward = new ");
			m.append(returnAndAddImport(ACTION_FORWARD));
			m.append("();");
			m.append(" // return value").append(lineSeparator);
	
			// The form bean local is declared only when hasFormBean holds and the bean type is
			// non-empty; otherwise the body goes straight on to the try block.
			if(hasFormBean(data)){
				String fbcn = data.getFormBeanType();
				if(!isEmpty(fbcn)){
					final String fbt = fqcn2cn(fbcn);
					Assert.isNotEmpty(fbt,FQNAME+".getMethodBody(String): ERROR: bad fbcn");
	
					//A form bean variable does exist...
					m.append(returnAndAddImport(fbcn));
					m.append(" ");
					String fbt2 = getNewName(fbt);
					Assert.isNotEmpty(fbt2,FQNAME+".getMethodBody(String): ERROR: bad fbvn");
	
					// The second execute parameter is the one cast to the bean type, so the method
					// must have at least two parameters or this index throws.
					String fbvn = method.getParams()[1].parameterName;
					// Keeps the local distinct from the parameter: if both names are form, the
					// local becomes myform and the line reads myform = (Type)form;.
					if(fbt2.equals(fbvn)){
						fbt2 = "my"+fbvn;
					}
					m.append(fbt2);
	
					//Cast the form bean variable (i.e. m/nameForm.) from the parameter passed in,
					//which is like m/name...
					m.append(" = ("+returnAndAddImport(fbcn)+")");
					m.append(fbvn);
					m.append(";").append(lineSeparator);
				}
			}
	
			//Spacing...
			m.append(lineSeparator);
	
			//The try/catch block...
			m.append("try {\n").append(lineSeparator);
			m.append("// do something here").append(lineSeparator);
			m.append(lineSeparator);
			m.append("} catch (Exception e) {").append(lineSeparator);
			m.append(lineSeparator);
			m.append("\t// Report the error using the appropriate name and ID.").append(lineSeparator);
			m.append("\terrors.add(\"name\", new ");
			m.append(returnAndAddImport(method,"org.apache.struts.action","ActionError"));
			m.append("(\"id\"));").append(lineSeparator);
			m.append(lineSeparator);
			m.append("}").append(lineSeparator);
			m.append(lineSeparator);
			m.append("// If a message is required, save the specified key(s)").append(lineSeparator);
			m.append("// into the request for use by the <struts:errors> tag.").append(lineSeparator);
			m.append(lineSeparator);
			m.append("if (!errors.isEmpty()) {").append(lineSeparator);
	
			//The code for the error message...
			java.util.List forwards = data.getForwards();
			// With no forwards, the if is closed by an else holding a commented-out success lookup
			// beside the failure one. With forwards, the if is closed at once and real lookups
			// follow.
			if (isEmpty(forwards)) {
				//No actual forwards exist...
				m.append(lineSeparator);
				m.append("// Forward control to the appropriate 'failure' URI (change name as desired)").append(lineSeparator);
				m.append("//\tforward = mapping.findForward(\"failure\");").append(lineSeparator);
				m.append(lineSeparator);
				m.append("} else {").append(lineSeparator);
				m.append(lineSeparator);
				m.append("// Forward control to the appropriate 'success' URI (change name as desired)").append(lineSeparator);
				m.append("// forward = mapping.findForward(\"success\");").append(lineSeparator);
				m.append(lineSeparator);
				m.append("}").append(lineSeparator);
			}
			else {	//Actual forwards exist...
				m.append("}").append(lineSeparator);
				m.append("// Write logic determining how the user should be forwarded.").append(lineSeparator);
				com.ibm.etools.struts.emf.strutsconfig.Forward f = null;
				for (java.util.Iterator iForwards = forwards.iterator(); iForwards.hasNext();) {
					f = (com.ibm.etools.struts.emf.strutsconfig.Forward) iForwards.next();
					// Null entries are skipped. Each remaining forward emits its own assignment,
					// so with forwards success and failure the generated code leaves forward set
					// to failure unless the user edits it.
					if (f != null){	//for safety!
						m.append("forward = mapping.findForward(\"");
						m.append(f.getName());
						m.append("\");").append(lineSeparator);
					}
				}
			}
	
			m.append(lineSeparator);
			m.append("// Finish with");
			m.append(lineSeparator);
			m.append("return(");
			m.append("forward");
			m.append(");");
		}	// end else if "execute"
		// The body is wrapped in leading and trailing separators; a method that is neither
		// constructor nor execute receives just those two separators.
		method.appendMethodBody(new StringBuffer().append(lineSeparator).append(m.toString()).append(lineSeparator).toString());
	}

}
