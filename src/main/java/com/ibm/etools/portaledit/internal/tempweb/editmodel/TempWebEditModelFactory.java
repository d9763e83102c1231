/*
 * Creates TempWebEditModel instances for the edit model framework: a read request gets a read-only
 * model and a write request gets a writable one. Both pass on the factory's
 * known-resources-read-only setting and ignore the properties map.
 */
package com.ibm.etools.portaledit.internal.tempweb.editmodel;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.emf.workbench.edit.EditModelFactory;

import java.util.Map;

public class TempWebEditModelFactory extends EditModelFactory 
{
	public EditModel createEditModelForRead(String baseLocation, EMFWorkbenchContext workbenchContext, Map properties)
	{
		return new TempWebEditModel(baseLocation, workbenchContext, true, isLoadKnownResourcesAsReadOnly());
	}

	public EditModel createEditModelForWrite(String baseLocation, EMFWorkbenchContext workbenchContext, Map properties)
	{
		return new TempWebEditModel(baseLocation, workbenchContext, false, isLoadKnownResourcesAsReadOnly());
	}
}
