/*
 * Supplies message texts for portlet service errors in the uk locale as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its locale suffix and calls getContents to build
 * its key lookup, so the static resources table holds all of the data. Each entry pairs a lookup
 * key with a message that starts with an EJPGE error code and may contain java.text.MessageFormat
 * style placeholders. The trailing digit of each key equals the number of placeholders in its
 * text: MENU_LOG_TREE_INVOKE_ERROR_2 has {0} and {1}, and MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0
 * has none.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Holds the same seven keys as the zh and zh_TW bundles. A key missing here falls back to the
 * parent bundle, if any, and otherwise getString throws MissingResourceException, so a new key
 * must be added to every locale to behave the same everywhere.
 */
public class PortletServiceMessages_uk extends ListResourceBundle
{
  
   /**
    * PortletServiceMessages_uk Constructor.
    */
   public PortletServiceMessages_uk()
   {
      // A public no-argument constructor is required because ResourceBundle creates the bundle
      // reflectively, which fails for a class without one.
      super();
   }
  
   /**
    * getContents()
    * 
    * @return The resources.
    */
   public Object[][] getContents()
   {
      // Returns the same static array on every call. ListResourceBundle reads it when it builds
      // its lookup table, and a null key or value would then throw NullPointerException. All the
      // values are Strings, so getString works for every key.
      return resources;
   }


   /*** RESOURCES ***/
   
   private static final Object[][] resources =
   {
      {
         "PORTLETSERVICE_NOT_INSTANTIATED_1",
         // EJPGE0001E: {0} = The name of the portlet service
         "EJPGE0001E: \u041d\u0435\u043c\u043e\u0436\u043b\u0438\u0432\u043e \u0441\u0442\u0432\u043e\u0440\u0438\u0442\u0438 \u043f\u0440\u0438\u043c\u0456\u0440\u043d\u0438\u043a \u0441\u043b\u0443\u0436\u0431\u0438 {0} \u043f\u043e\u0440\u0442\u043b\u0435\u0442\u0443."
      },
      {
         "MENU_LOG_TREE_INVOKE_ERROR_2",
         // EJPGE0002E: {0} = A method name, {1} = The method parameters
         "EJPGE0002E: \u0421\u043b\u0443\u0436\u0431\u0456 \u043f\u0440\u043e\u0442\u043e\u043a\u043e\u043b\u044e\u0432\u0430\u043d\u043d\u044f \u043c\u0435\u043d\u044e \u043d\u0435 " +
         "\u0432\u0434\u0430\u043b\u043e\u0441\u044f \u0432\u0438\u043a\u043b\u0438\u043a\u0430\u0442\u0438 \u043c\u0435\u0442\u043e\u0434 {0} \u0437 \u043f\u0430\u0440\u0430" +
         "\u043c\u0435\u0442\u0440\u0430\u043c\u0438 {1}."
      },
      {
         "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
         // EJPGE0003E: {0} = None
         "EJPGE0003E: \u0421\u0435\u0440\u0432\u0456\u0441\u0443 XMI-\u043c\u0435\u043d\u044e \u043d\u0435 \u0432\u0434\u0430\u043b\u043e\u0441\u044f " +
         "\u0441\u0442\u0432\u043e\u0440\u0438\u0442\u0438 \u043f\u0440\u0438\u043c\u0456\u0440\u043d\u0438\u043a \u0434\u0435\u0440\u0435\u0432\u0430 \u043c\u0435\u043d\u044e."
      },
      {
         "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
         // EJPGE0004E: {0} = Public identifier, {1} = System identifier.
         "EJPGE0004E: \u041f\u043e\u043c\u0438\u043b\u043a\u0430 \u0414\u0435\u0440\u0435\u0432\u0430 XMI-\u043c\u0435\u043d\u044e " +
         "\u043f\u0440\u0438 \u0430\u043d\u0430\u043b\u0456\u0437\u0456 menu-tree.xml: \u0432\u0438\u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f " +
         "\u0442\u0438\u043f\u0443 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0443 (DTD) \u0430\u0431\u043e \u0435\u043b\u0435\u043c\u0435\u043d\u0442 \u0437\u043e\u0432\u043d\u0456\u0448\u043d" +
         "\u044c\u043e\u0457 \u0441\u0438\u0441\u0442\u0435\u043c\u0438 \u043d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u0438\u0439. (\u0417\u0430\u0433\u0430\u043b\u044c" +
         "\u043d\u043e\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0438\u0439 \u0456\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440: {0}, " +
         "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0438\u0439 \u0456\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440: {1})."
      },
      {
         "CAS_UNABLE_READ_CREDENTIAL_1",
         // EJPGE0005E: {0} = Credential
         "EJPGE0005E: \u0420\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u0439\u043d\u0456 \u0434\u0430\u043d\u0456 {0}, \u043d\u0435\u043e\u0431\u0445\u0456\u0434" +
         "\u043d\u0456 \u0434\u043b\u044f \u043d\u0430\u043b\u0430\u0448\u0442\u0443\u0432\u0430\u043d\u043d\u044f \u0441\u043b\u0443\u0436\u0431\u0438 \u0434\u043e" +
         "\u0441\u0442\u0443\u043f\u0443 \u0434\u043e \u0432\u043c\u0456\u0441\u0442\u0443, \u043d\u0435 \u043e\u0442\u0440\u0438\u043c\u0430\u043d\u0456 \u0437\u0456 " +
         "\u0441\u0445\u043e\u0432\u0438\u0449\u0430 \u0440\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u0439\u043d\u0438\u0445 \u0434\u0430\u043d\u0438\u0445."
      },
      {
         "CAS_UNABLE_READ_KEYSTORE_1",
         // EJPGE0006E: {0}  - The security key store or trust store location.
         "EJPGE0006E: \u041d\u0435\u043c\u0430\u0454 \u0434\u043e\u0441\u0442\u0443\u043f\u0443 \u0434\u043e \u043d\u0430\u043b\u0430\u0448\u0442\u043e\u0432" +
         "\u0430\u043d\u043e\u0433\u043e \u0434\u043b\u044f \u0441\u043b\u0443\u0436\u0431\u0438 \u0434\u043e\u0441\u0442\u0443\u043f\u0443 \u0434\u043e \u0432" +
         "\u043c\u0456\u0441\u0442\u0443 \u0441\u0445\u043e\u0432\u0438\u0449\u0430 \u043a\u043b\u044e\u0447\u0456\u0432 \u0430\u0431\u043e \u0434\u043e\u0432" +
         "\u0456\u0440\u0435\u043d\u043e\u0441\u0442\u0435\u0439 {0}."
      },
      {
         "MENU_XMI_TREE_ERROR_IN_METHOD_1",
         // EJPGE0007E: {0} = The name of the method where the error occurred.
         "EJPGE0007E: \u0412\u0438\u043d\u0438\u043a\u043b\u0430 \u043f\u043e\u043c\u0438\u043b\u043a\u0430 \u0432 \u043c\u0435\u0442\u043e" +
         "\u0434\u0456 {0} \u0414\u0435\u0440\u0435\u0432\u0430 \u043c\u0435\u043d\u044e XMI."
      }
   };
}
