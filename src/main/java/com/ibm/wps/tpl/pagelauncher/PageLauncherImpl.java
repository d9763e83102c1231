package com.ibm.wps.tpl.pagelauncher;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.dynamicassembly.event.TransformationEntityResultInvalidationEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.pagelaunching.TransformationCtrl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.te.FactoryException;
import com.ibm.wps.te.factory.TransformationObjectAccess;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.TransformationRequest;
import com.ibm.wps.transformation.exception.TransformationException;
import com.ibm.wps.transformation.exception.TransformationSystemException;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The implementation of the page launcher.
 * 
 */
public class PageLauncherImpl implements PageLauncher
{
  /**
   * Constant for string COPYRIGHT
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + //$NON-NLS-1$
      "5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " + //$NON-NLS-1$
      "or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  // identification service
  private static Identification identification;

  // listener used to invalidate cached transformation results
  private TransformationEntityResultInvalidationEventListener listener = (TransformationEntityResultInvalidationEventListener) EventBroker .getTrigger(TransformationEntityResultInvalidationEventListener.class);
  
  final static private Logger LOGGER = LogManager.getLogManager().getLogger(PageLauncherImpl.class);
  
  /**
   * constructor for the page launcher.
   */
  public PageLauncherImpl(Identification theIdentification)
  {
    // identification is static, so each new instance replaces it for every instance, including
    // ones already in use.
    identification = theIdentification;
  }

  /**
   * @see PageLauncher#launchPage
   */
  public ObjectID launchPage(HttpServletRequest request,
		                     HttpServletResponse response, 
                             ObjectID pageDefinitionID,
                             ObjectID parentNodeID,
                             ObjectID extensionPointID, 
                             Localized localizedInformation)
  		throws PageLauncherServiceException
  {
	// PageLauncherServiceException from getTransformationEntityID is not caught here and reaches
	// the caller unwrapped. Only transformation and factory failures are wrapped.
	try
	{
	    boolean mediumTracing = LOGGER.isLogging(111);
	    if (mediumTracing) {
	      LOGGER.entry(111, "launchPage()", pageDefinitionID, extensionPointID);
	    }
	    
	    // IllegalArgumentException is unchecked and not caught below, so a null ID escapes as is
	    // rather than as a PageLauncherServiceException.
	    if (pageDefinitionID == null || extensionPointID == null)
	    {
	      throw new IllegalArgumentException(PageLauncherMessages.ERROR_PARAMETER_NULL.toString());
	    }
	    // Get runtime context
	    RuntimeContext runtimeContext = getRuntimeContext(request, response);

	    // Get the ID of the transformation entity based on the extensionPointID
	    ObjectID transformationID = getTransformationEntityID(extensionPointID, request);
	    
	    if (mediumTracing) {
	    	// getTransformationEntityID never returns null. It throws instead, so this toString
	    	// cannot fail on a null ID.
	    	LOGGER.text(111, "launchPage():", "transformationID: " + transformationID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		       	    
	    // Get the matching site association entity from the transformation system
		TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(extensionPointID,transformationID);

	    if (mediumTracing) {
	    	LOGGER.text(111, "launchPage():", "association: " + association.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

	    // create a transformation controller proxy to access it.
		TransformationCtrl transCtrl = (TransformationCtrl) TransformationObjectAccess.getProxy(TransformationCtrl.class, association, runtimeContext);
		// This fully qualified class shares its simple name with the imported
		// com.ibm.wps.te.factory.TransformationObjectAccess. Using the import here would call the
		// other class.
		TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association,request);

		// The cache is invalidated only after addPage returns. If addPage throws, the cached
		// result for this user and transformation stays as it was.
		ObjectID newPageID;
		newPageID = transCtrl.addPage(runtimeContext, pageDefinitionID, localizedInformation, transrequest);
		
	    // invalidate the cache
		listener.invalidate((User) request.getAttribute("com.ibm.portal.puma.request-user"), transformationID);
		
		  if (mediumTracing) {
		    LOGGER.exit(111, "launchPage()", newPageID);
		  }
		
		return newPageID;
	}
	catch (TransformationException e)
	{
	  // Both catches use the same message. The cause is kept in the wrapped exception.
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_LAUNCH_PAGE, e);
	}
	catch (FactoryException e)
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_LAUNCH_PAGE, e);
	}
  }

