/*
 * Edits an element's unique name and checks it with a UniqueNameValidator bound to the element
 * being edited. update sets the value from ModelUtil and marks it specified and unique. It then
 * registers the owner and its "uniquename" parameters for watching and passes the owner to the
 * validator.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.attrview.validator.UniqueNameValidator;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * UniqueNameData.
 * 
 * Data handler for UniqueName data.
 */
public class UniqueNameData extends AVEMFData {
	
	/**
	 * Kept as a field, unlike the validators in the other data classes, so update can hand it the
	 * current owner on each selection.
	 */
	UniqueNameValidator validator = new UniqueNameValidator();

	/**
	 * Constructor for UniqueNameData.
	 * @param page
	 */
	public UniqueNameData(AVPage page) {
		super(page);
		addValidator(validator);
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#setWatcher(AVEMFSelection)
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List trigger = new ArrayList();
			trigger.add(owner);
			trigger.addAll(ModelUtil.getParameterList(owner, "uniquename")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getUniqueName(((AVEMFSelection) selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			// set the watcher
			setWatcher((AVEMFSelection) selection);
			// give the validator the object
			validator.setObject(owner);
			
		}
	}

}
