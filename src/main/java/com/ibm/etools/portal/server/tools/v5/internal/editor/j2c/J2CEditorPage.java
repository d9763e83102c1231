/*
 * Builds a scoped J2C editor page that shows the same three-level drill-down twice, once for level
 * key 2 (built by createServerArea) and once for level key 1 (built by createNodeArea): resource
 * adapters, the connection factories of the selected adapter, and the resource properties of the
 * selected factory. Selecting a row in an upper table sets the input of the table below it and
 * selects that table's first row. A single setSelection on an adapter therefore runs through all
 * three tables and updates the selected* fields. The add, edit and remove buttons open dialogs and
 * pass commands to commandManager, which changes the shared configuration working copy. A property
 * change listener registered on that working copy refreshes the matching table, chosen by event
 * name and level key, and restores a default selection. disposePage and init remove that listener
 * again.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddJ2CResourceAdapterCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJ2CResourceAdapterCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditJ2CResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJ2CConnectionFactoryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveJ2CResourceAdapterCommand;
import com.ibm.etools.portal.server.tools.v5.internal.editor.ConfigurationBaseEditorPage;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ConnectionFactoryLabelProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.J2CEditorUtil;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourceAdapterLabelProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourcePropertyContentProvider;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.ResourcePropertyLabelProvider;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The Portal Server Configuration Editor for J2C.
 */
