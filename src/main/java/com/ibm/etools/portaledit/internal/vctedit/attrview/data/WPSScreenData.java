package com.ibm.etools.portaledit.internal.vctedit.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;

/**
 * Free-text attribute. Only the node and attribute validators are removed, and no list validator
 * replaces them.
 */
public class WPSScreenData extends StringData
	{


	/**
	 * Filled by the constructor on first use, so each class is loaded only once.
	 */
	static Class nodeValidatorClass;
	static Class attributeValidatorClass;


	public WPSScreenData(AVPage page, String[] tns, String astName)
		{
		super(page, tns, astName);
		
		removeValidator((nodeValidatorClass == null) ? (nodeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.NodeValidator")) : nodeValidatorClass);
		removeValidator((attributeValidatorClass == null) ? (attributeValidatorClass = loadClass("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator")) : attributeValidatorClass);
		}


	static Class loadClass(String className)
		{
		try {
			return Class.forName(className);
			}
		catch (ClassNotFoundException ex)
			{
			throw new NoClassDefFoundError(ex.getMessage());
			}
		}
	}
