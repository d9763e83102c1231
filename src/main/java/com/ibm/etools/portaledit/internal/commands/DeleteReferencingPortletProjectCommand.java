package com.ibm.etools.portaledit.internal.commands;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortletManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.CompoundCommand;

/**
 * DeleteReferencingPortletProjectCommand
 * 
 * Deletes a referencing portlet project. Updates the meta data 
 */
public class DeleteReferencingPortletProjectCommand extends CompoundCommand {
//	portal project
	IProject portalProject = null;

// referencing portlet project
	IProject portletProject = null;
	
// false does nothing, true adds the referencing portlet
	boolean deleted = false;

// can execute command
	boolean canExecute = true;

// can undo command
	boolean canUndo = false;
	
/**
 * A null project leaves the command unable to execute. The label comes from Messages, so a missing
 * key shows as !key!.
 */
public DeleteReferencingPortletProjectCommand(
	IProject portalProject,
	IProject portletProject) {
		super(Messages.getString("_UI_DeleteReferencingPortletProjectCommand.0")); //$NON-NLS-1$
		if(portalProject == null ||	portletProject == null)
			canExecute = false;
		else {
			this.portalProject = portalProject;
			this.portletProject = portletProject;
		}
	}
	/** 
	 * remove the referencing portlet project from the portal project
	 */
	public void execute() {
		super.execute();
		// Cleared first, so execute runs at most once until undo enables it again.
		if(canExecute) {
			canExecute = false;
			try {
				IProject portlet = portletProject;
				// The reference is removed only if present, and deleted tells undo whether to add
				// it back.
				if(PortletManager.getInstance().isReferencingPortletProject(portalProject, portlet)) {
					PortletManager.getInstance().removeReferencingPortletProject(portalProject,portlet);
					deleted = true;
				}
				// Undo is allowed even when nothing was removed; it then only enables execute
				// again.
				canUndo = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				canUndo = false;
			}
		}
	}

	public boolean canExecute() {
		return canExecute;
	}

	public boolean canUndo() {
		return canUndo;
	}
	/**
	 * add the referencing portlet project to the portal project
	 */
	public void undo() {
		super.undo();
		if(canUndo) {
			canUndo = false;
			try {
				if(deleted) {
					IProject portlet = portletProject;
					PortletManager.getInstance().addReferencingPortletProject(portalProject, portlet);
					deleted = false;
				}
				canExecute = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				// A failed re-add leaves both execute and undo disabled.
				canExecute = false;
			}
		}
	}
}
