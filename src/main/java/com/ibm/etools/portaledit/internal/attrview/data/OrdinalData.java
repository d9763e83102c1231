/*
 * Shows the ordinal of the selected model object and keeps it in step with the model by watching
 * the owner and its ordinal parameters.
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
 * class implemented about Ordinal data.
 */
public class OrdinalData extends AVEMFData {
	
	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public OrdinalData(AVPage page) {
		super(page);
	}

	/**
	 * Nothing is registered unless the editor watcher is a ContentModelWatcher; the owner goes
	 * first, followed by all ordinal parameter objects.
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "ordinal")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			// The ordinal comes from the selected object itself and is treated as a specified,
			// unique value whenever this branch runs.
			setValue(ModelUtil.getOrdinal(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
