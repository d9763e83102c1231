package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a factory for ListModel instances.
 * These can be build from Java lists, enumerations and iterators.
 * Currently no functionality is added.
 */
public class ListModelHelper
{
    /**
     * Constructor for ListModelHelper
     */
    private ListModelHelper()
    {
    }

    // list factories

    /**
     * This factory method creates a ListModel object from a Java list. The
     * newly created ListModel object references the list in that it keeps an
     * internal reference to it.
     *
     * @param aList the Java list containing the elements for the new ListModel
     *                  instance.
     *
     * @return A ListModel object containing the elements taken from the Java
     *         list passed to the method.
     */
    public static final ListModel from( List aList )
    {
        // The list is not copied, so later changes to it show through the model. A null list gives
        // an empty model.
        return new ListModelImpl( aList );
    }

    /**
     * This factory method creates a ListModel object from an Enumeration. The
     * newly created ListModel object does not reference the enumeration, it
     * copies its elements for its own use.
     *
     * @param anEnumeration the list in the form of an enumeration containing
     *                  the elements for the new ListModel instance.
     *
     * @return A ListModel object containing the elements taken from the
     *         enumeration passed to the method.
     */
    public static final ListModel from( Enumeration anEnumeration )
    {
        // The enumeration is read to its end here and is exhausted after the call.
        return new ListModelImpl( anEnumeration );
    }

    /**
     * This factory method creates a ListModel object from an
     * Iterator.  The newly created ListModel object does not
     * reference the iterator, it copies its elements for its own use.
     *
     * @param anIterator an iterator containing the elements for the
     * new ListModel instance.
     *
     * @return A ListModel object containing the elements taken from
     * the iterator passed to the method.
     */
    public static final ListModel from( Iterator anIterator )
    {
        return new ListModelImpl( anIterator );
    }

    /**
     * Implements a ListModel based on a collection.
     */
    private static class ListModelImpl implements ListModel
    {
        /**
         * The collection used to implement the list model.
         */
        private final Collection iList;

        /**
         * Constructor for ListModelImpl
         */
        public ListModelImpl( Collection aCollection )
        {
            // A null collection becomes the shared immutable empty list, so iterator() always has
            // something to iterate.
            if ( aCollection != null )
            {
                this.iList = aCollection;
            }
            else
            {
                iList = Collections.EMPTY_LIST;
            }
        }
        /**
         * Constructor for ListModelImpl
         */
        public ListModelImpl( Enumeration anEnumeration)
        {
            // Copies the remaining elements into a new list, so the model does not depend on the
            // enumeration afterwards. A null enumeration throws NullPointerException.
            iList = new ArrayList();

            while (anEnumeration.hasMoreElements())
            {
                iList.add( anEnumeration.nextElement() );
            }
        }
        /**
         * Constructor for ListModelImpl
         */
        public ListModelImpl( Iterator anIterator)
        {
            // Same copying as for enumerations; the iterator is exhausted after the call.
            iList = new ArrayList();

            while (anIterator.hasNext())
            {
                iList.add( anIterator.next() );
            }
        }
        /**
         * Returns a textual listing of all objects in this list model.
         *
         * @return The objects of the list model, separated by commas.
         */
        public String toString ()
        {
            // For example, elements a and b give "ListModel: a, b", and an empty model gives
            // "ListModel: ".
            StringBuffer sb = new StringBuffer("ListModel: ");

            for (Iterator i = iList.iterator(); i.hasNext(); )
            {
                sb.append(i.next());
                if (i.hasNext())
                {
                    sb.append(", ");
                }
            }

            return sb.toString();
        }

        /**
         * Returns an iterator for all objects in this list model.
         *
         * @return Returns an iterator for all objects in this list model.
         */
        public Iterator iterator() throws ModelException
        {
            return iList.iterator();
        }
    }
}
