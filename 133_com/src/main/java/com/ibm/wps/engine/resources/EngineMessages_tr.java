/*
 * Supplies the Turkish texts for the engine's error, warning and information messages through the
 * standard Java resource bundle lookup. ResourceBundle.getBundle finds this class by the _tr
 * suffix on its base name when a Turkish locale is requested, then calls getContents once to build
 * its key-to-text map. Any key missing here falls through to the parent bundle in the locale
 * chain, if one exists. The only state is one static table of key and text pairs. Every lookup
 * after loading reads that table, and nothing in this class changes it.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the base class does the key lookup, caching and parent fallback,
 * and this subclass only provides the data. Callers do not create it directly: they ask
 * ResourceBundle.getBundle for the base name in a Turkish locale. To localize another message, add
 * a pair to the table below under the same key the engine uses in its default bundle. A key that
 * does not match exactly, including case, is not found here, and the lookup falls back to a less
 * specific bundle.
 */
public class EngineMessages_tr extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when the bundle first needs its lookup table and copies each
	 * pair into an internal map. Edits to the table after that first load do not reach lookups
	 * that have already been cached. Each row must be a two-element array with a String key first
	 * and the message object second. A null key or value makes loading fail with a
	 * NullPointerException. If a key appears twice, loading stores the pairs in array order, so
	 * the later text replaces the earlier one.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every call hands back the same
		// object. The field is declared below this method, but this does not matter: class
		// initialization fills the static table before any instance of the bundle exists, so a
		// call here never sees null.
		return resources;
	}

	/**
	 * Each row pairs a lookup key with a Turkish message. Key prefixes such as ERROR_, WARNING_
	 * and INFO_ mostly match the severity letter at the end of the message number, E, W or I. They
	 * do not always match, as WARNING_INVALID_ARGUMENT shows with an E-suffixed number. Rows are
	 * grouped loosely and are not in numeric order of their message numbers, and the order has no
	 * effect on lookup. Non-ASCII characters are written as Unicode escapes, so the source stays
	 * plain ASCII. Placeholders such as {0}, {1} and {2} take arguments by position from the
	 * formatting caller. When you edit a text, keep each index and its meaning, or the message
	 * will show the wrong argument. The NON-NLS markers tell the build tooling not to flag these
	 * literals as untranslated strings.
	 */
	private static final Object[][] resources = {

			{ "ERROR_UNEXPECTED_EXCEPTION", //$NON-NLS-1$
					"EJPEJ0004E: Beklenmeyen bir kural d\u0131\u015f\u0131 durum olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_UPDATE_URL", //$NON-NLS-1$
					"EJPEJ0003E: URL adresine sorgu verileri eklenirken hata olu\u015ftu." }, //$NON-NLS-1$

			{ "ERROR_CREATE_URL", //$NON-NLS-1$
					"EJPEJ0002E: CreateUrlCommand (URL yaratma komutu) y\u00fcr\u00fct\u00fcl\u00fcrken hata olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_PAC_LOOKUP", //$NON-NLS-1$
					"EJPEJ0005E: Eri\u015fim izinlerinin aranmas\u0131 ba\u015far\u0131s\u0131z oldu." }, //$NON-NLS-1$
			{ "ERROR_CURRENT_PAGE_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0006E: Y\u00fcr\u00fcrl\u00fckteki sayfa bulunamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_PAGE_ID_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0007E: Y\u00fcr\u00fcrl\u00fckteki sayfa kimli\u011fi bulunamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_CREATE_PAGE_ID_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0008E: Sayfa yaratma kimli\u011fi bulunamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_PAGE_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0009E: Sayfa bulunamad\u0131." }, //$NON-NLS-1$

			{ "ERROR_WRONG_PARENT", //$NON-NLS-1$
					"EJPEJ0010E: UrlParamTag bir UrlTag ya da UrlGenerationTag i\u00e7inde \u00e7a\u011fr\u0131lmal\u0131d\u0131r." }, //$NON-NLS-1$
			{ "ERROR_WRONG_NAV_ID", //$NON-NLS-1$
					"EJPEJ0011E: Belirtilen dola\u015fma d\u00fc\u011f\u00fcm\u00fc kimli\u011fi ya da k\u00f6k kimli\u011fi bulunamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_WRONG_CONT_ID", //$NON-NLS-1$
					"EJPEJ0012E: Belirtilen i\u00e7erik d\u00fc\u011f\u00fcm\u00fc kimli\u011fine kar\u015f\u0131l\u0131k gelen d\u00fc\u011f\u00fcm kimli\u011fi ve k\u00f6k kimli\u011fi bulunamad\u0131." }, //$NON-NLS-1$

			{ "ERROR_DESERIALIZE_ROOT", //$NON-NLS-1$
					"EJPEJ0014E: K\u00f6k kimli\u011fi byte ak\u0131\u015f\u0131na \u00e7evrilemedi." }, //$NON-NLS-1$
			{ "ERROR_DESERIALIZE_NAVNODE", //$NON-NLS-1$
					"EJPEJ0015E: Dola\u015fma d\u00fc\u011f\u00fcm\u00fc kimli\u011fi byte ak\u0131\u015f\u0131na \u00e7evrilemedi." }, //$NON-NLS-1$
			{ "ERROR_DESERIALIZE_CONTNODE", //$NON-NLS-1$
					"EJPEJ0016E: \u0130\u00e7erik d\u00fc\u011f\u00fcm\u00fc kimli\u011fi byte ak\u0131\u015f\u0131na \u00e7evrilemedi." }, //$NON-NLS-1$
			{ "ERROR_DESERIALIZE_COMPNODE", //$NON-NLS-1$
					"EJPEJ0017E: Olu\u015fum d\u00fc\u011f\u00fcm\u00fc kimli\u011fi byte ak\u0131\u015f\u0131na \u00e7evrilemedi." }, //$NON-NLS-1$

			{ "ERROR_INVALID_URL", //$NON-NLS-1$
					"EJPEJ0018E: Belirtilen URL adresinin bi\u00e7imi ge\u00e7ersiz ya da ge\u00e7ersiz bir ba\u011f\u0131ms\u0131z de\u011fi\u015fkeni var." }, //$NON-NLS-1$
			{ "ERROR_INVALID_URL_STATE_CHANGE", //$NON-NLS-1$
					"EJPEJ0019E: Belirtilen URL adresi ge\u00e7ersiz bir durum de\u011fi\u015fikli\u011fi iste\u011fi i\u00e7eriyor." }, //$NON-NLS-1$

			{ "ERROR_COMMAND_EXCEPTION", //$NON-NLS-1$
					"EJPEJ0001E: Komut kural d\u0131\u015f\u0131 durumu olu\u015ftu." }, //$NON-NLS-1$

			{ "ERROR_PORTLET_MODE_CHANGE", //$NON-NLS-1$
					"EJPEJ0021E: \u0130stenen portal uygulamac\u0131\u011f\u0131 kipi de\u011fi\u015fikli\u011fi ba\u015far\u0131s\u0131z oldu." }, //$NON-NLS-1$

			{ "ERROR_CONTAINER_OPERATION", //$NON-NLS-1$
					"EJPEJ0023E: \u015eu portal uygulamac\u0131\u011f\u0131 i\u00e7in PortletContainer (portal uygulamac\u0131\u011f\u0131 ta\u015f\u0131y\u0131c\u0131s\u0131) i\u015flemi s\u0131ras\u0131nda hata olu\u015ftu: {0} : {1}" }, //$NON-NLS-1$
			{ "ERROR_WRITE_URL", //$NON-NLS-1$
					"EJPEJ0025E: \u00c7\u0131k\u0131\u015f ak\u0131m\u0131na yaz\u0131lamad\u0131." }, //$NON-NLS-1$

			{ "ERROR_NOT_VALID_STARTLEVEL", //$NON-NLS-1$
					"EJPEJ0026E: StartLevel (ba\u015flang\u0131\u00e7 d\u00fczeyi) ge\u00e7erli bir say\u0131 de\u011fil." }, //$NON-NLS-1$
			{ "ERROR_STARTLEVEL", //$NON-NLS-1$
					"EJPEJ0027E: 1'den k\u00fc\u00e7\u00fck StartLevel (ba\u015flang\u0131\u00e7 d\u00fczeyi) dikkate al\u0131nmaz." }, //$NON-NLS-1$
			{ "ERROR_NOT_VALID_STOPLEVEL", //$NON-NLS-1$
					"EJPEJ0028E: StopLevel (durdurma d\u00fczeyi) ge\u00e7erli bir say\u0131 de\u011fil." }, //$NON-NLS-1$
			{ "ERROR_STOPLEVEL", //$NON-NLS-1$
					"EJPEJ0029E: 1'den k\u00fc\u00e7\u00fck StopLevel (durdurma d\u00fczeyi) dikkate al\u0131nmaz." }, //$NON-NLS-1$

			{ "ERROR_WRONG_NAV_PARENT", //$NON-NLS-1$
					"EJPEJ0030E: NavigationLoopTag (dola\u015fma d\u00f6ng\u00fcs\u00fc etiketi) bir NavigationTag (dola\u015fma etiketi) i\u00e7inde \u00e7a\u011fr\u0131lmal\u0131d\u0131r." }, //$NON-NLS-1$

			{ "ERROR_NOT_VALID_MAXNUMBER", //$NON-NLS-1$
					"EJPEJ0031E: MaxNumber (\u00fcst s\u0131n\u0131r) ge\u00e7erli bir say\u0131 de\u011fil." }, //$NON-NLS-1$
			{ "ERROR_MAXNUMBER", //$NON-NLS-1$
					"EJPEJ0032E: 1'den k\u00fc\u00e7\u00fck MaxNumber (\u00fcst s\u0131n\u0131r) dikkate al\u0131nmaz." }, //$NON-NLS-1$
			{ "ERROR_NOT_VALID_BY_1", //$NON-NLS-1$
					"EJPEJ0033E: Dola\u015fma etiketlerini kayd\u0131rmak i\u00e7in belirtilen de\u011fi\u015ftirge ge\u00e7erli bir say\u0131 de\u011fil: {0}" }, //$NON-NLS-1$

			{ "ERROR_IF_TAG", //$NON-NLS-1$
					"EJPEJ0024E: IfTag/UnlessTag: Beklenmeyen bir kural d\u0131\u015f\u0131 durum olu\u015ftu." }, //$NON-NLS-1$	

			{ "ERROR_OBJECT_INACTIVE", //$NON-NLS-1$
					"EJPEJ0035E: UpdateTrigger (g\u00fcncelleme tetikleyicisi) izleyiciyi ba\u015flatamad\u0131; nesne etkin de\u011fil: {0}" }, //$NON-NLS-1$
			{ "WARNING_OBJECT_INACTIVE", //$NON-NLS-1$
					"EJPEJ0036W: UpdateTrigger (g\u00fcncelleme tetikleyicisi) izleyiciyi sonland\u0131r\u0131l\u0131yor; nesne etkinli\u011fini yitirdi: {0}" }, //$NON-NLS-1$
			{ "ERROR_TERMINATING_MONITOR_FOR_1", //$NON-NLS-1$
					"EJPEJ0037E: UpdateTrigger (g\u00fcncelleme tetikleyicisi) ilgili izleyiciyi sonland\u0131r\u0131yor: {0}" }, //$NON-NLS-1$
			{ "ERROR_UPT_STOPPING_MONITOR", //$NON-NLS-1$
					"EJPEJ0038E: UpdateTimer (g\u00fcncelleme zamanlay\u0131c\u0131s\u0131) izleyiciyi durduruyor:" }, //$NON-NLS-1$
			{ "ERROR_NAVIGATION_NODE", //$NON-NLS-1$
					"EJPEJ0039E: Dola\u015fma d\u00fc\u011f\u00fcm\u00fc kimli\u011fi \u00e7\u00f6z\u00fclemedi. Komutun y\u00fcr\u00fct\u00fclmesini iptal edin." }, //$NON-NLS-1$
			{ "ERROR_REFERENCE_COMPONENT", //$NON-NLS-1$
					"EJPEJ0040E: Ba\u015fvuru bile\u015feni saptanamad\u0131. Komutun y\u00fcr\u00fct\u00fclmesine devam ediliyor." }, //$NON-NLS-1$
			{ "ERROR_COMPLETE_COMMAND", //$NON-NLS-1$
					"EJPEJ0041E: Komut tamamlanamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_RUNLEVEL", //$NON-NLS-1$
					"EJPEJ0042E: Kural d\u0131\u015f\u0131 durum olu\u015ftu {0}" }, //$NON-NLS-1$
			{ "ERROR_COMPOSITION_ID", //$NON-NLS-1$
					"EJPEJ0043E: Olu\u015fum bulunam\u0131yor: {0} nesne kimlikli bile\u015fen bulunamad\u0131." }, //$NON-NLS-1$
			{ "INFO_UNAUTHORIZED_ACCESS_TO_URI", //$NON-NLS-1$
					"EJPEJ0044I: {0} i\u00e7in yetkisiz eri\u015fim." }, //$NON-NLS-1$
			{ "ERROR_FIRE_WINDOW_EVENT", //$NON-NLS-1$
					"EJPEJ0045E: Pencere olay\u0131 {0} y\u00fcr\u00fct\u00fclemiyor." }, //$NON-NLS-1$
			{ "WARNING_PAGE_CONTAINER", //$NON-NLS-1$
					"EJPEJ0046W: {0} sayfa ta\u015f\u0131y\u0131c\u0131s\u0131 LayeredContainer (katmanl\u0131 ta\u015f\u0131y\u0131c\u0131) tipinde de\u011fil." }, //$NON-NLS-1$
			{ "WARNING_PLACE_CONTAINER", //$NON-NLS-1$
					"EJPEJ0047W: {0} yer ta\u015f\u0131y\u0131c\u0131s\u0131 LayeredContainer (katmanl\u0131 ta\u015f\u0131y\u0131c\u0131) tipinde de\u011fil." }, //$NON-NLS-1$
			{ "WARNING_IVALID_OBJECT_TYPE", //$NON-NLS-1$
					"EJPEJ0048W: Nesne tipi ge\u00e7ersiz." }, //$NON-NLS-1$

			{ "ERROR_PD_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0049E: PortletDescriptor (portal uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131." }, //$NON-NLS-1$
			{ "WARNING_MISSING_PAGE_GROUP", //$NON-NLS-1$
					"EJPEJ0050W: Sayfa/grup listesi giri\u015fi eksik. Bu etiket bir sayfa (grup) d\u00f6ng\u00fcs\u00fcnde mi \u00e7al\u0131\u015f\u0131yor?" }, //$NON-NLS-1$

			{ "ERROR_CONTEXTKEY", //$NON-NLS-1$
					"EJPEJ0051E: contextKey (ba\u011flam anahtar\u0131) de\u011fi\u015ftirgesi belirtilmedi." }, //$NON-NLS-1$

			{ "ERROR_CHILD_RENDER", //$NON-NLS-1$
					"EJPEJ0052E: Alt \u00f6\u011fe g\u00f6rsel olarak ger\u00e7ekle\u015ftirilemiyor" }, //$NON-NLS-1$
			{ "ERROR_COMPOSITION_TREE", //$NON-NLS-1$
					"EJPEJ0053E: Olu\u015fum a\u011fac\u0131 g\u00f6rsel olarak ger\u00e7ekle\u015ftirilemedi." }, //$NON-NLS-1$
			{ "WARNING_INVALID_ARGUMENT", //$NON-NLS-1$
					"EJPEJ0054E: Ge\u00e7ersiz ba\u011f\u0131ms\u0131z de\u011fi\u015fken {0} saptand\u0131." }, //$NON-NLS-1$
			{ "ERROR_PATTERN_STYLE", //$NON-NLS-1$
					"EJPEJ0055E: \u00d6r\u00fcnt\u00fc bi\u00e7emi se\u00e7ildi, ancak \u00f6r\u00fcnt\u00fc belirtilmedi." }, //$NON-NLS-1$
			{ "WARNING_IO_OCCURED", //$NON-NLS-1$
					"EJPEJ0056W: G/\u00c7 hatas\u0131 olu\u015ftu." }, //$NON-NLS-1$
			{ "WARNING_INVALID_STYLE", //$NON-NLS-1$
					"EJPEJ0057W: Ge\u00e7ersiz bi\u00e7em {0} saptand\u0131." }, //$NON-NLS-1$
			{ "ERROR_UNKNOWN_PARAMETER", //$NON-NLS-1$
					"EJPEJ0058E: {0} \u00f6zniteli\u011fine ili\u015fkin {1} de\u011fi\u015ftirgesi bilinmiyor." }, //$NON-NLS-1$

			{ "ERROR_IMAGE_LOCATED", //$NON-NLS-1$
					"EJPEJ0059E: G\u00f6r\u00fcnt\u00fcn\u00fcn yeri belirlenemedi." }, //$NON-NLS-1$

			{ "ERROR_ITEM", //$NON-NLS-1$
					"EJPEJ0060E: {0} >= {1} ve <= {2} olmal\u0131." }, //$NON-NLS-1$

			{ "ERROR_NUMERIC_PARAM", //$NON-NLS-1$
					"EJPEJ0061E: {0} say\u0131sal olmal\u0131." }, //$NON-NLS-1$
			{ "ERROR_PARENT", //$NON-NLS-1$
					"EJPEJ0062E: \u00dcst \u00f6\u011fe PopupMenuItemTag de\u011fil." }, //$NON-NLS-1$
			{ "ERROR_DATA_BACKEND_EXCEPTION", //$NON-NLS-1$
					"EJPEJ0063E: DataBackendException (veri arka ucu kural d\u0131\u015f\u0131 durumu) olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_PORTLET_MODE_TAG", //$NON-NLS-1$
					"EJPEJ0064E: Bir portal uygulamac\u0131\u011f\u0131 kipi etiketi i\u015flenirken beklenmeyen kural d\u0131\u015f\u0131 durum olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_PORTLET_INACTIVE", //$NON-NLS-1$
					"EJPEJ0065E: Portal uygulamac\u0131\u011f\u0131 etkin de\u011fil olarak tan\u0131mland\u0131." }, //$NON-NLS-1$
			{ "ERROR_PORTLET_RENDER", //$NON-NLS-1$
					"EJPEJ0066E: Portal uygulamac\u0131\u011f\u0131 g\u00f6rsel olarak ger\u00e7ekle\u015ftirilemedi." }, //$NON-NLS-1$
			{ "ERROR_TEXTTAG", //$NON-NLS-1$
					"EJPEJ0067E: \u00dcst \u00f6\u011fe TextTag (metin etiketi) de\u011fil." }, //$NON-NLS-1$
			{ "ERROR_UNEXPECTED_RETURN_CODE", //$NON-NLS-1$
					"EJPEJ0068E: Y\u00f6ntemden beklenmeyen d\u00f6n\u00fc\u015f kodu {0} al\u0131nd\u0131." }, //$NON-NLS-1$
			{ "ERROR_URL_PARSING", //$NON-NLS-1$
					"EJPEJ0069E: URL ayr\u0131\u015ft\u0131rma sorunu, URL= {0}." }, //$NON-NLS-1$

			{ "ERROR_REQUEST_PROCESSING", //$NON-NLS-1$
					"EJPEJ0070E: \u0130stek i\u015flenirken kural d\u0131\u015f\u0131 durum olu\u015ftu." }, //$NON-NLS-1$

			{ "WARNING_CMN_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0071W: {1} \u00fclke de\u011ferinde {0} i\u00e7in karakter k\u00fcmesi (charset) tan\u0131mlamas\u0131 bulunamad\u0131." }, //$NON-NLS-1$

			{ "ERROR_NOT_READ_PROPARTIES", //$NON-NLS-1$
					"EJPEJ0072E: puma.properties okunam\u0131yor." }, //$NON-NLS-1$

			{ "ERROR_NOT_ACCESS_CLASS_PCH", //$NON-NLS-1$
					"EJPEJ0073E: PumaControllerHTML s\u0131n\u0131f\u0131na eri\u015filemiyor." }, //$NON-NLS-1$

			{ "ERROR_NOT_INSTANTIATE_PCH", //$NON-NLS-1$
					"EJPEJ0074E: PumaControllerHTML somut \u00f6rne\u011fi yarat\u0131lam\u0131yor" }, //$NON-NLS-1$

			{ "ERROR_NOT_FOUND_PCH", //$NON-NLS-1$
					"EJPEJ0075E: CLASS PumaControllerHTML bulunam\u0131yor." }, //$NON-NLS-1$
			{ "ERROR_KEY_NOT_FOUND", //$NON-NLS-1$
					"EJPEJ0076E: {1} paketinde {0} anahtar\u0131 bulunamad\u0131." }, //$NON-NLS-1$

			{ "ERROR_NO_PROP_FILE_FOUND", //$NON-NLS-1$
					"EJPEJ0079E: Geri \u00e7a\u011fr\u0131 \u00fcstbilgisi \u00f6zellikler (properties) dosyas\u0131 y\u00fcklenemedi.  {0} dosyas\u0131 bulunamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_NOT_CREATE_URL", //$NON-NLS-1$
					"EJPEJ0077E: RunData bulunamad\u0131. URL yarat\u0131lam\u0131yor." }, //$NON-NLS-1$

			{ "ERROR_PID", //$NON-NLS-1$
					"EJPEJ0078E: PID de\u011feri {0} olan somut portal uygulamac\u0131\u011f\u0131 al\u0131namad\u0131." }, //$NON-NLS-1$
			{ "ERROR_PID_NOT_FOUND_1", //$NON-NLS-1$
					"EJPEJ0085E: {0} kimlikli PortletDescriptor (portal uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131" }, //$NON-NLS-1$
			{ "ERROR_SID_NOT_FOUND_1", //$NON-NLS-1$
					"EJPEJ0086E: {0} kimlikli ServletDescriptor (sunucu uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131) bulunamad\u0131" }, //$NON-NLS-1$

			{ "ERROR_MRE_EXCEPTION", //$NON-NLS-1$
					"EJPEJ0080E: MissingResourceException (eksik kaynak kural d\u0131\u015f\u0131 durumu) olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_CALLERS_SUBJECT", //$NON-NLS-1$
					"EJPEJ0082E: \u00c7a\u011f\u0131rana ili\u015fkin \u00f6zne bilgileri al\u0131namad\u0131." }, //$NON-NLS-1$
			{ "ERROR_NOT_AUTHENTICATE_USER", //$NON-NLS-1$
					"EJPEJ0081E: {0} kimlikli kullan\u0131c\u0131n\u0131n kimli\u011fi do\u011frulanamad\u0131." }, //$NON-NLS-1$
			{ "ERROR_RETRIEVE_USER", //$NON-NLS-1$
					"EJPEJ0083E: Kullan\u0131c\u0131 ay\u0131rt edici ad\u0131 (DN) al\u0131namad\u0131." }, //$NON-NLS-1$
			{ "ERROR_JAAS_LOGIN_FAILED", //$NON-NLS-1$
					"EJPEJ0084E: {0} kimlikli kullan\u0131c\u0131 i\u00e7in JAAS oturumu a\u00e7\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu." }, //$NON-NLS-1$
			{ "ERROR_INVALID_ARGUMENT", //$NON-NLS-1$
					"EJPEJ0020E: Beklenen bir ba\u011f\u0131ms\u0131z de\u011fi\u015fken belirtilmedi. Ba\u011f\u0131ms\u0131z de\u011fi\u015fken = {0}" }, //$NON-NLS-1$
			{ "ERROR_ACTION_DISPATCHER", //$NON-NLS-1$
					"EJPEJ0022E: \u015eu portal uygulamac\u0131\u011f\u0131 y\u00f6netim ortam\u0131 \u00e7a\u011fr\u0131lamad\u0131: {0} : {1}" }, //$NON-NLS-1$
			{ "ERROR_CREATEURL_EXECUTION", //$NON-NLS-1$
					"EJPEJ0013E: CreateUrlCommand (URL yaratma komutu) y\u00fcr\u00fct\u00fclemedi." }, //$NON-NLS-1$
			{ "ERROR_WRONG_CONTROL_ID", //$NON-NLS-1$
					"EJPEJ0090E: Belirtilen olu\u015fum d\u00fc\u011f\u00fcm\u00fc kimli\u011fine ili\u015fkin denetim \u00f6\u011fesi bulunamad\u0131." }, //$NON-NLS-1$
			{ "WARNING_COMPOSITIONRENDERTAG", //$NON-NLS-1$
					"EJPEJ0089W: Kullan\u0131lmas\u0131 \u00f6nerilmeyen wps:CompositionRender etiketi kullan\u0131ld\u0131." }, //$NON-NLS-1$
			{ "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", //$NON-NLS-1$
					"EJPEJ0088E: PendingTasksInformationAccessor \u00e7a\u011fr\u0131l\u0131rken hata olu\u015ftu." }, //$NON-NLS-1$
			{ "ERROR_PAGELAUNCHERSERVICE_0", //$NON-NLS-1$
					"EJPEJ0087E: PageLauncher (sayfa ba\u015flat\u0131c\u0131) \u00e7a\u011fr\u0131l\u0131rken hata olu\u015ftu." }, //$NON-NLS-1$
			{ "EXCEPTION_OCCURRED_ERROR_0", //$NON-NLS-1$
					"EJPEJ0091E: Kural d\u0131\u015f\u0131 durum olu\u015ftu." } //$NON-NLS-1$

	};

}
