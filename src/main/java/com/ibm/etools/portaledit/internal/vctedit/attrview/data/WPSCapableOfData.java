package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/*
 * A select list of markup capabilities
 */

public class WPSCapableOfData extends SelectData {

	/**
	 * WPSCapableOfData constructor.
	 * @param page in page
	 * @param names in names
	 * @param value in value
	 */
	public WPSCapableOfData(AVPage page, String[] names, String value) {
		super(page, names, value, null); // items are set below from getInitItems
		// The generic validators are dropped so that only the list validator added below checks
		// the value against the fixed capability list.
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		// The validator is given the same array as the list, so the only accepted values are the
		// thirteen capability names.
		addValidatorFirst(validator);
		validator.setListValues(items);
	}
	
	protected AVValueItem[] getInitItems() {
		// The array size must match the assignments below, or the trailing slots stay null. The
		// list shows its entries in this order. Each label is read from Messages under
		// _UI_WPSCapableOfData.0 to .12, and a missing key shows as "!key!". The second argument
		// is the stored capability name.
		AVValueItem[] items = new AVValueItem[13];
		items[0] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.0"), "HTML_2_0"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.1"), "HTML_3_0"); //$NON-NLS-1$ //$NON-NLS-2$
		items[2] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.2"), "HTML_3_2"); //$NON-NLS-1$ //$NON-NLS-2$
		items[3] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.3"), "HTML_4_0"); //$NON-NLS-1$ //$NON-NLS-2$
		items[4] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.4"), "HTML_CSS"); //$NON-NLS-1$ //$NON-NLS-2$
		items[5] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.5"), "HTML_FRAME"); //$NON-NLS-1$ //$NON-NLS-2$
		items[6] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.6"), "HTML_JAVA"); //$NON-NLS-1$ //$NON-NLS-2$
		items[7] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.7"), "HTML_JAVASCRIPT"); //$NON-NLS-1$ //$NON-NLS-2$
		items[8] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.8"), "HTML_NESTED_TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		items[9] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.9"), "HTML_TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		items[10] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.10"), "WML_1_0"); //$NON-NLS-1$ //$NON-NLS-2$
		items[11] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.11"), "WML_1_2"); //$NON-NLS-1$ //$NON-NLS-2$
		items[12] = new ValueItem(Messages.getString("_UI_WPSCapableOfData.12"), "WML_TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
	}
	
}
