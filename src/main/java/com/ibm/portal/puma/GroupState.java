/*
 * A concrete state with no per-attribute status: getStatus always returns null, so callers learn
 * about a group only through isValid, getOffendingAttribute and the other inherited queries.
 */
package com.ibm.portal.puma;

public class GroupState extends AbstractState 
{
    private static final String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public GroupState()
    {
    }
    
    public String getStatus(String attribute)
    {
        return null;
    }
}
