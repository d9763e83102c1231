/*
 * Lets the user pick an element's type from the fixed choices "external" and "internal".
 * createValue wraps the selection's current type parameter in DefaultTypeValue, and createItems
 * lists VALID_TYPES with each label equal to its stored value. setWatcher watches the owner and
 * its "type" parameter elements.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.ContentModelSelection;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFValue;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TypeData.
 * 
 * Data handler for Type data.
 */
public class TypeData extends AVEMFSelectData {

	/**
	 * Per-instance array; its order is the order of the choices.
	 */
	public String[] VALID_TYPES = { "external", "internal" }; //$NON-NLS-1$ //$NON-NLS-2$

	// length of "http://"
	public static final int DEFAULT_URL_LENGTH = 7;

	/**
	 * Constructor for TypeData.
	 * @param page
	 */
	public TypeData(AVPage page) {
		super(page);
	}
	
	protected AVEMFValue createValue(AVEMFSelection selection) {
		// The selection is cast to ContentModelSelection, so any other selection kind throws
		// ClassCastException.
		return new DefaultTypeValue((ContentModelSelection)selection);
	}
	
	/**
	 * Reports the current type as specified and unique even when ModelUtil returns null for it.
	 */
	class DefaultTypeValue implements AVEMFValue {
		private String defaultType;

		/**
		 * Constructor for DefaultTypeValue.
		 */
		DefaultTypeValue(ContentModelSelection selection) {
			defaultType = ModelUtil.getTypeParameter(((AVEMFSelection) selection).getSelection());
		}

		public String getValue() {
			return defaultType;
		}

		public boolean isSpecified() {
			return true;
		}

		public boolean isUnique() {
			return true;
		}
	}
	
	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		AVEMFValueItem[] osItems = new AVEMFValueItem[1];
		AVEMFValueItem[] items = new AVEMFValueItem[VALID_TYPES.length ];
		for (int i = 0; i < VALID_TYPES.length; i++ ) {
			// Example: the list is external -> "external", internal -> "internal".
			items[i] = new AVEMFValueItem(VALID_TYPES[i], VALID_TYPES[i]);
		}
		return items;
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

}
