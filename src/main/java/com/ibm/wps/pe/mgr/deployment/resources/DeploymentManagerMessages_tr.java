/*
 * Supplies a fixed table of localized deployment-manager messages to the standard
 * java.util.ResourceBundle lookup for the tr locale. ResourceBundle.getBundle finds this class
 * from the base name plus the _tr suffix and creates an instance. The inherited ListResourceBundle
 * code then calls getContents and builds its key-to-text map from the returned pairs. The single
 * static array is built when the class is initialized and is shared by every instance, so nothing
 * here changes after loading. Callers fetch text by key through getString or getObject and fill in
 * the numbered placeholders themselves.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates this bundle reflectively, so the class must stay public and keep its implicit
 * public no-argument constructor. Adding only a constructor with parameters would make the lookup
 * for this locale fail. A key that is not found here is looked up in the parent bundle when
 * getBundle has linked one. getString throws MissingResourceException when no bundle in the chain
 * holds the key. handleGetObject and getKeys are both inherited from ListResourceBundle and read
 * only what getContents returns.
 */
public class DeploymentManagerMessages_tr extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this the first time it needs a lookup and caches the map it builds,
   * so changes made afterwards to the returned array are not seen by a bundle that has already
   * loaded. Every row is read as a pair: element 0 must be a String key and element 1 must be
   * non-null. A null key or value makes the map building throw NullPointerException. If two rows
   * share a key, the row read later replaces the earlier one, because the pairs go into a hash
   * map.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a fresh copy. The field is initialized during
    // class initialization, which finishes before any instance exists, so its textual position
    // below this method does not matter.
    return resources;
  }

  private static final Object[][] resources = {
    {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3","EJPPF0170E: Hata olu\u015ftu.  portlet-app {0} XML \u00f6\u011fesinde, saklanm\u0131\u015f soyut portal uygulamac\u0131\u011f\u0131 grubu {2} i\u00e7in uid={1} zaten var."},
    {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3","EJPPF0169E: Hata olu\u015ftu.  portlet-app {0} XML \u00f6\u011fesinde, saklanm\u0131\u015f somut portal uygulamac\u0131\u011f\u0131 grubu {2} i\u00e7in uid={1} zaten var."},
    {"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3","EJPPF0002E: {0} portal uygulamac\u0131\u011f\u0131 grubunun portlet.xml dosyas\u0131nda hata olu\u015ftu.  {1} XML \u00f6\u011fesinde id={2} \u00f6zniteli\u011fi yinelenen bir de\u011fer."},
    {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3","EJPPF0003E: {0} portal uygulamac\u0131\u011f\u0131 grubunun portlet.xml dosyas\u0131nda hata olu\u015ftu.  concrete-portlet {1} XML \u00f6\u011fesinde href={2} \u00f6zniteli\u011fi yinelenen bir de\u011fer."},
    {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3","EJPPF0004E: {0} portal uygulamac\u0131\u011f\u0131 grubunun portlet.xml dosyas\u0131nda hata olu\u015ftu.  concrete-portlet {1} XML \u00f6\u011fesinde href={2} \u00f6zniteli\u011fi ge\u00e7erli bir soyut portal uygulamac\u0131\u011f\u0131 kimli\u011fini belirtmiyor."},
    {"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1","EJPPF0005E: JAR dosyas\u0131ndan {0} s\u0131n\u0131f\u0131n\u0131n y\u00fcklenmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_CLASS_NOT_FOUND_ERROR_1","EJPPF0006E: {0} s\u0131n\u0131f\u0131 bulunamad\u0131."},
    {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3","EJPPF0168E: Hata olu\u015ftu.  concrete-portlet-app {0} XML \u00f6\u011fesinde, saklanm\u0131\u015f soyut portal uygulamac\u0131\u011f\u0131 grubu {2} i\u00e7in uid={1} \u00f6zniteli\u011fi zaten var."},
    {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3","EJPPF0167E: Hata olu\u015ftu.  concrete-portlet-app {0} XML \u00f6\u011fesinde, saklanm\u0131\u015f somut portal uygulamac\u0131\u011f\u0131 grubu {2} i\u00e7in uid={1} \u00f6zniteli\u011fi zaten var."},
    {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3","EJPPF0008E: Hata olu\u015ftu.  concrete-portlet-app {0} XML \u00f6\u011fesinin uid={1} \u00f6zniteli\u011fi {2} portal uygulamac\u0131\u011f\u0131 grubununkiyle ayn\u0131."},
    {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3","EJPPF0166E: Hata olu\u015ftu.  concrete-portlet-app {0} XML \u00f6\u011fesinin uid={1} \u00f6zniteli\u011fi, concrete-portlet-app {2} XML \u00f6\u011fesininkiyle ayn\u0131."},
    {"DPM_DELETE_TEMP_FILE_INFO_1","EJPPF0171I: Ge\u00e7ici {0} dosyas\u0131 silinemiyor."},
    {"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1","EJPPF0009E: {0} tipindeki konu\u015fland\u0131rma y\u00f6neticisi kullan\u0131lam\u0131yor."},
    {"DPM_INSTANTIATION_ERROR_0","EJPPF0100E: Somutla\u015ft\u0131rma hatas\u0131 olu\u015ftu. \u0130zleyen iletilere bak\u0131n."},
    {"DPM_MANIFEST_FILE_MISSING_WARNING_1","EJPPF0102W: Sa\u011flanan WAR dosyas\u0131nda (a\u00e7\u0131ld\u0131\u011f\u0131 yer {0}) bir MANIFEST.MF dosyas\u0131 yok. Ge\u00e7erli bir WAR dosyas\u0131n\u0131n bir META-INF/MANIFEST.MF dosyas\u0131 i\u00e7ermesi gerekir."},
    {"DPM_MANIFEST_PARSING_ERROR_0","EJPPF0101E: Bildirge (manifest) dosyas\u0131 ayr\u0131\u015ft\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_NO_CLASS_DEF_FOUND_ERROR_1","EJPPF0011E: {0} s\u0131n\u0131f\u0131n\u0131n tan\u0131mlamas\u0131 bulunamad\u0131."},
    {"DPM_NULL_POINTER_EXCEPTION_ERROR_0","EJPPF0012E: Hata olu\u015ftu.  Bo\u015f de\u011ferli g\u00f6sterge kural d\u0131\u015f\u0131 durumu.  \u0130zleyen iletilere bak\u0131n."},
    {"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0","EJPPF0013E: Tan\u0131mlay\u0131c\u0131 hatas\u0131 olu\u015ftu.  A\u015fa\u011f\u0131daki portal uygulamac\u0131klar\u0131, ilgili sunucu uygulamac\u0131klar\u0131yla e\u015fle\u015ftirilemiyor."},
    {"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1","EJPPF0150I: Portal uygulamac\u0131\u011f\u0131 kimlikleri: {0}."},
    {"DPM_PA_INFO_STATUS_INFO_1","EJPPF0151I: Tan\u0131mlay\u0131c\u0131 - {0} durumu:"},
    {"DPM_PB_GENERAL_DB_ERROR_0","EJPPF0176E: Property Broker kay\u0131t i\u015fleminde kural d\u0131\u015f\u0131 durum olu\u015ftu."},
    {"DPM_PB_GENERAL_IO_ERROR_0","EJPPF0175E: Property Broker kay\u0131t i\u015fleminde kural d\u0131\u015f\u0131 durum olu\u015ftu."},
    {"DPM_PB_MALFORMED_URL_ERROR_1","EJPPF0173E: portlet.xml dosyas\u0131nda Property Broker i\u00e7in belirtilen WSDL dosyas\u0131 yeri \'\'{0}\'\' ge\u00e7ersiz."},
    {"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1","EJPPF0179E: Property Broker i\u00e7in nesne kimli\u011fi {0} olan portal uygulamac\u0131\u011f\u0131 i\u015flenirken bir sorun olu\u015ftu."},
    {"DPM_PB_WSDL_REGISTRATION_ERROR_0","EJPPF0174E: Property Broker\'da WSDL\'nin ayr\u0131\u015ft\u0131r\u0131lmas\u0131 ve kaydedilmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PB_WSDL_UNREGISTRATION_ERROR_0","EJPPF0177E: Property Broker\'da WSDL\'nin kayd\u0131n\u0131n kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_APP_ADD_ACL_ERROR_2","EJPPF0014E: {0} portal uygulamac\u0131\u011f\u0131 grubu i\u00e7in kullan\u0131c\u0131ya ({1}) eri\u015fim haklar\u0131 verilirken hata olu\u015ftu."},
    {"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2","EJPPF0015E: {0} portal uygulamac\u0131\u011f\u0131 grubu okunurken hata olu\u015ftu.  {1} s\u0131n\u0131f\u0131n\u0131n y\u00fcklenmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2","EJPPF0016E: {0} portal uygulamac\u0131\u011f\u0131 grubunun e\u015fkopyas\u0131n\u0131n yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu.  {1} kimlikli kullan\u0131c\u0131ya portal uygulamac\u0131\u011f\u0131 grubu i\u00e7in eri\u015fim haklar\u0131 verilemedi."},
    {"DPM_PORTLET_APP_CLONE_ERROR_1","EJPPF0017E: {0} portal uygulamac\u0131\u011f\u0131 grubunun e\u015fkopyas\u0131n\u0131n yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_APP_DELETE_ERROR_1","EJPPF0018E: {0} portal uygulamac\u0131\u011f\u0131 grubunun silinmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3","EJPPF0020E: {2} kimlikli kullan\u0131c\u0131ya {0} portal uygulamac\u0131\u011f\u0131 grubunun {1} portal uygulamac\u0131\u011f\u0131 i\u00e7in eri\u015fim haklar\u0131 verilirken hata olu\u015ftu."},
    {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3","EJPPF0021E: {0} portal uygulamac\u0131\u011f\u0131 grubu okunurken hata olu\u015ftu.  {1} XML \u00f6\u011fesinde href={2} \u00f6zniteli\u011fi web.xml i\u00e7in ge\u00e7ersiz bir yol ad\u0131 i\u00e7eriyor."},
    {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3","EJPPF0022E: {0} portal uygulamac\u0131\u011f\u0131 grubu okunurken hata olu\u015ftu. portlet {1} XML \u00f6\u011fesinde href={2} \u00f6zniteli\u011fi ge\u00e7erli bir sunucu uygulamac\u0131\u011f\u0131 kimli\u011fine g\u00f6nderme yapm\u0131yor."},
    {"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3","EJPPF0023E: {2} kimlikli kullan\u0131c\u0131dan {0} portal uygulamac\u0131\u011f\u0131 grubunun {1} portal uygulamac\u0131\u011f\u0131na ili\u015fkin eri\u015fim haklar\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_PORTLET_APP_READ_ERROR_1","EJPPF0024E: {0} portal uygulamac\u0131\u011f\u0131 grubu okunurken hata olu\u015ftu."},
    {"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2","EJPPF0025E: {1} kimlikli kullan\u0131c\u0131dan {0} portal uygulamac\u0131\u011f\u0131 grubuna ili\u015fkin eri\u015fim haklar\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_PORTLET_DELETE_ERROR_1","EJPPF0026E: {0} portal uygulamac\u0131\u011f\u0131n\u0131n silinmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2","EJPPF0027E: {0} portal uygulamac\u0131\u011f\u0131n\u0131n silinmesi ba\u015far\u0131s\u0131z oldu.  {1} kimlikli kullan\u0131c\u0131dan portal uygulamac\u0131\u011f\u0131na ili\u015fkin eri\u015fim haklar\u0131 kald\u0131r\u0131lamad\u0131."},
    {"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2","EJPPF0028E: portlet.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD varl\u0131\u011f\u0131 bulunamad\u0131 (Genel kimlik: {0}, Sistem kimli\u011fi: {1})."},
    {"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPPF0029E: portlet.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD varl\u0131\u011f\u0131na izin verilmiyor (Genel kimlik: {0}, Sistem kimli\u011fi: {1})."},
    {"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2","EJPPF0030E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  DTD dosyas\u0131 {0} bulunamad\u0131 (Genel kimlik: {1})."},
    {"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2","EJPPF0031E: portlet.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD kayna\u011f\u0131 {0} bulunamad\u0131 (Genel kimlik: {1})."},
    {"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2","EJPPF0032E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0}={1} \u00f6\u011fesi yinelenen bir \u00f6\u011fe."},
    {"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1","EJPPF0152I: portlet.xml - {0} \u00f6\u011fesinin durumu:"},
    {"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2","EJPPF0033E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0}={1} \u00f6\u011fesi ge\u00e7ersiz."},
    {"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2","EJPPF0034E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {1} \u00f6\u011fesine ili\u015fkin {0} de\u011feri ge\u00e7ersiz."},
    {"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2","EJPPF0035E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0}={1} \u00f6\u011fesi yanl\u0131\u015f bi\u00e7imlenmi\u015f. # karakteri eksik."},
    {"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1","EJPPF0036E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0} \u00f6\u011fesi eksik."},
    {"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2","EJPPF0178E: {1} \u00fclke de\u011ferine ili\u015fkin {0} kaynak paketi y\u00fcklenemedi."},
    {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2","EJPPF0037E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {1} \u00f6\u011fesine ili\u015fkin {0} \u00f6zniteli\u011fi eksik ya da hatal\u0131."},
    {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1","EJPPF0038E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0} \u00f6\u011fesi eksik ya da hatal\u0131."},
    {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1","EJPPF0039E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  {0} \u00f6\u011fesi i\u00e7in belirtilen de\u011fer eksik ya da hatal\u0131."},
    {"DPM_PORTLET_XML_PARSE_ERROR_0","EJPPF0040E: portlet.xml dosyas\u0131nda hata olu\u015ftu.  Ayr\u0131\u015ft\u0131rma ba\u015far\u0131s\u0131z oldu."},
    {"DPM_PORTLET_XML_PARSING_ERROR_0","EJPPF0041E: portlet.xml ayr\u0131\u015ft\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_PORTLET_XML_SERVLET_REFS_INFO_2","EJPPF0153I: portlet.xml: {0}: {1}"},
    {"DPM_RESOURCE_NO_DIRECTORY_ERROR_1","EJPPF0042E: {0} kayna\u011f\u0131 bir dizin de\u011fil."},
    {"DPM_SERVLET_DELETE_ERROR_1","EJPPF0098E: {0} sunucu uygulamac\u0131\u011f\u0131n\u0131n silinmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0","EJPPF0156W: Birden \u00e7ok portal uygulamac\u0131\u011f\u0131 grubu tan\u0131mlay\u0131c\u0131s\u0131 saptand\u0131."},
    {"DPM_STD_INVALID_WEB_XML_DOCUMENT_0","EJPPF0159E: webXmlDocument bo\u015f de\u011ferliydi."},
    {"DPM_STD_PROCESS_WAR_FILE_ERROR_1","EJPPF0158E: {0} War dosyas\u0131n\u0131 i\u015fleme giri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu."},
    {"DPM_STD_RESOURCE_BOUNDLE_ERROR_2","EJPPF0164E: {1} portal uygulamac\u0131\u011f\u0131na ili\u015fkin gerekli {0} ayar\u0131 kaynak paketi i\u00e7inde belirtilmedi."},
    {"DPM_STD_RESOURCE_BOUNDLE_INFO_2","EJPPF0163I: {1} portal uygulamac\u0131\u011f\u0131na ili\u015fkin iste\u011fe ba\u011fl\u0131 {0} ayar\u0131 kaynak paketi i\u00e7inde belirtilmedi."},
    {"DPM_STD_SAX_EXCEPTION_0","EJPPF0161E: SAX ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131 bir kural d\u0131\u015f\u0131 durum yay\u0131nlad\u0131."},
    {"DPM_STD_SAX_WARNING_0","EJPPF0162W: SAX ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131ndan uyar\u0131 al\u0131nd\u0131."},
    {"DPM_STD_TARGET_WAR_INVALID_1","EJPPF0160E: Hedef War dosyas\u0131 ({0}) ge\u00e7ersiz."},
    {"DPM_STD_UPDATE_CHILD_APP_ERROR_1","EJPPF0157E: Alt uygulama {0} g\u00fcncellenirken hata olu\u015ftu."},
    {"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0","EJPPF0180E: WAR dosyas\u0131ndaki web.xml i\u015flenirken hata olu\u015ftu."},
    {"DPM_STD_ZIP_ERROR_1","EJPPF0165E: {0} dosyas\u0131 s\u0131k\u0131\u015ft\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_WAR_DIR_READ_ERROR_1","EJPPF0044E: {0} dizinindeki WAR dosyas\u0131ndan okunurken hata olu\u015ftu."},
    {"DPM_WAR_EXTRACT_STREAM_ERROR_2","EJPPF0172E: {0} WAR dosyas\u0131 {1} ge\u00e7ici dizinine a\u00e7\u0131lam\u0131yor."},
    {"DPM_WAR_FILES_MISSING_ERROR_0","EJPPF0047E: Se\u00e7ilen WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  Dosyan\u0131n ge\u00e7erli bir portal uygulamac\u0131\u011f\u0131 grubu ar\u015fivi olmad\u0131\u011f\u0131 anla\u015f\u0131l\u0131yor. portlet.xml, web.xml, *.class ya da *.jar dosyalar\u0131 eksik. \u00d6nceki g\u00fcnl\u00fck iletilerine bak\u0131n."},
    {"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1","EJPPF0053E: {0} WAR dosyas\u0131ndan portlet.xml okunurken ve \u00e7\u0131k\u0131\u015f ak\u0131m\u0131na yaz\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0","EJPPF0055E: WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  *.war ya da *.jar kaynak dosyalar\u0131 eksik."},
    {"DPM_WAR_XML_FILE_MISSING_ERROR_1","EJPPF0056E: WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  XML dosyas\u0131 {0} eksik."},
    {"DPM_WAR_ZIP_CLOSE_ERROR_1","EJPPF0057E: {0} WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  Dosya kapat\u0131lmad\u0131."},
    {"DPM_WAR_ZIP_OPEN_ERROR_1","EJPPF0058E: {0} WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  Dosya a\u00e7\u0131lmad\u0131."},
    {"DPM_WAR_ZIP_READ_ENTRY_ERROR_2","EJPPF0059E: {0} WAR dosyas\u0131ndan okunurken hata olu\u015ftu.  {1} giri\u015fi bulunamad\u0131."},
    {"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1","EJPPF0060E: {0} WAR dosyas\u0131ndan portlet.xml okunurken hata olu\u015ftu."},
    {"DPM_WEB_MODULE_ADD_ACL_ERROR_2","EJPPF0062E: {0} Web birimi i\u00e7in kullan\u0131c\u0131ya ({1}) eri\u015fim haklar\u0131 verilirken hata olu\u015ftu."},
    {"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3","EJPPF0063E: {0} Web birimi i\u00e7in {1} portal uygulamac\u0131\u011f\u0131 grubunun yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu.  {2} kimlikli kullan\u0131c\u0131ya portal uygulamac\u0131\u011f\u0131 grubu i\u00e7in eri\u015fim haklar\u0131 verilemedi."},
    {"DPM_WEB_MODULE_CREATE_APP_ERROR_1","EJPPF0064E: {0} Web birimi i\u00e7in portal uygulamac\u0131\u011f\u0131 grubu yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    {"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1","EJPPF0065E: {0} Web biriminin kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu.  Web birimi hala portal uygulamac\u0131\u011f\u0131 gruplar\u0131 i\u00e7eriyor."},
    {"DPM_WEB_MODULE_DELETE_ERROR_1","EJPPF0066E: {0} Web biriminin kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    {"DPM_WEB_MODULE_INSTALL_ERROR_1","EJPPF0067E: {0} WAR dosyas\u0131ndan Web biriminin kurulmas\u0131 ba\u015far\u0131s\u0131z oldu."},
    {"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2","EJPPF0070E: {1} kimlikli kullan\u0131c\u0131dan {0} Web birimine ili\u015fkin eri\u015fim haklar\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_WEB_MODULE_UPDATE_ERROR_2","EJPPF0071E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2","EJPPF0072E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu.  T\u00fcm portal uygulamac\u0131\u011f\u0131 gruplar\u0131 bulunamad\u0131."},
    {"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4","EJPPF0073E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu.  Portal uygulamac\u0131\u011f\u0131 grubunun UID de\u011feri {3}, Web biriminin UID de\u011feri {2} ile e\u015fle\u015fmiyor."},
    {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3","EJPPF0074E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu.  Somut portal uygulamac\u0131\u011f\u0131 grubu {2} saklanmad\u0131."},
    {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2","EJPPF0075E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu.  Somut portal uygulamac\u0131klar\u0131 yarat\u0131lmad\u0131 ya da g\u00fcncellenmedi."},
    {"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2","EJPPF0076E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu.  Portal uygulamac\u0131klar\u0131 yarat\u0131lmad\u0131 ya da g\u00fcncellenmedi."},
    {"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2","EJPPF0077E: web.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD varl\u0131\u011f\u0131 bulunamad\u0131 (Genel kimlik: {0}, Sistem kimli\u011fi: {1})."},
    {"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPPF0078E: web.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD varl\u0131\u011f\u0131na izin verilmiyor (Genel kimlik: {0}, Sistem kimli\u011fi: {1})."},
    {"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2","EJPPF0079E: web.xml dosyas\u0131nda hata olu\u015ftu.  DTD dosyas\u0131 {0} bulunamad\u0131 (Genel kimlik: {1})."},
    {"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2","EJPPF0080E: web.xml ayr\u0131\u015ft\u0131r\u0131lmadan \u00f6nce hata olu\u015ftu.  D\u0131\u015f DTD kayna\u011f\u0131 {0} bulunamad\u0131 (Genel kimlik: {1})."},
    {"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2","EJPPF0081E: web.xml dosyas\u0131nda hata olu\u015ftu.  {0}={1} \u00f6\u011fesi yinelenen bir \u00f6\u011fe."},
    {"DPM_WEB_XML_ELEMENT_STATUS_INFO_1","EJPPF0154I: web.xml - {0} \u00f6\u011fesinin durumu:"},
    {"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2","EJPPF0082E: web.xml dosyas\u0131nda hata olu\u015ftu.  {1} \u00f6\u011fesine ili\u015fkin {0} \u00f6zniteli\u011fi eksik ya da hatal\u0131."},
    {"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1","EJPPF0083E: web.xml dosyas\u0131nda hata olu\u015ftu.  {0} \u00f6\u011fesi eksik ya da hatal\u0131."},
    {"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1","EJPPF0084E: web.xml dosyas\u0131nda hata olu\u015ftu.  {0} \u00f6\u011fesinin de\u011feri eksik ya da hatal\u0131."},
    {"DPM_WEB_XML_PARSE_ERROR_0","EJPPF0085E: web.xml dosyas\u0131nda hata olu\u015ftu.  Ayr\u0131\u015ft\u0131rma ba\u015far\u0131s\u0131z oldu."},
    {"DPM_WEB_XML_SERVLET_IDS_INFO_2","EJPPF0155I: web.xml: {0}: {1}"},
    {"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2","EJPPF0086E: web.xml dosyas\u0131nda hata olu\u015ftu.  {1} e\u015flemi i\u00e7in {0} sunucu uygulamac\u0131\u011f\u0131 bulunamad\u0131."},
    {"DPM_XFORM_APP_CLASS_LOAD_ERROR_2","EJPPF0519E: {0} d\u00f6n\u00fc\u015f\u00fcm uygulamas\u0131 okunurken hata olu\u015ftu. {1} s\u0131n\u0131f\u0131n\u0131n y\u00fcklenmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_XFORM_APP_DELETE_ERROR_1","EJPPF0511E: {0} d\u00f6n\u00fc\u015f\u00fcm\u00fcn\u00fcn silinmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_XFORM_APP_READ_ERROR_1","EJPPF0520E: {0} d\u00f6n\u00fc\u015f\u00fcm uygulamas\u0131 okunurken hata olu\u015ftu."},
    {"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3","EJPPF0513E: {2} kimlikli kullan\u0131c\u0131ya {0} d\u00f6n\u00fc\u015f\u00fcm uygulamas\u0131n\u0131n {1} d\u00f6n\u00fc\u015f\u00fcm\u00fc i\u00e7in eri\u015fim haklar\u0131 verilirken hata olu\u015ftu."},
    {"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0","EJPPF0501E: Birden \u00e7ok d\u00f6n\u00fc\u015f\u00fcm uygulamas\u0131 tan\u0131mlay\u0131c\u0131s\u0131 saptand\u0131."},
    {"DPM_XFORM_DELETE_ERROR_1","EJPPF0512E: {0} d\u00f6n\u00fc\u015f\u00fcm\u00fcn\u00fcn silinmesi ba\u015far\u0131s\u0131z oldu."},
    {"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2","EJPPF0514E: {0} d\u00f6n\u00fc\u015f\u00fcm\u00fcn\u00fcn silinmesi ba\u015far\u0131s\u0131z oldu. {1} kimlikli kullan\u0131c\u0131dan d\u00f6n\u00fc\u015f\u00fcme ili\u015fkin eri\u015fim haklar\u0131 kald\u0131r\u0131lamad\u0131."},
    {"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2","EJPPF0509E: {1} d\u00f6n\u00fc\u015f\u00fcm\u00fcne ili\u015fkin gerekli {0} ayar\u0131 kaynak paketi i\u00e7inde belirtilmedi."},
    {"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2","EJPPF0508I: {1} d\u00f6n\u00fc\u015f\u00fcm\u00fcne ili\u015fkin iste\u011fe ba\u011fl\u0131 {0} ayar\u0131 kaynak paketi i\u00e7inde belirtilmedi."},
    {"DPM_XFORM_SAX_EXCEPTION_0","EJPPF0506E: SAX ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131 bir kural d\u0131\u015f\u0131 durum yay\u0131nlad\u0131."},
    {"DPM_XFORM_SAX_WARNING_0","EJPPF0507W: SAX ayr\u0131\u015ft\u0131r\u0131c\u0131s\u0131ndan uyar\u0131 al\u0131nd\u0131."},
    {"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1","EJPPF0521E: transformation.xml dosyas\u0131nda hata olu\u015ftu. {0} \u00f6\u011fesi eksik ya da hatal\u0131."},
    {"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0","EJPPF0516E: transformation.xml dosyas\u0131nda hata olu\u015ftu. Ayr\u0131\u015ft\u0131rma ba\u015far\u0131s\u0131z oldu."},
    {"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1","EJPPF0502E: Alt uygulama {0} g\u00fcncellenirken hata olu\u015ftu."},
    {"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2","EJPPF0215E: {1} WAR dosyas\u0131ndan {0} Web biriminin g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu. D\u00f6n\u00fc\u015f\u00fcmler yarat\u0131lmad\u0131 ya da g\u00fcncellenmedi."},
    {"DPM_XFORM_XML_PARSING_ERROR_0","EJPPF0500E: transformation.xml ayr\u0131\u015ft\u0131r\u0131l\u0131rken hata olu\u015ftu."},
    {"DPM_XML_PARSE_XERCES_ERROR_0","EJPPF0094E: \u0130\u00e7 hata olu\u015ftu.  Ayr\u0131\u015ft\u0131r\u0131c\u0131n\u0131n Xerces s\u00fcr\u00fcm\u00fc yanl\u0131\u015f."},
    {"DPM_XML_READ_ENCODING_ERROR_0","EJPPF0095E: XML kodlamas\u0131 okunurken hata olu\u015ftu."}
  };
}
