package com.ibm.portal.content;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;

/**
 *  Describes the methods for retrieving meta data from the content model
 */
public interface ContentMetaDataModel extends MetaDataModel 
{

  /**
   * Get the content meta data for the resource specified by the given object. 
   * @param object The object (content resource) specifier.
   * @return The meta data for the given object specifier.
   */
  public MetaData getMetaData(Object object) throws ModelException, ObjectNotFoundException;

}
