package com.ibm.wps.jndi.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * A Context to start from.
 * This context is associated with URLs like "portal:"
 * and isn't intended to be bound. It only supports lookups, which are delegated to
 * the RootPortalJNDIContext; all other operations are not supported.
 * 
 **/

public class
    PortalContext
    implements Context, Serializable
{
    /**
     * Has no instance fields, so serialization carries no state; every instance behaves the same.
     */
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"  
                                          +" (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."               
                                          +" US Government Users Restricted Rights - Use, duplication or disclosure restricted"          
                                          +" by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger=LogManager.getLogManager().getLogger(PortalContext.class);
    /**
     * The fixed name reported by getNameInNamespace. Lookups do not use it.
     */
    private static final String NAME_SPACE = "portal";
    
    

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    rebind(String name, Object obj)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "rebind");
    // Only an entry trace is written; there is never an exit trace because every unsupported
    // method always throws.
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    rebind(Name name, Object obj)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "rebind");
    // rebind is refused like bind, so no binding can change through this class.
    throw new OperationNotSupportedException("Not supported for this namespace");
}



/**
 * Get the object specified by the provided name.
 * 
 * @param name The name of the object to get.
 * @return The object specified by the provided name.
 * 
 **/
public Object
    lookup(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "lookup", name);
    // Every lookup goes to the static RootPortalJNDIContext.lookupObject, so all instances see the
    // same names. The environment is not consulted, and the result is not traced.
    return RootPortalJNDIContext.lookupObject(name);
}

/**
 * Get the object specified by the provided name.
 * 
 * @param name The name of the object to get.
 * @return The object specified by the provided name.
 * 
 **/
public Object
    lookup(String name)
    throws NamingException
{
    // The string is parsed as a CompositeName, so "/" separates components before the lookup is
    // delegated.
    return lookup(new CompositeName(name));
}


/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    unbind(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "unbind");
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    unbind(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "unbind");
    throw new OperationNotSupportedException("Not supported for this namespace");
}



/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    bind(Name name, Object obj)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "bind");
    throw new OperationNotSupportedException("Not supported for this namespace");
}


/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    bind(String name, Object obj)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "bind");
    throw new OperationNotSupportedException("Not supported for this namespace");
}



/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    rename(String oldName, String newName)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "rename");
    throw new OperationNotSupportedException("Not supported for this namespace");
}


/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    rename(Name oldName, Name newName)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "rename");
    throw new OperationNotSupportedException("Not supported for this namespace");
}





/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    destroySubcontext(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "destroySubcontext");
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public  void
    destroySubcontext(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "destroySubcontext");
    throw new OperationNotSupportedException("Not supported for this namespace");
}





/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NamingEnumeration
    list(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "list");
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NamingEnumeration
    list(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "list");
    throw new OperationNotSupportedException("Not supported for this namespace");
}




/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NamingEnumeration
    listBindings(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "listBindings");
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NamingEnumeration
    listBindings(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "listBindings");
    throw new OperationNotSupportedException("Not supported for this namespace");
}




/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Context
    createSubcontext(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "createSubContext");
    // Subcontexts cannot be created through this context, which only serves lookups.
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Context
    createSubcontext(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "createSubContext");
    throw new OperationNotSupportedException("Not supported for this namespace");
}





/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Object
    lookupLink(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "lookupLink");
    // Links are not resolved separately; only lookup is available.
    throw new OperationNotSupportedException("Not supported for this namespace");
}

/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Object
    lookupLink(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "lookupLink");
    throw new OperationNotSupportedException("Not supported for this namespace");
}






/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NameParser
    getNameParser(Name name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "getNameParser");
    throw new OperationNotSupportedException("Not supported for this namespace");
}


/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public NameParser
    getNameParser(String name)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "getNameParser");
    // No parser is exposed. String names are parsed only as CompositeName inside lookup(String).
    throw new OperationNotSupportedException("Not supported for this namespace");
}








/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Name
    composeName(Name name, Name prefix)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "composeName");
    throw new OperationNotSupportedException("Not supported for this namespace");
}


/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public String
    composeName(String name, String prefix)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "composeName");
    throw new OperationNotSupportedException("Not supported for this namespace");
}






/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Object
    removeFromEnvironment(String attrID)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "removeFromEnvironment");
    throw new OperationNotSupportedException("Not supported for this namespace");
}






/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Hashtable
    getEnvironment()
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "getEnvironment");
    // Throws instead of returning an empty table, so callers that inspect the environment must
    // handle OperationNotSupportedException.
    throw new OperationNotSupportedException("Not supported for this namespace");
}






/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public void
    close()
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "close");
    // close also throws, so code that closes every context it obtains has to catch
    // OperationNotSupportedException here.
    throw new OperationNotSupportedException("Not supported for this namespace");
}








/**
 * Get name of this context in its own namespace.
 * 
 * @return The name of this context in its own namespace.
 * 
 **/
public String
    getNameInNamespace()
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "getNameInNamespace");
    // Always "portal", whatever name was used to reach this context.
    return NAME_SPACE;
}









/**
 * Not supported for this namespace; always throws OperationNotSupportedException.
 * 
 **/
public Object
    addToEnvironment(String propName, Object propVal)
    throws NamingException
{
    if(logger.isLogging(112))
        logger.entry(112, "addToEnvironment");
    throw new OperationNotSupportedException("Not supported for this namespace");
}



}
