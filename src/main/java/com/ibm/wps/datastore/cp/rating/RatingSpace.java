/*
 * Declares a ResourceAggregation that adds an int count and an int rating value.
 */
package com.ibm.wps.datastore.cp.rating;

import com.ibm.wps.datastore.ResourceAggregation;

public abstract interface RatingSpace
  extends ResourceAggregation
{
  public abstract int getCount();
  
  public abstract int getRatingValue();
}
