/*
 * Answers style sheet and theme questions about one project for portal page editing. Theme data
 * comes from the project's portal topology model, read through a short read access. Page questions
 * go through the active portal designer and its selection manager. Theme resolution climbs the
 * navigation tree, with getTheme asking getParent for the enclosing element until an explicit
 * theme or the default theme is found.
 */
package com.ibm.etools.portaledit.internal.adapter;

import com.ibm.etools.portal.designtime.internal.css.CSSAdapter;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.css.PortalCSSExtension;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class PortalProjectAdapter implements CSSAdapter {
	private IProject project;

	public PortalProjectAdapter(IProject project) {
		this.project = project;
	}

	/**
	 * Returns null when the project has no topology model; the model is only checked for presence.
	 * Otherwise a handle to a dummy JSP in the theme folder is passed to PortalCSSExtension with
	 * Styles.css. For theme Blue and document root WebContent the path is
	 * WebContent/themes/html/Blue/dummy.jsp.
	 */
	public IPath getDefaultStyleSheet(String theme) {
		if (getTopologyModel() == null) {
			return null;
		}

		IPath result = null;

		String docRootName = getDocumentRootName(project);
		IPath path = null;

		// A null or empty theme name uses the themes/html folder itself rather than a theme
		// subfolder.
		if (theme == null || theme.length() == 0)
			path = new Path(docRootName + "/themes/html/dummy.jsp");
		else
			path = new Path(docRootName + "/themes/html/" + theme + "/dummy.jsp");

		PortalCSSExtension extension = new PortalCSSExtension(project.getFile(path), "Styles.css");
		result = extension.getDefaultStyleSheet();

		return result;
	}

	/**
	 * Resolves the theme of the layout element selected in the active editor, following
	 * inheritance, and returns its resourceroot parameter; otherwise null.
	 */
	public String getActiveTheme() {
		LayoutElement le = getActiveLayoutElement();
		if (le != null) {
			ApplicationElement theme = getTheme(le);
			if (theme != null) {
				return ModelUtil.getParameter(theme.getParameter(), "resourceroot");
			}
		}
		return null;
	}

	/**
	 * True only when the active portal designer edits a file of this very project; projects are
	 * compared by reference.
	 */
	public boolean isEditorActive() {
		IProject project = getActivePortalProject();
		return (project != null && project == this.project);
	}

	public boolean isFileUsedInActivePage(IFile file) {
		LayoutElement le = getActiveLayoutElement();
		if (le != null) {
			return isUsed(le, file);
		}
		return false;
	}

	public List getThemes() {
		IbmPortalTopology model = getTopologyModel();
		if (model == null)
			return null;
		return ModelUtil.getThemeElements(model);
	}

	/**
	 * Gives the name of the web module's server root folder, the first segment of theme paths, or
	 * null without a web nature runtime.
	 */
	private String getDocumentRootName(IProject project) {

		J2EEWebNatureRuntime j2eeWebNatureRuntime = J2EEWebNatureRuntime.getRuntime(project);

		if (j2eeWebNatureRuntime != null) {

			return j2eeWebNatureRuntime.getModuleServerRoot().getName();

		}

		return null;
	}

	/**
	 * Only editor inputs backed by a workspace file yield a project.
	 */
	private IProject getActivePortalProject() {
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		if (designer != null) {
			IEditorInput input = designer.getEditorInput();
			if (input instanceof FileEditorInput) {
				return ((FileEditorInput) input).getFile().getProject();
			}
		}
		return null;
	}

	private LayoutElement getActiveLayoutElement() {
		PortalSelectionManager manager = ActionUtil.getActivePortalSelectionManager();
		if (manager != null) {
			return manager.getCurrentLayoutElement();
		}
		return null;
	}

	/**
	 * The file only contributes its project. Every descendant of the layout element is walked, and
	 * the result is true at the first window whose application element's portlet-name equals a
	 * portlet name of that project. Windows without an application element reference are skipped.
	 */
	private boolean isUsed(LayoutElement le, IFile file) {
		Set portlets = PortletUtil.getInstance().getPortletNames(file.getProject().getName());
		TreeIterator contents = le.eAllContents();
		while (contents.hasNext()) {
			Object obj = contents.next();
			if (obj instanceof Window) {
				Window w = (Window) obj;
				String appelref = w.getApplicationElementRef();
				if (appelref == null)
					continue;
				ApplicationElement ae = ModelUtil.getApplicationElement(le, appelref);
				String portletName = ModelUtil.getParameter(ae.getParameter(), "portlet-name");
				Iterator pit = portlets.iterator();
				while (pit.hasNext()) {
					String s = (String) pit.next();
					if (s.equals(portletName))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * An absent or undefined themeref makes the lookup repeat on the parent from getParent, ending
	 * at the model's default theme when no parent remains. A page with themeref undefined under a
	 * node with themeref T resolves to application element T.
	 */
	private ApplicationElement getTheme(EObject object) {
		String themeref = null;
		if (object instanceof LayoutElement) {
			LayoutElement le = (LayoutElement) object;
			themeref = ModelUtil.getParameter(le.getParameter(), "themeref");
		} else if (object instanceof ApplicationElement) {
			ApplicationElement ae = (ApplicationElement) object;
			themeref = ModelUtil.getParameter(ae.getParameter(), "themeref");
		}
		if (themeref == null || themeref.equals("undefined")) {
			// inherit the theme from the parent, or use the default theme
			EObject parent = getParent(ModelUtil.getRoot(object), object);
			if (parent == null) {
				return ModelUtil.getDefaultThemeElement(ModelUtil.getRoot(object));
			} else {
				return getTheme(parent);
			}
		} else {
			// theme explicitly set on this element
			return ModelUtil.getApplicationElement(object, themeref);
		}
	}

	/**
	 * Scans the whole model for the navigation element pointing at the object, by layoutElementRef
	 * or by the first navigation content's application reference only. That element's container is
	 * the parent node, which is returned as its layout element if it resolves, else as its first
	 * content's application element.
	 */
	private EObject getParent(IbmPortalTopology model, EObject object) {
		EObject parent = null;
		TreeIterator contents = model.eAllContents();
		while (contents.hasNext()) {
			Object obj = contents.next();
			if (obj instanceof NavigationElement) {
				NavigationElement ne = (NavigationElement) obj;
				if (object instanceof LayoutElement) {
					LayoutElement le = (LayoutElement) object;
					String uniquename = le.getUniqueName();
					String layelementref = ne.getLayoutElementRef();
					if (layelementref != null && layelementref.equals(uniquename)) {
						parent = ne.eContainer();
						break;
					}
				} else if (object instanceof ApplicationElement) {
					ApplicationElement ae = (ApplicationElement) object;
					String ref = null;
					EList elist = ne.getNavigationContent();
					if (elist != null && !elist.isEmpty()) {
						NavigationContent nc = (NavigationContent) elist.get(0);
						ref = nc.getApplicationElementRef();
						if (ref != null && ref.equals(ae.getUniqueName())) {
							parent = ne.eContainer();
							break;
						}
					}
				}
			}
		}
		// A container that is the topology root means top level, so null is returned and getTheme
		// uses the default theme.
		if (parent != null && !(parent instanceof IbmPortalTopology)) {
			NavigationElement ne = (NavigationElement) parent;
			LayoutElement parentle = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
			if (parentle != null)
				return parentle;
			EList elist = ne.getNavigationContent();
			if (elist != null && !elist.isEmpty()) {
				NavigationContent nc = (NavigationContent) elist.get(0);
				ApplicationElement ae = ModelUtil.getApplicationElement(ne, nc.getApplicationElementRef());
				if (ae != null)
					return ae;
			}
		}
		return null;
	}

	/**
	 * Read access is held only while fetching the topology; the finally block releases it even if
	 * the getter throws. Null when the portal nature or edit model is missing.
	 */
	private IbmPortalTopology getTopologyModel() {
		PortalProjectNature nature = PortalEditPlugin.getPortalProjectNature(project);
		if (nature == null) {
			return null;
		}
		PortalEditModel portalEditModel = nature.getPortalEditModelForRead(this);
		if (portalEditModel == null) {
			return null;
		}
		try {
			return portalEditModel.getIbmPortalTopology();
		} finally {
			portalEditModel.releaseAccess(this);
		}
	}
}
