/*
 * Supplies the Danish text for the framework command error messages as a
 * java.util.ListResourceBundle. Each message is keyed by a symbolic name, and when
 * ResourceBundle.getBundle is asked for this base name with a Danish locale, it resolves to this
 * class by its "_da" suffix. The base class calls getContents, which hands back the static
 * key/value table, and answers lookups from it. Each text starts with an "EJPEC" message code, and
 * most continue with a "{0}:" prefix followed by numbered placeholders that the caller fills in.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the shared static table. Any key this class lacks is searched
 * for in the bundle's parent chain, as ResourceBundle does for locale variants, so a missing
 * Danish entry is not an error at this level.
 */
public class FrameworkCommandMessages_da extends ListResourceBundle 
{
	/**
	 * Returns the static table directly rather than a copy, so every call hands out the same
	 * array. ListResourceBundle reads it when it first needs a lookup and builds its map from it,
	 * so changes to the array made after that first lookup are not seen. The base class requires
	 * that no key or value is null and fails on a null entry.
	 */
	public Object[][] getContents()
	{
		// The static field is initialised when the class is initialised, before any instance
		// exists, so it is already filled by the time this method can run, even though it is
		// declared further down.
		return resources;
	}

	private static final Object[][] resources =
	{
	    { "ABSCPRP_2", "EJPEC0301E: {0}: Kan ikke klargøre den anmodede komposition med nøglen {1}." },
		{ "ADMCROI_2", "EJPEC0363E: {0}: Ændringer af markup-sprog er kun tilladt for rodkompositionen. " +
						           "Kompositionen med id''en {1} er ikke roden." },
        { "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService er ikke tilgængelig." },
	    { "BACKEND_1", "EJPEC0203E: {0}: Der er opstået en undtagelse i baggrundsdata." },
	    { "BACKEND_THEME_3", "EJPEC0209E: {0}: Der er opstået en undtagelse i baggrundsdata. Udseendet {1}" +
	                                        " er ikke tilknyttet temaet {2}." },
	    { "CANNOT_DELETE_ROOT_0", "EJPEC0615E: Rodkonteksten kan ikke slettes." },
	    { "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Etiketten kan ikke slettes. Konteksten skal have mindst én etiket." },
		{ "CCMNOURL_1", "EJPEC0326E: {0}: URL kan kun angives til kompositioner af typen EXTERNAL_URL eller INTERNAL_URL" },
		{ "CPFULL_1", "EJPEC0309E: {0}: Kan ikke tilføje et nyt underordnet element til det overordnede element. " +
					                       "Det overordnede element er fyldt." },
		{ "CPNOADD_2", "EJPEC0312E: {0}: Tilføjelse ikke udført: Kan ikke tilføje et underordnet element til " +
									      "det overordnede element med nøgle {1}. Rollback udført." },
		{ "CPNOMX_2", "EJPEC0318E: {0}: Det er ikke tilladt at blande kontrolfunktioner og opbevaringssteder på det " +
						           "overordnede element med nøgle {1}." },
		{ "CPSNOCTL_3", "EJPEC0330E: {0}: Der er ikke fundet nogen kontrolfunktioner på kompositionen {1} til " +
						            "miniportalen {2}." },
		{ "CPSNORT_2", "EJPEC0329E: {0}: Der er ikke fundet nogen samlingsrod til kompositionen {1}." },
		{ "CPSNPA_1", "EJPEC0332E: {0}: Intet ApplicationInstance-objekt." },
		{ "CPSNPI_1", "EJPEC0331E: {0}: Intet PortletInstance-objekt." },
		{ "CREMK6_1", "EJPEC0515E: {0}: Markup-sprog med dette navn findes allerede." },
		{ "CXNOAC_1", "EJPEC0323E: {0}: Kan ikke tilføje miniportalen til komponenten. " +
					           "Miniportalen er ikke tilladt på denne komposition." },
		{ "CXNOPRY_2", "EJPEC0322E: {0}: Ingen indgang fundet i registreringsdatabasen for miniportalen {1}." },
		{ "CXSHAPP_2", "EJPEC0324E: {0}: Miniportalen {1} deler en applikationsforekomst med en anden miniportal, " +
						           "og den findes allerede på denne komposition. Miniportaler, som deler " +
						           "applikationsforekomster, må kun findes én gang på en komposition." },
		{ "CYCLIC_2", "EJPEC0377E: Kan ikke flytte kompositionen med nøgle {0} under kompositionen med nøgle {1}: " +
					           "Den nye overordnede komposition er underordnet i forhold til den komposition, der flyttes." },
		{ "DB_PROBLEM1_0", "EJPEC0610E: Kan ikke få adgang til konteksten. Databaseproblem." },
		{ "DB_PROBLEM2_0", "EJPEC0611E: DB-problem." },
		{ "DCANA_2", "EJPEC0333E: {0}: Kompositionen med id {1} er ikke en rodkomposition. Angivelse og " +
				           "sletning af attributter er kun tilladt på rodkompositioner." },
		{ "INRNCPD_2", "EJPEC0338E: {0}: Kan ikke finde komponent-descriptor til komponentklassen {1}." },
	    { "INVALID_INPUT_KEY_1", "EJPEC0618E: Ugyldig inputnøgle: {0}]" },
		{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Kan ikke udføre kommandoen {0}: Værdien {2} i inputparameteren {1} er ikke gyldig." },
		{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Kan ikke udføre kommandoen {0}: Inputparameteren {1} har ikke den forventede type {2}." },
	    { "INVALID_LABEL_0", "EJPEC0613E: Etiketten indeholder ugyldige tegn." },
	    { "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Ugyldig indstilling, der skal fjernes. [{0}]" },
		{ "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Ledningsnet kan ikke oprettes mellem en standard- og en æ" +
		                                "ldre miniportal." },
	    { "LABEL_LIST_EMPTY_0", "EJPEC0616E: Etiketlisten må ikke være tom." },
        { "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Kan ikke udføre kommandoen {0}: En påkrævet inputparameter er ikke angivet. Angiv mindst én af følgende inputparametre: {1}." },
	    { "MISSING_PARAMETER_0", "EJPEC0612E: Parameter mangler." },
	    { "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Parameter mangler: {0}." },
		{ "NOCOMP_3", "EJPEC0339E: {0}: Kan ikke finde en komponent med objekt-id {1} i kompositionen {2}." },
		{ "NOLCE_1", "EJPEC0307E: {0}: LayeredContainer i ikke-systemkompositioner er ikke tilladt." },
		{ "NOTMOD_1", "EJPEC0304E: {0}: Kan ikke hente træstrukturmodel fra fabrik." },
	    { "NOT_ALLOWED1_0", "EJPEC0603E: Brugeren har ikke tilladelse til at ændre etiketten." },
	    { "NOT_ALLOWED2_0", "EJPEC0604E: Brugeren har ikke tilladelse til at tilføje etiketten." },
	    { "NOT_ALLOWED3_0", "EJPEC0605E: Brugeren har ikke tilladelse til at fjerne etiketten. " },
	    { "NOT_ALLOWED4_0", "EJPEC0606E: Brugeren har ikke tilladelse til at tilknytte portalens URL." },
	    { "NOT_ALLOWED5_0", "EJPEC0607E: Brugeren har ikke tilladelse til at fjerne tilknytning af portalens URL." },
        { "NOT_ALLOWED6_0", "EJPEC0608E: Brugeren har ikke tilladelse til at give portalens URL en anden tilknytning." },
	    { "NOT_ALLOWED7_0", "EJPEC0609E: Brugeren har ikke tilladelse til at oprette konteksten." },
	    { "NOT_ALLOWED8_0", "EJPEC0619E: Brugeren har ikke tilladelse til at slette konteksten." },
        { "NO_PERMISSION_4", "EJPEC0378E: Kan ikke udføre kommandoen {0}: Brugeren har ikke tilstrækkelige tilladelser til alle de objekter, der påvirkes af kommandoen. Oplysninger: Bruger-id''en er: {1}. Objektet med fejl er: {2}. Specialobjektattributter: {3}" },
		{ "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Kan ikke oprette eksplicit afledning fra den " +
						                             "ikke-fælles komposition med id {1}" },
        { "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Der er ikke angivet et entydigt navn på miniportalen til logon i AdminUniqueNamesMappingService." },
	    {
	    	"OBJECT_NOT_FOUND_3",
	    	"EJPEC0382E: Kan ikke udføre kommandoen {0}: Objektet med id''en {1} findes ikke. Objektet er blevet fjernet, eller tilladelserne til objektet er tilbagekaldt. Objekttype: {2}"
		},
	    { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Miniportalfunktionen med id {1} findes ikke." },
	    { "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Brugeren {1} har ingen rettigheder til at udføre kommandoen." },
	    { "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Brugeren {1} har ingen tilpasningsrettigheder"  +
                                          	" på funktionssættet {2}." },
	    { "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Brugeren har ikke tilladelse til at administrere " +
                                       		 "den angivne sidefunktionstilknytning. Brugeren {1} har ikke de " +
                                             "nødvendige tilladelser på den angivne side, {2}, eller til " +
                                             "miniportaldefinitionen {3}." },
	    { "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Brugeren {1} har ingen tilpasningsrettigheder"     +
	    									  " på miniportalens egenskabssæt {2}."},
	    { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Brugeren {1} har ingen tilpasningsrettigheder"       +
	    								    		" på ledningsnettet {2}."},
	    { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Ingen funktions-id fundet for funktionen {1}." },
	    { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Ingen miniportalegenskaber fundet for " +
    	                                               "miniportalegenskaben {1} med navnet {2}." },
	    { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Ingen miniportalparametre fundet for funktionen {1}." },
        { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Ingen miniportalegenskaber fundet for " +
        	                                     "miniportalegenskaben {1}." },
        { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Der findes ikke et ledningsnet, som passer til " +
                                        "den angivne kompositions-id {1}." },
		{ "QDLCNRL_1", "EJPEC0700E: {0}: Kan ikke hente LanguageDescriptor." },
		{ "RCCNORM_1", "EJPEC0341E: {0}: Det er ikke tilladt at fjerne underforståede navigeringsnoder." },
		{ "SWCNOSH_3", "EJPEC0347E: {0}: Komponenter med nøgle {1} og nøgle {2} deler ikke samme overordnede opbevaringssted " +
                                        "eller har ikke et overordnet opbevaringssted overhovedet. Man kan kun skifte inde i det samme opbevaringssted." },
		{ "SWCSWPF_4", "EJPEC0351E: {0}: Skift ikke udført på det overordnede element {1} for komponenter " +
                                    	"med nøgle {2} eller nøgle {3}." },
		{ "SWPINPAR_3", "EJPEC0352E: {0}: De to kompositioner med id1={1} og id2={2} har ikke samme overordnede komposition i indholdshierarkiet." },
		{ "SWPNONN_3", "EJPEC0353E: {0}: Kan ikke finde underforstået navigeringsnode til kompositionen med id {1}, " +
                                    "eller også har brugeren {2} ingen tilladelser." },
		{ "TCCNOTX_1", "EJPEC0354E: {0}: Kan ikke overføre kompositionens rod til en anden placering." },
		{
			"TRANSACTION_ROLLEDBACK_2",
			"EJPEC0002E: Der er udført en rollback på transaktionen. Den aktuelle programdel-id (thread) er {1}, transaktionskontekst = {0}."
		},
		{ "TXXNADD_1", "EJPEC0359E: {0}: Kan ikke tilføje komponenten fra det gamle overordnede element. Udførelsen er stoppet." },
		{ "TXXNOLN_3", "EJPEC0357E: {0}: Kan ikke linke komponenten med nøglen {1} til sine underordnede elementer. ChildKey = {2}." },
		{ "TXXNREM_1", "EJPEC0358E: {0}: Kan ikke fjerne komponenten fra det gamle overordnede element. Udførelsen er stoppet." },
        { "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: VP OID er ikke hentet." },
	    { "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Beregning af URL til omdirigering af VP-logon " +
                                                       "er ikke udført." },
	    { "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Der er opstået en tilstandsundtagelse, " +
		    																"{0}, under beregningen af omdirigerings-URL'en." }
	};
}
