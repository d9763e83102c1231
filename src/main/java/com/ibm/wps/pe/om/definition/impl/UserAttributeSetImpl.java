package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.om.definition.UserAttribute;
import com.ibm.wps.pe.om.definition.UserAttributeSet;

import java.util.Collection;
import java.util.Iterator;

/**
 * User attribute set.
 *
 */
public class UserAttributeSetImpl implements UserAttributeSet
{

    /**
     * Kept as a string constant in the class and not read by any shown code.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright ExampleVendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Initializes a new instance. The initialise methods must be called
     * afterwards.
     */
    public UserAttributeSetImpl()
    {
    }

    /**
     * null until one of the init methods runs; iterator() and equals() throw NullPointerException
     * before that.
     */
    private Collection<String> iUserAttributes = null;

    /**
     * Initialises the UserAttribute set with a collection of Strings,
     * representing the attribute names.
     *
     * @param _userAttributes the attribute names.
     */
    public void init(final Collection<String> _userAttributes)
    {
        this.iUserAttributes = _userAttributes;
    }

    /**
     * Initialises the UserAttributes with the help of a WebModuleDescriptor.
     *
     * @param _descriptor the WebModuleDescriptor with the attributes of this
     *                    instance.
     */
    public void init(final WebModuleDescriptor _descriptor)
    {
        // The descriptor's collection is kept by reference, not copied.
        init(_descriptor.getUserAttributes());
    }

    @Override
    public Iterator<UserAttribute> iterator()
    {

        return new Iterator<UserAttribute>()
        {

            final Iterator<String> it = iUserAttributes.iterator();

            @Override
            public boolean hasNext()
            {
                return it.hasNext();
            }

            @Override
            public UserAttribute next()
            {
                // Each step wraps the next name in a new UserAttributeImpl.
                return new UserAttributeImpl(it.next());
            }

            @Override
            public void remove()
            {
               throw new UnsupportedOperationException();
            }

        };
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof UserAttributeSet))
        {
            return false;
        }

        // Every name the other set yields must be in this collection, and the number of names must
        // equal this collection's size. For example, with this = {a, b} and the other yielding a
        // then b, count is 2 = size 2, so the sets are equal.
        int count = 0;
        Iterator it = ((UserAttributeSet) obj).iterator();

        while (it.hasNext())
        {
            UserAttribute ua = (UserAttribute) it.next();
            if (iUserAttributes.contains(ua.getName()))
            {
                // same name proceed
                count++;
            } else
            {
                // not equal return false
                return false;
            }
        }
        // check cardinality
        return count == iUserAttributes.size();
    }

    @Override
    public int hashCode()
    {
        // With assertions enabled the call fails. Otherwise the constant keeps equal sets on equal
        // hash codes.
        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do
    }

}
