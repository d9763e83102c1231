package com.ibm.wps.pb.common;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.portal.ObjectID;

import java.io.Serializable;
import java.util.ArrayList;

/**
*  -------------------------------------------------------------------------------
*
*     Portlet Action (container to hold a portlet action and its context)
*
* -------------------------------------------------------------------------------
*/
public class ActionHolder implements Serializable, Comparable {

    /**
     * The wire is optional and is left out of equality, ordering and the dump.
     */
    private Action action;
    private ObjectID cpid = null;
    private ObjectID piid = null;
    private Wire wire;

    /**
     *  constructor.  
     *
     */
    public ActionHolder(ObjectID cpid, Action action) {
        // Leaves piid and wire null.
        this.action = action;
        this.cpid = cpid;
    }

    /**
     *  constructor.  
     *
     */
    public ActionHolder(ObjectID cpid, ObjectID piid, Action action) {
        this.action = action;
        this.cpid = cpid;
        this.piid = piid;
    }

    /**
     *  constructor.  
     *
     */
    public ActionHolder(ObjectID cpid, ObjectID piid, Action action, Wire wire) {
        this.action = action;
        this.cpid = cpid;
        this.piid = piid;
        this.wire = wire;
    }

    /**
     *  get the action.  
     *
     */
    public Action getAction() {
        return action;
    }

    /**
     *  get the wire that identifies the local or global nature of the action.  
     *  Returns null if there is no wire associated with the action.
     *
     */
    public Wire getWire() {
        return wire;
    }

    /**
     *  get the identifier of the source portlet on the wire that the
     *  action is on.
     *
     */
    public ObjectID getCpid() {
        return cpid;
    }

    /**
     *  get the identifier of the portlet instance that renderered action.
     *
     */
    public ObjectID getPiid() {
        return piid;
    }

    /**
     *  dump the contents of the action holder
     *
     */
    public String toString() {
        // The dump covers action, cpid and piid only; the wire is not shown.
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n****begin action holder dump\n");
        buffer.append("action = ").append(action).append("\n");
        buffer.append("cpid = ").append(cpid).append("\n");
        buffer.append("piid = ").append(piid).append("\n");
        buffer.append("\n****end action holder dump\n");
        return buffer.toString();
    }

    public static String toString(ActionHolder[] aha) {
        // A null or empty array gives an empty string, without the begin and end markers.
        if (aha == null || aha.length == 0)
            return "";
        
        StringBuffer buffer = new StringBuffer("");
        buffer.append("\n======>>begin action holder array dump\n");
        for (int i=0; i < aha.length; i++) {
            buffer.append(aha[i]);
        }
        buffer.append("\n<<======end action holder array dump\n");
        return buffer.toString(); 
    }

    public boolean equals(Object o) {
        if (o instanceof ActionHolder) {
            ActionHolder otherAction = (ActionHolder) o;
            // Ids match when both are null or equal; actions match by name alone, so both holders
            // must have a non-null action.
            if (((cpid == null) && (otherAction.getCpid() == null) || 
                (cpid != null) && cpid.equals(otherAction.getCpid())) && 
                ((piid == null) && (otherAction.getPiid() == null) || 
                (piid != null) && piid.equals(otherAction.getPiid())) && 
                (action.getName().equals(otherAction.getAction().getName()))) {
                return true;
            } else {
                return false;
            }
        } else
            return false;
    }

    public int hashCode() {
        // Example with both ids null: 17 becomes 629, then 23273, then 861101 plus the action's
        // hash. The int cast applies before the remainder, so the result keeps the sign of the
        // truncated value.
        final int largeInt = -88216401;
        long hash = 17;
        hash = 37 * hash + (piid == null ? 0 : piid.hashCode());
        hash = 37 * hash + (cpid == null ? 0 : cpid.hashCode());
        hash = 37 * hash + (action.hashCode());
        return (int)hash % largeInt;
    }

    /**
    *   Pick one action from the array of actions.
    *
    *  
    *   @param actions - an array of ActionHolder objects
    *   contains the ActionHolder objects that hold the matching portlet actions.  
    *
    *   @return the object containing one action -      the action holder.
    */
    public static ActionHolder pickOneAction(ActionHolder[] actions) {

        ActionHolder pickedAction = null;

        int nactions = (actions == null ? 0 : actions.length);
                
        // Null gives null. A single entry is returned whatever its type or flags. An empty array,
        // or several entries with none of type 23 and none allowing a multiple match, also gives
        // null.
        if (actions == null)
            // there are no matches in the array
            pickedAction = null;
        else if (actions.length == 1)
            // there is one match in the array
            pickedAction = actions[0];
        else {
            // The first holder of type 23 wins over any invoke-on-multiple-match holder, even one
            // earlier in the array.
            for (int i=0; i < actions.length; i++)
                // obtain the property provider (if any)
                if (actions[i].getAction().getType() == 23) { 
                        pickedAction = actions[i];
                        break;
                }
                
                // no property provider among the matches, so fall back
                // to the first action that may be invoked on a multiple match
                if (pickedAction == null) 
                    for (int i=0; i < actions.length; i++)
                        // obtain the first action that may have multiple instances
                        if (actions[i].getAction().getInvokeOnMultipleMatch()) { 
                            pickedAction = actions[i]; 
                            break;
                        }
        }
                            
        return pickedAction;
    }

     /**
    *   Picks the property providers from the array of ActionHolders that
    *   are actions. 
    *  
    *   @param actions an array of ActionHolder objects
    *   contains the ActionHolder objects that hold the matching portlet actions.  
    *
    *   @return an array of matching ActionHolder objects containing 
    *   the property provider actions.
    */
    public static ActionHolder[] pickPropertyProviderActions(
    	ActionHolder[] actions) {
        ArrayList pickedActions = new ArrayList();
        
        int nactions = (actions == null ? 0 : actions.length);
        
        if (actions == null)
            // there are no matches in the array
            return new ActionHolder[0];
        else {
            // Keeps the input order; null input gives an empty array, not null.
            for (int i=0; i < actions.length; i++) {
                // obtain the property provider (if any)
                if (actions[i].getAction().getType() == 23) { 
                    // found a property provider 
                    pickedActions.add(actions[i]);
                }
            }
        }
        
        return (ActionHolder[]) 
            pickedActions.toArray(new ActionHolder[0]);
    }
    
    /**
     * Compares two ActionHolder objects based on its name, cpid and piid
     */
    public int compareTo(Object o) {
    	// Non-null sorts after null; a non-ActionHolder compares as equal.
    	if(o == null)
    		return 1;
    	if(!(o instanceof ActionHolder))
    		return 0;
    	int comp = 0;
    	ActionHolder ah = (ActionHolder) o;
    	
        // Orders by action name, then cpid text, then piid text; a missing action or id compares
        // as the empty string.
        String _name = (ah.action == null ? "" : ah.action.getName());
        String name = (action == null ? "" : action.getName());    	
    	comp = name.compareTo(_name);
    	if(comp != 0)
    		return comp;

        String _scpid = (ah.cpid == null ? "" : ah.cpid.toString());
        String scpid = (cpid == null ? "" : cpid.toString());        
        comp = scpid.compareTo(_scpid);
    	if(comp != 0)
    		return comp;
    	
    	String _spiid = (ah.piid == null ? "" : ah.piid.toString());
        String spiid = (piid == null ? "" : piid.toString());        
    	comp = spiid.compareTo(_spiid);
    	return comp;
    }
}
