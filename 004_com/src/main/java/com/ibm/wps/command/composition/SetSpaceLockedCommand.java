package com.ibm.wps.command.composition;

import com.ibm.wps.composition.elements.Component;

/** <p>
  * The <code>SetSpaceLockedCommand</code> allows to set the space locked flag
  * of a component.
  * </p>
  */
public class SetSpaceLockedCommand extends SetFlagCommand
{

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   void setFlag(Component aComponent, boolean aFlag) {
      // The instance stores the inverse value: passing true locks the space and stores deletable
      // as false.
      aComponent.setSpaceLocked( aFlag);
      aComponent.getInstance().setDeletable( new Boolean( !aFlag));
   }

}
