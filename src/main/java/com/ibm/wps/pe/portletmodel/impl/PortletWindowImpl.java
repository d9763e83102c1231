package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;

/**
 * <p>
 * This class provides an implementation of the <code>PortletWindow</code> 
 * <b>com.ibm.portal.portletmodel</b> interface.  All of the 
 * <code>PortletWindow</code> instance data is delegated to the underlying 
 * <b>com.ibm.wps.pe.om.window.PortletWindow</b> instance.
 * </p>
 */
public class PortletWindowImpl implements PortletWindow, InternalPortletWindowProvider {
    
    ///////////////////////////////////////////////////////////////////////
    //
    //  C L A S S  V A R I A B L E S
    //
    ///////////////////////////////////////////////////////////////////////
    
    public final static String COPYRIGHT   = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		/** Logger */
		private static final Logger logger = LogManager.getLogManager().getLogger( PortletWindowImpl.class );
		
    /////////////////////////////////////////////////////////////////////////////
    //
    //  I N S T A N C E   V A R I A B L E S
    //
    //////////////////////////////////////////////////////////////////////////////
    
    /** The OM PortletWindow */
		private com.ibm.wps.pe.om.window.PortletWindow omPortletWindow;
	  /** Lazy initialized reference to our associated PortletEntity. */
	  private PortletEntity  portletEntity;
	  /** Lazy initialized reference to our associated PortletDefinition. */
	  private PortletDefinition  portletDefinition;  
  
	  /** 
	   * Default constructor which must be passed a valid PortletWindow object to 
	   * delegate all operations to.
	   */
	  public PortletWindowImpl(com.ibm.wps.pe.om.window.PortletWindow portletWindow) {
	      if (logger.isLogging(112))
	      {
	          logger.entry(112, "PortletWindowImpl()", portletWindow);
	      }
	      if (portletWindow == null)
	      {
	          throw new IllegalArgumentException("Constructor input parameters <portletWindow> cannot not be null");
	      }
	      // The window's ID and definition, and the scoped entity, are all read through this
	      // delegate, which is never replaced after construction.
	      this.omPortletWindow = portletWindow;
	      if (logger.isLogging(112))
	      {
	          logger.exit(112, "PortletWindowImpl()");
	      }
	  }
	  
		  
	public ObjectID getObjectID() {
	    ObjectID objectID = this.omPortletWindow.getId();
	    if (logger.isLogging(112))
	    {
	        logger.exit(112, "getObjectID()",objectID);
	    }
	    return objectID;
	}

	/**
	 * Retrieve the portlet entity associated with this portlet window.
	 */
	public PortletEntity getPortletEntity(ObjectID entityID) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getPortletEntity(ObjectID)", portletEntity);
		}
		// The first entity found is cached and returned on every later call, whatever entityID is
		// passed then. The field is not synchronized, so concurrent first calls may each build
		// one.
		if (portletEntity == null) {
			com.ibm.wps.pe.om.entity.PortletEntity omPortletEntity = (com.ibm.wps.pe.om.entity.PortletEntity)this.omPortletWindow.getScopedPortletEntity(entityID);
			portletEntity = PortletModelFactory.getPortletEntity(omPortletEntity);
		}
		if (logger.isLogging(112)) {
			logger.exit(112, "getPortletEntity(ObjectID)", portletEntity);
		}
		return portletEntity;
	}

	  /**
	   * Retrieve the portlet definition associated with this portlet window. 
	   */
	  public PortletDefinition getPortletDefinition() {
	      if (logger.isLogging(112))
	      {
	          logger.entry(112, "getPortletDefinition()", portletDefinition);
	      }
	      // Built on first use from the delegate's definition and reused afterwards. If the
	      // factory returns null, the lookup is simply repeated on the next call.
	      if (portletDefinition == null)
	      {
	          portletDefinition = PortletModelFactory.getPortletDefinition(this.omPortletWindow.getPortletDefinition());
	      }
	      if (logger.isLogging(112))
	      {
	          logger.exit(112, "getPortletDefinition()",portletDefinition);
	      }
	      return portletDefinition;
	  }


	  public com.ibm.wps.pe.om.window.PortletWindow getInternalPortletWindow() {
	      return this.omPortletWindow;
	  }

	  public String toString()
	  {
	     // The string form is the window's object ID, so two wrappers of the same delegate print
	     // alike.
	     return this.getObjectID().toString();
	  }


}
