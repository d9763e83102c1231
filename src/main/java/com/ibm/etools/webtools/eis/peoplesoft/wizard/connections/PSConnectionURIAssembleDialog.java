/*
 * Adds host and port fields to the generic URI-assembly dialog and keeps a backend URI object in
 * step with them as the user types. Each Modify event goes to handleEvent. It creates the URI when
 * first needed, copies the host text verbatim, and stores the port only when it parses as an
 * integer. An invalid port shows a red message under the fields and disables OK until the text
 * parses again.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.connections;

import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnectionFactory;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnectionURI;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PSConnectionURIAssembleDialog extends ConnectionURIAssembleDialog implements Listener{


    /**
     * This is a system colour owned by the display, so this dialog does not dispose it.
     */
    private Color red;
    private Text hostName;
    private Text portNumber;
    private Label validateError;
    
    public PSConnectionURIAssembleDialog(Shell parentShell) {
        super(parentShell);
        
    }

    protected void createBackendSpecificControls(Composite parent) {
        
        Composite central = new Composite(parent, SWT.NONE);
        central.setLayout(new GridLayout(2,false));
        GridData gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        central.setLayoutData(gData);
        
        Label label;
        
        label = new Label(central,SWT.NONE);
        label.setText(UIResourceHandler.getString("PSConnectionURIAssembleDialog.UI_hostname")); //$NON-NLS-1$
        hostName = new Text(central,SWT.BORDER);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        hostName.setLayoutData(gData);
        // Fields are prefilled from an existing URI before their listeners are added, so the
        // prefill raises no Modify events.
        if( (connectionURI != null) && (((PeopleSoftConnectionURI)connectionURI).getHostname() != null)){
            hostName.setText(((PeopleSoftConnectionURI)connectionURI).getHostname());
        }
        hostName.addListener(SWT.Modify, this);
        
        //port
        
        label = new Label(central,SWT.NONE);
        label.setText(UIResourceHandler.getString("PSConnectionURIAssembleDialog.UI_port")); //$NON-NLS-1$
        portNumber = new Text(central,SWT.BORDER);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.grabExcessHorizontalSpace = true;
        portNumber.setLayoutData(gData);
        if( (connectionURI != null) && (((PeopleSoftConnectionURI)connectionURI).getPortNumber() != null)){
            portNumber.setText(((PeopleSoftConnectionURI)connectionURI).getPortNumber().toString());            
        }
        portNumber.addListener(SWT.Modify, this);
        
        
        // Spans both grid columns so the error message sits on its own row under the fields.
        validateError = new Label(central,SWT.NONE);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 2;
        validateError.setLayoutData(gData);
        // Display.getCurrent is non-null only on the UI thread, where these controls are created.
        red = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
        validateError.setForeground(red);
        
    }

    /**
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {

        
        // A new dialog has no URI until the first edit creates one.
        if( connectionURI == null ) {
            connectionURI = PeopleSoftConnectionFactory.eINSTANCE.createPeopleSoftConnectionURI();
        }
        
        if( event.widget == hostName ) {
            ((PeopleSoftConnectionURI)connectionURI).setHostname(hostName.getText());
        } else if( event.widget == portNumber ){
            // An unparsable port leaves the previously stored port in the URI. For example, typing
            // "80a" after "80" keeps 80 while OK is disabled.
            if( validatePortNumber(portNumber.getText()) ){
                ((PeopleSoftConnectionURI)connectionURI).setPortNumber(new Integer(portNumber.getText()));
            }
        }
        
        
    }
    
    
    /**
     * Reports whether the text parses as an int. As a side effect it enables or disables OK and
     * sets or clears the error label; an empty string fails to parse.
     */
    private boolean validatePortNumber(String portNumberText){
        try {
            Integer.valueOf(portNumberText);
            getButton(Dialog.OK).setEnabled(true);
            validateError.setText(""); //$NON-NLS-1$
            return true;
        } catch (NumberFormatException exc) {
            validateError.setText(UIResourceHandler.getString("PSConnectionURIAssembleDialog.")); //$NON-NLS-1$
            getButton(Dialog.OK).setEnabled(false);
            return false;
        }
    }

    public boolean close(){
        return super.close();
    }

}