  /**
   * @see PageLauncher#launchPage
   */
  public ObjectID launchPage(HttpServletRequest request,
		                     HttpServletResponse response, 
                             String pageDefinitionName,
                             ObjectID parentNodeID,
                             String extensionPointName, 
                             Localized localizedInformation)
      throws PageLauncherServiceException
  {
	// There is no try block here. Exceptions from resolveUniqueName reach the caller unchanged.
	boolean mediumTracing = LOGGER.isLogging(111);
	if (mediumTracing) {
	  LOGGER.entry(111, "launchPage()", pageDefinitionName, extensionPointName);
	}
	
    // create two OID's equivalent the handed over names
    ObjectID pageDefinitionID = identification.resolveUniqueName(pageDefinitionName);
    ObjectID extensionPointID = identification.resolveUniqueName(extensionPointName);

    if (mediumTracing) {
      LOGGER.text(111, "launchPage():", "pageDefinitionID: " + pageDefinitionID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.text(111, "launchPage():", "extensionPointID: " + extensionPointID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      // Exit is traced before delegating. The delegate traces its own entry, exit and the new page
      // ID.
      LOGGER.exit(111, "launchPage()");
    }

    // now call the OID overloaded method
    return launchPage(request, response, pageDefinitionID, parentNodeID, extensionPointID, localizedInformation);
  }

  /**
   * @see PageLauncher#deletePage
   */
  public void deletePage(HttpServletRequest request,
                         HttpServletResponse response,
                         ObjectID pageID,
                         ObjectID extensionPointID)
      throws PageLauncherServiceException
  {
	try
	{
	    // The null check comes before tracing, so a rejected call leaves no entry trace.
	    if (pageID == null || extensionPointID == null)
	    {
	      throw new IllegalArgumentException(PageLauncherMessages.ERROR_PARAMETER_NULL.toString());
	    }
	    
	    boolean mediumTracing = LOGGER.isLogging(111);
	    if (mediumTracing) {
	      LOGGER.entry(111, "deletePage()", pageID, extensionPointID);
	    }
	
	    // Get runtime context
	    RuntimeContext runtimeContext = getRuntimeContext(request, response);

	    // Get the ID of the transformation entity based on the extensionPointID
	    ObjectID transformationID = getTransformationEntityID(extensionPointID, request);
	    
	    if (mediumTracing) {
	    	LOGGER.text(111, "deletePage():", "transformationID: " + transformationID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	    
	    // Get the  matching site association entity from the transformation system
		TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(extensionPointID,transformationID);

	    if (mediumTracing) {
	    	LOGGER.text(111, "deletePage():", "association: " + association.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

	    // create a transformation controller proxy to access it.
		TransformationCtrl transCtrl = (TransformationCtrl) TransformationObjectAccess.getProxy(TransformationCtrl.class, association, runtimeContext);
		TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association,request);

		// As in launchPage, invalidation follows only a successful deletePage.
		transCtrl.deletePage(runtimeContext, pageID, transrequest);
		
	    // invalidate the cache
		listener.invalidate((User) request.getAttribute("com.ibm.portal.puma.request-user"), transformationID);
		
		  if (mediumTracing) {
		    LOGGER.exit(111, "deletePage()");
		  }

		return;
	}
	catch (TransformationException e)
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_DELETE_PAGE, e);
	}
	catch (FactoryException e)
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_DELETE_PAGE, e);
	}
  }

  /**
   * @see PageLauncher#deletePage
   */
  public void deletePage(HttpServletRequest request, HttpServletResponse response, 
		                 ObjectID pageDefinitionID, String extensionPointName)
      throws PageLauncherServiceException
  {
	boolean mediumTracing = LOGGER.isLogging(111);
	if (mediumTracing) {
	  LOGGER.entry(111, "deletePage()", pageDefinitionID, extensionPointName);
	}
	
	// create a OID equivalent the handed over name
	ObjectID extensionPointID = identification.resolveUniqueName(extensionPointName);

    if (mediumTracing) {
      LOGGER.text(111, "launchPage():", "extensionPointID: " + extensionPointID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.exit(111, "launchPage()");
    }

    // now call the OID overloaded method
    deletePage(request, response, pageDefinitionID, extensionPointID);
  }

  /**
   * @see PageLauncher#existsPage
   * 
   * @return - true if there exists a page that matches the pageID and extensionPointID else returns false.
   */
  public boolean existsPage(HttpServletRequest request, HttpServletResponse response,
      				        ObjectID pageID, ObjectID extensionPointID)
      				            throws PageLauncherServiceException
  {
	try 
	{
	    // existsPage changes nothing, so this path never invalidates the cache.
	    if (pageID == null || extensionPointID == null)
	    {
	      throw new IllegalArgumentException(PageLauncherMessages.ERROR_PARAMETER_NULL.toString());
	    }

	    boolean mediumTracing = LOGGER.isLogging(111);
	    if (mediumTracing) {
	      LOGGER.entry(111, "existsPage()", pageID, extensionPointID);
	    }	  

	    // Get runtime context
	    RuntimeContext runtimeContext = getRuntimeContext(request, response);

	    // Get the ID of the transformation entity based on the extensionPointID
	    ObjectID transformationID = this.getTransformationEntityID(extensionPointID, request);
	    
	    if (mediumTracing) {
	    	LOGGER.text(111, "existsPage():", "transformationID: " + transformationID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	    
	    // Get the  matching site association entity from the transformation system
        TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(extensionPointID,transformationID);
        
	    if (mediumTracing) {
	    	LOGGER.text(111, "existsPage():", "association: " + association.toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
        
	    // create a transformation controller proxy to access it.
	    TransformationCtrl transCtrl = (TransformationCtrl) TransformationObjectAccess.getProxy(TransformationCtrl.class, association, runtimeContext);
        TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association,request);
        
    	// Exit is traced before the controller call, so the boolean result is not in the trace. A
    	// failure of existsPage still shows a logged exit.
    	if (mediumTracing) {
    	    LOGGER.exit(111, "existsPage()");
    	}
    	
    	// Exceptions thrown by existsPage are still wrapped by the catches below.
    	return transCtrl.existsPage(runtimeContext, pageID, transrequest );
	    
	} 
	catch (FactoryException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_EXISTS_PAGE, e);
	} 
	catch (TransformationSystemException e) 
	{
	  // If TransformationSystemException extends TransformationException, this catch must stay
	  // before the next one, or the later catch is unreachable and compilation fails.
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_EXISTS_PAGE, e);
	} 
	catch (TransformationException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_EXISTS_PAGE, e);
	}

  }
  /**
   * @see PageLauncher#existsPage
   * 
   * @return - true if there exists a page that matches the pageID and extensionPointID else returns false.
   */
  public boolean existsPage(HttpServletRequest request,
		                    HttpServletResponse response, 
                            ObjectID pageID,
                            String extensionPointName)
                                throws PageLauncherServiceException
  {
	boolean mediumTracing = LOGGER.isLogging(111);
	if (mediumTracing) {
	  LOGGER.entry(111, "existsPage()", pageID, extensionPointName);
	}
	
	// create a OID equivalent the handed over name
	ObjectID extensionPointID = identification.resolveUniqueName(extensionPointName);

    if (mediumTracing) {
      LOGGER.text(111, "existsPage():", "extensionPointID: " + extensionPointID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.exit(111, "existsPage()");
    }

    // now call the OID overloaded method
    return existsPage(request, response, pageID, extensionPointID);
  }  
  
  /**
   * @see PageLauncher#getLaunchedPages
   */
  public Iterator getLaunchedPages(HttpServletRequest request, HttpServletResponse response,
                                      ObjectID pageDefinitionID, ObjectID extensionPointID)
  			throws PageLauncherServiceException
  {
    try 
    {
        if (pageDefinitionID == null || extensionPointID == null)
        {
          throw new IllegalArgumentException(PageLauncherMessages.ERROR_PARAMETER_NULL.toString());
        }

        boolean mediumTracing = LOGGER.isLogging(111);
        if (mediumTracing) {
          LOGGER.entry(111, "getLaunchedPages()", pageDefinitionID, extensionPointID);
        }	  

		// Get runtime context
		RuntimeContext runtimeContext = getRuntimeContext(request, response);
	
		// Get the ID of the transformation entity based on the extensionPointID
		ObjectID transformationID = this.getTransformationEntityID(extensionPointID, request);
        if (mediumTracing) {
        	LOGGER.text(111, "getLaunchedPages():", "transformationID: " + transformationID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
	    // Get the matching site association entity from the transformation system
	    TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(extensionPointID,transformationID);
        if (mediumTracing) {
        	LOGGER.text(111, "getLaunchedPages():", "association: " + association.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // create a transformation controller proxy to access it.
        TransformationCtrl transCtrl = (TransformationCtrl) TransformationObjectAccess.getProxy(TransformationCtrl.class, association, runtimeContext);
        TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association,request);
        
    	if (mediumTracing) {
    	   LOGGER.exit(111, "getLaunchedPages()");
    	}

		Iterator iter;
		// The controller's iterator is returned directly and is not copied.
		iter = transCtrl.getLaunchedPages(runtimeContext, pageDefinitionID, transrequest );
		return iter;
	} 
	catch (FactoryException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES, e);
	} 
	catch (TransformationSystemException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES, e);
	} 
	catch (TransformationException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES, e);
	}
  }

  /**
   * @see PageLauncher#getLaunchedPages
   */
  public Iterator getLaunchedPages(HttpServletRequest request, HttpServletResponse response,
                                      String pageDefinitionName, String extensionPointName)
      				throws PageLauncherServiceException
  {
 	boolean mediumTracing = LOGGER.isLogging(111);
	if (mediumTracing) {
	  LOGGER.entry(111, "getLaunchedPages()", pageDefinitionName, extensionPointName);
	}
	
    // create two OID's equivalent the handed over names
    ObjectID pageDefinitionID = identification.resolveUniqueName(pageDefinitionName);
    ObjectID extensionPointID = identification.resolveUniqueName(extensionPointName);

    if (mediumTracing) {
      // Only the extension point ID is traced here. The page definition ID is traced by the
      // overload being called.
      LOGGER.text(111, "getLaunchedPages():", "extensionPointID: " + extensionPointID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.exit(111, "getLaunchedPages()");
    }

    // now call the OID overloaded method
    return getLaunchedPages(request, response, pageDefinitionID, extensionPointID);
  }

  /**
   * @see PageLauncher#getLaunchedPages
   */
  public Iterator getLaunchedPages(HttpServletRequest request, HttpServletResponse response, ObjectID extensionPointID)
            throws PageLauncherServiceException
  {
    try
    {
		// Without a page definition ID, the controller is asked for all launched pages of the
		// extension point.
		if (extensionPointID == null)
        {
          throw new IllegalArgumentException(PageLauncherMessages.ERROR_PARAMETER_NULL.toString());
        }

	    boolean mediumTracing = LOGGER.isLogging(111);
	    if (mediumTracing) {
	      LOGGER.entry(111, "getLaunchedPages()", extensionPointID);
	    }	  

		// Get runtime context
		RuntimeContext runtimeContext = getRuntimeContext(request, response);
	
		// Get the ID of the transformation entity based on the extensionPointID
		ObjectID transformationID = this.getTransformationEntityID(extensionPointID, request);
        if (mediumTracing) {
        	LOGGER.text(111, "getLaunchedPages():", "transformationID: " + transformationID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
	    // Get the matching site association entity from the transformation system
	    TransformationAssociation association = TransformationObjectAccess.getTransformationAssociation(extensionPointID,transformationID);
        if (mediumTracing) {
        	LOGGER.text(111, "getLaunchedPages():", "association: " + association.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // create a transformation controller proxy to access it.
	    TransformationCtrl transCtrl = (TransformationCtrl) TransformationObjectAccess.getProxy(TransformationCtrl.class, association, runtimeContext);
        TransformationRequest transrequest = com.ibm.wps.te.tc.api.factory.TransformationObjectAccess.getTransformationRequest(association,request);
        
    	if (mediumTracing) {
    	    LOGGER.exit(111, "getLaunchedPages()");
    	}

		Iterator iter;
		// This is the two-argument controller call, with no page definition filter.
		iter = transCtrl.getLaunchedPages( runtimeContext, transrequest );
		return iter;
	} 
	catch (FactoryException e) 
	{
	  // Failures use the GET_PAGES message, unlike the GETLAUNCHED_PAGES message of the filtered
	  // overload.
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GET_PAGES,	e);
	} 
	catch (TransformationSystemException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GET_PAGES, e);
	} 
	catch (TransformationException e) 
	{
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_COULD_NOT_CALL_GET_PAGES, e);
	}
  }

  /**
   * @see PageLauncher#getLaunchedPages
   */
  public Iterator getLaunchedPages(HttpServletRequest request, HttpServletResponse response, String extensionPointName)
                                throws PageLauncherServiceException
  {
	boolean mediumTracing = LOGGER.isLogging(111);
	if (mediumTracing) {
	  LOGGER.entry(111, "getLaunchedPages()", extensionPointName);
	}
	
	// create a OID equivalent the handed over name
	ObjectID extensionPointID = identification.resolveUniqueName(extensionPointName);

    if (mediumTracing) {
      LOGGER.text(111, "getLaunchedPages():", "extensionPointID: " + extensionPointID.toString()); //$NON-NLS-1$ //$NON-NLS-2$
      LOGGER.exit(111, "getLaunchedPages()");
    }

    // now call the OID overloaded method
    return getLaunchedPages(request, response, extensionPointID);
  }  
  
  /**
  * Obtain run-time context object.
   * 
   * @param request the http request
   * @param response the http response
   * @return the runtime context object
   */
  private RuntimeContext getRuntimeContext(HttpServletRequest request,
      HttpServletResponse response)
  {
    // A new context is built per call. It holds only the request and the response, under these two
    // keys.
    RuntimeContextImpl result = new RuntimeContextImpl();
    result.setValue("com.ibm.wps.engine.internal.request", request);
    result.setValue("com.ibm.wps.engine.internal.response", response);
 
    return result;
  }

  /**
   * Determins the ObjectID of the TansformationEntity (i.e. called site rsp. site association) descibing the transformation of a a dynamic node.
   * 
   * @param extensionPointID the page launcher's extensionPoint (i.e. the ObjectID of the dynamic node)
   * @param httpRequest the request
   * @return the ObjectID of the transformationEntity
   * @throws PageLauncherServiceException if no dynamic node or transformation entity can be determined
   */
  private ObjectID getTransformationEntityID(ObjectID extensionPointID, HttpServletRequest httpRequest)
      throws PageLauncherServiceException
  {
  		
	try
	{
		// Get the dynamic node from the content model
		ModelUtil util = ModelUtil.from(httpRequest);
		// ISOLATED is in effect only for the getContentModel call. The finally resets the mode
		// even if that call throws.
		util.setIsolationMode(IsolationMode.ISOLATED);
		ContentModel contentModel;
		try {
			contentModel = util.getContentModel();
		} finally {
			// The mode is put back to LIVE so that later users of the same ModelUtil from this request
			// do not stay isolated.
			util.setIsolationMode(IsolationMode.LIVE);
		}
		Locator locator = contentModel.getLocator();
		DynamicNode dynamicNode = null;
		
		// The extension point has to refer to a dynamic node.
		if (locator.findByID(extensionPointID) instanceof DynamicNode) {
			// instanceof is false for null, so both an unknown ID and a node that is not a
			// DynamicNode take the else branch and report ERROR_PAGE_DOES_NOT_EXIST.
			dynamicNode = (DynamicNode) locator.findByID(extensionPointID);
		} else {
			throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_PAGE_DOES_NOT_EXIST);
		}

		// ObjectID of the TransformationEntity
		ObjectID transformationEntityID=null;

		if (dynamicNode == null)
	    {
	      throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED);
	    }

		transformationEntityID=dynamicNode.getTransformationEntityID();
		
		// A dynamic node without a transformation entity cannot be launched into, so this case
		// fails rather than returning null.
		if (transformationEntityID == null)
	    {
	      throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE);
	    }
		
		return transformationEntityID;
	}
	catch (ModelException ex)
	{
	  // Only ModelException is wrapped. The PageLauncherServiceExceptions thrown above pass
	  // through unchanged.
	  throw new PageLauncherServiceExceptionImpl(PageLauncherMessages.ERROR_MODEL_EXCEPTION, ex);
	}
  }
  
  /**
  * Runtime context holding the request and response handed to the transformation controller.
   */
   private class RuntimeContextImpl
       implements RuntimeContext
   {
      /**
       * The HashMap is unsynchronized. Each context serves a single call, as built by
       * getRuntimeContext. A later setValue with the same name replaces the earlier value.
       */
      HashMap values = new HashMap();
      
      /**
       * @see RuntimeContext#iterator()
       */
      public Iterator iterator()
          throws ModelException
      {
        // Iteration goes through MetaDataHelper and not through the values map.
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
      }

      /**
       * @see RuntimeContext#getNames()
       */
      public ListModel getNames()
      {
        // getNames returns null and not an empty list, so callers must check for null.
        return null;
      }

      /**
       * @see RuntimeContext#getValue(String)
       */
      public Object getValue(String aName)
      {
        // A missing name returns null, the same as a name stored with a null value.
        return values.get(aName);
      }

      /**
       * @see RuntimeContext#setValue(String, Object)
       */
      public void setValue(String aName, Object value)
      {
        values.put(aName, value);
      }
  }

}
