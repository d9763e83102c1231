/*
 * Shows and edits a server configuration's web settings: a two-column table of mime types and
 * their extensions, and checkboxes for URL rewriting and cookies. The Add, Edit and Remove buttons
 * and the checkboxes do not change the configuration themselves. They read a dialog or a checkbox
 * and pass a command to commandManager. Table rows change through addMimeType, editMimeType and
 * removeMimeType, which the page listener calls on working-copy events, or through
 * resetPageFields, which rebuilds the table from the configuration model. The shared updating flag
 * keeps handlers and refreshes from running inside one another, and the index field carries the
 * selected row from the table to the edit and remove handlers.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddMimeMappingCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditMimeTypeCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveMimeMappingCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableCookiesCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.SetEnableUrlRewriteCommand;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.host.MimeEntry;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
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

/*
 * Editor page for the web configuration: mime types, URL rewriting and cookies.
 */
public class ConfigurationWebEditorPage extends ConfigurationBaseEditorPage {
	/**
	 * Rows are filled in the model's mime-entry order, so a row position also serves as the entry
	 * index passed to config.getMimeEntry and to the edit and remove commands.
	 */
	protected Table mimeTypes;
	protected Button sessionManagementCheckbox;
	protected Button urlRewriteCheckbox;
	protected Button cookiesCheckbox;
	/**
	 * Selected row, or -1 for none; set by selectMimeEntry and addMimeType/editMimeType, cleared
	 * on remove, and read by the Edit and Remove handlers.
	 */
	protected int index = -1;
	/**
	 * Held in a field so init and disposePage can detach the same instance that addChangeListener
	 * attached.
	 */
	protected PropertyChangeListener pageListener;
	protected Button removeButton;
	protected Button editButton;
	
	protected ConfigurationWebEditorPage() {
		super();
	}

