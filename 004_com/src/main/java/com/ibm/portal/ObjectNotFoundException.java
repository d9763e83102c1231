package com.ibm.portal;

import com.ibm.wps.util.MessageCode;

/**
 * An exception to indicate that an object could not be found during lookup.
 * 
 */

public class ObjectNotFoundException extends ModelException
{
    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp.";


    /**
     * Construct a new ObjectNotFoundException from the ObjectID
     * @param aMessageCode the message code
     * @param  aOid the object id representing the resource that could not be found.
     */
    public ObjectNotFoundException( MessageCode aMessageCode, ObjectID aOid )
    {
        // Message parameters in order are resource type, unique name, then the ObjectID itself.
        // aOid must not be null, because its getters run before the superclass constructor.
        super(aMessageCode, new Object[]
        {
            aOid.getResourceType(),
            aOid.getUniqueName(),
            aOid
        });
    }


    /**
     * Construct a new ObjectNotFoundException from the name
     * @param aMessageCode the message code
     * @param  aName the name of the resource that could not be found.
     */
    public ObjectNotFoundException( MessageCode aMessageCode, Object aName )
    {
        // The name is the only message parameter and is passed on as any object.
        super(aMessageCode, new Object[]
        {
            aName
        });
    }


    /**
     * Construct a new ObjectNotFoundException from the type an name
     * @param aMessageCode the message code
     * @param aType the resource type being looked for
     * @param  aName the name of the resource that could not be found.
     */
    public ObjectNotFoundException( MessageCode aMessageCode, ResourceType aType, String aName )
    {
        // Parameters are type then name, the same order as the ObjectID form without the id.
        super(aMessageCode, new Object[]
        {
            aType,
            aName
        });
    }
}
