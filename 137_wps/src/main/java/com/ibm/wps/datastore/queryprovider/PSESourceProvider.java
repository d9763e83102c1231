package com.ibm.wps.datastore.queryprovider;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PseCollectionDescriptor;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.PseCollectionDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.queryservice.ContainsQueryProvider;
import com.ibm.wps.services.queryservice.LocalizedObject;
import com.ibm.wps.services.queryservice.LocalizedObjectProvider;
import com.ibm.wps.services.queryservice.MaxLimitExceededException;
import com.ibm.wps.services.queryservice.QueryAllProvider;
import com.ibm.wps.services.queryservice.QueryAttribute;
import com.ibm.wps.services.queryservice.QueryContext;
import com.ibm.wps.services.queryservice.QueryProviderException;
import com.ibm.wps.services.queryservice.QueryResult;
import com.ibm.wps.services.queryservice.StartsWithQueryProvider;
import com.ibm.wps.services.queryservice.impl.LocalizedObjectDefaultImpl;
import com.ibm.wps.services.queryservice.impl.ProviderHelper;
import com.ibm.wps.services.queryservice.impl.QueryProviderExceptionDefaultImpl;
import com.ibm.wps.services.queryservice.impl.QueryResultDefaultImpl;
import com.ibm.wps.services.queryservice.impl.providers.BaseProvider;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Query provider for PSE collections, producing results of resource type PSE_SOURCE. Both the
 * "title" and "description" attributes match against the collection name.
 */
