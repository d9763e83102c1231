package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle so that the base class does all key handling and this class only
 * states the table.
 */
public class WpResolverImplMessages_pl extends ListResourceBundle
{


    /**
     * Exposes the message rows to the base class, which reads them once and indexes them by key
     * for later getString or getObject calls.
     */
    public Object[][] getContents()
    {
        // No copy is made; the static array is shared by every caller.
        return resources;
    }

    /**
     * Each pattern has as many arguments as the number ending its key. HTTP_3 is one worked case:
     * MessageFormat.format with the URL, the number 404 and the text "Not Found" fills [{0}],
     * [{1}] and [{2}] in that order. A Number argument is printed in the locale's number style, so
     * a large status value could gain grouping separators. Unlike some other locales, the pl texts
     * put no quotes around the placeholders. None of them contains an apostrophe, so nothing needs
     * MessageFormat quoting here.
     */
    private static final Object resources[][] = {
            {"WP_RESOLVER_IMPL_CL_0","EJCBD0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas uzyskiwania dost\u0119pu do elementu COR."},
            {"WP_RESOLVER_IMPL_USB_1","EJCBD0001E: Powi\u0105zanie {0} nie jest obs\u0142ugiwane."},
            {"WP_RESOLVER_IMPL_UNT_2","EJCBD0003E: Typ obiektu {1} jest inny ni\u017c oczekiwany typ {0}."},
            {"WP_RESOLVER_IMPL_USR_3","EJCBD0004E: \u0141a\u0144cuch {0} nie jest identyfikatorem URI pod wzgl\u0119dem sk\u0142adni. Analiza nie powiod\u0142a si\u0119 w pozycji {1}. Przyczyna: {2}."},
            {"WP_RESOLVER_IMPL_MP_1","EJCBD0005E: Parametr {0} jest niedost\u0119pny."},
            {"WP_RESOLVER_IMPL_PP_0","EJCBD0006E: Pr\u00f3ba rozwi\u0105zania identyfikatora URI nie powiod\u0142a si\u0119. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w pliku SystemOut.log."},
            {"WP_RESOLVER_IMPL_IR_3","EJCBD0007E: Ilo\u015b\u0107 informacji zawartych w \u017c\u0105daniu [{1}] i odpowiedzi [{2}] nie jest wystarczaj\u0105ca, aby mo\u017cna by\u0142o wykona\u0107 operacj\u0119 rozwi\u0105zywania tre\u015bci. Mo\u017cliwe jest zdekodowanie jedynie cz\u0119\u015bci informacji: {0}."},
            {"WP_RESOLVER_IMPL_FRIENDLY_E_0","EJCBD0008E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas okre\u015blania unikalno\u015bci przyjaznej nazwy adresu URL."},
            {"WP_RESOLVER_IMPL_FRIENDLY_IU_0","EJCBD0009E: Wybrana przyjazna nazwa jest ju\u017c u\u017cywana."},
            {"WP_RESOLVER_IMPL_DSNF_E_2","EJCBD0010E: Nie mo\u017cna znale\u017a\u0107 fabryki \u017ar\u00f3d\u0142a danych zarejestrowanej dla kt\u00f3rejkolwiek z procedur obs\u0142ugi us\u0142ug [{0}] dla identyfikatora URI [{1}] przy u\u017cyciu interfejs\u00f3w API COR."},
            {"WP_RESOLVER_IMPL_CTP_1","EJCBD0011E: Nie mo\u017cna przeanalizowa\u0107 \u0142a\u0144cucha typu content-type [{0}] zgodnie ze standardami RFC822 lub MIME."},
            {"WP_RESOLVER_IMPL_CTM_0","EJCBD0012E: Brak elementu content-type w \u017ar\u00f3dle danych."},
            {"WP_RESOLVER_IMPL_CTNB_3","EJCBD0013E: \u0141a\u0144cuch content-type [{0}] nie zawiera wymaganego parametru [{1}].  Poprawny przyk\u0142ad wygl\u0105da nast\u0119puj\u0105co: [{2}]."},
            {"WP_RESOLVER_IMPL_SSLCLOSE_0","EJCBD0014E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zamykania po\u0142\u0105czenia SSL."},
            {"WP_RESOLVER_IMPL_CPTI_2","EJCBD0015E: G\u0142\u00f3wny \u0142a\u0144cuch typu content-type [{0}] nie jest zgodny z oczekiwanym typem [{1}]."},
            {"WP_RESOLVER_IMPL_CSTI_2","EJCBD0016E: Podrz\u0119dny \u0142a\u0144cuch typu content-type [{0}] nie jest zgodny z oczekiwanym typem [{1}]."},
            {"WP_RESOLVER_IMPL_CTI_2","EJCBD0017E: \u0141a\u0144cuch typu content-type [{0}] nie jest zgodny z oczekiwanym typem [{1}]."},
            {"WP_RESOLVER_IMPL_CTBM_0","EJCBD0018E: Brak tokenu granicy w \u0142a\u0144cuchu typu content-type."},
            {"WP_RESOLVER_IMPL_DS_3","EJCBD0019E: Nie mo\u017cna przetworzy\u0107 \u017ar\u00f3d\u0142a danych identyfikowanego przy u\u017cyciu identyfikatora URI [{0}] oraz parametr\u00f3w [{1}]: [{2}]."},
        {"WP_RESOLVER_IMPL_DSC_4","EJCBD0020E: Nie mo\u017cna przekszta\u0142ci\u0107 \u017ar\u00f3d\u0142a danych zaimplementowanego przez element [{0}] w interfejs [{1}]. Identyfikator URI [{2}], parametry [{3}]."},
        {"WP_RESOLVER_IMPL_URI_3","EJCBD0021E: Nie mo\u017cna przetworzy\u0107 identyfikatora URI [{0}] oraz parametr\u00f3w [{1}]: [{2}]"},
        {"WP_RESOLVER_IMPL_HTTP_3","EJCBD0022E: W wyniku pr\u00f3by uzyskania dost\u0119pu do adresu URL [{0}] zwr\u00f3cono kod statusu [{1}] oraz komunikat [{2}]."},
            {"WP_RESOLVER_IMPL_GENERAL_1","EJCBD0000E: {0}"},
        {"WP_RESOLVER_IMPL_FUPRE_2","EJCBD0023E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do \u017ar\u00f3d\u0142a danych [{0}] adresowanego przy u\u017cyciu identyfikatora URI [{1}], poniewa\u017c produkt Portal zosta\u0142 skonfigurowany tak, aby wymusza\u0142 u\u017cywanie przedrostk\u00f3w przyjaznych adres\u00f3w URL w przypadku wszystkich adres\u00f3w URL u\u017cywanych do \u0142adowania znacznik\u00f3w."},

            };

}
