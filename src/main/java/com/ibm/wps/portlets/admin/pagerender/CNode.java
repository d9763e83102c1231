/*
 * Renders one node of a page composition by including the skin JSP that fits the node's kind, and
 * gives those JSPs access to the node and its children through request attributes. render picks a
 * template name for the node and reads the skin name that CComposition stored on the request. It
 * then resolves the template path with Finder for the request's client and locale and includes it.
 * While the include runs, the node is published under the element attribute, so the template can
 * read it with getCurrentNode and list its children with getChildren from the tree model
 * CComposition published.
 */
package com.ibm.wps.portlets.admin.pagerender;

import com.ibm.portal.TreeModel;
import com.ibm.portal.admin.Client;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.finder.Finder;

import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CNode {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger( CNode.class );
	/**
	 * Template names passed to Finder: the H name for horizontal containers, the V name for
	 * vertical containers and every fallback, and the Control name for controls.
	 */
	private static final String TEMPLATE_NAME_H = "UnlayeredContainer-H";
	private static final String TEMPLATE_NAME_V = "UnlayeredContainer-V";
	private static final String TEMPLATE_NAME_CONTROL = "Control";


	/**
	 * Returns node being currently treated
	 *  
	 * @param request to find the node
	 * @return node being treated or null if there is no node associated
	 */
	public static Object getCurrentNode( ServletRequest request ) {
		if( request != null )
			return request.getAttribute( CComposition.INTERNAL_ADMIN_CUSTOMIZER_ELEMENT );
		return null;
	}
	
	/**
	 * Maps a node to a template name. For example, a container whose ORIENTATION metric equals
	 * Orientation.HORIZONTAL gets the H name, and a control gets the Control name.
	 */
	public static String getSkinTemplate( Object aNode ) {
		boolean isTraceMedium = logger.isLogging( 111 );

		if( isTraceMedium )
			logger.entry( 111, "getSkinTemplate", aNode );
		
		try {
			// The instanceof test alone already rejects null.
			if(( aNode != null ) && ( aNode instanceof CompositionNode )) {
				if( aNode instanceof ControlCompositionNode ) {
					if( isTraceMedium )
						logger.text( 111, "getSkinTemplate", "A node is a Control");
					return TEMPLATE_NAME_CONTROL;
				} else if( aNode instanceof ContainerCompositionNode ) { 
					if( isTraceMedium )
						logger.text( 111, "getSkinTemplate", "A node is a Container");
					CompositionMetrics metrics = ((CompositionNode)aNode).getMetrics();
					if( metrics != null ) {
						if( isTraceMedium )
							logger.text( 111, "getSkinTemplate", "Metrics is not null");
						Object orientation = metrics.getValue( "ORIENTATION" );
						if( orientation != null ) {
							if( isTraceMedium )
								logger.text( 111, "getSkinTemplate", "Orientation is "+orientation.toString());							
							// Any orientation other than horizontal, including unknown values,
							// yields the vertical template.
							if( Orientation.HORIZONTAL.equals( orientation ))
								return TEMPLATE_NAME_H;
							else if( Orientation.VERTICAL.equals( orientation ))
								return TEMPLATE_NAME_V;
							else
								return TEMPLATE_NAME_V;
						}
					}
				}
			}  
		} catch( Exception ex ) {
			// An exception while reading metrics is swallowed, and the method falls through to the
			// vertical default.
			if( isTraceMedium )
				logger.text( 111, "getSkinTemplate", ex.getMessage(), ex);
		}		
		
		if( isTraceMedium )
			logger.exit( 111, "getSkinTemplate" );		
		// Reached for non-composition objects, containers without metrics or orientation, and
		// composition nodes that are neither control nor container.
		return TEMPLATE_NAME_V;
	}
	
	/**
	 * Objects that are not CompositionNodes are ignored apart from logging, and exceptions are
	 * logged rather than thrown.
	 */
	public static void render( Object aNode, ServletRequest request, ServletResponse response, ServletContext context ) {
		if( logger.isLogging( 110 ))
			logger.text( 110, "render", "Node rendering started");
		
		if( aNode == null )
			return;
			
		if( aNode instanceof CompositionNode ) {
			String skinTemplate = getSkinTemplate( aNode );

			if( logger.isLogging( 110 ))
				logger.text( 110, "render", "skinTemplate is " + skinTemplate );
			
			String skinName = CComposition.getSkinName( request ); 
			if( logger.isLogging( 110 ))
				logger.text( 110, "render", "skinName is " + skinName );
			
			Object caller = null;
			
			try {

				// The previous element is saved so that a nested render for a child restores its
				// parent afterwards.
				caller = request.getAttribute( CComposition.INTERNAL_ADMIN_CUSTOMIZER_ELEMENT );
				request.setAttribute( CComposition.INTERNAL_ADMIN_CUSTOMIZER_ELEMENT, aNode);

				// Without a skin name, nothing is included, but the node is still published under
				// the element attribute.
				if(( skinTemplate != null ) && ( skinName != null )) {
					ModelUtil aUtil = ModelUtil.from( request );
					if( aUtil != null ) {
						ModelContext aModelContext = aUtil.getModelContext();
						if( aModelContext != null ) {
							Client aClient = aModelContext.getClient();
							if( aClient != null ) {
								String path = Finder.findSkinTemplate( context, aClient, request.getLocale(), skinName, skinTemplate );
								
								if( logger.isLogging( 110 ))
									logger.text( 110, "render", "findSkinTemplate returns " + path );
								
								// A template that Finder cannot locate is skipped silently, so the
								// node produces no output.
								if( path != null ) {
									RequestDispatcher rd = request.getRequestDispatcher( path );
									rd.include( request, response );
								}
							}
						}
					}
				}
	       	} catch( Exception ex ) {
	       		logger.text( 100, "render", ex.getMessage(), ex);
     		} finally {
				// The previous element is put back only when one existed. When none was set, the
				// attribute still holds this node after return.
				if( caller != null )
					request.setAttribute( CComposition.INTERNAL_ADMIN_CUSTOMIZER_ELEMENT, caller );
			}
		}
		
		if( logger.isLogging( 110 ))
			logger.text( 110, "render", "node rendering is finished");
	}
	
	
	/**
	 * Returns null when the request carries no tree model, the node is null, or the model throws.
	 */
	public static Iterator getChildren( ServletRequest request, Object aNode ) {
		Iterator anIt = null;
		
		try {
			TreeModel aModel = CComposition.getCurrentTreeModel( request );
			if(( aModel != null ) && ( aNode != null )) {
				anIt = aModel.getChildren( aNode );
			}
		} catch( Exception ex) {
			logger.text( 100, "getChildren", ex.getMessage(), ex);
		}
		
		return anIt;
	}
}
