/*
 * Attribute-view select data whose choices are the resource bundles known to ResourceBundleUtil.
 * The constructor drops the inherited node and attribute validators, builds the items from
 * getInitItems, and then puts a WPSListItemsValidator first in the validator chain. That validator
 * is fed the same item array, so it checks values against exactly the choices that are shown.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.portaledit.internal.vctedit.utils.ResourceBundleUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

/*
 * A select list of resource bundle names
 */

public class WPSBundleData extends SelectData {

	/**
	 * WPSBundleData constructor.
	 * 
	 * @param page
	 *            com.ibm.etools.attrview.sdk.AVPage
	 * @param names[]
	 *            java.lang.String
	 */
	public WPSBundleData(AVPage page, String[] names, String value) {
		super(page, names, value, null); // items are set below from getInitItems
		// The inherited node and attribute validators are removed so that only the list validator
		// added below checks the value.
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		// The items are built once in the constructor, so bundles that appear later are not listed
		// until a new instance is made.
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(items);
	}

	/**
	 * Each display name becomes the label of one item, and the value stored in the attribute is
	 * the real name that ResourceBundleUtil maps it to.
	 */
	protected AVValueItem[] getInitItems() {
		String[] displayNames = ResourceBundleUtil.getBundleDispayNames();
		AVValueItem[] items = new AVValueItem[displayNames.length];
		for (int i = 0; i < displayNames.length; i++) {
			items[i] = new ValueItem(displayNames[i], ResourceBundleUtil
					.getBundleRealName(displayNames[i]));
		}
		return items;
	}

}
