/*
 * Declares a datastore Resource for a comment. It links a target resource ObjectID and an owner
 * ObjectID and carries the text, its MIME type, a Locale and an int approval state, each as a
 * getter/setter pair.
 */
package com.ibm.wps.datastore.cp.commenting;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

public abstract interface CommentInstance
  extends Resource
{
  public abstract ObjectID getResourceID();
  
  public abstract void setResourceID(ObjectID resourceID);
  
  public abstract ObjectID getOwnerID();
  
  public abstract void setOwnerID(ObjectID ownerID);
  
  public abstract String getMimeType();
  
  public abstract void setMimeType(String mimeType);
  
  public abstract String getCommentText();
  
  public abstract void setCommentText(String commentText);
  
  public abstract Locale getLocale();
  
  public abstract void setLocale(Locale locale);
  
  public abstract int getApprovalState();
  
  public abstract void setApprovalState(int approvalState);
}
