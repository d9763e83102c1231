/*
 * Edits a column's mappings from names to queries in a table viewer, with Add, Delete and Reset
 * buttons next to it. initialize copies the column's mappings into a new OrderedHashtable and
 * makes that copy the viewer's input. It must be called after createDialogArea has created the
 * viewer. The Delete button is enabled only while the viewer has a selection. After closing,
 * callers check getReturnCode and take the copy from getMappingsHashtable.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import com.ibm.wcm.resource.wizards.PersWizardNotebookPage;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.util.ViewUtility;
import com.ibm.wcm.resource.wizards.viewers.PersEditColumnMappingsViewer;

import java.util.Enumeration;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PersEditColumnMappingsDialog extends Dialog implements SelectionListener, ISelectionChangedListener {
	private IResourceModel resourceModel = null;
	private IResourceColumn resourceColumn = null;
	private PersWizardNotebookPage notebookPage = null;
	private PersEditColumnMappingsViewer mappingsTableViewer;
	private int retval = Window.CANCEL;
	private Button addPB, deletePB, resetPB;
	private Shell shell;
	private OrderedHashtable resourceHashtable = null;
	private String title = PluginMessages.getString("PersEditColumnMappingsDialog.title");

	/**
	 * The parent shell is kept and later passed to the viewer; the viewer does not get the
	 * dialog's own shell.
	 */
	public PersEditColumnMappingsDialog(Shell parentShell, IResourceColumn resourceColumn) {
		super(parentShell);
		this.setShellStyle(SWT.TITLE | SWT.BORDER | SWT.SYSTEM_MODAL | SWT.RESIZE | SWT.CLOSE);
		this.resourceColumn = resourceColumn;
		shell = parentShell;
	}
	
	protected Control createDialogArea(Composite parent) {
		// The title is set here rather than in configureShell. The shell already exists when the
		// dialog area is built.
		getShell().setText(title);
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite buttonComp = null;
		GridLayout layout = new GridLayout();
		// Two columns put the mappings viewer and the button stack side by side.
		layout.numColumns = 2;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(ViewUtility.createFill());
		mappingsTableViewer = new PersEditColumnMappingsViewer(shell, composite, resourceColumn);
		mappingsTableViewer.addSelectionChangedListener(this);
		buttonComp = new Composite(composite, SWT.NONE);
		GridLayout layoutButton = new GridLayout();
		layoutButton.verticalSpacing = 10;
		buttonComp.setLayout(layoutButton);
		addPB = new Button(buttonComp,SWT.PUSH);
		addPB.setText(PluginMessages.getString("PersEditColumnMappingsDialog.add"));
		addPB.setToolTipText("");
		addPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		addPB.addSelectionListener(this);
		deletePB = new Button(buttonComp,SWT.PUSH);
		deletePB.setText(PluginMessages.getString("PersEditColumnMappingsDialog.delete"));
		deletePB.setToolTipText("");
		deletePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		deletePB.addSelectionListener(this);
		// Starts disabled because nothing is selected yet; selectionChanged switches it
		// afterwards.
		deletePB.setEnabled(false);

		resetPB = new Button(buttonComp,SWT.PUSH);
		resetPB.setText(PluginMessages.getString("PersEditColumnMappingsDialog.reset"));
		resetPB.setToolTipText("");
		resetPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		resetPB.addSelectionListener(this);

		return composite;
	}

	/**
	 * Builds a new table on every call, reading each key of the column's mappings and its query. A
	 * key or value that is not a String fails the cast.
	 */
	public void initialize(IResourceColumn column) {
		// create a hashtable for all the mapping entries
		// need to do this so changes can be cancelled
		resourceHashtable = new OrderedHashtable();
		Enumeration e = column.getMappings().keys();
		while (e.hasMoreElements()) {
			String name = (String)e.nextElement();
			String query = (String)column.getMappings().get(name);
			resourceHashtable.put(name, query);
		}
		mappingsTableViewer.setInput(resourceHashtable);
	}

	/**
	 * Keeps Delete in step with the viewer: disabled when the selection is empty, enabled
	 * otherwise.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (mappingsTableViewer.getSelection().isEmpty()) {
			deletePB.setEnabled(false);
		} else {
			deletePB.setEnabled(true);
		}	
	}
	
	// get the new hashtable that stores all the mappings
	public OrderedHashtable getMappingsHashtable() {
		// Returns the table from the last initialize or reset. It is null if initialize was never
		// called, and a reset replaces it, so a reference taken earlier goes stale.
		return resourceHashtable;
	}
	
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		// These are separate checks, but only one can match, because each event comes from a
		// single button.
		if (source == addPB) {
			mappingsTableViewer.add();
		}
		if (source == deletePB) {
			mappingsTableViewer.delete();
			// The deleted row was the selection, so Delete is turned off here instead of waiting
			// for a selection event.
			deletePB.setEnabled(false);
		}
		if (source == resetPB) {
			// The dialog's table is swapped for a new empty one and made the viewer's input before
			// the viewer's reset runs.
			resourceHashtable = new OrderedHashtable();
			mappingsTableViewer.setInput(resourceHashtable);
			mappingsTableViewer.reset();
			deletePB.setEnabled(false);
		}
	}
	
	/**
	 * Anything but OK counts as cancel, and the dialog closes in either case.
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			retval = Window.OK;				
		} else {
			retval = Window.CANCEL;
		}			
		close();
	}	
	
	public int getReturnCode() {
		return retval;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		
	}
}
