package com.ibm.wps.scripting.shell;

import com.ibm.websphere.management.AdminClient;
import com.ibm.ws.scripting.CommonScriptingObject;

/**
 * This class provides a place to put static methods that make broadly useful
 * constants and methods available to the shell objects.<p>
 *
 * There's not enough to this class to create instances of it; use static
 * methods only.<p>
 */
abstract class ShellHelper
    extends CommonScriptingObject
{

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2005 - All Rights reserved.";

   /**
    * Constants only; not meant to be instantiated.
    */
    private ShellHelper()
        throws Exception
    {
        // A superclass constructor must be invoked first, so the throw follows it. The constructor
        // always fails, so no instance can be created, not even by reflection.
        super(null, null);
        throw new Exception("cannot be instantiated - ever");
    }

   /**
    * Access method for AdminClient.
    *
    * @return AdminClient the AdminClient for context
    */
    public final static AdminClient getAdminClient()
    {
        return CommonScriptingObject._client;
    }

}
