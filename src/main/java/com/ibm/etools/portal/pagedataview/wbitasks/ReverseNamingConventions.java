package com.ibm.etools.portal.pagedataview.wbitasks;

public class ReverseNamingConventions {
	
	/**
	 * getOrderRequest gives orderRequest; null without the get prefix, and a bare "get" throws.
	 */
	public static String getMessageLocalName(String messageGetterName) {
		if (!messageGetterName.startsWith("get")) return null;
		StringBuffer n = new StringBuffer(Character.toString(Character.toLowerCase(messageGetterName.substring(3).charAt(0))));
		if (messageGetterName.substring(3).length() > 1) {
			n.append(messageGetterName.substring(3).substring(1));
		}
		return n.toString();
	}
}
