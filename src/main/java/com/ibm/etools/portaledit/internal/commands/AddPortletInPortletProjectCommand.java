/*
 * Builds a compound command that places a portlet into a portal model from a portlet project. The
 * constructor first searches the portal project's portlet entity elements for one whose
 * web-app-uid, portlet-app-uid and portlet-name parameters all match the given IDs. If one is
 * found, only a portlet referring to that entity's unique name is added. Otherwise the entity and
 * portlet are created together, and the portlet project is recorded as referenced by the portal
 * project. This choice is fixed when the command is built, not when it runs.
 */
package com.ibm.etools.portaledit.internal.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddPortletInPortletProjectCommand extends CompoundCommand {
	/**
	 * Shorthand for the indexed overload with index -1, which is passed unchanged to whichever add
	 * command gets built.
	 */
	public static Command create(
		IProject portalProject,
		IProject portletProject,
		EditingDomain domain,
		EObject parent,
		String webappUniqueID, 
		String portletAppName, 
		String portletUniqueName, 
		Title title) {
	  return
	    create(
	      portalProject,
	      portletProject,
	      domain,
	      parent,
	      webappUniqueID,
	      portletAppName,
	      portletUniqueName,
	      title,
	      -1);
	}
	
	/**
	 * Returns a command that adds a portlet to a portal model, creating the
	 * portlet entity first if the configuration does not contain it yet.
	 */
	public static Command create(
		IProject portalProject,
		IProject portletProject,
		EditingDomain domain,
		EObject parent,
		String webappUniqueID, 
		String portletAppName, 
		String portletUniqueName, 
		Title title,
		int index) {
		return new AddPortletInPortletProjectCommand(
			portalProject,
			portletProject,
			domain,
			parent,
			webappUniqueID,
			portletAppName,
			portletUniqueName,
			title,
			index);
	}

	public AddPortletInPortletProjectCommand(
		final IProject portalProject,
		final IProject portletProject,
		EditingDomain domain,
		EObject parent,
		String webappUniqueID, 
		String portletAppName, 
		String portletUniqueName, 
		Title title,
		int index) {
				
		// Example: an entity with web-app-uid W1, portlet-app-uid A1, portlet-name P1 and unique
		// name pe_1 makes a call with W1, A1, P1 append only an AddPortletCommand for pe_1. An
		// empty unique name counts as no match.
		String uniqueNameInConfiguration = getPortletUniqueNameInConfiguration(portalProject, webappUniqueID, portletAppName, portletUniqueName);
		if (uniqueNameInConfiguration == null || uniqueNameInConfiguration.length() == 0) { 
			this.append(new AddPortletEntityAndPortletCommand(domain, parent, webappUniqueID, portletAppName, portletUniqueName, title, index));
			
			// Appended after the model change, so the compound runs it second on execute and
			// undoes it first.
			this.append(new AddReferencedPortletProjectCommand(portalProject, portletProject));
		} else {
			this.append(new AddPortletCommand(domain, parent, uniqueNameInConfiguration, index));
		}
	}
	
	
	protected String getPortletUniqueNameInConfiguration(IProject portalProject, String webappUniqueID, String portletAppName, String portletUniqueName) {
			
			// The first entity matching on all three parameters wins. An element lacking any of
			// them never matches, and null is returned when nothing matches or the list is empty.
			List applications = ProjectUtil.getApplicationElements(portalProject, ApplicationElementType.PORTLETENTITY_LITERAL);
	
			Iterator iterator = applications.iterator();
	
			while (iterator.hasNext()) {
				ApplicationElement application = (ApplicationElement) iterator.next();
	
				String webappUid = ModelUtil.getParameter(application.getParameter(),
																	"web-app-uid"); //$NON-NLS-1$
	
				String portletAppUid =  ModelUtil.getParameter(application.getParameter(),
																		"portlet-app-uid"); //$NON-NLS-1$
	
				String portletUid =  ModelUtil.getParameter(application.getParameter(),
																		"portlet-name"); //$NON-NLS-1$
				
				if ( webappUid!=null && 
					 webappUid.equals(webappUniqueID) &&
					 portletAppUid!=null &&
					 portletAppUid.equals(portletAppName) &&
					 portletUid!=null &&
					 portletUid.equals(portletUniqueName)) {
					return application.getUniqueName();
				}
			}
	
			return null;
		}

}
