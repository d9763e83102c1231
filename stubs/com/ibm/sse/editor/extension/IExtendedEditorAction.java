// Stand-in for the structured source editor's extension API (com.ibm.sse.editor.extension, the IDE's
// XML editor, which no registry serves): an action that an editor extension adds to the editor.
package com.ibm.sse.editor.extension;

import org.eclipse.jface.action.IAction;

public interface IExtendedEditorAction extends IAction {
	boolean isVisible();

	/** The editor the action now works on. */
	void setActiveExtendedEditor(IExtendedSimpleEditor editor);

	void update();
}
