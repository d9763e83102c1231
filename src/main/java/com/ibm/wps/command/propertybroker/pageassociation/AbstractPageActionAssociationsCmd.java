package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PageActionAdministrationEventListener;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.propertybroker.LocalizedSettings;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.datastore.PBPageActionAssociationHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

 /**
  * Base for the page-action association commands. It provides data-store access through the homes,
  * queries filtered to the pages of the calling portal, copying settings onto an association, and
  * administration events.
  */
 public abstract class AbstractPageActionAssociationsCmd extends AbstractPropertybrokerCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
    +"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
    +"US Government Users Restricted Rights - Use, duplication or disclosure "
    +"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Fetched once when the class is loaded. The fire methods send every event through this
     * listener with the command's user.
     */
    private static AdministrationEventListener iListener
        = (AdministrationEventListener)EventBroker.getTrigger(PageActionAdministrationEventListener.class);

    private PBPageActionAssociationHome iHome = null;
    
    /**
     * Looked up on the first call to queryPortletDefinitionIDs and then reused. reset does not
     * clear it.
     */
    private PortletInstanceHome iPortletInstanceHome = null;

    private ObjectID iCollPageID = null;
    private Collection iCollection = null;
    
     public AbstractPageActionAssociationsCmd() {
        iHome = (PBPageActionAssociationHome)ResourceHomeFactory.getResourceHome(PBPageActionAssociationHome.class, null);
    }

    public void reset() {
        super.reset();
        iCollPageID = null;
        iCollection = null;
    }

    /**
     * Null-safe inequality: two nulls are equal, exactly one null differs, and otherwise equals
     * decides.
     */
    private static boolean differs(Object first, Object second) {
        if (first == null) {
            if (second == null) {
                return false;
            } else {
                return true;
            }
        } else {
            if (second == null) {
                return true;
            } else {
                return !first.equals(second);
            }
        }
    }
     protected PBPageActionAssociation newPBPageActionAssociation(ObjectID pageId, ObjectID actionId, ObjectID piId)
         throws DataBackendException {
         return iHome.create(pageId, actionId, piId);
     }

     protected Collection getPBPageActionAssociationList(Collection oidList)
         throws DataBackendException {
         return iHome.find(oidList);
     }

     /**
      * Maps each portlet instance ObjectID to its portlet descriptor ObjectID. An ID for which the
      * home finds no instance has no entry, so get returns null for it.
      */
     protected Map queryPortletDefinitionIDs(Collection aPortletInstanceObjectIDs)
             throws DataBackendException {
         if (iPortletInstanceHome == null) {
            iPortletInstanceHome
                 = (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);
         }
         Collection pis = iPortletInstanceHome.find(aPortletInstanceObjectIDs);
         Map pdefs = new HashMap(pis.size());

         Iterator iter = pis.iterator();
         while (iter.hasNext()) {
             PortletInstance elem = (PortletInstance)iter.next();
             pdefs.put(elem.getObjectID(), elem.getPortletDescriptorObjectID());
         }
         return pdefs;
     }

     /**
      * A non-null oidList takes precedence, and the page ID, action ID and page collection are
      * then ignored. Otherwise the result is limited to the given pages, so pages must not be
      * null. With both IDs given, only associations matching both are returned.
      */
     protected Collection queryPageActionAssociations(ObjectID pageID,
                                                      ObjectID actionID,
                                                      Collection oidList,
                                                      Collection pages)
         throws DataBackendException {
         Collection byPages = null;
         Collection byActions = null;

         Collection allAvailable = null;
         Collection allSelected = null;

         //---------------------------------------------------------------------
         // retrieve all assocations, regarding the parameters
         // if we receive an oidList, we'll utilize it
         //---------------------------------------------------------------------
         if (oidList != null) {
             allSelected = iHome.find(oidList);

         } else {
             //-----------------------------------------------------------------
             // if nothing is selected, we evaluate and return everything
             //-----------------------------------------------------------------
             if ((pageID == null) && (actionID == null)) {
                 // if nothing was requested, we simply return the entire
                 // collection belonging to the current Portal.
                 allAvailable = iHome.findAllByPageInstanceObjectIDs(pages);
             } 
             
             else
             {
                 //-------------------------------------------------------------
                 // otherwise, we have to evaluate and return the appropriate
                 // combination of collections
                 //-------------------------------------------------------------
                 if (pageID != null) {
                     // A page the portal does not administer yields an empty result without
                     // querying the store.
                     if (! pages.contains(pageID)) {
                         // the Portal knows NO such page
                         byPages = Collections.EMPTY_LIST;
                     } else {
                         // get all associations to this page
                         byPages = iHome.findAllByPageInstanceObjectID(pageID);
                     }
                 }
                 if (actionID != null) {
                     // get all associations to this action
                     byActions = iHome.findAllByPortletActionObjectID(actionID);
                     //---------------------------------------------------------
                     // weed out associations to page IDs that are not administered by our Portal
                     //---------------------------------------------------------
                     List removeList = null;
                     // Collects the matches first and removes them after the loop, so byActions is
                     // not changed while it is being iterated.
                     PBPageActionAssociation candidate = null;
                     Iterator   iter = byActions.iterator();
                     while (iter.hasNext()) {
                         candidate = (PBPageActionAssociation)iter.next();
                         if (! pages.contains(candidate.getPageInstanceObjectID())) {
                             if (removeList == null) {
                                 // only instantiate if needed
                                 removeList = new ArrayList(byActions.size());
                             }
                             removeList.add(candidate);
                         }
                     } // end-while
                     // removeAll changes the collection returned by the home in place.
                     if (removeList != null) {
                         byActions.removeAll(removeList);
                     }
                 }
             }
         }
         if (oidList != null) {
             return allSelected; // source: oidList

         } else {
             if ((pageID == null) && (actionID == null)) {
                 return allAvailable; // source: all for the invoking Portal
             }
             if (pageID == null) {
                 return byActions; // source: either combination or all
             }
             if (actionID == null) {
                 return byPages; // source: either combination or all
             }
             // anything else is a combination of both lists
             Collection result = new ArrayList(byPages);
             result.retainAll(byActions);
             return result;
         }
     }

     /**
      * Copies the stub's version, extra data and locales onto data without storing it. Returns
      * true when a value or locale changed, so that callers can skip storing when nothing changed.
      */
     protected boolean updatePBPageActionAssociation(PBPageActionAssociation data,
                                                     PageActionAssociationSettings stub) {
         // now have to check, if anything really needs to be done
         boolean modified = false;

         if (differs(data.getVersion(), stub.getVersion())) {
             modified = true;
             data.setVersion(stub.getVersion());
         }
         if (differs(data.getExtraData(), stub.getExtraData())) {
             modified = true;
             data.setExtraData(stub.getExtraData());
         }

         //---------------------------------------------------------------------
         // apply the locales supplied by the stub:
         // - no settings for the locale: remove it from data
         // - otherwise take over a changed title (adding the locale first
         //   if data doesn't know it yet) and a changed description
         //---------------------------------------------------------------------
         Iterator iter = stub.getAllLocales().iterator();
         while (iter.hasNext()) {
             Locale locale = (Locale)iter.next();
             LocalizedSettings le = stub.getLocalizedSettings(locale);

             if (le == null) {
                 // none supplied by stub, remove from data
                 if (data.getLocales().contains(locale)) {
                     modified = true;
                 }
                 data.removeLocale(locale);

             } else {
                 // A locale is added only when its title differs. The description is compared
                 // separately below.
                 if (differs(data.getTitle(locale), le.getTitle())) {
                     // a title has been supplied, but data doesn't know this
                     // locale, so add it first
                     if (! data.getLocales().contains(locale)) {
                         data.addLocale(locale);
                     }
                     data.setTitle(locale, le.getTitle());
                     modified = true;
                 }
                 if (differs(data.getDescription(locale), le.getDescription())) {
                     data.setDescription(locale, le.getDescription());
                     modified = true;
                 }
             }
         }

         //---------------------------------------------------------------------
         // we'll collect and remove those locales not used by stub any longer
         //---------------------------------------------------------------------
         ArrayList locales2Delete = new ArrayList(data.getLocales());
         locales2Delete.removeAll(stub.getAllLocales());
         iter = locales2Delete.iterator();
         while (iter.hasNext()) {
             data.removeLocale((Locale)iter.next());
             modified = true;
         }
         // and thats it
         return modified;
     }

     /**
      * Events carry the command's user. The subclass decides when to fire them, typically after
      * store.
      */
     protected final void fireCreated(ObjectID oid) {
         iListener.created(getUser(), oid);
     }
     protected final void fireModified(ObjectID oid) {
         iListener.modified(getUser(), oid);
     }
     protected final void fireDeleted(ObjectID oid) {
         iListener.deleted(getUser(), oid);
     }

}
