/*
 * A two-column table of resource columns from UserPrefContentProvider(false). The first column
 * shows the column name with its SQL type and, for primary key columns of a primary table, a key
 * image. The second column shows the column's display name. Both cell editors are null, so no cell
 * has an editor, although a Modifier is installed. setColumnsQualified switches between qualified
 * and unqualified names and refreshes the labels.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.provider.UserPrefContentProvider;

import java.io.File;
import java.util.Arrays;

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

public class AvailUserPrefColumnsViewer extends TableViewer {

	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n© Copyright Example Corp.  2001, 2002";
	/**
	 * These indices match the order in which c1 and c2 are created below and are read by
	 * ColumnsLabelProvider.
	 */
	protected static final int NAME_COLUMN = 0;
	protected static final int ALIAS_COLUMN = 1;
	private TableColumn c1, c2; 
	private Table table;
	/**
	 * Starts true, so names are qualified until setColumnsQualified(false) is called.
	 */
	private boolean qualifiedColumns = true;
	
	private  ColumnsLabelProvider columnsLabelProvider;
	
	public AvailUserPrefColumnsViewer(Composite parent) {
		super(new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION));
		
		//generic table settings
		table = getTable();
		table.setLinesVisible(false);
		table.setHeaderVisible(true);
		
		c1 = new TableColumn(table, SWT.NONE);
		c1.setText(PluginMessages.getString("AvailUserPrefColumnsViewer.column")); 
		
		c2 = new TableColumn(table, SWT.NONE);
		c2.setText(PluginMessages.getString("AvailUserPrefColumnsViewer.displayName"));
		
		TableLayout layout = new TableLayout();
		// Equal weights give the two columns the same share of the width, and the true flag lets
		// the user resize them.
		layout.addColumnData(new ColumnWeightData(100, true));
		layout.addColumnData(new ColumnWeightData(100, true));
		table.setLayout(layout);		
				
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.widthHint = 200;
		gridData.heightHint = 50;
		table.setLayoutData(gridData);
		
		String[] columnNames = {PluginMessages.getString("AvailUserPrefColumnsViewer.columnName"), PluginMessages.getString("AvailUserPrefColumnsViewer.alias")}; 
		setColumnProperties(columnNames);	
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[0] = null;
		cellEditors[1] = null;
		
		setCellEditors(cellEditors);
		setCellModifier(new Modifier());
		
		setContentProvider(new UserPrefContentProvider(false));	
		columnsLabelProvider = new ColumnsLabelProvider(this); 
		setLabelProvider( columnsLabelProvider );
		
	}
	
	/**
	 * This setting determines whether or not to display qualified column names.
	 */
	 
	public void setColumnsQualified(boolean qualifiedColumns) {
		this.qualifiedColumns = qualifiedColumns;
		// The refresh makes the label provider rebuild every name with the new flag.
		this.refresh();
	}

    /**
     * Inner class responsible for label of columns table
     */
	static class ColumnsLabelProvider extends LabelProvider implements ITableLabelProvider {
		private final AvailUserPrefColumnsViewer viewer;

		ColumnsLabelProvider(AvailUserPrefColumnsViewer viewer) {
			this.viewer = viewer;
		}
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof IResourceColumn) {
				if (columnIndex == NAME_COLUMN) {
					// The name comes from getName with the qualified flag passed for both
					// arguments. The text is the name followed by the SQL type in parentheses, as
					// in "NAME (TYPE)".
					return new StringBuffer().append(((IResourceColumn)element).getName(viewer.qualifiedColumns, viewer.qualifiedColumns)).append(" (").append(((IResourceColumn)element).getSQLTypeString()).append(")").toString();
				} else {
					// Any index other than NAME_COLUMN shows the display name.
					return ((IResourceColumn)element).getDisplayName(); 					
				}
			} else {
				return "";
			}
		}
		public Image getColumnImage(Object element, int columnIndex) {
			// The key image appears only in the name column, and only when the owning table is the
			// primary table and its primary key columns include this column, compared with
			// List.contains. It is loaded from the path rdbschema/static/PK_RDBColumn, built with
			// the platform file separator.
			if ((columnIndex == NAME_COLUMN) && (element instanceof IResourceColumn)) {
				IResourceColumn column = (IResourceColumn)element;
				IResourceTable owningTable = column.getOwningTable();
				if (owningTable.isPrimaryTable()) {
					if ( Arrays.asList(owningTable.getResourcePrimaryKeyColumns()).contains(column) ) {	
						return ProvidersPlugin.instance().getImage(new StringBuffer().append("rdbschema").append(File.separator).append("static").append(File.separator).append("PK_RDBColumn").toString());
					}
				}					
			}
			return null;
		}
	}
}
