/*
 * Builds PortletEditModel instances for the edit model framework. Read requests get a read-only
 * model and write requests a writable one. Both pass the factory's loadKnownResourcesAsReadOnly
 * setting and ignore the options map.
 */
package com.ibm.etools.portal.tools.editmodel;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.emf.workbench.edit.EditModelFactory;

import java.util.Map;

public class PortletEditModelFactory extends EditModelFactory {

	public EditModel createEditModelForRead(String id,
			EMFWorkbenchContext workbenchContext, Map options) {
		return new PortletEditModel(id, workbenchContext, true,
				isLoadKnownResourcesAsReadOnly());
	}

	public EditModel createEditModelForWrite(String id,
			EMFWorkbenchContext workbenchContext, Map options) {
		return new PortletEditModel(id, workbenchContext, false,
				isLoadKnownResourcesAsReadOnly());
	}
}
