/*
 * Adds backend-specific fields to the generic URI assembly dialog: gateway server, enterprise
 * name, object manager and server name. The fields are filled from the current URI when one
 * exists, and every edit goes to handleEvent. handleEvent turns the OK button on or off and copies
 * the edited field into the URI object, which it creates on the first edit if none exists. The OK
 * button starts out disabled and is only turned on by a later edit.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.connections;

import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionFactory;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionURI;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Siebel specific URI dialog.
 */
public class SiebelConnectionURIAssembleDialog extends ConnectionURIAssembleDialog implements Listener {
    /**
     * These four entries map one to one onto the URI's setters in handleEvent; only the first
     * three decide whether OK is enabled.
     */
    private Text gatewayServer;
	private Text enterpriseName;
	private Text objectManager;
	private Text siebelServer;

    public SiebelConnectionURIAssembleDialog(Shell parent) {
        super(parent);
    }
    
    /**
     * Creates the GUI components specific for backend.
     */
    protected void createBackendSpecificControls(Composite backendComposite) {    	
        // The fields go in their own two-column composite, with a label on the left and a growing
        // text on the right.
        Composite serverGroup = new Composite(backendComposite, SWT.NONE);
        GridLayout serverLayout = new GridLayout(2,false);
        serverGroup.setLayout(serverLayout);
        GridData serverData = new GridData( GridData.FILL_HORIZONTAL);
        serverData.grabExcessHorizontalSpace = true;
        serverGroup.setLayoutData(serverData);

        Label serverLabel = new Label(serverGroup, SWT.NONE);
        serverLabel.setText(UIResourceHandler.getString("SiebelConnectionURIAssembleDialog.UI_server"));

        gatewayServer = new Text(serverGroup, SWT.BORDER);
        GridData gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gatewayServer.setLayoutData(gd);
        // The null checks skip the prefill for a new URI or an unset value, because SWT
        // Text.setText does not accept null.
        if (connectionURI != null && ((SiebelConnectionURI)connectionURI).getGatewayServer() != null)
        	gatewayServer.setText(((SiebelConnectionURI)connectionURI).getGatewayServer());
        // The listener is added after the prefill, so the initial text does not count as an edit.
        gatewayServer.addListener(SWT.Modify, this);
 
        Label enterpriseLabel = new Label(serverGroup, SWT.NONE);
        enterpriseLabel.setText(UIResourceHandler.getString("SiebelConnectionURIAssembleDialog.UI_enterprise"));

        enterpriseName = new Text(serverGroup, SWT.BORDER);
        gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        enterpriseName.setLayoutData(gd);
        if (connectionURI != null && ((SiebelConnectionURI)connectionURI).getEnterpriseName() != null)
        	enterpriseName.setText(((SiebelConnectionURI)connectionURI).getEnterpriseName());
        enterpriseName.addListener(SWT.Modify, this);
		
        Label managerLabel = new Label(serverGroup, SWT.NONE);
        managerLabel.setText(UIResourceHandler.getString("SiebelConnectionURIAssembleDialog.UI_manager"));

        objectManager = new Text(serverGroup, SWT.BORDER);
        gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        objectManager.setLayoutData(gd);
        if (connectionURI != null && ((SiebelConnectionURI)connectionURI).getObjectManager() != null)
			objectManager.setText(((SiebelConnectionURI)connectionURI).getObjectManager());
        objectManager.addListener(SWT.Modify, this);
		
        Label siebelLabel = new Label(serverGroup, SWT.NONE);
        siebelLabel.setText(UIResourceHandler.getString("SiebelConnectionURIAssembleDialog.UI_siebel"));

        siebelServer = new Text(serverGroup, SWT.BORDER);
        gd = new GridData( GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        siebelServer.setLayoutData(gd);
        if (connectionURI != null && ((SiebelConnectionURI)connectionURI).getSiebelServer() != null)
			siebelServer.setText(((SiebelConnectionURI)connectionURI).getSiebelServer());
        siebelServer.addListener(SWT.Modify, this);
 
    }

	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// Disabled after super.createContents, once the button bar exists. Prefilled values alone
		// never enable OK; the user must first change a field.
		getButton(Window.OK).setEnabled(false);
		return control;
	}
    
 	public void handleEvent(Event event) {
        // Validation runs on every Modify event from any of the four fields. The server name is
        // not part of this check, so it may stay empty.
        if (validateControl(gatewayServer)
                		&& validateControl(enterpriseName)
                		&& validateControl(objectManager)) {
            getButton(Window.OK).setEnabled(true);
        } else {
            getButton(Window.OK).setEnabled(false);
        }
		
		// The URI is created on the first edit when the dialog was opened without one, so the
		// setters below always have an object to work on.
		if (connectionURI == null)
        	connectionURI = SiebelConnectionFactory.eINSTANCE.createSiebelConnectionURI();
        // Only the field that raised the event is copied. Fields that were only prefilled keep the
        // values they already have in the URI.
        if (event.widget == gatewayServer)
        	((SiebelConnectionURI)connectionURI).setGatewayServer(gatewayServer.getText());
        else
        if (event.widget == enterpriseName)
        	((SiebelConnectionURI)connectionURI).setEnterpriseName(enterpriseName.getText());
        else
        if (event.widget == objectManager)
        	((SiebelConnectionURI)connectionURI).setObjectManager(objectManager.getText());
        else
        if (event.widget == siebelServer)
			((SiebelConnectionURI)connectionURI).setSiebelServer(siebelServer.getText() == null ? "" :siebelServer.getText());
	}

	/**
	 * A field is valid when its text is non-null and not empty; a field holding only spaces still
	 * counts as valid.
	 */
	private boolean validateControl(Text control) {
        if (control.getText() == null || control.getText().equals("")) {
            return false;
        } else {
            return true;    
	    }
	}
}
