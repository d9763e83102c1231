package com.ibm.etools.portaledit.internal.commands;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortletManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.CompoundCommand;

/**
 * DeleteReferencedPortletProjectCommand
 * 
 * Deletes a referenced portlet project. Updates the meta data 
 */
public class DeleteReferencedPortletProjectCommand extends CompoundCommand {
//	portal project
	IProject portalProject = null;

// referenced portlet project
	IProject portletProject = null;
	
// false does nothing, true adds the referenced portlet
	boolean deleted = false;

// can execute command
	boolean canExecute = true;

// can undo command
	boolean canUndo = false;
	
/**
 * A null project leaves the command unable to execute.
 */
public DeleteReferencedPortletProjectCommand(
	IProject portalProject,
	IProject portletProject) {
		if(portalProject == null ||	portletProject == null)
			canExecute = false;
		else {
			this.portalProject = portalProject;
			this.portletProject = portletProject;
		}
	}
	/** 
	 * remove the referenced portlet project from the portal project
	 */
	public void execute() {
		super.execute();
		if(canExecute) {
			// Cleared first, so execute runs at most once until undo enables it again.
			canExecute = false;
			try {
				IProject portlet = portletProject;
				// The reference is removed only if present. deleted records this, so undo restores
				// only a reference this command removed.
				if(PortletManager.getInstance().isReferencedPortletProject(portalProject, portlet)) {
					PortletManager.getInstance().removeReferencedPortletProject(portalProject,portlet);
					deleted = true;
				}
				canUndo = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				// After a failure, both execute and undo stay disabled.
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
	 * add the referenced portlet project to the portal project
	 */
	public void undo() {
		super.undo();
		if(canUndo) {
			canUndo = false;
			try {
				if(deleted) {
					IProject portlet = portletProject;
					PortletManager.getInstance().addReferencedPortletProject(portalProject, portlet);
					deleted = false;
				}
				// Enables execute again so the delete can be redone.
				canExecute = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				canExecute = false;
			}
		}
	}
}
