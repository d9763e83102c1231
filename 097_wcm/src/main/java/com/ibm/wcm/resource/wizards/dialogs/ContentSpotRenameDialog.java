/*
 * Extends the class-rename prompt with a display-name field and always shows the class-name label.
 * It appends a second label and text row to the parent's two-column text area. Like the parent, it
 * keeps the typed value only when OK is pressed, and null otherwise.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ContentSpotRenameDialog extends ClassRenameDialog {
	
	private static final String copyright = 
		"Licensed Materials - Property of Example Vendor" +
		"\n\n5724-B88" +
		"\n\n\u00a9 Copyright Example Vendor Corp."+
		"  2001, 2002";

	/**
	 * The parent's bundle is private, so this class loads its own from the same plugin.
	 */
	private final ResourceBundle messages;

	private String displayName;
	private Text displayNameTF;

	/**
	 * Constructor.
	 */
	public ContentSpotRenameDialog(Shell parent, String title, String message, String className, String displayName) {

		super(parent, title, message, className, true);

		messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

		if (displayName == null)
			this.displayName = "";
		else
			this.displayName = displayName;
	}

	protected Control createDialogArea(Composite parent) {

		// The parent must build its area first, since getTextArea is null until then; the new
		// label and field form a second row in its two-column grid.
		Control dialogComposite = super.createDialogArea(parent);

		Composite textArea = getTextArea();

		Label label = new Label(textArea, SWT.NONE);
		label.setText(messages.getString("DISPLAY_NAME_COLON"));
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		displayNameTF = new Text(textArea, SWT.SINGLE | SWT.BORDER);
		displayNameTF.setText(displayName);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		displayNameTF.setLayoutData(data);

		return dialogComposite;	
	}
	
	protected void buttonPressed(int id) {
		// Read before super.buttonPressed, which closes the dialog and disposes the field.
		if (id == Dialog.OK)
			displayName = displayNameTF.getText();
		else
			displayName = null;
		
		super.buttonPressed(id);
	}
	
	public String getDisplayName() {
		return displayName;
	}
}
