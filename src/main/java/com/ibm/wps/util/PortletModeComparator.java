package com.ibm.wps.util;

import com.ibm.utilities.collections.stl.Algorithm;

import java.util.Comparator;

import javax.portlet.PortletMode;

/**
 * Comparator class that imposes a total order on the set of PortletMode
 * instances.
 *
 * Implementation based on String sort.
 *
 * @see PortletMode
 * @see PortletMode#toString
 * @see String#compareTo
 */
public class PortletModeComparator implements Comparator<PortletMode>
{

    /**
     * String comparator used internally for sorting on the {@link PortletMode}
     * string representation, i.e. {@link PortletMode#toString}.
     *
     * @see String#compareTo
     */
    private final static Comparator<String> STRING_COMPARATOR = Algorithm.stringComparator();

    /**
     * This comparator is a singleton, which comparator algorithm use the
     * {@link PortletMode#toString} method to compare the string representation
     * of the {@link PortletMode} instances.
     */
    public final static PortletModeComparator SINGLETON = new PortletModeComparator();


    /**
     * Compares the two specified argument for order. Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal to,
     * or greater than the second.
     * <p/>
     * The implementation relies on the String {@link PortletMode#toString}
     * method to retrieve the string representation of the provided PortletMode
     * instances:
     * <p/>
     * The 2 arguments objects are sorted according to the following criterions:
     * <OL>
     * <LI> If aPortletMode1 and aPortletMode2 are the same reference (including both null),
     * 0 is the result of this comparison.</LI>
     * <LI> If aPortletMode1 is null whereas aPortletMode2 is not, -1 is returned.</LI>
     * <LI> If the aPortletMode2 object is null whereas aPortletMode1 is not, 1 is returned.</LI>
     * <LI> Then, if none of the argument is null, the string representation of the two
     * PortletMode instances are compared one to another.</LI>
     * </OL>
     *
     * @param aPortletMode1 First object to be compared.
     * @param aPortletMode2 Second object to be compared.
     * @return A negative integer, zero, or a positive integer as aPortletMode1 is less than, equal to, or
     *         greater than aPortletMode2.
     * @see PortletMode#toString
     * @see String#compareTo
     */
    @Override
    public int compare(final PortletMode aPortletMode1, final PortletMode aPortletMode2)
    {
        // A null mode sorts before any non-null one, and exactly -1 and 1 are returned. Non-null
        // modes are ordered by their toString text alone, using STRING_COMPARATOR. Distinct
        // instances with the same text therefore compare as 0.
        int value=0;
        
        // quick check
        if (aPortletMode1 == aPortletMode2)
            value= 0;
        
        // aPortletMode1 is null and aPortletMode2 is not
        else if (aPortletMode1 == null)
            value= -1;
        
        // aPortletMode2 is null and aPortletMode1 is not
        else if (aPortletMode2 == null)
            value= 1;
        
        // aPortletMode1 and aPortletMode2 are both non null
        else
            value= STRING_COMPARATOR.compare(aPortletMode1.toString(), aPortletMode2.toString());

        return value;
    }

}
