/*
 * Provides a selection list of the values 0, 1 and 2. The default node and attribute validators
 * are removed, and a WPSListItemsValidator with the same items is put first. Together these limit
 * the value to those three.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSResumeLevelData extends SelectData
	{


	public WPSResumeLevelData(AVPage page, String[] tns, String astName)
		{
		super(page, tns, astName, null);


		//NodeValidatorを外す
		removeValidator(NodeValidator.class);
		//AttributeValidatorを外す
		removeValidator(AttributeValidator.class);


		// 選択項目を入れる
		AVValueItem[] items = getInitItems();
		setItems(items);
		WPSListItemsValidator listValidator = new WPSListItemsValidator();
		addValidatorFirst(listValidator);
		// The validator holds the same array given to setItems, so adding an item to getInitItems
		// widens both list and validation.
		listValidator.setListValues(items);
		}


	protected AVValueItem[] getInitItems()
		{
		// Labels equal values and are not localized, since they are bare numbers.
		AVValueItem[] items = new AVValueItem[3];
		items[0] = new ValueItem("0", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem("1", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		items[2] = new ValueItem("2", "2"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
		}


	}
