/*
 * Supplies Polish text for the configuration and installation messages. The class is a
 * ListResourceBundle, so the standard ResourceBundle lookup can pick it for the Polish locale by
 * its _pl suffix. It turns a message key into a localized string. All the data sits in one static
 * two-column table: each row pairs a lookup key with its Polish text. getContents hands that table
 * to the ListResourceBundle machinery, which builds the key lookup from it. The class has no other
 * state and no required call order.
 */
package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * Callers normally reach this class through ResourceBundle.getBundle with the base bundle name and
 * a Polish locale, rather than by constructing it. Any key missing here falls back to a parent
 * bundle through the normal ResourceBundle chain. The keys must therefore match those used by the
 * base bundle and the calling code exactly, since a lookup is a plain string comparison. Renaming
 * a key here silently sends that message to the fallback text, or to a MissingResourceException if
 * no bundle has it.
 */
public class InstallAndConfigMessages_pl extends ListResourceBundle {

  private final static Object[][] resources = {

    /* my messages */    

      { "default.target.usage",
        "EJPCA0001I: Konfigurator portalu WebSphere Portal 5.0\n\tU\u017cycie:\n\t\t1. Przejrzyj dokumentacj\u0119 produktu\n \t\t2. Aktualizuj plik w\u0142a\u015bciwo\u015bci\n \t\t3. Wykonaj wymagane czynno\u015bci,\n \tnp. WPSconfig basic-config\n \n \tU\u017cywany plik w\u0142a\u015bciwo\u015bci: \"{0}\"" },

      { "Config.wps.host.port",
        "EJPCA3009I: Port HTTP serwera WebSphere Portal Server zosta\u0142 skonfigurowany na warto\u015b\u0107 \"{0}\".\n Dost\u0119p do portalu WebSphere Portal mo\u017cna uzyska\u0107 za pomoc\u0105 adresu URL http://localhost:{0}/{1}/{2}" },

      /* configuration event messages */
    
      { "Config.object.create.failure",
        "EJPCA3006E: B\u0142\u0105d: Nie mo\u017cna by\u0142o utworzy\u0107/zmodyfikowa\u0107 obiektu \"{0}\"" },

      { "Config.object.create.success",
        "EJPCA3005I: Pomy\u015blnie utworzono/zmodyfikowano obiekt \"{0}\"" },

      { "Config.object.remove.failure",
        "EJPCA3008E: B\u0142\u0105d: Nie mo\u017cna by\u0142o usun\u0105\u0107 obiektu \"{0}\"" },

      { "Config.object.remove.success",
        "EJPCA3007I: Pomy\u015blnie usuni\u0119to obiekt \"{0}\"" },

      { "Config.object.exist.failure",
        "EJPCA3002E: B\u0142\u0105d: Obiekt \"{0}\" ju\u017c istnieje w danym miejscu" },

      { "Config.object.exist.success",
        "EJPCA3001I: Obiekt \"{0}\" ju\u017c istnieje w danym miejscu. Nie podj\u0119to \u017cadnej akcji." },

      { "Config.object.notexist.failure",
        "EJPCA3004E: B\u0142\u0105d: Brak obiektu \"{0}\" w danym miejscu" },

      { "Config.object.notexist.success",
        "EJPCA3003I: Brak obiektu \"{0}\" w danym miejscu. Nie podj\u0119to \u017cadnej akcji." },

/* abstract message classes */

      { "Config.general", "EJPCA3100I: Trwa czynno\u015b\u0107 konfiguracji \"{0}\"" },
      { "Config.general.failure",
        "EJPCA3101E: Czynno\u015b\u0107 konfiguracji \"{0}\" nie powiod\u0142a si\u0119." },
      { "Config.general.success",
        "EJPCA3102I: Czynno\u015b\u0107 konfiguracji \"{0}\" zosta\u0142a zako\u0144czona." },

/* database messages */

      {
        "Config.create.database", "EJPCA3103I: Tworzenie bazy danych \"{0}\""
      },
      {
        "Config.create.database.failure",
        "EJPCA3104E: Tworzenie bazy danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.database.success",
        "EJPCA3105I: Utworzono baz\u0119 danych \"{0}\""
      },
      {
        "Config.init.database",
        "EJPCA3106I: Inicjowanie bazy danych \"{0}\""
      },
      {
        "Config.init.database.failure",
        "EJPCA3107E: Inicjowanie bazy danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.init.database.success",
        "EJPCA3108I: Zainicjowano baz\u0119 danych \"{0}\""
      },
      {
        "Config.remove.database",
        "EJPCA3109I: Usuwanie bazy danych \"{0}\""
      },
      {
        "Config.remove.database.failure",
        "EJPCA3110E: Usuwanie bazy danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.database.success",
        "EJPCA3111I: Usuni\u0119to baz\u0119 danych \"{0}\""
      },
      {
        "Config.update.database",
        "EJPCA3112I: Aktualizowanie bazy danych \"{0}\""
      },
      {
        "Config.update.database.failure",
        "EJPCA3113E: Aktualizowanie bazy danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.update.database.success",
        "EJPCA3114I: Zaktualizowano baz\u0119 danych \"{0}\""
      },

/* JDBC provider messages */

      {
        "Config.create.jdbcprovider",
        "EJPCA3115I: Tworzenie dostawcy JDBC \"{0}\""
      },
      {
        "Config.create.jdbcprovider.failure",
        "EJPCA3116E: Tworzenie dostawcy JDBC \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.jdbcprovider.success",
        "EJPCA3117I: Utworzono dostawc\u0119 JDBC \"{0}\""
      },
      {
        "Config.remove.jdbcprovider",
        "EJPCA3118I: Usuwanie dostawcy JDBC \"{0}\""
      },
      {
        "Config.remove.jdbcprovider.failure",
        "EJPCA3119E: Usuwanie dostawcy JDBC \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.jdbcprovider.success",
        "EJPCA3120I: Usuni\u0119to dostawc\u0119 JDBC \"{0}\""
      },

/* JDBC datasource messages */

      {
        "Config.create.datasource",
        "EJPCA3121I: Tworzenie \u017ar\u00f3d\u0142a danych \"{0}\""
      },
      {
        "Config.create.datasource.failure",
        "EJPCA3122E: Tworzenie \u017ar\u00f3d\u0142a danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.datasource.success",
        "EJPCA3123I: Utworzono \u017ar\u00f3d\u0142o danych \"{0}\""
      },
      {
        "Config.remove.datasource",
        "EJPCA3124I: Usuwanie \u017ar\u00f3d\u0142a danych \"{0}\""
      },
      {
        "Config.remove.datasource.failure",
        "EJPCA3125E: Usuwanie \u017ar\u00f3d\u0142a danych \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.datasource.success",
        "EJPCA3126I: Usuni\u0119to \u017ar\u00f3d\u0142o danych \"{0}\""
      },

/* application server messages */

      {
        "Config.create.appserver",
        "EJPCA3127I: Tworzenie serwera aplikacji \"{0}\""
      },
      {
        "Config.create.appserver.failure",
        "EJPCA3128E: Tworzenie serwera aplikacji \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.appserver.success",
        "EJPCA3129I: Utworzono serwer aplikacji \"{0}\""
      },
      {
        "Config.remove.appserver",
        "EJPCA3130I: Usuwanie serwera aplikacji \"{0}\""
      },
      {
        "Config.remove.appserver.failure",
        "EJPCA3131E: Usuwanie serwera aplikacji \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.appserver.success",
        "EJPCA3132I: Usuni\u0119to serwer aplikacji \"{0}\""
      },

/* enterprise application messages */

      {
        "Config.create.ear",
        "EJPCA3133I: Instalowanie aplikacji korporacyjnej \"{0}\""
      },
      {
        "Config.create.ear.failure",
        "EJPCA3134E: Instalowanie aplikacji korporacyjnej \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.ear.success",
        "EJPCA3135I: Zainstalowano aplikacj\u0119 korporacyjn\u0105 \"{0}\""
      },
      {
        "Config.remove.ear",
        "EJPCA3136I: Deinstalowanie aplikacji korporacyjnej \"{0}\""
      },
      {
        "Config.remove.ear.failure",
        "EJPCA3137E: Deinstalowanie aplikacji korporacyjnej \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.ear.success",
        "EJPCA3138I: Zdeinstalowano aplikacj\u0119 korporacyjn\u0105 \"{0}\""
      },

/* Search Federator and People Picker enterprise application messages */

      {
        "Config.create.search.federator.ear",
        "EJPCA8027I: Tworzenie aplikacji korporacyjnej Search Federator \"{0}\""
      },
      {
        "Config.create.search.federator.ear.failure",
        "EJPCA8028E: Tworzenie aplikacji korporacyjnej Search Federator \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.search.federator.ear.success",
        "EJPCA8029I: Utworzono aplikacj\u0119 korporacyjn\u0105 Search Federator \"{0}\""
      },
      {
        "Config.remove.search.federator.ear",
        "EJPCA8030I: Usuwanie aplikacji korporacyjnej Search Federator \"{0}\""
      },
      {
        "Config.remove.search.federator.ear.failure",
        "EJPCA8031E: Usuwanie aplikacji korporacyjnej Search Federator \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.search.federator.ear.success",
        "EJPCA8032I: Usuni\u0119to aplikacj\u0119 korporacyjn\u0105 Search Federator \"{0}\""
      },
      {
        "Config.create.people.picker.ear",
        "EJPCA8047I: Tworzenie aplikacji korporacyjnej People Picker \"{0}\""
      },
      {
        "Config.create.people.picker.ear.failure",
        "EJPCA8048E: Tworzenie aplikacji korporacyjnej People Picker \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.people.picker.ear.success",
        "EJPCA8049I: Utworzono aplikacj\u0119 korporacyjn\u0105 People Picker \"{0}\""
      },
      {
        "Config.remove.people.picker.ear",
        "EJPCA8050I: Usuwanie aplikacji korporacyjnej People Picker \"{0}\""
      },
      {
        "Config.remove.people.picker.ear.failure",
        "EJPCA8051E: Usuwanie aplikacji korporacyjnej People Picker \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.people.picker.ear.success",
        "EJPCA8052I: Usuni\u0119to aplikacj\u0119 korporacyjn\u0105 People Picker \"{0}\""
      },

/* shared library messages */

      {
        "Config.create.library",
        "EJPCA3139I: Tworzenie odniesienia do biblioteki \"{0}\""
      },
      {
        "Config.create.library.failure",
        "EJPCA3140E: Tworzenie odniesienia do biblioteki \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.library.success",
        "EJPCA3141I: Utworzono odniesienie do biblioteki \"{0}\""
      },
      {
        "Config.remove.library",
        "EJPCA3142I: Usuwanie odniesienia do biblioteki \"{0}\""
      },
      {
        "Config.remove.library.failure",
        "EJPCA3143E: Usuwanie odniesienia do biblioteki \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.remove.library.success",
        "EJPCA3144I: Usuni\u0119to odniesienie do biblioteki \"{0}\""
      },

/* server attribute messages */

      {
        "Config.modify.as.attributes",
        "EJPCA3145I: Modyfikowanie atrybut\u00f3w serwera \"{0}\""
      },
      {
        "Config.modify.as.attributes.failure",
        "EJPCA3146E: Modyfikowanie atrybut\u00f3w serwera \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.modify.as.attributes.success",
        "EJPCA3147I: Zmodyfikowano atrybuty serwera \"{0}\""
      },

/* enterprise application attribute messages */

      {
        "Config.modify.ear.attributes",
        "EJPCA3148I: Modyfikowanie atrybut\u00f3w aplikacji korporacyjnej \"{0}\""
      },
      {
        "Config.modify.ear.attributes.failure",
        "EJPCA3149E: Modyfikowanie atrybut\u00f3w aplikacji korporacyjnej \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.modify.ear.attributes.success",
        "EJPCA3150I: Zmodyfikowano atrybuty aplikacji korporacyjnej \"{0}\""
      },

/* security messages */

      {
        "Config.create.security.ldap",
        "EJPCA3151I: Konfigurowanie ochrony przy u\u017cyciu protoko\u0142u LDAP"
      },
      {
        "Config.create.security.ldap.failure",
        "EJPCA3152E: Konfigurowanie ochrony przy u\u017cyciu protoko\u0142u LDAP nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.security.ldap.success",
        "EJPCA3153I: Skonfigurowano ochron\u0119 przy u\u017cyciu protoko\u0142u LDAP"
      },
      {
        "Config.create.security.cur",
        "EJPCA3154I: Konfigurowanie ochrony przy u\u017cyciu niestandardowego rejestru u\u017cytkownik\u00f3w (CUR)"
      },
      {
        "Config.create.security.cur.failure",
        "EJPCA3155E: Konfigurowanie ochrony przy u\u017cyciu niestandardowego rejestru u\u017cytkownik\u00f3w (CUR) nie powiod\u0142o si\u0119"
      },
      {
        "Config.create.security.cur.success",
        "EJPCA3156I: Skonfigurowano ochron\u0119 przy u\u017cyciu niestandardowego rejestru u\u017cytkownik\u00f3w (CUR)"
      },
      {
        "Config.disable.security",
        "EJPCA3157I: Wy\u0142\u0105czanie ochrony"
      },
      {
        "Config.disable.security.failure",
        "EJPCA3158E: Wy\u0142\u0105czenie ochrony nie powiod\u0142o si\u0119"
      },
      {
        "Config.disable.security.success",
        "EJPCA3159I: Wy\u0142\u0105czono ochron\u0119"
      },

/* Portal configuration messages */

      {
        "Config.update.portal",
        "EJPCA3160I: Aktualizowanie konfiguracji portalu"
      },
      {
        "Config.update.portal.failure",
        "EJPCA3161E: Aktualizowanie konfiguracji portalu nie powiod\u0142o si\u0119"
      },
      {
        "Config.update.portal.success",
        "EJPCA3162I: Zaktualizowano konfiguracj\u0119 portalu"
      },

/* server messages */

      {
        "Config.start.server",
        "EJPCA3163I: Uruchamianie serwera \"{0}\""
      },
      {
        "Config.start.server.failure",
        "EJPCA3164E: Uruchamianie serwera \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.start.server.success",
        "EJPCA3165I: Serwer \"{0}\" zosta\u0142 uruchomiony"
      },
      {
        "Config.stop.server",
        "EJPCA3166I: Zatrzymywanie serwera \"{0}\""
      },
      {
        "Config.stop.server.failure",
        "EJPCA3167E: Zatrzymywanie serwera \"{0}\" nie powiod\u0142o si\u0119"
      },
      {
        "Config.stop.server.success",
        "EJPCA3168I: Serwer \"{0}\" zosta\u0142 zatrzymany"
      },

/* was config files messages */

      {
        "Config.was.cfg",
        "EJPCA3169I: U\u017cywanie narz\u0119dzia do obs\u0142ugi kopii zapasowej konfiguracji serwera WAS \"{0}\""
      },
      {
        "Config.was.cfg.failure",
        "EJPCA3170E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas u\u017cywania narz\u0119dzia do obs\u0142ugi kopii zapasowej konfiguracji serwera WAS \"{0}\""
      },
      {
        "Config.was.cfg.success",
        "EJPCA3171I: Zako\u0144czono u\u017cywanie narz\u0119dzia do obs\u0142ugi kopii zapasowej konfiguracji serwera WAS \"{0}\""
      },

/* initializing messages */

      {
        "Config.init.cfg.files",
        "EJPCA3172I: Przygotowywanie do konfigurowania"
      },
      {
        "Config.init.cfg.files.failure",
        "EJPCA3173I: Przygotowywanie do konfigurowania nie powiod\u0142o si\u0119"
      },
      {
        "Config.init.cfg.files.success",
        "EJPCA3174I: Zako\u0144czono przygotowywanie do konfigurowania"
      },

/* archive messages */

      {
        "Config.archive.wmm.not.in.pm",
        "EJPCA3200E: Nie znaleziono plik\u00f3w produktu WebSphere Member Manager w folderze \"{0}\".\n\u017b\u0105dane archiwum nie zosta\u0142o utworzone."
      },

/* dev install messages */

      {
        "Config.portal.dev",
        "EJPCA3175I: Konfigurowanie serwera WPS za pomoc\u0105 produktu WMM na potrzeby instalacji programistycznej"
      },
      {
        "Config.portal.dev.failure",
        "EJPCA3176E: Konfigurowanie serwera WPS za pomoc\u0105 produktu WMM na potrzeby instalacji programistycznej nie powiod\u0142o si\u0119"
      },
      {
        "Config.portal.dev.success",
        "EJPCA3177I: Zako\u0144czono konfigurowanie serwera WPS za pomoc\u0105 produktu WMM na potrzeby instalacji programistycznej"
      },
      {
        "Config.portal.dev.ldap",
        "EJPCA3178I: Konfigurowanie serwera WPS za pomoc\u0105 produktu WMM (wraz z protoko\u0142em LDAP) na potrzeby instalacji programistycznej"
      },
      {
        "Config.portal.dev.ldap.failure",
        "EJPCA3179E: Konfigurowanie serwera WPS za pomoc\u0105 produktu WMM (wraz z protoko\u0142em LDAP) na potrzeby instalacji programistycznej nie powiod\u0142o si\u0119"
      },
      {
        "Config.portal.dev.ldap.success",
        "EJPCA3180I: Zako\u0144czono konfigurowanie serwera WPS za pomoc\u0105 produktu WMM (wraz z protoko\u0142em LDAP) na potrzeby instalacji programistycznej"
      },

/* deploying portlets */

      {
        "Config.deploy.portlets",
        "EJPCA3181I: Wdra\u017canie portlet\u00f3w"
      },
      {
        "Config.deploy.portlets.failure",
        "EJPCA3182E: Wdra\u017canie portlet\u00f3w nie powiod\u0142o si\u0119"
      },
      {
        "Config.deploy.portlets.success",
        "EJPCA3183I: Zako\u0144czono wdra\u017canie portlet\u00f3w"
      },

/* deploying admin portlets */

      {
        "Config.deploy.admin.portlets",
        "EJPCA3184I: Wdra\u017canie portlet\u00f3w administracyjnych"
      },
      {
        "Config.deploy.admin.portlets.failure",
        "EJPCA3185E: Wdra\u017canie portlet\u00f3w administracyjnych nie powiod\u0142o si\u0119"
      },
      {
        "Config.deploy.admin.portlets.success",
        "EJPCA3186I: Zako\u0144czono wdra\u017canie portlet\u00f3w administracyjnych"
      },

/* i5 messages */

      {
        "Config.iSeries.qsysopr.message",
        "EJPCA3187I: Podczas wykonywania krok\u00f3w konfiguracji bazy danych program konfiguracyjny mo\u017ce sprawia\u0107 wra\u017cenie zawieszonego. Sprawd\u017a, czy w kolejce komunikat\u00f3w QSYSOPR nie ma komunikat\u00f3w oczekuj\u0105cych na odpowied\u017a."
      },
      {
        "Config.iSeries.qsysopr.message1",
        "EJPCA3188I: Aby konfigurowanie portalu WebSphere Portal mog\u0142o by\u0107 kontynuowane, nale\u017cy udzieli\u0107 odpowiedzi na komunikat oczekuj\u0105cy w kolejce QSYSOPR."
      },
      {
        "Config.iSeries.qsysopr.message2",
        "EJPCA3189I: Sprawd\u017a, czy w kolejce komunikat\u00f3w QSYSOPR nie ma komunikat\u00f3w oczekuj\u0105cych na odpowied\u017a."
      },

/* DbTransfer messages */

      {
        "Config.transfer.begin.item",
        "EJPCA3313I: Rozpocz\u0119to dodawanie pozycji bazy danych do kolejki roboczej..."
      },
      {
        "Config.transfer.done.item",
        "EJPCA3315I: Zako\u0144czono dodawanie element\u00f3w bazy danych..."
      },
      {
        "Config.transfer.db.connect",
        "EJPCA3308I: Nawi\u0105zywanie po\u0142\u0105czenia z baz\u0105 danych: {0}"
      },
      {
        "Config.transfer.db.connect.failure",
        "EJPCA3309E: B\u0142\u0105d podczas nawi\u0105zywania po\u0142\u0105czenia z baz\u0105 danych: {0}"
      },
      {
        "Config.transfer.db.connect.success",
        "EJPCA3310I: Nawi\u0105zano po\u0142\u0105czenie z baz\u0105 danych: {0}"
      },
      {
        "Config.transfer.db.config",
        "EJPCA3319I: Konfiguracja bazy danych: {0}"
      },
      {
        "Config.transfer.add.item",
        "EJPCA3314I: Trwa przetwarzanie elementu bazy danych {0}"
      },
      {
        "Config.transfer.add.item_1",
        "EJPCA3322I: Dodawanie elementu bazy danych {0} z liczb\u0105 kolumn {1} do kolejki roboczej"
      },
      {
        "Config.transfer.blob",
        "EJPCA3324I: Znaleziono obiekt BLOB: -- AKTUALIZOWANIE --"
      },
      {
        "Config.transfer.clob",
        "EJPCA3325I: Znaleziono obiekt CLOB: -- AKTUALIZOWANIE --"
      },
      {
        "Config.transfer.blob.err",
        "EJPCA3326I: Nie mo\u017cna znale\u017a\u0107 wpisu zast\u0119pczego obiektu BLOB."
      },
      {
        "Config.transfer.resource.noDyn",
        "EJPCA3330I: Nie utworzono tabel dynamicznych dla tej operacji przekazywania"
      },
      {
        "Config.transfer.clob.err",
        "EJPCA3327I: Nie mo\u017cna znale\u017a\u0107 wpisu zast\u0119pczego obiektu CLOB."
      },
      {
        "Config.transfer.schemas",
        "EJPCA3320I: Schematy: {0}"
      },
      {
        "Config.transfer.number.tables",
        "EJPCA3321I: Liczba tabel w tym schemacie: {0}"
      },
      {
        "Config.transfer.process.schema",
        "EJPCA3311I: Przetwarzanie schematu {0}"
      },
      {
        "Config.transfer.prefix",
        "EJPCA3312I: Przedrostek: {0}"
      },
      {
        "Config.transfer.file.not.found",
        "EJPCA3306E: Nie znaleziono pliku {0}."
      },
      {
        "Config.transfer.file.not.created",
        "EJPCA3307E: B\u0142\u0105d podczas tworzenia pliku w\u0142a\u015bciwo\u015bci."
      },
      {
        "Config.transfer.format.oracle",
        "EJPCA3301I: Przekszta\u0142canie danych do formatu bazy danych Oracle."
      },
      {
        "Config.transfer.format.sqlserver",
        "EJPCA3302I: Przekszta\u0142canie danych do formatu bazy danych Microsoft SQL Server."
      },
      {
        "Config.transfer.format.db2",
        "EJPCA3300I: Przekszta\u0142canie danych do formatu bazy danych DB2."
      },
      {
        "Config.transfer.format.db2zos",
        "EJPCA3304I: Przekszta\u0142canie danych do formatu bazy danych DB2 zOS."
      },
      {
        "Config.transfer.format.informix",
        "EJPCA3303I: Przekszta\u0142canie danych do formatu bazy danych Informix."
      },
      {
        "Config.transfer.format.item",
        "EJPCA3305I: Formatowanie wyeksportowanego elementu {0} : {1}"
      },
      {
        "Config.transfer.resource.success",
        "EJPCA3329I: Tworzenie tabel dynamicznych zosta\u0142o pomy\u015blnie zako\u0144czone"
      },
      {
        "Config.transfer.resource.not.set",
        "EJPCA3328I: OSTRZE\u017bENIE: Nie okre\u015blono adresu URL zasobu. Aby za\u0142adowa\u0107 klasy zasob\u00f3w, okre\u015bl t\u0119 warto\u015b\u0107 w pliku wpconfig.properties lub nadrz\u0119dnym pliku w\u0142a\u015bciwo\u015bci."
      },

/* LCC messages */

      { "LCC.File.Missing", "EJPCA2514E: Brak pliku produktu Lotus Collaborative Components: {0}" },
      { "LCC.QuickPlace.Properties.Missing", "EJPCA2515E: Brak w\u0142a\u015bciwo\u015bci komponent\u00f3w Lotus Collaborative Components dla produktu Lotus QuickPlace." },
      { "LCC.DominoDirectory.Properties.Missing", "EJPCA2518E: Brak w\u0142a\u015bciwo\u015bci komponent\u00f3w Lotus Collaborative Components dla produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Properties.Missing", "EJPCA2517E: Brak w\u0142a\u015bciwo\u015bci komponent\u00f3w Lotus Collaborative Components dla produktu Lotus Discovery Server." },
      { "LCC.Sametime.Properties.Missing", "EJPCA2516E: Brak w\u0142a\u015bciwo\u015bci komponent\u00f3w Lotus Collaborative Components dla produktu Lotus Sametime." },
      { "LCC.QuickPlace.Properties.Missing.Server", "EJPCA2523E: Brak w\u0142a\u015bciwo\u015bci server (serwer) produktu Lotus QuickPlace." },
      { "LCC.DominoDirectory.Properties.Missing.Server", "EJPCA2526E: Brak w\u0142a\u015bciwo\u015bci server (serwer) produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Properties.Missing.Server", "EJPCA2525E: Brak w\u0142a\u015bciwo\u015bci server (serwer) produktu Lotus Discovery Server." },
      { "LCC.Sametime.Properties.Missing.Server", "EJPCA2524E: Brak w\u0142a\u015bciwo\u015bci server (serwer) produktu Lotus Sametime." },
      { "LCC.QuickPlace.Properties.Missing.Enable", "EJPCA2519E: Brak w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus QuickPlace." },
      { "LCC.DominoDirectory.Properties.Missing.Enable", "EJPCA2522E: Brak w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Properties.Missing.Enable", "EJPCA2521E: Brak w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Discovery Server." },
      { "LCC.Sametime.Properties.Missing.Enable", "EJPCA2520E: Brak w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Sametime." },    
      { "LCC.QuickPlace.Properties.Missing.Protocol", "EJPCA2527E: Brak w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus QuickPlace." },
      { "LCC.DominoDirectory.Properties.Missing.Protocol", "EJPCA2530E: Brak w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Properties.Missing.Protocol", "EJPCA2529E: Brak w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Discovery Server." },
      { "LCC.Sametime.Properties.Missing.Protocol", "EJPCA2528E: Brak w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Sametime." },
      { "LCC.QuickPlace.Properties.Missing.Port", "EJPCA2531E: Brak w\u0142a\u015bciwo\u015bci port produktu Lotus QuickPlace." },
      { "LCC.DominoDirectory.Properties.Missing.Port", "EJPCA2534E: Brak w\u0142a\u015bciwo\u015bci port produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Properties.Missing.Port", "EJPCA2533E: Brak w\u0142a\u015bciwo\u015bci port produktu Lotus Discovery Server." },
      { "LCC.Sametime.Properties.Missing.Port", "EJPCA2532E: Brak w\u0142a\u015bciwo\u015bci port produktu Lotus Sametime." },
      { "LCC.DominoDirectory.Properties.Missing.SSL", "EJPCA2535E: Brak w\u0142a\u015bciwo\u015bci SSL produktu Lotus Domino Directory." },
      { "LCC.DiscoveryServer.Enable.Invalid", "EJPCA2546E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Discovery Server jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 true (prawda) lub false (fa\u0142sz)." },
      { "LCC.DominoDirectory.Enable.Invalid", "EJPCA2547E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Domino Directory jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 true (prawda) lub false (fa\u0142sz)." },
      { "LCC.QuickPlace.Enable.Invalid", "EJPCA2544E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus QuickPlace jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 true (prawda) lub false (fa\u0142sz)." },
      { "LCC.Sametime.Enable.Invalid", "EJPCA2545E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci enable (w\u0142\u0105cz) produktu Lotus Sametime jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 true (prawda) lub false (fa\u0142sz)." },   
      { "LCC.DiscoveryServer.Protocol.Invalid", "EJPCA2550E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Discovery Server jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 http lub https." },
      { "LCC.DominoDirectory.Protocol.Invalid", "EJPCA2551E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Domino Directory jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 http lub https." },
      { "LCC.QuickPlace.Protocol.Invalid", "EJPCA2548E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus QuickPlace jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 http lub https." },
      { "LCC.Sametime.Protocol.Invalid", "EJPCA2549E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci protocol (protok\u00f3\u0142) produktu Lotus Sametime jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 http lub https." },    
      { "LCC.DominoDirectory.SSL.Invalid", "EJPCA2552E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci SSL produktu Lotus Domino Directory jest niepoprawna. Powinna ona mie\u0107 warto\u015b\u0107 true (prawda) lub false (fa\u0142sz)." },
      { "LCC.DiscoveryServer.Port.Invalid", "EJPCA2559E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci port produktu Lotus Discovery Server jest niepoprawna. Wymagana jest liczba ca\u0142kowita." },
      { "LCC.DominoDirectory.Port.Invalid", "EJPCA2560E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci port produktu Lotus Domino Directory jest niepoprawna. Wymagana jest liczba ca\u0142kowita." },
      { "LCC.QuickPlace.Port.Invalid", "EJPCA2557E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci port produktu Lotus QuickPlace jest niepoprawna. Wymagana jest liczba ca\u0142kowita." },
      { "LCC.Sametime.Port.Invalid", "EJPCA2558E: Warto\u015b\u0107 w\u0142a\u015bciwo\u015bci port produktu Lotus Sametime jest niepoprawna. Wymagana jest liczba ca\u0142kowita." },
      { "LCC.DiscoveryServer.Enable.Warning", "EJPCA2538W: W\u0142a\u015bciwo\u015b\u0107 enable (w\u0142\u0105cz) produktu Lotus Discovery Server zosta\u0142a ustawiona na warto\u015b\u0107 false (fa\u0142sz). Spowoduje to wy\u0142\u0105czenie produktu Lotus Discovery Server." },
      { "LCC.DominoDirectory.Enable.Warning", "EJPCA2539W: W\u0142a\u015bciwo\u015b\u0107 enable (w\u0142\u0105cz) produktu Lotus Domino Directory zosta\u0142a ustawiona na warto\u015b\u0107 false (fa\u0142sz). Spowoduje to wy\u0142\u0105czenie produktu Lotus Domino Directory. Mog\u0105 r\u00f3wnie\u017c wyst\u0105pi\u0107 problemy z innymi w\u0142\u0105czonymi komponentami Lotus Collaborative Components." },
      { "LCC.QuickPlace.Enable.Warning", "EJPCA2536W: W\u0142a\u015bciwo\u015b\u0107 enable (w\u0142\u0105cz) produktu Lotus QuickPlace zosta\u0142a ustawiona na warto\u015b\u0107 false (fa\u0142sz). Spowoduje to wy\u0142\u0105czenie produktu Lotus QuickPlace." },
      { "LCC.Sametime.Enable.Warning", "EJPCA2537W: W\u0142a\u015bciwo\u015b\u0107 enable (w\u0142\u0105cz) produktu Lotus Sametime zosta\u0142a ustawiona na warto\u015b\u0107 false (fa\u0142sz). Spowoduje to wy\u0142\u0105czenie produktu Lotus Sametime." },
      { "LCC.DominoDirectory.CESProp.Enable.Warning", "EJPCA2561W: Produkt Lotus Domino Directory nie jest aktualnie w\u0142\u0105czony dla komponent\u00f3w Lotus Collaborative Components." },
      { "LCC.DiscoveryServer.Hostname.Warning", "EJPCA2555W: Nie mo\u017cna skontaktowa\u0107 si\u0119 z hostem okre\u015blonym dla produktu Lotus Discovery Server. Sprawd\u017a, czy nazwa hosta i warto\u015bci port\u00f3w s\u0105 poprawne." },
      { "LCC.DominoDirectory.Hostname.Warning", "EJPCA2556W: Nie mo\u017cna skontaktowa\u0107 si\u0119 z hostem okre\u015blonym dla produktu Lotus Domino Directory. Sprawd\u017a, czy nazwa hosta i warto\u015bci port\u00f3w s\u0105 poprawne." },
      { "LCC.QuickPlace.Hostname.Warning", "EJPCA2553W: Nie mo\u017cna skontaktowa\u0107 si\u0119 z hostem okre\u015blonym dla produktu Lotus QuickPlace. Sprawd\u017a, czy nazwa hosta i warto\u015bci port\u00f3w s\u0105 poprawne." },
      { "LCC.Sametime.Hostname.Warning", "EJPCA2554W: Nie mo\u017cna skontaktowa\u0107 si\u0119 z hostem okre\u015blonym dla produktu Lotus Sametime. Sprawd\u017a, czy nazwa hosta i warto\u015bci port\u00f3w s\u0105 poprawne." },
      { "LCC.Update.DiscoveryServer.Properties", "EJPCA2542I: Zako\u0144czono aktualizacj\u0119 pliku w\u0142a\u015bciwo\u015bci produktu Lotus Collaborative Services dla produktu Lotus Discovery Server." },
      { "LCC.Update.DominoDirectory.Properties", "EJPCA2543I: Zako\u0144czono aktualizacj\u0119 pliku w\u0142a\u015bciwo\u015bci produktu Lotus Collaborative Services dla produktu Lotus Domino Directory." },
      { "LCC.Update.QuickPlace.Properties", "EJPCA2540I: Zako\u0144czono aktualizacj\u0119 pliku w\u0142a\u015bciwo\u015bci produktu Lotus Collaborative Services dla produktu Lotus QuickPlace." },
      { "LCC.Update.Sametime.Properties", "EJPCA2541I: Zako\u0144czono aktualizacj\u0119 pliku w\u0142a\u015bciwo\u015bci produktu Lotus Collaborative Services dla produktu Lotus Sametime." },

      /* ODC messages */

      { "ODC.RemoteDCS", "EJPCA2040I: Aktualizowanie pliku convertors.xml dla zdalnego hosta {0}" },

      /* i5 messages */

      {"OS400.DB.schema.check", "EJPCA6008I: Sprawdzanie istnienia schematu bazy danych \"{0}\"." },
      {"OS400.Validation.schema.names.exist", "EJPCA6010I: Sprawdzanie istnienia nazw schematu bazy danych." },
      {"OS400.Schema.names.validation.check", "EJPCA6011I: Sprawdzanie, czy nazwy schematu bazy danych s\u0105 zgodne z konwencjami nazewnictwa." },
      {"OS400.DB.Schema.name.validation", "EJPCA6012I: Sprawdzanie poprawno\u015bci nazwy schematu \"{0}\"." },
      {"OS400.DB.Schema.name.validation.success", "EJPCA6013I: Nazwa schematu bazy danych \"{0}\" jest poprawna." },
      {"OS400.DB.Schema.name.validation.failure", "EJPCA6014E: Nazwa schematu bazy danych \"{0}\" nie jest poprawna." },
      {"OS400.DB.schema.existence.success", "EJPCA6009I: Baza danych \"{0}\" nie istnieje." },
      {"OS400.Signon.auth", "EJPCA6000E: Profil u\u017cytkownika nie ma wystarczaj\u0105cych uprawnie\u0144 do konfigurowania serwera WebSphere Portal Server." },
      {"OS400.Signon.oslevel", "EJPCA6001E: Produkt OS/400 musi by\u0107 w wersji V5R2 lub nowszej." },

      {"OS400.DBUser.Info", "EJPCA6007E: Na potrzeby przechowywania informacji o portletach i u\u017cytkownikach wymagane jest utworzenie schematu bazy danych OS400 DB2 na serwerze iSeries. Ten schemat bazy danych b\u0119dzie nale\u017ca\u0142 do u\u017cytkownika okre\u015blonego na tym panelu. Profil u\u017cytkownika musi ju\u017c istnie\u0107 na serwerze iSeries i musi mie\u0107 przypisane has\u0142o." },
      {"OS400.Install.check.SubsnotRunning" , "EJPCA6003E: Nie uruchomiono podsystemu: \"{0}\"" }, 
      {"OS400.Install.check.NoWasInstance" , "EJPCA6004E: Nie wykryto instancji serwera WebSphere Application Server." }, 
      {"OS400.Install.check.NotInstalled" , "EJPCA6005E: Nie wykryto wymaganych wymaga\u0144 wst\u0119pnych:" }, 
      {"OS400.Install.check.optional.NotInstalled" , "EJPCA6006E: Nie wykryto opcjonalnych wymaga\u0144 wst\u0119pnych:" }, 
      {"OS400.Install.prereq.text" , "EJPCA6037E: Sprawdzanie wymaga\u0144 wst\u0119pnych konfiguracji nie powiod\u0142o si\u0119. Popraw poni\u017csze pozycje i pon\u00f3w instalacj\u0119." }, 
      {"OS400.Final.Component.zero" , "EJPCA6016E: WebSphere Application Server 5.1" }, 
      {"OS400.Final.Component.one" , "EJPCA6017E: Serwery hosta" }, 
      {"OS400.Final.Component.two" , "EJPCA6018E: IBM HTTP Server for iSeries" }, 
      {"OS400.Final.Component.three" , "EJPCA6035E: Portable Application Solutions Environment (PASE)" }, 
      {"OS400.Final.Component.four" , "EJPCA6019E: Interpreter QShell" }, 
      {"OS400.Final.Component.five" , "EJPCA6020E: TCP/IP Connectivity Utilities for iSeries" }, 
      {"OS400.Final.Component.six" , "EJPCA6021E: Java Developer Kit 1.3" }, 
      {"OS400.Final.Component.seven" , "EJPCA6022E: Java Developer Kit 1.4" }, 
      {"OS400.Final.Component.eight" , "EJPCA6023E: DB2 Query Manager and SQL Development Kit for iSeries" }, 
      {"OS400.Final.Component.ten" , "EJPCA6038E: iSeries Access Base" }, 
      {"OS400.Final.Component.eleven" , "EJPCA6024E: Grupowa poprawka PTF serwera WebSphere Application Server 5.1" }, 
      {"OS400.Final.Component.twelve" , "EJPCA6025E: Us\u0142ugi katalogowe dla systemu OS/400 wersja 4.1 (OS/400 V5R2 PTF SI08487)" }, 
      {"OS400.Final.Component.thirteen" , "EJPCA6036E: iSeries Tools for Developers (5799PTL)" }, 
      {"OS400.Final.Component.fourteen" , "EJPCA6026E: Poprawka PTF grupy program\u00f3w serwera WebSphere Application Server 5.1: \"{0}\"" }, 
      {"OS400.Final.Component.fifteen" , "EJPCA6027E: Rozszerzenia serwera WebSphere Application Server" }, 
      {"OS400.Final.was.option.installed" , "EJPCA6034E: Opcja serwera WebSphere Application Server nie zosta\u0142a zainstalowana: \"{0}\"." }, 

     /* WebSphere Transcoding Publisher messages */  

      {"WTP.plugins.update",
        "EJPCA2726I: Dodawanie wszystkich modu\u0142\u00f3w dodatkowych wymaganych w portalu do transkodowania"
      },
      {"WTP.plugins.update_1",
        "EJPCA2727I: Zako\u0144czono dodawanie wszystkich modu\u0142\u00f3w dodatkowych wymaganych w portalu do transkodowania"
      },
      {
        "WTP.webxml.update",
        "EJPCA2721I: Aktualizowanie pliku \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" o miejsce instalacji produktu IBMTrans."
      },
      {
        "WTP.webxml.update.complete",
        "EJPCA2723I: Zaktualizowano plik \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" o miejsce instalacji produktu IBMTrans."
      },
      {
        "WTP.webxml.update.error",
        "EJPCA2722E: B\u0142\u0105d - nie mo\u017cna znale\u017a\u0107 pliku \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" do aktualizacji"
      },
      {
        "WTP.jvmarg.update",
        "EJPCA2724I: Aktualizowanie og\u00f3lnych argument\u00f3w wirtualnej maszyny j\u0119zyka Java dla produktu WebSphere Transcoding Server"
      },
      {
        "WTP.jvmarg.update.complete",
        "EJPCA2725I: Zaktualizowano og\u00f3lne argumenty wirtualnej maszyny j\u0119zyka Java dla produktu WebSphere Transcoding Server"
      },

     /* WebSphere Translation Server messages */  

      {"WTS.serverlist.update",
        "EJPCA2701I: Aktualizowanie listy serwer\u00f3w i port\u00f3w dla produktu WebSphere Translation Server przy u\u017cyciu warto\u015bci \"{0}\""
      },
      {"WTS.serverlist.update.complete",
        "EJPCA2702I: Zaktualizowano list\u0119 serwer\u00f3w i port\u00f3w dla produktu WebSphere Translation Server o warto\u015bci \"{0}\""
      },
      {
        "WTS.serverlist.update.error",
        "EJPCA2703E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas aktualizowania listy serwer\u00f3w i port\u00f3w dla produktu WebSphere Translation Server. Szczeg\u00f3\u0142y mo\u017cna znale\u017a\u0107 w protokole \u015bledzenia."
      },

     /* PDM messages */

        { "PDM.Success", "EJPCA2002I: Konfigurowanie produktu Portal Document Management zosta\u0142o pomy\u015blnie zako\u0144czone" },
        { "PDM.Failure", "EJPCA2003E: Konfigurowanie produktu Portal Document Management nie powiod\u0142o si\u0119" },
        { "PDM.MissingProp", "EJPCA2001E: Brak w\u0142a\u015bciwo\u015bci konfiguracji produktu Portal Document Management: {0}" },

     /* WCM messages */

        { "WCM.transfer.warning", "EJPCA2202W: Operacja przekazywania bazy danych nie jest obs\u0142ugiwana dla bie\u017c\u0105cego\ntypu repozytorium. Informacje o r\u0119cznym syndykowaniu tre\u015bci\n mo\u017cna znale\u017a\u0107 w dokumentacji produktu WCM." },
        { "WCM.wmm.update.warning", "EJPCA2201W: Nie mo\u017cna automatycznie skonfigurowa\u0107 bie\u017c\u0105cego typu repozytorium produktu WMM.\n Informacje o r\u0119cznym definiowaniu nowych atrybut\u00f3w\n mo\u017cna znale\u017a\u0107 w dokumentacji produktu WMM." },
        { "WCM.wmm.update.log", "EJPCA2203I: Aby uzyska\u0107 szczeg\u00f3\u0142owe informacje, patrz {0}." },

     /* WPCP messages */
      
        { "WPCP.StartSuccess", "EJPCA2014I: Aplikacja korporacyjna {0} zosta\u0142a pomy\u015blnie uruchomiona" },
        { "WPCP.StartFailure", "EJPCA2016W: Nie mo\u017cna uruchomi\u0107 aplikacji korporacyjnej {0}" },
        { "WPCP.StopSuccess", "EJPCA2015I: Aplikacja korporacyjna {0} zosta\u0142a pomy\u015blnie zatrzymana" },
        { "WPCP.StopFailure", "EJPCA2017W: Nie mo\u017cna zatrzyma\u0107 dzia\u0142ania aplikacji korporacyjnej {0}" },
        { "WPCP.EarSuccess", "EJPCA2011I: Aplikacja korporacyjna {0} zosta\u0142a pomy\u015blnie wdro\u017cona" },
        { "WPCP.EarError", "EJPCA2010E: B\u0142\u0105d wdra\u017cania aplikacji korporacyjnej {0}" },
        { "WPCP.UnEarSuccess", "EJPCA2013I: Aplikacja korporacyjna {0} zosta\u0142a pomy\u015blnie zdeinstalowana" },
        { "WPCP.UnEarError", "EJPCA2012E: B\u0142\u0105d deinstalowania aplikacji korporacyjnej {0}" },
        { "WPCP.FileInfo", "EJPCA2018I: Aktualizowanie pliku {0}" },
        { "WPCP.FileError", "EJPCA2019E: B\u0142\u0105d podczas aktualizowania pliku {0}" },
        { "WPCP.JVMError", "EJPCA2021I: B\u0142\u0105d podczas aktualizowania ustawienia {0} wirtualnej maszyny Java serwera aplikacji" },
        { "WPCP.JVMInfo", "EJPCA2020I: Ustawienie {0} wirtualnej maszyny Java serwera aplikacji zosta\u0142o zmienione na: {1}" },
        { "WPCP.LibFailure", "EJPCA2023I: B\u0142\u0105d podczas tworzenia biblioteki wsp\u00f3\u0142u\u017cytkowanej {0}" },
        { "WPCP.LibSuccess", "EJPCA2022I: Utworzono bibliotek\u0119 wsp\u00f3\u0142u\u017cytkowan\u0105 {0}" },
        { "WPCP.UnLibFailure", "EJPCA2025I: B\u0142\u0105d podczas usuwania biblioteki wsp\u00f3\u0142u\u017cytkowanej {0}" },
        { "WPCP.UnLibSuccess", "EJPCA2024I: Usuni\u0119to bibliotek\u0119 wsp\u00f3\u0142u\u017cytkowan\u0105 {0}" },
        { "WPCP.JDBCFailure", "EJPCA2031I: B\u0142\u0105d podczas tworzenia dostawcy JDBC {0}" },
        { "WPCP.JDBCSuccess", "EJPCA2030I: Utworzono dostawc\u0119 JDBC {0}" },
        { "WPCP.UnJDBCFailure", "EJPCA2033I: B\u0142\u0105d podczas usuwania dostawcy JDBC {0}" },
        { "WPCP.UnJDBCSuccess", "EJPCA2032I: Usuni\u0119to dostawc\u0119 JDBC {0}" },
        { "WPCP.DSFailure", "EJPCA2027I: B\u0142\u0105d podczas tworzenia \u017ar\u00f3d\u0142a danych {0}" },
        { "WPCP.DSSuccess", "EJPCA2026I: Utworzono \u017ar\u00f3d\u0142o danych {0}" },
        { "WPCP.UnDSFailure", "EJPCA2029I: B\u0142\u0105d podczas usuwania \u017ar\u00f3d\u0142a danych {0}" },
        { "WPCP.UnDSSuccess", "EJPCA2028I: Usuni\u0119to \u017ar\u00f3d\u0142o danych {0}" },
        { "WPCP.DBSuccess", "EJPCA2004I: Baza danych {0} zosta\u0142a zainicjowana" },
        { "WPCP.DBFailure", "EJPCA2005I: B\u0142\u0105d inicjowania bazy danych {0}" },

        /* i5 deployment component messages */

        { "OS400.Final.Component.WASSERVER", "EJPCA6031E: \u015arodowisko wykonawcze IBM WebSphere Application Server - opcja 2" },
        { "OS400.Final.Component.WASCLIENT", "EJPCA6032E: Klient IBM WebSphere Application Server - opcja 1" },
        { "OS400.Final.Component.DB2PTF", "EJPCA6030E: Poprawka PTF grupy program\u00f3w IBM DB2" },
        { "OS400.Final.Component.JAVAPTF", "EJPCA6029E: Grupowa poprawka PTF program\u00f3w IBM JAVA" },
        { "OS400.Final.Component.HTTPPTF", "EJPCA6028E: Grupowa poprawka PTF serwera IBM HTTP" },

        /* DEPP messages */

        {
          "DEPP.Deploy.Portlets.Success", "EJPCA7007I: Portlety Domino Extended Products zosta\u0142y pomy\u015blnie wdro\u017cone."
        },
        {
          "DEPP.Deploy.Portlets.Failed", "EJPCA7006E: Nie powiod\u0142o si\u0119 wdro\u017cenie portlet\u00f3w Domino Extended Products."
        },

        /* LWP messages */

        {
          "LWP.Deploy.People.Picker.Portlet.Success", 
          "EJPCA8060I: Pomy\u015blnie zainstalowano portlet People Picker."
        },

        /* CC messages */

        {
          "CC.CopyFiles.Success", 
          "EJPCA7001I: Pomy\u015blnie skopiowano pliki produktu Collaboration Center do portalu."
        },
        {
          "CC.CopyFiles.Failed", 
          "EJPCA7000E: Kopiowanie plik\u00f3w produktu Collaboration Center do portalu nie powiod\u0142o si\u0119. Sprawd\u017a ponownie parametr po\u0142o\u017cenia i upewnij si\u0119, \u017ce korzystasz z odpowiedniego dysku CD."
        },
        {
          "CC.Deploy.Portlets.Success", 
          "EJPCA7003I: Portlety Collaboration Center zosta\u0142y pomy\u015blnie wdro\u017cone."
        },
        {
          "CC.Deploy.Portlets.Failed", 
          "EJPCA7002E: Wdra\u017canie portlet\u00f3w Collaboration Center nie powiod\u0142o si\u0119. Sprawd\u017a, czy pliki zosta\u0142y skopiowane do portalu."
        },
        {
          "CC.Deploy.Page.Success", 
          "EJPCA7005I: Strona produktu Collaboration Center zosta\u0142a pomy\u015blnie wdro\u017cona."
        },
        {
          "CC.Deploy.Page.Failed", 
          "EJPCA7004E: Wdra\u017canie strony produktu Collaboration Center nie powiod\u0142o si\u0119. Sprawd\u017a, czy pliki zosta\u0142y skopiowane do portalu."
        },
        /* DepCheck messages */

        {
          "DepCheck.odclibs.good", 
          "EJPCA1515I: Podczas procesu wykrywania znaleziono wszystkie wymagane biblioteki komponent\u00f3w biurowych."
        },
        {
          "DepCheck.odclibs.bad", 
          "EJPCA1516W: Podczas procesu wykrywania nie znaleziono wszystkich wymaganych bibliotek komponent\u00f3w biurowych. Je\u015bli biblioteki te nie zostan\u0105 zainstalowane, komponenty biurowe mog\u0105 nie dzia\u0142a\u0107 prawid\u0142owo."
        },
        {
          "DepCheck.os.not.discovered", 
          "EJPCA1501E: Nie mo\u017cna wykry\u0107 systemu operacyjnego."
        },
        {
          "DepCheck.os.level.good", 
          "EJPCA1502I: Zainstalowany poziom systemu operacyjnego jest obs\u0142ugiwany."
        },
        {
          "DepCheck.os.level.bad", 
          "EJPCA1503W: Zainstalowany poziom systemu operacyjnego nie jest obs\u0142ugiwany."
        },
        {
          "DepCheck.os.missing.patches", 
          "EJPCA1504W: W systemie operacyjnym brak nast\u0119puj\u0105cych wymaganych poprawek: {0}"
        },
        {
          "DepCheck.os.discovered", 
          "EJPCA1500I: Wykryty typ systemu operacyjnego to {0}"
        },
        {
          "DepCheck.comp.level.good", 
          "EJPCA1505I: Zainstalowany poziom komponentu {0} jest obs\u0142ugiwany."
        },
        {
          "DepCheck.comp.level.bad", 
          "EJPCA1506W: Zainstalowany poziom komponentu {0} nie jest obs\u0142ugiwany."
        },
        {
          "DepCheck.comp.missing.patches", 
          "EJPCA1507W: W komponencie {0} brak nast\u0119puj\u0105cych wymaganych poprawek: {1}"
        },
        {
          "DepCheck.os.level.discovered", 
          "EJPCA1517I: Wykryto nast\u0119puj\u0105c\u0105 wersj\u0119 i typ systemu operacyjnego: {0}"
        },
        {
          "DepCheck.xllr6.found", 
          "EJPCA1513I: Podczas procesu wykrywania znaleziono biblioteki X11R6"
        },
        {
          "DepCheck.xllr6.not.found", 
          "EJPCA1514W: Podczas procesu wykrywania nie znaleziono bibliotek X11R6"
        },
        {
          "DepCheck.comp.discovered", 
          "EJPCA1512I: Podczas procesu wykrywania wykryto komponent {0}"
        },
        {
          "DepCheck.was.framework.discovered",
          "EJPCA1518I: Podczas procesu wykrywania wykryto serwer WebSphere Application Server zainstalowany w katalogu {0} z komponentem struktury {1}"
        },
        {
          "DepCheck.missing.was.pme",
          "EJPCA1510E: Nie zainstalowano wymaganego komponentu {1} serwera WebSphere Application Server zainstalowanego w katalogu {0}."
        },
        {
          "DepCheck.missing.was.efix",
          "EJPCA1511E: Nie zainstalowano wymaganej poprawki {1} serwera WebSphere Application Server zainstalowanego w katalogu {0}."
        },
        {
          "DepCheck.mac.id",
          "EJPCA1520I: Wykryto unikalny identyfikator portalu {0} na podstawie adresu MAC."
        },
        {
          "DepCheck.no.mac.address",
          "EJPCA1519W: Nie mo\u017cna pobra\u0107 unikalnego identyfikatora portalu na podstawie adresu MAC. Ustaw w tym polu 12 cyfr szesnastkowych (2 dla ka\u017cdej z sze\u015bciu cz\u0119\u015bci adresu) adresu MAC tego komputera.\nPocz\u0105tkowo zosta\u0142a ustawiona warto\u015b\u0107 {0} (na podstawie znacznika czasu)."
        },
        {
          "DepCheck.was.wpcpr",
          "EJPCA1521W: Wykryto, \u017ce serwer wykonawczy WPCP u\u017cywa instancji serwera WebSphere Application Server w po\u0142o\u017ceniu {0}. Nie mo\u017cna skonfigurowa\u0107 portalu WebSphere Portal do korzystania z tej samej instancji."
        },
        {
          "DepCheck.hpux.ulimit.invalid",
          "EJPCA1523E: Instalacja tego produktu wymaga co najmniej {0} deskryptor\u00f3w plik\u00f3w. Przerwij instalacj\u0119, zaktualizuj t\u0119 warto\u015b\u0107 za pomoc\u0105 komendy ulimit -n i spr\u00f3buj ponownie."
        },
        {
          "DepCheck.was.product.mismatch", 
          "EJPCA1522E: Wersje serwera WebSphere Application Server okre\u015blone w nast\u0119puj\u0105cych produktach r\u00f3\u017cni\u0105 si\u0119 od wersji serwera zainstalowanego w po\u0142o\u017ceniu {0}: {1}"
        },

        /* portal instance configuration messages */

        { "Instance.config.updating.setupcmdline", "EJPCA4014I: Aktualizowanie \"{0}\"" },
        { "Instance.config.updating.setupcmdline.remove", "EJPCA4015I: Usuwanie konfiguracji z pliku: \"{0}\"" },
        { "Instance.config.updating.file.success", "EJPCA4016I: Zako\u0144czono modyfikowanie pliku: \"{0}\"" },
        
        { "Instance.config.portal.already.exist", "EJPCA4001E: W ramach instancji serwera WebSphere Application Server \"{0}\" istnieje ju\u017c instalacja produktu WebSphere Portal." },
        { "Instance.config.was.instance.type.invalid", "EJPCA4004E: Nale\u017cy okre\u015bli\u0107 instancj\u0119 serwera WebSphere Application Server typu PME." },
        { "Instance.config.portal.does.not.exist", "EJPCA4024E: W ramach instancji serwera WebSphere Application Server \"{0}\" nie istnieje instancja portalu WebSphere Portal." },
        { "Instance.config.no.app.server", "EJPCA4000E: Instancja serwera WebSphere Application Server \"{0}\" nie istnieje." },
        { "Instance.config.portal.already.configured", "EJPCA4002E: Produkt WebSphere Portal zosta\u0142 ju\u017c skonfigurowany w ramach instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.portal.add.failed", "EJPCA4003E: Nie mo\u017cna doda\u0107 produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.adding.portal", "EJPCA4005I: Dodawanie produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.adding.failure", "EJPCA4007E: Dodawanie produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\" nie powiod\u0142o si\u0119." },
        { "Instance.config.adding.success", "EJPCA4006I: Zako\u0144czono dodawanie produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.config.was.properties", "EJPCA4011I: Konfigurowanie pliku w\u0142a\u015bciwo\u015bci produktu WebSphere Portal." },
        { "Instance.config.config.was.properties.failure", "EJPCA4012E: Konfigurowanie pliku w\u0142a\u015bciwo\u015bci produktu WebSphere Portal nie powiod\u0142o si\u0119." },
        { "Instance.config.config.was.properties.success", "EJPCA4013I: Zako\u0144czono konfigurowanie pliku w\u0142a\u015bciwo\u015bci produktu WebSphere Portal." },
        
        { "Instance.config.copying.portal", "EJPCA4008I: Kopiowanie plik\u00f3w wykonawczych produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.copying.portal.failure", "EJPCA4009E: Kopiowanie plik\u00f3w wykonawczych produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\" nie powiod\u0142o si\u0119." },
        { "Instance.config.copying.portal.success", "EJPCA4010I: Zako\u0144czono kopiowanie plik\u00f3w wykonawczych produktu WebSphere Portal do instancji serwera WebSphere Application Server \"{0}\"." },
        { "Instance.config.remove.success", "EJPCA4018I: Pomy\u015blnie usuni\u0119to produkt WebSphere Portal." },

        { "Instance.config.update.scripts", "EJPCA4021I: Aktualizowanie plik\u00f3w skryptowych." },
        { "Instance.config.update.scripts.success", "EJPCA4022I: Zako\u0144czono aktualizacj\u0119 plik\u00f3w skryptowych." },
        { "Instance.config.update.scripts.failed", "EJPCA4023E: Aktualizacja plik\u00f3w skryptowych nie powiod\u0142a si\u0119." },
        
        { "Instance.config.delete.success", "EJPCA4019I: Pomy\u015blnie usuni\u0119to pliki produktu WebSphere Portal." },
        { "Instance.config.delete", "EJPCA4017I: Usuwanie instancji portalu WebSphere Portal z instancji serwera WebSphere Application Server \"{0}\"" },
        { "Instance.config.remove.failed", "EJPCA4020E: Nie mo\u017cna usun\u0105\u0107 plik\u00f3w produktu WebSphere Portal." },

        /* iSeries messages */

        { "OS400.Install.check.DBalreadyExists", "EJPCA6002E: Schemat bazy danych \"{0}\" ju\u017c istnieje." },
        { "OS400.Install.check.WASSubsnotRunning", "EJPCA6033E: Podsystem serwera IBM WebSphere Application Server (QEJBAS5) nie zosta\u0142 uruchomiony." },

        /* validation messages */

        { "Validation.ldap.checking", "EJPCA1001I: Sprawdzanie parametr\u00f3w LDAP." },
        { "Validation.ldap.success", "EJPCA1002I: Sprawdzanie parametr\u00f3w LDAP zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.ldap.failure", "EJPCA1003E: Sprawdzanie parametr\u00f3w LDAP nie powiod\u0142o si\u0119." },
        { "Validation.database.connection.checking", "EJPCA1004I: Sprawdzanie po\u0142\u0105czenia z baz\u0105 danych." },
        { "Validation.database.connection.success", "EJPCA1005I: Sprawdzanie po\u0142\u0105czenia z baz\u0105 danych zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.database.connection.failure", "EJPCA1006E: Sprawdzanie po\u0142\u0105czenia z baz\u0105 danych nie powiod\u0142o si\u0119." },
        { "Validation.ldap.connection.checking", "EJPCA1007I: Sprawdzanie po\u0142\u0105czenia z serwerem LDAP." },
        { "Validation.ldap.connection.success", "EJPCA1008I: Sprawdzanie po\u0142\u0105czenia z serwerem LDAP zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.ldap.connection.failure", "EJPCA1009E: Sprawdzanie po\u0142\u0105czenia z serwerem LDAP nie powiod\u0142o si\u0119." },
        { "Validation.ldap.user.checking", "EJPCA1010I: Sprawdzanie u\u017cytkownika LDAP \"{0}\"" },
        { "Validation.ldap.user.success", "EJPCA1011I: Sprawdzanie u\u017cytkownika LDAP \"{0}\" zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.ldap.user.failure", "EJPCA1012E: Sprawdzanie u\u017cytkownika LDAP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.ldap.suffix.checking", "EJPCA1013I: Sprawdzanie przyrostka LDAP \"{0}\"" },
        { "Validation.ldap.suffix.success", "EJPCA1014I: Sprawdzanie przyrostka LDAP \"{0}\" zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.ldap.suffix.failure", "EJPCA1015E: Sprawdzanie przyrostka LDAP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.ldap.group.checking", "EJPCA1016I: Sprawdzanie grupy LDAP \"{0}\"" },
        { "Validation.ldap.group.success", "EJPCA1017I: Sprawdzanie grupy LDAP \"{0}\" zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.ldap.group.failure", "EJPCA1018E: Sprawdzanie grupy LDAP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.was.instance.checking", "EJPCA1019I: Sprawdzanie serwera WebSphere Application Server - \"{0}\"" },
        { "Validation.was.instance.success", "EJPCA1020I: Sprawdzanie serwera WebSphere Application Server zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.was.instance.failure", "EJPCA1021E: Sprawdzanie serwera WebSphere Application Server nie powiod\u0142o si\u0119." },
        { "Validation.was.node.name.checking", "EJPCA1022I: Sprawdzanie w\u0119z\u0142a serwera WebSphere Application Server \"{0}\"" },
        { "Validation.was.node.name.success", "EJPCA1023I: Sprawdzanie w\u0119z\u0142a serwera WebSphere Application Server zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.was.node.name.failure", "EJPCA1024E: Sprawdzanie w\u0119z\u0142a serwera WebSphere Application Server \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.http.connection.checking", "EJPCA1025I: Sprawdzanie po\u0142\u0105czenia z serwerem HTTP \"{0}\"" },
        { "Validation.http.connection.success", "EJPCA1026I: Pomy\u015blnie sprawdzono po\u0142\u0105czenie z serwerem HTTP." },
        { "Validation.http.connection.failure", "EJPCA1027E: Nawi\u0105zanie po\u0142\u0105czenia z serwerem HTTP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.http.portal.checking", "EJPCA1028I: Sprawdzanie po\u0142\u0105czenia z serwerem WebSphere Portal Server \"{0}\"" },
        { "Validation.http.portal.success", "EJPCA1029I: Po\u0142\u0105czenie z serwerem WebSphere Portal Server zosta\u0142o pomy\u015blnie nawi\u0105zane." },
        { "Validation.http.portal.failure", "EJPCA1030E: Nawi\u0105zanie po\u0142\u0105czenia z serwerem WebSphere Portal Server \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.wps.admin.login.checking", "EJPCA1031I: Sprawdzanie administracyjnego u\u017cytkownika \"{0}\" portalu" },
        { "Validation.wps.admin.login.success", "EJPCA1032I: Sprawdzanie administracyjnego u\u017cytkownika portalu zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.wps.admin.login.failure", "EJPCA1033E: Sprawdzanie administracyjnego u\u017cytkownika portalu \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.adminrole.user.checking", "EJPCA1034I: Sprawdzanie uprawnie\u0144 roli administratora dla u\u017cytkownika \"{0}\"." },
        { "Validation.adminrole.user.success", "EJPCA1035I: Sprawdzanie uprawnie\u0144 roli administratora dla u\u017cytkownika \"{0}\" zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.adminrole.user.failure", "EJPCA1036E: Sprawdzanie uprawnie\u0144 roli administratora dla u\u017cytkownika \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.adminrole.group.checking", "EJPCA1037I: Sprawdzanie grupy \"{0}\" pod k\u0105tem uprawnie\u0144 roli administratora." },
        { "Validation.adminrole.group.success", "EJPCA1038I: Sprawdzanie uprawnie\u0144 roli administratora dla grupy \"{0}\" zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.adminrole.group.failure", "EJPCA1039E: Sprawdzanie uprawnie\u0144 roli administratora dla grupy \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.database.instance.checking", "EJPCA1040I: Sprawdzanie systemu bazy danych." },
        { "Validation.database.instance.success", "EJPCA1041I: Sprawdzanie systemu bazy danych zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.database.instance.failure", "EJPCA1042E: Sprawdzanie systemu bazy danych nie powiod\u0142o si\u0119." },
        { "Validation.http.proxy.checking", "EJPCA1043I: Sprawdzanie po\u0142\u0105czenia z serwerem proxy HTTP \"{0}\"" },
        { "Validation.http.proxy.success", "EJPCA1044I: Pomy\u015blnie sprawdzono po\u0142\u0105czenie z serwerem proxy HTTP." },
        { "Validation.http.proxy.failure", "EJPCA1045E: Nawi\u0105zanie po\u0142\u0105czenia z serwerem proxy HTTP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.http.instance.checking", "EJPCA1046I: Sprawdzanie instancji serwera HTTP \"{0}\"" },
        { "Validation.http.instance.success", "EJPCA1047I: Sprawdzanie instancji serwera HTTP zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "Validation.http.instance.failure", "EJPCA1048E: Sprawdzanie instancji serwera HTTP \"{0}\" nie powiod\u0142o si\u0119." },
        { "Validation.http.connection.task.success", "EJPCA1049I: HttpCheckTask: Czynno\u015b\u0107 powiod\u0142a si\u0119." },
        { "Validation.http.connection.task.failure.invalidReturnCode", "EJPCA1050E: HttpCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119 - kod odpowiedzi: \"{0}\"." },
        { "Validation.http.connection.task.failure.invalidUrl", "EJPCA1051E: HttpCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119 z powodu niepoprawnych warto\u015bci wej\u015bciowych. Warto\u015b\u0107 adresu URL nie mo\u017ce by\u0107 pusta ani r\u00f3wna NULL." },
        { "Validation.http.connection.task.info.logUrl", "EJPCA1052I: HttpCheckTask: Pr\u00f3ba nawi\u0105zania po\u0142\u0105czenia z adresem URL \"{0}\"." },
        { "Validation.http.connection.task.failure.httpError", "EJPCA1053E: HttpCheckTask: Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z adresem URL. Odpowied\u017a serwera HTTP: \"{0}\"." },
        { "Validation.http.connection.task.failure.unknownHostException", "EJPCA1054E: HttpCheckTask: Wychwycono wyj\u0105tek java.net.UnknownHostException - nie mo\u017cna rozpozna\u0107 hosta lub po\u0142\u0105czy\u0107 si\u0119 z serwerem: \"{0}\"." },
        { "Validation.ldapcheck.task.failure.RC_INVALID_NAME", "EJPCA1055E: LdapCheckTask: Wychwycono wyj\u0105tek javax.naming.InvalidNameException, nie mo\u017cna rozpozna\u0107 warto\u015bci parametru: \"{0}\"." },
        { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND", "EJPCA1056E: LdapCheckTask: Wychwycono wyj\u0105tek javax.naming.NameNotFoundException podczas wyszukiwania obiektu \"{0}\" w katalogu." },
        { "Validation.ldapcheck.task.failure.RC_INVALID_AUTH", "EJPCA1057E: LdapCheckTask: Wychwycono wyj\u0105tek javax.naming.AuthenticationException - nie znaleziono u\u017cytkownika, podano b\u0142\u0119dne has\u0142o lub u\u017cytkownik nie ma wystarczaj\u0105cych uprawnie\u0144 do przeszukiwania katalogu." },
        { "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1", "EJPCA1058E: LdapCheckTask: Wychwycono wyj\u0105tek \"{0}\" podczas wyszukiwania obiektu \"{1}\" w katalogu. Najcz\u0119stsz\u0105 przyczyn\u0105 tego wyj\u0105tku jest brak wyszukiwanego obiektu w katalogu." },
        { "Validation.ldapcheck.task.RC_SUCCESS", "EJPCA1059I: LdapCheckTask: Czynno\u015b\u0107 powiod\u0142a si\u0119." },
        { "Validation.wps.admin.login.task.success", "EJPCA1060I: PortalAdminCheckTask: Czynno\u015b\u0107 powiod\u0142a si\u0119." },
        { "Validation.wps.admin.login.task.failure", "EJPCA1061E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Odebrano odpowied\u017a od portalu, ale informacje zwi\u0105zane z logowaniem s\u0105 niepoprawne." },
        { "Validation.wps.admin.login.task.failure.createFile", "EJPCA1062E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Nie mo\u017cna by\u0142o utworzy\u0107 pliku eksportowania. Sprawd\u017a, czy bie\u017c\u0105cy u\u017cytkownik ma uprawnienia do odczytu i zapisu w katalogu PortalServer." },
        { "Validation.wps.admin.login.task.failure.httpConnect", "EJPCA1063E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z portalem WebSphere Portal pod adresem URL \"{0}\". Sprawd\u017a, czy warto\u015bci w pliku w\u0142a\u015bciwo\u015bci s\u0105 poprawne i czy portal zosta\u0142 uruchomiony." },
        { "Validation.wps.admin.login.task.failure.input", "EJPCA1064E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Warto\u015bci wej\u015bciowe s\u0105 niepoprawne. Sprawd\u017a w\u0142a\u015bciwo\u015bci u\u017cytkownika, has\u0142o oraz adres URL i spr\u00f3buj ponownie wykona\u0107 czynno\u015b\u0107." },
        { "Validation.wps.admin.login.task.failure.user", "EJPCA1065E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Nie mo\u017cna znale\u017a\u0107 u\u017cytkownika w portalu." },
        { "Validation.wps.admin.login.task.failure.password", "EJPCA1066E: PortalAdminCheckTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Nie mo\u017cna uwierzytelni\u0107 u\u017cytkownika na podstawie podanego has\u0142a." },
        { "Validation.database.connection.sqlprocessor.task.SUCCESS", "EJPCA1067I: SqlProcessorTask: Czynno\u015b\u0107 powiod\u0142a si\u0119." },
        { "Validation.database.connection.sqlprocessor.task.failure.auth", "EJPCA1068E: SqlProcessorTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Niepoprawny ID u\u017cytkownika \"{0}\" lub has\u0142o." },
        { "Validation.database.connection.sqlprocessor.task.failure.driver", "EJPCA1069E: SqlProcessorTask: Czynno\u015b\u0107 nie powiod\u0142a si\u0119. Nie mo\u017cna za\u0142adowa\u0107 klasy sterownika \"{0}\"." },

        /* i5 database validation messages */    

        { "Validation.iSeries.database.invalid.schema.name", "EJPCA1070E: Nazwa schematu bazy danych \"{0}\" nie jest poprawna." },
        { "Validation.iSeries.database.exists", "EJPCA1072E: Schemat bazy danych \"{0}\" ju\u017c istnieje." },    
        { "Validation.iSeries.component.not.configured", "EJPCA1073E: Komponent \"{0}\" nie zosta\u0142 poprawnie skonfigurowany." },

        /* i5 cmds */
        { "iseries.config.switch.user", "EJPCA5000I: Prze\u0142\u0105czono u\u017cytkownika na \"{0}\"." },
        { "iseries.config.display.task", "EJPCA5001I: Wy\u015bwietlanie informacji o produkcie WebSphere Portal" },
        { "iseries.config.display.task.success", "EJPCA5002I: Zako\u0144czono wy\u015bwietlanie informacji o produkcie WebSphere Portal." },
        { "iseries.config.display.task.failure", "EJPCA5003E: Wy\u015bwietlenie informacji o produkcie WebSphere Portal nie powiod\u0142o si\u0119." },
        { "iseries.config.generate.portlet.script", "EJPCA5004I: Generowanie skryptu wdra\u017cania portletu." },
        { "iseries.config.generate.portlet.script.success", "EJPCA5005I: Generowanie skryptu wdra\u017cania portletu zosta\u0142o pomy\u015blnie zako\u0144czone." },
        { "iseries.config.generate.portlet.script.location", "EJPCA5007I: Wygenerowany skrypt wdra\u017cania portletu mo\u017cna znale\u017a\u0107 w katalogu: {0}" },
        { "iseries.config.switch.ccsid", "EJPCA5008I: Prze\u0142\u0105czono identyfikator CCSID na \"{0}\"." },
        { "iseries.config.switch.ccsid.original", "EJPCA5009I: Prze\u0142\u0105czono bie\u017c\u0105cy identyfikator CCSID \"{0}\" na oryginalny identyfikator CCSID \"{1}\"." },
        { "iseries.config.switch.ccsid.failed", "EJPCA5010W: Prze\u0142\u0105czenie identyfikatora CCSID nie powiod\u0142o si\u0119." },
        { "iseries.no.instance", "EJPCA5500W: Instancja serwera WebSphere Application Server \"{0}\" nie istnieje." },
        { "iseries.wpsconfig.no.portal", "EJPCA5504I: Nie istnieje instancja serwera Portal Server dla instancji serwera WebSphere Application Server \"{0}\"." },

        { "iseries.addwpsinst.wrong.type", "EJPCA5502W: B\u0142\u0119dny typ instancji serwera WebSphere Application Server \"{0}\"." },
        { "iseries.addwpsinst.usage", "EJPCA5501I: addwpsinst.sh -instance <instancja>" },
        { "iseries.rmvwpsinst.usage", "EJPCA5505I: rmvwpsinst.sh -instance <instancja>" },
        { "iseries.wpsconfig.usage", "EJPCA5503I: Konfigurator portalu WebSphere Portal 5.0\n\tU\u017cycie:\n\t\t1. Przejrzyj dokumentacj\u0119 produktu\n \t\t2. Aktualizuj plik w\u0142a\u015bciwo\u015bci\n \t\t3. Wykonaj wymagane czynno\u015bci\n\tNa przyk\u0142ad: WPSconfig -instance <instancja> basic-config\n\n\tU\u017cywany plik w\u0142a\u015bciwo\u015bci: \"{0}\"" }
  };

  /**
   * gets the messages
   * @return messages  
   */
  public Object[][] getContents() {
    // Returns the shared static table itself, not a copy. ListResourceBundle calls this method
    // when it first needs to build its lookup and takes each row as a key and value pair. After
    // that, handleGetObject and getKeys answer from the lookup built here. Any change made to the
    // returned array before that first lookup would show up in the bundle's messages.
    return resources;
  }
  
}
