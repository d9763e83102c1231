/*
 * Holds an element's URL parameter for the attribute view. update takes the URL from the selection
 * through ModelUtil, marks it specified and unique, and calls setWatcher. setWatcher lists the
 * owner and its "url" parameter elements for a ContentModelWatcher; with any other watcher type
 * nothing is registered.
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
 * UrlData.
 * 
 * Data handler for Url data.
 */
public class UrlData extends AVEMFData {

	/**
	 * Constructor for UrlData.
	 * @param page
	 */
	public UrlData(AVPage page) {
		super(page);
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			trigger.add(owner);
			trigger.addAll(ModelUtil.getParameterList(owner, "url")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		// Inputs that are not an AVEMFSelection only get the base update.
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getUrlParameter(((AVEMFSelection) selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			// set the watcher
			setWatcher((AVEMFSelection) selection);
		}
	}

}
