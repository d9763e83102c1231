/*
 * Select data offering the two text directions "rtl" and "ltr", with localized labels taken from
 * Messages. The constructor swaps the inherited validators for a WPSListItemsValidator that is
 * given the same two items, so only those values are accepted.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/*
 * A select list of text directions
 */

public class WPSDirData extends SelectData {

	/**
	 * WPSDirData constructor.
	 * 
	 * @param page
	 *            com.ibm.etools.attrview.sdk.AVPage
	 * @param names[]
	 *            java.lang.String
	 */
	public WPSDirData(AVPage page, String[] names, String value, AVValueItem[] items) {
		// Whatever items reach the super constructor, the list is reset below to the two fixed
		// items from getInitItems.
		super(page, names, value, items);
		
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);

		AVValueItem[] tmpItems = getInitItems();
		setItems(tmpItems);

		// The validator gets the same array that was set as the items, which keeps the shown
		// choices and the accepted values in step.
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(tmpItems);
	}

	protected AVValueItem[] getInitItems() {
		AVValueItem[] items = new AVValueItem[2];
		// Item labels come from the message keys, so a missing key shows as "!key!" but the stored
		// value stays "rtl" or "ltr".
		items[0] = new ValueItem(Messages.getString("_UI_WPSDirData.0"),"rtl"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem(Messages.getString("_UI_WPSDirData.1"),"ltr"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
	}

}
