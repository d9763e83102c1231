package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds values to the owner's parameter of that name, or adds the parameter with these values
 * when the owner has none of that name. Undoable.
 */
public class AddParameterCommand extends CompoundCommand {

	public AddParameterCommand(EditingDomain domain, EObject owner, String name, String value) {
		this(domain, owner, name, Collections.singletonList(value));
	}

	public AddParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		List existing = ModelUtil.getParameterList(owner, name);
		if (existing.isEmpty()) {
			append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("parameter"), ModelUtil.createParameter(name, values))); //$NON-NLS-1$
		} else {
			append(new AddCommand(domain, (EObject) existing.get(0), BasePackage.eINSTANCE.getParameter_Value(), values));
		}
	}
}
