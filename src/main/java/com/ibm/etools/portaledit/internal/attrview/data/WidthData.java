/*
 * Edits an element's width, checked by a WidthValidator. update reads the width through ModelUtil
 * and then registers the owner and its "width" parameters for watching, on every AVEMFSelection.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.attrview.validator.WidthValidator;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * WidthData.
 * 
 * Data handler for Width data.
 */
public class WidthData extends AVEMFData {

	/**
	 * Constructor for WidthData.
	 */
	public WidthData(AVPage page) {
		super(page);
		addValidator(new WidthValidator());
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			trigger.add(owner);
			trigger.addAll(ModelUtil.getParameterList(owner, "width")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			String wi = ModelUtil.getWidth(((AVEMFSelection) selection).getSelection());
			// The literal "undefined" clears the value and leaves the specified and unique flags
			// unchanged. E.g. "undefined" shows no value, while "300" is set as "300" and marked
			// specified and unique.
			if ("undefined".equals(wi)) //$NON-NLS-1$
				setValue((String)null);
			else {
				setValue(wi);
				setValueSpecified(true);
				setValueUnique(true);
			}
			// set the watcher
			setWatcher((AVEMFSelection) selection);
		}
	}

}
