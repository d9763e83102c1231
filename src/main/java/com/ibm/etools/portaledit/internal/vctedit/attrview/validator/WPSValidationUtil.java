/*
 * Static checks for numeric strings in int range; both treat null as valid and reject any text
 * Integer.parseInt cannot read.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.validator;

public class WPSValidationUtil {
	
	public static boolean isNumber(String target, boolean allowPlus) {
		if (target == null) {
			return true;
		}
		String number = target;
		if (allowPlus) {
		  // "+5" becomes "5"; a lone "+" or "+-5" is left unchanged.
		  if (number.length() > 1 && number.charAt(0) == '+' && Character.isDigit(number.charAt(1)))
			  number = number.substring(1);
		}
		try {
			Integer.parseInt(number);
		} catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}
	public static boolean isNaturalNumber(String val) {
		if (val == null) {
			return true;
		}
		try {
			int parseInt = Integer.parseInt(val);
			// Zero and negatives fail, so "0" gives false and "1" gives true.
			if (parseInt <= 0) {
				return false;
			}
		} catch (NumberFormatException ex) {

			return false;
		}
		return true;
	}
}
