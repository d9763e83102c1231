/*
 * Attribute-view data for the "default" boolean setting of the selected model object. update
 * passes the selection to the superclass, then stores ModelUtil.getDefault's text as a specified,
 * unique value and registers a watch on the owner plus its "default" parameters. getBoolean reads
 * the stored text back as a boolean.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultData extends AVEMFData implements
		AVBooleanComponent {

	public DefaultData(AVPage page) {
		super(page);
	}
	
	/**
	 * Only the text "true", ignoring case, gives true; null, empty or "yes" all give false.
	 */
	public boolean getBoolean() {
		return Boolean.valueOf(getValue()).booleanValue();
	}
	
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		// Nothing is watched when the editor's watcher is not a ContentModelWatcher.
		if (watcher instanceof ContentModelWatcher) {
			List watchedObjects = new ArrayList();
			watchedObjects.add(owner);
			watchedObjects.addAll(ModelUtil.getParameterList(owner, "default"));
			((ContentModelWatcher)watcher).watch(watchedObjects);
		}			
	}	
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getDefault(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
