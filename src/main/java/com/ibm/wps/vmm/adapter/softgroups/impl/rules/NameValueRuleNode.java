/*
 * Leaf of a rule tree that tests one attribute against one value pattern. matches looks up the key
 * in an attribute map and compares each of its values case-insensitively, honouring a leading
 * and/or trailing "*" wildcard and XOR-ing the outcome with the negation flag. normalize hands
 * back a fresh leaf carrying the negation pushed down from NOT and De Morgan rewrites, and
 * getSearchAttributes passes key, pattern and flag to the filter callback.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl.rules;

import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NameValueRuleNode extends RuleNode {  

    private String key;
    private String value;
    /**
     * Set only by the three-argument constructor; parsed leaves start false and get their flag
     * through normalize.
     */
    private boolean isNegated = false;

    public NameValueRuleNode(String key, String value) {
        super();
        final String METHOD = "NameValueRuleNode(key, value)";
        // Checked once so the argument array for entering is built only when FINEST tracing is on.
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, METHOD, new Object[]{key, value});
        this.key = key;
        this.value = value;
    }

    public NameValueRuleNode(String key, String value, boolean isNegated) {
        super();
        final String METHOD = "NameValueRuleNode(key, value, isNegated)";
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, METHOD, new Object[]{key, value, isNegated});
        this.key = key;
        this.value = value;
        this.isNegated = isNegated;
    }

    protected void addChild(RuleNode node) {
        final String METHOD = "addChild(node)";
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, METHOD, new Object[]{node});
        // leaf node: children are ignored
        if (isLogging)
            LOGGER.exiting(LOG_CLASS, METHOD);
    }

    @Override
    protected void getNameValueKeys(Set<String> nameValueKeys) {
        final String METHOD = "getNameValueKeys(nameValueKeys)";
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, METHOD, new Object[]{nameValueKeys});
        // Keys go into the caller's set as written, with no case folding, so keys differing only
        // in case stay distinct.
        nameValueKeys.add(key);
        if (isLogging)
            LOGGER.exiting(LOG_CLASS, METHOD);

    }

    protected boolean matches(Map<String, List<String>> attributeValues) {
        final String METHOD = "matches(attributeValues)";
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (isLogging)
            LOGGER.entering(LOG_CLASS, METHOD, new Object[]{attributeValues});

        boolean result = false;
        // A missing or empty value list yields false even when the node is negated.
        List<String> inputValues = attributeValues.get(key);
        if (inputValues == null || inputValues.isEmpty()) {
            if (isLogging)
                LOGGER.exiting(LOG_CLASS, METHOD, result);
            return result;
        }
        // The loop stops at the first value whose outcome is true; otherwise result holds the
        // outcome for the last value.
        for (String inputValue : inputValues) {
            if (result) {
                if (isLogging)
                    LOGGER.log(DEFAULT_LEVEL, "break because match found" + result);
                break;
            }
            // Example: pattern "*adm*" against "SysAdmin" lowercases both and finds "adm" inside
            // "sysadmin", so true. A lone "*" starts and ends with the wildcard but is not longer
            // than it, so every value matches, or none when negated.
            if (value.startsWith(WILDCARD_ANY) && value.endsWith(WILDCARD_ANY)) {
                if (value.length() > WILDCARD_ANY.length())
                    result = isNegated ^ (inputValue.toLowerCase(Locale.ENGLISH)
                            .indexOf(value.toLowerCase(Locale.ENGLISH)
                                    .substring(WILDCARD_ANY.length(), value.length() - WILDCARD_ANY.length()))
                            > -1);
                else
                    result = !isNegated;
                if (isLogging)
                    LOGGER.log(DEFAULT_LEVEL, inputValue + "" + result);
            } else if (value.startsWith(WILDCARD_ANY)) {
                // Leading wildcard only: "*corp" becomes a suffix test for "corp".
                result = isNegated ^ (inputValue.toLowerCase(Locale.ENGLISH).endsWith(value.toLowerCase(Locale.ENGLISH)
                        .substring(WILDCARD_ANY.length())));
                if (isLogging)
                    LOGGER.log(DEFAULT_LEVEL, inputValue + "" + result);
            } else if (value.endsWith(WILDCARD_ANY)) {
                // Trailing wildcard only: "adm*" becomes a prefix test for "adm".
                result = isNegated ^ (inputValue.toLowerCase(Locale.ENGLISH).startsWith(value.toLowerCase(Locale.ENGLISH)
                        .substring(0, value.length() - WILDCARD_ANY.length())));
                if (isLogging)
                    LOGGER.log(DEFAULT_LEVEL, inputValue + "" + result);
            } else {
                // No edge wildcard, so a "*" elsewhere in the pattern is compared literally.
                result = isNegated ^ value.equalsIgnoreCase(inputValue);
                if (isLogging)
                    LOGGER.log(DEFAULT_LEVEL, inputValue + "" + result);
            }
        }
        if (isLogging)
            LOGGER.exiting(LOG_CLASS, METHOD, result);
        return result;
    }

    protected void getSearchAttributes(SearchFilterCallback callback) {
        callback.createNameValueNode(key, value, isNegated);
    }

    protected RuleNode normalize(boolean negate) {
        // The new leaf's flag is the negate argument alone; the current isNegated is not combined
        // with it.
        return new NameValueRuleNode(key, value, negate);
    }

    public String toString() {
        return "NameValueRuleNode [isNegated=" + isNegated + ", key=" + key + ", value=" + value + "]";
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final String LOG_CLASS = NameValueRuleNode.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    private static final String WILDCARD_ANY = "*";

}
