/*
 * Shows the resource root of the selected model object and watches the owner and its resourceroot
 * parameters, so the value is refreshed after model edits.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource root data instance
 */
public class ResourceRootData extends AVEMFData {

	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public ResourceRootData(AVPage page) {
		super(page);
	}

	/**
	 * Nothing is registered unless the editor watcher is a ContentModelWatcher; the owner goes
	 * first, followed by all resourceroot parameter objects.
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "resourceroot")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			// The root is read from the selected object and marked specified and unique on every
			// matching update.
			setValue(ModelUtil.getResourceRoot(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
