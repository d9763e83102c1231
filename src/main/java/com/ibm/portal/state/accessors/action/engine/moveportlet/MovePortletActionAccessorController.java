package com.ibm.portal.state.accessors.action.engine.moveportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.portal.state.accessors.Accessor;

/**
 * An accessor through which attributes associated with the
 * Portal engine move action can be altered.
 */
public interface MovePortletActionAccessorController extends Accessor {

  /**
   * Sets the ObjectID of the Layout ModelObject, which is the target of the action. 
   *  
   * @param layoutModelID the ObjectID of the layout model object
   */
  public void setLayoutModelID(
    ObjectID layoutModelID);
  
  /**
   * Sets the ObjectID of the Portlet ModelObject, which is the target of the action. 
   *  
   * @param portletID the ObjectID of the portlet model object
   */
  public void setPortletID(
    ObjectID portletID);
  
  /**
   * Sets the direction to move the portlet.
   *  
   * @param direction the direction in which to move the portlet
   * 
   * @see com.ibm.portal.content.Direction
   */
  public void setDirection(
    Direction direction);
  
}
