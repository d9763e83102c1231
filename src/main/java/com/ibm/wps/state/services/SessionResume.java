package com.ibm.wps.state.services;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 * Provides a bean wrapper to put into a session as a holder of a state.
 */
public class SessionResume
implements Serializable {
   private static final String COPYRIGHT =
		   "Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";
   private static final Logger LOGGER =
	     LogManager.getLogManager().getLogger(SessionResume.class);

   /**
    * This field is not transient, so serializing the holder with the session needs the
    * DocumentModel held at run time to be serializable. Otherwise a NotSerializableException is
    * thrown.
    */
   protected DocumentModel state;

   public SessionResume( DocumentModel state ) {
      this.state = state;
   }

   /**
    * @return Returns the state.
    */
   public DocumentModel getState() {
      return state;
   }
   /**
    * @param state The state to set.
    */
   public void setState( DocumentModel state ) {
      this.state = state;
   }

}
