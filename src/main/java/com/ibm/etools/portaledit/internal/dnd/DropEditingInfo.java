package com.ibm.etools.portaledit.internal.dnd;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.widgets.Shell;

/**
 * The meta information needed by DropAction.
 */
public interface DropEditingInfo {
	/**
	 * Supplies what a DropAction needs. DropActionProxy calls validateEdit before each run and
	 * skips run when it fails.
	 */
	EditingDomain getEditingDomain();
	Shell getShell();
	/**
	 * Validates whether or not an edit can be made.
	 * 
	 * @param shell the shell
	 * @return status
	 */
	IStatus validateEdit(Shell shell);
	EObject getTarget();
	int getInsertLocation();
}
