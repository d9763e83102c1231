package com.ibm.wps.command.composition;

import com.ibm.wps.composition.elements.Component;

/** <p>
  * The <code>SetMutableCommand</code> allows to set the mutable flag of a
  * component.
  * </p>
  */
public class SetMutableCommand extends SetFlagCommand
{

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Only the component's modifiable flag is set in memory. The instance is not touched here.
    */
   void setFlag(Component aComponent, boolean aFlag) {
      aComponent.setModifiableFlag(aFlag);
   }

}
