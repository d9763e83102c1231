/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.ServerResourceEditorPart):
 * the base of a server editor page, an editor part that shows an error message in the editor's
 * status and tells the page's named property changes to the listeners added to it; only the
 * members the project calls. */
package com.ibm.wtp.server.ui.editor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.ui.part.EditorPart;

public abstract class ServerResourceEditorPart extends EditorPart {
	private final PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);
	private String errorMessage;

	public void setErrorMessage(String message) {
		errorMessage = message;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void firePropertyChange(String name, Object oldValue, Object newValue) {
		propertyChanges.firePropertyChange(name, oldValue, newValue);
	}
}
