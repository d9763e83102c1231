package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Removes values from the owner's parameters of that name; a parameter left with no value is
 * removed from the owner. Not executable when no parameter of that name holds a value. Undoable.
 */
public class RemoveParameterCommand extends CompoundCommand {

	public RemoveParameterCommand(EditingDomain domain, EObject owner, String name, String value) {
		this(domain, owner, name, Collections.singletonList(value));
	}

	public RemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		for (Iterator i = ModelUtil.getParameterList(owner, name).iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			List removed = new ArrayList(parameter.getValue());
			removed.retainAll(values);
			if (removed.isEmpty()) {
				continue;
			}
			if (removed.size() == parameter.getValue().size()) {
				append(new org.eclipse.emf.edit.command.RemoveCommand(domain, owner, owner.eClass().getEStructuralFeature("parameter"), parameter)); //$NON-NLS-1$
			} else {
				append(new org.eclipse.emf.edit.command.RemoveCommand(domain, parameter, BasePackage.eINSTANCE.getParameter_Value(), removed));
			}
		}
	}
}
