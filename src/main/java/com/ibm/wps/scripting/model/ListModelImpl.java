package com.ibm.wps.scripting.model;

import com.ibm.portal.ListModel;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 *  Model object representing a sequence of other objects.
 */
public class ListModelImpl
      implements ListModel
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
				"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
				"Contract with IBM Corp.";
	
	/**
	 * Never null: a null constructor argument is replaced by Collections.EMPTY_LIST.
	 */
	private final Collection model_collection;

 /**
  *  Create a ListModelImpl object wrapping a Collection object.
  */
 public ListModelImpl( Collection col)
 {
   super();
   // The collection is not copied, so later changes to the caller's collection show through
   // iterator() and getCollection().
   model_collection = (col != null) ? col : Collections.EMPTY_LIST;
 }

 /**
   *  Implement iterator by returning iterator of Collection with which this ListModelImpl was constructed.
   */
  public final Iterator iterator()
  {
     return model_collection.iterator();
  }

  protected Collection getCollection()
  {
     return model_collection;
  }

}
