/*
 * Supplies the Norwegian message texts for framework command errors as a standard Java
 * ResourceBundle, so that ResourceBundle.getBundle can choose it for the "no" locale by the
 * class-name suffix. The only state is one static, final two-column table of key and message
 * pairs. The inherited ListResourceBundle logic asks getContents for that table when it first
 * builds its lookup. After that, each getString or getObject call is answered from the lookup, and
 * any key missing here falls back to the parent bundle in the chain that getBundle sets up.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Norwegian version of FrameworkCommandMessages.
 */
public class FrameworkCommandMessages_no extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method and expects rows of exactly two elements: a String key
     * first and the message object second. It turns those rows into its own key-to-value lookup,
     * so the order of rows in the table does not change which message a key returns. Callers
     * should use ResourceBundle.getString with one of the untranslated keys rather than read this
     * array directly. A key that no row defines here is not an error at this level; the lookup
     * moves on to the parent bundle, and only if no bundle in the chain has the key is a
     * MissingResourceException thrown.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    // Note to translators: Do not translate the keys!
    static private final Object[][] resources =
    {
        {"ABSCPRP_2", "EJPEC0301E: {0}: Kunne ikke klargj\u00f8re den forespurte komposisjonen med n\u00f8kkelen {1}."},   
        {"CCMNOURL_1", "EJPEC0326E: {0}: URLer kan bare defineres p\u00e5 komposisjoner av typen EXTERNAL_URL eller INTERNAL_URL"},      
        {"NOTMOD_1", "EJPEC0304E: {0}: Kunne ikke hente tremodellen fra Factory."},           
        {"QDLCNRL_1", "EJPEC0700E: {0}: Kunne ikke hente LanguageDescriptor."},    
        {"BACKEND_1", "EJPEC0203E: {0}: Det oppstod et unntak i databakgrunnsprogrammet."},                      
        {"BACKEND_THEME_3", "EJPEC0209E: {0}: Det oppstod et unntak i databakgrunnsprogrammet. Skallet {1} er ikke tildelt til temaet {2}."},
        {"RCCNORM_1", "EJPEC0341E: {0}: Det er ikke tillatt \u00e5 fjerne implisitte navigeringsnoder!"},
        {"SWCSWPF_4", "EJPEC0351E: {0}: Bytting mislyktes p\u00e5 overordnet {1} for komponenter med n\u00f8kkel ={2} eller n\u00f8kkelen {3}."},
        {"NOCOMP_3", "EJPEC0339E: {0}: Fant ikke en komponent med objekt-IDen {1} i komposisjonen {2}."},
        {"NOLCE_1", "EJPEC0307E: {0}: LayeredContainer i ikke-systemkomposisjoner er ikke tillatt."},
        {"CPFULL_1", "EJPEC0309E: {0}: Kan ikke legge ny underordnet til overordnet komponent. Den overordnede komponenten er full."},
        {"CPSNOCTL_3", "EJPEC0330E: {0}: Det ble ikke funnet noen kontroll p\u00e5 komposisjonen {1} for portletten {2}."},
        {"CPSNORT_2", "EJPEC0329E: {0}: Det ble ikke funnet noen samlingsrot for komposisjonen {1}."},
        {"CPSNPA_1", "EJPEC0332E: {0}: Ikke noe ApplicationInstance-objekt."},
        {"CPSNPI_1", "EJPEC0331E: {0}: Ikke noe PortletInstance-objekt."},
        {"TXXNOLN_3", "EJPEC0357E: {0}: Kan ikke linke komponenten med n\u00f8kkelen {1} til en av de underordnede. ChildKey = {2}."},
        {"TXXNADD_1", "EJPEC0359E: {0}: Kan ikke legge til komponent fra gammel overordnet. Utf\u00f8ringen stoppet."},
        {"TXXNREM_1", "EJPEC0358E: {0}: Kan ikke fjerne komponent fra gammel overordnet. Utf\u00f8ringen stoppet."},
        {"CPNOMX_2", "EJPEC0318E: {0}: Det er ikke tillatt \u00e5 blande kontroller og containere p\u00e5 den overordnede med n\u00f8kkelen {1}."},
        {"CPNOADD_2", "EJPEC0312E: {0}: Tilf\u00f8ying mislyktes: Kunne ikke legge underordnet til overordnet komponent med n\u00f8kkelen: {1} tilbakestilt."},
        {"CXNOAC_1", "EJPEC0323E: {0}: Kan ikke legge portlett til komponent. Portletten er ikke tillatt p\u00e5 denne komposisjonen."},
        {"CXSHAPP_2", "EJPEC0324E: {0}: Portletten {1} deler en applikasjonsforekomst med en annen portlett og er allerede i denne komposisjonen. Portletter som deler applikasjonsforekomster, kan bare finnes p\u00e5 ett sted i en komposisjon."},
        {"CXNOPRY_2", "EJPEC0322E: {0}: Det ble ikke funnet noen post i portlettregisteret for portletten {1}."},
        {"SWCNOSH_3","EJPEC0347E: {0}: Komponenter med n\u00f8kkelen {1} og n\u00f8kkelen {2} deler ikke samme overordnede container (eller har ikke noen overordnet container i det hele tatt). Bytting er bare mulig innenfor samme container."},
        {"TCCNOTX_1", "EJPEC0354E: {0}: Kan ikke overf\u00f8re roten for komposisjonen til en annen posisjon."},
        {"ADMCROI_2", "EJPEC0363E: {0}: Kodeendringer er bare tillatt for rotkomposisjonen. Komposisjonen med IDen = {1} er ikke roten!"},
        {"DCANA_2", "EJPEC0333E: {0}: Komposisjonen med IDen {1} er ikke rotkomposisjonen. (Definering og sletting av attributter er bare tillatt p\u00e5 rotkomposisjonen)."},   
        {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Kan ikke opprette eksplisitt utledning fra en ikke-delbar komposisjon med IDen = {1}"},  
        {"SWPNONN_3","EJPEC0353E: {0}: Finner ikke implisitt navigeringsnode for komposisjonen med IDen {1} eller brukeren {2} har ikke tillatelse."},
        {"SWPINPAR_3","EJPEC0352E: {0}: De to komposisjonene med ID1={1} og ID2={2} har ikke samme overordnede element i innholdshierarkiet."},
        {"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Transaksjonen er satt til tilbakestillingsstatus. Den gjeldende tr\u00e5d-IDen er {1}, transaksjonskontekst = {0}."},
        {"INRNCPD_2", "EJPEC0338E: {0}: Fant ikke komponentbeskrivelse for komponentklassen {1}."},
        {"CYCLIC_2","EJPEC0377E: Kan ikke flytte komposisjonen med n\u00f8kkelen {0} under komposisjonen med n\u00f8kkelen {1}: Den nye overordnede komposisjonen er underordnet komposisjonen som blir flyttet."},
        {"NO_PERMISSION_4","EJPEC0378E: Kan ikke utf\u00f8re kommandoen {0}: Brukeren har ikke tilstrekkelig rettigheter til alle objektene som p\u00e5virkes av kommandoen. Detaljer: Bruker-ID: {1}. Problemobjekt: {2}. Spesielle objektattributter: {3}"},   
        {"MISSING_INPUT_PARAMETER_2","EJPEC0379E: Kan ikke utf\u00f8re kommandoen {0}: En n\u00f8dvendig inndataparameter er ikke oppgitt. Du m\u00e5 minst oppgi en av disse inndataparameterne: {1}."},
        {"INVALID_INPUT_PARAMETER_3","EJPEC0380E: Kan ikke utf\u00f8re kommandoen {0}: Verdien {2} til inndataparameteren {1} er ugyldig."},  
        {"INVALID_INPUT_PARAMETER_TYPE_3","EJPEC0381E: Kan ikke utf\u00f8re kommandoen {0}: Inndataparameteren {1} er ikke den typen ({2}) som forventes."},                                     
        {"OBJECT_NOT_FOUND_3","EJPEC0382E: Kan ikke utf\u00f8re kommandoen {0}: Objektet med IDen {1} ble ikke funnet. To mulige \u00e5rsaker er at objektet er flyttet, eller at tillatelsene for dette objektet er fjernet. Objekttype: {2}"},         
        {"CREMK6_1","EJPEC0515E: {0}: Det finnes allerede en kodetype med dette navnet."},
        {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Det ble ikke funnet noen handling-IDer for handlingen {1}."},
        {"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Portletthandlingen med IDen {1} ble ikke funnet."},
        {"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Det ble ikke funnet noen portlettparametere for handlingen {1}."},
        {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Det ble ikke funnet noen portlettegenskaper for portlettegenskapen {1}."},
        {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Det ble ikke funnet noen portlettegenskaper for portlettegenskapen {1} med navnet {2}."},
        {"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Brukeren {1} har ikke tillatelse til \u00e5 utf\u00f8re kommandoen."},
        {"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Brukeren {1} har ingen rettigheter for persontilpasning p\u00e5 portlettegenskapssettet {2}."},
        {"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Brukeren {1} har ingen rettigheter for persontilpasning p\u00e5 handlingssettet {2}."},
        {"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Brukeren {1} har ingen persontilpasningsrettigheter p\u00e5 koblingen {2}."},
        {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Det ble ikke funnet noen kobling som samsvarer med den oppgitt komposisjons-IDen {1}."},
        {"JSR_LEGACY_NOT_COMPLIANT_0","EJPEC0814E: Det kan ikke opprettes koblinger mellom en Standard- og en Legacy-portlett."},
        {"PP_MISSING_PAA_PERMISSIONS_4","EJPEC0815E: {0}: Brukeren har ikke tillatelse til \u00e5 administrere den oppgitte sidehandlingsassosieringen. Brukeren {1} har ikke de n\u00f8dvendige tillatelsene for siden {2} eller portlettdefinisjonen {3} som det refereres til."},
        {"NO_UNIQUE_NAME_SET_0","EJPEC0906E: Det er ikke definert noe unikt navn for p\u00e5loggingsportletten i AdminUniqueNamesMappingService."},
        {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0","EJPEC0905E: AdminUniqueNamesMappingService er ikke tilgjengelig."},
        {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Henting av OID for virtuell portal mislyktes."},
        {"VP_REDIRECTION_COMPUTATION_FAILED_0","EJPEC0903E: Beregning av omdirigerings-URLen for VP-p\u00e5logging mislyktes."},
        {"VP_REDIRECTION_STATE_EXCEPTION_1","EJPEC0904E: Det oppstod et tilstandsunntak ({0}) ved beregning av omdirigerings-URL."},
        {"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Parameteren {0} mangler."},
        {"DB_PROBLEM1_0", "EJPEC0610E: F\u00e5r ikke tilgang til konteksten. Databaseproblem."},
        {"DB_PROBLEM2_0", "EJPEC0611E: Databaseproblem."},
        {"MISSING_PARAMETER_0", "EJPEC0612E: Parameter mangler."},
        {"INVALID_LABEL_0", "EJPEC0613E: Etiketten inneholder ugyldige tegn."},
        {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Etiketten kan ikke slettes. Konteksten m\u00e5 ha minst en (1) etikett."},
        {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Rotkonteksten kan ikke slettes."},
        {"LABEL_LIST_EMPTY_0", "EJPEC0616E: Etikettlisten kan ikke v\u00e6re tom."},
        {"INVALID_SETTING_TO_REMOVE_1","EJPEC0617E: Ugyldig innstilling for fjerning. [{0}]"},
        {"INVALID_INPUT_KEY_1","EJPEC0618E: Ugyldig inndatan\u00f8kkel: [{0}]"},
        {"NOT_ALLOWED1_0","EJPEC0603E: Brukeren har ikke tillatelse til \u00e5 endre etiketten."},
        {"NOT_ALLOWED2_0","EJPEC0604E: Brukeren har ikke tillatelse til \u00e5 legge til etiketten."},
        {"NOT_ALLOWED3_0","EJPEC0605E: Brukeren har ikke tillatelse til \u00e5 fjerne etiketten. "},
        {"NOT_ALLOWED4_0","EJPEC0606E: Brukeren har ikke tillatelse til tildele portal-URLen."},
        {"NOT_ALLOWED5_0","EJPEC0607E: Brukeren har ikke tillatelse til fjerne tildelingen av portal-URLen."},
        {"NOT_ALLOWED6_0","EJPEC0608E: Brukeren har ikke tillatelse til tildele portal-URLen p\u00e5 nytt."},
        {"NOT_ALLOWED7_0","EJPEC0609E: Brukeren har ikke tillatelse til \u00e5 opprette konteksten."},                       
        {"NOT_ALLOWED8_0","EJPEC0619E: Brukeren har ikke tillatelse til \u00e5 slette konteksten."}
  
    };
 }
