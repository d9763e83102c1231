package com.ibm.etools.portaledit.internal.model.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Leaves the theme of a page or label "undefined", so that it takes its parent's. Undoable. */
public class UnsetThemeCommand extends SetParameterCommand {

	public UnsetThemeCommand(EditingDomain domain, EObject owner) {
		super(domain, owner, "themeref", "undefined"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
