package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ActionHandler;
import com.ibm.content.operations.registry.api.ContentType;
import com.ibm.content.operations.registry.api.ContentTypeRegistry;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Class : ContentTypeRegistryImpl
 * Registry for associating services and actions with specific content types.
 * None of the operations are implemented; each one throws an
 * UnsupportedOperationException.
 */

public class ContentTypeRegistryImpl
implements ContentTypeRegistry {

    // COPYRIGHT STATEMENT
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"+
                                           " (C) Copyright IBM Corp. 2001, 2009 - "+
                                           "All Rights reserved. US Government Users Restricted Rights - "+
                                           "Use, duplication or disclosure restricted by GSA ADP Schedule"+
                                           " Contract with IBM Corp.";

    /* For logging (stubbed out [debug] logging). */
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ContentTypeRegistryImpl.class);


    /*==================================================================================
     ACCESSOR METHODS
    ==================================================================================*/

/**
 * <p>
 * This method associates an implementation of the action with a registered content type.
 * </p>
 *
 * @param  spec
 *         the specification for the action
 */
public void addToRegistry(ContentType spec)
{
    // With assertions enabled (-ea), this line throws an AssertionError first. Callers that catch
    // only UnsupportedOperationException will not catch it. Without -ea, callers see the throw
    // below instead. Every method in this class ends with this same pair of lines.
    assert false;
    // This is thrown for every argument, including null, so no content type is ever stored.
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the action handlers which implement the services for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supellemented by locale information
 *
 * @return ActionHandler[]
 *         the service handlers which handle the specified action for the specified
 *         content type
 */
public ActionHandler[] getAllTypeAction(ContentType ct, String actionName)
{
    // Neither argument is read, so a null or unknown action name fails the same way as a
    // registered one.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the service handler which implements the services for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return ServiceHandler[]
 *         the service handlers which handle the specified service for the specified
 *         content type
 */
public ServiceHandler[] getAllTypeService(ContentType ct, String serviceName)
{
    // The service name is never read, and no empty array is ever returned.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the content type registered under the given name in the
 * Content Operations Registry.
 * </p>
 *
 * @param  name
 *         name of the content type
 *
 * @return ContentType entity
 *         the content type registered under the given name
 */
public ContentType getContentType(String name)
{
    // No name maps to a content type, so an unknown name gets an exception rather than null.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the entire set of content types currently registered in the
 * Content Operations Registry.
 * </p>
 *
 * @return ContentType[] array
 *         the content types for the tuples registered under the key content type
 */
public ContentType[] getContentTypes()
{
    // This never returns an empty array, even when nothing has been added.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the action handlers which implement the services for
 * the corresponding content type. This method must perform an individual lookup on
 * the registry key and should be only called directly for pure lookup. For key
 * inheritance evaluation, the getAllTypeAction() method should e invoked.
 * </p>
 *
 * @return Map
 *         the action handlers which handle the actions for the specified
 *         content type
 */
public Map getRawTypeActions(ContentType ct)
{
    // No map is returned, empty or otherwise, so callers cannot tell an unknown type from a known
    // one.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the service handler which implements the services for
 * the corresponding content type. This method must perform an individual lookup on
 * the registry key and should be only called for pure lookup. For key inheritance
 * evaluation, the getAllTypeService() method should be invoked.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return Map 
 *         the service handlers for a content type
 */
public Map getRawTypeServices(ContentType ct)
{
    // The key is never looked up, so every content type fails the same way here as in
    // getRawTypeActions.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the action handler which implements the action for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return ActionHandler
 *         the action handler which handles the specified action for the specified
 *         content type
 */
public ActionHandler getTypeAction(ContentType ct, String actionName)
{
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns all the action handlers which implement the services for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return ActionHandler[]
 *          the set of service handlers which handle the specified action for the specified
 *         content type
 */
public ActionHandler[] getTypeActions(ContentType ct)
{
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the service handler which implements the services for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return ServiceHandler
 *         the service handler which handles the specified service for the specified
 *         content type
 */
public ServiceHandler getTypeService(ContentType ct, String serviceName)
{
    // Callers expecting null for a missing handler get an exception instead.
    assert false;
    throw new UnsupportedOperationException();
}

/**
 * <p>
 * This method returns the service handlers which implement the services for
 * the corresponding content type.
 * </p>
 *
 * @param  ct
 *         specification for a content type supplemented by locale information
 *
 * @return ServiceHandler[]
 *         the service handlers for the specified content type
 */
public ServiceHandler[] getTypeServices(ContentType ct)
{
    assert false;
    throw new UnsupportedOperationException();
}
}
