/*
 * A cell modifier that renames the display name of a resource table or column. It acts only when
 * the edited property is "Alias", ignoring case. The change is deferred to the UI thread through
 * asyncExec. It then calls notify(null) on the affected table, which for a column is its owning
 * table. The edit is carried to the runnable in fields, so the runnable applies the latest
 * recorded edit.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

public class Modifier implements ICellModifier {
   
    private static final String copyright = "Licensed Materials - Property of Example Corp\n\n" + "5724-B88\n\n" + "© Copyright Example Corp.  2001, 2002";
    
	protected Object currentData;
	protected Object currentProperty;
	protected Object currentValue;
	protected TableItem currentTableItem;
	
	public boolean canModify(Object element, String property) {
		return true;
	}
	public Object getValue(Object element, String property) {		
		// Returns the element itself, not the alias text.
		return element;
	}
	public void modify(Object element, String property, Object value) {
		TableItem item = (TableItem) element;
		
		currentData = item.getData();
		currentProperty = property;
		currentValue = value;
		currentTableItem = item;
		
		// This is a reference comparison, so an equal but distinct String still counts as a change
		// and is applied.
		if(value != currentData){
			Display.getCurrent().asyncExec(new Runnable() {
    		    public void run() {
	    			// Data of any other type, and any property other than "Alias", is ignored
	    			// without error.
	    			if (currentData instanceof  IResourceTable) {
	    				if ("Alias".equalsIgnoreCase(currentProperty.toString())) {
		    				((IResourceTable)currentData).setDisplayName(currentValue.toString());
		    				((IResourceTable)currentData).notify(null);
	    				}
	    			} else if (currentData instanceof  IResourceColumn) {
	    				if ("Alias".equalsIgnoreCase(currentProperty.toString())) {
	    					((IResourceColumn)currentData).setDisplayName(currentValue.toString());
							((IResourceColumn)currentData).getOwningTable().notify(null);
	    				}
	    			}
    		    }
    		});	
		}
	}
}
