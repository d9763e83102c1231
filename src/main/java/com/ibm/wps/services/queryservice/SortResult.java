package com.ibm.wps.services.queryservice;

import com.ibm.portal.ListModel;

import java.util.List;
import java.util.Locale;

/**
 * Represents the result of a sorted DisplayableObject collection.
 */
public interface SortResult
{
  /**
   * Return the complete list of sorted objects over all locales.
   * @return complete list of sorted objects over all locales
   */
  List getFlatList();

  /**
   * Return list of locales for this SortResult.
   * @return list of locales for this SortResult
   */
  ListModel getLocales();

  /**
   * Return list of sorted objects for a given locale.
   * @return list of sorted objects for a given locale
   */
  List getList(Locale locale);
}
