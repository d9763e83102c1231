package com.ibm.etools.portaledit.internal.model.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Leaves the skin of a page, container or window "undefined", so that it takes its parent's. Undoable. */
public class UnsetSkinCommand extends SetParameterCommand {

	public UnsetSkinCommand(EditingDomain domain, EObject owner) {
		super(domain, owner, "skinref", "undefined"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
