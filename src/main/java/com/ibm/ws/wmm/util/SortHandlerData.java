/*
 * Sorts directory members by an ordered list of attribute keys read from a SortControl. Both
 * sortMembers overloads copy the input into an array and sort it with WmmSortCompare, which builds
 * a new handler for each comparison and calls compareMembersWithRespectToAttributes. They then
 * copy the array into a new MemberList and empty the input. For each key, getAttributeValue
 * reduces each member's attribute, which may be multi-valued or nested in composite values, to one
 * value. compareAttributes orders the two values, with locale collation for strings, natural order
 * for numbers and nulls last when ascending. A sort control must be set before comparing or
 * sorting.
 */
package com.ibm.ws.wmm.util;

import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberList;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.ws.wmm.datatype.impl.MemberListFactory;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Handle sorting of {@link Member} properties.
 * 
 * @see Member
 * @see MemberList
 * @see MemberSet
 * @see SortControl
 * @see SortKey
 */
public class SortHandlerData implements SortHandler
{

    /**
     * Label passed as the class name to every trace entry and exit call in this class.
     */
    private static final String CLASSNAME = "com.ibm.ws.wmm.adapter.datatype.impl.SortHandleData";

    /**
     * Overwritten from the sort control at the start of every comparison, so it never carries keys
     * over from one call to the next.
     */
    private SortKey[] sortKeys = null;
    /**
     * Supplies the sort keys, the critical flag and the locale, and it is read again on every
     * comparison. compareAttributes returns 0 whenever it is null.
     */
    private SortControl sortControl = null;


    /**
     * 
     * Public constructor.
     * 
     */
    public SortHandlerData()
    {
    }


    /**
     * Public constructor.
     * 
     * @param desiredSortControl The SortControl to use to sort.
     */
    public SortHandlerData(SortControl desiredSortControl)
    {
        sortControl = desiredSortControl;
    }


    /**
     * Compares two members with respect to the specified attributes.
     * 
     * @param member1
     * @param member2
     * 
     * @returns a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
     */
    @Override
    public int compareMembersWithRespectToAttributes(Member member1, Member member2)
    {
        final String METHODNAME = "compareMembersWithRespectToAttributes(Member member1, Member member2)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { member1, member2 });

        // Keys and the critical flag are fetched on each call, so a setSortControl between
        // comparisons takes effect at once. sortControl must be non-null here.
        sortKeys = sortControl.getSortKeys();
        boolean critical = sortControl.isCritical();

        // With no keys every pair compares equal, so the stable Arrays.sort used by sortMembers
        // leaves members in their input order.
        if (sortKeys == null)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, "sort key is null, so return code = 0");

