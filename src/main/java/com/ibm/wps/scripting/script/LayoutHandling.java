/*
 * Keeps a per-session selection over a page's layout tree and serves it to shell commands. It
 * turns OID strings into nodes and back, walks index paths, reads and writes node attributes and
 * model flags, creates containers and controls, and deletes leaf nodes. All tree access goes
 * through one LayoutImpl. enableHook resets it to the content page currently selected in
 * ContentBean, and disableHook resets it to null. The selection is held as an ObjectID rather than
 * a node, so each read looks the node up again through the impl, and verifySelection clears it
 * once that lookup no longer succeeds.
 */
package com.ibm.wps.scripting.script;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.scripting.model.PortletHolder;
import com.ibm.wps.scripting.modelx.DecorationNodeType;
import com.ibm.wps.scripting.modelx.LayoutNodeType;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.NoSuchElementException;

abstract class LayoutHandling extends AbstractBean
	{
	/*-----------------------------------------------------------------------
        Members
    -----------------------------------------------------------------------*/
	/*---------------------
	Implementation objects
	*/
	private LayoutImpl layout_impl = new LayoutImpl( );
	
	/*---------------------
	Session objects
	*/
	private ObjectID current_node;
	
	/*---------------------
	Cache objects
	*/
	private static final RuntimeContext ctx = null;

    public LayoutHandling( )
    	throws	IllegalStateException
    	{
        }
    
    /*-----------------------------------------------------------------------
        Hooks for handling being enabled or disabled
    -----------------------------------------------------------------------*/
    protected final void enableHook( )
        throws Exception
        {
        // The cast assumes ContentBean's current node is a ContentPage; any other node type fails
        // here before the selection or the layout is touched.
        ContentPage page = (ContentPage)ContentBean.getInstance( ).getCurrentNode( );
        
        // Clearing the selection before the reset keeps an ObjectID from the previous page from
        // leaking into the new layout.
        selectNode( null );
        layout_impl.resetLayout( page );
        }
    
    protected final void disableHook( )
        throws Exception
        {
        // Both the selection and the layout are dropped, so later lookups start from an empty
        // state.
        selectNode( null );
        layout_impl.resetLayout( null );
        }

    /*-----------------------------------------------------------------------
        Accessors
    -----------------------------------------------------------------------*/
    protected final LayoutImpl getImpl( )
    	{
    	return layout_impl;
    	}
    
    protected final LayoutNode resolveOID( String oid )
    	throws NoSuchElementException, UsageException, Exception
    	{
    	// Null and empty strings are rejected alike with EJPXD0019E before the impl ever sees
    	// them.
    	if ( ( oid == null ) || ( oid.length( ) == 0 ) )
    		{
    		UsageException.throwNew( ClientMessagesRepl.MSG_ID_MISSING_OID_0, null, "EJPXD0019E" );
    		}
    	
    	return layout_impl.resolveOIDString( oid );
    	}
    
    protected final String generateOID( LayoutNode node )
    	{
    	// A null node yields a null OID instead of an exception.
    	return ( node == null ) ? null : layout_impl.generateOIDString( node.getObjectID( ) );
    	}
    
    protected final String getCurrentOID( )
    	{
    	return ( current_node == null ) ? null : layout_impl.generateOIDString( current_node );
    	}
    
    protected final void selectOID( ObjectID oid )
    	throws Exception
    	{
    	current_node = oid;
    	}
    
    protected final void selectNode( LayoutNode node )
    	throws Exception
    	{
    	// Passing null clears the selection.
    	selectOID( ( node != null ) ? node.getObjectID( ) : null );
    	}
    
    protected final LayoutNode getSelection( )
    	throws Exception
    	{
    	// Unlike getCurrentNode, a missing selection is not an error here and simply yields null.
    	if ( current_node == null )
    		{
    		return null;
    		}
    	
    	// The node is looked up again from its stored ObjectID on every call, so a node removed
    	// after it was selected surfaces from this lookup.
    	return layout_impl.lookupObject( current_node );
    	}
    
    protected final LayoutNode getCurrentNode( )
    	throws UsageException, Exception
    	{
    	if ( current_node == null )
    		{
    		UsageException.throwNew( ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E" );
    		}
    	
    	return layout_impl.lookupObject( current_node );
    	}
    
    final LayoutNode getScope( )
    	throws Exception
    	{
		LayoutNode scope = getSelection( );
		
		if ( scope == null )
			{
			// With no selection the scope falls back to the root, which can itself be null when
			// the layout has no root yet.
			scope = layout_impl.getRoot( );
			}
		
		return scope;
    	}
    
    protected final String generateList( LayoutNode[] nodes )
    	{
    	// Null and empty arrays both give null rather than an empty string.
    	if ( ( nodes == null ) || ( nodes.length < 1 ) )
    		{
    		return null;
    		}
    	
    	// Capacity assumes about 32 characters per OID.
    	StringBuffer sb = new StringBuffer( 32 * nodes.length );
    	for ( int i = 0; i < nodes.length; i++ )
    		{
    		if ( i > 0 )
    			{
    			sb.append( ' ' );
    			}
    		
    		// Three nodes give "a b c", with single spaces and no trailing space; a null element
    		// appends the text "null", because generateOID returns null for it.
    		sb.append( generateOID( nodes[ i ] ) );
    		}
    	
    	return sb.toString( );
    	}
    
    /*-----------------------------------------------------------------------
        Basic operations
    -----------------------------------------------------------------------*/
    protected final String getDetails( LayoutNode node )
    	throws Exception
    	{
    	StringBuffer sb = new StringBuffer( 500 );
    	
    	String fmt = null, fbm = null;
    	
    	LayoutNodeType	cnt	= LayoutNodeType.getType		( node );

		String			cn	= Util.getCommonName	( node );
		// A missing common name becomes an empty string; the type is lowercased, so CONTAINER
		// becomes "container".
		Object[]	  args	= { ( cn != null ) ? cn : "", generateOID( node ), cnt.toString( ).toLowerCase( ) };
		
		sb.append( TraceHelper.format( "MSG_ID_LAYOUT_DETAILS_ALL_3", args, "MSG_ID_LAYOUT_DETAILS_ALL_3" ) );
		
		if ( LayoutNodeType.CONTAINER.equals( cnt ) )
			{
			CompositionMetrics cm = node.getMetrics( );
			// Without metrics the orientation is empty; a metrics object lacking the value gives
			// the text "null".
			String orient = ( cm != null ) ? String.valueOf( cm.getValue( "ORIENTATION" ) ) : "";
			
			args = new Object[] { orient };
			sb.append( TraceHelper.format( "MSG_ID_LAYOUT_DETAILS_CONTAINER_1", args, "MSG_ID_LAYOUT_DETAILS_CONTAINER_1" ) );
			}
    	
        return sb.toString( );
    	}
    
    /*-----------------------------------------------------------------------
        Operations on node trees
    -----------------------------------------------------------------------*/
    protected final IndexPath getIndexPath( LayoutNode node )
    	throws Exception
    	{
    	LayoutNode[] path = layout_impl.getPath( node );
    	// The path runs from the root down to the node, so there is one index per step below the
    	// root: a path root, c1, c2 yields two indexes.
    	int[] ip = new int[ path.length - 1 ];
    	
    	for ( int i = 0; i < ip.length; i++ )
	    	{
	    	LayoutNode[] children = layout_impl.getChildren( path[ i ] );
	    	// Children are matched by identity. If no child matches, j ends at children.length, an
	    	// index that resolveIndexPath later rejects.
	    	int j; for ( j = 0; ( j < children.length ) && ( children[ j ] != path[ i + 1 ] ); j++ ) ;
	    	// Example: if c1 is the root's second child and c2 is c1's first child, the result is
	    	// [1, 0].
	    	ip[ i ] = j;
			}
    	
    	// Paths built here are always absolute, so resolving them does not depend on the current
    	// selection.
    	return new IndexPath( true, ip );
    	}
    
    protected final LayoutNode resolveIndexPath( IndexPath ip )
    	throws Exception
    	{
    	// Relative paths start from the selection, or from the root when nothing is selected.
    	LayoutNode node 	= ip.isAbsolute( ) ? layout_impl.getRoot( ) : getScope( );
    	
        for ( int i = 0; i < ip.getLength( ); i++ )
	        {
	        LayoutNode[] children 	= layout_impl.getChildren( node );
	        
	        int idx = ip.getIndex( i );
	        // A node with no children, or an index outside 0..length-1, stops the walk with
	        // EJPXD0024E reporting the step and the index; for example, index 3 at step 0 when the
	        // root has two children.
	        if ( ( children == null ) || ( idx < 0 ) || ( idx >= children.length ) )
	        	{
	        	Object[] args = { new Integer( i ), new Integer( idx ) };
	        	UsageException.throwNew( ClientMessagesRepl.MSG_ID_BAD_INDEX_PATH_1, args, "EJPXD0024E" );
	        	}

	        node = children[ idx ];
	        }
        
        return node;
    	}

    /*-----------------------------------------------------------------------
        Attribute maintenance
    -----------------------------------------------------------------------*/
    protected final String getAttribute( LayoutNode node, String attr )
    	throws Exception
    	{
    	// Map attribute name to attribute ID:
    	int attrId = LayoutKeywords.MAPPER.mapAttribute( attr, false );
    	
    	// Get type for node:
    	LayoutNodeType cnt = LayoutNodeType.getType( node );
    	
    	String value = null;
    	// IDs come from the read mapping (false); an unmapped ID only logs a warning and returns
    	// null.
    	switch ( attrId )
    		{
    		case 1: // common name
    			value = Util.getCommonName( node );
    			break;
    		
    		case 2: // OID
    			value = generateOID( node );
    			break;
    		
    		case 3: // unique name
    			// The unique name is returned as is and may be null.
    			value = node.getObjectID( ).getUniqueName( );
    			break;
    		
    		case 4: // node type
    			value = cnt.toString( ).toLowerCase( );
    			break;
    		
    		case 5: // position
    			value = String.valueOf( layout_impl.getPosition( node ) );
    			break;
    		
    		case 201: // skin OID
    			Skin skin = node.getSkin( );
	    		if ( skin != null )
	    			{
	    			value = ThemeSkinBean.getInstance( ).generateOID( skin );
	    			}
	    		break;
	    	
	    	case 202: // skin name
	    		skin = node.getSkin( );
	    		if ( skin != null )
	    			{
					value = Util.getCommonName( skin );
	    			}
	    		break;
    		
    		case 203: // width
    			CompositionMetrics cm = node.getMetrics( );
    			if ( cm != null )
    				{
    				// The width is assumed to be stored as a String; null metrics leave the value
    				// null.
    				value = (String)cm.getValue( "WIDTH" );
    				}
    			break;
    		
    		case 204: // orientation
    			 	// Orientation applies to containers only:
    				if ( LayoutNodeType.CONTAINER.equals( cnt ) )
						{
		    			cm = node.getMetrics( );
		    			if ( cm != null )
		    				{
		    				value = String.valueOf( cm.getValue( "ORIENTATION" ) );
		    				}
						}
					break;
    		
    		case 205: // portlet definition
    			// Only control nodes are cast to PortletHolder; other node types yield null.
    			if ( LayoutNodeType.CONTROL.equals( cnt ) )
    				{
    				ObjectID oid = ( (PortletHolder)node ).getPortletDefinitionID( );
    				if ( oid != null )
    					{
    					value = RepositoryBean.getInstance( ).generateOID( oid );
    					}
    				}
    			break;
    		
    		case 206: // portlet entity
    			if ( LayoutNodeType.CONTROL.equals( cnt ) )
    				{
    				ObjectID oid = ( (PortletHolder)node ).getPortletEntityID( );
    				if ( oid != null )
    					{
    					value = RepositoryBean.getInstance( ).generateOID( oid );
    					}
    				}
    			break;

    		case 210: // modifiable flag
		    	// The static ctx, which is null, is passed as the runtime context for both flag
		    	// reads.
		    	value = String.valueOf( layout_impl.getModel( ).getModifiableFlag( ctx, node ) );
		    	break;
		    
		    case 211: // deletable flag
		    	value = String.valueOf( layout_impl.getModel( ).getDeletableFlag( ctx, node ) );
		    	break;
			
			default:
				Util.warnSwitch( getClass( ), "getAttribute", attrId );
    		}
    	
    	return value;
    	}
    
    protected final void setAttribute( LayoutNode node, String attr, String value )
    	throws Exception
    	{
   		// Map attribute name to attribute ID:
    	int attrId = LayoutKeywords.MAPPER.mapAttribute( attr, true );
    	
    	// IDs come from the write mapping (true); unhandled IDs only log a warning and change
    	// nothing.
    	switch ( attrId )
    		{
    		case 201: // skin
    			Decoration deco = null;
    			
    			// A null or empty value leaves deco null, so setSkin receives null.
    			if ( ( value != null ) && ( value.length( ) > 0 ) )
    				{
	    			deco = ThemeSkinBean.getInstance( ).resolveOID( value );
	    			// Anything that resolves to a decoration other than a skin raises EJPXD0072E,
	    			// so the cast below only ever sees a skin or null.
	    			if ( DecorationNodeType.getType( deco ) != DecorationNodeType.SKIN )
	    				{
	    				Object[] args = { value };
	    				UsageException.throwNew( ClientMessagesRepl.MSG_ID_LAYOUT_NOT_A_SKIN_1, args, "EJPXD0072E" );
	    				}
    				}
    			
    			layout_impl.setSkin( node, (Skin)deco );
    			break;
    			
    		case 203: // width
    			// An empty width is turned into null before it is handed to the impl.
    			if ( ( value != null ) && ( value.length( ) < 1 ) )
    				{
    				value = null;
    				}
				layout_impl.setWidth( node, value );
    			break;
    		
    		case 204: // orientation
    			layout_impl.setOrientation( node, LayoutKeywords.MAPPER.mapOrientation( value ) );
    			break;
    		
    		case 210: // modifiable flag
    		case 211: // deletable flag
    			// Both flags share one setter, and attrId tells them apart.
    			layout_impl.setFlag( node, attrId, Util.mapBoolean( value ) );
    			break;
    		
	 		default:
	 			Util.warnSwitch( getClass( ), "setAttribute", attrId );
			}
    	}
    
    protected final boolean getModelFlag( String flag )
    	throws Exception
    	{
		// Map flag name to flag ID:
    	int flagId = LayoutKeywords.MAPPER.mapFlag( flag, false );
    	
    	RuntimeAdminLayoutModel cm = layout_impl.getModel( );
    	
    	// Starts at false, so ID 112 and unknown IDs both report false.
    	boolean value = false;
    	switch ( flagId )
    		{
    		case 110: // active
		    	value = cm.isActive( ctx );
		    	break;
		    	
		    case 111: // shareable
		    	value = cm.isShareable( ctx );
		    	break;
	    	
	    	case 112: // always reported as false
	    		break;
	    	
	    	case 113: // bookmarkable
		    	value = cm.isBookmarkable( ctx );
		    	break;
			
			default:
				Util.warnSwitch( getClass( ), "getModelFlag", flagId );
    		}
    	
    	return value;
    	}
    
    /*-----------------------------------------------------------------------
        Node creation
    -----------------------------------------------------------------------*/
    protected final ObjectID createComponent( String what, String param )
    	throws Exception
    	{
		int createType = LayoutKeywords.MAPPER.mapCreateType( what );
		
		ObjectID oid = null;
		switch ( createType )
			{
			case 1: // container
				// With a selection, the new container must go under a container. Without one,
				// creation is allowed only while the layout has no root, so the first container
				// becomes the root with a null parent.
				LayoutNode csn = getSelection( );
				
				boolean fault = false;
				if ( csn != null )
					{
					fault = ( LayoutNodeType.getType( csn ) != LayoutNodeType.CONTAINER );
					}
				else
					{
					fault = ( layout_impl.getRoot( ) != null );
					}
				
				if ( fault )
					{
					UsageException.throwNew( ClientMessagesRepl.MSG_ID_LAYOUT_SELECT_CONTAINER_0, null, "EJPXD0073W" );
					}
				
				// param is read as the orientation keyword.
				oid = layout_impl.createContainer( csn, LayoutKeywords.MAPPER.mapOrientation( param ) );
				break;
			
			case 2: // control
				// A control needs a selection: getCurrentNode throws EJPXD0020E when nothing is
				// selected, and the selected node must be a container.
				csn = getCurrentNode( );
				
				if ( LayoutNodeType.getType( csn ) != LayoutNodeType.CONTAINER )
					{
					UsageException.throwNew( ClientMessagesRepl.MSG_ID_LAYOUT_SELECT_CONTAINER_0, null, "EJPXD0073W" );
					}
				
				RepositoryNode portlet = RepositoryBean.getInstance( ).resolveOID( param );
				// param must resolve to a portlet in the repository, or EJPXD0075E is raised.
				if ( portlet.getType( ) != RepositoryNodeType.PORTLET )
					{
					Object[] args = { param };
					UsageException.throwNew( ClientMessagesRepl.MSG_ID_LAYOUT_NEED_PORTLET_1, args, "EJPXD0075E" );
					}
				
				oid = layout_impl.createControl( csn, portlet.getObjectID( ) );
				break;
			
			default:
				Util.warnSwitch( getClass( ), "createComponent", createType );
			}
    	
    	// Stays null for unknown create types.
    	return oid;
		}
    
    /*-----------------------------------------------------------------------
        Selection verification
    -----------------------------------------------------------------------*/
    protected final void verifySelection( )
    	throws Exception
    	{
    	// The selection is round-tripped through its OID string, so resolving it checks whether
    	// the node still exists.
    	String csn = getCurrentOID( );
		if ( csn != null )
			{
			try
				{
				resolveOID( csn );
				}
			catch ( NoSuchElementException nsx )
				{
				// Only a missing node clears the selection; other exceptions propagate.
				selectNode( null );
				}
			}
    	}
    
    /*-----------------------------------------------------------------------
        Node deletion
    -----------------------------------------------------------------------*/
    protected final void deleteNode( LayoutNode node )
    	throws Exception
    	{
    	// Only leaves may be deleted, so a container must be emptied first.
    	if ( !getImpl( ).isLeaf( node ) )
    		{
			UsageException.throwNew( ClientMessagesRepl.MSG_ID_DELETE_NON_LEAF_0, null, "EJPXD0061E" );
    		}
	    	
    	getImpl( ).deleteComponent( node );
    	
    	// The deleted node may have been the selection; re-verifying clears it so later calls
    	// don't look up a removed ObjectID.
    	verifySelection( );
    	}
	}
