/*
 * Shows a read-only table of resource columns with three columns: display name, Java type string,
 * and a one-line summary of the column's value mappings. The constructor builds the SWT table and
 * sizes its columns by weight. It then attaches PersColumnMappingsContentProvider to supply the
 * rows and the nested MappingsLabelProvider to turn each IResourceColumn row into cell text.
 * Tracing calls bracket construction and get the class object through loadClass, caching it in a
 * static field.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.OrderedHashtable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.provider.PersColumnMappingsContentProvider;

import java.util.Enumeration;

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

/**
 * This is the viewer class for column mappings.  It shows each column's
 * display name, Java type and its defined value mappings.
 */
public class PersColumnMappingsViewer extends TableViewer{
	private static final String copyright =
		"Licensed Materials - Property of Example Vendor\n\n"
			+ "5724-B88\n\n"
			+ "\u00a9 Copyright Example Vendor Inc.  2001, 2002";

	// Columns
	TableColumn columnNameColumn;
	TableColumn dataTypeColumn;
	TableColumn definedValuesColumn;
	// Table this is for
	Table table;

	boolean qualifiedColumns = true;
	LabelProvider mappingsLabelProvider;

	/**
	 * @param parent Must be the composite for the viewer
	 */
	public PersColumnMappingsViewer(Composite parent) {
		// The table is created here and handed to the superclass, so getTable() below returns this
		// same widget; SINGLE allows one selected row and FULL_SELECTION highlights the whole row.
		super(new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION));
		// The cached class field starts null, so the first construction loads the class by name
		// and stores it, and later calls reuse the stored object.
		WizardEnvironment.traceEntry(class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer = loadClass("com.ibm.wcm.resource.wizards.viewers.PersColumnMappingsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer, "PersColumnMappingsViewer");
		table = this.getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);

		// Set up column names
		columnNameColumn = new TableColumn(table, SWT.NONE);
		// These pixel widths only hold until the TableLayout set below computes widths from the
		// column weights.
		columnNameColumn.setWidth(25);
		columnNameColumn.setText(
			PluginMessages.getString(
				"PersColumnMappingsViewer.displayName"));
		dataTypeColumn = new TableColumn(table, SWT.NONE);
		dataTypeColumn.setWidth(25);
		dataTypeColumn.setText(
			PluginMessages.getString(
				"PersColumnMappingsViewer.dataTypeColumnText"));
		definedValuesColumn = new TableColumn(table, SWT.NONE);
		definedValuesColumn.setWidth(50);
		definedValuesColumn.setText(
			PluginMessages.getString(
				"PersColumnMappingsViewer.valuesColumnText"));

		// Set column widths
		TableLayout layout = new TableLayout();
		// Weights 25, 25 and 50 split the width 1:1:2, so a 400-pixel table gives columns of 100,
		// 100 and 200; the true flag keeps each column resizable.
		layout.addColumnData(new ColumnWeightData(25, true));
		layout.addColumnData(new ColumnWeightData(25, true));
		layout.addColumnData(new ColumnWeightData(50, true));
		table.setLayout(layout);

		// Set layout for composite
		GridData data =
			new GridData(
				GridData.FILL_BOTH
					| GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL);
		// The 50-pixel hints set only the preferred size; FILL_BOTH with both grab flags lets the
		// table grow into spare space.
		data.widthHint = 50;
		data.heightHint = 50;
		table.setLayoutData(data);

		// Associate editors with columns
		CellEditor[] editors = new CellEditor[3];
		// A null editor in every slot leaves all three columns non-editable.
		editors[0] = null;
		editors[1] = null;
		editors[2] = null;
		this.setCellEditors(editors);

		// Set up content and label providers
		this.setContentProvider(new PersColumnMappingsContentProvider());
		mappingsLabelProvider = new MappingsLabelProvider(this);
		this.setLabelProvider(mappingsLabelProvider);
		WizardEnvironment.traceExit(class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer == null ? (class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer = loadClass("com.ibm.wcm.resource.wizards.viewers.PersColumnMappingsViewer")) : class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer, "PersColumnMappingsViewer");
	}

	/**
	 * Set the qualified names flag and refresh the viewer.
	 * 
	 * @param qualified <code>true</code> if fully qualified names are to be used
	 */
	public void setColumnsQualified(boolean qualified) {
		qualifiedColumns = qualified;
		this.refresh();
	}
	
	/**
	 * Helper for loading a class
	 * @param  requestedClass
	 * @return Class
	 * @exception NoClassDefFoundError
	 */
	static Class loadClass(String requestedClass) {
		try {
			// ClassNotFoundException is checked, so wrapping it in NoClassDefFoundError lets the
			// lookup sit inside the tracing expressions without a try block.
			return Class.forName(requestedClass);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static class MappingsLabelProvider
		extends LabelProvider
		implements ITableLabelProvider {
		private final PersColumnMappingsViewer owner;

		MappingsLabelProvider(PersColumnMappingsViewer owner) {
			this.owner = owner;
		}

		/**
		 * Index 0 gives the display name, 1 the Java type string and 2 the mappings summary; any
		 * other element type or index yields an empty string.
		 */
		public String getColumnText(Object element, int index) {
			if (element instanceof IResourceColumn) {
				IResourceColumn column = ((IResourceColumn) element);
				switch (index) {
					case 0 :
						return column.getDisplayName();
					case 1 :
						return column.getJavaTypeString();
					case 2 :
						OrderedHashtable hashtable =
							column.getMappings();
						Enumeration keys = hashtable.keys();
						StringBuffer output = new StringBuffer();
						// The first pair is written without a separator and the loop puts ", "
						// before each later pair, so mappings A=1 and B=2 become "A (1), B (2)" in
						// key enumeration order, and no mappings give an empty string.
						if (keys.hasMoreElements()) {
							Object next = keys.nextElement();
							output.append(next);
							output.append(" (");
							output.append(hashtable.get(next));
							output.append(')');
						}
						while (keys.hasMoreElements()) {
							output.append(", ");
							Object next = keys.nextElement();
							output.append(next);
							output.append(" (");
							output.append(hashtable.get(next));
							output.append(')');
						}
						return output.toString();
				}
			}
			return "";
		}
		/**
		 * No column shows an icon.
		 */
		public Image getColumnImage(Object element, int index) {
			return null;
		}
	}
	// Cached class object used for tracing
	static Class class$com$ibm$wcm$resource$wizards$viewers$PersColumnMappingsViewer =
		null;
}
