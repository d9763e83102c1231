package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.portaledit.internal.vctedit.utils.ResourceBundleUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/*
 * A select list of resource bundle names
 */

public class WPSBundleData extends SelectData {

	// for performance
	static private Class nodeValidatorClass;

	/**
	 * Both validator classes are looked up by name only on first use. After that they are cached
	 * here and shared by all instances.
	 */
	static private Class attributeValidatorClass;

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
		// The generic node and attribute validators are removed so that the list validator added
		// below is the first check on the value.
		removeValidator((nodeValidatorClass != null) ? nodeValidatorClass
				: (nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator"))); //$NON-NLS-1$
		removeValidator((attributeValidatorClass != null) ? attributeValidatorClass
				: (attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator"))); //$NON-NLS-1$
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		// The validator shares the same item array that was just given to setItems. This keeps its
		// allowed values in step with the visible list.
		addValidatorFirst(validator);
		validator.setListValues(items);
	}

	protected AVValueItem[] getInitItems() {
		// Builds one item per bundle display name, with the bundle's real name as the item's
		// value. No names gives an empty list.
		String[] displayNames = ResourceBundleUtil.getBundleDispayNames();
		AVValueItem[] items = new AVValueItem[displayNames.length];
		for (int i = 0; i < displayNames.length; i++) {
			items[i] = new ValueItem(displayNames[i], ResourceBundleUtil
					.getBundleRealName(displayNames[i]));
		}
		return items;
	}

	static private Class loadClass(String className) {

		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrown as an Error so the constructors need no throws clause. A missing class
			// fails construction outright.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
