/*
 * Adapts a composition-transfer command for scripting callers by converting their argument types
 * before handing them to the inherited setters. ObjectID arguments become ObjectKey values through
 * ObjectKey.getObjectKey, and the user is converted with Helper.getWpsPumaUser. Execution is left
 * to the superclass.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.TransferCompositionCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class TransferCompositionCommandAdapter extends TransferCompositionCommand
    implements com.ibm.wps.scripting.cmdifce.composition.TransferCompositionCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";

  public TransferCompositionCommandAdapter() {
    super();
  }

  public void setNewParentComposition(ObjectID oid) {
    super.setNewParentComposition(ObjectKey.getObjectKey(oid));
  }

  public void setComposition(ObjectID oid) {
    super.setComposition(ObjectKey.getObjectKey(oid));
  }

  /**
   * The scripting User is converted through Helper, and the inherited setter receives the
   * converted value.
   */
  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

}
