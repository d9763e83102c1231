package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetApplicationClassLoaderModeCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetApplicationStartWeightCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetWarClassLoaderPolicyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetWebModuleClassLoaderModeCommand;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.EditApplicationModuleEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.WebModuleDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.ui.ServerUICore;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationApplicationEditorPage extends ConfigurationBaseEditorPage {
	/*
	 * A tree containing all deployed applications and their modules
	 */
	private Tree applicationTree;
	private Label classLoaderModeLabel;
	protected CCombo classloaderModeCombo;
	private Label warClassloaderPolicyLabel;
	protected CCombo warClassloaderPolicyCombo;
	protected Text startWeightText;

	/*
	 * Page listener that listens to the server configuration
	 */
	private PropertyChangeListener pageListener;

	/*
	 * Indicates that this editor is read only, meaning, attributes of the
	 * server configuration can only be viewed, but not modified.
	 */
	private boolean readOnly = false;

	/*
	 * In the application tree, selecting an enterprise application will set the
	 * following fields with the selected ear values, for later use by actions
	 * (commands) that edit a WAS configuration.
	 */
	protected String selectedEarName;

	protected ApplicationDeploymentInfo selectedEar;

	/*
	 * In the application tree, selecting an deployed module will set the
	 * following fields with the selected ear values, for later use by actions
	 * (commands) that edit a WAS configuration.
	 */
	protected String selectedModuleName;

	protected ModuleDeployment selectedModule;

	private WASConfigurationModel configModel;

	/*
	 * Constructor
	 */
	protected ConfigurationApplicationEditorPage() {
		super();
	}

	/**
	 * Handle the events sent from this page's model object
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				// One updating flag is shared by every listener on the page. While it is set, the
				// widget updates below are not turned back into commands, which would raise the
				// same event again.
				updating = true;
				if ("setAppClassLoaderMode".equals(event.getPropertyName())) {
					// For application-level events the application name travels in the old-value
					// slot and the new setting in the new-value slot. A change is shown only if it
					// concerns the application currently selected.
					String oldAppName = (String) event.getOldValue();
					ClassLoadingMode classLoaderMode = (ClassLoadingMode) event.getNewValue();
					if (oldAppName != null && oldAppName.equals(selectedEarName) &&
							selectedModuleName == null && classLoaderMode != null) {
						classloaderModeCombo.select(classLoaderMode.getValue());
					}
				} else if ("setWarClassLoaderPolicy".equals(event.getPropertyName())) {
					String oldAppName = (String) event.getOldValue();
					ClassLoaderPolicy classLoaderPolicy = (ClassLoaderPolicy) event.getNewValue();
					// The WAR policy combo shows application-level data only. A change is ignored
					// while a module of that application is selected.
					if (oldAppName != null && oldAppName.equals(selectedEarName) &&
							selectedModuleName == null && classLoaderPolicy != null) {
						warClassloaderPolicyCombo.select(classLoaderPolicy.getValue());
					}
				} else if ("setWebModuleClassLoaderMode".equals(event.getPropertyName())) {
					// Module-level events carry an EditApplicationModuleEventInfo in the old-value
					// slot instead of a name. Matching is done on module name only.
					EditApplicationModuleEventInfo newData = (EditApplicationModuleEventInfo) event.getOldValue();
					ClassLoadingMode classLoaderMode = (ClassLoadingMode) event.getNewValue();
					if (newData != null)
					{
						ApplicationDeployment appDeploy = newData.getAppDeploy(); 
						String moduleName = newData.getModuleName();
						if (appDeploy != null && moduleName != null &&
								moduleName != null && moduleName.equals(selectedModuleName)) {
							// A missing mode for a web module is shown as index 0, PARENT_FIRST.
							if (classLoaderMode == null) {
								classloaderModeCombo.select(0);
							} else {
								classloaderModeCombo.select(classLoaderMode.getValue());
							}
						}
					}
				} else if ("setEarStartWeight".equals(event.getPropertyName())) {
					String oldAppName = (String) event.getOldValue();
					Integer startWeight = (Integer) event.getNewValue();
					if (oldAppName != null && oldAppName.equals(selectedEarName)) {
						// The application start weight is displayed only while the application row
						// itself is selected. With a module selected, the field holds the module
						// weight.
						if (selectedModuleName == null) { 
							if (startWeight != null)
							{
								startWeightText.setText(startWeight.toString());
							}
						}
					}
				} else if ("setModuleStartWeight".equals(event.getPropertyName())) {
					EditApplicationModuleEventInfo newData = (EditApplicationModuleEventInfo) event.getOldValue();
					Integer startWeight = (Integer) event.getNewValue();
					if (newData != null)
					{
						ApplicationDeployment appDeploy = newData.getAppDeploy(); 
						String moduleName = newData.getModuleName();
						if (appDeploy != null && moduleName != null &&
								moduleName != null && moduleName.equals(selectedModuleName)) {
							if (startWeight != null)
							{
								startWeightText.setText(startWeight.toString());
							}
						}
					}
				}
				updating = false;
			}
		};
		if (config != null)
			((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(pageListener);
	}

	/**
	 * Creates the ApplicationClassLoaderMode list.
	 */
	private void createApplicationClassLoaderModeLst() {
		classloaderModeCombo.removeAll();
		// Item order must match the ClassLoadingMode values. Index 0 is PARENT_FIRST and 1 is
		// PARENT_LAST, because the combo is driven by select(mode.getValue()) and read back with
		// ClassLoadingMode.get(getSelectionIndex()).
		classloaderModeCombo.setItems(new String[]{"PARENT_FIRST", "PARENT_LAST"});
		classloaderModeCombo.setText("");
	}

	/**
	 * Creates the WarClassLoaderPolicy list.
	 */
	private void createWarClassLoaderPolicyLst() {
		warClassloaderPolicyCombo.removeAll();
		// Item order must match the ClassLoaderPolicy values. Index 0 is MODULE and 1 is
		// APPLICATION, because the index is used directly as the enum value in both directions.
		warClassloaderPolicyCombo.setItems(new String[]{"MODULE", "APPLICATION"});
		warClassloaderPolicyCombo.setText("");
	}
	
	/**
	 * This method is part of template method design pattern. Create a GUI
	 * control that is displayed at the cell level or a cluster of nodes.
	 */
	protected void createCellArea(Composite parent) {
		// Cell level application are not supported for now
	}

	/**
	 * This method is part of template method design pattern. Create a GUI
	 * control that is displayed at the node level
	 */
	protected void createNodeArea(Composite parent) {
		Composite nodeComposite = createNodeComposite(parent,
				WebSpherePluginV5.getResourceStr("L-ApplicationOptionSection"),
				WebSpherePluginV5.getResourceStr("L-ApplicationOptionDescription"));
		toolkit.paintBordersFor(nodeComposite);

		WorkbenchHelp.setHelp(nodeComposite, "com.ibm.etools.websphere.tools.v5.common.ceap0000");

		Label applicationLabel = toolkit.createLabel(nodeComposite, WebSpherePluginV5.getResourceStr("L-Applications"));
		GridData applicationLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		applicationLabelGridData.horizontalSpan = 3;
		applicationLabel.setLayoutData(applicationLabelGridData);

		// Single selection matches handleModuleSelection, which acts on exactly one selected row.
		applicationTree = toolkit.createTree(nodeComposite, SWT.SINGLE | SWT.V_SCROLL);
		GridData applicationListGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		applicationListGridData.heightHint = 130;
		applicationListGridData.widthHint = 130;
		applicationTree.setLayoutData(applicationListGridData);
		applicationTree.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				updating = true;
				handleModuleSelection();
				updating = false;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				updating = true;
				handleModuleSelection();
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(applicationTree, "com.ibm.etools.websphere.tools.v5.common.ceap0001");

		Composite optionComposite = toolkit.createComposite(nodeComposite);
		toolkit.paintBordersFor(optionComposite);
		GridLayout optionLayout = new GridLayout();
		optionLayout.marginHeight = 5;
		optionLayout.marginWidth = 10;
		optionLayout.verticalSpacing = 5;
		optionLayout.horizontalSpacing = 15;
		optionLayout.numColumns = 2;
		optionComposite.setLayout(optionLayout);
		optionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		classLoaderModeLabel = toolkit.createLabel(
				optionComposite, WebSpherePluginV5.getResourceStr("L-ApplicationClassloaderMode") + ":");
		classloaderModeCombo = createCCombo(optionComposite);
		// Stays disabled until a tree row is selected. handleModuleSelection enables it according
		// to readOnly and row type.
		classloaderModeCombo.setEnabled(false);
		GridData doubleColumnCellGridData1 = new GridData(GridData.FILL_HORIZONTAL);
		classloaderModeCombo.setLayoutData(doubleColumnCellGridData1);
		classloaderModeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				updating = true;
				if (selectedEar != null && selectedEarName != null) {
					// Both module name and module object must be set to treat the change as
					// web-module scoped. Otherwise the mode is applied to the whole application.
					if (selectedModuleName != null && selectedModule != null) {
						// Web module is selected, let's modify its classLoaderMode setting
						SetWebModuleClassLoaderModeCommand command = 
							new SetWebModuleClassLoaderModeCommand(
									(WPServerConfigurationWorkingCopy)config,
									selectedEar.getApplicationDeployment(), selectedModuleName, 
									ClassLoadingMode.get(classloaderModeCombo.getSelectionIndex()));
						if (commandManager != null) {
							commandManager.executeCommand(command);
						}
					} else {
						// An application is selected, modify its classloader mode setting
						SetApplicationClassLoaderModeCommand command = 
							new SetApplicationClassLoaderModeCommand(
									(WPServerConfigurationWorkingCopy)config, selectedEarName, 
									ClassLoadingMode.get(classloaderModeCombo.getSelectionIndex()));
						if (commandManager != null) {
							commandManager.executeCommand(command);
						}
					}
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(classloaderModeCombo, "com.ibm.etools.websphere.tools.v5.common.ceap0002");

		warClassloaderPolicyLabel = toolkit.createLabel(
				optionComposite, WebSpherePluginV5.getResourceStr("L-ApplicationWarClassloaderPolicy") + ":");
		warClassloaderPolicyCombo = createCCombo(optionComposite);
		GridData doubleColumnCellGridData2 = new GridData(GridData.FILL_HORIZONTAL);
		warClassloaderPolicyCombo.setLayoutData(doubleColumnCellGridData2);
		warClassloaderPolicyCombo.setEnabled(false);
		warClassloaderPolicyCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				updating = true;
				// The WAR class loader policy exists only at application level, so changes are
				// sent only when no module is selected.
				if (selectedEar != null && selectedEarName != null &&
						selectedModuleName == null && selectedModule == null) {
					SetWarClassLoaderPolicyCommand command =
						new SetWarClassLoaderPolicyCommand((WPServerConfigurationWorkingCopy)config, selectedEarName,
								ClassLoaderPolicy.get(warClassloaderPolicyCombo.getSelectionIndex()));
					if (commandManager != null) {
						commandManager.executeCommand(command);
					}
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(warClassloaderPolicyCombo, "com.ibm.etools.websphere.tools.v5.common.ceap0003");

		toolkit.createLabel(optionComposite, WebSpherePluginV5.getResourceStr("L-ApplicationStartWeight") + ":");
		startWeightText = toolkit.createText(optionComposite, "");
		GridData doubleColumnCellGridData3 = new GridData(GridData.FILL_HORIZONTAL);
		startWeightText.setLayoutData(doubleColumnCellGridData3);
		startWeightText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// return if state is being updated to avoid recursive events
				if (updating)
					return;
				updating = true;
				if (selectedEarName != null && selectedEar != null) {
					try {
						// Runs on every keystroke. Text that is not an integer, such as an empty
						// field or a partly typed value, throws NumberFormatException. The catch
						// below then skips the command and leaves the configuration unchanged.
						Integer weight = new Integer(startWeightText.getText());
						// A null selectedModuleName makes this an application-level weight.
						// Otherwise the weight applies to the selected module.
						SetApplicationStartWeightCommand command = new SetApplicationStartWeightCommand(
								(WPServerConfigurationWorkingCopy) config, selectedEar.getApplicationDeployment(),
								selectedEarName, selectedModuleName, weight);
						if (commandManager != null) {
							commandManager.executeCommand(command);
						}
					} catch (Exception ex) {
						// ignore
					}
				}
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(startWeightText, "com.ibm.etools.websphere.tools.v5.common.ceap0004");
	}

	/**
	 * This page is not suitable in the server panel, return immediately
	 */
	protected void createServerArea(Composite parent) {
		// This editor page is not suitable for the server panel, let's skip it
	}

	protected void disposePage() {
		// Unregisters the listener added in addChangeListener so the configuration no longer calls
		// back into disposed widgets.
		if (config != null) {
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
		}
	}

	/*
	 * Fills in the application tree in the GUI.
	 */
	protected void fillApplicationTree() {
		applicationTree.removeAll();
		if (configModel == null)
			return;
		Vector apps = configModel.getInstalledApps();
		Iterator iter = apps.iterator();
		while (iter.hasNext()) {
			ApplicationDeploymentInfo appInfo = (ApplicationDeploymentInfo)iter.next();
			String appName = appInfo.getName();
			// skip predefined apps 
			if (WebSpherePluginV5.isPredefinedEarName(appName)) {
				continue;
			}
			// May be null when no workspace project matches the name. The row is still added, just
			// without an image.
			IEnterpriseApplication j2eeApplication = J2EEProjectsUtil.getEnterpriseApplicaiton(appName);
			TreeItem appItem = new TreeItem(applicationTree, SWT.NONE);
			appItem.setText(appName);
			if (j2eeApplication != null) {
				appItem.setImage(ServerUICore.getLabelProvider().getImage(j2eeApplication));
			}
			// handleModuleSelection relies on application rows holding ApplicationDeploymentInfo
			// and module rows holding ModuleDeployment.
			appItem.setData(appInfo);

			ApplicationDeployment appDeployed = appInfo.getApplicationDeployment();
			// An application with no deployment data is listed without child module rows.
			if (appDeployed == null) {
				continue;
			}
			EList modules = appDeployed.getModules();
			if (modules == null) {
				continue;
			}
			Iterator moduleIter = modules.iterator();
			while (moduleIter.hasNext()) {
				ModuleDeployment moduleDeployMent = (ModuleDeployment) moduleIter.next();
				String moduleUri = moduleDeployMent.getUri();
				// Modules without a URI get no row, since the URI is both the label and the key
				// passed to the configuration lookups.
				if (moduleUri != null) {
					IJ2EEModule j2eeModule = J2EEProjectsUtil.getContainedJ2EEModule(j2eeApplication, moduleUri);
					TreeItem moduleItem = new TreeItem(appItem, SWT.NONE);
					moduleItem.setText(moduleUri);
					if (j2eeModule != null) {
						moduleItem.setImage(ServerUICore.getLabelProvider().getImage(j2eeModule));
					}
					moduleItem.setData(moduleDeployMent);
				}
			}
		}
		Logger.println(1, this , "fillApplicationTree()", "Finished building application tree, item count=" + applicationTree.getItemCount());
	}

	/*
	 * Returns the title of this page, this page is called "Application"
	 */
	protected String getPageTitle() {
		return WebSpherePluginV5.getResourceStr("L-ApplicationPageTitle");
	}

	/*
	 * Deal with application tree selection changes, reset the selected module
	 * fields
	 */
	protected void handleModuleSelection() {
		// This is called from the tree listener while updating is already true. The prior value is
		// saved and restored instead of being forced to false. That keeps select() and setText()
		// below from firing the combo and text listeners and issuing commands.
		boolean savedState = updating;
		updating = true;
		TreeItem[] selectedTreeItems = applicationTree.getSelection();
		// If more than one application is selected, we will skip updating the
		// fields that belong to an application
		if (selectedTreeItems == null || selectedTreeItems.length != 1 || selectedTreeItems[0].getData() == null) {
			selectedEar = null;
			selectedEarName = null;
			selectedModule = null;
			selectedModuleName = null;
			setIsClassloaderModeEnabled(false, true);
			setIsWarClassloaderPolicyEnabled(false, true);
			setIsStartWeightEnabled(false, true);

			updating = savedState;
			return;
		} 
		// Set only when the row was handled as an application. It decides whether to retry the row
		// as a module.
		boolean ear_item_handled = false;
		// Let's check whether the selected item is a module or enterprise
		// application
		try {
			TreeItem item = selectedTreeItems[0];
			selectedEarName = item.getText();
			// When a module row is selected its data is a ModuleDeployment, so this cast throws
			// ClassCastException. The catch below clears the fields, ear_item_handled stays false,
			// and the module branch takes over. A top-level row always holds an
			// ApplicationDeploymentInfo, as set in fillApplicationTree.
			selectedEar = (ApplicationDeploymentInfo) item.getData();
			if (selectedEarName == null || selectedEar == null) {
				selectedEar = null;
				selectedEarName = null;
				selectedModule = null;
				selectedModuleName = null;
			} else {
				// the selected item is an enterprise application, let's populate some fields associated with application
				// First the classloaderMode combo box
				int classLoaderMode = config.getApplicationClassLoaderMode(selectedEarName).getValue();
				// 0 ==> PARENT_FIRST is selected, 1 == > PARENT_LAST is selected.
				classloaderModeCombo.select(classLoaderMode);
				
				// Now the warClassloaderPolicy combo box
				int classLoaderPolicy = config.getWarClassLoaderPolicy(selectedEarName).getValue();
				warClassloaderPolicyCombo.select(classLoaderPolicy);
				
				// Now the start weight text field
				int startWeight = config.getApplicationStartWeight(selectedEar.getApplicationDeployment(), null);
				startWeightText.setText((new Integer(startWeight)).toString());
				
				setIsClassloaderModeEnabled(!readOnly, false);
				setIsWarClassloaderPolicyEnabled(!readOnly, false);
				setIsStartWeightEnabled(!readOnly, false);
				
				selectedModule = null;
				selectedModuleName = null;
				ear_item_handled = true; 
			}
		} catch (Exception ex) {
			selectedEarName = null;
			selectedEar = null;
			selectedModule = null;
			selectedModuleName = null;
		}			
		// Now we know that this item is not an ear. Let's see if it is one of its modules
		if (ear_item_handled == false) {
			try {
				TreeItem item = selectedTreeItems[0];
				// Only reached when the row was not handled as an application. Its parent is
				// expected to be the application row, whose data is the ApplicationDeploymentInfo
				// for the module's deployment.
				TreeItem parentItem = item.getParentItem();
				selectedEarName = parentItem.getText();
				selectedEar = (ApplicationDeploymentInfo) parentItem.getData();
				selectedModuleName = item.getText();
				selectedModule = (ModuleDeployment) item.getData();
				if (selectedEarName == null || selectedEar == null || 
						selectedModuleName == null || selectedModule == null) {
					selectedEar = null;
					selectedEarName = null;
					selectedModule = null;
					selectedModuleName = null;
				} else {
					// the selected item is a module of an enterprise application, let's populate some fields associated with application
					if (selectedModule instanceof WebModuleDeployment) {
						// First the classloaderMode combo box
						int classLoaderMode = config.getWebModuleClassLoaderMode(
								selectedEar.getApplicationDeployment(), selectedModuleName).getValue();
					    // 0 ==> PARENT_FIRST is selected, 1 == > PARENT_LAST is selected.
					    classloaderModeCombo.select(classLoaderMode);
					    setIsClassloaderModeEnabled(!readOnly, false);
					} else {
						setIsClassloaderModeEnabled(false, true);
					}
				    // Now the start weight text field
					int startWeight = config.getApplicationStartWeight(selectedEar.getApplicationDeployment(), selectedModuleName);
					startWeightText.setText((new Integer(startWeight)).toString());
					setIsStartWeightEnabled(!readOnly, false);
					// The WAR policy is not editable at module level, so it is disabled and
					// cleared whenever a module row is selected.
					setIsWarClassloaderPolicyEnabled(false, true);
				}
			} catch (Exception ex) {
				selectedEar = null;
				selectedEarName = null;
				selectedModule = null;
				selectedModuleName = null;
			}			
		}
		
		// Let's check again to see if the last selection attempt succeeded or  
		// not, if not, lets make sure the editing fields are clean
		if (selectedEar == null && selectedEarName == null) {
			setIsClassloaderModeEnabled(false, true);
			setIsWarClassloaderPolicyEnabled(false, true);
			setIsStartWeightEnabled(false, true);
		}
		
		updating = savedState;
	}

	/**
	 * Initalize the page. This is called by the workbench when it initializes the editor.
	 * Retrieve the configuration model and the read only state here.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
		super.init(site, input);
		// configModel stays null when there is no configuration. fillApplicationTree then leaves
		// the tree empty.
		if (config != null) {
			configModel = config.getConfigModel();
		}
		if (input instanceof IServerEditorPartInput) {
			readOnly = ((IServerEditorPartInput) input).isServerConfigurationReadOnly();
			// init can run before the controls exist, so the tree is checked here. The enable
			// helpers check for null themselves.
			if (applicationTree != null)
				applicationTree.setEnabled(!readOnly);
			setIsClassloaderModeEnabled(!readOnly, false);
			setIsWarClassloaderPolicyEnabled(!readOnly, false);
			setIsStartWeightEnabled(!readOnly, false);
		}
	}

	/**
	 * Return true if the page is scoped.
	 * 
	 * @return boolean
	 */
	protected boolean isScoped() {
		return true;
	}

	/**
	 * The template method design pattern is used. This method is called when
	 * the page should update its values from the shared data model. This may be
	 * called when the configuration has been changed.
	 */
	protected void resetPageFields() {
		// The lists and tree are rebuilt with updating set. Clearing the text field and combos
		// then does not fire listeners that would issue commands.
		updating = true;
		createApplicationClassLoaderModeLst();
		createWarClassLoaderPolicyLst();
		startWeightText.setText("");
		fillApplicationTree();
		updating = false;
	}
	
	private void setIsClassloaderModeEnabled(boolean enabled, boolean clearSelection) {
		if (classLoaderModeLabel != null) {
			classLoaderModeLabel.setEnabled(enabled);
		}
		if (classloaderModeCombo != null) {
			classloaderModeCombo.setEnabled(enabled);
			// Text is cleared only when disabling with clearSelection. Disabling for read-only
			// mode keeps the shown value visible.
			if (enabled == false && clearSelection == true) {
				classloaderModeCombo.setText("");
			}
		}
	}
	
	private void setIsStartWeightEnabled(boolean enabled, boolean clearSelection) {
		if (startWeightText != null) {
			startWeightText.setEnabled(enabled);
			// Same rule as the combos: the value is emptied only when disabling and asked to
			// clear.
			if (enabled == false && clearSelection == true) {
				startWeightText.setText("");
			}
		}
	}
	
	private void setIsWarClassloaderPolicyEnabled(boolean enabled, boolean clearSelection) {
		if (warClassloaderPolicyLabel != null) {
			warClassloaderPolicyLabel.setEnabled(enabled);
		}
		if (warClassloaderPolicyCombo != null) {
			warClassloaderPolicyCombo.setEnabled(enabled);
			if (enabled == false && clearSelection == true) {
				warClassloaderPolicyCombo.setText("");
			}
		}
	}
}
