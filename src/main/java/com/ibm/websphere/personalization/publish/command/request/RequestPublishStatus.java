package com.ibm.websphere.personalization.publish.command.request;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;

/**
 * Encapsulates the information received from a requestPublish
 * server command invocation.
 * 
 * {@code isRequestAccepted() } tells whether the request was accepted.
 * If the request succeeded and a valid task id was returned,
 * then {@link #getTaskId() } will return non-null. 
 */
public class RequestPublishStatus extends AbstractCommandStatus {

	private static final String COPYRIGHT = "Licensed Materials - (C) Copyright Example Corp. All Rights reserved.";
    
    /**
     * Starts false, so a status no parser has filled reads as not accepted.
     */
    private boolean _requestAccepted = false;
    private String _taskId = null;
    
    public RequestPublishStatus() {
        //no argument constructor
    }
    
    /**
     * @return true if the request was accepted.
     */
    public boolean isRequestAccepted() {
        return _requestAccepted;
    }
    
    
    public void setRequestAccepted(boolean b) {
        _requestAccepted = b;
    }
    
    /**
     * taskId of the started publish task.
     * @return the task id, or null if none was returned.
     */
    public String getTaskId() {
        return _taskId;
    }
    
    public void setTaskId(String taskId) {
        _taskId = taskId;
    }
    
    /**
     * Success depends on acceptance alone. The parser clears acceptance when the task id is
     * missing or blank, so a successful parsed status carries a task id.
     */
    protected boolean isSuccessful() {
        return isRequestAccepted();
    }
        
    /**
     * Debug text, for example "[RequestPublishStatus requestAccepted=true taskId=42 super=...]".
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();      
        sbf.append("[RequestPublishStatus requestAccepted=");
        sbf.append(_requestAccepted);
        sbf.append(" taskId=");
        sbf.append(_taskId);
        sbf.append(" super=");
        sbf.append(super.toString());
        sbf.append("]");
        return sbf.toString();

    }

}
