package com.ibm.etools.portaledit.internal.attrview.data;

import com.ibm.etools.attrview.AVEditorWatcher;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.portal.designtime.project.C2AMessageInfo;
import com.ibm.etools.portaledit.internal.attrview.AVEMFSelection;
import com.ibm.etools.portaledit.internal.attrview.WirablePortletInfo;
import com.ibm.etools.portaledit.internal.attrview.WireInfo;
import com.ibm.etools.portaledit.internal.attrview.WireUtil;
import com.ibm.etools.portaledit.internal.attrview.editor.ContentModelWatcher;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AVData for Wire information table.
 *
 */
public class WiresData extends AVEMFData implements AVTableComponent {
	
	/**
	 * Column captions come from the message bundle; their position in COLUMNS is the column index
	 * used by the table.
	 */
	public static final String SOURCE_COLUMN = Messages.getString("_UI_WiresData.0"); //$NON-NLS-1$
	public static final String PROPERTY_COLUMN = Messages.getString("_UI_WiresData.1"); //$NON-NLS-1$
	public static final String TARGET_COLUMN = Messages.getString("_UI_WiresData.2"); //$NON-NLS-1$
	public static final String ACTION_COLUMN = Messages.getString("_UI_WiresData.3"); //$NON-NLS-1$
	
	public static final String[] COLUMNS = {
		SOURCE_COLUMN, 
		PROPERTY_COLUMN, 
		TARGET_COLUMN,
		ACTION_COLUMN
		};
		
		
	private int[] selectedRow;
	
	private int[] selectedColumn;
	
	private WireUtil util = null;
	
	private WireInfo[] currentWires;
	
	private List wirableportlets;
	
	private boolean wiresUpdated = false;
	
	private LayoutElement previousPage = null;
	
	private WirablePortletInfo[] srcWirablePortlets;
	
	private WirablePortletInfo[] trgWirablePortlets;
	
	private C2AMessageInfo[] outputs;
	
	private C2AMessageInfo[] actions;
	
	private WireInfo newwire = null;
	
	private WirablePortletInfo selectedSrcPortlet;

	private WirablePortletInfo selectedTrgPortlet;
	
	private C2AMessageInfo selectedOutput;
	
	private C2AMessageInfo selectedAction;
	

	/**
	 * Constructor
	 * @param page  AVPage corresponds the wrapping table.
	 */
	public WiresData(AVPage page) {
		super(page);
	}


	/**
	 * Reuses the WireUtil while the page is unchanged, refreshing it with the flag set by
	 * fireValueChange. Any other page, or the first call, gets a fresh WireUtil.
	 */
	protected void update(AVSelection aSelection) {
		super.update(aSelection);
		LayoutElement aNewPage = getCurrentPage();
		if (util != null && previousPage != null && previousPage.equals(aNewPage)) {
			util.refreshData(wiresUpdated);
		} else {
			util = new WireUtil(aNewPage);
		}
		previousPage = aNewPage;
		wirableportlets = util.getWirableInfos();
		currentWires = util.getCurrentWires();
		// The flag is consumed here, so only the first update after a value change refreshes with
		// true.
		wiresUpdated = false;
		createItems();
	}
	
	/**
	 * Obtain the current Portal page.
	 * 
	 * @return LayoutElement  current Portal page
	 */
	private LayoutElement getCurrentPage() {
		return PortalSelectionUtil.getCurrentPage();
	}
	
	/**
	 * Creates items corresponding to the current wire information.
	 */
	private void createItems() {
		if (currentWires != null) {
			AVEMFValueItem[] items = new AVEMFValueItem[currentWires.length];
			for (int i = 0; i < currentWires.length; i++) {
				items[i] = new AVEMFValueItem(null, currentWires[i].getWireName());
			}
		}
	}

	/**
	 * Return the current wire information.
	 * @return WireInfo[] array of current wire inforamtion 
	 */	
	public WireInfo[] getCurrentWires() {
		return currentWires;
	}
	
