/*
 * Turns a member search string into a directory filter by choosing one of seven filter templates
 * read from PeopleSettings and substituting escaped words for its ?0 to ?3 placeholders. Both
 * getQuery methods first make sure xLateFilterTemplates has loaded the templates, then classify
 * the input (comma or not, how many words) to pick a template index and a word array, and pass
 * both to genFilterFromTemplate. The loaded templates are held per instance; a volatile flag plus
 * a synchronized loader keeps them loaded once even under concurrent first calls.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.wkplc.people.common.PeopleSettings;
import com.ibm.wkplc.people.common.PeopleSettingsConstants;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.StringTokenizer;

public class NameSearchQueryFactory {
    static Class class$com$ibm$wkplc$people$wmm$workspace$NameSearchQueryFactory;

    private static LogMgr _logger = Log.get(class$com$ibm$wkplc$people$wmm$workspace$NameSearchQueryFactory == null ? class$com$ibm$wkplc$people$wmm$workspace$NameSearchQueryFactory = class$("com.ibm.wkplc.people.wmm.workspace.NameSearchQueryFactory") : class$com$ibm$wkplc$people$wmm$workspace$NameSearchQueryFactory);

    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.NameSearchQueryFactory";

    private PeopleSettings _settings = null;

    /**
     * Set true only after xlatedSearchTemplates is fully filled; because it is volatile, a reader
     * that sees true also sees the filled array without taking the lock.
     */
    private volatile boolean templatesXlated = false;

    /**
     * Indices 0 to 2 hold the no-comma templates for one, two and more words, 3 to 5 the comma
     * templates for one, two and more words, and 6 the group search template.
     */
    private String[] xlatedSearchTemplates = null;

    public NameSearchQueryFactory(PeopleSettings settings) {
        _settings = settings;
    }

    /**
     * Replaces every occurrence of each replTokens[i] with words[i], trimmed and escaped; words
     * needs at least as many entries as replTokens, and each placeholder is taken to be exactly
     * two characters long.
     */
    private String genFilterFromTemplate(String template, String[] replTokens,
            String[] words) {
        // Entry-Exit logging variable declarations
        final String METHOD_NAME = "genFilterFromTemplate(String template, String[] replTokens, String[] words)";

        if (_logger.isTraceEntryExitEnabled()) {
            Object[] traceParams = { template, replTokens, words };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, traceParams);
        }

        String filter = template;
        StringBuffer filterBuffer = new StringBuffer(template);

        for (int i = 0; i < replTokens.length; i++) {
            int repIdx = 0;
            // Scanning resumes after the inserted value so text just substituted is never
            // rescanned; for example template (sn=?0*) with word Smith gives (sn=Smith*), and the
            // search restarts just after Smith.
            while ((repIdx = filter.indexOf(replTokens[i], repIdx)) != -1) {
                // Trimming and escaping run once per occurrence found, on the word that belongs to
                // the current token.
                String value = escapeFilterValue(words[i].trim());
                filterBuffer.replace(repIdx, repIdx + 2, value);
                filter = filterBuffer.toString();
                repIdx += value.length();
            }
        }
        // Trace exit
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, filter);
        }
        return filter;
    }

    /**
     * Escapes backslash, parentheses and NUL as a backslash plus two hex digits, the LDAP filter
     * value escape form; every other character, including *, passes through unchanged, so
     * wildcards in the input keep working. For example a(b) becomes a\28b\29.
     */
    private static String escapeFilterValue(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\5c");
                break;
            case '(':
                sb.append("\\28");
                break;
            case ')':
                sb.append("\\29");
                break;
            case 0:
                sb.append("\\00");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the query to be used for searching the given string based on
     * people settings.
     * 
     * @param memberType
     *            the type of member to be searched for
     * @param searchString
     *            string to be searched for
     * @return String the query that has to be used
     * 
     */
    public String getQuery(short memberType, String searchString) {
        // Entry-Exit logging variable declarations
        final String METHOD_NAME = "getQuery(short memberType, String searchString)";

        if (_logger.isTraceEntryExitEnabled()) {
            Object[] traceParams = { new Short(memberType), searchString };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, traceParams);
        }

        String retVal = null;
        // Type 0 goes to the word-count parser, type 1 to the group template; any other type
        // yields null.
        if (memberType == 0) {
            retVal = getQuery(searchString);
        } else if (memberType == 1) {
            // The whole search string fills the single ?0 slot of template 6.
            String[] replTokens = { "?0" };
            if (!templatesXlated) {
                xLateFilterTemplates();
            }
            String[] words = { searchString };

            retVal = genFilterFromTemplate(xlatedSearchTemplates[6],
                    replTokens, words);

        }
        // Trace exit
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, retVal);
        }
        return retVal;
    }

    /**
     * Returns the query to be used for searching the given string based on
     * people settings.
     * 
     * @param searchString
     *            string to be searched for
     * @return String the query that has to be used
     * 
     */
    public String getQuery(String searchString) {
        // Entry-Exit logging variable declarations
        final String METHOD_NAME = "getQuery(String searchString)";

        if (_logger.isTraceEntryExitEnabled()) {
            Object[] traceParams = { searchString };
            _logger.traceEntry(CLASS_NAME, METHOD_NAME, traceParams);
        }

        String retVal = null;

        int spaceIdx = 0;
        int commaIdx = 0;
        String[] words = new String[2];
        int wordCount = 0;
        String subString;

        StringTokenizer sTok;
        String[] replTokens;

        if (!templatesXlated) {
            xLateFilterTemplates();
        }

        // searchString must be non-null. Without a comma the input is split on spaces; with one,
        // parsing is done around the first comma.
        if ((commaIdx = searchString.indexOf(',')) == -1) {
            // no comma
            searchString = searchString.trim();
            spaceIdx = searchString.indexOf(' ');
            sTok = new StringTokenizer(searchString, " ");
            wordCount = sTok.countTokens();
            // An empty or all-space input gives zero tokens, and words[0] becomes the empty string
            // so the one-word template still receives a value.
            words[0] = (wordCount > 0) ? sTok.nextToken() : "";
            if (wordCount > 1)
                words[1] = searchString.substring(spaceIdx + 1);
            switch (wordCount) {
            case 0:
            case 1:
                replTokens = new String[] { "?0" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[0],
                        replTokens, words);
                break;
            case 2:
                replTokens = new String[] { "?0", "?1" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[1],
                        replTokens, words);
                break;
            default:
                // Three or more words fill four slots: Mary Ann Smith gives ?0=Mary, ?1=Ann Smith,
                // ?2=Mary Ann and ?3=Smith.
                String[] wordsReParsed = new String[4];

                wordsReParsed[0] = words[0];

                wordsReParsed[1] = words[1];

                // The string was trimmed above, so the last space lies before the final word and
                // ?3 is never empty here.
                int lastSpace = searchString.lastIndexOf(' ');

                wordsReParsed[2] = searchString.substring(0, lastSpace);

                wordsReParsed[3] = searchString.substring(lastSpace + 1);

                replTokens = new String[] { "?0", "?1", "?2", "?3" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[2],
                        replTokens, wordsReParsed);
                break;
            }
        } else {
            sTok = new StringTokenizer(searchString, ",");
            // word before the comma
            if (commaIdx != 0) {
                // With the comma past index 0, the first comma-delimited token is the text before
                // it.
                words[0] = sTok.nextToken();
            } else {// it is ',' then insert a '*'
                // A leading comma leaves no word before it, so * is used, which escapeFilterValue
                // leaves unescaped.
                words[0] = "*";
            }
            subString = searchString.substring(commaIdx + 1);

            sTok = new StringTokenizer(subString, " ,");
            // wordCount is at least 1 here, since words after the comma are counted on spaces and
            // further commas and one is added. Smith, John gives one token after the comma and a
            // count of 2, selecting template 4 with ?0=Smith and ?1=John after trimming.
            wordCount = sTok.countTokens() + 1; // plus one for the word before the comma
            if (wordCount > 1)
                words[1] = searchString.substring(commaIdx + 1);
            switch (wordCount) {
            case 1:
                replTokens = new String[] { "?0" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[3],
                        replTokens, words);
                break;
            case 2:
                replTokens = new String[] { "?0", "?1" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[4],
                        replTokens, words);
                break;
            default:
                // Three or more words still fill only ?0 and ?1; only the template differs from
                // the two-word case.
                replTokens = new String[] { "?0", "?1" };
                retVal = genFilterFromTemplate(xlatedSearchTemplates[5],
                        replTokens, words);
                break;
            }
        }

        // Trace exit
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME, retVal);
        }
        return retVal;
    }

    /**
     * Translates the filter template queries based on people settings
     * 
     */

    public synchronized void xLateFilterTemplates() {
        // Checked again under the lock so a thread that waited on a concurrent load returns
        // without reloading.
        if (templatesXlated)
            return;
        String[] attNames = { "cn", "givenName", "sn" };

        String[] replacements = new String[3];

        for (int i = 0; i < 3; i++) {
            replacements[i] = null;
        }

        xlatedSearchTemplates = new String[7];

        xlatedSearchTemplates[0] = (String) _settings
                .getProperty(PeopleSettingsConstants.ONE_WORD_TEMPLATE);

        xlatedSearchTemplates[1] = (String) _settings
                .getProperty(PeopleSettingsConstants.TWO_WORD_TEMPLATE);

        xlatedSearchTemplates[2] = (String) _settings
                .getProperty(PeopleSettingsConstants.GT_TWO_WORD_TEMPLATE);

        xlatedSearchTemplates[3] = (String) _settings
                .getProperty(PeopleSettingsConstants.ONE_WORD_ONE_COMMA_TEMPLATE);

        xlatedSearchTemplates[4] = (String) _settings
                .getProperty(PeopleSettingsConstants.TWO_WORD_ONE_COMMA_TEMPLATE);

        xlatedSearchTemplates[5] = (String) _settings
                .getProperty(PeopleSettingsConstants.GT_TWO_WORD_ONE_COMMA_TEMPLATE);

        // group search template
        xlatedSearchTemplates[6] = (String) _settings
                .getProperty(PeopleSettingsConstants.GROUP_SEARCH_TEMPLATE);

        for (int i = 0; i < xlatedSearchTemplates.length; i++) {
            for (int j = 0; j < replacements.length; j++) {
                if (replacements[j] != null) {
                    int repIdx = xlatedSearchTemplates[i].indexOf(attNames[j]
                            .toLowerCase());
                    if (repIdx != -1) {
                        StringBuffer xlatedSearchTempBuffer = new StringBuffer(
                                xlatedSearchTemplates[i]);
                        xlatedSearchTempBuffer.replace(repIdx, repIdx
                                + attNames[j].length(), replacements[j]);
                        xlatedSearchTemplates[i] = xlatedSearchTempBuffer
                                .toString();
                    }
                }
            }
        }
        // Set last, after every template is in place, because getQuery reads it without locking.
        templatesXlated = true;
    }

    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
