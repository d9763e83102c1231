/*
 * Prompts for a new, unqualified Java type name and checks it as the user types. The constructor
 * stores the texts. JFace then builds the dialog area, with its two-column text area and error
 * label, and afterwards the button bar, which fills in the initial name. Each edit runs
 * validateInput, which shows a message and enables or disables the OK button. On a button press,
 * the typed name, or null for anything but OK, becomes the result read through getClassName.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to prompt user for a Rename refactoring, renaming the java class.
 */

public class ClassRenameDialog extends Dialog {

	private static final String copyright = 
			"Licensed Materials - Property of Example Vendor" +
			"\n\n5724-B88" +
			"\n\n\u00a9 Copyright Example Vendor Corp."+
			"  2001, 2002";

	private final ResourceBundle messages;

	private String title;
	private String message;
	/**
	 * Starts as the initial name, never null after construction, and is replaced on a button
	 * press, so getClassName reports the user's choice only once the dialog has closed.
	 */
	private String className;

	private Button okButton;
	private Text classNameTF;
	private Composite textAreaComposite;
	private Label errorMessageLabel;
	private String textFieldLabel;

	/**
	 * Constructor.
	 */
	public ClassRenameDialog(Shell parent, String title, String message, String className, boolean showLabel) {
		super(parent);

		messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

		this.title = title;
		this.message = message;
		if (className == null)
			this.className = "";
		else
			this.className = className;

		// With showLabel false the label widget is still created, just empty, so the two-column
		// grid keeps its shape.
		if (showLabel)
			textFieldLabel = messages.getString("CLASS_NAME");
		else
			textFieldLabel = "";
	}

	/**
	 * Override if subclass.
	 */
	protected void buttonPressed(int id) {
		// The text must be read before super.buttonPressed, which closes the dialog and disposes
		// the text field; any button other than OK yields null.
		if (id == Dialog.OK)
			className = classNameTF.getText();
		else
			className = null;

		super.buttonPressed(id);
	}

	/**
	 * Configures this dialog's shell, setting the title of the dialog
	 * 
	 * @param shell the shell
	 */
	protected void configureShell(Shell shell) {

		super.configureShell(shell);

		if (title != null) {
			shell.setText(title);
		}
	}

	/**
	 * Create this dialog's buttons.
	 * 
	 * @param parent the parent composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Runs after createDialogArea, so the text field already exists. okButton is assigned
		// first because setting the text can fire the modify listener, and validateInput then
		// enables or disables that button.
		classNameTF.setFocus();

		if (className != null) {
			classNameTF.setText(className);
			classNameTF.selectAll();
		}
	}

	/**
	 * Create the dialog's inputs.
	 * 
	 * @param parent the parent composite
	 */
	protected Control createDialogArea(Composite parent) {

		Composite dialogComposite = (Composite) super.createDialogArea(parent);

		if (message != null) {
			Label label = new Label(dialogComposite, SWT.WRAP);
			label.setText(message);

			GridData data = new GridData(
					GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL
					| GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_CENTER);
			// The width hint makes the wrapping label break at the standard minimum message width
			// instead of stretching to one long line.
			data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}

		// Kept in a field so subclasses can append further label and field pairs to this
		// two-column grid through getTextArea.
		textAreaComposite = new Composite(dialogComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		textAreaComposite.setLayout(layout);
		textAreaComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(textAreaComposite, SWT.NONE);
		label.setText(textFieldLabel);
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));

		classNameTF = new Text(textAreaComposite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		classNameTF.setLayoutData(data);

		classNameTF.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});

		errorMessageLabel = new Label(dialogComposite, SWT.WRAP);
		errorMessageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorMessageLabel.setFont(parent.getFont());

		return dialogComposite;	
	}

	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	protected Button getOkButton() {
		return okButton;
	}

	protected Text getClassNameTF() {
		return classNameTF;
	}

	protected Composite getTextArea() {
		return textAreaComposite;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Ensures that text field input is legal.
	 */
	protected void validateInput() {
		String errorMessage = null;

		String newText = classNameTF.getText();

		// Any dot, such as "com.Foo", is rejected before the Java check, so the user sees the
		// qualification message rather than a generic one.
		if (newText.indexOf('.') >= 0) {
			errorMessage = messages.getString("UI_ER_NAME_MUST_NOT_BE_QUALIFIED");
			okButton.setEnabled(false);
		}

		else {
			IStatus javaStatus = JavaConventions.validateJavaTypeName(newText);

			if (!javaStatus.isOK())
				errorMessage = javaStatus.getMessage();

			// Every non-OK status shows its message, but only ERROR severity disables OK, so a
			// warning, such as a name that breaks naming conventions, still lets the user proceed.
			okButton.setEnabled(!javaStatus.matches(IStatus.ERROR));
		}

		if (errorMessage == null)
			errorMessage = "";
		// An empty string clears any earlier message, and update forces the parent to repaint at
		// once.
		errorMessageLabel.setText(errorMessage);
		errorMessageLabel.getParent().update();
	}
}
