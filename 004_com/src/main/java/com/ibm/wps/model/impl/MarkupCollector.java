package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;

import java.util.Collection;
import java.util.Iterator;

/**
 * Filter that accepts a Markup whose name equals one of the given names.
 */
class MarkupCollector extends ListCollector
{
    private String [] iMarkupsCollection;

    /**
     * Constructor for MarkupCollector.
     */
    public MarkupCollector(String aMarkup)
    {
        iMarkupsCollection = new String [1];
        iMarkupsCollection[0] = aMarkup;
    }

    /**
     * Constructor for MarkupCollector.
     */
    public MarkupCollector(Collection aMarkups)
    {
        // Copies the names so later changes to the collection do not affect the filter. Every
        // element must be a String, or the cast fails.
        iMarkupsCollection = new String [aMarkups.size()];
        int ix=0;
        for (Iterator iter = aMarkups.iterator(); iter.hasNext();)
        {
            iMarkupsCollection[ix++] = (String)iter.next();
        }
    }

    // Public methods

    /**
     * This method implements the filter.
     * @return This method returns <code>true</code> if the name of the
     * candidate markup is one of the stored markup names, <code>false</code>
     * otherwise.
     */
    public boolean accept( Object aCandidate )
        throws ModelException, DataException
    {
        if (iMarkupsCollection == null)
        {
            throw new IllegalArgumentException("MarkupCollector: missing parameter.");
        }

        int n;
        for (n=0; n<iMarkupsCollection.length; n++)
        {
            // Exact, case-sensitive match. The candidate must be a Markup with a non-null name, or
            // this throws.
            if (((Markup)aCandidate).getName().equals( iMarkupsCollection[n] ))
            {
                return true;
            }
        }

        return false;
    }
}
