/*
 * Holds the view state of a document-management portlet: lists of folders, documents, projects and
 * languages, the selected project, folder and document details, subscriptions and paging counters.
 * Callers fill it through setters and view templates read it through getters. getFolder and
 * getDocument search the stored folder and document lists, and setDocument swaps a changed
 * document into the document list. Those three methods need setFolders or setDocuments to have
 * been called first, because they iterate the lists without a null check. Debug logging happens
 * only when a log was passed to the constructor.
 */
package com.ibm.wps.pdm;

import com.ibm.pcm.apis.ResourceInfo;

import java.util.Properties;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletLog;

public class PDMBean {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
            
    // For logging:
    private PortletLog pLog = null;

    // Collections used by the view templates to construct the UI:
    private Vector folders;
    private Vector documents;
    private Vector projects;
    private Vector languages;

    // Attributes of the selected project:
    private String projectGUID = null;
    private String projectName = null;
    private String projectDesc = null;

    // Attributes of the selected folder:
    private String folderName = null;
    private ResourceInfo folderRI = null;
    private Vector folderPath = null;
    private Vector folderPathDisplay = null;

    // Attributes of the selected document:
    private boolean versionsExist;
    private String [][] versionHistory = null;
    private String [][] types = null;

    // Document subscriptions:
    private Properties subs = null;

    // Next-page state information:
    private int page = -1;
    /**
     * The start and end document indexes stay at -1 until a caller sets them; the bean never
     * derives them from page.
     */
    private int startingDoc = -1;
    private int endingDoc = -1;
    private boolean nextPage = false;

    private Vector subgroups = null;

    /**
     * Leaves pLog null, so every debug guard in the lookup methods skips logging.
     */
    public PDMBean() {
    }

    /**
     * Dereferences the log at once, so a null argument throws NullPointerException; use the
     * no-argument constructor when no log is available.
     */
    public PDMBean(PortletLog pl) {
        this.pLog = pl;
        if (pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.constructor: entry");
        }
    }

    public void setFolders(Vector f) {
        this.folders = f;
    }

    public Vector getFolders() {
        return this.folders;
    }

    /**
     * Builds each folder's key as its "path" property followed by its id, or the id alone when
     * there is no path. It returns the first folder whose key equals fName exactly. For example, a
     * folder with path "/docs/" and id "specs" matches only "/docs/specs". Returns null for a null
     * name or no match; a non-null name with no folder list set throws NullPointerException.
     */
    public ResourceInfo getFolder(String fName) {
        if (pLog != null && pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.getFolder: entry, fName = " + fName);
        }

        ResourceInfo targetFolder = null;

        if (fName != null) {
            for (int i = 0; i < folders.size(); i++) {
                ResourceInfo ri = (ResourceInfo)folders.get(i);
                String folder = null;
                if (ri.getProperty("path") != null) {
                    // No separator is inserted here, so the path property must already end with
                    // one for keys to line up.
                    folder = ri.getProperty("path") + ri.getId();
                }
                else {
                    folder = ri.getId();
                }

                if (pLog != null && pLog.isDebugEnabled()) {
                    pLog.debug("PDMBean.getFolder: trying to match " + folder);
                }

                // The break keeps the first match, so a later folder with the same key is never
                // returned.
                if (fName.equals(folder)) {
                    targetFolder = ri;
                    break;
                }
            }
        }

        if (pLog != null && pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.getFolder: exit, targetFolder = " + targetFolder);
        }
        return targetFolder;
    }

    public void setProjects(Vector f) {
        this.projects = f;
    }

    public Vector getProjects() {
        return this.projects;
    }

    public void setProjectGUID(String guid) {
        this.projectGUID = guid;
    }

    public String getProjectGUID() {
        return this.projectGUID;
    }

