package com.ibm.wps.jndi.portal;

import javax.naming.Name;
import javax.naming.NamingException;

/**
 * The interface which must be implemented by all "subcontext" implementations.
 *
 * The reference contexts which are handled by the name directory used by the 
 * {@link com.ibm.wps.jndi.portal.RootPortalJNDIContext RootPortalJNDIContext} must
 * implement PortalJNDIContext.
 **/
public interface
    PortalJNDIContext
{
    /**
     * Returns the object which is bound to the submitted name.
     *
     * @param name
     * The name associated with the returned object
     * 
     * @return
     * The object bound to the submitted name
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public Object lookup(String name) throws NamingException;


    /**
     * Returns the object which is bound to the submitted name.
     *
     * @param name
     * The name associated with the returned object
     * 
     * @return
     * The object bound to the submitted name. 
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public Object lookup(Name name)
            throws NamingException;


    /**
     * Bind a Object to the name provided within the current context.
     * 
     * @param name
     * The name in which the instance is bound in the current context.
     * 
     * @param value 
     * The instance to associated within the name parameter.
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(String)
     **/
    public void bind(String name, Object value) throws NamingException;


    /**
     * Bind instance to the name provided.  If sub-contexts do not exist yet, then create them. 
     *
     * @param name
     * The name to which the instance is bound
     * 
     * @param value 
     * The instance to associate with the name parameter.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(Name)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.bind(String, Object)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.addSubcontext(Name, PortalJNDIContext)
     * 
     **/
    public void bind(Name name, Object value) throws NamingException;


    /**
     * Create a Subcontext that is used to hold future added objects.
     *
     * <p>The created subcontext may optionally be retrieved with the headle returned
     * by the method and added to the context received by the {@link #addSubcontext} method.
     * This allows to add this subcontext to multiple places at multiple times before
     * even using it.</p>
     *
     * <p>Note that subcontexts may be created and added internally to the context.</p>
     *
     * <p>When creating new context, use addSubcontext() to bind them.</p>
     *
     * @param name
     * The name of the new subcontext
     * 
     * @return
     * The new created subcontext
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(String)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.addSubcontext(Name, PortalJNDIContext)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.bind(Name, Object)
     * 
     **/

    public PortalJNDIContext createSubcontext(String name) throws NamingException;


    /**
     * Create a Subcontext that is used to hold future added objects.
     *
     * <p>The created subcontext may optionally be retrieved with the headle returned
     * by the method and added to the context received by the {@link #addSubcontext} method.
     * This allows to add this subcontext to multiple places at multiple times before
     * even using it.</p>
     *
     * <p>Note that subcontexts may be created and added internally to the context.</p>
     *
     * <p>When creating new contexts, use addSubcontext() to bind them.</p>
     *
     * @param name
     * The name of the new subcontext
     * 
     * @return
     * The new created subcontext
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(Name)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(String)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.createSubcontext(String)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.addSubcontext(String, PortalJNDIContext)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.addSubcontext(Name, PortalJNDIContext)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.bind(Name, Object)
     * 
     **/

    public PortalJNDIContext createSubcontext(Name name) throws NamingException;


    /**
     * Add a subcontext that is used to hold future added objects at the specified place.
     * 
     * @param name
     * The name of the new subcontext
     * @param cnxt
     * The context to add
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(String)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.addSubcontext(Name, PortalJNDIContext)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.bind(String, Object)
     * 
     **/

    public void addSubcontext(String name, PortalJNDIContext cnxt) throws NamingException;


    /**
     * Add a subcontext that is used to hold future added objects at the specified place.
     * 
     * @param name
     * The name of the new subcontext
     * @param cnxt
     * The context to add
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     *
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.unbind(Name)
     * @see com.ibm.wps.jndi.portal.PortalJNDIContext.bind(Name, Object)
     * 
     **/
    
    public void addSubcontext(Name name, PortalJNDIContext cnxt) throws NamingException;


    /**
     * Destroy the subcontext specified by the provided name.
     *
     * <p><b>Caution:</b> on implementations should make sure to remove all
     * bindings and object references to a context BEFORE destroying it.</p>
     *
     * <p>Context destruction is not required to be recursive.
     * However, implementers are free to add the functionality.</p>
     * 
     * @param name
     * The name of the subcontext to remove
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void destroySubcontext(Name name) throws NamingException;


    /**
     * Destroy the subcontext specified by the provided name.
     *
     * <p><b>Caution:</b> on implementations should make sure to remove all
     * bindings and object references to a context BEFORE destroying it.</p>
     *
     * <p>Context destruction is not required to be recursive.
     * However, implementers are free to add the functionality.</p>
     *
     * @param name
     * The name of the subcontext to remove
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void destroySubcontext(String name) throws NamingException;


    /**
     * Remove an object from the context referenced by its name.
     * 
     * @param name
     * The name of the object to remove.
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void unbind(Name name) throws NamingException;


    /**
     * Remove an object from the context referenced by its name.
     *
     * @param name
     * The name of the object to remove.
     *
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void unbind(String name) throws NamingException;

}
