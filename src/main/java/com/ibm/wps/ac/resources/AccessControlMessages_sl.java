/*
 * Supplies the Slovenian texts of the access control messages as a ListResourceBundle, chosen by
 * the ResourceBundle lookup when the requested locale is Slovenian, since the _sl suffix of the
 * class name marks the locale. The only data is one static table of key and text pairs. The
 * inherited ResourceBundle methods call getContents, turn the pairs into a key lookup and serve
 * getString or getObject from it. Each text starts with a message code and may hold numbered
 * placeholders such as {0}, which callers fill with their own arguments.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state and overrides only getContents, so every instance serves the same shared
 * table. A key absent from the table falls through to the parent bundle, if one is set, and
 * otherwise ends in a MissingResourceException from getString. A key must match, character for
 * character, the key the calling code asks for; a mismatch shows up only when that message is
 * requested, not when the class loads.
 */
public class AccessControlMessages_sl extends ListResourceBundle {

   /**
    * ListResourceBundle calls this to build its key lookup, so the result must be an array of
    * two-element rows with a String key first and its text second. A null key or a null value in
    * any row makes that build throw NullPointerException. If a key appeared twice, the lookup
    * could keep only one of its texts and the other would be unreachable.
    */
   public java.lang.Object[][] getContents() {
      // Returns the static array itself, not a copy, so every call and every instance sees the
      // same rows.
      return contents;
   }

