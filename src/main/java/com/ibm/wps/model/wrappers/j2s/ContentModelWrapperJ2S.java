/*
 * Makes a ContentModel, a RuntimeLayoutModelProvider and a RuntimeGlobalEndpointModelProvider
 * usable through one object, running every delegated call inside AccessController.doPrivileged.
 * The wrapped code is therefore checked against this class's permissions and not those of callers
 * further up the stack. Calls that declare no checked exceptions use a J2S_Helper action and cast
 * its Object result to the expected type. Calls that do declare them use a J2S_Helper_E action and
 * unpack the PrivilegedActionException afterwards. The three delegates are fixed at construction,
 * and each method uses exactly one of them.
 */
package com.ibm.wps.model.wrappers.j2s;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.factory.RuntimeLayoutModelProvider;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Iterator;

/** 
 * Transport for ContentModel object --> respecting security context.
 */
public class ContentModelWrapperJ2S
	extends J2SWrapper
	implements ContentModel, RuntimeLayoutModelProvider, RuntimeGlobalEndpointModelProvider
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Transport for ContentModel
	 */
	public ContentModelWrapperJ2S(
	    ContentModel model,
	    RuntimeLayoutModelProvider runtimeLayoutModelProvider,
        RuntimeGlobalEndpointModelProvider globalEndpointModelProvider)
	{
		// None of the three delegates is checked for null here; only the global endpoint provider
		// is tested later, when it is used.
		iModel = model;
        iRuntimeLayoutModelProvider = runtimeLayoutModelProvider;
        iGlobalEndpointModelProvider = globalEndpointModelProvider;
	}

	public LayoutModel getLayoutModel(final ContentPage aContentPage)
	{
	    // getLayoutModel declares no checked exception, so a plain PrivilegedAction suffices and
	    // its Object result only needs a cast.
	    return (LayoutModel)AccessController.doPrivileged(
	    		new J2S_Helper()
	    		{
	    			public Object run()
	    			{
	    				return iModel.getLayoutModel(aContentPage);
	    			}
	    		});
	}

	public boolean hasChildren(final Object aNode)
		throws ModelException, ObjectNotFoundException
	{
		// run() must return Object, so the boolean is stored in the action's result_boolean field
		// and read back once doPrivileged has returned.
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ObjectNotFoundException, ModelException
			{
			    result_boolean = iModel.hasChildren(aNode);
			    return null;
			}
		};
		
		try
		{
            AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException(); 
            // doPrivileged wraps each checked exception thrown by run in a
            // PrivilegedActionException. The ModelException is unwrapped and rethrown, so callers
            // see the same type the wrapped model threw. Unchecked exceptions are not wrapped and
            // reach the caller directly.
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	// can't be thrown 
            	throw new IllegalStateException("unknown exception");
            }
		}
		// Reached only when run completed, so the field holds the value hasChildren returned.
		return action.result_boolean;
	}

	public Iterator getChildren(final Object aNode)
		throws ModelException, ObjectNotFoundException
	{
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ObjectNotFoundException, ModelException
			{
			    return iModel.getChildren(aNode);
			}
		};

		try
		{
            // The iterator is created inside the privileged block, but calls made on it later by
            // the caller run outside doPrivileged.
            return (Iterator)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	// can't be thrown 
            	throw new IllegalStateException("unknown exception");
            }
		}
	}

	public Object getParent(final Object aNode)
		throws ModelException, ObjectNotFoundException
	{
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ObjectNotFoundException, ModelException
			{
			    return iModel.getParent(aNode);
			}
		};

		try
		{
            // No cast is needed, since getParent itself is declared to return Object.
            return AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	// can't be thrown 
            	throw new IllegalStateException("unknown exception");
            }
		}
	}

	public Object getRoot() throws ModelException, ObjectNotFoundException
	{
		J2S_Helper_E action = new J2S_Helper_E()
		{
			public Object run() throws ObjectNotFoundException, ModelException
			{
			    return iModel.getRoot();
			}
		};

		try
		{
            return AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
            Exception wrappedException = e.getException();
            if (wrappedException instanceof ModelException)
            {
                throw (ModelException)wrappedException;
            }
            else
            {
            	// can't be thrown 
            	throw new IllegalStateException("unknown exception");
            }
		}
	}

    public void invalidate()
    {
        // invalidate has no result, so the action returns null and the doPrivileged result is
        // dropped.
        AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                iModel.invalidate();
                return null;
            }
        });
    }

    public void invalidate(final ObjectID anID, final InvalidationType aType)
    {
        AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                iModel.invalidate(anID, aType);
                return null;
            }
        });
    }

    public Locator getLocator()
    {
        // The locator comes from the wrapped ContentModel, not from either provider.
        return (Locator)AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return iModel.getLocator();
            }
        });
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.model.factory.RuntimeLayoutModelProvider#getRuntimeLayoutModel(com.ibm.portal.content.ContentPage)
     */
    public RuntimeLayoutModel getRuntimeLayoutModel(final ContentPage aContentPage)
    {
        // Layout models for a page come from the runtime layout provider given at construction,
        // not from the wrapped ContentModel.
        return (RuntimeLayoutModel)AccessController.doPrivileged(
                new J2S_Helper()
                {
                    public Object run()
                    {
                        return iRuntimeLayoutModelProvider.getRuntimeLayoutModel(aContentPage);
                    }
                });
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider#getGlobalEndpointModel(com.ibm.portal.runtime.RuntimeContext)
     */
    public RuntimeGlobalEndpointModel getGlobalEndpointModel(final RuntimeContext aRuntimeContext)
    {
        return (RuntimeGlobalEndpointModel)AccessController.doPrivileged(
                new J2S_Helper()
                {
                    public Object run()
                    {
                        // With no endpoint provider configured this returns null instead of
                        // failing, so callers must allow for a null model.
                        return (iGlobalEndpointModelProvider != null
                                ? iGlobalEndpointModelProvider.getGlobalEndpointModel(aRuntimeContext) : null);
                    }
                });
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider#getGlobalEndpointModel(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.content.ContentPage)
     */
    public RuntimeGlobalEndpointModel getGlobalEndpointModel(final RuntimeContext aRuntimeContext, final ContentPage aContentPage)
    {
        return (RuntimeGlobalEndpointModel)AccessController.doPrivileged(
                new J2S_Helper()
                {
                    public Object run()
                    {
                        // Same null rule as the one-argument variant, with the page passed on as
                        // well.
                        return (iGlobalEndpointModelProvider != null
                                ? iGlobalEndpointModelProvider.getGlobalEndpointModel(aRuntimeContext, aContentPage) : null);
                    }
                });
    }

    /**
     * Content model that receives all tree, layout, locator and invalidation calls.
     */
    private final ContentModel iModel;
    private final RuntimeLayoutModelProvider iRuntimeLayoutModelProvider;
    private final RuntimeGlobalEndpointModelProvider iGlobalEndpointModelProvider;
}
