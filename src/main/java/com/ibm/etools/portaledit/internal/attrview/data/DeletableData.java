/*
 * Three-choice drop-down data for the "deletable" setting of the selected model object. update
 * stores ModelUtil.getDeletable's text as a specified, unique value and watches the owner plus its
 * "deletable" parameters. createValue wraps the selection in a DefaultDeletableValue that re-reads
 * the model on each getValue call. createItems always offers "undefined", "true" and "false", each
 * with a localized label.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;

public class DeletableData extends AVEMFSelectData {

	/**
	 * The three display labels are read from the message bundle each time an instance is built; a
	 * missing key shows as the key between '!' marks.
	 */
	final public String UNDEFINED = Messages.getString("_UI_DeletableData.0"); //$NON-NLS-1$
	final public String TRUE = Messages.getString("_UI_DeletableData.1"); //$NON-NLS-1$
	final public String FALSE = Messages.getString("_UI_DeletableData.2"); //$NON-NLS-1$
	public DeletableData(AVPage page) {
		super(page);
	}
	
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List watchedObjects = new ArrayList();
			watchedObjects.add(owner);
			watchedObjects.addAll(ModelUtil.getParameterList(owner, "deletable"));
			((ContentModelWatcher)watcher).watch(watchedObjects);
		}			
	}	

	protected void update(AVSelection selection) {
		super.update(selection);
		// The value from the model is set after super.update, so it replaces whatever the
		// superclass stored for this selection.
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getDeletable(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
	
	class DefaultDeletableValue implements AVEMFValue {
		protected AVEMFSelection selection = null;
		
		DefaultDeletableValue(AVEMFSelection selection) {
			this.selection = selection;
		}
		
		public String getValue() {
			// Null or empty parameter text yields the plain "undefined" item value.
			String value = "undefined"; //$NON-NLS-1$
			// The selection held by the value object must be non-null, because it is dereferenced
			// here on every call.
			ISelection s = selection.getSelection();
			String deletableValue = ModelUtil.getDeletable(s);
			if (deletableValue != null && deletableValue.length() > 0) {
				value = deletableValue;
			}			
			return value;
		}

		public boolean isSpecified() {
			return true;
		}

		public boolean isUnique() {
			return true;
		}
	}
	
	/**
	 * Each call builds a new value object around the selection; nothing is cached between
	 * selections.
	 */
	protected AVEMFValue createValue(AVEMFSelection selection)
	{
	    return new DefaultDeletableValue(selection);	    
	}
		
	/**
	 * The list is the same three entries for every selection. The stored values are "undefined"
	 * and the lowercase texts "true" and "false" from Boolean.toString, which are the strings the
	 * model text is matched against.
	 */
	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		AVEMFValueItem[] items = new AVEMFValueItem[3];
        items[0] = new AVEMFValueItem(UNDEFINED, "undefined");
        items[1] = new AVEMFValueItem(TRUE, Boolean.TRUE.toString());
        items[2] = new AVEMFValueItem(FALSE, Boolean.FALSE.toString());
        return items;
	}
}
