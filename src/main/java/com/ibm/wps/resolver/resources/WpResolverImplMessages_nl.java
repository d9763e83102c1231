/*
 * Supplies the Dutch (nl) texts of the resolver's error messages as a java.util ResourceBundle.
 * ResourceBundle.getBundle picks this class for an nl locale, and lookups by key then go through
 * the inherited handleGetObject, which reads the table returned by getContents. Each value begins
 * with its own EJCBD message ID and holds {n} placeholders for MessageFormat. The number at the
 * end of each key matches the count of distinct placeholders in the text, so USR_3 expects three
 * arguments {0} to {2}. Keys this class lacks fall back to the parent bundle chosen by getBundle.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Adds nothing to ListResourceBundle except the table, so it has no state of its own beyond the
 * static array.
 */
public class WpResolverImplMessages_nl extends ListResourceBundle
{


    /**
     * Called by the ListResourceBundle machinery, not by message code directly; the base class
     * turns the rows into its own key lookup the first time any key is asked for.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, so every instance of this bundle shares one table.
        return resources;
    }

    /**
     * Rows are {key, pattern} pairs in no required order, because the base class indexes them by
     * key. Text is meant for MessageFormat, so the doubled apostrophe in "API''s" under DSNF_E_2
     * prints as a single one; a lone apostrophe would instead start a quoted section and leave the
     * placeholders after it unreplaced. The trailing comma after the last row is legal in a Java
     * array initializer.
     */
    private static final Object resources[][] = {
            {"WP_RESOLVER_IMPL_CL_0","EJCBD0002E: Er is een fout opgetreden bij de toegang tot de COR."},
            {"WP_RESOLVER_IMPL_USB_1","EJCBD0001E: De binding \"{0}\" wordt niet ondersteund."},
            {"WP_RESOLVER_IMPL_UNT_2","EJCBD0003E: Het object \"{1}\" heeft niet het verwachte type \"{0}\"."},
            {"WP_RESOLVER_IMPL_USR_3","EJCBD0004E: De tekenreeks \"{0}\" heeft niet de syntaxis van een URI. De interpretatie mislukt op positie \"{1}\" vanwege: {2}"},
            {"WP_RESOLVER_IMPL_MP_1","EJCBD0005E: De parameter \"{0}\" is niet beschikbaar."},
            {"WP_RESOLVER_IMPL_PP_0","EJCBD0006E: De resolutie van een URI is mislukt. Raadpleeg het bestand SystemOut.log voor meer gedetailleerde informatie."},
            {"WP_RESOLVER_IMPL_IR_3","EJCBD0007E: De aanvraag [{1}] en respons [{2}] bevatten niet genoeg informatie voor de uitvoering van de contentomzetting. Slechts een deel van de informatie kan worden gedecodeerd: {0}."},
            {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: Er is een fout opgetreden toen werd nagegaan of de naam van de beschrijvende URL uniek was."},
            {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: De beschrijvende naam die u hebt gekozen, is al in gebruik."},
            {"WP_RESOLVER_IMPL_DSNF_E_2","EJCBD0010E: De gegevensbronfactory die is geregistreerd voor een van de volgende serviceafhandelingsroutines [{0}] is niet gevonden voor de URI [{1}] met behulp van de COR API''s."},
            {"WP_RESOLVER_IMPL_CTP_1","EJCBD0011E: De contenttypestring [{0}] kan niet worden ontleed volgens de RFC822- of MIME-normen."},
            {"WP_RESOLVER_IMPL_CTM_0","EJCBD0012E: Het contenttype ontbreekt in de gegevensbron."},
            {"WP_RESOLVER_IMPL_CTNB_3","EJCBD0013E: De verplichte parameter [{1}] komt niet voor in de contenttypereeks [{0}]. Een correct voorbeeld ziet er als volgt uit: [{2}]."},
            {"WP_RESOLVER_IMPL_SSLCLOSE_0","EJCBD0014E: Er is een fout opgetreden tijdens de afsluiting van de SSL-verbinding."},
            {"WP_RESOLVER_IMPL_CPTI_2","EJCBD0015E: De primaire contenttypereeks [{0}] komt niet overeen met het verwachte type [{1}]."},
            {"WP_RESOLVER_IMPL_CSTI_2","EJCBD0016E: De reeks subcontenttype [{0}] komt niet overeen met het verwachte type [{1}]."},
            {"WP_RESOLVER_IMPL_CTI_2","EJCBD0017E: De contenttypereeks  [{0}] komt niet overeen met het verwachte type [{1}]."},
            {"WP_RESOLVER_IMPL_CTBM_0","EJCBD0018E: Het limiettoken ontbreekt in de contenttypereeks."},
            {"WP_RESOLVER_IMPL_DS_3","EJCBD0019E: De gegevensbron die wordt aangegeven met de URI [{0}] en de parameters [{1}] kan niet worden verwerkt: [{2}]"},
            {"WP_RESOLVER_IMPL_DSC_4","EJCBD0020E: De data die wordt geïmplementeerd door [{0}] kan niet worden geconverteerd naar de interface [{1}]. URI [{2}] en parameters [{3}]."},
            {"WP_RESOLVER_IMPL_URI_3","EJCBD0021E: De URI [{0}] en de parameters [{1}] kunnen niet worden verwerkt: [{2}]"},
            {"WP_RESOLVER_IMPL_HTTP_3","EJCBD0022E: Het openen van de URL [{0}] heeft geleid tot statuscode [{1}] en bericht [{2}]."},
            {"WP_RESOLVER_IMPL_GENERAL_1","EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_FUPRE_2","EJCBD0023E: De gegevensbron [{0}], geadresseerd via URI [{1}], mag niet worden geopend, want de Portal is zodanig geconfigureerd dat er beschrijvende URL-prefixen worden afgedwongen voor elke URL die wordt gebruikt voor het laden van markup."},

            };

}
