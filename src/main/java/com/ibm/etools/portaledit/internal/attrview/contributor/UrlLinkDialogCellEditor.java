package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class implements the Attributes View popup dialog support which allows the
 * user to edit the URL property of a Link using one of two possible dialogs.  When
 * the link type is "external", this editor will open the ExternalUrlDialog.  Else,
 * this editor will open the SelectPage-type dialog.
 */
public class UrlLinkDialogCellEditor extends DialogCellEditor {

	protected String currentUrl = "http://";
	protected String currentType = "external";
	protected ApplicationElement currentUrlLink;
	
	public UrlLinkDialogCellEditor(Composite parent) {
		super(parent);
	}
	
	/** This method opens the dialog and reads the changes or reports a cancel. */
	protected Object openDialogBox(Control cellEditorWindow) {
		// On cancel or a blank result, the previous URL is returned unchanged.
		String selectedUrl = currentUrl;
		// Any type other than exactly "external" opens the page selection dialog.
		if ("external".equals(currentType)) {
			// External = use the simple URL dialog
			ExternalUrlDialog dialog = new ExternalUrlDialog(cellEditorWindow.getDisplay().getActiveShell(), currentUrl);
			if ( dialog.open() == Dialog.OK ) {
				String newUrl = dialog.getUrl();
				if (newUrl != null && newUrl.length() > 0) {
					selectedUrl = newUrl;
				}
			}
		} else {
			// Internal = use the SelectPage dialog
			SelectPageForLinkDialog dialog = new SelectPageForLinkDialog(cellEditorWindow.getDisplay().getActiveShell(), currentUrlLink, currentUrl);
			if ( dialog.open() == Dialog.OK ) {
				String uniqueName = dialog.getUniqueName();
				if (uniqueName != null && uniqueName.length() > 0) {
					selectedUrl = uniqueName;
				}
			}
		}
		return selectedUrl;
	}
	
	/** This method updates the contents of the dialog box launched by the button */
	protected void updateContents(Object value) {
		// An ApplicationElement sets the link and its type, and a String sets the URL. Other
		// values are ignored.
		if ( value instanceof ApplicationElement ) {
			currentUrlLink = ((ApplicationElement) value);
			currentType = ModelUtil.getParameter(currentUrlLink.getParameter(), "type").toString();
		} else if (value instanceof String) {
			// Remember the current URL so that the dialog can start from it
			currentUrl = value.toString();
		}
	}
}
