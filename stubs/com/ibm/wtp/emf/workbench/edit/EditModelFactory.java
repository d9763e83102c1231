// Stand-in for the IDE's edit model factory (com.ibm.wtp.emf.workbench.edit), a host framework:
// makes the edit models of one kind for a project's context.
package com.ibm.wtp.emf.workbench.edit;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

import java.util.Map;

public class EditModelFactory {
	private boolean loadKnownResourcesAsReadOnly;

	public boolean isLoadKnownResourcesAsReadOnly() {
		return loadKnownResourcesAsReadOnly;
	}

	public void setLoadKnownResourcesAsReadOnly(boolean value) {
		loadKnownResourcesAsReadOnly = value;
	}

	public EditModel createEditModelForRead(String editModelID, EMFWorkbenchContext context, Map properties) {
		return new EditModel(editModelID, context, true, isLoadKnownResourcesAsReadOnly());
	}

	public EditModel createEditModelForWrite(String editModelID, EMFWorkbenchContext context, Map properties) {
		return new EditModel(editModelID, context, false, isLoadKnownResourcesAsReadOnly());
	}
}
