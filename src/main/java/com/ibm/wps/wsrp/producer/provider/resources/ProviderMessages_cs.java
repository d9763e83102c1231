/*
 * Supplies Czech text for the producer provider's error and warning messages, keyed by symbolic
 * names. It does so as a java.util.ListResourceBundle whose only data is the static key/text table
 * returned by getContents. ResourceBundle.getBundle picks this class for Czech locales from the
 * _cs suffix and builds it through the public no-argument constructor. The base class then asks
 * for the table when it first needs a key and answers later lookups from that. Callers fill the
 * numbered placeholders in each text themselves.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * Each key here has the same EJPWF message code at the start of its text as in the other locale
 * bundle. So a logged code points to the same condition whichever language the text is in.
 */
public class ProviderMessages_cs extends ListResourceBundle
{

   /**
    * The constructor is empty because all state is the static table. It must stay public with no
    * parameters so ResourceBundle.getBundle can instantiate the class by reflection.
    */
   public ProviderMessages_cs()
   {
   }

   /**
    * The base class calls this lazily, the first time a key is looked up, and copies the pairs
    * into its own lookup map. Edits to the table therefore only matter before that first lookup.
    */
   public Object[][] getContents()
   {
      // The same static array object is returned on every call.
      return contents;
   }

   /**
    * Each inner array holds a String key and its String text, and keys appear in alphabetical
    * order. The digit ending each key equals the number of distinct placeholders in its text. For
    * example, INSUFFICIENT_ACL_RIGHTS_2 uses {0} and {1}, and EXCEPTION_BACKEND_0 uses none, so
    * callers should pass exactly that many arguments. The letter after the code marks severity:
    * UNSUPPORTED_MARKUP_TYPE_1 is the single W entry, and all the others end in E. The
    * MALFORMED_UPLOAD_CONTEXT_1 text is split with + across two literals; the first ends in a
    * space, so the compile-time constant joins into one sentence with correct spacing.
    */
   private static final Object contents[][] = {
           {
           "ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Pro u\u017Eivatele={0} selhala operace \u0159\u00EDzen\u00ED p\u0159\u00EDstupu."}, {

                   "CONTAINER_INIT_FAILED_1", "EJPWF0050E: Inicializace po\u0159ada\u010De portlet\u016F {0} selhala."}, {
                   "CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: P\u0159i vyvol\u00E1n\u00ED portletu do\u0161lo k v\u00FDjimce v po\u0159ada\u010Di portlet\u016F {0}."}, {
                           "CREATE_URL_FAILED_1", "EJPWF0017E: Portletovou adresu URL {0} nelze vytvo\u0159it."}, {
                           "DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Chyba p\u0159\u00EDstupu k datab\u00E1zi. Pro portlet {0} nelze p\u0159istupovat k dat\u016Fm."}, {
                           "DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: Pro instanci portletu {0} nelze naj\u00EDt aplika\u010Dn\u00ED instanci kv\u016Fli datab\u00E1zov\u00E9 v\u00FDjimce."}, {
                           "DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: Instanci portletu {0} nelze naj\u00EDt kv\u016Fli datab\u00E1zov\u00E9 v\u00FDjimce."}, {
                           "EXCEPTION_APPLICATION_NOT_FOUND_2",
           "EJPWF0033E: Portlet {0} nelze klonovat/zni\u010Dit: portlet se odkazuje na portletovou aplikaci {1}, kterou nelze v aplika\u010Dn\u00ED mezipam\u011Bti naj\u00EDt."
   },
           {
                   "EXCEPTION_BACKEND_0", "EJPWF0035E: V datov\u00E9m syst\u00E9mu backend do\u0161lo k v\u00FDjimce."}, {
                   "EXCEPTION_NOT_CLONED_1", "EJPWF0031E: P\u0159i pokusu o klonov\u00E1n\u00ED z portletu s objektov\u00FDm ID {0} do\u0161lo k v\u00FDjimce."}, {
                           "EXCEPTION_NOT_DELETED_1",
           "EJPWF0030E: P\u0159i pokusu o odebr\u00E1n\u00ED portletu(\u016F) s objektov\u00FDm(i) ID [ {0} ] do\u0161lo k v\u00FDjimce."
   },
           {
                   "EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Mezipam\u011B\u0165 pro sdru\u017Eenou oblast portlet\u016F nelze zinicializovat. Podrobnosti naleznete ve vno\u0159en\u00E9 v\u00FDjimce."}, {
                   "EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Portlet s objektov\u00FDm ID {0} nelze vyhledat."}, {
                           "HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: Popisova\u010D PortletHandle {0} nelze p\u0159ev\u00E9st na ObjectID port\u00E1lu."}, {
                           "HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: ObjectID nelze p\u0159ev\u00E9st na popisova\u010D portletu WSRP. {0}"}, {
                           "INFORMATIONPROVIDER_INIT_FAILED_1",
           "EJPWF0022E: Konstruktor objektu {0} selhal. Nebyla mo\u017En\u00E1 spr\u00E1vn\u00E1 inicializace. Podrobnosti viz soubory s protokoly."
   },
           {
                   "INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: Pro portletov\u00FD po\u0159ada\u010D {0} selhala inicializace tov\u00E1rny na poskytov\u00E1n\u00ED informac\u00ED."}, {
                   "INITIALIZATION_FAILED_1", "EJPWF0024E: Inicializace {0} selhala."}, {
                           "INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Pro vzd\u00E1len\u00FD portlet s popisova\u010Dem: {0} a kl\u00ED\u010Dem instance: {1} chyb\u011Bj\u00ED dostate\u010Dn\u00E1 p\u0159\u00EDstupov\u00E1 pr\u00E1va."}, {
                           "LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Pro portlet={0} pro {1} nelze z\u00EDskat popis portletu."}, {
                           "LOAD_PORTLET_DESCRIPTION_FAILED_1",
           "EJPWF0012E: Z definice PortletDefinition nelze vytvo\u0159it popis PortletDescription pro popisova\u010D PortletHandle {0}."
   },
           {
                   "LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: Na\u010Dten\u00ED popisu ServiceDescription z trval\u00E9ho \u00FAlo\u017Ei\u0161t\u011B selhalo."}, {
                   "MALFORMED_UPLOAD_CONTEXT_1", "EJPWF0021E: Otev\u0159en\u00ED vstupn\u00EDho toku servletov\u00FDch dat selhalo kv\u016Fli nespr\u00E1vn\u011B vytvo\u0159en\u00FDm dat\u016Fm pro odveden\u00ED kontextu v indexu={0}. Z\u00E1znam "
   +
           "byl ignorov\u00E1n."},
           {
           "MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Zru\u0161en\u00ED serializace {0} selhalo."}, {
                   "MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Serializace {0} selhala."}, {
                           "MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: Portlet s ID={0} neposkytuje v\u00FDchoz\u00ED jazyk."}, {
                           "MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: Portlet s ID={0} neposkytuje v\u00FDchoz\u00ED n\u00E1rodn\u00ED prost\u0159ed\u00ED."}, {
                           "MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Chyb\u00ED parametr [{0}] ve vol\u00E1n\u00ED funkce [{1}]."}, {
                           "MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Pro portlet s ID={0} nebyla nalezena portletov\u00E1 definice."}, {
                           "PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: V registru portlet\u016F nelze nal\u00E9zt portletov\u00FD deskriptor s ID {0}."}, {
                           "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
           "EJPWF0011E: Na\u010Dten\u00ED definice PortletDefinition z registru PortletRegistry pro popisova\u010D PortleHandle {0} selhalo."
   },
           {
           "PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: Pro vzd\u00E1len\u00FD portlet s popisova\u010Dem: {0} a kl\u00ED\u010Dem instance: {1} nelze vytvo\u0159it portletov\u00E9 okno."},
   {
           "PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: V \u00FAlo\u017Ei\u0161ti dat nebyl nalezen v\u00FDrobce nebo nen\u00ED \u00FAlo\u017Ei\u0161t\u011B dat dostupn\u00E9. {0}"},
   {
           "SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: Pro tohoto poskytovatele nen\u00ED k dispozici \u017E\u00E1dn\u00FD popis ServiceDescription. {0}"},
   {
           "SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: V \u017E\u00E1dosti nebyl nalezen servletov\u00FD parametr {0}."}, {
                   "SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: P\u0159i zpracov\u00E1n\u00ED \u0161ablon se vyskytla chyba syntaxe v \u0161ablon\u011B {0}."}, {
                           "UNKNOWN_TOKEN_IN_TEMPLATE_2",
           "EJPWF0002E: P\u0159i zpracov\u00E1n\u00ED \u0161ablon byl v \u0161ablon\u011B {1} zji\u0161t\u011Bn nezn\u00E1m\u00FD token {0}."
   },
           {
                   "UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Z definice portletu byl obdr\u017Een nepodporovan\u00FD markupov\u00FD typ {0}. Tento typ markupu byl ignorov\u00E1n."}, {
                   "UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: Pro v\u00FDrobce WSPProducer bylo ur\u010Deno nepodporovan\u00E9 registra\u010Dn\u00ED ID {0}."}, {
                           "UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: \u017D\u00E1dost {0} nen\u00ED podporov\u00E1na."}
   };

}
