/*
 * Builds a collapsible form section that holds a single-selection table of path strings and a
 * column of buttons to move, add and remove entries. Each button passes its change to an
 * IStringSharedLibEntryEditor. None of the listeners add or remove table rows themselves; rows are
 * written only by initializeStringSharedLibEntry. Each build creates one SelectionHolder. The
 * table listener sets its index, and the up and down listeners read and shift it. The add and
 * remove listeners reset it to -1 and call setEnableButtons to clear the selection and disable the
 * move and remove buttons.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.internal.editor.JavaServerUI;
import com.ibm.wtp.server.java.ui.JavaImages;
import com.ibm.wtp.server.java.ui.JavaResources;

import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.help.WorkbenchHelp;

public class StringSharedLibEntryUI {

  /**
   * Created by createStringSharedLibEntryUI, so setFocus and setEnableButtons need that call to
   * have run first.
   */
  protected Table cpTable;
  transient Button remove;
  private Shell shell ;
  /**
   * Up and down are enabled only while the selected row can move in that direction.
   */
  Button up ;
  Button down ;
  protected String title;
  protected String description;
  /**
   * A null title or description is replaced by a resource default when the UI is built.
   */
  public StringSharedLibEntryUI( Shell shell , String title , String description )
  {
    this.shell = shell;
    this.title = title;
    this.description = description;
  }
  /**
   * Delegates with fill set to true, so the section starts expanded.
   */
  public Composite createStringSharedLibEntryUI(FormToolkit toolkit, Composite parent, final IStringSharedLibEntryEditor editor)
  {
    return createStringSharedLibEntryUI( toolkit, parent, editor, true );
  }

  /**
   * Creates the classpath UI including tabel, move up, move down, add jars, add folders, and remove buttons.
   *
   * @param toolkit form toolkit used to create the widgets
   * @param parent parent composite
   * @param editor class path editor for managing class path actions
   * @param fill true to create the section expanded, false to create it compact
   *
   * @return the resulting composite
   */
  public Composite createStringSharedLibEntryUI(FormToolkit toolkit, Composite parent, final IStringSharedLibEntryEditor editor, boolean fill)
  {
    // The defaults are stored back into the fields, so later builds reuse them.
    if (title == null)
      title = JavaResources.getResource("%javaClasspathTitle");

    if (description == null)
      description = JavaResources.getResource("%javaClasspathDescription");

    Section section = null;

    // The only difference between the two styles is EXPANDED versus COMPACT, which sets the
    // section's starting state.
    if (fill)
      section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.FOCUS_TITLE);
    else
      section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.TWISTIE | Section.COMPACT | Section.FOCUS_TITLE);

    section.setText(title);

    section.setDescription(description);

    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
    section.setLayoutData(data);
    Composite client = toolkit.createComposite(section);

    GridLayout layout = new GridLayout();
    // Two columns: the table on the left and the button column on the right.
    layout.numColumns = 2;    
    layout.marginHeight = 5;
    layout.marginWidth = 10;
    layout.verticalSpacing = 5;
    layout.horizontalSpacing = 15;
    client.setLayout(layout);
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    client.setLayoutData(data);
    toolkit.paintBordersFor(client);
    section.setClient(client); 

    // This local is the shell that the add-jar and add-folder dialogs use.
    Shell shell = this.shell;
   
    // SINGLE allows at most one selected row, which matches the single index kept in
    // SelectionHolder.
    int typeFlags = SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE;
    cpTable = toolkit.createTable(client, typeFlags);

    final FormToolkit tk = toolkit;

    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
   
    data.widthHint = 350;
    data.heightHint = 100;
    cpTable.setLayoutData(data);

    WorkbenchHelp.setHelp( cpTable, "com.ibm.etools.portal.server.tools.common.sharedlib0000");

    Composite buttonComposite = toolkit.createComposite(client);
    layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 5;
    layout.horizontalSpacing = 5;
    buttonComposite.setLayout(layout);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    buttonComposite.setLayoutData(data);

    // Shared by every listener below, so each one sees the index that the last listener left.
    final SelectionHolder sel = new SelectionHolder(this);

    up = toolkit.createButton(buttonComposite, WPSDebugPlugin.getResourceStr("L-SharedLibEntryUp"), SWT.PUSH); //$NON-NLS-1$
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    up.setLayoutData(data);
    // Up and down start disabled until a table row is selected.
    up.setEnabled(false);
    WorkbenchHelp.setHelp( up, "com.ibm.etools.portal.server.tools.common.sharedlib0010");

    down = toolkit.createButton(buttonComposite, WPSDebugPlugin.getResourceStr("L-SharedLibEntryDown"), SWT.PUSH); //$NON-NLS-1$
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    down.setLayoutData(data);
    down.setEnabled(false);
    WorkbenchHelp.setHelp( down, "com.ibm.etools.portal.server.tools.common.sharedlib0010");

    up.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // No row is selected, so there is nothing to move.
        if (sel.selection < 0)
          return;

        // For example, with selection 2 this swaps entries 2 and 1, selects row 1 and stores 1.
        // Reaching 0 disables up. Down is always re-enabled, because the moved row now has a row
        // below it.
        editor.swapClasspathEntries(sel.selection, sel.selection - 1);
        cpTable.setSelection(sel.selection - 1);
        sel.selection--;
        if (sel.selection == 0)
          up.setEnabled(false);
        down.setEnabled(true);
      }
    });
    down.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        if (sel.selection < 0)
          return;

        // For example, with 3 rows and selection 1, this swaps entries 1 and 2 and stores 2. Since
        // 2 equals getItemCount() - 1, down is disabled. Up is re-enabled because the row now has
        // a row above it.
        editor.swapClasspathEntries(sel.selection, sel.selection + 1);
        cpTable.setSelection(sel.selection + 1);
        sel.selection++;
        if (sel.selection == cpTable.getItemCount() -1)
          down.setEnabled(false);
        up.setEnabled(true);
      }
    });

    // An empty label acts as a spacer between the move buttons and the add buttons.
    tk.createLabel(buttonComposite, "");

    Button addJarsButton = toolkit.createButton(buttonComposite, WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalJars"), SWT.PUSH); //$NON-NLS-1$
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    addJarsButton.setLayoutData(data);
    addJarsButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {

        // A null result adds nothing, but the selection is still reset below.
        IPath[] paths = JavaServerUI.chooseExternalJarFiles(shell, null, true);

        if (paths != null) {
          String[] pathStrings = new String[paths.length];

          for (int i = 0; i < paths.length; i++)
            pathStrings[i] = paths[i].toOSString();

          editor.addClasspathEntries(pathStrings);
        }
        // The selection is cleared after every add attempt, whether or not anything was added.
        sel.selection = -1;
        setEnableButtons();
      }
    });
    WorkbenchHelp.setHelp( addJarsButton, "com.ibm.etools.portal.server.tools.common.sharedlib0020");

    Button addDirButton = toolkit.createButton(buttonComposite, WPSDebugPlugin.getResourceStr("L-SharedLibEntryAddExternalDir"), SWT.PUSH); //$NON-NLS-1$
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    addDirButton.setLayoutData(data);
    addDirButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {

        // The chosen folder is added as one OS path string. A null choice adds nothing.
        IPath path = JavaServerUI.chooseExternalFolder(shell, null);

        if (path != null)
          editor.addClasspathEntries(new String[] { path.toOSString() });

        sel.selection = -1;
        setEnableButtons();
      }
    });
    WorkbenchHelp.setHelp( addDirButton, "com.ibm.etools.portal.server.tools.common.sharedlib0030");

    tk.createLabel(buttonComposite, "");

    remove = tk.createButton(buttonComposite, WPSDebugPlugin.getResourceStr("L-SharedLibEntryRemove"), SWT.PUSH); //$NON-NLS-1$
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    remove.setLayoutData(data);
    remove.setEnabled(false);
    remove.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        // The entry is removed by its row text rather than by index, so the editor must match
        // entries by their string value.
        TableItem item = cpTable.getItem(cpTable.getSelectionIndex());
        String extPath = item.getText();

        editor.removeClasspathEntry(extPath);

        // The removed row's index no longer points to a valid entry, so the selection is cleared.
        sel.selection = -1;
        setEnableButtons();
      }
    });
       
    WorkbenchHelp.setHelp( remove, "com.ibm.etools.portal.server.tools.common.sharedlib0040");
    cpTable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        try {
          // getSelectionIndex returns -1 when no row is selected.
          sel.selection = cpTable.getSelectionIndex();

          // For example, with 3 rows, selection 0 disables up and enables down, while selection 2
          // enables up and disables down.
          if (sel.selection > 0)
            up.setEnabled(true);
          else
            up.setEnabled(false);

          if (sel.selection < cpTable.getItemCount() -1)
            down.setEnabled(true);
          else
            down.setEnabled(false);
          // Remove is enabled whenever the table reports a selection event.
          remove.setEnabled(true);
        } catch (Exception e) {
          // Any failure while reading the selection falls back to the no-selection state.
          sel.selection = -1;
          setEnableButtons();
        }
      }
    });

    return client;
  }
  /**
   * Replaces every row with one row per string in the list. It does nothing when the table has not
   * been built yet or the list is null.
   */
  protected void initializeStringSharedLibEntry(java.util.List joblist){

    if(cpTable!=null && joblist != null){
        cpTable.removeAll();
	    for(Iterator it = joblist.iterator(); it.hasNext();){
	      // Each element is cast to String, so a list holding any other type fails here with a
	      // ClassCastException.
	      String entryText = (String)it.next();
	      TableItem item = new TableItem(cpTable, SWT.NONE);	      
          item.setText(0, entryText);
          // Every row gets the jar image, including rows that were added as folders.
          item.setImage(0, JavaImages.getImage("classpathJar"));
	    }
    }
  }
  public void setFocus(){
    // This needs the table to exist, so it must be called after createStringSharedLibEntryUI.
    cpTable.setFocus();
  }
  /**
   * Clears the table selection and disables the remove, move up and move down buttons
   */
  final void setEnableButtons() {
    // Used after add and remove, and after a failed selection read, so that no button acts on a
    // stale index.
    cpTable.deselect(cpTable.getSelectionIndex());
    remove.setEnabled(false);
    up.setEnabled(false);
    down.setEnabled(false);
  }
}
