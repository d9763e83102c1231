/*
 * Supplies the Polish texts of the portlet service error messages; ResourceBundle.getBundle picks
 * this ListResourceBundle by the _pl suffix of its class name, and a key missing here is looked up
 * in its parent bundle.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_pl extends ListResourceBundle
{
   
   /**
    * ListResourceBundle calls this when it builds its lookup table, so each key must be a String
    * and each value must be non-null.
    */
   public Object[][] getContents()
   {
      return resources;
   }
  
   /**
    * Each text starts with an EJPGE ID that is the same in every locale, and the key's trailing
    * digit equals its count of placeholders: a key ending in _2 has {0} and {1}.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: Nie mo\u017cna utworzy\u0107 instancji us\u0142ugi portletu {0}."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Nie powiod\u0142o si\u0119 wywo\u0142ywanie metody {0} z parametrami {1} przez us\u0142ug\u0119 menu protoko\u0142u."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: Nie powiod\u0142o si\u0119 utworzenie instancji drzewa menu przez us\u0142ug\u0119 menu XMI."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: B\u0142\u0105d obiektu XMI Menu Tree podczas analizowana pliku menu-tree.xml: zewn\u0119trzny obiekt DTD jest niedozwolony (identyfikator publiczny: {0}, identyfikator systemowy: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: Ze skarbca referencji nie mo\u017cna pobra\u0107 referencji {0}, kt\u00f3ra jest wymagana do konfiguracji us\u0142ugi dost\u0119pu do tre\u015bci."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do po\u0142o\u017cenia pliku certyfikat\u00f3w lub pliku zaufanych certyfikat\u00f3w {0}, kt\u00f3re skonfigurowano dla us\u0142ugi dost\u0119pu do tre\u015bci."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: Wyst\u0105pi\u0142 b\u0142\u0105d w metodzie {0} obiektu XMI Menu Tree."}
   };
}
