package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization;

import java.util.HashSet;
import java.util.Set;

public class RuleTrigger {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final Set ruleExtensions = new HashSet();
	
	public static final String ACTION_DOT_EXTENSION = ".act";
	public static final String BINDING_RULE_DOT_EXTENSION = ".rul";
	public static final String CLASSIFIER_DOT_EXTENSION = ".clf";
	
	static {
		ruleExtensions.add(ACTION_DOT_EXTENSION);
		ruleExtensions.add(BINDING_RULE_DOT_EXTENSION);
		ruleExtensions.add(CLASSIFIER_DOT_EXTENSION);
	}

	/**
	 * If the ruleContextId ends in a standard WCPM rule extension, then trim that from the
	 * end of the string  
	 */
	public static String trimRuleExtension(String ruleContextId) {
		
		// getExtension returns "" for strings of four characters or fewer, so a bare ".rul" is
		// kept as is. It returns null for null, which the set never contains, so null comes back
		// unchanged. Example: "a/b.rul" has length 7, its extension is ".rul", and the result is
		// "a/b".
		if (ruleExtensions.contains(getExtension(ruleContextId))) {
			ruleContextId = trimExtension(ruleContextId);
		}
		
		return ruleContextId;
	}
	
	/**
	 * Given a filename w/ an extension, this method returns the filename without the extension
	 * If no extension is present, the original string is returned.  If the original string is
	 * null, null is returned. 
	 */
	private static String trimExtension(String stringToTrim) {
		int index;
		if (stringToTrim != null) {
			index = stringToTrim.lastIndexOf('.');
			if (index != -1) {
				stringToTrim = stringToTrim.substring(0,index);			
			}
		}
		return stringToTrim;
	}
	
	/**
	 * Returns the extension (dot included) of the given string, an empty string if it
	 * has none or is at most four characters long, or null if the string is null.
	 */
	private static String getExtension(String stringWithExtension) {
		
		String extension = null;

		if (stringWithExtension != null) {
			
			extension = "";
			
			// Anything of length four or less yields "", even when it has a dot, as in "x.ac".
			if (stringWithExtension.length() > 4) {
			
				// The last dot may sit in a directory name. "a.b/c" gives ".b/c", which is not a
				// rule extension.
				int extensionIndex = stringWithExtension.lastIndexOf(".");
				
				if (extensionIndex >= 0) {
					extension = stringWithExtension.substring(extensionIndex, stringWithExtension.length());
				}
			}
		}
		
		return extension;
	}
	

}
