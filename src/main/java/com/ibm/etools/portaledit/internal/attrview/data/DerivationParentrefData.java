/*
 * Attribute-view data for the "derivation-parentref" setting of the selected model object. update
 * stores ModelUtil.getDerivationParentref's text as a specified, unique value and watches the
 * owner plus its "derivation-parentref" parameters. The setValue(AVPart) override passes the part
 * on to the superclass and, for a multi-browse string part, also keeps that part's text in
 * uniqueName.
 */
package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVMultiBrowseStringPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public class DerivationParentrefData extends AVEMFData {
	/**
	 * Holds the text of the last AVMultiBrowseStringPart passed to setValue; parts of other types
	 * leave it unchanged, and it is null until the first such part.
	 */
	protected String uniqueName;

	public DerivationParentrefData(AVPage page) {
		super(page);
	}
	
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List watchedObjects = new ArrayList();
			watchedObjects.add(owner);
			watchedObjects.addAll(ModelUtil.getParameterList(owner, "derivation-parentref"));
			((ContentModelWatcher)watcher).watch(watchedObjects);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getDerivationParentref(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}

	/**
	 * The superclass call comes first, so the inherited handling of the part runs before
	 * uniqueName is captured.
	 */
	protected void setValue(AVPart part) {
		super.setValue(part);
		if (part instanceof AVMultiBrowseStringPart) {
			uniqueName = ((AVMultiBrowseStringPart)part).getString();
		}					
	}
}
