package com.ibm.wps.command.composition;

import com.ibm.wps.datastore.ComponentInstance;

/**
 * <p>SetDeletableCommand will change the deletable flag of the specified component.</p>
 */
public class SetDeletableCommand extends SetFlagCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Sets the instance value, which the caller stores.
     */
    void setFlag(ComponentInstance aComponent, boolean aFlag)
      {
        aComponent.setDeletable(new Boolean (aFlag));
      }
  }
