/*
 * Supplies the Danish texts for the XML configuration interface's messages as a
 * ListResourceBundle. Each entry pairs a lookup key with a message that starts with a code and may
 * carry numbered placeholders such as {0}. ResourceBundle.getBundle picks this class by its _da
 * suffix when Danish is requested. On the first lookup it reads getContents and builds its key
 * table, then answers getString or getObject from that table. The class holds no state of its own
 * beyond the static array, and keys it lacks are resolved through the parent bundle chain that
 * ResourceBundle links in.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the subclass only provides the key/value array, while lookup,
 * key enumeration and parent fallback are inherited. The class name has to remain the bundle's
 * base name plus _da, because getBundle finds locale variants by that naming rule. Under another
 * name, Danish requests would silently fall back to a different bundle and show text in another
 * language.
 */
public class XmlCommandMessages_da extends ListResourceBundle
{
    
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // reads the same single table.
        return resources;
    }

    /**
     * The numeric suffix of each key equals the number of distinct placeholders its message uses.
     * For example, USERID_NOT_FOUND_1 fills only {0}, INVALID_PARENT_2 fills {0} and {1}, and
     * OID_WRONG_TYPE_3 fills {0} to {2}, so callers pass that many arguments. An argument's index
     * stays fixed while its position follows Danish word order. CHILD_ACTION_NOT_ALLOWED_2 puts
     * {1} before {0}, so the first argument still lands in the second slot of the sentence. Keys
     * must match the callers' keys exactly, misspellings included.
     */
    private static final Object[][] resources = {
        {"ITEM_NOT_FOUND_0", "EJPXA0025E: Ressourcen er ikke fundet i portalen, enten fordi den ikke findes, eller fordi du ikke har angivet en id-attribut i XML-inputtet."},
        {"USERID_NOT_FOUND_1", "EJPXA0007E: Der findes ikke en bruger med id {0} i portalen."},
        {"USERID_NOT_UNIQUE_1", "EJPXA0008E: Bruger-id''en {0} er flertydig: Der er fundet flere brugere i portalen med denne id."},
        {"INVALID_PARENT_2", "EJPXA0064E: Ugyldig XML-struktur: {0}-ressourcer skal indlejres i {1}-ressourcer."},
        {"NONEXISTENT_ROLE_1", "EJPXA0163W: Rollen {0} findes ikke."},
        {"ROLE_EXISTS_1", "EJPXA0164W: Rollen {0} findes i forvejen."},
        {"MISSING_AUTHHEADER_0", "EJPXA0006E: Validerings-header mangler. Validering er p\u00e5kr\u00e6vet ved adgang til XML-konfigurationsgr\u00e6nsefladen."},
        {"AUTH_FAILED_1", "EJPXA0005E: Fejl i autorisation for bruger {0}."},
        {"INVALID_PASSWORD_1", "EJPXA0009E: Ugyldigt kodeord for bruger {0}."},
        {"USER_NOT_AUTHORIZED_1", "EJPXA0010E: Brugeren {0} har ikke autorisation til at bruge XML-konfigurationsgr\u00e6nsefladen."},
        {"INVALID_AUTHHEADER_1", "EJPXA0004E: Ugyldig validerings-header {0} til XML-konfigurationsanmodning."},
        {"PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: En bruger eller en gruppe med id''en {0} kan ikke hentes fra portalens datasamling, muligvis fordi den ikke findes."},
        {"NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Skemaet {0} er ikke gyldigt i forbindelse med en XML-konfigurationsanmodning."},
        {"WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: Jokertegnangivelsen {0} er ikke tilladt i forbindelse med ressourcerne {1}."},
        {"ERROR_LOADING_ALL_1", "EJPXA0017E: Der er opst\u00e5et en fejl ved hentning af alle {0}-ressourcer."},
        {"WILDCARD_SUPPORT_1", "EJPXA0023E: Jokertegnelementer underst\u00f8tter kun f\u00f8lgende funktioner: {0}."},
        {"ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Funktionen {0} er ikke tilladt i {1}-tilstand."},
        {"ERROR_DURING_LOCATE_0", "EJPXA0026E: Der er opst\u00e5et en fejl under s\u00f8gning efter ressourcen."},
        {"NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Ressourcer med en {0}-funktion m\u00e5 ikke indeholde indlejrede ressourcedefinitioner."},
        {"CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Ressourcer med en {1}-funktion m\u00e5 ikke indeholde indlejrede ressourcer med en {0}-funktion."},
        {"PROCESSING_ECHO_0", "EJPXA0002I: XML-konfigurationsanmodning er behandlet i ECHO-tilstand."},
        {"NO_SCHEMA_1", "EJPXA0029E: XML-anmodningen definerer ikke et skema. Bibliotekselementet skal indeholde en {0}-attribut."},
        {"CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: XML-svaret kan ikke skrives."},
        {"CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: XML-anmodningen kan ikke l\u00e6ses."},
        {"CANNOT_DECODE_PARAM_1", "EJPXA0113E: V\u00e6rdien for parameter {0} kan ikke afkodes. V\u00e6rdier for bin\u00e6re parametre skal v\u00e6re i Base64-tegntabel."},
        {"ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: Funktionen {0} er ikke tilladt i forbindelse med {1}-ressourcer."},
        {"INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Inputsyntaksfejl: XML-inputtet overholder ikke XML-skemaet."},
        {"CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Behandlingskoden for skemaet {0} kan ikke indl\u00e6ses."},
        {"ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Der er opst\u00e5et en fejl under oprettelse eller opdatering af ressourcen."},
        {"NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: Egenskabsfilen {0} indeholder ingen sprogspecifikke indstillinger med pr\u00e6fikset {1}."},
        {"CANNOT_CREATE_ITEM_1", "EJPXA0044E: Der er opst\u00e5et en fejl under behandling af kode {0}."},
        {"CANNOT_LOAD_CLASS_2", "EJPXA0034E: Der er opst\u00e5et en fejl under indl\u00e6sning af behandlingskode {0} for XML-kode {1}."},
        {"IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Ressourcen kan ikke identificeres entydigt. Mere end \u00e9n ressource svarer til de attributter, der er angivet i XML-inputtet."},
        {"CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Der er opst\u00e5et en fejl under hentning af ressourcens konfiguration."},
        {"INVALID_PARENT_REF_0", "EJPXA0071E: Attributten Shadow-parentref m\u00e5 ikke angive et andet element end den overordnede komponent."},
        {"AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Fejl ved adgang til autorisationsdata til {0}."},
        {"INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: V\u00e6rdien {0} er ikke gyldig i forbindelse med attribut {1}."},
        {"LOGGING_REQUEST_1", "EJPXA0003I: XML-konfigurationsanmodning er registreret i {0}."},
        {"OBJ_NOT_FOUND_1", "EJPXA0062E: Der er opst\u00e5et en fejl under indl\u00e6sning af en {0}-ressource."},
        {"USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: En bruger eller en gruppe med id''en {0} kan ikke hentes fra portalens datasamling, muligvis fordi den ikke findes. Tilh\u00f8rende {1}-konfigurationsdata opdateres ikke."},
        {"ERROR_DURING_PROCESSING_0", "EJPXA0001E: Der er opst\u00e5et en fejl under behandling af XML-konfigurationsanmodningen."},
        {"BACKLEVEL_SCHEMA_2", "EJPXA0157E: XML-skemaet eller DTD''en {0} / {1} svarer til en tidligere version af WebSphere Portal. Du skal konvertere XML-scriptet til det nye format."},
        {"ERROR_LOADING_OID_1", "EJPXA0129E: Der er opst\u00e5et en fejl under hentning af ressourcen med objekt-id {0}."},
        {"SCHEMA_NOT_FOUND_1", "EJPXA0155E: Skemaet {0} kan ikke indl\u00e6ses."},
        {"PARSER_CFG_ERROR_0", "EJPXA0048E: XML-parseren kan ikke oprettes eller underst\u00f8tter ikke de n\u00f8dvendige funktioner. Kontroll\u00e9r, at du bruger det korrekte Xerces-bibliotek."},
        {"RB_IOERROR_1", "EJPXA0181E: I/O-fejl i filen {0}."},
        {"TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Ugyldig adgangskontrolspecifikation: Ressourcer af typen {0} kan ikke v\u00e6re private."},
        {"INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Inputsyntaksfejl i linje {0}, kolonne {1}: XML-inputtet overholder ikke XML-skemaet."},
        {"CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Siden (objekt-id {0}) kan ikke flyttes ned under sin egen underordnede side (objekt-id {1})."},
        {"ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: Du skal angive {0}-konfigurationsdata, hvis attributten {1} er angivet til {2}."},
        {"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Du kan ikke angive {0}-konfigurationsdata, hvis attributten {1} er angivet til {2}."},
        {"ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: {0}-konfigurationsdata for {1}-ressourcer kan ikke \u00e6ndres, efter ressourcen er oprettet."},
        {"RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: Det er ikke muligt at \u00e6ndre {0}-ressourcer. Eksisterende indstillinger er ikke \u00e6ndret."},
        {"NONEXISTENT_OID_1", "EJPXA0141E: Der findes ingen ressource for objekt-id''en {0}."},
        {"UNKNOWN_SCHEMA_2", "EJPXA0156E: XML-skemaet eller den eksterne entitet {0} / {1} er ikke defineret for XML-konfigurationsgr\u00e6nsefladen. Du har sandsynligvis angivet et forkert skema til XML-anmodningen. Du kan ikke bruge eksterne entiteter i XML-anmodningen."},
        {"RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Kan ikke initialisere serviceprogrammer."},
        {"NOT_A_DIRECTORY_EX_1", "EJPXA0185W: URL''en {0} peger ikke p\u00e5 et bibliotek som kr\u00e6vet af foruddistribuerede miniportaler. Du skal rette URL''en."},
        {"RB_OUTPUT_ERR_0", "EJPXA0178E: Der er opst\u00e5et en fejl under behandlingen."},
        {"INVALID_ROLE_BLOCKS_1", "EJPXA0151W: Konfigurationen af rolleblokering, der er angivet for ressourcen {0}, er ugyldig, men er automatisk rettet."},
        {"CIRC_REFS_2", "EJPXA0160W: Cirkul\u00e6re referencer mellem {0}-ressourcer: {1}."},
        {"OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Der er opst\u00e5et en fejl under oprettelsen af ressourcen. Ressourcen kan ikke hentes fra portalens datasamling."},
        {"CANNOT_LOAD_URL_1", "EJPXA0107E: Ressourcen for URL {0} kan ikke l\u00e6ses."},
        {"UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: WAR-filen {0} til miniportalen indeholder ressourcen {1}, men ressourcen er ikke defineret i XML-inputtet."},
        {"CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: En systemressource kan ikke slettes."},
        {"ITEM_NOT_DELETABLE_0", "EJPXA0053W: Ressourcen kan ikke findes, s\u00e5 den kan slettes, muligvis fordi den allerede er slettet."},
        {"SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: Konfigurationsindstillingen {0} er ikke defineret. Standardv\u00e6rdien {1} bruges."},
        {"RB_INPUTERROR_1", "EJPXA0182E: Der er angivet ugyldigt XML-input fra versionskonfigurationen til parameteren {0}."},
        {"RB_CANNOT_READ_FILE_0", "EJPXA0180E: Kan ikke l\u00e6se filen."},
        {"INVALID_OID_1", "EJPXA0145E: V\u00e6rdien {0} er ikke en gyldig objekt-id."},
        {"UNDEFINED_OID_1", "EJPXA0143E: Den symbolske objekt-id {0} er ikke defineret i XML-inputtet. I objekt-id-genereringstilstand skal alle objekt-id''er, der henvises til i XML-inputtet, defineres i den samme XML."},
        {"NOT_A_FILE_1", "EJPXA0184E: URL''en {0} peger ikke p\u00e5 en fil. Revid\u00e9r URL''en."},
        {"SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: Det er kun muligt at oprette {0}-ressourcer i {1}-ressourcer med den hemmelige type bruger-id/kodeord."},
        {"RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: Ressourcen er fundet, men i den forkerte kontekst. I XML-inputtet findes den i {0}, men i portalen findes den i {1}."},
        {"NOT_A_DIRECTORY_1", "EJPXA0183E: URL''en {0} peger ikke p\u00e5 et bibliotek som kr\u00e6vet af foruddistribuerede miniportaler. Revid\u00e9r URL''en."},
        {"MALFORMED_URL_1", "EJPXA0106E: URL {0} er ikke gyldig."},
        {"RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: Ressourcen {0} skal bruges til konfigurationsopdateringen, men er ikke fundet i portalen."},
        {"NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: F\u00f8lgende konfigurationsdata er n\u00f8dvendige for at oprette en {0}-ressource: {1}."},
        {"NOT_A_FILE_EX_1", "EJPXA0186W: URL''en {0} peger ikke p\u00e5 en fil. Du skal rette URL''en."},
        {"WEBAPP_NOT_STARTED_1", "EJPXA0161W: Webmodulet {0} kan ikke aktiveres. Der er oplysninger i tidligere meddelelser om \u00e5rsager hertil og mulige l\u00f8sninger p\u00e5 problemet."},
        {"NEED_ATTRS_IN_TAG_2", "EJPXA0068E: F\u00f8lgende konfigurationsdata er n\u00f8dvendige i forbindelse med et {0}-element: {1}."},
        {"OID_WRONG_TYPE_3", "EJPXA0144E: Objekt-id''en {0} henviser til en {1}-ressource, men skal henvise til en {2}-ressource."},
        {"PARAMETER_ALLOWED_2", "EJPXA0112E: Parametertypen {0} er kun mulig i forbindelse med {1}-ressourcer."},
        {"DUPLICATE_OID_1", "EJPXA0140E: Ens objekt-id-attributter {0}."},
        {"UNDELETABLE_ATTR_2", "EJPXA0127E: Det er ikke muligt at slette {0}-konfigurationsdata for {1}-ressourcer."},
        {"UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Det entydige navn {0} benyttes allerede i portalen."},
        {"XML_BUSY_0", "EJPXA0166E: XML-konfigurationsgr\u00e6nsefladen arbejder i \u00f8jeblikket med en anden anmodning. Pr\u00f8v igen senere."},
        {"NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: Servletref-attributten er n\u00f8dvendig for at oprette en klon af en miniportal. Hvis du vil anvende en WAR-fil uden at oprette kloner, skal du kontrollere, at navnene og id'erne i WAR-fil-deskriptoren svarer til de navne og id'er, der er angivet i XML-anmodningen."},
        {"RB_USAGE_0", "EJPXA0177I: Kommandolinjeparametre: \n\t-inNew <inputfil for ny version>\n\t-inOld <inputfil for tidligere version>\n\t[-out <outputfil>]"},
        {"ITEM_DISABLED_1", "EJPXA0165E: {0} er deaktiveret."},
    };

}
