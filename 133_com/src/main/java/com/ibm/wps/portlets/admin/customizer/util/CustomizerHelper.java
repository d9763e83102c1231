/*
 * Static page checks and one page update for the customizer, each taking the current
 * PortletRequest and a page ObjectID. Three of the checks (supportClientMarkup, isCompositionPage,
 * isPageAvailable) look the page up through the request's content model locator. They turn a null
 * id, a node not found or a ModelException into false, so callers get a plain yes or no instead of
 * an exception. isDeletablePage reads navigation state stored on the request under "ANH".
 * shouldUpdateActiveFlag combines a permission check with isActivePage, and updateComposition
 * wraps the active-flag change in a transaction. All tracing goes through ErrorUtil with the one
 * class logger.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.shared.AdminNavigationHelper;
import com.ibm.wps.portlets.admin.shared.AdminUniqueNamesMappingService;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.CreateUrlCommand;

import java.util.Set;

import org.apache.jetspeed.portlet.PortletRequest;

public class CustomizerHelper {	
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Shared by every method here and passed to each ErrorUtil call, so one logger setting
	 * controls the tracing of the whole class.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(CustomizerHelper.class);
	
	/**
	 * Returns false for a null id, when the navigation helper's support-delete flag is "f", or
	 * when the origin content node is the object mapped to the unique name "MANAGE_PAGES"; in
	 * every other case it returns true.
	 */
	public static boolean isDeletablePage(PortletRequest request, ObjectID apageId) {
		if (null == apageId) {
	    ErrorUtil.doText(logger, "isDeletablePage", "page id is null");
  	  return false;
    }
    boolean rc = true;
        
    // Check the originContentNode to see whether it was accessed from Manage Pages
    // if originContentNode is Manage Pages, delete page will be false for the page
        
    AdminNavigationHelper aHelper = null;
    String originNodeId = null;
    
    // Without an "ANH" attribute, aHelper stays null, so originNodeId and supportDeletePage also
    // stay null and the support-delete check below is skipped.
    if (request.getAttribute("ANH") != null) {
    	aHelper = (AdminNavigationHelper)request.getAttribute("ANH");
    	originNodeId = aHelper.getOriginContentNode();
    }
    ObjectID originNodeOid = AdminPortletUtils.getObjectIDFromString(originNodeId);
    
    String supportDeletePage = aHelper != null ? aHelper.getSupportPageDelete() : null;
    
    // Only the value "f" blocks deletion, in any letter case; a null or any other value falls
    // through to the Manage Pages check.
    if (supportDeletePage != null && "f".equalsIgnoreCase(supportDeletePage)) {
    	ErrorUtil.doText(logger, "isDeletablePage", "Support delete page is false");
    	return false;
    }
    
    ObjectID aOid = null;
    // If the service is not available, aOid stays null, the comparison below cannot match, and the
    // page is reported as deletable.
    AdminUniqueNamesMappingService aService = (AdminUniqueNamesMappingService)ServiceManager.getService(AdminUniqueNamesMappingService.class, true);
    if (aService != null)
        aOid = aService.getObjectID("MANAGE_PAGES");
    
    // All three conditions are needed to block deletion; a null on either side leaves rc true.
    if ((aOid != null) && (originNodeOid != null) && (aOid.equals(originNodeOid))) {
        ErrorUtil.doText(logger, "isDeletablePage", "APCL::Origin request is from Manage pages portlet and page " + apageId.toString() + " can't be deleted");
    	  rc = false;
    } else {
        ErrorUtil.doText(logger, "isDeletablePage", "APCL::Page " + apageId + " is deletable OriginNodeOid is " + originNodeOid + " oid for Manage pages portlet is " + aOid);
    }    
    return rc;
	}
 
  /**
   * Returns true only when the user holds MODIFY_ATTRIBUTES on the page and the page's current
   * state differs from the requested one. For example, activeFlag true on an inactive page gives
   * true, and on an already active page gives false. isActivePage reports false when the state
   * cannot be read, so such a page counts as inactive: a request to activate it returns true, and
   * a request to deactivate it returns false.
   */
  public static boolean shouldUpdateActiveFlag(PortletRequest request, ObjectID apageId, boolean activeFlag) {
    String method = "shouldUpdateActiveFlag";
    boolean rc = false;
    
    /* is current user has modifyAttribute permission? */
    rc = PermissionUtil.hasPermission(request, CustomizerConfig.MODIFY_ATTRIBUTES, apageId);
    
    /* does current user has permission to allow to change the activeFlag? */
    if (rc == false) {
      // Without permission the method returns here, before the page's model is read.
      ErrorUtil.doText(logger, method, "APCL::Current user is not authorized to activate/deactivate page " + apageId);
      return false;
    }

    /* does we need to change activeFlag? */
    if (activeFlag == true) {
      if (isActivePage(request, apageId) == false) {
        return true;
      }
    }
    else {
      if (isActivePage(request, apageId) == true) {
        return true;
      }
    }
    return false;
  }
  
	/**
	 * Reads the active state from the page's composition model and reports false for a null id or
	 * a ModelException.
	 */
	public static boolean isActivePage (PortletRequest request, ObjectID apageId) {
	 
    if (null == apageId) {
      ErrorUtil.doText(logger, "isActivePage", "page id is null");
      return false;
    }
    boolean rc = false;
    try {
      CompositionModel aModel = CModelUtil.getCompositionModel(request, apageId);
		  // The model returned for the page must implement ActiveFlag; a ClassCastException from
		  // this cast is not caught here.
		  ActiveFlag actFlag = (ActiveFlag)aModel;
		  rc = actFlag.isActive();
     if (rc) {
        ErrorUtil.doText(logger, "isActivePage", "page " + apageId.toString() + " is active page");
      } 
      else {
        ErrorUtil.doText(logger, "isActivePage", "page " + apageId.toString() + " is inactive page");      
      } 
    } catch (ModelException me) {
      ErrorUtil.doException(logger, "isActivePage", "ModelException", me);
    }
		return rc;
 }

 /**
  * True only when the page's content node supports the markup name of the requesting client. A
  * null id, a node that is not found or a ModelException gives false.
  */
 public static boolean supportClientMarkup (PortletRequest request, ObjectID apageId) {
    ErrorUtil.doEntry(logger, "supportClientMarkup");
    if (null == apageId) {
      ErrorUtil.doText(logger, "supportClientMarkup", "page id is null");
      return false;
    }
    boolean rc = false;
    ContentNode aNode= null;
		// The markup name is read before the lookup, so it is taken from the client even when the
		// page lookup later fails.
		String currentMarkup= request.getClient().getMarkupName();
		
		try {
			ModelUtil aUtil = ModelUtil.from(request);
			ContentModel aContentModel = aUtil.getContentModel();
			aNode = (ContentNode)aContentModel.getLocator().findByID(apageId);
		
			if (null == aNode) {
        ErrorUtil.doText(logger, "supportClientMarkup", "Can't find content node for page " + apageId.toString());
			  return false;
      }
			if (aNode.supportsMarkup(currentMarkup)) {
				ErrorUtil.doText(logger, "supportClientMarkup", "APCL::Page " + apageId.toString() + " support client markup " + currentMarkup);		
				rc = true;
			} else {
				ErrorUtil.doText(logger, "supportClientMarkup", "APCL::Page " + apageId.toString() + " doesn't support client markup " + currentMarkup);		
			}
		} catch (ModelException me) {
			rc = false;
			ErrorUtil.doException(logger, "supportClientMarkup", "ModelException:Page"+ apageId.toString() +"is not available", me);
		}
    ErrorUtil.doExit(logger, "supportClientMarkup");
		return rc;
 }

