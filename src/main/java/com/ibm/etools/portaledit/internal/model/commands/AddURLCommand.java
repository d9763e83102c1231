package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Locale;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a new URL link: an application element of the topology's URL link tree with its type
 * ("external" or "internal"), URL and label, titled with the label (else "New URL") in the
 * display locale's language, and a navigation element that refers to it, placed under the owner
 * (the topology or a navigation element) at the index. Undoable.
 */
public class AddURLCommand extends CompoundCommand {

	static final String NEW_URL = "New URL"; //$NON-NLS-1$

	/** What the URL link holds, handed in the feature slot of the command parameter. */
	public static class Detail {
		public String type;
		public String url;
		public String label;
		public Locale locale;

		public Detail(String type, String url, Locale locale) {
			this(type, url, null, locale);
		}

		public Detail(String type, String url, String label, Locale locale) {
			this.type = type;
			this.url = url;
			this.label = label;
			this.locale = locale;
		}
	}

	public AddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, Locale locale, int index) {
		ApplicationElement link = ProjectUtil.createLabel(ModelUtil.createTitle(AddPageCommand.language(owner, locale), label == null ? NEW_URL : label));
		link.setType(ApplicationElementType.URL_LINK_LITERAL);
		ModelUtil.setParameter(link.getParameter(), "type", type); //$NON-NLS-1$
		ModelUtil.setParameter(link.getParameter(), "url", url); //$NON-NLS-1$
		if (label != null) {
			ModelUtil.setParameter(link.getParameter(), "label", label); //$NON-NLS-1$
		}
		append(new AddCommand(domain, ModelUtil.getApplicationTree(ModelUtil.getRoot(owner), "wps.urlLink"), TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), link)); //$NON-NLS-1$
		append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("navigationElement"), ProjectUtil.createNavigationElement(link), index)); //$NON-NLS-1$
	}
}
