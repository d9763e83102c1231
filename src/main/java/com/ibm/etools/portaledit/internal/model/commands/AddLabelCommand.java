package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Locale;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a new label: an application element in the topology's label tree, titled in the display
 * locale's language, and a navigation element that refers to it, placed under the owner (the
 * topology or a navigation element) at the index. Undoable.
 */
public class AddLabelCommand extends CompoundCommand {

	static final String NEW_LABEL = "New Label"; //$NON-NLS-1$

	public AddLabelCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index) {
		ApplicationElement label = ProjectUtil.createLabel(ModelUtil.createTitle(AddPageCommand.language(owner, displayLocale), NEW_LABEL));
		append(new AddCommand(domain, ModelUtil.getLabelApplicationTree(ModelUtil.getRoot(owner)), TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), label));
		append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("navigationElement"), ProjectUtil.createNavigationElement(label), index)); //$NON-NLS-1$
	}
}
