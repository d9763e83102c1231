package com.ibm.wps.pb.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Action invocation data impl
 */
public class ActionInvocationDataImpl implements ActionInvocationData, Serializable
{
  /**
   * Logger (log)
   */
  private static Logger log = LogManager.getLogManager().getLogger(ActionInvocationDataImpl.class);
  /**
   * Both arrays are stored as passed in, and later changes by the caller show through.
   */
  private PropertyValue value;
  private ActionHolder[] actions;
  /**
   * Object ID (myPiid)
   */
  private ObjectID myPiid = null;

  /**
   *  Creates action invocation data without a source portlet instance.
   */
  public ActionInvocationDataImpl(PropertyValue v, ActionHolder[] a)
  {
    // The source portlet instance id stays null.
    this(null, v, a);
  }

  /**
   *  Creates action invocation data for the given source portlet instance.
   */

  public ActionInvocationDataImpl(ObjectID myPiid, PropertyValue v, ActionHolder[] a)
  {
    this.myPiid = myPiid;
    value = v;
    actions = a;
  }
  
  /**
   *  Retrieve the object id of the portlet instance on which the action 
   *	associated with this instance appears.
   *
   *	@return the portlet instance id
   */
  public ObjectID getPortletInstanceId() {
    return myPiid;
  }

  public PropertyValue getPropertyValue() {
    return value;
  }

  public ActionHolder[] getActions() {
    return actions;
  }

  public ActionHolder[] getActions(ObjectID cpid) {

    if (log.isLogging(111)) 
      log.entry(111, "getActions", cpid); 

    ArrayList match = new ArrayList();

    // Needs non-null actions and a non-null cpid in every holder. Matches keep their order; no
    // match gives an empty array.
    for (int i = 0; i < actions.length; i++) {
      if (actions[i].getCpid().equals(cpid)) {
        match.add(actions[i]);
      }
    }
    ActionHolder[] aha = (ActionHolder[])match.toArray(new ActionHolder[0]);

    if (log.isLogging(111)) 
      log.exit(111, "getActions", aha); 

    return aha;
  }

  public ActionHolder[] getActionsForPortletInstance(ObjectID piid) {

    if (log.isLogging(111)) 
      log.entry(111, "getActionsForPortletInstance", piid); 

    ArrayList match = new ArrayList();

    // A null piid returns an empty array without reading actions; holders with a null piid never
    // match.
    if (piid != null) {
      for (int i = 0; i < actions.length; i++) {
        if (piid.equals(actions[i].getPiid())) {
          match.add(actions[i]);
        }
      }
    }
    ActionHolder[] aha = (ActionHolder[])match.toArray(new ActionHolder[0]);

    // Level 112 adds a full dump of the matches.
    if (log.isLogging(112)) 
      log.text(112, "getActionsForPortletInstance", "actions: " + ActionHolder.toString(aha)); 

    if (log.isLogging(111)) 
      log.exit(111, "getActionsForPortletInstance", "" + aha.length); 

    return aha;
  }

  /**
   *  dump the contents of the action invocation data
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("\n****begin dump of action invocation data\n");
    buffer.append("source piid = ").append(myPiid).append("\n");
    buffer.append("property value = ").append(value).append("\n");
    // Needs a non-null actions array.
    for (int i = 0; i < actions.length; i++) {
      buffer.append("action = ").append(actions[i]).append("\n");
    }
    buffer.append("\n****end dump of action invocation data\n");
    return buffer.toString();
  }

  /**
   *  Returns the first action invocation data that has an action for the
   *  given cpid, or null if there is none.
   */
  public static ActionInvocationData pickOneActionData(ActionInvocationData[] actionData, ObjectID cpid) {

    if (log.isLogging(111)) 
      log.entry(111, "pickOneActionData" + cpid); 

    ActionHolder pickedAction = null;
    ActionInvocationData pickedActionData = null;

    int nmatches = (actionData == null ? 0 : actionData.length);

    if (log.isLogging(111)) 
      log.text(111, "pickOneActiondata", "No. of matching sources on portlet:" + nmatches); 

    // An entry counts only if pickOneAction accepts its matches. Entries with several matches,
    // none of type 23 and none allowing a multiple match, are passed over.
    if (actionData != null) {
      for (int i = 0; i < actionData.length; i++) {
        ActionHolder tmpah = ActionHolder.pickOneAction(actionData[i].getActions(cpid));
        if (tmpah != null) {
          pickedActionData = actionData[i];
          break;
        }
      }
    }

    if (log.isLogging(111)) 
      log.exit(111, "pickOneActionData", pickedActionData); 

    return pickedActionData;
  }

  /**
   *  Returns the first action invocation data that has an action for the
   *  given portlet instance, or null if there is none.
   */
  public static ActionInvocationData pickOneActionDataForPortletInstance(ActionInvocationData[] actionData, ObjectID piid) {

    if (log.isLogging(111)) 
      log.entry(111, "pickOneActionDataForPortletInstance" + piid); 

    ActionHolder pickedAction = null;
    ActionInvocationData pickedActionData = null;

    int nmatches = (actionData == null ? 0 : actionData.length);

    if (log.isLogging(111)) 
      log.text(111, "pickOneActiondata", "No. of matching sources on portlet:" + nmatches); 

    if (actionData != null) {
      for (int i = 0; i < actionData.length; i++) {
        ActionHolder tmpah = ActionHolder.pickOneAction(actionData[i].getActionsForPortletInstance(piid));
        if (tmpah != null) {
          pickedActionData = actionData[i];
          break;
        }
      }
    }

    if (log.isLogging(111)) 
      log.exit(111, "pickOneActionDataForPortletInstance", pickedActionData); 

    return pickedActionData;
  }

}
