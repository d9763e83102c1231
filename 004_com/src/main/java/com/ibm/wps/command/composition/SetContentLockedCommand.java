package com.ibm.wps.command.composition;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;

/**
 * SetContentLockedCommand is used to change the content-locked flag of the
 * specified component.
 */
public class SetContentLockedCommand extends SetFlagCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Only containers are affected; calling this on any other component changes nothing.
     */
    void setFlag(Component aComponent, boolean aFlag)
      {
        if (aComponent instanceof Container)
          {
            // a content-locked container is not modifiable
            ((Container) aComponent).setContentLocked(aFlag);
            // The stored modifiable flag is always the inverse of the lock: locking sets it to
            // false, unlocking to true.
            aComponent.getInstance().setModifiable(new Boolean(!aFlag));
          }
      }
  }
