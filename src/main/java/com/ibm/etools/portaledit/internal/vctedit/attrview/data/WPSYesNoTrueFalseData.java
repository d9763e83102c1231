/*
 * Offers four select values in the order true, false, yes, no, each with its own Messages key for
 * the label. The constructor removes the inherited node and attribute validators, sets the items,
 * then adds a WPSListItemsValidator with addValidatorFirst and passes it the same array, so one
 * list drives both display and checking.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSYesNoTrueFalseData extends SelectData {

	public WPSYesNoTrueFalseData(AVPage page, String[] tags, String name) {
		super(page, tags, name, null);
		
		// Replace the default node and attribute validators with a list-items validator
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		
		AVValueItem[] items = getInitItems();
		setItems(items);

		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
		validator.setListValues(items);
	}

	/**
	 * Called from the constructor, so an override runs before subclass fields are set; adding or
	 * removing an entry here changes the validator's accepted values too.
	 */
	protected AVValueItem[] getInitItems() {
		return new AVValueItem[]{
			new ValueItem(Messages.getString("_UI_WPSYesNoTrueFalseData.0"), "true"),
			new ValueItem(Messages.getString("_UI_WPSYesNoTrueFalseData.1"), "false"),
			new ValueItem(Messages.getString("_UI_WPSYesNoTrueFalseData.2"), "yes"),
			new ValueItem(Messages.getString("_UI_WPSYesNoTrueFalseData.3"), "no"),
		};
	}

}
