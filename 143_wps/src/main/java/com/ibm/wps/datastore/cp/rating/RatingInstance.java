/*
 * Declares a resource that is also a collaborative resource instance, whose state is one integer
 * rating, read and replaced through its getter and setter.
 */
package com.ibm.wps.datastore.cp.rating;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.cp.CollaborativeResourceInstance;

public abstract interface RatingInstance extends Resource, CollaborativeResourceInstance
{
	public abstract int getRating();

	public abstract void setRating(int rating);
}
