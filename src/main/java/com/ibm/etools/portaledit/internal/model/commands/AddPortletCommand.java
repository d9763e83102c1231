/*
 * Adds to a container a portlet window that points at an existing portlet entity by unique name.
 * The entity's title is copied onto the window when the entity can be found. The static helper
 * that builds the window is shared with the command that also creates the entity.
 */
package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a portlet window to the container at the index: a window that refers to the portlet
 * entity of that unique name and carries its title. Undoable.
 */
public class AddPortletCommand extends CompoundCommand {

	public AddPortletCommand(EditingDomain domain, EObject container, String uniqueName, int index) {
		// A name with no matching entity still gives a window holding that reference, only without
		// a title.
		ApplicationElement entity = ModelUtil.getApplicationElement(container, uniqueName);
		append(new AddCommand(domain, container, TopologyPackage.eINSTANCE.getContainer_Window(),
				window(entity == null ? null : entity.getTitle(), uniqueName), index));
	}

	static Window window(Title title, String entityUniqueName) {
		// The title is copied, so the window gets its own Title object and the source title stays
		// where it was.
		Window window = ProjectUtil.createWindow(title == null ? null : EcoreUtil.copy(title));
		window.setApplicationElementRef(entityUniqueName);
		return window;
	}
}
