package com.ibm.websphere.personalization.publish.task;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.util.EqualityUtil;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletRequest;

/**
 *
 * Contains the taskinfo required by the task framework for this task.
 *
 */

public class PublishTaskInfoImpl extends AbstractCommandParameters implements IPublishTaskInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** logger for this class */
    private static final Logger log = LogFactory.getLog (PublishTaskInfoImpl.class);

    /** private instance variables */
    private String          _sourceWorkspace = null;
    /**
     * Blank source workspace and repository values are stored as null, both from a request and
     * through the setters.
     */
    private String          _sourceRepository = null;
    private String[]    _sourcePaths = null;
    private String      _publishTargetPath = null;
    private String _ownerId = null;
    private String _ownerName = null;

    /**
     * The remote user and password travel together in the masked "ru" parameter. If instances are
     * serialized, the transient password is not written and comes back null.
     */
    private String      _remoteUser = null;
    /** Transient so that it is not serialized */
    private transient String      _remotePassword = null;
    /**
     * Default constructor.
     */
    public PublishTaskInfoImpl() {
        super();
    }

    /**
     * Copy constructor.
     */
    public PublishTaskInfoImpl(IPublishTaskInfo other) throws InvalidTaskException {
        super();
        // The values are read through the getters of the other task. When the other task is a
        // PublishTaskInfoImpl with no target path, the copy gets "/" rather than null.
        _sourceWorkspace = (other.getSourceWorkspace() != null) ? new String(other.getSourceWorkspace()) : null;
        _sourceRepository = (other.getSourceRepository() != null) ? new String(other.getSourceRepository()) : null;
        _publishTargetPath = (other.getPublishTargetPath() != null) ? new String(other.getPublishTargetPath()) : null;
        _remoteUser = (other.getRemoteUser() != null) ? new String(other.getRemoteUser()) : null;
        _remotePassword = (other.getRemotePassword() != null) ? new String(other.getRemotePassword()) : null;
        // For a PublishTaskInfoImpl, getSourcePaths never returns null, so the copy holds an empty
        // array in that case. Each element is copied into a new array, so later changes to the
        // other task's array do not reach this one.
        String[] otherSourcePaths = other.getSourcePaths();
        if (otherSourcePaths != null) {
            _sourcePaths = new String[otherSourcePaths.length];
            for (int i=0; i<otherSourcePaths.length; i++) {
                _sourcePaths[i] = new String(otherSourcePaths[i]);
            }
        } else {
            _sourcePaths = null;
        }
        _ownerId = (other.getOwnerId() != null) ? new String(other.getOwnerId()) : null;
        _ownerName = (other.getOwnerName() != null) ? new String(other.getOwnerName()) : null;
    }


    /**
     * Create a PublishTaskInfoImpl from a request.  If any of the required arguments are not
     * present or invalid, throw an exception.
     */
    public PublishTaskInfoImpl(ServletRequest request) throws InvalidArgumentException {
        super();
        // ptPth and oid are required. A missing or blank value for either makes the constructor
        // throw InvalidArgumentException.
        _sourceWorkspace = findSourceWorkspace(request);
        _sourceRepository = findSourceRepository(request);
        _publishTargetPath = findPublishTargetPath(request);
        _sourcePaths = findSourcePaths(request);
        _ownerId = findOwnerId(request);
        _ownerName = findOwnerName(request);
        _remoteUser = findRemoteUser(request);
        _remotePassword = findRemotePassword(request);
    }

    /**
     * Return sWrk request parameter.  Always valid since can be saved as null and set later.
     * @throws InvalidArgumentException (not thrown by default)
     */
    protected String findSourceWorkspace(ServletRequest request) throws InvalidArgumentException {
        String sourceWorkspace = request.getParameter("sWrk");
        // No input is okay (we can set source workspace later)
        if (sourceWorkspace != null && sourceWorkspace.trim().length() == 0) {
            sourceWorkspace = null;
        }
        return CmPathUtil.convertEncoding(sourceWorkspace, request.getCharacterEncoding(), "UTF-8");
    }

    /**
     * Find the sRep request parameter (source repository)
     */
    protected String findSourceRepository(ServletRequest request) throws InvalidArgumentException {
        String sourceRepository = request.getParameter("sRep");
        // A blank sRep is treated as absent, the same as sWrk.
        if (sourceRepository != null && sourceRepository.trim().length() == 0) {
            sourceRepository = null;
        }
        return CmPathUtil.convertEncoding(sourceRepository, request.getCharacterEncoding(), "UTF-8");
    }

    /**
     * Find the "srcPth" request parameter.  Empty entries are skipped; if the parameter is
     * missing, an empty array is returned.
     */
    protected String[] findSourcePaths(ServletRequest request) throws InvalidArgumentException {
        String[] paths = request.getParameterValues("srcPth");
        ArrayList processedPaths = new ArrayList();
        if (paths != null) {
            for (int i=0; i<paths.length; i++) {
                // Null and blank entries are dropped while order is kept; for example ["/a", " ",
                // "/b"] becomes ["/a", "/b"].
                if (paths[i] != null && paths[i].trim().length() > 0) {
                    processedPaths.add(CmPathUtil.convertEncoding(paths[i], request.getCharacterEncoding(), "UTF-8"));
                }
            }
            paths = (String[])processedPaths.toArray(new String[processedPaths.size()]);
        } else {
            paths = new String[0];
        }
        return paths;
    }

    /**
     * Find the ptPth request parameter.
     * @throws InvalidArgumentException if publish target path is not provided.
     */
    protected String findPublishTargetPath(ServletRequest request) throws InvalidArgumentException {
        String ptPth = request.getParameter("ptPth");
        // A blank target path is rejected here, even though getPublishTargetPath would map it to
        // "/".
        if (ptPth == null || ptPth.trim().length() == 0) {
            throw new InvalidArgumentException("No publish target path provided");
        }
        // The path is logged before and after the encoding conversion, so a wrong request encoding
        // shows up in the debug log.
        if (log.isDebugEnabled()) log.debug("findPublishTargetPath", "target path", ptPth);
        ptPth = CmPathUtil.convertEncoding(ptPth, request.getCharacterEncoding(), "UTF-8");
        if (log.isDebugEnabled()) log.debug("findPublishTargetPath", "target path", ptPth);
        return ptPth;
    }

    /**
     * Find the oid request parameter.
     * @throws InvalidArgumentException if owner id is not provided.
     */
    protected String findOwnerId(ServletRequest request) throws InvalidArgumentException {
        String oid = request.getParameter("oid");
        if (oid == null || oid.trim().length() == 0) {
            throw new InvalidArgumentException("No owner id provided");
        }
        // The owner id is returned as given, with no trimming and no encoding conversion.
        return oid;
    }

    protected String findOwnerName(ServletRequest request) throws InvalidArgumentException {
        String oName = request.getParameter("oName");
        // Optional and not normalized, so it may be null, empty or blank.
        return oName;
    }

    protected String findRemoteUser(ServletRequest request) throws InvalidArgumentException {
        String credential = request.getParameter("ru");
        if (credential != null && credential.trim().length() != 0) {
            // The user is element 0 of the unmasked "ru" values.
            String[] credentialInfo = UrlUtil.unmaskValues(credential);
            if (credentialInfo != null && credentialInfo.length > 0)
                credential = credentialInfo[0];
        } else {
            credential = null;
        }
        return credential;
    }

    protected String findRemotePassword(ServletRequest request) throws InvalidArgumentException {
        String credential = request.getParameter("ru");
        if (credential != null && credential.trim().length() != 0) {
            String[] credentialInfo = UrlUtil.unmaskValues(credential);
            // The password is element 1, so the unmasked "ru" value must hold at least two
            // entries.
            if (credentialInfo != null && credentialInfo.length > 1)
                credential = credentialInfo[1];
        } else {
            credential = null;
        }
        return credential;
    }

    /**
     * Get the source workspace in which source content resides.
     */
    public String getSourceWorkspace() {
        return _sourceWorkspace;
    }

    /**
     * When setting the source workspace, if the value is empty,
     * treat it as null.
     */
    public void setSourceWorkspace(String string) {
        _sourceWorkspace = string;
        if (_sourceWorkspace != null && _sourceWorkspace.trim().length() == 0) {
            _sourceWorkspace = null;
        }
    }

    /**
     * Not supported; only query string arguments are available.
     * @param context a request context that the request parameters are written to
     * @throws IOException if the request cannot be written to the context
     */
    public void writeToRequest(HttpUrlConnectionWriter context) throws IOException {
        // Only the StringBuffer form below can serialize this task.
        throw new UnsupportedOperationException("Only query string arguments are available");
    }

    /**
     * Write out the contents of this queryString argument implementation to the StringBuffer as part of the query string.
     * @param context a request context that the request parameters are written to
     * @throws IOException if the request cannot be written to the context
     */
    public void writeToRequest(StringBuffer context) throws IOException {
        // These parameter names must match the ones read by the request constructor, so that the
        // query string rebuilds an equal task. The user and password are masked back into a single
        // "ru" value.
        UrlUtil.addParameter("ptPth", getPublishTargetPath(), context);
        UrlUtil.addParameter("srcPth", getSourcePaths(), context);
        UrlUtil.addParameter("sWrk", getSourceWorkspace(), context);
        UrlUtil.addParameter("sRep", getSourceRepository(), context);
        UrlUtil.addParameter("oid", getOwnerId(), context);
        UrlUtil.addParameter("oName", getOwnerName(), context);
        String credential = UrlUtil.maskValues(new String[]{getRemoteUser(), getRemotePassword()});
        UrlUtil.addParameter("ru", credential, context);
    }

    /**
     * Get publish target path.
     * @return default ("/") if not set
     */
    public String getPublishTargetPath() {
        // A null or blank target path reads as "/".
        if (_publishTargetPath == null || _publishTargetPath.trim().length() == 0) {
            return "/";
        }
        return _publishTargetPath;
    }

    public String[] getSourcePaths() {
        // Never returns null; an unset value reads as an empty array.
        if (_sourcePaths == null) {
            return new String[0];
        }
        return _sourcePaths;
    }

    /**
     * Get the ownerId
     */
    public String getOwnerId() {
        return _ownerId;
    }

    /**
     * Get the owner name
     */
    public String getOwnerName() {
        return _ownerName;
    }

    /**
     * No blank-to-null step is applied here; the getter still maps a blank value to "/".
     */
    public void setPublishTargetPath(String string) {
        _publishTargetPath = string;
    }

    public void setSourcePaths(String[] strings) {
        _sourcePaths = strings;
    }

    public void setOwnerId(String string) {
        _ownerId = string;
    }

    public void setOwnerName(String string) {
        _ownerName = string;
    }

    /**
     * Return true if the other task has the same creation parameters.
     *
     * The equals(Object) method is not overridden, so it still compares
     * object references.
     */
    public boolean isEqual(IPublishTaskInfo other) {
        if (this == other) {
            return true;
        }
        // The password is part of the comparison. Source paths are compared in order, so
        // ["/a","/b"] does not equal ["/b","/a"].
        return (
            EqualityUtil.areEqual(_publishTargetPath, other.getPublishTargetPath()) &&
            EqualityUtil.areEqual(_sourceWorkspace, other.getSourceWorkspace()) &&
            EqualityUtil.areEqual(_sourceRepository, other.getSourceRepository()) &&
            EqualityUtil.areEqual(_ownerId, other.getOwnerId()) &&
            EqualityUtil.areEqual(_ownerName, other.getOwnerName()) &&
            EqualityUtil.areEqual(_remoteUser, other.getRemoteUser()) &&
            EqualityUtil.areEqual(_remotePassword, other.getRemotePassword()) &&
            (Arrays.equals(_sourcePaths, other.getSourcePaths())));
    }

    /**
     * Get the sRep parameter (source repository)
     */
    public String getSourceRepository() {
        return _sourceRepository;
    }

    public void setRemoteUser(String remoteUser) {
        _remoteUser = remoteUser;
    }

    public void setRemotePassword(String remotePassword) {
        _remotePassword = remotePassword != null? new String(remotePassword) : null;
    }

    public String getRemoteUser() { return _remoteUser; }

    public String getRemotePassword() { return _remotePassword; }

    /**
     * Set the sRep parameter (source repository)
     */
    public void setSourceRepository(String sourceRepository) {
        _sourceRepository = sourceRepository;
        if (_sourceRepository != null && _sourceRepository.trim().length() == 0) {
            _sourceRepository = null;
        }
    }

    /**
     * String representation
     */
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append("[PublishTaskInfoImpl");
        sbf.append(" remoteUser=");
        sbf.append(_remoteUser);
        sbf.append(" remotePassword=");
        // The password value is never printed: "****" when it is set, empty when it is null.
        sbf.append(_remotePassword != null? "****": "");
        sbf.append(" sourceRepository=");
        sbf.append(_sourceRepository);
        sbf.append(" sourceWorkspace=");
        sbf.append(_sourceWorkspace);
        sbf.append(" ownerId=");
        sbf.append(_ownerId);
        sbf.append(" publishTargetPath=");
        sbf.append(_publishTargetPath);
        sbf.append(" sourcePaths=");
        // The paths are joined with commas, for example "/a,/b". Nothing is printed after the
        // label when the array is null.
        if (_sourcePaths != null) {
        if (_sourcePaths.length > 0)
            sbf.append(_sourcePaths[0]);
        for (int i=1; i<_sourcePaths.length; i++) {
            sbf.append(",");
            sbf.append(_sourcePaths[i]);
        }
        }
        sbf.append("]");
        return sbf.toString();
    }

}
