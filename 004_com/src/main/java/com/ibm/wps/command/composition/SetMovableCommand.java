package com.ibm.wps.command.composition;

import com.ibm.wps.composition.elements.Component;

/** <p>
  * The <code>SetMovableCommand</code> allows to set the movable flag of a
  * component.
  * </p>
  */
public class SetMovableCommand extends SetFlagCommand
{

   //
   // ---- Members admin -----
   //

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Only the instance receives the value. The component object itself is not updated here.
    */
   void setFlag(Component aComponent, boolean aFlag) {
      aComponent.getInstance().setMovable(new Boolean(aFlag));
   }

}
