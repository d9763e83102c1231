// Stand-in for the IDE's web page editor utilities (com.ibm.etools.webedit.common.utils), a host
// program: only the members the project calls. The edit domain is the active editor's, when the
// workbench runs and that editor is a page editor.
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ActionUtil {

	/** The edit domain of the active page editor, or null. */
	public static HTMLEditDomain getActiveHTMLEditDomain() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart editor = window == null || window.getActivePage() == null ? null : window.getActivePage().getActiveEditor();
		return editor == null ? null : editor.getAdapter(HTMLEditDomain.class);
	}
}
