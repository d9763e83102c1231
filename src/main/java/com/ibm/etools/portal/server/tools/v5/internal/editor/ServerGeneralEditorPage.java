/*
 * Builds the general settings section of a portal test server editor: a RAC port field and check
 * boxes for BSF debugging and hot method replace, where each user edit becomes a command run
 * through the editor's command manager. init binds the server delegate, command manager and
 * read-only flag, and createSection builds the widgets. Both then call initialize, which copies
 * server values into the widgets and does nothing until the widgets exist. A property change
 * listener copies server changes back into the widgets. The shared updating flag stops widget
 * listeners and that property listener from echoing each other's changes.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;
import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableBSFDebuggingCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableHotMethodReplaceCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetInstanceRacPortCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.ProductInfoEntry;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.WasProductInfoV5;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorSection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

public class ServerGeneralEditorPage extends ServerResourceEditorSection {
	protected WPTestServer server;
	protected ICommandManager commandManager;

	protected FormToolkit toolkit;

	protected Button bsfDebugButton;
	protected Button hotMethodReplaceButton;
	protected Text racPortText;

	protected Combo platformCombo;
	/**
	 * Maps platform display strings to Integer ids; getPlatformTableKey searches it by value to
	 * choose the combo item.
	 */
	protected Hashtable platformTable = new Hashtable();
	protected Text wasServerInstanceNameText;

	/**
	 * True while this section is writing into widgets or running a command, so the listeners fired
	 * by those writes return at once instead of issuing another command or rewriting a widget.
	 */
	protected boolean updating;

	/**
	 * Taken from the editor input; initialize disables all three controls when it is set.
	 */
	protected boolean readOnly;

	protected PropertyChangeListener listener;

	protected ServerGeneralEditorPage() {
		super();
	}

	/**
	 * Registers at most one listener, because of the guard on the field; init calls it once the
	 * server is bound.
	 */
	protected void addChangeListener() {
		if (listener != null)
			return;

		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// A change caused by this section's own command is skipped, since the widget
				// already shows that value.
				if (updating)
					return;
				updating = true;
				// The new value is cast to Boolean or Integer to match the property; other
				// property names change nothing.
				if ("bsfDebug".equals(event.getPropertyName())) {
					Boolean newValue = (Boolean) event.getNewValue();
					bsfDebugButton.setSelection(newValue.booleanValue());
				}
				else if ("hotMethodReplace".equals(event.getPropertyName())) {
					Boolean newValue = (Boolean) event.getNewValue();
					hotMethodReplaceButton.setSelection(newValue.booleanValue());
				}
				else if ("racConfigPort".equals(event.getPropertyName())) {
					Integer newValue = (Integer) event.getNewValue();
					racPortText.setText(newValue.toString());
				}
				updating = false;
			}
		};
		server.addPropertyChangeListener(listener);
	}

	/**
	 * Create the section.
	 */
	public void createSection(Composite parent) {
		super.createSection(parent);
		if (toolkit == null)
			toolkit = new FormToolkit(parent.getDisplay());

		Section section = toolkit.createSection(parent, Section.TWISTIE
				| Section.FOCUS_TITLE | Section.EXPANDED
				| Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(WebSpherePlugin
				.getResourceStr("L-GeneralSection"));
		section.setDescription(WebSpherePlugin
				.getResourceStr("L-GeneralDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.iege0000");

		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		// RAC port label and text.
		toolkit.createLabel(composite, WebSpherePlugin
				.getResourceStr("L-RacPort2")
				+ ":");
		racPortText = toolkit.createText(composite, ""); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		racPortText.setLayoutData(data);
		racPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
				updating = true;

				try {
					// Text that is empty or not an integer throws NumberFormatException and no
					// command is sent, so the server keeps the last valid port while the field
					// shows the bad text; for example "90a" is dropped and "9000" sends 9000.
					Integer Int = new Integer(racPortText.getText());
					int i = Int.intValue();
					SetInstanceRacPortCommand command = new SetInstanceRacPortCommand(
							(WPTestServerWorkingCopy) server, i);
					commandManager.executeCommand(command);
				}
				catch (NumberFormatException fe) {
					// ignore input that is not a number
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(racPortText, "com.ibm.etools.websphere.tools.v5.common.iege0006");
		// label spacer
		Label spacingLabel = toolkit.createLabel(composite, ""); //$NON-NLS-1$
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = 2;
		spacingLabel.setLayoutData(gd2);

		// BSF debug button.
		bsfDebugButton = toolkit.createButton(composite, WebSpherePluginV5
				.getResourceStr("L-EnableBSFDebugging"), SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		bsfDebugButton.setLayoutData(data);
		bsfDebugButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				// The command carries the box's new check state and runs through the command
				// manager rather than setting the server directly.
				SetEnableBSFDebuggingCommand command = new SetEnableBSFDebuggingCommand(
						(WPTestServerWorkingCopy) server, bsfDebugButton
								.getSelection());
				commandManager.executeCommand(command);
				updating = false;
				return;
			}
		});
		WorkbenchHelp.setHelp(bsfDebugButton, "com.ibm.etools.websphere.tools.v5.common.iege0004");

		// J9 hot method replace button.
		hotMethodReplaceButton = toolkit.createButton(composite, WebSpherePlugin
				.getResourceStr("L-EnableHotMethodReplace"), SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		hotMethodReplaceButton.setLayoutData(data);
		hotMethodReplaceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (updating)
					return;
				updating = true;
				SetEnableHotMethodReplaceCommand command = new SetEnableHotMethodReplaceCommand(
						(WPTestServerWorkingCopy) server, hotMethodReplaceButton
								.getSelection());
				commandManager.executeCommand(command);
				updating = false;
				return;
			}
		});
		WorkbenchHelp.setHelp(hotMethodReplaceButton, "com.ibm.etools.websphere.tools.v5.common.iege0005");

		// Fills the new widgets with the server's current values once they exist.
		initialize();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#dispose()
	 */
	public void dispose() {
		// Detaches the property listener so server changes no longer reach widgets that are being
		// disposed.
		if (server != null)
			server.removePropertyChangeListener(listener);
		if (toolkit != null)
			toolkit.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#doSaveAs()
	 */
	public void doSaveAs() {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#gotoMarker(org.eclipse.core.resources.IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// Any other input type leaves the section unbound, with no server, command manager or
		// listener.
		if (!(input instanceof IServerEditorPartInput))
			return;

		IServerEditorPartInput ei = (IServerEditorPartInput) input;
		// The editor's server delegate is expected to be a WPTestServer; any other delegate type
		// throws ClassCastException here.
		server = (WPTestServer) (ei.getServer()).getDelegate();
		addChangeListener();
		commandManager = ei.getServerCommandManager();
		readOnly = ei.isServerReadOnly();
		// Returns early if createSection has not built the widgets yet; createSection then calls
		// initialize itself.
		initialize();
	}

	protected void initialize() {
		if (bsfDebugButton == null)
			return;
		// Set first because racPortText.setText below fires its ModifyListener, which would
		// otherwise send a port command back to the server.
		updating = true;
		bsfDebugButton.setSelection(server.isBSFDebuggingEnabled());
		hotMethodReplaceButton.setSelection(server.isHotMethodReplaceEnabled());

		racPortText.setText(String.valueOf((server).getRacPortNum()));
		bsfDebugButton.setEnabled(!readOnly);
		hotMethodReplaceButton.setEnabled(!readOnly);
		racPortText.setEnabled(!readOnly);
		// Reads product information from the server's runtime install location to decide whether
		// hot method replace can be offered.
		WasProductInfoV5 prodInfoUtil = new WasProductInfoV5(server
				.getRuntimeLocation().toOSString());
		// With no product entries found, the hot method replace box keeps the server's stored
		// setting.
		if (prodInfoUtil.getProductInfoLst().size() > 0) {
			ProductInfoEntry runtimePV = prodInfoUtil.getFinalProductInfo();
			// Hot method replace is turned off for runtimes without J9 support.
			if (WasProductInfoV5.isSmallerVersion("5.0.2", runtimePV
					.getVersion())) {
				hotMethodReplaceButton.setSelection(false);
				hotMethodReplaceButton.setEnabled(false);
				Logger.println(1, this, "initialize()",
						"The test environment server does not support J9: version="
								+ runtimePV.getVersion());
			}
		}
		updating = false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorSection#setFocus()
	 */
	public void setFocus() {
	}

	/**
	 * @param platformId
	 */
	protected void setRemotePlatformComboToGUI(int platformId) {
		// The previous flag is restored at the end rather than cleared, so a call from inside
		// another guarded update keeps that outer guard in force.
		boolean previousUpdating = updating;
		updating = true;

		String platformStr = getPlatformTableKey(platformId);
		// An empty key comes back only when platformTable has no entries, and then the first combo
		// item is chosen.
		if (platformStr.length() != 0) {
			// A key that is not among the combo items gives -1, which Combo.select ignores.
			int selectIndex = platformCombo.indexOf(platformStr);
			platformCombo.select(selectIndex);
		}
		else {
			platformCombo.select(0);
		}

		updating = previousUpdating;
	}

	/**
	 * Walks every key and stops at the first whose Integer equals value; with {"A"→1, "B"→2} and
	 * value 2 it returns "B". If nothing matches, the last key visited is returned, and Hashtable
	 * gives no fixed order for its keys.
	 */
	private String getPlatformTableKey(int value) {
		Enumeration keys = platformTable.keys();
		String key = ""; //$NON-NLS-1$
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			Integer v = (Integer) platformTable.get(key);
			if (v.intValue() == value)
				break;
		}

		return key;
	}
}
