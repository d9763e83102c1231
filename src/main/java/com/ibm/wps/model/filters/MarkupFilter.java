package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;

/**
 * A locator filter that filters Models for supported markups.
 *
 */
public class MarkupFilter implements LocatorFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Consulted only after markup support is confirmed. Null ends the chain with acceptance.
     */
    private final LocatorFilter iNextFilter;

    private final String markupString;

    /**
     * Constructs a markup filter based on the given markup.
     *
     * @param markup the markup
     */
    public MarkupFilter( Markup markup) {
        // The markup is reduced to its toString form. A null Markup throws NullPointerException
        // here.
        this(markup.toString(), null);
    }

    /**
     * Constructs a markup filter based on the given markup string.
     *
     * @param markup the markup string
     */
    public MarkupFilter( String markup) {
        this(markup, null);
    }

    /**
     * Constructor. Cascades the filter mechanism.
     *
     * @param markup the markup
     * @param nextFilter the next filter.
     */
    public MarkupFilter( Markup markup,  LocatorFilter nextFilter) {
        this(markup.toString(), nextFilter);
    }

    /**
     * Constructor. Cascades the filter mechanism.
     *
     * @param markup the markup string
     * @param nextFilter the next filter.
     */
    public MarkupFilter( String markup,  LocatorFilter nextFilter) {
        this.markupString = markup;
        this.iNextFilter = nextFilter;
    }

    /**
     * Accepts an object if it is instance of <code>MarkupCapable</code> and supports the markup string.
     *
     * @param obj Any object.
     * @return <code>true</code> if the markup string is supported, <code>false</code> otherwise
     * @see LocatorFilter#accept(Object)
     */
    public boolean accept( Object obj) {

        if (obj instanceof MarkupCapable) {
            try {
                // The next filter runs only for supported markup. A ModelException from
                // supportsMarkup leads to rejection.
                if (((MarkupCapable) obj).supportsMarkup(this.markupString)) return this.iNextFilter == null ? true : this.iNextFilter
                    .accept(obj);
            } catch (ModelException e) {  // the object is not accepted if the markup support cannot be read
            }
        }
        // Reached for objects that are not MarkupCapable, for unsupported markup and for
        // unreadable markup support.
        return false;
    }
}
