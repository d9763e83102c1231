package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * Base action that updates its enabled state from the current selection and runs a command.
 */
public abstract class AbstractUpdateAction extends Action implements IUpdate {

	/**
	 * Return the EditingDomain of the active PortalDesigner.
	 * 
	 * @return EditingDomain of the active PortalDesigner.
	 */
	public EditingDomain getEditingDomain() {
		// Looked up on every call, so it follows whichever designer is active at that moment.
		return ActionUtil.getActiveEditingDomain();
	}

	/**
	 * Returns the EObject of the current selection.
	 * 
	 * @return EObject of the current selection.
	 */
	public EObject getSelection() {
		EObject eObj = null;

		PortalSelectionManager selMgr = ActionUtil.getActivePortalSelectionManager();
		if (selMgr != null) {
			eObj = selMgr.getSelection();
		}

		return eObj;
	}

	/**
	 * Update the status of this action.
	 * 
	 * Sub-classes should override the <code>validateSelection</code> method to customize the behavior.
	 */
	public void update() {
		setEnabled(validateSelection());
	}

	/**
	 * Child class can implement this method to perform any extra work for the <code>update()</code> method.
	 * 
	 * Commonly, <code> getSelection() </code> can be called and its result is used by the update algorithm.
	 * 
	 * @return the result of the selection validation.
	 */
	protected boolean validateSelection() {
		// Enabled only when both an editing domain and a selection exist. Subclasses that override
		// this replace both checks unless they call super.
		if (getEditingDomain() == null || getSelection() == null)
			return false;

		return true;
	}

	// ///////////////////
	// Run methods
	// ///////////////////

	/**
	 * Child class should override this method to return a <code>Command</code> to be executed by the run() method.
	 * 
	 * It is only used when <code>getCommandClass</code> returns null.
	 * 
	 * @return a <code>Command</code> to be executed by the run() method.
	 */
	protected Command getCommand() {
		return null;
	}

	/**
	 * Child class should override this method to return a <code>Class</code> for the <code>EditingDomain</code> to create the correct command.
	 * 
	 * Child class can override <code>getCommand()</code> instead for special cases.
	 * 
	 * @return a <code>Class</code> for the <code>EditingDomain</code> to create the correct command.
	 */
	protected Class getCommandClass() {
		return null;
	}

	/**
	 * Child class should override this method to return a <code>CommandParameter</code> for the <code>EditingDomain</code> to create the correct
	 * command.
	 * 
	 * This method should be called along with the <code>AbstractUpdateAction.getCommandClass()</code> method that return a property <code>Class</code>
	 * that can handle the return <code>CommandParameter</code>.
	 * 
	 * @return a <code>CommandParameter</code> used to create the <code>Command</code> executed by the <code>run()</code> method.
	 */
	protected CommandParameter getCommandParameter() {
		return new CommandParameter(null, null, null);
	}

	/**
	 * Execute the <code>Command</code> of this action.
	 * 
	 * <code>EditingDomain.createCommand()</code> is called to create the <code>Command</code>. Use the <code>Action.label</code> as command label and set
	 * the command into the command stack.
	 * 
	 * Sub-classes should override <code>getCommand</code> method to provide customized command.
	 */
	public void run() {

		// Nothing runs without an editing domain, even if update() enabled the action earlier.
		if (getEditingDomain() != null) {

			Command aCommand = null;

			// A non-null command class takes precedence, and getCommand() is consulted only when
			// it is null.
			if (getCommandClass() != null) {
				aCommand = getEditingDomain().createCommand(getCommandClass(), getCommandParameter());
			}
			else {
				aCommand = getCommand();
			}

			if (aCommand != null) {

				if (aCommand instanceof AbstractCommand) {
					String cmdLabel = this.getText();

					if (cmdLabel != null) {
						// Strips an accelerator suffix from the action text, cutting at the last
						// tab or, failing that, the last '@'. For example, "Add Column\tCtrl+K"
						// becomes "Add Column".
						int idx = cmdLabel.lastIndexOf('\t');
						if (idx == -1)
							idx = cmdLabel.lastIndexOf('@');
						if (idx != -1)
							cmdLabel = cmdLabel.substring(0, idx);

						// If nothing is left after trimming, as with "\tCtrl+K", the command keeps
						// its own label.
						if (cmdLabel.length() > 0)
							((AbstractCommand) aCommand).setLabel(cmdLabel);
					}
				}
				// Running through the domain's command stack makes the change undoable.
				getEditingDomain().getCommandStack().execute(aCommand);
			}
		}
	}

}
