/*
 * Supplies subclasses with a content-node ObjectID that is created on the first getObjectID call
 * and reused on later calls.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

public abstract class AbstractContentNode implements ContentNode
{
   private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractContentNode.class);
   private ObjectID iID = null;


   public AbstractContentNode()
   {
   }

   /**
    * @see com.ibm.portal.content.ContentNode#getObjectID()
    */
   public ObjectID getObjectID()
   {
      // The ID is created at most once after a successful call. If creation throws
      // DataBackendException, the error is logged and null is returned, and the next call tries
      // again.
      if (iID == null)
      {
         try
         {
            iID = IdentificationMgr
                  .getIdentification()
                  .createTransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType());
         }
         catch (DataBackendException e)
         {
            iID = null;
            // lazy - minimal logging
            cLogger.message(100, "getObjectID()", ModelMessages.LOGEXCP_0, e);
         }
      }

      return iID;
   }

}
