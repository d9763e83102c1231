package com.ibm.wps.services.vpmapping;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.io.IOException;

/**
 * Handler interface that allows content providers to act on virtual portal operations (create, update, delete).
 */
public interface VirtualPortalHandler {

  /**
   * Static final string that denotes the extension point identifier.
   */
  public static final String EXTENSION_POINT_ID = "com.ibm.portal.service.VirtualPortalHandler";
  /**
   * Static final string that denotes the attribute "class" referring to the name of the implementation class.
   */
  public static final String ATTR_CLASS = "class";

  /**
   * Static final string that denotes the attribute "weight" sorting all impelementations in the order in which they are
   * being invoked (lowest number first).  
   */
  public static final String ATTR_WEIGHT = "weight";

  /**
   * Enum that denotes which virtual portal operation is being started.
   */
  public enum OPERATION {
    /**
     * Virtual portal creation operation.
     */
    CREATE,
    /**
     * Virtual portal update operation.
     */
    UPDATE, 
    /**
     * Virtual portal deletion operation.
     */
    DELETE
  }

  /**
   * Called by the portal after all implementations received the <code>onVirtualPortalCreating()</code> call to
   * notify the content providers that the virtual portal was successfully created.
   * @param vpID object-ID of the new virtual portal.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalCreated(ObjectID vpID, Object memento) throws IOException;

  /**
   * Called by the portal when a new virtual portal is created, before the portal actually updates its DB.
   * This allows the content providers to react on virtual portal creations by copying default resources,
   * roles, groups etc. into that new virtual portal.
   * @param newBean bean that describes the new virtual portal.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalCreating(VirtualPortalBean newBean, Object memento) throws IOException;

  /**
   * Called by the portal after all implementations received the <code>onVirtualPortalDeleting()</code> call
   * to notify the content providers that the virtual portal was successfully removed from the persistent store.
   * @param vpID object-ID of the deleted virtual portal.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalDeleted(ObjectID vpID, Object memento) throws IOException;

  /**
   * Called by the portal when a virtual portal is about to be deleted, before the portal actually updates its DB.
   * This allows the content providers to react on the virtual portal deletion by copying data into an
   * archive store etc.
   * @param vpID object-ID of the deleted virtual portal.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalDeleting(ObjectID vpID, Object memento) throws IOException;

  /**
   * Called by the portal after all implementations received the <code>onVirtualPortalUpdating()</code> call to
   * notify the content providers that the virtual portal was successfully updated.
   * @param vpID object-ID of the updated virtual portal.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalUpdated(ObjectID vpID, Object memento) throws IOException;
  
  /**
   * Called by the portal when a virtual portal is updated. This method is called before the
   * portal writes the new properties to the persistent store.
   * @param vpID object-ID of the updated virtual portal.
   * @param newBean bean that describes the changes applied to the virtual portal.
   * @param oldBean bean that contains the original data before the update.
   * @param memento memento returned by the prior <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void onVirtualPortalUpdating(ObjectID vpID, VirtualPortalBean newBean, VirtualPortalBean oldBean, Object memento)
      throws IOException;

  /**
   * Called by the portal when a virtual portal operation is about to be performed. 
   * @param operation One of CREATE, UPDATE, or DELETE.
   * @return A memento that is passed into the corresponding <code>on&lt;Operation&gt;VirtualPortal()</code> method.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public Object startVirtualPortal(OPERATION operation) throws IOException;

  /**
   * Called by the portal after all impelementations received the <code>onVirtualPortal#</code> call.
   * @param memento The memento returned by the corresponding <code>startVirtualPortal()</code> call.
   * @throws IOException To indicate that the operation could not be performed.
   */
  public void endVirtualPortal(Object memento) throws IOException;

  /** 
   * Interface to provide the details of a virtual portal. 
   */
  public interface VirtualPortalBean extends Localized {

    /**
     * Returns the host name for this virtual portal.
     * @return host name.
     */
    public String getHostName();

    /**
     * Returns the display name of the virtual portal.
     * @return display name.
     */
    public String getVirtualPortalName();

    /**
     * Returns the administrators group object.
     * @return administrators group object.
     */
    public Object getAdminGroup();

  }
}
