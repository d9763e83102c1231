/*
 * Declares a datastore Resource that ties an owner ObjectID to a target resource ObjectID with an
 * int rating, each value exposed as a getter/setter pair.
 */
package com.ibm.wps.datastore.cp.rating;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

public abstract interface RatingInstance
  extends Resource
{
  public abstract ObjectID getResourceID();
  
  public abstract void setResourceID(ObjectID resourceID);
  
  public abstract ObjectID getOwnerID();
  
  public abstract void setOwnerID(ObjectID ownerID);
  
  public abstract int getRating();
  
  public abstract void setRating(int rating);
}