/**
 * True only when the node's type equals ContentNodeType.COMPOSITION; every other node type, and a
 * node that is not found, gives false.
 */
public static boolean isCompositionPage (PortletRequest request, ObjectID apageId) {
    ErrorUtil.doEntry(logger, "isCompositionPage");
    if (null == apageId) {
      ErrorUtil.doText(logger, "isCompositionPage", "page id is null");
      return false;
    }
		boolean rc = false;
		ContentNode aNode= null;

		try {
			ModelUtil aUtil = ModelUtil.from(request);
			ContentModel aContentModel = aUtil.getContentModel();
			aNode = (ContentNode)aContentModel.getLocator().findByID(apageId);

			// This return comes before the exit trace, so a page that is not found leaves an entry
			// trace with no matching exit.
			if (null == aNode)
				return false;

			if (ContentNodeType.COMPOSITION.equals(aNode.getContentNodeType())) {
				ErrorUtil.doText(logger, "isCompositionPage", "APCL::Page " + apageId.toString() + " is composition page");		
				rc = true;
			} else {
				ErrorUtil.doText(logger, "isCompositionPage", "APCL::Page " + apageId.toString() + " is " + aNode.getContentNodeType().toString() + " page");		
				rc = false;
			}
		} catch (ModelException me) {
			rc = false;
			ErrorUtil.doException(logger, "isCompositionPage", "ModelException:Page"+ apageId.toString() +"is not available", me);
		}
    ErrorUtil.doExit(logger, "isCompositionPage");
    return rc;
 }

 
  /**
   * Starts at true and switches to false when the locator returns null or throws. The node is not
   * cast, so a node of any type counts as available.
   */
  public static boolean isPageAvailable (PortletRequest request, ObjectID apageId) {
    ErrorUtil.doEntry(logger, "isPageAvailable");
    if (null == apageId) {
      ErrorUtil.doText(logger, "isPageAvailable", "page id is null");
      return false;
    }
    boolean rc = true;
    Object aNode= null;

    try {
      ModelUtil aUtil = ModelUtil.from(request);
      ContentModel aContentModel = aUtil.getContentModel();
      aNode = aContentModel.getLocator().findByID(apageId);

      if (null == aNode)
        rc = false;
    } catch (ModelException me) {
      rc = false;
      ErrorUtil.doException(logger, "isPageAvailable", "ModelException:Page"+ apageId.toString() +"is not available", me);
    }
    ErrorUtil.doExit(logger, "isPageAvailable");
    return rc;
 }


