package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds copies of the elements on the editing domain's clipboard: navigation elements, containers
 * and windows to the owner at the index (in their own feature, or the one given), the pages to the
 * layout tree and the labels and URL links to their application trees. As new elements, the copies
 * get new unique names (the navigation elements' references follow) and no object id; otherwise
 * they keep them, as the elements moved by a cut do. Undoable.
 */
public class PasteFromClipboardCommand extends CompoundCommand {

	/** The command that the owner's item provider makes for pasting at the end. */
	public static Command create(EditingDomain domain, Object owner, Object feature, boolean asNew) {
		return create(domain, owner, feature, CommandParameter.NO_INDEX, asNew);
	}

	/** The command that the owner's item provider makes for pasting at the index. */
	public static Command create(EditingDomain domain, Object owner, Object feature, int index, boolean asNew) {
		return domain.createCommand(PasteFromClipboardCommand.class, new CommandParameter(owner, feature, Boolean.valueOf(asNew), index));
	}

	public PasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean optimize, boolean asNew) {
		super(MERGE_COMMAND_ALL);
		List items = new ArrayList();
		for (Iterator i = domain.getClipboard() == null ? null : domain.getClipboard().iterator(); i != null && i.hasNext();) {
			Object item = i.next();
			if (item instanceof EObject) {
				items.add(item);
			}
		}
		List copies = new ArrayList(EcoreUtil.copyAll(items));
		if (asNew) {
			renew(copies);
		}
		EObject target = (EObject) owner;
		IbmPortalTopology topology = ModelUtil.getRoot(target);
		for (Iterator i = copies.iterator(); i.hasNext();) {
			EObject copy = (EObject) i.next();
			if (copy instanceof LayoutElement) {
				append(new AddCommand(domain, topology.getLayoutTree(), TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement(), copy));
			} else if (copy instanceof ApplicationElement) {
				String tree = "wps." + ((ApplicationElement) copy).getType().getName(); //$NON-NLS-1$
				append(new AddCommand(domain, ModelUtil.getApplicationTree(topology, tree), TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), copy));
			} else {
				EStructuralFeature into = feature instanceof EStructuralFeature ? (EStructuralFeature) feature
						: target.eClass().getEStructuralFeature(copy.eClass().getName().substring(0, 1).toLowerCase() + copy.eClass().getName().substring(1));
				append(new AddCommand(domain, target, into, copy, index));
				if (index != CommandParameter.NO_INDEX) {
					index++;
				}
			}
		}
	}

	/** Gives the copies and all they hold new unique names, drops their object ids, and points the navigation at the renamed pages and labels. */
	private static void renew(List copies) {
		Map names = new HashMap();
		for (Iterator i = EcoreUtil.getAllContents(copies); i.hasNext();) {
			EObject object = (EObject) i.next();
			EStructuralFeature uniqueName = object.eClass().getEStructuralFeature("uniqueName"); //$NON-NLS-1$
			if (uniqueName != null && object.eGet(uniqueName) != null) {
				String name = ModelUtil.getUID(object.eClass().getName().toLowerCase());
				names.put(object.eGet(uniqueName), name);
				object.eSet(uniqueName, name);
				EStructuralFeature parameter = object.eClass().getEStructuralFeature("parameter"); //$NON-NLS-1$
				if (parameter != null) {
					List parameters = (List) object.eGet(parameter);
					parameters.removeAll(ModelUtil.getParameterList(object, "objectid")); //$NON-NLS-1$
					if (ModelUtil.getParameter(object, "uniquename") != null) { //$NON-NLS-1$
						ModelUtil.setParameter(parameters, "uniquename", name); //$NON-NLS-1$
					}
				}
			}
		}
		for (Iterator i = EcoreUtil.getAllContents(copies); i.hasNext();) {
			Object object = i.next();
			if (object instanceof NavigationElement && names.containsKey(((NavigationElement) object).getLayoutElementRef())) {
				((NavigationElement) object).setLayoutElementRef((String) names.get(((NavigationElement) object).getLayoutElementRef()));
			} else if (object instanceof NavigationContent && names.containsKey(((NavigationContent) object).getApplicationElementRef())) {
				((NavigationContent) object).setApplicationElementRef((String) names.get(((NavigationContent) object).getApplicationElementRef()));
			}
		}
	}
}
