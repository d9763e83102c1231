/*
 * Shows an element's type parameter as read-only text. update fetches the type through ModelUtil
 * and marks it specified and unique. It then has setWatcher register the owner and its "type"
 * parameter elements with a ContentModelWatcher, so a change to them can refresh the text.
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
 * TypeAsTextData.
 * 
 * Data handler for Type data.  To be shown as text only.
 */
public class TypeAsTextData extends AVEMFData {
	/**
	 * Labels loaded from the message bundle under the keys shown.
	 */
	public final String TRUE = Messages.getString("_UI_ActiveAsTextData.0"); //$NON-NLS-1$
	public final String FALSE = Messages.getString("_UI_ActiveAsTextData.1"); //$NON-NLS-1$

	/**
	 * Constructor for TypeAsTextData.
	 * @param page
	 */
	public TypeAsTextData(AVPage page) {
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
			trigger.addAll(ModelUtil.getParameterList(owner, "type")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(trigger);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.data.AVEMFData#update(AVSelection)
	 */
	protected void update(AVSelection selection) {
		super.update(selection);
		// Only AVEMFSelection inputs set a value and a watcher; for other selections only
		// super.update runs.
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getTypeParameter(((AVEMFSelection) selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			// set the watcher
			setWatcher((AVEMFSelection) selection);
		}
	}

}
