/*
 * Rewrites an authenticated user id with a single regular-expression replacement to produce a user
 * name. The pattern and replacement are read from configuration once, in the static initializer,
 * and shared by every instance. Blank or missing values fall back to the defaults. translateAuthID
 * fetches both through the getters, applies replaceFirst, and returns the input unchanged when the
 * pattern does not match.
 */
package com.ibm.websphere.personalization.security;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Takes a user id and performs the matching and replacement patterns given by
 * translator.pattern and translator.replacement in the configuration; when
 * these are not set, a default pattern extracting the uid or cn value and the
 * replacement "$1" are used.
 *
 **/
public class RegularExpressionSecurityTranslator 
	implements AuthIDTranslator {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static final Logger log = 
		LogFactory.getLog(
			RegularExpressionSecurityTranslator.class);
	
	private static final String MATCH_PATTERN_CONFIG_KEY = "translator.pattern";
	private static final String REPLACEMENT_PATTERN_CONFIG_KEY = 
		"translator.replacement";
	/**
	 * Compiled once at class load, so an invalid configured pattern makes Pattern.compile throw
	 * there and the class fails to initialize.
	 */
	private static Pattern pattern;
	private static String replacementPattern;
	
	static {
		String patternString = PersConfig.getString(MATCH_PATTERN_CONFIG_KEY);
		replacementPattern = PersConfig.getString(REPLACEMENT_PATTERN_CONFIG_KEY);
		if (patternString == null || patternString.trim().length() == 0)
			patternString = "^(?:uid|UID|cn|CN)=([^,]+).*$";
		if (replacementPattern == null || replacementPattern.trim().length() == 0)
			replacementPattern = "$1";
		
		pattern = Pattern.compile(patternString);
	}
	
	public String translateAuthID(String authid) {
		final String methodName = "translateAuthID";
		if (log.isEntryExitEnabled()) log.entering(RegularExpressionSecurityTranslator.class.getName(),methodName,authid);
		
		Pattern pattern = getPattern();
		String replacementPattern = getReplacementPattern();
		
		if (pattern != null && replacementPattern != null) {
			if (log.isDebugEnabled()) log.debug(methodName,"performing security id translation");
			Matcher matcher = pattern.matcher(authid);
			// The replacement follows Matcher rules, where $n names a group and a backslash
			// escapes. A configured replacement that names a group the pattern lacks therefore
			// throws here.
			authid = matcher.replaceFirst(replacementPattern);			
		}
		
		if (log.isEntryExitEnabled()) log.exiting(RegularExpressionSecurityTranslator.class.getName(),methodName,authid);
		return authid;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public String getReplacementPattern() {
		return replacementPattern;
	}

}
