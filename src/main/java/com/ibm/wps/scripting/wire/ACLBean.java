package com.ibm.wps.scripting.wire;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper to encapsulate ACL for transport over wire.
 */

public final class ACLBean implements java.io.Serializable
	{
    public static final String COPYRIGHT = Copyright.LONG;

    // Predefined action sets constants
    public static final String ADMIN           = "Administrator";             // administrative access
    public static final String SECURITY_ADMIN  = "Security Administrator";    // decide access for protected page
    public static final String DELEGATOR       = "Delegator";                 // set access for protected page
    public static final String MANAGER         = "Manager";                   // change and view structure of portal
    public static final String EDITOR          = "Editor";                    // change and view portal content
    public static final String PRIVILEGED_USER = "Privileged User";           // modify content properties
    public static final String USER            = "User";                      // view the content of the portal

    /**
     * The names of the predefined action sets, in the same order as the constants above.
     */
    public static final String[] PREDEFINED_ACTION_SETS =
				{
            ADMIN,
            SECURITY_ADMIN,
            DELEGATOR, 
            MANAGER, 
            EDITOR,
            PRIVILEGED_USER, 
            USER
        };
		
    // Index of principals
    public static final int NUM_ANONYMOUS_USER    = 0;
    public static final int NUM_AUTHENTICATED_USER= 1;
    public static final int NUM_ALL_GROUPS        = 2;
		
    /**
     * These are separate Integer objects that box the indices above, so compare them with
     * equals(), not ==.
     */
    public static final Integer ANONYMOUS_USER = new Integer(NUM_ANONYMOUS_USER);
    public static final Integer AUTHENTICATED_USER = new Integer(NUM_AUTHENTICATED_USER);
    public static final Integer ALL_GROUPS = new Integer(NUM_ALL_GROUPS);

/**
  Local data holder for the access control settings of one action set.
 **/

    public static final class ACData implements java.io.Serializable
		{
        private List     /* of principals (String) */ granted_principals;
        private boolean allow_inheritance;
        private boolean allow_propagation;

        /**
         * Writes, for example, "ap=true,ai=false,pri=[u1,u2]"; an unset principal list prints as
         * "pri=[]".
         */
        private final void dump (StringBuffer buf)
				{
            buf.append ("ap=").append (allow_propagation).append (",ai=").append (allow_inheritance).append (",pri=[");
            if (granted_principals != null)
							{
                Iterator iter = granted_principals.iterator();
                while (iter.hasNext())
									{
                    buf.append (iter.next().toString());
                    if (iter.hasNext()) buf.append (",");
									}
							}
            buf.append ("]");
				}

        // Getters

        /**
         * @param return_empty return empty list instead of null on empty list
         * @return List of users and groups who are allowed the action
         */
        public final List getPrincipals (boolean return_empty)
				{
        	// Stays null until setPrincipals is called; with return_empty set, the caller gets an
        	// immutable empty list instead.
        	List p = this.granted_principals;
        	if (p == null && return_empty) p = java.util.Collections.EMPTY_LIST;
        	return p;
				}
				
				/**
         * @return true if inheritance is allowed for this action set
         */
        public final boolean isInheritanceAllowed ()
            {return this.allow_inheritance;}

				/**
         * @return true if propagation is allowed for this action set
         */
        public final boolean isPropagationAllowed ()
            {return this.allow_propagation;}
					
				// Setters

        /**
         * Set the users and groups who are allowed the action
         *
         * @param principals List of principals
         */
        public final void setPrincipals (List principals)
				{
            // The list is stored as given, so later changes the caller makes to it show up here.
            this.granted_principals = principals;
				}

				/**
         * Set whether inheritance is allowed for this action set
         *
         * @param flag true if inheritance is allowed
         */
        public final void setInheritanceAllowed (boolean flag)
						{ this.allow_inheritance = flag;}
						
				/**
         * Set whether propagation is allowed for this action set.
         *
         * @param flag true if propagation is allowed
         */
        public final void setPropagationAllowed (boolean flag)
						{ this.allow_propagation = flag; }

				}

    // Instance data of ACLBean

    private static final ACLBean.ACData DEFAULT_AC_DATA = new ACLBean.ACData();
    /**
     * The ACData used for action sets with no entry: no principals, and both flags false.
     */
    private final ObjectIDWrapper resource_id;
    private Map /* of String (action set name) to ACData */ acdata_by_actionset;

    public ACLBean (ObjectIDWrapper oiw) {    
        resource_id = oiw;
        acdata_by_actionset = new HashMap();
    }
    
    public ObjectIDWrapper getObjectID() { return resource_id; }

    /**
     * This is the map's live key view, so removing a key through it also removes that action set's
     * data.
     */
    public final Set getActionSets() { return acdata_by_actionset.keySet(); }

    /**
     * With on_non_specified set, an action set that has no entry gets a new instance with the default settings.
     * Otherwise it gets null.
     */
    public final ACData getACData (String as, boolean on_non_specified)
				{
        ACData acd = (ACData) acdata_by_actionset.get (as);
        if (acd == null && on_non_specified) acd = new ACLBean.ACData();
        return acd;
				}
    /**
     * Passing null removes the action set. So this setter never stores a null value in the map.
     */
    public final void setACData (String as, ACData acd)
				{
        if (acd != null) acdata_by_actionset.put (as, acd);
        else acdata_by_actionset.remove (as);
				}

    /**
     * Output looks like "id=X,def={...},as(User)={...}", with one "as(...)" group per action set.
     */
    private final void dump (StringBuffer buf)
				{
        // Any exception is added to the text instead of being thrown. That way toString always
        // returns something.
        try
        	{
            buf.append ("id=").append (resource_id).append (",def={");
            DEFAULT_AC_DATA.dump (buf);
            buf.append ("},");
            Iterator iter = acdata_by_actionset.keySet().iterator();
            while (iter.hasNext())
            	{
                String as = iter.next().toString();
                buf.append ("as(").append (as).append (")={");
                ACData acd = (ACData) acdata_by_actionset.get (as);
                if (acd == null) buf.append ("<null>");
                else acd.dump (buf);
                buf.append ("}");
            	}
        	}
        catch (Throwable t)
        	{buf.append ("-- Exception ").append (t.getMessage());}
				}

    public String toString()
    	{
        StringBuffer buf = new StringBuffer (300);
        dump (buf);
        return buf.toString();
    	}

	}
