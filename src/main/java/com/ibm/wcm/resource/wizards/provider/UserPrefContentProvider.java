/*
 * Splits the primary table's resource columns into two groups for user-preference editing: columns
 * of preference type 0 that are eligible to become preferences, and columns already set to a
 * preference type. Primary-key columns and the binary SQL types BINARY, BLOB, LONGVARBINARY and
 * VARBINARY never qualify. getElements resets such a column to type 0 as a side effect and leaves
 * it out of both groups. The constructor flag chooses which group is returned.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class UserPrefContentProvider implements IStructuredContentProvider {


	private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	
	/**
	 * True returns columns already set as preferences; false returns eligible columns of type 0.
	 */
	boolean selectedUserPref = false;
	

	public UserPrefContentProvider(boolean selectedUserPref) {
		super();
		WizardEnvironment.traceEntry(CLASS, "UserPrefContentProvider"); //$NON-NLS-1$
		this.selectedUserPref =selectedUserPref;
		WizardEnvironment.traceExit(CLASS, "UserPrefContentProvider"); //$NON-NLS-1$
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IResourceModel) {
			IResourceModel model = (IResourceModel)inputElement;
			IResourceTable primaryTable = model.getPrimaryTable();
			if(primaryTable != null){
				ArrayList list = new ArrayList();
				ArrayList editCols = new ArrayList();
				ArrayList availCols = new ArrayList();
				list.addAll(Arrays.asList(primaryTable.getResourceColumns()));
				int colCount = list.size();
				// The loop bound is fixed to the list size before iterating; the list itself is
				// not changed inside the loop.
				for(int i=0; i < colCount; i++) {
					IResourceColumn column = (IResourceColumn)list.get(i);
					// Primary key and binary columns cannot be user preferences
					if(column.getUserPreferenceType()== 0) {
						if(! isPrimaryKeyColumn(model, column) && column.getSQLType() != 
						java.sql.Types.BINARY && column.getSQLType() != java.sql.Types.BLOB &&
						column.getSQLType() != java.sql.Types.LONGVARBINARY && column.getSQLType() !=
						java.sql.Types.VARBINARY) {
						availCols.add(column);
						}
					} else {
						// The reset is written back to the column itself, so on later calls it
						// takes the type-0 branch and is excluded there. For example, a BLOB
						// column with a nonzero type is set to 0 and appears in neither group.
						if(isPrimaryKeyColumn(model, column) || column.getSQLType() ==
								java.sql.Types.BINARY || column.getSQLType() == java.sql.Types.BLOB || 
								column.getSQLType() == java.sql.Types.LONGVARBINARY || column.getSQLType() == 
								java.sql.Types.VARBINARY){


							column.setUserPreferenceType(0);
						} else {
							editCols.add(column);
						}
					}
				}
				if (selectedUserPref) {
					// The array is typed as IResourceColumn[], although the declared return type
					// is Object[].
					return (IResourceColumn[]) editCols.toArray(new IResourceColumn[editCols.size()]);
				} else {
					return (IResourceColumn[]) availCols.toArray(new IResourceColumn[availCols.size()]);
				}
			}
		}
		// Reached when the input is not a model or the model has no primary table.
		return new Object[0];
	}
	public boolean isPrimaryKeyColumn(IResourceModel model, IResourceColumn column){
		// This reads the primary table from the model again; getElements calls it only after
		// checking that table is non-null.
		IResourceColumn [] primaryKeyCols = model.getPrimaryTable().getResourcePrimaryKeyColumns();
		boolean isPrimaryKey = false;
		// The loop does not stop at the first match; the result is true if any primary-key column
		// equals the given column.
		for(int i=0; i < primaryKeyCols.length; i++) {
			if(primaryKeyCols[i].equals(column))
				isPrimaryKey = true;
		}
		return isPrimaryKey;
	}
	
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	
	//For trace logging
	private static final Class CLASS = UserPrefContentProvider.class;
	
	

}
