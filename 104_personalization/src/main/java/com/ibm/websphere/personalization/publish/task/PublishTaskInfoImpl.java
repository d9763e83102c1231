/*
 * Holds the parameters of a publish task: source repository, workspace and paths, target path,
 * owner, and remote credentials. An instance is built in one of three ways: copied from another
 * IPublishTaskInfo, parsed from servlet request parameters, or filled through setters.
 * writeToRequest(StringBuffer) writes the values back as query parameters under the same names the
 * find methods read, so a query string it produces can be parsed again by the request constructor.
 * User and password travel together in the single "ru" parameter, masked on write and unmasked on
 * read.
 */
package com.ibm.websphere.personalization.publish.task;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.util.EqualityUtil;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;
import com.ibm.websphere.personalization.util.PathUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletRequest;

public class PublishTaskInfoImpl extends AbstractCommandParameters implements
    IPublishTaskInfo {

  private static final String       COPYRIGHT         = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger log             = LogFactory.getLog(PublishTaskInfoImpl.class);
  private String _sourcePaths[]    = null;
  private String _publishTargetPath  = null;
  private String _ownerId            = null;
  private String _ownerName          = null;
  private String _sourceRepository   = null;
  private String _sourceWorkspace    = null;
  private String _remoteUser         = null;
  /**
   * The password is transient, so Java serialization leaves it out and it comes back null after
   * deserialization.
   */
  @FFDC_OMIT
  private transient String _remotePassword     = null;

  public PublishTaskInfoImpl() {
    super();
  }
  
  /**
   * Reads every value through the source's getters. If the source is a PublishTaskInfoImpl, a
   * blank target path is copied as "/" and null source paths as an empty array, because its
   * getters apply those defaults.
   */
  public PublishTaskInfoImpl(IPublishTaskInfo info) throws InvalidTaskException {
    super();
    _sourceRepository  = info.getSourceRepository() != null ? new String(info.getSourceRepository()) : null;
    _sourceWorkspace   = info.getSourceWorkspace() != null ? new String(info.getSourceWorkspace()) : null;
    _publishTargetPath = info.getPublishTargetPath() != null ? new String(info.getPublishTargetPath()) : null;
    _remoteUser = info.getRemoteUser() != null ? new String(info.getRemoteUser()) : null;
    _remotePassword = info.getRemotePassword() != null ? new String(info.getRemotePassword()) : null;
    String srcPaths[] = info.getSourcePaths();
    if (srcPaths != null) {
      _sourcePaths = new String[srcPaths.length];
      for (int i=0; i<srcPaths.length; i++) {
        _sourcePaths[i] = new String(srcPaths[i]);
      }
    } else {
      _sourcePaths = null;
    }
    _ownerId = info.getOwnerId() != null ? new String(info.getOwnerId()) : null;
    _ownerName = info.getOwnerName() != null ? new String(info.getOwnerName()) : null;
  }

  /**
   * findPublishTargetPath and findOwnerId throw InvalidArgumentException when their parameter is
   * missing or blank, so construction fails and no instance is created.
   */
  public PublishTaskInfoImpl(ServletRequest request) throws InvalidArgumentException {
    super();
    _sourceRepository   = findSourceRepository(request);
    _sourceWorkspace    = findSourceWorkspace(request);
    _publishTargetPath  = findPublishTargetPath(request);
    _sourcePaths        = findSourcePaths(request);
    _ownerId            = findOwnerId(request);
    _ownerName          = findOwnerName(request);
    _remoteUser         = findRemoteUser(request);
    _remotePassword     = findRemotePassword(request);
  }

 protected String findSourceRepository(ServletRequest request)
      throws InvalidArgumentException
  {
 	String result = request.getParameter("sRep");
 	// A blank "sRep" value is treated as absent and becomes null.
 	if (result != null && result.trim().length() == 0) {
 	  result = null;
 	}
	// The value, or null, is passed to PathUtil.convertEncoding with the request's character
	// encoding and "UTF-8".
	return PathUtil.convertEncoding(result, request.getCharacterEncoding(), "UTF-8");
  }

  protected String findSourceWorkspace(ServletRequest request)
      throws InvalidArgumentException
  {
	String result = request.getParameter("sWrk");
	if (result != null && result.trim().length() == 0) {
	  result = null;
	}
	return PathUtil.convertEncoding(result, request.getCharacterEncoding(), "UTF-8");
  }

  protected String[] findSourcePaths(ServletRequest request)
      throws InvalidArgumentException {
    String[] sourcePathsEncoded = request.getParameterValues("srcPth");
    ArrayList sourcePaths = new ArrayList();
    String arr[] = null;
    // A missing "srcPth" parameter yields an empty array rather than null.
    if (sourcePathsEncoded == null) {
      arr = new String[0];
    } else {
      for (int i=0; i<sourcePathsEncoded.length; i++) {
        // Null and blank entries are dropped, so values ["/a", " ", "/b"] give ["/a", "/b"].
        if (sourcePathsEncoded[i] != null && sourcePathsEncoded[i].trim().length() > 0) {
          String decodedPath = PathUtil.convertEncoding(sourcePathsEncoded[i], request.getCharacterEncoding(), "UTF-8");
          sourcePaths.add(decodedPath);
        }
      }
      arr = (String[])sourcePaths.toArray(new String[sourcePaths.size()]);
    }

    return arr;
  }

  protected String findPublishTargetPath(ServletRequest request)
      throws InvalidArgumentException {
    String targetPath = request.getParameter("ptPth");
    // A request-built instance therefore always has a non-blank target path.
    if (targetPath == null || targetPath.trim().length() == 0)
      throw new InvalidArgumentException("No publish target path provided");

    // The path is logged both before and after encoding conversion, so the two forms can be
    // compared in the debug log.
    if (log.isDebugEnabled()) {
      log.debug("findPublishTargetPath", "target path", targetPath);
    }
    targetPath = PathUtil.convertEncoding(targetPath, request.getCharacterEncoding(), "UTF-8");
    if (log.isDebugEnabled()) {
      log.debug("findPublishTargetPath", "target path", targetPath);
    }
    return targetPath;
  }

  protected String findOwnerId(ServletRequest request)
      throws InvalidArgumentException {
    String id = request.getParameter("oid");
    if (id == null || id.trim().length() == 0)
      throw new InvalidArgumentException("No owner id provided");
    // Returned as sent, untrimmed and without encoding conversion.
    return id;
  }

  protected String findOwnerName(ServletRequest request)
      throws InvalidArgumentException {
    // Optional: may be null or blank, and gets no encoding conversion.
    return request.getParameter("oName");
  }

  protected String findRemoteUser(ServletRequest request)
      throws InvalidArgumentException {
    String tmp = request.getParameter("ru");
    // Convert any crytographic tokens to clear text
    String remoteUser = null;
    // "ru" carries user and password together. If unmaskValues yields null or an empty array, the
    // raw parameter value is used as the user name.
    if (tmp != null && tmp.trim().length() != 0) {
      remoteUser = tmp;
      String userPassword[] = UrlUtil.unmaskValues(tmp);
      if (userPassword != null && userPassword.length > 0) {
        remoteUser = userPassword[0];
      }
    }
    return remoteUser;
  }

  protected String findRemotePassword(ServletRequest request)
      throws InvalidArgumentException {
    String tmp = request.getParameter("ru");
    // Convert any crytographic tokens to clear text
    String remotePassword = null;
    if (tmp != null && tmp.trim().length() != 0) {
      remotePassword = tmp;
      String userPassword[] = UrlUtil.unmaskValues(tmp);
      // The password needs at least two unmasked values. For ["u","p"] the password is "p"; for
      // ["u"] the raw "ru" string is kept as the password.
      if (userPassword != null && userPassword.length > 1) {
        remotePassword = userPassword[1];
      }
    }
    return remotePassword;
  }

  public void writeToRequest(HttpUrlConnectionWriter request)
      throws IOException {
    // Only query-string output is supported; calling this overload always throws.
    throw new UnsupportedOperationException(
        "Only query string arguments are available");
  }

  public void writeToRequest(StringBuffer queryStringBuffer)
      throws IOException {
    // Goes through the getters, so a blank target path is written as "/" and null source paths as
    // an empty array.
    UrlUtil.addParameter("ptPth", getPublishTargetPath(), queryStringBuffer);
    UrlUtil.addParameter("srcPth", getSourcePaths(), queryStringBuffer);
    UrlUtil.addParameter("sRep", getSourceRepository(), queryStringBuffer);
    UrlUtil.addParameter("sWrk", getSourceWorkspace(), queryStringBuffer);
    UrlUtil.addParameter("oid", getOwnerId(), queryStringBuffer);
    UrlUtil.addParameter("oName", getOwnerName(), queryStringBuffer);
    // Convert remote user + password to cryptographic tokens
    String userPassword[] = new String[2];
    userPassword[0] = getRemoteUser();
    userPassword[1] = getRemotePassword();
    UrlUtil.addParameter("ru", UrlUtil.maskValues(userPassword), queryStringBuffer);
  }

  public String getPublishTargetPath() {
    // A null or blank path defaults to "/", the root.
    if (_publishTargetPath == null || _publishTargetPath.trim().length() == 0) {
      return "/";
    }
    return _publishTargetPath;
  }

  public String[] getSourcePaths() {
    // Returns a new empty array when unset. Otherwise it returns the internal array itself, so
    // changes a caller makes to it change this object.
    if (_sourcePaths == null) return new String[0];
    return _sourcePaths;
  }

  public String getOwnerId() {
    return _ownerId;
  }

  public String getOwnerName() {
    return _ownerName;
  }

  public void setPublishTargetPath(String path) {
    _publishTargetPath = path;
  }

  public void setSourcePaths(String[] paths) {
    // Stores the given reference; null is accepted and read back as an empty array.
    _sourcePaths = paths;
  }

  public void setOwnerId(String id) {
    _ownerId = id;
  }
  
  public void setOwnerName(String name) {
    _ownerName = name;
  }

  public boolean isEqual(IPublishTaskInfo other) {
    if (this == other) return true;
    // Compares this object's raw fields with the other object's getters, so getter defaults apply
    // only on the other side. For example, if _sourcePaths is null here and the other returns an
    // empty array, Arrays.equals gives false.
    boolean result = EqualityUtil.areEqual(_publishTargetPath, other.getPublishTargetPath());
    result = result && EqualityUtil.areEqual(_sourceRepository, other.getSourceRepository());
    result = result && EqualityUtil.areEqual(_sourceWorkspace, other.getSourceWorkspace());
    result = result && EqualityUtil.areEqual(_ownerId, other.getOwnerId());
    result = result && EqualityUtil.areEqual(_ownerName, other.getOwnerName());
    result = result && EqualityUtil.areEqual(_remoteUser, other.getRemoteUser());
    result = result && EqualityUtil.areEqual(_remotePassword, other.getRemotePassword());
    result = result && Arrays.equals(_sourcePaths, other.getSourcePaths());
    return result;
  }

  public String getSourceWorkspace() {
    return _sourceWorkspace;
  }

  public String getSourceRepository() {
    return _sourceRepository;
  }
  
  public void setRemoteUser(String remoteUser) {
    _remoteUser = remoteUser;
  }
  
  public void setRemotePassword(String remotePassword) {
    // Stores a new String copy of the value, unlike setRemoteUser.
    _remotePassword = remotePassword != null ? new String(remotePassword) : null;
  }
  
  public String getRemoteUser() {
    return _remoteUser;
  }
  
  public String getRemotePassword() {
    return _remotePassword;
  }

  public void setSourceWorkspace(String sourceWorkspace)
  {
	  this._sourceWorkspace = sourceWorkspace;
      // A blank workspace becomes null, the same rule findSourceWorkspace applies.
      if (_sourceWorkspace != null && _sourceWorkspace.trim().length() == 0) {
        _sourceWorkspace = null;
      }

  }

  public void setSourceRepository(String sourceRepository)
  {
	  this._sourceRepository = sourceRepository;
      // A blank repository becomes null, the same rule findSourceRepository applies.
      if (_sourceRepository != null && _sourceRepository.trim().length() == 0) {
        _sourceRepository = null;
      }
  }

  public String toString() {    
    StringBuffer b = new StringBuffer();
    b.append("[PublishTaskInfoImpl");
    b.append(" remoteUser=");
    b.append(_remoteUser);
    b.append(" remotePassword=");
    // Prints "****" for a set password and nothing when it is null, so the password never appears
    // in the text.
    b.append(_remotePassword != null ? "****" : "");
    b.append(" sourceRepository=");
    b.append(_sourceRepository);
    b.append(" sourceWorkspace=");
    b.append(_sourceWorkspace);
    b.append(" ownerId=");
    b.append(_ownerId);
    b.append(" publishTargetPath=");
    b.append(_publishTargetPath);
    b.append(" sourcePaths=");
    // When paths are null, nothing follows "sourcePaths=".
    if (_sourcePaths != null) {
      if (_sourcePaths.length > 0) {
        b.append(_sourcePaths[0]);
      }
      // Starting at index 1 puts a comma only between entries, so ["/a","/b"] prints "/a,/b".
      for (int i=1; i<_sourcePaths.length; i++) {
        b.append(",");
        b.append(_sourcePaths[i]);
      }
    }
    b.append("]");
    return b.toString();
  }

}
