package com.ibm.wps.jndi.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.naming.CompositeName;
import javax.naming.ContextNotEmptyException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.NotContextException;

/**
 * This class represents the generic context.
 *
 * This class should be used to create a new context.
 **/

public class
        GenericPortalJNDIContext
        implements PortalJNDIContext
{
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"  
                                          +" (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."               
                                          +" US Government Users Restricted Rights - Use, duplication or disclosure restricted"          
                                          +" by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger=LogManager.getLogManager().getLogger(GenericPortalJNDIContext.class);

    
    /**
     * The map of child contexts and object or classes bound to the context
     *
     **/
    public HashMap children=null;


    /**
     * Returns the map of children bound to this context, creating it on first use.
     *
     **/
    Map
        getChildren()
    {
        // Created on first use. Every access goes through this method, so an unused context has an
        // empty map and never a null one.
        if (children==null) children=new HashMap();
        return(children);
    }
    

    /**
     * Binds an object to the submitted name and the current context.
     *
     * @param name
     * The name to use of the submitted object
     * 
     * @param value
     * The object which should be stored
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/

    public void
    bind(final String name, final Object value)
            throws NamingException
    {
        // The string is parsed as a CompositeName, so "a/b" becomes two components and is bound
        // two levels down.
        bind(new CompositeName(name), value);
    }


    /**
     * Binds an object to the submitted name and the current context.
     *
     * @param name
     * The name to use of the submitted object
     * 
     * @param value
     * The object which should be stored
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    bind(final Name name, final Object value)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "bind", name,value);

        if (name==null || name.size()==0) {
            throw new NamingException("The JNDI name must not be null or empty");
        }
        // The key checked is the whole name as a string. For "a/b" that is "a/b", which is never a
        // key here, so in effect duplicates are detected only at the last level, after recursion.
        if (getChildren().containsKey(name.toString())) {
            NamingException ne=new NameAlreadyBoundException("An object with name "+name+" already exists.");
            ne.setRemainingName(name);
            throw ne;
        }
        
        // Contexts must go through addSubcontext; this runs before anything is stored or any
        // intermediate context is created.
        if (value instanceof PortalJNDIContext) {
            NamingException ne=new NamingException("Please use methode addContext() to add a context.");
            ne.setRemainingName(name);
            throw ne;
        }
        
        if (name.size()==1) {
            getChildren().put(name.toString(), value);
        } else {
            PortalJNDIContext cntxt=null;
            // The first component must name a context. If it is bound to a plain object, the cast
            // throws ClassCastException instead of a NamingException.
            if (getChildren().containsKey(name.get(0))) {
                cntxt=(PortalJNDIContext)getChildren().get(name.get(0));
            } else {
                // Missing intermediate contexts are created. Binding "a/b/c" in an empty context
                // creates "a" and "a/b" before storing "c".
                cntxt=createSubcontext(name.get(0));
            }
            // pass bind() call down to next context level 
            cntxt.bind(name.getSuffix(1), value);
        }

        // The exit trace is written only on success; every thrown NamingException skips it.
        if(logger.isLogging(112))
            logger.exit(112, "bind");
    }





    /**
     * Unbinds an object to the submitted name and the current context.
     *
     * @param name
     * The name to use of the submitted object
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    unbind(final String name)
            throws NamingException
    {
        unbind(new CompositeName(name));
    }


    /**
     * Unbinds an object to the submitted name and the current context.
     *
     * @param name
     * The name to use of the submitted object
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/

    public void
    unbind(final Name name)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "unbind",name);

        if (name==null || name.size()==0) {
            throw new NamingException("The JNDI name must not be null or empty");
        }
        // Removing a name that is not bound does nothing and raises no error.
        if (name.size()==1) {
            // unbind an object
            // - no check to see if the object exists. That's up to the implementations.
            getChildren().remove(name.toString());
        } else {
            PortalJNDIContext cntxt=null;
            // Unlike bind, unbind never creates intermediate contexts; a missing one raises
            // NameNotFoundException.
            if (!getChildren().containsKey(name.get(0))) {
                NamingException ne=new NameNotFoundException("Intermediate context does not exist.");
                ne.setRemainingName(name);
                throw ne;
            }
            cntxt=(PortalJNDIContext)getChildren().get(name.get(0));
            // pass unbind() call down to next context level 
            cntxt.unbind(name.getSuffix(1));
        }

        if(logger.isLogging(112))
            logger.exit(112, "unbind");
    }

                     

    /**
     * Creates a new Subcontext which stores objects bound to the scpecified name.
     *
     * @param name
     * The name of the subcontext to which future objects should be bound.
     * 
     * @return
     * The new created subcontext
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public PortalJNDIContext
    createSubcontext(final String name)
            throws NamingException
    {
        return createSubcontext(new CompositeName(name));
    }



    /**
     * Creates a new Subcontext which stores objects bound to the specified name.
     * Once this context has been created objects which will be bound to the returned
     * context can be retrieved using the name specified.
     *
     * @param name
     * The name of the subcontext to which future objects should be bound.
     * 
     * @return
     * The new created subcontext
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public PortalJNDIContext
    createSubcontext(final Name name)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "createSubcontext",name);

        if (name==null) {
            throw new NamingException("The JNDI name must not be null");
        }
        // Only one component is accepted here; "a/b" is refused even when "a" exists. bind and
        // addSubcontext call this with single components only.
        if (name.size()!=1) {
            NamingException ne=new NamingException("All intermediate contexts must already exist.");
            ne.setRemainingName(name);
            throw ne;
        }

        if (getChildren().containsKey(name.toString())) {
            NamingException ne=new NameAlreadyBoundException("Context with name "+name+" already exists.");
            ne.setRemainingName(name);
            throw ne;
        }

        // Contexts created here are always GenericPortalJNDIContext, which destroySubcontext can
        // check for emptiness.
        PortalJNDIContext ctx=new GenericPortalJNDIContext();
        getChildren().put(name.toString(), ctx);

        if(logger.isLogging(112))
            logger.exit(112, "createSubcontext", ctx);

        return ctx;
    }


    /**
     * Adds the given context as a subcontext under the specified name.
     *
     * @param name
     * The name under which the subcontext is added.
     * 
     * @param cntxt
     * The context to add.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    addSubcontext(final String name, final PortalJNDIContext cntxt)
            throws NamingException
    {
        addSubcontext(new CompositeName(name), cntxt);
    }



    /**
     * Adds the given context as a subcontext under the specified name.
     * Missing intermediate contexts are created.
     *
     * @param name
     * The name under which the subcontext is added.
     * 
     * @param ctx
     * The context to add.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    addSubcontext(final Name name, final PortalJNDIContext ctx)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "addSubcontext",name, ctx);

        // A null ctx also fails here because null is never an instance of a type. This check runs
        // before the null name check.
        if (!(ctx instanceof PortalJNDIContext)) {
            NamingException ne=new NamingException("Context should implement PortalJNDIContext.");
            ne.setRemainingName(name);
            throw ne;            
        }

        if (name==null || name.size()==0) {
            throw new NamingException("The JNDI name must not be null or empty");
        }
        // Same whole-name key check as in bind, so it really applies only at the last level.
        if (getChildren().containsKey(name.toString())) {
            NamingException ne=new NameAlreadyBoundException("Context with name "+name+" already exists.");
            ne.setRemainingName(name);
            throw ne;
        }
        if (name.size()==1) {
            getChildren().put(name.toString(), ctx);
        } else {
            PortalJNDIContext cntxt=null;
            if (getChildren().containsKey(name.get(0))) {
                cntxt=(PortalJNDIContext)getChildren().get(name.get(0));
            } else {
                // Missing intermediate contexts are created here too, as in bind.
                cntxt=createSubcontext(name.get(0));
            }
            // pass addSubcontext() call down to next context level
            cntxt.addSubcontext(name.getSuffix(1), ctx);
        }

        if(logger.isLogging(112))
            logger.exit(112, "addSubcontext");
    }




    /**
     * Destroys a subcontext with the specified name.
     *
     * <p>WARNING: One must make sure that everything has been removed from the context before
     * destroing it. Otherwise, Object lookup queries may give unexpected results.</p>
     * 
     * @param name
     * The name of the subcontext to destroy.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    destroySubcontext(final String name)
            throws NamingException
    {
        destroySubcontext(new CompositeName(name));
    }


    /**
     * Destroys a subcontext with the specified name.
     *
     * <p>WARNING: One must make sure that everything has been removed from the context before
     * destroing it. Otherwise, Object lookup queries may give unexpected results.
     *
     * Context destruction is not recursive.</p> 
     *
     * @param name
     * The name of the subcontext to destroy.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method.
     * 
     **/
    public void
    destroySubcontext(final Name name)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "destroySubcontext",name);

        if (name==null || name.size()==0) {
            throw new NamingException("The JNDI name must not be null or empty");
        }
        // A single-component name that is not bound is ignored without an error.
        if (name.size()==1) {
            Object obj=getChildren().get(name.toString());
            if (obj!=null) {
                if (!(obj instanceof PortalJNDIContext)) {
                    NamingException ne=new NotContextException("Context ("+obj+") is not instance of PortalJNDIContext.");
                    ne.setRemainingName(name);
                    throw ne;
                }
                // Only GenericPortalJNDIContext children are checked for emptiness. Any other
                // PortalJNDIContext implementation is removed without that check.
                if (obj instanceof GenericPortalJNDIContext) {
                    // getChildren creates the child's map if needed, so a context that was never
                    // used counts as empty.
                    if (!((GenericPortalJNDIContext)obj).getChildren().isEmpty()) {
                        NamingException ne=new ContextNotEmptyException("Context is not empty");
                        ne.setRemainingName(name);
                        throw ne;
                    }
                }
                getChildren().remove(name.toString());
            }                

        } else {
            PortalJNDIContext cntxt=null;
            if (!getChildren().containsKey(name.get(0))) {
                // A plain NamingException here, whereas unbind raises NameNotFoundException for
                // the same case.
                NamingException ne=new NamingException("Intermediate context does not exist.");
                ne.setRemainingName(name);
                throw ne;
            }
            cntxt=(PortalJNDIContext)getChildren().get(name.get(0));
            // pass destroySubcontext() call down to next context level
            cntxt.destroySubcontext(name.getSuffix(1));
        }
                   
        if(logger.isLogging(112))
            logger.exit(112, "destroySubcontext");
    }
    
           



    
    /**
     * Retrieves a bound object.
     *
     * <p>Retrieves the object previously bounds to the specified name.</p>
     * 
     * @param name
     * The name of the object to retrieve.
     * 
     * @return
     * The object bound to the specified name.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method,
     * for example if the name is not bound.
     * 
     **/
    public Object
    lookup(final String name)
            throws NamingException
    {
        return lookup(new CompositeName(name));
    }


    /**
     * Retrieves a bound object.
     *
     * <p>Retrieves the object previously bounds to the specified name.</p>
     * 
     * @param name
     * The name of the object to retrieve.
     * 
     * @return
     * The object bound to the specified name.
     * 
     * @throws NamingException
     * Thrown on problems that should be reported to JNDI during the forwarding of the method;
     * a NameNotFoundException if the first name component is not bound.
     * 
     **/
    public Object
    lookup(final Name name)
            throws NamingException
    {
        if(logger.isLogging(112))
            logger.entry(112, "lookup",name);

        if (name==null) {
            throw new NamingException("The JNDI name must not be null");
        }
        if (name.size()==0) {
            return this;
        }
        // Only the first component is checked here; deeper levels check their own. An empty name
        // has no component 0 to read.
        if (!getChildren().containsKey(name.get(0))) {
            NamingException ne=new NameNotFoundException("The object or context "+name.get(0)+" does not exist.");
            ne.setRemainingName(name);
            throw ne;            
        }

        Object result=null;
        if (name.size()==1) {
            // The stored value is returned as is; it may itself be a subcontext.
            result=getChildren().get(name.toString());
        } else {
            PortalJNDIContext cntxt=null;
            // A plain object bound under the first component fails this cast with
            // ClassCastException.
            cntxt=(PortalJNDIContext)getChildren().get(name.get(0));
            // pass lookup() call down to next context level
            result=cntxt.lookup(name.getSuffix(1));
        }
                   
        if(logger.isLogging(112))
            logger.exit(112, "lookup",result);

        return result;
    }

}
