// Stand-in for the IDE's JSF tooling (com.ibm.etools.jsf.wizard), a host framework: the operation
// that adds the JSF API runtime to a project.
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

public class ApiWizardOperation extends JsfWizardOperationBase {
	public boolean isCorrectOperation() {
		return getTargetProject() != null;
	}
}