/**
 * Runs CompositionCommand.updateCompositionActiveFlag inside a transaction bound to the request.
 * It returns the command's result, or false when anything throws.
 */
public static boolean updateComposition(PortletRequest request, ObjectID apageId, boolean activeFlag) {
	boolean rc = false;
  TransactionControl trc = null;
  boolean commit = false;
	try {
		trc = new TransactionControlImpl(request);
		trc.startTransaction();

    ErrorUtil.doText(logger, "updateComposition", "Transaction control started");

    // A CommandException from here is followed by rollbackTransaction, and the finally block below
    // then skips commitTransaction.
    rc = CompositionCommand.updateCompositionActiveFlag(request, apageId, activeFlag);
    // Set only after the command returns without throwing, so the finally block commits only on
    // that path. This includes the case where the command itself returns false.
    commit = true;
    
	} catch (CommandException ce) {
		ErrorUtil.doText(logger, "updateComposition", "APCL::CommandException try rollback now");
		try {
			trc.rollbackTransaction();
		} catch (TransactionException te) {
             ErrorUtil.doException(logger, "updateComposition",  "transaction exception", te);
		}
	} catch (TransactionException te) {
      ErrorUtil.doException(logger, "updateComposition", "APCL::transaction exception", te);      
	} catch (Exception e) {
      ErrorUtil.doText(logger, "updateComposition", "APCL::Exception try rollback now");
      try {
        trc.rollbackTransaction();
      } catch (TransactionException te) {
      	    ErrorUtil.doException(logger, "updateComposition", "APCL::Transactionexception", te);
      }
	} finally {
      // The commit runs in finally, after any rollback path has already finished, and is guarded
      // by the flag so it never follows a rollback.
      if (commit) {
      ErrorUtil.doText(logger, "updateComposition", "APCL::start commit transaction");
      try {
        trc.commitTransaction();
      } catch (TransactionException te) {
        ErrorUtil.doException(logger, "updateComposition", "APCL::Transactionexception", te);
      }catch (TransactionRolledbackException tre) {
        ErrorUtil.doException(logger, "updateComposition", "APCL::TransactionRollbackException", tre);
      }
      }
	}

	return rc;
}


/*
 * Returns true if the language of the request locale is a bidirectional one.
 */
public static boolean isBidi (PortletRequest request) {
	// The request locale's language code alone is checked against the set, so the country and
	// variant parts of the locale do not affect the result.
	Set bidis = Localizer.getBidi();
	boolean isBidi = bidis.contains(request.getLocale().getLanguage());
	return isBidi;
}

	
/**
	 * Returns true if the given page can be accessed from the current PortletRequest.
	 * Many times it could be hidden page or upper level page which we can not access.
	 * @return boolean
	 */
	public static boolean isPageVisible(PortletRequest request, ObjectID oid) {
	// Visibility is tested by building a URL to the node with CreateUrlCommand for this request's
	// RunData. A non-null URL means the page can be reached; a null URL or a CommandException
	// leaves rc false.
	boolean rc = false;
	if (logger.isLogging(111))
		logger.entry(111, "isPageVisible", oid);
	
	// use CreateUrlCommand to find out is this page accessible.
	try {
		RunData runData = RunData.from(request);
		CreateUrlCommand cuc = new CreateUrlCommand();
		cuc.setRunData(runData);
		cuc.setContentNode(oid);
		cuc.execute();
		if (cuc.getURL() != null)
			rc = true;
	} catch (CommandException ex) {
		if (logger.isLogging(111))
				logger.text(111, "isPageVisible", "An Exception is caught", ex);

	} 
    
	if (logger.isLogging(111))
		logger.exit(111, "isPageVisible", rc);
	
	return rc;
}
}
