/*
 * Keeps the content organizer's items in a URI-keyed map obtained from PCOOverAllAdmin, and each
 * user's bookmark working set in a static map keyed by user ID. Every read, change, delete and
 * bookmark of a URI first goes through check, which refuses any URI under the private folder that
 * is not the caller's own folder. The stored helper adds that content must already exist at the
 * URI. Deletion only clears the active flag, so an item stays until purgeDocuments drops every
 * inactive one, and unDeletePCOContent can restore it before then.
 */
package com.ibm.wps.pco.service;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pco.PCOAccessDeniedException;
import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOContentFormat;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.PCOWorkingSet;
import com.ibm.wps.pco.WorkingSetEditBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * The content organizer's portlet service, over the content that its administration holds. Content
 * lives in folders below wps/content/: "My Documents/shared/" for all users, and below
 * "My Documents/private/" a folder of each user's own, which only he reads or changes.
 */
public class PCOContentServiceImpl implements PCOContentService, PortletServiceProvider
{
    private static final String ROOT = "wps/content/";
    private static final String DOCUMENTS = ROOT + "My Documents/";
    private static final String SHARED = DOCUMENTS + "shared/";
    private static final String PRIVATE = DOCUMENTS + "private/";
    /** The collection of shared working sets. */
    private static final String DOCUMENT_COLLECTION = "Document";

    /** The users' bookmarks, by user ID. */
    private static final Map bookmarks = Collections.synchronizedMap(new Hashtable());

    /**
     * The map of URI to content that the administration returns; the loops below lock on it while
     * they iterate.
     */
    private final Map contents = PCOOverAllAdmin.getPCOOverAllAdmin().getContents();

    public void init(PortletServiceConfig config)
    {
    }

    public void destroy()
    {
    }

    public String getPCORoot()
    {
        return ROOT;
    }

    public String getPCOUserRoot()
    {
        return PRIVATE;
    }

    public void registerNewUser(String userId)
    {
        // Adds only when absent, so a repeated call keeps the user's existing bookmarks.
        if (!bookmarks.containsKey(userId))
        {
            PCOWorkingSet set = new PCOWorkingSet();
            set.setTitle("Bookmarks");
            set.setCreator(userId);
            bookmarks.put(userId, set);
        }
    }

    public List getNavigationTree(RunData runData)
    {
        // The sorted set keeps each folder once and orders folders by string, so ".../private/u1/"
        // comes before ".../shared/".
        TreeSet folders = new TreeSet();
        folders.add(SHARED);
        folders.add(folder(runData));
        synchronized (contents)
        {
            for (Iterator i = contents.keySet().iterator(); i.hasNext();)
            {
                String uri = (String) i.next();
                if (mayUse(uri, runData))
                    folders.add(uri.substring(0, uri.lastIndexOf('/') + 1));
            }
        }
        return new ArrayList(folders);
    }

    public PCOContent getPCOContent(String uri, RunData runData) throws PCOAccessDeniedException
    {
        check(uri, runData);
        // Returns null when nothing is stored at an allowed URI, unlike stored, which throws.
        return (PCOContent) contents.get(uri);
    }

    public PCOContent viewPCOContent(String uri, RunData runData) throws PCOAccessDeniedException
    {
        return getPCOContent(uri, runData);
    }

    /**
     * Stores the working set as a new one: in the shared folder when it is of the "Document"
     * collection, else in the folder its URI names, or the user's own folder.
     */
    public PCOWorkingSet createWorkingSet(WorkingSetEditBean workingSet, RunData runData)
        throws PortletServiceException, PCOAccessDeniedException
    {
        // With the "Document" collection the set goes to SHARED whatever its URI. Otherwise a URI
        // ending in "/" is taken as the folder, and null or any other URI falls back to the
        // caller's own folder; for example, the name "Plan" gives ".../private/<userID>/Plan".
        String folder = workingSet.getUri();
        if (DOCUMENT_COLLECTION.equals(workingSet.getResourceCollectionName()))
            folder = SHARED;
        else if (folder == null || !folder.endsWith("/"))
            folder = folder(runData);
        String uri = folder + workingSet.getWorkingSetName();
        // Checked before the existence test, so a refused private URI fails with access denied
        // rather than revealing whether content is there.
        check(uri, runData);
        if (contents.containsKey(uri))
            throw new PortletServiceException("Content exists at " + uri);
        workingSet.setUri(uri);
        // Only an empty string is replaced; a null format name or creator stays null.
        if ("".equals(workingSet.getContentFormatName()))
            workingSet.setContentFormatName(DOCUMENT_COLLECTION);
        if ("".equals(workingSet.getCreator()))
            workingSet.setCreator(runData.getUser().getID());
        if (workingSet.getFullContent() != null)
            workingSet.setSize(workingSet.getFullContent().length);
        // A new set is always dated now and active.
        workingSet.setPcoDate(new Date());
        workingSet.setIsActive(true);
        contents.put(uri, workingSet);
        return workingSet;
    }

