/*
 * Offers the remote cache scope of the selected object as a choice among undefined, shared and
 * non-shared. Update takes the raw scope from the model and registers the owner and its
 * remote-cache-scope parameters with the content-model watcher. createValue supplies a default
 * value that falls back to the localized undefined label when the model has no scope.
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

/**
 * This class is implemented about remote cache scope data
 */
public class RemoteCacheScopeData extends AVEMFSelectData {
	
	/**
	 * Display labels taken from the message bundle; createItems pairs each with a fixed stored
	 * string.
	 */
	public final String UNDEFINED = Messages.getString("_UI_RemoteCacheScopeData.0"); //$NON-NLS-1$
	public final String SHARED = Messages.getString("_UI_RemoteCacheScopeData.1"); //$NON-NLS-1$
	public final String NON_SHARED = Messages.getString("_UI_RemoteCacheScopeData.2"); //$NON-NLS-1$

	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public RemoteCacheScopeData(AVPage page) {
		super(page);
	}
	
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "remote-cache-scope")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}
	
	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getRemoteCacheScope(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}
	
	class DefaultRemoteCacheScopeValue implements AVEMFValue {
		protected AVEMFSelection	selection;
		DefaultRemoteCacheScopeValue(AVEMFSelection selection) {
			this.selection = selection;
		}
		public String getValue() {
			// A null or empty scope yields the undefined label; for example, "SHARED" is returned
			// unchanged while "" becomes UNDEFINED.
			String ret = UNDEFINED;
			String remoteCacheScope = ModelUtil.getRemoteCacheScope(selection.getSelection());			
			if(remoteCacheScope!=null&&remoteCacheScope.length()>0) {
			    ret = remoteCacheScope;
			}
			return ret;
		}
		public boolean isSpecified() {
			return true;
		}
		public boolean isUnique() {
			return true;
		}
	}

	protected AVEMFValue createValue(AVEMFSelection selection) {
		return new DefaultRemoteCacheScopeValue(selection);
	}

	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		// Each item pairs a localized label with one of the fixed strings undefined, SHARED or
		// NON-SHARED, with the undefined choice at index 0.
		AVEMFValueItem[] ret = new AVEMFValueItem[3];
		ret[0] = new AVEMFValueItem(UNDEFINED, "undefined");	 //$NON-NLS-1$
		ret[1] = new AVEMFValueItem(SHARED, "SHARED"); //$NON-NLS-1$
		ret[2] = new AVEMFValueItem(NON_SHARED, "NON-SHARED"); //$NON-NLS-1$
		return ret;
	}
}
