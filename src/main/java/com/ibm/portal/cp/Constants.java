package com.ibm.portal.cp;

import java.util.Locale;

/**
 * Constants are used in parameters of the {@link Finder}
 * interface to define the method and the order by which the interface can be queried.
 *
 * 
 * 
 * @see Finder
 * 
 */
public interface Constants
{
    /**
     * BEGIN is 0. Like every field of this interface it is implicitly public, static and final.
     * Its compile-time value is inlined into the classes that use it, so changing it means
     * recompiling those classes.
     */
    int                  BEGIN            = 0;
    /**
     * ALL is one below Integer.MAX_VALUE, that is 2147483646. Adding 1 to it still fits in an int
     * (2147483647); adding 2 or more wraps to a negative value.
     */
    int                  ALL              = Integer.MAX_VALUE - 1;

    /**
     * Compile-time char constant, inlined like BEGIN and ALL, so a change needs users recompiled.
     */
    char                 COLON            = ':';

    /**
     * The default metric is DEFAULT, which each finder method translates to the most important
     * ordering for its own list.
     */
    static final OrderMetric DEFAULT_ORDERMETRIC = OrderMetric.DEFAULT;
    /**
     * Descending by default, so the largest values come first, for example 4,3,2,1.
     */
    static final Order DEFAULT_ORDER = Order.DESC;
    /**
     * An enumeration over the possible text search patterns supported
     * by the resource interface.
     * 
     * @see Finder#search(SearchPattern,
     *      String)
     * 
     * 
     */
    static enum SearchPattern
    {
        /**
         * Matches for text that starts with the search string.
         * The matching is applied to the entire string, so it will
         * also find matches for bodies of text, starting with
         * the given search string.
         */
        STARTSWITH,

        /**
         * Matches for text that contains the search string.
         */
        CONTAINS,

        /**
         * Matches for text that matches the search string.
         * This search pattern can only be applied to a full length
         * string (like the tag name => no bodies of text).
         */
        MATCHES,

        /**
         * Matches for text that ends with the search string.
         * The matching is applied to the entire string, so it will
         * also find matches for bodies of text, ending with
         * the given search string.
         */
        ENDSWITH;

        /**
         * Finds the instance of this enumeration, having the given
         * case insensitive name.
         * 
         * @param search_pattern
         *            the case insensitive name
         * @return the instance of this enumeration, having the given
         *         case insensitive name
         * @see Enum#valueOf(Class<T> enumType, String name)
         */
        public static SearchPattern valueOfIgnoreCase( String search_pattern )
        {
            // Upper-casing uses Locale.ENGLISH so the result does not depend on the default
            // locale. Under Turkish rules, for example, 'i' becomes a dotted capital and
            // "startswith" would not match STARTSWITH. Mixed case such as "Contains" works. A null
            // argument throws NullPointerException, and an unknown name throws
            // IllegalArgumentException from valueOf.
            return valueOf( search_pattern.toUpperCase( Locale.ENGLISH ) );
        }
    }

    /**
     * An enumeration over the properties on which the results returned by the finder
     * interface can be ordered.
     * 
     * @see Finder#findTags(SearchPattern,
     *      String, OrderMetric, Order)
     * @see Finder#findRatingsOfTags(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findTagsOnResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findUsersWhoTaggedResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * 
     * 
     */
    static enum OrderMetric
    {
        /**
         * The default ordering for the given list.
         * Each finder method will translate this to the most important ordering
         * for that list.
         */
        DEFAULT,

        /**
         * Order by tag.getID().
         */
        TAG_ID,

        /**
         * Order by tag.getCreationDate().
         */
        TAG_CREATION_DATE,

        /**
         * Order by tag.getLastModifiedDate().
         */
        TAG_LAST_MODIFIED_DATE,

        /**
         * Order by tag.getLocale().
         * 
         * @see TagEntry#getLocale()
         */
        TAG_LOCALE,

        /**
         * Order by tag.getName().
         * 
         * @see TagEntry#getName()
         */
        TAG_NAME,

        /**
         * Order by the ID of the tagged resource.
         */
        TAG_RESOURCE_ID,

        /**
         * Order by tag.getOwnerID().
         * 
         * @see TagEntry#getOwnerID()
         */
        TAG_OWNER_ID,

        /**
         * Order by tag.getSpaceName().
         * 
         * @see TagEntry#getSpaceName()
         */
        TAG_SPACE_NAME,

        /**
         * Order by getTaggedObjectCount(Entry.Scope.SPACE).
         * 
         * @see TagEntry#getTaggedObjectCount(Scope)
         */
        TAG_SPACE_COUNT,

        /**
         * Order by the creation date within the tag space.
         */
        TAG_SPACE_CREATION_DATE,

        /**
         * Order by tag.getLastModifiedDate(Entry.Scope.SPACE)
         */
        TAG_SPACE_LAST_MODIFIED_DATE,

