/*
 * Finds the portal designer editor that actions should work on, and reaches its selection manager,
 * editing domain and project through it. Most lookups start from the active workbench page and
 * fall back to the static defaultPortalDesigner only when there is no page. That field is set by
 * activatePortalDesigner and cleared by disposePortalDesigner. It also resolves the display
 * locale, from the designer preference, then the platform NL, then the JVM default.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.preference.PortalDesignerPreferenceManager;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionManager;

import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utility class for action.
 */
public class ActionUtil {
	/** The default portal designer */
	public static PortalDesigner defaultPortalDesigner = null;

	/**
	 * Constructor for ActionUtil.
	 */
	private ActionUtil() {
		super();
	}

	/**
	 * Sets the active portal designer.
	 */
	public static void activatePortalDesigner(PortalDesigner portalDesigner) {
		// The value set here is only read by the lookups when no workbench page is available.
		defaultPortalDesigner = portalDesigner;
	}

	/**
	 * Disposes this portal designer.
	 * @param portalDesigner com.ibm.etools.portaledit.internal.editor.PortalDesigner
	 */
	public static void disposePortalDesigner(PortalDesigner portalDesigner) {
		// The field is cleared only if the same instance is being disposed, so disposing some
		// other designer leaves the current default in place.
		if (portalDesigner == defaultPortalDesigner) {
			defaultPortalDesigner = null;
		}
	}

	/**
	 * Gets the active workbench page.
	 */
	public static IWorkbenchPage getActiveWorkbenchPage() {
		// The isWorkbenchRunning check comes first because PlatformUI.getWorkbench() throws when
		// no workbench has been created.
		IWorkbench workbench = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench() : null;
		if (workbench == null) {
			return null;
		}
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		return (window != null) ? window.getActivePage() : null;
	}

	/**
	 * Gets the active editor part.
	 */
	public static IEditorPart getActiveEditorPart() {
		IWorkbenchPage page = getActiveWorkbenchPage();
		return (page != null) ? page.getActiveEditor() : null;
	}

	/**
	 * Gets the active portal designer.
	 */
	public static PortalDesigner getActivePortalDesigner() {
		// Search order: with no page, return the default field; otherwise the active editor if it
		// is a designer; then the first designer among the open editor references; else null. Here
		// the default field is not used.
		IWorkbenchPage page = getActiveWorkbenchPage();
		if (page == null) {
			return defaultPortalDesigner;
		}
		IEditorPart editor = page.getActiveEditor();
		if (editor instanceof PortalDesigner) {
			return ((PortalDesigner) editor);
		}
		IEditorReference[] editorRefs = page.getEditorReferences();
		for (int index = 0; index < editorRefs.length; index++) {
			// getEditor(false) does not restore editors that have not been opened yet; those
			// return null and are skipped.
			IEditorPart ed = editorRefs[index].getEditor(false);
			if (ed instanceof PortalDesigner) {
				return ((PortalDesigner) ed);
			}
		}
		return null;
	}

	/**
	 * Gets the portal designer from the specified project.
	 */
	public static PortalDesigner getPortalDesigner(IProject project) {
		// The active editor is returned whenever it is a designer, whatever its project. The
		// project is compared only for the other open editors, and only those with a file input
		// can match. When that comparison is reached, project must be non-null.
		IWorkbenchPage page = getActiveWorkbenchPage();
		if (page == null) {
			return defaultPortalDesigner;
		}
		IEditorPart editor = page.getActiveEditor();
		if (editor instanceof PortalDesigner) {
			return ((PortalDesigner) editor);
		}
		IEditorReference[] editorRefs = page.getEditorReferences();
		for (int index = 0; index < editorRefs.length; index++) {
			IEditorPart ed = editorRefs[index].getEditor(false);
			if (ed instanceof PortalDesigner) {
				// first check the project
				IEditorInput ei = ed.getEditorInput();
				if (ei instanceof IFileEditorInput && project.equals(((IFileEditorInput) ei).getFile().getProject())) {
					return ((PortalDesigner) ed);
				}
			}
		}
		return null;
	}

	/**
	 * Gets the portal selection manager of the active portal designer.
	 */
	public static PortalSelectionManager getActivePortalSelectionManager() {
		PortalSelectionManager portalSelectionManager = null;
		PortalDesigner portalDesigner = getActivePortalDesigner();
		if (portalDesigner != null) {
			portalSelectionManager = portalDesigner.getSelectionManager();
		}
		return portalSelectionManager;
	}

	/**
	 * Gets the editing domain of the active portal designer.
	 */
	public static EditingDomain getActiveEditingDomain() {
		EditingDomain editingDomain = null;
		PortalDesigner portalDesigner = getActivePortalDesigner();
		if (portalDesigner != null) {
			editingDomain = portalDesigner.getEditingDomain();
		}
		return editingDomain;
	}

	/**
	 * Gets the project for the active portal designer.
	 */
	public static IProject getProjectForActiveEditor() {
		PortalDesigner designer = getActivePortalDesigner();
		if (designer != null) {
			IEditorInput editorInput = designer.getEditorInput();
			// A designer whose input is not file-based has no project here, and the method returns
			// null.
			if (!(editorInput instanceof IFileEditorInput))
				return null;
			IFile file = ((IFileEditorInput) editorInput).getFile();
			return file.getProject();
		}
		return null;
	}

	/**
	 * Gets the display locale
	 */
	public static Locale getDisplayLocale() {
		Locale displayLocale = null;
		// Preference locale first; if it cannot be parsed, Platform.getNL() is tried, then
		// Locale.getDefault().
		String displayLocaleName = PortalDesignerPreferenceManager.getDefault().getLocale();
		displayLocale = getLocale(displayLocaleName);
		if (displayLocale != null) {
			return displayLocale;
		}
		else {
			displayLocaleName = Platform.getNL();
			displayLocale = getLocale(displayLocaleName);
			if (displayLocale != null)
				return displayLocale;
		}
		return Locale.getDefault();
	}

	/**
	 * Internal utility method to get a locale.
	 */
	private static Locale getLocale(String localeName) {
		Locale locale = null;
		// Null names and names of 0 or 1 characters give null, so the caller moves on to the next
		// source.
		if ((localeName == null) || (localeName.length() <= 1)) {
			return locale;
		}
		// StringTokenizer skips empty tokens. For example, "en_US" gives Locale("en","US"),
		// "en__X" gives Locale("en","X"), and "__" gives no tokens, so no case matches and the
		// result is null.
		StringTokenizer tokens = new StringTokenizer(localeName, "_"); //$NON-NLS-1$
		int tokenCount = 0;
		// Room for language, country and variant. A name with a fourth "_"-separated token throws
		// ArrayIndexOutOfBoundsException at the next assignment.
		String[] tokenValues = new String[3];
		while (tokens.hasMoreTokens()) {
			tokenValues[tokenCount++] = tokens.nextToken();
		}
		switch (tokenCount) {
			case 1 :
				locale = new Locale(tokenValues[0]);
				break;
			case 2 :
				locale = new Locale(tokenValues[0], tokenValues[1]);
				break;
			case 3 :
				locale = new Locale(tokenValues[0], tokenValues[1], tokenValues[2]);
				break;
		}
		return locale;
	}
}
