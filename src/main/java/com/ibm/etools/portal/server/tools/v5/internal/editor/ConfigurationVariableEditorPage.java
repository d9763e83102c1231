/*
 * Builds an editor page that shows substitution variables at three levels, cell, node and server,
 * each in its own two-column table with Add, Edit and Remove buttons. Level key 0 means the cell
 * table, 1 the node table and 2 the server table, used the same way in the model lists, the
 * commands and the property events. The button handlers never touch the tables: they open a
 * VariableMapDialog and run an add, edit or remove command on the configuration working copy
 * through the command manager. The tables change only through the property listener, which applies
 * "addVariableMap", "editVariableMap" and "removeVariableMap" events row by row, or through
 * resetPageFields, which rebuilds all three from the model. A paint listener on each table copies
 * the current selection into that level's selected index and turns the Edit and Remove buttons on
 * or off to match.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddVariableMapEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditVariableMapEntryCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveVariableMapEntryCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ConfigurationVariableEditorPage extends ConfigurationBaseEditorPage {
  /**
   * Table of level 0 (cell) variables; its row i shows entry i of getVariableMaps(0).
   */
  protected Table cellVariableMapTable;
  /**
   * Selected row of the cell table, or -1 for none; set by the cell table's paint listener and
   * read by the cell Edit and Remove handlers as an index into the level 0 model list.
   */
  protected int cellSelectedIndex = -1;
  
  protected Table nodeVariableMapTable;
  protected int nodeSelectedIndex = -1;
  
  protected Table serverVariableMapTable;
  protected int serverSelectedIndex = -1;
  
  /**
   * Guard set while a button handler or resetPageFields is running, so a second click arriving
   * meanwhile is ignored.
   */
  protected boolean updating;
  /**
   * Checked by the add handlers, which do nothing while it is true.
   */
  protected boolean readOnly;
  
  /**
   * Kept in a field so init and disposePage can remove the same instance they registered.
   */
  protected PropertyChangeListener listener;
  
  /**
   * Registers the base listeners first, then a listener that turns the configuration's
   * variable-map events into single-row table updates; registration is skipped while config is
   * null.
   */
  protected void addChangeListener() {
    super.addChangeListener();
    listener = new PropertyChangeListener() {
      public void propertyChange(final PropertyChangeEvent event) {
        if ("addVariableMap".equals(event.getPropertyName())) {
          // For add and edit events the old value is the position info (level key plus row index)
          // and the new value is the entry; an event without position info is ignored.
          EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
          if (info != null) {
            int position = info.getPosition();
            int level = info.getLevelKey();
            VariableMapEntryInfo vmInfo = (VariableMapEntryInfo) event.getNewValue();
            addVariable(vmInfo, level, position);
          }
        } else if ("editVariableMap".equals(event.getPropertyName())) {
          EditMultiLevelListEventInfo info = (EditMultiLevelListEventInfo) event.getOldValue();
          if (info != null) {
            int position = info.getPosition();
            int level = info.getLevelKey();
            VariableMapEntryInfo vmInfo = (VariableMapEntryInfo) event.getNewValue();
            editVariable(position, vmInfo, level);
          }
        } else if ("removeVariableMap".equals(event.getPropertyName())) {
          // old value carries the level, new value the position
          Integer level = (Integer) event.getOldValue();
          Integer index = (Integer) event.getNewValue();
          // A remove event with no level is dropped; otherwise the index and level are unboxed and
          // passed on.
          if (level != null)
            removeVariable(index, level);
        }
      }
    };
    if (config != null)
      ((WPServerConfigurationWorkingCopy)config).addPropertyChangeListener(listener);
  }

  public void init(IEditorSite site, IEditorInput input) {
    // The base init replaces config; this listener leaves the old one first, like the base's.
    if (input instanceof IServerEditorPartInput && config != null)
      ((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(listener);
    super.init(site, input);
  }
  
  /**
   * Column order, name then value, matches the order the two TableColumns are created in each
   * area; the entry's description is not shown in the table.
   */
  protected String[] getVariableColumns(VariableMapEntryInfo info) {
    String[] columns = new String[2];
    columns[0] = info.getName();
    columns[1] = info.getValue();
    return columns;
  }
  
  /**
   * Inserts one row for the entry in the table picked by levelKey and selects it; a null entry or
   * a level key other than 0, 1 or 2 does nothing.
   */
  protected void addVariable(VariableMapEntryInfo info, int levelKey, int position) {
    if (info == null)
      return;
    if (levelKey == 0) {
      // Out-of-range positions mean append: with 3 rows, position -1 or 5 becomes 3, so the new
      // row goes after the last one.
      if (position < 0 || position > cellVariableMapTable.getItemCount())
        position = cellVariableMapTable.getItemCount();
      TableItem item = new TableItem(cellVariableMapTable, SWT.NONE, position);
      item.setText(getVariableColumns(info));
      // Selecting the new row lets the next paint pick it up as the selected index and enable Edit
      // and Remove.
      cellVariableMapTable.setSelection(position);
    } else if (levelKey == 1) {
      if (position < 0 || position > nodeVariableMapTable.getItemCount())
        position = nodeVariableMapTable.getItemCount();
      TableItem item = new TableItem(nodeVariableMapTable, SWT.NONE, position);
      item.setText(getVariableColumns(info));
      nodeVariableMapTable.setSelection(position);
    } else if (levelKey == 2) {
      if (position < 0 || position > serverVariableMapTable.getItemCount())
        position = serverVariableMapTable.getItemCount();
      TableItem item = new TableItem(serverVariableMapTable, SWT.NONE, position);
      item.setText(getVariableColumns(info));
      serverVariableMapTable.setSelection(position);
    }
  }
  
  /**
   * Rewrites the name and value of the existing row at position in place; a null entry or negative
   * position is ignored, and row count and selection are left unchanged.
   */
  protected void editVariable(int position, VariableMapEntryInfo info, int levelKey) {
    if (info == null || position < 0)
      return;
    
    if (levelKey == 0) {
      TableItem item = cellVariableMapTable.getItem(position);
      item.setText(getVariableColumns(info));
    } else if (levelKey == 1) {
      TableItem item = nodeVariableMapTable.getItem(position);
      item.setText(getVariableColumns(info));
    } else if (levelKey == 2) {
      TableItem item = serverVariableMapTable.getItem(position);
      item.setText(getVariableColumns(info));
    }
  }
  
  /**
   * Deletes the row at position from the table picked by levelKey; a negative position is ignored.
   */
  protected void removeVariable(int position, int levelKey) {
    if (position < 0)
      return;

    if (levelKey == 0) {
      cellVariableMapTable.remove(position);
      // Clearing the selection makes the next paint store -1 as the cell selected index and
      // disable Edit and Remove.
      cellVariableMapTable.setSelection(-1);
    } else if (levelKey == 1) {
      nodeVariableMapTable.remove(position);
      nodeVariableMapTable.setSelection(-1);
    } else if (levelKey == 2) {
      serverVariableMapTable.remove(position);
      serverVariableMapTable.setSelection(-1);
    }
  }
  
  /**
   * Builds the cell (level 0) area: a label, the table, and a button column whose handlers send
   * level 0 commands.
   */
  protected void createCellArea(Composite parent) {
    Composite composite = createCellComposite(parent, null, WebSpherePluginV5.getResourceStr("L-VariableMapCellDescription"), false);
    toolkit.paintBordersFor(composite);
    
    Label label = toolkit.createLabel(composite, WebSpherePluginV5.getResourceStr("L-VariableMapTable"));
    // The label spans three columns of the composite's grid so it sits on its own row above the
    // table.
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    ((GridData)label.getLayoutData()).horizontalSpan = 3;
    
    // SWT.SINGLE allows one selected row at a time, so getSelectionIndex stands for the whole
    // selection.
    cellVariableMapTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
    cellVariableMapTable.setLinesVisible(true);
    cellVariableMapTable.setHeaderVisible(true);
    TableLayout layout = new TableLayout();
    
    TableColumn column = new TableColumn(cellVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
    // Name and value columns share the table width in a 40:70 ratio, with minimum widths of 60 and
    // 80 pixels, and both stay resizable.
    layout.addColumnData(new ColumnWeightData(40, 60, true));
    
    column = new TableColumn(cellVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-ValueColumn"));
    layout.addColumnData(new ColumnWeightData(70, 80, true));
    GridData tgd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    // Height and width hints give the table a starting size of 400 by 75 pixels inside the grid.
    tgd.heightHint = 75;
    tgd.widthHint = 400;
    cellVariableMapTable.setLayoutData(tgd);
    cellVariableMapTable.setLayout(layout);
        
    WorkbenchHelp.setHelp(cellVariableMapTable, "com.ibm.etools.websphere.tools.v5.common.ceva0000");
    
    Composite panel = toolkit.createComposite(composite);
    GridLayout panelLayout = new GridLayout();
    panelLayout.marginHeight = 0;
    panelLayout.marginWidth = 0;
    panelLayout.verticalSpacing = 5;
    panelLayout.horizontalSpacing = 5;
    panel.setLayout(panelLayout);
    panel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    
    toolkit.paintBordersFor(panel);
    
    Button addButton = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
    addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    addButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        // The dialog opens only when no other update is running and the page is not read-only; the
        // guard is cleared again after the dialog closes.
        if (updating || readOnly)
          return;
        updating = true;
        
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell());
        dialog.open();
        // Cancelling the dialog, or having no command manager, leaves the configuration unchanged;
        // the new row appears only when the listener gets the add event.
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new AddVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 0, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button editVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
    // Edit and Remove start disabled and are switched on by the paint listener once a row is
    // selected.
    editVariable.setEnabled(false);
    editVariable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || cellSelectedIndex < 0)
          return;
        updating = true;
        
        // Reads the entry by the selected row index, which relies on resetPageFields having built
        // the rows in the same order as the level 0 model list.
        VariableSubstitutionEntry variable = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(0).get(cellSelectedIndex);
        // The dialog is pre-filled with the entry's symbolic name, value and description; the edit
        // command gets the index and the dialog's result.
        VariableMapEntryInfo selectedInfo = new VariableMapEntryInfo(variable.getSymbolicName(),
            variable.getValue(),
            variable.getDescription());
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell(), selectedInfo);
        dialog.open();
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new EditVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 0, cellSelectedIndex, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(editVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button removeVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
    removeVariable.setEnabled(false);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 80;
    removeVariable.setLayoutData(gd);
    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || cellSelectedIndex < 0)
          return;
        updating = true;
        
        if (commandManager != null)
          commandManager.executeCommand(new RemoveVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 0, cellSelectedIndex));
        // Clears the stored index and disables both buttons at once instead of waiting for the
        // next paint, so a second click cannot remove by the old index.
        cellSelectedIndex = -1;
        editVariable.setEnabled(false);
        removeVariable.setEnabled(false);
        
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    // Selection state is refreshed on every repaint of the table, which keeps the selected index
    // and the enabled state of Edit and Remove in step with the visible selection.
    cellVariableMapTable.addListener (SWT.Paint, new Listener () {
      public void handleEvent (Event e) {
        try {
          cellSelectedIndex = cellVariableMapTable.getSelectionIndex();
          if (cellSelectedIndex > -1) {
            editVariable.setEnabled(true);
            removeVariable.setEnabled(true);
          } else {
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
          }
        } catch (Exception exception) {
          cellSelectedIndex = -1;
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });
  }
  
  /**
   * Builds the node (level 1) area the same way as the cell area; its handlers use
   * nodeSelectedIndex and send level 1 commands.
   */
  protected void createNodeArea(Composite parent) {
    Composite composite = createNodeComposite(parent, null, WebSpherePluginV5.getResourceStr("L-VariableMapNodeDescription"));
    toolkit.paintBordersFor(composite);
    
    Label label = toolkit.createLabel(composite, WebSpherePluginV5.getResourceStr("L-VariableMapTable"));
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    ((GridData)label.getLayoutData()).horizontalSpan = 3;
    
    // The node table is created without SWT.SINGLE or a horizontal scroll bar; getSelectionIndex
    // still gives one index, the focus-selected row, for the edit and remove handlers.
    nodeVariableMapTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.V_SCROLL);
    nodeVariableMapTable.setLinesVisible(true);
    nodeVariableMapTable.setHeaderVisible(true);
    TableLayout layout = new TableLayout();
    
    TableColumn column = new TableColumn(nodeVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
    layout.addColumnData(new ColumnWeightData(40, 60, true));
    
    column = new TableColumn(nodeVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-ValueColumn"));
    layout.addColumnData(new ColumnWeightData(70, 80, true));
    GridData tgd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    tgd.heightHint = 75;
    tgd.widthHint = 400;
    nodeVariableMapTable.setLayoutData(tgd);
    nodeVariableMapTable.setLayout(layout);
        
    WorkbenchHelp.setHelp(nodeVariableMapTable, "com.ibm.etools.websphere.tools.v5.common.ceva0000");
    
    Composite panel = toolkit.createComposite(composite);
    GridLayout panelLayout = new GridLayout();
    panelLayout.marginHeight = 0;
    panelLayout.marginWidth = 0;
    panelLayout.verticalSpacing = 5;
    panelLayout.horizontalSpacing = 5;
    panel.setLayout(panelLayout);
    panel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    
    toolkit.paintBordersFor(panel);
    
    Button addButton = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
    addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    addButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || readOnly)
          return;
        updating = true;
        
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell());
        dialog.open();
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new AddVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 1, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button editVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
    editVariable.setEnabled(false);
    editVariable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || nodeSelectedIndex < 0)
          return;
        updating = true;
        
        // Reads the selected entry from the level 1 list by row index, so rows must keep the
        // model's order.
        VariableSubstitutionEntry variable = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(1).get(nodeSelectedIndex);
        VariableMapEntryInfo selectedInfo = new VariableMapEntryInfo(variable.getSymbolicName(),
            variable.getValue(),
            variable.getDescription());
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell(), selectedInfo);
        dialog.open();
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new EditVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 1, nodeSelectedIndex, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(editVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button removeVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
    removeVariable.setEnabled(false);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 80;
    removeVariable.setLayoutData(gd);
    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || nodeSelectedIndex < 0)
          return;
        updating = true;
        
        if (commandManager != null)
          commandManager.executeCommand(new RemoveVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 1, nodeSelectedIndex));
        // Resets the node selection and disables its buttons right after the remove command runs.
        nodeSelectedIndex = -1;
        editVariable.setEnabled(false);
        removeVariable.setEnabled(false);
        
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    // Paint listener for the node table: copies its selection into nodeSelectedIndex and enables
    // Edit and Remove only when a row is selected.
    nodeVariableMapTable.addListener (SWT.Paint, new Listener () {
      public void handleEvent (Event e) {
        try {
          nodeSelectedIndex = nodeVariableMapTable.getSelectionIndex();
          if (nodeSelectedIndex > -1) {
            editVariable.setEnabled(true);
            removeVariable.setEnabled(true);
          } else {
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
          }
        } catch (Exception exception) {
          nodeSelectedIndex = -1;
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });
  }
  
  /**
   * Builds the server (level 2) area the same way; its handlers use serverSelectedIndex and send
   * level 2 commands.
   */
  protected void createServerArea(Composite parent) {
    Composite composite = createServerComposite(parent, null, WebSpherePluginV5.getResourceStr("L-VariableMapServerDescription"));
    toolkit.paintBordersFor(composite);
    
    Label label = toolkit.createLabel(composite, WebSpherePluginV5.getResourceStr("L-VariableMapTable"));
    label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    ((GridData)label.getLayoutData()).horizontalSpan = 3;
    
    serverVariableMapTable = toolkit.createTable(composite, SWT.FULL_SELECTION | SWT.V_SCROLL);
    serverVariableMapTable.setLinesVisible(true);
    serverVariableMapTable.setHeaderVisible(true);
    TableLayout layout = new TableLayout();
    
    TableColumn column = new TableColumn(serverVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-NameColumn"));
    layout.addColumnData(new ColumnWeightData(40, 60, true));
    
    column = new TableColumn(serverVariableMapTable, SWT.NONE);
    column.setText(WebSpherePluginV5.getResourceStr("L-ValueColumn"));
    layout.addColumnData(new ColumnWeightData(70, 80, true));
    GridData tgd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    tgd.heightHint = 75;
    tgd.widthHint = 400;
    serverVariableMapTable.setLayoutData(tgd);
    serverVariableMapTable.setLayout(layout);
        
    WorkbenchHelp.setHelp(serverVariableMapTable, "com.ibm.etools.websphere.tools.v5.common.ceva0000");
    
    Composite panel = toolkit.createComposite(composite);
    GridLayout panelLayout = new GridLayout();
    panelLayout.marginHeight = 0;
    panelLayout.marginWidth = 0;
    panelLayout.verticalSpacing = 5;
    panelLayout.horizontalSpacing = 5;
    panel.setLayout(panelLayout);
    panel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));
    
    toolkit.paintBordersFor(panel);
    
    Button addButton = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
    addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    addButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || readOnly)
          return;
        updating = true;
        
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell());
        dialog.open();
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new AddVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 2, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button editVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
    editVariable.setEnabled(false);
    editVariable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || serverSelectedIndex < 0)
          return;
        updating = true;
        
        // Reads the selected entry from the level 2 list by row index before opening the
        // pre-filled dialog.
        VariableSubstitutionEntry variable = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(2).get(serverSelectedIndex);
        VariableMapEntryInfo selectedInfo = new VariableMapEntryInfo(variable.getSymbolicName(),
            variable.getValue(),
            variable.getDescription());
        VariableMapDialog dialog = new VariableMapDialog(getEditorSite().getShell(), selectedInfo);
        dialog.open();
        if (dialog.getReturnCode() == Window.OK) {
          if (commandManager != null)
            commandManager.executeCommand(new EditVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 2, serverSelectedIndex, dialog.getVariableMapEntryInfo()));
        }
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(editVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    final Button removeVariable = toolkit.createButton(panel, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
    removeVariable.setEnabled(false);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = 80;
    removeVariable.setLayoutData(gd);
    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(final SelectionEvent event) {
        if (updating || serverSelectedIndex < 0)
          return;
        updating = true;
        
        if (commandManager != null)
          commandManager.executeCommand(new RemoveVariableMapEntryCommand((WPServerConfigurationWorkingCopy)config, 2, serverSelectedIndex));
        // Resets the server selection and disables its buttons right after the remove command
        // runs.
        serverSelectedIndex = -1;
        editVariable.setEnabled(false);
        removeVariable.setEnabled(false);
        
        updating = false;
      }
    });
    WorkbenchHelp.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v5.common.ceva0002");
    
    // Paint listener for the server table: copies its selection into serverSelectedIndex and sets
    // its Edit and Remove buttons to match.
    serverVariableMapTable.addListener (SWT.Paint, new Listener () {
      public void handleEvent (Event e) {
        try {
          serverSelectedIndex = serverVariableMapTable.getSelectionIndex();
          if (serverSelectedIndex > -1) {
            editVariable.setEnabled(true);
            removeVariable.setEnabled(true);
          } else {
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
          }
        } catch (Exception exception) {
          serverSelectedIndex = -1;
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });
  }
  
  /**
   * Removes the property listener first so configuration events arriving later are not applied to
   * this page's tables.
   */
  protected void disposePage() {
    if (config != null)
      ((WPServerConfigurationWorkingCopy)config).removePropertyChangeListener(listener);
    serverVariableMapTable.dispose();
  }
  
  protected String getPageTitle() {
    return WebSpherePluginV5.getResourceStr("L-VariablePageTitle");
  }
  
  protected boolean isScoped() {
    return true;
  }
  
  /**
   * Rebuilds all three tables from the model lists; it returns early while the areas have not been
   * created yet, checked through the node table.
   */
  protected void resetPageFields() {
    if (nodeVariableMapTable == null)
      return;
    
    // Holding the updating flag during the rebuild makes the button handlers ignore clicks until
    // every table matches the model again.
    updating = true;
    cellVariableMapTable.removeAll();
    // Rows are appended in iteration order, so row i of each table shows entry i of that level's
    // list, the mapping the edit and remove handlers use.
    for (Iterator i = config.getConfigModel().getVariableMaps(0).iterator(); i.hasNext();) {
      VariableSubstitutionEntry variable = (VariableSubstitutionEntry) i.next();
      VariableMapEntryInfo info = new VariableMapEntryInfo(variable.getSymbolicName(),
          variable.getValue(),
          variable.getDescription());
      TableItem item = new TableItem(cellVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    
    nodeVariableMapTable.removeAll();
    for (Iterator i = config.getConfigModel().getVariableMaps(1).iterator(); i.hasNext();) {
      VariableSubstitutionEntry variable = (VariableSubstitutionEntry) i.next();
      VariableMapEntryInfo info = new VariableMapEntryInfo(variable.getSymbolicName(),
          variable.getValue(),
          variable.getDescription());
      TableItem item = new TableItem(nodeVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    
    // The server table is emptied and refilled last from the level 2 list, before the updating
    // flag is cleared.
    serverVariableMapTable.removeAll();
    for (Iterator i = config.getConfigModel().getVariableMaps(2).iterator(); i.hasNext();) {
      VariableSubstitutionEntry variable = (VariableSubstitutionEntry) i.next();
      VariableMapEntryInfo info = new VariableMapEntryInfo(variable.getSymbolicName(),
          variable.getValue(),
          variable.getDescription());
      TableItem item = new TableItem(serverVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    updating = false;
  }
}
