package com.ibm.wps.scripting.server;

import com.ibm.portal.MetaData;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.content.ShareableFlag;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.scripting.util.model.ContentUtil;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Packs and unpacks content model for the scripting proxy.
 */
final class ContentModelMarshall
{	
	/** Classwide copyright statement. */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Need some sort of runtime context. */
	private static final RuntimeContext ctx = null;

//------------------------------------------------------------------------------------------------------------
//	PUBLIC INTERFACE
//------------------------------------------------------------------------------------------------------------
	
	/** Do not allow instances. */
	private ContentModelMarshall() { }
	
	/**
	 * Wires-out a small part of the content model.
	 * 
	 * @param session the session under which this takes place
	 * @param miw    describes the reported model
	 * @param nodes  limit work to these selected nodes (may be <code>null</code>)
	 * @param collectSet  collects the ObjectIDs of the visited objects
	 * @return a model of this selection
	 */
	public static final WireModel wireContentModel( WPScriptSession session, ModelIDWrapper miw, Collection nodes, Set collectSet )
		throws Exception
	{
		// The root's wire ID is always set, even when nodes limits the walk to a few subtrees.
		WireModel wm = new WireModel( miw );
		
		RuntimeContentModel model = Butler.getContentModel( session );
		wm.setRoot( ServerMarshall.wireIdOf( model.getRoot( ctx ) ) );
		
		//Read the ObjectIDs of the selected nodes.
		if( null != nodes )
			nodes = ServerMarshall.readObjectID( nodes );
		
		// A null or empty nodes collection makes the walk wire the whole tree. addAll keeps
		// whatever collectSet already held, so one set can gather IDs across several calls.
		collectSet.addAll( DeputyMarshall.wireContentModel( model, wm, nodes ) );
		return wm;
	}
	
	/**
	 * Wires-out a detailed content node.
	 * 
	 * @param node a content node to deal with
	 * @return a wire-safe version of the tree node
	 */
	public static final WireObject wireContentNode( ContentNode node )
		throws Exception
	{
		WireObject wo = new WireObject( ServerMarshall.wireIdOf( node ) );
		ContentNodeType nodeType = node.getContentNodeType();
		// The type goes out as the int from ContentUtil.typeToInt. The same type then decides
		// which extra entries follow and which casts below are made.
		wo.addData( "ContentNode.getContentNodeType()", new Integer( ContentUtil.typeToInt( nodeType ) ) );

		//Marshall localization info.
		ServerMarshall.wireCommonName( wo, node );
		ServerMarshall.wireMarkupSet( wo, node );
		ServerMarshall.wireLocalizedData( wo, node );
		// Every content node is cast to MetaData, so a node type that does not implement it fails
		// here with ClassCastException.
		ServerMarshall.wireMetadata( wo, (MetaData)node );
			  	
		//URL nodes also carry their URLs per markup.
		if( nodeType == ContentNodeType.EXTERNALURL || nodeType == ContentNodeType.INTERNALURL )
			wireURL( wo, (ContentURL)node );
		
		// Labels and pages are cast to ThemeProvider, and pages also to ShareableFlag. Other node
		// types get neither entry.
		if( nodeType == ContentNodeType.LABEL || nodeType == ContentNodeType.PAGE )
		{
			//Wire up the objects theme if it has one.
			Theme theme = ((ThemeProvider)node).getTheme();
			// With no theme, the key is left out rather than sent with a null value.
			if( null!=theme )
				wo.addData( "ThemeProvider.getTheme()", ServerMarshall.wireIdOf( theme ) );
				
			//Pages also support shareable flag.
			if( nodeType == ContentNodeType.PAGE )
			wo.addData( "ContentNode.isShareable()", new Boolean( ((ShareableFlag)node).isShareable() ) );
		}
		
		
		
		return wo;
	}
	
//------------------------------------------------------------------------------------------------------------		
//	WIRE URL HELPER METHOD
//------------------------------------------------------------------------------------------------------------
	
	/** Wires in the specilized URL data as a map indexed by markup for the specified URL. */
	private static final void wireURL( WireObject wo, ContentURL node )
		throws Exception
	{
		// Markups whose URL is null are skipped, so the map can be empty but never holds a null
		// value. HashMap is Serializable, so the whole map travels as one value.
		Map urls = new HashMap();
		for( Iterator it=node.getMarkups().iterator(); it.hasNext(); )
		{
			String mup = (String)it.next();
			String url = node.getURL( mup );
			if( null != url )
				urls.put( mup, url );
		}
		wo.addData( "ContentURL.getURL(String)", (Serializable)urls );
	}
}
