/*
 * Drives an editor page listing JDBC providers, their data sources and each data source's resource
 * properties, in parallel tables for level 1 (node) and level 2 (server). Selection cascades:
 * choosing a provider refills the data source table and selects its last row, which refills the
 * property table and selects its last row, each step switching the matching buttons. Buttons fire
 * change requests and never touch rows themselves; rows change when the listener on the
 * configuration gets events of those names and calls the add, edit and remove methods. Data source
 * tables hold V5 rows first and V4 rows after, and a per-level start index converts between table
 * rows and V4 positions.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.J2EEResourceFactory;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationDataSourceEditorPage extends ConfigurationBaseEditorPage {

	/**
	 * Level 1 provider table with a name column and an implementation class column, refilled from
	 * the level 1 provider list by resetPageFields.
	 */
	protected Table jdbcDriverTable;

	/**
	 * Level 1 data source table with name, JNDI name and type columns; V5 rows always precede V4
	 * rows, and the text in column 2 is what every handler reads to tell the two kinds apart.
	 */
	protected Table dataSourceTable;

	/**
	 * Level 1 table of the selected data source's properties (name, value, type), cleared and
	 * rebuilt by selectDataSource.
	 */
	protected Table resourcePropertyTable;

	/**
	 * Row of the selected provider in jdbcDriverTable, or -1 for none; the remove button handler
	 * returns early on -1, and the add button handler resets it to -1 before firing its request.
	 */
	protected int selectedJdbcDriverIndex = -1;

	/**
	 * Provider found for the current selection; it scopes every node-side data source lookup, so
	 * it must be set before selectDataSource runs. It keeps its old value when a lookup returns
	 * null.
	 */
	protected JDBCProvider selectedJDBCProvider = null;

	/**
	 * Selected row in dataSourceTable, or -1 for none. The remove button handler overwrites it
	 * with a V4-relative position for V4 rows before firing its request.
	 */
	protected int selectedDataSourceIndex = -1;

	/**
	 * V5 or V4 data source whose properties fill resourcePropertyTable; property lookups and the
	 * property edit button use it as their scope.
	 */
	protected J2EEResourceFactory selectedDataSource = null;

	/**
	 * Selected row in resourcePropertyTable, or -1 for none; the property remove button does
	 * nothing on -1.
	 */
	protected int selectedResourcePropertyIndex = -1;

	/**
	 * Property found for the selected row; it keeps its old value when the lookup returns null.
	 */
	protected J2EEResourceProperty selectedResourceProperty = null;

	/**
	 * Provider section buttons on the node side; edit and remove are created disabled and
	 * selectJdbcDriver switches them, while add follows readOnly in resetPageFields.
	 */
	protected Button addDatabaseButton;

	protected Button removeDatabaseButton;

	protected Button editDatabaseButton;

	/**
	 * Data source section buttons; add is enabled by selectJdbcDriver only while a provider row is
	 * selected and readOnly is false, edit and remove by selectDataSource.
	 */
	protected Button addDataSourceButton;

	protected Button removeDataSourceButton;

	protected Button editDataSourceButton;

	/**
	 * Property section buttons; add is enabled by selectDataSource while a data source row is
	 * selected, edit and remove by selectResourceProperty.
	 */
	protected Button addResourcePropertyButton;

	protected Button removeResourcePropertyButton;

	protected Button editResourcePropertyButton;

	/**
	 * Row where the V4 block starts in dataSourceTable, equal to the number of V5 rows.
	 * selectJdbcDriver sets it, addDataSource raises it and removeDataSource lowers it. Example: 3
	 * V5 and 2 V4 rows give 3, so table row 4 is V4 entry 1.
	 */
	protected transient int dataSourceV4TypeStartIndex = 0;

	/**
	 * Level 2 counterpart of jdbcDriverTable; each server field below mirrors its node twin, and
	 * server lookups and requests use level key 2.
	 */
	protected Table jdbcDriverServerTable;

	protected Table dataSourceServerTable;

	protected Table resourcePropertyServerTable;

	protected int selectedServerJdbcDriverIndex = -1;

	/**
	 * Provider scoping every server-side data source lookup; set by selectServerJdbcDriver.
	 */
	protected JDBCProvider selectedServerJDBCProvider = null;

	protected int selectedServerDataSourceIndex = -1;

	/**
	 * Server-side data source whose properties fill resourcePropertyServerTable.
	 */
	protected J2EEResourceFactory selectedServerDataSource = null;

	protected int selectedServerResourcePropertyIndex = -1;

	protected J2EEResourceProperty selectedServerResourceProperty = null;

	protected Button addServerDatabaseButton;

	protected Button removeServerDatabaseButton;

	protected Button editServerDatabaseButton;

	protected Button addServerDataSourceButton;

	protected Button removeServerDataSourceButton;

	protected Button editServerDataSourceButton;

	protected Button addServerResourcePropertyButton;

	protected Button removeServerResourcePropertyButton;

	protected Button editServerResourcePropertyButton;

	/**
	 * Row where the V4 block starts in dataSourceServerTable, kept equal to the number of V5 rows
	 * there in the same way as the node index.
	 */
	protected transient int dataSourceV4TypeStartServerIndex = 0;

	/**
	 * Raised while resetPageFields refills the provider tables and lowered when it ends; no other
	 * method in this class sets it.
	 */
	protected boolean updating;

	/**
	 * When true, add and remove buttons stay disabled, while edit buttons are still enabled by a
	 * selection.
	 */
	protected boolean readOnly;


	// event listener
	protected java.beans.PropertyChangeListener listener;

	/**
	 * Type text written in column 2 of V4 rows; handlers compare that column against it to pick V4
	 * lookups, V4 event names and the start-index offset.
	 */
	public static final String DATASOURCE_V4_TYPE = "V4";

	/**
	 * Type text written in column 2 of V5 rows; V5 rows use their table row directly as their
	 * position among V5 data sources.
	 */
	public static final String DATASOURCE_V5_TYPE = "V5";


	/**
	 * Registers a listener on the server configuration that updates the
	 * tables of this page when entries are added, edited or removed.
	 * Level 1 refers to the node tables, level 2 to the server tables.
	 */
	protected void addChangeListener() {
		// The base listener is registered first; this one is added to the same configuration
		// below, and only when config exists.
		super.addChangeListener();
		// Dispatches on event name. Add and remove events carry an Integer level key in the old
		// value (1 node, 2 server); a null key or any other number is ignored. Edit events carry
		// an EditMultiLevelListEventInfo with row position and level instead.
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// The new value is the DatabaseInfo to show; the add methods return on null, so a
				// missing payload adds no row.
				if ("addDatabase".equals(event.getPropertyName())) {
					Integer type = (Integer) event.getOldValue();
					DatabaseInfo dbInfo = (DatabaseInfo) event.getNewValue();
					if (type != null) {
						if (type.intValue() == 1)
							addDatabase(dbInfo);
						else if (type.intValue() == 2)
							addServerDatabase(dbInfo);
					}
				} else if ("removeDatabase".equals(event.getPropertyName())) {
					// Apart from remove40DataSource, remove events carry no row: the row removed
					// is whatever is selected in the matching table when the event arrives.
					Integer type = (Integer) event.getOldValue();
					if (type != null) {
						if (type.intValue() == 1)
							removeDatabase(jdbcDriverTable.getSelectionIndex());
						else if (type.intValue() == 2)
							removeServerDatabase(jdbcDriverServerTable.getSelectionIndex());
					}
				} else if ("editDatabase".equals(event.getPropertyName())) {
					// The position is the table row of the provider to replace; editDatabase
					// ignores it when out of range.
					EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
					if (info != null) {
						int index = info.getPosition();
						int type = info.getLevelKey();
						DatabaseInfo dbInfo = (DatabaseInfo) event.getNewValue();
						if (type == 1)
							editDatabase(index, dbInfo);
						else if (type == 2)
							editServerDatabase(index, dbInfo);
					}
				} else if ("addDataSource".equals(event.getPropertyName())) {
					Integer type = (Integer) event.getOldValue();
					DataSourceInfo dsInfo = (DataSourceInfo) event.getNewValue();
					if (type != null) {
						if (type.intValue() == 1)
							addDataSource(dsInfo);
						else if (type.intValue() == 2)
							addServerDataSource(dsInfo);
					}
				} else if ("addWas40DataSource".equals(event.getPropertyName())) {
					// V4 additions go to the end of the table, unlike V5 additions, which are
					// inserted at the V4 start index.
					Integer type = (Integer) event.getOldValue();
					WAS40DataSourceInfo dsInfo = (WAS40DataSourceInfo) event.getNewValue();
					if (type != null) {
						if (type.intValue() == 1)
							addWAS40DataSource(dsInfo);
						else if (type.intValue() == 2)
							addServerWAS40DataSource(dsInfo);
					}
				} else if ("removeDataSource".equals(event.getPropertyName())) {
					Integer type = (Integer) event.getOldValue();
					if (type != null) {
						if (type.intValue() == 1)
							removeDataSource(dataSourceTable.getSelectionIndex());
						else if (type.intValue() == 2)
							removeServerDataSource(dataSourceServerTable.getSelectionIndex());
					}
				} else if ("remove40DataSource".equals(event.getPropertyName())) {
					// The only remove event whose new value names the row, as a position inside
					// the V4 block; intValue is called on it, so it must be present whenever the
					// key is 1 or 2.
					Integer type = (Integer) event.getOldValue();
					Integer selectIndex = (Integer) event.getNewValue();
					if (type != null) {
						if (type.intValue() == 1)
							removeWAS40DataSource(selectIndex.intValue());
						else if (type.intValue() == 2)
							removeServerWAS40DataSource(selectIndex.intValue());
					}
				} else if ("editDataSource".equals(event.getPropertyName())) {
					EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
					if (info != null) {
						int index = info.getPosition();
						int type = info.getLevelKey();
						DataSourceInfo dsInfo = (DataSourceInfo) event.getNewValue();
						if (type == 1)
							editDataSource(index, dsInfo);
						else if (type == 2)
							editServerDataSource(index, dsInfo);
					}
				} else if ("edit40DataSource".equals(event.getPropertyName())) {
					// The position here is relative to the first V4 row; editWAS40DataSource adds
					// the start index back to reach the table row.
					EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
					if (info != null) {
						int index = info.getPosition();
						int type = info.getLevelKey();
						WAS40DataSourceInfo dsInfo = (WAS40DataSourceInfo) event.getNewValue();
						if (type == 1)
							editWAS40DataSource(index, dsInfo);
						else if (type == 2)
							editServerWAS40DataSource(index, dsInfo);
					}
				} else if ("addResourceProperty".equals(event.getPropertyName())) {
					Integer type = (Integer) event.getOldValue();
					ResourcePropertyInfo rpInfo = (ResourcePropertyInfo) event.getNewValue();
					if (type != null) {
						if (type.intValue() == 1)
							addResourceProperty(rpInfo);
						else if (type.intValue() == 2)
							addServerResourceProperty(rpInfo);
					}
				} else if ("removeResourceProperty".equals(event.getPropertyName())) {
					Integer type = (Integer) event.getOldValue();
					if (type != null) {
						if (type.intValue() == 1)
							removeResourceProperty(resourcePropertyTable.getSelectionIndex());
						else if (type.intValue() == 2)
							removeServerResourceProperty(resourcePropertyServerTable.getSelectionIndex());
					}
				} else if ("editResourceProperty".equals(event.getPropertyName())) {
					// Property edits replace the row at the given position in the property table
					// of the matching level.
					EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
					if (info != null) {
						int index = info.getPosition();
						int type = info.getLevelKey();
						ResourcePropertyInfo rpInfo = (ResourcePropertyInfo) event.getNewValue();
						if (type == 1)
							editResourceProperty(index, rpInfo);
						else if (type == 2)
							editServerResourceProperty(index, rpInfo);
					}
				}
			}
		};
		// With no configuration yet nothing is registered, and disposePage skips removal under the
		// same check.
		if (config != null)
			((WPServerConfigurationWorkingCopy) config).addPropertyChangeListener(listener);
	}

	/**
	 * Removing before super.init matters: after it, config names the new working copy and the old
	 * one would keep calling this page.
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
		super.init(site, input);
	}

	/**
	 * Add database to this page.
	 * 
	 * @param dbInfo The database to add.
	 */
	void addDatabase(DatabaseInfo dbInfo) {
		// A null payload changes nothing, including the current selection.
		if (dbInfo == null)
			return;
		TableItem item = null;
		// Appends at the end: with 2 provider rows the new row gets index 2.
		int index = jdbcDriverTable.getItemCount();
		item = new TableItem(jdbcDriverTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dbInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		selectedJdbcDriverIndex = index;
		jdbcDriverTable.select(selectedJdbcDriverIndex);
		jdbcDriverTable.showSelection();
		// The row is selected first so that selectJdbcDriver reads it, looks up the provider at
		// that row in the configuration and refills the data source and property tables.
		selectJdbcDriver();
	}

	/**
	 * Add data source to this page. V5 data sources are inserted in front
	 * of the V4 ones.
	 * 
	 * @param dsInfo The data source to add.
	 */
	void addDataSource(DataSourceInfo dsInfo) {
		if (dsInfo == null)
			return;
		TableItem item = null;
		// V5 rows go at the V4 start so they stay ahead of the V4 block. Example: rows V5, V5, V5,
		// V4, V4 with start 3 put the new row at 3 and push the V4 rows to 4 and 5.
		int index = dataSourceV4TypeStartIndex;
		item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedDataSourceIndex = index;
		// Raising the start keeps it equal to the V5 row count; without this, V4 rows would map to
		// wrong V4 positions in later lookups.
		dataSourceV4TypeStartIndex++;
		dataSourceTable.select(selectedDataSourceIndex);
		dataSourceTable.showSelection();
		// selectDataSource treats the new row as a V5 entry at its table row and loads that data
		// source's properties.
		selectDataSource();
	}

	/**
	 * Add data source to this page.
	 * 
	 * @param dsInfo The WAS 4.0 data source to add.
	 */
	void addWAS40DataSource(WAS40DataSourceInfo dsInfo) {
		if (dsInfo == null)
			return;
		TableItem item = null;
		// V4 rows append after all rows, so the V4 start index stays as it is.
		int index = dataSourceTable.getItemCount();
		item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedDataSourceIndex = index;
		dataSourceTable.select(selectedDataSourceIndex);
		dataSourceTable.showSelection();
		// The new row lies at or after the V4 start, so selectDataSource subtracts the start to
		// find its V4 position.
		selectDataSource();
	}

	/**
	 * Add resource property to this page.
	 * 
	 * @param rpInfo The resource property to add.
	 */
	void addResourceProperty(ResourcePropertyInfo rpInfo) {
		if (rpInfo == null)
			return;
		TableItem item = null;
		// Appends at the end; selectResourceProperty then looks up the new row on
		// selectedDataSource and enables edit and remove.
		int index = resourcePropertyTable.getItemCount();
		item = new TableItem(resourcePropertyTable, SWT.NONE, index);
		item.setText(getDisplayStrs(rpInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		selectedResourcePropertyIndex = index;
		resourcePropertyTable.select(selectedResourcePropertyIndex);
		resourcePropertyTable.showSelection();
		selectResourceProperty();
	}

	/**
	 * Add server database to this page.
	 * 
	 * @param dbInfo The server database to add.
	 */
	void addServerDatabase(DatabaseInfo dbInfo) {
		if (dbInfo == null)
			return;
		TableItem item = null;
		// Level 2 twin of addDatabase: appends, selects and runs the server cascade.
		int index = jdbcDriverServerTable.getItemCount();
		item = new TableItem(jdbcDriverServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dbInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		selectedServerJdbcDriverIndex = index;
		jdbcDriverServerTable.select(selectedServerJdbcDriverIndex);
		jdbcDriverServerTable.showSelection();
		selectServerJdbcDriver();
	}

	/**
	 * Add server data source to this page. V5 data sources are inserted in
	 * front of the V4 ones.
	 * 
	 * @param dsInfo The server data source to add.
	 */
	void addServerDataSource(DataSourceInfo dsInfo) {
		if (dsInfo == null)
			return;
		TableItem item = null;
		// Same ordered insertion as addDataSource, using the server start index, which is raised
		// after the insert.
		int index = dataSourceV4TypeStartServerIndex;
		item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedServerDataSourceIndex = index;
		dataSourceV4TypeStartServerIndex++;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
		dataSourceServerTable.showSelection();
		selectServerDataSource();
	}

	/**
	 * Add server data source to this page.
	 * 
	 * @param dsInfo The WAS 4.0 server data source to add.
	 */
	void addServerWAS40DataSource(WAS40DataSourceInfo dsInfo) {
		if (dsInfo == null)
			return;
		TableItem item = null;
		// Appends to the server data source table; the server V4 start index is unchanged.
		int index = dataSourceServerTable.getItemCount();
		item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedServerDataSourceIndex = index;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
		dataSourceServerTable.showSelection();
		selectServerDataSource();
	}

	/**
	 * Add server resource property to this page.
	 * 
	 * @param rpInfo The resource property to add.
	 */
	void addServerResourceProperty(ResourcePropertyInfo rpInfo) {
		if (rpInfo == null)
			return;
		TableItem item = null;
		// Appends to the server property table and runs selectServerResourceProperty.
		int index = resourcePropertyServerTable.getItemCount();
		item = new TableItem(resourcePropertyServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(rpInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		selectedServerResourcePropertyIndex = index;
		resourcePropertyServerTable.select(selectedServerResourcePropertyIndex);
		resourcePropertyServerTable.showSelection();
		selectServerResourceProperty();
	}

	/**
	 * Builds no widgets for this area; the node and server sections come from the two methods
	 * below.
	 */
	protected void createCellArea(Composite parent) {}

	/**
	 * Create section1 of this page including databases and data sources.
	 * 
	 * @param parent Parent of the composite.
	 */
	protected void createNodeArea(Composite parent) {
		// Each of the three sections below has a label spanning three grid columns, then a table,
		// then a column of buttons, with a 3-pixel spacer label between sections.
		Composite composite = createNodeComposite(parent,
				null, WebSpherePlugin.getResourceStr("L-DatasourceDescription"), false);
		toolkit.paintBordersFor(composite);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.ceds0000");

		GridData labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite,
				WebSpherePluginV5.getResourceStr("L-JDBCProviderListLabel")).setLayoutData(labelGD);

		// FULL_SELECTION makes a click anywhere in a row select the whole row; V_SCROLL adds a
		// vertical scroll bar.
		jdbcDriverTable = toolkit.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		jdbcDriverTable.setLinesVisible(true);
		jdbcDriverTable.setHeaderVisible(true);

		// ColumnWeightData takes weight, minimum width and resizable: the name column gets 30
		// parts with at least 50 pixels, the class name column 70 parts with at least 80.
		TableLayout jdbcTableLayout = new TableLayout();
		TableColumn nameTCol = new TableColumn(jdbcDriverTable, SWT.NONE);
		nameTCol.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		jdbcTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn useNetworkTCol = new TableColumn(jdbcDriverTable, SWT.NONE);
		useNetworkTCol.setText(WebSpherePluginV5.getResourceStr("L-ImplementationClassNameColumn"));
		jdbcTableLayout.addColumnData(new ColumnWeightData(70, 80, true));
		// Hints give the table a starting size of 400 by 50 pixels while FILL_HORIZONTAL lets it
		// grow sideways.
		GridData tableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		tableGD.heightHint = 50;
		tableGD.widthHint = 400;
		jdbcDriverTable.setLayoutData(tableGD);
		jdbcDriverTable.setLayout(jdbcTableLayout);

		// Each user selection runs the whole cascade from provider down to property.
		jdbcDriverTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectJdbcDriver();
			}
		});
		WorkbenchHelp.setHelp(jdbcDriverTable, "com.ibm.etools.websphere.tools.v5.common.ceds0001");

		// Zero margins and 5-pixel spacing stack the buttons in one column next to the table.
		Composite buttonComposite1 = toolkit.createComposite(composite);
		GridLayout buttonComposite1Layout = new GridLayout();
		buttonComposite1Layout.marginHeight = 0;
		buttonComposite1Layout.marginWidth = 0;
		buttonComposite1Layout.verticalSpacing = 5;
		buttonComposite1Layout.horizontalSpacing = 5;
		buttonComposite1.setLayout(buttonComposite1Layout);
		buttonComposite1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite1);

		addDatabaseButton = toolkit.createButton(buttonComposite1, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		addDatabaseButton.setLayoutData(gData);

		// Clears the selected index and fires an add request with a title as old value and an
		// empty string as new value. No row is added here; in this class addDatabase is called
		// only from the configuration listener.
		addDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == addDatabaseButton) {
					selectedJdbcDriverIndex = -1;
					firePropertyChange("addDatabase", WebSpherePluginV5.getResourceStr("Add_Database_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0002");

		editDatabaseButton = toolkit.createButton(buttonComposite1, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		// Created disabled; selectJdbcDriver enables it once a provider row is selected, even on a
		// read-only page.
		editDatabaseButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editDatabaseButton.setLayoutData(gData);
		// Looks up the level 1 provider at the selected row and fires editDatabase with its
		// position, level key 1 and the provider; nothing fires when the lookup returns null.
		editDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editDatabaseButton) {
					int index = jdbcDriverTable.getSelectionIndex();
					JDBCProvider provider = config.getJDBCProvider(1, index);
					if (provider != null) {
						firePropertyChange("editDatabase", new EditMultiLevelListEventInfo(
								index, 1), provider);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0004");

		removeDatabaseButton = toolkit.createButton(buttonComposite1,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeDatabaseButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeDatabaseButton.setLayoutData(gData);
		// Returns when no provider is selected; the request carries only level key 1, and the
		// listener reads the row from the table when the event returns.
		removeDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeDatabaseButton) {
					if (selectedJdbcDriverIndex == -1)
						return;
					firePropertyChange("removeDatabase", Integer.valueOf(1), null);
				}
			}
		});
		WorkbenchHelp.setHelp(removeDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0003");

		// Empty 3-pixel label that spaces the provider section from the data source section.
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 3;
		toolkit.createLabel(composite, "").setLayoutData(gd);

		labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite, WebSpherePlugin.getResourceStr("L-DataSourceListLabel2")).setLayoutData(labelGD);

		dataSourceTable = toolkit.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		dataSourceTable.setLinesVisible(true);
		dataSourceTable.setHeaderVisible(true);

		// The third column, index 2, holds the V5 or V4 text that handlers read; weight 25 with a
		// 10-pixel minimum.
		TableLayout dataSourceTableLayout = new TableLayout();
		TableColumn dataSourceTCol = new TableColumn(dataSourceTable, SWT.NONE);
		dataSourceTCol.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn jndiNameTCol = new TableColumn(dataSourceTable, SWT.NONE);
		jndiNameTCol.setText(WebSpherePluginV5.getResourceStr("L-JndiNameColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(45, 80, true));
		TableColumn typeTCol = new TableColumn(dataSourceTable, SWT.NONE);
		typeTCol.setText(WebSpherePluginV5.getResourceStr("L-TypeColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(25, 10, true));
		GridData dataSourceTableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		dataSourceTableGD.heightHint = 70;
		dataSourceTableGD.widthHint = 400;
		dataSourceTable.setLayoutData(dataSourceTableGD);
		dataSourceTable.setLayout(dataSourceTableLayout);

		// Selection loads the properties of the chosen data source through selectDataSource.
		dataSourceTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectDataSource();
			}
		});
		WorkbenchHelp.setHelp(dataSourceTable, "com.ibm.etools.websphere.tools.v5.common.ceds0005");

		Composite buttonComposite = toolkit.createComposite(composite);
		GridLayout buttonCompositeLayout = new GridLayout();
		buttonCompositeLayout.marginHeight = 0;
		buttonCompositeLayout.marginWidth = 0;
		buttonCompositeLayout.verticalSpacing = 5;
		buttonCompositeLayout.horizontalSpacing = 5;
		buttonComposite.setLayout(buttonCompositeLayout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite);

		addDataSourceButton = toolkit.createButton(buttonComposite, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		addDataSourceButton.setLayoutData(gData);
		// Clears the data source selection and fires an add request carrying a title; the row
		// appears only when the listener gets addDataSource or addWas40DataSource back.
		addDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Widget w = e.widget;
				if (w == addDataSourceButton) {
					selectedDataSourceIndex = -1;
					firePropertyChange("addDataSource", WebSpherePluginV5.getResourceStr("Add_DataSource_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0006");

		editDataSourceButton = toolkit.createButton(buttonComposite,
				WebSpherePlugin.getResourceStr("L-Edit2"), SWT.PUSH);
		editDataSourceButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editDataSourceButton.setLayoutData(gData);
		// Chooses the event by the type text in column 2 of the first selected row. A V5 row's
		// table index equals its V5 position; a V4 row subtracts the start. Example: start 3, row
		// 4 fires edit40DataSource with position 1.
		editDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editDataSourceButton) {
					TableItem[] selections = dataSourceTable.getSelection();
					int index = dataSourceTable.getSelectionIndex();
					boolean isEdit40 = false;

					J2EEResourceFactory dataSource = null;

					// With no row selected, dataSource stays null and nothing is fired.
					if (selections != null && selections.length > 0) {
						String type = selections[0].getText(2);
						if (DATASOURCE_V5_TYPE.equals(type)) {
							isEdit40 = false;
							dataSource = config.getDataSource(index, selectedJDBCProvider);
						} else if (DATASOURCE_V4_TYPE.equals(type)) {
							isEdit40 = true;
							index = index - dataSourceV4TypeStartIndex;
							dataSource = config.getWAS40DataSource(index, selectedJDBCProvider);
						} else {// Should not run here!
							return;
						}
					}

					if (dataSource != null) {
						firePropertyChange(isEdit40 ? "edit40DataSource" : "editDataSource",
								new EditMultiLevelListEventInfo(index, 1), dataSource);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0008");

		removeDataSourceButton = toolkit.createButton(buttonComposite, WebSpherePlugin.getResourceStr("L-Remove"),
				SWT.PUSH);
		removeDataSourceButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeDataSourceButton.setLayoutData(gData);
		// For a V4 row the stored selected index is replaced by its V4 position, for example start
		// 3 and row 3 give 0, sent as remove40DataSource. V5 rows send their table row, though the
		// listener's removeDataSource path reads the table selection instead.
		removeDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeDataSourceButton) {
					if (selectedDataSourceIndex == -1)
						return;
					boolean isRemove40 = false;
					String type = dataSourceTable.getItem(selectedDataSourceIndex).getText(2);
					if (DATASOURCE_V4_TYPE.equals(type)) {
						isRemove40 = true;
						selectedDataSourceIndex = selectedDataSourceIndex - dataSourceV4TypeStartIndex;
					}
					firePropertyChange(isRemove40 ? "remove40DataSource" : "removeDataSource",
							Integer.valueOf(1), Integer.valueOf(selectedDataSourceIndex));
				}
			}
		});
		WorkbenchHelp.setHelp(removeDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0007");

		// Spacer between the data source and property sections.
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 3;
		toolkit.createLabel(composite, "").setLayoutData(gd);

		labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite, WebSpherePlugin.getResourceStr("L-ResourcePropertyListLabel")).setLayoutData(labelGD);

		// Property table; the value column shows asterisks for a property named exactly password.
		resourcePropertyTable = toolkit.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourcePropertyTable.setLinesVisible(true);
		resourcePropertyTable.setHeaderVisible(true);

		// Columns name, value and type with weights 30, 45 and 25.
		TableLayout rpTableLayout = new TableLayout();
		TableColumn nameTCol2 = new TableColumn(resourcePropertyTable, SWT.NONE);
		nameTCol2.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn valueTCol = new TableColumn(resourcePropertyTable, SWT.NONE);
		valueTCol.setText(WebSpherePluginV5.getResourceStr("L-ValueColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(45, 80, true));
		TableColumn typeTCol2 = new TableColumn(resourcePropertyTable, SWT.NONE);
		typeTCol2.setText(WebSpherePluginV5.getResourceStr("L-TypeColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(25, 30, true));
		GridData rpTableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		rpTableGD.heightHint = 55;
		rpTableGD.widthHint = 400;
		resourcePropertyTable.setLayoutData(rpTableGD);
		resourcePropertyTable.setLayout(rpTableLayout);
		// Selection updates the selected property and its edit and remove buttons.
		resourcePropertyTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectResourceProperty();
			}
		});
		WorkbenchHelp.setHelp(resourcePropertyTable, "com.ibm.etools.websphere.tools.v5.common.ceds0009");

		Composite buttonComposite3 = toolkit.createComposite(composite);
		GridLayout buttonComposite3Layout = new GridLayout();
		buttonComposite3Layout.marginHeight = 0;
		buttonComposite3Layout.marginWidth = 0;
		buttonComposite3Layout.verticalSpacing = 5;
		buttonComposite3Layout.horizontalSpacing = 5;
		buttonComposite3.setLayout(buttonComposite3Layout);
		buttonComposite3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		toolkit.paintBordersFor(buttonComposite3);

		addResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Add3"), SWT.PUSH);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		addResourcePropertyButton.setLayoutData(gData);
		// Clears the property selection and fires an add request carrying a title.
		addResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == addResourcePropertyButton) {
					selectedResourcePropertyIndex = -1;
					firePropertyChange("addResourceProperty", WebSpherePluginV5.getResourceStr("Add_ResourceProperty_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0010");

		editResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Edit3"), SWT.PUSH);
		editResourcePropertyButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editResourcePropertyButton.setLayoutData(gData);
		// Looks up the property at the selected row on selectedDataSource and fires
		// editResourceProperty with level 1; a null lookup fires nothing.
		editResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editResourcePropertyButton) {
					int index = resourcePropertyTable.getSelectionIndex();
					J2EEResourceProperty property = config.getResourceProperty(selectedDataSource, index);
					if (property != null) {
						firePropertyChange("editResourceProperty", new EditMultiLevelListEventInfo(
								index, 1), property);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0012");

		removeResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Remove3"), SWT.PUSH);
		removeResourcePropertyButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeResourcePropertyButton.setLayoutData(gData);
		// Returns when no property is selected; otherwise fires removeResourceProperty with level
		// key 1 only.
		removeResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeResourcePropertyButton) {
					if (selectedResourcePropertyIndex == -1)
						return;
					firePropertyChange("removeResourceProperty", Integer.valueOf(1), null);
				}
			}
		});
		WorkbenchHelp.setHelp(removeResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0011");
	}

	/**
	 * Create section2 of this page including server databases and 
	 * server data sources.
	 * 
	 * @param parent Parent of the composite.
	 */
	protected void createServerArea(Composite parent) {
		// Builds the same three sections for level 2 inside the server composite, with the same
		// layout, columns and help ids; handlers use the server fields and level key 2.
		Composite composite = createServerComposite(parent, null, WebSpherePlugin.getResourceStr("L-DatasourceDescription"));
		toolkit.paintBordersFor(composite);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.websphere.tools.v5.common.ceds0000");

		GridData labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite,
				WebSpherePluginV5.getResourceStr("L-JDBCProviderListLabel")).setLayoutData(labelGD);

		jdbcDriverServerTable = toolkit
				.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		jdbcDriverServerTable.setLinesVisible(true);
		jdbcDriverServerTable.setHeaderVisible(true);

		TableLayout jdbcTableLayout = new TableLayout();
		TableColumn nameTCol = new TableColumn(jdbcDriverServerTable, SWT.NONE);
		nameTCol.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		jdbcTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn useNetworkTCol = new TableColumn(jdbcDriverServerTable, SWT.NONE);
		useNetworkTCol.setText(WebSpherePluginV5.getResourceStr("L-ImplementationClassNameColumn"));
		jdbcTableLayout.addColumnData(new ColumnWeightData(70, 80, true));
		GridData tableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		tableGD.heightHint = 50;
		tableGD.widthHint = 400;
		jdbcDriverServerTable.setLayoutData(tableGD);
		jdbcDriverServerTable.setLayout(jdbcTableLayout);

		jdbcDriverServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectServerJdbcDriver();
			}
		});
		WorkbenchHelp.setHelp(jdbcDriverServerTable, "com.ibm.etools.websphere.tools.v5.common.ceds0001");

		Composite buttonComposite1 = toolkit.createComposite(composite);
		GridLayout buttonComposite1Layout = new GridLayout();
		buttonComposite1Layout.marginHeight = 0;
		buttonComposite1Layout.marginWidth = 0;
		buttonComposite1Layout.verticalSpacing = 5;
		buttonComposite1Layout.horizontalSpacing = 5;
		buttonComposite1.setLayout(buttonComposite1Layout);
		buttonComposite1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite1);

		addServerDatabaseButton = toolkit.createButton(buttonComposite1,
				WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		addServerDatabaseButton.setLayoutData(gData);
		// Fires exactly the same addDatabase request as the node button; only the cleared index
		// differs, so the request itself names no level.
		addServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == addServerDatabaseButton) {
					selectedServerJdbcDriverIndex = -1;
					firePropertyChange("addDatabase", WebSpherePluginV5.getResourceStr("Add_Database_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addServerDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0002");

		editServerDatabaseButton = toolkit.createButton(buttonComposite1,
				WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editServerDatabaseButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editServerDatabaseButton.setLayoutData(gData);
		editServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editServerDatabaseButton) {
					int index = jdbcDriverServerTable.getSelectionIndex();
					// Looks up the provider at level 2, and the edit event carries level key 2 so
					// the listener routes the reply to editServerDatabase.
					JDBCProvider provider = config.getJDBCProvider(2, index);
					if (provider != null) {
						firePropertyChange("editDatabase", new EditMultiLevelListEventInfo(
								index, 2), provider);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editServerDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0004");

		removeServerDatabaseButton = toolkit.createButton(buttonComposite1,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeServerDatabaseButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeServerDatabaseButton.setLayoutData(gData);
		removeServerDatabaseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeServerDatabaseButton) {
					if (selectedServerJdbcDriverIndex == -1)
						return;
					// Sends level key 2, so the listener removes the row selected in
					// jdbcDriverServerTable.
					firePropertyChange("removeDatabase", Integer.valueOf(2), null);
				}
			}
		});
		WorkbenchHelp.setHelp(removeServerDatabaseButton, "com.ibm.etools.websphere.tools.v5.common.ceds0003");

		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 3;
		toolkit.createLabel(composite, "").setLayoutData(gd);

		labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite, WebSpherePlugin.getResourceStr("L-DataSourceListLabel2")).setLayoutData(labelGD);

		dataSourceServerTable = toolkit.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		dataSourceServerTable.setLinesVisible(true);
		dataSourceServerTable.setHeaderVisible(true);

		TableLayout dataSourceTableLayout = new TableLayout();
		TableColumn dataSourceTCol = new TableColumn(dataSourceServerTable, SWT.NONE);
		dataSourceTCol.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn jndiNameTCol = new TableColumn(dataSourceServerTable, SWT.NONE);
		jndiNameTCol.setText(WebSpherePluginV5.getResourceStr("L-JndiNameColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(45, 80, true));
		TableColumn typeTCol = new TableColumn(dataSourceServerTable, SWT.NONE);
		typeTCol.setText(WebSpherePluginV5.getResourceStr("L-TypeColumn"));
		dataSourceTableLayout.addColumnData(new ColumnWeightData(25, 10, true));
		GridData dataSourceTableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		dataSourceTableGD.heightHint = 70;
		dataSourceTableGD.widthHint = 400;
		dataSourceServerTable.setLayoutData(dataSourceTableGD);
		dataSourceServerTable.setLayout(dataSourceTableLayout);

		dataSourceServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectServerDataSource();
			}
		});
		WorkbenchHelp.setHelp(dataSourceServerTable, "com.ibm.etools.websphere.tools.v5.common.ceds0005");

		Composite buttonComposite = toolkit.createComposite(composite);
		GridLayout buttonCompositeLayout = new GridLayout();
		buttonCompositeLayout.marginHeight = 0;
		buttonCompositeLayout.marginWidth = 0;
		buttonCompositeLayout.verticalSpacing = 5;
		buttonCompositeLayout.horizontalSpacing = 5;
		buttonComposite.setLayout(buttonCompositeLayout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
		toolkit.paintBordersFor(buttonComposite);

		addServerDataSourceButton = toolkit.createButton(buttonComposite,
				WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		addServerDataSourceButton.setLayoutData(gData);
		// Same add request as the node data source button; only selectedServerDataSourceIndex is
		// cleared.
		addServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Widget w = e.widget;
				if (w == addServerDataSourceButton) {
					selectedServerDataSourceIndex = -1;
					firePropertyChange("addDataSource", WebSpherePluginV5.getResourceStr("Add_DataSource_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addServerDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0006");

		editServerDataSourceButton = toolkit.createButton(buttonComposite,
				WebSpherePlugin.getResourceStr("L-Edit2"), SWT.PUSH);
		editServerDataSourceButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editServerDataSourceButton.setLayoutData(gData);
		// Same V5/V4 split as the node edit button, using dataSourceV4TypeStartServerIndex and
		// selectedServerJDBCProvider, with level key 2.
		editServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editServerDataSourceButton) {
					TableItem[] selections = dataSourceServerTable.getSelection();
					int index = dataSourceServerTable.getSelectionIndex();

					boolean isEdit40 = false;

					J2EEResourceFactory dataSource = null;

					if (selections != null && selections.length > 0) {
						String type = selections[0].getText(2);
						if (DATASOURCE_V5_TYPE.equals(type)) {
							isEdit40 = false;
							dataSource = config.getDataSource(index, selectedServerJDBCProvider);
						} else if (DATASOURCE_V4_TYPE.equals(type)) {
							isEdit40 = true;
							index = index - dataSourceV4TypeStartServerIndex;
							dataSource = config.getWAS40DataSource(index, selectedServerJDBCProvider);
						} else {// Should not run here!
							return;
						}
					}

					if (dataSource != null) {
						firePropertyChange(isEdit40 ? "edit40DataSource" : "editDataSource",
								new EditMultiLevelListEventInfo(index, 2), dataSource);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editServerDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0008");

		removeServerDataSourceButton = toolkit.createButton(buttonComposite,
				WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeServerDataSourceButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeServerDataSourceButton.setLayoutData(gData);
		// Same conversion as the node remove button: a V4 row's stored index becomes its V4
		// position before remove40DataSource fires with level key 2.
		removeServerDataSourceButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeServerDataSourceButton) {
					if (selectedServerDataSourceIndex == -1)
						return;
					boolean isRemove40 = false;
					String type = dataSourceServerTable.getItem(selectedServerDataSourceIndex).getText(2);
					if (DATASOURCE_V4_TYPE.equals(type)) {
						isRemove40 = true;
						selectedServerDataSourceIndex = selectedServerDataSourceIndex - dataSourceV4TypeStartServerIndex;
					}
					firePropertyChange(isRemove40 ? "remove40DataSource" : "removeDataSource",
							Integer.valueOf(2), Integer.valueOf(selectedServerDataSourceIndex));
				}
			}
		});
		WorkbenchHelp.setHelp(removeServerDataSourceButton, "com.ibm.etools.websphere.tools.v5.common.ceds0007");

		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 3;
		toolkit.createLabel(composite, "").setLayoutData(gd);

		labelGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		labelGD.horizontalSpan = 3;
		toolkit.createLabel(composite,
				WebSpherePlugin.getResourceStr("L-ResourcePropertyListLabel")).setLayoutData(labelGD);

		resourcePropertyServerTable =
			toolkit.createTable(composite, SWT.V_SCROLL | SWT.FULL_SELECTION);
		resourcePropertyServerTable.setLinesVisible(true);
		resourcePropertyServerTable.setHeaderVisible(true);

		TableLayout rpTableLayout = new TableLayout();
		TableColumn nameTCol2 = new TableColumn(resourcePropertyServerTable, SWT.NONE);
		nameTCol2.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(30, 50, true));
		TableColumn valueTCol = new TableColumn(resourcePropertyServerTable, SWT.NONE);
		valueTCol.setText(WebSpherePluginV5.getResourceStr("L-ValueColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(45, 80, true));
		TableColumn typeTCol2 = new TableColumn(resourcePropertyServerTable, SWT.NONE);
		typeTCol2.setText(WebSpherePluginV5.getResourceStr("L-TypeColumn"));
		rpTableLayout.addColumnData(new ColumnWeightData(25, 30, true));
		GridData rpTableGD = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		rpTableGD.heightHint = 55;
		rpTableGD.widthHint = 400;
		resourcePropertyServerTable.setLayoutData(rpTableGD);
		resourcePropertyServerTable.setLayout(rpTableLayout);
		resourcePropertyServerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectServerResourceProperty();
			}
		});
		WorkbenchHelp.setHelp(resourcePropertyServerTable, "com.ibm.etools.websphere.tools.v5.common.ceds0009");

		Composite buttonComposite3 = toolkit.createComposite(composite);
		GridLayout buttonComposite3Layout = new GridLayout();
		buttonComposite3Layout.marginHeight = 0;
		buttonComposite3Layout.marginWidth = 0;
		buttonComposite3Layout.verticalSpacing = 5;
		buttonComposite3Layout.horizontalSpacing = 5;
		buttonComposite3.setLayout(buttonComposite3Layout);
		buttonComposite3.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		toolkit.paintBordersFor(buttonComposite3);

		addServerResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		addServerResourcePropertyButton.setLayoutData(gData);
		// Same add request as the node property button; only selectedServerResourcePropertyIndex
		// is cleared.
		addServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == addServerResourcePropertyButton) {
					selectedServerResourcePropertyIndex = -1;
					firePropertyChange("addResourceProperty", WebSpherePluginV5.getResourceStr("Add_ResourceProperty_Title"), "");
				}
			}
		});
		WorkbenchHelp.setHelp(addServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0010");

		editServerResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Edit3"), SWT.PUSH);
		editServerResourcePropertyButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		editServerResourcePropertyButton.setLayoutData(gData);
		// Looks up the property on selectedServerDataSource and fires editResourceProperty with
		// level key 2.
		editServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == editServerResourcePropertyButton) {
					int index = resourcePropertyServerTable.getSelectionIndex();
					J2EEResourceProperty property = config.getResourceProperty(selectedServerDataSource, index);
					if (property != null) {
						firePropertyChange("editResourceProperty", new EditMultiLevelListEventInfo(
								index, 2), property);
					}
				}
			}
		});
		WorkbenchHelp.setHelp(editServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0012");

		removeServerResourcePropertyButton = toolkit.createButton(buttonComposite3,
				WebSpherePlugin.getResourceStr("L-Remove3"), SWT.PUSH);
		removeServerResourcePropertyButton.setEnabled(false);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 80;
		removeServerResourcePropertyButton.setLayoutData(gData);
		// Returns when no server property is selected; otherwise fires removeResourceProperty with
		// level key 2.
		removeServerResourcePropertyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent selectionEvent) {
				Widget w = selectionEvent.widget;
				if (w == removeServerResourcePropertyButton) {
					if (selectedServerResourcePropertyIndex == -1)
						return;
					firePropertyChange("removeResourceProperty", Integer.valueOf(2), null);
				}
			}
		});
		WorkbenchHelp.setHelp(removeServerResourcePropertyButton, "com.ibm.etools.websphere.tools.v5.common.ceds0011");
	}

	/**
	 * Removes the listener registered by this page from the configuration.
	 */
	protected void disposePage() {
		// Removes the same listener reference that addChangeListener registered; with config null
		// nothing was registered.
		if (config != null) {
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
		}
	}

	/**
	 * Edit database.
	 * @param index The index of database to be edited. 
	 * @param dbInfo The new database parameters provided by user.
	 */
	public void editDatabase(int index, DatabaseInfo dbInfo) {
		// Null info or an index outside the table is ignored. The row is replaced by removing it
		// and inserting a new one at the same index, so other rows keep their positions; the data
		// source table is not refilled.
		if (dbInfo == null || index < 0 ||
			index >= jdbcDriverTable.getItemCount())
			return;
		jdbcDriverTable.remove(index);
		TableItem item = new TableItem(jdbcDriverTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dbInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		selectedJdbcDriverIndex = index;
		jdbcDriverTable.select(selectedJdbcDriverIndex);
	}

	/**
	 * Edit data source.
	 * @param index The index of data source to be edited. 
	 * @param dsInfo The new data source parameters provided by user.
	 */
	public void editDataSource(int index, DataSourceInfo dsInfo) {
		// The index is a table row, which matches the V5 position because V5 rows come first.
		if (dsInfo == null || index < 0 || index >= dataSourceTable.getItemCount())
			return;
		dataSourceTable.remove(index);
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedDataSourceIndex = index;
		dataSourceTable.select(selectedDataSourceIndex);
	}

	/**
	 * Edit data source.
	 * @param index The index of data source to be edited, relative to the first V4 entry. 
	 * @param dsInfo The new data source parameters provided by user.
	 */
	public void editWAS40DataSource(int index, WAS40DataSourceInfo dsInfo) {
		// The range check applies to the index as received, before the V4 start is added.
		if (dsInfo == null || index < 0 || index >= dataSourceTable.getItemCount())
			return;
		// Converts the V4 position to a table row: start 3 and index 1 give row 4.
		index = index + dataSourceV4TypeStartIndex;
		dataSourceTable.remove(index);
		TableItem item = new TableItem(dataSourceTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedDataSourceIndex = index;
		dataSourceTable.select(selectedDataSourceIndex);
	}

	/**
	 * Edit resource property.
	 * @param index The index of resource property to be edited. 
	 * @param rpInfo The new resource property parameters provided by user.
	 */
	public void editResourceProperty(int index, ResourcePropertyInfo rpInfo) {
		// Replaces the property row in place and selects it, without running
		// selectResourceProperty.
		if (rpInfo == null || index < 0 ||
			index >= resourcePropertyTable.getItemCount())
			return;
		resourcePropertyTable.remove(index);
		TableItem item = new TableItem(resourcePropertyTable, SWT.NONE, index);
		item.setText(getDisplayStrs(rpInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		selectedResourcePropertyIndex = index;
		resourcePropertyTable.select(selectedResourcePropertyIndex);
	}

	/**
	 * Edit server database.
	 * @param index The index of server database to be edited. 
	 * @param dbInfo The new server database parameters provided by user.
	 */
	public void editServerDatabase(int index, DatabaseInfo dbInfo) {
		// Level 2 twin of editDatabase: same range check and in-place replacement in the server
		// provider table.
		if (dbInfo == null || index < 0 ||
			index >= jdbcDriverServerTable.getItemCount())
			return;
		jdbcDriverServerTable.remove(index);
		TableItem item = new TableItem(jdbcDriverServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dbInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		selectedServerJdbcDriverIndex = index;
		jdbcDriverServerTable.select(selectedServerJdbcDriverIndex);
	}

	/**
	 * Edit server data source.
	 * @param index The index of server data source to be edited. 
	 * @param dsInfo The new server data source parameters provided by user.
	 */
	public void editServerDataSource(int index, DataSourceInfo dsInfo) {
		// Replaces a V5 row in the server data source table at its table row.
		if (dsInfo == null || index < 0 ||
			index >= dataSourceServerTable.getItemCount())
			return;
		dataSourceServerTable.remove(index);
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedServerDataSourceIndex = index;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
	}

	/**
	 * Edit server data source.
	 * @param index The index of server data source to be edited, relative to the first V4 entry. 
	 * @param dsInfo The new server data source parameters provided by user.
	 */
	public void editServerWAS40DataSource(int index, WAS40DataSourceInfo dsInfo) {
		// Checks the received V4 position against the server table size, then adds
		// dataSourceV4TypeStartServerIndex to reach the row.
		if (dsInfo == null || index < 0 || index >= dataSourceServerTable.getItemCount())
			return;
		index = index + dataSourceV4TypeStartServerIndex;
		dataSourceServerTable.remove(index);
		TableItem item = new TableItem(dataSourceServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(dsInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
		selectedServerDataSourceIndex = index;
		dataSourceServerTable.select(selectedServerDataSourceIndex);
	}

	/**
	 * Edit server resource property.
	 * @param index The index of server resource property to be edited. 
	 * @param rpInfo The new server resource property parameters provided by user.
	 */
	public void editServerResourceProperty(int index, ResourcePropertyInfo rpInfo) {
		if (rpInfo == null || index < 0 ||
			index >= resourcePropertyServerTable.getItemCount())
			return;
		// Replaces the server property row in place and selects it.
		resourcePropertyServerTable.remove(index);
		TableItem item = new TableItem(resourcePropertyServerTable, SWT.NONE, index);
		item.setText(getDisplayStrs(rpInfo));
		item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
		selectedServerResourcePropertyIndex = index;
		resourcePropertyServerTable.select(selectedServerResourcePropertyIndex);
	}

	/**
	 * Gathers distinct non-empty names from V5 data sources at levels 1 and 2, then V4 at levels 1
	 * and 2, in first-seen order; null entries and null names are skipped. Example: level 1 A, B
	 * and level 2 B, C give A, B, C.
	 */
	protected List getDataSourceNames() {
		List dataSourceNames = new ArrayList();
		java.util.Vector v = config.getConfigModel().getDataSourceList(1);
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			DataSource ds = (DataSource) e.nextElement();
			if (ds != null && ds.getName() != null) {
				String dataSourceName = ds.getName();
				// contains scans the list each time, so duplicates across levels are kept once in
				// first-seen position.
				if (dataSourceName.length() > 0 && !dataSourceNames.contains(dataSourceName)) {
					dataSourceNames.add(dataSourceName);
				}

			}
		}
		// Level 2 V5 data sources; names already taken from level 1 are skipped.
		v = config.getConfigModel().getDataSourceList(2);
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			DataSource ds = (DataSource) e.nextElement();
			if (ds != null && ds.getName() != null) {
				String dataSourceName = ds.getName();
				if (dataSourceName.length() > 0 && !dataSourceNames.contains(dataSourceName)) {
					dataSourceNames.add(dataSourceName);
				}

			}
		}
		// V4 data sources are checked against the same list, so a V4 name matching a V5 name is
		// not added twice.
		java.util.Vector was40v = config.getConfigModel().getWAS40DataSourceList(1);
		for (Enumeration e = was40v.elements(); e.hasMoreElements();) {
			WAS40DataSource ds = (WAS40DataSource) e.nextElement();
			if (ds != null && ds.getName() != null) {
				String dataSourceName = ds.getName();
				if (dataSourceName.length() > 0 && !dataSourceNames.contains(dataSourceName)) {
					dataSourceNames.add(dataSourceName);
				}

			}
		}
		was40v = config.getConfigModel().getWAS40DataSourceList(2);
		for (Enumeration e = was40v.elements(); e.hasMoreElements();) {
			WAS40DataSource ds = (WAS40DataSource) e.nextElement();
			if (ds != null && ds.getName() != null) {
				String dataSourceName = ds.getName();
				if (dataSourceName.length() > 0 && !dataSourceNames.contains(dataSourceName)) {
					dataSourceNames.add(dataSourceName);
				}

			}
		}

		return dataSourceNames;
	}

	/**
	 * Same collection as getDataSourceNames, over JNDI names: distinct, non-empty, first-seen
	 * order across both levels and both kinds.
	 */
	protected List getDataSourceJndiNames() {
		List dataSourceJndiNames = new ArrayList();
		java.util.Vector v = config.getConfigModel().getDataSourceList(1);
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			DataSource ds = (DataSource) e.nextElement();
			if (ds != null && ds.getJndiName() != null) {
				String dataSourceJndiName = ds.getJndiName();
				if (dataSourceJndiName.length() > 0 && !dataSourceJndiNames.contains(dataSourceJndiName)) {
					dataSourceJndiNames.add(dataSourceJndiName);
				}
			}
		}
		v = config.getConfigModel().getDataSourceList(2);
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			DataSource ds = (DataSource) e.nextElement();
			if (ds != null && ds.getJndiName() != null) {
				String dataSourceJndiName = ds.getJndiName();
				if (dataSourceJndiName.length() > 0 && !dataSourceJndiNames.contains(dataSourceJndiName)) {
					dataSourceJndiNames.add(dataSourceJndiName);
				}
			}
		}

		// V4 JNDI names from both levels go after all V5 ones.
		java.util.Vector was40v = config.getConfigModel().getWAS40DataSourceList(1);
		for (Enumeration e = was40v.elements(); e.hasMoreElements();) {
			WAS40DataSource ds = (WAS40DataSource) e.nextElement();
			if (ds != null && ds.getJndiName() != null) {
				String dataSourceJndiName = ds.getJndiName();
				if (dataSourceJndiName.length() > 0 && !dataSourceJndiNames.contains(dataSourceJndiName)) {
					dataSourceJndiNames.add(dataSourceJndiName);
				}
			}
		}
		was40v = config.getConfigModel().getWAS40DataSourceList(2);
		for (Enumeration e = was40v.elements(); e.hasMoreElements();) {
			WAS40DataSource ds = (WAS40DataSource) e.nextElement();
			if (ds != null && ds.getJndiName() != null) {
				String dataSourceJndiName = ds.getJndiName();
				if (dataSourceJndiName.length() > 0 && !dataSourceJndiNames.contains(dataSourceJndiName)) {
					dataSourceJndiNames.add(dataSourceJndiName);
				}
			}
		}

		return dataSourceJndiNames;
	}

	/**
	 * Two strings for the provider table columns, name and class name; null fields and null info
	 * give empty strings.
	 */
	private String[] getDisplayStrs(DatabaseInfo dbInfo) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {UNDEFINED_STRING, UNDEFINED_STRING };

		if (dbInfo != null) {
			String str = dbInfo.getName();
			if (str != null)
				displayStrs[0] = str;
			str = dbInfo.getClassName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	/**
	 * Three strings for a V5 data source model object; column 2 is fixed to the V5 text so later
	 * handlers route the row correctly.
	 */
	private String[] getDisplayStrs(DataSource ds) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {UNDEFINED_STRING, UNDEFINED_STRING, DATASOURCE_V5_TYPE };

		if (ds != null) {
			String str = ds.getName();
			if (str != null)
				displayStrs[0] = str;
			str = ds.getJndiName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	/**
	 * Same layout for a V5 data source from an event payload, read through its ds getters.
	 */
	private String[] getDisplayStrs(DataSourceInfo dsInfo) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {UNDEFINED_STRING, UNDEFINED_STRING, DATASOURCE_V5_TYPE };

		if (dsInfo != null) {
			String str = dsInfo.getDsName();
			if (str != null)
				displayStrs[0] = str;
			str = dsInfo.getDsJndiName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	/**
	 * Provider model object to display strings, used by resetPageFields; null parts stay empty.
	 */
	private String[] getDisplayStrs(JDBCProvider jdbcInfo) {
		String[] displayStrs = {"", ""};

		if (jdbcInfo != null) {
			String str = jdbcInfo.getName();
			if (str != null)
				displayStrs[0] = str;
			str = jdbcInfo.getImplementationClassName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	/**
	 * Three strings for a property row. When the name is exactly password (case-sensitive) the
	 * value is replaced by one asterisk per character: secret becomes six asterisks. A null value
	 * or type leaves that column empty.
	 */
	private String[] getDisplayStrs(J2EEResourceProperty property) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {UNDEFINED_STRING, UNDEFINED_STRING, UNDEFINED_STRING};
		if (property != null) {
			String propertyName = property.getName();
			if (propertyName != null)
				displayStrs[0] = propertyName;
			String value = property.getValue();
			if (value != null) {
				// Passwords are shown masked
				if ("password".equals(propertyName) && value != null) {
					// The mask is built by concatenating one asterisk per pass, so its length
					// equals the original value's length.
					int length = value.length();
					value = new String();
					for (int i = 0; i < length; i++) {
						value = value + "*";
					}
				}
				displayStrs[1] = value;
			}
			String propertyType = property.getType();
			if (propertyType != null)
				displayStrs[2] = propertyType;
		}
		return displayStrs;
	}

	/**
	 * Same as the model overload, for properties from an event payload, including the password
	 * masking.
	 */
	private String[] getDisplayStrs(ResourcePropertyInfo rpInfo) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = { UNDEFINED_STRING, UNDEFINED_STRING, UNDEFINED_STRING };

		if (rpInfo != null) {
			String propertyName = rpInfo.getName();
			if (propertyName != null)
				displayStrs[0] = propertyName;
			String value = rpInfo.getValue();
			if (value != null) {
				// Passwords are shown masked
				if ("password".equals(propertyName) && value != null) {
					int length = value.length();
					value = new String();
					for (int i = 0; i < length; i++) {
						value = value + "*";
					}
				}
				displayStrs[1] = value;
			}
			String propertyType = rpInfo.getType();
			if (propertyType != null)
				displayStrs[2] = propertyType;
		}

		return displayStrs;
	}

	/**
	 * Three strings for a V4 data source model object; column 2 is fixed to the V4 text.
	 */
	private String[] getDisplayStrs(WAS40DataSource ds) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {UNDEFINED_STRING, UNDEFINED_STRING, DATASOURCE_V4_TYPE };
		if (ds != null) {
			String str = ds.getName();
			if (str != null)
				displayStrs[0] = str;
			str = ds.getJndiName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	/**
	 * Same V4 layout for an event payload.
	 */
	private String[] getDisplayStrs(WAS40DataSourceInfo dsInfo) {
		final java.lang.String UNDEFINED_STRING = "";
		String[] displayStrs = {
				UNDEFINED_STRING,
				UNDEFINED_STRING,
				DATASOURCE_V4_TYPE };

		if (dsInfo != null) {
			String str = dsInfo.getDsName();
			if (str != null)
				displayStrs[0] = str;
			str = dsInfo.getDsJndiName();
			if (str != null)
				displayStrs[1] = str;
		}

		return displayStrs;
	}

	protected String getPageTitle() {
		return WebSpherePlugin.getResourceStr("L-DatasourcePageTitle");
	}

	/**
	 * Returns JAAS authentication alias defined in security page. 
	 * @return String[] The String array of JAAS authentication alias. 
	 */
	protected String[] getJaasAuthenticationAliases() {
		return config.getConfigModel().getJaasAuthAliases();
	}

	protected boolean isScoped() {
		return true;
	}

	/**
	 * After removing the row, selects the previous one; if row 0 went and rows remain, the new row
	 * 0; otherwise -1. Example: rows 0 to 3, removing 2 selects 1. Every branch ends in
	 * selectJdbcDriver so dependent tables refill.
	 */
	void removeDatabase(int index) {
		jdbcDriverTable.remove(index);
		if (index > 0) {
			jdbcDriverTable.setSelection(index - 1);
			selectJdbcDriver();
		} else if (index == 0 && jdbcDriverTable.getItemCount() > 0) {
			jdbcDriverTable.setSelection(0);
			selectJdbcDriver();
		} else {
			// With the table empty, selectJdbcDriver reads -1 from the table and disables the
			// selection-dependent buttons.
			selectedJdbcDriverIndex = -1;
			selectJdbcDriver();
		}

	}

	void removeDataSource(int index) {
		dataSourceTable.remove(index);
		// The removed row is a V5 row ahead of the V4 block, so the start drops by one: 3 becomes
		// 2. The remove button sends this event only for V5 rows.
		dataSourceV4TypeStartIndex--;
		if (index > 0) {
			dataSourceTable.setSelection(index - 1);
			selectDataSource();
		} else if (index == 0 && dataSourceTable.getItemCount() > 0) {
			dataSourceTable.setSelection(0);
			selectDataSource();
		} else {
			selectedDataSourceIndex = -1;
			selectDataSource();
		}
	}

	void removeWAS40DataSource(int index) {
		// Converts the V4 position to a table row: start 2 and position 0 give row 2. The start is
		// not changed because V4 rows lie after every V5 row.
		index = index + dataSourceV4TypeStartIndex;
		dataSourceTable.remove(index);
		if (index > 0) {
			dataSourceTable.setSelection(index - 1);
			selectDataSource();
		} else if (index == 0 && dataSourceTable.getItemCount() > 0) {
			dataSourceTable.setSelection(0);
			selectDataSource();
		} else {
			selectedDataSourceIndex = -1;
			selectDataSource();
		}
	}

	/**
	 * Same selection rule as removeDatabase, ending in selectResourceProperty to update the
	 * property buttons.
	 */
	void removeResourceProperty(int index) {
		resourcePropertyTable.remove(index);
		if (index > 0) {
			resourcePropertyTable.setSelection(index - 1);
			selectResourceProperty();
		} else if (index == 0 && resourcePropertyTable.getItemCount() > 0) {
			resourcePropertyTable.setSelection(0);
			selectResourceProperty();
		} else {
			selectedResourcePropertyIndex = -1;
			selectResourceProperty();
		}
	}

	/**
	 * Level 2 twin of removeDatabase, ending in the server cascade.
	 */
	void removeServerDatabase(int index) {
		jdbcDriverServerTable.remove(index);
		if (index > 0) {
			jdbcDriverServerTable.setSelection(index - 1);
			selectServerJdbcDriver();
		} else if (index == 0 && jdbcDriverServerTable.getItemCount() > 0) {
			jdbcDriverServerTable.setSelection(0);
			selectServerJdbcDriver();
		} else {
			selectedServerJdbcDriverIndex = -1;
			selectServerJdbcDriver();
		}
	}

	/**
	 * Server twin of removeDataSource; lowers dataSourceV4TypeStartServerIndex by one.
	 */
	void removeServerDataSource(int index) {
		dataSourceServerTable.remove(index);
		dataSourceV4TypeStartServerIndex--;
		if (index > 0) {
			dataSourceServerTable.setSelection(index - 1);
			selectServerDataSource();
		} else if (index == 0 && dataSourceServerTable.getItemCount() > 0) {
			dataSourceServerTable.setSelection(0);
			selectServerDataSource();
		} else {
			selectedServerDataSourceIndex = -1;
			selectServerDataSource();
		}
	}

	/**
	 * Server twin of removeWAS40DataSource, adding the server start index to the V4 position.
	 */
	void removeServerWAS40DataSource(int index) {
		index = index + dataSourceV4TypeStartServerIndex;
		dataSourceServerTable.remove(index);
		if (index > 0) {
			dataSourceServerTable.setSelection(index - 1);
			selectServerDataSource();
		} else if (index == 0 && dataSourceServerTable.getItemCount() > 0) {
			dataSourceServerTable.setSelection(0);
			selectServerDataSource();
		} else {
			selectedServerDataSourceIndex = -1;
			selectServerDataSource();
		}
	}

	/**
	 * Server twin of removeResourceProperty.
	 */
	void removeServerResourceProperty(int index) {
		resourcePropertyServerTable.remove(index);
		if (index > 0) {
			resourcePropertyServerTable.setSelection(index - 1);
			selectServerResourceProperty();
		} else if (index == 0 && resourcePropertyServerTable.getItemCount() > 0) {
			resourcePropertyServerTable.setSelection(0);
			selectServerResourceProperty();
		} else {
			selectedServerResourcePropertyIndex = -1;
			selectServerResourceProperty();
		}
	}

	/**
	 * Reloads the JDBC provider tables and resets the button states.
	 */
	protected void resetPageFields() {
		updating = true;
		// Each half is skipped when its table has not been created, so the page can reset before
		// its sections exist.
		if (jdbcDriverTable != null) {
			updating = true;
			jdbcDriverTable.removeAll();
			TableItem item = null;
			// Refills the node provider table in the order of the level 1 provider list, appending
			// each row.
			for (Enumeration e = config.getConfigModel().getJDBCProviderResources(1).elements(); e
					.hasMoreElements();) {
				JDBCProvider jdbcProvider = (JDBCProvider) e.nextElement();
				item = new TableItem(jdbcDriverTable, SWT.NONE);
				item.setText(getDisplayStrs(jdbcProvider));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
			}
			// After the refill nothing is selected, so selectJdbcDriver starts from index -1 and
			// turns off the selection-dependent buttons.
			selectJdbcDriver();
			// Read-only disables every node add and remove button; otherwise only add database is
			// turned on, as the other add buttons depend on a selection.
			if(readOnly) {
				addDatabaseButton.setEnabled(false);
				removeDatabaseButton.setEnabled(false);
				addDataSourceButton.setEnabled(false);
				removeDataSourceButton.setEnabled(false);
				addResourcePropertyButton.setEnabled(false);
				removeResourcePropertyButton.setEnabled(false);
			} else {
				addDatabaseButton.setEnabled(true);
			}
			updating = false;
		}

		// Same reload and button rules for level 2, using the level 2 provider list and the server
		// buttons.
		if (jdbcDriverServerTable != null) {
			updating = true;
			jdbcDriverServerTable.removeAll();
			TableItem item = null;
			for (Enumeration e = config.getConfigModel().getJDBCProviderResources(2).elements(); e
					.hasMoreElements();) {
				JDBCProvider jdbcProvider = (JDBCProvider) e.nextElement();
				item = new TableItem(jdbcDriverServerTable, SWT.NONE);
				item.setText(getDisplayStrs(jdbcProvider));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
			}
			selectServerJdbcDriver();
			if(readOnly) {
				addServerDatabaseButton.setEnabled(false);
				removeServerDatabaseButton.setEnabled(false);
				addServerDataSourceButton.setEnabled(false);
				removeServerDataSourceButton.setEnabled(false);
				addServerResourcePropertyButton.setEnabled(false);
				removeServerResourcePropertyButton.setEnabled(false);
			} else {
				addServerDatabaseButton.setEnabled(true);
			}
			updating = false;
		}

		updating = false;
	}

	/**
	 * Select data source and load its resource properties.
	 */
	protected void selectDataSource() {
		try {
			// Takes the row from the table, not from the field, so the field always follows the
			// current table selection. Remove and add property follow readOnly, while edit does
			// not.
			selectedDataSourceIndex = dataSourceTable.getSelectionIndex();
			if (selectedDataSourceIndex >= 0 && selectedDataSourceIndex < dataSourceTable.getItemCount()) {
				removeDataSourceButton.setEnabled(!readOnly);
				editDataSourceButton.setEnabled(true);
				addResourcePropertyButton.setEnabled(!readOnly);
			} else {
				removeDataSourceButton.setEnabled(false);
				editDataSourceButton.setEnabled(false);
				addResourcePropertyButton.setEnabled(false);
			}

			J2EEResourceFactory ds = null;
			// SWT's getItem throws IllegalArgumentException for -1 or any row out of range, so
			// with nothing selected the catch below clears the property table.
			String sourceTypeStr = dataSourceTable.getItem(selectedDataSourceIndex).getText(2);
			// The type text decides the lookup: a V5 row uses its table row, a V4 row subtracts
			// the start, so row 4 with start 3 is V4 entry 1. Any other text leaves ds null and
			// the tables untouched.
			if (DATASOURCE_V5_TYPE.equals(sourceTypeStr)) {
				ds = config.getDataSource(selectedDataSourceIndex, selectedJDBCProvider);
			} else if (DATASOURCE_V4_TYPE.equals(sourceTypeStr)) {
				ds = config.getWAS40DataSource(selectedDataSourceIndex - dataSourceV4TypeStartIndex,
						selectedJDBCProvider);
			}

			// The property table is refilled only when a data source is found; otherwise
			// selectedDataSource and the shown properties stay as they were.
			if (ds != null) {
				selectedDataSource = ds;
				resourcePropertyTable.removeAll();
				List rpList = config.getConfigModel().getResourcePropertyList(ds);
				TableItem item = null;
				for (Iterator it = rpList.iterator(); it.hasNext();) {
					J2EEResourceProperty rpInfo = (J2EEResourceProperty) it.next();
					item = new TableItem(resourcePropertyTable, SWT.NONE);
					item.setText(getDisplayStrs(rpInfo));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
				if (rpList.size() >= 0) {
					// Selects the last property row; with no properties this passes -1.
					resourcePropertyTable.setSelection(resourcePropertyTable.getItemCount() - 1);
				}
				selectResourceProperty();
			}
		} catch (Exception e) {
			selectedDataSourceIndex = -1;
			selectedDataSource = null;
			resourcePropertyTable.removeAll();
			selectResourceProperty();
		}
	}

	/**
	 * Select database and load its data sources.
	 */
	protected void selectJdbcDriver() {
		try {
			// Reads the table selection; with nothing selected the else branch also disables add
			// property, since no data source can then be chosen.
			selectedJdbcDriverIndex = jdbcDriverTable.getSelectionIndex();
			if (selectedJdbcDriverIndex >= 0 && selectedJdbcDriverIndex < jdbcDriverTable.getItemCount()) {
				removeDatabaseButton.setEnabled(!readOnly);
				editDatabaseButton.setEnabled(true);
				addDataSourceButton.setEnabled(!readOnly);
			} else {
				removeDatabaseButton.setEnabled(false);
				editDatabaseButton.setEnabled(false);
				addDataSourceButton.setEnabled(false);
				addResourcePropertyButton.setEnabled(false);
			}

			// Looks up the level 1 provider at the selected row, -1 when none; when it returns
			// null the data source table keeps its rows.
			JDBCProvider jdbcP = config.getJDBCProvider(1, selectedJdbcDriverIndex);
			if (jdbcP != null) {
				selectedJDBCProvider = jdbcP;
				dataSourceTable.removeAll();
				WASConfigurationModel configModel = config.getConfigModel();
				// V5 data sources of the provider are listed first; the V4 start is then taken as
				// the row count, before the V4 rows are added.
				Vector v = configModel.getDataSourceList(jdbcP);
				TableItem item = null;
				if (v != null) {
					Enumeration e = v.elements();
					while (e.hasMoreElements()) {
						DataSource dataSourceInfo = (DataSource) e.nextElement();
						item = new TableItem(dataSourceTable, SWT.NONE);
						item.setText(getDisplayStrs(dataSourceInfo));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// V4 data sources follow the V5 ones in the table
				dataSourceV4TypeStartIndex = dataSourceTable.getItemCount();
				// V4 data sources of the same provider are appended after the V5 rows.
				v = configModel.getWAS40DataSourceList(jdbcP);
				if (v != null) {
					Enumeration e = v.elements();
					while (e.hasMoreElements()) {
						WAS40DataSource was40DataSourceInfo = (WAS40DataSource) e.nextElement();
						item = new TableItem(dataSourceTable, SWT.NONE);
						item.setText(getDisplayStrs(was40DataSourceInfo));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// Selects the last row, V4 if there are any, and continues the cascade into the
				// property table.
				if (dataSourceTable.getItemCount() >= 0) {
					dataSourceTable.setSelection(dataSourceTable.getItemCount() - 1);
					selectDataSource();
				}
			}
		} catch (Exception e) {
			// On failure the data source table is emptied and selectDataSource then clears the
			// property table through its own catch.
			selectedJdbcDriverIndex = -1;
			dataSourceTable.removeAll();
			selectDataSource();
		}
	}

	/**
	 * Select resource property.
	 */
	protected void selectResourceProperty() {
		try {
			// Only the lower bound is checked; a lookup failure on selectedDataSource is caught
			// below.
			selectedResourcePropertyIndex = resourcePropertyTable.getSelectionIndex();
			if (selectedResourcePropertyIndex >= 0) {
				J2EEResourceProperty property = config.getResourceProperty(selectedDataSource, selectedResourcePropertyIndex);
				if (property != null) {
					selectedResourceProperty = property;
				}
				// Remove follows readOnly while edit is enabled whenever a row is selected.
				removeResourcePropertyButton.setEnabled(!readOnly);
				editResourcePropertyButton.setEnabled(true);
			} else {
				removeResourcePropertyButton.setEnabled(false);
				editResourcePropertyButton.setEnabled(false);
			}
		} catch (Exception e) {
			// Any failure clears the selected property and disables both property buttons.
			selectedResourcePropertyIndex = -1;
			selectedResourceProperty = null;
			removeResourcePropertyButton.setEnabled(false);
			editResourcePropertyButton.setEnabled(false);
		}
	}


	/**
	 * Level 2 twin of selectDataSource: same button rules, lookups and property reload, using the
	 * server table, server provider and server start index.
	 */
	protected void selectServerDataSource() {
		try {
			selectedServerDataSourceIndex = dataSourceServerTable.getSelectionIndex();
			if (selectedServerDataSourceIndex >= 0 && selectedServerDataSourceIndex < dataSourceServerTable.getItemCount()) {
				removeServerDataSourceButton.setEnabled(!readOnly);
				editServerDataSourceButton.setEnabled(true);
				addServerResourcePropertyButton.setEnabled(!readOnly);
			} else {
				removeServerDataSourceButton.setEnabled(false);
				editServerDataSourceButton.setEnabled(false);
				addServerResourcePropertyButton.setEnabled(false);
			}

			J2EEResourceFactory ds = null;
			// As on the node side, getItem throws for -1 or an out-of-range row, and the catch
			// clears the server property table.
			String sourceTypeStr = dataSourceServerTable.getItem(selectedServerDataSourceIndex).getText(2);
			if (DATASOURCE_V5_TYPE.equals(sourceTypeStr)) {
				ds = config.getDataSource(selectedServerDataSourceIndex, selectedServerJDBCProvider);
			} else if (DATASOURCE_V4_TYPE.equals(sourceTypeStr)) {
				// A V4 row's V4 position is its table row minus dataSourceV4TypeStartServerIndex.
				ds = config.getWAS40DataSource(selectedServerDataSourceIndex
						- dataSourceV4TypeStartServerIndex, selectedServerJDBCProvider);
			}

			if (ds != null) {
				selectedServerDataSource = ds;
				resourcePropertyServerTable.removeAll();
				List rpList = config.getConfigModel().getResourcePropertyList(ds);
				TableItem item = null;
				for (Iterator it = rpList.iterator(); it.hasNext();) {
					J2EEResourceProperty rpInfo = (J2EEResourceProperty) it.next();
					item = new TableItem(resourcePropertyServerTable, SWT.NONE);
					item.setText(getDisplayStrs(rpInfo));
					item.setImage(WebSpherePluginGraphicResources.getImage("resourceProperty"));
				}
				// Selects the last server property row, or passes -1 when there are none.
				if (rpList.size() >= 0) {
					resourcePropertyServerTable.setSelection(resourcePropertyServerTable.getItemCount() - 1);
				}
				selectServerResourceProperty();
			}
		} catch (Exception e) {
			selectedServerDataSourceIndex = -1;
			selectedServerDataSource = null;
			resourcePropertyServerTable.removeAll();
			selectServerResourceProperty();
		}
	}

	/**
	 * Level 2 twin of selectJdbcDriver: reads the server selection, looks up at level 2 and
	 * refills the server data source table.
	 */
	protected void selectServerJdbcDriver() {
		try {
			selectedServerJdbcDriverIndex = jdbcDriverServerTable.getSelectionIndex();
			if (selectedServerJdbcDriverIndex >= 0 && selectedServerJdbcDriverIndex < jdbcDriverServerTable.getItemCount()) {
				removeServerDatabaseButton.setEnabled(!readOnly);
				editServerDatabaseButton.setEnabled(true);
				addServerDataSourceButton.setEnabled(!readOnly);
			} else {
				removeServerDatabaseButton.setEnabled(false);
				editServerDatabaseButton.setEnabled(false);
				addServerDataSourceButton.setEnabled(false);
				addServerResourcePropertyButton.setEnabled(false);
			}

			// Provider lookup at level 2; a null result leaves the server data source table as it
			// was.
			JDBCProvider jdbcP = config.getJDBCProvider(2, selectedServerJdbcDriverIndex);
			if (jdbcP != null) {
				selectedServerJDBCProvider = jdbcP;
				this.dataSourceServerTable.removeAll();
				WASConfigurationModel configModel = config.getConfigModel();
				Vector v = configModel.getDataSourceList(jdbcP);
				TableItem item = null;
				if (v != null) {
					Enumeration e = v.elements();
					while (e.hasMoreElements()) {
						DataSource dataSourceInfo = (DataSource) e.nextElement();
						item = new TableItem(dataSourceServerTable, SWT.NONE);
						item.setText(getDisplayStrs(dataSourceInfo));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// V4 data sources follow the V5 ones in the table
				dataSourceV4TypeStartServerIndex = dataSourceServerTable.getItemCount();
				// V4 server data sources are appended after the V5 rows and after the server start
				// index has been set.
				v = configModel.getWAS40DataSourceList(jdbcP);
				if (v != null) {
					Enumeration e = v.elements();
					while (e.hasMoreElements()) {
						WAS40DataSource was40DataSourceInfo = (WAS40DataSource) e.nextElement();
						item = new TableItem(dataSourceServerTable, SWT.NONE);
						item.setText(getDisplayStrs(was40DataSourceInfo));
						item.setImage(WebSpherePluginGraphicResources.getImage("dataSource"));
					}
				}
				// Selects the last server data source row and continues into the server property
				// table.
				if (dataSourceServerTable.getItemCount() >= 0) {
					dataSourceServerTable.setSelection(dataSourceServerTable.getItemCount() - 1);
					selectServerDataSource();
				}
			}
		} catch (Exception e) {
			selectedServerJdbcDriverIndex = -1;
			this.dataSourceServerTable.removeAll();
			selectServerDataSource();
		}
	}

	/**
	 * Level 2 twin of selectResourceProperty, looking up the property on selectedServerDataSource.
	 */
	protected void selectServerResourceProperty() {
		try {
			selectedServerResourcePropertyIndex = resourcePropertyServerTable.getSelectionIndex();
			if (selectedServerResourcePropertyIndex >= 0) {
				J2EEResourceProperty property = config.getResourceProperty(selectedServerDataSource, selectedServerResourcePropertyIndex);
				if (property != null) {
					selectedServerResourceProperty = property;
				}
				removeServerResourcePropertyButton.setEnabled(!readOnly);
				editServerResourcePropertyButton.setEnabled(true);
			} else {
				removeServerResourcePropertyButton.setEnabled(false);
				editServerResourcePropertyButton.setEnabled(false);
			}
		} catch (Exception e) {
			// Any failure clears the server property selection and disables its edit and remove
			// buttons.
			selectedServerResourcePropertyIndex = -1;
			selectedServerResourceProperty = null;
			removeServerResourcePropertyButton.setEnabled(false);
			editServerResourcePropertyButton.setEnabled(false);
		}
	}

}
