package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Gives a page or label the theme (its "themeref" parameter). Undoable. */
public class SetThemeCommand extends SetParameterCommand {

	public SetThemeCommand(EditingDomain domain, EObject owner, ApplicationElement theme) {
		super(domain, owner, "themeref", theme.getUniqueName()); //$NON-NLS-1$
	}
}
