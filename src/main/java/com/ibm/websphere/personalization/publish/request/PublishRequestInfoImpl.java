/*
 * Holds the parameters of a publish request and carries them across HTTP. The servlet-request
 * constructor reads each value through a protected find method. The two writeToRequest methods
 * emit the same parameter names (smtDel, tWrk, tRep, taskId, sttm, swuuid, oid), so a request
 * written by one side can be rebuilt by this constructor on the other. The no-argument constructor
 * plus the setters builds the outgoing side. When parsing, task id and owner id are required, and
 * smart delete also needs a source workspace uuid and a parseable start time.
 */
package com.ibm.websphere.personalization.publish.request;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.task.DeleteMode;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletRequest;

public class PublishRequestInfoImpl implements IPublishRequestInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor.";
    private static final Logger log = LogFactory.getLog(PublishRequestInfoImpl.class);

    private String _targetWorkspace = null;
    private String _targetRepository = null;
    /**
     * Starts as NO_DELETE so an instance built with the no-argument constructor has a usable mode
     * before any setter runs.
     */
    private DeleteMode _deleteMode = DeleteMode.NO_DELETE;
    private String _taskId = null;
    /**
     * Null means no start time was given; getPublishStartTime substitutes the epoch rather than
     * returning null.
     */
    private Calendar _publishStartTime = null;
    private String _sourceWorkspaceUuid = null;
    private String _ownerId = null;

    public PublishRequestInfoImpl() {
    }

    /**
     * Values are read in a fixed order, and findTaskId and findOwnerId throw
     * InvalidArgumentException when their parameter is absent or blank, so construction fails
     * without returning an instance. Subclasses can override any find method to change how one
     * value is read.
     */
    public PublishRequestInfoImpl(ServletRequest request) throws InvalidArgumentException {
        _targetWorkspace = findTargetWorkspace(request);
        _targetRepository = findTargetRepository(request);
        _deleteMode = findDeleteMode(request);
        _taskId = findTaskId(request);
        _publishStartTime = findStartTime(request);
        _sourceWorkspaceUuid = findSourceWorkspaceUuid(request);
        _ownerId = findOwnerId(request);

        // These checks run only after all parsing because both depend on the parsed delete mode. A
        // start time that failed to parse is already null here, so a non-numeric sttm combined
        // with smart delete is rejected as well.
        if ((_sourceWorkspaceUuid == null) && (_deleteMode == DeleteMode.SMART_DELETE)) {
            throw new InvalidArgumentException("Cannot perform smart deletion without the source workspace uuid");
        }

        if ((_publishStartTime == null) && (_deleteMode == DeleteMode.SMART_DELETE)) {
            throw new InvalidArgumentException("Cannot perform smart deletion without the start time of the publish server");
        }
    }

    /**
     * Blank or whitespace-only values become null before conversion, so callers see null rather
     * than an empty path. The result is passed to CmPathUtil.convertEncoding with the request's
     * character encoding and UTF-8.
     */
    protected String findTargetWorkspace(ServletRequest request) throws InvalidArgumentException {
        String workspace = request.getParameter("tWrk");
        if ((workspace != null) && (workspace.trim().length() == 0)) {
            workspace = null;
        }
        workspace = CmPathUtil.convertEncoding(workspace, request.getCharacterEncoding(), "UTF-8");

        return workspace;
    }

    /**
     * Same handling as findTargetWorkspace, but reads the tRep parameter.
     */
    protected String findTargetRepository(ServletRequest request) throws InvalidArgumentException {
        String workspace = request.getParameter("tRep");
        if ((workspace != null) && (workspace.trim().length() == 0)) {
            workspace = null;
        }
        workspace = CmPathUtil.convertEncoding(workspace, request.getCharacterEncoding(), "UTF-8");

        return workspace;
    }

    /**
     * The raw smtDel value goes to DeleteMode.valueOf. When that yields null, the mode falls back
     * to NO_DELETE, matching the field's default.
     */
    protected DeleteMode findDeleteMode(ServletRequest request) {
        DeleteMode mode = DeleteMode.valueOf(request.getParameter("smtDel"));
        if (mode == null) {
            mode = DeleteMode.NO_DELETE;
        }

        return mode;
    }

    /**
     * Required: a missing, empty or whitespace-only taskId aborts construction. A valid value is
     * returned untrimmed.
     */
    protected String findTaskId(ServletRequest request) throws InvalidArgumentException {
        String taskId = request.getParameter("taskId");
        if ((taskId == null) || (taskId.trim().length() == 0)) {
            throw new InvalidArgumentException("The task id is required to start a publish");
        }

        return taskId;
    }

    /**
     * Optional here, and blank becomes null; the constructor rejects a null uuid only under smart
     * delete.
     */
    protected String findSourceWorkspaceUuid(ServletRequest request) throws InvalidArgumentException {
        String sourceUuid = request.getParameter("swuuid");
        if ((sourceUuid != null) && (sourceUuid.trim().length() == 0)) {
            sourceUuid = null;
        }

        return sourceUuid;
    }

    /**
     * sttm carries milliseconds since the epoch, so "1000" gives a Calendar one second past the
     * epoch in the default time zone. A non-numeric value is logged at debug level and yields null
     * instead of throwing, as does a missing or blank one.
     */
    protected Calendar findStartTime(ServletRequest request) throws InvalidArgumentException {
        Calendar cal = null;
        String startTime = request.getParameter("sttm");
        if ((startTime != null) && (startTime.trim().length() > 0)) {
            cal = Calendar.getInstance();
            try {
                cal.setTime(new Date(Long.valueOf(startTime).longValue()));
            } catch (NumberFormatException e) {
                if (log.isDebugEnabled()) {
                    log.debug("findStartTime", "start time", startTime);
                }
                log.debug("findStartTime", "unable to load start time", e);

                cal = null;
            }
        }

        return cal;
    }

    /**
     * Required like the task id: a missing or blank oid aborts construction, and the value is
     * returned untrimmed.
     */
    protected String findOwnerId(ServletRequest request) throws InvalidArgumentException {
        String ownerId = request.getParameter("oid");
        if ((ownerId == null) || (ownerId.trim().length() == 0)) {
            throw new InvalidArgumentException("No owner id provided");
        }

        return ownerId;
    }

    /**
     * Returns the unique id of the user that started the request.
     * 
     * @return String
     */
    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String owner) {
        _ownerId = owner;
    }

    /**
     * The unique taskId for this publish request
     * 
     * @return String
     */
    public String getTaskId() {
        return _taskId;
    }

    public void setTaskId(String taskId) {
        _taskId = taskId;
    }

    /**
     * The workspace path into which to publish
     * 
     * @return String
     */
    public String getTargetWorkspace() {
        return _targetWorkspace;
    }

    /**
     * The repository path into which to publish
     * 
     * @return String
     */
    public String getTargetRepository() {
        return _targetRepository;
    }

    /**
     * Returns the delete mode that was chosen for this publish request; see the
     * DeleteMode object for more information
     * 
     * @return DeleteMode
     */
    public DeleteMode getDeleteMode() {
        // A null stored through setDeleteMode reads back as NO_DELETE, so both writeToRequest
        // methods never send a null mode.
        return (_deleteMode != null) ? _deleteMode : DeleteMode.NO_DELETE;
    }

    public void setDeleteMode(DeleteMode mode) {
        _deleteMode = mode;
    }

    public void setTargetWorkspace(String workspace) {
        _targetWorkspace = workspace;
    }

    public void setTargetRepository(String repository) {
        _targetRepository = repository;
    }

    /**
     * Writes the names the constructor reads, each value taken through its getter. The start time
     * is sent as epoch milliseconds; when unset, getPublishStartTime supplies the epoch and "0" is
     * written, which still parses to a non-null time on the receiving side.
     */
    public void writeToRequest(HttpUrlConnectionWriter connection) throws IOException {
        connection.writeParameter("smtDel", String.valueOf(getDeleteMode()));
        connection.writeParameter("tWrk", getTargetWorkspace());
        connection.writeParameter("tRep", getTargetRepository());
        connection.writeParameter("taskId", getTaskId());
        connection.writeParameter("sttm", String.valueOf(getPublishStartTime().getTimeInMillis()));
        connection.writeParameter("swuuid", getSourceWorkspaceUuid());
        connection.writeParameter("oid", getOwnerId());
    }

    /**
     * Same parameters in the same order as the connection variant, appended to the given buffer
     * through UrlUtil.addParameter.
     */
    public void writeToRequest(StringBuffer sbfOut) throws IOException {
        UrlUtil.addParameter("smtDel", String.valueOf(getDeleteMode()), sbfOut);
        UrlUtil.addParameter("tWrk", getTargetWorkspace(), sbfOut);
        UrlUtil.addParameter("tRep", getTargetRepository(), sbfOut);
        UrlUtil.addParameter("taskId", getTaskId(), sbfOut);
        UrlUtil.addParameter("sttm", String.valueOf(getPublishStartTime().getTimeInMillis()), sbfOut);
        UrlUtil.addParameter("swuuid", getSourceWorkspaceUuid(), sbfOut);
        UrlUtil.addParameter("oid", getOwnerId(), sbfOut);
    }

    /**
     * When no start time is set, a fresh epoch Calendar is built on each call and not stored, so
     * the field stays null.
     */
    public Calendar getPublishStartTime() {
        if (_publishStartTime == null) {
            Calendar start = Calendar.getInstance();
            start.setTime(new Date(0));

            return start;
        }
        return _publishStartTime;
    }

    public void setPublishStartTime(Calendar calendar) {
        this._publishStartTime = calendar;
    }

    public String getSourceWorkspaceUuid() {
        return _sourceWorkspaceUuid;
    }

    public void setSourceWorkspaceUuid(String uuid) {
        this._sourceWorkspaceUuid = uuid;
    }

    /**
     * Prints raw fields rather than getter results, so an unset start time or a null delete mode
     * shows as null here.
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();

        sbf.append("[PublishRequestInfoImpl");
        sbf.append(" taskId=");
        sbf.append(_taskId);
        sbf.append(" ownerId=");
        sbf.append(_ownerId);
        sbf.append(" targetWorkspace=");
        sbf.append(_targetWorkspace);
        sbf.append(" targetRepository=");
        sbf.append(_targetRepository);
        sbf.append(" startTime=");
        sbf.append(_publishStartTime);
        sbf.append(" sourceWorkspaceUuid=");
        sbf.append(_sourceWorkspaceUuid);
        sbf.append(" deleteMode=");
        sbf.append(_deleteMode);
        sbf.append("]");

        return sbf.toString();
    }

}
