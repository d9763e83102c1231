/*
 * Adds a libraries-folder row, made of a text field and a Browse button, to the generic connection
 * create-and-edit dialog. It also supplies this backend's connection, URI and URI-assembly dialog
 * objects. The text is prefilled from an existing connection, and edits reach this dialog through
 * its Modify listener. updateBackendSpecificConnectionProperties copies the text back into the
 * connection. The Browse button opens a directory chooser and writes the chosen folder into the
 * field only when it names an existing directory that differs from the current text.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.connect.IConnectionURI;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnectionFactory;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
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

public class PSConnectionCreateAndEditDialog extends ConnectionCreateAndEditDialog{
    
    /**
     * Both widgets exist only after createBackendSpecificControls has run; the other methods read
     * them without null checks.
     */
    private Button libPathBrowseButton;
    private Text libPathText;
    
    private IConnectionURI connectionURI;


    /**
     * @param parentShell
     */
    public PSConnectionCreateAndEditDialog(Shell parentShell) {
        super(parentShell,"Peoplesoft");
    }
    
    
    protected void createBackendSpecificControls(Composite parent) {

       GridData gData;
        
        gData = new GridData(GridData.FILL_HORIZONTAL);
        new Label(parent,SWT.NONE).setText(UIResourceHandler.getString("PSConnectionCreateAndEditDialog.UI_libraries")); //$NON-NLS-1$
        // A nested two-column grid with zero margins keeps the text field and the button on one
        // row, with no extra inset inside the parent's layout.
        Composite libComposite = new Composite(parent,SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        libComposite.setLayout(layout);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        libComposite.setLayoutData(gData);
        libPathText = new Text(libComposite,SWT.BORDER);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        libPathText.setLayoutData(gData);
        // An existing connection is cast to this backend's connection type; a null libraries
        // folder leaves the field empty.
        if( (connection!=null) && (((PeopleSoftConnection)connection).getLibrariesFolder() != null)) {
            libPathText.setText(((PeopleSoftConnection)connection).getLibrariesFolder());
        }
        // The listener is registered after the prefill, so setting the initial text raises no
        // Modify event here.
        libPathText.addListener(SWT.Modify, this);
        
        
        libPathBrowseButton = new Button(libComposite,SWT.NONE);
        libPathBrowseButton.setText(UIResourceHandler.getString("PSConnectionCreateAndEditDialog.UI_browse"));  //$NON-NLS-1$
        gData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        libPathBrowseButton.setLayoutData(gData);
        libPathBrowseButton.addSelectionListener(this);
 
        
        
 
        
    }
    /**
     * @return a new, empty PeopleSoft connection
     */
    protected Connection createNewConnection() {
        
        return PeopleSoftConnectionFactory.eINSTANCE.createPeopleSoftConnection();
    }
    
    
    protected void updateBackendSpecificConnectionProperties(){
        ((PeopleSoftConnection)connection).setLibrariesFolder(libPathText.getText());
       
    }


    protected ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell parentShell) {
        return new PSConnectionURIAssembleDialog(parentShell);
    }


    /**
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // The base class handles its own buttons first; this method then acts only when the event
        // came from the Browse button.
        super.widgetSelected(event);
 
        
        if( event.widget == libPathBrowseButton ){
            String currentPath = libPathText.getText();
            DirectoryDialog dialog =
                new DirectoryDialog(getShell(), SWT.SAVE);
            dialog.setText(UIResourceHandler.getString("PSConnectionCreateAndEditDialog.UI_lib_title")); //$NON-NLS-1$
            dialog.setMessage(UIResourceHandler.getString("PSConnectionCreateAndEditDialog.UI_lib_desc")); //$NON-NLS-1$
                        //try to get folder
            dialog.setFilterPath(getSourceDirectoryName(currentPath));
            
            String path = dialog.open();
            if( path != null ){
                File folder = getSourceDirectory(path);
                // A cancelled chooser returns null and is ignored above. Here, a path that is not
                // an existing directory, or that equals the current text, leaves the field
                // untouched and raises no Modify event.
                if( folder == null || path.equals(currentPath)) {
                    return;
                }
                libPathText.setText(path);
                libPathText.setFocus();
            }

        }
    }
    
    /**
     * Trims the input, normalises its trailing separator, then renders the path with platform
     * separators. For example, on Windows C:\ keeps its separator, while " C:/lib/ " becomes
     * C:\lib.
     */
    private String getSourceDirectoryName(String sourceDir) {
        IPath rootPath = new Path(sourceDir.trim());
        // A bare device root keeps its trailing separator; any other path drops it
        if (rootPath.getDevice() != null && rootPath.segmentCount() == 0)
            rootPath = rootPath.addTrailingSeparator();
        else
            rootPath = rootPath.removeTrailingSeparator();

        return rootPath.toOSString();
    }
    
    /**
     * Returns the directory for the normalised path, or null when nothing exists there or the path
     * is a plain file.
     */
    private File getSourceDirectory(String sourceDir) {
        String sourcePath = getSourceDirectoryName(sourceDir);
        File file = new File(sourcePath);
        if ((!file.exists()) || (!file.isDirectory()))
            return null;

        return file;
    }


    /**
     * Creates this backend's URI object on the first call and returns that same instance
     * afterwards.
     */
    public IConnectionURI getConnectionURI() {
        if( connectionURI == null ) {
            connectionURI = PeopleSoftConnectionFactory.eINSTANCE.createPeopleSoftConnectionURI();
        }
        return connectionURI;
    }
    
    protected boolean isComplete() {
        boolean complete = super.isComplete();
        if( complete ) {
            return libPathText.getText() != null;
        } else {
            return complete;
        }
    }
    

}
