package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese bundle chosen for the zh locale. It is also the parent of the zh_TW bundle,
 * which falls back to it for keys it lacks. Keys and argument counts must stay in step with the
 * other locale bundles.
 */
public class PortletServiceMessages_zh extends ListResourceBundle
{
  
   /**
    * PortletServiceMessages_zh Constructor.
    */
   public PortletServiceMessages_zh()
   {
      // Must stay public and parameterless so getBundle can instantiate it.
      super();
   }
  
   /**
    * getContents()
    * 
    * @return The resources.
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself. ListResourceBundle builds its lookup from it and
      // rejects null keys or values.
      return resources;
   }


   /*** RESOURCES ***/
   
   private static final Object[][] resources =
   {
      {
         "PORTLETSERVICE_NOT_INSTANTIATED_1",
         // EJPGE0001E: {0} = The name of the portlet service
         "EJPGE0001E: \u65E0\u6CD5\u5B9E\u4F8B\u5316 portlet \u670D\u52A1\u0020{0}\u3002"
      },
      {
         "MENU_LOG_TREE_INVOKE_ERROR_2",
         // EJPGE0002E: {0} = A method name, {1} = The method parameters
         "EJPGE0002E: \u65E5\u5FD7\u83DC\u5355\u670D\u52A1\u8C03\u7528\u65B9\u6CD5\u0020{0}\uFF08\u7528" +
         "\u53C2\u6570\u0020{1}\uFF09\u5931\u8D25\u3002"
      },
      {
         "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
         // EJPGE0003E: {0} = None
         "EJPGE0003E: XMI \u83DC\u5355\u670D\u52A1\u521B\u5EFA\u0020Menu Tree\u0020\u7684\u5B9E\u4F8B\u5931\u8D25\u3002"
      },
      {
         "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
         // EJPGE0004E: {0} = Public identifier, {1} = System identifier.
         "EJPGE0004E: XMI\u0020\u83DC\u5355\u6811\u89E3\u6790\u0020menu-tree.xml\u0020" +
         "\u65F6\u51FA\u9519\uFF1A\u4E0D\u5141\u8BB8\u0020DTD\u0020\u6216\u5916\u90E8\u5B9E\u4F53\u3002" +
         "\uFF08\u516C\u7528\u6807\u8BC6\uFF1A{0}\u3001\u7CFB\u7EDF\u6807\u8BC6\uFF1A{1}\uFF09\u3002"
      },
      {
         "CAS_UNABLE_READ_CREDENTIAL_1",
         // EJPGE0005E: {0} = Credential
         "EJPGE0005E: \u65E0\u6CD5\u4ECE\u51ED\u8BC1\u4FDD\u9669\u5E93\u68C0\u7D22\u914D\u7F6E\u5185" +
         "\u5BB9\u8BBF\u95EE\u670D\u52A1\u6240\u9700\u7684\u51ED\u8BC1\u0020{0}\u3002"
      },
      {
         "CAS_UNABLE_READ_KEYSTORE_1",
         // EJPGE0006E: {0}  - The security key store or trust store location.
         "EJPGE0006E: \u65E0\u6CD5\u8BBF\u95EE\u4E3A\u5185\u5BB9\u8BBF\u95EE\u670D\u52A1\u914D\u7F6E\u7684" +
         "\u5BC6\u94A5\u5E93\u6216\u4FE1\u4EFB\u5E93\u4F4D\u7F6E\u0020{0}\u3002"
      },
      {
         "MENU_XMI_TREE_ERROR_IN_METHOD_1",
         // EJPGE0007E: {0} = The name of the method where the error occurred.
         "EJPGE0007E: \u5728XMI\u0020\u83DC\u5355\u6811\u65B9\u6CD5\u0020{0}\u0020" +
         "\u4E2D\u53D1\u751F\u9519\u8BEF\u3002"
      }
   };
}