    public void setProjectName(String pn) {
        this.projectName = pn;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectDesc(String pd) {
        this.projectDesc = pd;
    }

    public String getProjectDesc() {
        return this.projectDesc;
    }

    public void setFolderRI(ResourceInfo fri) {
        this.folderRI = fri;
    }

    public ResourceInfo getFolderRI() {
        return this.folderRI;
    }

    public void setFolderName(String fn) {
        this.folderName = fn;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderPathDisplay(Vector fp) {
        this.folderPathDisplay = fp;
    }

    public Vector getFolderPathDisplay() {
        return this.folderPathDisplay;
    }

    public void setFolderPath(Vector fp) {
        this.folderPath= fp;
    }

    public Vector getFolderPath() {
        return this.folderPath;
    }

    /**
     * Keeps the caller's Vector itself, so setDocument later changes that same list in place.
     */
    public void setDocuments(Vector d) {
        this.documents = d;
    }


    public Vector getDocuments() {
        return this.documents;
    }

    /**
     * Matches by id only and ignores any path property. It returns the first document whose id
     * equals docID, or null when docID is null or nothing matches.
     */
    public ResourceInfo getDocument(String docID) {
        if (pLog != null && pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.getDocument: entry, docID = " + docID);
        }

        ResourceInfo targetDocument = null;

        if (docID != null) {
            for (int i = 0; i < documents.size(); i++) {
                ResourceInfo ri = (ResourceInfo)documents.get(i);

                if (pLog != null && pLog.isDebugEnabled()) {
                    pLog.debug("PDMBean.getDocument: trying to match " + ri.getId());
                }

                if (docID.equals(ri.getId())) {
                    targetDocument = ri;
                    break;
                }
            }
        }

        if (pLog != null && pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.getDocument: exit, targetDocument = " + targetDocument);
        }
        return targetDocument;
    }

    /**
     * Replaces the stored document that has the same id as newri: the old entry is removed and
     * newri is appended at the end, so that document's position in the list changes. If no id
     * matches, or newri is null, the list is left as it was and nothing is added.
     */
    public void setDocument(ResourceInfo newri) {
        if (newri != null) {
            if (pLog != null && pLog.isDebugEnabled()) {
                pLog.debug("PDMBean.setDocument: entry, newri = " + newri.getId());
            }

            for (int i = 0; i < documents.size(); i++) {
                ResourceInfo ri = (ResourceInfo)documents.get(i);

                if (pLog != null && pLog.isDebugEnabled()) {
                    pLog.debug("PDMBean.setDocument: trying to match " + ri.getId());
                }

                // newri must have a non-null id, or this comparison throws NullPointerException.
                if (newri.getId().equals(ri.getId())) {
                    if (pLog != null && pLog.isDebugEnabled()) {
                        pLog.debug("PDMBean.setDocument: removing, ri = " + ri);
                    }
                    documents.remove(ri);

                    if (pLog != null && pLog.isDebugEnabled()) {
                        pLog.debug("PDMBean.setDocument: adding, newri = " + newri);
                    }
                    documents.add(newri);
                    // Leaving right after the list changes stops the index loop from walking a
                    // shifted list, and only the first document with a matching id is replaced.
                    break;
                }
            }
        }
        else {
            if (pLog != null && pLog.isDebugEnabled()) {
                pLog.debug("PDMBean.setDocument: entry, newri = null!");
            }
        }

        if (pLog != null && pLog.isDebugEnabled()) {
            pLog.debug("PDMBean.setDocument: exit");
        }
    }

    public void setTypes(String [][] t) {
        this.types = t;
    }

    public String [][] getTypes() {
        return this.types;
    }

    public void setLanguages(Vector l) {
        this.languages = l;
    }

    public Vector getLanguages() {
        return this.languages;
    }

    public void setVersionHistory(String [][] vh) {
        this.versionHistory = vh;
    }

    public String [][] getVersionHistory() {
        return this.versionHistory;
    }

    public void setVersionsExist(boolean ve) {
        this.versionsExist = ve;
    }

    public boolean getVersionsExist() {
        return this.versionsExist;
    }

    public void setSubscriptions(Properties s) {
        this.subs = s;
    }

    public Properties getSubscriptions() {
        return this.subs;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return this.page;
    }

    public void setStartingDoc(int startingDoc) {
        this.startingDoc = startingDoc;
    }

    public int getStartingDoc() {
        return this.startingDoc;
    }

    public void setEndingDoc(int endingDoc) {
        this.endingDoc = endingDoc;
    }

    public int getEndingDoc() {
        return this.endingDoc;
    }

    public void setNextPage(boolean np) {
        this.nextPage = np;
    }

    public boolean getNextPage() {
        return this.nextPage;
    }

    public void setSubgroups(Vector subgroups) {
        this.subgroups = subgroups;
    }

    public Vector getSubgroups() {
        return this.subgroups;
    }

}
