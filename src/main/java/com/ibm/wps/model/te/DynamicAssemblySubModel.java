package com.ibm.wps.model.te;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.model.wrappers.TreeModelWrapper;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Dynamic proxy handler that wraps a runtime tree model below an injected root node.
 * The following methods are handled by the DynamicAssemblySubModel itself, all other calls
 * are delegated to the wrapped runtime tree model:
 * <ul>
 * <li>getParent</li>
 * <li>getRoot</li>
 * <li>hasChildren</li>
 * <li>getChildren</li>
 * <li>findByID</li>
 * <li>findByUniqueName</li>
 * <li>getRuntimeLocator</li>
 * <li>equals</li>
 * <li>hashCode</li>
 * <li>getObjectID</li>
 * </ul>
 * <p>If the wrapped model is a SearchableDynamicAssemblyTreeModelWrapper, the tree navigation calls
 * are delegated to its internal methods.</p>
 * <p>The DynamicAssemblySubModel does NOT support any kind of synchronisation.</p>
 * 
 * @pre None.
 * @invariants None.
 */
public class DynamicAssemblySubModel implements SearchableRuntimeTreeModel, RuntimeLocator, InvocationHandler, Identifiable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String DA_KEY = DynamicAssemblySubModel.class.getName();
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            DynamicAssemblySubModel.class );

    private final RuntimeTreeModel iModel;
    
    private final SearchableDynamicAssemblyTreeModelWrapper iWrapper;

    private final Identifiable iRoot;

    // names of the methods handled by this instance instead of the wrapped model
    private static final Set iMethodSet = new HashSet();
    
    /**
     * Routing goes by method name only. Every overload of these names, whatever its parameters, is
     * handled by this instance, and all other names go to the wrapped model.
     */
    static
    {
        iMethodSet.add( "getParent" ); //$NON-NLS-1$
        iMethodSet.add( "getRoot" ); //$NON-NLS-1$
        iMethodSet.add( "hasChildren" ); //$NON-NLS-1$
        iMethodSet.add( "getChildren" ); //$NON-NLS-1$
        iMethodSet.add( "findByID" ); //$NON-NLS-1$
        iMethodSet.add( "findByUniqueName" ); //$NON-NLS-1$
        iMethodSet.add( "getRuntimeLocator" ); //$NON-NLS-1$
        iMethodSet.add( "equals" ); //$NON-NLS-1$
        iMethodSet.add( "hashCode" ); //$NON-NLS-1$
        iMethodSet.add( "getObjectID" ); //$NON-NLS-1$
    }

    public static RuntimeTreeModel newInstance( RuntimeTreeModel aTreeModel, Object aRoot )
    {
        // The proxy uses the model's class loader. It implements every interface of the model
        // class and its superclasses, plus Identifiable.
        return (RuntimeTreeModel) Proxy.newProxyInstance( aTreeModel.getClass().getClassLoader(),
                getInterfaces( aTreeModel.getClass() ), new DynamicAssemblySubModel(
                        aTreeModel, aRoot ) );
    }

    private DynamicAssemblySubModel( RuntimeTreeModel aTreeModel, Object aRoot )
    {
        // A null root is rejected here. The root must also implement Identifiable, or the cast
        // below throws a ClassCastException.
        if( aRoot == null )
        {
            throw new NullPointerException( "root node is null" );
        }
        // With a SearchableDynamicAssemblyTreeModelWrapper, navigation uses its internal methods
        // instead of the public ones.
        if( aTreeModel instanceof SearchableDynamicAssemblyTreeModelWrapper )
        {
            iWrapper = (SearchableDynamicAssemblyTreeModelWrapper)aTreeModel;
        }
        else
        {
            iWrapper = null;
        }
        iModel = aTreeModel;
        iRoot = (Identifiable) aRoot;
    }

    public Object invoke( Object aProxy, Method aMethod, Object[] anArgs ) throws Throwable
    {
        try
        {
            Object result;
            if (iMethodSet.contains(aMethod.getName()) )
            {
                // The Method comes from a proxy interface. Invoking it on this instance needs this
                // class to be an instance of the method's declaring type.
                result = aMethod.invoke( this, anArgs );
            }
            else
            {
                result = aMethod.invoke( iModel, anArgs );
            }

            return result;
        }
        catch( InvocationTargetException ite )
        {
            // The target's own exception, for example a ModelException, is rethrown instead of the
            // reflective wrapper.
            throw ite.getTargetException();
        }
    }

    /**
     * Equal to any identifiable whose object ID matches the object ID of the root. 
     */
    public boolean equals(Object other)
    {
        if( other instanceof Identifiable )
        {
            // Equality rests only on the root's object ID, so the proxy also equals the root node
            // itself.
            return iRoot.getObjectID().equals( ( (Identifiable) other ).getObjectID() );
        }
        return false;
    }

    /**
     * Hash code of the root's object ID.
     */
    public int hashCode()
    {
        // Consistent with equals: the same root ID gives the same hash.
        return iRoot.getObjectID().hashCode();
    }

    /**
     * Returns whether the given node has child nodes.
     * @param aContext the current runtime context
     * @param aNode the node to test for children
     * @return a boolean indicating that there are children
     */
    public boolean hasChildren( RuntimeContext aContext, Object aNode ) throws ModelException,
            ObjectNotFoundException
    {
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.entry( 110, "hasChildren()", new Object[] { aContext, aNode } ); //$NON-NLS-1$
        }
        
        boolean result;
        if( iWrapper != null )
        {
            result = iWrapper.hasChildrenInternal( aContext, aNode );
        }
        else
        {
            result = iModel.hasChildren( aContext, aNode );
        }
            
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.exit( 110, "hasChildren()", result ); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Returns an iterator on the child nodes of the given wrapped parent node.
     * @param aContext the current runtime context
     * @param aNode the node to get the children for
     * @return an iterator on the nodes
     */
    public Iterator getChildren( RuntimeContext aContext, Object aNode ) throws ModelException,
            ObjectNotFoundException
    {
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.entry( 110, "getChildren()", new Object[] { aContext, aNode } ); //$NON-NLS-1$
        }
        Iterator result;
        if( iWrapper != null )
        {
            result = iWrapper.getChildrenInternal( aContext, aNode );
        }
        else
        {
            result = iModel.getChildren( aContext, aNode );
        }
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.exit( 110, "getChildren()", result ); //$NON-NLS-1$
        }
        return result;
    }

	/**
	 * Returns a node's parent, or null if the node is the root of this sub model.
	 * @param aContext the current runtime context
	 * @param aNode the node to get the parent for
	 * @return the parent node
	 */
	public Object getParent( RuntimeContext aContext, Object aNode ) throws ModelException,
			ObjectNotFoundException
	{
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.entry( 110, "getParent()", new Object[] { aContext, aNode } ); //$NON-NLS-1$
        }
		
		Object parent;
        // The injected root has no parent inside this sub model, even if the wrapped model gives
        // it one. A null node throws a NullPointerException.
        if( aNode.equals( iRoot ))
        {
            parent = null;
        }
        else
        if( iWrapper != null )
        {
            // The root is passed along so that the wrapper's parent walk is bounded by this sub
            // model.
            parent = iWrapper.getParentInternal( aContext, aNode, iRoot );
        }
        else
        {
            parent = iModel.getParent( aContext, aNode );
        }
        
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.exit( 110, "getParent()", parent ); //$NON-NLS-1$
        }
        
		return parent;
	}

    /**
     * Returns the root node of the wrapped tree.
     * @param aContext the current runtime context
     * @return the root node of the wrapped tree.
     */
    public Object getRoot( RuntimeContext aContext ) throws ModelException,
            ObjectNotFoundException
    {
        if( cLogger.isLogging( 110 ) )
        {
            cLogger.text( 110, "getRoot()", "getRoot() = "+iRoot ); //$NON-NLS-1$
        }

        // Always the injected root, whatever the context.
        return iRoot;
    }
    
    /**
     * Returns the RuntimeLocator for this model.
     * @return this instance, assuming the proxy also implements a RunTimeLocator.
     * @see com.ibm.portal.runtime.RuntimeLocatorProvider#getRuntimeLocator()
     */

    public RuntimeLocator getRuntimeLocator()
    {
        // This returns the handler, not the proxy, so lookups through it bypass proxy dispatch.
        return this;
    }

    /**
     * Returns the first node that has the supplied ID, or null if no such node exists.
     * @param aContext the current runtime context
     * @param anObjectID the object ID to search for
     * @return the wrapped object identified by the ID, or null if not found
     */
    public Object findByID( RuntimeContext aContext, ObjectID anObjectID )
    {
        boolean isLogging = cLogger.isLogging( 110 );
        if( isLogging )
        {
            cLogger.entry( 110, "findByID()", new Object[] { aContext, anObjectID } ); //$NON-NLS-1$
        }

        Object result = null;
        try
        {    
            // The model's own locator may search beyond this sub model. With assertions enabled,
            // the check below raises an AssertionError for a node outside it.
            if( iModel instanceof RuntimeLocatorProvider )
            {
                // use default implementation's version
                result = ((RuntimeLocatorProvider)iModel).getRuntimeLocator().findByID( aContext, anObjectID );
            }
            else
            {
                if( isLogging )
                {
                    cLogger.text( 110, "findByID()", " Traversing tree." );
                }
                // Fallback: a depth-first pre-order walk over the whole wrapped model from its
                // root, where the first node with this ID wins. Cost grows with tree size.
                TreeModelHelper.Finder finder = new TreeModelHelper.IdentifiableFinder( anObjectID );
                TreeModel wrapper = new TreeModelWrapper( aContext, iModel );
                TreeModelHelper.apply( wrapper, wrapper.getRoot(), finder, TreeModelHelper.DEPTH_FIRST_PRE_ORDER );
                result = finder.getResult();
            }
            assert assertNodeInSubtree( aContext, result );
        }
        catch( ModelException modeEx )
        {
            // A ModelException is logged and swallowed, and the method returns null.
            cLogger.message( 100, "findByID()", ModelMessages.LOGEXCP_0, modeEx );
        }
        finally
        {
            if( isLogging )
            {
                cLogger.exit( 110, "findByID()", result );
            }
        }
        return result; 
    }
    
    /**
     * Returns the first node that has the supplied unique name, or null if no such node exists.
     * @param aContext the current runtime context
     * @param aUniqueName the unique name to search for
     * @return the wrapped object identified by the unique name, or null if not found
     */
    public Object findByUniqueName( RuntimeContext aContext, String aUniqueName )
    {
        Object result = null;

        boolean isLogging = cLogger.isLogging( 110 );
        if( isLogging )
        {
            cLogger.entry( 110, "findByUniqueName()", new Object[] { aContext, aUniqueName } ); //$NON-NLS-1$
        }
        // A null name gives null without a lookup.
        if( aUniqueName == null )
        {
            result = null;
        }
        else
        {
            ObjectID objectID = IdentificationMgr.getIdentification().resolveUniqueName( aUniqueName );
            if( objectID != null )
            {
                // An unknown name resolves to null and also yields null.
                result = findByID( aContext, objectID );
            }
            else
            {
                result = null;
            }
        }
        if( isLogging )
        {
            cLogger.exit( 110, "findByUniqueName()", result );
        }
        return result;   
    }

    // cache of the proxy interfaces per wrapped model class
    private static final Map iInterfacesMap = Collections.synchronizedMap( new HashMap() );

    private static final Class[] getInterfaces( Class aClass )
    {
        // The map is shared by all threads. Two threads may both compute the array for one class,
        // but both arrays contain the same interfaces.
        Class[] classes = (Class[]) iInterfacesMap.get( aClass );
        if( classes == null )
        {
            Set set = new HashSet();

            // Added so that getObjectID is reachable through the proxy even when the model does
            // not implement Identifiable.
            set.add( Identifiable.class );
            exploreInterfaces( aClass, set );
            // The set drops interfaces declared by both a class and its superclass. Array order
            // follows the set.
            classes = (Class[]) set.toArray( new Class[set.size()] );
            iInterfacesMap.put( aClass, classes );
        }
        return classes;
    }

    private static final void exploreInterfaces( Class aClass, Set aSet )
    {
        // Class.getInterfaces lists only interfaces declared directly by this class, so the
        // superclass chain is walked as well.
        Class[] classes = aClass.getInterfaces();
        for( int i = 0; i < classes.length; i++ )
        {
            aSet.add( classes[i] );
        }
        Class superClass = aClass.getSuperclass();
        if( superClass != null )
        {
            exploreInterfaces( superClass, aSet );
        }
    }
    
    /**
     * Checks whether the given node is in the subtree represented by this proxy.
     */
    private boolean assertNodeInSubtree( RuntimeContext aContext, Object aNode )
    {
        if( aNode == null )
        {
            // A null node passes, because findByID returns null when nothing is found.
            return true;
        }
        try
        {
            Object parent = aNode;
            if( iWrapper != null )
            {
                do
                {
                    if( parent.equals( iRoot ) )
                    {
                        return true;
                    }
                    // use the static representation of the parent, not this one, to be able to omit certain ancestor branches
                    parent = iWrapper.getParentStatic( aContext, parent, iRoot );
                } while( parent != null );
            }
            else
            {
                do
                {
                    if( parent.equals( iRoot ))
                    {
                        return true;
                    }
                    // The walk ends when the wrapped model returns null for a parent. A node whose
                    // ancestors never equal the root fails the check.
                    parent = iModel.getParent( aContext, parent );
                } while( parent != null );
            }
        }
        catch( ModelException modeEx )
        {
            // A ModelException during the walk is logged and counts as outside the subtree.
            cLogger.message( 100, "assertNodeInSubtree()", ModelMessages.LOGEXCP_0, modeEx );
        }
        return false;
    }
    
    public ObjectID getObjectID()
    {
        // The proxy's identity is the root's object ID.
        return iRoot.getObjectID();
    }    
}
