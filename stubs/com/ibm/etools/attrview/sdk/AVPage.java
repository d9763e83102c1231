// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a page of
// the attributes view, holding pairs of data and parts in its container.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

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

	/** Makes the page's parts in its page container; the folder calls it once the container is set. */
	protected void create() {
	}

	/** A composite filling the parent, with a grid of that many columns. */
	protected Composite createComposite(Composite parent, int columns, boolean equalWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(columns, equalWidth));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/** Gives the controls (nulls skipped) the width of the widest of them. */
	protected void alignWidth(Control[] controls) {
		int width = 0;
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				Point size = controls[i].computeSize(SWT.DEFAULT, SWT.DEFAULT);
				width = Math.max(width, size.x);
			}
		}
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				GridData data = new GridData();
				data.widthHint = width;
				controls[i].setLayoutData(data);
			}
		}
	}

	protected static void dispose(AVContainer container) {
		if (container != null && container.getContainer() != null && !container.getContainer().isDisposed()) {
			container.getContainer().dispose();
		}
	}

	protected static void dispose(AVPart part) {
		if (part != null) {
			part.dispose();
		}
	}

	/** A data component holds no widgets: nothing to free. */
	protected static void dispose(AVData data) {
	}

	public void dispose() {
	}
}
