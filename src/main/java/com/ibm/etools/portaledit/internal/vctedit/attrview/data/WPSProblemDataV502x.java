/*
 * Provides a selection list of six problem codes, omitting login.invalid and
 * content.not.available. The labels reuse the _UI_WPSProblemData keys, so shared codes show the
 * same text. As with the other lists, the default validators give way to a WPSListItemsValidator
 * given these items.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portaledit.internal.vctedit.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSProblemDataV502x extends SelectData
	{


	public WPSProblemDataV502x(AVPage page, String[] tns, String astName)
		{
		super(page, tns, astName, null);


		//NodeValidatorを外す
		removeValidator(NodeValidator.class);
		//AttributeValidatorを外す
		removeValidator(AttributeValidator.class);


		// 選択項目を入れる
		AVValueItem[] items = getInitItems();
		setItems(items);
		// Inserted ahead of remaining validators so a value outside the six codes is checked
		// against the list first.
		WPSListItemsValidator listValidator = new WPSListItemsValidator();
		addValidatorFirst(listValidator);
		listValidator.setListValues(items);
		}


	protected AVValueItem[] getInitItems()
		{
		// Here the array index and the label key suffix agree for all six entries, 0 to 5.
		AVValueItem[] items = new AVValueItem[6];
		items[0] = new ValueItem(Messages.getString("_UI_WPSProblemData.0"), "userid.invalid"); //$NON-NLS-1$ //$NON-NLS-2$
		items[1] = new ValueItem(Messages.getString("_UI_WPSProblemData.1"), "password.invalid"); //$NON-NLS-1$ //$NON-NLS-2$
		items[2] = new ValueItem(Messages.getString("_UI_WPSProblemData.2"), "portlet.not.active"); //$NON-NLS-1$ //$NON-NLS-2$
		items[3] = new ValueItem(Messages.getString("_UI_WPSProblemData.3"), "portlet.not.available"); //$NON-NLS-1$ //$NON-NLS-2$
		items[4] = new ValueItem(Messages.getString("_UI_WPSProblemData.4"), "portlet.not.authorized"); //$NON-NLS-1$ //$NON-NLS-2$
		items[5] = new ValueItem(Messages.getString("_UI_WPSProblemData.5"), "portlet.title.not.available"); //$NON-NLS-1$ //$NON-NLS-2$
		return items;
		}


	}
