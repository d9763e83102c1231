package com.ibm.wps.puma;

import java.util.Hashtable;

/**
 * This class is used to store and query the state of a group e.g
 * the state of a Userinterface displaying a group.
 */
public class GroupState
{
    // copyright notice
    private static final String copyright =
        "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String IS_EMPTY = "isEmpty";
    public static final String NOT_EQUAL = "notEqual";
    public static final String EXISTS = "exists";
    public static final String VALID = "valid";
    public static final String NOT_VALID = "notValid";
    public static final String TO_SHORT = "toShort";
    public static final String TO_LONG = "toLong";

    protected Hashtable states = new Hashtable();

    /** returns the state of a group property with the name <code>name</code>.
     * @param name property
     * @return state of the group property
     */
    public String getState( final String name)
    {
        String state =(String) this.states.get(name);
        if ( state == null)
        {
            state = VALID;
        }
        return state;
    }

    /** sets the state of a group property; it is stored as <code>name.state</code>
     * @param state state of the property
     * @param name property
     */
    public void setState(final String name,final String state)
    {
        this.states.put(name, name+"."+state);
    }

    /**
     * returns <code>true</code> if no state has been set for any group property, otherwise
     * <code>false</code>
     * @return <code>true</code> if no state has been set for any group property, otherwise
     * <code>false</code>
     */
    public boolean isValid()
    {
        return this.states.isEmpty();
    }

}
