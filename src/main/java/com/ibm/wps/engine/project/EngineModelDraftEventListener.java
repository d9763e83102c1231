/*
 * Turns draft change notifications into page and portlet administration events. Each notification
 * looks up the current user once through PumaHome and converts it with PumaService. It then walks
 * the object IDs under each mode and routes each ID by its object type: content nodes go to the
 * page listener, portlet entities go to the portlet listener, and any other type raises nothing.
 * Modify notifications raise only deletions, for the DESTROY mode, and run directly. Publish
 * notifications raise created, modified or deleted events inside
 * ProjectIdentificationService.runInProjectScope. If the user cannot be resolved, the error is
 * logged and the whole batch raises no events.
 */
package com.ibm.wps.engine.project;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.events.TreeAdministrationEventListener;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.datastore.projects.DraftEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.project.exceptions.ProjectValidatorException;
import com.ibm.wps.services.puma.PumaService;

import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class EngineModelDraftEventListener implements DraftEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EngineModelDraftEventListener.class);
    /**
     * Set once in the constructor from Dependencies and shared, read-only, by the modify and
     * publish paths.
     */
    private final ProjectIdentificationService projectIdSvc;
    private final PageAdministrationEventListener pageAdminListener;
    private final PortletAdministrationEventListener portletAdminListener;
    private final PumaHome pumaHome;
    private final PumaService pumaService;

    public EngineModelDraftEventListener(Dependencies dependencies)
    {
        // The logging check is read once, so the entry and exit traces of the same call always
        // agree.
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging)
            LOGGER.entry(112, "EngineModelDraftEventListener()", dependencies);
        projectIdSvc = dependencies.getProjectIdentificationService();
        pageAdminListener = dependencies.getPageAdministrationEventListener();
        portletAdminListener = dependencies.getPortletAdministrationEventListener();
        pumaHome = dependencies.getPumaHome();
        pumaService = dependencies.getPumaService();
        if(isLogging)
            LOGGER.exit(112, "EngineModelDraftEventListener()");
    }

    /**
     * Each map entry is passed to the ModifyMode overload of invalidate. For example, {DESTROY:
     * [page A, portlet B]} yields pageAdminListener.deleted(user, A) and
     * portletAdminListener.deleted(user, B).
     */
    public void draftsModified(Map<DraftEventListener.ModifyMode, Collection<ObjectID>> map)
    {
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging)
        {
            Object args[] = {
                map
            };
            LOGGER.entry(112, "draftsModified", args);
        }
        try
        {
            // The user is resolved before the loop, so every event in the batch carries the same
            // subject. A PumaException here skips all entries.
            User currentUser = pumaHome.getProfile().getCurrentUser();
            com.ibm.wps.puma.User user = pumaService.getOldUser(currentUser);
            if(isLogging)
            {
                LOGGER.text(112, "draftsPublished", (new StringBuilder()).append("currentUser: ").append(currentUser).toString());
                LOGGER.text(112, "draftsPublished", (new StringBuilder()).append("subject: ").append(user).toString());
            }
            // Unlike draftsPublished, these events are raised in the caller's context, not inside
            // runInProjectScope.
            for(Map.Entry<DraftEventListener.ModifyMode, Collection<ObjectID>> entry : map.entrySet()) {
				Collection<ObjectID> collection = entry.getValue();
				DraftEventListener.ModifyMode modifymode = entry.getKey();
				invalidate(pageAdminListener, portletAdminListener, collection, modifymode, user);
			}
        }
        catch(PumaException e)
        {
            if(LOGGER.isLogging(101))
                LOGGER.text(101, "draftsPublished", "Could not determine the current user", e);
        }
        if(isLogging)
            LOGGER.exit(112, "draftsModified");
    }

    /**
     * Raises at most one event per object ID. The listener is chosen by the ID's object type, and
     * the event by the modify mode.
     */
    private static void invalidate(final PageAdministrationEventListener pageAdminListener, final PortletAdministrationEventListener portletAdminListener, Collection<ObjectID> collection, DraftEventListener.ModifyMode modifymode, final com.ibm.portal.puma.User subject)
    {
        for(Iterator<ObjectID> iterator = collection.iterator(); iterator.hasNext();)
        {
            final ObjectID subjectOID = iterator.next();
            final AdministrationEventListener listener;
            // A null listener marks an ID whose type neither listener handles. Such an ID produces
            // no event.
            if(ObjectTypeConstants.CONTENT_NODE.getType().equals(subjectOID.getObjectType()))
                listener = pageAdminListener;
            else
            if(ObjectTypeConstants.PORTLET_ENTITY.getType().equals(subjectOID.getObjectType()))
                listener = portletAdminListener;
            else
                listener = null;
            // Only DESTROY with a matching listener calls deleted. A DESTROY for an unmatched type
            // falls through to the default break, and every other mode is ignored.
            switch(modifymode) {
                case DESTROY:
					if(listener != null)
					{
						listener.deleted(subject, subjectOID);
						break;
					}

                default:
					break;
			}
        }
    }

    /**
     * Like draftsModified, but every publish mode maps to an event, and each mode's batch runs
     * inside the project scope.
     */
    public void draftsPublished(Map<PublishMode, Collection<ObjectID>> map)
    {
        final boolean isLogging = LOGGER.isLogging(112);
        if(isLogging)
        {
            Object args[] = {
                map
            };
            LOGGER.entry(112, "draftsPublished", args);
        }
        try
        {
            User currentUser = pumaHome.getProfile().getCurrentUser();
			// Declared final so the anonymous PrivilegedAction below can capture it.
			final com.ibm.wps.puma.User subject = pumaService.getOldUser(currentUser);
            if(isLogging)
            {
                LOGGER.text(112, "draftsPublished", (new StringBuilder()).append("currentUser: ").append(currentUser).toString());
                LOGGER.text(112, "draftsPublished", (new StringBuilder()).append("subject: ").append(subject).toString());
            }
            for(Map.Entry<PublishMode, Collection<ObjectID>> entry : map.entrySet()) {
				final Collection<ObjectID> draftOIDs = entry.getValue();
				final PublishMode mode = entry.getKey();
				// Each map entry gets its own runInProjectScope call. A ProjectValidatorException
				// from one call is logged and leaves the remaining entries unprocessed.
				projectIdSvc.runInProjectScope(new PrivilegedAction<Object>() {
					public Object run()
					{
						invalidate(pageAdminListener, portletAdminListener, draftOIDs, mode, subject);
						return null;
					}
				}, null);
			}
        }
        catch(PumaException e)
        {
            if(LOGGER.isLogging(101))
                LOGGER.text(101, "draftsPublished", "Could not determine the current user", e);
        }
        catch(ProjectValidatorException e)
        {
            if(LOGGER.isLogging(101))
                LOGGER.text(101, "draftsPublished", "Could not raise the publish events in the project scope", e);
        }
        if(isLogging)
            LOGGER.exit(112, "draftsPublished");
    }

    /**
     * Raises the publish-mode event for each ID, using the same type-based listener choice as the
     * ModifyMode overload.
     */
    private static void invalidate(PageAdministrationEventListener pageAdminListener, PortletAdministrationEventListener portletAdminListener, final Collection<ObjectID> draftOIDs, PublishMode mode, final com.ibm.portal.puma.User subject)
    {
        for(Iterator<ObjectID> iterator = draftOIDs.iterator(); iterator.hasNext();)
        {
            ObjectID subjectOID = iterator.next();
            AdministrationEventListener listener;

            if(ObjectTypeConstants.CONTENT_NODE.getType().equals(subjectOID.getObjectType()))
                listener = pageAdminListener;
            else if(ObjectTypeConstants.PORTLET_ENTITY.getType().equals(subjectOID.getObjectType()))
                listener = portletAdminListener;
            else
                listener = null;

            // CREATE maps to created, DELETE to deleted, and MODIFY to modified. Any other mode,
            // or an ID with no listener, raises nothing.
            switch(mode) {
		    case CREATE:
		        if(listener != null)
		            listener.created(subject, subjectOID);
		        break;

		    case MODIFY:
		        if(listener != null)
		        {
		            listener.modified(subject, subjectOID);
		            // A listener that is also a TreeAdministrationEventListener receives
		            // contentModified as well, always after modified.
		            if(listener instanceof TreeAdministrationEventListener)
		            {
		                TreeAdministrationEventListener treeListener = (TreeAdministrationEventListener)listener;
		                treeListener.contentModified(subject, subjectOID);
		            }
		        }
		        break;

		    case DELETE:
		        if(listener != null)
		            listener.deleted(subject, subjectOID);
		        break;

		    default:
		        break;
            }
        }
    }

    /**
     * Only traces entry and exit, and raises no events.
     */
    public void projectPublished()
    {
        if(LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "projectPublished");
            LOGGER.exit(112, "projectPublished");
        }
    }

    /**
     * Supplies the collaborators the constructor needs. Each getter is called exactly once, at
     * construction, so later changes to what a getter returns have no effect on an existing
     * listener.
     */
    public static interface Dependencies
    {

        public abstract ProjectIdentificationService getProjectIdentificationService();

        public abstract PumaService getPumaService();

        public abstract PageAdministrationEventListener getPageAdministrationEventListener();

        public abstract PortletAdministrationEventListener getPortletAdministrationEventListener();

        public abstract PumaHome getPumaHome();
    }
}
