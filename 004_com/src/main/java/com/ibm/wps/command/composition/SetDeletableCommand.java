package com.ibm.wps.command.composition;

import com.ibm.wps.composition.elements.Component;

/**
 * <p>SetDeletableCommand will change the deletable flag of the specified component.</p>
 */
public class SetDeletableCommand extends SetFlagCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Sets both the in-memory flag and the instance value, so deletable checks such as the one in
     * RemoveComponentCommand agree with what is stored.
     */
    void setFlag(Component aComponent, boolean aFlag)
      {
        aComponent.setDeletableFlag(aFlag);
        aComponent.getInstance().setDeletable(new Boolean (aFlag));
      }
  }
