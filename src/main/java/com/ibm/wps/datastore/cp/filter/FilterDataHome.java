package com.ibm.wps.datastore.cp.filter;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Home interface for filter data in the data backend.
 * 
 */
public interface FilterDataHome extends ResourceHome<FilterData>
{
  /**
   * Creates a new data instance for the given filter with the default locale.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param metric
   *            the metric
   * @return the new filter data
   */
  FilterData create(ObjectID filterInstanceID, String metric);

  /**
   * Creates a new data instance for the given filter.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param locale
   *            the locale
   * @param metric
   *            the metric
   * @return the new filter data
   */
  FilterData create(ObjectID filterInstanceID, Locale locale, String metric);

  
  /**
   * Finds all filter data instances for the filter with the given id.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * 
   * @return the filter data
   * 
   * @throws DataBackendException
   */
  List<FilterData> findByFilterInstanceID(ObjectID filterInstanceID) throws DataBackendException;

  /**
   * Finds all filter data instances for the given filter ID
   * and collection of given locales.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param locales
   *            the collection of locale
   * @return the filter data
   * @throws DataBackendException
   */
  List<FilterData> findByFilterIDAndLocales(ObjectID filterInstanceID, Collection<Locale> locales) throws DataBackendException;

  
  /**
   * Checks whether data for the filter with the given id and the given metric is contained in
   * the data store.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param metric
   *            the metric
   * @return <code>true</code> if data can be found otherwise <code>false</code>
   * @throws DataBackendException
   */
  boolean contains(ObjectID filterInstanceID, String metric) throws DataBackendException;

  /**
   * Checks whether data for the filter with the given id and the given metrics are contained in
   * the data store.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param metrics
   *            collection of metrics
   * @return <code>true</code> if data can be found otherwise <code>false</code>
   * @throws DataBackendException
   */
  boolean contains(ObjectID filterInstanceID, Collection<String> metrics) throws DataBackendException;

  /**
   * Checks whether data for the filter with the given id and the given locales and metric is contained in
   * the data store.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param locales
   *            - collection of locales
   * @param metric
   *            the metric
   * @return <code>true</code> if data can be found otherwise <code>false</code>
   * @throws DataBackendException
   */
  boolean contains(ObjectID filterInstanceID, Collection<Locale> locales, String metric) throws DataBackendException;

  /**
   * Checks whether data for the filter with the given id and the given locale and metrics is contained in
   * the data store.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param locales
   *            - collection of locales
   * @param metrics
   *            collection of metrics
   * @return <code>true</code> if data can be found otherwise <code>false</code>
   * @throws DataBackendException
   */
  boolean contains(ObjectID filterInstanceID, Collection<Locale> locales, Collection<String> metrics) throws DataBackendException;
  
  /**
   * Finds the filter data for the filter with the given id, locale and metric.
   * 
   * @param filterInstanceID
   *            the filter instance id
   * @param locale
   *            - locale
   * @param metric
   *            the metric
   * @return the filter data
   * @throws DataBackendException
   */
  FilterData findByFilterIDAndLocaleAndMetric(ObjectID filterInstanceID, Locale locale, String metric) throws DataBackendException;
}
