/*
 * Provides the server editor page for portal server settings, a form with a collapsible settings
 * section and a shared library classpath section. init takes the server and configuration
 * delegates and the settings object from the editor input, registers a property listener and runs
 * initialize. createPartControl later builds the widgets and runs initialize again so they show
 * the stored values. User edits become configuration commands run through the command manager. The
 * inherited updating flag is shared by the widget and property listeners so that changes the
 * editor makes itself are not fed back into the widgets.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.WPTestServer;
import com.ibm.websphere.models.config.libraries.Library;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

public class InfoEditor extends com.ibm.etools.portal.server.tools.common.wpsinfoeditor.InfoEditor {
	protected FormToolkit toolkit;
	protected IServerConfiguration origConfig;
	/**
	 * Delegate of the configuration in the editor input; the command and listener code casts it to
	 * the working-copy type, so it must be one when that code runs.
	 */
	public WPServerConfiguration config;
	protected IServer origServer;
	public WPTestServer server;

	/**
	 * Both are created once, together, by getSharedLibEntryUI; the editor callback turns list
	 * actions in the UI into commands.
	 */
	protected StringSharedLibEntryUI sharedLibEntryUI;
	protected IStringSharedLibEntryEditor sharedLibEntryEditor;
	/**
	 * Kept so addChangeListener can skip registering twice and dispose can remove it.
	 */
	protected PropertyChangeListener listener;

	

	/**
	 * Does nothing beyond the superclass unless the input is a server editor input. No widgets
	 * exist yet, so the null checks in initialize skip the unbuilt fields.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);


		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sinput = (IServerEditorPartInput) input;

			origServer = sinput.getServer();
			origConfig = sinput.getServerConfiguration();
			if (origServer != null)
				server = (WPTestServer) origServer.getDelegate();
			if (origConfig != null)
				config = (WPServerConfiguration) origConfig.getDelegate();
			if (config != null) {
				wpsInfo = config.getWpsInfo();
			}

			// Needs config to be set first, since it casts it and registers on it.
			addChangeListener();

			commandManager = sinput.getServerConfigurationCommandManager();

			readOnly = sinput.isServerConfigurationReadOnly();

			initialize();
		}
	}

	/**
	 * Builds the scrolled form, then a body with 10-pixel vertical and 5-pixel horizontal margins,
	 * then the settings section with the shared library section below it.
	 */
	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(WPSDebugPlugin.getResourceStr("L-WPSTitle")); //$NON-NLS-1$
		form.getBody().setLayout(new GridLayout(1, false));

		Composite body = toolkit.createComposite(form.getBody());
		GridLayout rightColumnLayout = new GridLayout(1, true);

		rightColumnLayout.marginHeight = 10;
		rightColumnLayout.marginWidth = 5;

		body.setLayout(rightColumnLayout);
		body.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		createPartControlMain(toolkit, body);
		// The receiver call runs before its argument is read, so sharedLibEntryEditor is already
		// set when it is passed.
		getSharedLibEntryUI().createStringSharedLibEntryUI(toolkit, body, sharedLibEntryEditor);

		// Runs again now that the widgets exist, so they show the stored values; updating is held
		// true so listeners on those widgets ignore the resulting events.
		initialize();
	}

	/**
	 * Builds a collapsible section, expanded at first, holding a two-column grid; each helper adds
	 * its controls in call order, so reordering the calls reorders the form.
	 */
	protected void createPartControlMain(FormToolkit toolkit, Composite parent) {
		Section section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.FOCUS_TITLE);
		section.setText(WPSDebugPlugin.getResourceStr("L-WPSSection")); //$NON-NLS-1$
		section.setDescription(WPSDebugPlugin.getResourceStr("L-WPSDescription")); //$NON-NLS-1$
		section.setLayout(new GridLayout(1, false));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout(1, false);
		layout.numColumns = 2;

		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;

		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		toolkit.paintBordersFor(composite);

		section.setClient(composite);

		createPartControlAdmin(toolkit, composite);
		createPartControlDebugger(toolkit, composite);
		createPartControlEnableBasePortlets(toolkit, composite);
		createPartControlUseSeparatePage(toolkit, composite);
		createPartControlUseAppServerLog(toolkit, composite);		
		createPartControlUseAnonymousUserAccess(toolkit, composite);
	}
	
	/**
	 * The check box spans both grid columns, and toggling it runs a command that stores the new
	 * state in the configuration.
	 */
	protected void createPartControlEnableBasePortlets(FormToolkit tk, Composite c) {
		isEnabledBasePortlets = tk.createButton(c, WPSDebugPlugin.getResourceStr("L-WPSIsEnabledBasePortlets"), SWT.CHECK); //$NON-NLS-1$
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		isEnabledBasePortlets.setLayoutData(gd);
		isEnabledBasePortlets.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Skips events raised while the editor itself is updating; setting the flag before
				// the command also makes the property listener ignore any change event raised
				// while the command runs.
				if (updating)
					return;
				updating = true;
				SetIsEnabledBasePortletsCommand cmd = new SetIsEnabledBasePortletsCommand((WPServerConfigurationWorkingCopy) config,
					isEnabledBasePortlets.getSelection());
				// Without a command manager the click leaves the configuration unchanged.
				if (commandManager != null)
					commandManager.executeCommand(cmd);
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(isEnabledBasePortlets, "com.ibm.etools.portal.server.tools.common.wpsinfo0090");
	}

	/**
	 * Copies each built widget's value from wpsInfo and enables it, then refreshes the shared
	 * library list and lets the superclass do its part, all with updating held true.
	 */
	protected void initialize() {
		updating = true;

		if (adminId != null) {
			adminId.setText(wpsInfo.getAdminId());
			adminId.setEnabled(true);
		}
		if (adminPassword != null) {
			adminPassword.setText(wpsInfo.getAdminPassword());
			adminPassword.setEnabled(true);
		}
		if (debuggerId != null) {
			debuggerId.setText(wpsInfo.getDebuggerId());
			debuggerId.setEnabled(true);
		}
		if (debuggerPassword != null) {
			debuggerPassword.setText(wpsInfo.getDebuggerPassword());
			debuggerPassword.setEnabled(true);
		}
		if (isEnabledBasePortlets != null) {
			isEnabledBasePortlets.setSelection(wpsInfo.getIsEnabledBasePortlets());
			isEnabledBasePortlets.setEnabled(true);
		}	
		if (isUseSeparatePage != null) {
			isUseSeparatePage.setSelection(wpsInfo.getIsUseSeparatePage());
			isUseSeparatePage.setEnabled(true);
		}
		if (isUseAppServerLog != null) {
			isUseAppServerLog.setSelection(wpsInfo.getIsUseAppServerLog());
			isUseAppServerLog.setEnabled(true);
		}
		if (isUseAutomaticLogin != null) {
			isUseAutomaticLogin.setSelection(wpsInfo.getIsUseAutomaticLogin());
			isUseAutomaticLogin.setEnabled(true);
		}
		if (isUseAnonymousUserAccess != null) {
			isUseAnonymousUserAccess.setSelection(wpsInfo.getIsUseAnonymousUserAccess());
			isUseAnonymousUserAccess.setEnabled(true);
		}
		updateSharedLibEntryProperties();
		super.initialize();
		updating = false;
	}

	/**
	 * Rebuilds the UI list from the test environment shared library's classpath, dropping null and
	 * empty strings; for example, a classpath of a.jar, an empty entry and b.jar shows two
	 * entries. A missing library gives an empty list.
	 */
	protected void updateSharedLibEntryProperties() {
		List entries = new ArrayList();
		Library testEnvSharedLib = ((WPServerConfigurationWorkingCopy)config).getTestEnvironmentSharedLibrary();
		if (testEnvSharedLib != null) {
			EList list = testEnvSharedLib.getClassPath();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				String entry = (String)iter.next();
				if (entry != null && entry.length() > 0) {
					entries.add(entry);
				}
			}
		}
		getSharedLibEntryUI().initializeStringSharedLibEntry(entries);
	}

	/**
	 * Creates the UI and its editor callback on first use and returns the same UI afterwards; it
	 * needs the editor site, so it can only run after init's super call.
	 */
	protected StringSharedLibEntryUI getSharedLibEntryUI() {
		if (sharedLibEntryUI != null)
			return sharedLibEntryUI;
		
		sharedLibEntryEditor = new IStringSharedLibEntryEditor() {
			// Each path becomes its own add command, run in array order.
			public void addClasspathEntries(String[] paths) {
				for (int i = 0, size = paths.length; i < size; i++) {
					AddSharedLibEntryCommand cmd = new AddSharedLibEntryCommand((WPServerConfigurationWorkingCopy) config, paths[i]);
					commandManager.executeCommand(cmd);
				}
			}

			public void removeClasspathEntry(String path) {
				RemoveSharedLibEntryCommand cmd = new RemoveSharedLibEntryCommand((WPServerConfigurationWorkingCopy) config, path);
				commandManager.executeCommand(cmd);
			}

			public void swapClasspathEntries(int index1, int index2) {
				ReorderSharedLibEntryCommand cmd = new ReorderSharedLibEntryCommand((WPServerConfigurationWorkingCopy) config, index1, index2);
				commandManager.executeCommand(cmd);
			}
		};

		sharedLibEntryUI = new StringSharedLibEntryUI(getEditorSite().getShell(), WPSDebugPlugin
				.getResourceStr("L-WPSSharedLibSection"), //$NON-NLS-1$
				WPSDebugPlugin.getResourceStr("L-WPSSharedLibDescription")); //$NON-NLS-1$
		return sharedLibEntryUI;
	}

		/**
		 * Registers one listener on the configuration; if the stored listener is still registered
		 * it returns early, which also skips the superclass registration.
		 */
		protected void addChangeListener() {
			if (listener != null && ((WPServerConfigurationWorkingCopy) config).isPropertyChangeListenerExist(listener))
				return;

			listener = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					if (updating)
						return;

					updating = true;
					// Only these three shared library events refresh the list. Commands from the
					// shared library UI run with updating false, so their events reach this point
					// and redraw the list.
					if ("addSharedLibEntry".equals(event.getPropertyName()) || "removeSharedLibEntry".equals(event.getPropertyName()) || "swapSharedLibEntries".equals(event.getPropertyName())) {
						updateSharedLibEntryProperties();
					}
					
					updating = false;
				}
			};

			
		((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(listener);
		super.addChangeListener();
	}
	
	/**
	 * Unregisters the listener before the superclass cleanup; the toolkit is null if
	 * createPartControl never ran.
	 */
	public void dispose() {
		if (listener != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
		super.dispose();

		if (toolkit != null)
			toolkit.dispose();
	}
}
