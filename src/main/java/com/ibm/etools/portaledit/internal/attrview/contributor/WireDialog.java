/*
 * Builds one wire through four single-selection lists used in order: picking a source portlet
 * fills the property list, a property fills the target list, a target fills the action list, and
 * an action asks the shared WiresData for the resulting wire. Each refill clears the lists to its
 * right, disables OK and resets the pending new wire in WiresData. OK is therefore enabled only
 * after a wire that isNewWire accepts has been passed to addWire. The layout has a one-column
 * message row above a seven-column grid of titles, lists and separator labels.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.portaledit.internal.attrview.WireInfo;
import com.ibm.etools.portaledit.internal.attrview.data.WiresData;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class WireDialog extends org.eclipse.ui.dialogs.SelectionDialog {

	private Label msgArea;
	private Label propertyTitle;
	private Label trgTitle;
	private Label actionTitle;
	private List sourceList;
	private List propertyList;
	private List targetList;
	private List actionList;
	private SelectionListener listener;
	/**
	 * Shared with the table part that opens the dialog, which resets its pending wire if the
	 * dialog is cancelled; every list is filled from it by selection index.
	 */
	private WiresData data;
	private Button okButton;
	/**
	 * Set when an action is chosen, and passed to data.addWire only when isNewWire accepts it.
	 */
	private WireInfo selectedWire;
	
	/**
	 * Parent for the duplicate-wire message, taken from the active shell on first use and reused
	 * afterwards.
	 */
	private Shell dlgBase;

	public WireDialog(Shell parentShell, WiresData data) {
		super(parentShell);
		this.data = data;
		// Adds resizing to the inherited shell style so the lists can grow with the window.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle(Messages.getString("_UI_WireDialog.0")); //$NON-NLS-1$
	}
	
	protected Control createDialogArea(Composite parent) {
		
		msgArea = addMessage((Composite)createComposite(parent, 1), Messages.getString("_UI_WireDialog.1")); //$NON-NLS-1$
		
		// Seven columns fit both rows. The title row has four titles, each but the last followed
		// by a blank spacer (4+3=7 cells). The list row has four lists, each but the last followed
		// by a separator label (again 7), so each title sits above its list.
		Composite content = (Composite)createComposite(parent, 7);
		addListTitle(content, Messages.getString("_UI_WireDialog.2"), true); //$NON-NLS-1$
		propertyTitle = addListTitle(content, Messages.getString("_UI_WireDialog.3"), true); //$NON-NLS-1$
		trgTitle = addListTitle(content, Messages.getString("_UI_WireDialog.4"), true); //$NON-NLS-1$
		actionTitle = addListTitle(content, Messages.getString("_UI_WireDialog.5"), false); //$NON-NLS-1$
		
		// The grid fills row by row, so every title must be added before any list is.
		sourceList = addListbox(content, true);
		propertyList = addListbox(content, true);
		targetList = addListbox(content, true);
		actionList = addListbox(content, false);
		
		// Fill the source list
		String[] sourceNames = data.getSourcePortlets();
		// With no source portlets the source list stays empty and nothing further can be selected.
		if (sourceNames != null && sourceNames.length > 0){
			sourceList.setItems(sourceNames);
		}

		// Add listeners to the lists
		addSelectionListener(sourceList);
		addSelectionListener(propertyList);
		addSelectionListener(targetList);
		addSelectionListener(actionList);
		
		return content;
	}
	
	private Control createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);

		// GridLayout
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		// GridData
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL ));
		applyDialogFont(composite);
		return composite;
	}
	
	private Label addMessage(Composite parent, String message) {
		// The int is passed to the GridData constructor as its style bits, as in addLabel.
		return addLabel(parent, message, SWT.WRAP, 34);
	}
	
	/**
	 * When gt is true an empty label follows the title, so the title row keeps the same column
	 * count as the list row, which has a separator label after that list.
	 */
	private Label addListTitle(Composite parent, String title, boolean gt) {
		Label label = addLabel(parent, title, SWT.NONE, 40);
		if (gt) {
			addLabel(parent, "", SWT.NONE, 40); //$NON-NLS-1$
		}
		
		return label;
	}
	
	private void addGt(Composite parent) {
		addLabel(parent, Messages.getString("_UI_WireDialog.6"), SWT.NONE, 68); //$NON-NLS-1$
	}
	
	/**
	 * Create a label.
	 */
	private Label addLabel(Composite parent, String labelText, int alignment, int colWidth) {
		Label label = new Label(parent, alignment);
		label.setLayoutData(new GridData(colWidth));
		label.setText(labelText);
		
		return label;
	}
	
	private List addListbox(Composite parent, boolean gt) {
		List list = new List(parent, SWT.SINGLE | SWT.V_SCROLL |
				SWT.H_SCROLL | SWT.BORDER);
		list.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL ));
		if (gt) {
			addGt(parent);
		}
		
		return list;
	}

	protected void addSelectionListener(List list) {
		// Created on the first call and reused, so every list reports to the same handler.
		if (listener == null) {
			listener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleListSelected(e);
				}
			};
		}
		list.addSelectionListener(listener);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		
		super.createButtonsForButtonBar(parent);
		
		okButton = getOkButton();
		// OK starts disabled; only handleListSelected enables it, after a new wire has been added
		// to data.
		okButton.setEnabled(false);
	}
	
	/**
	 * Sets the available selections for a built wire and refresh
	 * the dependent list.
	 * @param typedEvent passed in by the handler
	 */
	protected void handleListSelected(TypedEvent typedEvent) {
		Object source = typedEvent.getSource();
		// The list's selected position is what WiresData receives, and each list holds items in
		// the order WiresData returned them in refreshDialog.
		int index = ((List)source).getSelectionIndex();
		if (source.equals(sourceList)) {
			String[] items = data.getProperties(index);
			refreshDialog(propertyList, propertyTitle, items);
		} else if (source.equals(propertyList)) {
			String[] items = data.getTargetPortlets(index);
			refreshDialog(targetList, trgTitle, items);
		} else if (source.equals(targetList)) {
			String[] items = data.getActions(index);
			refreshDialog(actionList, actionTitle, items);
		} else if (source.equals(actionList)) {
			selectedWire = data.getSelectedWire(index);
			// A wire that isNewWire rejects is not added. An information box explains this, and
			// the lists keep their current state.
			if ( data.isNewWire(selectedWire) ) {
				data.addWire(selectedWire);
				okButton.setEnabled(true);
			} else {
				if (dlgBase == null){
					dlgBase = Display.getCurrent().getActiveShell();
				}
				MessageDialog.openInformation(
					dlgBase,
					Messages.getString("_UI_WireDialog.0"), //$NON-NLS-1$
					Messages.getString("_UI_WireDialog.10") //$NON-NLS-1$
				);	
				
				// A null list makes refreshDialog change nothing: no list, title, OK button or
				// pending wire is touched.
				refreshDialog(null, null, null);
			}
		}
	}	
	
	/**
	 * Refresh the list box with the new information passed into the method.
	 * @param list
	 * @param label
	 * @param items
	 */
	private void refreshDialog(List list, org.eclipse.swt.widgets.Label label, String[] items) {		
		if (list != null) {
			// Any refill invalidates a wire chosen further to the right, so OK is disabled and the
			// pending wire in data is reset.
			okButton.setEnabled(false);
			data.resetNewWire();
			list.removeAll();
			// Null or empty items leave the list cleared without enabling it or its title.
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					list.add(items[i], i);
				}
				list.setEnabled(true);
				label.setEnabled(true);
			}
			
			// Do other things in the dialog depending
			// on the selected the list box
			if (list.equals(propertyList)) {
				targetList.removeAll();
				trgTitle.setEnabled(false);
				actionList.removeAll();
				actionTitle.setEnabled(false);
				msgArea.setText(Messages.getString("_UI_WireDialog.7")); //$NON-NLS-1$
			} else if (list.equals(targetList)) {	
				actionList.removeAll();
				actionTitle.setEnabled(false);
				msgArea.setText(Messages.getString("_UI_WireDialog.8")); //$NON-NLS-1$
			} else if (list.equals(actionList)) {		
				msgArea.setText(Messages.getString("_UI_WireDialog.9")); //$NON-NLS-1$
			}		
		}
	}
}
