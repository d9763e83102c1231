/*
 * Shows a page's derivation parent in a read-only text field and lets it change only through a
 * browse dialog. The part keeps two values: uniqueName, which getValue reports, and pageName, the
 * title shown in the field. Clicking the browse button opens a SelectPageDialog on the owning
 * page. A new name that resolves to a layout element replaces the shown title and fires a value
 * change. update pulls the value from the data component, and reset clears it.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVMenuProvider;
import com.ibm.etools.attrview.sdk.AVMultiBrowseStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class DerivationParentrefMultiBrowseStringPart extends AVMultiBrowseStringPart {
	
	protected String uniqueName;
	protected String pageName;
	
	public DerivationParentrefMultiBrowseStringPart(AVData data, Composite comp, String label, AVMenuProvider menuProvider) {
		super(data, comp, label, menuProvider);
		// The field is read-only so the text changes only through the browse dialog; modifyText is
		// left empty for the same reason.
		getText().setEditable(false);
	}
	
	public void widgetSelected(SelectionEvent e) {
		if ( e.widget==getBrowseButton() ) {
			// Starts true so that any path that finds no valid layout element falls through to the
			// restore step below.
			boolean canceled = true;
			EObject page = ((AVEMFData) getDataComponent()).getOwner();
			SelectPageDialog dialog = new SelectPageDialog(e.widget.getDisplay().getActiveShell(), page, uniqueName);
			if ( dialog.open() == Dialog.OK ) {
				// Get the current "unique name" so that it may be restored if an error occurs
				String currentUniqueName = uniqueName;
				uniqueName = dialog.getUniqueName();
				// A null, empty or unchanged name leaves canceled true. For example, picking the
				// same page again restores the old name and clears the modified flag.
				if ( uniqueName!=null && uniqueName.length()>0 && !uniqueName.equals(currentUniqueName) ) {
					// Determine if the "unique name" for the page is valid
					LayoutElement shareable = ModelUtil.getLayoutElement(page, uniqueName);
					if ( shareable!=null ) {
						canceled = false;						
						pageName = ModelUtil.getTitleString(shareable.getTitle());
						// The title is shown and the part marked modified before the status report
						// and the value change, so listeners reading getValue see the new unique
						// name.
						setString(pageName);
						setModified(true);
						updateGlobalAction();
						getDataComponent().reportStatus(this);
						fireValueChange();
					}
				}
				if ( canceled ) {
					// Restore the value of the "unique name" when an error occurred
					uniqueName = currentUniqueName;
					setModified(false);
				}
			}
		}
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String name) {
		uniqueName = name;
	}
	
	public String getValue() {
		return getUniqueName();
	}

	public void modifyText(ModifyEvent e) {
		// do nothing....no direct modification is allowed except by BrowseButton
	}

	protected void update() {
		AVData data = getDataComponent();
		if ( data != null && data.isValueSpecified() ) {
			String value = data.getValue();
			// Skips the lookup when the data already holds the current unique name, so the shown
			// title stays as it is.
			if ( value != null && !value.equals(uniqueName) ) {
				LayoutElement shareable = ModelUtil.getLayoutElement(((AVEMFData) data).getOwner(), value);
				if ( shareable!=null ) {
					pageName = ModelUtil.getTitleString(shareable.getTitle());
					setString(pageName);
					setAmbiguous(data.isAmbiguous());
					uniqueName = value;
				} else {
					// A value that names no layout element clears the field rather than leaving a
					// stale title.
					reset();
				}
			}
		} else {
			reset();
		}
	}

	public void reset() {
		super.reset();
		// Set to an empty string, not null, so a later browse compares the new name against "".
		uniqueName = "";
		setModified(false);
		setAmbiguous(false);
	}
}
