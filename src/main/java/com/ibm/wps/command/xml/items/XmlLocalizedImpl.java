/*
 * Keeps titles and descriptions per locale in memory and serves them through the Localized and
 * ListModel interfaces. setAll appends entries, and every lookup scans the entries in insertion
 * order. If the same locale is added twice, getTitle and getDescription return the first entry,
 * but getLocales lists the locale twice.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

class XmlLocalizedImpl
    implements Localized, ListModel
{
    /**
     * One title and description pair for a single locale.
     */
    class LocalizedStuff
    {
        String myTitle;
        String myDescription;
        Locale myLocale;
        
        public LocalizedStuff( String title, String descr, Locale locale )
        {
            myTitle = title;
            myDescription = descr;
            myLocale = locale;
        }
    }

    /**
     * List model over a plain list of locales, filled by getLocales.
     */
    class Locales
        implements ListModel
    {
        ArrayList locales = new ArrayList( 2 );
     
        public Iterator iterator()
            throws ModelException
        {
            return locales.iterator();
        }
    }
        
    
    ArrayList myLocalized = new ArrayList( 2 );

    /**
     * Always appends and never replaces, so order and duplicates are kept.
     */
    public void setAll( String title, String desc, Locale locale )
    {
        LocalizedStuff stuff = new LocalizedStuff( title, desc, locale );
        myLocalized.add( stuff );
    }
    
    /**
     * Returns null when no entry matches, which includes a null locale argument, since
     * equals(null) is false.
     */
    public String getTitle( Locale aLocale )
    {
        LocalizedStuff stuff;
        for( Iterator it = myLocalized.iterator(); it.hasNext(); )
        {
            stuff = (LocalizedStuff)it.next();
            if( stuff.myLocale.equals( aLocale )  )
            {
                return stuff.myTitle;
            }
        }
        return null;
    }

    /**
     * Uses the same first-match scan as getTitle.
     */
    public String getDescription( Locale aLocale )
    {
        LocalizedStuff stuff;
        for( Iterator it = myLocalized.iterator(); it.hasNext(); )
        {
            stuff = (LocalizedStuff)it.next();
            if( stuff.myLocale.equals( aLocale )  )
            {
                return stuff.myDescription;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, so a list already returned is not changed by later setAll
     * calls.
     */
    public ListModel getLocales()
    {
        Locales locales = new Locales();
        LocalizedStuff stuff;
        for( Iterator it = myLocalized.iterator(); it.hasNext(); )
        {
            stuff = (LocalizedStuff)it.next();
            locales.locales.add( stuff.myLocale );
        }        
        return locales;
    }


    /**
     * Iterates over the LocalizedStuff entries themselves, not over the locales.
     */
    public Iterator iterator()
        throws ModelException
    {
        return myLocalized.iterator();
    }
}
