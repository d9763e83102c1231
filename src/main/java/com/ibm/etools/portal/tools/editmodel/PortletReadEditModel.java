/*
 * A PortletEditModel whose isReadOnly always answers true, whatever readOnly flag its constructor
 * got, so the parent's read-only guards on adding portlets and creating type info always skip.
 */
package com.ibm.etools.portal.tools.editmodel;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;

public class PortletReadEditModel extends PortletEditModel {

	public PortletReadEditModel(String editModelId,
			EMFWorkbenchContext context, boolean readOnly) {
		super(editModelId, context, readOnly);
	}

	public PortletReadEditModel(String editModelId,
			EMFWorkbenchContext context, boolean readOnly,
			boolean loadKnownResourcesAsReadOnly) {
		super(editModelId, context, readOnly, loadKnownResourcesAsReadOnly);
	}

	public boolean isReadOnly() {
		return true;
	}
}
