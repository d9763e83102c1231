package com.ibm.wps.command.composition;

import com.ibm.wps.datastore.ComponentInstance;

/** <p>
  * The <code>SetModifiableCommand</code> allows to set the modifiable flag of
  * a component.
  * </p>
  */
public class SetModifiableCommand extends SetFlagCommand
{

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Writes the flag to the component instance, which is picked up by the caller's store().
    */
   void setFlag(ComponentInstance aComponent, boolean aFlag) {
      aComponent.setModifiable( new Boolean( aFlag));
   }

}
