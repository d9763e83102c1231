package com.ibm.wps.datastore.cp.filter;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

/**
 * Interface for filter data.
 * 
 */
public interface FilterData extends Resource
{

  /**
   * @return the id of the filter instance the data belongs to
   */
  ObjectID getFilterInstanceID();

  /**
   * @param filterInstanceID
   *            the id of the filter instance the data belongs to
   */
  void setFilterInstanceID(ObjectID filterInstanceID);

  /**
   * @return the locale
   */
  Locale getLocale();

  /**
   * @param locale
   *            the locale to set
   */
  void setLocale(Locale locale);

  /**
   * @return the metric the data represents
   */
  String getMetric();

  /**
   * @param metric
   *            the metric the data represents
   */
  void setMetric(String metric);

}
