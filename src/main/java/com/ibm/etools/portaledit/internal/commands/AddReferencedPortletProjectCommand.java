package com.ibm.etools.portaledit.internal.commands;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortletManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.CompoundCommand;

/**
 * AddReferencedPortletProjectCommand
 * 
 * Adds a referenced portlet project. Updates the meta data 
 */
public class AddReferencedPortletProjectCommand extends CompoundCommand {
//	portal project
	IProject portalProject = null;

// referenced portlet project
	IProject portletProject = null;
	
// false does nothing, true removes the referenced portlet
	boolean added = false;

// can execute command
	boolean canExecute = true;

// can undo command
	boolean canUndo = false;
	
/**
 * A null project leaves the command unable to execute, and the fields stay null.
 */
public AddReferencedPortletProjectCommand(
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
	 * add the referenced portlet project to the portal project
	 */
	public void execute() {
		super.execute();
		if(canExecute) {
			// Cleared before the work starts, so a repeated execute does nothing until undo
			// enables it again.
			canExecute = false;
			try {
				IProject portlet = portletProject;
				// The reference is only added when it is absent. added records whether this
				// command made the change, so undo removes only what it added.
				if(!PortletManager.getInstance().isReferencedPortletProject(portalProject, portlet)) {
					PortletManager.getInstance().addReferencedPortletProject(portalProject,portlet);
					added = true;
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
	 * remove the referenced portlet project from the portal project
	 */
	public void undo() {
		super.undo();
		if(canUndo) {
			canUndo = false;
			try {
				if(added) {
					IProject portlet = portletProject;
					PortletManager.getInstance().removeReferencedPortletProject(portalProject, portlet);
					added = false;
				}
				// Enables execute again so the command can be redone.
				canExecute = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				canExecute = false;
			}
		}
	}
}
