/*
 * Presents the shareable setting of the selected object as a boolean component. Update turns the
 * model value into one of two localized labels, choosing TRUE only when the model holds exactly
 * "true". getBoolean parses the current value back with Boolean.valueOf. The owner and its
 * shareable parameters are watched.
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

/**
 * This class is shareable data instance
 */
public class ShareableData extends AVEMFData implements AVBooleanComponent {
	public final String TRUE = Messages.getString("_UI_ShareableData.0"); //$NON-NLS-1$
	public final String FALSE = Messages.getString("_UI_ShareableData.1"); //$NON-NLS-1$

	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public ShareableData(AVPage page) {
		super(page);
	}
	
	/**
	 * return boolean value
	 *
	 * @return boolean true/false
	 */
	public boolean getBoolean() {
		// Boolean.valueOf ignores case and gives false for null or any other text, so the result
		// is true only when the stored label reads "true" in any letter case.
		String value = getValue();
		return Boolean.valueOf(value).booleanValue();
	}

	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "shareable")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			// Any value other than the exact string "true", including null or "TRUE", maps to the
			// FALSE label.
			if(Boolean.TRUE.toString().equals(ModelUtil.getShareable(((AVEMFSelection)selection).getSelection()))) {
				setValue(TRUE);
			} else {
				setValue(FALSE);
			}			
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
