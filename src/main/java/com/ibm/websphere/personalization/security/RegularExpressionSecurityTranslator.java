/*
 * Builds a shorter authentication id from a full one by regular-expression replacement. A static
 * initializer reads a match pattern and a replacement from PersConfig once per class load. When a
 * value is unset it falls back to a pattern that captures the value after the first uid=, UID=,
 * cn= or CN=, and to the replacement $1. translateAuthID reads both through the getters and
 * applies replaceFirst, so all instances share one compiled pattern.
 */
package com.ibm.websphere.personalization.security;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression based translator for authentication ids.
 * The pattern and replacement pattern are read from the configuration
 * properties, with defaults when they are not set.
 * 
 * @see com.ibm.websphere.personalization.security.AuthIDTranslator
 */

public class RegularExpressionSecurityTranslator implements AuthIDTranslator
{
    //security copyright
    public static final String COPYRIGHT = "Licensed Materials - " + 
      "Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Inc. " +
      "2001, 2004 - All Rights reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Examplesoft Inc.";

    // init logger
    private final static Logger log = LogFactory.getLog(RegularExpressionSecurityTranslator.class);

    //config property keys and values
    private static final String MATCH_PATTERN_CONFIG_KEY= "translator.pattern";
    private static final String REPLACEMENT_PATTERN_CONFIG_KEY= "translator.replacement";
    private static Pattern pattern = null;
    private static String replacementPattern = null;

    static {
        String matchPattern = PersConfig.getString(MATCH_PATTERN_CONFIG_KEY);
        replacementPattern = PersConfig.getString(REPLACEMENT_PATTERN_CONFIG_KEY);

        // A null or whitespace-only configured value counts as unset and is replaced by the
        // default.
        if (matchPattern == null || matchPattern.trim().length() == 0) {
          // get default values
          matchPattern = "^.*?(?:uid|UID|cn|CN)=([^,]+).*$";
        } 
        if (replacementPattern == null || replacementPattern.trim().length() == 0) {
          // get default values
          replacementPattern = "$1";
        } 

        // An invalid configured pattern throws PatternSyntaxException here, so the class fails to
        // initialize and no translator can be created.
        pattern = Pattern.compile(matchPattern);
    }
    
    /**
     * Constructor
     */
    public RegularExpressionSecurityTranslator() {
    }



    /**
     * @see AuthIDTranslator.translateAuthID
     */
    public String translateAuthID (String id) 
    {
        final String methodName = "translateAuthID";
        if (log.isEntryExitEnabled())  log.entering(RegularExpressionSecurityTranslator.class.getName(), methodName, id);

        // Reads through the public getters rather than the static fields, so a subclass that
        // overrides them supplies its own pattern and replacement.
        Pattern pattern = getPattern();
        String replacementPattern = getReplacementPattern();

        //if any pattern is not set, simply return the id
        if (pattern == null || replacementPattern == null) 
        {
        }
        else {
            // perform translation
            if (log.isDebugEnabled()) 
                log.debug(methodName, "performing security id translation");

            // The id must be non-null here, since Pattern.matcher needs a non-null input.
            Matcher matcher = pattern.matcher(id);
            // The default pattern is anchored with ^ and $, so a match replaces the whole id with
            // group 1: "uid=jdoe,ou=people" becomes "jdoe". An id with no uid or cn key does not
            // match and is returned unchanged. The replacement uses Matcher syntax, so $n refers
            // to groups and a backslash escapes.
            id=matcher.replaceFirst(replacementPattern);
        }
        if (log.isEntryExitEnabled())  log.exiting(RegularExpressionSecurityTranslator.class.getName(), methodName, id);
        return id;
    }

    public Pattern getPattern() 
    {
        return pattern;
    }

    public String getReplacementPattern() 
    {
        return replacementPattern;
    }

} // class RegularExpressionSecurityTranslator
