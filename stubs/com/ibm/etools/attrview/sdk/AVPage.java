// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a page of
// the attributes view, holding pairs of data and parts in its container.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;

import org.eclipse.swt.widgets.Composite;

public abstract class AVPage {
	private final String title;
	private Composite pageContainer;
	private AVFolder folder;
	private AVSelection selection;

	private AVEditorContextProvider editorContext;

	protected AVPage(String title) {
		this.title = title;
	}

	/** A page of the given folder (or of none yet). */
	protected AVPage(AVFolder folder, String title) {
		this.folder = folder;
		this.title = title;
	}

	public AVEditorContextProvider getEditorContext() {
		return editorContext;
	}

	/** Takes the editor whose selection the page shows. */
	public void updateData(AVEditorContextProvider editorContext) {
		this.editorContext = editorContext;
	}

	/** The view's status line: none here. */
	public AVStatusReporter getStatusReporter() {
		return null;
	}

	public String getTitle() {
		return title;
	}

	public Composite getPageContainer() {
		return pageContainer;
	}

	public void setPageContainer(Composite pageContainer) {
		this.pageContainer = pageContainer;
	}

	public AVFolder getFolder() {
		return folder;
	}

	public void setFolder(AVFolder folder) {
		this.folder = folder;
	}

	public AVSelection getSelection() {
		return selection;
	}

	public void update(AVSelection selection) {
		this.selection = selection;
	}

	/** Called when a part's value changed. */
	public abstract void fireValueChange(AVData data);

	public void dispose() {
	}
}
