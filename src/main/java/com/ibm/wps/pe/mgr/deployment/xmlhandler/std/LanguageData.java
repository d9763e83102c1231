/*
 * Holds the localized texts of one locale for a portlet: title, short title, description, keywords
 * and display name. The locale comes either parsed from a string or directly as a Locale object,
 * and _hasLocale records whether one resulted. The text fields are plain holders set independently
 * through setters. toString produces a readable listing for diagnostics rather than XML.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;

public class LanguageData {

    private Locale _locale = null;
    private String _title = null;
    private String _shortTitle = null;
    private String _description = null;
    private String _keywords = null;
    private String _displayName = null;

    /**
     * True only when the constructor ended up with a non-null locale.
     */
    private boolean _hasLocale = false;

    /**
     * A null string skips parsing and leaves the locale null; if parseLocale returns null, the
     * flag is false as well.
     */
    public LanguageData (String localeString) {

        if (localeString != null) {
            _locale = LocaleUtils.parseLocale(localeString);
        }
        _hasLocale = (_locale != null);

    }

    public LanguageData (Locale locale) {

        _locale = locale;
        _hasLocale = (_locale != null);

    }

    public String getDescription() {

        return _description;

    }

    public String getKeywords() {

        return _keywords;

    }

    public Locale getLocale() {

        return _locale;

    }

    public String getTitle() {

        return _title;

    }

    public String getShortTitle() {

        return _shortTitle;

    }

    public String getDisplayName() {

        return _displayName;

    }

    public void setDescription(String description) {

        _description = description;

    }

    public void setKeywords(String keywords) {

        _keywords = keywords;

    }

    public void setTitle(String title) {

        _title = title;

    }

    public void setShortTitle(String shortTitle) {

        _shortTitle = shortTitle;

    }

    public void setDisplayName(String name) {

        _displayName = name;

    }

    /**
     * Title and locale are always written, printing null when unset, and their two strings follow
     * each other on one line. The short title, description, keywords and display name each go on a
     * new line only when non-null. The listing ends with the closing marker and a blank line.
     */
    public String toString()
    {

        StringBuffer sb = new StringBuffer(1024);

        sb.append("      <Language>").append(StringUtils.lineSeparator);
        sb.append("        title:          " + _title);
        sb.append("        locale:          " + _locale);

        if (_shortTitle!=null)
        {
            sb.append(StringUtils.lineSeparator);
            sb.append("        title-short:    " + _shortTitle);
        }

        if (_description!=null)
        {
            sb.append(StringUtils.lineSeparator);
            sb.append("        description:    " + _description);
        }

        if (_keywords!=null)
        {
            sb.append(StringUtils.lineSeparator);
            sb.append("        keywords:       " + _keywords);
        }

        if (_displayName!=null)
        {
            sb.append(StringUtils.lineSeparator);
            sb.append("        display-name:   " + _displayName);
        }

        sb.append(StringUtils.lineSeparator).append("      </Language>");
        sb.append(StringUtils.lineSeparator).append(StringUtils.lineSeparator);

        return sb.toString();

    }

}
