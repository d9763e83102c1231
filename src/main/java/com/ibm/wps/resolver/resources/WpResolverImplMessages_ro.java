/*
 * Supplies the Romanian texts for the resolver's error messages as a ListResourceBundle.
 * ResourceBundle lookup selects this class by its _ro suffix when that locale is requested, then
 * reads its rows through getContents. Every entry keeps the same key, EJCBD code and {n}
 * placeholders as the other language bundles, so one call with one set of arguments yields the
 * message in whichever language is active.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Has no instance state. Lookup, caching and fallback to a parent bundle for absent keys come from
 * the inherited ListResourceBundle code.
 */
public class WpResolverImplMessages_ro extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle to load its table. Each row must hold exactly a String key
     * followed by its non-null value.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * The trailing digit of each key gives the number of arguments its text expects. DSC_4 fills
     * {0} to {3}, and GENERAL_1 puts its single argument right after the code, so the caller
     * supplies the whole wording. In IR_3 the request {1} and response {2} come before the partial
     * information {0}, so argument positions, not word order, decide where each value lands.
     */
    static final private Object[][] resources = 
    {
        { "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: A apărut o eroare în timpul accesului la COR."},
        { "WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: Şirul primar de tip conţinut [{0}] nu se potriveşte tipul aşteptat [{1}]."},
        { "WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: Şirul de tip sub-conţinut [{0}] nu se potriveşte tipului aşteptat [{1}]."},
        { "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: Token-ul de graniţă lipseşte din şirul de tip conţinut."},
        { "WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: Şirul de tip conţinut [{0}] nu se potriveşte tipului aşteptat [{1}]."},
        { "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: Lipseşte tipul de conţinut din sursa de date."},
        { "WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: Şirul de tip conţinut [{0}] nu conţine parametrul necesar [{1}].  Un exemplu corect ar trebui să arate astfel: [{2}]."},
        { "WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: Şirul de tip de conţinut [{0}] nu a putut fi parsat conform standardelor RFC822 sau MIME."},
        { "WP_RESOLVER_IMPL_DSC_4", "EJCBD0020E: Sursa de date implementată de [{0}] nu poate fi convertită la interfaţa [{1}]. URI-ul [{2}] şi parametrii [{3}]."},
        { "WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: Nu a putut fi găsită o fabrică înregistrată de sursă de date pentru niciunul dintre aceste rutine de tratare a serviciului [{0}], pentru URI-ul [{1}] folosind API-urile COR."},
        { "WP_RESOLVER_IMPL_DS_3", "EJCBD0019E: Sursa de date identificată de URI-ul [{0}] şi parametrii [{1}] nu a putut fi procesată: [{2}]"},
        { "WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: A apărut o eroare în timpul determinării unicităţii numelui de URL prietenos."},
        { "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: Numele prietenos pe care l-aţi ales este deja folosit."},
        { "WP_RESOLVER_IMPL_FUPRE_2", "EJCBD0023E: Sursa de date [{0}] adresată prin intermediul URI-ului [{1}] nu trebuie accesată, deoarece Portalul este configurat să impună prefixe URL prietenoase pentru fiecare URL care este utilizat pentru a încărca markup-ul."},
        { "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}"},
        { "WP_RESOLVER_IMPL_HTTP_3", "EJCBD0022E: Accesul la URL-ul [{0}] a avut ca rezultat codul de stare [{1}] şi mesajul [{2}]."},
        { "WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: Cererea [{1}] şi răspunsul [{2}] nu conţin suficiente informaţii pentru a realiza rezoluţia conţinutului. Au putut fi decodate numai informaţii parţiale: {0}."},
        { "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: Parametrul \"{0}\" nu este disponibil."},
        { "WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: A eşuat rezoluţia unui URI. Consultaţi SystemOut.log pentru informaţii suplimentare mai detaliate."},
        { "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: A apărut o eroare în timp ce se închidea conexiunea SSL."},
        { "WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: Obiectul \"{1}\" nu este de tipul aşteptat \"{0}\"."},
        { "WP_RESOLVER_IMPL_URI_3", "EJCBD0021E: URI-ul [{0}] şi parametrii [{1}] nu au putut fi procesate: [{2}]"},
        { "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: Legarea \"{0}\" nu este suportată."},
        { "WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: Din punct de vedere sintactic, şirul \"{0}\" nu este un URI. Parsarea a eşuat la poziţia \"{1}\" din cauza: {2}"}
    };

}
