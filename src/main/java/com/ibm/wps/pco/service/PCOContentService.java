package com.ibm.wps.pco.service;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.pco.PCOAccessDeniedException;
import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOWorkingSet;
import com.ibm.wps.pco.WorkingSetEditBean;

import java.util.List;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * The content organizer's portlet service: the folders below its root, the content and working
 * sets in them, and each user's bookmarks. A user's private folder and bookmarks are his alone.
 */
public interface PCOContentService extends PortletService
{
    public String getPCORoot();

    /** The folder that holds a folder of each user's private content. */
    public String getPCOUserRoot();

    public void registerNewUser(String userId) throws PortletServiceException;

    /** The folders below the root that the user may see, each ending with "/". */
    public List getNavigationTree(RunData runData) throws PortletServiceException;

    public PCOContent getPCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public PCOContent viewPCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public PCOWorkingSet createWorkingSet(WorkingSetEditBean workingSet, RunData runData)
        throws PortletServiceException, PCOAccessDeniedException;

    public void updateWorkingSet(WorkingSetEditBean workingSet, RunData runData)
        throws PortletServiceException, PCOAccessDeniedException;

    public void updatePCOContent(PCOContent content, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public void deletePCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public void unDeletePCOContent(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public PCOWorkingSet getUsersBookmarkWorkingSet(RunData runData) throws PortletServiceException;

    public void addBookmark(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    public void removeBookmark(String uri, RunData runData) throws PortletServiceException, PCOAccessDeniedException;

    /** Takes the content that came in since the last call into the organizer's index. */
    public void pcoProcessInputQueue();

    public boolean storeCategories() throws PortletServiceException;

    /** Removes the deleted content for good. */
    public boolean purgeDocuments(RunData runData) throws PortletServiceException;
}
