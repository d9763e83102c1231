package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.commands.DeleteReferencedPortletProjectCommand;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Removes an element from its owner. A navigation element takes with it the pages, labels and
 * URL links that it and the navigation elements below it show; a portlet entity of a portlet
 * project takes the portal project's reference to that project. Its result is all that it
 * removed. Undoable.
 */
public class RemoveCommand extends CompoundCommand {

	/** The command that the owner's item provider makes for removing the value, in no project. */
	public static Command create(EditingDomain domain, EObject owner, Object value) {
		return create(domain, owner, value, null);
	}

	/** The command that the owner's item provider makes for removing the value. */
	public static Command create(EditingDomain domain, EObject owner, Object value, IProject project) {
		return domain.createCommand(RemoveCommand.class, new CommandParameter(owner, project, value));
	}

	public RemoveCommand(EditingDomain domain, EObject owner, Object value, IProject project) {
		super(MERGE_COMMAND_ALL);
		EObject object = ModelUtil.getModelObject(value);
		append(new org.eclipse.emf.edit.command.RemoveCommand(domain, owner, object.eContainingFeature(), object));
		if (object instanceof NavigationElement) {
			removeShown(domain, (NavigationElement) object);
		} else if (project != null && object instanceof ApplicationElement
				&& ((ApplicationElement) object).getType() == ApplicationElementType.PORTLETENTITY_LITERAL) {
			IProject portletProject = ProjectUtil.getPortletProject(project, ((ApplicationElement) object).getUniqueName());
			if (portletProject != null) {
				append(new DeleteReferencedPortletProjectCommand(project, portletProject));
			}
		}
	}

	private void removeShown(EditingDomain domain, NavigationElement node) {
		if (node.getLayoutElementRef() != null) {
			remove(domain, ModelUtil.getLayoutElement(node, node.getLayoutElementRef()));
		}
		for (Iterator i = node.getNavigationContent().iterator(); i.hasNext();) {
			ApplicationElement shown = ModelUtil.getApplicationElement(node, ((NavigationContent) i.next()).getApplicationElementRef());
			if (shown != null && (shown.getType() == ApplicationElementType.LABEL_LITERAL || shown.getType() == ApplicationElementType.URL_LINK_LITERAL)) {
				remove(domain, shown);
			}
		}
		for (Iterator i = node.getNavigationElement().iterator(); i.hasNext();) {
			removeShown(domain, (NavigationElement) i.next());
		}
	}

	private void remove(EditingDomain domain, EObject object) {
		if (object != null) {
			append(new org.eclipse.emf.edit.command.RemoveCommand(domain, object.eContainer(), object.eContainingFeature(), object));
		}
	}
}
