package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.stl.Algorithm;

import java.util.Comparator;

/**
 * Arbitrary ordering of ObjectID instances backed by their identity hash codes.
 *
 * @see System#identityHashCode
 */
public class ObjectIDComparator implements Comparator<ObjectID>
{

    /**
     * Constant that represents the copyright notice.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Vendor.";


    /**
     * This comparator is a singleton, which comparator algorithm only uses
     * identity hash code; it is used to implement an
     * arbitrary total order amongst ObjectID, i.e. identical
     * objects:
     * <p/>
     * object1 == object2                   =>  0 == comparator.compare( object1, object2 )
     * <p/>
     * However, 2 instances of such a comparator in 2 different VM's will
     * generate 2 different order since the identity hashcode is likely to
     * be different in both VM's.
     */
    public final static Comparator<ObjectID> SINGLETON = new ObjectIDComparator();


    /**
     * Compares its two ObjectID instances for order. Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal to,
     * or greater than the second. Identical references compare as equal; otherwise
     * the identity hash codes of the two instances are compared.
     *
     * @param aId1 A non-null ObjectID reference.
     * @param aId2 A non-null ObjectID reference.
     * @return A value less than, equal or greater than 0 if this object is
     * less than, equal or greater than the specified object.
     * @see Comparator
     * @see Comparable
     */
    @Override
    public int compare(final ObjectID aId1, final ObjectID aId2)
    {
        // Identical references short-circuit to 0. Otherwise the order follows identity hash codes
        // and ignores equals, so equal ObjectIDs held by different instances can sort apart, and
        // the order changes between VM runs. Distinct instances whose identity hash codes coincide
        // are not told apart by anything else here.
        return (aId1 == aId2)
                ? 0
                : Algorithm.compareTo(System.identityHashCode(aId1), System.identityHashCode(aId2));
    }

}
