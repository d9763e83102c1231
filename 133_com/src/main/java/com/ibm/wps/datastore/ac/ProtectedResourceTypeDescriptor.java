package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface ProtectedResourceTypeDescriptor extends ACResource {


  /**
   * Methods to access the descriptor name. The name is used to identify the descriptor.
   * It must be unique across all resource type descriptors.
   */
  public void setName(String name);
  public String getName();
  
  
  /**
   * Methods to access the descriptor ID. The ID is used to identify compactly the descriptor.
   * It must be unique across all resource type descriptors.
   */
  public void setID(int id);
  /**
   * Name and ID must each be unique across all resource type descriptors. The int ID is the
   * compact form, while ProtectedResourceTypeDescriptorHome looks types up only by name.
   */
  public int  getID();
  
  
  /**
   * Methods to access the ownership action sets.
   * <p>
   * Private action set determines the set of actions an owner can perform on a resource type.
   * <p>Shared action sets determines the set of actions other users are authorized to 
   * perform on a resource of this type when the resource is shared. 
   */
  public void setPrivateOwnerActions(long actionSet);
  /**
   * Both owner action sets are long masks, like ActionSetDescriptor.getActions. The private set
   * applies to the owner, and the shared set applies to other users once the resource is shared.
   */
  public void setSharedOwnerActions(long actionSet);

  public long getPrivateOwnerActions();
  public long getSharedOwnerActions();

  /**
   * Methods to access the ObjectID of a virtual resource of this type.
   *
   * @param defaultVirtualResource The ObjectID of the default virtual resource
   */
  public void setDefaultVirtualResource(ObjectID defaultVirtualResource);

  public ObjectID getDefaultVirtualResource();


  /**
   * Methods to access aggregation type
   */
  public void setAggregationType(int aggregationType);
  public int  getAggregationType();

  /**
   * Methods to access whether traversal is supported
   */
  public void setSupportsTraverse(boolean supportsTraverse);
  public boolean getSupportsTraverse();


  /**
   * Methods to manipulate flags.
   */
  public void setFlags(int flags);
  public int  getFlags();

  /**
   * Methods which manipulate the collection of supported locales
   */
  public Collection getLocales();
  public String getTitle(Locale locale);
  public void setTitle(Locale locale, String title);

  public String getDescription(Locale locale);
  public void setDescription(Locale locale, String description);


}
