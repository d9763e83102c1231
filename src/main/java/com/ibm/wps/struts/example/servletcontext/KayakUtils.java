package com.ibm.wps.struts.example.servletcontext;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

/**General kayak utility class used by the kayak jsp
 * 
 * 
 */
public class KayakUtils {
	private Log log = LogFactory
			.getLog("com.ibm.wps.struts.example.multipleapps");

	/** Gets the manufactures value based on the selected manufacturer
	 * 
	 * @param curVal - the selected manufacturer in the drop down
	 * @param manufacturer - the collection of manufacturer label/value beans
	 * @return the matching value, or curVal if none matches
	 */
	public static String getManufacturerValue(String curVal,
			Collection manufacturer) {
		// Starts at curVal so a label with no match is returned unchanged; for example "Kayaks Are
		// Us" against KayakModel.getKayakManufacturers() gives "KayaksAreUs".
		String result = curVal;
		for (Iterator iter = manufacturer.iterator(); iter.hasNext();) {
			Object element = iter.next();
			// Elements other than LabelValueBean are skipped and the first match wins.
			if ((element instanceof LabelValueBean)
					&& ((LabelValueBean) element).getLabel().equals(curVal)) {
				result = ((LabelValueBean) element).getValue();
				break;
			}
		}
		return result;
	}

	/** Gets the manufactures label based on the selected manufacturer value
	 * 
	 * @param curVal - the value of the selected manufacturer in the drop down
	 * @param manufacturer - the collection of manufacturer label/value beans
	 * @return the matching label, or curVal if none matches
	 */
	public static String getManufacturerLabel(String curVal,
			Collection manufacturer) {
		// Reverse of getManufacturerValue: "None" against the same list gives the empty label "".
		String result = curVal;
		for (Iterator iter = manufacturer.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if ((element instanceof LabelValueBean)
					&& ((LabelValueBean) element).getValue().equals(curVal)) {
				result = ((LabelValueBean) element).getLabel();
				break;
			}
		}
		return result;
	}

}
