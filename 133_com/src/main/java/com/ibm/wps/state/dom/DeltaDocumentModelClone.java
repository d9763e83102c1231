/*
 * Presents a filtered view of a DocumentModelClone in which only the keys of the delegate's
 * children and attributes maps, plus their ancestors, are visible. reset gathers those nodes into
 * a set. getChildren filters the delegate's child lists against that set and caches the result per
 * parent. Attribute, root and parent queries pass straight to the delegate. Lists are borrowed
 * from the delegate's list pool. dispose gives them back, clears all state and puts this instance
 * into its own pool, so reset must come before each reuse.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.utils.collections.SmallSet;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

public class DeltaDocumentModelClone implements DocumentModel 
{

	private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			DeltaDocumentModelClone.deltaDocumentModelCloneClass == null ? DeltaDocumentModelClone.deltaDocumentModelCloneClass =
					classForName( "com.ibm.wps.state.dom.DeltaDocumentModelClone" )
					: DeltaDocumentModelClone.deltaDocumentModelCloneClass );

	protected DocumentModelClone delegate;

	/**
	 * Holds the filtered child list for each parent already queried; the lists come from the
	 * delegate's list pool.
	 */
	protected final Map deltaChildren = DocumentModelClone.allocNewMap();

	/**
	 * Holds the visible nodes: every key node and each of its ancestors up to the root.
	 */
	protected final Set nodes = new SmallSet();

	protected final ObjectPool deltaClonePool;

	protected DeltaDocumentModelClone( ObjectPool deltaClonePool ) 
	{
		this.deltaClonePool = deltaClonePool;
	}

    /**
     * Bind this instance to the given delegate so that it can be reused after disposal.
     */
    public void reset( DocumentModelClone delegate ) {
        if (LOGGER.isLogging(111)) 
        {
            LOGGER.entry( 111, "reset()");
        }
		this.delegate = delegate;

        // reset only adds to the node set and does not clear it; the set is emptied in dispose.
        this.initNodes( delegate.children.keySet());
        this.initNodes( delegate.attributes.keySet());
        
        if (LOGGER.isLogging(111)) 
        {
        	 // The visible nodes are joined into a string only when logging level 111 is on.
        	 Writer w = new StringWriter();
        	 
             Iterator<Object> iter = this.nodes.iterator();
             while(iter.hasNext()) {
            	 try {
            		 w.write("" + iter.next() + ", ");
            	 } catch (IOException e) {}
             }
             LOGGER.exit( 111, "reset()", w.toString());
         }

    }


	protected void initNodes( Set nodesSet ) 
	{
        Iterator childIter = nodesSet.iterator();
		Node parent;
		while ( childIter.hasNext() ) 
		{
			Node child = (Node) childIter.next();
			parent = child;
			// Climbing stops at the first node already in the set, because its ancestors were
			// added along with it. For keys A/B/C and A/B/D, C, B and A are added first; for D,
			// only D is added before B is found.
			while (parent != null && nodes.contains( parent ) == false ) 
			{
				nodes.add( parent );
				parent = getParent( parent );
			}
		}
	}

	public Attributes getAttributes( Node node ) 
	{
		return delegate.getAttributes( node );
	}

	public boolean hasAttributes( Node node ) 
	{
		return delegate.hasAttributes( node );
	}

	public Node getRoot() 
	{
		return delegate.getRoot();
	}

	public Node getParent( Node node ) 
	{
		return delegate.getParent( node );
	}

	public List getChildren( Node node ) 
	{
		List children = delegate.getChildren( node );

		// If there are no children, or the set "nodes" does not contain
		// the current node and therefore none of its children, return null.
		if ( children == null || children.size() == 0 || nodes.contains( node ) == false ) 
		{
			return ( null );
		}

		// A cached list is returned as stored, even if empty, whereas the first call on that
		// parent returns null for an empty result.
		List deltaList = (List) deltaChildren.get( node );

		if ( deltaList != null ) 
		{
			return ( deltaList );
		}

		deltaList = newList();
		int childCount = children.size();

		for ( int i = 0; i < childCount; i++ ) 
		{
			Object child = children.get( i );

			if ( nodes.contains( child ) ) 
			{
				deltaList.add( child );
			}
		}

		deltaChildren.put( node, deltaList );

		return ( deltaList.size() > 0 ? deltaList : null );
	}

	public boolean hasChildren( Node node ) 
	{
		// The cache is checked first, and getChildren is used only as a fallback, which also fills
		// the cache.
		List deltaChildren = (List) this.deltaChildren.get( node );

		if ( deltaChildren == null ) 
		{
			deltaChildren = getChildren( node );
		}
		return ( deltaChildren != null && deltaChildren.size() > 0 );
	}


	public void dispose() 
	{
		if ( LOGGER.isLogging( 111 ) ) 
		{
			LOGGER.entry( 111, "dispose()" );
		}

		// Cached lists go back to the delegate's list pool before the delegate reference is
		// dropped, because that pool is only reachable through the delegate.
		for ( Iterator ii = deltaChildren.entrySet().iterator(); ii.hasNext(); ) 
		{
			Map.Entry entry = (Map.Entry) ii.next();
			List list = (List) entry.getValue();

			if ( list != null )
			{
				list.clear();
				delegate.listPool.put( list );
			}
		}

		delegate = null;
		deltaChildren.clear();
		nodes.clear();

		//
		// Before the object is put to the pool, we need to check if the pool is not 
		// null.
		//
		if ( deltaClonePool != null ) 
		{
			deltaClonePool.put( this );
		}

		if ( LOGGER.isLogging( 111 ) ) 
		{
			LOGGER.exit( 111, "dispose()" );
		}
	}



	protected List newList() 
	{
		List result;

		try 
		{
			// A list from the pool is cleared here because it may still hold earlier contents.
			result = (List) delegate.listPool.get();
			result.clear();

			return ( result );

		} 
		catch ( ObjectInstantiationException e ) 
		{
			throw new NlsObjectInstantiationException( e );
		}
	}

	static Class deltaDocumentModelCloneClass;
	  static Class
	    classForName(String className)
	  {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException x) {
	      // An unresolved name becomes NoClassDefFoundError, keeping the ClassNotFoundException as
	      // its cause.
	      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
	    }
	  }

}