	/**
	 * Returns caption array of source portlet candidates.
	 * 
	 * @return String[] caption array of source portlet candidates
	 */
	public String[] getSourcePortlets() {
		// Returns null when the page has no wirable portlets; callers must handle a null caption
		// list.
		if (wirableportlets == null || wirableportlets.isEmpty()) {
			//TO DO can not create wire item
			return null;
		}
		// Cached so the index passed to getProperties maps to the same order as the returned
		// titles. The combo chain is getSourcePortlets, getProperties, getTargetPortlets,
		// getActions, getSelectedWire, and each step reads the array cached by the one before.
		srcWirablePortlets = WireUtil.getSourcePortlets(wirableportlets, currentWires);
		return WireUtil.getPortletTitles(srcWirablePortlets);
	}
	
	/**
	 * Returns caption array of source outut candidates.
	 * 
	 * @param  index  ComboEntry index to select source portlet  
	 * @return String[] caption array of source output candidates
	 */
	public String[] getProperties(int index) {
		// Index is a position in the titles from getSourcePortlets, which must have been called
		// first. An index past the end yields null.
		if (index < srcWirablePortlets.length) {
			selectedSrcPortlet = srcWirablePortlets[index];
			// Outputs are cached for getTargetPortlets, which indexes into them.
			outputs = WireUtil.getProperties(selectedSrcPortlet, wirableportlets, currentWires);
			return WireUtil.getC2ACaptions(outputs);
		}
		return null;
	}		

	/**
	 * Returns caption array of target portlet candidates.
	 * 
	 * @param  index  ComboEntry index to select source output  
	 * @return String[] caption array of target portlet candidates
	 */
	public String[] getTargetPortlets(int index) {
		if (index < outputs.length) {
			selectedOutput = outputs[index];
			// Targets depend on the source portlet and output chosen in the two earlier steps.
			trgWirablePortlets = WireUtil.getTargetPortlets(selectedSrcPortlet, selectedOutput, wirableportlets, currentWires);
			if (trgWirablePortlets == null || trgWirablePortlets.length == 0) {
				//TO DO can not create wire item
				return null;
			}
			return WireUtil.getPortletTitles(trgWirablePortlets);
		}
		return null;
	}		

	/**
	 * Returns caption array of target action candidates.
	 * 
	 * @param  index  ComboEntry index to select target 
	 * @return String[] caption array of target action candidates
	 */
	public String[] getActions(int index) {
		if (index < trgWirablePortlets.length) {
			selectedTrgPortlet = trgWirablePortlets[index];
			// Actions are cached for getSelectedWire, which indexes into them.
			actions = WireUtil.getActions(selectedSrcPortlet, selectedOutput, selectedTrgPortlet, currentWires);
			return WireUtil.getC2ACaptions(actions);
		}
		return null;
	}		

	/**
	 * Returns wire information searched by passed index of Actions.
	 * 
	 * @param  index  ComboEntry index to select Action  
	 * @return WireInfo searched wire information of the passed Action
	 */
	public WireInfo getSelectedWire(int index) {
		if (index < actions.length) {
			selectedAction = actions[index];
			// A wire is built only when all four choices are set. Otherwise the result is null.
			if (selectedSrcPortlet == null 
				|| selectedOutput == null 
				|| selectedTrgPortlet == null
				|| selectedAction == null) {
				//TO DO can not create wire item
				return null;
			}
			return WireUtil.getWireInfo(selectedSrcPortlet, selectedOutput, selectedTrgPortlet, selectedAction);
		}
		return null;
	}

	/**
	 * Returns if the passed wire information is for new wire that does not exist yet,
	 * 
	 * @param  wiredef  WireInfo of the wire information to check 
	 * @return boolean true if the wire is for new creation
	 */
	public boolean isNewWire(WireInfo wiredef) {
		// A null wire is never new. With no current wires, any non-null wire counts as new.
		if (wiredef == null) {
			return false;
		}
		if (currentWires == null) {
			return true;
		} 
		return WireUtil.isNewWire(currentWires, wiredef);
	}

