package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a portlet entity (an application element naming a portlet of a portlet application of a
 * web module) to the application tree that is the owner. Undoable.
 */
public class AddPortletEntityCommand extends CompoundCommand {

	/** What the portlet entity names, handed in the feature slot of the command parameter. */
	public static class Detail {
		public String webAppUID;
		public String portletAppUID;
		public String portletName;
		public Title title;

		public Detail(String webAppUID, String portletAppUID, String portletName, Title title) {
			this.webAppUID = webAppUID;
			this.portletAppUID = portletAppUID;
			this.portletName = portletName;
			this.title = title;
		}
	}

	protected ApplicationElement entity;

	public AddPortletEntityCommand(EditingDomain domain, EObject owner, String webAppUID, String portletAppUID, String portletName, Title title) {
		entity = createPortletEntity(webAppUID, portletAppUID, portletName, title);
		append(new AddCommand(domain, owner, TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), entity));
	}

	static ApplicationElement createPortletEntity(String webAppUID, String portletAppUID, String portletName, Title title) {
		ApplicationElement entity = TopologyFactory.eINSTANCE.createApplicationElement();
		entity.setUniqueName(ModelUtil.getUID("portletentity")); //$NON-NLS-1$
		entity.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
		if (title != null) {
			entity.setTitle(EcoreUtil.copy(title));
		}
		ModelUtil.setParameter(entity.getParameter(), "active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		ModelUtil.setParameter(entity.getParameter(), "portlet-name", portletName); //$NON-NLS-1$
		ModelUtil.setParameter(entity.getParameter(), "web-app-uid", webAppUID); //$NON-NLS-1$
		ModelUtil.setParameter(entity.getParameter(), "portlet-app-uid", portletAppUID); //$NON-NLS-1$
		return entity;
	}
}
