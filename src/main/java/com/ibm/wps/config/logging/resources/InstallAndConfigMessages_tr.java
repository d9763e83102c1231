package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state apart from the static table, so every instance that getBundle creates or caches
 * serves the same messages. A key missing from this table falls through to the parent bundle in
 * the getBundle locale chain, if there is one.
 */
public class InstallAndConfigMessages_tr extends ListResourceBundle {

	/**
	 * Each row is a two-element pair: a String key at index 0 and its String message at index 1.
	 * The order of rows has no effect on lookup, because ListResourceBundle loads them into a map,
	 * which is why codes such as 3108 can sit before 3107. Values built with + are joined at
	 * compile time into a single constant. An embedded \n produces a line break in the delivered
	 * text. Some messages, such as EJPCA1058E, take two arguments, so the caller must supply both
	 * {0} and {1}.
	 */
	private static final Object[][] resources = {
			// <<<<<-----  EJPCA messages start  ----->>>>>
			// ***** Database Target Messages (Common *)
			{ "Config.init.database", "EJPCA3106I: Veritaban\u0131 kullan\u0131ma haz\u0131rlan\u0131yor: \"{0}\"" },
			{ "Config.init.database.success", "EJPCA3108I: Veritaban\u0131 kullan\u0131ma haz\u0131rland\u0131: \"{0}\"" },
			{ "Config.init.database.failure", "EJPCA3107E: Bu veritaban\u0131n\u0131n kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.create.database", "EJPCA3103I: Veritaban\u0131 yarat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.create.database.success", "EJPCA3105I: Veritaban\u0131 yarat\u0131ld\u0131: \"{0}\"" },
			{ "Config.create.database.failure", "EJPCA3104E: Bu veritaban\u0131n\u0131n yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.database", "EJPCA3109I: Veritaban\u0131 kald\u0131r\u0131l\u0131yor: \"{0}\"" },
			{ "Config.remove.database.success", "EJPCA3111I: Veritaban\u0131 kald\u0131r\u0131ld\u0131: \"{0}\"" },
			{ "Config.remove.database.failure", "EJPCA3110E: Bu veritaban\u0131n\u0131n kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.update.database", "EJPCA3112I: Veritaban\u0131 g\u00fcncelleniyor: \"{0}\"" },
			{ "Config.update.database.success", "EJPCA3114I: Veritaban\u0131 g\u00fcncellendi: \"{0}\"" },
			{ "Config.update.database.failure", "EJPCA3113E: Bu veritaban\u0131n\u0131n g\u00fcncellenmesi ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***** Database Datasource Target Messages (Common *)
			{ "Config.create.datasource", "EJPCA3121I: Veri kayna\u011f\u0131 yarat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.create.datasource.success", "EJPCA3123I: Veri kayna\u011f\u0131 yarat\u0131ld\u0131: \"{0}\"" },
			{ "Config.create.datasource.failure", "EJPCA3122E: Veri kayna\u011f\u0131n\u0131n yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.datasource", "EJPCA3124I: Bu veri kayna\u011f\u0131 kald\u0131r\u0131l\u0131yor: \"{0}\"" },
			{ "Config.remove.datasource.success", "EJPCA3126I: Veri kayna\u011f\u0131 kald\u0131r\u0131ld\u0131: \"{0}\"" },
			{ "Config.remove.datasource.failure", "EJPCA3125E: Bu veri kayna\u011f\u0131n\u0131n kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** App Server Messages (Common *)
			{ "Config.create.appserver", "EJPCA3127I: Uygulama sunucusu yarat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.create.appserver.success", "EJPCA3129I: Uygulama sunucusu yarat\u0131ld\u0131: \"{0}\"" },
			{ "Config.create.appserver.failure", "EJPCA3128E: Bu uygulama sunucusunun yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.appserver", "EJPCA3130I: Uygulama sunucusu kald\u0131r\u0131l\u0131yor: \"{0}\"" },
			{ "Config.remove.appserver.success", "EJPCA3132I: Uygulama sunucusu kald\u0131r\u0131ld\u0131: \"{0}\"" },
			{ "Config.remove.appserver.failure", "EJPCA3131E: Bu uygulama sunucusunun kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** JDBC Provider Messages (Common *)
			{ "Config.create.jdbcprovider", "EJPCA3115I: JDBC sa\u011flay\u0131c\u0131s\u0131 \"{0}\" yarat\u0131l\u0131yor" },
			{ "Config.create.jdbcprovider.success", "EJPCA3117I: JDBC sa\u011flay\u0131c\u0131s\u0131 \"{0}\" yarat\u0131ld\u0131" },
			{ "Config.create.jdbcprovider.failure", "EJPCA3116E: Bu JDBC sa\u011flay\u0131c\u0131s\u0131n\u0131n yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.jdbcprovider", "EJPCA3118I: JDBC sa\u011flay\u0131c\u0131s\u0131 \"{0}\" kald\u0131r\u0131l\u0131yor" },
			{ "Config.remove.jdbcprovider.success", "EJPCA3120I: JDBC sa\u011flay\u0131c\u0131s\u0131 \"{0}\" kald\u0131r\u0131ld\u0131" },
			{ "Config.remove.jdbcprovider.failure", "EJPCA3119E: Bu JDBC sa\u011flay\u0131c\u0131s\u0131n\u0131n kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** EAR/Enterprise App
			// Messages (Common *)
			{ "Config.create.ear", "EJPCA3133I: Kurum uygulamas\u0131 yarat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.create.ear.success", "EJPCA3135I: Bu kurum uygulamas\u0131 kuruldu: \"{0}\"" },
			{ "Config.create.ear.failure", "EJPCA3134E: Bu kurum uygulamas\u0131n\u0131n kurulmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.ear", "EJPCA3136I: Bu kurum uygulamas\u0131 kald\u0131r\u0131l\u0131yor: \"{0}\"" },
			{ "Config.remove.ear.success", "EJPCA3138I: Bu kurum uygulamas\u0131 kald\u0131r\u0131ld\u0131: \"{0}\"" },
			{ "Config.remove.ear.failure", "EJPCA3137E: Bu kurum uygulamas\u0131n\u0131n kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.modify.ear.attributes", "EJPCA3148I: Bu kurum uygulamas\u0131na ili\u015fkin \u00F6znitelikler de\u011Fi\u015Ftiriliyor: \"{0}\"" },
			{ "Config.modify.ear.attributes.success", "EJPCA3150I: Bu kurum uygulamas\u0131na ili\u015fkin \u00F6znitelikler de\u011Fi\u015Ftirildi: \"{0}\"" },
			{ "Config.modify.ear.attributes.failure", "EJPCA3149E: Bu kurum uygulamas\u0131na ili\u015fkin \u00F6zniteliklerin de\u011Fi\u015Ftirilmesi ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** Security Target Messages (Common *)
			{ "Config.create.security.ldap", "EJPCA3151I: LDAP ile g\u00FCvenlik yap\u0131land\u0131r\u0131l\u0131yor" },
			{ "Config.create.security.ldap.success", "EJPCA3153I: LDAP ile g\u00FCvenlik yap\u0131land\u0131r\u0131ld\u0131" },
			{ "Config.create.security.ldap.failure", "EJPCA3152E: LDAP ile g\u00FCvenlik yap\u0131land\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu" },
			{ "Config.create.security.cur", "EJPCA3154I: CUR ile g\u00FCvenlik yap\u0131land\u0131r\u0131l\u0131yor" },
			{ "Config.create.security.cur.success", "EJPCA3156I: CUR ile g\u00FCvenlik yap\u0131land\u0131r\u0131ld\u0131" },
			{ "Config.create.security.cur.failure", "EJPCA3155E: CUR ile g\u00FCvenlik yap\u0131land\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu" },
			{ "Config.disable.security", "EJPCA3157I: G\u00FCvenli\u011Fi ge\u00E7ersiz k\u0131l" },
			{ "Config.disable.security.success", "EJPCA3159I: G\u00FCvenlik ge\u00E7ersiz k\u0131l\u0131nd\u0131" },
			{ "Config.disable.security.failure", "EJPCA3158E: G\u00FCvenli\u011Fin ge\u00E7ersiz k\u0131l\u0131nmas\u0131 ba\u015far\u0131s\u0131z oldu" },
			
			// ***************************************************************************** Library Target Messages (Common *)
			{ "Config.create.library", "EJPCA3139I: Kitapl\u0131k ba\u015fvurusu yarat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.create.library.success", "EJPCA3141I: Kitapl\u0131k ba\u015fvurusu yarat\u0131ld\u0131: \"{0}\"" },
			{ "Config.create.library.failure", "EJPCA3140E: Bu kitapl\u0131k ba\u015fvurusunun yarat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.remove.library", "EJPCA3142I: \"{0}\" kitapl\u0131k ba\u015fvurusu kald\u0131r\u0131l\u0131yor" },
			{ "Config.remove.library.success", "EJPCA3144I: Kitapl\u0131k ba\u015fvurusu kald\u0131r\u0131ld\u0131: \"{0}\"" },
			{ "Config.remove.library.failure", "EJPCA3143E: Kitapl\u0131k ba\u015fvurusunun kald\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** Application Server Attributes Target Messages (Common *)
			{ "Config.modify.as.attributes", "EJPCA3145I: Bu sunucuya ili\u015fkin \u00F6znitelikler de\u011Fi\u015Ftiriliyor: \"{0}\"" },
			{ "Config.modify.as.attributes.success", "EJPCA3147I: Bu sunucuya ili\u015fkin \u00F6znitelikler de\u011Fi\u015Ftirildi: \"{0}\"" },
			{ "Config.modify.as.attributes.failure", "EJPCA3146E: Bu sunucuya ili\u015fkin \u00F6zniteliklerin de\u011Fi\u015Ftirilmesi ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			// ***************************************************************************** Portal Messages (Common *)
			{ "Config.update.portal", "EJPCA3160I: Portal yap\u0131lan\u0131\u015f\u0131 g\u00FCncelleniyor" },
			{ "Config.update.portal.success", "EJPCA3162I: Portal yap\u0131lan\u0131\u015f\u0131 g\u00FCncellendi" },
			{ "Config.update.portal.failure", "EJPCA3161E: Portal yap\u0131lan\u0131\u015f\u0131n\u0131n g\u00FCncellenmesi ba\u015far\u0131s\u0131z oldu" },
			
			// ***************************************************************************** wsadmin Messages (Common *)
			{ "Config.start.server", "EJPCA3163I: Sunucu ba\u015flat\u0131l\u0131yor: \"{0}\"" },
			{ "Config.start.server.success", "EJPCA3165I: Sunucu ba\u015flat\u0131ld\u0131: \"{0}\"" },
			{ "Config.start.server.failure", "EJPCA3164E: Sunucunun ba\u015flat\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			{ "Config.stop.server", "EJPCA3166I: Sunucu durduruluyor: \"{0}\"" },
			{ "Config.stop.server.success", "EJPCA3168I: Sunucu durduruldu: \"{0}\"" },
			{ "Config.stop.server.failure", "EJPCA3167E: Sunucunun durdurulmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			// ***** Development Install Messages (Common *)
			{ "Config.portal.dev", "EJPCA3175I: wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131" },
			{ "Config.portal.dev.success", "EJPCA3177I: wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131 tamamland\u0131" },
			{ "Config.portal.dev.failure", "EJPCA3176E: wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131 ba\u015far\u0131s\u0131z oldu" },
			{ "Config.portal.dev.ldap", "EJPCA3178I: LDAP ile wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131" },
			{ "Config.portal.dev.ldap.success", "EJPCA3180I: LDAP ile wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131 tamamland\u0131" },
			{ "Config.portal.dev.ldap.failure", "EJPCA3179E: LDAP ile wmm kullan\u0131larak geli\u015Ftirici kurulu\u015Fu i\u00E7in WPS yap\u0131lan\u0131\u015f\u0131 ba\u015far\u0131s\u0131z oldu" },
			
			// ***************************************************************************** Portal Portlets Target Messages (Common *)
			{ "Config.deploy.portlets", "EJPCA3181I: Portal uygulamac\u0131klar\u0131n\u0131 konu\u015fland\u0131r" },
			{ "Config.deploy.portlets.success", "EJPCA3183I: Portal uygulamac\u0131klar\u0131n\u0131n konu\u015fland\u0131r\u0131lmas\u0131 tamamland\u0131" },
			{ "Config.deploy.portlets.failure", "EJPCA3182E: Portal uygulamac\u0131klar\u0131n\u0131n konu\u015fland\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu" },
			{ "Config.deploy.admin.portlets", "EJPCA3184I: Denetim portal uygulamac\u0131klar\u0131n\u0131 konu\u015fland\u0131r" },
			{ "Config.deploy.admin.portlets.success", "EJPCA3186I: Denetim portal uygulamac\u0131klar\u0131n\u0131n konu\u015fland\u0131r\u0131lmas\u0131 tamamland\u0131" },
			{ "Config.deploy.admin.portlets.failure", "EJPCA3185E: Denetim portal uygulamac\u0131klar\u0131n\u0131n konu\u015fland\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu" },
			
			// ***** Installation Messages (Common *)
			{ "Config.was.cfg", "EJPCA3169I: Bu WAS backupConfig arac\u0131 kullan\u0131l\u0131yor: \"{0}\"" },
			{ "Config.was.cfg.success", "EJPCA3171I: Bu WAS backupConfig arac\u0131n\u0131n kullan\u0131lmas\u0131 tamamland\u0131: \"{0}\"" },
			{ "Config.was.cfg.failure", "EJPCA3170E: Bu WAS backupConfig arac\u0131n\u0131n kullan\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			{ "Config.init.cfg.files", "EJPCA3172I: Yap\u0131lan\u0131\u015f haz\u0131rl\u0131\u011F\u0131" },
			{ "Config.init.cfg.files.success", "EJPCA3174I: Yap\u0131lan\u0131\u015f haz\u0131rl\u0131\u011F\u0131 tamamland\u0131" },
			{ "Config.init.cfg.files.failure", "EJPCA3173I: Yap\u0131lan\u0131\u015f haz\u0131rl\u0131\u011F\u0131 ba\u015far\u0131s\u0131z oldu" },
			
			// ***** Installation Messages (Common *)
			{ "Config.wps.host.port", "EJPCA3009I: WebSphere Portal Server HTTP kap\u0131s\u0131 \"{0}\" olarak yap\u0131land\u0131r\u0131ld\u0131.\n \u015Eimdi WebSphere Portal''a \u015Fu URL adresiyle eri\u015Filebilir:  http://localhost:{0}/{1}/{2}" },
			{ "Config.object.exist.success", "EJPCA3001I: \"{0}\" zaten orada. Herhangi bir i\u015Flem yap\u0131lmad\u0131" },
			{ "Config.object.exist.failure", "EJPCA3002E: HATA: \"{0}\" zaten orada" },
			{ "Config.object.notexist.success", "EJPCA3003I: \"{0}\" orada de\u011Fil. Herhangi bir i\u015Flem yap\u0131lmad\u0131" },
			{ "Config.object.notexist.failure", "EJPCA3004E: HATA: \"{0}\" orada de\u011Fil" },
			{ "Config.object.create.success", "EJPCA3005I: \"{0}\" ba\u015far\u0131yla yarat\u0131ld\u0131/de\u011Fi\u015Ftirildi" },
			{ "Config.object.create.failure", "EJPCA3006E: HATA: \"{0}\" yarat\u0131lamad\u0131/de\u011Fi\u015Ftirilemedi" },
			{ "Config.object.remove.success", "EJPCA3007I: \"{0}\" ba\u015far\u0131yla kald\u0131r\u0131ld\u0131" },
			{ "Config.object.remove.failure", "EJPCA3008E: HATA: \"{0}\" kald\u0131r\u0131lamad\u0131" },
			{ "Config.general", "EJPCA3100I: Yap\u0131lan\u0131\u015f g\u00F6revi s\u00fcr\u00fcyor: \"{0}\"" },
			{ "Config.general.success", "EJPCA3102I: Yap\u0131lan\u0131\u015f g\u00F6revi tamamland\u0131: \"{0}\"" },
			{ "Config.general.failure", "EJPCA3101E: Bu yap\u0131lan\u0131\u015f g\u00F6revi ba\u015far\u0131s\u0131z oldu: \"{0}\"" },
			
			//** iSeries specific configuration messages
			{ "Config.iSeries.qsysopr.message", "EJPCA3187I: Veritaban\u0131 yap\u0131lan\u0131\u015f ad\u0131mlar\u0131 i\u015flenirken, yap\u0131land\u0131rma i\u015flemi ask\u0131da kalm\u0131\u015F gibi g\u00F6r\u00FCnebilir. Yan\u0131t bekleyen ileti olup olmad\u0131\u011F\u0131n\u0131 saptamak i\u00E7in QSYSOPR ileti kuyru\u011Funa bak\u0131n." },
			{ "Config.iSeries.qsysopr.message1", "EJPCA3188I: WebSphere Portal yap\u0131lan\u0131\u015f\u0131n\u0131n devam edebilmesi i\u00E7in QSYSOPR ileti kuyru\u011Fundaki bir iletiye yan\u0131t verilmesi gerekiyor." },
			{ "Config.iSeries.qsysopr.message2", "EJPCA3189I: Yan\u0131t bekleyen ileti olup olmad\u0131\u011F\u0131n\u0131 saptamak i\u00E7in QSYSOPR ileti kuyru\u011Funa bak\u0131n." },
			
			// Translation Servers Config messages
            { "WTS.serverlist.update", "EJPCA2701I: Bu de\u011Ferler kullan\u0131larak WebSphere Translation Server i\u00E7in sunucu ve kap\u0131 listesi g\u00FCncelleniyor: \"{0}\"" },
            { "WTS.serverlist.update.complete", "EJPCA2702I: WebSphere Translation Server i\u00E7in sunucu ve kap\u0131 listesinin \"{0}\" de\u011Ferleriyle g\u00FCncellenmesi tamamland\u0131" },
            { "WTS.serverlist.update.error", "EJPCA2703E: WebSphere Translation Server i\u00E7in sunucu ve kap\u0131 listesi g\u00FCncellenirken hata olu\u015Ftu. Ayr\u0131nt\u0131lar i\u00E7in izleme g\u00FCnl\u00FC\u011F\u00FCne bak\u0131n." },
            
            // Transcoding Servers Config messages
            { "WTP.webxml.update", "EJPCA2721I: Bu dosya IBMTrans kurulu\u015F yeriyle g\u00FCncelleniyor: \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\"" },
            { "WTP.webxml.update.complete", "EJPCA2723I: Bu dosyan\u0131n IBMTrans kurulu\u015F yeriyle g\u00FCncellenmesi tamamland\u0131: \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\"" },
            { "WTP.webxml.update.error", "EJPCA2722E: Hata - G\u00FCncellenecek \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" dosyas\u0131 bulunamad\u0131" },
            
            { "WTP.jvmarg.update", "EJPCA2724I: WebSphere Transcoding Server i\u00E7in soysal JVM ba\u011F\u0131ms\u0131z de\u011Fi\u015Fkenleri g\u00FCncelleniyor" },
            { "WTP.jvmarg.update.complete", "EJPCA2725I: WebSphere Transcoding Server i\u00E7in soysal JVM ba\u011F\u0131ms\u0131z de\u011Fi\u015Fkenlerinin g\u00FCncellenmesi tamamland\u0131" },
            
            { "WTP.plugins.update", "EJPCA2726I: Portal i\u00E7in gereken t\u00FCm eklentiler Transcoding'e ekleniyor" },
            { "WTP.plugins.update_1", "EJPCA2727I: Portal i\u00E7in gereken t\u00FCm eklentilerin Transcoding'e eklenmesi tamamland\u0131" },
            
            //***** Config Transfer Messages (Common **) //3300-3319
	     	{"Config.transfer.format.db2", "EJPCA3300I: Veriler DB2 bi\u00E7imine g\u00F6re bi\u00E7imleniyor."},	
			{"Config.transfer.format.oracle", "EJPCA3301I: Veriler Oracle bi\u00E7imine g\u00F6re bi\u00E7imleniyor."},	
			{"Config.transfer.format.sqlserver", "EJPCA3302I: Veriler Microsoft SQL Server bi\u00E7imine g\u00F6re bi\u00E7imleniyor."},	
			{"Config.transfer.format.informix", "EJPCA3303I: Veriler Informix bi\u00E7imine g\u00F6re bi\u00E7imleniyor."},	
			{"Config.transfer.format.db2zos", "EJPCA3304I: Veriler DB2 zOS bi\u00E7imine g\u00F6re bi\u00E7imleniyor."},	
			{"Config.transfer.format.item", "EJPCA3305I: D\u0131\u015Fa aktar\u0131lan \u00F6\u011Fe bi\u00E7imleniyor - {0} : {1}"},	
			{"Config.transfer.file.not.found", "EJPCA3306E: {0} dosyas\u0131 bulunamad\u0131."},
			{"Config.transfer.file.not.created", "EJPCA3307E: \u00D6zellikler (properties) dosyas\u0131 yarat\u0131l\u0131rken hata!"},
			{"Config.transfer.db.connect", "EJPCA3308I: Veritaban\u0131yla ba\u011Flant\u0131 kuruluyor: {0}"},
			{"Config.transfer.db.connect.failure", "EJPCA3309E: Veritaban\u0131yla ba\u011Flant\u0131 kurulurken hata: {0}"},	
			{"Config.transfer.db.connect.success", "EJPCA3310I: Veritaban\u0131yla ba\u011Flant\u0131 kuruldu: {0}"},	
			{"Config.transfer.process.schema", "EJPCA3311I: \u015Eema i\u015Fleniyor: {0}"},	
			{"Config.transfer.prefix", "EJPCA3312I: \u00D6nek \u015Fudur: {0}"},	
			{"Config.transfer.begin.item", "EJPCA3313I: Veritaban\u0131 \u00F6\u011Felerinin i\u015F kuyru\u011Funa eklenmesi ba\u015Fl\u0131yor..."},	
			{"Config.transfer.add.item", "EJPCA3314I: \u0130\u015Flenmekte olan veritaban\u0131 \u00F6\u011Fesi: {0}"},	
			{"Config.transfer.done.item", "EJPCA3315I: Veritaban\u0131 \u00F6\u011Felerinin eklenmesi tamamland\u0131...."},
			{"Config.transfer.db.config", "EJPCA3319I: Veritaban\u0131 yap\u0131lan\u0131\u015f\u0131: {0}"},	
			//end Config Transfer Messages //3300-3319
            
			//***** Config Transfer Messages (Common **) //3320-3339
			{"Config.transfer.schemas", "EJPCA3320I: \u015Eemalar: {0}"},	
			{"Config.transfer.add.item_1", "EJPCA3322I: \u0130\u015F kuyru\u011Funa veritaban\u0131 \u00F6\u011Fesi {0} ({1} kolon) ekleniyor"},	
			{"Config.transfer.number.tables", "EJPCA3321I: Bu \u015Femadaki \u00E7izelgelerin say\u0131s\u0131: {0}"},	
			{"Config.transfer.blob", "EJPCA3324I: BLOB bulundu -- G\u00DCNCELLEN\u0130YOR --"},	
			{"Config.transfer.clob", "EJPCA3325I: CLOB bulundu -- G\u00DCNCELLEN\u0130YOR --"},
			{"Config.transfer.blob.err", "EJPCA3326I: BLOB yertutucusu giri\u015Finin yeri belirlenemiyor!"},
			{"Config.transfer.clob.err", "EJPCA3327I: CLOB yertutucusu giri\u015Finin yeri belirlenemiyor!"},	
			{"Config.transfer.resource.not.set", "EJPCA3328I: UYARI: Kaynak URL belirlenmedi!  Y\u00FCklenecek kaynak s\u0131n\u0131flar\u0131n\u0131z varsa, wpconfig.properties dosyas\u0131nda ya da ana \u00F6zellikler (properties) dosyan\u0131zda bu de\u011Feri belirleyin"},	
			{"Config.transfer.resource.success", "EJPCA3329I: Devingen \u00E7izelgeler ba\u015Far\u0131yla yarat\u0131ld\u0131"},	
			{"Config.transfer.resource.noDyn", "EJPCA3330I: Bu aktar\u0131m i\u00E7in devingen \u00E7izelge yarat\u0131lmad\u0131"},	
			//end Config transfer messages
			
			
            {"DepCheck.missing.was.efix", "EJPCA1511E: {0} yerinde kurulan WebSphere Application Server i\u00E7in gerekli ivedi d\u00FCzeltme {1} kurulu de\u011Fil."},
    // <<<<<-----  DepCheck messages start  ----->>>>>        
			{ "DepCheck.os.discovered", "EJPCA1500I: Saptanan i\u015Fletim sistemi tipi {0}" },
			{ "DepCheck.os.not.discovered", "EJPCA1501E: \u0130\u015Fletim sistemi saptanamad\u0131." },
			{ "DepCheck.os.level.good", "EJPCA1502I: Kurulu i\u015Fletim sistemi d\u00FCzeyi destekleniyor." },
			{ "DepCheck.comp.level.good", "EJPCA1505I: {0} bile\u015feninin kurulu d\u00FCzeyi destekleniyor." },
			{ "DepCheck.os.level.bad", "EJPCA1503W: Kurulu i\u015Fletim sistemi d\u00FCzeyi desteklenmiyor." },
			{ "DepCheck.comp.level.bad", "EJPCA1506W: {0} bile\u015feninin kurulu d\u00FCzeyi desteklenmiyor." },
			{ "DepCheck.os.missing.patches", "EJPCA1504W: \u0130\u015Fletim sisteminde olmas\u0131 gereken \u015Fu yamalar yok: {0}" },
			{ "DepCheck.comp.missing.patches", "EJPCA1507W: {0} bile\u015feninde olmas\u0131 gereken \u015Fu yamalar yok: {1}" },
			{ "DepCheck.comp.discovered", "EJPCA1512I: Ke\u015Fif i\u015Flemlerinde {0} bile\u015feni bulundu" },
			{ "DepCheck.missing.was.pme", "EJPCA1510E: {0} yerinde kurulan WebSphere Application Server i\u00E7in gerekli {1} bile\u015feni kurulu de\u011Fil." },
			{ "DepCheck.xllr6.found", "EJPCA1513I: Ke\u015Fif i\u015Flemlerinde X11R6 kitapl\u0131klar\u0131 bulundu" },
			{ "DepCheck.xllr6.not.found", "EJPCA1514W: Ke\u015Fif i\u015Flemlerinde X11R6 kitapl\u0131klar\u0131 bulunamad\u0131" },
			{ "DepCheck.odclibs.good", "EJPCA1515I: Ke\u015Fif i\u015Flemlerinde Productivity Components (\u00FCretkenlik bile\u015Fenleri) i\u00E7in gereken t\u00FCm kitapl\u0131klar bulundu." },
			{ "DepCheck.odclibs.bad", "EJPCA1516W: Ke\u015Fif i\u015Flemlerinde Productivity Components (\u00FCretkenlik bile\u015Fenleri) i\u00E7in gereken t\u00FCm kitapl\u0131klar bulunamad\u0131. Bu kitapl\u0131klar kurulmazsa, Productivity Components do\u011Fru \u00E7al\u0131\u015Fmayabilir." },
			{ "DepCheck.os.level.discovered", "EJPCA1517I: Bulunan i\u015Fletim sistemi tipi ve s\u00FCr\u00FCm\u00FC: {0}" },
			{ "DepCheck.mac.id", "EJPCA1520I: MAC adresinden saptanan PortalUniqueId (portal\u0131n benzersiz kimli\u011Fi) {0}." },
			{ "DepCheck.no.mac.address", "EJPCA1519W: MAC adresinden PortalUniqueId (portal\u0131n benzersiz kimli\u011Fi) al\u0131namad\u0131.  Bu alan\u0131, makinedeki bir MAC adresinin 12 onalt\u0131l\u0131 basama\u011F\u0131ndan (adresin alt\u0131 k\u0131sm\u0131n\u0131n her biri i\u00E7in 2) tan\u0131mlamay\u0131 denemelisiniz.\nBa\u015Flang\u0131\u00E7ta zaman damgas\u0131na g\u00F6re {0} olarak ayarlanm\u0131\u015Ft\u0131r." },
			{ "DepCheck.was.framework.discovered", "EJPCA1518I: Ke\u015Fif i\u015Flemlerinde {0} yerinde kurulu olan WebSphere Application Server''in {1} \u00E7er\u00E7eve bile\u015Feni bulundu\u011Fu saptand\u0131." },
			{ "DepCheck.was.wpcpr", "EJPCA1521W: WPCP Runtime Server''in {0} yerindeki WebSphere Application Server y\u00F6netim ortam\u0131n\u0131 kulland\u0131\u011F\u0131 saptand\u0131.  WebSphere Portal ayn\u0131 y\u00F6netim ortam\u0131n\u0131 kullanacak bi\u00E7imde ayarlanamaz." },
			{ "DepCheck.was.product.mismatch", "EJPCA1522E: {0} yerine kurulan WebSphere Application Server s\u00FCr\u00FCm\u00FCyle \u015Fu \u00FCr\u00FCnlerdeki s\u00FCr\u00FCm farkl\u0131: {1}" },
			{ "DepCheck.hpux.ulimit.invalid", "EJPCA1523E: Bu \u00FCr\u00FCn kurulu\u015Fu i\u00E7in en az {0} dosya tan\u0131mlay\u0131c\u0131s\u0131 gereklidir.  L\u00FCtfen kurulu\u015Ftan \u00E7\u0131k\u0131n, ulimit -n ile bu de\u011Feri g\u00FCncelleyin ve yeniden deneyin." },
			// <<<<<-----  DepCheck messages end  ----->>>>>                    
			
            // <<<<<-----  PDM started  ----->>>>>                    
            // PDM config
            { "PDM.MissingProp", "EJPCA2001E: Portal Document Management yap\u0131lan\u0131\u015f\u0131 i\u00E7in \u015Fu \u00F6zellik eksik: {0}" },
            { "PDM.Success", "EJPCA2002I: Portal Document Management yap\u0131lan\u0131\u015f\u0131 ba\u015Far\u0131yla tamamland\u0131" },
            { "PDM.Failure", "EJPCA2003E: Portal Document Management yap\u0131lan\u0131\u015f\u0131 ba\u015Far\u0131s\u0131z oldu" },
            
            // WPCP config        
            { "WPCP.DBSuccess", "EJPCA2004I: {0} veritaban\u0131 kullan\u0131ma haz\u0131rland\u0131" },
            { "WPCP.DBFailure", "EJPCA2005I: {0} veritaban\u0131 kullan\u0131ma haz\u0131rlan\u0131rken hata olu\u015Ftu" },
            { "WPCP.EarSuccess", "EJPCA2011I: {0} kurum uygulamas\u0131 ba\u015Far\u0131yla konu\u015Fland\u0131r\u0131ld\u0131" },
            { "WPCP.EarError", "EJPCA2010E: {0} kurum uygulamas\u0131 konu\u015Fland\u0131r\u0131l\u0131rken hata olu\u015Ftu" },
            { "WPCP.UnEarSuccess", "EJPCA2013I: Konu\u015Fland\u0131r\u0131lan {0} kurum uygulamas\u0131 kald\u0131r\u0131ld\u0131" },
            { "WPCP.UnEarError", "EJPCA2012E: Konu\u015Fland\u0131r\u0131lan {0} kurum uygulamas\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015Ftu" },
            { "WPCP.StartSuccess", "EJPCA2014I: {0} kurum uygulamas\u0131 ba\u015Far\u0131yla ba\u015Flat\u0131ld\u0131" },
            { "WPCP.StartFailure", "EJPCA2016W: {0} kurum uygulamas\u0131 ba\u015Flat\u0131lamad\u0131" },
            { "WPCP.StopSuccess", "EJPCA2015I: {0} kurum uygulamas\u0131 ba\u015Far\u0131yla durduruldu" },
            { "WPCP.StopFailure", "EJPCA2017W: {0} kurum uygulamas\u0131 durdurulamad\u0131" },
            { "WPCP.FileInfo", "EJPCA2018I: {0} dosyas\u0131 g\u00FCncelleniyor" },
            { "WPCP.FileError", "EJPCA2019E: {0} dosyas\u0131 g\u00FCncellenirken hata olu\u015Ftu" },
            { "WPCP.JVMInfo", "EJPCA2020I: Application Server JVM ayar\u0131 {0} i\u00E7in \u015Fu de\u011Fer belirlendi: {1}" },
            { "WPCP.JVMError", "EJPCA2021I: Application Server JVM ayar\u0131 {0} g\u00FCncellenirken hata olu\u015Ftu" },          
            { "WPCP.LibSuccess", "EJPCA2022I: {0} payla\u015f\u0131lan kitapl\u0131\u011f\u0131 yarat\u0131ld\u0131" },
            { "WPCP.LibFailure", "EJPCA2023I: {0} payla\u015f\u0131lan kitapl\u0131\u011f\u0131 yarat\u0131l\u0131rken hata olu\u015Ftu" },                                  
            { "WPCP.UnLibSuccess", "EJPCA2024I: {0} payla\u015f\u0131lan kitapl\u0131\u011f\u0131 kald\u0131r\u0131ld\u0131" },
            { "WPCP.UnLibFailure", "EJPCA2025I: {0} payla\u015f\u0131lan kitapl\u0131\u011f\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015Ftu" },
            { "WPCP.DSSuccess", "EJPCA2026I: {0} veri kayna\u011F\u0131 yarat\u0131ld\u0131" },
            { "WPCP.DSFailure", "EJPCA2027I: {0} veri kayna\u011F\u0131 yarat\u0131l\u0131rken hata olu\u015Ftu" },              
            { "WPCP.UnDSSuccess", "EJPCA2028I: {0} veri kayna\u011F\u0131 kald\u0131r\u0131ld\u0131" },
            { "WPCP.UnDSFailure", "EJPCA2029I: {0} veri kayna\u011F\u0131 kald\u0131r\u0131l\u0131rken hata olu\u015Ftu" },   
      		{ "WPCP.JDBCSuccess", "EJPCA2030I: JDBC sa\u011Flay\u0131c\u0131s\u0131 {0} yarat\u0131ld\u0131" },
            { "WPCP.JDBCFailure", "EJPCA2031I: JDBC sa\u011Flay\u0131c\u0131s\u0131 {0} yarat\u0131l\u0131rken hata olu\u015Ftu" },	
            { "WPCP.UnJDBCSuccess", "EJPCA2032I: JDBC sa\u011Flay\u0131c\u0131s\u0131 {0} kald\u0131r\u0131ld\u0131" },
            { "WPCP.UnJDBCFailure", "EJPCA2033I: JDBC sa\u011Flay\u0131c\u0131s\u0131 {0} kald\u0131r\u0131l\u0131rken hata olu\u015Ftu" },	  
            // <<<<<-----  PDM and WPCP are done  ----->>>>>                    
            
            { "LCC.File.Missing", "EJPCA2514E: Lotus Collaborative Components dosyas\u0131 eksik: {0}" },
            
            { "LCC.QuickPlace.Properties.Missing", "EJPCA2515E: Lotus QuickPlace i\u00E7in Lotus Collaborative Components \u00F6zellikleri eksik." }, 
            { "LCC.QuickPlace.Properties.Missing.Enable", "EJPCA2519E: Lotus QuickPlace etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.QuickPlace.Properties.Missing.Server", "EJPCA2523E: Lotus QuickPlace sunucu (server) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.QuickPlace.Properties.Missing.Protocol", "EJPCA2527E: Lotus QuickPlace protokol (protocol) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.QuickPlace.Properties.Missing.Port", "EJPCA2531E: Lotus QuickPlace kap\u0131 (port) \u00F6zelli\u011Fi eksik." },
            
            { "LCC.Sametime.Properties.Missing", "EJPCA2516E: Lotus Sametime i\u00E7in Lotus Collaborative Components \u00F6zellikleri eksik." },
            { "LCC.Sametime.Properties.Missing.Enable", "EJPCA2520E: Lotus Sametime etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi eksik." },
            { "LCC.Sametime.Properties.Missing.Server", "EJPCA2524E: Lotus Sametime sunucu (server) \u00F6zelli\u011Fi eksik." },
            { "LCC.Sametime.Properties.Missing.Protocol", "EJPCA2528E: Lotus Sametime protokol (protocol) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.Sametime.Properties.Missing.Port", "EJPCA2532E: Lotus Sametime kap\u0131 (port) \u00F6zelli\u011Fi eksik." },
            
            { "LCC.DiscoveryServer.Properties.Missing", "EJPCA2517E: Lotus Discovery Server i\u00E7in Lotus Collaborative Components \u00F6zellikleri eksik." },                                              
            { "LCC.DiscoveryServer.Properties.Missing.Enable", "EJPCA2521E: Lotus Discovery Server etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.DiscoveryServer.Properties.Missing.Server", "EJPCA2525E: Lotus Discovery Server sunucu (server) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.DiscoveryServer.Properties.Missing.Protocol", "EJPCA2529E: Lotus Discovery Server protokol (protocol) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.DiscoveryServer.Properties.Missing.Port", "EJPCA2533E: Lotus Discovery Server kap\u0131 (port) \u00F6zelli\u011Fi eksik." },
            
            { "LCC.DominoDirectory.Properties.Missing", "EJPCA2518E: Lotus Domino Directory i\u00E7in Lotus Collaborative Components \u00F6zellikleri eksik." },
            { "LCC.DominoDirectory.Properties.Missing.Enable", "EJPCA2522E: Lotus Domino Directory etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi eksik." },
            { "LCC.DominoDirectory.Properties.Missing.Server", "EJPCA2526E: Lotus Domino Directory sunucu (server) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.DominoDirectory.Properties.Missing.Protocol", "EJPCA2530E: Lotus Domino Directory protokol (protocol) \u00F6zelli\u011Fi eksik." }, 
            { "LCC.DominoDirectory.Properties.Missing.Port", "EJPCA2534E: Lotus Domino Directory kap\u0131 (port) \u00F6zelli\u011Fi eksik." },
            { "LCC.DominoDirectory.Properties.Missing.SSL", "EJPCA2535E: Lotus Domino Directory SSL \u00F6zelli\u011Fi eksik." },
            
            { "LCC.QuickPlace.Enable.Warning", "EJPCA2536W: Lotus QuickPlace etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi false de\u011Ferine ayarl\u0131. Lotus QuickPlace ge\u00E7ersiz k\u0131l\u0131n\u0131r." }, 
            { "LCC.QuickPlace.Enable.Invalid", "EJPCA2544E: Lotus QuickPlace i\u00E7in etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi ge\u00E7ersiz. 'true' ya da 'false' olmal\u0131d\u0131r." },
            { "LCC.QuickPlace.Protocol.Invalid", "EJPCA2548E: Lotus QuickPlace i\u00E7in protokol (protocol) \u00F6zelli\u011Fi ge\u00E7ersiz. 'http' ya da 'https' olmal\u0131d\u0131r." },
            { "LCC.QuickPlace.Port.Invalid", "EJPCA2557E: Lotus QuickPlace i\u00E7in kap\u0131 (port) \u00F6zelli\u011Fi ge\u00E7ersiz. Bir tamsay\u0131 olmal\u0131d\u0131r." },
            
            { "LCC.Sametime.Enable.Warning", "EJPCA2537W: Lotus Sametime etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi false de\u011Ferine ayarl\u0131. Lotus Sametime ge\u00E7ersiz k\u0131l\u0131n\u0131r." },
            { "LCC.Sametime.Enable.Invalid", "EJPCA2545E: Lotus Sametime i\u00E7in etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi ge\u00E7ersiz. 'true' ya da 'false' olmal\u0131d\u0131r." },
            { "LCC.Sametime.Protocol.Invalid", "EJPCA2549E: Lotus Sametime i\u00E7in protokol (protocol) \u00F6zelli\u011Fi ge\u00E7ersiz. 'http' ya da 'https' olmal\u0131d\u0131r." },
            { "LCC.Sametime.Port.Invalid", "EJPCA2558E: Lotus Sametime i\u00E7in kap\u0131 (port) \u00F6zelli\u011Fi ge\u00E7ersiz. Bir tamsay\u0131 olmal\u0131d\u0131r." },
                       
            { "LCC.DiscoveryServer.Enable.Warning", "EJPCA2538W: Lotus Discovery Server etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi false de\u011Ferine ayarl\u0131. Lotus Discovery Server ge\u00E7ersiz k\u0131l\u0131n\u0131r." }, 
            { "LCC.DiscoveryServer.Enable.Invalid", "EJPCA2546E: Lotus Discovery Server i\u00E7in etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi ge\u00E7ersiz. 'true' ya da 'false' olmal\u0131d\u0131r." },
            { "LCC.DiscoveryServer.Protocol.Invalid", "EJPCA2550E: Lotus Discovery Server i\u00E7in protokol (protocol) \u00F6zelli\u011Fi ge\u00E7ersiz. 'http' ya da 'https' olmal\u0131d\u0131r." },
            { "LCC.DiscoveryServer.Port.Invalid", "EJPCA2559E: Lotus Discovery Server i\u00E7in kap\u0131 (port) \u00F6zelli\u011Fi ge\u00E7ersiz. Bir tamsay\u0131 olmal\u0131d\u0131r." },
            
            { "LCC.DominoDirectory.Enable.Warning", "EJPCA2539W: Lotus Domino Directory etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi false de\u011Ferine ayarl\u0131. Lotus Domino Directory ge\u00E7ersiz k\u0131l\u0131n\u0131r. Bu durum, etkinle\u015Ftirilmi\u015F olan di\u011Fer Lotus Collaborative Components \u00F6zelliklerinde sorun olu\u015Fturabilir." }, 
            { "LCC.DominoDirectory.Enable.Invalid", "EJPCA2547E: Lotus Domino Directory i\u00E7in etkinle\u015Ftirme (enable) \u00F6zelli\u011Fi ge\u00E7ersiz. 'true' ya da 'false' olmal\u0131d\u0131r." },
            { "LCC.DominoDirectory.Protocol.Invalid", "EJPCA2551E: Lotus Domino Directory i\u00E7in protokol (protocol) \u00F6zelli\u011Fi ge\u00E7ersiz. 'http' ya da 'https' olmal\u0131d\u0131r." },
            { "LCC.DominoDirectory.SSL.Invalid", "EJPCA2552E: Lotus Domino Directory i\u00E7in ssl \u00F6zelli\u011Fi ge\u00E7ersiz. 'true' ya da 'false' olmal\u0131d\u0131r." },
            { "LCC.DominoDirectory.Port.Invalid", "EJPCA2560E: Lotus Discovery Server i\u00E7in kap\u0131 (port) \u00F6zelli\u011Fi ge\u00E7ersiz. Bir tamsay\u0131 olmal\u0131d\u0131r." },
						            
            { "LCC.DominoDirectory.CESProp.Enable.Warning", "EJPCA2561W: Lotus Domino Directory, Lotus Collaborative Components kullanmak \u00FCzere etkinle\u015Ftirilmedi." },
            
            { "LCC.QuickPlace.Hostname.Warning", "EJPCA2553W: Belirtilen Lotus QuickPlace anasistem ad\u0131yla ba\u011Flant\u0131 kurulamad\u0131. Anasistem ve kap\u0131 de\u011Ferlerinin do\u011Frulu\u011Funu denetleyin." },
            
            { "LCC.Sametime.Hostname.Warning", "EJPCA2554W: Belirtilen Lotus Sametime anasistem ad\u0131yla ba\u011Flant\u0131 kurulamad\u0131. Anasistem ve kap\u0131 de\u011Ferlerinin do\u011Frulu\u011Funu denetleyin." }, 
            
            { "LCC.DiscoveryServer.Hostname.Warning", "EJPCA2555W: Belirtilen Lotus Discovery Server anasistem ad\u0131yla ba\u011Flant\u0131 kurulamad\u0131. Anasistem ve kap\u0131 de\u011Ferlerinin do\u011Frulu\u011Funu denetleyin." }, 
            
            { "LCC.DominoDirectory.Hostname.Warning", "EJPCA2556W: Belirtilen Lotus Domino Directory anasistem ad\u0131yla ba\u011Flant\u0131 kurulamad\u0131. Anasistem ve kap\u0131 de\u011Ferlerinin do\u011Frulu\u011Funu denetleyin." },
            
            // LCC update start messages (2540-2543)
            { "LCC.Update.QuickPlace.Properties", "EJPCA2540I: Lotus QuickPlace i\u00E7in Lotus Collaborative Services \u00F6zellik dosyas\u0131 g\u00FCncellemeleri tamamland\u0131." }, 
            { "LCC.Update.Sametime.Properties", "EJPCA2541I: Lotus Sametime i\u00E7in Lotus Collaborative Services \u00F6zellik dosyas\u0131 g\u00FCncellemeleri tamamland\u0131." },
            { "LCC.Update.DiscoveryServer.Properties", "EJPCA2542I: Lotus Discovery Server i\u00E7in Lotus Collaborative Services \u00F6zellik dosyas\u0131 g\u00FCncellemeleri tamamland\u0131." }, 
            { "LCC.Update.DominoDirectory.Properties", "EJPCA2543I: Lotus Domino Directory i\u00E7in Lotus Collaborative Services \u00F6zellik dosyas\u0131 g\u00FCncellemeleri tamamland\u0131." },
            // LCC update end messages (2540-2543)
            
            { "ODC.RemoteDCS", "EJPCA2040I: convertors.xml, {0} uzak anasistemiyle (remoteHost) g\u00FCncelleniyor" },
            
	// <<<<<-----  Instance Config messages start  ----->>>>>   
			{ "Instance.config.no.app.server", "EJPCA4000E: WebSphere Application Server y\u00F6netim ortam\u0131 \"{0}\" yok." },
			{ "Instance.config.portal.already.exist", "EJPCA4001E: WebSphere Portal, \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131nda zaten var." },
			{ "Instance.config.portal.already.configured", "EJPCA4002E: WebSphere Portal, \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131nda \u00F6nceden yap\u0131land\u0131r\u0131ld\u0131." },
			{ "Instance.config.portal.add.failed", "EJPCA4003E: WebSphere Portal, \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na eklenemiyor." },
			{ "Instance.config.was.instance.type.invalid", "EJPCA4004E: Belirtilen WebSphere Application Server y\u00F6netim ortam\u0131n\u0131n PME tipinde bir y\u00F6netim ortam\u0131 olmas\u0131 gerekir." },
			{ "Instance.config.adding.portal", "EJPCA4005I: WebSphere Portal, \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na ekleniyor." },
			{ "Instance.config.adding.success", "EJPCA4006I: WebSphere Portal''\u0131n \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na eklenmesi tamamland\u0131." },
			{ "Instance.config.adding.failure", "EJPCA4007E: WebSphere Portal''\u0131n \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na eklenmesi ba\u015far\u0131s\u0131z oldu." },
			{ "Instance.config.copying.portal", "EJPCA4008I: WebSphere Portal y\u00FCr\u00FCt\u00FCm dosyalar\u0131 \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na kopyalan\u0131yor." },
			{ "Instance.config.copying.portal.failure", "EJPCA4009E: WebSphere Portal y\u00FCr\u00FCt\u00FCm dosyalar\u0131n\u0131n \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na kopyalanmas\u0131 ba\u015far\u0131s\u0131z oldu." },
			{ "Instance.config.copying.portal.success", "EJPCA4010I: WebSphere Portal y\u00FCr\u00FCt\u00FCm dosyalar\u0131n\u0131n \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131na kopyalanmas\u0131 tamamland\u0131." },
			{ "Instance.config.config.was.properties", "EJPCA4011I: WebSphere Portal \u00F6zellikler (properties) dosyas\u0131 yap\u0131land\u0131r\u0131l\u0131yor." },
			{ "Instance.config.config.was.properties.failure", "EJPCA4012E: WebSphere Portal \u00F6zellikler (properties) dosyas\u0131n\u0131n yap\u0131land\u0131r\u0131lmas\u0131 ba\u015far\u0131s\u0131z oldu." },
			{ "Instance.config.config.was.properties.success", "EJPCA4013I: WebSphere Portal \u00F6zellikler (properties) dosyas\u0131n\u0131n yap\u0131land\u0131r\u0131lmas\u0131 tamamland\u0131." },
			{ "Instance.config.updating.setupcmdline", "EJPCA4014I: G\u00FCncelleniyor: \"{0}\"" },
			{ "Instance.config.updating.setupcmdline.remove", "EJPCA4015I: Yap\u0131lan\u0131\u015f \"{0}\" dosyas\u0131ndan kald\u0131r\u0131l\u0131yor" },
			{ "Instance.config.updating.file.success", "EJPCA4016I: Dosyan\u0131n de\u011Fi\u015Ftirilmesi tamamland\u0131: \"{0}\"" },
			{ "Instance.config.delete", "EJPCA4017I: WebSphere Portal y\u00F6netim ortam\u0131, \"{0}\" WebSphere Application Server y\u00F6netim ortam\u0131ndan kald\u0131r\u0131l\u0131yor" },
			{ "Instance.config.remove.success", "EJPCA4018I: WebSphere Portal ba\u015far\u0131yla kald\u0131r\u0131ld\u0131." },
			{ "Instance.config.delete.success", "EJPCA4019I: WebSphere Portal dosyalar\u0131 ba\u015far\u0131yla silindi." },
			{ "Instance.config.remove.failed", "EJPCA4020E: WebSphere Portal dosyalar\u0131 kald\u0131r\u0131lam\u0131yor." },
			{ "Instance.config.update.scripts", "EJPCA4021I: Komut dosyalar\u0131 g\u00FCncelleniyor." },
			{ "Instance.config.update.scripts.success", "EJPCA4022I: Komut dosyalar\u0131n\u0131n g\u00FCncellenmesi tamamland\u0131." },
			{ "Instance.config.update.scripts.failed", "EJPCA4023E: Komut dosyalar\u0131n\u0131n g\u00FCncellenmesi ba\u015far\u0131s\u0131z oldu." },
			{ "Instance.config.portal.does.not.exist", "EJPCA4024E: Bu WebSphere Application Server y\u00F6netim ortam\u0131nda WebSphere Portal y\u00F6netim ortam\u0131 yok: \"{0}\"" },
	// <<<<<-----  Instance Config messages end  ----->>>>>       
			
			
	{ "OS400.Install.check.SubsnotRunning", "EJPCA6003E: Altsistem ba\u015flat\u0131lmad\u0131: \"{0}\"" },
	{ "OS400.Install.check.DBalreadyExists", "EJPCA6002E: Belirtilen veritaban\u0131 \u015Femas\u0131 \"{0}\" zaten var." },
	{ "OS400.Install.check.NoWasInstance", "EJPCA6004E: WebSphere Application Server y\u00F6netim ortam\u0131 saptanmad\u0131." },
	{ "OS400.Install.check.NotInstalled", "EJPCA6005E: Gerekli \u00f6nko\u015ful saptanmad\u0131:" },
	{ "OS400.Install.check.optional.NotInstalled", "EJPCA6006E: \u0130ste\u011fe ba\u011fl\u0131 se\u00E7enek saptanmad\u0131:" },
	{ "OS400.Signon.oslevel", "EJPCA6001E: OS/400 VRM, V5R2 ya da \u00FCst\u00FC olmal\u0131d\u0131r." },
	{ "OS400.Signon.auth", "EJPCA6000E: Kullan\u0131c\u0131 tan\u0131t\u0131m\u0131n\u0131n yetkisi WebSphere Portal Server'i yap\u0131land\u0131rmak i\u00E7in yeterli de\u011fil." },
	{ "OS400.DBUser.Info", "EJPCA6007E: Portal, portal uygulamac\u0131\u011f\u0131 ve kullan\u0131c\u0131 bilgilerinin saklanmas\u0131 i\u00e7in iSeries sunucusunda bir OS400 DB2 veritaban\u0131 \u015femas\u0131n\u0131n yarat\u0131lmas\u0131n\u0131 gerektirir.  Bu veritaban\u0131 \u015femas\u0131n\u0131n sahibi, bu panoda belirtilen kullan\u0131c\u0131 tan\u0131t\u0131m\u0131 olur. Belirtilen kullan\u0131c\u0131 tan\u0131t\u0131m\u0131n\u0131n iSeries sunucusunda varolmas\u0131 ve bir parolas\u0131 bulunmas\u0131 gerekir." },
	{ "OS400.DB.Schema.name.validation.success", "EJPCA6013I: Veritaban\u0131 \u015Femas\u0131 ad\u0131 \"{0}\" ge\u00E7erli." },		
	{ "OS400.DB.Schema.name.validation.failure", "EJPCA6014E: Veritaban\u0131 \u015Femas\u0131 ad\u0131 \"{0}\" ge\u00E7ersiz." },
	{ "OS400.Schema.names.validation.check","EJPCA6011I: Veritaban\u0131 \u015Femas\u0131 adlar\u0131n\u0131n adland\u0131rma kurallar\u0131na uygun olup olmad\u0131\u011F\u0131 denetleniyor." },
	{ "OS400.Validation.schema.names.exist","EJPCA6010I: Veritaban\u0131 \u015Femas\u0131 adlar\u0131n\u0131n varolup olmad\u0131\u011F\u0131 denetleniyor." },
	{ "OS400.DB.Schema.name.validation", "EJPCA6012I: Bu veritaban\u0131n\u0131n \u015fema ad\u0131 do\u011frulan\u0131yor: " +"\"{0}\"" },
	{ "OS400.DB.schema.check", "EJPCA6008I: Veritaban\u0131 \u015Femas\u0131n\u0131n varolup olmad\u0131\u011F\u0131 denetleniyor: " +"\"{0}\"" },
	{ "OS400.DB.schema.existence.success", "EJPCA6009I: \"{0}\" veritaban\u0131 yok." },
	
	{ "OS400.Final.was.option.installed", "EJPCA6034E: WebSphere Application Server se\u00E7ene\u011Fi kurulu de\u011Fil: \"{0}\"" },
    { "OS400.Final.Component.twelve", "EJPCA6025E: Directory Services for OS/400 Version 4.1 (OS/400 V5R2 PTF SI08487)" },
    { "OS400.Final.Component.thirteen", "EJPCA6036E: iSeries Tools for Developers (5799PTL)" },
    { "OS400.Final.Component.fourteen", "EJPCA6026E: WebSphere Application Server V5.1 Group PTF: \"{0}\"" },
    { "OS400.Final.Component.fifteen", "EJPCA6027E: WebSphere Application Server Extensions" },
    { "OS400.Install.check.WASSubsnotRunning", "EJPCA6033E: IBM WebSphere Application Server altsistemi (QEJBAS5) ba\u015flat\u0131lmad\u0131." },
    { "OS400.Final.Component.JAVAPTF", "EJPCA6029E: IBM JAVA Group PTF" },
    { "OS400.Final.Component.DB2PTF", "EJPCA6030E: IBM DB2 Group PTF" },
    { "OS400.Final.Component.HTTPPTF", "EJPCA6028E: IBM HTTP Group PTF" },
    { "OS400.Final.Component.ten", "EJPCA6038E: iSeries Access Base" },
    { "OS400.Final.Component.WASCLIENT", "EJPCA6032E: IBM WebSphere Application Server Client option 1" },
    { "OS400.Final.Component.WASSERVER", "EJPCA6031E: IBM WebSphere Application Server runtime option 2" },
    { "OS400.Install.prereq.text", "EJPCA6037E: Yap\u0131lan\u0131\u015f \u00F6nko\u015ful denetimi ba\u015Far\u0131s\u0131z oldu. A\u015Fa\u011F\u0131daki \u00F6\u011Feleri d\u00fczeltin ve kurulu\u015Fu yeniden deneyin." },
    { "OS400.Final.Component.zero", "EJPCA6016E: WebSphere Application Server V5.1" },
    { "OS400.Final.Component.one", "EJPCA6017E: Anasistem Sunucular\u0131" },
    { "OS400.Final.Component.two", "EJPCA6018E: IBM HTTP Server for iSeries" },
    { "OS400.Final.Component.three", "EJPCA6035E: Portable Application Solutions Environment (PASE)" },
    { "OS400.Final.Component.four", "EJPCA6019E: QShell Interpreter" },
    { "OS400.Final.Component.five", "EJPCA6020E: TCP/IP Connectivity Utilities for iSeries" },
    { "OS400.Final.Component.six", "EJPCA6021E: Java Developer Kit 1.3" },
    { "OS400.Final.Component.seven", "EJPCA6022E: Java Developer Kit 1.4" },
    { "OS400.Final.Component.eight", "EJPCA6023E: DB2 Query Manager and SQL Development Kit for iSeries" },
    { "OS400.Final.Component.eleven", "EJPCA6024E: WebSphere Application Server V5.1 Group PTF" },
	
	// <<<<<-----  EJPCA messages end  ----->>>>>
	// <<<<<-----  CCConfig messages start  ----->>>>>
	// ***** Collaboration Center Config Messages (Common *)
	{ "CC.CopyFiles.Success", "EJPCA7001I: Collaboration Center dosyalar\u0131n\u0131n Portal'\u0131n\u0131za kopyalanmas\u0131 ba\u015far\u0131l\u0131 oldu." },
    { "CC.CopyFiles.Failed", "EJPCA7000E: Collaboration Center dosyalar\u0131 Portal'\u0131n\u0131za kopyalanamad\u0131. Yer de\u011fi\u015ftirgesini yeniden inceleyin ve CD'nin do\u011fru olup olmad\u0131\u011f\u0131n\u0131 denetleyin." },
    { "CC.Deploy.Portlets.Success", "EJPCA7003I: Collaboration Center portal uygulamac\u0131klar\u0131 ba\u015Far\u0131yla konu\u015Fland\u0131r\u0131ld\u0131." },
    { "CC.Deploy.Portlets.Failed", "EJPCA7002E: Collaboration Center portal uygulamac\u0131klar\u0131 konu\u015Fland\u0131r\u0131lamad\u0131. Dosyalar\u0131n Portal'\u0131n\u0131za kopyaland\u0131\u011f\u0131n\u0131 do\u011frulay\u0131n." },
    { "CC.Deploy.Page.Success", "EJPCA7005I: Collaboration Center sayfas\u0131 ba\u015Far\u0131yla konu\u015Fland\u0131r\u0131ld\u0131." },
    { "CC.Deploy.Page.Failed", "EJPCA7004E: Collaboration Center sayfas\u0131 konu\u015Fland\u0131r\u0131lamad\u0131. Dosyalar\u0131n Portal'\u0131n\u0131za kopyaland\u0131\u011f\u0131n\u0131 do\u011frulay\u0131n." },
	// <<<<<-----  CCConfig messages end  ----->>>>>    
	
             // <<<<<-----  LWPConfig messages start  ----->>>>>    
   			{ "LWP.Deploy.People.Picker.Portlet.Success", "EJPCA8060I: Ki\u015Fi Se\u00E7ici portal uygulamac\u0131\u011F\u0131 ba\u015Far\u0131yla kuruldu." },
   			{ "Config.create.search.federator.ear", "EJPCA8027I: Search Federator kurum uygulamas\u0131 \"{0}\"  yarat\u0131l\u0131yor" },
   			{ "Config.create.search.federator.ear.failure", "EJPCA8028E: Search Federator kurum uygulamas\u0131 \"{0}\"  yarat\u0131lamad\u0131" },
   			{ "Config.create.search.federator.ear.success", "EJPCA8029I: Search Federator kurum uygulamas\u0131 \"{0}\"  yarat\u0131ld\u0131" },
   			{ "Config.remove.search.federator.ear", "EJPCA8030I: Search Federator kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131l\u0131yor" },
   			{ "Config.remove.search.federator.ear.failure", "EJPCA8031E: Search Federator kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131lamad\u0131" },
   			{ "Config.remove.search.federator.ear.success", "EJPCA8032I: Search Federator kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131ld\u0131" },
   			{ "Config.create.people.picker.ear", "EJPCA8047I: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  yarat\u0131l\u0131yor" },
   			{ "Config.create.people.picker.ear.failure", "EJPCA8048E: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  yarat\u0131lamad\u0131" },
   			{ "Config.create.people.picker.ear.success", "EJPCA8049I: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  yarat\u0131ld\u0131" },
   			{ "Config.remove.people.picker.ear", "EJPCA8050I: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131l\u0131yor" },
   			{ "Config.remove.people.picker.ear.failure", "EJPCA8051E: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131lamad\u0131" },
   			{ "Config.remove.people.picker.ear.success", "EJPCA8052I: Ki\u015fi Se\u00e7ici kurum uygulamas\u0131 \"{0}\"  kald\u0131r\u0131ld\u0131" },
   			// <<<<<-----  LWPConfig messages end  ----->>>>>  
 
          // <<<<<-----  DEPPConfig messages start  ----->>>>>
			{ "DEPP.Deploy.Portlets.Success", "EJPCA7007I: Domino Extended Products portal uygulamac\u0131klar\u0131 ba\u015Far\u0131yla konu\u015Fland\u0131r\u0131ld\u0131." },
			{ "DEPP.Deploy.Portlets.Failed", "EJPCA7006E: Domino Extended Products portal uygulamac\u0131klar\u0131 konu\u015Fland\u0131r\u0131lamad\u0131." },
			
				// <<<<<-----  ISeries Config messages start  ----->>>>>
				{ "iseries.config.display.task", "EJPCA5001I: WebSphere Portal bilgileri g\u00f6r\u00fcnt\u00fcleniyor" },
				{ "iseries.config.display.task.success", "EJPCA5002I: WebSphere Portal bilgilerinin g\u00f6r\u00fcnt\u00fclenmesi tamamland\u0131." },
				{ "iseries.config.display.task.failure", "EJPCA5003E: WebSphere Portal bilgilerinin g\u00f6r\u00fcnt\u00fclenmesi ba\u015far\u0131s\u0131z oldu." },
				{ "iseries.config.generate.portlet.script", "EJPCA5004I: Portal uygulamac\u0131\u011F\u0131 konu\u015Fland\u0131rma komut dosyas\u0131 olu\u015Fturuluyor." },
				{ "iseries.config.generate.portlet.script.success", "EJPCA5005I: Portal uygulamac\u0131\u011F\u0131 konu\u015Fland\u0131rma komut dosyas\u0131 ba\u015Far\u0131yla olu\u015Fturuldu." },
				{ "iseries.config.generate.portlet.script.location", "EJPCA5007I: Olu\u015Fturulan portal uygulamac\u0131\u011F\u0131 konu\u015Fland\u0131rma komut dosyas\u0131 \u015fu yol kullan\u0131larak bulunabilir: {0}" },
				{ "iseries.config.switch.user", "EJPCA5000I: Bu kullan\u0131c\u0131 kimli\u011Fine ge\u00E7ildi: \"{0}\"" },
				{ "iseries.config.switch.ccsid", "EJPCA5008I: Bu CCSID de\u011ferine ge\u00E7ildi: \"{0}\"" },
				{ "iseries.config.switch.ccsid.original", "EJPCA5009I: Y\u00fcr\u00fcrl\u00fckteki \"{0}\" CCSID de\u011ferinden \u00f6zg\u00fcn \"{1}\" CCSID de\u011Ferine ge\u00E7ildi." },
				{ "iseries.config.switch.ccsid.failed", "EJPCA5010W: CCSID ge\u00E7i\u015Fi ba\u015Far\u0131s\u0131z oldu." },
				{"iseries.wpsconfig.no.portal", "EJPCA5504I: WebSphere Application Server y\u00F6netim ortam\u0131 \"{0}\" i\u00e7in Portal Server y\u00F6netim ortam\u0131 yok."},
				{"iseries.wpsconfig.usage", "EJPCA5503I: WebSphere Portal 5.0 Configurator\n\tKullan\u0131m:\n\t\t1. \u00DCr\u00FCn belgelerine bak\u0131n\n\t\t2. \u00D6zellikler dosyas\u0131n\u0131 g\u00FCncelleyin\n\t\t3. Gereken g\u00F6revleri y\u00FCr\u00FCt\u00FCn\n\t\u00D6rne\u011Fin, WPSconfig -instance <y\u00F6netim ortam\u0131> basic-config\n\n\tKullan\u0131lan \u00F6zellikler (properties) dosyas\u0131: \"{0}\"" },
				{ "iseries.no.instance", "EJPCA5500W: WebSphere Application Server y\u00F6netim ortam\u0131 \"{0}\" yok." },
				{ "iseries.addwpsinst.usage", "EJPCA5501I: addwpsinst.sh -instance <instance>" },
				{ "iseries.addwpsinst.wrong.type", "EJPCA5502W: WebSphere Application Server y\u00f6netim ortam\u0131 \"{0}\" yanl\u0131\u015f tipte." },
				{ "iseries.rmvwpsinst.usage", "EJPCA5505I: rmvwpsinst.sh -instance <instance>" },
				
   			{"Config.archive.wmm.not.in.pm", "EJPCA3200E: WebSphere Member Manager dosyalar\u0131 \"{0}\" i\u00E7inde bulunamad\u0131.\n\u0130stenen ar\u015Fiv yarat\u0131lmad\u0131."},
   			
   			{"default.target.usage", "EJPCA0001I: WebSphere Portal 5.0 Configurator\n\tKullan\u0131m:\n\t\t1. \u00DCr\u00FCn belgelerine bak\u0131n\n\t\t2. \u00D6zellikler dosyas\u0131n\u0131 g\u00FCncelleyin\n\t\t3. Gereken g\u00F6revleri y\u00FCr\u00FCt\u00FCn\n\t\u00D6rne\u011Fin, WPSconfig basic-config\n\n\tKullan\u0131lan \u00F6zellikler dosyas\u0131: \"{0}\""},
   			//WMM messages
          
      {"WCM.wmm.update.log", 
        "EJPCA2203I: Ayr\u0131nt\u0131lar i\u00E7in {0} dosyas\u0131na bak\u0131n."},
      {"WCM.wmm.update.warning",
        "EJPCA2201W: Y\u00FCr\u00FCrl\u00fckteki WMM havuzu tipi otomatik olarak\n" +
        "yap\u0131land\u0131r\u0131lam\u0131yor.  Yeni \u00F6zniteliklerin el ile tan\u0131mlanmas\u0131na\n" +
        "ili\u015fkin bilgi i\u00E7in WMM belgelerine bak\u0131n."},
      {"WCM.transfer.warning",
        "EJPCA2202W: Veritaban\u0131 aktar\u0131m\u0131 y\u00fcr\u00fcrl\u00fckteki havuz tipi\n" + 
        "i\u00e7in desteklenmiyor.  \u0130\u00e7eri\u011fin el ile da\u011f\u0131t\u0131lmas\u0131na ili\u015fkin\n" +
        "bilgi i\u00E7in WMM belgelerine bak\u0131n."},

      // ***** Validation Messages (Common *)
      {"Validation.ldap.checking", "EJPCA1001I: LDAP de\u011fi\u015ftirgeleri denetleniyor."},
      {"Validation.ldap.success", "EJPCA1002I: LDAP de\u011fi\u015ftirgeleri denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.ldap.failure", "EJPCA1003E: LDAP de\u011fi\u015ftirgeleri denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.database.connection.checking", "EJPCA1004I: Veritaban\u0131 ba\u011flant\u0131s\u0131 denetleniyor."},
      {"Validation.database.connection.success", "EJPCA1005I:  Veritaban\u0131 ba\u011flant\u0131s\u0131 denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.database.connection.failure", "EJPCA1006E:  Veritaban\u0131 ba\u011flant\u0131s\u0131 denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.ldap.connection.checking", "EJPCA1007I: LDAP sunucusu ba\u011flant\u0131s\u0131 denetleniyor."},
      {"Validation.ldap.connection.success", "EJPCA1008I: LDAP ba\u011flant\u0131s\u0131 denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.ldap.connection.failure", "EJPCA1009E: LDAP ba\u011flant\u0131s\u0131 denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.ldap.user.checking", "EJPCA1010I: LDAP kullan\u0131c\u0131s\u0131 \"{0}\" denetleniyor"},
      {"Validation.ldap.user.success", "EJPCA1011I: LDAP kullan\u0131c\u0131s\u0131 \"{0}\" denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.ldap.user.failure", "EJPCA1012E: LDAP kullan\u0131c\u0131s\u0131 \"{0}\" denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.ldap.suffix.checking", "EJPCA1013I: LDAP soneki \"{0}\" denetleniyor"},
      {"Validation.ldap.suffix.success", "EJPCA1014I: LDAP soneki \"{0}\" denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.ldap.suffix.failure", "EJPCA1015E: LDAP soneki \"{0}\" denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.ldap.group.checking", "EJPCA1016I: LDAP grubu \"{0}\" denetleniyor"},
      {"Validation.ldap.group.success", "EJPCA1017I: LDAP grubu \"{0}\" denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.ldap.group.failure", "EJPCA1018E: LDAP grubu \"{0}\" denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.was.instance.checking", "EJPCA1019I: \"{0}\" yerinde WebSphere Application Server denetleniyor."},
      {"Validation.was.instance.success", "EJPCA1020I: WebSphere Application Server denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.was.instance.failure", "EJPCA1021E: WebSphere Application Server denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.was.node.name.checking", "EJPCA1022I: WebSphere Application d\u00fc\u011f\u00fcm\u00fc \"{0}\" denetleniyor"},
      {"Validation.was.node.name.success", "EJPCA1023I: WebSphere Application d\u00fc\u011f\u00fcm\u00fc denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.was.node.name.failure", "EJPCA1024E: WebSphere Application d\u00fc\u011f\u00fcm\u00fc \"{0}\" denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.http.connection.checking", "EJPCA1025I: \"{0}\" HTTP sunucusu ba\u011flant\u0131s\u0131 denetleniyor."},
      {"Validation.http.connection.success", "EJPCA1026I: HTTP sunucusu denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.http.connection.failure", "EJPCA1027E: HTTP sunucusu \"{0}\" ile ba\u011flant\u0131 kurulamad\u0131."},
      {"Validation.http.portal.checking", "EJPCA1028I: \"{0}\" WebSphere Portal Server ba\u011flant\u0131s\u0131 denetleniyor."},
      {"Validation.http.portal.success", "EJPCA1029I: WebSphere Portal Server ba\u011flant\u0131s\u0131 ba\u015far\u0131l\u0131 oldu."},
      {"Validation.http.portal.failure", "EJPCA1030E: WebSphere Portal Server \"{0}\" ile ba\u011flant\u0131 kurulamad\u0131."},
      {"Validation.wps.admin.login.checking", "EJPCA1031I: Portal denetimiyle g\u00f6revli kullan\u0131c\u0131 \"{0}\" denetleniyor."},
      {"Validation.wps.admin.login.success", "EJPCA1032I: Portal denetimiyle g\u00f6revli kullan\u0131c\u0131 denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.wps.admin.login.failure", "EJPCA1033E: Portal denetimiyle g\u00f6revli kullan\u0131c\u0131 \"{0}\" i\u00e7in yap\u0131lan denetim ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131."},
      {"Validation.adminrole.user.checking", "EJPCA1034I: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in kullan\u0131c\u0131 \"{0}\" denetleniyor."},
      {"Validation.adminrole.user.success", "EJPCA1035I: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in \"{0}\" adl\u0131 kullan\u0131c\u0131n\u0131n denetlenmesi ba\u015far\u0131yla sonu\u00e7land\u0131."},
      {"Validation.adminrole.user.failure", "EJPCA1036E: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in \"{0}\" adl\u0131 kullan\u0131c\u0131n\u0131n denetlenmesi ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131."},
      {"Validation.adminrole.group.checking", "EJPCA1037I: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in \"{0}\" grubu denetleniyor."},
      {"Validation.adminrole.group.success", "EJPCA1038I: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in \"{0}\" grubunun denetlenmesi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.adminrole.group.failure", "EJPCA1039E: Denetimci rol\u00fc ayr\u0131cal\u0131klar\u0131 i\u00e7in \"{0}\" grubunun denetlenmesi ba\u015far\u0131s\u0131zl\u0131kla sonu\u00e7land\u0131."},
      {"Validation.database.instance.checking", "EJPCA1040I: Veritaban\u0131 sistemi denetleniyor."},
      {"Validation.database.instance.success", "EJPCA1041I: Veritaban\u0131 sistemi denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.database.instance.failure", "EJPCA1042E: Veritaban\u0131 sistemi denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.http.proxy.checking", "EJPCA1043I: \"{0}\" HTTP yetkili sunucusu ba\u011flant\u0131s\u0131 denetleniyor."},
      {"Validation.http.proxy.success", "EJPCA1044I: HTTP yetkili sunucusu denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.http.proxy.failure", "EJPCA1045E: HTTP yetkili sunucusu \"{0}\" ile ba\u011flant\u0131 kurulamad\u0131."},
      {"Validation.http.instance.checking", "EJPCA1046I: HTTP sunucusu y\u00f6netim ortam\u0131 \"{0}\" denetleniyor."},
      {"Validation.http.instance.success", "EJPCA1047I: HTTP sunucusu y\u00f6netim ortam\u0131 denetimi ba\u015far\u0131l\u0131 oldu."},
      {"Validation.http.instance.failure", "EJPCA1048E: HTTP sunucusu y\u00f6netim ortam\u0131 \"{0}\" denetimi ba\u015far\u0131s\u0131z oldu."},
      {"Validation.http.connection.task.success", "EJPCA1049I: HttpCheckTask: G\u00f6rev ba\u015far\u0131l\u0131 oldu."},
      {"Validation.http.connection.task.failure.invalidReturnCode", "EJPCA1050E: HttpCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu, yan\u0131t kodu: \"{0}\"."},
      {"Validation.http.connection.task.failure.invalidUrl", "EJPCA1051E: HttpCheckTask: Ge\u00e7ersiz giri\u015f nedeniyle g\u00f6rev ba\u015far\u0131s\u0131z oldu. URL bo\u015f ya da bo\u015f de\u011ferli olmamal\u0131d\u0131r."},
      {"Validation.http.connection.task.info.logUrl", "EJPCA1052I: HttpCheckTask: \"{0}\" URL adresine ba\u011flanma giri\u015fiminde bulunuluyor."},
      {"Validation.http.connection.task.failure.httpError", "EJPCA1053E: HttpCheckTask: URL adresiyle ba\u011flant\u0131 kurulamad\u0131. HTTP sunucusu \u015fu yan\u0131t\u0131 verdi: \"{0}\"."},
      {"Validation.http.connection.task.failure.unknownHostException", "EJPCA1054E: HttpCheckTask: java.net.UnknownHostException yay\u0131nland\u0131, anasistem \u00e7\u00f6z\u00fclemiyor ya da sunucuyla ba\u011flant\u0131 kurulam\u0131yor: \"{0}\"."},
      {"Validation.ldapcheck.task.failure.RC_INVALID_NAME", "EJPCA1055E: LdapCheckTask: javax.naming.InvalidNameException yay\u0131nland\u0131, de\u011fi\u015ftirge \u00e7\u00f6z\u00fclemiyor: \"{0}\"."},
      {"Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND", "EJPCA1056E: LdapCheckTask: Dizinde \"{0}\" aran\u0131rken javax.naming.NameNotFoundException yay\u0131nland\u0131."},
      {"Validation.ldapcheck.task.failure.RC_INVALID_AUTH", "EJPCA1057E: LdapCheckTask: javax.naming.AuthenticationException yay\u0131nland\u0131, kullan\u0131c\u0131 bulunamad\u0131, parola yanl\u0131\u015f ya da kullan\u0131c\u0131n\u0131n dizinde sorgu yapmak i\u00e7in gereken ayr\u0131cal\u0131klar\u0131 yok."},
      {"Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1", "EJPCA1058E: LdapCheckTask: Dizinde \"{1}\" aran\u0131rken \"{0}\" kural d\u0131\u015f\u0131 durumu yay\u0131nland\u0131. Bu durum genellikle, aranmakta olan nesnenin dizinde varolmad\u0131\u011f\u0131n\u0131 g\u00f6sterir."},
      {"Validation.ldapcheck.task.RC_SUCCESS", "EJPCA1059I: LdapCheckTask: G\u00f6rev ba\u015far\u0131l\u0131 oldu."},
      {"Validation.wps.admin.login.task.success", "EJPCA1060I: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131l\u0131 oldu."},
      {"Validation.wps.admin.login.task.failure", "EJPCA1061E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. Portal yan\u0131t verdi, ancak oturum a\u00e7ma bilgileri yanl\u0131\u015f."},
      {"Validation.wps.admin.login.task.failure.createFile", "EJPCA1062E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. D\u0131\u015fa aktarma dosyas\u0131 yarat\u0131lamad\u0131, y\u00fcr\u00fcrl\u00fckteki kullan\u0131c\u0131n\u0131n PortalServer dizini \u00fczerinde okuma ve yazma izni bulundu\u011funu do\u011frulay\u0131n."},
      {"Validation.wps.admin.login.task.failure.httpConnect", "EJPCA1063E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. \"{0}\" adresinde WebSphere Portal ile ba\u011flant\u0131 kurulamad\u0131. \u00d6zellikler (properties) dosyas\u0131ndaki de\u011ferlerin do\u011frulu\u011funu denetleyin ve Portal''\u0131n \u00e7al\u0131\u015f\u0131r durumda oldu\u011funu do\u011frulay\u0131n."},
      {"Validation.wps.admin.login.task.failure.input", "EJPCA1064E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. Giri\u015f yanl\u0131\u015f, kullan\u0131c\u0131ya ili\u015fkin \u00f6zellikleri, parolay\u0131 ve URL adresini do\u011frulay\u0131p g\u00f6revi yeniden deneyin."},
      {"Validation.wps.admin.login.task.failure.user", "EJPCA1065E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. Kullan\u0131c\u0131 Portal'da bulunamad\u0131."},
      {"Validation.wps.admin.login.task.failure.password", "EJPCA1066E: PortalAdminCheckTask: G\u00f6rev ba\u015far\u0131s\u0131z oldu. Belirtilen parolayla kullan\u0131c\u0131n\u0131n kimli\u011fi do\u011frulanamad\u0131."},
      {"Validation.database.connection.sqlprocessor.task.SUCCESS", "EJPCA1067I: SqlProcessorTask: Ba\u015far\u0131l\u0131 oldu."},
      {"Validation.database.connection.sqlprocessor.task.failure.auth", "EJPCA1068E: SqlProcessorTask: Ba\u015far\u0131s\u0131z oldu. Kullan\u0131c\u0131 kimli\u011fi \"{0}\" ya da parola yanl\u0131\u015f."},
      {"Validation.database.connection.sqlprocessor.task.failure.driver", "EJPCA1069E: SqlProcessorTask: Ba\u015far\u0131s\u0131z oldu. \"{0}\" s\u00fcr\u00fcc\u00fc s\u0131n\u0131f\u0131 y\u00fcklenemiyor."},
      {"Validation.iSeries.database.invalid.schema.name", "EJPCA1070E: Veritaban\u0131 \u015femas\u0131 ad\u0131 \"{0}\" ge\u00e7erli de\u011fil."},
      {"Validation.iSeries.database.exists", "EJPCA1072E: Veritaban\u0131 \u015femas\u0131 \"{0}\" zaten var."},
      {"Validation.iSeries.component.not.configured", "EJPCA1073E: \"{0}\" bile\u015feni do\u011fru yap\u0131land\u0131r\u0131lmad\u0131."}
	};
	
	
				
				
    /**
     * Returns the static table itself rather than a copy. ListResourceBundle reads it once, on the
     * first lookup for this bundle instance, and builds its key map from it. Any change a caller
     * makes to the returned rows before that first lookup would show up in the messages.
     */
    public Object[][] getContents() {
        return resources;
    }
}