public class J2CEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * The resource adapter table, kept as the focus table.
	 */
	protected Table focusTable;

	// UI pieces
	protected TableViewer resourceAdapterViewer;
	/**
	 * Input is the currently selected level-2 adapter, or null. Only the adapter viewer's
	 * selection listener and resetPageFields set it, so this table stays empty until an adapter is
	 * selected.
	 */
	protected TableViewer connectionFactoryViewer;
	/**
	 * Input is selectedFactory, set by the connection factory viewer's selection listener. A null
	 * input shows an empty property table.
	 */
	protected TableViewer resourcePropertyViewer;
	
	/**
	 * Kept as a field, unlike the edit and remove buttons, because the adapter viewer's selection
	 * listener in createResourceAdapterUI enables and disables it. It has no factory to add to
	 * until an adapter is selected.
	 */
	protected Button addConnectionFactoryButton;
	/**
	 * Mirrors the first element of the level-2 adapter selection, and is null when that selection
	 * is empty. The add factory handler, the edit and remove handlers, the change listener and
	 * resetPageFields all read it.
	 */
	protected J2CResourceAdapter selectedAdapter = null;
	/**
	 * Mirrors the level-2 factory selection. The cell modifier uses it to find a property's index,
	 * and the change listener clears it once the factory leaves its adapter's list.
	 */
	protected J2CConnectionFactory selectedFactory = null;

	// UI pieces for nodes
	protected TableViewer resourceAdapterViewer2;
	/**
	 * Level-1 counterpart of connectionFactoryViewer. Its input is selectedAdapter2.
	 */
	protected TableViewer connectionFactoryViewer2;
	/**
	 * Level-1 counterpart of resourcePropertyViewer. Its input is selectedFactory2.
	 */
	protected TableViewer resourcePropertyViewer2;
	
	/**
	 * Level-1 counterpart of addConnectionFactoryButton. The level-1 adapter selection listener
	 * toggles it.
	 */
	protected Button addConnectionFactoryButton2;
	/**
	 * Level-1 counterpart of selectedAdapter, kept in step with resourceAdapterViewer2's
	 * selection.
	 */
	protected J2CResourceAdapter selectedAdapter2 = null;
	/**
	 * Level-1 counterpart of selectedFactory, kept in step with connectionFactoryViewer2's
	 * selection.
	 */
	protected J2CConnectionFactory selectedFactory2 = null;

	/**
	 * Stored so that init and disposePage can remove the same instance that addChangeListener
	 * registered.
	 */
	protected PropertyChangeListener listener;
	
	/*
	 * @see ConfigurationBaseEditorPage#addChangeListener()
	 */
	protected void addChangeListener() {
		// The base registration runs first. This page then adds its own J2C listener to the same
		// configuration.
		super.addChangeListener();
		
		// Dispatches on the event's property name. For all but editJ2CResourceProperty the old
		// value carries the level key as an Integer: 2 selects the viewers built in the server
		// area, 1 those built in the node area. Any other name or level key is ignored.
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if ("addJ2CResourceAdapter".equals(event.getPropertyName())) { //$NON-NLS-1$
					// An old value that is not an Integer throws a ClassCastException here. The
					// property edit branch below therefore reads its level from a different type.
					int levelKey = ((Integer) event.getOldValue()).intValue();
					if (levelKey == 2) {
						// Refreshes first so the new row exists. It then selects the first adapter
						// only when nothing is selected, so a user's current selection survives an
						// add.
						resourceAdapterViewer.refresh();
						// if no selection and items exist, set selection (default to first item)
						if (selectedAdapter==null) {
							// Index 0 asks the model for the first adapter at level 2. The null
							// check covers an empty list, which leaves the table with no
							// selection.
							J2CResourceAdapter adapter = config.getConfigModel().getJ2CResourceAdapter(2, 0);
							if (adapter!=null) {
								resourceAdapterViewer.setSelection(new StructuredSelection(adapter));
							}
						}
					} else if (levelKey == 1) {
						// Same handling as the level-2 branch, applied to the node-level viewer
						// and the selectedAdapter2 field.
						resourceAdapterViewer2.refresh();
						// if no selection and items exist, set selection (default to first item)
						if (selectedAdapter2==null) {
							J2CResourceAdapter adapter2 = config.getConfigModel().getJ2CResourceAdapter(1, 0);
							if (adapter2!=null) {
								resourceAdapterViewer2.setSelection(new StructuredSelection(adapter2));
							}
						}
					}
				} else if ("removeJ2CResourceAdapter".equals(event.getPropertyName())) { //$NON-NLS-1$
					// On removal the field may still point at the adapter that was just deleted.
					// The contains test below detects this.
					int levelKey = ((Integer) event.getOldValue()).intValue();
					if (levelKey == 2) {
						resourceAdapterViewer.refresh();
						// if no longer contains old selected, clear selection, repopulate connection factory table
						if (selectedAdapter!=null) {
							// Example: with adapters A, B and C and B selected, removing B fails
							// this test. The field is cleared, the block below selects A, and A's
							// factories and properties are loaded by the selection listeners.
							if (!config.getConfigModel().getJ2CResourceAdapters(2).contains(selectedAdapter)) {
								selectedAdapter = null;								
							}
						}
						// if no selection and items exist, set selection (default to first item)
						// Note: setSelection will populate the connection factory table automatically 
						if (selectedAdapter==null) {
							// Only runs when the field was cleared or was already null. An adapter
							// that survived the removal keeps its selection.
							J2CResourceAdapter adapter = config.getConfigModel().getJ2CResourceAdapter(2, 0);
							if (adapter!=null) {
								resourceAdapterViewer.setSelection(new StructuredSelection(adapter));
							}
						}
					} else if (levelKey == 1) {
						resourceAdapterViewer2.refresh();
						// if no longer contains old selected, clear selection, repopulate connection factory table
						if (selectedAdapter2!=null) {
							// Same stale-selection check as the level-2 branch, made against the
							// level-1 adapter list.
							if (!config.getConfigModel().getJ2CResourceAdapters(1).contains(selectedAdapter2)) {
								selectedAdapter2 = null;								
							}
						}
						// if no selection and items exist, set selection (default to first item)
						// Note: setSelection will populate the connection factory table automatically 
						if (selectedAdapter2==null) {
							J2CResourceAdapter adapter2 = config.getConfigModel().getJ2CResourceAdapter(1, 0);
							if (adapter2!=null) {
								resourceAdapterViewer2.setSelection(new StructuredSelection(adapter2));
							}
						}
					}
				} else if ("addJ2CConnectionFactory".equals(event.getPropertyName())) { //$NON-NLS-1$
					// A new factory is added to the selected adapter, so the default factory
					// selection needs both an adapter and no current factory.
					int levelKey = ((Integer) event.getOldValue()).intValue();
					if (levelKey == 2) {
						connectionFactoryViewer.refresh();
						// if no selection and items exist, set selection (default to first item)
						if (selectedFactory==null && selectedAdapter!=null) {
							// Picks the first factory of the selected adapter. Selecting it fills
							// the property table through the factory viewer's listener.
							J2CConnectionFactory factory = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter, 0);
							if (factory!=null) {
								connectionFactoryViewer.setSelection(new StructuredSelection(factory));
							}
						}						
					} else if (levelKey == 1) {
						connectionFactoryViewer2.refresh();
						// if no selection and items exist, set selection (default to first item)
						if (selectedFactory2==null && selectedAdapter2!=null) {
							// Level-1 form of the same default: first factory of selectedAdapter2,
							// or nothing if the adapter has none.
							J2CConnectionFactory factory2 = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2, 0);
							if (factory2!=null) {
								connectionFactoryViewer2.setSelection(new StructuredSelection(factory2));
							}
						}
					} 
				} else if ("removeJ2CConnectionFactory".equals(event.getPropertyName())) { //$NON-NLS-1$
					int levelKey = ((Integer) event.getOldValue()).intValue();
					if (levelKey == 2) {
						connectionFactoryViewer.refresh();
						// if no longer contains old selected, clear selection, repopulate resource property table
						if (selectedAdapter!=null && selectedFactory!=null) {
							// The static lookup reads the adapter's own factory list. The removed
							// factory is therefore detected even if the viewer still has it
							// selected.
							if (!WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter).contains(selectedFactory)) {
								selectedFactory = null;								
							}
						}
						// if no selection and items exist, set selection (default to first item)
						// Note: setSelection will populate the resource property table automatically 
						if (selectedFactory==null && selectedAdapter!=null) {
							// After the stale factory is dropped, this falls back to the adapter's
							// first remaining factory. If none remain, the property table keeps
							// its previous input until a selection event clears it.
							J2CConnectionFactory factory = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter, 0);
							if (factory!=null) {
								connectionFactoryViewer.setSelection(new StructuredSelection(factory));
							}
						}
					} else if (levelKey == 1) {
						connectionFactoryViewer2.refresh();
						// if no longer contains old selected, clear selection, repopulate resource property table
						if (selectedAdapter2!=null && selectedFactory2!=null) {
							// Level-1 stale-factory check, against selectedAdapter2's factory
							// list.
							if (!WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2).contains(selectedFactory2)) {
								selectedFactory2 = null;								
							}
						}
						// if no selection and items exist, set selection (default to first item)
						// Note: setSelection will populate the resource property table automatically 
						if (selectedFactory2==null && selectedAdapter2!=null) {
							J2CConnectionFactory factory2 = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2, 0);
							if (factory2!=null) {
								connectionFactoryViewer2.setSelection(new StructuredSelection(factory2));
							}
						}
					} 
				} else if ("editJ2CConnectionFactory".equals(event.getPropertyName())) { //$NON-NLS-1$
					// The new value is the edited factory object. refresh(element) updates only
					// that row's labels and leaves the selection and the property table as they
					// are.
					J2CConnectionFactory newFactory = (J2CConnectionFactory)event.getNewValue();
					int levelKey = ((Integer) event.getOldValue()).intValue();
					if (levelKey == 2) {
						connectionFactoryViewer.refresh(newFactory);						
					} else if (levelKey == 1) {
						connectionFactoryViewer2.refresh(newFactory);
					} 
				} else if ("editJ2CResourceProperty".equals(event.getPropertyName())) { //$NON-NLS-1$
					// This event puts an EditMultiLevelListEventInfo in the old value instead of
					// an Integer, so the level comes from getLevelKey.
					EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo)event.getOldValue();
					int levelKey = eventInfo.getLevelKey();
					if (levelKey == 2) {
						// Refreshes the whole property table, because the edited property is not
						// taken from the event. Selection and input are unchanged.
						resourcePropertyViewer.refresh();						
					} else if (levelKey == 1) {
						resourcePropertyViewer2.refresh();
					} 
				}
				
			}
		};
		// The listener is attached only when a configuration is present. Without it, table
		// refreshes come only from the direct refresh calls in the button handlers.
		WPServerConfigurationWorkingCopy workingCopy = (WPServerConfigurationWorkingCopy) config;
		if (config != null)
			workingCopy.addPropertyChangeListener(listener);
		
	}

	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
		super.init(site, input);
	}

	/**
	 * Creates the cells page area (no op).
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createCellArea(Composite parent) {}

	/**
	 * Creates the node page area.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createNodeArea(Composite parent) {
		// The sections are built top to bottom: adapters, factories, properties. The order matters
		// because each table's selection listener writes to the viewer below it.
		Composite comp = createNodeComposite(parent, null,
				WebSpherePluginV5.getResourceStr("L-J2CDescription")); //$NON-NLS-1$
		toolkit.paintBordersFor(comp);

		// Resource Adapter
		createResourceAdapterNodeUI(comp);

		// vertical spacing between compsites
		GridData data = new GridData();
		data.horizontalSpan = 3;
		// The empty label is a vertical spacer. It spans the three grid columns that a table (two)
		// and its button column (one) fill.
		toolkit.createLabel(comp, "").setLayoutData(data); //$NON-NLS-1$

		// connection factory composite
		createConnectionFactoryNodeUI(comp);

		// vertical spacing between compsites
		data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(comp, "").setLayoutData(data); //$NON-NLS-1$
		
		// resource properties composite
		createResourcePropertyNodeUI(comp);

		// initial selection logic 
		J2CResourceAdapter adapter2 = config.getConfigModel().getJ2CResourceAdapter(1, 0);
		// Selection happens only after all three level-1 tables exist, because this call runs the
		// adapter listener, which runs the factory listener. With no adapters, every table stays
		// empty and the add factory button stays disabled.
		if (adapter2!=null) {
			resourceAdapterViewer2.setSelection(new StructuredSelection(adapter2));
		}
	}

	/**
	 * Creates the server page area.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createServerArea(Composite parent) {
		// Level-2 counterpart of createNodeArea, using the same description text and the same
		// section order.
		Composite comp = createServerComposite(parent, null,
				WebSpherePluginV5.getResourceStr("L-J2CDescription")); //$NON-NLS-1$
		toolkit.paintBordersFor(comp);

		// Resource Adapter
		createResourceAdapterUI(comp);

		// vertical spacing between compsites
		GridData data = new GridData();
		data.horizontalSpan = 3;
		// Spacer row, as in createNodeArea.
		toolkit.createLabel(comp, "").setLayoutData(data); //$NON-NLS-1$

		// connection factory composite
		createConnectionFactoryUI(comp);

		// vertical spacing between compsites
		data = new GridData();
		data.horizontalSpan = 3;
		toolkit.createLabel(comp, "").setLayoutData(data); //$NON-NLS-1$
		
		// resource properties composite
		createResourcePropertyUI(comp);

		// initial selection logic
		J2CResourceAdapter adapter = config.getConfigModel().getJ2CResourceAdapter(2, 0);
		// Runs the level-2 selection cascade only after the factory and property viewers exist;
		// earlier, the listeners would hit null viewers.
		if (adapter!=null) {
			resourceAdapterViewer.setSelection(new StructuredSelection(adapter));
		}
	}
	
	/**
	 * Creates the composite containing the connection factory table for servers.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createConnectionFactoryUI(Composite parent) {

		// Connection factory list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("connectionFactoryList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// The heading spans all three columns, so the table and buttons start on the next row.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Connection factory table composite
		Table table = toolkit.createTable(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		// SWT.SINGLE keeps at most one selected row. The selection listeners therefore read only
		// the first element.
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// The hints ask for about 500 by 45 pixels. The span of 2 leaves the third grid column for
		// the button composite.
		gd.heightHint = 45;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		WorkbenchHelp.setHelp(table, "com.ibm.etools.websphere.tools.v5.common.cejc0010"); //$NON-NLS-1$

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryNameColumn")); //$NON-NLS-1$
		// The column weights are 14, 14 and 22, out of 50. Extra width is split 28%, 28% and 44%,
		// with minimum widths of 150, 150 and 200 pixels, and all columns can be resized.
		layout.addColumnData(new ColumnWeightData(14, 150, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryJNDINameColumn")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(14, 150, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryDescriptionColumn")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(22, 200, true));
		table.setLayout(layout);

		// Button composite
		Composite compositeButton = toolkit.createComposite(parent);
		// Zero margins line the buttons up with the table's top edge. A vertical spacing of 5
		// separates the three buttons.
		GridLayout layoutButton = new GridLayout();
		layoutButton.marginHeight = 0;
		layoutButton.marginWidth = 0;
		layoutButton.verticalSpacing = 5;
		compositeButton.setLayout(layoutButton);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		// A 75-pixel width hint keeps the button column narrow and the same width for each button.
		data.widthHint = 75;
		compositeButton.setLayoutData(data);
		
		// add button
		addConnectionFactoryButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		addConnectionFactoryButton.setLayoutData(data);
		// Starts disabled. Only the adapter viewer's selection listener enables it, once an
		// adapter is selected.
		addConnectionFactoryButton.setEnabled(false);
		addConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
            	// Guards against a click arriving while no adapter is selected, such as a stale
            	// enabled state.
            	if (selectedAdapter==null) {return;}
            	// Passing the adapter, rather than a factory, opens the dialog for a new factory.
            	// The JAAS alias list fills the dialog's alias choices.
            	J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(getEditorSite().getShell(), selectedAdapter, config.getConfigModel().getJaasAuthAliases());
            	dialog.open();
            	// Cancel leaves the model untouched. Only OK builds a command.
            	if (dialog.getReturnCode()==Dialog.OK) {
                	// Level key 2 and the selected adapter tell the command where the new factory
                	// goes. Any table update comes from the change listener, not from this
                	// handler.
                	AddJ2CConnectionFactoryCommand command = new AddJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 2, selectedAdapter, dialog.getJ2CConnectionFactory());
                	// With no command manager, the factory built in the dialog is dropped
                	// silently.
                	if (commandManager != null) {
                		commandManager.executeCommand(command);
                	}
            	}
			}
		});
		WorkbenchHelp.setHelp(addConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejc0012"); //$NON-NLS-1$

		// edit button
		final Button editConnectionFactoryButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH); //$NON-NLS-1$
		editConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editConnectionFactoryButton.setLayoutData(data);
		editConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory==null) {return;}
				// Passing the selected factory opens the dialog on that existing factory.
				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(getEditorSite().getShell(), selectedFactory, config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode()==Dialog.OK) {
					List factories = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter);
					// The command identifies the factory by its position in the adapter's list,
					// found by indexOf, together with the dialog's edited values. indexOf returns
					// -1 for a factory no longer in the list.
					EditJ2CConnectionFactoryCommand command = new EditJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 2, selectedAdapter, factories.indexOf(selectedFactory), dialog.getConnectionFactoryInfo());	
					if (commandManager != null) {
						commandManager.executeCommand(command);
					}	
				}
			}
		});
		WorkbenchHelp.setHelp(editConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejc0014"); //$NON-NLS-1$

		// remove button
		final Button removeConnectionFactoryButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH); //$NON-NLS-1$
		removeConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeConnectionFactoryButton.setLayoutData(data);
		removeConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Nothing happens without a selected factory.
				if (selectedFactory==null) {return;}
				List factories = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter);
				// Note the argument order: the index comes before the adapter here, while the edit
				// command takes the adapter first.
				RemoveJ2CConnectionFactoryCommand command = new RemoveJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 2, factories.indexOf(selectedFactory), selectedAdapter);	
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
			}
		});
		WorkbenchHelp.setHelp(removeConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejc0016"); //$NON-NLS-1$

		// Create the table viewer
		connectionFactoryViewer = new TableViewer(table);
		connectionFactoryViewer.setContentProvider(new ConnectionFactoryContentProvider());
		// A null input shows an empty table until an adapter selection supplies one.
		connectionFactoryViewer.setInput(null);
		connectionFactoryViewer.setLabelProvider(new ConnectionFactoryLabelProvider());

		connectionFactoryViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection clears the field and the property table, and disables edit
				// and remove, which need a factory.
				if (event.getSelection().isEmpty()) {
					selectedFactory = null;
					resourcePropertyViewer.setInput(selectedFactory);
					removeConnectionFactoryButton.setEnabled(false);
					editConnectionFactoryButton.setEnabled(false);
				} else {
					Object firstElement = ((IStructuredSelection) event.getSelection()).getFirstElement();
					// A first element that is not a factory leaves selectedFactory at its previous
					// value, and that value is then used as the property input.
					if (firstElement instanceof J2CConnectionFactory) {
						selectedFactory = (J2CConnectionFactory) firstElement;
					}
					resourcePropertyViewer.setInput(selectedFactory);
					// Selects the first property of the factory, if it has any, so the property
					// table opens with a row chosen.
					J2EEResourceProperty property = config.getConfigModel().getResourceProperty(selectedFactory, 0);
					if (property!=null) {
						resourcePropertyViewer.setSelection(new StructuredSelection(property));
					}
					// With a factory selected, both edit and remove become usable.
					removeConnectionFactoryButton.setEnabled(true);
					editConnectionFactoryButton.setEnabled(true);
				}
			}
		});

	}	
	
	/**
	 * Creates the composite containing the connection factory table for nodes.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createConnectionFactoryNodeUI(Composite parent) {

		// Connection factory list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("connectionFactoryList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Level-1 mirror of createConnectionFactoryUI. It has the same layout, column weights and
		// help IDs, but every handler uses the *2 fields and passes level key 1.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Connection factory table composite
		Table table = toolkit.createTable(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 45;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		WorkbenchHelp.setHelp(table, "com.ibm.etools.websphere.tools.v5.common.cejc0010"); //$NON-NLS-1$

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryNameColumn")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(14, 150, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryJNDINameColumn")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(14, 150, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("connectionFactoryDescriptionColumn")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(22, 200, true));
		table.setLayout(layout);

		// Button composite
		Composite compositeButton = toolkit.createComposite(parent);
		GridLayout layoutButton = new GridLayout();
		layoutButton.marginHeight = 0;
		layoutButton.marginWidth = 0;
		layoutButton.verticalSpacing = 5;
		compositeButton.setLayout(layoutButton);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = 75;
		compositeButton.setLayoutData(data);
		
		// add button
		addConnectionFactoryButton2 = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		addConnectionFactoryButton2.setLayoutData(data);
		// Disabled until a level-1 adapter is selected.
		addConnectionFactoryButton2.setEnabled(false);
		addConnectionFactoryButton2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
            	if (selectedAdapter2==null) {return;}
            	J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(getEditorSite().getShell(), selectedAdapter2, config.getConfigModel().getJaasAuthAliases());
            	dialog.open();
            	if (dialog.getReturnCode()==Dialog.OK) {
                	// Level key 1 routes the new factory to the node-level adapter, and the change
                	// listener then refreshes connectionFactoryViewer2.
                	AddJ2CConnectionFactoryCommand command = new AddJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 1, selectedAdapter2, dialog.getJ2CConnectionFactory());
                	if (commandManager != null) {
                		commandManager.executeCommand(command);
                	}
            	}
			}
		});
		WorkbenchHelp.setHelp(addConnectionFactoryButton2, "com.ibm.etools.websphere.tools.v5.common.cejc0012"); //$NON-NLS-1$

		// edit button
		final Button editConnectionFactoryButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH); //$NON-NLS-1$
		editConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		editConnectionFactoryButton.setLayoutData(data);
		editConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory2==null) {return;}
				J2CConnectionFactoryDialog dialog = new J2CConnectionFactoryDialog(getEditorSite().getShell(), selectedFactory2, config.getConfigModel().getJaasAuthAliases());
				dialog.open();
				if (dialog.getReturnCode()==Dialog.OK) {
					List factories = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2);
					// Same index-plus-info edit as the level-2 handler, using selectedAdapter2's
					// factory list and level key 1.
					EditJ2CConnectionFactoryCommand command = new EditJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 1, selectedAdapter2, factories.indexOf(selectedFactory2), dialog.getConnectionFactoryInfo());	
					if (commandManager != null) {
						commandManager.executeCommand(command);
					}	
				}
			}
		});
		WorkbenchHelp.setHelp(editConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejc0014"); //$NON-NLS-1$

		// remove button
		final Button removeConnectionFactoryButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH); //$NON-NLS-1$
		removeConnectionFactoryButton.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		removeConnectionFactoryButton.setLayoutData(data);
		removeConnectionFactoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedFactory2==null) {return;}
				List factories = WASConfigurationModel.getJ2CConnectionFactories(selectedAdapter2);
				// Removes by position in selectedAdapter2's factory list, with level key 1.
				RemoveJ2CConnectionFactoryCommand command = new RemoveJ2CConnectionFactoryCommand((WPServerConfigurationWorkingCopy)config, 1, factories.indexOf(selectedFactory2), selectedAdapter2);	
				if (commandManager != null) {
					commandManager.executeCommand(command);
				}
			}
		});
		WorkbenchHelp.setHelp(removeConnectionFactoryButton, "com.ibm.etools.websphere.tools.v5.common.cejc0016"); //$NON-NLS-1$

		// Create the table viewer
		connectionFactoryViewer2 = new TableViewer(table);
		connectionFactoryViewer2.setContentProvider(new ConnectionFactoryContentProvider());
		connectionFactoryViewer2.setInput(null);
		connectionFactoryViewer2.setLabelProvider(new ConnectionFactoryLabelProvider());

		connectionFactoryViewer2.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Clears selectedFactory2 and empties the level-1 property table. It also disables
				// edit and remove for this section only.
				if (event.getSelection().isEmpty()) {
					selectedFactory2 = null;
					resourcePropertyViewer2.setInput(selectedFactory2);
					removeConnectionFactoryButton.setEnabled(false);
					editConnectionFactoryButton.setEnabled(false);
				} else {
					Object firstElement = ((IStructuredSelection) event.getSelection()).getFirstElement();
					if (firstElement instanceof J2CConnectionFactory) {
						selectedFactory2 = (J2CConnectionFactory) firstElement;
					}
					// Loads selectedFactory2's properties, then selects the first one if present.
					resourcePropertyViewer2.setInput(selectedFactory2);
					J2EEResourceProperty property = config.getConfigModel().getResourceProperty(selectedFactory2, 0);
					if (property!=null) {
						resourcePropertyViewer2.setSelection(new StructuredSelection(property));
					}
					removeConnectionFactoryButton.setEnabled(true);
					editConnectionFactoryButton.setEnabled(true);
				}
			}
		});

	}
	
	/**
	 * Creates the composite containing the resource adapter table for servers.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createResourceAdapterUI(Composite parent) {

		// Resource adapter list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("resourceAdapterList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Heading for the adapter table, spanning the full grid width.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Resource adapter table composite
		final Table table = toolkit.createTable(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// FILL_HORIZONTAL, unlike the factory table's HORIZONTAL_ALIGN_FILL, also grabs extra
		// horizontal space, so this table widens with the editor.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 45;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		table.setLayoutData(gd);
		WorkbenchHelp.setHelp(table, "com.ibm.etools.websphere.tools.v5.common.cejc0000"); //$NON-NLS-1$
		
		// Both adapter-table builders assign this field, so it holds whichever adapter table was
		// created most recently.
		focusTable = table;

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterUserName")); //$NON-NLS-1$
		// The column weights are 15, 15, 12 and 10, out of 52, with minimum widths of 140, 140,
		// 120 and 80 pixels.
		layout.addColumnData(new ColumnWeightData(15, 140, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterDisplayName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(15, 140, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterVendorName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(12, 120, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterSpecVersion")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(10, 80, true));
		table.setLayout(layout);

		// composite for buttons
		Composite compositeButton = toolkit.createComposite(parent);
		GridLayout layoutButton = new GridLayout();
		layoutButton.marginHeight = 0;
		layoutButton.marginWidth = 0;
		layoutButton.verticalSpacing = 5;
		// Horizontal spacing only matters if the composite ever has more than one column. The
		// default GridLayout has one.
		layoutButton.horizontalSpacing = 5;
		compositeButton.setLayout(layoutButton);
		compositeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// add resource adapter button
		Button addResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin
				.getResourceStr("L-Add"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The width hint is set on the add button's own layout data, because this button composite
		// has no width hint of its own.
		data.widthHint = 75;
		addResourceAdapterButton.setLayoutData(data);
		/*
		 * To add a resource adapter, there has to be at least one
		 * connector project available
		 */
		List connectorList = J2CEditorUtil.getConnectorModules();
		// The connector module list is read once, when the page is built. If it is null or empty,
		// the button is disabled and gets no listener, so later modules do not enable it without a
		// rebuild.
		if (connectorList == null || connectorList.size() == 0) {
			addResourceAdapterButton.setEnabled(false);
		} else {
			addResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(getEditorSite().getShell());
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						// This command takes the adapter before the level key, unlike the factory
						// commands, which take the level key first.
						AddJ2CResourceAdapterCommand command = new AddJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, dialog.getJ2CResourceAdapter(), 2);
						if (commandManager != null) {
							commandManager.executeCommand(command);
						}
						// The refresh runs even when commandManager is null or the dialog result
						// was discarded, so the table always shows the current model.
						resourceAdapterViewer.refresh();
					}
				}
			});
		}
		WorkbenchHelp.setHelp(addResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0002"); //$NON-NLS-1$
		
		final Button editResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH); //$NON-NLS-1$
		editResourceAdapterButton.setEnabled(false);
		editResourceAdapterButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter==null) {return;}
				// Passing the selected adapter opens the dialog on an existing adapter instead of
				// a new one.
				J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(getEditorSite().getShell(), selectedAdapter);		
				dialog.open();
				if (dialog.getReturnCode()==Dialog.OK) {
					// The adapter is identified by the table's selection index. This assumes the
					// row position equals the adapter's position in the level-2 list, which is the
					// list the remove handler searches with indexOf.
					EditJ2CResourceAdapterCommand command = new EditJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, 2, table.getSelectionIndex(), dialog.getJ2CResourceAdapterInfo());
                	if (commandManager != null) {
                		commandManager.executeCommand(command);
                	} 
					resourceAdapterViewer.refresh();
				}
			}
		});
		WorkbenchHelp.setHelp(editResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0004"); //$NON-NLS-1$

		final Button removeResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin
				.getResourceStr("L-Remove"), SWT.PUSH); //$NON-NLS-1$
		removeResourceAdapterButton.setEnabled(false);
		removeResourceAdapterButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter==null) {return;}
                // The remove command takes the adapter's position in the level-2 list. indexOf
                // returns -1 if the adapter is already gone.
                List adapters = config.getConfigModel().getJ2CResourceAdapters(2);
            	RemoveJ2CResourceAdapterCommand command = new RemoveJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, adapters.indexOf(selectedAdapter), 2);
            	if (commandManager != null) {
            		commandManager.executeCommand(command);
            	}
            	resourceAdapterViewer.refresh();
            	// Cleared after the command runs only if the field still refers to an adapter
            	// that is no longer in the list.
            	if (!config.getConfigModel().getJ2CResourceAdapters(2).contains(selectedAdapter)) {
            		selectedAdapter = null;
            	}
			}
		});
		WorkbenchHelp.setHelp(removeResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0006"); //$NON-NLS-1$

		// Create the table viewer
		resourceAdapterViewer = new TableViewer(table);
		// The content provider gets this page and level key 2, and the configuration is the input
		// it reads adapters from.
		resourceAdapterViewer.setContentProvider(new ResourceAdapterContentProvider(this, 2));
		resourceAdapterViewer.setInput(config);
		resourceAdapterViewer.setLabelProvider(new ResourceAdapterLabelProvider());

		resourceAdapterViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection also disables the add factory button, since a new factory
				// needs a parent adapter.
				if (event.getSelection().isEmpty()) {
					selectedAdapter = null;
					connectionFactoryViewer.setInput(selectedAdapter);
					removeResourceAdapterButton.setEnabled(false);
					editResourceAdapterButton.setEnabled(false);
					addConnectionFactoryButton.setEnabled(false);
				} else {
					Object firstElement = ((IStructuredSelection) event.getSelection()).getFirstElement();
					if (firstElement instanceof J2CResourceAdapter) {
						selectedAdapter = (J2CResourceAdapter) firstElement;
					}
					// Switching the factory table's input to the new adapter drops the old factory
					// rows before the first factory is selected.
					connectionFactoryViewer.setInput(selectedAdapter);
					// Selecting the first factory runs the factory listener, which loads and
					// selects that factory's first property.
					J2CConnectionFactory factory = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter, 0);
					if (factory!=null) {
						connectionFactoryViewer.setSelection(new StructuredSelection(factory));
					}
					removeResourceAdapterButton.setEnabled(true);
					editResourceAdapterButton.setEnabled(true);
					// All three buttons that need an adapter become active together.
					addConnectionFactoryButton.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Creates the composite containing the resource adapter table for nodes.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createResourceAdapterNodeUI(Composite parent) {

		// Resource adapter list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("resourceAdapterList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Level-1 mirror of createResourceAdapterUI. It has the same layout and help IDs, but it
		// writes selectedAdapter2, drives connectionFactoryViewer2, and passes level key 1 to
		// every command.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Resource adapter table composite
		final Table table = toolkit.createTable(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 45;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		table.setLayoutData(gd);
		WorkbenchHelp.setHelp(table, "com.ibm.etools.websphere.tools.v5.common.cejc0000"); //$NON-NLS-1$
		
		// Overwrites any level-2 table stored here, so the last adapter table built is the one
		// kept.
		focusTable = table;

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterUserName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(15, 140, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterDisplayName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(15, 140, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterVendorName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(12, 120, true));
		column = new TableColumn(table, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourceAdapterSpecVersion")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(10, 80, true));
		table.setLayout(layout);

		// composite for buttons
		Composite compositeButton = toolkit.createComposite(parent);
		GridLayout layoutButton = new GridLayout();
		layoutButton.marginHeight = 0;
		layoutButton.marginWidth = 0;
		layoutButton.verticalSpacing = 5;
		layoutButton.horizontalSpacing = 5;
		compositeButton.setLayout(layoutButton);
		compositeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// add resource adapter button
		Button addResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin
				.getResourceStr("L-Add"), SWT.PUSH); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 75;
		addResourceAdapterButton.setLayoutData(data);
		/*
		 * To add a resource adapter, there has to be at least one
		 * connector project available
		 */
		List connectorList = J2CEditorUtil.getConnectorModules();
		// The same one-time connector check as for level 2. With no connector modules, the level-1
		// add button is disabled too.
		if (connectorList == null || connectorList.size() == 0) {
			addResourceAdapterButton.setEnabled(false);
		} else {
			addResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(getEditorSite().getShell());
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						// Adds the dialog's adapter at level 1, then refreshes the node-level
						// adapter table.
						AddJ2CResourceAdapterCommand command = new AddJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, dialog.getJ2CResourceAdapter(), 1);
						if (commandManager != null) {
							commandManager.executeCommand(command);
						}
						resourceAdapterViewer2.refresh();
					}
				}
			});
		}
		WorkbenchHelp.setHelp(addResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0002"); //$NON-NLS-1$
		
		final Button editResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH); //$NON-NLS-1$
		editResourceAdapterButton.setEnabled(false);
		editResourceAdapterButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		editResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter2==null) {return;}
				J2CResourceAdapterDialog dialog = new J2CResourceAdapterDialog(getEditorSite().getShell(), selectedAdapter2);		
				dialog.open();
				if (dialog.getReturnCode()==Dialog.OK) {
					// Uses this table's selection index as the level-1 adapter position, under the
					// same row-order assumption as the level-2 edit.
					EditJ2CResourceAdapterCommand command = new EditJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, 1, table.getSelectionIndex(), dialog.getJ2CResourceAdapterInfo());
                	if (commandManager != null) {
                		commandManager.executeCommand(command);
                	} 
					resourceAdapterViewer2.refresh();
				}
			}
		});
		WorkbenchHelp.setHelp(editResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0004"); //$NON-NLS-1$

		final Button removeResourceAdapterButton = toolkit.createButton(compositeButton, WebSpherePlugin
				.getResourceStr("L-Remove"), SWT.PUSH); //$NON-NLS-1$
		removeResourceAdapterButton.setEnabled(false);
		removeResourceAdapterButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeResourceAdapterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (selectedAdapter2==null) {return;}
                List adapters = config.getConfigModel().getJ2CResourceAdapters(1);
            	// Finds selectedAdapter2's position in the level-1 list for the remove command.
            	RemoveJ2CResourceAdapterCommand command = new RemoveJ2CResourceAdapterCommand((WPServerConfigurationWorkingCopy)config, adapters.indexOf(selectedAdapter2), 1);
            	if (commandManager != null) {
            		commandManager.executeCommand(command);
            	}
            	resourceAdapterViewer2.refresh();
            	// Clears the field only when the adapter is really gone. If the command did not
            	// run, the selection stays valid.
            	if (!config.getConfigModel().getJ2CResourceAdapters(1).contains(selectedAdapter2)) {
            		selectedAdapter2 = null;
            	}
			}
		});
		WorkbenchHelp.setHelp(removeResourceAdapterButton, "com.ibm.etools.websphere.tools.v5.common.cejc0006"); //$NON-NLS-1$

		// Create the table viewer
		resourceAdapterViewer2 = new TableViewer(table);
		// Level key 1 makes the content provider supply the node-level adapters from the same
		// configuration input.
		resourceAdapterViewer2.setContentProvider(new ResourceAdapterContentProvider(this, 1));
		resourceAdapterViewer2.setInput(config);
		resourceAdapterViewer2.setLabelProvider(new ResourceAdapterLabelProvider());

		resourceAdapterViewer2.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().isEmpty()) {
					selectedAdapter2 = null;
					connectionFactoryViewer2.setInput(selectedAdapter2);
					removeResourceAdapterButton.setEnabled(false);
					editResourceAdapterButton.setEnabled(false);
					addConnectionFactoryButton2.setEnabled(false);
				} else {
					Object firstElement = ((IStructuredSelection) event.getSelection()).getFirstElement();
					if (firstElement instanceof J2CResourceAdapter) {
						selectedAdapter2 = (J2CResourceAdapter) firstElement;
					}
					// Sets the level-1 factory input and then selects its first factory,
					// continuing the cascade into resourcePropertyViewer2.
					connectionFactoryViewer2.setInput(selectedAdapter2);
					J2CConnectionFactory factory = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2, 0);
					if (factory!=null) {
						connectionFactoryViewer2.setSelection(new StructuredSelection(factory));
					}
					removeResourceAdapterButton.setEnabled(true);
					editResourceAdapterButton.setEnabled(true);
					addConnectionFactoryButton2.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Creates the resource property Composite for servers.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createResourcePropertyUI(Composite parent) {

		// Resource property list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("resourcePropertyList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Heading for the property table, spanning all three columns.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Resource property table composite
		final Table resourcePropertyTable = toolkit.createTable(parent, SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// Twice the height of the other tables, 90 versus 45 pixels, leaving room for more
		// property rows.
		gd.heightHint = 90;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		resourcePropertyTable.setLayoutData(gd);
		resourcePropertyTable.setHeaderVisible(true);
		resourcePropertyTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v5.common.cejc0020"); //$NON-NLS-1$

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyName")); //$NON-NLS-1$
		// The column weights are 20, 14 and 18, out of 52, with minimum widths of 150, 120 and 150
		// pixels.
		layout.addColumnData(new ColumnWeightData(20, 150, true));
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyType")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(14, 120, true));
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyValue")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(18, 150, true));
		resourcePropertyTable.setLayout(layout);		
		
		// Create the table viewer
		resourcePropertyViewer = new TableViewer(resourcePropertyTable);
		// Starts with a null input. The factory viewer's selection listener supplies the factory
		// later.
		resourcePropertyViewer.setContentProvider(new ResourcePropertyContentProvider());
		resourcePropertyViewer.setInput(null);
		resourcePropertyViewer.setLabelProvider(new ResourcePropertyLabelProvider());
		// The column properties are the localized header strings. canModify matches against the
		// same lookup, so both must use the same resource key.
		resourcePropertyViewer.setColumnProperties(new String[] {
				WebSpherePluginV5.getResourceStr("resourcePropertyName"), //$NON-NLS-1$
				WebSpherePluginV5.getResourceStr("resourcePropertyType"), //$NON-NLS-1$
				WebSpherePluginV5.getResourceStr("resourcePropertyValue")}); //$NON-NLS-1$
		// Only the third column, the value, has a cell editor. The name and type columns stay
		// read-only.
		resourcePropertyViewer.setCellEditors(new CellEditor[]{
				null,
				null,
				new TextCellEditor(resourcePropertyTable)});
		ICellModifier cellModifier = new ICellModifier() {
			// Returns the property's value for any column. It is only asked for the value column,
			// the one column canModify allows.
			public Object getValue(Object element, String property) {
				return ((J2EEResourceProperty)element).getValue();
			}
			public boolean canModify(Object element, String property) {
				// Editing is allowed only when the column property equals the localized value
				// header. Example: the name column's property does not match, so false is
				// returned.
				if (WebSpherePluginV5.getResourceStr("resourcePropertyValue").equals(property)) { //$NON-NLS-1$
					return true;
				} else {
					return false;
				}
			}
			public void modify(Object element, String property, Object value) {
				// Every exception is caught and ignored. A failed cast, a lookup on a null
				// factory, or a failing command leaves the table unchanged with nothing reported.
				try {
					// Here the element is the table Item, not the model object that getValue
					// receives, so the property comes from its data.
					J2EEResourceProperty property2 = (J2EEResourceProperty)((Item)element).getData();
					String newValue = (String)value;
					// Finds the property's position in the selected factory's list. The command
					// addresses the property by that index and factory, at level 2.
					int index = config.getConfigModel().getResourcePropertyList(selectedFactory).indexOf(property2);
					EditJ2CResourcePropertyCommand command = new EditJ2CResourcePropertyCommand((WPServerConfigurationWorkingCopy)config, 2, index, selectedFactory, newValue);
					// The displayed value changes only through the editJ2CResourceProperty event,
					// which refreshes this table.
					if (commandManager != null) {
						commandManager.executeCommand(command);
					}
				} catch (Exception e) {}
			}
		};
		resourcePropertyViewer.setCellModifier(cellModifier);		
		
		// On platform 0, start editing the value column as soon as a row is selected
		if (FileUtil.getCurrentPlatform() == 0) {
			resourcePropertyTable.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {				
					try {
						// With no row selected, the index is -1 and getItem throws. The catch
						// below absorbs that.
						int index = resourcePropertyTable.getSelectionIndex();
						// Column 2 is the value column, the only one with a cell editor.
						resourcePropertyViewer.editElement(resourcePropertyTable.getItem(index).getData(), 2);
					} catch (Exception ev) {}
				}
				public void widgetDefaultSelected(SelectionEvent e) {}			
			});
		}				
		
	}
	
	/**
	 * Creates the resource property Composite for nodes.
	 * 
	 * @param parent
	 *            The parent composite.
	 */
	protected void createResourcePropertyNodeUI(Composite parent) {

		// Resource property list label composite
		Label label = toolkit.createLabel(parent, WebSpherePluginV5.getResourceStr("resourcePropertyList") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		// Level-1 mirror of createResourcePropertyUI. It has the same columns and editors, but
		// edits go through selectedFactory2 with level key 1.
		GridData data = new GridData();
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// Resource property table composite
		final Table resourcePropertyTable = toolkit.createTable(parent, SWT.V_SCROLL | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 90;
		gd.widthHint = 500;
		gd.horizontalSpan = 2;
		resourcePropertyTable.setLayoutData(gd);
		resourcePropertyTable.setHeaderVisible(true);
		resourcePropertyTable.setLinesVisible(true);
		WorkbenchHelp.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v5.common.cejc0020"); //$NON-NLS-1$

		TableLayout layout = new TableLayout();
		TableColumn column = null;
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyName")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(20, 150, true));
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyType")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(14, 120, true));
		column = new TableColumn(resourcePropertyTable, SWT.NONE);
		column.setText(WebSpherePluginV5.getResourceStr("resourcePropertyValue")); //$NON-NLS-1$
		layout.addColumnData(new ColumnWeightData(18, 150, true));
		resourcePropertyTable.setLayout(layout);		
		
		// Create the table viewer
		resourcePropertyViewer2 = new TableViewer(resourcePropertyTable);
		// Empty until selectedFactory2 is set by the level-1 factory listener.
		resourcePropertyViewer2.setContentProvider(new ResourcePropertyContentProvider());
		resourcePropertyViewer2.setInput(null);
		resourcePropertyViewer2.setLabelProvider(new ResourcePropertyLabelProvider());
		resourcePropertyViewer2.setColumnProperties(new String[] {
				WebSpherePluginV5.getResourceStr("resourcePropertyName"), //$NON-NLS-1$
				WebSpherePluginV5.getResourceStr("resourcePropertyType"), //$NON-NLS-1$
				WebSpherePluginV5.getResourceStr("resourcePropertyValue")}); //$NON-NLS-1$
		resourcePropertyViewer2.setCellEditors(new CellEditor[]{
				null,
				null,
				new TextCellEditor(resourcePropertyTable)});
		ICellModifier cellModifier = new ICellModifier() {
			public Object getValue(Object element, String property) {
				return ((J2EEResourceProperty)element).getValue();
			}
			public boolean canModify(Object element, String property) {
				// Only the localized value column can be edited, as in the level-2 table.
				if (WebSpherePluginV5.getResourceStr("resourcePropertyValue").equals(property)) { //$NON-NLS-1$
					return true;
				} else {
					return false;
				}
			}
			public void modify(Object element, String property, Object value) {
				try {
					J2EEResourceProperty property2 = (J2EEResourceProperty)((Item)element).getData();
					String newValue = (String)value;
					// The index comes from selectedFactory2's property list. Any exception,
					// including a null factory, is swallowed by the surrounding catch.
					int index = config.getConfigModel().getResourcePropertyList(selectedFactory2).indexOf(property2);
					// Level key 1 makes the change listener refresh resourcePropertyViewer2
					// instead of the level-2 table.
					EditJ2CResourcePropertyCommand command = new EditJ2CResourcePropertyCommand((WPServerConfigurationWorkingCopy)config, 1, index, selectedFactory2, newValue);
					if (commandManager != null) {
						commandManager.executeCommand(command);
					}
				} catch (Exception e) {}
			}
		};
		resourcePropertyViewer2.setCellModifier(cellModifier);		
		
		// On platform 0, start editing the value column as soon as a row is selected
		if (FileUtil.getCurrentPlatform() == 0) {
			resourcePropertyTable.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {				
					try {
						int index = resourcePropertyTable.getSelectionIndex();
						// Opens the value editor, column 2, for the selected row, using the same
						// -1 handling as the level-2 table.
						resourcePropertyViewer2.editElement(resourcePropertyTable.getItem(index).getData(), 2);
					} catch (Exception ev) {}
				}
				public void widgetDefaultSelected(SelectionEvent e) {}			
			});
		}				
		
	}
	/**
	 * Removes the property change listener from the configuration.
	 */
	public void disposePage() {
		
		// Counterpart of the registration in addChangeListener. Removing the listener stops later
		// configuration events from reaching disposed viewers.
		if (config != null) {
			WPServerConfigurationWorkingCopy workingCopy = (WPServerConfigurationWorkingCopy) config;
			workingCopy.removePropertyChangeListener(listener);
		}
	}

    /**
     * Null-safe text conversion: null gives the empty string, otherwise toString. Example: Integer
     * 5 gives "5".
     */
    protected static String getString(Integer value) {
        if (value == null)
            return "";
        
        return value.toString();
    }

    /**
     * Same conversion for Long: null gives the empty string, and 42L gives "42".
     */
    protected static String getString(Long value) {
        if (value == null)
            return "";
        
        return value.toString();
    }    
    
	/**
	 * Returns the string itself, or the empty string for null.
	 */
	protected static String getString(String value) {
		if (value == null)
			return ""; //$NON-NLS-1$

		return value;
	}

	/**
     * Reset the contents.
     */
    public void resetPageFields() {
        // server resource adapter table
		if (resourceAdapterViewer != null && config != null) {
			// Re-applies the configuration as input, then refreshes, so the adapter table reflects
			// a reloaded or reverted model.
			resourceAdapterViewer.setInput(config);
			resourceAdapterViewer.refresh();
			// initial selection logic
			J2CResourceAdapter adapter = config.getConfigModel().getJ2CResourceAdapter(2, 0);
			if (adapter!=null) {
				resourceAdapterViewer.setSelection(new StructuredSelection(adapter));
			}
		}

        // node resource adapter table
		if (resourceAdapterViewer2 != null && config != null) {
			// Node-level reset of the adapter table, done the same way as the level-2 reset above.
			resourceAdapterViewer2.setInput(config);
			resourceAdapterViewer2.refresh();
			// initial selection logic
			J2CResourceAdapter adapter2 = config.getConfigModel().getJ2CResourceAdapter(1, 0);
			if (adapter2!=null) {
				resourceAdapterViewer2.setSelection(new StructuredSelection(adapter2));
			}
		}

        // server connection factory table
		if (connectionFactoryViewer != null && selectedAdapter!= null) {
			connectionFactoryViewer.setInput(selectedAdapter);
			connectionFactoryViewer.refresh();
			
			// default selection logic 
			// pick first connection factory, if none, pick none
			J2CConnectionFactory factory = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter, 0);
			if (factory!=null) {
				connectionFactoryViewer.setSelection(new StructuredSelection(factory));
			}
		}

        // node connection factory table
		if (connectionFactoryViewer2 != null && selectedAdapter2!= null) {
			connectionFactoryViewer2.setInput(selectedAdapter2);
			connectionFactoryViewer2.refresh();
			
			// default selection logic 
			// pick first connection factory, if none, pick none
			J2CConnectionFactory factory2 = config.getConfigModel().getJ2CConnectionFactory(selectedAdapter2, 0);
			if (factory2!=null) {
				connectionFactoryViewer2.setSelection(new StructuredSelection(factory2));
			}
		}

        // server resource properties table
		if (resourcePropertyViewer != null && selectedFactory!= null) {
			resourcePropertyViewer.setInput(selectedFactory);
			resourcePropertyViewer.refresh();
			
			// default selection logic 
			// pick first resource selection, if none, pick none
			J2EEResourceProperty property = config.getConfigModel().getResourceProperty(selectedFactory, 0);
			if (property!=null) {
				resourcePropertyViewer.setSelection(new StructuredSelection(property));
			}
		}

		// node resource properties table
		if (resourcePropertyViewer2 != null && selectedFactory2!= null) {
			resourcePropertyViewer2.setInput(selectedFactory2);
			resourcePropertyViewer2.refresh();
			
			// default selection logic 
			// pick first resource selection, if none, pick none
			J2EEResourceProperty property2 = config.getConfigModel().getResourceProperty(selectedFactory2, 0);
			if (property2!=null) {
				resourcePropertyViewer2.setSelection(new StructuredSelection(property2));
			}
		}
    }

	/**
	 * Returns this page's title.
	 */
	protected String getPageTitle() {
		// The title comes from the resource bundle key for the J2C page title.
		return WebSpherePluginV5.getResourceStr("L-J2CPageTitle"); //$NON-NLS-1$
	}
	
	protected boolean isScoped() {
		// This page always reports itself as scoped.
		return true;
	}
}
