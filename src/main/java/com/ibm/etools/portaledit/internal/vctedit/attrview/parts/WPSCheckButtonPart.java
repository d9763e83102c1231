package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * 
 * Each instance of <code>AVCheckButtonPart</code> contains a single check button.<br>
 */
public class WPSCheckButtonPart extends AVCheckButtonPart{

	/**
	 * String reported as the attribute value while the button is checked.
	 */
	private String trueValue;
	
	/**
	 * Constructs an <code>WPSCheckButtonPart</code>.
	 * 
	 * @param aData data component
	 * @param aParent parent composite
	 * @param aName  name used as the key for the check button
	 * @param aTitle title text displayed as a label, can be <code>null</code>
	 * @param trueValue true value of the boolean attribute
	 */
	public WPSCheckButtonPart(AVData aData, Composite aParent, String aName, String aTitle, String trueValue) {
		super(aData, aParent, aName, aTitle);
		this.trueValue = trueValue;
	}
	
	public String getValue(){
		// Checked yields the configured trueValue; unchecked yields null, never a false-value
		// string.
		return getBoolean() ? trueValue : (String)null;
	}
	
}
