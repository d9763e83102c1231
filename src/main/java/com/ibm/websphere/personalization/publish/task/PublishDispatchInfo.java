/*
 * Resolves a publish task's target node in the source workspace and keeps what later publish
 * requests need. The node must have the ibmpznnt:publishTarget type; from it the constructor reads
 * the target URL, the target workspace and the smart-delete flag, and it also records the UUID of
 * the source workspace's root node. Any failure during lookup or reading surfaces as an
 * InvalidTaskException, with a message key that depends on the exception type.
 * getPublishRequestInfo then joins these stored values with the caller's per-run task id, owner
 * and start time.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.PublishCmUtility;
import com.ibm.websphere.personalization.publish.request.PublishRequestInfoImpl;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Reads the publish target of a publish task.  Create a PublishRequestInfo from the task and
 * target information.
 */
public class PublishDispatchInfo {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** logger for this class */
    private static final Logger log = LogFactory.getLog(PublishDispatchInfo.class);

    /** Target url. */
    private URL _targetUrl = null;

    /** Target workspace. */
    private String _targetWorkspace = null;

    /** Delete mode.  Smart delete or no delete. */
    private DeleteMode _deleteMode = DeleteMode.NO_DELETE;

    /** source workspace uuid. */
    private String _sourceWorkspaceUuid = null;

    /**
     * Reads the target url, target workspace and delete mode from the publish target node of the task.
     */
    public PublishDispatchInfo ( IPublishTaskInfo pti, IUserInfo provider ) throws InvalidTaskException {
        if (log.isEntryExitEnabled()) log.entering ( PublishDispatchInfo.class.getName(), "PublishDispatchInfo", new Object[] {pti, provider} );
            // This call is outside the try block, so its exceptions are not converted into
            // InvalidTaskException.
            PublishCmUtility util = PublishCmUtility.getPublishInstance(pti, provider);
            try {
                Workspace sourceWorkspace = util.getPublishWorkspace();
                // The root UUID is captured once here and copied into every request info built
                // later.
                _sourceWorkspaceUuid = SysCmUtility.getRootNodeUuid(sourceWorkspace);
                // The task's path is made absolute before the lookup; a node that does not exist
                // raises a RepositoryException, which is reported below as
                // cannotFindPublishTarget.
                Node targetNode = sourceWorkspace.getNodeByAbsPath(CmPathUtil.getAbsPath(pti.getPublishTargetPath()));
                // A node that exists but is not a publish target is rejected with the same key as
                // a missing node.
                if (!targetNode.isNodeType("ibmpznnt:publishTarget")) {
                    throw new InvalidTaskException("publish.error.cannotFindPublishTarget", new String[] {pti.getPublishTargetPath()});
                }
                // An unparsable URL string raises MalformedURLException, which is reported against
                // the source repository rather than the target path.
                _targetUrl = new URL(targetNode.getProperty("ibmpzn:targetUrl").getString());
                _targetWorkspace = targetNode.getProperty("ibmpzn:targetWorkspace").getString();
                boolean smartDelete = targetNode.getProperty("ibmpzn:smartDelete").getBoolean();
                // Only two modes are possible: true gives SMART_DELETE, and false keeps NO_DELETE,
                // the field's default.
                _deleteMode = smartDelete ? DeleteMode.SMART_DELETE : DeleteMode.NO_DELETE;
            } catch (MalformedURLException mue) {
                log.debug("PublishDispatchInfo", "Unable to find the publish target", mue);
                throw new InvalidTaskException("publish.error.noRepository_S", new String[] {pti.getSourceRepository()}, mue);
            } catch (WorkspaceNotFoundException wnfe) {
                log.debug("PublishDispatchInfo", "Unable to find the publish target", wnfe);
                // This case is reported with the source workspace name instead of the target path.
                throw new InvalidTaskException("publish.error.noWorkspace_S", new String[] {pti.getSourceWorkspace()}, wnfe);
            } catch (RepositoryException re) {
                log.debug("PublishDispatchInfo", "Unable to find the publish target", re);
                throw new InvalidTaskException("publish.error.cannotFindPublishTarget", new String[] {pti.getPublishTargetPath()}, re);
            } catch (RuntimeException rt) {
                // Runtime exceptions are logged at error level, while the others are logged at
                // debug, and they are still wrapped, so callers only ever catch
                // InvalidTaskException.
                log.error ( PublishDispatchInfo.class.getName(), "PublishDispatchInfo", "unexpected exception", rt );
                throw new InvalidTaskException("publish.error.cannotFindPublishTarget", new String[] {pti.getPublishTargetPath()}, rt);
            }
        // The exit trace logs this object through toString, so all four fields appear in the log.
        if (log.isEntryExitEnabled()) log.exiting ( PublishDispatchInfo.class.getName(), "PublishDispatchInfo", this);
    }

    public URL getTargetUrl() { return _targetUrl; }

    /**
     * Return the PublishRequestInfo for this task.
     */
    public PublishRequestInfoImpl getPublishRequestInfo(String taskId, String ownerId, Calendar startTime) {
        // Each call builds a new object; the target URL is not copied into it and is only
        // available through getTargetUrl.
        PublishRequestInfoImpl pri = new PublishRequestInfoImpl();
        pri.setDeleteMode(_deleteMode);
        pri.setTargetWorkspace(_targetWorkspace);
        pri.setSourceWorkspaceUuid(_sourceWorkspaceUuid);
        pri.setTaskId(taskId);
        pri.setPublishStartTime(startTime);
        pri.setOwnerId(ownerId);
        return pri;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append("[PublishDispatchInfo targetUrl=");
        sbf.append(_targetUrl);
        sbf.append(" targetWorkspace=");
        sbf.append(_targetWorkspace);
        sbf.append(" sourceWorkspaceUuid=");
        sbf.append(_sourceWorkspaceUuid);
        sbf.append(" deleteMode=");
        sbf.append(_deleteMode);
        sbf.append("]");
        return sbf.toString();
    }

}
