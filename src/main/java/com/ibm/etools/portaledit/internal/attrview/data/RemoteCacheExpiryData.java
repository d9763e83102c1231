/*
 * Shows the remote cache expiry of the selected object as a text value checked by a non-negative
 * integer validator. The model's undefined marker is shown as an empty field. The owner and its
 * remote-cache-expiry parameters are watched for changes.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.attrview.validator.NonNegativeIntValidator;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * cache expiry data instance
 */
public class RemoteCacheExpiryData extends AVEMFData {
	
	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public RemoteCacheExpiryData(AVPage page) {
		super(page);
		// Added in the constructor, so the check is in place before the first update.
		addValidator(new NonNegativeIntValidator());
	}

	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "remote-cache-expiry")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			String remoteCacheExpiry = ModelUtil.getRemoteCacheExpiry(((AVEMFSelection)selection).getSelection());
			// The literal undefined marker becomes an empty string; for example, a model value of
			// "undefined" shows blank, while "300" is shown as is.
			if("undefined".equals(remoteCacheExpiry)) { //$NON-NLS-1$
				remoteCacheExpiry = ""; //$NON-NLS-1$
			}
			setValue(remoteCacheExpiry);
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
}
