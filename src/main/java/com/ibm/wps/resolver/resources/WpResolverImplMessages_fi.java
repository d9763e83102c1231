/*
 * Holds the Finnish message texts for the resolver as a ListResourceBundle. A lookup for a Finnish
 * locale loads this class, reads its array of key/text pairs once and answers every later request
 * for a key from that cached data. The keys match those of the English table, and each text keeps
 * the same EJCBD number and the same set of {n} markers, so callers pass identical arguments
 * whatever the locale. In several entries the markers sit in other positions than in English:
 * USB_1 opens with {0}, and IR_3 names {1} and {2} before {0}. Each marker keeps its meaning by
 * its index.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * The _fi suffix binds this class to Finnish locales. A key this table lacks is looked up further
 * along the bundle chain, and MissingResourceException is thrown only when no bundle in the chain
 * has it.
 */
public class WpResolverImplMessages_fi extends ListResourceBundle {

    /**
     * Each inner array is one pair spread over several lines; the braces and commas only group the
     * pair. The trailing comma after the last pair is allowed by Java's array initializer syntax.
     * The comments between pairs group entries by the component that reports them and have no
     * effect on lookup.
     */
    public Object[][] getContents() {
        // Returns the static array directly; ListResourceBundle moves its pairs into its own map
        // on first use, and later lookups read that map rather than this array. As a worked case,
        // WP_RESOLVER_IMPL_DSC_4 with arguments ("A", "B", "u", "p") puts A inside the
        // parenthesis, B after rajapinnaksi, u after URI-osoite on and p after parametrit ovat.
        // This matches the roles the English text gives {0} to {3}.
        return resources;
    }

    /**
    * Message file for Resolver
    */
    private static final Object[][] resources = {
            //General objects management related messages.
        {
            "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}"
        }
        ,
        {
            "WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: Objektin \"{1}\" laji ei ole odotettu \"{0}\"."
        }
        ,
        {
            "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: {0} ei ole tuettu sidonta."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: COR-kohteen k\u00e4sittelyn yhteydess\u00e4 ilmeni virhe."
        }
        ,

            //Contains constants used in URIParser
        {
            "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: Parametri \"{0}\" ei ole k\u00e4ytett\u00e4viss\u00e4."
        }
        ,
        {
            "WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: Merkkijono \"{0}\" ei ole syntaksiltaan URI-osoite. J\u00e4sennys ei onnistunut kohdassa \"{1}\", syy: {2}"
        }
        ,

            //Messages used in URI based hash resolver
        {
            "WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: URI-osoitteen selvitys ei onnistunut. Lis\u00e4tietoja on SystemOut.log-tiedostossa."
        }
        ,
        {
            "WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: Pyynt\u00f6 [{1}] ja vastaus [{2}] eiv\u00e4t sis\u00e4ll\u00e4 tarpeeksi tietoja, jotta sis\u00e4lt\u00f6 voitaisiin selvitt\u00e4\u00e4. Tietojen tulkinta onnistui vain osittain: {0}."
        }
        ,

            //Messages for SlugResolver
        {
            "WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: URL-osoitteen helpon nimen yksil\u00f6llisyytt\u00e4 m\u00e4\u00e4ritett\u00e4ess\u00e4 on ilmennyt virhe."
        }
        ,
        {
            "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: Valittu helppo nimi on jo k\u00e4yt\u00f6ss\u00e4."
        }
        ,

            //Messages for URIResolver
        {
            "WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: Johonkin palvelun k\u00e4sittelyohjelmista [{0}] rekister\u00f6ity\u00e4 tietol\u00e4hteen factory-metodia ei l\u00f6ydy COR-ohjelmointirajapintojen avulla URI-osoitteesta [{1}]."
        }
        ,

            //Messages for EnumeratedContentResolver
        {
            "WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: Sis\u00e4lt\u00f6lajimerkkijonon [{0}] RFC822- tai MIME-standardien mukainen j\u00e4sennys ei onnistunut."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: Sis\u00e4lt\u00f6lajimerkkijono [{0}] ei vastaa odotettua lajia [{1}]."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: Ensisijainen sis\u00e4lt\u00f6lajimerkkijono [{0}] ei vastaa odotettua lajia [{1}]."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: Alisis\u00e4lt\u00f6lajin merkkijono [{0}] ei vastaa odotettua lajia [{1}]."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: Sis\u00e4lt\u00f6lajimerkkijono" +
            " [{0}] ei sis\u00e4ll\u00e4 pakollista parametria [{1}].  Oikean esimerkin" +
            " tulisi n\u00e4ytt\u00e4\u00e4 seuraavalta: [{2}]."
        }
        ,
        {
            "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: Rajasanake puuttuu sis\u00e4lt\u00f6lajimerkkijonosta."
        }
        ,

            //Messages for SUNSecureSocketFactory
        {
            "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: SSL-yhteytt\u00e4 suljettaessa on ilmennyt virhe."
        }
        ,
        {
            "WP_RESOLVER_IMPL_URI_3", "EJCBD0021E: URI-osoitteen [{0}] ja" +
            " parametrien [{1}] k\u00e4sittely ei onnistunut: [{2}]"
        }
        ,
        {
            "WP_RESOLVER_IMPL_DS_3", "EJCBD0019E: URI-osoitteen [{0}] ja parametrien" +
            " [{1}] mukaisen tietol\u00e4hteen k\u00e4sittely ei onnistunut:" +
            " [{2}]"
        }
        ,
        {
            "WP_RESOLVER_IMPL_DSC_4", "EJCBD0020E: Tietol\u00e4hteen (jonka [{0}] on" +
            " ottanut k\u00e4ytt\u00f6\u00f6n) muunto rajapinnaksi [{1}] ei onnistu. URI-osoite on [{2}]," +
            " ja parametrit ovat [{3}]."
        }
        ,

        {
            "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: Sis\u00e4lt\u00f6laji puuttuu tietol\u00e4hteest\u00e4."
        }
        ,

            //URIResolver HttpResolver
        {
            "WP_RESOLVER_IMPL_HTTP_3", "EJCBD0022E: URL-osoitteen [{0}] k\u00e4ytt\u00f6" +
            " on tuottanut tilakoodin [{1}] ja sanoman [{2}]."
        }
        ,

        {
            "WP_RESOLVER_IMPL_FUPRE_2", "EJCBD0023E: Tietol\u00e4hdett\u00e4 [{0}], jonka URI-osoite on" +
            " [{1}], ei voi k\u00e4ytt\u00e4\u00e4, koska portaali on m\u00e4\u00e4ritetty k\u00e4ytt\u00e4m\u00e4\u00e4n helppoja" +
            " URL-osoitteiden etuliitteit\u00e4 kaikissa merkint\u00e4kielten lataukseen k\u00e4ytetyiss\u00e4" +
            " URL-osoitteissa."
        }
        ,
    };
}