	/**
	 * Attaches after the base listener. Events are told apart by property name: old value is an
	 * Integer row (or null), new value a MimeTypeInfo, a row Integer or a Boolean, depending on
	 * the event.
	 */
	protected void addChangeListener() {
		super.addChangeListener();
		
		pageListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if ("addMimeType".equals(event.getPropertyName())) {
					Integer oldValue = (Integer) event.getOldValue();
					MimeTypeInfo newValue = (MimeTypeInfo) event.getNewValue();
					// A null old value gives -1, which addMimeType treats as append at the end.
					int index = oldValue == null ? -1 : oldValue.intValue();
					addMimeType(index, newValue);
				} else if ("removeMimeType".equals(event.getPropertyName())) {
					Integer newValue = (Integer) event.getNewValue();
					removeMimeType(newValue);
				} else if ("editMimeType".equals(event.getPropertyName())) {
					Integer oldValue = (Integer) event.getOldValue();
					MimeTypeInfo newValue = (MimeTypeInfo) event.getNewValue();
					editMimeType(oldValue, newValue);
				} else if ("setIsSessionManager".equals(event.getPropertyName())) {
					// This page does not create sessionManagementCheckbox, so it may be null here.
					if (sessionManagementCheckbox != null)
						sessionManagementCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				} else if ("setIsUrlRewrite".equals(event.getPropertyName())) {
					urlRewriteCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				} else if ("setIsCookies".equals(event.getPropertyName())) {
					cookiesCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
				}
			}};
			
		// With no configuration the listener is built but not registered.
		if (config != null)
			((WPServerConfigurationWorkingCopy)config).addPropertyChangeListener(pageListener);


	}

	public void init(IEditorSite site, IEditorInput input) {
		// The base init replaces config; this listener leaves the old one first, like the base's.
		if (input instanceof IServerEditorPartInput && config != null)
			((WPServerConfigurationWorkingCopy) config).removePropertyChangeListener(pageListener);
		super.init(site, input);
	}

	/**
	 * A null info is ignored. An index outside 0..rowCount is clamped to append: with 3 rows, -1
	 * or 7 becomes 3, while 1 inserts before the current second row. The new row becomes the
	 * selection and index.
	 */
	public void addMimeType(int index, MimeTypeInfo info) {
		if (info == null)
			return;

		String type = info.getType();
		String extensionStr = info.getExtensionStr();
					
		if (index < 0 ||
			index > this.mimeTypes.getItemCount())			
			index = this.mimeTypes.getItemCount();
		
		// The index constructor inserts at that position and shifts later rows down by one.
		TableItem item = new TableItem(this.mimeTypes, SWT.NONE, index);
		item.setText(new String[] {type, extensionStr});
		this.index = index;
		this.mimeTypes.select(this.index);
	}

	/**
	 * Replaces a row in place by removing it and inserting the new text at the same position, so
	 * with 4 rows an edit at 2 keeps the row at 2 and selects it.
	 */
	public void editMimeType(int index, MimeTypeInfo info) {
		
		// If this is not a valid index or new value, do nothing
		if (info == null || index < 0 || index >= this.mimeTypes.getItemCount()) {
			return;
		}
		this.mimeTypes.remove(index);
					
		String type = info.getType();
		String extensionStr = info.getExtensionStr();
					
		TableItem item = new TableItem(this.mimeTypes, SWT.NONE, index);
		item.setText(new String[] {type, extensionStr});
		this.index = index;
		this.mimeTypes.select(this.index);
	}
	
	/**
	 * The caller must pass an existing row, since Table.remove rejects other indexes; index is
	 * cleared because the removed row may have been the selected one.
	 */
	public void removeMimeType(int index) {
		this.mimeTypes.remove(index);
		this.index = -1;
	}

	/**
	 * getSelectionIndex returns -1 with no selection, which disables both buttons; any exception
	 * also falls back to no selection with both buttons disabled.
	 */
	protected void selectMimeEntry(){
		try {
			index = mimeTypes.getSelectionIndex();
			if (index > -1){
				removeButton.setEnabled(true);
				editButton.setEnabled(true);
			} else {
				removeButton.setEnabled(false);
				editButton.setEnabled(false);
			}
		} catch (Exception e){
			index = -1;			
			removeButton.setEnabled(false);
			editButton.setEnabled(false);
		}
	}
	
	/**
	 * Set the checkbox selection in the page.
	 */
    private void setCheckboxSelection(Button checkbox, boolean selected) {
        // Skips absent checkboxes and also re-enables the ones present.
        if(checkbox != null){
            checkbox.setSelection(selected);
            checkbox.setEnabled(true);
        }
    }
	
	/**
	 * Builds the cell-scope section: a label spanning three grid columns, the mime table, and a
	 * column of Add, Edit and Remove buttons.
	 */
	protected void createCellArea(Composite parent) {
		Composite comp = createCellComposite(parent, null, WebSpherePluginV5.getResourceStr("L-WebCellDescription"));
		toolkit.paintBordersFor(comp);
		WorkbenchHelp.setHelp(comp, "com.ibm.etools.websphere.tools.v5.common.cewe0000");
	
		// Add "Mime Types" label
		Label label = toolkit.createLabel(comp, WebSpherePlugin.getResourceStr("L-MimeTypes"));
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		mimeTypes = toolkit.createTable(comp, SWT.V_SCROLL | SWT.FULL_SELECTION);
		mimeTypes.setLinesVisible(true);
		mimeTypes.setHeaderVisible(true);
		TableLayout tleLayout = new TableLayout();

		// set up the table for the mime type
		TableColumn typeColumn = new TableColumn(mimeTypes, SWT.NONE);
		typeColumn.setText(WebSpherePlugin.getResourceStr("L-MimeTypeTableColumn"));
		// Weight 1 for both columns gives them equal shares of extra width, with minimums of 100
		// for the type and 150 for the extension; both are resizable.
		tleLayout.addColumnData(new ColumnWeightData(1, 100, true));

		// set up the table for the file extension
		TableColumn extensionColumn = new TableColumn(mimeTypes, SWT.NONE);
		extensionColumn.setText(WebSpherePlugin.getResourceStr("L-ExtensionTableColumn"));
		tleLayout.addColumnData(new ColumnWeightData(1, 150, true));

		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd.heightHint = 120;
		
		mimeTypes.setLayoutData(gd);
		mimeTypes.setLayout(tleLayout);
		
		// Programmatic select calls in addMimeType and editMimeType send no selection event, so
		// hooking Paint lets those selections reach index and the buttons on the next redraw.
		mimeTypes.addListener(SWT.Paint, new Listener() {
			// Track the selected mime type and enable the edit and remove buttons accordingly.
			public void handleEvent(Event event) {
				// Skips the sync while a handler or resetPageFields holds the flag.
				if (updating)
					return;
				updating = true;
				selectMimeEntry();
				updating = false;
			}});
		WorkbenchHelp.setHelp(mimeTypes, "com.ibm.etools.websphere.tools.v5.common.cewe0001");
				
		// Add composite that contains all 3 buttons
		Composite buttons = toolkit.createComposite (comp);
		GridLayout layout = new GridLayout ();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 5;
        buttons.setLayout (layout);
		buttons.setLayoutData (new GridData (GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING));

		// Button to add new mime type/extensions
		Button addButton = toolkit.createButton(buttons, WebSpherePlugin.getResourceStr("L-Add"), SWT.PUSH);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 80;
		addButton.setLayoutData(gd);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;	
				MimeTypeDialog dialog = new MimeTypeDialog(getEditorSite().getShell());
				dialog.open();
				// Only OK sends the entered info to AddMimeMappingCommand; cancelling leaves the
				// configuration alone. No position is passed, so the row's place depends on the
				// event the command leads to.
				if (dialog.getReturnCode() == Window.OK) {
					if (commandManager != null) {
						commandManager.executeCommand(new AddMimeMappingCommand((WPServerConfigurationWorkingCopy) config, dialog.getMimeTypeInfo()));
					}
				}
				updating = false;
			}});
		WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.tools.v5.common.cewe0002");

		// Button to edit existing mime type/extensions
		editButton = toolkit.createButton(buttons, WebSpherePlugin.getResourceStr("L-Edit"), SWT.PUSH);
		editButton.setEnabled(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		editButton.setLayoutData(gd);
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// With no selected row the handler returns before taking the flag.
				if (updating || index < 0)
					return;
				updating = true;
				// The table row is used directly as the model entry index; if no entry is found,
				// the error is logged and no dialog opens.
				MimeEntry mimeEntry = config.getMimeEntry(index);
				if (mimeEntry != null) {
					// The dialog is prefilled with the type and the extension text built the same
					// way as the table's second column in resetPageFields.
					String mimeExtensionStr = config.getConfigModel().getMimeExtensionStr(mimeEntry);
					MimeTypeInfo editInfo = new MimeTypeInfo(mimeEntry.getType(), mimeExtensionStr);
					MimeTypeDialog dialog = new MimeTypeDialog(getEditorSite().getShell(), editInfo);
					dialog.open();
					if (dialog.getReturnCode() == Window.OK) {
						if (commandManager != null) {
							commandManager.executeCommand(new EditMimeTypeCommand((WPServerConfigurationWorkingCopy) config, index, dialog.getMimeTypeInfo()));
						}	
					}
				} else {
					if (Logger.isLog())
						Logger.println(2, this, "createPartControl()", "Error: cannot find the mime entry");
				}
				updating = false;				
			}});
		WorkbenchHelp.setHelp(editButton, "com.ibm.etools.websphere.tools.v5.common.cewe0004");

		// Button to remove the selected mime entry
		removeButton = toolkit.createButton(buttons, WebSpherePlugin.getResourceStr("L-Remove"), SWT.PUSH);
		removeButton.setEnabled(false);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		removeButton.setLayoutData(gd);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating || index < 0)
					return;
				updating = true;
				if (commandManager != null) {
					commandManager.executeCommand(new RemoveMimeMappingCommand((WPServerConfigurationWorkingCopy) config, index));
				}
				// Selection and both buttons are cleared even when no command ran; they come back
				// only when a new selection is painted.
				index = -1;
				editButton.setEnabled(false);
				removeButton.setEnabled(false);
				updating = false;
			}});
		WorkbenchHelp.setHelp(removeButton, "com.ibm.etools.websphere.tools.v5.common.cewe0003");
}
	
	/**
	 * Adds nothing at node scope; this page has no node-level controls.
	 */
	protected void createNodeArea(Composite parent) {
		return;
	}
	
	/**
	 * Builds the server-scope section with the URL rewrite and cookies checkboxes, each spanning
	 * two grid columns.
	 */
	protected void createServerArea(Composite parent) {
        Composite comp = createServerComposite(
            parent,
            null,
            WebSpherePluginV5.getResourceStr("L-WebServerDescription"));
		WorkbenchHelp.setHelp(comp, "com.ibm.etools.websphere.tools.v5.common.cewe0000");

		// Creates and adds the checkbox for url rewrite 
		urlRewriteCheckbox = toolkit.createButton(comp, WebSpherePlugin.getResourceStr("L-UrlRewriteCheckboxLabel"), SWT.CHECK);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		urlRewriteCheckbox.setLayoutData(gd);
		urlRewriteCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;	
				if (commandManager != null) {
					// By the time this handler runs SWT has already toggled the box, so
					// getSelection passes the new state to the command.
					commandManager.executeCommand(new SetEnableUrlRewriteCommand((WPServerConfigurationWorkingCopy) config, urlRewriteCheckbox.getSelection()));
				}	
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(urlRewriteCheckbox, "com.ibm.etools.websphere.tools.v5.common.cewe0007");

		toolkit.createLabel(serverSection, "");
		// Creates and adds the checkbox for cookies 
		cookiesCheckbox = toolkit.createButton(comp, WebSpherePlugin.getResourceStr("L-CookiesCheckboxLabel"), SWT.CHECK);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		cookiesCheckbox.setLayoutData(gd);
		cookiesCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
				updating = true;
				if (commandManager != null) {
					// Same pattern as URL rewrite: the toggled state goes to
					// SetEnableCookiesCommand only when a command manager exists.
					commandManager.executeCommand(new SetEnableCookiesCommand((WPServerConfigurationWorkingCopy) config, cookiesCheckbox.getSelection()));
				}	
				updating = false;
			}
		});
		WorkbenchHelp.setHelp(cookiesCheckbox, "com.ibm.etools.websphere.tools.v5.common.cewe0008");
	}
	
	protected String getPageTitle() {
		return WebSpherePlugin.getResourceStr("L-WebPageTitle");
	}
	
	protected boolean isScoped() {
		return true;
	}

	/**
	 * Detaches the listener before disposing the table, so later configuration events do not reach
	 * row methods on a disposed widget.
	 */
	protected void disposePage() {
		if(config != null)
		    ((WPServerConfigurationWorkingCopy)config).removePropertyChangeListener(pageListener);
		mimeTypes.dispose();		
	}
	
	/**
	 * Holds updating for the whole rebuild so the guarded handlers and paint listener do nothing
	 * meanwhile. Rows are appended in model order, which keeps row and entry indexes aligned; a
	 * null mime list leaves the table empty.
	 */
	protected void resetPageFields() {
		updating = true;
		mimeTypes.removeAll();	
		WASConfigurationModel configModel = config.getConfigModel();		
		
		EList mimes = configModel.getMimeTypes();
		if( mimes != null){	
			MimeEntry entry =null;
			for (Iterator iter = mimes.iterator(); iter.hasNext();) {
				entry = (MimeEntry)iter.next();
				TableItem item = new TableItem(mimeTypes, SWT.NONE);
				String texts[] = new String[2];
				texts[0] = entry.getType();
				texts[1] = configModel.getMimeExtensionStr(entry);
				item.setText(texts);
			}			
		}
		
		// Checkbox states are copied from the model; a checkbox that is null is skipped by
		// setCheckboxSelection.
		setCheckboxSelection(sessionManagementCheckbox, configModel.getIsSessionManagerEnabled());
		setCheckboxSelection(urlRewriteCheckbox, configModel.getIsUrlRewriteEnabled());
        setCheckboxSelection(cookiesCheckbox, configModel.getIsCookiesEnabled());	
		updating = false;		
	}	
}
