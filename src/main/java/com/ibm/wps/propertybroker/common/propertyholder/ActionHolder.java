package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.pb.utils.portlet.PortletUtils;

import java.io.Serializable;

/**
 * Pairs an action with the portlet instance id (piid) it belongs to. Equality uses the cpid, the
 * piid and the action name, and the natural order sorts by action name, then cpid, then piid.
 */
public class ActionHolder implements Serializable, Comparable, com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder
{

  // this is to maintain copyright in the binary
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " 
											+"5724-E76, 5724-E77, and 5655-M44, "
											+"(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
											+"US Government Users Restricted Rights - "
											+"Use, duplication or disclosure restricted by GSA ADP Schedule "
											+"Contract with Example Vendor";
  
  // the action controller
  private Action action = null;
  
  // the CPID of this action
  private ObjectID cpid = null;
  
  // the PIID to which this action belongs
  private ObjectID piid = null;

  /**
   * Constructor. Creates an ActionHolder from a ObjectID and an Action.
   */
  public ActionHolder(ObjectID piid, Action action)
  {
      // The cpid is taken from the action's owning definition id, and the cast requires that id to
      // be an ObjectID. With a null action the cpid stays null.
      this.action = action;
      this.piid = piid;
      if (action != null)
          cpid = (ObjectID)action.getOwningDefinitionId();
  }

  public Action getAction(){
    return action;
  }
  
  public ObjectID getPortletId(){
    return piid;
  }
  
  /**
   * Creates a string dump of this object.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("\n****begin action holder dump\n");
    
    // get the action
    buffer.append("action = ").append(action).append("\n");
    
    // get the PIID
    buffer.append("piid = ").append(piid).append("\n");
    
    buffer.append("\n****end action holder dump\n");
    
    return buffer.toString();
  }
  
  public boolean equals(Object o) {
      
      // For both ids, a null id matches only a null id, and a non-null id is compared with equals.
      if (o instanceof ActionHolder) {
          
          ActionHolder otherAction = (ActionHolder)o;
          
          if (
                  (cpid == null && otherAction.cpid == null) ||
                  (cpid != null && cpid.equals(otherAction.cpid))
          )
          {
              // first CPID matches
          }
          else
              return false;
          
          if (
                  (piid == null && otherAction.piid == null) ||
                  (piid != null && piid.equals(otherAction.piid))
          ) 
          {
              // first piid matches
          }
          else 
              return false;
          
          if (action.getName().equals(otherAction.getAction().getName()))
          {
              // first action name matches
          }
          else
              return false;
              
          return true;
          
      }
      
      return false;
              
  }
  
  public int hashCode() {
      long hash = 17;
      int largeInt = 0xFABDECAF;
      // A null id adds 0 to the hash. The cast binds before %, so the long is cut to an int and
      // then reduced by largeInt.
      hash = 37 * hash + ((piid == null ? 0 : piid.hashCode()));
      hash = 37 * hash + ((cpid == null ? 0 : cpid.hashCode()));
      hash = 37 * hash + action.hashCode();
      return (int)hash % largeInt;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(Object obj)
  {
    // A null argument sorts before this holder, since the method returns 1.
    if (obj == null)
      return 1;

    if (!(obj instanceof ActionHolder))
      return 0;

    // value = 0: equals (all 3 are equal)
    //            or all 3 are null
    // value < 0: 1st action name < 2nd action name
    // value < 0: 1st action name equal to
    //            or 2nd action name both null
    //            => next criteria (CPID) given
    //            1st CPID < 2nd CPID
    // value < 0: 1st CPID equal to
    //            or 2nd CPID both null
    //            => next criteria (PIID) given
    //            1st PIID < 2nd PIID

    int comp = 0;
    ActionHolder ah = (ActionHolder) obj;

    // get the variables *_ stands for obj
    String _name = ah.action == null ? "" : ah.action.getName();
    String name = action == null ? "" : action.getName();
    
    comp = name.compareTo(_name);
    if (comp != 0)
    {
      // if action names <> then don't compare CPIDs
      return comp;
    }

    // The cpids are compared by their PortletUtils string form, so the order follows that text; a
    // null cpid counts as "".
    String _scpid = ah.cpid == null ? "" : PortletUtils.toString(ah.cpid);
    String scpid = cpid == null ? "" : PortletUtils.toString(cpid);
    
    comp = scpid.compareTo(_scpid);
    if (comp != 0)
    {
      // if CPIDs <> then don't compare PIIDs
      return comp;
    }

    String _spiid = ah.piid == null ? "" : PortletUtils.toString(ah.piid);
    String spiid = piid == null ? "" : PortletUtils.toString(piid);
    
    // Last tie-breaker. The result is 0 only when the name, cpid text and piid text all match.
    comp = spiid.compareTo(_spiid);
    
    return comp;
  }

}
