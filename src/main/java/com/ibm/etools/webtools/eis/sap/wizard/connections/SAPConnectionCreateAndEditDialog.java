/*
 * Extends the generic connection create-and-edit dialog with a language field and SAP-specific
 * connection and URI objects, by overriding its protected hooks. createBackendSpecificControls
 * adds the field, prefilled from an existing connection, and
 * updateBackendSpecificConnectionProperties copies the typed text back into the SAPConnection.
 * createNewConnection and getConnectionURIAssembleDialog supply the SAP connection object and the
 * dialog that assembles its host, system and client URI.
 */
package com.ibm.etools.webtools.eis.sap.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionFactory;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SAPConnectionCreateAndEditDialog extends ConnectionCreateAndEditDialog {

	private Text languageText;
	private ConnectionURIAssembleDialog dialog;

	public SAPConnectionCreateAndEditDialog(Shell parent) {
		super(parent, "SAP");
	}

	protected void createBackendSpecificControls(Composite page) {
		final Label languageLabel = new Label(page, SWT.NONE);
		languageLabel.setText(UIResourceHandler.getString("SAPConnectionCreateAndEditDialog.UI_language")); //$NON-NLS-1$

		languageText = new Text(page, SWT.BORDER);
		languageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Prefill only when a connection object exists and has a language; a null language leaves
		// the field empty. The cast requires connection to be an SAPConnection.
		if (connection != null) {
			if (((SAPConnection) connection).getLanguage() != null) {
				languageText.setText(((SAPConnection) connection).getLanguage());
			}
		}

		// Registered after setText, so prefilling raises no Modify event to this dialog; only user
		// edits reach it.
		languageText.addListener(SWT.Modify, this);
	}

	protected ConnectionURIAssembleDialog getConnectionURIAssembleDialog(Shell shell) {
		// Created once and then reused, so later calls ignore their shell argument and return the
		// same dialog, along with whatever URI it already holds.
		if (dialog == null) {
			dialog = new SAPConnectionURIAssembleDialog(shell);
		}
		return dialog;
	}

	protected Connection createNewConnection() {
		return SAPConnectionFactory.eINSTANCE.createSAPConnection();
	}

	/**
	 * Needs createBackendSpecificControls to have run first so languageText is not null, and
	 * connection must be an SAPConnection; empty text is stored as an empty language.
	 */
	protected void updateBackendSpecificConnectionProperties() {
		((SAPConnection) connection).setLanguage(languageText.getText());
	}
}
