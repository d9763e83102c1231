/*
 * Holds one session's document manager settings as plain fields with getters and setters. These
 * cover the authoring environment for server calls, the active project's guid, name and
 * description, and the flags and counts for subscriptions, locking, versioning, reviewer groups,
 * workflow, conversion and the editors. Nothing is checked or derived when a value is set. The
 * only computed answers are whether a workflow is active and whether it is the default one, both
 * read from workflowProcess.
 */
package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.AuthoringEnvironment;

/**
 * The document manager settings of one portlet session: the connection to the content server,
 * the project that holds the documents, and which of the project's features (versioning,
 * locking, subscriptions, workflow, conversion, editors) are in use.
 */
public class PDMEnvironment {

    /** The workflow process the document manager brings along. */
    private static final String DEFAULT_WORKFLOW = "PDMWorkflow";

    private AuthoringEnvironment authorEnv;
    private boolean remote;
    private String projectGUID;
    private String projectName;
    private String projectDesc;
    private boolean useProjectName;
    private boolean subscriptionActive;
    private int subNumDays;
    private int documentPageCount;
    private boolean lockingActive;
    private boolean versioningActive;
    /**
     * Stored and returned as the same array without a copy; null until set.
     */
    private String[] reviewerGroups;
    /**
     * Starts as an empty string, so isWorkflowActive is false until a process is set; setting null
     * also reads as no workflow.
     */
    private String workflowProcess = "";
    private boolean conversion;
    private boolean editors;
    private boolean textEditor;
    private boolean sheetEditor;
    private boolean presentEditor;

    /**
     * Null until set, and the project and search helpers call it without a null test, so set it
     * before using any of them.
     */
    public AuthoringEnvironment getAuthorEnv() { return authorEnv; }
    public void setAuthorEnv(AuthoringEnvironment authorEnv) { this.authorEnv = authorEnv; }

    public void setRemote(boolean remote) { this.remote = remote; }

    /**
     * ProjectUtility.getActivePDMProjectInfo looks the project up by this guid and gives null
     * while it is unset.
     */
    public String getProjectGUID() { return projectGUID; }
    public void setProjectGUID(String projectGUID) { this.projectGUID = projectGUID; }

    public String getProjectName() { return projectName; }
    public void setProjectName(String projectName) { this.projectName = projectName; }

    public String getProjectDesc() { return projectDesc; }
    public void setProjectDesc(String projectDesc) { this.projectDesc = projectDesc; }

    public boolean useProjectName() { return useProjectName; }
    public void setUseProjectName(boolean useProjectName) { this.useProjectName = useProjectName; }

    public boolean isSubscriptionActive() { return subscriptionActive; }
    public void setSubscriptionActive(boolean active) { this.subscriptionActive = active; }

    public int getSubNumDays() { return subNumDays; }
    public void setSubNumDays(int subNumDays) { this.subNumDays = subNumDays; }

    public int getDocumentPageCount() { return documentPageCount; }
    public void setDocumentPageCount(int count) { this.documentPageCount = count; }

    public boolean isLockingActive() { return lockingActive; }
    public void setLockingActive(boolean active) { this.lockingActive = active; }

    public boolean isVersioningActive() { return versioningActive; }
    public void setVersioningActive(boolean active) { this.versioningActive = active; }

    public String[] getReviewerGroups() { return reviewerGroups; }
    public void setReviewerGroups(String[] groups) { this.reviewerGroups = groups; }

    public String getWorkflowProcess() { return workflowProcess; }
    public void setWorkflowProcess(String process) { this.workflowProcess = process; }

    /** A workflow is active when the project names a process; "" means none. */
    public boolean isWorkflowActive() {
        // Null and the empty string both mean no workflow, while "PDMWorkflow", for example, is
        // active and is also the default.
        return workflowProcess != null && workflowProcess.length() > 0;
    }

    public boolean usingDefaultWorkflow() {
        // Compares exactly and case-sensitively, so "pdmworkflow" counts as active but not as the
        // default; a null process gives false rather than an exception.
        return DEFAULT_WORKFLOW.equals(workflowProcess);
    }

    public boolean isConversion() { return conversion; }
    public void setConversion(boolean conversion) { this.conversion = conversion; }

    public boolean isEditors() { return editors; }
    public void setEditors(boolean editors) { this.editors = editors; }

    public boolean isTextEditor() { return textEditor; }
    public void setTextEditor(boolean textEditor) { this.textEditor = textEditor; }

    public boolean isSheetEditor() { return sheetEditor; }
    public void setSheetEditor(boolean sheetEditor) { this.sheetEditor = sheetEditor; }

    public boolean isPresentEditor() { return presentEditor; }
    public void setPresentEditor(boolean presentEditor) { this.presentEditor = presentEditor; }
}
