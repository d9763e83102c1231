package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * Attribute editor whose drop-down offers only the values "yes" and "no". A list-items validator
 * is placed ahead of any remaining validators.
 */
public class WPSYesNoData extends SelectData {

	static Class nodeValidatorClass;
	static Class attributeValidatorClass;

	public WPSYesNoData(AVPage page, String[] tags, String name) {
		super(page, tags, name, null);
		
		// Replace the default node and attribute validators with a list-items validator
		Class cl0 = nodeValidatorClass;
		// The class is looked up once and cached in a static field, so later instances skip
		// Class.forName.
		if(cl0 == null)
			cl0 = nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator");
		removeValidator(cl0);
		Class cl1 = attributeValidatorClass;
		if(cl1 == null)
			cl1 = attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator");
		removeValidator(cl1);
		
		AVValueItem[] items = getInitItems();
		// The same array is passed to the validator below, so the accepted values always match the
		// offered items.
		setItems(items);

		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(items);
	}

	protected AVValueItem[] getInitItems() {
		return new AVValueItem[]{
			new ValueItem(Messages.getString("_UI_WPSYesNoData.0"), "yes"),
			new ValueItem(Messages.getString("_UI_WPSYesNoData.1"), "no"),
		};
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, so a missing class fails the
	 * constructor with an Error.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException _ex) {
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}
}
