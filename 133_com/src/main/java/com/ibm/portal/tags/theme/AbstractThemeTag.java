package com.ibm.portal.tags.theme;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.tags.common.AbstractPortalTag;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.PageContext;

/**
 * @see {@link com.ibm.portal.tags.common.AbstractPortalTag}
 */
public abstract class AbstractThemeTag extends AbstractPortalTag {
	private static final String COPYRIGHT = "Licensed Materials - " +
	"Property of Acme, 5724-E76 and 5655-R17, " + 
	"(C) Copyright Acme Ltd. " + 
	"2001, 2006 - " +      
	"All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Ltd.";
	/** Static Trace logger object **/
	private static final Logger logger = Logger.getLogger(AbstractPortalTag.class.getName());
    protected ContentNode currentSelectedNode;    
    private static NavigationModelProvider navigationModelProvider;
    private NavigationModel navigationModel;    
    private static NavigationSelectionModelProvider selectionModelProvider;    
    private NavigationSelectionModel navigationSelectionModel;
    
    /**    
     * Retrieves the {@link NavigationModelProvider} reference
     * as a service using {@link InitialContext#lookup(String)} method    
     * @return {@link NavigationModelProvider} reference     
     */
    protected NavigationModelProvider getNavigationModelProvider() {

           // The provider is cached in a static field shared by all instances. A failed lookup is
           // logged and leaves it null, so callers get null and the next call retries the lookup.
           if (navigationModelProvider == null) {
                  InitialContext ic;
                  try {
                         ic = new InitialContext();
                         navigationModelProvider = ((NavigationModelHome) ic
                                       .lookup("portal:service/model/NavigationModel"))
                                       .getNavigationModelProvider();
                  } catch (NamingException e) {
                	  logger.log(Level.WARNING, "Exception occured",e);
                  }
           }
           return navigationModelProvider;
    }
    
    /**    
     * Retrieves the {@link NavigationSelectionModelProvider} reference
     * as a service using {@link InitialContext#lookup(String)} method    
     * @return {@link NavigationSelectionModelProvider} reference     
     */    
    protected NavigationSelectionModelProvider getNavigationSelectionModelProvider() {
           // This has the same caching rule as the navigation model provider: it is static and
           // shared, and stays null after a failed lookup so the next call tries again.
           if (selectionModelProvider == null) {
                  InitialContext ic;
                  try {
                         ic = new InitialContext();
                         selectionModelProvider = ((NavigationSelectionModelHome) ic
                                       .lookup("portal:service/model/NavigationSelectionModel"))
                                       .getNavigationSelectionModelProvider();
                  } catch (NamingException e) {
                	  logger.log(Level.WARNING, "Exception occured",e);
                  }
           }
           return selectionModelProvider;
    }

    /**
     * Retrieves the {@link NavigationModel} reference
     * @return the navigationModel reference which is a {@link NavigationModel} reference
     */
    protected NavigationModel getNavigationModel(){
           // The model is cached on the instance until the next setPageContext call. resetCustomAttributes
           // clears only currentSelectedNode, so this cache is not cleared there.
           if (navigationModel ==null){
                  try {
					// This reads pageContext, so it must only run after setPageContext has stored
					// the context. A null provider from a failed lookup throws a
					// NullPointerException here, which the ModelException handler does not catch.
					navigationModel=getNavigationModelProvider().getNavigationModel(pageContext.getRequest(), pageContext.getResponse());
                  } catch (ModelException e) {
                	logger.log(Level.WARNING, "Exception occured",e);
                  }
           }
           return navigationModel;
    }    
    /**
     * Retrieves the {@link NavigationSelectionModel} reference    
     * @return The navigationSelectionModel reference which is a {@link NavigationSelectionModel} reference
     */
    protected NavigationSelectionModel getNavigationSelectionModel() {
           // The selection model is cached per instance in the same way as the navigation model,
           // and stays null if retrieval threw a ModelException.
           if(navigationSelectionModel==null){
                  try {
					navigationSelectionModel=getNavigationSelectionModelProvider().getNavigationSelectionModel(pageContext.getRequest(),pageContext.getResponse());
                  } catch (ModelException e) {
                	logger.log(Level.WARNING, "Exception occured",e);
                  }
           }
           return navigationSelectionModel;
    }     
    
	/**
	 * This method is a utility method to reset all internal variables used to
	 * hold state information for a tag handler. This method allows tag handlers
	 * to be reused by a container implementing a tag handler pool.
	 * 
	 */
	public void resetCustomAttributes() {
        currentSelectedNode = null;
	}

	/** 
	 * Takes a reference to a JSP PageContext object and determines the
	 * content node of the currently selected navigation node.
	 * 
	 * @param aContext	A reference to the JSP <code>PageContext</code> object.
	 */
	public void  setPageContext(PageContext aContext) {
		// The superclass setter runs first because getNavigationSelectionModel reads pageContext
		// to fetch the request and response.
		super.setPageContext(aContext);
		navigationModel = null;
		navigationSelectionModel = null;
		// This derives the selected page's content node once per setPageContext call. If the
		// selection model or its selected node is unavailable, this line throws instead of leaving
		// the field null.
		currentSelectedNode = ((NavigationNode)getNavigationSelectionModel().getSelectedNode()).getContentNode();
	}
}
