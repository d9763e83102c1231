/*
 * Holds the extension point ID and transient page ID given to the constructor and returns them
 * unchanged; with no setters they stay fixed. closeDynamicUI in TaskUIManagerImpl reads both to
 * choose the page to delete.
 */
package com.ibm.wps.taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskui.TaskUIHandle;

/**
 * Handle pairing an extension point with the transient page created for it.
 */
public class TaskUIHandleImpl implements TaskUIHandle
{

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
  
   private ObjectID extensionPointID = null;

   private ObjectID transientPageID = null;

   public TaskUIHandleImpl (ObjectID theExtensionPointID, ObjectID theTransientPageID)
   {
      this.extensionPointID = theExtensionPointID;
      this.transientPageID = theTransientPageID;
   }

   public ObjectID getExtensionPointID()
   {
      return extensionPointID;
   }

   public ObjectID getTransientPageID()
   {
      return this.transientPageID;
   }

}