public class PSESourceProvider extends BaseProvider implements LocalizedObjectProvider,
        StartsWithQueryProvider, ContainsQueryProvider, QueryAllProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(
            (PSESourceProvider.pseSourceProviderClass == null ? (PSESourceProvider.pseSourceProviderClass = classForName("com.ibm.wps.datastore.queryprovider.PSESourceProvider"))
                    : PSESourceProvider.pseSourceProviderClass));
    /**
     * The only attribute names the queries accept; any other name is rejected with
     * INVALID_ATTRIBUTE_SPECIFIED_1.
     */
    private static final String ATTRIBUTE_TITLE = "title";
    private static final String ATTRIBUTE_DESCRIPTION = "description";
    /**
     * Resource keys looked up in the "nls.QueryAttributes" bundle to label the two attributes.
     */
    private static final String KEY_TITLE = "PSESourceProvider.title";
    private static final String KEY_DESCRIPTION = "PSESourceProvider.description";

    /**
     * Shared by all instances and filled by the first getHome call.
     */
    private static PseCollectionDescriptorHome home = null;

    /**
     * private method to retrieve a home class instance
     * 
     * @return A PseCollectionDescriptorHome instance
     */
    private PseCollectionDescriptorHome getHome()
    {
        // The check and the assignment are not synchronized; concurrent first calls may each
        // resolve a home, and later calls reuse whichever was stored.
        if (home == null)
        {
            home = (PseCollectionDescriptorHome) ResourceHomeFactory.getResourceHome(
                    (pseCollectionDescriptorHomeClass == null
                            ? (pseCollectionDescriptorHomeClass = classForName("com.ibm.wps.datastore.PseCollectionDescriptorHome"))
                            : pseCollectionDescriptorHomeClass), null);

        }
        return home;
    }

    /**
     * internal utility method to convert a datastore PseCollectionDescriptor object to a
     * LocalizedObject implementation.
     * 
     * @param pseCollectionDescriptor -
     *            the object to be converted
     * @param locales -
     *            a collection of Locales
     * 
     * @return - LocalizedObject implementation representing this object and its locales information.
     * 
     */
    private LocalizedObject convertToLocalizedObject(
            PseCollectionDescriptor pseCollectionDescriptor, Collection locales)
    {

        // Results are keyed by the security reference ID, the same ID getLocalizedObject looks
        // descriptors up by.
        LocalizedObjectDefaultImpl localizedObj = new LocalizedObjectDefaultImpl(
                pseCollectionDescriptor.getSecurityReferenceID());

        Iterator it = locales.iterator();
        // Every locale receives the same collection name and description; an empty locale
        // collection produces an object with no locale entries.
        while (it.hasNext())
        {
            Locale locale = (Locale) it.next();
            // The description slot is filled from the descriptor's "IndexDescriptionKey" parameter
            // value.
            localizedObj.addLocale(locale, pseCollectionDescriptor.getCollectionName(),
                    pseCollectionDescriptor.getParameterValue("IndexDescriptionKey"));
        }

        return localizedObj;
    }

    /**
     * implementation of method specified by the LocalizedObjectProvider interface
     * 
     * @param principal -
     *            ACPrincipal instance
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param object -
     *            an ObjectID for the desired object
     * 
     * @return a LocalizedObject, representing the object and its locale specific names
     * 
     * @throws QueryProviderException -
     *             thrown if any errors occur
     * 
     */
    public LocalizedObject getLocalizedObject(ACPrincipal principal, Collection locales,
            ObjectID object) throws QueryProviderException
    {
        try
        {
            // The principal is not consulted here, so this lookup applies no access filtering.
            PseCollectionDescriptor obj = (PseCollectionDescriptor) getHome()
                    .findBySecurityReferenceID(object);
            return this.convertToLocalizedObject(obj, locales);
        }
        catch (DataBackendException dbx)
        {
            throw new QueryProviderExceptionDefaultImpl(dbx);
        }
    }

    /**
     * implementation of the method specified by the LocalizedObjectProvider interface.
     * 
     * @param principal -
     *            ACPrincipal instance
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param objects -
     *            a Collection of ObjectID object representing the desired PSE collections
     * 
     * @return a Collection of LocalizedObjects, representing the objects and their locale specific
     *         names
     * 
     * @throws QueryProviderException -
     *             thrown if any errors occur
     * 
     */
    public Collection getLocalizedObjects(ACPrincipal principal, Collection locales,
            Collection objects) throws QueryProviderException
    {
        try
        {
            // Construct a Collection to store our result objects
            Collection resultList = new ArrayList(objects.size());
            // query PSE collections based on the passed object list
            List result = getHome().find(objects);
            // Iterate through the result list and convert each
            // PseCollectionDescriptor instance to a LocalizedObject
            // implementation.
            Iterator it = result.iterator();
            while (it.hasNext())
            {
                PseCollectionDescriptor pseCollectionDescriptor = (PseCollectionDescriptor) it
                        .next();
                resultList.add(this.convertToLocalizedObject(pseCollectionDescriptor, locales));
            }
            return resultList;
        }
        catch (DataBackendException dbx)
        {
            throw new QueryProviderExceptionDefaultImpl(dbx);
        }
    }

    /**
     * private method which does the actual work for query execution it handles the case when pac is
     * not to be processed
     * 
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param attribute -
     *            a QueryAttribute object, defining the attribute with which the matching should be
     *            performed
     * @param value -
     *            the value to be matched against
     * @param maxSize -
     *            the maximum number of results
     * @param queryContext -
     *            a QueryContext object
     * 
     * @return a QueryResult object, containing the query result
     * 
     * @throws QueryProviderException -
     *             thrown in case error
     */
    private QueryResult executeStartsWithQueryInternal(Collection locales,
            QueryAttribute attribute, String value, int maxSize, QueryContext queryContext)
            throws MaxLimitExceededException, QueryProviderException
    {
        try
        {
            QueryResult result = new QueryResultDefaultImpl(ResourceType.PSE_SOURCE);

            // The attribute is validated before the store is queried, so an unsupported name never
            // reaches the database.
            if ( !(attribute.getAttribute().equals(ATTRIBUTE_TITLE) || attribute.getAttribute()
                    .equals(ATTRIBUTE_DESCRIPTION)))
            {
                // the attribute is not supported by this provider.
                throw new QueryProviderExceptionDefaultImpl(new DataBackendException(
                        DataStoreMessages.INVALID_ATTRIBUTE_SPECIFIED_1,
                        new Object[]
                        { attribute.getAttribute()}));
            }
            else
            {
                // attribute is the colllection name just find the collections which match the
                // passed string
                // get it from db
                List partialResult = getHome().findByCollectionNameStartsWith(value);
                // convert the list to a list of LocalizedObjects
                List localizedObjectList = getLocalizedObjectList(locales, maxSize, partialResult);
                result.setLocalizedObjectCollection(localizedObjectList);
            }

            return result;
        }
        catch (DataBackendException dbx)
        {
            throw new QueryProviderExceptionDefaultImpl(dbx);
        }
    }

    /**
     * implementation of the method specified by the QueryProvider interface.
     * 
     * @param principal -
     *            ACPrincipal instance
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param attribute -
     *            a QueryAttribute object, defining the attribute with which the matching should be
     *            performed
     * @param value -
     *            the value to be matched against
     * @param maxSize -
     *            the maximum number of results
     * @param queryContext -
     *            a QueryContext object
     * 
     * @return a QueryResult object, containing the query result
     * 
     * @throws QueryProviderException -
     *             thrown in case error
     */
    public QueryResult executeStartsWithQuery(ACPrincipal principal, ActionSet actionSet,
            Collection locales, QueryAttribute attribute, String value, int maxSize,
            QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
    {
        // Results are filtered by principal and actionSet unconditionally, and no size check
        // follows, so this call never raises MaxLimitExceededException.
        QueryResult result = this.executeStartsWithQueryInternal(locales, attribute, value,
                maxSize, queryContext);
        // Filter the result
        ProviderHelper.filterQueryResult(result, principal, actionSet);
        return result;
    }

    /**
     * implementation of the method specified by the QueryProvider interface.
     * 
     * @param objects -
     *            a Collection of ObjectID instances, with which the result set must be filtered
     * @param principal -
     *            ACPrincipal instance
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param attribute -
     *            a QueryAttribute object, defining the attribute with which the matching should be
     *            performed
     * @param value -
     *            the value to be matched against
     * @param maxSize -
     *            the maximum number of results
     * @param queryContext -
     *            a QueryContext object
     * 
     * @return a QueryResult object, containing the query result
     * 
     * @throws QueryProviderException -
     *             thrown in case error
     */
    public QueryResult executeStartsWithQuery(Collection objects, ACPrincipal principal,
            ActionSet actionSet, Collection locales, QueryAttribute attribute, String value,
            int maxSize, QueryContext queryContext) throws MaxLimitExceededException,
            QueryProviderException
    {
        // The given object IDs and the principal's access restrict the result; there is no size
        // check here.
        QueryResult result = this.executeStartsWithQueryInternal(locales, attribute, value,
                maxSize, queryContext);
        // Filter the result
        ProviderHelper.filterQueryResult(result, objects);
        // PAC filter
        this.doPACFiltering(result, principal, actionSet);
        return result;
    }

    /**
     * implementation of the method specified by the QueryProvider interface
     * 
     * @param locales -
     *            a Collection of Locales
     * 
     * @return - a Set, containing all supported attributes
     */
    public Set getSupportedQueryAttributes(Collection locales)
    {
        // The capacity is only a hint; exactly two attributes are added.
        Set result = new HashSet(6);

        result.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales,
                ATTRIBUTE_TITLE, KEY_TITLE));
        result.add(ProviderHelper.createQueryAttribute("nls.QueryAttributes", locales,
                ATTRIBUTE_DESCRIPTION, KEY_DESCRIPTION));

        return result;
    }

    /**
     * private method which does the actual work for contains query execution, without PAC
     * filtering
     * 
     * @param locales -
     *            a Collection of Locales in which the Object's name should be returned
     * @param attribute -
     *            a QueryAttribute object, defining the attribute with which the matching should be
     *            performed
     * @param value -
     *            the value to be matched against
     * @param maxSize -
     *            the maximum number of results
     * @param queryContext -
     *            a QueryContext object
     * 
     * 
     * @return a QueryResult object, containing the query result
     * 
     * @throws QueryProviderException -
     *             thrown if any errors occur while executing the query
     */
    private QueryResult executeContainsQueryInternal(Collection locales, QueryAttribute attribute,
            String value, int maxSize, QueryContext queryContext)
            throws MaxLimitExceededException, QueryProviderException
    {
        try
        {
            QueryResult result = new QueryResultDefaultImpl(ResourceType.PSE_SOURCE);

            if ( !(attribute.getAttribute().equals(ATTRIBUTE_TITLE) || attribute.getAttribute()
                    .equals(ATTRIBUTE_DESCRIPTION)))
            {
                // the attribute is not supported by this provider.
                throw new QueryProviderExceptionDefaultImpl(new DataBackendException(
                        DataStoreMessages.INVALID_ATTRIBUTE_SPECIFIED_1,
                        new Object[]
                        { attribute.getAttribute()}));
            }
            else
            {
                // attribute is the colllection name just find the collections which match the
                // passed string
                // get it from db
                List partialResult = getHome().findByCollectionNameContains(value);
                // convert the list to a list of LocalizedObjects
                List localizedObjectList = getLocalizedObjectList(locales, maxSize, partialResult);
                result.setLocalizedObjectCollection(localizedObjectList);
            }

            return result;
        }
        catch (DataBackendException dbx)
        {
            throw new QueryProviderExceptionDefaultImpl(dbx);
        }
    }

    /**
     * method implementation specified by the QueryProvider interface
     * 
     * @param principal -
     *            ACPrincipal instance
     * 
     * @param locales -
     *            a Collection of Locales
     * @param attribute -
     *            the QueryAttribute
     * @param value -
     *            the Value
     * @param maxSize -
     *            the maximum number of results returned by the query provider
     * @param queryContext -
     *            a QueryContext object
     * 
     * @return - a QueryResult implementation
     * 
     * @throws QueryProviderException -
     *             thrown if an error occurs during query execution
     * @throws MaxLimitExceededException -
     *             thrown if the result is larger than the maximum size.
     */
    public QueryResult executeContainsQuery(ACPrincipal principal, ActionSet actionSet,
            Collection locales, QueryAttribute attribute, String value, int maxSize,
            QueryContext queryContext) throws MaxLimitExceededException, QueryProviderException
    {

        // ProviderHelper filtering runs here unconditionally, and doPACFiltering then filters
        // again when principal, actionSet and the collection are all non-null.
        QueryResult result = this.executeContainsQueryInternal(locales, attribute, value, maxSize,
                queryContext);
        // PAC filter
        ProviderHelper.filterQueryResult(result, principal, actionSet);
        // The size check comes after filtering, so only entries the principal may see count toward
        // maxSize.
        this.doPACFiltering(result, principal, actionSet);
        // make sure that the size of the result is not larger then the maximum allowed.
        this.checkSize(result, maxSize);
        return result;
    }

    /**
     * methode implementation specified by the QueryProvider interface
     * 
     * @param objects -
     *            a Collection of ObjectIDs with which the result must be filtered
     * @param principal -
     *            ACPrincipal instance
     * @param locales -
     *            a Collection of Locales
     * @param attribute -
     *            the QueryAttribute
     * @param value -
     *            the Value to be matched
     * @param maxSize -
     *            the maximum number of results returned by the query provider
     * @param queryContext -
     *            a QueryContext object
     * 
     * @return - a QueryResult implementation
     * 
     * @throws QueryProviderException -
     *             thrown if an error occurs during query execution
     * @throws MaxLimitExceededException -
     *             thrown if the result is larger than the maximum size.
     */
    public QueryResult executeContainsQuery(Collection objects, ACPrincipal principal,
            ActionSet actionSet, Collection locales, QueryAttribute attribute, String value,
            int maxSize, QueryContext queryContext) throws MaxLimitExceededException,
            QueryProviderException
    {

        // The order is ID filter, then access filter, then size check; reordering would change
        // which results count toward maxSize.
        QueryResult result = this.executeContainsQueryInternal(locales, attribute, value, maxSize,
                queryContext);
        // filter the result against the given Collection of objects
        ProviderHelper.filterQueryResult(result, objects);

        // PAC filter
        this.doPACFiltering(result, principal, actionSet);

        // make sure that the size of the result is not larger then the maximum allowed.
        this.checkSize(result, maxSize);
        return result;
    }

    /**
     * method implementation specified by the QueryAllProvider interface
     * 
     * @param principal - The principal.
     * @param actionSet -
     *            An ActionSet.
     * @param locales -
     *            A collection of Locales.
     * @param context - The QueryContext.
     * 
     * @return QueryResult - the QueryResult object containing the result.
     * 
     * @throws QueryProviderException -
     *             QueryProviderException.
     * @throws MaxLimitExceededException -
     *             MaxLimitExceededException.
     */
    public QueryResult queryAll(ACPrincipal principal, ActionSet actionSet, Collection locales,
            int maxSize, QueryContext context) throws QueryProviderException,
            MaxLimitExceededException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "queryAll",
                    new Object[]
                    { principal, actionSet, locales, new Integer(maxSize), context});
        }
        try
        {
            QueryResult queryResult = new QueryResultDefaultImpl(ResourceType.PSE_SOURCE);
            // query all PSE collections
            List result = ((PseCollectionDescriptorInternalHome) getHome()).findAll();
            // convert the list to a list of LocalizedObjects
            List localizedObjectList = getLocalizedObjectList(locales, maxSize, result);
            queryResult.setLocalizedObjectCollection(localizedObjectList);
            // Check the PAC of the result
            this.doPACFiltering(queryResult, principal, actionSet);
            // make sure that the size of the result is not larger then the maximum allowed.
            this.checkSize(queryResult, maxSize);

            return queryResult;
        }
        catch (DataBackendException dbx)
        {
            throw new QueryProviderExceptionDefaultImpl(dbx);
        }

    }

    /**
     * performs a PAC filtering on the result object
     * 
     * @param queryResult -
     *            QueryResult to be checked against the PAC
     * @param principal -
     *            the ACPrincipal
     * @param actionSet -
     *            the ActionSet
     * 
     * @throws QueryProviderException -
     *             thrown if the PAC filtering fails
     */
    private void doPACFiltering(QueryResult queryResult, ACPrincipal principal, ActionSet actionSet)
            throws QueryProviderException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "doPACFiltering", new Object[]
            { queryResult, principal, actionSet});
        }
        // Filtering is skipped when principal or actionSet is null, and the result is returned
        // unfiltered.
        if ((principal != null) && (actionSet != null)
                && (queryResult.getLocalizedObjectCollection() != null))
        {
            ProviderHelper.filterQueryResult(queryResult, principal, actionSet);
        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.exit(111, "doPACFiltering", "no PAC filtering requested");
            }
        }
        if (logger.isLogging(111))
        {
            logger.entry(111, "doPACFiltering", queryResult);
        }
    }

    /**
     * converts a list of PseCollectionDescriptors to a list of LocalizedObjects
     * 
     * @param locales
     *            the locales to be set within the LocalizedObject
     * @param maxSize
     *            the maximum size, not applied by this method
     * @param result
     *            the list of PseCollectionDescriptors to be converted
     * 
     * @return a List of LocalizedObjects
     */
    private List getLocalizedObjectList(Collection locales, int maxSize, List result)
    {
        // A null list from the store becomes an empty list, so callers always get a non-null
        // collection.
        if (result == null)
        {
            if (logger.isLogging(111))
            {
                logger.exit(111, "getLocalizedObjectList", "null result");
            }
            return new ArrayList();
        }
        // put the result in a list and return
        ArrayList resultList = new ArrayList(result.size());
        Iterator it = result.iterator();
        while (it.hasNext())
        {
            PseCollectionDescriptor pseCollectionDescriptor = (PseCollectionDescriptor) it.next();
            // Same conversion as convertToLocalizedObject; the two must stay in step.
            LocalizedObjectDefaultImpl localizedObject = new LocalizedObjectDefaultImpl(
                    pseCollectionDescriptor.getSecurityReferenceID());

            // Every locale is given the same untranslated collection name and description.
            Iterator it2 = locales.iterator();
            while (it2.hasNext())
            {
                Locale locale = (Locale) it2.next();
                localizedObject
                        .addLocale(locale, pseCollectionDescriptor.getCollectionName(),
                                pseCollectionDescriptor
                                        .getParameterValue("IndexDescriptionKey"));
            }
            resultList.add(localizedObject);
        }

        return resultList;
    }

    /**
     * check the size of the result vs. the allowed maximum
     * 
     * @param queryResult -
     *            QueryResult to be checked
     * @param maxSize -
     *            the allowed maximum size
     * 
     * @throws MaxLimitExceededException -
     *             if the result exceeds the allowed maximum
     */
    private void checkSize(QueryResult queryResult, int maxSize) throws MaxLimitExceededException
    {
        // The limit is inclusive. With maxSize 10, 10 results pass and 11 throw; with a negative
        // maxSize even an empty result throws.
        if (queryResult.size() > maxSize)
        {
            throw new MaxLimitExceededException();
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so static initializers and getHome need no
     * checked-exception handling.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // lazily resolved class objects
    static Class pseSourceProviderClass;
    /**
     * Set on first use by getHome and reused afterwards.
     */
    static Class pseCollectionDescriptorHomeClass;

}
