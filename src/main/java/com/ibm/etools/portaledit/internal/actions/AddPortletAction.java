/*
 * Lets the user pick a portlet in a dialog and adds it to the selected container as an undoable
 * command on the editing domain's command stack. validateSelection stores the owner found for the
 * selected Container in eTarget, and both command builders return null unless that owner is a
 * Container. run opens InsertPortletDialog and copies its results into the fields. A unique name
 * leads to an AddPortletCommand that uses the name as id. Otherwise a project name leads to an
 * AddPortletInPortletProjectCommand built from the open editor's project and the chosen one.
 * getIndex gives the insert position, where -1 means append; subclasses override it.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.commands.AddPortletInPortletProjectCommand;
import com.ibm.etools.portaledit.internal.dialogs.insert.InsertPortletDialog;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IFileEditorInput;

/**
 * Action for inserting a portlet
 */
public class AddPortletAction extends AbstractUpdateAction {
	/** Target EObject */
	protected EObject eTarget = null;	

	/** ApplicationElement  */
	protected ApplicationElement element;

	/**
	 * Dialog results written by run and read by the command builders; run sets only the fields of
	 * the branch it takes, so the others keep values from an earlier run.
	 */
	protected String projectName = null;
	protected String uniqueName = null;
	
	protected String webAppUid = null;
	protected String portletAppUid = null;
	protected String portletName = null;
	protected Title portletTitle = null;
	/**
	 * Constructor
	 */
	protected AddPortletAction() {
		super();
		
		setId("insertportlet.portlet");		

		// The definition id is the runtime class name, so each subclass gets its own id without
		// restating this line.
		setActionDefinitionId(this.getClass().getName());

		setDescription(Messages.getString("_UI_AddPortletAction.0"));
		setText(Messages.getString("_UI_AddPortletAction.1"));
		setText(Messages.getString("_UI_AddPortletAction.3"));				
		setText(Messages.getString("_UI_AddPortletAction.4"));				
		setToolTipText(Messages.getString("_UI_AddPortletAction.2"));		
		setToolTipText(Messages.getString("_UI_AddPortletAction.5"));
		setToolTipText(Messages.getString("_UI_AddPortletAction.6"));		
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/inschild_menu"));
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AbstractUpdateAction#validateSelection()
	 */
	protected boolean validateSelection() {
		// Cleared first so a target from an earlier selection cannot leave the action enabled.
		eTarget = null;
		EObject eObj = getSelection();
		if (eObj != null && eObj instanceof Container) {
			// Gets an owner of selected Container
			eTarget = TopologyModelUtil.getOwnerToAddWindow(eObj);
		}
		// The action is enabled only when an owner was found for a selected Container.
		return (eTarget != null);
	}

	/**
	 * Gets the index to insert.
	 * 
	 * @return int index
	 */
	protected int getIndex() {
		// Default is the last (directly under the Element)
		return -1;
	}
	
	/**
	 * Gets the inserting command.
	 * 
	 * @return the inserting command
	 */
	protected Command getAddPortletCommand() {
		Command command = null;
		if (getEditingDomain() != null) {
			// Index's value is different for such the derived actions as AddPortletBeforeAction,... 
			int index = getIndex();
			// A non-Container target yields a null command, which run then skips.
			if (eTarget != null && eTarget instanceof Container) {
				// A negative index means no position, so the parameter carries no index and the
				// portlet goes to the end; 0 or more inserts at that position.
				if (index < 0) {
					// uniqueName sets as id
					command = getEditingDomain().createCommand(AddPortletCommand.class, new CommandParameter(eTarget, null, uniqueName));
				} else {
					command = getEditingDomain().createCommand(AddPortletCommand.class, new CommandParameter(eTarget, null, uniqueName, index));
				}
			}
		}
		return command;
	}



	protected Command getAddPortletinPortletProjectCommand() {
		Command command = null;
		if (getEditingDomain() != null) {
			// Index's value is different for such the derived actions as AddPortletBeforeAction,... 
			int index = getIndex();
			if (eTarget != null && eTarget instanceof Container) {
				if (index < 0) {
					IProject proj = null;
					// The source project comes from the file open in the active PortalDesigner;
					// with no designer, proj stays null and no command is built.
					PortalDesigner designer = ActionUtil.getActivePortalDesigner();
			        if (designer != null) {
			    		proj = ((IFileEditorInput)designer.getEditorInput()).getFile().getProject();		        	
			        }
			        if(proj != null)
			        	// Creates AddPortletInPortletProjectCommand
			    	command = AddPortletInPortletProjectCommand.create(proj, getProjectFromName(projectName),  getEditingDomain(), eTarget, webAppUid, portletAppUid, portletName, portletTitle);

				} else {
					IProject proj = null;
					PortalDesigner designer = ActionUtil.getActivePortalDesigner();
			        if (designer != null) {
			    		proj = ((IFileEditorInput)designer.getEditorInput()).getFile().getProject();		        	
			        }
			        if(proj != null)
			        	// Creates AddPortletInPortletProjectCommand
			    	command = AddPortletInPortletProjectCommand.create(proj, getProjectFromName(projectName),  getEditingDomain(), eTarget, webAppUid, portletAppUid, portletName, portletTitle, index);				}
			}
		}
		return command;
	}


	/**
	 * Returns a workspace project handle for a non-empty name that passes workspace name
	 * validation, else null; for example "" returns null. The handle may name a project that does
	 * not exist.
	 */
	protected IProject getProjectFromName(String userInput) {
		// Handle user input
		IWorkspace wrkSpace = ResourcesPlugin.getWorkspace();
		IStatus status = wrkSpace.validateName(userInput, IResource.PROJECT);
		if ((userInput != null) && (userInput.length() > 0) && (status.isOK())) {
			return wrkSpace.getRoot().getProject(userInput);
		} else {
			return null;
		}
	}

		
	/**
	 * Performs this action.
	 */
	public void run() {
		// Display.getCurrent is used, so run must be called on the UI thread.
		InsertPortletDialog dialog = new InsertPortletDialog(Display.getCurrent().getActiveShell());
		if (dialog.open() == InsertPortletDialog.OK) {
			Command command = null;
			// A selected unique name takes precedence, so the project fields are not read in that
			// case.
			if(dialog.getSelectedPortletUniqueName() != null) {
				uniqueName = dialog.getSelectedPortletUniqueName();
				command = getAddPortletCommand();
			}
			else{
				if(dialog.getSelectedProjectName() != null) {
					projectName = dialog.getSelectedProjectName();
					webAppUid = dialog.getSelectedPortletWebAppUid();
					portletAppUid = dialog.getSelectedPortletPortletAppUid();
					portletName = dialog.getSelectedPortletName();
					portletTitle = dialog.getSelectedPortletTitle();
					command = getAddPortletinPortletProjectCommand();
				 }
			}
			// Running through the command stack makes the insert undoable, and the label set from
			// the action text names it in the undo history.
			if (command != null) {
				((AbstractCommand) command).setLabel(getText());
				getEditingDomain().getCommandStack().execute(command);
			}
		}
	}	

}