    public void updateWorkingSet(WorkingSetEditBean workingSet, RunData runData)
        throws PortletServiceException, PCOAccessDeniedException
    {
        updatePCOContent(workingSet, runData);
    }

    public void updatePCOContent(PCOContent content, RunData runData) throws PortletServiceException, PCOAccessDeniedException
    {
        // Fails unless content already exists at the URI, so updating never creates; the passed
        // object then replaces the stored one outright.
        stored(content.getUri(), runData);
        content.setPcoDate(new Date());
        contents.put(content.getUri(), content);
    }

    public void deletePCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException
    {
        // A soft delete: the content stays in the map, and getPCOContent still returns it until
        // purgeDocuments removes it.
        stored(uri, runData).setIsActive(false);
    }

    public void unDeletePCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException
    {
        stored(uri, runData).setIsActive(true);
    }

    public PCOWorkingSet getUsersBookmarkWorkingSet(RunData runData)
    {
        String userId = runData.getUser().getID();
        // Creates the bookmark set on first use, so callers need no separate registration step.
        registerNewUser(userId);
        return (PCOWorkingSet) bookmarks.get(userId);
    }

    public void addBookmark(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException
    {
        // Only existing content the caller may use can be bookmarked, and a URI already in the
        // list is not added twice.
        stored(uri, runData);
        List uris = getUsersBookmarkWorkingSet(runData).getUriList();
        if (!uris.contains(uri))
            uris.add(uri);
    }

    public void removeBookmark(String uri, RunData runData)
    {
        // Removal needs no access check and no existing content; an absent URI leaves the list
        // unchanged.
        getUsersBookmarkWorkingSet(runData).getUriList().remove(uri);
    }

    public void pcoProcessInputQueue()
    {
        // For each item the test selects, sets the indexed flag from its content format and marks
        // the item initialized; the flag is false when the administration has no format of that
        // name.
        synchronized (contents)
        {
            for (Iterator i = contents.values().iterator(); i.hasNext();)
            {
                PCOContent content = (PCOContent) i.next();
                if (content.getIsInitialized() != 0)
                {
                    PCOContentFormat format = PCOOverAllAdmin.getPCOOverAllAdmin().getPCOContentFormatInstance(
                        content.getContentFormatName());
                    content.setIsIndexed(format != null && format.getIndexContent());
                    content.setIsInitialized(true);
                }
            }
        }
    }

    /** The categories stay with the administration, which holds them for the portal. */
    public boolean storeCategories()
    {
        return true;
    }

    public boolean purgeDocuments(RunData runData)
    {
        // Removes through the iterator while holding the map's lock, which lets entries leave the
        // map during the loop without a concurrent-modification failure.
        synchronized (contents)
        {
            for (Iterator i = contents.values().iterator(); i.hasNext();)
                if (!((PCOContent) i.next()).getIsActive())
                    i.remove();
        }
        return true;
    }

    private static String folder(RunData runData)
    {
        // The caller's folder ends in "/", so mayUse's prefix test for user "u1" does not also
        // accept ".../private/u10/".
        return PRIVATE + runData.getUser().getUserID() + "/";
    }

    /** Only the owner uses a private folder's content. */
    private static boolean mayUse(String uri, RunData runData)
    {
        // Anything outside PRIVATE, including SHARED, is open to every caller.
        return !uri.startsWith(PRIVATE) || uri.startsWith(folder(runData));
    }

    private static void check(String uri, RunData runData) throws PCOAccessDeniedException
    {
        if (!mayUse(uri, runData))
            throw new PCOAccessDeniedException(uri);
    }

    private PCOContent stored(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException
    {
        check(uri, runData);
        PCOContent content = (PCOContent) contents.get(uri);
        if (content == null)
            throw new PortletServiceException("No content at " + uri);
        return content;
    }
}
