package com.ibm.portal.content.runtime;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Each permission comes as a pair: isX reports the node's state and getXFlag reports its flag.
 * They are separate methods, so do not derive one from the other. The all-portlets pair takes only
 * the context, not a node.
 */
public interface RuntimeAdminLayoutModel<E extends Object & LayoutNode> extends RuntimeLayoutModel<E>
{

    /**
    * Returns true if the given layout node is deletable. 
    * @param context determines the portal instance for which the flag
    * is considered.
    * @return the deletable state.
    */
    public boolean isDeletable(RuntimeContext context,E layoutNode);
    
    /**
     * Returns the deletable flag of the given layout node.
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the deletable flag.
     */
    public boolean getDeletableFlag(RuntimeContext context,E layoutNode);
    
    /**
     * Returns true if the given layout node is modifiable. 
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the modifiable state.
     */
    public boolean isModifiable(RuntimeContext context,E layoutNode);
    
    /**
     * Returns the modifiable flag of the given layout node.
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the modifiable flag.
     */
    public boolean getModifiableFlag(RuntimeContext context,E layoutNode);
    
    /**
     * Returns true if all portlets are allowed. 
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the all portlets allowed state.
     */
    public boolean isAllPortletsAllowed(RuntimeContext context);
    
    /**
     * Returns the all portlets allowed flag.
     * @param context determines the portal instance for which the flag
     * is considered.
     * @return the all portlets allowed flag.
     */
    public boolean getAllPortletsAllowedFlag(RuntimeContext context);
       
    
    /**
     * The fully qualified ObjectID here is the same type as the imported ObjectID in
     * getAllowedPortlets. Both lookups declare DataException.
     */
    public ListModel<com.ibm.portal.ObjectID> getAllAllowedPortlets(RuntimeContext context)
        throws DataException; 

    
    /**
     * This is a separate lookup from getAllAllowedPortlets. It also takes only the context, so it
     * is not tied to a single layout node.
     */
    public ListModel<ObjectID> getAllowedPortlets(RuntimeContext context)
        throws DataException; 

}
