package com.ibm.wps.portlets.admin.pagerender;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Renders a composition's tree model. For the length of render(), it publishes the model and the
 * element being drawn as request attributes, so skin templates can find them.
 */
public class CComposition {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger( CComposition.class );
	
	public final static String INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL = "com.ibm.wps.portlets.admin.pagerender.tree.model"; 
	public final static String INTERNAL_ADMIN_CUSTOMIZER_ELEMENT = "com.ibm.wps.portlets.admin.pagerender.element";	
	public final static String INTERNAL_ADMIN_CUSTOMIZER_SKIN_NAME = "com.ibm.wps.portlets.admin.pagerender.skin.name";
	
	private TreeModel iModel = null;
	private ServletRequest iRequest = null;
	private ServletResponse iResponse = null;
	private String iSkinName = null;

	
	public static CComposition from( ServletRequest request, ServletResponse response, ObjectID compositionID ) {
		return new CComposition( request, response, compositionID );
	}
	
	
	/**
	 * The request and response are stored before the model lookup. If the lookup throws
	 * ModelException, iModel stays null, render() draws nothing, and setSkinName still works.
	 */
	protected CComposition( ServletRequest request, ServletResponse response, ObjectID compositionID ) {
		try {
			ModelUtil anUtil = ModelUtil.from( request );
			anUtil.setIsolationMode( IsolationMode.ISOLATED );
			iRequest = request;
			iResponse = response;
			iModel = anUtil.getCompositionModel( compositionID );
		} catch( ModelException mx ) {
			logger.text( 100, "CComposition", mx.getMessage(), mx);
		}
	}

	/**
	 * Get a current tree model
	 * @param request to look the model up at
	 * @return a tree model or null if the model doesn't exist
	 */
	public static TreeModel getCurrentTreeModel( ServletRequest request ) {
		Object aModel = request.getAttribute( INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL);
		// instanceof is already false for null, so an attribute of any other type also yields
		// null.
		if(( aModel == null ) || !( aModel instanceof TreeModel ))
			return null;
		return (TreeModel)aModel;
	}

	/**
	 * Get a skin asociated with the current rendered context
	 * @param request to look the skin up at
	 * @return skin's name or NULL if there is no skin associated with an object on top of the rendering stack
	 */
	public static String getSkinName( ServletRequest request ) {
		if( request != null )
			return (String)request.getAttribute(INTERNAL_ADMIN_CUSTOMIZER_SKIN_NAME);
		return null;
	}

	
	/**
	 * Sets Skin's name that will be used
	 * @param aSkinName name of the skin that will be used
	 */
	public void setSkinName( String aSkinName ) {
		iSkinName = aSkinName;
		// A null name is kept on the instance but not written to the request, so an earlier skin
		// attribute stays in place.
		if(( iRequest != null ) && ( iSkinName != null ))
			iRequest.setAttribute( INTERNAL_ADMIN_CUSTOMIZER_SKIN_NAME, iSkinName);
	}

	/**
	 * Returns skin name set by method
	 * @return Skin name
	 */
	public String getSkinName() {
		return iSkinName;
	}	
	
	/**
	 * Renders composition
	 * @param context 
	 */
	public void render( ServletContext context ) {
		doLog( "start composition render" );
		if( iModel != null ) {
			// The previous model is saved so a nested render restores it. The finally block
			// restores it, or removes the attribute if there was none, so this model never
			// outlives the call.
			Object caller = iRequest.getAttribute( INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL );
			iRequest.setAttribute( INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL, iModel );
			try {
				Object theRoot = iModel.getRoot();
				// Only a CompositionNode root is rendered; any other root draws nothing.
				if(( theRoot != null ) && ( theRoot instanceof CompositionNode )) {
					Object nodeCaller = iRequest.getAttribute( INTERNAL_ADMIN_CUSTOMIZER_ELEMENT );
					iRequest.setAttribute( INTERNAL_ADMIN_CUSTOMIZER_ELEMENT, theRoot);
					try {
						CNode.render( theRoot, iRequest, iResponse, context );
					} catch( Exception ex) {
						// doLog does nothing, so a failure while rendering the root node is
						// swallowed here.
						doLog( "error in render() " + ex.getMessage());
					} finally {
						if( nodeCaller != null )
							iRequest.setAttribute( INTERNAL_ADMIN_CUSTOMIZER_ELEMENT, nodeCaller );
						else
							iRequest.removeAttribute( INTERNAL_ADMIN_CUSTOMIZER_ELEMENT );
					}
				}
			} catch( Exception ex ) {
				logger.text( 100, "render", ex.getMessage(), ex );
			} finally {
				if( caller != null )
					iRequest.setAttribute( INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL, caller );
				else
					iRequest.removeAttribute( INTERNAL_ADMIN_CUSTOMIZER_TREE_MODEL );
			}
		}
		doLog( "end composition render" );
	}

	/**
	 * Logging hook; currently does nothing
	 */
	public static void doLog( String message ) {}
}
