/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.ServerResourceEditorPart):
 * the base of a server editor page, an editor part. Its error message and its named property
 * changes go to the host editor's status and listeners, which are not here. Only the members the
 * project calls. */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.ui.part.EditorPart;

public abstract class ServerResourceEditorPart extends EditorPart {
	public void setErrorMessage(String message) {
	}

	public void firePropertyChange(String name, Object oldValue, Object newValue) {
	}
}
