/*
 * Supplies the Danish texts for the scripting client's messages as a ListResourceBundle, pairing
 * each message key with a localized pattern string. The standard ResourceBundle lookup picks this
 * class by its "_da" suffix when the requested locale is Danish, then asks it for its contents
 * through getContents. Callers fetch a pattern by key and, for patterns with placeholders, fill in
 * arguments in MessageFormat style. All state is the one static table, which never changes after
 * class initialization, so every instance hands out the same entries.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * A key looked up on this bundle that is not in the table is passed on to the parent bundle in the
 * usual ResourceBundle chain; if no bundle in the chain has it, the lookup ends in a
 * MissingResourceException rather than returning null.
 */
public class ClientMessages_da extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it builds its key-to-value lookup, so every row must be a
     * two-element array of a String key and its value; the returned array is the shared static
     * table itself, not a new one per call.
     */
    public Object[][] getContents() {
        // Because the table is a static final field, its contents are fixed once the class is
        // loaded, and later calls on any instance return that same array.
        return resources;
    }
    
    private static final Object[][] resources = {
    { "MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E:  du er allerede logget på portalen" },
    { "MSG_ID_BAD_ATTR_2", "EJPXD0028W: Attributten {0} er ikke tilgængelig for elementer af typen {1}." },
    { "MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Kompositionsnodetypen {0,number,integer} er ukendt." },
    { "MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Indholdsnodetypen {0,number,integer} er ukendt." },
    { "MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Den angivne {0} er ugyldig." },
    { "MSG_ID_BAD_INT_1", "EJPXD0057W: Den angivne værdi {0} er ikke et gyldigt numerisk udtryk. Kun heltalsværdier må bruges." },
    { "MSG_ID_BAD_LOCALE_1", "EJPXD0031W: De angivne oplysninger om sprogkonvention {0} er ugyldige." },
    { "MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Modeltypen {0,number,integer} er ukendt." },
    { "MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Attributten for sprogkonvention {0} kan ikke ændres." },
    { "MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Opbevaringsstednodetypen {0,number,integer} er ukendt." },
    { "MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Ressourcetype {0}, numerisk værdi {1,number,integer} er ukendt." },
    { "MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Beanen {0} findes allerede." },
    { "MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: bean {0} er ikke aktiveret" },
    { "MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Script-klienten kan ikke oprette forbindelse til portalen." },
    { "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Funktionen kan ikke anvendes med denne nodetype. Det er kun sider, der kan afledes." },
    { "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Den valgte node understøtter ikke markup-sproget {0}." },
    { "MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Der er ikke angivet et markup-sprog." },
    { "MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Metoden til tømning kan ikke startes for parametre." },
    { "MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Funktionen kan ikke anvendes. Brug kommandoen \"set <id> title\" til at tilføje sprogkonventioner til indholdet eller miniportalen." }, 
    { "MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Funktionen kan ikke anvendes med denne nodetype. Brug kommandoen 'setparam' til at rydde indholdsparametre." },
    { "MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Det angivne objekt {0} er ikke et gyldigt temaobjekt." },
    { "MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Funktionen kan ikke anvendes med denne nodetype. Den valgte node er ikke en URL-node." },
    { "MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Den valgte node kan ikke slettes, da den indeholder underordnede værdier." },
    { "MSG_ID_FIND_MANY_0", "EJPXD0052W: Der er fundet flere forekomster. Resultatet er tvetydigt." },
    { "MSG_ID_FIND_NONE_0", "EJPXD0051W: Der er ikke fundet nogen forekomster." },
    { "MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: Indekset {1,number,integer} i stikomponenten {0,number,integer} er ugyldigt." },
    { "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Der er ikke angivet en retningsindstilling." },
    { "MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Den angivne node {0} er ikke en miniportalnode." },
    { "MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Det angivne objekt {0} er ikke et gyldigt udseendeobjekt." },
    { "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Der er ikke valgt et opbevaringssted." },
    { "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Layoutnoden kan ikke oprettes under det valgte layout, som er en kontroltypenode." },
    { "MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Funktionen er ikke tilladt. Det objekt, der er angivet som den nye overordnede værdi, er ikke en opbevaringsstedtypenode." },
    { "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Retningsindstillingen {0} er ukendt. De kendte indstillinger er:\n{1}" },
    { "MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Der er ikke angivet en værdi for breddeparameteren." },
    { "MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Logon ikke udført: {0}" },
    { "MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Der er ikke angivet en funktion." },
    { "MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Der mangler et attributnavn." },
    { "MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Der er ikke angivet et boolesk flag." },
    { "MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Der er ikke angivet en værdi for cacheomfang." },
    { "MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Der er ikke angivet navnet på et søgekriterium." },
    { "MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Der er ikke angivet et flagnavn." },
    { "MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Der er ikke angivet et indeksnøgleord." },
    { "MSG_ID_MISSING_INT_0", "EJPXD0056W: Der er ikke angivet en numerisk værdi." },
    { "MSG_ID_MISSING_LIST_0", "EJPXD0033W: Der er ikke angivet et listenavn." },
    { "MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Der er ikke angivet oplysninger om sprogkonvention." },
    { "MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: Der er ikke angivet en \"locale\"-egenskabsindstilling for egenskaben {0} i den angivne NLS-fil {1}." },
    { "MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Der er ikke angivet en parameter for flyttetype." },
    { "MSG_ID_MISSING_OID_0", "EJPXD0019W: Der er mangler et argument for typeobjekt-id'en." },
    { "MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Der er ikke angivet et principalnavn." },
    { "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Der er ikke angivet en principaltype." },
    { "MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Der mangler et nøgleord i select-sætningen med to argumenter." },
    { "MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Der er ikke angivet en typeindstilling." },
    { "MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E:  ikke tilgængelig i klienten" },
    { "MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E:  du er ikke logget på portalen" },
    { "MSG_ID_NO_PARENT_0", "EJPXD0021I: Der er ikke noget overordnet objekt." },
    { "MSG_ID_NO_SELECTION_0", "EJPXD0020W: Der er ikke valgt et objekt." },
    { "MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Et PacList-argument mangler." },
    { "MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Kommandoen kan ikke udføres pga. igangværende ændringer. Den eksisterende PacList skal lukkes først." },
    { "MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: PacList kan ikke redigeres." },
    { "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Der kan ikke oprettes forbindelse for Portal-script-MBean." },
    { "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Der kan ikke oprettes forbindelse for portalserveren: Portal-beanen er deaktiveret." },
    { "MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Den angivne styrekode indeholder ikke en forekomst af miniportalen." },
    { "MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Der er ikke fundet et tilknyttet webmodul." },
    { "MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Der er ikke fundet en tilknyttet miniserver." },
    { "MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Det valgte objekt {0} understøtter ikke ACL-lister." },
    { "MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Objekter af typen {0} understøtter ikke ACL-lister." },
    { "MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Den valgte node kan ikke overføres til underordnede værdier." },
    { "MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Det angivne funktionssæt {0} er ukendt. De kendte funktionssæt er:\n {1}" },
    { "MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: Attributnavnet {0} er ukendt. De kendte attributnavne er:\n{1}" },
    { "MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Den angivne værdi {0} er ikke et gyldigt udtryk for en boolesk værdi. De tilladte værdier er:\n{1}" },
    { "MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: Det angivne cacheomfang {0} er ukendt. De kendte omfangsværdier er:\n {1}" },
    { "MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Søgekriteriet {0} er ukendt. De kendte kriterienavne er:\n {1}" },
    { "MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Det angivne flag {0} er ukendt. De kendte flagnavne er:\n{1}" },
    { "MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: ukendt indeksnøgleord {0}, de kendte nøgleord er:\n{1}" },
    { "MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Det angivne nøgleord {0} er ukendt. De forventede nøgleord er {1}." },
    { "MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Det angivne listenavn {0} er ukendt. De kendte navne er:\n {1}" },
    { "MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Den angivne flyttetype {0} er ukendt. De kendte værdier er:\n{1}" },
    { "MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Den angivne principal {0} er ukendt. De kendte principalværdier er:\n{1}" },
    { "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Den angivne principaltype {0} er ukendt. De kendte principaltyper er:\n{1}" },
    { "MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Select-nøgleordet {0} er ukendt. De kendte nøgleord er:\n{1}" },
    { "MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Listetypeindstillingen {0} er ukendt. De gyldige indstillinger:\n {1}" },
    { "MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Funktionen kan ikke anvendes. Brug kommandoen \"set <id> title\" til at tilføje sprogkonventioner til det virtuelle portalobjekt." }
    };
        
}