        /**
         * Order by tag.getSpaceName(), then using getTaggedObjectCount(Entry.Scope.DOMAIN), then using
         * tag.getName();
         */
        TAG_SPACE_COUNT_NAME,

        /**
         * Order by tag.getSpaceName(), then using getTaggedObjectCount(Entry.Scope.SPACE), then using
         * tag.getName();
         */
        TAG_SPACE_COUNT_REVERSE_NAME,

        /**
         * Order by rating.getID().
         */
        RATING_ID,

        /**
         * Order by rating.getCreationDate().
         */
        RATING_CREATION_DATE,

        /**
         * Order by rating.getLastModifiedDate().
         */
        RATING_LAST_MODIFIED_DATE,

        /**
         * Order by rating.getRatingValue().
         * 
         * @see Rating#getRatingValue()
         */
        RATING_VALUE,

        /**
         * Order by rating.getRatedResourceID().
         * 
         * @see Rating#getRatedResourceID()
         */
        RATING_RESOURCE_ID,

        /**
         * Order by rating.getRatedResourceOwnerID().
         * 
         * @see Rating#getRatedResourceOwnerID()
         */
        RATING_OWNER_ID,

        /**
         * Order by rating.getScope().
         * 
         * @see Rating#getScope()
         */
        RATING_SCOPE,

        /**
         * Order by the rating value within the rating space.
         */
        RATING_SPACE_VALUE,

        /**
         * Order by the number of ratings within the rating space.
         */
        RATING_SPACE_COUNT,

        /**
         * Order by the creation date within the rating space.
         */
        RATING_SPACE_CREATION_DATE,

        /**
         * Order by the last modified date within the rating space.
         */
        RATING_SPACE_LAST_MODIFIED_DATE,

        /**
         * Order by resource.getResourceID().
         * 
         * @see Resource#getResourceID()
         */
        RESOURCE_ID,

        /**
         * Order by resource.getCreationDate().
         */
        RESOURCE_CREATION_DATE,

        /**
         * Order by resource.getLastModifiedDate().
         */
        RESOURCE_LAST_MODIFIED_DATE,

        /**
         * Order by resource.getResourceTypeID() schemas value.
         * 
         * @see Resource#getResourceTypeID()
         */
        RESOURCE_TYPE_SCHEMA,

        /**
         * Order by resource.getResourceTypeID() scheme_specific_part value.
         * 
         * @see Resource#getResourceTypeID()
         */
        RESOURCE_SCHEME_SPECIFIC_PART,

        /**
         * Order by resource.getResourceURI().
         * 
         * @see Resource#getResourceURI()
         */
        RESOURCE_URI,

        /**
         * Order by resource.getTitle().
         * 
         * @see Resource#getTitle()
         */
        RESOURCE_TITLE,

        /**
         * Order by the rating of the resource.
         */
        RESOURCE_RATING,

        /**
         * Order by UserTag.getUserID().
         * 
         * @see UserTag#getUserID()
         */
        USER_USER_ID;

        /**
         * Finds the instance of this enumeration, having the given
         * case insensitive name.
         * 
         * @param order_metric
         *            the case insensitive name
         * @return the instance of this enumeration, having the given
         *         case insensitive name
         * @see Enum#valueOf(Class<T> enumType, String name)
         */
        public static OrderMetric valueOfIgnoreCase( String order_metric )
        {
            // Same locale-independent lookup. Names keep their underscores, so "tag_name" finds
            // TAG_NAME, while "tag name" or "tagname" throws IllegalArgumentException. A null name
            // throws NullPointerException.
            return valueOf( order_metric.toUpperCase( Locale.ENGLISH ) );
        }
    }

    /**
     * An enumeration over possible orders for the results groups or lists returned
     * by the Finder interface.
     * 
     * @see Finder#findTags(SearchPattern,
     *      String, OrderMetric, Order)
     * @see Finder#findRatingsOfTags(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findTagsOnResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findUsersWhoTaggedResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * @see Finder#findResources(ObjectID,
     *      ObjectID, OrderMetric, Order)
     * 
     * 
     */
    static enum Order
    {
        /**
         * The results are ordered in ascending order. For
         * example: 1,2,3,4.
         */
        ASC,

        /**
         * The results are ordered in descending order. For
         * example: 4,3,2,1.
         */
        DESC;

        /**
         * Finds the instance of this enumeration, having the given
         * case insensitive name.
         * 
         * @param order
         *            the case insensitive name
         * @return the instance of this enumeration, having the given
         *         case insensitive name
         * @see Enum#valueOf(Class<T> enumType, String name)
         */
        public static Order valueOfIgnoreCase( String order )
        {
            // Accepts "asc" or "desc" in any case. Anything else throws IllegalArgumentException,
            // and null throws NullPointerException.
            return valueOf( order.toUpperCase( Locale.ENGLISH ) );
        }
    }
}
