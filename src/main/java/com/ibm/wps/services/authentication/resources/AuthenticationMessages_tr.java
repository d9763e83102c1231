/*
 * Holds the Turkish versions of the authentication service messages in a ListResourceBundle, which
 * ResourceBundle.getBundle picks for the "tr" locale from the class name suffix. A caller asks for
 * a text by key, the bundle answers from the table returned by getContents, and the caller then
 * substitutes its arguments into the numbered placeholders. The keys, message ids and placeholder
 * counts follow the same scheme as the Swedish bundle beside it, and only the wording after each
 * id differs.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class by its fully qualified name and instantiates it
 * through the implicit public no-argument constructor. The class name, its package and its public
 * access therefore all have to stay as they are. ResourceBundle also caches a loaded bundle, so
 * later getBundle calls for the same base name and locale normally reuse the same instance and do
 * not rebuild it.
 */
public class AuthenticationMessages_tr extends ListResourceBundle {
  /**
   * On the first lookup, ListResourceBundle walks this array and stores each row's element at
   * index 0 as a key and the element at index 1 as its value. After that, getString, getObject and
   * getKeys are served from the resulting map. Each key must therefore be a String, and neither
   * element may be null, or loading the bundle fails.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the same static array on every call instead of building a new one. The static
    // initializer has already filled the array by the time any instance exists, so the result is
    // never null.
    return resources;
  }

  private static final Object[][] resources = {
    //================================================================================
    // EJPSDxx   Authentication Service
    //================================================================================
    { "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Kullan\u0131c\u0131 {0} i\u00E7in, WebSphere Application Server ile kimlik do\u011Frulamas\u0131 ba\u015Far\u0131s\u0131zl\u0131kla sonu\u00E7land\u0131."},
    { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: \u00C7a\u011F\u0131rana ili\u015Fkin \u00F6zne bilgileri al\u0131namad\u0131."},
    { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: \u00D6zne bilgilerinde WS kimlik bilgisi (WSCredential) bulunamad\u0131."},
    { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Kullan\u0131c\u0131n\u0131n WS kimlik bilgileri (WSCredential) al\u0131namad\u0131."},
    { "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Ay\u0131rt edici ad\u0131 (DN) {0} olan kullan\u0131c\u0131 i\u00E7in Portal JAAS oturumu a\u00E7\u0131lmas\u0131 ba\u015Far\u0131s\u0131z oldu."},
    { "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Kullan\u0131c\u0131 kayd\u0131nda kimli\u011Fi [{0}] ayn\u0131 olan birden \u00E7ok kullan\u0131c\u0131 saptand\u0131."},
    { "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Kullan\u0131c\u0131 [{0}] kullan\u0131c\u0131 kayd\u0131nda bulunamad\u0131."},
    { "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Kullan\u0131c\u0131 [{0}] kullan\u0131c\u0131 kayd\u0131ndan al\u0131n\u0131rken kural d\u0131\u015F\u0131 durum olu\u015Ftu."},
    { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Kullan\u0131c\u0131n\u0131n [{0}] parolas\u0131 yanl\u0131\u015F oldu\u011Fu i\u00E7in kimlik do\u011Frulamas\u0131 ba\u015Far\u0131s\u0131zl\u0131kla sonu\u00E7land\u0131."},
    { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Kullan\u0131c\u0131n\u0131n [{0}] parolas\u0131 denetlenirken kural d\u0131\u015F\u0131 durum olu\u015Ftu."},
    { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Kullan\u0131c\u0131 \u00F6zne bilgileri al\u0131n\u0131rken kural d\u0131\u015F\u0131 durum olu\u015Ftu."},
    { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: CCPP tan\u0131t\u0131m\u0131nda bi\u00E7imleme dili bulunamad\u0131."},
    { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: CCPP tan\u0131t\u0131m\u0131nda bi\u00E7imleme dili ad\u0131 de\u011Feri belirtilmedi."},
    { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Y\u00FCr\u00FCrl\u00FCkteki sanal portal i\u00E7in b\u00F6lge y\u00FCklenemedi."},
    { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Oturum a\u00E7ma \u00F6ncesi i\u015Flemlerinde kural d\u0131\u015F\u0131 durum olu\u015Ftu."},
    { "USERID_INVALID_ERROR_1", "EJPSD0016E: {0} kullan\u0131c\u0131 kimli\u011Fi ge\u00E7ersiz."},
    { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Parola ge\u00E7ersiz."},
    { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: {0} kimlikli kullan\u0131c\u0131n\u0131n oturumu zamana\u015F\u0131m\u0131na u\u011Frad\u0131."},
    { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Oturum a\u00E7ma ({0}) s\u0131ras\u0131nda bilinmeyen bir hata olu\u015Ftu."},
    { "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: WAS iste\u011Fi URL \u00E7erezi bulunamad\u0131. Kullan\u0131lan taray\u0131c\u0131da \u00E7erezler etkinle\u015Ftirilmeid ya da sunucu uygulamac\u0131\u011F\u0131na (Servlet) do\u011Frudan eri\u015Fildi."},
    { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Portal'da oturum a\u00E7ma i\u015Flevi i\u00E7in \u00F6zne bilgileri tan\u0131mlanmad\u0131."},
    { "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Ge\u00E7ersiz y\u00FCr\u00FCtme hatas\u0131. \u00DCretim kipinde geli\u015Ftirme i\u015Flemi y\u00FCr\u00FCtme giri\u015Fiminde bulunuldu. Geli\u015Ftirme kipine ge\u00E7in."},
    { "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: AppServer g\u00FCvenlik oturumunu sona erdirme giri\u015Fimi s\u0131ras\u0131nda hata olu\u015Ftu."},
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Kural d\u0131\u015F\u0131 durum olu\u015Ftu."},
    { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: Kullan\u0131c\u0131 {0} i\u00E7in ActionIDSecurityHandler kullan\u0131ma haz\u0131rlanamad\u0131."},
    { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Verili i\u015Flem kodlanam\u0131yor: {0}."},
    { "CONCURRENCY_ERROR_1", "EJPSD0027E: {0} adl\u0131 kullan\u0131c\u0131ya ili\u015Fkin kullan\u0131c\u0131 verileri birden \u00E7ok oturum a\u00E7\u0131ld\u0131\u011F\u0131 i\u00E7in g\u00FCncellenmedi."},
    { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: {0} s\u00FCzgeci bu hata nedeniyle kullan\u0131ma haz\u0131rlanamad\u0131: {1}"},
    { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: {0} s\u00FCzgeci gereken {1} arabirimini ger\u00E7ekle\u015Ftirmiyor."},
    { "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Oturum zamana\u015F\u0131m\u0131n\u0131n saptanmas\u0131 bir hata verdi: {0}"},
    { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Eksik ya da hatal\u0131 yap\u0131lan\u0131\u015F de\u011Fi\u015Ftirgeleri nedeniyle {0} kimlik do\u011Frulama d\u00FCzeyi ayarlanamad\u0131."},
    { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: {0} adl\u0131 kullan\u0131c\u0131 {1} i\u015Flemi ger\u00E7ekle\u015Ftirmek i\u00E7in gereken haklara sahip de\u011Fil."},
    { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Bir hata nedeniyle kullan\u0131ma haz\u0131rlama ba\u015Far\u0131s\u0131z oldu\u011Fundan y\u00FCksek kimlik do\u011Frulamas\u0131 ge\u00E7ersiz k\u0131l\u0131nd\u0131: {0}."},
    { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Y\u00FCksek kimlik do\u011Frulamas\u0131 {0} adl\u0131 kayna\u011F\u0131n tipini desteklemiyor."},
    { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Kaynak bulunamad\u0131: {0}."},
    { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: {0} kimlik do\u011Frulama d\u00FCzeyi yok."},
    { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: {0} kimlik do\u011Frulama d\u00FCzeyi do\u011Frulay\u0131c\u0131s\u0131 bu hata nedeniyle kullan\u0131ma haz\u0131rlanamad\u0131: {1}"},
    { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: {0} y\u00FCksek kimlik do\u011Frulama i\u015Fleyicisi bu hata nedeniyle kullan\u0131ma haz\u0131rlanamad\u0131: {1}"},
    { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Bir hata nedeniyle kullan\u0131ma haz\u0131rlama ba\u015Far\u0131s\u0131z oldu\u011Fundan, kullan\u0131c\u0131y\u0131 an\u0131msama \u00E7erezi (remember me cookie) i\u015Flevi ge\u00E7ersiz k\u0131l\u0131nd\u0131: {0}."},
    { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: \u00C7erez i\u00E7eri\u011Fi tan\u0131nan bir i\u00E7erik \u015Femas\u0131na uymuyor."},
    { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Portal taraf\u0131ndan al\u0131nan \u00E7erezin s\u00FCresi bitmi\u015F."},
    { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: {1} de\u011Fi\u015Ftirgesinin eksik ya da hatal\u0131 olmas\u0131 nedeniyle {0} an\u0131msama \u00E7erezi (remember me cookie) i\u015Fleyicisi kullan\u0131ma haz\u0131rlanamad\u0131."},
    { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Sunucunun g\u00FCvenlik dizgisi {0} J2C kimlik do\u011Frulama verisi di\u011Fer ad\u0131ndan al\u0131namad\u0131."},
    { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: Y\u00FCksek kimlik do\u011Frulamas\u0131 yap\u0131lan\u0131\u015F\u0131 gerekli bir kimlik do\u011Frulama d\u00FCzeyini tan\u0131mlam\u0131yor."},
    { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Portal oturumu koruma denetimi ger\u00E7ekle\u015Ftirilirken hata olu\u015Ftu."},
    { "ERROR_IMPERSONATION_0", "EJPSD0046E: Kullan\u0131c\u0131n\u0131n kimli\u011Fi edinilirken hata olu\u015Ftu."},
    { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: \u00D6zg\u00FCn kullan\u0131c\u0131n\u0131n DN (ay\u0131rt edici ad) de\u011Feri al\u0131namad\u0131."},
    { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Kimli\u011Finiz zaten edinilmi\u015F. Ba\u015Fka bir kullan\u0131c\u0131n\u0131n kimli\u011Fini edinmeden \u00F6nce l\u00FCtfen oturum kapat\u0131n."},
    { "ERROR_NO_PERMISSION_0", "EJPSD0049E: Bu kullan\u0131c\u0131n\u0131n kimli\u011Fini edinme izniniz yok."}

  };
}
