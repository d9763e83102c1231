/*
 * Immutable carrier for the four localized texts of one locale. A constructor sets them once and
 * the getters only read them afterwards; it is serializable so it can travel with the other wire
 * objects.
 */
package com.ibm.wps.scripting.wire;

/**
 * Title, short title, description and keywords for a certain locale 
 */

public final class LocalizedData 
		implements java.io.Serializable
    {
    public static final String COPYRIGHT = Copyright.LONG;

    private final String          locale_title;
    private final String          locale_short_title;
    private final String          locale_descr;
    private final String          locale_keywords;

    // Constructor

    public LocalizedData (String title,
                          String short_title,
                          String descr,
                          String keywords)
        {
        this.locale_title       = title;
        this.locale_short_title = short_title;
        this.locale_descr       = descr;
        this.locale_keywords    = keywords;
        }

    /**
     * Two-argument form for callers that have only a title and a description; the short title and
     * keywords stay null, so getShortTitle and getKeywords return null.
     */
    public LocalizedData (String title, String desc)
        {this (title, null, desc, null);}

    // Getters

    public final String getTitle()
        { return locale_title;        }
    public final String getShortTitle()
        { return locale_short_title;  }
    public final String getDescription()
        { return locale_descr;        }
    public final String getKeywords()
        { return locale_keywords;     }

    }
