// Stand-in for the IDE's J2EE edit model (com.ibm.etools.j2ee.workbench), a host framework: an edit
// model of a J2EE module project.
package com.ibm.etools.j2ee.workbench;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.edit.EditModel;

public class J2EEEditModel extends EditModel {

	public J2EEEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly) {
		super(editModelID, context, readOnly);
	}

	public J2EEEditModel(String editModelID, EMFWorkbenchContext context, boolean readOnly, boolean knownResourcesAreReadOnly) {
		super(editModelID, context, readOnly, knownResourcesAreReadOnly);
	}
}
