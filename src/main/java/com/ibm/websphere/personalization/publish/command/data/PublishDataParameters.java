/*
 * Holds the publishData parameters and can write them back out as request parameters. The request
 * constructor reads the target path, the constrained target path and the required task id, and
 * keeps the request body stream. Blank paths are normalized: a blank target path becomes "/",
 * while a blank or absent constrained path falls back to the target path. The no-arg constructor
 * and the setters build the same data without a request. Both writeToRequest methods emit the same
 * four parameter names that the find methods read.
 */
package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.publish.task.IPublishData;
import com.ibm.websphere.personalization.servlet.command.AbstractCommandParameters;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter;
import com.ibm.websphere.personalization.servlet.util.UrlUtil;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * Representation of the publishData command parameters
 * 
 * 
 */
public class PublishDataParameters extends AbstractCommandParameters implements
    IPublishData
{
  // copyright notice
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  /**
   * Null when tgtPth is absent and "/" when it is present but blank.
   */
  private String _targetPath = null;

  /**
   * Left null only when built without a request or set to null; the getter then falls back to the
   * target path.
   */
  private String _targetConstrainedPath = null;

  private String _taskId = null;

  /**
   * Not read here; whoever processes the task data consumes it, and it stays null after the no-arg
   * constructor.
   */
  private InputStream _input = null;

  /**
   * Constructs a new <code>PublishDataParameters</code> object
   */
  public PublishDataParameters() {
    // intentionally blank
  }

  /**
   * Constructs a new <code>PublishDataParameters</code> object
   *  
   */
  public PublishDataParameters(HttpServletRequest request)
      throws InvalidArgumentException, IOException
  {
    super(request);
    _targetPath = findTargetPath(request);
    _targetConstrainedPath = findTargetConstrainedPath(request);
    // Example: tgtPth="/a" and tgtCsPth="  " leave both fields equal to "/a".
    if (_targetConstrainedPath == null)
      _targetConstrainedPath = _targetPath;
    // If the task id is rejected, the constructor throws before the input stream is taken.
    _taskId = findTaskId(request);
    // The parameters are read before the stream is taken. Under the servlet rules, a form-encoded
    // POST body may already have been consumed by those getParameter calls.
    _input = request.getInputStream();
  }

  protected String findTargetPath(HttpServletRequest request)
      throws InvalidArgumentException
  {
    // A whitespace-only value such as " " becomes "/", while an absent parameter stays null.
    String targetPath = request.getParameter("tgtPth");
    if (targetPath != null && targetPath.trim().length() == 0)
      targetPath = "/";
    return targetPath;
  }

  protected String findTargetConstrainedPath(HttpServletRequest request)
      throws InvalidArgumentException
  {
    // Blank is turned into null rather than "/" so that the constructor's fallback to the target
    // path applies.
    String targetPath = request.getParameter("tgtCsPth");
    if (targetPath != null && targetPath.trim().length() == 0)
      targetPath = null;
    return targetPath;
  }

  protected String findTaskId(HttpServletRequest request)
      throws InvalidArgumentException
  {
    String taskId = request.getParameter("taskId");
    // Null, empty and whitespace-only values are all rejected; an accepted value is returned
    // untrimmed.
    if (taskId == null || taskId.trim().length() == 0)
    {
      throw new InvalidArgumentException(
          "The task id is required to start a publish");
    }
    return taskId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#getTaskId()
   */
  public String getTaskId()
  {
    return _taskId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#getTargetPath()
   */
  public String getTargetPath()
  {
    return _targetPath;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#getTargetConstrainedPath()
   */
  public String getTargetConstrainedPath()
  {
    // Repeats the constructor's fallback for objects built or changed through the no-arg
    // constructor or the setters.
    if (_targetConstrainedPath != null)
      return _targetConstrainedPath;
    return _targetPath;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#setTargetConstrainedPath(java.lang.String)
   */
  public void setTargetConstrainedPath(String targetPath)
  {
    _targetConstrainedPath = targetPath;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#setTargetPath(java.lang.String)
   */
  public void setTargetPath(String targetPath)
  {
    _targetPath = targetPath;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#setTaskId(java.lang.String)
   */
  public void setTaskId(String string)
  {
    _taskId = string;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#writeToRequest(com.ibm.websphere.personalization.servlet.util.HttpUrlConnectionWriter)
   */
  public void writeToRequest(HttpUrlConnectionWriter connection)
      throws IOException
  {
    // The getter is used rather than the field so the forwarded tgtCsPth already has the fallback
    // to the target path applied.
    connection.writeParameter("svCmd", "publishData");
    connection.writeParameter("taskId", getTaskId());
    connection.writeParameter("tgtPth", getTargetPath());
    connection.writeParameter("tgtCsPth", getTargetConstrainedPath());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.websphere.personalization.publish.task.IPublishData#writeToRequest(java.lang.StringBuffer)
   */
  public void writeToRequest(StringBuffer sbfOut) throws IOException
  {
    // Same four parameters as the connection variant, appended to the buffer through UrlUtil.
    UrlUtil.addParameter("svCmd", "publishData", sbfOut);
    UrlUtil.addParameter("taskId", getTaskId(), sbfOut);
    UrlUtil.addParameter("tgtPth", getTargetPath(), sbfOut);
    UrlUtil.addParameter("tgtCsPth", getTargetConstrainedPath(), sbfOut);
  }

  public InputStream getInputStream()
  {
    return _input;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // The stream is appended through its own toString, so logging this object never reads the
    // request body.
    StringBuffer sbf = new StringBuffer();
    sbf.append("[PublishDataParameters");
    sbf.append(" targetPath=");
    sbf.append(_targetPath);
    sbf.append(" targetConstrainedPath=");
    sbf.append(_targetConstrainedPath);
    sbf.append(" taskId=");
    sbf.append(_taskId);
    sbf.append(" _input=");
    sbf.append(_input);
    sbf.append("]");
    return sbf.toString();
  }

}
