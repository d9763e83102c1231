package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese bundle for the zh_TW locale. Keys it lacks are looked up in
 * PortletServiceMessages_zh, so every key here must be spelled exactly as there, including the
 * argument-count suffix.
 */
public class PortletServiceMessages_zh_TW extends ListResourceBundle
{
  
   /**
    * PortletServiceMessages_zh_TW Constructor.
    */
   public PortletServiceMessages_zh_TW()
   {
      // getBundle needs this public no-argument constructor to create the bundle.
      super();
   }
  
   /**
    * getContents()
    * 
    * @return The resources.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself, not a copy. Each inner pair is a key followed by its
      // message text.
      return resources;
   }


   /*** RESOURCES ***/
   
   private static final Object[][] resources =
   {
      {
         "PORTLETSERVICE_NOT_INSTANTIATED_1",
         // EJPGE0001E: {0} = The name of the portlet service
         "EJPGE0001E: \u7121\u6cd5\u5efa\u7acb Portlet \u670d\u52d9 {0} \u7684\u5be6\u4f8b\u3002"
      },
      {
         "MENU_LOG_TREE_INVOKE_ERROR_2",
         // EJPGE0002E: {0} = A method name, {1} = The method parameters
         "EJPGE0002E: \u300c\u65e5\u8a8c\u529f\u80fd\u8868\u670d\u52d9\u300d\u7121\u6cd5\u547c\u53eb\u53c3\u6578\u70ba {1} \u7684\u65b9\u6cd5 {0}\u3002"
      },
      {
         "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
         // EJPGE0003E: {0} = None
         "EJPGE0003E: \u300cXMI \u529f\u80fd\u8868\u670d\u52d9\u300d\u7121\u6cd5\u5efa\u7acb\u300c\u529f\u80fd\u8868\u6a39\u300d\u7684\u5be6\u4f8b\u3002"
      },
      {
         "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
         // EJPGE0004E: {0} = Public identifier, {1} = System identifier.
         "EJPGE0004E: \u5256\u6790 menu-tree.xml \u6642\u300cXMI \u529f\u80fd\u8868\u6a39\u300d\u767c\u751f\u932f\u8aa4\uff1a\u4e0d\u5141\u8a31\u4f7f\u7528 DTD \u6216\u5916\u90e8\u5be6" +
         "\u9ad4\u3002(\u516c\u7528 ID\uFF1A{0}\uFF1B\u7cfb\u7d71 ID\uFF1A{1})\u3002"
      },
      {
         "CAS_UNABLE_READ_CREDENTIAL_1",
         // EJPGE0005E: {0} = Credential
         "EJPGE0005E: \u7121\u6cd5\u5f9e\u8a8d\u8b49\u8cc7\u6599\u5132\u5b58\u5eab\u64f7\u53d6\u914d\u7f6e\u5167\u5bb9\u5b58\u53d6\u670d\u52d9\u6240\u9700\u7684\u8a8d\u8b49 {0}\u3002"
      },
      {
         "CAS_UNABLE_READ_KEYSTORE_1",
         // EJPGE0006E: {0}  - The security key store or trust store location.
         "EJPGE0006E: \u7121\u6cd5\u5b58\u53d6\u91dd\u5c0d\u5167\u5bb9\u5b58\u53d6\u670d\u52d9\u914d\u7f6e\u7684\u91d1\u9470\u5132\u5b58\u5eab\u6216\u4fe1\u4efb\u5132\u5b58\u5eab\u4f4d\u7f6e {0}\u3002"
      },
      {
         "MENU_XMI_TREE_ERROR_IN_METHOD_1",
         // EJPGE0007E: {0} = The name of the method where the error occurred.
         "EJPGE0007E: \u300cXMI \u529f\u80fd\u8868\u6a39\u300d\u65b9\u6cd5 {0} \u4e2d\u767c\u751f\u932f\u8aa4\u3002"
      }
   };
}
