/*
 * Presents the modifiable setting of the selected model object as a choice among three items:
 * undefined, true and false. On each update, the raw value from ModelUtil becomes the current
 * value. The owner and its modifiable parameters are then registered with the editor's
 * content-model watcher, so edits to either are noticed. The inner default value reports the
 * model's value, or the localized undefined label when there is none.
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
 * This class holds ibm:modifiable data.
 */
public class ModifiableData extends AVEMFSelectData {

	/**
	 * Localized display labels; createItems pairs each one with a fixed stored string.
	 */
	public final String UNDEFINED = Messages.getString("_UI_ModifiableData.0"); //$NON-NLS-1$
	public final String TRUE = Messages.getString("_UI_ModifiableData.1"); //$NON-NLS-1$
	public final String FALSE = Messages.getString("_UI_ModifiableData.2"); //$NON-NLS-1$
	
	/**
	 * constructor
	 * 
	 * @param page AVPage
	 */
	public ModifiableData(AVPage page) {
		super(page);
	}

	/**
	 * Nothing is watched unless the editor's watcher is a ContentModelWatcher; otherwise the list
	 * holds the owner first, then every modifiable parameter object found under it.
	 */
	protected void setWatcher(AVEMFSelection selection) {
		AVEditorWatcher editorWatcher = page.getEditorContext().getEditorWatcher();
		if (editorWatcher instanceof ContentModelWatcher) {
			List list = new ArrayList();
			list.add(owner);
			list.addAll(ModelUtil.getParameterList(owner, "modifiable")); //$NON-NLS-1$
			((ContentModelWatcher)editorWatcher).watch(list);
		}
	}

	protected void update(AVSelection selection) {
		super.update(selection);
		if (selection != null & selection instanceof AVEMFSelection) {
			setValue(ModelUtil.getModifiable(((AVEMFSelection)selection).getSelection()));
			setValueSpecified(true);
			setValueUnique(true);
			setWatcher((AVEMFSelection)selection);
		}
	}

	class DefaultModifiableValue implements AVEMFValue {
		protected AVEMFSelection	selection;
		DefaultModifiableValue(AVEMFSelection selection) {
			this.selection = selection;
		}
		public String getValue() {
			// Starts from the undefined label so that a null or empty model value shows as
			// undefined; for example, an empty string yields UNDEFINED while "false" is returned
			// unchanged.
			String ret = UNDEFINED;
			String modifiable = ModelUtil.getModifiable(selection.getSelection());			
			if(modifiable!=null && modifiable.length() > 0) {
				ret = modifiable;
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
		return new DefaultModifiableValue(selection);
	}

	protected AVEMFValueItem[] createItems(AVEMFSelection selection) {
		// Index 0 is the undefined choice; its stored string is the literal "undefined", and the
		// other two use "true" and "false" from Boolean.toString.
		AVEMFValueItem[] ret = new AVEMFValueItem[3];
		ret[0] = new AVEMFValueItem(UNDEFINED, "undefined");	 //$NON-NLS-1$
		ret[1] = new AVEMFValueItem(TRUE, Boolean.TRUE.toString());
		ret[2] = new AVEMFValueItem(FALSE, Boolean.FALSE.toString());		
		return ret;
	}
}
