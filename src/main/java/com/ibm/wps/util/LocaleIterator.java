package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * An iterator that returns the <code>Locale</code>s in "next furthest/up
 * location" order.  For example "de_CH", "de"
 * </p>
 */

public class LocaleIterator
  		implements Iterator<Locale>, Enumeration<Locale>
{
    /**
     * Fallback chain for one locale, most specific first, stopping before ROOT. One instance per
     * locale is shared by every iterator through cLocaleListTable, so it is only read after
     * construction.
     */
    private static class LocaleList {
        private final List<Locale>  iListOfLocales = new ArrayList<Locale>(3);
    
        private LocaleList(Locale source) {
            boolean bTrace = LOGGER.isLogging(LOG_LEVEL);
    
            assert  source != null;
            
            if (bTrace) LOGGER.entry(LOG_LEVEL, "LocaleList(source)", new Object[] { source });
                
            Locale  locale = source;
            
            // A null or ROOT locale ends the chain, so a ROOT source gives an empty list. The
            // class doc gives de_CH as [de_CH, de].
            while (isValid(locale)) {
              iListOfLocales.add(locale);
              locale = LocaleUtils.getFallback(locale);
            }
                
            if (bTrace) LOGGER.exit(LOG_LEVEL, "LocaleList(source)", iListOfLocales);
        }
        
        private static final boolean isValid(Locale locale) {
            return  locale != null
                    &&  ! ROOT.equals(locale);
        }
                
        private Locale get(int which) {
            return iListOfLocales.get(which);
        }
        
        private int size() {
            return iListOfLocales.size();
        }
        
        public String toString() {
            StringBuffer str
                = new StringBuffer(32);
                
            str.append("LocaleList [");
            
            Iterator<Locale> localeIt = iListOfLocales.iterator();
            
            while (localeIt.hasNext()) {
                str.append(localeIt.next());
                
                if (localeIt.hasNext()) {
                    str.append(", ");
                }
            }
            str.append("]");
            
            return str.toString();
        }
    }
  
    /**
     * A Map containing LocaleList instances keyed on the Locale that
     * resulted in the LocaleList.
     */
    @SuppressWarnings(value="unchecked")
    private static final SafeHashMap    cLocaleListTable = new SafeHashMap(101);
  
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                                  "5724-E76, 5655-R17, and 5655-M44, " +
                                                  "(C) Copyright IBM Corp. 2001, 2009 - " +
                                                  "All Rights reserved. " +
                                                  "US Government Users Restricted Rights - " +
                                                  "Use, duplication or disclosure restricted by " +
                                                  "GSA ADP Schedule Contract with IBM Corp.";
  
    protected static final int LOG_LEVEL = 111;
  
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleIterator.class);

    /**
     * Return the <code>LocaleList</code> for the given <code>Locale</code>.
     * If the <code>LocaleList</code> doesn't exist, one will be created.
     */
    private static LocaleList findLocaleList(Locale aLocale) {
        // Check-then-put: two callers may each build a list for the same locale. The later put
        // replaces the earlier one with a list built the same way.
        LocaleList  localeList
            = (LocaleList)cLocaleListTable.get(aLocale);
          
        if (  localeList == null) {
          localeList = new LocaleList(aLocale);
          cLocaleListTable.put(aLocale, localeList);
        }
        
        return  localeList;
    }
  
    private static final Locale ROOT    = LocaleUtils.ROOT;

    /**
     * The locale this iterator works on
     */
    private Locale                    iLocale;
    /**
     * The default locale this iterator can fail over to.
     */
    private Locale                    iDefault;

    /**
     * The LocaleList for this LocaleIterator.
     */
    private LocaleList                iList;

    /**
     * The count of items returned when calling next().
     */
    private int                       iCount;

    /**
     * The max number of items to be returned when calling next().
     */
    private int                       iMax;

    /**
     * Constructor for LocaleIterator, given the <code>Locale</code> to be used.
     * @param aLocale
     *      The base <code>Locale</code> to be used by this iterator.
     */
    public LocaleIterator(Locale aLocale)
    {
        this(aLocale, null);
    }
    
    /**
     * Constructor for LocaleIterator, given the <code>Locale</code> to be used and
     * a default <code>Locale</code>.
     * @param base
     *      The base <code>Locale</code> to be used by this iterator.
     * @param defaultLocale
     *      The default <code>Locale</code> to be used when the base <code>Locale</code>
     *      is exhausted.
     */
    public LocaleIterator(Locale base, Locale defaultLocale)
    {
        /*
         * if the parameter base is null
         * then throw an IllegalArgumentException
         */
    
        if (base == null)
        {
            throw new IllegalArgumentException("LocaleIterator: " + "Argument \"aLocale\" cannot be null.");
        }
        
        iLocale  = base;
        iDefault = defaultLocale;
        
        // For a ROOT base iMax is 0, so hasNext is false at once even when a default is given. The
        // switch to the default happens only inside next().
        iList = findLocaleList(iLocale);
    
        iMax = iList.size();
        iCount = 0;
    }
    

    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
        return iCount < iMax;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Locale next() {
        // Past the end this throws the list's IndexOutOfBoundsException.
        Locale next = iList.get(iCount++);

        // Move to the default chain as soon as the last base element is taken, so hasNext stays
        // true across the switch. Clearing iDefault makes this happen once. With chains [de_CH,
        // de] and [en] the order is de_CH, de, en. Entries in both chains are returned twice, and
        // an empty default chain ends the iteration.
        if (iCount == iMax && iDefault != null) {
            iLocale = iDefault;
            iDefault = null;
            iList = findLocaleList(iLocale);
            
            iCount = 0;
            iMax = iList.size();
        }

        return next;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        // The lists are shared between iterators, so nothing may be removed.
        throw new UnsupportedOperationException();
    }
    
    // implements Enumeration
    public boolean hasMoreElements()
    {
        return hasNext();
    }
    
    // implements Enumeration
    public Locale nextElement()
    {
        return next();
    }
}
