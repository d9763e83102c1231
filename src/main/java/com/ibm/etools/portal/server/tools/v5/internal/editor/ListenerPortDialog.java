/*
 * Edits one message listener port in a modal dialog, working on a private copy held in lp. The
 * constructor seeds lp with a START initial state. When editing, it also copies the name, both
 * JNDI names, the three limits and the initial state from the given port. createDialogArea builds
 * a two-column form whose listeners write every change into lp, and the two JNDI combos offer
 * sorted suggestions drawn from jndiNames. Name and both JNDI names are required: validateFields
 * toggles OK, while isPageValid shows a red status message under the form.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl.MessagelistenerFactoryImpl;
import com.ibm.websphere.models.config.process.ExecutionState;
import com.ibm.websphere.models.config.process.StateManageable;
import com.ibm.websphere.models.config.process.impl.ProcessFactoryImpl;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog for a listener port
 */
public class ListenerPortDialog extends Dialog {
	/**
	 * Working copy returned by getListenerPort. setListenerPort swaps it, after which
	 * createDialogArea reads that port, so the port must already have state management set.
	 */
	protected ListenerPort lp = new MessagelistenerFactoryImpl().createListenerPort();

	protected boolean isEdit;
	/**
	 * Expected to hold four String arrays: entries 0 and 1 are merged for the connection factory
	 * combo, and entries 2 and 3 for the destination combo. It may be null, which leaves both
	 * combos without suggestions.
	 */
	protected List jndiNames;

	Text name;
	Combo cfJndi;
	Combo dJndi;

	private Button okButton;
	private Label fStatusLine;

	protected ListenerPortDialog(Shell shell, ListenerPort port, List jndiNames) {
		super(shell);
		// Ensures lp has state management defaulting to START before anything reads it, since
		// createDialogArea and the initial state listener use it without a null check.
		if (lp.getStateManagement() == null) {
			StateManageable sm = new ProcessFactoryImpl().createStateManageable();
			sm.setInitialState(ExecutionState.START_LITERAL);
			lp.setStateManagement(sm);
		}
		if (port != null) {
			lp.setName(port.getName());
			lp.setConnectionFactoryJNDIName(port.getConnectionFactoryJNDIName());
			lp.setDestinationJNDIName(port.getDestinationJNDIName());
			lp.setMaxMessages(port.getMaxMessages());
			lp.setMaxRetries(port.getMaxRetries());
			lp.setMaxSessions(port.getMaxSessions());
			// The initial state is copied only when the source has one; if setting it throws, the
			// START default stays.
			if (port.getStateManagement() != null && port.getStateManagement().getInitialState() != null) {
				try {
					lp.getStateManagement().setInitialState(
						port.getStateManagement().getInitialState());
				} catch (Exception e) {
				}
			}
			isEdit = true;
		} else
			isEdit = false;
		this.jndiNames = jndiNames;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (isEdit)
			shell.setText(WebSpherePluginV5.getResourceStr("dialogListenerPortEdit"));
		else
			shell.setText(WebSpherePluginV5.getResourceStr("dialogListenerPortAdd"));
	}

