package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Gives a page, container or window the skin (its "skinref" parameter). Undoable. */
public class SetSkinCommand extends SetParameterCommand {

	public SetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
		super(domain, owner, "skinref", skin.getUniqueName()); //$NON-NLS-1$
	}
}
