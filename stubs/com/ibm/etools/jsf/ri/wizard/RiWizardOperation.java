// Stand-in for the IDE's JSF tooling (com.ibm.etools.jsf.ri.wizard), a host framework: the operation
// that adds the JSF reference implementation to a project, with the listeners its web.xml is to
// declare.
package com.ibm.etools.jsf.ri.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import java.util.ArrayList;
import java.util.List;

public class RiWizardOperation extends JsfWizardOperationBase {
	protected final List listeners = new ArrayList();

	/** Names a listener class for the project's web.xml. */
	protected void defineListener(String listenerClass) {
		if (!listeners.contains(listenerClass)) {
			listeners.add(listenerClass);
		}
	}

	public boolean isCorrectOperation() {
		return getTargetProject() != null;
	}
}
