/*
 * Declares a resource aggregation that exposes, through getters only, a tag name, an integer count
 * and a collection of locales.
 */
package com.ibm.wps.datastore.cp.tagging;

import java.util.Collection;
import java.util.Locale;

public abstract interface TagSpace extends com.ibm.wps.datastore.ResourceAggregation
{
  public abstract int getCount();
  
  public abstract String getTagName();
  
  public abstract Collection<Locale> getLocales();
}
