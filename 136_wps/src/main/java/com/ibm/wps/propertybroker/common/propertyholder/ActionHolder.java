package com.ibm.wps.propertybroker.common.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.wps.pb.utils.portlet.PortletUtils;

import java.io.Serializable;

/**
 * Extension to the ActionHolder class from the Standard SPI
 */
public class ActionHolder implements Serializable, Comparable, com.ibm.wps.propertybroker.standard.propertyholder.ActionHolder
{
    
    private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private Action action;
        
    /** The portlet id of the portlet to which this action belongs */
    private ObjectID piid = null;

    /** The owning definition id of the action */
    private ObjectID cpid = null;
    
    /**
     * The definition id is read from the action once, here. With a null action it stays null, and
     * later changes to the action's owning id are not picked up.
     */
    public ActionHolder(ObjectID piid, Action action)
    {
        this.action = action;
        this.piid = piid;
        
        if(action != null)
            this.cpid = (ObjectID) action.getOwningDefinitionId();

    }

    public Action getAction()
    {
        return this.action;
    }

	public ObjectID getPortletId()
	{
		return piid;
	}

    /**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("\n****begin action holder dump\n");
		buf.append("action = ").append(action).append("\n");
		buf.append("piid = ").append(piid).append("\n");
		buf.append("\n****end action holder dump\n");
		return buf.toString();
	}
	/**
	 * The portlet id, definition id and action name are required
	 * to be the same
     */
    public boolean equals(Object o)
    {
        if(o instanceof  ActionHolder)
        {
            ActionHolder actionHolder = (ActionHolder) o;
            
            // Ids match when both are null or both are equal. Action names are compared by value,
            // so the action on both sides must be non-null here.
            if((this.cpid == null && actionHolder.cpid == null || this.cpid != null && this.cpid.equals(actionHolder.cpid)) &&
                (this.piid == null && actionHolder.piid == null || this.piid != null && this.piid.equals(actionHolder.piid)) &&
                this.action.getName().equals(actionHolder.getAction().getName()))
                    return true ;
            else
                return false;
        }
        
        return false;
    }
    
        
    /**
     * Combines the portlet id, definition id and action hash codes.
     */
    public int hashCode()
    {
          // The usual 17/37 hash combining; the long accumulator keeps the multiplications from
          // overflowing before the final cast.
          long result = 17;           
          result = 37 * result + (piid == null ? 0 : piid.hashCode());
          result = 37 * result + (cpid == null ? 0 : cpid.hashCode());
          result = 37 * result + action.hashCode();
          // The cast binds before %, so the long is narrowed to int first and the remainder takes
          // the sign of that int.
          return (int) result % -88216401;
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        //Handle the null case
        if(o == null)
            return 1;  //this > null, by convention
        if(!(o instanceof ActionHolder))
            return 0;  //cannot compare this with other types
        
        int cmp;
        
        //cast the object to its corresponding type        
        ActionHolder holder = (ActionHolder)o;        

        // Ordering is by action name, then definition id, then portlet id. A null action or id
        // sorts as the empty string.
        String sholder = holder.action == null ? "" : holder.action.getName();       
        String sthis = action  == null ? "" : action.getName();
        cmp = sthis.compareTo(sholder);
        if(cmp != 0)
            return cmp;

        sholder = holder.cpid == null ? "" : PortletUtils.toString(holder.cpid);
        sthis = cpid == null ? "" : PortletUtils.toString(cpid);
        cmp = sthis.compareTo(sholder);
        if(cmp != 0)
            return cmp; 
        
        sholder = holder.piid  == null ? "" : PortletUtils.toString(holder.piid);
        sthis = piid == null ? "" : PortletUtils.toString(piid);
        return sthis.compareTo(sholder);
    }
}
