/*
 * Exposes the five skin type constants as a list model, iterating in ELEMS order.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.admin.SkinType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SkinTypeList<T extends SkinType> implements ListModel<T>
{
  /**
   * Fixed-size view backed by ELEMS, shared by every instance.
   */
  private static List iList = Arrays.asList(SkinTypeElement.ELEMS);
  
  public Iterator<T> iterator() throws DataException
  {
    return iList.iterator();
  }

}
