package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import java.io.IOException;

/**
 * Handler interface that allows content providers to act on virtual portal migrations.
 *
 */
public interface VirtualPortalMigrationHandler
{

  /**
   * Static final string that denotes the extension point identifier.
   */
  public static final String EXTENSION_POINT_ID = "com.ibm.portal.service.VirtualPortalMigrationHandler";
  /**
   * Static final string that denotes the attribute "class" referring to the name of the implementation class.
   */
  public static final String ATTR_CLASS = "class";

  /**
   * Static final string that denotes the attribute "weight" sorting all implementations in the order in which they are
   * being invoked (lowest number first).  
   */
  public static final String ATTR_WEIGHT = "weight";
  
  /**
   * Called by the portal when the migration of a virtual portal starts.
   * @return A memento that is passed into the following calls for the same virtual portal.
   * @exception IOException If an I/O error occurs.
   */
  public Object startVirtualPortal() throws IOException;

  /**
   * The onVirtualPortalMigrated method notifies the content providers about the migration/conversion of one virtual portal. 
   * @param vpID - the object ID of a virtual portal for which a migraion/conversion is done.
   * @param memento - the memento returned by the prior startVirtualPortal call for the same virtual portal.
   * @exception IOException  If an I/O error occurs.
   */
  public void onVirtualPortalMigrated(ObjectID vpID, Object memento) throws IOException;
  
  /**
   * The endVirtualPortal method is called by the portal after all implementors have received the onVirtualPortalMigrated call. 
   * @param memento - the memento returned by the prior startVirtualPortal call for the same virtual portal.
   * @exception IOException If an I/O error occurs.
   */ 
  public void endVirtualPortal(Object memento) throws IOException;

}
