/*
 * Helpers for the admin search code that gather object IDs of resources a principal is entitled
 * to, read the portlet restrictions of a composition, and run a portlet search over one
 * composition. getAllByResourceType asks access control for entitlements, optionally under a
 * parent, filters them by an action set and keeps only content nodes of the current virtual
 * portal. The composition helpers read the composition model for the request. Every method except
 * getAllPagePortlets catches any exception, logs it at level 100 and returns false or an empty
 * list, so callers see "nothing found" rather than an error.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.content.CompositionModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class SearchableUtil 
{
    private static final String COPYRIGHT ="Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Examplesoft 2001, 2005 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Examplesoft."; 
    
    private static Logger logger = 
            LogManager.getLogManager().getLogger(SearchableImpl.class);

    /*
     * Get the list of the resource based on the input.
     * 
     * @param principal the user's principal.
     * @param resourceType the resource type .
     * @param actionSet the action set
     * @return the list of search result
     */
    public static List getAllByResourceType(ACPrincipal principal, ResourceType resourceType, ActionSet actionSet)
    {
        // A null parent makes the four-argument version use the entitlements lookup that takes no
        // parent object.
        return getAllByResourceType(principal, resourceType, null, actionSet);
    }
    
    /*
     * Get the list of the resource based on the input.
     * 
     * @param principal the user's principal.
     * @param resourceType the resource type .
     * @param parentObjectID the parent object id, or null
     * @param actionSet the action set
     * @return the list of search result
     */
    public static List getAllByResourceType(ACPrincipal principal, ResourceType resourceType, ObjectID parentObjectID, ActionSet actionSet)
    {
        // The list is created before the try so that it is returned, possibly empty, even when a
        // lookup throws part way through the loop.
        List aList = new ArrayList();
        try
        {
            AccessControl ac = ACManager.getAccessControl();
            
            Entitlements elements = null;
            if (parentObjectID == null)
            {
                elements = ac.getEntitlements(principal, resourceType);
            }
            else
            {
                elements = ac.getEntitlements(principal, resourceType, parentObjectID);
            }
                
            //search the context 
            Collection collection = null;
            if (elements != null)
            {
                collection = elements.getObjectIDs();
            }
                
            // Results come only through the action-set filter, so a null actionSet, null
            // entitlements or a null ID collection all yield an empty list.
            if (collection != null && actionSet != null)
            {
                collection = ac.filterResources(principal, resourceType, collection, actionSet);
                
                if (collection != null)
                {
                    Iterator it = collection.iterator();
                    Object obj = null;
                    ObjectID oid = null;
                    // Elements are reduced to their ObjectID whether the filter hands back
                    // Identifiable objects or bare ObjectIDs.
                    while (it.hasNext())
                    {
                        obj = it.next();
                        if (obj instanceof Identifiable)
                        {
                            oid = ((Identifiable)obj).getObjectID();
                        }
                        else if (obj instanceof ObjectID)
                        {
                            oid = (ObjectID) obj;
                        }
                        
                        // remove resources from different virtual portal if resourceType is ResourceType.CONTENT_NODE
                        ObjectID vpOid = VirtualPortalIdentification.getVirtualPortalID(null);
                        if(resourceType.equals(ResourceType.CONTENT_NODE)) {
                            if(vpOid.equals(IdentificationMgr.getIdentification().getVirtualPortalObjectID(oid)))
                                aList.add(oid);
                        } else {
                            aList.add(oid);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            logger.text(100, "getAllByResourceType", ex.getMessage(), ex);
        }
        
        return aList;
    }
    
    /*
     * is all portlets allowed
     */
    public static boolean isAllPortletsAllowed(ServletRequest request, ObjectID compositionID)
    {
        // A composition that cannot be resolved, or any other failure, makes the answer false,
        // which is the same result as a composition that restricts its portlets.
        try
        {
            ModelUtil modelUtil = ModelUtil.from(request);
            CompositionModel compositionModel =  modelUtil.getCompositionModel(compositionID);

            return compositionModel.isAllPortletsAllowed();
        }
        catch (Exception ex)
        {
            logger.text(100, "isAllPortletsAllowed", ex.getMessage(), ex);
        }
                
        return false;
    }
    
    /*
     * get the allowed portlet list
     */
    public static List getAllowedPortletList(ServletRequest request, ObjectID compositionID)
    {
        // The list stays empty if the model lookup fails, so callers cannot tell a failure from a
        // composition with no allowed portlets.
        List aList = new ArrayList();
        try
        {
            ModelUtil modelUtil = ModelUtil.from(request);
            CompositionModel compositionModel =  modelUtil.getCompositionModel(compositionID);
            ListModel listModel =  compositionModel.getAllowedPortlets();
            
            Object obj;
            Iterator it = listModel.iterator();
            // A null iterator is tolerated and gives an empty list; allowed entries are kept as
            // ObjectIDs whether the model returns Identifiable objects or IDs.
            if (it != null)
            {
                while (it.hasNext())
                {
                    obj = it.next();
                    if (obj instanceof Identifiable)
                    {
                        aList.add(((Identifiable)obj).getObjectID());
                    }
                    else if (obj instanceof ObjectID)
                    {
                        aList.add(obj);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            logger.text(100, "getAllowedPortletList", ex.getMessage(), ex);
        }
        
        return aList;
    }
    
    /*
     * Get the portlets of the given composition by searching with a request scoped PortletSearchable.
     */
    public static List getAllPagePortlets(PortletRequest request, ObjectID compositionID, String actionSet)
    {
        List aList = null;
        
        // The composition ID is stored as a string request attribute before the searchable is
        // created, so it is already present when createSearchable calls init(request) and when
        // search runs.
        request.setAttribute(PortletSearchable.COMPOSITION_ID, AdminPortletUtils.getStringObjectID(compositionID));
        
        String searchableClass = SearchableManager.getDefaultSearchableClassName(SearchableManager.PORTLETS);
        // createSearchable also stores the new object with ContextUtil under scope id
        // "aPortletSearchable" in "request" scope, and it fills in the maxItems and default view
        // settings before init.
        PortletSearchable aSearchable = (PortletSearchable) SearchableManager.createSearchable(request, searchableClass,
                                                                              "aPortletSearchable", "request",
                                                                              SearchableManager.PORTLETS);
        
        aSearchable.setCurrentConditionIndex(5);
        
        // The action set and condition index must be set before search, since search is the step
        // that fills the results read below.
        aSearchable.setActionSets(actionSet);
        aSearchable.search(request);
        
        aList = aSearchable.getResults();
        
        // A null result is replaced by an empty list, so callers can iterate the return value
        // without a null check.
        if (aList == null)
        {
            aList = new ArrayList(0);
        }
        
        return aList;
    }

}
