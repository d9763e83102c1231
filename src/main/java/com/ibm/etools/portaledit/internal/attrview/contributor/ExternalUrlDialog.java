package com.ibm.etools.portaledit.internal.attrview.contributor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class implements a "Select URL" dialog which displays a single
 * input field for entering the URL of the desired page.
 */
public class ExternalUrlDialog extends Dialog {
    protected EObject page = null;
    protected String url = null;
    protected String title;
    protected String currentUrl = null;
    protected Text urlText = null;
    	
    /**
     * Constructor for the dialog class.
     * 
     * @param  shell          The parent shell for the dialog.
     * @param  currentUrl     The current URL for the object being edited.
     */
    public ExternalUrlDialog(Shell shell, String currentUrl) {
        super(shell);
        // Supplies the starting text of the URL field.
        this.currentUrl = currentUrl;
    }
	
	/** @see org.eclipse.jface.window.Window#configureShell(Shell) */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("_UI_ExternalUrlDialog.0"));
	}	
	
	/** @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite) */
	protected Control createDialogArea(Composite parent) {
		Control tag = super.createDialogArea(parent);
		if ( tag instanceof Composite ) {
		    Composite composite = (Composite) tag;
			GridData gridData;
	
		    // Create the field label
		    gridData = new GridData(GridData.BEGINNING);
		    Label urlLabel = new Label(composite, SWT.NONE);
		    urlLabel.setText(Messages.getString("_UI_ExternalUrlDialog.1"));
		    
		    urlText = new Text(composite, SWT.NONE);
		    urlText.setText(currentUrl);
		    gridData = new GridData(GridData.FILL_BOTH);
		    urlText.setLayoutData(gridData);
		}
		return tag;
	}

	/**
	 * Returns the text captured when OK was pressed. Returns an empty string after a cancel or
	 * when the field was blank.
	 */
	public String getUrl() {
		String newUrl = "";
		if (url != null && url.length() > 0) {
			newUrl = url;
		}
	    return newUrl;		
	}

	/** @see org.eclipse.jface.dialogs.Dialog#okPressed() */
	protected void okPressed() {
	    // The text is read before super.okPressed, because that call closes the dialog and
	    // disposes the widgets.
	    url = urlText.getText();
        super.okPressed();
	}
	
}
