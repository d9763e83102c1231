/*
 * Supplies the Swedish texts for access-control error, warning and info messages, stored as key
 * and text pairs in one static table. The Java resource bundle machinery selects this class for a
 * Swedish locale by the _sv suffix on its name. It then calls getContents once to build its key
 * lookup. Callers ask for a message by key and fill its numbered placeholders such as {0} with
 * details like object IDs, names or domains. Each text opens with its own message code, so a
 * logged line can be matched to the same message in other languages.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the only thing it needs to provide is getContents. Lookup by
 * key, caching and falling back to a parent bundle for keys missing here are all handled by the
 * inherited ResourceBundle code. Asking for a key that no bundle in the chain holds ends in
 * MissingResourceException, not in a null result.
 */
public class AccessControlMessages_sv extends ListResourceBundle
{
  /**
   * The inherited bundle code calls this when it first needs a key and turns the pairs into a
   * lookup map. Because of that, the order of the rows has no effect on lookup. If the same key
   * were listed twice, the later row would replace the earlier one. A null key or null text makes
   * loading fail with NullPointerException.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the same static array on every call without copying it. Any change made to the
    // returned rows would be seen by every later caller of getContents.
    return resources;
  }
  /**
   * Each row is a pair: the first element is the lookup key and the second is the Swedish text.
   * The number at the end of a key matches how many placeholders the text uses. For example,
   * NOT_ALLOWED_ERROR_4 fills {0} to {3}, and AUTHORIZATION_DATA_EXCEPTION_0 has none. Some texts
   * use a placeholder out of order; DOMAIN_NOT_IN_CONTEXT_ERROR_2 puts {1} before {0}, so
   * arguments are always matched by index and not by position. When formatted with
   * java.text.MessageFormat, a doubled single quote gives one literal quote. For instance, ''{1}''
   * in DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3 prints as 'Editor' if the argument at index 1
   * is Editor. This field is initialised before any instance exists, so getContents never sees it
   * unset, even though it is declared below the method.
   */
  private static final Object[][] resources = { { "ACTIONSETS_LOAD_ERROR_0", 

    "EJPSB0093E: Ett undantag inträffade när alla åtgärdsuppsättningar hämtades från datalagret." },

    { "ACTIONSET_DETERMINATION_ERROR_1", 

    "EJPSB0024E: Åtgärdsuppsättning med angivet ID/namn {0} finns inte i miljön." },

    { "ACTIONSET_IDS_EXHAUSTED_ERROR_0", 

    "EJPSB0065E: Alla IDn för Custom ActionSets är uttömda." },

    { "ACTIONSET_LOAD_ERROR_1", 

    "EJPSB0025E: Ett undantag inträffade när åtgärdsuppsättningen {0} lästes in." },

    { "ACTIONS_LOAD_ERROR_0", 

    "EJPSB0063E: Ett undantag inträffade när alla åtgärder hämtades från datalagret." },

    { "ACTION_DETERMINATION_ERROR_1", 

    "EJPSB0080E: Åtgärd med angivet ID/namn {0} finns inte i miljön." },

    { "ACTION_IDS_EXHAUSTED_ERROR_0", 

    "EJPSB0066E: Alla IDn för Custom Actions är uttömda." },

    { "ACTION_NAME_ALREADY_EXISTS_1", 

    "EJPSB0085E: Åtgärdsnamnet {0} finns redan i datalagret." },

    { "ACTION_NOT_FOUND_ERROR_1", 

    "EJPSB0082E: Åtgärden {0} hittades inte i datalagret." },

    { "ACUC_INVALIDATION_FAILED_1", 

    "EJPSB0127W: AccessControlUserContext - ogiltigförklaring av cache misslyckades för: {0}." },

    { "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1", 

    "EJPSB0116E: WorkAreaPartitionManager hittades inte. JNDI-sökväg var: {0}." },

    { "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1", 

    "EJPSB0117E: WorkArea-partitionen {0} hittades inte. " },

    { "ALL_ROLE_MAPPING_DELETION_ERROR_2", 

    "EJPSB0041E: Ett undantag inträffade när alla rollavbildningar för rollen med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} togs bort." },

    { "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1", 

    "EJPSB0121E: Ett undantag inträffade när alla rollavbildningar för huvudnamnet {0} togs bort." },

    { "AMBIGUOUS_COMMAND_PARAMETER_1", 

    "EJPSB0062E: Kommandoparametern {0} är inte entydig." },

    { "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", 

    "EJPSB0111E: Objekt-IDt för den virtuella resursen {0} begärdes för flera domäner där det har definierats." },

    { "APPLICATION_LOADMEMBERS_ERROR_1", 

    "EJPSB0130E: Ett undantag inträffade vid inläsning av medlemmarna som ingår i programmen med objekt-IDna {0}." },

    { "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", 

    "EJPSB0095E: En programroll med namnet {0} finns redan i datalagret." },

    { "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", 

    "EJPSB0122E: Programrollen {0} kan inte skapas i anpassningsdomänen." },

    { "APPLICATION_ROLE_CREATION_ERROR_1", 

    "EJPSB0097E: Ett undantag inträffade när programrollen med namnet {0} skapades." },

    { "APPLICATION_ROLE_DELETION_ERROR_1", 

    "EJPSB0098E: Ett undantag inträffade när programrollen med objekt-IDt {0} togs bort." },

    { "APPLICATION_ROLE_LOADPACROLES_ERROR_1", 

    "EJPSB0100E: Ett undantag inträffade när de roller som ingår i programrollen med OIDt \"{0}\" lästes in." },

    { "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", 

    "EJPSB0151E: Ett undantag inträffade när programroller baserat på rollnamn lästes in." },

    { "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", 

    "EJPSB0149E: Ett undantag inträffade när programroller baserat på rollförekomster lästes in." },

    { "APPLICATION_ROLE_LOAD_ERROR_1", 

    "EJPSB0099E: Ett undantag inträffade när programrollen {0} lästes in." },

    { "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", 

    "EJPSB0103E: Ett undantag inträffade när programrollsavbildningen på programrollen med objekt-IDt {0} för huvudnamnen {1} skapades." },

    { "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", 

    "EJPSB0104E: Ett undantag inträffade när programrollsavbildningen på programrollen med objekt-IDt {0} för huvudnamnen {1} avbildades." },

    { "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", 

    "EJPSB0150E: Ett undantag inträffade när avbildade huvudnamnen för programroller lästes in." },

    { "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", 

    "EJPSB0105E: Ett undantag inträffade när de avbildade huvudnamnen för programrollerna med objekt-IDt {0} lästes in." },

    { "APPLICATION_ROLE_MODIFICATION_ERROR_1", 

    "EJPSB0102E: Ett undantag inträffade när programrollen med objekt-IDt {0} ändrades." },

    { "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", 

    "EJPSB0129E: Mutering av programroller är inte möjligt för domänen {0} på grund av ett gammalt databasschema." },

    { "APPLICATION_ROLE_NOT_FOUND_ERROR_1", 

    "EJPSB0096E: En programroll med namnet {0} hittades inte i datalagret." },

    { "APPLICATION_ROLE_UPDATE_ERROR_1", 

    "EJPSB0101E: Ett undantag inträffade när programrollen {0} uppdaterades." },

    { "AUTHORIZATION_DATA_EXCEPTION_0", 

    "EJPSB0057E: Behörighetsdataundantag." },

    { "AUTHORIZATION_MODEL_EXCEPTION_0", 

    "EJPSB0058E: Åtgärden kan inte utföras." },

    { "BLOCK_NOT_ALLOWED_ERROR_1", 

    "EJPSB0045E: Spärrändring är inte möjligt i en resurs av typen USER_GROUP (domänroten är {0})." },

    { "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2", 

    "EJPSB0162E: Det går inte att ta bort huvudnamnet {0} från administratörsrollen {1} eftersom den också är författare för den resursen. " },

    { "CREATE_RESOURCE_UNDER_GROUP_ERROR_1", 

    "EJPSB0046E: Det går inte att skapa en resurs med en användargrupp som överordnad resurs (resursen är {0})." },

    { "CREATE_ROLE_MAPPING_ERROR_2", 

    "EJPSB0037E: Ett undantag inträffade när rollavbildning för {0}, objekt-IDt {1}, skapades." },

    { "CREATE_SHARED_RESOURCE_ERROR_2", 

    "EJPSB0090E: Det går inte att skapa en delad resurs (med objekt-IDt {0}) till den privata överordnade resursen med externt objekt-IDt {1})." },

    { "CREATE_USER_ERROR_0", 

    "EJPSB0047E: Det går inte att registrera ett användarobjekt i PAC." },

    { "DEFAULT_PARENT_NOT_VALID_ERROR_2", 

    "EJPSB0084E: Förvald överordnad, {0}, till resurstypen {1} ingår inte bland de giltiga virtuella överordnade typerna." },

    { "DELETE_ALL_ROLES_ERROR_1", 

    "EJPSB0055E: Ett fel inträffade när alla roller på resursen {0} togs bort." },

    { "DELETE_OBSOLETE_USERS_ERROR_1", 

    "EJPSB0131E: Listan över användare att ta bort innehåller en användare som inte är föråldrad: {0}." },

    { "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", 

    "EJPSB0145E: Beroende resurser har inga funktioner för rollspärrar." },

    { "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", 

    "EJPSB0144E: Beroende resurser kan inte registreras som privata resurser." },

    { "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", 

    "EJPSB0108E: Ett undantag inträffade när domänkonfigurationen för portalbehörighetskontrollen lästes in för domänen {0}." },

    { "DOMAIN_ADMINISTRATOR_NOT_FOUND_1", 

    "EJPSB0107E: Ett undantag inträffade när identiteten för domänadministratörer/administratörsgruppen {0} hämtades." },

    { "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", 

    "EJPSB0128E: Rollavbildningen för administratören eller administratörsgruppen för domänen {0} kan inte tas bort." },

    { "DOMAIN_CONFIG_NOT_DEFINED_0", 

    "EJPSB0109E: Ingen domänkonfiguration hittades i tjänste-init" },

    { "DOMAIN_NOT_DEFINED_ERROR_1", 

    "EJPSB0112E: Den refererade databasdomänen {0} har inte definierats i systemet." },

    { "DOMAIN_NOT_IN_CONTEXT_ERROR_2", 

    "EJPSB0110E: En åtgärd för domänen {1} har begärts i en kontext som bara innehåller domänerna {0}." },

    { "DOMAIN_NOT_RETRIEVABLE_ERROR_1", 

    "EJPSB0114E: Databasdomänen för objekt-IDt {0} kunde inte hämtas på grund av ett databasfel." },

    { "DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", 

    "EJPSB0133E: Ingen DomainObjectMembershipHandler är tillgänglig för gemenskapstjänsten." },

    { "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", 

    "EJPSB0143E: Domänrollen {0} kan inte skapas i anpassningsdomänen." },

    { "DOMAIN_ROLE_CREATION_ERROR_1", 

    "EJPSB0141E: Ett undantag inträffade när domänrollen med namnet {0} skapades." },

    { "DOMAIN_ROLE_DELETION_ERROR_1", 

    "EJPSB0142E: Ett undantag inträffade när domänrollen med objekt-IDt {0} togs bort." },

    { "DOMAIN_ROLE_LOAD_ERROR_1", 

    "EJPSB0136E: Ett undantag inträffade när domänrollen {0} lästes in." },

    { "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", 

    "EJPSB0138E: Ett undantag inträffade under skapandet av domänrollsavbildningen med objekt-IDt {0} för programrollen {1}." },

    { "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", 

    "EJPSB0139E: Ett undantag inträffade under borttagning av domänrollsavbildningen med objekt-IDt {0} för programrollen {1}." },

    { "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", 

    "EJPSB0137E: Ett undantag inträffade när de avbildade programrollerna för domänrollen med objekt-IDt {0} läste in." },

    { "DOMAIN_ROLE_MODIFICATION_ERROR_1", 

    "EJPSB0140E: Ett undantag inträffade när domänrollen med objekt-IDt {0} ändrades." },

    { "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", 

    "EJPSB0134W: Rollen \'\'{1}\'\' kunde inte skapas för domänobjektet med objekt-IDt {0}, eftersom värdet för parametern \'\'{2}\'\' saknas." },

    { "DOMAIN_ROLE_NOT_FOUND_ERROR_1", 

    "EJPSB0135E: Det finns ingen programroll med objekt-IDt {0} i datalagret." },

    { "DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", 

    "EJPSB0113E: Den virtuella rotresursen {1} för domänen {0} har inte definierats i systemet." },

    { "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", 

    "EJPSB0157I: Resursen med objekt-IDt {0} är markerad som borttagen i projektpubliceringsprocessen, men det finns ingen motsvarande publicerad portalsida. Borttagningsmarkeringen för projektomfattningen kommer att ignoreras under projektbygget." },

    { "EXTERNALIZATION_DEACTIVATED_ERROR_0", 

    "EJPSB0032E: Ingen extern åtkomsthanterare har definierats." },

    { "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", 

    "EJPSB0124E: Resurser i domän {0} kan inte göras externa." },

    { "EXTERNALIZE_PRIVATE_ERROR_1", 

    "EJPSB0035E: Det gick inte att göra en privat resurs (med objekt-IDt {0}) extern." },

    { "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", 

    "EJPSB0152E: Beroende resurser kan inte skapas under oberoende resurser." },

    { "INCOMPATIBLE_AGGREGATION_MODES_2", 

    "EJPSB0126W: Resurstyperna {0} och {1} definierar olika aggregeringslägen trots att de tillhör samma supertyp." },

    { "INTERNALIZE_EACL_RESOURCE_ERROR_0", 

    "EJPSB0043E: Det går inte att göra den virtuella resursen Extern behörighetskontroll intern." },

    { "INTERNAL_ERROR_0", 

    "EJPSB0060E: Ett internt fel inträffade." },

    { "INVALID_AGGREGATION_TYPE_1", 

    "EJPSB0068E: Aggregeringstypen som definierats för resurstypen {0} har inte definierats." },

    { "LOAD_ACTIONSETS_ERROR_0", 

    "EJPSB0015E: Ett undantag inträffade när alla åtgärdsuppsättningar lästes in från datalagret." },

    { "LOAD_ALL_RESOURCES_ERROR_0", 

    "EJPSB0048E: Ett fel inträffade när alla resurser som är registrerade i PAC lästes in." },

    { "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", 

    "EJPSB0106E: Ett undantag inträffade när programrollerna som tilldelats huvudnamnet {0} lästes in." },

    { "LOAD_ASSIGNED_ROLES_ERROR_1", 

    "EJPSB0039E: Ett fel inträffade när alla roller som tilldelats huvudnamnet med IDt {0} lästes in." },

    { "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1", 

    "EJPSB0072E: Ett fel inträffade när alla resurstyper som är beroende av resurstypen {0} lästes in." },

    { "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1", 

    "EJPSB0071E: Ett fel inträffade när alla resurstyper som ärver av resurstypen {0} lästes in." },

    { "LOAD_PARENT_RESOURCE_ERROR_1", 

    "EJPSB0077E: Den virtuella överordnade resursen med IDt {0} hittades inte." },

    { "LOAD_RESOURCE_TYPES_ERROR_0", 

    "EJPSB0070E: Ett fel inträffade när alla resurstyper lästes in." },

    { "LOAD_RESOURCE_TYPE_ERROR_1", 

    "EJPSB0076E: Ett fel uppstod när resurstypen {0} lästes in." },

    { "LOAD_VIRTUAL_PARENTS_ERROR_1", 

    "EJPSB0069E: Ett fel inträffade när alla tillämpliga överordnade resurser för resurstypen {0} lästes in." },

    { "MISSING_PARAMETER_EXCEPTION_1", 

    "EJPSB0056E: Parameter saknas: {0}." },

    { "MODIFY_STATE_ERROR_1", 

    "EJPSB0053E: Ett fel uppstod när tillståndet för resursen {0} ändrades." },

    { "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2", 

    "EJPSB0042E: Det går inte att göra en resurs (objekt-ID: {0}) extern genom att flytta en resurs till en ny överordnad resurs (objekt-ID: {1})." },

    { "MOVE_RESOURCE_ERROR_2", 

    "EJPSB0089E: Ett undantag inträffade när resursen med objekt-IDt {0} flyttades till överordnad med objekt-IDt {1}." },

    { "MOVE_SHARED_RESOURCE_ERROR_2", 

    "EJPSB0031E: Det gick inte att flytta en delad resurs (med objekt-IDt {0}) till den privata överordnade resursen med externt objekt-IDt {1})." },

    { "MULTIPLE_DOMAINS_ERROR_1", 

    "EJPSB0115E: Åtgärden {0} kan bara utföras inom en domän." },

    { "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", 

    "EJPSB0153E: Resursen med objekt-IDt {0} hittades inte eftersom den är registrerad som beroende resurs eller inte registrerad alls." },

    { "NOT_ALLOWED_ERROR_4", 

    "EJPSB0091E: Huvudnamnet {0} med objekt-IDt {1} får inte utföra åtgärden {2}, eftersom den inte har följande behörigheter: {3}." },

    { "NOT_ALLOWED_EXCEPTION_0", 

    "EJPSB0059E: Användaren får inte utföra åtgärden." },

    { "NOT_FOUND_EXCEPTION_0", 

    "EJPSB0061E: Resursen hittades inte." },

    { "NO_ACTIONSET_FOUND_ERROR_1", 

    "EJPSB0028E: Åtgärdsuppsättningen {0} hittades inte." },

    { "NO_PRINCIPAL_FOUND_ERROR_1", 

    "EJPSB0027E: Huvudnamnet med IDt {0} hittades inte." },

    { "NO_PRINCIPAL_FOUND_ERROR_2", 

    "EJPSB0026E: Huvudnamnet {0} med resurstypen {1} hittades inte." },

    { "NO_SUPERTYPE_ASSOCIATED_ERROR_1", 

    "EJPSB0073E: Ingen supertyp har associerats till resurstypen {0}." },

    { "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", 

    "EJPSB0120W: Optimeringsrotresursen {0} hittades inte i domänen {1}." },

    { "OWNER_NULL_ERROR_1", 

    "EJPSB0030E: Ägaren till en privat resurs (med objekt-IDt {0}) kan inte vara NULL." },

    { "PARENTID_EQUALS_RESOURCEID_1", 

    "EJPSB0079E: Cirkulär resursreferens när den virtuella resursen med IDt {0} skapades." },

    { "PARENT_DETERMINATION_ERROR_1", 

    "EJPSB0004E: Ingen virtuell överordnad standardklass har definierats för resursen med objekt-IDt {0}." },

    { "PARENT_RESOURCE_NOT_VIRTUAL_0", 

    "EJPSB0078E: Den överordnade resursen är inte av resurstyp VIRTUAL." },

    { "PRINCIPAL_CREATION_ERROR_1", 

    "EJPSB0006E: Ett undantag inträffade när huvudnamnet med objekt-IDt {0} skapades." },

    { "PRINCIPAL_CREATION_ERROR_2", 

    "EJPSB0005E: Ett undantag inträffade när huvudnamnet {0} och huvudnamnstypen {1} skapades." },

    { "PRINCIPAL_DELETION_ERROR_1", 

    "EJPSB0022E: Ett undantag inträffade när huvudnamnet med objekt-IDt {0} togs bort." },

    { "PRINCIPAL_DELETION_ERROR_2", 

    "EJPSB0023E: Ett undantag inträffade när huvudnamnet {0} och resurstypen {1} togs bort." },

    { "PRINCIPAL_LOAD_ERROR_1", 

    "EJPSB0020E: Ett undantag inträffade när huvudnamnet med objekt-IDt {0} lästes in." },

    { "PRINCIPAL_LOAD_ERROR_2", 

    "EJPSB0021E: Ett undantag inträffade när huvudnamnet {0} och resurstypen {1} lästes in." },

    { "PRINCIPAL_NOT_FOUND_EXCEPTION_0", 

    "EJPSB0092E: Huvudnamnet hittades inte." },

    { "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1", 

    "EJPSB0014E: Ett undantag inträffade när de avbildade rollerna för ett huvudnamn med objekt-IDt {0} lästes in." },

    { "PRIVATE_ABOVE_SHARED_ERROR_1", 

    "EJPSB0051E: Det går inte att göra om den delade resursen {0} till en privat resurs om den har delade underordnade." },

    { "PRIVATE_RESOURCES_DELETION_ERROR_1", 

    "EJPSB0029E: Ett undantag inträffade när resurserna som ägs av huvudnamnet med objekt-ID t{0} togs bort." },

    { "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", 

    "EJPSB0160E: Det går inte att publicera den portalaccesskyddade resursen med objekt-IDt {0}. Det finns en publicerad resurs med ett projekt-ID som inte stämmer överens." },

    { "PUMA_SERVICE_NOT_AVAILABLE_0", 

    "EJPSB0132E: Användarhanteringstjänsten (PUMA) är inte tillgänglig. Behörighetskontrolltjänsten kan inte startas." },

    { "RESOURCES_LOAD_BY_OWNER_ERROR_1", 

    "EJPSB0040E: Ett undantag inträffade när alla resurser som ägs av huvudnamnet med objekt-IDt {0} lästes in." },

    { "RESOURCES_LOAD_BY_OWNER_ERROR_2", 

    "EJPSB0019E: Ett undantag inträffade när resurserna av typen {0}, som ägs av huvudnamnet med objekt-IDt {1}, lästes in." },

    { "RESOURCES_LOAD_BY_PARENTS_ERROR_1", 

    "EJPSB0034E: Ett undantag inträffade när alla resurser med överordnat objekt-IDt {0} lästes in." },

    { "RESOURCETYPE_DETERMINATION_ERROR_1", 

    "EJPSB0081E: Resurstypen med angivet ID/namn {0} finns inte i miljön." },

    { "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", 

    "EJPSB0086E: Det finns redan en resurstyp med det unika IDt {0} i datalagret." },

    { "RESOURCE_ALREADY_EXISTS_ERROR_1", 

    "EJPSB0088E: En resurs med namnet {0} finns redan i datalagret." },

    { "RESOURCE_CREATION_ERROR_1", 

    "EJPSB0001E: Ett undantag inträffade när resursen med objekt-IDt {0} skapades." },

    { "RESOURCE_DELETION_ERROR_1", 

    "EJPSB0003E: Ett undantag inträffade när resursen med objekt-IDt {0} togs bort." },

    { "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", 

    "EJPSB0161W: Resursen med objekt-IDt {0} har publicerats. Det gick inte att rensa motsvarande utkastresurser. Undantagsmeddelande: {1}" },

    { "RESOURCE_IS_DEPENDENT_1", 

    "EJPSB0147E: Resursen med objekt-IDt {0} är registrerad som en beroende resurs och kan inte läsas in som en skyddad resurs." },

    { "RESOURCE_IS_NON_DEPENDENT_1", 

    "EJPSB0148E: Resurser med objekt-IDt {0} är registrerad som en icke-beroende resurs och kan inte läsas in som en beroende skyddad resurs." },

    { "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1", 

    "EJPSB0017E: Ett undantag inträffade när resursen med internt objekt-IDt {0} lästes in." },

    { "RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", 

    "EJPSB0118E: Ett undantag inträffade när underordnade resurser med objekt-IDt {0} av typen {1} lästes in." },

    { "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1", 

    "EJPSB0049E: Ett undantag inträffade när resursen med resurstypen {0} lästes in." },

    { "RESOURCE_LOAD_ERROR_1", 

    "EJPSB0002E: Ett undantag inträffade när resursen med objekt-IDt {0} lästes in." },

    { "RESOURCE_MODIFICTION_ERROR_1", 

    "EJPSB0018E: Ett undantag inträffade när resursen med externt objekt-IDt {0} uppdaterades." },

    { "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", 

    "EJPSB0155E: Resursen med objekt-ID {0} kan inte ändras i ett projekt." },

    { "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", 

    "EJPSB0156E: Resursen med objekt-ID {0} hittades inte för portalsidan under publiceringen av projektet." },

    { "RESOURCE_NOT_IN_DOMAIN_2", 

    "EJPSB0154E: Resursen med objekt-IDt {0} hittades inte eftersom den inte tillhör domänen {1}." },

    { "RESOURCE_NOT_REGISTERED_1", 

    "EJPSB0146E: Resursen med objekt-IDt {0} är inte registrerad för portalbehörighetskontroll." },

    { "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", 

    "EJPSB0159E: Det går inte att publicera den portalaccesskyddade resursen med objekt-IDt {0}. Den överordnade med objekt-IDt {1} kan inte hittas som publicerad resurs." },

    { "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", 

    "EJPSB0163E: Det går inte att publicera sidan med objekt-IDt {0} i projektet {1}. Resursen för utkastsidan saknas och sidans skyddade resurs kan inte hittas." },

    { "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", 

    "EJPSB0158E: Det går inte att publicera den portalaccesskyddade resursen med objekt-IDt {0}. Detaljerat undantagsmeddelande: {1}" },

    { "RESOURCE_TO_BE_DELETED_NOT_FOUND_1", 

    "EJPSB0123W: Resursen med objekt-IDt {0} kan inte tas bort, eftersom den inte kan hittas." },

    { "RESOURCE_TYPE_CREATION_ERROR_1", 

    "EJPSB0074E: Ett undantag inträffade när resurstypen {0} skapades." },

    { "RESOURCE_TYPE_MODIFICATION_ERROR_1", 

    "EJPSB0075E: Ett undantag inträffade när resurstypen {0} ändrades." },

    { "RESOURCE_TYPE_NOT_FOUND_ERROR_1", 

    "EJPSB0083E: Resurstypen {0} hittades inte i datalagret." },

    { "ROLE_CREATED_ON_PRIVATE_RESOURCE_2", 

    "EJPSB0119E: Domänen för resursen med OIDt {0} får inte vara {1}." },

    { "ROLE_DOMAIN_LOAD_ERROR_2", 

    "EJPSB0010E: Ett undantag inträffade när rolldomänen med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} lästes in." },

    { "ROLE_INSTANCE_CREATION_ERROR_2", 

    "EJPSB0007E: Ett undantag inträffade när rollförekomsten med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} skapades." },

    { "ROLE_INSTANCE_DELETION_ERROR_2", 

    "EJPSB0008E: Ett undantag inträffade när rollförekomsten med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} togs bort." },

    { "ROLE_INSTANCE_LOAD_ALL_ERROR_1", 

    "EJPSB0036E: Ett undantag inträffade när rollförekomsterna för de externa resurserna med objekt-IDt {0} lästes in." },

    { "ROLE_INSTANCE_LOAD_ERROR_1", 

    "EJPSB0033E: Ett undantag inträffade när alla rollförekomster på resursen med objekt-IDt {0} lästes in." },

    { "ROLE_INSTANCE_LOAD_ERROR_2", 

    "EJPSB0009E: Ett undantag inträffade när rollförekomsten med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} lästes in." },

    { "ROLE_INSTANCE_MODIFICATION_ERROR_2", 

    "EJPSB0050E: Ett undantag inträffade när rollen {1}@{0} ändrades." },

    { "ROLE_MAPPING_CREATION_ERROR_3", 

    "EJPSB0011E: Ett undantag inträffade när rollavbildningen med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} för huvudnamnen {2} skapades." },

    { "ROLE_MAPPING_DELETION_ERROR_3", 

    "EJPSB0012E: Ett undantag inträffade när rollavbildningen med åtgärdsuppsättnings-IDt {0} på resursen med objekt-IDt {1} för huvudnamnen {2} togs bort." },

    { "ROLE_ON_USER_ERROR_1", 

    "EJPSB0044E: Det går inte att skapa en roll i en resurs av typen USER (domänroten är {0})." },

    { "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2", 

    "EJPSB0013E: Ett undantag inträffade när de avbildade huvudnamnen för rollförekomsten med objekt-IDt {0} och namnet {1} lästes in." },

    { "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", 

    "EJPSB0125E: Det är inte tillåtet att tilldela roller av typen {0} för resurser av typen {1} till den anonyma användaren." },

    { "SHARED_UNDER_PRIVATE_ERROR_1", 

    "EJPSB0052E: Det går inte att göra om den delade resursen {0} till en delad resurs om den överordnade resursen är privat." },

    { "STATE_EXTERNALIZE_ERROR_1", 

    "EJPSB0054E: Det går inte att ändra tillstånd hos en resurs som gjorts extern (objekt-ID: {0})." },

    { "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", 

    "EJPSB0087E: Det är inte tillåtet att ändra systemets ActionSet {0}" },

    { "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", 

    "EJPSB0094E: System ActionSet {0} hittades inte i datalagret." },

    { "SYSTEM_ACTION_NOT_FOUND_ERROR_1", 

    "EJPSB0064E: Systemåtgärden {0} hittades inte i datalagret." },

    { "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", 

    "EJPSB0067E: Systemresurstypen {0} hittades inte i datalagret." },

    { "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", 

    "EJPSB0165W: Innehållsobjektet med IDt {0} har flera ägare definierade: {1}. Ytterligare ägare ignoreras." },

    { "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", 

    "EJPSB0164E: Ett försök gjordes att skriva behörighetskontrollinformation för den tillfälliga resursen {0}." },

    { "WRONG_TYPEOF_PRINCIPAL_ERROR_2", 

    "EJPSB0016E: Huvudnamnstypen {0} för huvudnamnet med objekt-IDt {1} är okänd." } };
}
