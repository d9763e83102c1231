/*
 * Supplies the Norwegian texts for access control messages as a ListResourceBundle, so that
 * ResourceBundle lookup with a Norwegian locale finds them under the same keys that other locale
 * bundles use. The single static two-column array pairs each key string with a MessageFormat-style
 * template whose {n} placeholders are filled by the caller. Where a key ends in a number, that
 * number matches the placeholders in its text: for example ROLE_MAPPING_CREATION_ERROR_3 fills
 * {0}, {1} and {2}, and PRINCIPAL_NOT_FOUND_EXCEPTION_0 has none. Doubled single quotes, as in
 * ''{1}'', print as one quote once formatted.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * Access control messages.
 * <p>The last letter of a message code indicates the severity of the message:</p>
 *
 * <ul>
 * <li>I: Information</li>
 * <li>W: Warning</li>
 * <li>E: Error</li>
 * </ul>
 */

public class AccessControlMessages_no extends ListResourceBundle
{

    /**
     * Access control messages translations.
     * 
     * DO NOT CHANGE THE KEY STRINGS
     */
    static private final Object[][]     resources    =
                                                         {


      {
          "RESOURCE_CREATION_ERROR_1",
          "EJPSB0001E: Det oppstod et unntak ved opprettelse av ressursen med objekt-IDen {0}." }, {
          "RESOURCE_DELETION_ERROR_1",
          "EJPSB0003E: Det oppstod et unntak ved sletting av ressursen med objekt-IDen {0}." },
      { "RESOURCE_LOAD_ERROR_1",
        "EJPSB0002E: Det oppstod et unntak ved lasting av ressursen med objekt-IDen {0}." },

      { "PARENT_DETERMINATION_ERROR_1",
        "EJPSB0004E: Det er ikke definert noen standard overordnet ressurs for ressursen med objekt-IDen {0}." },

      {
          "PRINCIPAL_CREATION_ERROR_2",
          "EJPSB0005E: Det oppstod et unntak ved opprettelse av prinsipal med navnet {0} og prinsipaltypen {1}." },

      {
          "PRINCIPAL_CREATION_ERROR_1",
          "EJPSB0006E: Det oppstod et unntak ved opprettelse av prinsipalen med objekt-IDen {0}." },

      { "NO_PRINCIPAL_FOUND_ERROR_1",
          "EJPSB0027E: Prinsipalen med IDen {0} ble ikke funnet." },

      { "WRONG_TYPEOF_PRINCIPAL_ERROR_2",
          "EJPSB0016E: Prinsipaltypen {0} for prinsipalen med objekt-IDen {1} er ukjent." },

      { "PRINCIPAL_NOT_FOUND_EXCEPTION_0", "EJPSB0092E: Prinsipal ikke funnet." },

      { "NO_PRINCIPAL_FOUND_ERROR_2",
          "EJPSB0026E: Prinsipalen med navnet {0} og ressurstypen {1} ble ikke funnet." },

      { "PRIVATE_RESOURCES_DELETION_ERROR_1",
          "EJPSB0029E: Det oppstod et unntak ved sletting av ressursene som eies av prinsipalen med objekt-IDen {0}." },

      { "PRINCIPAL_LOAD_ERROR_1",
          "EJPSB0020E: Det oppstod et unntak ved lasting av prinsipalen med objekt-IDen {0}." },

      {
          "PRINCIPAL_LOAD_ERROR_2",
          "EJPSB0021E: Det oppstod et unntak ved lasting av prinsipalen med navnet {0} og ressurstypen {1}." },

      {
          "PRINCIPAL_DELETION_ERROR_1",
          "EJPSB0022E: Det oppstod et unntak ved sletting av prinsipalen med objekt-IDen {0}." },

      {
          "PRINCIPAL_DELETION_ERROR_2",
          "EJPSB0023E: Det oppstod et unntak ved sletting av prinsipal med navnet {0} og prinsipaltypen {1}." },

      { "NO_ACTIONSET_FOUND_ERROR_1", "EJPSB0028E: Handlingssettet {0} ble ikke funnet." },

      {
          "ACTIONSET_DETERMINATION_ERROR_1",
          "EJPSB0024E: Handlingssettet med oppgitt ID/navn {0} finnes ikke i miljøet." },

      {
          "ACTIONSET_LOAD_ERROR_1",
          "EJPSB0025E: Det oppstod et unntak ved lasting av handlingssettet {0}." },

      { "LOAD_RESOURCE_TYPES_ERROR_0",
        "EJPSB0070E: Det oppsto en feil ved lasting av alle ressurstyper." },

      {
          "RESOURCETYPE_DETERMINATION_ERROR_1",
          "EJPSB0081E: Ressurstypen med oppgitt ID/navn {0} finnes ikke i miljøet." },

      {
          "LOAD_VIRTUAL_PARENTS_ERROR_1",
          "EJPSB0069E: Det oppstod en feil ved lasting av alle gjeldende overordnede ressurser for ressurstypen {0}." },

      {
          "DEFAULT_PARENT_NOT_VALID_ERROR_2",
          "EJPSB0084E: Den standard overordnede ressursen {0} med ressurstypen {1} finnes ikke i de gyldige virtuelle overordnede ressursene." },

      {
          "NO_SUPERTYPE_ASSOCIATED_ERROR_1",
          "EJPSB0073E: Ingen SuperType er knyttet til ressurstypen {0}." },

      {
          "ROLE_DOMAIN_LOAD_ERROR_2",
          "EJPSB0010E: Det oppstod et unntak ved lasting av rolledomenet med handlingssett-IDen {0} på ressursen med objekt-IDen {1}." },

      {
          "ROLE_INSTANCE_LOAD_ERROR_1",
          "EJPSB0033E: Det oppstod et unntak ved lasting av alle rolleforekomstene på ressursen med objekt-IDen {0}." },

      {
          "ROLE_INSTANCE_LOAD_ALL_ERROR_1",
          "EJPSB0036E: Det oppstod et unntak ved lasting av rolleforekomster for de interne ressursene med objekt-IDer {0}." },

      {
          "ROLE_INSTANCE_LOAD_ERROR_2",
          "EJPSB0009E: Det oppstod et unntak ved lasting av rolleforekomsten med handlingssett-IDen {0} på ressursen med objekt-IDen {1}." },

      {
          "ROLE_INSTANCE_CREATION_ERROR_2",
          "EJPSB0007E: Det oppstod et unntak ved opprettelse av rolleforekomsten med handlingssett-IDen {0} på ressursen med objekt-IDen {1}." },

      {
          "ROLE_INSTANCE_DELETION_ERROR_2",
          "EJPSB0008E: Det oppstod et unntak ved sletting av rolleforekomsten med handlingssett-IDen {0} på ressursen med objekt-IDen {1}." },

      {
          "ROLE_MAPPING_CREATION_ERROR_3",
          "EJPSB0011E: Det oppstod et unntak ved opprettelse av rolletilordningen med handlingssett-IDen {0} på ressursen med objekt-IDen {1} for prinsipalene {2}." },

      {
          "ROLE_MAPPING_DELETION_ERROR_3",
          "EJPSB0012E: Det oppstod et unntak ved sletting av rolletilordningen med handlingssett-IDen {0} på ressursen med objekt-IDen {1} for prinsipalene {2}." },

      {
          "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2",
          "EJPSB0013E: Det oppstod et unntak ved lasting av de tilordnede prinsipalene for rolleforekomsten med objekt-IDen {0} og navnet {1}." },

      {
          "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1",
          "EJPSB0014E: Det oppstod et unntak ved lasting av de tilordnede rollene for en prinsipal med objekt-IDen {0}." },

      { "RESOURCES_LOAD_BY_OWNER_ERROR_1",
          "EJPSB0040E: Det oppstod et unntak ved lasting av ressursene som eies av prinsipalen med objekt-IDen {0}." },

      { "LOAD_ACTIONSETS_ERROR_0",
          "EJPSB0015E: Det oppstod et unntak ved lasting av alle handlingssett fra datalageret." },

      {
          "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1",
          "EJPSB0017E: Det oppstod et unntak ved lasting av ressursen med intern objekt-ID {0}." },

      {
          "RESOURCE_MODIFICTION_ERROR_1",
          "EJPSB0018E: Det oppstod et unntak ved oppdatering av ressursen med den eksterne objekt-IDen {0}." },

      {
          "ROLE_INSTANCE_MODIFICATION_ERROR_2",
          "EJPSB0050E: Det oppstod et unntak ved endring av rollen {1}@{0}." },

      {
          "STATE_EXTERNALIZE_ERROR_1",
          "EJPSB0054E: Det er ikke mulig å endre tilstanden for en ressurs som er gjort ekstern (ObjectID: {0})." },

      {
          "PRIVATE_ABOVE_SHARED_ERROR_1",
          "EJPSB0051E: Det er ikke mulig å transformere den delte ressursen {0} til en privat ressurs hvis den har delte underordnede ressurser." },

      {
          "SHARED_UNDER_PRIVATE_ERROR_1",
          "EJPSB0052E: Det er ikke mulig å transformere den private ressursen {0} til en delt ressurs hvis den overordnede ressursen er privat." },

      {
          "MODIFY_STATE_ERROR_1",
          "EJPSB0053E: Det oppstod en feil ved endring av statusen for ressursen {0}." },

      {
          "NOT_FOUND_EXCEPTION_0",
          "EJPSB0061E: Feil på grunn av ressurs som ikke ble funnet." },

      { "ACTIONS_LOAD_ERROR_0",
          "EJPSB0063E: Det oppstod et unntak ved henting av alle handlinger fra datalageret." },

      { "ACTIONSETS_LOAD_ERROR_0",
          "EJPSB0093E: Det oppstod et unntak ved henting av alle handlingssett fra datalageret." },

      { "NOT_ALLOWED_ERROR_4",
          "EJPSB0091E: Prinsipalen med navnet {0} og objekt-IDen {1} har ikke tillatelse til å utføre operasjonen {2} fordi følgende tillatelser mangler: {3}." },

      { "INTERNAL_ERROR_0", "EJPSB0060E: Det oppstod en intern feil." },

      {
          "ACTIONSET_IDS_EXHAUSTED_ERROR_0",
          "EJPSB0065E: Alle IDer for tilpassede handlingssett er brukt." },

      {
          "ACTION_IDS_EXHAUSTED_ERROR_0",
          "EJPSB0066E: Alle IDer for tilpassede handlinger er brukt." },

      {
          "INVALID_AGGREGATION_TYPE_1",
          "EJPSB0068E: Aggregeringstypen som er definert for ressurstypen {0}, er ikke definert." },

      {
          "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0",
          "EJPSB0144E: Avhengige ressurser kan ikke registreres som private ressurser." },
      {
          "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0",
          "EJPSB0145E: Avhengige ressurser støtter ikke rolleblokker." },

      {
          "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0",
          "EJPSB0152E: Avhengige ressurser kan ikke opprettes under uavhengige ressurser." },

      {
          "RESOURCE_NOT_REGISTERED_1",
          "EJPSB0146E: Ressursen med objekt-ID {0} er ikke registrert ved portaltilgangskontrollen." },

      {
          "RESOURCE_IS_DEPENDENT_1",
          "EJPSB0147E: Ressursen med objekt-ID {0} er registrert som avhengig ressurs og kan ikke lastes inn som beskyttet ressurs." },

      {
          "RESOURCE_IS_NON_DEPENDENT_1",
          "EJPSB0148E: Ressursen med objekt-ID {0} er registrert som uavhengig ressurs og kan ikke lastes inn som avhengig beskyttet ressurs." },

      {
          "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1",
          "EJPSB0153E: Ressursen med objekt-ID {0} ble ikke funnet, for den er enten registrert som avhengig ressurs eller ikke registrert i det hele tatt." },

      {
          "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1",
          "EJPSB0155E: Ressursen med ObjectID {0} kan ikke endres i et prosjekt." },

      {
          "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1",
          "EJPSB0156E: Ressursen med ObjectID {0} ble ikke funnet for den tilsvarende portalsiden under prosjektpubliseringen." },

      {
          "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1",
          "EJPSB0157I: Ressursen med ObjectID {0} er merket som slettet i prosjektpubliseringsprosessen, men det finnes ingen tilsvarende publisert portalside. Slettemerket for prosjektomfang vil bli ignorert under prosjektpublisering." },

      {
          "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2",
          "EJPSB0158E: Ressursen med ObjectID {0} er beskyttet av portaltilgangskontroll og kan ikke publiseres. Detaljert unntaksmelding: {1}" },

      {
          "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2",
          "EJPSB0163E: Siden med ObjectID {0} kan ikke publiseres i prosjekt {1}. Utkastsideressursen mangler, og den beskyttede ressursen for denne siden ble ikke funnet." },

      {
          "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2",
          "EJPSB0159E: Ressursen med ObjectID {0} er beskyttet av portaltilgangskontroll og kan ikke publiseres. Den overordnede ressursen med ObjectID {1} ble ikke funnet som publisert ressurs." },

      {
          "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1",
          "EJPSB0160E: Ressursen med ObjectID {0} er beskyttet av portaltilgangskontroll og kan ikke publiseres. Det finnes en publisert ressurs med en ObjectID som ikke samsvarer." },

      {
          "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2",
          "EJPSB0161W: Ressursen med ObjectID {0} er publisert. Opprydding av tilsvarende utkastressurser mislyktes med unntaksmelding: {1}" },

      {
          "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2",
          "EJPSB0162E: Prinsipalen {0} kan ikke fjernes fra Leder-rollen på {1} fordi den også er forfatter for den ressursen. " },

      {
          "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1",
          "EJPSB0164E: Det ble gjort et forsøk på å skrive tilgangskontrollinformasjon for en midlertidig ressurs {0}." },

      {
          "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2",
          "EJPSB0165W: Innholdselementressursen med ID {0} har mer enn en definert eier: {1}. Ekstra eiere blir oversett." },

      { "INCOMPATIBLE_AGGREGATION_MODES_2",
          "EJPSB0126W: Ressurstypene {0} og {1} definerer ulike aggregeringsmodi selv om de tilhører samme supertype." },

      {
          "ACUC_INVALIDATION_FAILED_1",
          "EJPSB0127W: Ugyldiggjøring av hurtigbufferen AccessControlUserContext mislyktes for: {0}." },

      { "RESOURCE_NOT_IN_DOMAIN_2",
          "EJPSB0154E: Ressursen med objekt-ID {0} ble ikke funnet, for den tilhører ikke domenet {1}." },

      {
          "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2",
          "EJPSB0042E: Det er ikke støtte for å endre ekstern-tilstanden for en ressurs (objekt-ID: {0}) ved å flytte en ressurs under en ny overordnet ressurs (objekt-ID: {1})." },

      { "INTERNALIZE_EACL_RESOURCE_ERROR_0",
          "EJPSB0043E: Det er ikke støtte for å gjøre den virtuelle ressursen Ekstern tilgangskontroll intern." },

      { "BLOCK_NOT_ALLOWED_ERROR_1",
          "EJPSB0045E: Blokkendring er ikke mulig på en ressurs med typen USER_GROUP (domeneroten er {0})." },

      { "ROLE_ON_USER_ERROR_1",
          "EJPSB0044E: Det er ikke mulig å opprette en rolle på en ressurs med typen USER (domeneroten er {0})." },

      { "CREATE_USER_ERROR_0",
          "EJPSB0047E: Det er ikke mulig å registrere et brukerobjekt i PAC." },

      {
          "CREATE_RESOURCE_UNDER_GROUP_ERROR_1",
          "EJPSB0046E: Det er ikke mulig å opprette en ressurs med en brukergruppe som overordnet ressurs (ressursen er {0})." },

      { "LOAD_ALL_RESOURCES_ERROR_0",
          "EJPSB0048E: Det oppstod en feil ved lasting av alle ressursene som er registrert i PAC." },

      {
          "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1",
          "EJPSB0049E: Det oppstod et unntak ved lasting av ressursen med ressurstypen {0}." },

      {
          "DELETE_ALL_ROLES_ERROR_1",
          "EJPSB0055E: Det oppstod en feil ved sletting av alle rollene på ressursen {0}." },

      {
          "MISSING_PARAMETER_EXCEPTION_1",
          "EJPSB0056E: Parameteren {0} mangler." },

      { "AUTHORIZATION_DATA_EXCEPTION_0",
          "EJPSB0057E: Det oppstod et unntak for autorisasjonsdata." },

      { "AUTHORIZATION_MODEL_EXCEPTION_0",
          "EJPSB0058E: Kan ikke utføre oppgave." },

      {
          "NOT_ALLOWED_EXCEPTION_0",
          "EJPSB0059E: Brukeren har ikke tillatelse til å utføre denne oppgaven." },

      {
          "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1",
          "EJPSB0087E: Du kan ikke endre systemhandlingssettet {0}." },

      {
          "CREATE_SHARED_RESOURCE_ERROR_2",
          "EJPSB0090E: Kan ikke opprette en delt ressurs (med objekt-IDen {0} ) under en privat ressurs (med objekt-IDen {1})." },

      {
          "MOVE_RESOURCE_ERROR_2",
          "EJPSB0089E: Det oppstod et unntak ved flytting av ressursen med objekt-IDen {0}til den overordnede ressursen med objekt-IDen {1}." },

      { "AMBIGUOUS_COMMAND_PARAMETER_1",
          "EJPSB0062E: Kommandoparameteren {0} er tvetydig." },

      {
          "SYSTEM_ACTION_NOT_FOUND_ERROR_1",
          "EJPSB0064E: Systemhandlingen {0} ble ikke funnet i datalageret." },

      {
          "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1",
          "EJPSB0067E: Systemressurstypen {0} ble ikke funnet i datalageret." },

      {
          "ACTION_NOT_FOUND_ERROR_1",
          "EJPSB0082E: Handlingen {0} ble ikke funnet i datalageret." },

      {
          "RESOURCE_TYPE_NOT_FOUND_ERROR_1",
          "EJPSB0083E: Ressurstypen {0} ble ikke funnet i datalageret." },

      {
          "ACTION_DETERMINATION_ERROR_1",
          "EJPSB0080E: Handlingen med oppgitt ID/navn {0} finnes ikke i miljøet." },

      {
          "ACTION_NAME_ALREADY_EXISTS_1",
          "EJPSB0085E: Handlingen {0} finnes allerede i datalageret." },

      {
          "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1",
          "EJPSB0086E: Ressurstypen med den unike IDen {0} finnes allerede i datalageret." },

      {
          "RESOURCE_ALREADY_EXISTS_ERROR_1",
          "EJPSB0088E: Ressursen {0} finnes allerede i datalageret." },

      {
          "PARENTID_EQUALS_RESOURCEID_1",
          "EJPSB0079E: Sirkelreferanse under opprettelse av virtuell ressurs med IDen {0}." },

      {
          "PARENT_RESOURCE_NOT_VIRTUAL_0",
          "EJPSB0078E: Den overordnede ressursen er ikke en virtuell ressurstype." },

      {
          "LOAD_PARENT_RESOURCE_ERROR_1",
          "EJPSB0077E: Den virtuelle overordnede ressursen med IDen {0} ble ikke funnet." },

      {
          "LOAD_RESOURCE_TYPE_ERROR_1",
          "EJPSB0076E: Det oppsto en feil ved lasting av ressurstypen {0}." },

      {
          "RESOURCE_TYPE_MODIFICATION_ERROR_1",
          "EJPSB0075E: Det oppstod et unntak ved endring av ressurstypen {0}." },

      {
          "RESOURCE_TYPE_CREATION_ERROR_1",
          "EJPSB0074E: Det oppstod et unntak ved opprettelse av ressurstypen {0}." },

      {
          "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1",
          "EJPSB0071E: Det oppstod en feil ved lasting av alle ressurstyper som er arvet fra ressurstypen {0}." },

      {
          "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1",
          "EJPSB0072E: Det oppstod en feil ved lasting av alle ressurstyper som avhenger av ressurstypen {0}." },

      {
          "LOAD_ASSIGNED_ROLES_ERROR_1",
          "EJPSB0039E: Det oppstod en feil ved lasting av alle roller som er tildelt prinsipalen med IDen {0}." },

      {
          "CREATE_ROLE_MAPPING_ERROR_2",
          "EJPSB0037E: Det oppstod et unntak ved opprettelse av rolletilordning for {0}, objekt-ID {1}." },

      {
          "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1",
          "EJPSB0121E: Det oppstod et unntak ved sletting av alle rolletilordninger for prinsipalen {0}." },

      {
          "ALL_ROLE_MAPPING_DELETION_ERROR_2",
          "EJPSB0041E: Det oppstod et unntak ved sletting av alle rolletilordningene for rollen med handlingssett-IDen {0} på ressursen med objekt-IDen {1}." },

      {
          "RESOURCES_LOAD_BY_OWNER_ERROR_2",
          "EJPSB0019E: Det oppstod et unntak ved lasting av ressursen av typen {0}, som eies av prinsipalen med Objekt-IDen {1}." },

      {
          "MOVE_SHARED_RESOURCE_ERROR_2",
          "EJPSB0031E: Kan ikke flytte en delt ressurs (med objekt-IDen {0}) til den private overordnede ressursen med ekstern objekt-ID {1})." },

      { "EXTERNALIZATION_DEACTIVATED_ERROR_0",
          "EJPSB0032E: Ekstern tilgangsstyrer er ikke definert." },

      {
          "RESOURCES_LOAD_BY_PARENTS_ERROR_1",
          "EJPSB0034E: Det oppstod et unntak ved lasting av alle ressurser ved hjelp av overordnede objekt-IDer {0}." },

      {
          "RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2",
          "EJPSB0118E: Det oppstod et unntak ved lasting av underordnede ressurser med objekt-IDen {0} av typen {1}." },

      {
          "OWNER_NULL_ERROR_1",
          "EJPSB0030E: Eieren av en privat ressurs (med objekt-IDen {0}) kan ikke være null." },

      {
          "EXTERNALIZE_PRIVATE_ERROR_1",
          "EJPSB0035E: Kan ikke gjøre en privat ressurs (med objekt-IDen {0}) ekstern." },

      {
          "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1",
          "EJPSB0094E: Systemhandlingssettet {0} ble ikke funnet i datalageret." },

      {
          "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1",
          "EJPSB0095E: En applikasjonsrolle med navnet {0} finnes allerede i datalageret." },

      {
          "APPLICATION_ROLE_NOT_FOUND_ERROR_1",
          "EJPSB0096E: En applikasjonsrolle med navnet {0} ble ikke funnet i datalageret." },

      {
          "APPLICATION_ROLE_CREATION_ERROR_1",
          "EJPSB0097E: Det oppstod et unntak ved opprettelse av applikasjonsrollen med navnet {0}." },

      {
          "APPLICATION_ROLE_DELETION_ERROR_1",
          "EJPSB0098E: Det oppstod et unntak ved sletting av applikasjonsrollen med objekt-IDen {0}." },

      {
          "APPLICATION_ROLE_LOAD_ERROR_1",
          "EJPSB0099E: Det oppstod et unntak ved lasting av applikasjonsrollen {0}." },

      {
          "APPLICATION_ROLE_LOADPACROLES_ERROR_1",
          "EJPSB0100E: Det oppstod et unntak ved lasting av de inneholdte rollene i applikasjonsrollen med objekt-IDen {0}." },

      {
          "APPLICATION_ROLE_UPDATE_ERROR_1",
          "EJPSB0101E: Det oppstod et unntak ved oppdatering av applikasjonsrollen {0}." },

      {
          "APPLICATION_ROLE_MODIFICATION_ERROR_1",
          "EJPSB0102E: Det oppstod et unntak ved endring av applikasjonsrollen med objekt-IDen {0}." },

      {
          "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2",
          "EJPSB0103E: Det oppstod et unntak ved opprettelse av applikasjonsrolletilordningen på applikasjonsrollen med objekt-IDen {0} for prinsipalene {1}." },

      {
          "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2",
          "EJPSB0104E: Det oppstod et unntak ved sletting av applikasjonsrolletilordningen på applikasjonsrollen med objekt-IDen {0} for prinsipalene {1}." },

      {
          "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1",
          "EJPSB0105E: Det oppstod et unntak ved lasting av de tilordnede prinsipalene for applikasjonsrollen med objekt-IDen {0}." },

      {
          "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1",
          "EJPSB0106E: Det oppstod et unntak ved lasting av applikasjonsroller tildelt til prinsipalen {0}." },

      { "DOMAIN_ADMINISTRATOR_NOT_FOUND_1",
          "EJPSB0107E: Det oppstod et unntak ved henting av identiteten til domeneadminbrukeren/-gruppen {0}." },

      { "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1",
          "EJPSB0128E: Rolletilordningen for domenets administrasjonsbruker eller -gruppe for domenet {0} kan ikke slettes." },

      { "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1",
          "EJPSB0108E: Det oppstod et unntak ved lesing av domenekonfigurasjon for portalens tilgangskontroll for domenet {0}." },

      { "DOMAIN_CONFIG_NOT_DEFINED_0",
          "EJPSB0109E: Ingen domenekonfigurasjon funnet i tjenesteinitialiseringen" },

      {
          "DOMAIN_NOT_IN_CONTEXT_ERROR_2",
          "EJPSB0110E: En operasjon for domenet {1} er forespurt i en kontekst som inneholder bare domenene {0}." },

      {
          "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1",
          "EJPSB0111E: Forespørselen etter objekt-ID for den virtuelle ressursen {0} er også fremsatt for flere domener som den er definert i." },

      {
          "MULTIPLE_DOMAINS_ERROR_1",
          "EJPSB0115E: Operasjonen {0} kan utføres bare innen ett domene." },

      {
          "DOMAIN_NOT_DEFINED_ERROR_1",
          "EJPSB0112E: Referert databasedomene {0} er ikke definert på systemet." },

      {
          "DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2",
          "EJPSB0113E: Virtuell rotressurs {1} for domenet {0} er ikke definert på systemet." },

      {
          "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
          "EJPSB0114E: Databasedomenet for objekt-IDen {0} kunne ikke hentes på grunn av en databasefeil." },

      {
          "ROLE_CREATED_ON_PRIVATE_RESOURCE_2",
          "EJPSB0119E: Domenet til ressursen med objekt-IDen {0} må ikke være domenet {1}." },

      {
          "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1",
          "EJPSB0116E: WorkAreaPartitionManager ble ikke funnet. JNDI-bane var {0}." },

      {
          "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1",
          "EJPSB0117E: Arbeidsområdepartisjonen {0} ble ikke funnet. " },

      {
          "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2",
          "EJPSB0120W: Optimaliseringsrotressursen {0} ble ikke funnet i domenet {1}." },

      { "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1",
          "EJPSB0124E: Ressurser i domenet {0} kan ikke gjøres eksterne." },

      {
          "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2",
          "EJPSB0125E: Det er ikke tillatt å tildele roller av typen {0} for ressurser av typen {1} til den anonyme brukeren." },

      {
          "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1",
          "EJPSB0122E: Applikasjonsrollen {0} kan ikke opprettes i customization-domenet." },

      {
          "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1",
          "EJPSB0143E: Domenerollen {0} kan ikke opprettes i customization-domenet." },

      {
          "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0",
          "EJPSB0149E: Det oppstod et unntak ved lasting av applikasjonsroller basert på rolleforekomster." },

      {
          "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0",
          "EJPSB0151E: Det oppstod et unntak ved lasting av applikasjonsroller basert på rollenavn." },

      {
          "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0",
          "EJPSB0150E: Det oppstod et unntak ved lasting av de tilordnede prinsipalene for applikasjonsroller." },

      {
          "DOMAIN_ROLE_LOAD_ERROR_1",
          "EJPSB0136E: Det oppstod et unntak ved lasting av domenerollen {0}." },

      {
          "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1",
          "EJPSB0137E: Det oppstod et unntak ved lasting av de tilordnede applikasjonsrollene for domenerollen med objekt-IDen {0}." },

      {
          "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2",
          "EJPSB0138E: Det oppstod et unntak ved opprettelse av domenerolletilordningen på domenerollen med objekt-IDen {0} for applikasjonsrollen {1}." },

      {
          "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2",
          "EJPSB0139E: Det oppstod et unntak ved sletting av domenerolletilordningen på domenerollen med objekt-IDen {0} for applikasjonsrollen {1}." },

      {
          "DOMAIN_ROLE_MODIFICATION_ERROR_1",
          "EJPSB0140E: Det oppstod et unntak ved endring av domenerollen med objekt-IDen {0}." },

      {
          "DOMAIN_ROLE_CREATION_ERROR_1",
          "EJPSB0141E: Det oppstod et unntak ved opprettelse av domenerollen med navnet {0}." },

      {
          "DOMAIN_ROLE_DELETION_ERROR_1",
          "EJPSB0142E: Det oppstod et unntak ved sletting av domenerollen med objekt-IDen {0}." },

      {
          "DOMAIN_ROLE_NOT_FOUND_ERROR_1",
          "EJPSB0135E: En domenerolle med ObjectID {0} ble ikke funnet i datalageret." },

      {
          "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3",
          "EJPSB0134W: Rollen ''{1}'' kunne ikke opprettes for domeneobjektet med ObjectID {0}, fordi verdien mangler for parameteren ''{2}''." },

      {
          "DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0",
          "EJPSB0133E: Ingen DomainObjectMembershipHandler tilgjengelig for fellesskapstjenesten." },

      {
          "PUMA_SERVICE_NOT_AVAILABLE_0",
          "EJPSB0132E: Brukeradministrasjonstjenesten (PUMA) er ikke tilgjengelig. Tilgangskontrolltjenesten kan ikke startes." },

      {
          "DELETE_OBSOLETE_USERS_ERROR_1",
          "EJPSB0131E: Listen over brukere som skal slettes, inneholder en bruker som ikke er foreldet: {0}." },

      {
          "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1",
          "EJPSB0129E: Deaktivering (muting) av applikasjonsroller er ikke mulig for domenet {0} på grunn av gammelt databaseskjema." },

      {
          "APPLICATION_LOADMEMBERS_ERROR_1",
          "EJPSB0130E: Det oppstod et unntak ved lasting av de inneholdte medlemmene av applikasjonene med objekt-IDene {0}." },

      {
          "RESOURCE_TO_BE_DELETED_NOT_FOUND_1",
          "EJPSB0123W: Ressursen med objekt-IDen {0} kan ikke slettes, for den ble ikke funnet." },
   };

    /**
     * Returns translations.
     * 
     * @return Translations array.
     * 
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the shared static table itself rather than building a new one on each call;
        // ListResourceBundle reads these key and value pairs into its own lookup map the first
        // time a key is requested. A key missing from this table is resolved through the parent
        // bundle chain, following standard ResourceBundle fallback.
        return resources;
    }
}
