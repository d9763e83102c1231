/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.codegen.StrutsExecuteMethodWriter), a
 * host framework: the IDE's generator of a form's field rows; a plain stand-in that writes no rows. */
package com.ibm.etools.struts.wizards.jsp.codegen;

import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBMethod;

public class StrutsExecuteMethodWriter {
	public void write(StrutsGenerationConfiguration config, StringBuffer buffer, IWTJBFormFieldData field) {
	}

	public void write(StrutsGenerationConfiguration config, StringBuffer buffer, IWTJBMethod method) {
	}
}
