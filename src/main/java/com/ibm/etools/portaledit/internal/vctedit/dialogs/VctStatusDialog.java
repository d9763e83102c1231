package com.ibm.etools.portaledit.internal.vctedit.dialogs;

import com.ibm.etools.portaledit.internal.vctedit.utils.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Lets the user pick one of the project's screens and set a logged-in flag. The chosen values are
 * kept in fields and read after the dialog closes.
 */
public class VctStatusDialog extends TitleAreaDialog {

	// Combo box fields for selecting a screen format
	private Combo screenCombo;
	private Button loggedInButton;
	private boolean loggedIn;
	private String screen;
	private IProject project;

	public VctStatusDialog(Shell parentShell, IProject project) {
		super(parentShell);
		this.project = project;
		setShellStyle(getShellStyle()|SWT.RESIZE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		WorkbenchHelp.setHelp(root, "com.ibm.etools.portaledit.vctedit.vctstatusDlg");
		root.setLayout(new GridLayout(2, false));
		root.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label;

		label = new Label(root, SWT.NONE);
		label.setText(Messages.getString("_UI_VctStatusDialog.0")); //$NON-NLS-1$
		
		screenCombo = new Combo(root, SWT.BORDER | SWT.READ_ONLY);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		screenCombo.setLayoutData(gdata);

		loggedInButton = new Button(root, SWT.CHECK);
		loggedInButton.setText(Messages.getString("_UI_VctStatusDialog.1")); //$NON-NLS-1$
		GridData loggedInData = new GridData();
		loggedInData.horizontalSpan=2;
		loggedInButton.setLayoutData(loggedInData);

		//Initialize the dialog
		init();
		
		setTitle(Messages.getString("_UI_VctStatusDialog.2")); //$NON-NLS-1$

		setMessage(Messages.getString("_UI_VctStatusDialog.3")); //$NON-NLS-1$

		return root;
	}

	/**
	 * Copies the widget values into fields before the dialog closes and its widgets go away. On
	 * Cancel the fields keep whatever the setters put there.
	 */
	protected void okPressed() {
		loggedIn = loggedInButton.getSelection();
		screen = screenCombo.getText();
		super.okPressed();
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.getString("_UI_VctStatusDialog.4")); //$NON-NLS-1$
	}
	
	/**
	 * Runs from createDialogArea, so setLoggedIn and setScreen must be called before the dialog
	 * opens to preset the controls.
	 */
	private void init() {
		String[] screens = getExistScreens();
		for(int i=0; i<screens.length; i++)
			screenCombo.add(screens[i]);
		
		loggedInButton.setSelection(loggedIn);
		// SWT rejects a null combo text, so screen must be set first. On a read-only combo, the
		// text shows only if it matches one of the added screens.
		screenCombo.setText(screen);
	}

	/**
	 * @return Returns the existing screens of the project.
	 */
	private String[] getExistScreens() {
		// holds resulting combo-box selection items
		return ProjectUtil.getScreens(project);
	}

	/**
	 * Gets the loggedIn.
	 * @return Returns a boolean
	 */
	public boolean isLoggedIn() {
		return loggedIn;
	}
	/**
	 * Sets the loggedIn.
	 * @param loggedIn The loggedIn to set
	 */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	/**
	 * Sets the screen.
	 * @param screen The screen to set
	 */
	public void setScreen(String screen) {
		this.screen = screen;
	}
	
	/**
	 * Gets the screen.
	 * @return Returns a String
	 */
	public String getScreen() {
		return screen;
	}
}
