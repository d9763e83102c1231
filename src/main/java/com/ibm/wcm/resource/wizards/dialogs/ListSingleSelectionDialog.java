/*
 * Shows, in a single-selection table, the elements a content provider yields for one input object,
 * and returns the chosen element. A selection listener keeps OK enabled only while something is
 * selected. The listener is also called once by hand, after the button bar exists, to set the
 * starting state. On OK, the first selected element, or nothing, becomes the result list.
 */
package com.ibm.wcm.resource.wizards.dialogs;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Accommodates a simple, single-selection list (a TableViewer).
 */

public class ListSingleSelectionDialog extends SelectionDialog {

	private static final String copyright = 
		"Licensed Materials - Property of Example Vendor" +
		"\n\n5724-B88" +
		"\n\n\u00a9 Copyright Example Vendor Corp."+
		"  2001, 2002";

	private Object inputElement;
	private ILabelProvider labelProvider;
	private IStructuredContentProvider contentProvider;
	private TableViewer listViewer;
	private ISelectionChangedListener selListener;

	/** Size hints of the selection widget */
	private static final int SIZING_SELECTION_WIDGET_HEIGHT = 250;
	private static final int SIZING_SELECTION_WIDGET_WIDTH = 300;
	
	/**
	 * Ctor.
	 */
	public ListSingleSelectionDialog(
			Shell parentShell,
			Object inputElement,
			IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider,
			String title, 
			String message) {

		super(parentShell);
		setTitle(title);
		this.inputElement = inputElement;
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;

		setMessage(message);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		
		// create composite
		Composite dialogComposite = (Composite) super.createDialogArea(parent);
		
		// create message
		createMessageArea(dialogComposite);
		
		// SWT.SINGLE and SWT.BORDER are distinct bits, so adding them equals OR-ing them.
		listViewer = new TableViewer(dialogComposite, SWT.SINGLE + SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
		data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
		listViewer.getTable().setLayoutData(data);
		
		selListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Reads the viewer rather than the event, so the listener also works when invoked
				// with a null event from createButtonBar.
				ISelection selection = listViewer.getSelection();
				if (selection instanceof IStructuredSelection) {
					Button okButton = getOkButton();
					// Guards calls made before the button bar exists or after it is disposed.
					if (okButton == null || okButton.isDisposed())
						return;
					IStructuredSelection structuredSelection = (IStructuredSelection)selection;
					if (!structuredSelection.isEmpty()) {
						okButton.setEnabled(true);
					}
					else {
						okButton.setEnabled(false);
					}
				}
			}
		};
		
		listViewer.addSelectionChangedListener(selListener);
		listViewer.setLabelProvider(labelProvider);
		listViewer.setContentProvider(contentProvider);
		// Input is set last, because a structured viewer needs its content provider before
		// setInput.
		initializeViewer();
		return dialogComposite;
	}
	
	private void initializeViewer() {
		listViewer.setInput(inputElement);
	}
	
	/*
	 * Creates the button bar and sets the initial OK button enablement.
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	public Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		if (selListener != null) {
			// Nothing is selected yet, so this call disables OK until the user picks an element.
			selListener.selectionChanged(null);
		}
		return control;
	}
	/*
	 * Stores the selected list element as the dialog result.
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// If the provider yields null, the result is left unset; otherwise it is a list holding at
		// most the one selected element.
		Object[] contents = contentProvider.getElements(inputElement);
		if (contents != null) {
			ArrayList resultElements = new ArrayList();
			ISelection selection = listViewer.getSelection();
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection)selection;
				if (!structuredSelection.isEmpty()) {
					Object projectObj = structuredSelection.getFirstElement();
					resultElements.add(projectObj);
				}
			}
			setResult(resultElements);
		}
		// The base implementation sets the OK return code and closes the dialog.
		super.okPressed();
	}
}
