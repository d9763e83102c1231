package com.ibm.etools.portaledit.internal.commands;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortletManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.command.CompoundCommand;

/**
 * AddReferencingPortletProjectCommand
 * 
 * Adds a referencing portlet project. Updates the meta data 
 */
public class AddReferencingPortletProjectCommand extends CompoundCommand {
//	portal project
	IProject portalProject = null;

// referencing portlet project
	IProject portletProject = null;
	
// false does nothing, true removes the referencing portlet
	boolean added = false;

// can execute command
	boolean canExecute = true;

// can undo command
	boolean canUndo = false;
	
/**
 * A null project leaves the command unable to execute. The label comes from Messages, so a missing
 * key shows as !key!.
 */
public AddReferencingPortletProjectCommand(
	IProject portalProject,
	IProject portletProject) {
		super(Messages.getString("_UI_AddReferencingPortletProjectCommand.0")); //$NON-NLS-1$
		if(portalProject == null ||	portletProject == null)
			canExecute = false;
		else {
			this.portalProject = portalProject;
			this.portletProject = portletProject;
		}
	}
	/** 
	 * add the referencing portlet project to the portal project
	 */
	public void execute() {
		super.execute();
		if(canExecute) {
			// Cleared first, so execute runs at most once until undo enables it again.
			canExecute = false;
			try {
				IProject portlet = portletProject;
				// The reference is added only if absent. added tells undo whether this command
				// actually created the reference.
				if(!PortletManager.getInstance().isReferencingPortletProject(portalProject, portlet)) {
					PortletManager.getInstance().addReferencingPortletProject(portalProject,portlet);
					added = true;
				}
				// Undo is allowed even when nothing was added; it then only enables execute again.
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
	 * remove the referencing portlet project from the portal project
	 */
	public void undo() {
		super.undo();
		if(canUndo) {
			canUndo = false;
			try {
				if(added) {
					IProject portlet = portletProject;
					PortletManager.getInstance().removeReferencingPortletProject(portalProject, portlet);
					added = false;
				}
				canExecute = true;
			} catch (CoreException e) {
				PortalEditPlugin.getDefault().log(e);
				// A failed removal leaves both execute and undo disabled.
				canExecute = false;
			}
		}
	}
}
