/*
 * Wraps the editor's selection provider for use as an attribute-view selection. It also resolves
 * the portal topology of the active editor's project as the root object. The context manager is
 * handed back as the editor context provider.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Simple wrapper for SelectionProvider of the editor to be used as AVSelection
 *   
 *
 */
public class ContentModelSelectionImpl implements ContentModelSelection {
	private ISelectionProvider selectionProvider;
	private PortalEditorContextManager contextProvider;

	ContentModelSelectionImpl(PortalEditorContextManager cp, ISelectionProvider sp) {
		contextProvider = cp;
		selectionProvider = sp;
	}

	public AVEditorContextProvider getEditorContextProvider() {
		return contextProvider;
	}

	/**
	 * Takes read access to the project's portal edit model, reads the topology, and releases
	 * access in the finally block, so access is released even if reading throws. Returns null when
	 * there is no project for the active editor.
	 */
	public EObject getRootObject() {
		IProject project = ActionUtil.getProjectForActiveEditor();
		if (project != null) {
			PortalEditModel model = PortalEditPlugin.getPortalProjectNature(project).getPortalEditModelForRead(this);
			try {
				return model.getIbmPortalTopology();
			} finally {
				model.releaseAccess(this);
			}
		} else {
			return null;
		}
	}

	/**
	 * Asks the provider on each call instead of caching, so callers see the selection as it stands
	 * at call time.
	 */
	public ISelection getSelection() {
		return selectionProvider.getSelection();
	}
}
