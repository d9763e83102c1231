package com.ibm.wps.datastore.cp.category;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * Interface for category beans.
 * 
 *
 */
public interface CategoryInstance extends Resource
{
  /**
   * Get the name of the category.
   * @return the category name
   */
  String getCategoryName();
  
  /**
   * Set the category name.
   * @param categoryName
   */
  void setCategoryName(String categoryName);
  
  /**
   * Get the ID of associated resource.
   * @return ID of resource
   */
  ObjectID getResourceID();

  /**
   * Set the ID of associated resource
   * @param resourceID
   */
  void setResourceID(ObjectID resourceID);

}
