package com.ibm.portal.services.usercontext;

import com.ibm.portal.ObjectID;

/**
 * Factory interface used for Context storage, regards puma user object identifications.
 * The context will be stored for any objectID of the underlying page management.
 * 
 *<p>** expose privileged API **
 */
public interface UserContextProvider
{
    /**
     * Every method throws the checked UserContextException, which is abstract, so implementations
     * must throw a concrete subclass. getUserContext lives only for one request, while the
     * getOrCreateUserContext overloads give a longer-lived context tied to an object. Their
     * duration arguments are plain ints whose unit is not part of the signature, so callers and
     * implementations must agree on it. Only the three-argument overload takes a
     * UserContextExpirationListener, so a caller that wants expired(ObjectID) calls for its
     * context must pass the listener there. clear() drops every context this provider holds and
     * clear(ObjectID) only the one linked to that ID; after clearing, reads fail until a new
     * context exists, so code that clears must obtain a fresh one through getOrCreateUserContext
     * before storing again.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Retrieve the request user context (request time including redirects, includes).
     * The request user context may be reused for all forms of uncacheable resources.
     * If the requested user context does not yet exists, a new one will be created.
     * If the request is served a user context must have been created.
     * When performing a redirect the new request will obtain the same context as a forward does.
     * The context will be transferred to the final page which the user will see, i.e. a redirect
     * instruction is part of the request parameter set for the page where the redirect will end.
     *      * The lifetime of this UserContext is the same as the WebSphere Request lifetime.
     *      * Do not use High time consuming objects.
     * 
     * @return The UserContext for the current user.
     * @throws UserContextException Whenever the UserContext could not be retrieved for any reaseon.
     */
    public UserContext getUserContext() throws UserContextException;

    /**
     * Retrieve ObjectContext from ObjectID (Session scope), the Available objectIDs does
     * depend on the current object model (Pumas Resource Model i.e. available workareas
     * and anonymous user).<br>
     * This method is intended to associate long term context with a specified object.
     * 
     * @throws UserContextException Whenever the UserContext could not be retrieved for any reaseon.
     */
    public UserContext getOrCreateUserContext(int defaultDuration) throws UserContextException;

    /**
     * Retrieve ObjectContext from ObjectID (Session scope), the Available objectIDs does
     * depend on the current object model (Pumas Resource Model i.e. available workareas
     * and anonymous user).<br>
     * This method is intended to associate long term context with a specified object.
     * 
     * @throws UserContextException Whenever the ObjectContext could not be retrieved for any reaseon.
     */
    public UserContext getOrCreateUserContext(int defaultDuration, int timeToReserve)
            throws UserContextException;

    /**
     * Retrieve ObjectContext from ObjectID (Session scope), the Available objectIDs does
     * depend on the current object model (Pumas Resource Model i.e. available workareas
     * and anonymous user).<br>
     * This method is intended to associate long term context with a specified object.
     * 
     * @throws UserContextException Whenever the ObjectContext could not be retrieved for any reaseon.
     */
    public UserContext getOrCreateUserContext(int defaultDuration, int timeToReserve, UserContextExpirationListener notificationWorker)
            throws UserContextException;

    /**
     * 
     * This method is intended to delete the context associated with the UserContextProvider. Since 
     * this method does not get an ObjectID, it will clear all ObjectContext objects. 
     * The UserContext lifespan will be ended by the portal system but calling 
     * this method all contexts maintained by this UserContextProvider will be thrown out. 
     * Any attempt to retrieve data will fail until a new context has been created. 
     * The reason for executing this method could be a logout of a user, a 
     * termination of a workarea or any other situation of a context which had been closed by 
     * its owner. 
     * 
     * @see UserContext
     */
    public void clear() throws UserContextException;

    /**
     * Return the Object Context of the current user with their objectId.
     * Calling this API will obsolete the Object Context, no more reference on
     * the Object Context will be available.<br>
     * Usage: call this method in the following situations, or any situation where
     * context memory can be freed:
     * 
     * logout: call clearObjectContext for each workarea.
     * workarea deletion: call clearObjectContext for deleted workarea.
     * application has terminated: call clearUserContext and clearObjectContext, if not not done yet.
     * 
     * @param objectID The ObjectID to which the context is linked
     * 
     * @throws UserContextException Whenever the ObjectContext could not be retrieved for any reaseon.
     */
    public void clear(ObjectID objectID) throws UserContextException;
}
