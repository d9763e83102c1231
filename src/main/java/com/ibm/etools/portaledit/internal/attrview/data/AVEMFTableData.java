package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Table-style data whose rows are rebuilt from each AVEMFSelection. Edits mark single rows dirty,
 * and deleteEntries compacts the row array. fireValueChange then chooses the event: the first
 * dirty row is validated and published; if no row is dirty, a pending delete is published;
 * otherwise the call goes to the base single-value path. Row and column selection indices are only
 * stored for the view.
 */
public abstract class AVEMFTableData extends AVEMFData implements AVTableComponent {

	protected AVEMFTableValueItem[] activeItems;
	protected int[] rowSelectionIndex;
	protected int[] columnSelectionIndex;
	/**
	 * Index of the dirty row found by the last fireValueChange, or -1 when there is none.
	 * getActiveItem reads it.
	 */
	protected int activeItem = -1;
	/**
	 * Set by deleteEntries and cleared by the next fireValueChange that publishes it.
	 */
	protected boolean deleteHappened = false;

	protected abstract AVEMFTableValueItem[] createItems(AVEMFSelection sourcePart);

	protected abstract void setWatcher(AVEMFSelection sourcePart);

	public AVEMFTableData(AVPage page) {
		super(page);
	}

	public abstract int getColumnCount();

	public AVValueItem[] getColumnItems(int arg0) {
		return null; // not supported in EMF data at the moment
	}

	public int[] getColumnSelectionIndex() {
		return columnSelectionIndex;
	}

	public int getItemCount() {
		Object[] items = getItems();
		if (items != null) {
			return items.length;
		}
		return 0;
	}

	public Object[] getItems() {
		return activeItems;
	}

	public int getRowCount() {
		Object[] items = getItems();
		if (items != null) {
			return items.length;
		}
		return 0;
	}

	public AVValueItem[] getRowItems(int arg0) {
		return null; // not supported in EMF data at the moment
	}

	public int[] getRowSelectionIndex() {
		return rowSelectionIndex;
	}

	public void setColumnSelectionIndex(int[] is) {
		columnSelectionIndex = is;
	}

	public void setRowSelectionIndex(int[] is) {
		rowSelectionIndex = is;
	}

	protected void update(AVSelection part) {
		super.update(part);
		// if no part is given, the current items are kept
		if ( (part != null) & ( part instanceof AVEMFSelection )) {
			activeItems = createItems((AVEMFSelection)part);
			setWatcher((AVEMFSelection)part);
		}
	}

	public void fireValueChange(AVPart part) {
		boolean isDirty = false;
		
		if (activeItems != null){
			// The loop stops at the first dirty row. If rows 1 and 3 are dirty, activeItem becomes
			// 1, and row 3 stays dirty for a later call.
			for (int i=0; (!isDirty) && (i < activeItems.length); i++) {
				if (activeItems[i].isDirty()) {
					isDirty = true;
					activeItem = i;
				}
			}
		}
		if (isDirty) {
			initValidator(activeItems[activeItem].getValue());			
			// If the value is rejected, the row keeps its dirty flag and activeItem keeps its
			// index.
			if(validator.isValueAllowed()) {
				page.fireValueChange(this);
				// reset dirty flag and active item
				activeItems[activeItem].setDirty(false);
				activeItem = -1;
			}
		} else {
			if (deleteHappened) {
				deleteHappened = false;
				// A delete is published without any validation.
				page.fireValueChange(this);
			} else  {
				super.fireValueChange(part);
			}
		}
	}

	public AVEMFTableValueItem getActiveItem() {
		AVEMFTableValueItem item = null;
		if (activeItem != -1) {
			item = activeItems[activeItem];
		}
		return item;
	}

   //implementation of AVTableComponent methods
   public void addEntry(String[] s) {}
   
   public Collection getValues() {
   	 // Values are collected in row order, and null values are included.
   	 ArrayList values = new ArrayList(activeItems.length);
		
	 for(int i=0; i < activeItems.length; i++) {
	 	values.add(activeItems[i].getValue());   
	 }
	 return values;
   }

	public void deleteEntries(int[] indices) {
		if( (indices != null) && (indices.length > 0) ) {
			boolean itemsDeleted = false;
			// items refers to the same array as activeItems, so the entries are nulled in place
			// before being copied into a new, smaller array.
			AVEMFTableValueItem[] items = activeItems;
			int itemsLength = activeItems.length;
			for(int i=0; i < indices.length; i++) {
				// Indices that are out of range or already deleted are skipped, so duplicates
				// count once. For example, with 4 rows and indices {1,3,1}, itemsLength drops to 2
				// and the new array holds the old rows 0 and 2.
				if ( (indices[i] >= 0) && (indices[i] < items.length) 
										&& (items[indices[i]] != null) ) {
					items[indices[i]] = null;
					itemsLength--;
					itemsDeleted = true;
				}
			}
			if (itemsDeleted) {
				deleteHappened = true;
				activeItems = new AVEMFTableValueItem[itemsLength];
				itemsLength = 0;
				for(int i = 0; i < items.length; i++) {
					if (items[i] != null) {
						activeItems[itemsLength] = items[i];
						itemsLength++;
					}
				}
			}
		}
	}
}
