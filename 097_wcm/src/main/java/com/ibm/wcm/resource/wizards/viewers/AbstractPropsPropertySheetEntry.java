/*
 * A single-value property sheet entry with a label, an optional cell editor, child entries and
 * entry listeners. When getEditor(Composite) is called and a cell editor has been set, the entry
 * registers itself as that editor's listener. Applying the editor stores the editor's value as the
 * only element of values and then notifies each registered entry listener. The display string is
 * taken from the first stored value, and many other interface methods return null or do nothing.
 */
package com.ibm.wcm.resource.wizards.viewers;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;

public class AbstractPropsPropertySheetEntry implements ICellEditorListener, IPropertySheetEntry  {

	/**
	 * Stays null until getPropertySheetEntryListeners first runs, so code that reads the field
	 * directly can see null where the getter would return an empty Vector.
	 */
	protected Vector propertySheetEntryListeners;
	protected String label;

	protected IPropertySheetEntry[] children;
	protected Object[] values;
	protected CellEditor cellEditor;
		   	 
	public AbstractPropsPropertySheetEntry(String label) {
		this.label = label;
	}
	
    public CellEditor getEditor() {
    	return cellEditor;
    }

    /**
     * The parent is not used, and nothing is created here: cellEditor must already be set, or null
     * is returned. Each call adds this entry to the editor's listeners.
     */
    public CellEditor getEditor(Composite parent) {
    	if (getEditor() != null) {
			cellEditor.getControl();
        	getEditor().addListener(this);
    	}
		return cellEditor;    	
    }

    /**
     * Replaces values with a one-element array holding the editor's current value, then calls
     * valueChanged on listeners in the order they were added. A null cellEditor makes this throw a
     * NullPointerException.
     */
    public void applyEditorValue() {
		setValues(
			new Object[] {cellEditor.getValue()});
		for (int i=0; i<getPropertySheetEntryListeners().size(); i++) {
			((IPropertySheetEntryListener)getPropertySheetEntryListeners().get(i)).valueChanged(this);
		}	
    }

	public void cancelEditor() {
    }

    public void editorValueChanged(boolean oldValidState, boolean newValidState) {
    }

    protected Vector getPropertySheetEntryListeners() {
    	if (propertySheetEntryListeners == null) {
			propertySheetEntryListeners = new Vector();	
    	}
    	return propertySheetEntryListeners;
    }

    public void addPropertySheetEntryListener(IPropertySheetEntryListener listener) {
		getPropertySheetEntryListeners().add(listener);
    }

	public void dispose() {
        
    }

	public String getCategory() {
		return null;
    }

    public IPropertySheetEntry[] getChildEntries() {
    	return children;	
    }

    public String getDescription() {
		return null;
    }

    public String getDisplayName() {
    	return label;	
    }

	public void resetPropertyValue() {
    }

	public void setValues(Object[] obj) {
		this.values = obj;
    }
    
    /*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#getErrorText()
     */
    public String getErrorText() {
		return null;
    }
    /*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#getFilters()
     */
    public String[] getFilters() {
		return null;
	}
	/*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#getHelpContextIds()
     */
	public Object getHelpContextIds() {
		return null;
	}
	/*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#getImage()
     */
	public Image getImage() {
		return null;
	}
	/*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#getValueAsString()
     */
	public String getValueAsString() {
		String s = "";
		// Only the first element is shown. For example, {null} gives "", {Integer 5, "x"} gives
		// "5", and a null or empty array gives "".
		if (values != null && values.length > 0) {			
			s = values[0] == null ? "" : values[0].toString();
		}	
		return s;
	}
	/*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#hasChildEntries()
     */
	public boolean hasChildEntries() {
		return false;
	}
	/*
     *  (non-Javadoc)
     *  @see IPropertySheetEntry#removePropertySheetEntryListener(IPropertySheetEntryListener)
     */
	public void removePropertySheetEntryListener(IPropertySheetEntryListener listener) {
		getPropertySheetEntryListeners().remove(listener);
	}

	public void setChildEntries(IPropertySheetEntry[] children) {
		// A null argument keeps the previous children. hasChildEntries returns false whatever is
		// stored here.
		if (children != null) {
			this.children = children;	
		}	
	}
}
