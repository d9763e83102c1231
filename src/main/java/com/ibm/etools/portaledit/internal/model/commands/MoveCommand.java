package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Moves an element of the owner to the index: within the owner, or into the target (a new
 * parent). Moved to a new parent with the change confirmed, the element and what it holds and
 * shows (a navigation element's page, label or URL link) drop their object ids: the portal makes
 * them anew there. Undoable.
 */
public class MoveCommand extends CompoundCommand {

	/** The command that the owner's item provider makes for moving the value within the owner. */
	public static Command create(EditingDomain domain, EObject owner, Object value, int index) {
		return domain.createCommand(MoveCommand.class, new CommandParameter(owner, null, value, index));
	}

	/** The command that the owner's item provider makes for moving the value into the target. */
	public static Command create(EditingDomain domain, EObject owner, Object value, EObject target, int index, boolean changeParent) {
		return domain.createCommand(MoveCommand.class, new CommandParameter(owner, target, value, Collections.singletonList(Boolean.valueOf(changeParent)), index));
	}

	public MoveCommand(EditingDomain domain, EObject owner, Object value, EObject target, int index, boolean changeParent) {
		super(MERGE_COMMAND_ALL);
		EObject object = ModelUtil.getModelObject(value);
		EStructuralFeature feature = object.eContainingFeature();
		if (target == null || target == owner) {
			append(new org.eclipse.emf.edit.command.MoveCommand(domain, owner, feature, object, index));
			return;
		}
		append(new org.eclipse.emf.edit.command.RemoveCommand(domain, owner, feature, object));
		append(new AddCommand(domain, target, target.eClass().getEStructuralFeature(feature.getName()), object, index));
		if (changeParent) {
			List renewed = new ArrayList();
			renewed.add(object);
			if (object instanceof NavigationElement) {
				CopyToClipboardCommand.addShown(renewed, (NavigationElement) object);
			}
			for (Iterator i = EcoreUtil.getAllContents(renewed); i.hasNext();) {
				EObject element = (EObject) i.next();
				List ids = ModelUtil.getParameterList(element, "objectid"); //$NON-NLS-1$
				if (!ids.isEmpty()) {
					append(new org.eclipse.emf.edit.command.RemoveCommand(domain, element, element.eClass().getEStructuralFeature("parameter"), ids)); //$NON-NLS-1$
				}
			}
		}
	}
}
