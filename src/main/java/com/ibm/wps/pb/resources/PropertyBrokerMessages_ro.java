/*
 * Supplies the Romanian text for the property broker's error, warning and information messages as
 * a Java resource bundle. The static two-dimensional array pairs each message key with its
 * translated text, and getContents hands that array to the ListResourceBundle machinery, which
 * builds its key lookup from it. ResourceBundle.getBundle selects this class when the requested
 * locale resolves to Romanian, and any key not listed here falls through to the parent bundle in
 * the usual ResourceBundle chain. Nothing here formats or logs messages; callers fetch a string by
 * key and fill in its placeholders themselves.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class by reflection from the base name plus the _ro suffix,
 * so it must stay public, keep its exact name in this package and keep a public no-argument
 * constructor, which here is the implicit default one. Renaming the class or moving the package
 * means Romanian lookups silently fall back to another locale's bundle instead of failing. All
 * lookup, caching and parent fallback logic is inherited; this subclass only provides the data.
 */
public class PropertyBrokerMessages_ro
   extends ListResourceBundle
{
   private static final Object[][] resources =
   {
      {
         "ACCESS_DENIED_EXCEPTION_0",
         "EJPKB0033E: A ap\u0103rut o excep\u0163ie de acces interzis."
      },
      {
         "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
         "EJPKB0820E: Lista de plugin dispecer de ac\u0163iuni este goal\u0103."
      },
      {
         "ACTION_TYPE_ATTR_VALUE_INVALID_2",
         "EJPKB0560E: Tipul de atribut pentru elementul ac\u0163iune {0} are o valoare nevalid\u0103: {1}."
      },
      {
         "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
         "EJPKB0120E: Clasa portlet de aplica\u0163ie trebuie s\u0103 fie specificat\u0103 folosind parametrul init: {0}."
      },
      {
         "BOUNDTO_ATTR_VALUE_INVALID_2",
         "EJPKB0480E: Parametrul {0} specific\u0103 o valoare nevalid\u0103 pentru atributul boundTo: {1}."
      },
      {
         "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
         "EJPKB0470E: Nu se poate mapa parametrul: {0} la elementul parte: {1}. Elementul parte nu a fost g\u0103sit."
      },
      {
         "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
         "EJPKB0460E: Nu se poate mapa parametrul: {0} la un element parte. Maparea nu este unic\u0103."
      },
      {
         "CANNOT_OBTAIN_USER_FROM_OBJECT_1",
         "EJPKB0942E: Clasa obiect nu corespunde cu setul de clase din care poate fi ob\u0163inut obiectul utilizator: {0}."
      },
      {
         "COMMAND_EXECUTION_EXCEPTION_0",
         "EJPKB0031E: Brokerul de propriet\u0103\u0163i a \u00eent\u00e2lnit o excep\u0163ie \u00een timp ce executa o comand\u0103."
      },
      {
         "COMMAND_NOT_READY_0",
         "EJPKB0032E: Brokerul de propriet\u0103\u0163i nu a putut executa comanda deoarece comanda nu era gata."
      },
      {
         "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
         "EJPKB0966E: Nu s-a putut converti la formatul legacy de ac\u0163iune: {0}."
      },
      {
         "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
         "EJPKB0970E: Nu s-a putut converti la formatul legacy de parametru: {0}."
      },
      {
         "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
         "EJPKB0962E: Nu s-a putut converti la formatul legacy de proprietate: {0}."
      },
      {
         "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
         "EJPKB0974E: Nu s-a putut converti la formatul legacy de valoare proprietate: {0}."
      },
      {
         "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
         "EJPKB0964E: Nu s-a putut converti la formatul standard de ac\u0163iune: {0}."
      },
      {
         "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
         "EJPKB0968E: Nu s-a putut converti la formatul standard de parametru: {0}."
      },
      {
         "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
         "EJPKB0960E: Nu s-a putut converti la formatul standard de proprietate: {0}."
      },
      {
         "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
         "EJPKB0972E: Nu s-a putut converti la formatul standard de valoare proprietate: {0}."
      },
      {
         "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
         "EJPKB0885E: Nu s-a putut ob\u0163ine o referin\u0163\u0103 la brokerul intern de proprietate."
      },
      {
         "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
         "EJPKB0810E: Nu s-a putut parcurge lista de plugin dispecer de ac\u0163iuni."
      },
      {
         "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
         "EJPKB1020W: Mesajul c\u0103tre portlet a fost ignorat deoarece poate produce o bucl\u0103: {0}."
      },
      {
         "EMPTY_OR_NULL_METHOD_PARAMETER_0",
         "EJPKB0077E: Un parametru necesar pentru metod\u0103 este nul sau este gol."
      },
      {
         "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
         "EJPKB0830E: Un plugin dispecer de ac\u0163iuni nu a putut fi instan\u0163iat: {0}."
      },
      {
         "EVENT_PHASE_ONLY_0",
         "EJPKB0100E: Aceast\u0103 opera\u0163ie este permis\u0103 doar \u00een faza de eveniment."
      },
      {
         "EXACTLY_ONE_PARAMETER_EXPECTED_1",
         "EJPKB0540E: Era a\u015fteptat exact un parametru pentru opera\u0163ia: {0}."
      },
      {
         "EXCEPTION_0",
         "EJPKB0010E: A ap\u0103rut o excep\u0163ie."
      },
      {
         "EXCEPTION_1",
         "EJPKB0020E: A ap\u0103rut o excep\u0163ie: {0}."
      },
      {
         "EXCEPTION_ACCESSING_DATASTORE_0",
         "EJPKB0022E: Brokerul de propriet\u0103\u0163i a \u00eent\u00e2lnit o excep\u0163ie la accesarea depozitului de date."
      },
      {
         "EXCEPTION_CHECKING_PERMISSIONS_0",
         "EJPKB0024E: Brokerul de propriet\u0103\u0163i a \u00eent\u00e2lnit o excep\u0163ie \u00een timp ce verifica permisiunile."
      },
      {
         "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
         "EJPKB0036E: A ap\u0103rut o excep\u0163ie \u00een timpul parcurgerii fluxului de intrare WSDL."
      },
      {
         "EXCEPTION_PARSING_PARAMETER_VALUE_2",
         "EJPKB0040E: A ap\u0103rut o excep\u0163ie la parcurgerea valorii parametrului: {0}: {1}."
      },
      {
         "EXCEPTION_PARSING_WSDL_1",
         "EJPKB0035E: A ap\u0103rut o excep\u0163ie la parcurgerea sau localizarea fi\u015fierului WSDL: {0}."
      },
      {
         "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
         "EJPKB0155E: A ap\u0103rut o excep\u0163ie la procesarea ac\u0163iunilor sau propriet\u0103\u0163ilor pentru portlet: {0}."
      },
      {
         "EXCEPTION_REGISTERING_ACTIONS_0",
         "EJPKB0153E: A ap\u0103rut o excep\u0163ie la \u00eenregistrarea ac\u0163iunilor."
      },
      {
         "EXCEPTION_REGISTERING_FROM_WSDL_0",
         "EJPKB0037E: A ap\u0103rut o excep\u0163ie la \u00eenregistrarea propriet\u0103\u0163ilor \u015fi ac\u0163iunilor parcurse din fluxul de intrare WSDL."
      },
      {
         "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
         "EJPKB0150E: A ap\u0103rut o excep\u0163ie la de-\u00eenregistrarea ac\u0163iunilor sau propriet\u0103\u0163ilor pentru portlet: {0}."
      },
      {
         "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
         "EJPKB0038E: A ap\u0103rut o excep\u0163ie \u00een timpul dez-\u00eenregistr\u0103rii propriet\u0103\u0163ilor \u015fi ac\u0163iunilor pentru portlet id: {0}."
      },
      {
         "FAILED_TO_ACTIVATE_ACTIONS_0",
         "EJPKB0642E: Nu s-au putut activa ac\u0163iunile."
      },
      {
         "FAILED_TO_CREATE_ACTION_0",
         "EJPKB0872E: Nu s-a putut crea ac\u0163iunea."
      },
      {
         "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
         "EJPKB0870E: Nu s-a putut crea ac\u0163iunea pentru portlet id {0}."
      },
      {
         "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
         "EJPKB0880E: Nu s-a putut crea parametrul."
      },
      {
         "FAILED_TO_CREATE_PROPERTY_0",
         "EJPKB0862E: Nu s-a putut crea proprietatea."
      },
      {
         "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
         "EJPKB0860E: Nu s-a putut crea o proprietate pentru portlet id {0}."
      },
      {
         "FAILED_TO_CREATE_WIRE_0",
         "EJPKB0650E: Nu s-a putut crea firul."
      },
      {
         "FAILED_TO_DEACTIVATE_ACTIONS_0",
         "EJPKB0644E: Nu s-au putut dezactiva ac\u0163iunile."
      },
      {
         "FAILED_TO_DELETE_ACTIONS_0",
         "EJPKB0640E: Nu s-au putut \u015fterge ac\u0163iunile."
      },
      {
         "FAILED_TO_DELETE_PROPERTIES_0",
         "EJPKB0615E: Nu s-au putut \u015fterge propriet\u0103\u0163ile."
      },
      {
         "FAILED_TO_DELETE_WIRE_0",
         "EJPKB0660E: Nu s-a putut \u015fterge firul."
      },
      {
         "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
         "EJPKB0140E: Portletul de aplica\u0163ie nu a putut fi ini\u0163ializat: {0}."
      },
      {
         "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
         "EJPKB0130E: Clasa portlet de aplica\u0163ie nu a putut fi instan\u0163iat\u0103: {0}."
      },
      {
         "FAILED_TO_LOAD_ACTIONS_0",
         "EJPKB0630E: Nu s-au putut \u00eenc\u0103rca ac\u0163iunile."
      },
      {
         "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
         "EJPKB0685E: Nu s-au putut \u00eenc\u0103rca firele aplicabile pentru to\u0163i utilizatorii autentifica\u0163i."
      },
      {
         "FAILED_TO_LOAD_ALL_USER_WIRES_0",
         "EJPKB0680E: Nu s-au putut \u00eenc\u0103rca firele aplicabile pentru to\u0163i utilizatorii (fire globale)."
      },
      {
         "FAILED_TO_LOAD_PROPERTIES_0",
         "EJPKB0610E: Nu s-au putut \u00eenc\u0103rca propriet\u0103\u0163ile."
      },
      {
         "FAILED_TO_LOAD_USER_WIRES_1",
         "EJPKB0675E: Nu s-au putut \u00eenc\u0103rca firele pentru utilizatorul: {0}."
      },
      {
         "FAILED_TO_LOAD_WIRES_0",
         "EJPKB0670E: Nu s-a(u) putut \u00eenc\u0103rca firul(ele)."
      },
      {
         "FAILED_TO_STORE_ACTIONS_0",
         "EJPKB0620E: Nu s-au putut stoca ac\u0163iunile."
      },
      {
         "FAILED_TO_STORE_PROPERTIES_0",
         "EJPKB0600E: Nu s-au putut stoca propriet\u0103\u0163ile."
      },
      {
         "ILLEGAL_STATE_0",
         "EJPKB0090E: Mediul runtime a \u00eent\u00e2lnit o stare ilegal\u0103."
      },
      {
         "INITIALIZATION_EXCEPTION_0",
         "EJPKB0034E: A ap\u0103rut o excep\u0163ie \u00een timpul ini\u0163ializ\u0103rii."
      },
      {
         "INVALID_ACTION_TYPE_1",
         "EJPKB0714E: Tipul de ac\u0163iune este nevalid: {0}."
      },
      {
         "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
         "EJPKB1060W: Op\u0163iunea de legare {1} nu este valid\u0103 pentru parametrul: {0}."
      },
      {
         "INVALID_BINDING_STYLE_USING_DEFAULT_1",
         "EJPKB1030W: Stilul de legare specificat nu este valid: {0}. Se folose\u015fte stilul de legare implicit."
      },
      {
         "INVALID_DIRECTION_TYPE_1",
         "EJPKB0712E: Direc\u0163ia este nevalid\u0103: {0}."
      },
      {
         "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
         "EJPKB0900E: Tipul de filtru context pagin\u0103 nu este valid: {0}."
      },
      {
         "INVALID_PARAMETER_BINDING_TYPE_1",
         "EJPKB0710E: Tipul de legare parametru este nevalid: {0}."
      },
      {
         "INVALID_PORTLET_MODE_1",
         "EJPKB0080E: Modul portletului nu este valid pentru aceast\u0103 opera\u0163ie: {0}."
      },
      {
         "INVALID_PROPERTY_CHANGE_TYPE_1",
         "EJPKB0716E: Tipul de schimbare proprietate nu este valid: {0}."
      },
      {
         "INVALID_PROPERTY_OR_ACTION_1",
         "EJPKB0750E: O proprietate, parametru sau ac\u0163iune este nevalid(\u0103): {0}."
      },
      {
         "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
         "EJPKB0950E: Tipul de schimbare proprietate nu este valid: {0}."
      },
      {
         "INVALID_WIRE_TYPE_1",
         "EJPKB0700E: Tipul de fir este nevalid: {0}."
      },
      {
         "LOCALE_LIST_IS_EMPTY_0",
         "EJPKB0805E: Lista de Locale-uri este goal\u0103."
      },
      {
         "MISSING_ACCESS_RIGHTS_1",
         "EJPKB0060E: Drepturi de acces lips\u0103: {0}."
      },
      {
         "MISSING_BINDING_EXTENSION_1",
         "EJPKB0400E: Nu este furnizat\u0103 nici o extensie de legare pentru opera\u0163ia: {0}."
      },
      {
         "MISSING_BINDING_FOR_INPUT_2",
         "EJPKB0430E: Din intrarea {0} pentru opera\u0163ia {1} lipse\u015fte un element de legare."
      },
      {
         "MISSING_BINDING_FOR_OUTPUT_2",
         "EJPKB0490E: Ie\u015firea {0} pentru opera\u0163ia {1} lipse\u015fte elementul de legare."
      },
      {
         "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
         "EJPKB0440E: Extensia lipse\u015fte pentru legarea de intrare: {0}."
      },
      {
         "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
         "EJPKB0500E: Extensie lips\u0103 pentru legarea de ie\u015fire: {0}."
      },
      {
         "MISSING_INPUT_PARAMETER_1",
         "EJPKB0070E: Parametru de intrare lips\u0103: {0}."
      },
      {
         "MISSING_PROPERTY_VALUE_0",
         "EJPKB0075E: Valoarea propriet\u0103\u0163ii lipse\u015fte."
      },
      {
         "MISSING_RESOURCE_EXCEPTION_1",
         "EJPKB0050E: A ap\u0103rut o excep\u0163ie la \u00eenc\u0103rcarea bundle-ului de resurse: {0}."
      },
      {
         "MORE_THAN_ONE_BINDING_EXTENSION_1",
         "EJPKB0410E: Au fost furnizate mai multe extensii de legare pentru opera\u0163ia: {0}."
      },
      {
         "MORE_THAN_ONE_EXTENSION_1",
         "EJPKB0550E: Au fost g\u0103site mai multe extensii pentru opera\u0163ia: {0}."
      },
      {
         "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
         "EJPKB0520E: Mai mult de un element parte se potrive\u015fte cu parametrul: {0}."
      },
      {
         "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
         "EJPKB1050W: Tipurile non-string nu pot fi setate ca valoare pentru parametrul: {0}."
      },
      {
         "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
         "EJPKB0840E: Nici un plugin dispecer de ac\u0163iuni nu este utilizabil."
      },
      {
         "OBJECT_IS_NOT_AN_OBJECT_ID_1",
         "EJPKB0944E: Clasa obiect nu corespunde cu clasa ObjectID: {0}."
      },
      {
         "OPERATION_TYPE_NOT_ONEWAY_1",
         "EJPKB0530E: Opera\u0163ia {0} nu este o opera\u0163ie \u00eentr-un singur sens."
      },
      {
         "PARAMETER_ALREADY_SET_0",
         "EJPKB0078E: Parametrul este deja setat."
      },
      {
         "PORTLET_NOT_ENABLED_0",
         "EJPKB2001I: Portletul nu are posibilitatea s\u0103 foloseasc\u0103 brokerul de proprietate."
      },
      {
         "PROPERTY_BROKER_ALREADY_EXISTS_0",
         "EJPKB0800E: Exist\u0103 deja o instan\u0163\u0103 a brokerului de proprietate."
      },
      {
         "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
         "EJPKB0930E: Tipul de eveniment de schimbare proprietate nu este valid: {0}."
      },
      {
         "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
         "EJPKB0210E: Eroare de protocol: Portletul {0}: Action data reference este null."
      },
      {
         "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
         "EJPKB0190E: Eroare de protocol: Ac\u0163iunea portletului nu a fost g\u0103sit\u0103: {0}."
      },
      {
         "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
         "EJPKB0170E: Eroare de protocol: Portletul nu implementeaz\u0103 interfa\u0163a ActionListener: {0}."
      },
      {
         "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
         "EJPKB0175E: Eroare de protocol: Portletul nu implementeaz\u0103 interfa\u0163a MessageListener: {0}."
      },
      {
         "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
         "EJPKB0160E: Eroare de protocol: Portletul nu implementeaz\u0103 interfa\u0163a PropertyListener: {0}."
      },
      {
         "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
         "EJPKB0220E: Eroare de protocol: Portletul {0}: Proprietatea destina\u0163ie nu a fost g\u0103sit\u0103."
      },
      {
         "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
         "EJPKB0180E: Eroare de protocol: Portletul {0}: Tipul de ac\u0163iune nu este recunoscut: {1}."
      },
      {
         "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
         "EJPKB0200E: Eroare de protocol: Portletul {0}: Tipul de mesaj nu este recunoscut: {1}."
      },
      {
         "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
         "EJPKB0940E: Clasa obiect nu corespunde cu cererea portlet legacy sau standard: {0}."
      },
      {
         "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
         "EJPKB0055E: A ap\u0103rut o excep\u0163ie la \u00eenc\u0103rcarea resursei din tema: {0}."
      },
      {
         "SERVICE_NOT_FOUND_1",
         "EJPKB0110E: Serviciul nu a fost g\u0103sit: {0}."
      },
      {
         "SESSION_DOES_NOT_EXIST_0",
         "EJPKB1010W: Sesiunea nu exist\u0103."
      },
      {
         "UNKNOWN_BINDING_EXTENSION_2",
         "EJPKB0420E: Element necunoscut de extensie de legare: {0} pentru opera\u0163ia: {1}."
      },
      {
         "UNKNOWN_EXCEPTION_1",
         "EJPKB0030E: A ap\u0103rut o excep\u0163ie necunoscut\u0103: {0}."
      },
      {
         "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
         "EJPKB0450E: Clas\u0103 de extensie necunoscut\u0103: {0} pentru legarea de intrare: {1}."
      },
      {
         "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
         "EJPKB0510E: Clas\u0103 de extensie necunoscut\u0103: {0} pentru legarea de ie\u015fire: {1}."
      },
      {
         "UNSUPPORTED_ACTION_CLASS_1",
         "EJPKB0250E: Clasa ac\u0163iune nu este suportat\u0103: {0}."
      },
      {
         "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
         "EJPKB0920E: Nici pagina surs\u0103 a firului nici pagina destina\u0163ie nu corespund cu pagina de baz\u0103."
      },
      {
         "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
         "EJPKB0910E: \u00cen pagina de baz\u0103 nu exist\u0103 nici portletul surs\u0103 a firului nici portletul destina\u0163ie."
      },
      {
         "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
         "EJPKB0689E: Atributele de fir nu sunt setate corect pentru tipul de fir."
      }
   };


   /**
    * Called by ListResourceBundle, not by message users, the first time a key is requested or the
    * keys are listed; it copies the pairs into an internal map and serves later lookups from that
    * map. A key missing from the returned table is looked up in the parent bundle, and if no
    * bundle in the chain holds it, getString throws MissingResourceException. For example,
    * getString("SERVICE_NOT_FOUND_1") returns the EJPKB0110E text with its {0} still unfilled, and
    * the caller substitutes the service name.
    */
   public Object[][] getContents()
   {
      // Returns the single static table shared by every instance of this bundle rather than
      // building a new array on each call, so loading costs nothing beyond handing over the
      // reference.
      return resources;
   }
}