	/**
	 * Holds the passed wire information as the new wire.
	 * 
	 * @param  wire  WireInfo of the new wire, ignored if null
	 */
	public void addWire(WireInfo wire) { 
		// A null argument leaves any wire held earlier in place.
		if (wire != null) {
			newwire = wire;
		}
	}		

	public WireInfo getNewWire() { 
		return newwire;
	}		

	public void resetNewWire() { 
		newwire = null;
	}		

	/**
	 * Sets listener to watch the data change.
	 * @param selection  AVEMFSelection AVSelection corresponds to the changing data.
	 */
	protected void setWatcher(AVEMFSelection selection) {
		// Only a ContentModelWatcher accepts a watch list. Other watchers leave nothing watched
		// here.
		AVEditorWatcher watcher = page.getEditorContext().getEditorWatcher();
		if (watcher instanceof ContentModelWatcher) {
			List watchList = new ArrayList();
			//watch portlet entry
			watchList.add(owner);
			// watch parameter entry
			List plist = ModelUtil.getParameterList(owner, "wireref");
			// Watching the wireref parameter entries as well as the owner makes wire edits trigger
			// a refresh.
			watchList.addAll(plist);
			((ContentModelWatcher)watcher).watch(watchList);
		}
	}
	
	/**
	 * Called when the table status may change, sets value corresponding 
	 * to the passed selected item and notify to data listener. 
	 * Listener can check this value and remove the item if this value corresponds 
	 * the object to be removed.  
	 * @param item  selected item of the table, or null if there is no selected item.
	 */ 
	public void fireValueChange(AVPart item) {
		// The flag is set before notifying, so the update that follows refreshes WireUtil with
		// true. A null item does nothing.
		if (item != null) {
			setValue(item);
			wiresUpdated = true;
			page.fireValueChange(this);
		}
	}
	
	/**** implementation of AVTableComponent *****/
	/**
	 * Returns the number of columns
	 */
	public int getColumnCount() {
		return COLUMNS.length;
	}
	
	/**
	 * Returns array of items obtained from property of specified column.
	 */
	public AVValueItem[] getColumnItems(int index) {
		return null;
	}
	
	/**
	 * Returns the selected indices for column items as array of int.
	 */ 
	public int[] getColumnSelectionIndex() {
		return selectedColumn;
	}
	
	/**
	 * Returns the number of the items in the table component
	 */
	public int getItemCount() {
		Object[] items = getItems();
		if (items != null) {
			return items.length;
		}
		return 0;	
	}
	
	/**
	 * Returns array of items not their corresponding column value but their own values
	 * 
	 * @return Object[]  array of items
	 */	
	public Object[] getItems() {
		// The items are the WireInfo objects themselves, or null when there are no wires.
		return currentWires;
	}
	
	/**
	 * Returns the number of the rows in the table component
	 */
	public int getRowCount() {
		// Rows equal items, so there are 0 rows when currentWires is null.
		return getItemCount();
	}
	
	/**
	 * Returns array of items of specified row.
	 */
	public AVValueItem[] getRowItems(int index) {
		Object[] items = getItems();
		if (items != null && 0 <= index && index < items.length) {
			if (items[index] != null && items[index] instanceof AVValueItem[]) {
				return (AVValueItem[])items[index];
			}
		}
		return null;
	}
	
	/**
	 * Returns the selected index of rows.
	 *  
	 * @return int[] array of selected row index values
	 */	
	public int[] getRowSelectionIndex() {
		return selectedRow;
	}
	
	/**
	 * Sets the HOLDING selected column indices.
	 *  
	 * @param indices  int[] array of selected column index values (0-based)
	 */	
	public void setColumnSelectionIndex(int[] indices) {
		selectedColumn = indices;
	}
	
	/**
	 * Sets the HOLDING selected row indices.
	 *  
	 * @param indices  int[] array of selected row index values (0-based)
	 */	
	public void setRowSelectionIndex(int[] indices) {
		selectedRow = indices;
	}
	/**** end of implementation of AVTableComponent *****/
	


}
