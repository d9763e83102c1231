package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import java.util.Locale;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a new page: a layout element in the topology's layout tree, titled in the display
 * locale's language, and a navigation element that refers to it, placed under the owner (the
 * topology or a navigation element) at the index. The page gets the cache parameters unless
 * the flag says that the portal cannot hold them (version 5.0.2). Undoable.
 */
public class AddPageCommand extends CompoundCommand {

	static final String NEW_PAGE = "New Page"; //$NON-NLS-1$

	protected LayoutElement page;

	public AddPageCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index, boolean setCache) {
		page = ProjectUtil.createPage(ModelUtil.createTitle(language(owner, displayLocale), NEW_PAGE),
				setCache ? PortalProjectNature.PORTAL_51_VERSION : PortalProjectNature.PORTAL_502_VERSION, "100"); //$NON-NLS-1$
		IbmPortalTopology topology = ModelUtil.getRoot(owner);
		if (topology.getLayoutTree() == null) {
			LayoutTree tree = TopologyFactory.eINSTANCE.createLayoutTree();
			tree.getLayoutElement().add(page);
			append(new SetCommand(domain, topology, TopologyPackage.eINSTANCE.getIbmPortalTopology_LayoutTree(), tree));
		} else {
			append(new AddCommand(domain, topology.getLayoutTree(), TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement(), page));
		}
		append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("navigationElement"), ProjectUtil.createNavigationElement(page), index)); //$NON-NLS-1$
	}

	/** The language tag ("en", "pt-BR") of the display locale; the portal's default language without one. */
	static String language(EObject owner, Locale displayLocale) {
		if (displayLocale == null) {
			String language = ModelUtil.getDefaultLanguage(owner);
			return language == null ? "en" : language; //$NON-NLS-1$
		}
		return displayLocale.toString().replace('_', '-');
	}
}
