package com.ibm.wps.pdmapi;

import com.ibm.pcm.apis.InfoObject;

/**
 * What a caller asks of one change through PortalContentAccessor beyond the document itself:
 * whether a version is made, whether only the content changes, and under workflow, the job and
 * activity the change belongs to and whether (with which comments and decision) the activity is
 * completed. Unless told otherwise the activity is completed with the change.
 */
public class PortalContentAccessorRequest {

    private boolean createVersion;
    private boolean updateContentOnly;
    private boolean completeActivity = true;
    private String activityComments;
    private String activityDecision;
    private String jobName;
    private InfoObject activity;

    public boolean getCreateVersion() { return createVersion; }
    public void setCreateVersion(boolean createVersion) { this.createVersion = createVersion; }

    public boolean getUpdateContentOnly() { return updateContentOnly; }
    public void setUpdateContentOnly(boolean contentOnly) { this.updateContentOnly = contentOnly; }

    public boolean getCompleteActivity() { return completeActivity; }
    public void setCompleteActivity(boolean complete) { this.completeActivity = complete; }

    public String getActivityComments() { return activityComments; }
    public void setActivityComments(String comments) { this.activityComments = comments; }

    public String getActivityDecision() { return activityDecision; }
    public void setActivityDecision(String decision) { this.activityDecision = decision; }

    public String getJobName() { return jobName; }
    public void setJobName(String jobName) { this.jobName = jobName; }

    public InfoObject getActivity() { return activity; }
    public void setActivity(InfoObject activity) { this.activity = activity; }
}
