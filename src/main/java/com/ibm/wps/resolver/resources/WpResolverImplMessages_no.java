/*
 * Holds the Norwegian (no) versions of the same resolver error messages, keyed by the same
 * WP_RESOLVER_IMPL_* names, for ResourceBundle lookups under a no locale. getContents exposes the
 * key/pattern table to ListResourceBundle, which serves getString calls from it. Patterns carry
 * indexed {n} placeholders that callers fill by MessageFormat, and each text keeps the EJCBD ID
 * that the other locales use for the same key.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * A plain ListResourceBundle subclass whose only content is the static message table below.
 */
public class WpResolverImplMessages_no extends ListResourceBundle
{


    /**
     * Returns the table that the base class converts into its lookup on first use.
     */
    public Object[][] getContents()
    {
        // The same array object is returned on every call rather than a fresh one.
        return resources;
    }

    private static final Object resources[][] = {
            {"WP_RESOLVER_IMPL_CL_0","EJCBD0002E: Det oppstod en feil ved tilgang til COR."},
            {"WP_RESOLVER_IMPL_USB_1","EJCBD0001E: Bindingen \"{0}\" st\u00f8ttes ikke."},
            {"WP_RESOLVER_IMPL_UNT_2","EJCBD0003E: Objektet \"{1}\" er ikke av den forventet typen \"{0}\"."},
            {"WP_RESOLVER_IMPL_USR_3","EJCBD0004E: Strengen \"{0}\" er syntaktisk ikke en URI. Analyseringen mislyktes i posisjon \"{1}\" p\u00e5 grunn av: {2}"},
            {"WP_RESOLVER_IMPL_MP_1","EJCBD0005E: Parameteren \"{0}\" er ikke tilgjengelig."},
            {"WP_RESOLVER_IMPL_PP_0","EJCBD0006E: Tolkningen av en URI mislyktes. Du finner flere opplysninger i SystemOut.log."},
            {"WP_RESOLVER_IMPL_IR_3","EJCBD0007E: Foresp\u00f8rselen [{1}] og svaret [{2}] inneholder ikke nok informasjon til \u00e5 utf\u00f8re innholdsbehandling. Bare deler av informasjonen kunne dekodes: {0}."},
            {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: Det oppstod en feil ved fastsettelse av entydigheten til det vennlige URL-navnet."},
            {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: Det vennlige navnet du har oppgitt, er allerede i bruk."},
            {"WP_RESOLVER_IMPL_DSNF_E_2","EJCBD0010E: En datakilde-factory registrert for noen av disse tjenestebehandlerne [{0}] ble ikke funnet for URIen [{1}] ved hjelp av COR-APIene."},
            {"WP_RESOLVER_IMPL_CTP_1","EJCBD0011E: Innholdstypestrengen [{0}] kunne ikke analyseres i henhold til RFC822- eller MIME-standarder."},
            {"WP_RESOLVER_IMPL_CTM_0","EJCBD0012E: Innholdstypen mangler i datakilden."},
            {"WP_RESOLVER_IMPL_CTNB_3","EJCBD0013E: Strengen for innholdstype [{0}] samsvarer ikke med obligatorisk parameter [{1}]. Et korrekt eksempel ser slik ut: [{2}]."},
            {"WP_RESOLVER_IMPL_SSLCLOSE_0","EJCBD0014E: Det oppstod en feil ved lukking av SSL-tilkoblingen."},
            {"WP_RESOLVER_IMPL_CPTI_2","EJCBD0015E: Prim\u00e6r innholdstypestreng [{0}] samsvarer ikke med forventet type [{1}]."},
            {"WP_RESOLVER_IMPL_CSTI_2","EJCBD0016E: Underinnholdstypestrengen [{0}] samsvarer ikke med forventet type [{1}]."},
            {"WP_RESOLVER_IMPL_CTI_2","EJCBD0017E: Strengen for innholdstype [{0}] samsvarer ikke med forventet type [{1}]."},
            {"WP_RESOLVER_IMPL_CTBM_0","EJCBD0018E: Token for grense mangler i innholdstypestrengen."},
            {"WP_RESOLVER_IMPL_DS_3","EJCBD0019E: Datakilden som identifiseres av URIen [{0}] og parameterne [{1}] kunne ikke behandles: [{2}]"},
        {"WP_RESOLVER_IMPL_DSC_4","EJCBD0020E: Datakilden som er implementert av [{0}], kan ikke konverteres til grensesnittet [{1}]. URI [{2}] og parametere [{3}]."},
        {"WP_RESOLVER_IMPL_URI_3","EJCBD0021E: URIen [{0}] og parameterne [{1}] kunne ikke behandles: [{2}]"},
        {"WP_RESOLVER_IMPL_HTTP_3","EJCBD0022E: Tilgang til URLen [{0}] gav statuskoden [{1}] og meldingen [{2}]."},
            {"WP_RESOLVER_IMPL_GENERAL_1","EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_FUPRE_2","EJCBD0023E: Datakilden [{0}] som ble adressert via URIen [{1}], kan ikke åpnes fordi Portal er konfigurert til å tvinge vennlige URL-prefikser for hver URL som blir brukt, til å laste inn kodetype."},

            };

}
