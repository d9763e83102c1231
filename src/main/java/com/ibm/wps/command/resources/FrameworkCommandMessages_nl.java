/*
 * Supplies Dutch text for the command framework's error messages through the standard Java
 * resource-bundle lookup for the Dutch locale. ResourceBundle.getBundle finds this class by its
 * _nl suffix and calls getContents, which hands over one static table of key and text pairs. The
 * table is built once, when the class initialises, and every lookup shares it. Each text starts
 * with a fixed message code and may hold numbered placeholders such as {0} and {1}, which callers
 * fill in when they format the message.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Dutch messages for the Command Framework.
 */

public class FrameworkCommandMessages_nl extends ListResourceBundle {

    /**
     * ListResourceBundle calls this method when it first needs a key, and then builds its own
     * lookup map from the returned pairs, so later lookups do not call it again. It returns the
     * static array itself rather than a copy. A key that is absent here, or an array that is
     * empty, yields no Dutch entry for that key. ResourceBundle then asks a parent bundle, if
     * there is one, or else throws MissingResourceException.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object [][] resources =
    {
        // Framework Commands
        { "ABSCPRP_2", "EJPEC0301E: {0}: Fout bij voorbereiden van de gevraagde compositie met sleutel {1}."},
        { "ADMCROI_2", "EJPEC0363E: {0}: Wijzigingen in de markup zijn alleen toegestaan voor de rootcompositie. Compositie met ID {1} is niet de rootcompositie!"},
        { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: De AdminUniqueNamesMappingService is niet beschikbaar."},
        { "BACKEND_1", "EJPEC0203E: {0}: Uitzondering opgetreden in het gegevensbackend."},
        { "BACKEND_THEME_3", "EJPEC0209E: {0}: Uitzondering opgetreden in het gegevensbackend. Het uiterlijk {1} is niet toegewezen met thema {2}." },
        { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: De rootcontext kan niet worden gewist."},  
        { "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Label kan niet worden gewist. De context moet minstens \u00e9\u00e9n label hebben."}, 
        { "CCMNOURL_1", "EJPEC0326E: {0}: Externe URL's kunnen alleen worden ingesteld op composities van het type EXTERNAL_URL of INTERNAL_URL"},
        { "CPFULL_1", "EJPEC0309E: {0}: Toevoegen van nieuw onderliggend item aan bovenliggend item is niet gelukt. Bovenliggend item is vol."},
        { "CPNOADD_2", "EJPEC0312E: {0}: Toevoegen is mislukt: Onderliggende component kan niet worden toegevoegd aan bovenliggende component met sleutel: {1} Wijzigingen ongedaan gemaakt."},
        { "CPNOMX_2", "EJPEC0318E: {0}: Het combineren van besturingsfuncties en containers is niet toegestaan voor bovenliggend item met sleutel {1}."},
        { "CPSNOCTL_3", "EJPEC0330E: {0}: Geen Control gevonden in compositie {1} voor portlet {2}."},
        { "CPSNORT_2", "EJPEC0329E: {0}: Geen aggregatieroot gevonden voor compositie {1}."},
        { "CPSNPA_1", "EJPEC0332E: {0}: Geen ApplicationInstance-object."},
        { "CPSNPI_1", "EJPEC0331E: {0}: Geen PortletInstance-object."},
        { "CREMK6_1", "EJPEC0515E: {0}: Er bestaat al een markup met deze naam!"},
        { "CXNOAC_1", "EJPEC0323E: {0}: Portlet kan niet worden toegevoegd aan component. De portlet is niet toegestaan in deze compositie."},
        { "CXNOPRY_2", "EJPEC0322E: {0}: Geen gegevens in portletregister gevonden voor portlet {1}."},
        { "CXSHAPP_2", "EJPEC0324E: {0}: De portlet {1} deelt een toepassingsinstance met een andere portlet en bevindt zich al in deze compositie. Portlets die toepassingsinstances delen, zijn in een compositie slechts \u00e9\u00e9n keer toegestaan."},
        { "CYCLIC_2", "EJPEC0377E: De compositie met sleutel {0} kan niet onder de compositie met sleutel {1} worden geplaatst: De nieuwe bovenliggende compositie is een onderliggend item van de compositie die wordt verplaatst." },
        { "DB_PROBLEM1_0", "EJPEC0610E: Geen toegang tot de context. Databaseprobleem." },
        { "DB_PROBLEM2_0", "EJPEC0611E: Databaseprobleem." },
        { "DCANA_2", "EJPEC0333E: {0}: Compositie met ID {1} is niet de rootcompositie! (Het instellen en wissen van attributen is alleen toegestaan op de rootcompositie.)"},
        { "INRNCPD_2", "EJPEC0338E: {0}: Componentdescriptor voor de componentklasse {1} is niet gevonden."},
        { "INVALID_INPUT_KEY_1", "EJPEC0618E: Ongeldige invoersleutel: [{0}]" }, 
        { "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: De opdracht {0} kan niet worden uitgevoerd: De waarde {2} van de invoerparameter {1} is niet geldig."},
        { "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: De opdracht {0} kan niet worden uitgevoerd: De invoerparameter {1} is niet van het verwachte type {2}."},
        { "INVALID_LABEL_0", "EJPEC0613E: Het label bevat ongeldige tekens."},  
        { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Ongeldige instelling om te verwijderen. [{0}]"},
        { "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Er kunnen geen wires worden gemaakt tussen een standaardportlet en een legacyportlet."},
        { "LABEL_LIST_EMPTY_0", "EJPEC0616E: De lijst van labels mag niet leeg zijn."}, 
        { "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Niet in staat de opdracht {0} uit te voeren: een vereiste invoerparameter werd niet opgegeven. Ten minste moet een van de volgende invoerparameters opgegeven worden: {1}."},
        { "MISSING_PARAMETER_0", "EJPEC0612E: Parameter ontbreekt." }, 
        { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Ontbrekende parameter: {0}."},
        { "NOCOMP_3", "EJPEC0339E: {0}: Component met object-ID {1} is niet gevonden in de Compositie {2}."},
        { "NOLCE_1","EJPEC0307E: {0}: LayeredContainer is niet toegestaan in niet-systeemcomposities."},
        { "NOTMOD_1", "EJPEC0304E: {0}: Model van boomstructuur kan niet worden opgehaald uit factory."},
        { "NOT_ALLOWED1_0", "EJPEC0603E: Het is de gebruiker niet toegestaan het label te wijzigen."}, 
        { "NOT_ALLOWED2_0", "EJPEC0604E: Het is de gebruiker niet toegestaan het label toe te voegen."},       
        { "NOT_ALLOWED3_0", "EJPEC0605E: Het is de gebruiker niet toegestaan het label te verwijderen." }, 
        { "NOT_ALLOWED4_0", "EJPEC0606E: Het is de gebruiker niet toegestaan de Portal-URL toe te wijzen."},       
        { "NOT_ALLOWED5_0", "EJPEC0607E: Het is de gebruiker niet toegestaan de toewijzing van de Portal-URL ongedaan te maken."}, 
        { "NOT_ALLOWED6_0", "EJPEC0608E: Het is de gebruiker niet toegestaan de Portal-URL opnieuw toe te wijzen."},       
        { "NOT_ALLOWED7_0", "EJPEC0609E: Het is de gebruiker niet toegestaan de context te maken."},       
        { "NOT_ALLOWED8_0", "EJPEC0619E: Het is de gebruiker niet toegestaan de context te vernietigen."},       
        { "NO_PERMISSION_4", "EJPEC0378E: De opdracht {0} kan niet worden uitgevoerd: de gebruiker beschikt niet over de juiste machtigingen voor alle objecten die door de opdracht wordt be\u00efnvloed. Informatie: Het gebruikers-ID is: {1}. Het object waarbij de fout optreedt, is {2}. Speciale objectattributen: {3}"},
        { "NO_SHARED_FLAG_ON_PARENT_2" ,"EJPEC0360E: {0}: Er kan geen expliciete afleiding worden gemaakt van niet gemeenschappelijk bruikbare compositie met ID = {1}"},
        { "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Er is geen unieke naam ingesteld voor de portlet Login in de Portlet AdminUniqueNamesMappingService."},
        { "OBJECT_NOT_FOUND_3", "EJPEC0382E: De opdracht {0} kan niet worden uitgevoerd: Het object met het ID {1} is niet gevonden. Twee van de mogelijke oorzaken zijn dat het object verwijderd is of de toestemmingen voor dit object zijn herroepen. Objecttype: {2}"},
        { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: De portletactie met het ID {1} is niet gevonden."},
        { "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: De gebruiker {1} is niet gemachtigd om de opdracht uit te voeren."},
        { "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: De gebruiker {1} heeft niet de machtiging Personaliseren voor de actieset {2}."},
        { "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: De gebruiker is niet bevoegd om de opgegeven pagina-actiekoppeling te beheren. De gebruiker {1} heeft onvoldoende bevoegdheden voor de pagina {2} waarnaar wordt verwezen of voor portletdefinitie {3}."},
        { "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: De gebruiker {1} heeft niet de machtiging Personaliseren voor de portleteigenschappenset {2}."},
        { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: De gebruiker {1} heeft niet de machtiging Personaliseren voor de wire {2}."},
        { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Geen actie-ID''s gevonden voor de actie {1}."},
        { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Geen portleteigenschappen gevonden voor de portleteigenschap {1} met de naam {2}."},
        { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Geen portletparameters gevonden voor de actie {1}."},
        { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Geen portleteigenschappen gevonden voor de portleteigenschap {1}."},
        { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Geen wire gevonden die overeenkomt met het opgegeven compositie-ID {1}."},
        { "QDLCNRL_1", "EJPEC0700E: {0}: LanguageDescriptor kan niet worden opgehaald" },
        { "RCCNORM_1","EJPEC0341E: {0}: Het is niet toegestaan om de impliciete navigatieknooppunten te verwijderen!"},
        { "SWCNOSH_3","EJPEC0347E: {0}: Componenten met Sleutel {1} en Sleutel {2} hebben niet dezelfde bovenliggende container (Of hebben in het geheel geen bovenliggende niveaus). Verwisselen is alleen binnen dezelfde container mogelijk."},
        { "SWCSWPF_4", "EJPEC0351E: {0}: Verwisselen is mislukt op bovenliggende component {1} voor componenten met Sleutel {2} of Sleutel {3}!"},
        { "SWPINPAR_3", "EJPEC0352E: {0}: De twee Composities met ID1={1} en ID2={2} hebben niet hetzelfde bovenliggende niveau in de contenthi\u00ebrarchie."},
        { "SWPNONN_3", "EJPEC0353E: {0}: Het impliciete navigatieknooppunt voor Compositie met ID {1} is niet gevonden of de gebruiker {2} heeft niet de vereiste machtiging."},
        { "TCCNOTX_1", "EJPEC0354E: {0}: Root van de compositie kan niet worden overgebracht naar een andere positie."},
        { "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: De transactie is ingesteld op de werkstand Gegevensherstel (\"rollback\"). Het huidige thread-ID is {1}, Transactiecontext = {0}." },
        { "TXXNADD_1","EJPEC0359E: {0}: Component kan niet worden toegevoegd aan oude bovenliggende component. Uitvoering is gestaakt."},
        { "TXXNOLN_3","EJPEC0357E: {0}: Component met Sleutel {1} kan niet worden gekoppeld aan een van de onderliggende componenten. ChildKey = {2}."},
        { "TXXNREM_1","EJPEC0358E: {0}: Component kan niet worden verwijderd uit oude bovenliggende component. Uitvoering is gestaakt."}, 
        { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Ophalen van de VP OID mislukt."},
        { "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: De berekening van de VP Login redirect URL is mislukt."},
        { "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Een statusuitzondering {0} is opgetreden tijdens de berekening van de doorstuur-URL."},
    };
}