	protected Control createDialogArea(Composite parent) {
		// page group
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL |
			GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		Label l = new Label(composite, SWT.NONE);
		// The trailing asterisk marks a required field and matches the legend added by
		// initializeBottomBar.
		l.setText(WebSpherePluginV5.getResourceStr("name") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		name = new Text(composite, SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 200;
		name.setLayoutData(gd);
		if (lp.getName() != null) {
			name.setText(lp.getName());
		}
		// Updates lp, enables or disables OK, and refreshes the status line; isPageValid is called
		// here for the status message it sets.
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				lp.setName(name.getText());
				validateFields();
				isPageValid();
			}
		});
		WorkbenchHelp.setHelp(name, "com.ibm.etools.websphere.tools.v5.common.ceej0008"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortConnectionFactoryJNDI") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		cfJndi = new Combo(composite, SWT.BORDER);
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		cfJndi.setLayoutData(gd2);
		// Concatenates both arrays, sorts them and installs them as combo items. For example, q
		// {"jms/B"} and t {"jms/A"} give the items {"jms/A", "jms/B"}. Duplicates across the two
		// arrays are kept.
		if (jndiNames != null) {
			String[] q = (String[]) jndiNames.get(0);
			String[] t = (String[]) jndiNames.get(1);
			String[] qt = new String[q.length + t.length];

			System.arraycopy(q, 0, qt, 0, q.length);
			System.arraycopy(t, 0, qt, q.length, t.length);
			
			sort(qt);
			cfJndi.setItems(qt);
		}
		// Set before the listener is attached, so loading an existing value does not validate. The
		// combo is editable, so a name that is not in the list may be typed.
		if (lp.getConnectionFactoryJNDIName() != null) {
			cfJndi.setText(lp.getConnectionFactoryJNDIName());
		}
		cfJndi.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				lp.setConnectionFactoryJNDIName(cfJndi.getText());
				validateFields();
				isPageValid();
			}
		});
		WorkbenchHelp.setHelp(cfJndi, "com.ibm.etools.websphere.tools.v5.common.ceej0010"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortDestinationJNDI") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		dJndi = new Combo(composite, SWT.BORDER);
		GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dJndi.setLayoutData(gd3);
		if (jndiNames != null) {
			String[] q = (String[]) jndiNames.get(2);
			String[] t = (String[]) jndiNames.get(3);
			String[] qt = new String[q.length + t.length];

			System.arraycopy(q, 0, qt, 0, q.length);
			System.arraycopy(t, 0, qt, q.length, t.length);

			sort(qt);
			dJndi.setItems(qt);
		}
		if (lp.getDestinationJNDIName() != null) {
			dJndi.setText(lp.getDestinationJNDIName());
		}
		dJndi.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				lp.setDestinationJNDIName(dJndi.getText());
				validateFields();
				isPageValid();
			}
		});
		WorkbenchHelp.setHelp(dJndi, "com.ibm.etools.websphere.tools.v5.common.ceej0012"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortMaxMessages") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxMessages = new Text(composite, SWT.BORDER);
		GridData gd4 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxMessages.setLayoutData(gd4);
		// Shows the stored int in decimal, so 10 becomes "10".
		setTextFieldValue(maxMessages, lp.getMaxMessages());
		maxMessages.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					// Text that does not parse, such as "" or "12a", throws and leaves the
					// previous value in lp, so the field can show something other than what is
					// saved.
					lp.setMaxMessages(Integer.parseInt(maxMessages.getText()));
				} catch (Exception ex) {
					// do nothing
				}
			}
		});
		WorkbenchHelp.setHelp(maxMessages, "com.ibm.etools.websphere.tools.v5.common.ceej0014"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortMaxRetries") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxRetries = new Text(composite, SWT.BORDER);
		GridData gd5 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxRetries.setLayoutData(gd5);
		setTextFieldValue(maxRetries, lp.getMaxRetries());
		maxRetries.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					lp.setMaxRetries(Integer.parseInt(maxRetries.getText()));
				} catch (Exception ex) {
					// do nothing
				}
			}
		});
		WorkbenchHelp.setHelp(maxRetries, "com.ibm.etools.websphere.tools.v5.common.ceej0016"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortMaxSessions") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxSessions = new Text(composite, SWT.BORDER);
		GridData gd6 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxSessions.setLayoutData(gd6);
		setTextFieldValue(maxSessions, lp.getMaxSessions());
		maxSessions.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					lp.setMaxSessions(Integer.parseInt(maxSessions.getText()));
				} catch (Exception ex) {
					// do nothing
				}
			}
		});
		WorkbenchHelp.setHelp(maxSessions, "com.ibm.etools.websphere.tools.v5.common.ceej0018"); //$NON-NLS-1$

		l = new Label(composite, SWT.NONE);
		l.setText(WebSpherePluginV5.getResourceStr("L-ListenerPortInitialState") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Item i is the name of ExecutionState.get(i). The combo index therefore doubles as the
		// enum value, both when loading with select(getValue()) and when saving with get(index).
		int size = ExecutionState.VALUES.size();
		String[] states = new String[size];
		for (int i = 0; i < size; i++) {
			states[i] = ExecutionState.get(i).getName();
		}
		// Read-only, so only listed states can be chosen.
		final Combo initialState = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData gd7 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		initialState.setLayoutData(gd7);
		initialState.setItems(states);
		WorkbenchHelp.setHelp(initialState, "com.ibm.etools.websphere.tools.v5.common.ceej0020"); //$NON-NLS-1$
		ExecutionState e = lp.getStateManagement().getInitialState();
		if (e != null) {
			initialState.select(e.getValue());
		} else {
			// Falls back to the first listed state when none is set.
			initialState.select(0);
		}
		initialState.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Only a non-negative selection index is written back to lp's state management.
				if (initialState.getSelectionIndex() >= 0 &&
					initialState.getSelectionIndex() <= initialState.getItemCount()) {
					lp.getStateManagement().setInitialState(
						ExecutionState.get(initialState.getSelectionIndex()));
				}
			}
		});

		// Adds the required-field legend and the red status line beneath the form; until this
		// runs, fStatusLine is null and setStatusMessage does nothing.
		initializeBottomBar(composite);

		Dialog.applyDialogFont(composite);
		return composite;
	}

	private void setTextFieldValue(Text text, int value) {
		if (text != null) {
			text.setText(value + "");
		}
	}

	/**
	 * Returns the live working copy, including any edits made before Cancel.
	 */
	public ListenerPort getListenerPort() {
		return lp;
	}

	public void setListenerPort(ListenerPort lp) {
		this.lp = lp;
	}

	// Sorts the JNDI names in place
	protected String[] sort(String[] ra) {
		if (ra == null || ra.length < 2) {
			return ra;
		}
		int size = ra.length;
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (ra[i] != null && ra[i].compareTo(ra[j]) > 0) {
					String temp = ra[i];
					ra[i] = ra[j];
					ra[j] = temp;
				}
			}
		}
		return ra;
	}

	/**
	 * @see Dialog#createButtonBar(Composite).
	 */
	protected Control createButtonBar(Composite parent) {
		// Runs after createDialogArea, so all fields exist. Validating here disables OK for a new,
		// empty port and enables it for a complete existing one.
		Control result = super.createButtonBar(parent);
		validateFields();
		return result;
	}

	/**
	 * Set the enablement of the OK button.
	 */
	private void setOkButtonEnabled(boolean enabled) {
		// getButton returns null before the button bar exists, so the lookup repeats until the
		// button is found and is then cached.
		if (okButton == null) {
			okButton = getButton(IDialogConstants.OK_ID);
		}
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
	}

	/**
	 * Validate the fields in this dialog, and enable/disable the OK button
	 * appropriately.
	 */
	void validateFields() {
		// Only the name and the two JNDI names are required; the numeric limits and the initial
		// state never affect OK. Unlike isPageValid, whitespace counts as content here.
		boolean valid = true;
		if (name != null) {
			String s = name.getText();
			valid &= (s != null && s.length() > 0);
		}
		if (cfJndi != null) {
			String s = cfJndi.getText();
			valid &= (s != null && s.length() > 0);
		}
		if (dJndi != null) {
			String s = dJndi.getText();
			valid &= (s != null && s.length() > 0);
		}
		setOkButtonEnabled(valid);
	}

	/**
	 * Reads the fields without null checks, so it must only run after createDialogArea. It trims
	 * each required field, checks them in order and reports the first empty one with the same
	 * message; for example, a name of "  " fails at the first check. When all three are filled, it
	 * clears the status line and returns true.
	 */
	public boolean isPageValid() {
		String nameStr = name.getText().trim();
		String fCfjndiStr = cfJndi.getText().trim();
		String fDjndiStr = dJndi.getText().trim();

		if (nameStr.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}

		if (fCfjndiStr.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}

		if (fDjndiStr.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}

		setStatusMessage("");
		return true;
	}

	public void setStatusMessage(String s) {
		if (fStatusLine != null)
			fStatusLine.setText(s);
	}

	protected Control initializeBottomBar(Composite parent) {
		// Label that indicates fields containing * are mandatory
		Label mandatoryLabel = new Label(parent, SWT.NONE);
		mandatoryLabel.setText(WebSpherePlugin.getResourceStr("L-RequiredField")); //$NON-NLS-1$
		mandatoryLabel.setAlignment(SWT.LEFT);
		GridData mandGD = new GridData(GridData.FILL_HORIZONTAL);
		mandGD.horizontalSpan = 3;
		mandatoryLabel.setLayoutData(mandGD);
	
		fStatusLine = new Label(parent, SWT.NONE);
		fStatusLine.setAlignment(SWT.LEFT);
		// Uses a color owned by the display, which the dialog must not dispose.
		fStatusLine.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		GridData fStatusLineGD = new GridData(GridData.FILL_HORIZONTAL);
		fStatusLineGD.horizontalSpan = 3;
		fStatusLine.setLayoutData(fStatusLineGD);
	
		return parent;
	}

}
