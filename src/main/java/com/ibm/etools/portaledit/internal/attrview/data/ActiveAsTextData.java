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
 * Shows the owner's active flag as one of two localized strings instead of a raw boolean. Each
 * AVEMFSelection update reads the flag from the selection, marks the value specified and unique,
 * and registers the model objects to watch.
 */
public class ActiveAsTextData extends AVEMFData {

	public final String TRUE = Messages.getString("_UI_ActiveAsTextData.0"); //$NON-NLS-1$
	public final String FALSE = Messages.getString("_UI_ActiveAsTextData.1"); //$NON-NLS-1$
	
	public ActiveAsTextData(AVPage page) {
		super(page);
	}

	protected void setWatcher(AVEMFSelection sourcePart) {
		// With a watcher that is not a ContentModelWatcher, nothing is registered.
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if( watcher instanceof ContentModelWatcher) {
			List watchList = new ArrayList();
			// The owner and the parameters ModelUtil returns for "active" are both watched.
			watchList.add(owner);
			watchList.addAll(ModelUtil.getParameterList(owner,"active")); //$NON-NLS-1$
			((ContentModelWatcher)watcher).watch(watchList);
		}
	}

	protected void update(AVSelection part) {
		super.update(part);
		if ( (part != null) & ( part instanceof AVEMFSelection )) {
			Object selection = ((AVEMFSelection)part).getSelection();
			// Only the exact lowercase text "true" gives the TRUE label. Any other text, including
			// null, shows FALSE.
			if( Boolean.TRUE.toString().equals(ModelUtil.getActive(selection))) {
				setValue(TRUE);
			} else {
				setValue(FALSE);			
			}
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)part);
		}
	}
}
