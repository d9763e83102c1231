/*
 * Builds, when constructed, a single command that changes the owner's parameter of that name: an
 * AddCommand of a new parameter when the owner has none, else a SetCommand of the first such
 * parameter's values, which the compound then undoes.
 */
package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Parameter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Gives the owner's parameter of that name these values (replacing its values), or adds the
 * parameter when the owner has none of that name. Undoable.
 */
public class SetParameterCommand extends CompoundCommand {

	public SetParameterCommand(EditingDomain domain, EObject owner, String name, String value) {
		this(domain, owner, name, Collections.singletonList(value));
	}

	/**
	 * The lookup happens here, so the choice of add or set rests on the parameters the owner has
	 * when the command is made, not when it runs.
	 */
	public SetParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		List existing = ModelUtil.getParameterList(owner, name);
		if (existing.isEmpty()) {
			append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("parameter"), ModelUtil.createParameter(name, values))); //$NON-NLS-1$
		} else {
			// With several parameters of that name, only the first gets the values; the others
			// keep theirs.
			Parameter parameter = (Parameter) existing.get(0);
			append(new SetCommand(domain, parameter, BasePackage.eINSTANCE.getParameter_Value(), new BasicEList(values)));
		}
	}

	/**
	 * Made with new rather than domain.createCommand, so no item provider supplies it.
	 */
	public static Command create(EditingDomain domain, EObject owner, String name, Collection values) {
		return new SetParameterCommand(domain, owner, name, values);
	}
}
