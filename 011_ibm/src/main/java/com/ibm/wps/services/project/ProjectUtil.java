/*
 * Deletes every draft row tied to a project and answers whether a page has a draft in the current
 * project. removeAllProjectEntriesFromDB walks a fixed list of draft resource homes and deletes by
 * project ID in each. getPageProjectID asks a PageDraftCache for the project's drafted page IDs.
 * The current project comes from a ProjectIdentificationService looked up through JNDI. Both the
 * cache and the service are static fields, created on first use and then reused by every later
 * call.
 */
package com.ibm.wps.services.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.services.project.ProjectIdentificationService;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.ContentMappingHome;
import com.ibm.wps.datastore.LinkPageInstanceToDeviceClassDescriptorHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;
import com.ibm.wps.datastore.PBPageActionAssociationHome;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.PageInstanceInternalHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.project.cache.PageDraftCache;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The ProjectUtil class is a utility class for dealing with entities that are linked to projects.
 */
public class ProjectUtil
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Built on the first call to getPageDraftCache and shared by all later callers; read it only
     * through that method, since the field stays null until then.
     */
    private static PageDraftCache pageDraftCache;
    /**
     * Resolved on the first call to getProjectIdentificationService and then reused; read it only
     * through that method.
     */
    private static ProjectIdentificationService projectIdentificationService;

    /**
     * Deletes all entries from the database that belong to the given ProjectID
     * 
     * @param projectID the project ObjectID
     */
    public static void removeAllProjectEntriesFromDB(ObjectID projectID) throws DataBackendException,
        ConcurrentModificationException
    {
        // The list is rebuilt on each call, so each delete pass asks ResourceHomeFactory for the
        // homes again.
        List projectAwareHomes = getProjectAwareHomes();

        // delete in the order of the list
        Iterator projectAwareHomesIt = projectAwareHomes.iterator();
        // A failing deleteByProjectOID ends the loop and propagates its exception, so homes later
        // in the list are not cleared in that call.
        while (projectAwareHomesIt.hasNext())
        {
            // Every home in the list must implement ProjectAwareHome, or this cast throws
            // ClassCastException.
            ProjectAwareHome home = (ProjectAwareHome) projectAwareHomesIt.next();
            home.deleteByProjectOID(projectID);
        }

    }

    /**
     * Each entry is the draft home of one resource type in the release database domain. The list
     * order is the delete order used by removeAllProjectEntriesFromDB.
     */
    private static List getProjectAwareHomes()
    {
        // The capacity of 20 only sizes the backing array; more homes can still be added.
        List homes = new ArrayList(20);

        // XXX add all project aware homes here

        homes.add(ResourceHomeFactory.getDraftResourceHome(UniqueNameDescriptorHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(ContentMappingHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(LinkPageInstanceToPortletDescriptorHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(LinkPageInstanceToDeviceClassDescriptorHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(ComponentInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(PBPortletWireHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(PBPageActionAssociationHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(PortletInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(PageInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(PageInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(LinkUserToRoleHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(RoleInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE));
        homes.add(ResourceHomeFactory.getDraftResourceHome(ProtectedResourceHome.class, DatabaseDomain.DOMAIN_RELEASE));

        return homes;
    }

    public static PageDraftCache getPageDraftCache()
    {
        // Only the first call with the field unset builds the cache; later calls return the same
        // instance.
        if (pageDraftCache == null)
        {
            CacheManagerService cms = (CacheManagerService) ServiceManager.getService(CacheManagerService.class);
            // The draft page home is cast to the internal interface that PageDraftCache reads all
            // draft page IDs through.
            PageInstanceInternalHome pageH = (PageInstanceInternalHome) ResourceHomeFactory.getDraftResourceHome(
                PageInstanceHome.class, DatabaseDomain.DOMAIN_RELEASE);
            // The cache storage comes from the CacheManagerService cache factory, so the draft ID
            // sets are held there, keyed by project ID.
            pageDraftCache = new PageDraftCache(pageH, cms.getCacheFactory());
        }
        return pageDraftCache;
    }

    /**
     * Returns within a project context if the page has been edited, otherwise will return null.
     * 
     * @param projectID
     * @param pageID
     * @return currentProjectID if the page is edited in the context of the currentProject, else will return null.
     */
    public static ObjectID getPageProjectID(ObjectID projectID, ObjectID pageID)
    {
        // A null project means there is no project context, so the cache is not consulted.
        if (projectID == null)
        {
            return null;
        }
        else
        {

            Collection draftIDs;
            try
            {
                // On a cache miss this loads the drafted page IDs from the database and stores
                // them under projectID.
                draftIDs = getPageDraftCache().getDraftIDsForCurrentProject(projectID);
            }
            catch (DataBackendException e)
            {
                // The checked DataBackendException is wrapped in an unchecked one, so callers need
                // no throws clause, but a backend failure still reaches them.
                throw new IllegalStateException("Cannot obtain draft status for page ID " + pageID
                    + " in project " + projectID, e);
            }
            // For example, with project P whose drafts are {A, B}, page A yields P and page C
            // yields null.
            if (draftIDs != null && draftIDs.contains(pageID))
            {
                return projectID;
            }
            else
            {
                return null;
            }
        }
    }

    public static ProjectIdentificationService getProjectIdentificationService()
    {
        // The lookup runs only while the field is unset; after one success it is never repeated.
        if (projectIdentificationService == null)
        {
            try
            {
                InitialContext ic = new InitialContext();
                projectIdentificationService = (ProjectIdentificationService) ic
                    .lookup("portal:service/project/ProjectIdentificationService");
            }
            catch (NamingException ne)
            {
                // A failed JNDI lookup surfaces as an unchecked exception that wraps the
                // NamingException, and the field stays null so the next call tries again.
                throw new RuntimeException(ne);
            }
        }
        return projectIdentificationService;
    }

    /**
     * Returns within a project context if the page has been edited, otherwise will return null.
     * 
     * @param pageID
     * @return currentProjectID if the page is edited in the context of the currentProject, else will return null.
     */
    public static ObjectID getPageProjectID(ObjectID pageID)
    {
        // Uses the project of the current context; if the service reports no project, the
        // two-argument overload returns null.
        return getPageProjectID(getProjectIdentificationService().getProjectID(), pageID);
    }
}
