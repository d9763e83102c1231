/*
 * Supplies the same command error and warning messages for the nl locale, using the same PPAC_
 * keys and the same message IDs as the ko bundle. Its static table reaches ListResourceBundle
 * through getContents. Callers read a text by key through the ResourceBundle API after getBundle
 * has picked this class for a Dutch-language request.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * getBundle resolves this class from the base name plus _nl. If a key were missing here, lookup
 * would continue in the parent bundle linked above this one, never in the ko table, because
 * bundles of different languages are not chained to each other.
 */
public class PortletAndPortletApplicationCommandMessages_nl extends ListResourceBundle
{
     /**
      * Hands the shared static array to ListResourceBundle, which copies its rows into a map on
      * first use. Row order therefore has no effect on lookups. Every key must stay unique and
      * non-null for each row to load and be reachable.
      */
     public Object [][] getContents(){
                return resources;
     }
  
     /**
      * Texts follow the same contract as the ko table: the last digit of a key counts the
      * placeholders in its text. Worked example: PPAC_AUTHORIZATION_ERROR_2 filled with arguments
      * u1 and c1 gives EJPPD0002E: Gebruiker u1 is niet gemachtigd om de opdracht c1 uit te
      * voeren. In PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 and
      * PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2, {1} comes before {0} in the sentence, so
      * callers must pass arguments by meaning, not by where they appear. Keeping the placeholder
      * count of each key equal across locales lets one call site fill the message correctly in
      * both.
      */
     private static final Object [][] resources = { 
			{ "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: De validatiefunctie voor voorkeuren kan niet worden opgeroepen."}, //$NON-NLS-1$			

                { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Toepassingsdescriptor {1} moet actief zijn om de opdracht {0} te kunnen uitvoeren."}, //$NON-NLS-1$
                { "PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Gebruiker {0} is niet gemachtigd om de opdracht {1} uit te voeren."}, //$NON-NLS-1$
                { "PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Fout door gelijktijdig bijwerken toen gebruiker {0} de opdracht {1} uitvoerde."}, //$NON-NLS-1$
                { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Het is niet toegestaan om het vooraf in gebruik genomen EAR-bestand {0} bij te werken met het WAR-bestand {1}. De fout is opgetreden in opdracht {2}."}, //$NON-NLS-1$
                { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Het is niet toegestaan om het in gebruik genomen WAR-bestand {0} met het vooraf in gebruik genomen EAR-bestand {1}. De fout is opgetreden in opdracht {2}."}, //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Toegang tot database mislukt."},  //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Verkrijgen van toegang tot de database is mislukt toen de opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Verkrijgen van toegang tot de database is mislukt toen gebruiker {0} de opdracht {1} uitvoerde."}, //$NON-NLS-1$
                { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: De locale {0} wordt niet ondersteund door toepassing {1} en kan dus niet als standaardlocale worden ingesteld."}, ////$NON-NLS-1$
                { "PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Opdracht {0} is niet van toepassing op dit object."}, //$NON-NLS-1$
                { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Ongeldig descriptortype opgegeven voor opdracht {0}."}, //$NON-NLS-1$
                { "PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Er trad een fout op toen portlet {0} de informatie wilde ophalen of het type standaard is of niet."}, //$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: De methode is alleen toegestaan voor niet-concrete portlettoepassingen."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: De methode is alleen toegestaan voor concrete portlettoepassingen."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: De methode is alleen toegestaan voor concrete portlets."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: De methode {0} is alleen toegestaan voor portlets."}, ////$NON-NLS-1$
                { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: De methode {0} is alleen toegestaan voor servlets."}, ////$NON-NLS-1$
                { "PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Uitvoering van opdracht {0} is mislukt. Een of meer parameters ontbreken."}, //$NON-NLS-1$
                { "PPAC_MODEL_ERROR_2", "EJPPD0021E: Fout met Model toen gebruiker {0} de opdracht {1} uitvoerde."},  ////$NON-NLS-1$
                { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Ophalen van portlettoepassingsdescriptor is mislukt toen opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Ophalen van descriptor is mislukt toen opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Ophalen van portletdescriptor is mislukt toen opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Ophalen van servletdescriptor is mislukt toen opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Ophalen van transformatietoepassingsdescriptor is mislukt toen opdracht {0} werd uitgevoerd."}, //$NON-NLS-1$
                { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portlet {0} is al aanwezig in de portlettoepassing."}, //$NON-NLS-1$
                { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: De opdracht {0} wordt niet meer ondersteund voor concrete portlettoepassingen."}, ////$NON-NLS-1$
                { "PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Storing in Portlet Application Manager toen gebruiker {0} de opdracht {1} uitvoerde."}, //$NON-NLS-1$
                { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: De validatiefunctie voor voorkeuren heeft de waarden voor de volgende voorkeuren afgewezen: {0}"}, ////$NON-NLS-1$
                { "PPAC_REMOVE_ERROR_1", "EJPPD0022E: Er is een fout opgetreden toen de portlet {0} werd verwijderd uit AC."},  ////$NON-NLS-1$
                { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Webmoduledescriptor {1} moet actief zijn om de opdracht {0} te kunnen uitvoeren."}, //$NON-NLS-1$
};       
}
