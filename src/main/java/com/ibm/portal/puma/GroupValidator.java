/*
 * A single-method contract that takes a Group and returns a GroupState, whose inherited map of key
 * reasons holds the result.
 */
package com.ibm.portal.puma;

public interface GroupValidator 
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public GroupState validate(Group group);

}
