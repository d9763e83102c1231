/*
 * Provides the "tr" locale's texts for the same message keys, so ResourceBundle returns them for
 * that locale and falls back to a parent bundle for any key not listed here. Each value keeps the
 * EJPTI code prefix, and non-ASCII characters are written as Unicode escapes.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_tr extends ListResourceBundle
{
  @Override
public Object[][] getContents() {
    // Hands out the static table itself; each row is a key followed by its String value, the shape
    // ListResourceBundle expects.
    return resources;
}

  private static final Object[][] resources = {

    {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Temeldeki kayna\u011fa ba\u011flanma giri\u015fimi s\u0131ras\u0131nda bir ileti\u015fim kural d\u0131\u015f\u0131 durumu olu\u015ftu."}, 
    {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Ge\u00e7ici sayfa silinemedi."}, 
    {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Yeniden y\u00f6nlendirme se\u00e7imi tan\u0131mlanamad\u0131."}, 
    {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: Temeldeki varl\u0131k EJB'si yarat\u0131lamad\u0131."}, 
    {"ERROR_IO_EXCEPTION", "EJPTI0006E: G\u00c7 kural d\u0131\u015f\u0131 durumu (IOException) olu\u015ftu."}, 
    {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: \u004D\u006F\u0064\u0065\u006C\u0020\u006B\u0075\u0072\u0061\u006C\u0020\u0064\u0131\u015F\u0131\u0020\u0064\u0075\u0072\u0075\u006D\u0075\u0020\u0028\u004D\u006F\u0064\u0065\u006C\u0045\u0078\u0063\u0065\u0070\u0074\u0069\u006F\u006E\u0029\u0020\u006F\u006C\u0075\u015F\u0074\u0075\u002E"}, 
    {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: Bir JNDI ad\u0131 \u00e7\u00f6z\u00fcl\u00fcrken hata olu\u015ftu."} 

  };
}
