/*
 * Discards unsaved changes in the active portal designer by unloading its topology resource and
 * loading it again, and keeps the old topology object so undo can give it back to the designer.
 * The revertedTopology field carries the state: non-null means reverted and undoable.
 */
package com.ibm.etools.portaledit.internal.ui.commands;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.ui.UiPlugin;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.resource.Resource;

public class RevertCommand extends CompoundCommand {
	
	IbmPortalTopology revertedTopology = null;
	
	/**
	 * Only one revert is held at a time, and only a dirty active designer has anything to revert.
	 */
	public boolean canExecute() {
		if(revertedTopology != null) {
			return false;
		}
		PortalDesigner pd = ActionUtil.getActivePortalDesigner();
		if(pd != null) {
			return pd.isDirty();
		}
		return false;
	}
	
	public boolean canUndo() {
		return revertedTopology != null;
	}
	
	public void execute() {
		if(revertedTopology != null) {
			return;
		}
		PortalDesigner pd = ActionUtil.getActivePortalDesigner();
		if(pd == null) {
			return;
		}
		revertedTopology = pd.getIbmPortalTopology();
		if(revertedTopology == null) {
			return;
		}
		Resource resource = revertedTopology.eResource();
		if(resource == null) {
			return;
		}
		// Unloading first drops the in-memory contents so the load reads the stored state; a
		// failed load is only logged.
		resource.unload();
		try {
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			UiPlugin.getDefault().log(e);
		}
	}
	
	
	public void undo() {
		if(revertedTopology == null) {
			return;
		}
		PortalDesigner pd = ActionUtil.getActivePortalDesigner();
		if(pd == null) {
			return;
		}
		pd.setIbmPortalTopology(revertedTopology);
		// Clearing the field lets canExecute allow a new revert.
		revertedTopology = null;
	}
	
	public void redo() {
		execute();
	}

}
