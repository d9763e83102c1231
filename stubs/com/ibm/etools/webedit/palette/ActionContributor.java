// Stand-in for the page designer's palette (com.ibm.etools.webedit, the IDE's visual page editor,
// which no registry serves): only the members the project calls. A plug-in's palette entries ask
// their contributor for the action of an id.
package com.ibm.etools.webedit.palette;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public interface ActionContributor {
	/** The action for the palette entry's id, or null. */
	IAction getAction(String actionId);

	void setEditor(IEditorPart part);
}