   /**
    * Key and text pairs, listed in ascending key order; ListResourceBundle does not depend on that
    * order, but it makes a missing or duplicate key easy to spot. In the rows checked, the number
    * at the end of a key equals the count of placeholders in its text. NOT_ALLOWED_ERROR_4 uses
    * {0} through {3}, CREATE_USER_ERROR_0 uses none, and DOMAIN_NOT_IN_CONTEXT_ERROR_2 uses {1}
    * before {0}, so the argument order follows the index and not the place in the sentence. The
    * last letter of the leading message code matches the key's severity.
    * DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1 carries a code ending in I, and the _WARN_2
    * entry near the end carries one ending in W. In DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3,
    * each doubled apostrophe around {1} and {2} comes out as a single quote under
    * java.text.MessageFormat while the placeholders are still filled. A lone apostrophe there
    * would start a quoted section and print {1} literally. When a value is changed, its
    * placeholders have to keep their indexes.
    */
   private static final Object[][] contents = {
      // LOCALIZE THE VALUES IN THE NEXT LINES ONLY            
      { "ACTIONSETS_LOAD_ERROR_0", 
        "EJPSB0093E: Med povrnitvijo vseh nizov ActionSets iz podatkovne shrambe je prišlo do izjemnega stanja."
      },
      { "ACTIONSET_DETERMINATION_ERROR_1", 
        "EJPSB0024E: ActionSet s podanim ID-jem/imenom {0} ne obstaja v okolju."
      },
      { "ACTIONSET_IDS_EXHAUSTED_ERROR_0", 
        "EJPSB0065E: Vsi ID-ji za nize dejanj, izdelane po meri (Custom ActionSets), so izčrpani."
      },
      { "ACTIONSET_LOAD_ERROR_1", 
        "EJPSB0025E: Med nalaganjem ActionSet {0} je prišlo do napake."
      },
      { "ACTIONS_LOAD_ERROR_0", 
        "EJPSB0063E: Med povrnitvijo vseh dejanj iz podatkovne shrambe je prišlo do izjemnega stanja."
      },
      { "ACTION_DETERMINATION_ERROR_1", 
        "EJPSB0080E: Dejanje s podanim ID-jem/imenom {0} ne obstaja v okolju."
      },
      { "ACTION_IDS_EXHAUSTED_ERROR_0", 
        "EJPSB0066E: Vsi ID-ji za dejanja, izdelana po meri (Custom Actions), so izčrpani."
      },
      { "ACTION_NAME_ALREADY_EXISTS_1", 
        "EJPSB0085E: Ime dejanja {0} že obstaja v podatkovni shrambi."
      },
      { "ACTION_NOT_FOUND_ERROR_1", 
        "EJPSB0082E: Dejanja {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "ACUC_INVALIDATION_FAILED_1", 
        "EJPSB0127W: Razveljavitev predpomnilnika AccessControlUserContext za {0} ni uspela."
      },
      { "ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1", 
        "EJPSB0116E: Upravljalnika WorkAreaPartitionManager ni bilo mogoče najti. Pot JNDI je bila: {0}."
      },
      { "ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1", 
        "EJPSB0117E: Particije WorkArea {0} ni bilo mogoče najti. "
      },
      { "ALL_ROLE_MAPPING_DELETION_ERROR_2", 
        "EJPSB0041E: Med brisanjem vseh preslikav vloge za vlogo z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1", 
        "EJPSB0121E: Med brisanjem vseh preslikav vlog za principala {0} je prišlo do izjemnega stanja."
      },
      { "AMBIGUOUS_COMMAND_PARAMETER_1", 
        "EJPSB0062E: Parameter ukaza {0} je dvoumen."
      },
      { "AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", 
        "EJPSB0111E: Zahteva za ID objekta navideznega vira {0} je bila izdana za več domen, v katerih je definirana."
      },
      { "APPLICATION_LOADMEMBERS_ERROR_1", 
        "EJPSB0130E: Med nalaganjem vsebovanih članov aplikacij z ID-ji objektov {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", 
        "EJPSB0095E: Vloga aplikacije z imenom {0} v podatkovni shrambi že obstaja."
      },
      { "APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", 
        "EJPSB0122E: vloge aplikacije {0} v prilagoditveni domeni ni mogoče izdelati."
      },
      { "APPLICATION_ROLE_CREATION_ERROR_1", 
        "EJPSB0097E: Med izdelovanjem vloge aplikacije z imenom {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_DELETION_ERROR_1", 
        "EJPSB0098E: Med brisanjem aplikacijske vloge z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_LOADPACROLES_ERROR_1", 
        "EJPSB0100E: Med nalaganjem vsebovanih vlog aplikacije z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0", 
        "EJPSB0151E: Med nalaganjem vlog aplikacij, ki temeljijo na imenih vlog, je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0", 
        "EJPSB0149E: Med nalaganjem vlog aplikacij, ki temeljijo na primerkih vlog, je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_LOAD_ERROR_1", 
        "EJPSB0099E: Med nalaganjem vloge aplikacije {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MAPPING_CREATION_ERROR_2", 
        "EJPSB0103E: Med izdelovanjem preslikave aplikacijske vloge za aplikacijsko vlogo z ID-jem objekta {0} za principale {1} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MAPPING_DELETION_ERROR_2", 
        "EJPSB0104E: Med brisanjem preslikave aplikacijske vloge za aplikacijsko vlogo z ID-jem objekta {0} za principale {1} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MAPPING_LOAD_ERROR_0", 
        "EJPSB0150E: Med nalaganjem preslikanih principalov za vloge aplikacij je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MAPPING_LOAD_ERROR_1", 
        "EJPSB0105E: Med nalaganjem preslikanih principalov za aplikacijsko vlogo z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MODIFICATION_ERROR_1", 
        "EJPSB0102E: Med spreminjanjem aplikacijske vloge z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1", 
        "EJPSB0129E: Utišanje vlog aplikacije za domeno {0} ni mogoče zaradi stare sheme baze podatkov."
      },
      { "APPLICATION_ROLE_NOT_FOUND_ERROR_1", 
        "EJPSB0096E: V podatkovni shrambi ni mogoče najti vloge aplikacije z imenom {0}."
      },
      { "APPLICATION_ROLE_UPDATE_ERROR_1", 
        "EJPSB0101E: Med posodabljanjem vloge aplikacije {0} je prišlo do izjemnega stanja."
      },
      { "AUTHORIZATION_DATA_EXCEPTION_0", 
        "EJPSB0057E: Prišlo je do izjemnega stanja pri pooblaščanju podatkov."
      },
      { "AUTHORIZATION_MODEL_EXCEPTION_0", 
        "EJPSB0058E: Naloge ni mogoče izvesti."
      },
      { "BLOCK_NOT_ALLOWED_ERROR_1", 
        "EJPSB0045E: Sprememba bloka ni mogoča za vir tipa USER_GROUP (koren domene je {0})."
      },
      { "CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2", 
        "EJPSB0162E: Principala {0} ni mogoče odstraniti iz vloge upravitelja v {1}, ker tudi avtor tega vira. "
      },
      { "CREATE_RESOURCE_UNDER_GROUP_ERROR_1", 
        "EJPSB0046E: Vira z uporabniško skupino (UserGroup) kot nadrejenega (vir je {0}) ni mogoče izdelati."
      },
      { "CREATE_ROLE_MAPPING_ERROR_2", 
        "EJPSB0037E: Med izdelovanjem preslikave vloge za {0}, ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "CREATE_SHARED_RESOURCE_ERROR_2", 
        "EJPSB0090E: Vira v skupni rabi (z ObjectID {0}) ni mogoče izdelati pod zasebnim virom (z ObjectID {1})."
      },
      { "CREATE_USER_ERROR_0", 
        "EJPSB0047E: Objekta uporabnika v PAC ni mogoče registrirati."
      },
      { "DEFAULT_PARENT_NOT_VALID_ERROR_2", 
        "EJPSB0084E: Privzeti nadrejenec {0} tipa ResourceType {1} ni vsebovan v veljavnih navideznih nadrejencih."
      },
      { "DELETE_ALL_ROLES_ERROR_1", 
        "EJPSB0055E: Med brisanjem vseh vlog vira {0} je prišlo do napake."
      },
      { "DELETE_OBSOLETE_USERS_ERROR_1", 
        "EJPSB0131E: Seznam uporabnikov, ki bodo izbrisani, vsebuje uporabnika, ki ni odvečen: {0}."
      },
      { "DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0", 
        "EJPSB0145E: Odvisni viri ne podpirajo blokiranja vlog."
      },
      { "DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0", 
        "EJPSB0144E: Odvisnih virov ni mogoče registrirati kot zasebne vire."
      },
      { "DOMAIN_ADMINISTRATOR_NOT_DEFINED_1", 
        "EJPSB0108E: Med branjem domenske konfiguracije za nadzor dostopa do portala za domeno {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ADMINISTRATOR_NOT_FOUND_1", 
        "EJPSB0107E: Med pridobivanjem identitete skrbniškega uporabnika/skrbniške skupine domene {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", 
        "EJPSB0128E: Preslikave vlog za skrbniškega uporabnika domene ali skupine za domeno {0} ni mogoče izbrisati."
      },
      { "DOMAIN_CONFIG_NOT_DEFINED_0", 
        "EJPSB0109E: V inicializaciji storitve ni bila najdena nobena konfiguracija domene."
      },
      { "DOMAIN_NOT_DEFINED_ERROR_1", 
        "EJPSB0112E: Navedena domena baze podatkov {0} ni definirana v sistemu."
      },
      { "DOMAIN_NOT_IN_CONTEXT_ERROR_2", 
        "EJPSB0110E: Za domeno {1} je bila zahtevana operacija v kontekstu, ki vsebuje samo domene {0}."
      },
      { "DOMAIN_NOT_RETRIEVABLE_ERROR_1", 
        "EJPSB0114E: Domene baze podatkov za ID objekta {0} ni bilo mogoče pridobiti zaradi napake v bazi podatkov."
      },
      { "DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0", 
        "EJPSB0133E: Za storitev skupnosti ni na voljo noben nadzornik DomainObjectMembershipHandler."
      },
      { "DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", 
        "EJPSB0143E: Vloge domene {0} ni bilo mogoče izdelati v prilagoditveni domeni."
      },
      { "DOMAIN_ROLE_CREATION_ERROR_1", 
        "EJPSB0141E: Med izdelovanjem vloge domene z imenom {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_DELETION_ERROR_1", 
        "EJPSB0142E: Med brisanjem vloge domene z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_LOAD_ERROR_1", 
        "EJPSB0136E: Med nalaganjem vloge domene {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_MAPPING_CREATION_ERROR_2", 
        "EJPSB0138E: Med izdelovanjem preslikave vloge domene za vlogo domene z ID-jem objekta {0} za aplikacijsko vlogo {1} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_MAPPING_DELETION_ERROR_2", 
        "EJPSB0139E: Med brisanjem preslikave vloge domene za vlogo domene z ID-jem objekta {0} za aplikacijsko vlogo {1} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_MAPPING_LOAD_ERROR_1", 
        "EJPSB0137E: Med nalaganjem preslikanih vlog aplikacije za vlogo domene z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_MODIFICATION_ERROR_1", 
        "EJPSB0140E: Med spreminjanjem vloge domene z ID-jem objekta {0} je prišlo do izjemnega stanja."
      },
      { "DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3", 
        "EJPSB0134W: Vloge ''{1}'' ni bilo mogoče izdelati za domenski objekt z ID-jem objekta {0}, ker vrednost za parameter ''{2}'' manjka."
      },
      { "DOMAIN_ROLE_NOT_FOUND_ERROR_1", 
        "EJPSB0135E: Vloge domene z ID-jem objekta {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2", 
        "EJPSB0113E: Navidezni korenski vir {1} za domeno {0} v sistemu ni definiran."
      },
      { "DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", 
        "EJPSB0157I: Vir z ID-jem objekta {0} je v procesu objave projekta označen kot izbrisan, vendar ustrezna objavljena portalska stran ne obstaja. Označevalnik za brisanje področja projekta bo med objavo projekta prezrt."
      },
      { "EXTERNALIZATION_DEACTIVATED_ERROR_0", 
        "EJPSB0032E: Zunanji upravljalnik dostopa ni definiran."
      },
      { "EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1", 
        "EJPSB0124E: Virov v domeni {0} ni mogoče eksternalizirati."
      },
      { "EXTERNALIZE_PRIVATE_ERROR_1", 
        "EJPSB0035E: Zasebnega vira (z ObjectID) {0}) ni mogoče eksternalizirati."
      },
      { "ILLEGAL_DEPENDENT_CHILD_RESOURCE_0", 
        "EJPSB0152E: Odvisnih virov ni mogoče izdelati pod neodvisnimi viri."
      },
      { "INCOMPATIBLE_AGGREGATION_MODES_2", 
        "EJPSB0126W: Tipa virov {0} in {1} definirata različna načina agregiranja, čeprav spadata v isti nadtip."
      },
      { "INTERNALIZE_EACL_RESOURCE_ERROR_0", 
        "EJPSB0043E: Internaliziranje navideznega vira. Zunanji kontrolnik dostopa ni podprt."
      },
      { "INTERNAL_ERROR_0", 
        "EJPSB0060E: Prišlo je do notranje napake."
      },
      { "INVALID_AGGREGATION_TYPE_1", 
        "EJPSB0068E: Tip agregiranja (Aggregation Type), definiran za tip ResourceType {0} ni definiran."
      },
      { "LOAD_ACTIONSETS_ERROR_0", 
        "EJPSB0015E: Med nalaganjem vseh nizov ActionSets iz podatkovne shrambe je prišlo do izjemnega stanja."
      },
      { "LOAD_ALL_RESOURCES_ERROR_0", 
        "EJPSB0048E: Med nalaganjem vseh virov, registriranih v PAC, je prišlo do napake."
      },
      { "LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1", 
        "EJPSB0106E: Med nalaganjem vlog aplikacije, dodeljenih principalu {0}, je prišlo do izjemnega stanja."
      },
      { "LOAD_ASSIGNED_ROLES_ERROR_1", 
        "EJPSB0039E: Med nalaganjem vseh vlog, ki so dodeljeni principalu z ID-jem {0} je prišlo do napake."
      },
      { "LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1", 
        "EJPSB0072E: Med nalaganjem vseh tipov ResourceType, ki so odvisni od ResourceType {0}, je prišlo do napake."
      },
      { "LOAD_INHERITING_RESOURCE_TYPES_ERROR_1", 
        "EJPSB0071E: Med nalaganjem vseh tipov ResourceType, povzetih iz ResourceType {0}, je prišlo do napake."
      },
      { "LOAD_PARENT_RESOURCE_ERROR_1", 
        "EJPSB0077E: Navideznega nadrejenega vira z ID-jem {0} ni bilo mogoče najti."
      },
      { "LOAD_RESOURCE_TYPES_ERROR_0", 
        "EJPSB0070E: Med nalaganjem vseh ResourceTypes je prišlo do napake."
      },
      { "LOAD_RESOURCE_TYPE_ERROR_1", 
        "EJPSB0076E: Med nalaganjem ResourceType {0} je prišlo do napake."
      },
      { "LOAD_VIRTUAL_PARENTS_ERROR_1", 
        "EJPSB0069E: Med nalaganjem vseh uporabnih navideznih nadrejencev za ResourceType {0} je prišlo do napake."
      },
      { "MISSING_PARAMETER_EXCEPTION_1", 
        "EJPSB0056E: Manjka parameter: {0}."
      },
      { "MODIFY_STATE_ERROR_1", 
        "EJPSB0053E: Med spreminjanjem stanja vira {0} je prišlo do napake."
      },
      { "MOVE_CHANGED_EXTERNAL_STATE_ERROR_2", 
        "EJPSB0042E: Spreminjanje stanja eksternalizacije vira (z ObjectID: {0}) s premikanjem vira pod novega nadrejenca (ObjectID: {1}) ni podprto."
      },
      { "MOVE_RESOURCE_ERROR_2", 
        "EJPSB0089E: Med prenašanjem vira z ID-jem ObjectID {0} v nadrejenca za ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "MOVE_SHARED_RESOURCE_ERROR_2", 
        "EJPSB0031E: Vira v skupni rabi (z ObjectID {0}) ni mogoče premakniti v zasebni nadrejeni vir z zunanjim ID-jem ObjectID {1})."
      },
      { "MULTIPLE_DOMAINS_ERROR_1", 
        "EJPSB0115E: Operacijo {0} je možno izvesti znotraj ene domene."
      },
      { "NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1", 
        "EJPSB0153E: Vira z ID-jem objekta {0} ni bilo mogoče najti, ker je registriran kot odvisen vir ali pa ker sploh ni registriran."
      },
      { "NOT_ALLOWED_ERROR_4", 
        "EJPSB0091E: Principal z imenom {0} in ID-jem ObjectID {1} ne more izvajate operacije {2}, ker nima naslednjih dovoljenj: {3}."
      },
      { "NOT_ALLOWED_EXCEPTION_0", 
        "EJPSB0059E: Uporabnik nima dovoljenj za izvajanje te naloge."
      },
      { "NOT_FOUND_EXCEPTION_0", 
        "EJPSB0061E: Vira ni bilo mogoče najti, prišlo je do napake."
      },
      { "NO_ACTIONSET_FOUND_ERROR_1", 
        "EJPSB0028E: Niza ActionSet {0} ni bilo mogoče najti."
      },
      { "NO_PRINCIPAL_FOUND_ERROR_1", 
        "EJPSB0027E: Principala z ID-jem {0} ni bilo mogoče najti."
      },
      { "NO_PRINCIPAL_FOUND_ERROR_2", 
        "EJPSB0026E: Principala z imenom {0} in tipa ResourceType {1} ni bilo mogoče najti."
      },
      { "NO_SUPERTYPE_ASSOCIATED_ERROR_1", 
        "EJPSB0073E: Za tip ResourceType {0} ni povezan noben nadtip SuperType."
      },
      { "OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2", 
        "EJPSB0120W: Korenskega vira optimizacije {0} ni mogoče najti v domeni {1}."
      },
      { "OWNER_NULL_ERROR_1", 
        "EJPSB0030E: Lastnik zasebnega vira (z ObjectID {0}) ne more biti ničeln."
      },
      { "PARENTID_EQUALS_RESOURCEID_1", 
        "EJPSB0079E: Prišlo je do krožnega sklica vira med izdelovanjem navideznega vira z ID-jem {0}."
      },
      { "PARENT_DETERMINATION_ERROR_1", 
        "EJPSB0004E: Navidezni privzeti nadrejenec ni definiran za vir z ID-jem ObjectID {0}."
      },
      { "PARENT_RESOURCE_NOT_VIRTUAL_0", 
        "EJPSB0078E: Nadrejeni vir ni tip vira VIRTUAL."
      },
      { "PRINCIPAL_CREATION_ERROR_1", 
        "EJPSB0006E: Med izdelovanjem principala z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_CREATION_ERROR_2", 
        "EJPSB0005E: Med izdelovanjem principala z imenom {0} in tipom principala {1} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_DELETION_ERROR_1", 
        "EJPSB0022E: Med brisanjem principala z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_DELETION_ERROR_2", 
        "EJPSB0023E: Med brisanjem principala z imenom {0} in tipa ResourceType {1} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_LOAD_ERROR_1", 
        "EJPSB0020E: Med nalaganjem principala z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_LOAD_ERROR_2", 
        "EJPSB0021E: Med nalaganjem principala z imenom {0} in tipa ResourceType {1} je prišlo do izjemnega stanja."
      },
      { "PRINCIPAL_NOT_FOUND_EXCEPTION_0", 
        "EJPSB0092E: Principala ni bilo mogoče najti, prišlo je do napake."
      },
      { "PRINCIPAL_RETRIEVE_MAPPED_ROLES_1", 
        "EJPSB0014E: Med nalaganjem preslikanih vlog za principal z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "PRIVATE_ABOVE_SHARED_ERROR_1", 
        "EJPSB0051E: Vira v skupni rabi {0} ni mogoče pretvoriti v zasebni vir, če ima podrejene v skupni rabi."
      },
      { "PRIVATE_RESOURCES_DELETION_ERROR_1", 
        "EJPSB0029E: Med brisanjem virov, katerih lastnik je principal z ID-jem ObjectID {0}, je prišlo do izjemnega stanja."
      },
      { "PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1", 
        "EJPSB0160E: Vira z ID-jem objekta {0}, ki je zaščiten z nadzorom dostopa do portala, ni mogoče objaviti. Obstaja objavljen vir z neujemajočim se ID-jem objekta."
      },
      { "PUMA_SERVICE_NOT_AVAILABLE_0", 
        "EJPSB0132E: Storitev upravljanja uporabnikov (PUMA) ni na voljo. Storitve za nadzor dostopa ni mogoče zagnati."
      },
      { "RESOURCES_LOAD_BY_OWNER_ERROR_1", 
        "EJPSB0040E: Med nalaganjem virov, katerih lastnik je principal z ID-jem ObjectID {0}, je prišlo do izjemnega stanja."
      },
      { "RESOURCES_LOAD_BY_OWNER_ERROR_2", 
        "EJPSB0019E: Med nalaganjem vira tipa {0}, katerih lastnik je principal z ID-jem ObjectID {1}, je prišlo do napake."
      },
      { "RESOURCES_LOAD_BY_PARENTS_ERROR_1", 
        "EJPSB0034E: Med nalaganjem vseh virov z nadrejenimi ID-ji ObjectIDs{0} je prišlo do izjemnega stanja."
      },
      { "RESOURCETYPE_DETERMINATION_ERROR_1", 
        "EJPSB0081E: ResourceType s podanim ID-jem/imenom {0} ne obstaja v okolju."
      },
      { "RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1", 
        "EJPSB0086E: ResourceType z unikatnim ID-jem {0} v podatkovni shrambi že obstaja."
      },
      { "RESOURCE_ALREADY_EXISTS_ERROR_1", 
        "EJPSB0088E: Vir z imenom {0} že obstaja v podatkovni shrambi."
      },
      { "RESOURCE_CREATION_ERROR_1", 
        "EJPSB0001E: Med izdelovanjem vira z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_DELETION_ERROR_1", 
        "EJPSB0003E: Med brisanjem vira z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2", 
        "EJPSB0161W: Vir z ID-jem objekta {0} je bil objavljen. Čiščenje ustreznih virov osnutkov ni uspelo in je vrnilo sporočilo o izjemnem stanju: {1}"
      },
      { "RESOURCE_IS_DEPENDENT_1", 
        "EJPSB0147E: Vir z ID-jem objekta {0} je registriran kot odvisni in ga ni mogoče naložiti kot zaščiten vir."
      },
      { "RESOURCE_IS_NON_DEPENDENT_1", 
        "EJPSB0148E: Vir z ID-jem objekta {0} je registriran kot neodvisen vir in ga ni mogoče naložiti kot odvisen zaščiten vir."
      },
      { "RESOURCE_LOAD_BY_INTERNALOID_ERROR_1", 
        "EJPSB0017E: Med nalaganjem vira z notranjim ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2", 
        "EJPSB0118E: Med nalaganjem podrejenih virov ID-ja objekta (ObjectID) {0} tipa {1} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1", 
        "EJPSB0049E: Med nalaganjem vira s tipom {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_LOAD_ERROR_1", 
        "EJPSB0002E: Med nalaganjem vira z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_MODIFICTION_ERROR_1", 
        "EJPSB0018E: Med posodabljanjem vira z zunanjim ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1", 
        "EJPSB0155E: Vira z ID-jem objekta {0} ni mogoče spremeniti v projektu."
      },
      { "RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1", 
        "EJPSB0156E: Vira z ID-jem objekta {0} ni mogoče najti za ustrezno portalsko stran med objavo projekta."
      },
      { "RESOURCE_NOT_IN_DOMAIN_2", 
        "EJPSB0154E: Vira z ID-jem objekta {0} ni bilo mogoče najti, ker ne pripada domeni {1}."
      },
      { "RESOURCE_NOT_REGISTERED_1", 
        "EJPSB0146E: Vir z ID-jem objekta {0} trenutno ni registriran kot nadzor dostopa do portala."
      },
      { "RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2", 
        "EJPSB0159E: Vira z ID-jem objekta {0}, ki je zaščiten z nadzorom dostopa do portala, ni mogoče objaviti. Njegovega nadrejenca z ID-jem objekta {1} ni mogoče najti kot objavljenega vira."
      },
      { "RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2", 
        "EJPSB0163E: Strani z ID-jem objekta {0} ni mogoče objaviti v projektu {1}. Vir osnutka strani manjka, zaščitenega vira za to stran ni mogoče najti."
      },
      { "RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2", 
        "EJPSB0158E: Vira z ID-jem objekta {0}, ki je zaščiten z nadzorom dostopa do portala, ni mogoče objaviti. Podrobno sporočilo izjemnega stanja: {1}"
      },
      { "RESOURCE_TO_BE_DELETED_NOT_FOUND_1", 
        "EJPSB0123W: Vira z ObjectID {0} ni mogoče izbrisati, ker ga ni mogoče najti."
      },
      { "RESOURCE_TYPE_CREATION_ERROR_1", 
        "EJPSB0074E: Med izdelovanjem tipa ResourceType {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_TYPE_MODIFICATION_ERROR_1", 
        "EJPSB0075E: Med spreminjanjem tipa ResourceType {0} je prišlo do izjemnega stanja."
      },
      { "RESOURCE_TYPE_NOT_FOUND_ERROR_1", 
        "EJPSB0083E: Tipa System ResourceType {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "ROLE_CREATED_ON_PRIVATE_RESOURCE_2", 
        "EJPSB0119E: Domena vira z ID-jem objekta {0} ne sme biti domena {1}."
      },
      { "ROLE_DOMAIN_LOAD_ERROR_2", 
        "EJPSB0010E: Med nalaganjem domene vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_CREATION_ERROR_2", 
        "EJPSB0007E: Med izdelovanjem primerka vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_DELETION_ERROR_2", 
        "EJPSB0008E: Med brisanjem primerka vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_LOAD_ALL_ERROR_1", 
        "EJPSB0036E: Med nalaganjem primerkov vlog za notranje vire z ID-ji objektov (ObjectIDs) {0} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_LOAD_ERROR_1", 
        "EJPSB0033E: Med nalaganjem vseh primerkov vlog v viru z ID-jem ObjectID {0} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_LOAD_ERROR_2", 
        "EJPSB0009E: Med nalaganjem primerka vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} je prišlo do izjemnega stanja."
      },
      { "ROLE_INSTANCE_MODIFICATION_ERROR_2", 
        "EJPSB0050E: Med spreminjanjem vloge {1}@{0} je prišlo do izjemnega stanja."
      },
      { "ROLE_MAPPING_CREATION_ERROR_3", 
        "EJPSB0011E: Med izdelovanjem preslikave vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} za principale {2} je prišlo do izjemnega stanja."
      },
      { "ROLE_MAPPING_DELETION_ERROR_3", 
        "EJPSB0012E: Med brisanjem preslikave vloge z ID-jem ActionSet {0} v viru z ID-jem ObjectID {1} za principale {2} je prišlo do izjemnega stanja."
      },
      { "ROLE_ON_USER_ERROR_1", 
        "EJPSB0044E: Vloge za vir tipa USER (koren domene je {0}) ni mogoče izdelati."
      },
      { "ROLE_RETRIEVE_MAPPED_PRINCIPALS_2", 
        "EJPSB0013E: Med nalaganjem preslikanih principalov za primerek vloge z ID-jem ObjectID {0} in imenom {1} je prišlo do izjemnega stanja."
      },
      { "ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2", 
        "EJPSB0125E: Anonimnemu uporabniku ni dovoljeno dodeliti vlog tipa {0} za tip vira {1}."
      },
      { "SHARED_UNDER_PRIVATE_ERROR_1", 
        "EJPSB0052E: Zasebnega vira {0} ni mogoče pretvoriti v vir v skupni rabi, če je njegov nadrejenec privaten."
      },
      { "STATE_EXTERNALIZE_ERROR_1", 
        "EJPSB0054E: Stanja eksternaliziranega vira (ObjectID: {0}) ni mogoče pretvoriti."
      },
      { "SYSTEM_ACTIONSET_MODIFICATION_ERROR_1", 
        "EJPSB0087E: Spreminjanje sistemskega ActionSet {0} ni dovoljeno."
      },
      { "SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1", 
        "EJPSB0094E: Niza dejanj sistema (System ActionSet) {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "SYSTEM_ACTION_NOT_FOUND_ERROR_1", 
        "EJPSB0064E: Dejanja sistema (System Action) {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1", 
        "EJPSB0067E: Tipa vira sistema (System ResourceType) {0} ni bilo mogoče najti v podatkovni shrambi."
      },
      { "WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2", 
        "EJPSB0165W: Za vir postavke vsebine z ID-jem {0} je definiran več kot en lastnik: {1}. Dodatni lastniki so prezrti."
      },
      { "WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1", 
        "EJPSB0164E: Prišlo je do poskusa zapisovanja informacij nadzora dostopa za pisanje za prehodni vir {0}."
      },
      { "WRONG_TYPEOF_PRINCIPAL_ERROR_2", 
        "EJPSB0016E: Tip principala {0} za principal z ID-jem ObjectID {1} ni poznan."
      }
   };
}
