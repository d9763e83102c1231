/*
 * Default lengths for blockquote. Types 23 and 24 get 18 in unit 0 under IE emulation and 1.33 in
 * unit 2 otherwise. Types 25 and 26 get 40. Types 50 to 53 reuse extraBorderWidth. Any other type
 * gets null.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

public class HTMLStyleBLOCKQUOTE extends HTMLStyleBLOCK
{
	private final static Length vmargin_IE = new Length(18.0F, 0);
	private final static Length vmargin = new Length((float) 1.33, 2);
	private final static Length hmargin = new Length(40.0F, 0);
	
	protected Length getLengthByDefault(int type)
	{
		Length ret = null;
		switch (type)
		{
			case 23:
			case 24:
				if (emulateIE())
					ret = vmargin_IE;
				else
					ret = vmargin;
				break;
				
			case 25:
			case 26:
				ret = hmargin;
				break;
				
			case 50:
			case 51:
			case 52:
			case 53:
				ret = extraBorderWidth;
				break;
		}
		return ret;
	}
}