            return 0;
        }

        // Keys act as successive tie-breakers, and the first key whose values differ decides. For
        // example, with keys sn then givenName, two members whose sn are both "Lee" are ordered by
        // givenName.
        for (int i = 0; i < sortKeys.length; i++)
        {
            String attr = sortKeys[i].getAttributeName();
            boolean descending = sortKeys[i].isDescending();

            // Both members are reduced with the same descending flag, so a multi-valued attribute
            // yields its lowest value when ascending and its highest when descending.
            Object attrValue1 = getAttributeValue(member1, attr, descending);
            Object attrValue2 = getAttributeValue(member2, attr, descending);

            // When the control is critical, a missing value on either member throws instead of
            // being ordered.
            int temp = compareAttributes(attrValue1, attrValue2, descending, critical);

            if (temp != 0)
            {
                if (WMMTrace.isLoggable(4L))
                    WMMTrace.exit(4L, CLASSNAME, METHODNAME, "return code = " + temp);

                return temp;
            }
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, "return code = 0");

        return 0;
    }


    /**
     * Get the {@link SortControl} set to sort by.
     * 
     */
    @Override
    public SortControl getSortControl()
    {
        return sortControl;
    }


    /**
     * Set the {@link SortControl}.
     * 
     */
    @Override
    public void setSortControl(SortControl desiredSortControl)
    {
        sortControl = desiredSortControl;
    }


    /**
     * Sort a {@link MemberSet}.
     * 
     * @param members The MemberSet to sort.
     * 
     * @returns a {@link MemberList} that is sorted.
     */
    @Override
    public MemberList sortMembers(MemberSet members)
    {
        final String METHODNAME = "MemberList sortMembers(MemberSet members)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { members });

        // A null or empty input gives null rather than an empty list, so callers must check for
        // null.
        if (members == null || members.size() == 0)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, "sorted member list is null");

            return null;
        }

        // The comparator captures the sort control current at this call. Each of its comparisons
        // builds a fresh handler from that control.
        WmmSortCompare wmmSortComparator = new WmmSortCompare(sortControl);

        Member[] aMember = members.toMemberArray();
        // Arrays.sort on objects is a stable merge sort, so members equal on every key keep their
        // order from toMemberArray.
        java.util.Arrays.sort(aMember, wmmSortComparator);

        // The list is sized to the member count, and add(i, ...) fills it in sorted order.
        MemberList mlist = MemberListFactory.getInstance(aMember.length);
        for (int i = 0; i < aMember.length; i++)
            mlist.add(i, aMember[i]);

        // The input set is emptied after copying, so the sorted members remain only in the
        // returned list.
        members.clear();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, new Object[] { mlist });

        return mlist;
    }


    /**
     * Sort a {@link MemberList}.
     * 
     * @param members The {@link MemberList} to sort.
     * 
     * @returns a {@link MemberList} that is sorted.
     */
    @Override
    public MemberList sortMembers(MemberList members)
    {
        final String METHODNAME = "MemberList sortMembers(MemberList members)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { members });

        if (members == null || members.size() == 0)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, "sorted member list is null");

            return null;
        }

        WmmSortCompare wmmSortComparator = new WmmSortCompare(sortControl);

        // The same flow as the MemberSet overload: sort a copied array stably, rebuild a new list,
        // then clear the input list.
        Member[] aMember = members.toArray();
        java.util.Arrays.sort(aMember, wmmSortComparator);

        MemberList mlist = MemberListFactory.getInstance(aMember.length);
        for (int i = 0; i < aMember.length; i++)
            mlist.add(i, aMember[i]);

        members.clear();

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, new Object[] { mlist });

        return mlist;
    }


    /**
     * Quick sort a list of {@link Member}.
     * 
     * @param mlist The {@link MemberList} to sort.
     * @param low The lowest value (index) of the list.
     * @param high The highest value (index) of the list.
     */
    private void quickSortHelper(MemberList mlist, int low, int high)
    {
        int pivot;
        int left;
        int right;
        Member tempObject = null;

        if (low < high)
        {
            pivot = low + ((high - low) / 2);
            left = pivot;
            right = pivot + 1;

            while (low <= left || right <= high)
            {
                for (; left >= low && compareMembersWithRespectToAttributes(mlist.elementAt(left), mlist.elementAt(pivot)) < 1; left--)
                {
                }
                for (; right <= high && compareMembersWithRespectToAttributes(mlist.elementAt(right), mlist.elementAt(pivot)) > -1; right++)
                {
                }

                if (low <= left && right <= high)
                {
                    tempObject = mlist.elementAt(left);
                    mlist.setElementAt(mlist.elementAt(right), left);
                    mlist.setElementAt(tempObject, right);
                }
                else if (low <= left)
                {
                    tempObject = mlist.elementAt(left);
                    mlist.setElementAt(mlist.elementAt(pivot - 1), left);
                    mlist.setElementAt(mlist.elementAt(pivot), pivot - 1);
                    mlist.setElementAt(tempObject, pivot);
                    pivot = pivot - 1;
                }
                else if (right <= high)
                {
                    tempObject = mlist.elementAt(right);
                    mlist.setElementAt(mlist.elementAt(pivot + 1), right);
                    mlist.setElementAt(mlist.elementAt(pivot), pivot + 1);
                    mlist.setElementAt(tempObject, pivot);
                    pivot = pivot + 1;
                }
            } // end while
            quickSortHelper(mlist, low, pivot - 1);
            quickSortHelper(mlist, pivot + 1, high);
        } // end if
    }


    /**
     * Returns the value of the {@link Attribute}.
     * 
     * @param member
     * @param attrName
     * @param descending
     * 
     * @returns Object returns the value of the {@link Attribute}.
     */
    private Object getAttributeValue(Member member, String attrName, boolean descending)
    {
        final String METHODNAME = "Object getAttributeValue(Member member, String attrName, boolean descending)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { member, attrName, new Boolean(descending) });

        // The member's own attribute takes priority. Composite values are searched only when the
        // member has no attribute of that name.
        Attribute attr = member.getAttribute(attrName);

        List values = null;
        ArrayList cvList = new ArrayList();
        // Scans the member's attributes for composite values that contain a nested attribute with
        // this name. The first top-level attribute with any match ends the scan, because cont
        // becomes false.
        if (attr == null)
        {
            // The attribute is not on the member, look at the Composite
            // Attributes.
            boolean cont = true;
            ArrayList alist = new ArrayList();

            StringSet attrNames = member.getAttributeNames();
            StringIterator iter = attrNames.iterator();

            while (iter.hasNext() && cont)
            {
                String an = iter.next();
                Object value = member.getAttribute(an).getValue();
                if (value instanceof CompositeAttributeValue)
                {
                    List cvs = member.getAttribute(an).getValues();
                    for (int j = 0; j < cvs.size(); j++)
                    {
                        CompositeAttributeValue cv = (CompositeAttributeValue) cvs.get(j);

                        if (cv.containsAttribute(attrName))
                        {
                            Attribute cattr = cv.getAttribute(attrName);
                            if (cattr != null)
                            {
                                // Adds one entry per matching composite value, and each entry is
                                // that nested attribute's whole value list.
                                alist.add(cattr.getValues());
                                cvList.add(cv);
                            }
                        }
                    }
                    if (alist.size() != 0)
                    {
                        cont = false;
                        attr = member.getAttribute(an);
                        values = alist;
                    }
                }
            }
        }
        else
        {
            // The member contains the attribute, return its values.
            cvList = null;
            values = member.getAttribute(attrName).getValues();
        }

        // Null means the attribute was found neither directly nor in any composite value.
        // compareAttributes then places it last when ascending.
        if (values == null)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return null;
        }
        else if (values.size() == 1)
        {
            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            // A single value is returned as it is, with no comparison.
            return values.get(0);
        }

        else
        {
            // For several values, keeps whichever one compareAttributes ranks first. For example,
            // [3, 1, 2] gives 1 when ascending, and gives 3 when descending because the negated
            // result keeps 3 in place.
            Object cValue = values.get(0);

            for (int i = 1; i < values.size(); i++)
            {
                // Uses the three-argument compare, so the critical flag does not apply inside a
                // member's own values, and nulls rank last.
                int temp = compareAttributes(cValue, values.get(i), descending);
                if (temp > 0)
                {
                    cValue = values.get(i);
                }
            }

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME);

            return cValue;
        }

    }


    /**
     * Compares two {@link Attribute} values.
     * 
     * @param attr1
     * @param attr2
     * @param descending
     * @param critical
     * 
     * @returns an int, positive for greater, negative for less than, or 0 for equal.
     * 
     * @throws ClassCastException if the critical sort control is true and one or both attributes are null.
     */
    private int compareAttributes(Object attr1, Object attr2, boolean descending, boolean critical)
    {
        final String METHODNAME = "compareAttributes(Object attr1, Object attr2, boolean descending, boolean critical)";

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { attr1, attr2, new Boolean(descending), new Boolean(critical) });

        // Only the critical case is handled here. Otherwise nulls fall through to the ordering in
        // the three-argument overload.
        if (attr1 == null || attr2 == null)
            if (critical)
                throw new ClassCastException("_ERR_CRITICAL_SORT");

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME);

        return compareAttributes(attr1, attr2, descending);
    }


    /**
     * Compares two {@link Attribute} values.
     * 
     * @param attr1
     * @param attr2
     * @param descending
     * 
     * @returns an int, positive for greater, negative for less than, or 0 for equal.
     */
    private int compareAttributes(Object attr1, Object attr2, boolean descending)
    {
        final String METHODNAME = "compareAttributes(Object attr1, Object attr2, boolean descending)";

        Collator localeCollator = null;

        if (WMMTrace.isLoggable(4L))
            WMMTrace.entry(4L, CLASSNAME, METHODNAME, new Object[] { attr1, attr2, new Boolean(descending) });

        // Without a sort control every pair compares equal, which gives 0.
        if (sortControl != null)
        {
            // Uses the control's locale when set and the JVM default locale otherwise, so string
            // order can change with the platform.
            Locale locale = sortControl.getLocale() != null ? sortControl.getLocale() : Locale.getDefault();
            if (locale != null)
            {
                localeCollator = Collator.getInstance(locale);
                // IDENTICAL strength makes every difference significant, so strings that differ
                // only in case or accents do not tie.
                localeCollator.setStrength(Collator.IDENTICAL); // set the
                                                               // strength on
                                                               // collator
            }

            int temp = 0;

            // Nulls sort after any value when ascending. For example, (null, "a") gives 1, and
            // descending turns it into -1, which puts nulls first.
            if ((attr1 == null) && (attr2 == null))
            {
                temp = 0;
            }
            else if (attr1 == null)
            {
                temp = 1;
            }
            else if (attr2 == null)
            {
                temp = -1;
            }
            else
            {
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "attrValue1 = " + attr1.toString());
                WMMTrace.trace(2048L, CLASSNAME, METHODNAME, "attrValue2 = " + attr2.toString());

                // The comparison method is chosen from the type of the first value only, and the
                // second value is passed as it is.
                if (attr1 instanceof String)
                {
                    temp = localeCollator.compare(attr1, attr2);
                }
                else if (attr1 instanceof java.lang.Integer)
                {
                    temp = ((Comparable) attr1).compareTo(attr2);
                }
                else if (attr1 instanceof java.lang.Long)
                {
                    temp = ((Comparable) attr1).compareTo(attr2);
                }
                else if (attr1 instanceof java.lang.Double)
                {
                    temp = ((Comparable) attr1).compareTo(attr2);
                }
                else
                {
                    // Values of any other type are compared as their toString text through the
                    // same collator.
                    temp = localeCollator.compare(attr1.toString(), attr2.toString());
                }

            } // end of else

            // Descending reverses the sign, so -3 becomes 3, while ties stay 0.
            int returncode = temp != 0 && descending ? (0 - temp) : temp;

            if (WMMTrace.isLoggable(4L))
                WMMTrace.exit(4L, CLASSNAME, METHODNAME, "return code = " + returncode);

            return returncode;
        }

        if (WMMTrace.isLoggable(4L))
            WMMTrace.exit(4L, CLASSNAME, METHODNAME, "return 0");

        return 0;
    }
}
