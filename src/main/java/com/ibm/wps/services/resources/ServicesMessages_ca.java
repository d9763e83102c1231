/*
 * Supplies the Catalan wording for service-layer log and error messages as a Java resource bundle:
 * each message key maps to a text that opens with an EJPFD message identifier and may hold
 * numbered placeholders such as {0} for the caller to fill. The messages cover caches, content
 * mappings, work managers, JNDI lookups, asynchronous page layout and iWidget refresh tasks, and
 * reports of installed fixes. The class name adds _ca to the base name ServicesMessages, so
 * ResourceBundle.getBundle picks it for Catalan locales and falls back to bundles for less
 * specific locales, when they exist, for keys not found here. The only state is one static table
 * of key and text pairs, which ListResourceBundle reads through getContents the first time a key
 * is requested and then serves from its own lookup map.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so key lookup, key enumeration and fallback to a parent bundle all
 * come from the library class, and this subclass only has to return the table.
 * ResourceBundle.getBundle creates the bundle by class name, which needs the class to stay public
 * with a no-argument constructor, here the implicit one. A key found neither here nor in any
 * parent bundle makes getString or getObject throw MissingResourceException.
 */
public class ServicesMessages_ca extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when the bundle first needs its lookup map and copies each
     * pair into a hash map at that point. A later row with the same key as an earlier one would
     * therefore replace it, and a row with a null key or a null text would throw
     * NullPointerException during that first lookup rather than when the class loads. Changes to
     * the table only show in bundles that load their lookup map after the change.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so a caller that wrote into
        // the returned rows would change what every later-loaded instance of this class sees;
        // ListResourceBundle itself only reads it. The field is set during class initialization,
        // before any instance exists, so it is never null here even though its declaration comes
        // after this method.
        return resources;
    }

    /**
     * Each row is a pair of message key and Catalan text. In keys ending in a digit, the digit
     * equals the number of placeholders: CLASHING_OBJECT_TYPE_DEFINITION_3 uses {0}, {1} and {2},
     * placed as {1}, {2}, {0}, because an index names an argument position, not an order in the
     * sentence. Texts with placeholders write each apostrophe as '', which java.text.MessageFormat
     * prints as one, so ERROR_CREATING_DISPATCHER_1 formatted with wm1 shows 'wm1'. Texts without
     * placeholders keep a single apostrophe, as in S'ha, which appears as written only if not
     * passed through MessageFormat.
     */
    private static final Object[][] resources = {
        {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: S'ha generat una excepció des de la capa AsynchBeans del WebSphere Application Server."},
        {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: S'ha produït un error en inicialitzar la tasca de definicions d'iwidget de renovació asíncrona."},
        {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Ha fallat l''execució d''una operació de renovació asíncrona d''iwidget per a  l''IWidget {0} degut a: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Ha fallat l''execució d''una operació de renovació asíncrona d''una plantilla de disseny de pàgina per a la pàgina {0} degut a: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: S'ha produït un error en inicialitzar la tasca de disseny de pàgina de renovació asíncrona."},
        {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: La memòria cau {0} distribuïda no s''ha pogut esborrar."},
        {"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: No s'ha pogut inicialitzar CacheManagerService."},
        {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: La memòria cau {0} no s''ha pogut inicialitzar."},
        {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: La memòria cau {0} distribuïda no s''ha pogut invalidar."},
        {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: El tipus d''objecte nou [{1}] que se suposa que s''ha de crear no es pot registrar, perquè ja existeix un altre tipus d''objecte [{2}] per al mateix nom o ordinal [{0}]."},
        {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: No s'ha pogut obtenir la interfície ContentMappingHome de servei."},
        {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: No s''ha pogut esborrar el mapatge de contingut del recurs {0}."},
        {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: No s''ha pogut dur a terme la cerca de serveis per al servei {0}."},
        {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: S''ha produït {0} en informar de la creació de mapatges de contingut durant la migració."},
        {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: No s''ha pogut obtenir un mapatge de contingut par al camí d''accés {0}."},
        {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: No es pot recuperar el proveïdor de la topologia de recursos de contingut."},
        {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: No s'ha pogut inicialitzar la interfície ContentMappingInfoHome."},
        {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: S''ha produït {0} en migrar mapatges de contingut."},
        {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: L''objecte amb l''ID de recurs {0} ja està confirmat."},
        {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: No s'ha pogut resoldre una coincidència de camí més llarg ambigua per a un recurs de contingut donat."},
        {"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: El sistema no pot crear un ID d'objecte per a CachedStateServiceCache. S'ha produït un error en establir connexió amb la base de dades."},
        {"DATA_BACKEND_EXCEPTION", "EJPFD0044W: El sistema no pot crear un ID d'objecte. S'ha produït un error en establir connexió amb la base de dades. El sistema retorna la implementació de memòria cau per defecte."},
        {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: S''ha intentat llegir l''objecte després del final de l''entrada {0})."},
        {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Un objecte de tipus {0} no es pot construir a partir de {1}."},
        {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: El nom d''objecte {0} ja està definit. El sistema retorna una implementació de la memòria cau per defecte."},
        {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: El nom exclusiu {0} ja està definit en un altre portal virtual. L''ID d''aquest portal virtual és {1}."},
        {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: No s'ha pogut crear el WorkManager per defecte. El servei no s'ha pogut inicialitzar."},
        {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: S''ha produït un error en crear el WorkManager ''{0}''. Aquest WorkManager es passa per alt."},
        {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: S''ha produït un error en crear la partició WorkArea amb el nom ''{0}''."},
        {"ERROR_DISPATCHER_CALL", "EJPFD0004E: La crida al distribuïdor a donat un error."},
        {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: No s''ha pogut executar la crida de distribuïdor a la plantilla {0}."},
        {"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: S''està fent la distribució a {0}."},
        {"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: S''ha produït un error en carregar la llista de filtres. No s''ha trobat el filtre {0}."},
        {"ERROR_GETTING_WORKAREA", "EJPFD0028E: El servei de mapatge del portal virtual no ha pogut recuperar una instància de UserWorkArea mitjançant una cerca JNDI."},
        {"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: No s''ha pogut inicialitzar el motor: {0}."},
        {"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Format de propietat no vàlid: {0}."},
        {"ERROR_LOADING_FILTER", "EJPFD0011E: S''ha produït un error en carregar el filtre {0}."},
        {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: El servei de mapatge del portal virtual no ha pogut obtenir de la base de dades la informació de mapatge del portal virtual per a ''{0}''."},
        {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService no pot carregar els etiquetatges admesos."},
        {"ERROR_NOT_SEND_EVENT", "EJPFD0019E: No s'ha pogut enviar la incidència PORTLET_SETTINGS_EVENT."},
        {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: La configuració de RegistryService no és vàlida: no ni hi ha cap classe definida per al receptacle {0}."},
        {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: No s''ha trobat l''objecte {0} al context JNDI {1}."},
        {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: S'ha produït un error desconegut en llegir el mapatge de noms JNDI."},
        {"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: No s''ha trobat RequestDispatcher per a {0}."},
        {"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService no pot inicialitzar el receptacle {0} amb la classe {1}. La traça de pila és ....."},
        {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: S'ha produït una excepció inesperada."},
        {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: El servei de mapatge del portal virtual no ha pogut recuperar la memòria cau ''{0}''."},
        {"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: S'ha produït un error en invocar un gestor d'incidències."},
        {"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: S'ha produït un error en invocar un gestor d'incidències del sistema."},
        {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: El sistema ha retornat {0} en intentar instanciar CacheFactory {1}. L''entrada de configuració s''està ignorant."},
        {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: S'ha produït un error a la capa AsynchBeans del WebSphere Application Server."},
        {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: S'ha produït un error en executar un objecte de treball a WorkManager."},
        {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: La fàbrica {0} no està definida al fitxer de propietats."},
        {"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: No s''ha pogut inicialitzar el context JNDI {0}."},
        {"FILE_CREATION_FAILED_1", "EJPFD0056W: El fitxer {0} no s''ha pogut crear."},
        {"INITIALIZATION_FAILED", "EJPFD0016E: El servei no s'ha pogut inicialitzar."},
        {"INITIALIZATION_FAILED_1", "EJPFD0064E: No s''ha pogut inicialitzar un servei (nom d''implementació: {0})."},
        {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: El valor per a la clau de propietat ''{0}'' no és un número. En comptes d''aquest valor, s''utilitza el valor per defecte ''{1}''."},
        {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: L''objecte subministrat no és un ID d''objecte vàlid [{0}]."},
        {"INVALID_PARAM_WARNING_3", "EJPFD0025W: El valor ''{0}'' de la clau de la propietat ''{1}'' no és vàlid. En comptes d''aquest valor, s''utilitza el valor per defecte ''{2}''."},
        {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} no és un valor vàlid per al paràmetre {1}."},
        {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: No es pot accedir a l'MBean traceService."},
        {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Manca el paràmetre d''invocació de tasques obligatori {0}."},
        {"NO_FACTORY_1", "EJPFD0042W: La classe {0} no ha retornat una CacheFactory vàlida. L''entrada s''ignora."},
        {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Els ID d'objecte transitoris no es poden serialitzar per a un àmbit global."},
        {"PARAM_MISSING_1", "EJPFD0039E: El paràmetre de configuració {0} no és al fitxer de propietats."},
        {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: S'ha produït una excepció en comprovar l'historial d'instal·lació; no hi ha informació disponible quant a les correccions provisionals i als paquets de correcció."},
        {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: S''han instal·lat els paquets de característiques següents:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: S''han instal·lat les correccions provisionals següents:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: S''han instal·lat les correccions següents:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: S''han instal·lat els paquets de correcció següents:\n{0}"},
        {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: No s'ha instal·lat cap paquet de característiques."},
        {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: No s'ha instal·lat cap correcció provisional."},
        {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: No s'ha instal·lat cap paquet de correcció."},
        {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: No s'ha especificat el directori inicial del portal; no hi ha informació disponible quant a les correccions provisionals i als paquets de correcció."},
        {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Actualització asíncrona de la definició d'IWidget finalitzada."},
        {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: No s'ha pogut dur a terme l'actualització asíncrona de la definició d'IWidget."},
        {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Actualització asíncrona de la definició d'IWidget iniciada."},
        {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Actualització asíncrona del disseny de pàgina finalitzada per a la plantilla de disseny de pàgina \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: No s''ha pogut dur a terme l''actualització asíncrona del disseny de pàgina per a la plantilla de disseny de pàgina \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Actualització asíncrona del disseny de pàgina iniciada per a la plantilla de disseny de pàgina \"{0}\"."},
        {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: S''han registrat els següents URL d''IWidgets: {0}."},
        {"REPORT_COMPLETED_AT_1", "EJPFD0086I: Informe finalitzat a {0}."},
        {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Nombre d''elements processats: {0}."},
        {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: L''objecte {0} s''ha processat correctament."},
        {"REPORT_STARTED_AT_1", "EJPFD0085I: Informe iniciat a {0}."},
        {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: No es pot inicialitzar el registrador {0} de SiteAnalyzer."},
        {"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: No s'ha pogut completar l'àrea UserWorkArea actual."},
        {"UNABLE_TO_INIT_CACHE", "EJPFD0022W: No es pot inicialitzar la memòria cau de reconeixement de clústers."},
        {"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: No es pot instanciar un gestor d'incidències."},
        {"UNABLE_TO_SET_VPID", "EJPFD0029E: No s'ha pogut definir l'ID de portal virtual al context actual."},
        {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: S''ha sol·licitat el WorkManager ''{0}'', però no s''ha trobat. S''utilitzarà el WorkManager per defecte."},
        {"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: El paràmetre de context {0} s''ha ignorat."},
        {"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: La inicialització s'ha fet sense receptacles. La propietat registry.buckets no estava definida o és buida."}};
}
