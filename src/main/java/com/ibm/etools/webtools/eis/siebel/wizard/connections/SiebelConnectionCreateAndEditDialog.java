/*
 * Adds backend-specific fields to the generic connection create-and-edit dialog: a language field
 * and a libraries folder field with a browse button. Both fields are filled from the current
 * connection when one exists, and their Modify events go to this dialog as listener.
 * updateBackendSpecificConnectionProperties copies the two texts back into the connection. The
 * browse button opens a directory chooser and writes the chosen folder into the text only if it is
 * an existing directory. The URI part of the connection is edited in a separate dialog, created
 * once and then reused.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionFactory;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Siebel specific properties dialog.
 */
public class SiebelConnectionCreateAndEditDialog extends ConnectionCreateAndEditDialog {
    /**
     * Language entry; its text is copied into the connection by
     * updateBackendSpecificConnectionProperties.
     */
    private Text languageText;


    /**
     * The browse button; widgetSelected matches events against it to tell them apart from the
     * superclass's own buttons.
     */
    private Button libPathBrowseButton;
    /**
     * Libraries folder entry, filled either by typing or through the directory chooser in
     * widgetSelected.
     */
    private Text libPathText;

    /**
     * Cached URI dialog, so every call to getConnectionURIAssembleDialog on this instance returns
     * the same object.
     */
    private ConnectionURIAssembleDialog dialog;
    
    public SiebelConnectionCreateAndEditDialog(Shell parent) {
        // The second argument is a fixed backend name handed to the superclass constructor.
        super(parent, "Siebel");
    }
    
    /**
     * Creates the GUI components specific for backend.
     */
    protected void createBackendSpecificControls(Composite backendComposite) {
        Label langLabel = new Label(backendComposite, SWT.NONE);
        langLabel.setText(UIResourceHandler.getString("SiebelConnectionCreateAndEditDialog.UI_language"));

        languageText = new Text(backendComposite, SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        languageText.setLayoutData(gd);
        // Prefill only when both the connection and its value are non-null, because SWT
        // Text.setText rejects null with an IllegalArgumentException.
        if(connection != null && ((SiebelConnection)connection).getLanguage() != null)
            languageText.setText(((SiebelConnection)connection).getLanguage());
        // The listener is added after the prefill, so the initial setText does not reach this
        // dialog as a user edit.
        languageText.addListener(SWT.Modify, this);
        
        Label libPathLabel = new Label(backendComposite, SWT.NONE);
        libPathLabel.setText(UIResourceHandler.getString("SiebelConnectionCreateAndEditDialog.UI_libraries"));

        // A nested two-column composite lets the text and the browse button share one cell of the
        // backend layout; zero margins keep this row lined up with the rows around it.
        Composite myGroup = new Composite(backendComposite, SWT.NONE);
        GridLayout layout = new GridLayout(2,false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        myGroup.setLayout(layout);
        gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        myGroup.setLayoutData(gd);
        
        libPathText = new Text(myGroup, SWT.BORDER);
        gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        libPathText.setLayoutData(gd);        
		// Same null guard as the language field: a new connection or a null folder leaves the text
		// empty.
		if (connection != null
				&& ((SiebelConnection) connection).getLibrariesFolder() != null)
			libPathText.setText(((SiebelConnection) connection)
					.getLibrariesFolder());
        libPathText.addListener(SWT.Modify, this);
        
        
        libPathBrowseButton = new Button(myGroup, SWT.NONE);
        libPathBrowseButton
                .setText(UIResourceHandler.getString("SiebelConnectionCreateAndEditDialog.UI_browse"));
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        libPathBrowseButton.setLayoutData(gd);
        // Clicks arrive in widgetSelected below, which checks event.widget to find this button.
        libPathBrowseButton.addSelectionListener(this);
    }
    
    protected ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell shell) {
    	// Created lazily with the shell from the first call; later calls ignore their shell
    	// argument and return the cached dialog.
    	if (dialog == null) {
    		dialog = new SiebelConnectionURIAssembleDialog(shell);
    	}
    	return dialog;
    }
    
    protected Connection createNewConnection() {
    	return SiebelConnectionFactory.eINSTANCE.createSiebelConnection();
    }

	/**
	 * Updates the connection properties specific to the backend.
	 */
    protected void updateBackendSpecificConnectionProperties()
    {
        // The cast expects a connection of this backend type, such as one made by
        // createNewConnection; the local name hides the field of the same name.
        SiebelConnection connection= (SiebelConnection) this.connection;
        connection.setLanguage(languageText.getText());
        connection.setLibrariesFolder(libPathText.getText());
    }

    /**
     * Override superclass widgetSelected to include behavior for this GUI
     * 
     * @param event 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // The superclass handling runs first, so its buttons still work; the browse branch only
        // adds to it.
        super.widgetSelected(event);
        if (event.widget == libPathBrowseButton) {  
            String fileName = libPathText.getText();  
            DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SAVE);
            dialog.setText(UIResourceHandler.getString("SiebelConnectionCreateAndEditDialog.UI_select"));
            dialog.setMessage(UIResourceHandler.getString("SiebelConnectionCreateAndEditDialog.UI_message"));
            // The chooser starts from the normalized current text; for example "C:\libs\" becomes
            // "C:\libs" on Windows, and a bare "C:" becomes "C:\".
            dialog.setFilterPath(getSourceDirectoryName(fileName));
            String selectedDirectory = dialog.open();
            // A null result means the chooser was cancelled, and the text is left unchanged.
            if (selectedDirectory != null) {
            	if(getSourceDirectory(selectedDirectory) != null){
	            	// The text is set only when the value changes, which avoids a Modify event and
	            	// a focus change when nothing differs.
	            	if (!selectedDirectory.equals(fileName)) {
	                    libPathText.setText(selectedDirectory);
	                    libPathText.setFocus();
	            	}
            	}
            }
        } 
     }
    
    
    /**
     * Returns the OS specific path string of the given directory, keeping
     * the trailing separator only for a bare device root.
     */
    private String getSourceDirectoryName(String rootDirectory) {
        // The input is trimmed first, so "  /opt/lib/ " becomes "/opt/lib". A bare device root
        // such as "C:" has no segments and keeps its trailing separator, because "C:" alone would
        // not name the drive root.
        IPath result = new Path(rootDirectory.trim());
        if (result.getDevice() != null && result.segmentCount() == 0) {
            return result.addTrailingSeparator().toOSString();
        }
        return result.removeTrailingSeparator().toOSString();
    }

    /**
     * Returns a File object representing the currently specified source
     * directory if that directory exists, or null if it does not.
     */
    private File getSourceDirectory(String rootDirectory) {
        // The name is normalized the same way as the chooser's filter path. Paths that do not
        // exist, or that point to a plain file, give null.
        File dir = new File(getSourceDirectoryName(rootDirectory));
        if (dir.exists() && dir.isDirectory()) {
            return dir;
        }
        return null;
    }

}
