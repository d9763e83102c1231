package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Language;

import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 *  Pluto-compliant Language object implementation
 * 
 *
 */
public class LanguageImpl implements Language {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logger for this class and subclasses */
    static private final Logger logger = LogManager.getLogManager().getLogger(LanguageImpl.class);

    /** Locale for which the localization data is stored */
    private Locale locale;
    /** Localized title of the portlet */
    private String title;
    /** Localized short title of the portlet */
    private String shortTitle;
    /** Localized description of the portlet */
    private String description;
    /** Keywords for the portlet for this locale */
    private String keywords = "";

    /**
     * Initializes the Language; needs the locale, and a set of localized properties
     */
    public void init(Locale locale, String title, String shortTitle, String description, String keywords, PortletDefinition portletDefinition) {
        // The log level is checked before building the argument array, so nothing is allocated
        // when entry tracing is off.
        if (logger.isLogging(112))
            logger.entry(112, "init", new Object[] { locale, title, shortTitle, description, keywords });
        this.locale = locale;
        this.title = title;
        this.shortTitle = shortTitle;
        this.description = description;
        // A null keywords argument leaves the current value, which starts as the empty string, so
        // the keyword accessors never see null.
        if (keywords != null)
            this.keywords = keywords;
        if (logger.isLogging(112))
            logger.exit(112, "init");
    }

    /**
     * Get the locale for this localized information.
     * 
     * @return  locale
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Get the portlet title.
     * 
     * @return portlet title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get the portlet short title.
     * 
     * @return portlet short title.
     */
    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * Get the portlet description.
     * 
     * @return portlet description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the portlet keywords as a comma seperated String.
     * 
     * @return portlet keywords as a comma seperated String.
     */
    public String getKeywordString() {
        return keywords;
    }

    /**
     * Get an Iterator of all portlet keywords.
     * 
     * @return Iterator of all portlet keywords.
     */
    public Iterator getKeywords() {
        // A new tokenizer over the current keyword string is created on each call. It splits on
        // commas only: surrounding spaces are kept and empty entries are dropped. For example, "a,
        // b,,c" yields "a", " b" and "c", and an empty string yields nothing.
        return new Iterator() {
            StringTokenizer stok = new StringTokenizer(keywords, ",");
            
            public boolean hasNext() {
                return stok.hasMoreElements();
            }

            public Object next() {
                return stok.nextElement();
            }

            public void remove() {
                // Keywords are read-only through this iterator.
                throw new UnsupportedOperationException("Cannot remove keywords");
            }
        };
    };

    /**
     * The portlet's texts come from its descriptor, not from a resource bundle.
     */
    public java.util.ResourceBundle getResourceBundle() {
        return null;
    }

}
