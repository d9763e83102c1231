/*
 * Defines the five fixed skin type constants, each pairing a type number with a label, and lists
 * them in ELEMS so that ELEMS[n] has type n. Equality compares type numbers against any SkinType,
 * and readResolve maps a deserialized copy back to the shared constant.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class SkinTypeElement implements Serializable, SkinType
{
  public static final SkinTypeElement DEFAULT_SKIN = new SkinTypeElement(0,"default");
  public static final SkinTypeElement NAVIGATION_SKIN = new SkinTypeElement(1, "navigation");
  public static final SkinTypeElement PORTLET_SKIN = new SkinTypeElement(2, "portlet");
  public static final SkinTypeElement ROW_SKIN = new SkinTypeElement(3, "row");
  public static final SkinTypeElement COLUMN_SKIN = new SkinTypeElement(4, "column");
  
  /**
   * The order must match the type numbers 0 to 4, because readResolve indexes this array by iType
   * and SkinTypeList iterates it in this order.
   */
  static final SkinTypeElement[] ELEMS = { DEFAULT_SKIN,NAVIGATION_SKIN,PORTLET_SKIN,ROW_SKIN,COLUMN_SKIN };

  private int iType;
  private String iDesc;
  
  private SkinTypeElement(int type, String desc)
  {
    iType = type;
    iDesc = desc;
  }
  
  public String toString()
  {
    return iDesc;
  }

  public int getType()
  {
    return iType;
  }

  /**
   * Any SkinType with the same number is equal, so a SkinElement whose descriptor type is 2 equals
   * PORTLET_SKIN; a ModelException is logged and counts as unequal.
   */
  public boolean equals(Object o)
  {
    if ( !(o instanceof SkinType) ) return false;
    try {
      return getType() == ((SkinType)o).getType();
    } catch (ModelException e) {
      Logger logger = LogManager.getLogManager().getLogger(SkinTypeElement.class);
      if (logger.isLogging(110))
        logger.message(110,"SkinTypeElement.equals",ModelMessages.LOGEXCP_0,e);
      return false;
    }
  }

  /**
   * A stream with iType 3 resolves to ROW_SKIN; 7 or -1 throws InvalidObjectException.
   */
  private Object readResolve() throws ObjectStreamException 
  {
    try {
      return ELEMS[iType];
    } catch ( IndexOutOfBoundsException e ) {
      throw new InvalidObjectException("SkinTypeElement: invalid skin type element");
    }
  }

}
