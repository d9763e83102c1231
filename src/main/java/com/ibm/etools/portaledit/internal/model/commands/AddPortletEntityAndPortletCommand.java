/*
 * Creates a portlet entity and, in one undoable step, places it in the topology's portlet
 * application tree and a window for it in the container. The entity's generated unique name is
 * what ties the window to it.
 */
package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a portlet entity to the topology's portlet entity tree and a window that shows it to the
 * container at the index. Undoable.
 */
public class AddPortletEntityAndPortletCommand extends CompoundCommand {

	public AddPortletEntityAndPortletCommand(EditingDomain domain, EObject container, String webAppUID, String portletAppUID, String portletName, Title title, int index) {
		// The entity's unique name is generated here, and the window below must use that same
		// name. Both the entity and the window copy the title, so the caller's Title is left
		// untouched.
		ApplicationElement entity = AddPortletEntityCommand.createPortletEntity(webAppUID, portletAppUID, portletName, title);
		append(new AddCommand(domain, ModelUtil.getPortletApplicationTree(ModelUtil.getRoot(container)), TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), entity));
		// Appended after the tree addition, so undo removes the window before the entity it refers
		// to.
		append(new AddCommand(domain, container, TopologyPackage.eINSTANCE.getContainer_Window(), AddPortletCommand.window(title, entity.getUniqueName()), index));
	}
}
