/*
 * Supplies the palette with the message insertion action when asked for its id, and ignores the
 * editor it is given.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.actions;

import com.ibm.etools.portal.pagedataview.wbitasks.IConstants;
import com.ibm.etools.webedit.palette.ActionContributor;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class PaletteActionContributor implements ActionContributor {

/**
 * @see com.ibm.etools.webedit.palette.ActionContributor#getAction(String)
 */
public IAction getAction(String id) {
	// Any other id returns null, and a null id throws NullPointerException because equals is
	// called on it.
	if (id.equals(IConstants.PALETTE_ACTION_ID)) {
		return new InsertWBITaskMessageAction();
	}
	return null;
}

public void setEditor(IEditorPart part) {
}

}
