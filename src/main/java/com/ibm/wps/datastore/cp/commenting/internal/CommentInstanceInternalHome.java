/*
 * Combines CommentInstanceHome, the paged CommantInstanceLimitHome and FindAllInternalHome into
 * one interface with no members of its own, so an implementor supplies all three.
 */
package com.ibm.wps.datastore.cp.commenting.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.cp.commenting.CommantInstanceLimitHome;
import com.ibm.wps.datastore.cp.commenting.CommentInstance;
import com.ibm.wps.datastore.cp.commenting.CommentInstanceHome;

public abstract interface CommentInstanceInternalHome
  extends CommentInstanceHome, CommantInstanceLimitHome, FindAllInternalHome<CommentInstance>
{}
