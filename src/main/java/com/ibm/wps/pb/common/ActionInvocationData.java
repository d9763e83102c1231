package com.ibm.wps.pb.common;

import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.portal.ObjectID;

/**
*  -----------------------------------------------------------------------------
*
*	Action Invocation Data Interface
*
* ------------------------------------------------------------------------------
*/

public interface ActionInvocationData
{

  /**
   * The property value the actions in this data were invoked with.
   */
  public PropertyValue getPropertyValue();
  
  /**
   * All held action holders, without filtering.
   */
  public ActionHolder[] getActions();

  /**
	*   return an array containing the actions that matched the specified cpid.
	*
	*
  *       @return  an Action array.  
	*/
  public ActionHolder[] getActions(ObjectID cpid);
  
  /**
   *   return an array containing the actions for the specified target
   *   portlet instance.
   *   
   *
   *   @return an array of action holders
   */
  public ActionHolder[] getActionsForPortletInstance(ObjectID piid);
  
  /**
   *  Retrieve the object id of the portlet instance on which the action 
   *	associated with this instance appears.
   *
   *	@return ObjectID of portlet instance; may return null
   */
  public ObjectID getPortletInstanceId();
}
