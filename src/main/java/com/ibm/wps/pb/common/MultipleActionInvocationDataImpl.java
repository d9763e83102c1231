/*
 * Groups several ActionInvocationData entries under one caption and description, with an optional
 * portlet instance id. The two lookup methods filter the group by asking each entry for its own
 * matches, by cpid or by portlet instance id. They keep only entries that report at least one
 * action and preserve the original order. State is set in the constructors and only read
 * afterwards; the array is stored by reference, not copied.
 */
package com.ibm.wps.pb.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;

/**
*  -----------------------------------------------------------------------------
*
* 	Multiple ActionInvocationData impl
*
* -----------------------------------------------------------------------------
*/

public class MultipleActionInvocationDataImpl implements MultipleActionInvocationData, Serializable {
  private static Logger log = LogManager.getLogManager().getLogger(MultipleActionInvocationDataImpl.class);
  /**
   * caption has no initializer but, being a field, still defaults to null, just like description.
   */
  private String caption, description = null;
  private ActionInvocationData[] actionsData = null;
  private ObjectID piid = null;
    
  public MultipleActionInvocationDataImpl(ActionInvocationData[] data, String caption, String description) {
    // Passes a null instance id, so getPortletInstanceId returns null for objects built this way.
    this(null, data, caption, description);
  }
    
  public MultipleActionInvocationDataImpl(ObjectID piid, ActionInvocationData[] data, String caption, String description) {
    this.piid = piid;
		actionsData = data;
		this.caption = caption;
		this.description = description;
  }
    
  public ActionInvocationData[] getActionInvocationDataArray() {
    return actionsData;
  }
    
  public String getCaption() {
		return caption;
  }
    
  public String getDescription() {
		return description;
  }
    
  public ActionInvocationData[] getActionData(ObjectID cpid) {

    if (log.isLogging(111)) 
      log.entry(111, "getActionData", cpid); 

    // An entry stays in the result only if its getActions(cpid) array is non-null and non-empty.
    // For example, three entries with 0, 2 and 1 matching actions yield the second and third
    // entries, in that order.
    ArrayList match = new ArrayList();
	    
    // actionsData must be non-null, because its length is read without a check.
    for (int i = 0; i < actionsData.length; i++) {
	    
      ActionHolder[] aha = actionsData[i].getActions(cpid);
		
      if(aha != null && aha.length > 0) {    
        match.add(actionsData[i]);
      }
    }
    // An empty match list yields a zero-length array, never null.
    ActionInvocationData[] ada = (ActionInvocationData[])match.toArray(new ActionInvocationData[0]);
	    
    if (log.isLogging(111)) 
      log.exit(111, "getActionData", ada); 

    return ada;
  }

  /**
   * Applies the same filter through getActionsForPortletInstance. The parameter piid shadows the
   * field, so the stored instance id plays no part in the matching.
   */
  public ActionInvocationData[] getActionDataForPortletInstance(ObjectID piid) 
  {

    if (log.isLogging(111)) 
      log.entry(111, "getActionDataForPortletInstance", piid); 

    ArrayList match = new ArrayList();
	    
    for (int i = 0; i < actionsData.length; i++) 
    {
      ActionHolder[] aha = actionsData[i].getActionsForPortletInstance(piid);
		
      if(aha != null && aha.length > 0) 
      {    
        match.add(actionsData[i]);
      }
    }
    ActionInvocationData[] ada = (ActionInvocationData[])match.toArray(new ActionInvocationData[0]);
	    
    if (log.isLogging(111)) 
      log.exit(111, "getActionDataForPortletInstance", ada); 

    return ada;
  }
    
  /**
     *  Retrieve the object id of the portlet instance on which the action 
     *	associated with this instance appears.
     *
     *	@return PortletInstanceObjectID
     */
  public ObjectID getPortletInstanceId() 
  {
      return piid;
  }
    

  /**
  	*  dump the contents of the multiple action invocation data
  	*
  	*/
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("\n****begin dump of multiple action invocation data\n");
    // The dump lists only the entries, not the caption, description or instance id.
    for (int i = 0; i < actionsData.length; i++) {
	    buffer.append("action invocation data = ").append(actionsData[i]).append("\n");
		}
    buffer.append("\n****end dump of multiple action invocation data\n");
    return buffer.toString();
  }
  
}
