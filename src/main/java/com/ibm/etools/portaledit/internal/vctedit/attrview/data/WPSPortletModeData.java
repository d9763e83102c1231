/*
 * Provides a selection list of four fixed portlet modes: edit, view, configure and help, with
 * labels from Messages. The constructor removes the default node and attribute validators. It puts
 * in their place a WPSListItemsValidator that is given the same items the list shows.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSPortletModeData extends SelectData
	{


	public WPSPortletModeData(AVPage page, String[] tns, String astName)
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
		// The list validator is placed first in the chain.
		addValidatorFirst(listValidator);
		// It receives the same array passed to setItems, so the values it accepts match the
		// choices offered.
		listValidator.setListValues(items);
		}


	/**
	 * Builds a new array on each call. Only the labels are localized; the stored values are fixed
	 * strings.
	 */
	protected AVValueItem[] getInitItems()
		{
		AVValueItem[] items = new AVValueItem[4];
		items[0] = new ValueItem(Messages.getString("_UI_WPSPortletModeData.0"), "edit"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem(Messages.getString("_UI_WPSPortletModeData.1"), "view"); //$NON-NLS-1$ //$NON-NLS-2$
		items[2] = new ValueItem(Messages.getString("_UI_WPSPortletModeData.2"), "configure"); //$NON-NLS-1$ //$NON-NLS-2$
		items[3] = new ValueItem(Messages.getString("_UI_WPSPortletModeData.3"), "help"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
		}


	}
