/*
 * Builds the security page of a server configuration editor, with checkboxes for security and Java
 * 2 security, a local OS server id and password with a confirmation field, and tables of JAAS
 * authentication entries and SSL configurations. Widget edits become commands that the command
 * manager runs against the configuration working copy. pageListener sends the working copy's
 * property-change events back into the widgets and tables. The shared updating flag stops each
 * direction from setting off the other. validatePage supplies the messages shown as the page error
 * and returned as save status, and pageListener is detached in init before config is replaced and
 * in disposePage.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJAASEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveSSLConfigCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigSecurityServerIdCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetConfigSecurityServerPasswdCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableJava2SecurityCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableSecurityCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseLabelProvider;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.security.SSLConfig;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationSecurityEditorPage extends ConfigurationBaseEditorPage {
	/**
	 * Created in addChangeListener and registered on the working copy; init and disposePage remove
	 * it again.
	 */
	protected PropertyChangeListener pageListener;

	protected Button isEnableSecurityCheckbox;

	protected Text serverIdText;

	protected Text serverPasswdText;

	protected Text confirmedPasswdText;

	// required to disable fields if Security is false
	protected Label[] securityLabels;

	protected TableViewer sslViewer;

	protected Button isEnableJava2SecurityCheckbox;

	protected TableViewer jaasEntryViewer;

	/**
	 * Last JAAS row picked in the table, used by the edit and remove buttons; an empty selection
	 * does not reset it.
	 */
	protected JAASAuthData selectedJAASEntry = null;

	protected ConfigurationSecurityEditorPage() {
	}

	/**
	 * Builds pageListener, which maps each property name fired by the working copy to a widget or
	 * table update and then revalidates; it is registered only if config is already set.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// While a widget handler is running a command, updating is true and the resulting
				// event is dropped as an echo of that change; otherwise updating is raised so the
				// widget setters below cannot re-run commands through their own listeners.
				if (updating)
					return;
				updating = true;
				if ("setIsSecurity".equals(event.getPropertyName())) {
					isEnableSecurityCheckbox.setSelection(((Boolean) (event
							.getNewValue())).booleanValue());
					// setSelection fires no SWT selection event, so the dependent fields have to
					// be enabled or disabled here explicitly.
					handleSetEnableSecurity();
				} else if ("setIsJava2Security".equals(event.getPropertyName())) {
					if (isEnableJava2SecurityCheckbox != null)
						isEnableJava2SecurityCheckbox
								.setSelection(((Boolean) (event.getNewValue()))
										.booleanValue());
				} else if ("setSecurityServerId".equals(event.getPropertyName())) {
					serverIdText.setText((String) event.getNewValue());
				} else if ("setSecurityServerPasswd".equals(event
						.getPropertyName())) {
					serverPasswdText.setText((String) event.getNewValue());
				} else if ("setConfirmedPasswd".equals(event.getPropertyName())) {
					confirmedPasswdText.setText((String) event.getNewValue());
				} else if ("addJaasAuthDataEntry"
						.equals(event.getPropertyName())) {
					// The input is reset and the viewer refreshed so the added element has a row
					// before it is selected.
					jaasEntryViewer.setInput(config);
					jaasEntryViewer.refresh();
					// With no remembered entry, the first model entry is selected; otherwise the
					// added entry from the event is. Either selection runs the viewer's selection
					// listener, which updates selectedJAASEntry and the buttons.
					if (selectedJAASEntry == null) {
						Object object = (((WPServerConfigurationWorkingCopy) config)
								.getConfigModel()).getJaasAuthEntries()
								.get(0);
						if (object != null) {
							jaasEntryViewer.setSelection(new StructuredSelection(object));
						}
					} else {
						Object object = (JAASAuthData) event.getNewValue();
						if (object != null) {
							jaasEntryViewer.setSelection(new StructuredSelection(object));
						}
					}
				} else if ("removeJaasAuthDataEntry".equals(event
						.getPropertyName())) {
					jaasEntryViewer.refresh();
					// If the removed entry was the remembered one, it is forgotten so edit and
					// remove cannot act on an entry that has left the model.
					if (selectedJAASEntry != null && 
							! (((WPServerConfigurationWorkingCopy) config)
									.getConfigModel()).getJaasAuthEntries()
									.contains(selectedJAASEntry)) {
						selectedJAASEntry = null;
					}
					// Falls back to selecting the first remaining entry; an empty or null list
					// leaves the table without a selection.
					if (selectedJAASEntry == null) {
						List list = (((WPServerConfigurationWorkingCopy) config)
								.getConfigModel()).getJaasAuthEntries();
						if (list != null && list.size() > 0) {
							Object object = list.get(0);
							if (object != null) {
								jaasEntryViewer.setSelection(new StructuredSelection(object));
							}
						}
					}
				} else if ("editJaasAuthDataEntry".equals(event
						.getPropertyName())) {
					Object object = (JAASAuthData) event.getNewValue();
					// Only the edited entry's row is redrawn, to show its new alias and user ID.
					jaasEntryViewer.refresh(object);
				} else if ("addSSL".equals(event.getPropertyName())
						|| "editSSL".equals(event.getPropertyName())
						|| "removeSSL".equals(event.getPropertyName())) {
					// Any SSL change refreshes the whole table, because its content provider reads
					// the repertoire from the model each time.
					sslViewer.refresh();
				} 

				// Every handled or unhandled event ends with revalidation, so the error message
				// follows model changes made outside this page's widgets too.
				setErrorMessage(getValidationErrMsg());
				updating = false;
			}
		};
		if (config != null)
			((WPServerConfigurationWorkingCopy) config)
					.addPropertyChangeListener(pageListener);
	}

	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
		super.init(site, input);
	}

	/**
	 * Wraps each validation message in an ERROR status under the plugin id; returns null rather
	 * than an empty array when the page is valid.
	 */
	public IStatus[] getSaveStatus() {
		List messages = validatePage();
		IStatus[] status = null;
		if (messages.size() > 0) {
			status = new IStatus[messages.size()];
			int index = 0;
			Iterator iter = messages.iterator();
			while (iter.hasNext())
				status[index++] = new Status(IStatus.ERROR,
						"com.ibm.etools.websphere.tools.v5", 0, (String) iter.next(),
						null);
		}
		return status;
	}

	/**
	 * Joins the validation messages with the platform line separator, or returns null when there
	 * are none. firstTime puts separators only between messages, so ["A","B"] becomes "A",
	 * separator, "B", with nothing trailing.
	 */
	protected String getValidationErrMsg() {
		List messages = validatePage();
		String msg = null;
		if (messages.size() > 0) {
			String lineSep = System.getProperty("line.separator");
			StringBuffer sb = new StringBuffer();
			boolean firstTime = true;
			Iterator iter = messages.iterator();
			while (iter.hasNext()) {
				if (firstTime)
					firstTime = false;
				else
					sb.append(lineSep);
				sb.append((String) iter.next());
			}
			msg = sb.toString();
		}
		return msg;
	}

	/**
	 * Sets the enabled state of the id, password and confirmation fields and their labels from the
	 * security checkbox, then revalidates. The null checks let pageListener call it before
	 * createCellArea has built the widgets.
	 */
	protected void handleSetEnableSecurity() {
		if (isEnableSecurityCheckbox == null)
			return;

		boolean enabled = isEnableSecurityCheckbox.getSelection();
		// deal with fields

		if (serverIdText != null)
			serverIdText.setEnabled(enabled);
		if (serverPasswdText != null)
			serverPasswdText.setEnabled(enabled);
		if (confirmedPasswdText != null)
			confirmedPasswdText.setEnabled(enabled);
		if (securityLabels != null) {
			int slength = securityLabels.length;
			for (int i = 0; i < slength; i++) {
				if (securityLabels[i] != null)
					securityLabels[i].setEnabled(enabled);
			}
		}

		// revalidate the page
		setErrorMessage(getValidationErrMsg());
	}

	/**
	 * Copies the working copy's values into the widgets. It must run after createCellArea, since
	 * most widgets here are used without null checks. updating stays true throughout so the
	 * setText and setSelection calls do not execute commands.
	 */
	protected void resetPageFields() {
		updating = true;

		Boolean isEnableSecurity = ((WPServerConfigurationWorkingCopy) config).getIsEnabledSecurity();
		// we could receive null if it previously was not set
		if (isEnableSecurity == null)
			isEnableSecurityCheckbox.setSelection(false);
		else
			isEnableSecurityCheckbox.setSelection(isEnableSecurity
					.booleanValue());
		// Runs after the checkbox is set so the dependent fields match the loaded state.
		handleSetEnableSecurity();
		String osname = System.getProperty("os.name");
		// On these OS names the checkbox and the three credential fields are forced off after
		// handleSetEnableSecurity, overriding its result; the labels keep the state it gave them.
		if ("Windows 98".equals(osname) || "Windows ME".equals(osname)) {
			isEnableSecurityCheckbox.setEnabled(false);
			serverIdText.setEnabled(false);
			serverPasswdText.setEnabled(false);
			confirmedPasswdText.setEnabled(false);
		}

		String id = ((WPServerConfigurationWorkingCopy) config)
				.getSecurityServerId();
		if (id == null)
			id = "";
		serverIdText.setText(id);

		String passwd = ((WPServerConfigurationWorkingCopy) config)
				.getSecurityServerPasswd();
		if (passwd == null)
			passwd = "";
		serverPasswdText.setText(passwd);

		// The confirmation is seeded with the stored password so a freshly loaded page does not
		// report a mismatch.
		confirmedPasswdText.setText(passwd);

		if (isEnableJava2SecurityCheckbox != null)
			isEnableJava2SecurityCheckbox
					.setSelection(((WPServerConfigurationWorkingCopy) config)
							.getIsEnabledJava2Security());

		// A new non-null input makes the viewer fetch the SSL repertoire again; the content
		// provider only checks that the input is non-null and ignores its value.
		sslViewer.setInput(new Double(Math.random()));

		updating = false;
	}

	/**
	 * Checks only when the security checkbox is selected and all four widgets exist; otherwise the
	 * list is empty. Required data is read from config, while the mismatch test compares the two
	 * text fields.
	 */
	public List validatePage() {
		List<String> messages = new ArrayList<String>();

		String propKey = "";

		if (isEnableSecurityCheckbox != null && serverIdText != null
				&& serverPasswdText != null && confirmedPasswdText != null
				&& isEnableSecurityCheckbox.getSelection()) {
			if ((((config.getSecurityServerId() == null || config
					.getSecurityServerId().length() == 0) || config
					.getSecurityServerPasswd() == null) || config
					.getSecurityServerPasswd().length() == 0)) {
				propKey = "L-MissingSecurityRequiredData";
			}
			// Assigned after the missing-data check, so it replaces it. For example, an empty
			// server id with passwords "a" and "b" yields only the mismatch message. The list
			// therefore never holds more than one message.
			if (!serverPasswdText.getText().equals(
					confirmedPasswdText.getText()))
				propKey = "L-ConfirmedPasswdMismatch";
		}

		// An empty key means no problem was found; otherwise the key is turned into display text
		// through the plugin's resources.
		if (!propKey.equals(""))
			messages.add(WebSpherePlugin.getResourceStr(propKey));

		return messages;
	}

	/**
	 * Lays out a two-column grid in this order: Java 2 checkbox, security checkbox, indented OS
	 * credential group, spacer, JAAS table with buttons, spacer, SSL table with buttons. It then
	 * selects the first JAAS row.
	 */
	protected void createCellArea(final Composite container) {
		Composite cellArea = createCellComposite(container, null,
				WebSpherePlugin.getResourceStr("L-SecurityDescription"));
		GridLayout cellAreaLayout = (GridLayout) cellArea.getLayout();
		cellAreaLayout.numColumns = 2;
		cellArea.setLayout(cellAreaLayout);
		toolkit.paintBordersFor(cellArea);
		WorkbenchHelp.setHelp(cellArea,
				"com.ibm.etools.websphere.tools.v5.common.cese0000");

		//  Java 2 security
		isEnableJava2SecurityCheckbox = toolkit.createButton(cellArea,
				WebSpherePluginV5.getResourceStr("L-EnableJava2Security"),
				SWT.CHECK);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		isEnableJava2SecurityCheckbox.setLayoutData(gd);
		// Toggling runs SetEnableJava2SecurityCommand with the new state; updating makes the
		// model's echo event a no-op.
		isEnableJava2SecurityCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating) {
					return;
				}
				updating = true;
				if (commandManager != null) {
					commandManager
							.executeCommand(new SetEnableJava2SecurityCommand(
									(WPServerConfigurationWorkingCopy) config,
									isEnableJava2SecurityCheckbox
											.getSelection()));
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isEnableJava2SecurityCheckbox,
				"com.ibm.etools.websphere.tools.v5.common.cese0006");

		// enable security
		isEnableSecurityCheckbox = toolkit.createButton(cellArea, WebSpherePlugin.getResourceStr("L-EnableSecurity"),
				SWT.CHECK);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		isEnableSecurityCheckbox.setLayoutData(gridData);
		isEnableSecurityCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;

				// Dependent fields are updated from the widget before the command runs; the model
				// event the command raises is ignored, because updating is still true.
				handleSetEnableSecurity();

				if (commandManager != null)
					commandManager
							.executeCommand(new SetEnableSecurityCommand(
									(WPServerConfigurationWorkingCopy) config,
									isEnableSecurityCheckbox.getSelection()));

				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isEnableSecurityCheckbox,
				"com.ibm.etools.websphere.tools.v5.common.cese0001");

		// An indented two-column child composite holds the group label across both columns, then
		// label/text pairs for id, password and confirmation.
		Composite component = toolkit.createComposite(cellArea);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		component.setLayout(layout);
		GridData gdComposite = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		gdComposite.horizontalSpan = 2;
		gdComposite.horizontalIndent = 20;
		component.setLayoutData(gdComposite);
		toolkit.paintBordersFor(component);

		//  group label
		Label osAuthenticationLabel = toolkit.createLabel(component,
				WebSpherePlugin.getResourceStr("L-LocalOSAuthentication"));
		GridData gd2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd2.horizontalSpan = 2;
		osAuthenticationLabel.setLayoutData(gd2);

		//  server id
		Label serverIdLabel = toolkit.createLabel(component,
				WebSpherePlugin.getResourceStr("L-LocalOSServerID"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 10;
		serverIdLabel.setLayoutData(gd);
		serverIdText = toolkit.createText(component, "");
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		serverIdText.setLayoutData(gData);
		// Each modification stores the whole current text as the server id through a command, then
		// revalidates once updating is cleared.
		serverIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (updating)
					return;
				updating = true;
				if (commandManager != null)
					commandManager
							.executeCommand(new SetConfigSecurityServerIdCommand(
									(WPServerConfigurationWorkingCopy) config,
									serverIdText.getText()));
				updating = false;

				setErrorMessage(getValidationErrMsg());
			}
		});
		WorkbenchHelp.setHelp(serverIdText,
				"com.ibm.etools.websphere.tools.v5.common.cese0002");

		//  password
		Label passwdLabel = toolkit.createLabel(component,
				WebSpherePlugin.getResourceStr("L-LocalOSServerPasswd"));
		GridData passwdLabelGd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		passwdLabelGd.horizontalIndent = 10;
		passwdLabel.setLayoutData(passwdLabelGd);

		serverPasswdText = toolkit.createText(component, "");
		GridData pData = new GridData(GridData.FILL_HORIZONTAL);
		serverPasswdText.setLayoutData(pData);
		serverPasswdText.setEchoChar('*');
		serverPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (updating)
					return;
				updating = true;
				if (commandManager != null)
					commandManager
							.executeCommand(new SetConfigSecurityServerPasswdCommand(
									(WPServerConfigurationWorkingCopy) config,
									serverPasswdText.getText()));

				updating = false;

				setErrorMessage(getValidationErrMsg());
			}
		});
		WorkbenchHelp.setHelp(serverPasswdText,
				"com.ibm.etools.websphere.tools.v5.common.cese0003");

		//  confirm password
		Label confirmedPasswdLabel = toolkit.createLabel(component,
				WebSpherePlugin.getResourceStr("L-ConfirmedPassword"));
		GridData passwdConfirmLabelGd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		passwdConfirmLabelGd.horizontalIndent = 10;
		confirmedPasswdLabel.setLayoutData(passwdConfirmLabelGd);

		confirmedPasswdText = toolkit.createText(component, "");
		GridData confirmedPDdata = new GridData(
				GridData.FILL_HORIZONTAL);
		confirmedPasswdText.setLayoutData(confirmedPDdata);
		confirmedPasswdText.setEchoChar('*');
		// The confirmation has no model counterpart; editing it only revalidates it against the
		// password field.
		confirmedPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (updating)
					return;
				updating = true;

				updating = false;

				setErrorMessage(getValidationErrMsg());
			}
		});
		WorkbenchHelp.setHelp(confirmedPasswdText,
				"com.ibm.etools.websphere.tools.v5.common.cese0004");

		// Collected so handleSetEnableSecurity can toggle all four labels together with their
		// fields.
		securityLabels = new Label[4];
		securityLabels[0] = osAuthenticationLabel;
		securityLabels[1] = serverIdLabel;
		securityLabels[2] = passwdLabel;
		securityLabels[3] = confirmedPasswdLabel;

		//  spacer
		Label jaasspacer = toolkit.createLabel(cellArea, ""); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		jaasspacer.setLayoutData(gd);

		createJAASAuthEntryUI(cellArea);

		//  spacer
		Label jaasEntryspacer = toolkit.createLabel(cellArea, ""); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		jaasEntryspacer.setLayoutData(gd);

		createSSLConfigUI(cellArea);

		// select the first JAAS entry, if any
		IStructuredSelection selection = null;
		JAASAuthData o = null;
		// Selecting the first row runs the viewer's selection listener, so selectedJAASEntry and
		// the edit and remove buttons reflect it. Any exception here is swallowed, leaving no
		// selection.
		try {
			o = (JAASAuthData) jaasEntryViewer.getElementAt(0);
			if (o != null) {
				selection = new StructuredSelection(o);
				jaasEntryViewer.setSelection(selection);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Builds a two-column JAAS table for alias and user ID, each column weight 50 with a minimum
	 * width of 100 and resizable, beside a 75-wide button column. Add is always enabled; edit and
	 * remove start disabled until a row is selected.
	 */
	protected void createJAASAuthEntryUI(Composite cellArea) {
		//		 jaasentry list
		Label jaasLabel = toolkit.createLabel(cellArea, WebSpherePluginV5
				.getResourceStr("jaasEntryList"));
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		jaasLabel.setLayoutData(gd);

		Table jaasTable = toolkit.createTable(cellArea, SWT.SINGLE | SWT.H_SCROLL | 
				SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		gridData.heightHint = 45;
		gridData.widthHint = 300;
		jaasTable.setLayoutData(gridData);
		jaasTable.setHeaderVisible(true);
		jaasTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(jaasTable,
				"com.ibm.etools.websphere.tools.v5.common.cese0008");

		TableLayout tlayout = new TableLayout();

		TableColumn aliasColumn = new TableColumn(jaasTable, SWT.NONE);
		aliasColumn.setText(WebSpherePluginV5.getResourceStr("jaasAliasColumn"));
		ColumnWeightData aliasColData = new ColumnWeightData(50, 100, true);
		tlayout.addColumnData(aliasColData);

		TableColumn userIDColumn = new TableColumn(jaasTable, SWT.NONE);
		userIDColumn.setText(WebSpherePluginV5.getResourceStr("jaasUserIDColumn"));
		ColumnWeightData userIdColData = new ColumnWeightData(50, 100, true);
		tlayout.addColumnData(userIdColData);

		jaasTable.setLayout(tlayout);

		Composite buttonComp = toolkit.createComposite(cellArea);
		GridLayout bcompLayout = new GridLayout();
		bcompLayout.marginHeight = 0;
		bcompLayout.marginWidth = 0;
		bcompLayout.verticalSpacing = 5;
		bcompLayout.horizontalSpacing = 5;
		buttonComp.setLayout(bcompLayout);
		GridData gdBComp = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		gdBComp.widthHint = 75;
		buttonComp.setLayoutData(gdBComp);

		Button addjaasEntryButton = toolkit.createButton(buttonComp, WebSpherePlugin
				.getResourceStr("L-Add"), SWT.PUSH);
		GridData addData = new GridData(GridData.FILL_HORIZONTAL);
		addjaasEntryButton.setLayoutData(addData);
		WorkbenchHelp.setHelp(addjaasEntryButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0008");
		addjaasEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// A null entry opens the dialog for a new entry; on OK its data is added by
				// command, and the model's add event then refreshes and selects the entry.
				JaasEntryDialog dialog = new JaasEntryDialog(getEditorSite()
						.getShell(), null);
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					if (commandManager != null)
						commandManager
								.executeCommand(new AddJAASEntryCommand(
										(WPServerConfigurationWorkingCopy) config,
										dialog.getJAASAuthData()));

				}
			}
		});

		final Button editjaasEntryButton = toolkit.createButton(buttonComp,
				WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editjaasEntryButton.setEnabled(false);
		GridData editData = new GridData(GridData.FILL_HORIZONTAL);
		editjaasEntryButton.setLayoutData(editData);
		WorkbenchHelp.setHelp(editjaasEntryButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0008");
		editjaasEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (selectedJAASEntry == null)
					return;

				// The entry's position in the model list is taken before the dialog opens;
				// EditJAASEntryCommand gets it together with the dialog's data.
				int sIndex = (((WPServerConfigurationWorkingCopy) config)
						.getConfigModel()).getJaasAuthEntries().indexOf(selectedJAASEntry);

				JaasEntryDialog dialog = new JaasEntryDialog(getEditorSite()
						.getShell(), selectedJAASEntry);
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					if (commandManager != null) {
						commandManager
								.executeCommand(new EditJAASEntryCommand(
										(WPServerConfigurationWorkingCopy) config,
										sIndex, dialog.getJAASAuthData()));

					}
				}
			}
		});

		final Button removejaasEntryButton = toolkit.createButton(buttonComp,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removejaasEntryButton.setEnabled(false);
		GridData removeData = new GridData(GridData.FILL_HORIZONTAL);
		removejaasEntryButton.setLayoutData(removeData);
		WorkbenchHelp.setHelp(removejaasEntryButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0008");
		removejaasEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (selectedJAASEntry == null)
					return;

				if (commandManager != null) {
					commandManager
							.executeCommand(new RemoveJAASEntryCommand(
									(WPServerConfigurationWorkingCopy) config,
									selectedJAASEntry));
				}
			}
		});

		// The viewer is created after the buttons because its selection listener captures the
		// final edit and remove buttons.
		jaasEntryViewer = new TableViewer(jaasTable);
		jaasEntryViewer.setContentProvider(new JaasEntryContentProvider());
		jaasEntryViewer.setInput(config);
		jaasEntryViewer.setLabelProvider(new JaasEntryLabelProvider());
		jaasEntryViewer.setSorter(new ViewerSorter() {
			// A null entry or one with a null alias makes compare return -1 when it is the first
			// argument and 1 when it is the second, placing such entries ahead of the others.
			// Otherwise the two aliases go through the inherited comparison.
			public int compare(Viewer viewer, Object e1, Object e2) {
				JAASAuthData entry1 = (JAASAuthData) e1;
				JAASAuthData entry2 = (JAASAuthData) e2;

				if (entry1 == null || entry1.getAlias() == null)
					return -1;
				if (entry2 == null || entry2.getAlias() == null)
					return 1;

				return super.compare(viewer, entry1.getAlias(), entry2
						.getAlias());
			}
		});

		jaasEntryViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection only disables the buttons. selectedJAASEntry keeps its value
				// until another JAAS entry is selected or pageListener clears it after a removal.
				if (event.getSelection().isEmpty()) {
					removejaasEntryButton.setEnabled(false);
					editjaasEntryButton.setEnabled(false);
				} else {
					Object obj = ((IStructuredSelection) event.getSelection())
							.getFirstElement();
					if (obj instanceof JAASAuthData) {
						selectedJAASEntry = (JAASAuthData) obj;
					}
					removejaasEntryButton.setEnabled(true);
					editjaasEntryButton.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Builds a one-column, header-less table of SSL configuration aliases beside add, edit and
	 * remove buttons; edit and remove are enabled only while a row is selected.
	 */
	protected void createSSLConfigUI(Composite cellArea) {
		Label sslRepertoireLabel = toolkit.createLabel(cellArea, WebSpherePluginV5
				.getResourceStr("L-SSLRepertoire")
				+ ":");
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		sslRepertoireLabel.setLayoutData(gd);

		final Table jaasTable = toolkit.createTable(cellArea, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		gridData.heightHint = 45;
		jaasTable.setLayoutData(gridData);
		jaasTable.setHeaderVisible(false);
		jaasTable.setLinesVisible(false);
		WorkbenchHelp.setHelp(jaasTable,
				"com.ibm.etools.websphere.tools.v5.common.cese0020");

		TableLayout tlayout = new TableLayout();
		ColumnWeightData aliasColData = new ColumnWeightData(100, 100, true);
		tlayout.addColumnData(aliasColData);
		jaasTable.setLayout(tlayout);

		Composite buttonComp = toolkit.createComposite(cellArea);
		GridLayout bcompLayout = new GridLayout();
		bcompLayout.marginHeight = 0;
		bcompLayout.marginWidth = 0;
		bcompLayout.verticalSpacing = 5;
		bcompLayout.horizontalSpacing = 5;
		buttonComp.setLayout(bcompLayout);
		GridData gdBComp = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		gdBComp.widthHint = 75;
		buttonComp.setLayoutData(gdBComp);

		sslViewer = new TableViewer(jaasTable);

		class SSLConfigContentProvider extends BaseContentProvider{
			/**
			 * Each call reads the SSL repertoire from config, so a refresh always shows the
			 * current model list; a null input or null list yields no rows.
			 */
			public Object[] getElements(Object inputElement){
					if(inputElement == null)
								return new Object[0];
						List list = (((WPServerConfigurationWorkingCopy)config).getConfigModel()).getSSLRepertoire();
						if(list == null)
								return new Object[0];
						Object[] retValue = new Object[list.size()];
						retValue = list.toArray(retValue);
						return retValue;
					}
			}
		
		sslViewer.setContentProvider(new SSLConfigContentProvider());
		// Any non-null input enables the content provider; its value is never read.
		sslViewer.setInput("");
		
		class SSLConfigLabelProvider extends BaseLabelProvider{
			/**
			 * Every row shows the same "security" image.
			 */
			public Image getColumnImage(Object element,int columnIndex){
			return WebSpherePluginGraphicResources.getImage("security");//$NON-NLS-1$
			}

			/**
			 * Column 0 shows the alias, or an empty string when it is null; any other column or
			 * element gets a localized fallback string.
			 */
			public String getColumnText(Object element,int columnIndex){
				if(element instanceof SSLConfig){
					SSLConfig sslconfig = (SSLConfig)element;
					if(columnIndex == 0)
							return sslconfig.getAlias() == null ? "" : sslconfig.getAlias();	
				}
				return Messages.getString("ConfigurationSecurityEditorPage.0");	
			}
		}
		sslViewer.setLabelProvider(new SSLConfigLabelProvider());

		Button addsslButton = toolkit.createButton(buttonComp, WebSpherePlugin
				.getResourceStr("L-Add"), SWT.PUSH);
		GridData addData = new GridData(GridData.FILL_HORIZONTAL);
		addsslButton.setLayoutData(addData);
		addsslButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				SSLDialog dialog = new SSLDialog(getEditorSite()
						.getShell(), null);
				dialog.open();
				if (dialog.getReturnCode() == Dialog.OK) {
					if (commandManager != null){
						commandManager
								.executeCommand(new AddSSLConfigCommand(
										(WPServerConfigurationWorkingCopy) config,
										dialog.getSSLConfig()));
						}
				}
			}
		});
		WorkbenchHelp.setHelp(addsslButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0022");
		
		final Button editsslButton = toolkit.createButton(buttonComp,
				WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editsslButton.setEnabled(false);
		GridData editData = new GridData(GridData.FILL_HORIZONTAL);
		editsslButton.setLayoutData(editData);
		editsslButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Acts on the first selected element. An empty selection or a non-SSLConfig does
				// nothing; otherwise the command gets the old object and the dialog's new
				// configuration.
				Object o = ((IStructuredSelection)sslViewer.getSelection()).getFirstElement();
				if(o instanceof SSLConfig){
					SSLConfig oldSSLConfig = (SSLConfig)o;
					SSLDialog dialog = new SSLDialog(getEditorSite().getShell(), oldSSLConfig);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						if (commandManager != null){
							commandManager.executeCommand(new EditSSLConfigCommand(
									(WPServerConfigurationWorkingCopy) config,
									oldSSLConfig,
									dialog.getSSLConfig()));
							}
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editsslButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0022");

		final Button removesslButton = toolkit.createButton(buttonComp,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removesslButton.setEnabled(false);
		GridData removeData = new GridData(GridData.FILL_HORIZONTAL);
		removesslButton.setLayoutData(removeData);
		removesslButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The table's row index is read before the command runs and passed to it together
				// with the selected object.
				int index = jaasTable.getSelectionIndex();
				Object o = ((IStructuredSelection)sslViewer.getSelection()).getFirstElement();
				if(o instanceof SSLConfig){
					SSLConfig sslConfig = (SSLConfig)o;
					if(commandManager != null)
						commandManager.executeCommand(new RemoveSSLConfigCommand((WPServerConfigurationWorkingCopy)config,sslConfig,index));
				}
			}
		});
		WorkbenchHelp.setHelp(removesslButton,
				"com.ibm.etools.websphere.tools.v5.common.cese0022");

		sslViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			// Only toggles the buttons; edit and remove read the viewer's current selection when
			// clicked, so no selection field is kept for SSL.
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					removesslButton.setEnabled(false);
					editsslButton.setEnabled(false);
				} else {
					removesslButton.setEnabled(true);
					editsslButton.setEnabled(true);
				}
			}
		});
	}



	protected void createNodeArea(Composite container) {
		// no node area on this page
	}

	protected void createServerArea(Composite container) {
		// no server area on this page
	}

	/**
	 * Detaches pageListener so the closed page receives no further model events.
	 */
	protected void disposePage() {
		if (config != null)
			((WPServerConfigurationWorkingCopy) config)
					.removePropertyChangeListener(pageListener);
	}

	protected String getPageTitle() {
		return WebSpherePlugin.getResourceStr("L-SecurityPageTitle");
	}

	protected boolean isScoped() {
		return true;
	}
}
