/*
 * A cell modifier for a mapping table whose rows are TableItems, each with String data that is its
 * key in an OrderedHashtable. Editing the DESCRIPTION property renames the key, and editing the
 * VALUE property replaces the value. modify stores the edit in fields, then applies it on the UI
 * thread through asyncExec, updating the hashtable and the item's text together. setHashtable must
 * be called before the first edit, because modify reads the table directly.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.model.OrderedHashtable;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

public class MappingModifier implements ICellModifier {

    private static final String copyright = "Licensed Materials - Property of Example Corp\n\n" + "5724-B88\n\n" + "© Copyright Example Corp.  2001, 2002";
    
	protected OrderedHashtable mappingsHashtable;
	protected String currentData;
	protected String currentProperty;
	protected String currentValue;
	protected TableItem currentTableItem;
	
	public void setHashtable(OrderedHashtable hashtable) {
		mappingsHashtable = hashtable;
	}	
	
	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {		
		// Returns the element itself rather than a column's text.
		return element;
	}

	public void modify(Object element, String property, Object value) {
		// The element must be a TableItem whose data and value are Strings; other types cause a
		// ClassCastException.
		TableItem item = (TableItem) element;
		
		currentData = (String)item.getData();
		currentProperty = property;
		currentValue = (String)value;
		currentTableItem = item;
		
		// Skipped when the new value equals the current text of the edited field.
		String oldText = property.equalsIgnoreCase(PersEditColumnMappingsViewer.VALUE) ? (String)mappingsHashtable.get(currentData) : currentData;
		if(!((String)value).equals(oldText)){
			// The runnable reads the fields, not locals, so when it runs it applies whatever edit
			// modify recorded last.
			Display.getCurrent().asyncExec(new Runnable() {
    		    public void run() {
	    			if (currentProperty.equalsIgnoreCase(PersEditColumnMappingsViewer.DESCRIPTION)) {
	    				// An empty description, or one already in use, is ignored. Otherwise the
	    				// entry moves to the new key and keeps its old value.
	    				if(currentValue.toString().length() > 0 && mappingsHashtable.get(currentValue) == null) {
	    					String currentData_value = (String)mappingsHashtable.get(currentData);
	    					mappingsHashtable.remove(currentData);
	    					mappingsHashtable.put(currentValue, currentData_value);
	    					
	    					currentTableItem.setText(0,currentValue.toString());
	    					currentTableItem.setData(currentValue.toString());
	    				}
	    			}
	    			if (currentProperty.equalsIgnoreCase(PersEditColumnMappingsViewer.VALUE)) {
	    				// The key stays the same; only its value and the text of column 1 change.
	    				// For example, row "a" with value "x", edited to "y", becomes "a"→"y".
	    				mappingsHashtable.remove(currentData);
						mappingsHashtable.put(currentData, currentValue);
						currentTableItem.setText(1,currentValue.toString());
	    			}
    		    }
    		});	
		}
	}
}
