package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A {@link Comparator} that compares localizable entities.
 */
public class LocalizedComparator<T extends Localized> implements Comparator<T>, Serializable, DebugParser{

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " 
        +"(C) Copyright Example Corp. 2001, 2013 - All Rights reserved. " 
        +"US Government Users Restricted Rights - Use, duplication or disclosure " 
        +"restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Log class
     */
    private static final String LOG_CLASS = LocalizedComparator.class.getName();

    /**
     * Log level (trace)
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * Logger
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serial version
     */
    private static final long serialVersionUID = 85L;

    /**
     * The other comparator instance.
     */
    private final Comparator<? super String> comparator;

    /**
     * The operator used to translate the element into a {@link String} entry.
     */
    private final Functional.UnaryOperator<? super T, ? extends Map.Entry<Locale, String>> translator;

    /**
     * Creates a new instance of the comparator using another comparator.
     * 
     * @param comparator Other comparator used to compare the extracted String titles.
     * @param translator Operator used to extract the {@link String} title from the localizable entity.
     */
    public LocalizedComparator(Comparator<? super String> comparator, Functional.UnaryOperator<? super T, ? extends Map.Entry<Locale, String>> translator)
    {
        // Checked only when assertions are enabled; otherwise a null argument fails with a
        // NullPointerException on the first compare.
        assert comparator != null;
        assert translator != null;

        // Both fields are non-transient, so serializing this comparator requires the given
        // comparator and translator to be serializable as well.
        this.comparator = comparator;
        this.translator = translator;
    }

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(T a, T b)
    {
        // Only the title strings are compared; the Locale key of each entry is ignored. Both
        // elements are translated on every call, so sorting n elements runs the translator roughly
        // 2·n·log n times.
        return comparator.compare(getTitle(a).getValue(), getTitle(b).getValue());
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map ps)
    {
        return new DebugParserBase(this, ps)
        {
            public void dump(Object arg0) throws SAXException, IOException
            {
                dumpObject("comparator", LocalizedComparator.this.comparator);
                dumpObject("translator", LocalizedComparator.this.translator);
            }
        };
    }

    /**
     * Returns the localized title of an object as obtained from the translator.
     *
     * @param aElement Object for which we are looking for the title.
     *
     * @return Entry with the {@link Locale} (key) and the title (value).
     */
    private final Map.Entry<Locale, String> getTitle(T aElement)
    {
        assert aElement != null;

        // Read once so that entering and exiting are logged as a pair.
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        if (logging)
        {
            LOGGER.entering(LOG_CLASS, "getTitle(aElement)", aElement);
        }

        // The translator must return an entry. With assertions off, a null result is returned and
        // then fails in compare on getValue().
        final Map.Entry<Locale, String> result = translator.unFct(aElement);
        assert result != null;

        if (logging)
        {
            LOGGER.exiting(LOG_CLASS, "getTitle(aElement)", result);
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toDebugString(this);
    }

}
