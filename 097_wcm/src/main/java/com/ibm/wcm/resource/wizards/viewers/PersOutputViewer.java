/*
 * Shows the generated output files as a read-only two-column table of file description and file
 * name, with an editor icon beside each name. The constructor builds the table and weights both
 * columns equally. It then installs PersOutputContentProvider and OutputLabelProvider and
 * refreshes once. The label provider reads IOutputDescriptor elements and keeps the icons it
 * creates in a map until it is disposed.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.wcm.resource.wizards.provider.PersOutputContentProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/**
 * This is the viewer class for the output files table of the PersWizard
 */
public class PersOutputViewer extends TableViewer {
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

	// Messages
	private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

	// Columns
    TableColumn fileDescriptionColumn;
	TableColumn fileNameColumn;
	Table table;
    LabelProvider outputLabelProvider;

	public PersOutputViewer(Composite parent) {

		super(new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION));
		table = this.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		// Set up column names
        fileDescriptionColumn= new TableColumn(table, SWT.NONE);
		fileDescriptionColumn.setWidth(50);
		// The messages bundle comes from a field initializer, which Java runs right after the
		// super call returns, so it is ready by this line.
		fileDescriptionColumn.setText(messages.getString("FILE_DESCRIPTION"));
        fileNameColumn = new TableColumn(table, SWT.NONE);
		fileNameColumn.setWidth(50);
		fileNameColumn.setText(messages.getString("FILE_NAME"));

		// Set column widths
		TableLayout layout = new TableLayout();
		// Equal weights split the table width evenly, replacing the initial 50-pixel widths.
		layout.addColumnData(new ColumnWeightData(50, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		// Set layout for composite
		GridData data =
			new GridData(
				GridData.FILL_BOTH
					| GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL);
		data.widthHint = 50;
		data.heightHint = 50;
		table.setLayoutData(data);


		// Associate editors with columns
		CellEditor[] editors = new CellEditor[2];
		// Null editors leave both columns non-editable.
		editors[0] = null;
		editors[1] = null;
		this.setCellEditors(editors);

		// Set up providers and refresh table
		this.setContentProvider(new PersOutputContentProvider());
        outputLabelProvider = new OutputLabelProvider(this);
        this.setLabelProvider(outputLabelProvider);
	    // Refresh comes after both providers are installed because the viewer asks them for rows
	    // and cell text.
	    this.refresh();
	}

    static class OutputLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		private final PersOutputViewer owner;
		private final Map images = new HashMap();

		OutputLabelProvider(PersOutputViewer owner) {
			this.owner = owner;
		}

		/**
		 * Index 0 gives the description and index 1 the file name; other elements or indices give
		 * an empty string.
		 */
		public String getColumnText(Object element, int index) {
			if (element instanceof IOutputDescriptor) {
				switch (index){
                    case 0 :
					    return((IOutputDescriptor)element).getFileDescription();					
                    case 1 :
					    return((IOutputDescriptor)element).getFileName();
				}
			}
			return "";
		}
		public Image getColumnImage(Object element, int index) {
			// Only the file name column gets an icon, chosen by the workbench editor registry from
			// the file name. Images are cached per descriptor and disposed with the provider.
			if (index == 1 && element instanceof IOutputDescriptor) {
                ImageDescriptor imagedesc = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(((IOutputDescriptor)element).getFileName());
				// Images are keyed by descriptor, so files that map to the same editor icon share
				// one Image, created only on the first request.
				Image image = (Image) images.get(imagedesc);
				if (image == null) {
					image = imagedesc.createImage();
					images.put(imagedesc, image);
				}
				return image;
			} else {
				return null;
			}
		}
		/**
		 * Each cached Image holds a native resource, so all of them are disposed here; clearing
		 * the map means a second dispose call finds nothing to free.
		 */
		public void dispose() {
			for (Iterator it = images.values().iterator(); it.hasNext();) {
				((Image) it.next()).dispose();
			}
			images.clear();
			super.dispose();
		}
	}

}
