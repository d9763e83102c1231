/*
 * Builds the SAP part of the connection URI dialog: three text fields for host name, system number
 * and client number, each prefilled from an existing SAPConnectionURI. The dialog is the Modify
 * listener for all three fields. Each edit re-checks that none of them is empty, enabling OK only
 * then, and writes the edited field into connectionURI, creating an SAPConnectionURI on the first
 * edit if none exists. OK stays disabled until the first edit, even when every field is prefilled.
 */
package com.ibm.etools.webtools.eis.sap.wizard.connections;

import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionFactory;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.connections.ConnectionURIAssembleDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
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

public class SAPConnectionURIAssembleDialog extends ConnectionURIAssembleDialog implements Listener {

	private Text hostname;
	private Text systemnumber;
	private Text clientnumber;

	public SAPConnectionURIAssembleDialog(Shell parent) {
		super(parent);
	}

	protected void createBackendSpecificControls(Composite parent) {
		// A nested two-column grid lays out each label beside its field, whatever layout the
		// parent uses.
		Composite outerComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		outerComposite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		outerComposite.setLayoutData(gd);

		final Label hostnameLabel = new Label(outerComposite, SWT.NONE);
		hostnameLabel.setText(UIResourceHandler.getString("SAPConnectionURIAssembleDialog.UI_hostname")); //$NON-NLS-1$

		hostname = new Text(outerComposite, SWT.BORDER);
		GridData gd_hostname = new GridData(GridData.FILL_HORIZONTAL);
		gd_hostname.grabExcessHorizontalSpace = true;
		hostname.setLayoutData(gd_hostname);
		// Prefill only when a URI exists and has a host name; the listener is added after setText,
		// so prefilling does not run handleEvent.
		if (connectionURI != null) {
			if (((SAPConnectionURI) connectionURI).getHostName() != null) {
				hostname.setText(((SAPConnectionURI) connectionURI).getHostName());
			}
		}
		hostname.addListener(SWT.Modify, this);

		final Label systemnumberLabel = new Label(outerComposite, SWT.NONE);
		systemnumberLabel.setText(UIResourceHandler.getString("SAPConnectionURIAssembleDialog.UI_system_num")); //$NON-NLS-1$

		systemnumber = new Text(outerComposite, SWT.BORDER);
		GridData gd_systemnumber = new GridData(GridData.FILL_HORIZONTAL);
		gd_systemnumber.grabExcessHorizontalSpace = true;
		systemnumber.setLayoutData(gd_systemnumber);
		if (connectionURI != null) {
			if (((SAPConnectionURI) connectionURI).getSystemNumber() != null) {
				// Shown via toString; handleEvent writes it back as an Integer parsed from the
				// text.
				systemnumber.setText(((SAPConnectionURI) connectionURI).getSystemNumber().toString());
			}
		}
		systemnumber.addListener(SWT.Modify, this);

		final Label clientnumberLabel = new Label(outerComposite, SWT.NONE);
		clientnumberLabel.setText(UIResourceHandler.getString("SAPConnectionURIAssembleDialog.UI_client_num")); //$NON-NLS-1$

		clientnumber = new Text(outerComposite, SWT.BORDER);
		GridData gd_clientnumber = new GridData(GridData.FILL_HORIZONTAL);
		gd_clientnumber.grabExcessHorizontalSpace = true;
		clientnumber.setLayoutData(gd_clientnumber);
		if (connectionURI != null) {
			if (((SAPConnectionURI) connectionURI).getClientNumber() != null) {
				// Same prefill rule as the system number: a null client number leaves the field
				// empty.
				clientnumber.setText(((SAPConnectionURI) connectionURI).getClientNumber().toString());
			}
		}
		clientnumber.addListener(SWT.Modify, this);
	}

	protected Control createContents(Composite parent) {
		Control c = super.createContents(parent);

		// Runs after super.createContents so the OK button exists; only handleEvent turns it back
		// on.
		getButton(IDialogConstants.OK_ID).setEnabled(false);

		return c;
	}

	/**
	 * Runs on every modification of any of the three fields. Only the field that changed is
	 * written into the URI; the other parts keep their earlier values. An empty or unparsable
	 * number leaves the previously stored number unchanged.
	 */
	public void handleEvent(Event event) {
		// Enable the OK button if all required fields are filled
		if (validateControl(hostname) && validateControl(systemnumber)&& validateControl(clientnumber)) {
			// The check is only for non-empty text, so a non-numeric system number such as "abc"
			// still enables OK.
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}

		// A URI created here has its other parts unset until their own fields are edited.
		if (connectionURI == null) {
			connectionURI = SAPConnectionFactory.eINSTANCE.createSAPConnectionURI();
		}

		// The host name is copied as typed, including empty text; numbers go through parseNumber,
		// e.g. "07" stores 7, while "" or "7a" store nothing.
		if (event.widget == hostname) {
			((SAPConnectionURI) connectionURI).setHostName(hostname.getText());
		} else if (event.widget == systemnumber && parseNumber(systemnumber.getText()) != null) {
			((SAPConnectionURI) connectionURI).setSystemNumber(parseNumber(systemnumber.getText()));
		} else if (event.widget == clientnumber && parseNumber(clientnumber.getText()) != null) {
			((SAPConnectionURI) connectionURI).setClientNumber(parseNumber(clientnumber.getText()));
		}
	}

	private boolean validateControl(Text c) {
		// Null or empty text counts as missing; whitespace-only text such as " " counts as filled.
		if (c.getText() == null || c.getText().equals("")) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Returns the number in the text, or null when the text is empty or not a number.
	 */
	private Integer parseNumber(String text) {
		try {
			// Text outside the int range, e.g. "99999999999", also throws NumberFormatException
			// and so yields null.
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
