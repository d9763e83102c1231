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
 * Exposes the owner's all-portlets-allowed flag as a boolean component. Each AVEMFSelection update
 * stores the string from ModelUtil, marks it specified and unique, and watches the owner together
 * with its "allowportletsallowed" parameters.
 */
public class AllPortletsAllowedData extends AVEMFData implements AVBooleanComponent {

	public AllPortletsAllowedData(AVPage page) {
		super(page);
	}

	public boolean getBoolean() {
		// true only for "true" in any case, so null or any other text reads as false.
		return Boolean.valueOf(getValue()).booleanValue();
	}

	protected void setWatcher(AVEMFSelection sourcePart) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		// Nothing is registered unless the editor watcher is a ContentModelWatcher.
		if( watcher instanceof ContentModelWatcher) {
			List watchList = new ArrayList();
			watchList.add(owner);
			watchList.addAll(ModelUtil.getParameterList(owner,"allportletsallowed")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(watchList);
		}
	}

	protected void update(AVSelection part) {
		super.update(part);
		if ( (part != null) & ( part instanceof AVEMFSelection )) {
			setValue(ModelUtil.getAllPortletsAllowed(((AVEMFSelection)part).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)part);
		}
	}
}
