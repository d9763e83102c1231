/*
 * A free-text attribute that behaves as StringData, except that NodeValidator and
 * AttributeValidator are removed from its validators.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSScreenData extends StringData
	{


	public WPSScreenData(AVPage page, String[] tns, String astName)
		{
		super(page, tns, astName);
		
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		}


	}
