/*
 * Derives a lower-camel property name and its bean getter name from the local part of a message's
 * qualified name; the namespace is not used.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

import javax.xml.namespace.QName;

public class NamingConventions {
	
	private QName messageQName ;
	
	public NamingConventions (QName messageQName) {
		this.messageQName = messageQName ;
	}

	/**
	 * Lowercases only the first character, so local part OrderMsg gives orderMsg, while an empty
	 * local part is returned unchanged.
	 */
	public String messageLocalName() {
		String s = messageQName.getLocalPart() ;
		if (s != null && s.length() > 0) {
			if (s.length() > 1)
				s = new StringBuffer().append(Character.toLowerCase(s.charAt(0))).append(s.substring(1)).toString() ;
			else
				s = new StringBuffer().append(Character.toLowerCase(s.charAt(0))).append("").toString();
			
		}
	return s ;
	}

	/**
	 * Uppercases the first letter again and prefixes get, so orderMsg gives getOrderMsg; an empty
	 * local part makes charAt(0) throw StringIndexOutOfBoundsException.
	 */
	public String messageGetterName() {
		StringBuffer getter = new StringBuffer("get") ;
		getter.append(Character.toUpperCase(messageLocalName().charAt(0))) ;
		if (messageLocalName().length() > 1 )
			getter.append(messageLocalName().substring(1)) ;
		return getter.toString() ;
	}

}
