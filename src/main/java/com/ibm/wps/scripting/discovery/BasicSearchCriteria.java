package com.ibm.wps.scripting.discovery;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.modelx.Named;

/**
 * Template class for basic predefined search criteria that match a particular
 * object property that can be specified as a single string parameter. This
 * provides a framework for easily defining a set of basic criteria that each
 * have the same form, but match different properties of objects in the model.
 *
 * @see Collector
 */
public final class BasicSearchCriteria
{
    // Copyright.
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Predefined object identifier matching criteria. Matches objects by
     * comparing the object's object identifier against the supplied object
     * identifier. This object identifier must belong to the same object model
     * as the objects that are being matched.
     */
    public static final class ObjectIDCriteria implements Searcher.Criteria
    {
        // Property to compare against.
        private ObjectID object_id;

        /**
         * Construct an object identifier-based matching criterion using a
         * specified identifier.
         *
         * @param    oid    Object identifier to match objects against.
         */
        public ObjectIDCriteria(ObjectID oid)
        {
            // A null identifier is accepted, but the criterion then matches nothing.
            object_id = oid;
        }

        /**
         * Compare an object against a set of criteria. The criterion returns
         * <code>true</code> if and only if the object is identifiable with the
         * object identifier supplied when the criterion was instantiated.
         *
         * @param    object    Object to compare against criterion.
         *
         * @return    <code>true</code> if the object satisfies the criterion,
         *          otherwise <code>false</code>.
         */
        public final boolean match(Object object)
        {
            // Unidentifiable objects do not match the criterion.
            if ((object_id != null) && (object != null) && (object instanceof Identifiable))
                return object_id.equals(((Identifiable)object).getObjectID());
            // A null identifier, a null object or a non-Identifiable object all give false.
            return false;
        }
    }


    /**
     * Predefined unique name matching criteria. Matches objects by
     * comparing the object's unique name against the supplied unique name.
     */
    public static final class UniqueNameCriteria implements Searcher.Criteria
    {
        // Property to compare against.
        private String unique_name;

        /**
         * Construct a unique name-based matching criterion using a
         * specified unique name..
         *
         * @param    un    Unique name to match objects against.
         */
        public UniqueNameCriteria(String un)
        {
            // A null name is accepted, but the criterion then matches nothing.
            unique_name = un;
        }

        /**
         * Compare an object against a set of criteria. The criterion returns
         * <code>true</code> if and only if the object is identifiable with the
         * unique name supplied when the criterion was instantiated.
         *
         * @param    object    Object to compare against criterion.
         *
         * @return    <code>true</code> if the object satisfies the criterion,
         *          otherwise <code>false</code>.
         */
        public final boolean match(Object object)
        {
            // Unidentifiable objects do not match the criterion.
            if ((unique_name != null) && (object != null) && (object instanceof Identifiable))
            {
                // Stays null when the object has no ObjectID. Because unique_name is non-null
                // here, equals(null) then gives false.
                String un = null;

                ObjectID oid = ((Identifiable)object).getObjectID();
                if (oid != null)
                    un = oid.getUniqueName();

                return unique_name.equals(un);
            }
            return false;
        }
    }


    /**
     * Predefined exact name matching criteria. Matches objects by
     * comparing the object name against the supplied name.
     */
    public static final class ExactNameCriteria implements Searcher.Criteria
    {
        // Property to compare against.
        private String exact_name;

        /**
         * Construct an exact name-based matching criterion using a specified
         * name.
         *
         * @param    name    Name to match objects against.
         */
        public ExactNameCriteria(String name)
        {
            // A null name is accepted, but the criterion then matches nothing.
            exact_name = name;
        }

        /**
         * Compare an object against a set of criteria. The criterion returns
         * <code>true</code> if and only if the object has the name supplied
         * when the criterion was instantiated.
         *
         * @param    object    Object to compare against criterion.
         *
         * @return    <code>true</code> if the object satisfies the criterion,
         *          otherwise <code>false</code>.
         */
        public final boolean match(Object object)
        {
            // Unnamed objects do not match the criterion.
            if ((exact_name != null) && (object != null) && (object instanceof Named))
            {
                // getName may return null. equals(null) is false, so unnamed objects do not match.
                String name = ((Named)object).getName();
                return exact_name.equals(name);
            }
            return false;
        }
    }


    /**
     * Predefined name part matching criteria. Matches objects whose name
     * contains the supplied text anywhere, ignoring case.
     */
    public static final class NamePartCriteria implements Searcher.Criteria
    {
        // Property to compare against.
        private final String name_part;

        /**
         * Construct a name part-based matching criterion using a specified
         * name. Since matching is case-insensitive, the name part is converted
         * to lower case. Since matching allows for arbitrary matches anywhere
         * in the object name, the supplied name part could be anywhere in the
         * object name.
         *
         * @param    part    Text that is expected to match some part of an
         *                    object name.
         */
        public NamePartCriteria(String part)
        {
            // Lower-cased once here with the default locale, so match only has to lower-case the
            // object name. For example, "Home" becomes "home" and matches "My HOME Page".
            name_part = (part != null) ? part.toLowerCase() : null;
        }

        /**
         * Compare an object against a set of criteria. The criterion returns
         * <code>true</code> if and only if the object's name has at least one
         * occurance of the name part supplied when the criterion was
         * instantiated.
         *
         * @param    object    Object to compare against criterion.
         *
         * @return    <code>true</code> if the object satisfies the criterion,
         *          otherwise <code>false</code>.
         */
        public final boolean match(Object object)
        {
        	// Unnamed objects do not match the criterion.
        	if ((name_part != null) && (object != null) && (object instanceof Named))
        	{
        		String name = ((Named)object).getName();
        		// A null name never matches. An empty part matches every non-null name, because
        		// indexOf("") is 0.
        		return (name != null) && (name.toLowerCase().indexOf(name_part) >= 0);
        	}
        	return false;
        }
    }


    /** Protect constructor. This is a utility class. */
    private BasicSearchCriteria()
    {
    }
}
