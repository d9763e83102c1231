package com.ibm.portal.puma;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**

<p> A <code>Group</code> is a particular type of <code>Principal</code> in
the PUMA interface. 
<code>Group</code> members can be either of
type <code>User</code> or <code>Group</code>. </p>
* @see Principal
*/

public interface Group extends Principal, com.ibm.portal.um.Group
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * All four return raw Lists. Per the type comment, members may be User or Group, so elements
     * need a cast. Each method declares the same four checked exceptions as the Principal
     * accessors.
     */
    public List getNestedSubGroups()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public List getUsers()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public List getMembers()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
        
    public List getNestedMembers()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

}
