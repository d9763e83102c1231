/*
 * Holds an element's version attribute for the attribute view. update reads the version from the
 * selection through ModelUtil, marks it specified and unique, and then registers the watcher.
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
 * VersionData.
 * 
 * Data handler for Version attribute data.
 */
public class VersionData extends AVEMFData {

	/**
	 * Constructor for VersionData.
	 */
	public VersionData(AVPage page) {
		super(page);
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			// Only the owner is watched; unlike the parameter-based data classes, no parameter
			// elements are added.
			trigger.add(owner);
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			// The value is marked specified and unique whatever getVersion returns.
			setValue(ModelUtil.getVersion(((AVEMFSelection) selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			// set the watcher
			setWatcher((AVEMFSelection) selection);
		}
	}

}
