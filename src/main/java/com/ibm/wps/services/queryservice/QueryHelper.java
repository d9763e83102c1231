/*
 * Static helper over the shared query service. Each public method gets the Query from QueryManager
 * and asks it for the provider that handles one capability for an object type: starts-with,
 * contains, query-all or localized-object lookup. When no such provider is registered, methods
 * return an empty immutable collection, false or null. Query methods turn the caller's locales
 * into the portal default locale selection strategy and pass its prioritized locales to the
 * provider. They then convert the returned localized objects into displayable ones and optionally
 * sort them in place. The list of all portal locales is loaded from the language descriptor store
 * once and cached in a static field.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Offers its functionality as class methods.
 */
public class QueryHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
    /**
     * Only these four instances can exist because the constructor is private, so sort compares
     * them by identity. SORT_ATTRIBUTE_NONE matches none of sort's branches, so it leaves results
     * in provider order, just as passing null does.
     */
    public static final SortAttribute SORT_ATTRIBUTE_NONE        = new SortAttribute(0);
    public static final SortAttribute SORT_ATTRIBUTE_TITLE       = new SortAttribute(1);
    public static final SortAttribute SORT_ATTRIBUTE_DESCRIPTION = new SortAttribute(2);
    public static final SortAttribute SORT_ATTRIBUTE_UNIQUENAME  = new SortAttribute(3);
    
    /**
     * The result is simply whether the query service returned a non-null starts-with provider for
     * the type.
     */
    public static boolean isStartsWithQuerySupported(ObjectType type) {
		Object startsWithQueryProvider =
		QueryManager.getQuery().getProvider(StartsWithQueryProvider.class, type);
		
		return (startsWithQueryProvider == null)? false : true;
	}

    /**
     * Same check as isStartsWithQuerySupported, but for the contains provider.
     */
    public static boolean isContainsQuerySupported(ObjectType type) {
		Object containsQueryProvider =
				QueryManager.getQuery().getProvider(ContainsQueryProvider.class, type);
		
		return (containsQueryProvider == null)? false : true;
	}

    /**
     * Rejects a null type with IllegalArgumentException before looking up the query-all provider.
     */
    public static boolean isQueryAllSupported(ObjectType type) {
		checkNotNull("type", type);
		Object queryAllProvider =
				QueryManager.getQuery().getProvider(QueryAllProvider.class, type);
		
		return (queryAllProvider == null)? false : true;
	}
    
    /**
     * ResourceTitleManager calls this to decide whether the query-service fallback can supply a
     * title for an object.
     */
    public static boolean isLocalizedObjectQuerySupported(ObjectType type) {
		checkNotNull("type", type);
		Object localizedObjectProvider =
				QueryManager.getQuery().getProvider(LocalizedObjectProvider.class, type);
		
		return (localizedObjectProvider == null)? false : true;
	}

    /**
     * Validates the single locale, then delegates with an immutable one-element list, so the
     * locale strategy sees it as the user's only preference.
     */
    public static Set getSupportedStartsWithQueryAttributes(ObjectType type, Locale userLocale)
	throws LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocale", userLocale);
		return getSupportedStartsWithQueryAttributes(type, Collections.singletonList(userLocale));
	}

    /**
     * Returns the provider's supported attributes for the prioritized locales, each wrapped as a
     * DisplayableQueryAttribute titled in the locale the strategy picks for it. If the type has no
     * starts-with provider, the result is Collections.EMPTY_SET, which is immutable, so callers
     * must not add to the returned set.
     */
    public static Set getSupportedStartsWithQueryAttributes(ObjectType type, List userLocales)
	throws LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocales", userLocales);
		Query query = QueryManager.getQuery();
		StartsWithQueryProvider startsWithQueryProvider = (StartsWithQueryProvider)
				query.getProvider(StartsWithQueryProvider.class, type);
		
		if(startsWithQueryProvider == null)
			return Collections.EMPTY_SET;
		// The strategy built from the user locales supplies the prioritized locale order that the
		// provider uses to decide which attributes are available.
		Set queryAttributes = startsWithQueryProvider.getSupportedQueryAttributes(getLocaleSelectionStrategy(query, userLocales).getPrioritizedLocales());
		return getDisplayableQueryAttributes(query, userLocales, queryAttributes);
	}
    
    public static Set getSupportedContainsWithQueryAttributes(ObjectType type, Locale userLocale)
	throws LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocale", userLocale);
		return getSupportedContainsWithQueryAttributes(type, Collections.singletonList(userLocale));
	}

    /**
     * Same flow as the starts-with variant but against the contains provider; the result is
     * likewise immutable and empty when there is no provider.
     */
    public static Set getSupportedContainsWithQueryAttributes(ObjectType type, List userLocales)
	throws LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocales", userLocales);
		Query query = QueryManager.getQuery();
		ContainsQueryProvider containsQueryProvider = (ContainsQueryProvider)
				query.getProvider(ContainsQueryProvider.class, type);
		
		if(containsQueryProvider == null)
			return Collections.EMPTY_SET;
		Set queryAttributes = containsQueryProvider.getSupportedQueryAttributes(getLocaleSelectionStrategy(query, userLocales).getPrioritizedLocales());
		return getDisplayableQueryAttributes(query, userLocales, queryAttributes);
	}
    
    /**
     * Validates the single locale, then delegates with a one-element list; all other arguments
     * pass through unchanged.
     */
    public static List executeStartsWithQuery(ObjectType type, ACPrincipal user, ActionSet actionSet, Collection ancestors, int maxObjects, QueryAttribute queryAttribute, String pattern, Locale userLocale, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocale", userLocale);
		checkNotNull("attribute", queryAttribute);
		checkNotNull("pattern", pattern);
		return executeStartsWithQuery(type, user, actionSet, ancestors, maxObjects, queryAttribute, pattern, Collections.singletonList(userLocale), sortAttribute);
	}

    /**
     * Runs a prefix search through the type's starts-with provider and returns displayable
     * objects, sorted if a sort attribute is given. maxObjects goes to the provider unchanged, and
     * MaxLimitExceededException comes from there. If no provider exists, the result is the
     * immutable Collections.EMPTY_LIST.
     */
    public static List executeStartsWithQuery(ObjectType type, ACPrincipal user, ActionSet actionSet, Collection ancestors, int maxObjects, QueryAttribute queryAttribute, String pattern, List userLocales, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocales", userLocales);
		checkNotNull("attribute", queryAttribute);
		checkNotNull("pattern", pattern);
		Query query = QueryManager.getQuery();
		StartsWithQueryProvider startsWithQueryProvider = (StartsWithQueryProvider)
				query.getProvider(StartsWithQueryProvider.class, type);
		
		if(startsWithQueryProvider == null)
			return Collections.EMPTY_LIST;
		QueryResult queryResult;
		// A single strategy instance serves three steps: the provider's locale list, the
		// conversion to displayable objects and the sort comparators. This keeps titles chosen and
		// compared in the same locale order.
		LocaleSelectionStrategy localeSelectionStrategy = getLocaleSelectionStrategy(query, userLocales);
		// A null ancestors collection selects the provider's unscoped overload. Any non-null
		// collection, even an empty one, goes to the ancestor-scoped overload instead.
		if (ancestors == null) {
			queryResult = startsWithQueryProvider.executeStartsWithQuery(user, actionSet, localeSelectionStrategy.getPrioritizedLocales(), queryAttribute, pattern, maxObjects, null);
		}
		else {
			queryResult = startsWithQueryProvider.executeStartsWithQuery(ancestors, user, actionSet, localeSelectionStrategy.getPrioritizedLocales(), queryAttribute, pattern, maxObjects, null);
		}		
		Collection localizedObjects = queryResult.getLocalizedObjectCollection();			
		List displayableObjects = query.toDisplayableObjects(localizedObjects, localeSelectionStrategy);
		// A null sort attribute skips sorting; otherwise the list returned by toDisplayableObjects
		// is sorted in place.
		if(sortAttribute != null)
			sort(displayableObjects, sortAttribute, localeSelectionStrategy);
		return displayableObjects;
	}
    
    public static List executeContainsQuery(ObjectType type, ACPrincipal user, ActionSet actionSet, Collection ancestors, int maxObjects, QueryAttribute queryAttribute, String pattern, Locale userLocale, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocale", userLocale);
		checkNotNull("attribute", queryAttribute);
		checkNotNull("pattern", pattern);
		return executeContainsQuery(type, user, actionSet, ancestors, maxObjects, queryAttribute, pattern, Collections.singletonList(userLocale), sortAttribute);
	}

    /**
     * Mirrors the List-based executeStartsWithQuery step for step, but uses the contains provider
     * and its executeContainsQuery overloads.
     */
    public static List executeContainsQuery(ObjectType type, ACPrincipal user, ActionSet actionSet, Collection ancestors, int maxObjects, QueryAttribute queryAttribute, String pattern, List userLocales, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", type);
		checkNotNull("userLocales", userLocales);
		checkNotNull("attribute", queryAttribute);
		checkNotNull("pattern", pattern);
		Query query = QueryManager.getQuery();
		ContainsQueryProvider containsQueryProvider = (ContainsQueryProvider)
				query.getProvider(ContainsQueryProvider.class, type);
		
		if(containsQueryProvider == null)
			return Collections.EMPTY_LIST;
		QueryResult queryResult;
		LocaleSelectionStrategy localeSelectionStrategy = getLocaleSelectionStrategy(query, userLocales);
		if (ancestors == null) {
			queryResult = containsQueryProvider.executeContainsQuery(user, actionSet, localeSelectionStrategy.getPrioritizedLocales(), queryAttribute, pattern, maxObjects, null);
		}
		else {
			queryResult = containsQueryProvider.executeContainsQuery(ancestors, user, actionSet, localeSelectionStrategy.getPrioritizedLocales(), queryAttribute, pattern, maxObjects, null);
		}		
		Collection localizedObjects = queryResult.getLocalizedObjectCollection();			
		List displayableObjects = query.toDisplayableObjects(localizedObjects, localeSelectionStrategy);
		if(sortAttribute != null)
			sort(displayableObjects, sortAttribute, localeSelectionStrategy);
		return displayableObjects;
	}

    /**
     * Validates the single locale, then delegates with a one-element list to the List-based
     * overload.
     */
    public static List executeQueryAll(ObjectType objectType, ACPrincipal user, ActionSet actionSet, int limit, Locale userLocale, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", objectType);
		checkNotNull("userLocale", userLocale);
		return executeQueryAll(objectType, user, actionSet, limit, Collections.singletonList(userLocale), sortAttribute);
	}

    /**
     * Lists every object of the type that the provider returns, up to limit, as displayable
     * objects in the user's locale order. The result is sorted in place if a sort attribute is
     * given, and is the immutable empty list when there is no query-all provider.
     */
    public static List executeQueryAll(ObjectType objectType, ACPrincipal user, ActionSet actionSet, int limit, List userLocales, SortAttribute sortAttribute)
	throws MaxLimitExceededException, QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("type", objectType);
		checkNotNull("userLocales", userLocales);
		Query query = QueryManager.getQuery();
		QueryAllProvider queryAllProvider = (QueryAllProvider)
				query.getProvider(QueryAllProvider.class, objectType);
		
		if(queryAllProvider == null)
			return Collections.EMPTY_LIST;

		LocaleSelectionStrategy localeSelectionStrategy = getLocaleSelectionStrategy(query, userLocales);
		QueryResult queryResult = queryAllProvider.queryAll(user, actionSet, localeSelectionStrategy.getPrioritizedLocales(), limit, null);
		Collection localizedObjects = queryResult.getLocalizedObjectCollection();			
		List displayableObjects = query.toDisplayableObjects(localizedObjects, localeSelectionStrategy);
		if(sortAttribute != null)
			sort(displayableObjects, sortAttribute, localeSelectionStrategy);
		return displayableObjects;
	}

    /**
     * Returns raw localized objects in every portal locale instead of the user's locales. It uses
     * a null action set and a limit of Integer.MAX_VALUE, and does no conversion to displayable
     * objects and no sorting.
     */
    public static Collection executeQueryAll(ACPrincipal user, ObjectType objectType)
	throws MaxLimitExceededException, QueryProviderException, DataBackendException {
		checkNotNull("type", objectType);
		Query query = QueryManager.getQuery();
		QueryAllProvider queryAllProvider = (QueryAllProvider)
				query.getProvider(QueryAllProvider.class, objectType);
		
		if(queryAllProvider == null)
			return Collections.EMPTY_LIST;
		ActionSet actionSet = null; // do not enforce access control here.
		int limit = Integer.MAX_VALUE; // do not enforce a limit here.
		return queryAllProvider.queryAll(user, actionSet, getAllPortalLocales(), limit, null)
		.getLocalizedObjectCollection();
	}

    /**
     * Returns one map entry per locale the object reports, each holding that locale's title.
     */
    public static Map<Locale, String> getTitles(LocalizedObject localizedObject) throws ModelException
	{
		return getTitleOrDescription(localizedObject, true);
	}

    /**
     * Same as getTitles but each value comes from getDescription.
     */
    public static Map<Locale, String> getDescription(LocalizedObject localizedObject)
	throws ModelException
	{
		return getTitleOrDescription(localizedObject, false);
	}

	/**
	 * The flag selects getTitle or getDescription for every locale from getLocales. The initial
	 * capacity of 32 only presizes the HashMap; an object with no locales yields an empty map.
	 */
	private static Map<Locale,String> getTitleOrDescription(LocalizedObject localizedObject, boolean returnTitle) throws ModelException
	{
		Map<Locale, String> localeMap = new HashMap<Locale, String>(32);
		for (Iterator localItr = localizedObject.getLocales().iterator(); localItr.hasNext();) {
			Locale nextLocale = (Locale) localItr.next();
			String title;
			if (returnTitle) 
			{
			    title = localizedObject.getTitle(nextLocale);
	
			}
			else 
			{
			    title = localizedObject.getDescription(nextLocale);
			}
			localeMap.put(nextLocale, title);
		}
		return localeMap;		
	}
 
	/**
	 * Null until the first getAllPortalLocales call. After that it holds the unmodifiable list and
	 * is never reloaded, so language descriptors added later do not appear in it.
	 */
	private static List<Locale> allLocalesList = null;

	/**
	 * Builds the cache from one findAll over the language descriptors, in that collection's
	 * iteration order. Later calls return the same list without touching the datastore.
	 */
	public static List<Locale> getAllPortalLocales() throws DataBackendException
	{
		if (allLocalesList == null)
		{
			LanguageDescriptorInternalHome mslh = (LanguageDescriptorInternalHome)
							ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class);

			Collection languageDescriptorCollection = mslh.findAll();
			List<Locale> localesList = new ArrayList <Locale>(languageDescriptorCollection.size());

			for (Iterator locItr = languageDescriptorCollection.iterator(); locItr.hasNext();)
			{
				LanguageDescriptor mslDescriptor = (LanguageDescriptor) locItr.next();
				localesList.add(mslDescriptor.getLocale());	
			}

			// Wrapping the list as unmodifiable stops callers from changing the single list that
			// every later call shares.
			allLocalesList = Collections.unmodifiableList(localesList);
			
		}
		return allLocalesList;
	}
    
    /**
     * Asks the provider for the object in all portal locales, so its title and description maps
     * cover every language. Returns null when the object's type has no localized-object provider.
     */
    public static LocalizedObject getLocalizedObject(ACPrincipal acPrincipal, ObjectID objectID)
	throws LocaleSelectionStrategyException, DataBackendException, QueryProviderException {
		checkNotNull("objectID", objectID);
		Query query = QueryManager.getQuery();
		LocalizedObjectProvider localizedObjectProvider = (LocalizedObjectProvider)
				query.getProvider(LocalizedObjectProvider.class, objectID.getObjectType());
		
		if(localizedObjectProvider == null)
			return null;
		List allLocalesList = getAllPortalLocales();
		return localizedObjectProvider.getLocalizedObject(acPrincipal, allLocalesList, objectID);
	}
    
    /**
     * Validates the single locale, then delegates with a one-element list.
     */
    public static DisplayableObject getDisplayableObject(ACPrincipal acPrincipal, ObjectID objectID, Locale userLocale)
	throws QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("objectID", objectID);
		checkNotNull("userLocale", userLocale);
		return getDisplayableObject(acPrincipal, objectID, Collections.singletonList(userLocale));
	}

    /**
     * Returns null in two cases: no localized-object provider exists for the object's type, or the
     * provider returns null for this id. Otherwise the object is converted with the same strategy
     * that ordered the locales.
     */
    public static DisplayableObject getDisplayableObject(ACPrincipal acPrincipal, ObjectID objectID, List userLocales)
	throws QueryProviderException, LocaleSelectionStrategyException {
		checkNotNull("objectID", objectID);
		checkNotNull("userLocales", userLocales);
		Query query = QueryManager.getQuery();
		LocalizedObjectProvider localizedObjectProvider = (LocalizedObjectProvider)
				query.getProvider(LocalizedObjectProvider.class, objectID.getObjectType());
		
		if(localizedObjectProvider == null)
			return null;
		LocaleSelectionStrategy localeSelectionStrategy = getLocaleSelectionStrategy(query, userLocales);
		LocalizedObject localizedObject = localizedObjectProvider.getLocalizedObject(acPrincipal, localeSelectionStrategy.getPrioritizedLocales(), objectID);
		if(localizedObject == null)
			return null;
		return query.toDisplayableObject(localizedObject, localeSelectionStrategy);	  					
	}
    
    /**
     * Unlike the other members this is an instance method; it returns the access control's
     * display-resource action set.
     */
    public ActionSet getDefaultActionSet() {
		return ACManager.getAccessControl().getActionFactory().getDisplayResourceActions();
	}
    
    /** Sort criteria accepted by the query methods of this class.
	 * Use one of the class constants.
	 */
	public final static class SortAttribute {
		
		/**
		 * Numeric code behind equals and hashCode; e.g. SORT_ATTRIBUTE_TITLE holds 1, so its
		 * hashCode is 1.
		 */
		private int value;

		/** Private constructor to avoid external usage.
		 * Use one of the class constants instead.
		 * @param value an integer value.
		 */
		private SortAttribute(int value) {
			this.value = value;
		}

		/** Method is overridden to support the comparison of sort attributes.
		 * @param object to compare with this SortAttribute instance.
		 * @return <code>true</code> if the given object is equal to this sort
		 *         attribute, <code>false</code> otherwise.
		 */
		public boolean equals(Object object) {
			if(object instanceof SortAttribute) {
				SortAttribute sortAttribute = (SortAttribute)object;
				return (value == sortAttribute.value);
			}
			return false;
		}

		/** Method is overridden since the equals method is also.
		 * @return the sort attribute value as hashcode.
		 */
		public int hashCode() {
			return value;
		}
	}
    
    /** Provides a query attribute, its display name and the locale used
	 * for the display name. Note that equality of two
	 * <code>DisplayableQueryAttribute</code> objects is only based on the 
	 * query attribute.
	 */
	public final static class DisplayableQueryAttribute {

		private String displayName;
		private QueryAttribute attribute;
		private Locale locale;
		
		/**
		 * @param locale locale used for the displayName
		 * @param displayName
		 * @param attribute
		 */
		public DisplayableQueryAttribute(Locale locale, String displayName, QueryAttribute attribute) {
			this.displayName = displayName;
			this.attribute = attribute;
			this.locale = locale;
		}

		/**
		 * @return The attribute domain identifier.
		 * */
		public QueryAttribute getQueryAttribute() {
			return attribute;
		}
		
		/**
		 * @return This is a displayable or readable form of the attribute
		 */
		public String getDisplayName() {
			return displayName;
		}
		
		/**
		 * @return The locale
		 */
		public Locale getLocale() {
			return locale;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object object) {
			if(object instanceof DisplayableQueryAttribute) {
				DisplayableQueryAttribute queryAttribute = (DisplayableQueryAttribute)object;
				// Equality ignores displayName and locale. So in the HashSet built by
				// getDisplayableQueryAttributes, the same query attribute can appear only once,
				// whatever its title.
				return attribute.equals(queryAttribute.getQueryAttribute());
			}	
			return false;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			return attribute.hashCode();
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// Renders the attribute's getAttribute() value followed by the display name in square
			// brackets.
			return attribute.getAttribute() + "[" + displayName + "]";
		}
	}
	
	/**
	 * Always requests the factory's portal default strategy; the given list serves only as that
	 * strategy's user locale input.
	 */
	private static LocaleSelectionStrategy getLocaleSelectionStrategy(Query query, List localeList) {
		return query.getLocaleSelectionStrategyFactory().getPortalDefaultLocaleSelectionStrategy(localeList);
	}

	/**
	 * Sorts the list in place via Query.sort with a comparator from the comparator factory. The
	 * title and description comparators use the locale strategy; the unique-name comparator does
	 * not. Any other attribute, including NONE, leaves the list as it was.
	 */
	private static List sort(List displayableObjects, SortAttribute sortAttribute, 
							 LocaleSelectionStrategy localeSelectionStrategy) {
		Query query = QueryManager.getQuery();
		if(sortAttribute == SORT_ATTRIBUTE_TITLE) {
			query.sort(displayableObjects, query.getComparatorFactory().getTitleComperator(localeSelectionStrategy));
		}
		else if(sortAttribute == SORT_ATTRIBUTE_DESCRIPTION) {
			query.sort(displayableObjects, query.getComparatorFactory().getDescriptionComperator(localeSelectionStrategy));
		}
		else if(sortAttribute == SORT_ATTRIBUTE_UNIQUENAME) {
			query.sort(displayableObjects, query.getComparatorFactory().getUniqueNameComperator());
		}
		return displayableObjects;
	}

	private static Set getDisplayableQueryAttributes(Query query, List userLocales, Set queryAttributes) 
	      throws LocaleSelectionStrategyException {
		// The initial capacity of twice the input size only presizes the set.
		Set displayableQueryAttributes = new HashSet(queryAttributes.size() * 2);
		getLocaleSelectionStrategy(query, userLocales);
		
		for(Iterator qaIter = queryAttributes.iterator(); qaIter.hasNext();) {
			QueryAttribute nextQueryAttribute = (QueryAttribute) qaIter.next();
			// The strategy picks, for each attribute, the locale its title is shown in. That
			// locale is stored with the title, so callers can tell which language each label uses.
			Locale locale = getLocaleSelectionStrategy(query, userLocales).getLocale(nextQueryAttribute);
			displayableQueryAttributes.add(new DisplayableQueryAttribute(locale, nextQueryAttribute.getTitle(locale), nextQueryAttribute));
		}
		return displayableQueryAttributes;
	}
	
	/**
	 * Throws IllegalArgumentException whose message begins with the given parameter name.
	 */
	private static void checkNotNull(String objectName, Object object) {
		if(object == null) {
			throw new IllegalArgumentException(objectName + "must not be null.");
		}	
	}
}
