/*
 * Supplies the Catalan texts of the property broker's error, warning and information messages as a
 * list-based resource bundle, one key per message. ResourceBundle.getBundle picks this class by
 * its "_ca" suffix when the requested locale's language is Catalan. The bundle then answers key
 * lookups from the table that getContents returns. A key not found here is looked up in the parent
 * bundle that getBundle sets, and MissingResourceException is thrown when no bundle in that chain
 * has it. Each text begins with its EJPKB message code, so a lookup returns the code and the text
 * together.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * getBundle builds this class by reflection, so it has to stay public and keep a public
 * no-argument constructor; here that is the implicit default one. A lookup that reaches this
 * bundle through a parent chain can only return keys defined here or in a parent, so a key added
 * to this table should also exist under the same name in the other locales' bundles.
 */
public class PropertyBrokerMessages_ca extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to build its key-to-value lookup table and reads the pairs
     * from that table afterwards, not from each call. It returns the shared static array directly
     * and builds nothing per call. Each inner array is one pair: a String key first and the
     * message text second. The lookup code treats the first element as a String, so a key of
     * another type would break the load of the whole bundle.
     */
    public Object[][] getContents()
    {
        // The static array is filled when the class is initialised, which happens before any
        // instance exists, so its place in the source below this method does not leave it null
        // here.
        return resources;
    }

    private static final Object[][] resources = {
        { "ACCESS_DENIED_EXCEPTION_0",                                "EJPKB0033E: S'ha produït una excepció d'accés denegat."},
        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",                 "EJPKB0820E: La llista de connectors de distribuïdors d'accions és buida."},
        { "ACTION_TYPE_ATTR_VALUE_INVALID_2",                         "EJPKB0560E: El tipus d''atribut per a l''element d''acció {0} té un valor que no és vàlid: {1}."},
        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: La classe del portlet de l''aplicació s''ha d''especificar mitjançant el paràmetre init: {0}."},
        { "BOUNDTO_ATTR_VALUE_INVALID_2",                             "EJPKB0480E: El paràmetre {0} especifica un valor que no és vàlid per a l''atribut boundTo: {1}."},
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",                 "EJPKB0470E: No es pot mapar el paràmetre: {0} amb l''element part: {1}. No s''ha trobat l''element part."},
        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",                "EJPKB0460E: No es pot mapar el paràmetre: {0} amb l''element part. El mapatge no és exclusiu."},
        { "CANNOT_OBTAIN_USER_FROM_OBJECT_1",                         "EJPKB0942E: La classe d''objecte no coincideix amb el joc de classes del qual es pot obtenir l''objecte d''usuari: {0}."},
        { "COMMAND_EXECUTION_EXCEPTION_0",                            "EJPKB0031E: L'intermediari de propietats ha detectat una excepció en executar una ordre."},
        { "COMMAND_NOT_READY_0",                                      "EJPKB0032E: L'intermediari de propietats no ha pogut executar l'ordre perquè l'ordre no era a punt."},
        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1",                     "EJPKB0966E: No s''ha pogut fer la conversió al format d''acció heretat: {0}."},
        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",                  "EJPKB0970E: No s''ha pogut fer la conversió al format de paràmetre heretat: {0}."},
        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",                   "EJPKB0962E: No s''ha pogut fer la conversió al format de propietat heretat: {0}."},
        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",             "EJPKB0974E: No s''ha pogut fer la conversió al format de valor de propietat heretat: {0}."},
        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1",                   "EJPKB0964E: No s''ha pogut fer la conversió al format d''acció estàndard: {0}."},
        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",                "EJPKB0968E: No s''ha pogut fer la conversió al format de paràmetre estàndard: {0}."},
        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",                 "EJPKB0960E: No s''ha pogut fer la conversió al format de propietat estàndard: {0}."},
        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",           "EJPKB0972E: No s''ha pogut fer la conversió al format de valor de propietat estàndard: {0}."},
        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: No s'ha pogut obtenir una referència a l'intermediari de propietats intern."},
        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",          "EJPKB0810E: No s'ha pogut analitzar la llista de connectors de distribuïdors d'accions."},
        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",           "EJPKB1020W: El missatge al portlet s''ha descartat perquè pot provocar un bucle: {0}."},
        { "EMPTY_OR_NULL_METHOD_PARAMETER_0",                         "EJPKB0077E: Un paràmetre necessari per al mètode és nul o buit."},
        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",           "EJPKB0830E: No s''ha pogut instanciar el connector de distribuïdors d''accions: {0}."},
        { "EVENT_PHASE_ONLY_0",                                       "EJPKB0100E: Aquesta operació només està permesa a la fase d'incidències."},
        { "EXACTLY_ONE_PARAMETER_EXPECTED_1",                         "EJPKB0540E: S''esperava només un paràmetre per a l''operació: {0}."},
        { "EXCEPTION_0",                                              "EJPKB0010E: S'ha produït una excepció."},
        { "EXCEPTION_1",                                              "EJPKB0020E: S''ha produït una excepció: {0}."},
        { "EXCEPTION_ACCESSING_DATASTORE_0",                          "EJPKB0022E: L'intermediari de propietats ha detectat una excepció en accedir al magatzem de dades."},
        { "EXCEPTION_CHECKING_PERMISSIONS_0",                         "EJPKB0024E: L'intermediari de propietats ha detectat una excepció en comprovar els permisos."},
        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",                     "EJPKB0036E: S'ha produït una excepció en analitzar el flux d'entrades WSDL."},
        { "EXCEPTION_PARSING_PARAMETER_VALUE_2",                      "EJPKB0040E: S''ha produït una excepció en analitzar el valor de paràmetre: {0}: {1}."},
        { "EXCEPTION_PARSING_WSDL_1",                                 "EJPKB0035E: S''ha produït una excepció en analitzar o localitzar el fitxer WSDL: {0}."},
        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",             "EJPKB0155E: S''ha produït una excepció en processar les accions o les propietats per al portlet: {0}."},
        { "EXCEPTION_REGISTERING_ACTIONS_0",                          "EJPKB0153E: S'ha detectat una excepció en registrar accions."},
        { "EXCEPTION_REGISTERING_FROM_WSDL_0",                        "EJPKB0037E: S'ha produït una excepció en registrar les propietats i les accions analitzades del flux d'entrades WSDL."},
        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",          "EJPKB0150E: S''ha produït una excepció en anul·lar el registre de les accions o les propietats per al portlet: {0}."},
        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",                  "EJPKB0038E: S''ha produït una excepció en anul·lar el registre de les propietats i les accions de l''ID de portlet: {0}."},
        { "FAILED_TO_ACTIVATE_ACTIONS_0",                             "EJPKB0642E: No s'han pogut activar les accions."},
        { "FAILED_TO_CREATE_ACTION_0",                                "EJPKB0872E: No s'ha pogut crear l'acció."},
        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",                    "EJPKB0870E: No s''ha pogut crear l''acció per a l''ID de portlet {0}."},
        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",                 "EJPKB0880E: No s'ha pogut crear el paràmetre."},
        { "FAILED_TO_CREATE_PROPERTY_0",                              "EJPKB0862E: No s'ha pogut crear la propietat."},
        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",                  "EJPKB0860E: No s''ha pogut crear la propietat per a l''ID de portlet {0}."},
        { "FAILED_TO_CREATE_WIRE_0",                                  "EJPKB0650E: No s'ha pogut crear la connexió."},
        { "FAILED_TO_DEACTIVATE_ACTIONS_0",                           "EJPKB0644E: No s'han pogut desactivar les accions."},
        { "FAILED_TO_DELETE_ACTIONS_0",                               "EJPKB0640E: No s'han pogut suprimir les accions."},
        { "FAILED_TO_DELETE_PROPERTIES_0",                            "EJPKB0615E: No s'han pogut suprimir les propietats."},
        { "FAILED_TO_DELETE_WIRE_0",                                  "EJPKB0660E: No s'ha pogut suprimir la connexió."},
        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",               "EJPKB0140E: No s''ha pogut inicialitzar el portlet d''aplicació: {0}."},
        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",        "EJPKB0130E: No s''ha pogut instanciar la classe de portlet d''aplicació: {0}."},
        { "FAILED_TO_LOAD_ACTIONS_0",                                 "EJPKB0630E: No s'han pogut carregar les accions."},
        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",                     "EJPKB0685E: No s'han pogut carregar les connexions aplicables a tots els usuaris autenticats."},
        { "FAILED_TO_LOAD_ALL_USER_WIRES_0",                          "EJPKB0680E: No s'han pogut carregar les connexions aplicables a tots els usuaris (connexions globals)."},
        { "FAILED_TO_LOAD_PROPERTIES_0",                              "EJPKB0610E: No s'han pogut carregar les propietats."},
        { "FAILED_TO_LOAD_USER_WIRES_1",                              "EJPKB0675E: No s''han pogut carregar les connexions per a l''usuari: {0}."},
        { "FAILED_TO_LOAD_WIRES_0",                                   "EJPKB0670E: No s'han pogut carregar les connexions."},
        { "FAILED_TO_STORE_ACTIONS_0",                                "EJPKB0620E: No s'han pogut emmagatzemar les accions."},
        { "FAILED_TO_STORE_PROPERTIES_0",                             "EJPKB0600E: No s'han pogut emmagatzemar les propietats."},
        { "ILLEGAL_STATE_0",                                          "EJPKB0090E: El mòdul d'execució ha trobat un estat no permès."},
        { "INITIALIZATION_EXCEPTION_0",                               "EJPKB0034E: S'ha produït una excepció durant la inicialització."},
        { "INVALID_ACTION_TYPE_1",                                    "EJPKB0714E: El tipus d''acció no és vàlid: {0}."},
        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2",                   "EJPKB1060W: L''opció de vinculació {1} no és vàlida per al paràmetre: {0}."},
        { "INVALID_BINDING_STYLE_USING_DEFAULT_1",                    "EJPKB1030W: L''estil de vinculació especificat no és vàlid: {0}. S''utilitza l''estil de vinculació per defecte."},
        { "INVALID_DIRECTION_TYPE_1",                                 "EJPKB0712E: La direcció no és vàlida: {0}."},
        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",                       "EJPKB0900E: El tipus de filtre de context de pàgina no és vàlid: {0}."},
        { "INVALID_PARAMETER_BINDING_TYPE_1",                         "EJPKB0710E: El tipus de vinculació de paràmetre no és vàlid: {0}."},
        { "INVALID_PORTLET_MODE_1",                                   "EJPKB0080E: El mode de portlet no és vàlid per a aquesta operació: {0}."},
        { "INVALID_PROPERTY_CHANGE_TYPE_1",                           "EJPKB0716E: EL tipus de canvi de propietat no és vàlid: {0}."},
        { "INVALID_PROPERTY_OR_ACTION_1",                             "EJPKB0750E: Hi ha una propietat, un paràmetre o una acció que no és vàlid: {0}."},
        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",                     "EJPKB0950E: EL tipus de canvi de propietat no és vàlid: {0}."},
        { "INVALID_WIRE_TYPE_1",                                      "EJPKB0700E: El tipus de connexió no és vàlid: {0}."},
        { "LOCALE_LIST_IS_EMPTY_0",                                   "EJPKB0805E: La llista d'entorns locals és buida."},
        { "MISSING_ACCESS_RIGHTS_1",                                  "EJPKB0060E: Falten drets d''accés: {0}."},
        { "MISSING_BINDING_EXTENSION_1",                              "EJPKB0400E: No s''ha proporcionat cap extensió de vinculació per a l''operació: {0}."},
        { "MISSING_BINDING_FOR_INPUT_2",                              "EJPKB0430E: Falta l''element de vinculació per a l''entrada {0} de l''operació {1}."},
        { "MISSING_BINDING_FOR_OUTPUT_2",                             "EJPKB0490E: La sortida {0} de l''operació {1} no té l''element de vinculació."},
        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1",                    "EJPKB0440E: Falta una extensió per a la vinculació d''entrada: {0}."},
        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",                   "EJPKB0500E: Falta una extensió per a la vinculació de sortida: {0}."},
        { "MISSING_INPUT_PARAMETER_1",                                "EJPKB0070E: Falta un paràmetre d''entrada: {0}."},
        { "MISSING_PROPERTY_VALUE_0",                                 "EJPKB0075E: Falta un valor de propietat."},
        { "MISSING_RESOURCE_EXCEPTION_1",                             "EJPKB0050E: S''ha produït una excepció en carregar el paquet de recursos: {0}."},
        { "MORE_THAN_ONE_BINDING_EXTENSION_1",                        "EJPKB0410E: S''ha trobat més d''una extensió de vinculació per a l''operació: {0}."},
        { "MORE_THAN_ONE_EXTENSION_1",                                "EJPKB0550E: S''ha trobat més d''una extensió per a l''operació: {0}."},
        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1",                      "EJPKB0520E: Hi ha més d''un element part que coincideix amb el paràmetre: {0}."},
        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",             "EJPKB1050W: No se poden definir tipus que no són de cadena com a valor del paràmetre: {0}."},
        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",                  "EJPKB0840E: No hi ha cap connector de distribuïdor d'accions que es pugui fer servir."},
        { "OBJECT_IS_NOT_AN_OBJECT_ID_1",                             "EJPKB0944E: La classe d''objecte no coincideix amb la classe d''ID d''objecte: {0}."},
        { "OPERATION_TYPE_NOT_ONEWAY_1",                              "EJPKB0530E: L''operació {0} no és unidireccional."},
        { "PAGE_CONTEXT_ALREADY_SET_0",                               "EJPKB0905E: El context de pàgina ja està definit."},
        { "PARAMETER_ALREADY_SET_0",                                  "EJPKB0078E: El paràmetre ja està definit."},
        { "PORTLET_NOT_ENABLED_0",                                    "EJPKB2001I: El portlet no està habilitat per utilitzar l'intermediari de propietats."},
        { "PROPERTY_BROKER_ALREADY_EXISTS_0",                         "EJPKB0800E: Ja hi ha una instància de l'intermediari de propietats."},
        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",                   "EJPKB0930E: El tipus d''incidència de canvi de propietat no és vàlid: {0}."},
        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",           "EJPKB0210E: Error de protocol: portlet {0}: la referència de dades d''acció és nul·la."},
        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",                        "EJPKB0190E: Error de protocol: no s''ha trobat l''acció de portlet: {0}."},
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Error de protocol: el portlet no implementa la interfície ActionListener: {0}."},
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Error de protocol: el portlet no implementa la interfície MessageListener: {0}."},
        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Error de protocol: el portlet no implementa la interfície PropertyListener: {0}."},
        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",               "EJPKB0220E: Error de protocol: portlet {0}: no s''ha trobat la propietat de destinació."},
        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",                "EJPKB0180E: Error de protocol: portlet {0}: el tipus d''acció no es reconeix: {1}."},
        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",               "EJPKB0200E: Error de protocol: portlet {0}: el tipus de missatge no es reconeix: {1}."},
        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",                      "EJPKB0940E: La classe d''objecte no coincideix amb la sol·licitud de portlet heretat o estàndard: {0}."},
        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",                  "EJPKB0055E: S''ha produït una excepció en localitzar el recurs al tema: {0}."},
        { "SERVICE_NOT_FOUND_1",                                      "EJPKB0110E: No s''ha trobat el servei: {0}."},
        { "SESSION_DOES_NOT_EXIST_0",                                 "EJPKB1010W: La sessió no existeix."},
        { "UNKNOWN_BINDING_EXTENSION_2",                              "EJPKB0420E: Element d''extensió de vinculació desconegut: {0} per a l''operació: {1}."},
        { "UNKNOWN_EXCEPTION_1",                                      "EJPKB0030E: S''ha produït una excepció desconeguda: {0}."},
        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",                  "EJPKB0450E: Classe d''extensió desconeguda: {0} per a la vinculació d''entrada: {1}."},
        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",                 "EJPKB0510E: Classe d''extensió desconeguda: {0} per a la vinculació de sortida: {1}."},
        { "UNSUPPORTED_ACTION_CLASS_1",                               "EJPKB0250E: La classe d''acció no s''admet: {0}."},
        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",    "EJPKB0920E: Ni la pàgina font ni la pàgina de destinació de la connexió coincideixen amb la pàgina base."},
        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: A la pàgina base no hi ha ni el portlet font ni el portlet de destinació de la connexió."},
        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",                "EJPKB0689E: Els atributs de connexió no estan ben definits per al tipus de connexió."},
    };

}
