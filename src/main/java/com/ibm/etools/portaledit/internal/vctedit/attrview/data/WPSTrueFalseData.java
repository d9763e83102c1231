/*
 * Offers true and false as the only select values, each labelled through a Messages key. The
 * constructor drops the inherited node and attribute validators, sets the items, then adds a
 * WPSListItemsValidator with addValidatorFirst and gives it the same array, so the shown and the
 * accepted values come from one source.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSTrueFalseData extends SelectData {

	public WPSTrueFalseData(AVPage page, String[] tags, String name) {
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
	 * Called from the constructor, so an override runs before a subclass's own fields are
	 * initialized.
	 */
	protected AVValueItem[] getInitItems() {
		return new AVValueItem[]{
			new ValueItem(Messages.getString("_UI_WPSTrueFalseData.0"), "true"),
			new ValueItem(Messages.getString("_UI_WPSTrueFalseData.1"), "false"),
		};
	}

}
