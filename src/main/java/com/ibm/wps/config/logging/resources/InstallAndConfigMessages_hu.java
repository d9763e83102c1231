/*
 * Supplies a fixed set of localized message texts, each looked up by a dotted string key, through
 * the standard java.util.ResourceBundle mechanism. All the data sits in one static two-column
 * table, and the single overridden method hands that table to ListResourceBundle.
 * ListResourceBundle loads it into its own key-to-value map the first time a key is requested.
 * Callers normally get an instance through ResourceBundle.getBundle with the base name and a
 * locale whose language is "hu". The "_hu" class name suffix is what lets that lookup pick this
 * class. Any key missing from this table is then looked up in the parent bundle that getBundle
 * chains in.
 */
package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it must stay public, non-abstract,
 * and keep its implicit public no-argument constructor. Adding only a constructor with parameters
 * would make the bundle fail to load for this locale. The class keeps no mutable state of its own.
 * ListResourceBundle does the caching after its first call to getContents, so every lookup on one
 * instance reads the same map. Lookups through getString cast the value to String, so every value
 * in the table must be a String even though the array type allows any Object.
 */
public class InstallAndConfigMessages_hu extends ListResourceBundle {

    /**
     * Each inner array must have exactly two elements: a String key at index 0 and its message at
     * index 1. ListResourceBundle reads the rows in that shape, and a null key or null value makes
     * its loading step throw NullPointerException. If a key appears twice, the later row replaces
     * the earlier one in the lookup map. The order of rows has no effect on lookup, so new entries
     * can go anywhere. Keys are compared case-sensitively. Many values hold numbered placeholders
     * such as {0} or {1}, which the caller must fill in, because this bundle returns the raw text.
     * Strings split with "+" are joined at compile time into one message, and the "\n" and "\t"
     * escapes set its line breaks and indents.
     */
    private static final Object[][] resources = { 

        { "iseries.wpsconfig.usage",
        "EJPCA5503I: WebSphere Portal 5.0 be\u00e1ll\u00edt\u00e1s\n"+
                        "\tHaszn\u00e1lat: \n"+
                        "\t\t1. Olvassa el a term\u00e9kdokument\u00e1ci\u00f3t. \n"+
                        "\t\t2. Friss\u00edtse a tulajdons\u00e1gf\u00e1jlt. \n"+
                        "\t\t3. Hajtsa v\u00e9gre a sz\u00fcks\u00e9ges feladatokat. \n"+
                        "\tP\u00e9lda: WPSconfig -instance <p\u00e9ld\u00e1ny> basic-config\n\n"+
                        "\tHaszn\u00e1lt tulajdons\u00e1gf\u00e1jl: \"{0}\""
                        },
        { "iseries.wpsconfig.no.portal",
        "EJPCA5504I: A(z) \"{0}\" WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 p\u00e9ld\u00e1nyhoz nem l\u00e9tezik port\u00e1lkiszolg\u00e1l\u00f3 p\u00e9ld\u00e1ny."
                        },
        { "iseries.no.instance",
        "EJPCA5500W: A(z) \"{0}\" WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 p\u00e9ld\u00e1ny nem l\u00e9tezik."
                        },
        { "iseries.addwpsinst.usage",
        "EJPCA5501I: addwpsinst.sh -instance <instance>"
                        },
        { "iseries.rmvwpsinst.usage",
        "EJPCA5505I: rmvwpsinst.sh -instance <instance>"
                        },
        { "iseries.addwpsinst.wrong.type",
        "EJPCA5502W: A(z) \"{0}\" WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 p\u00e9ld\u00e1nynak rossz a t\u00edpusa."
                        },
        { "iseries.config.display.task",
        "EJPCA5001I: WebSphere Portal inform\u00e1ci\u00f3k megjelen\u00edt\u00e9se."
                        },
        { "iseries.config.display.task.failure",
        "EJPCA5003E: A WebSphere Portal inform\u00e1ci\u00f3k megjelen\u00edt\u00e9se meghi\u00fasult."
                        },
        { "iseries.config.display.task.success",
        "EJPCA5002I: A WebSphere Portal inform\u00e1ci\u00f3k megjelen\u00edt\u00e9se befejez\u0151d\u00f6tt."
                        },
        { "iseries.config.generate.portlet.script",
        "EJPCA5004I: Port\u00e1l kisalkalmaz\u00e1s telep\u00edt\u00e9si parancsf\u00e1jl el\u0151\u00e1ll\u00edt\u00e1sa."
                        },
        { "iseries.config.generate.portlet.script.success",
        "EJPCA5005I: A port\u00e1l kisalkalmaz\u00e1s telep\u00edt\u00e9si parancsf\u00e1jl el\u0151\u00e1ll\u00edt\u00e1sa siker\u00fclt."
                        },
        { "iseries.config.generate.portlet.script.location",
        "EJPCA5007I: Az el\u0151\u00e1ll\u00edtott port\u00e1l kisalkalmaz\u00e1s bevezet\u00e9si parancsf\u00e1jl a(z) {0} \u00fatvonalon tal\u00e1lhat\u00f3."
                         },
        { "iseries.config.switch.ccsid",
        "EJPCA5008I: \u00c1tv\u00e1lt\u00e1s a(z) \"{0}\" CCSID \u00e9rt\u00e9kre."
                        },
        { "iseries.config.switch.ccsid.original",
        "EJPCA5009I: \u00c1tv\u00e1lt\u00e1s a(z) \"{0}\" CCSID \u00e9rt\u00e9kr\u0151l az eredeti \"{1}\" CCSID \u00e9rt\u00e9kre."
                        },
        { "iseries.config.switch.ccsid.failed",
        "EJPCA5010W: CCSID v\u00e1lt\u00e1s meghi\u00fasult."
                        },
        { "iseries.config.switch.user",
        "EJPCA5000I: \u00c1tv\u00e1lt\u00e1s a(z) \"{0}\" felhaszn\u00e1l\u00f3ra."
                        },
        { "CC.CopyFiles.Success",
        "EJPCA7001I: A Collaboration Center f\u00e1jlok sikeresen \u00e1tm\u00e1solva a port\u00e1lra."
                        },
        { "CC.CopyFiles.Failed",
        "EJPCA7000E: A Collaboration Center f\u00e1jlokat nem lehetett \u00e1tm\u00e1solni a port\u00e1lra. Ellen\u0151rizze a hely param\u00e9tert, \u00e9s gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a helyes CD-t helyezte be."
                        },
        { "CC.Deploy.Portlets.Success",
        "EJPCA7003I: A Collaboration Center port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se siker\u00fclt."
                        },
        { "CC.Deploy.Portlets.Failed",
        "EJPCA7002E: A Collaboration Center port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se meghi\u00fasult. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a f\u00e1jlok \u00e1tm\u00e1sol\u00f3dtak a port\u00e1lra."
                        },
        { "CC.Deploy.Page.Success",
        "EJPCA7005I: A Collaboration Center oldal telep\u00edt\u00e9se siker\u00fclt."
                        },

        { "CC.Deploy.Page.Failed",
        "EJPCA7004E: A Collaboration Center oldal telep\u00edt\u00e9se meghi\u00fasult. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a f\u00e1jlok \u00e1tm\u00e1sol\u00f3dtak a port\u00e1lra."
                        },

		{ "DEPP.Deploy.Portlets.Success",
		"EJPCA7007I: A Domino kib\u0151v\u00edtett term\u00e9kek port\u00e1l kisalkalmaz\u00e1sai sikeresen telep\u00edtve."
		},
		{ "DEPP.Deploy.Portlets.Failed",
		"EJPCA7006E: A Domino kib\u0151v\u00edtett term\u00e9kek port\u00e1l kisalkalmaz\u00e1sainak telep\u00edt\u00e9se meghi\u00fasult."
		},


        { "WCM.transfer.warning",
        "EJPCA2202W: Az adatb\u00e1zis \u00e1tvitel nincs t\u00e1mogatva az aktu\u00e1lis \n"+
                        "lerakatt\u00edpus eset\u00e9n. A tartalom k\u00e9zi \u00f6sszevon\u00e1s\u00e1val kapcsolatban \n"+
                        "n\u00e9zze meg a WCM dokument\u00e1ci\u00f3t."
                        },

        { "WCM.wmm.update.warning",
        "EJPCA2201W: Nem lehet automatikusan be\u00e1ll\u00edtani az aktu\u00e1lis \n"+
                        "WMM lerakatt\u00edpust. Az \u00faj attrib\u00fatumok k\u00e9zi meghat\u00e1roz\u00e1s\u00e1val \n"+
                        "kapcsolatban n\u00e9zze meg a WMM dokument\u00e1ci\u00f3t."
                        },

        { "WCM.wmm.update.log",
        "EJPCA2203I: A r\u00e9szleteket a(z) {0} helyen tal\u00e1lja."
                        },

        { "Config.general",
        "EJPCA3100I: A(z) \"{0}\" konfigur\u00e1ci\u00f3s feladat folyamatban."
                        },

        { "Config.general.success",
        "EJPCA3102I: A(z) \"{0}\" konfigur\u00e1ci\u00f3s feladat befejez\u0151d\u00f6tt."
                        },

        { "Config.general.failure",
        "EJPCA3101E: A(z) \"{0}\" konfigur\u00e1ci\u00f3s feladat meghi\u00fasult."
                        },

        { "Config.wps.host.port",
        "EJPCA3009I: A WebSphere Portal kiszolg\u00e1l\u00f3 HTTP portsz\u00e1m\u00e1nak be\u00e1ll\u00edt\u00e1sa \"{0}\".\n"+
                        " A WebSphere Portal a http://localhost:{0}/{1}/{2} URL c\u00edmen \u00e9rhet\u0151 el."
                        },

        { "Config.object.exist.success",
        "EJPCA3001I: \"{0}\" m\u00e1r ott van. Semmi sem t\u00f6rt\u00e9nt."
                        },

        { "Config.object.exist.failure",
        "EJPCA3002E: HIBA: \"{0}\" m\u00e1r ott van."
                        },

        { "Config.object.notexist.success",
        "EJPCA3003I: \"{0}\" nincs ott. Semmi sem t\u00f6rt\u00e9nt."
                        },

        { "Config.object.notexist.failure",
        "EJPCA3004E: HIBA: \"{0}\" nincs ott."
                        },

        { "Config.object.create.success",
        "EJPCA3005I: \"{0}\" sikeresen l\u00e9trej\u00f6tt/megv\u00e1ltozott."
                        },

        { "Config.object.create.failure",
        "EJPCA3006E: HIBA: \"{0}\" nem hozhat\u00f3 l\u00e9tre/m\u00f3dos\u00edthat\u00f3."
                        },

        { "Config.object.remove.success",
        "EJPCA3007I: \"{0}\" sikeresen elt\u00e1vol\u00edtva."
                        },

        { "Config.object.remove.failure",
        "EJPCA3008E: HIBA: \"{0}\" nem t\u00e1vol\u00edthat\u00f3 el."
                        },

        { "Config.archive.wmm.not.in.pm",
        "EJPCA3200E: A WebSphere tagkezel\u0151 nem tal\u00e1lhat\u00f3 a(z) \"{0}\" helyen.\n"+
                        "A k\u00e9rt arch\u00edvum nem j\u00f6tt l\u00e9tre."
                        },

        { "Config.create.database",
        "EJPCA3103I: \"{0}\" adatb\u00e1zis l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.database.success",
        "EJPCA3105I: A(z) \"{0}\" adatb\u00e1zis l\u00e9trej\u00f6tt."
                        },

        { "Config.create.database.failure",
        "EJPCA3104E: A(z) \"{0}\" adatb\u00e1zis l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.database",
        "EJPCA3109I: \"{0}\" adatb\u00e1zis elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.database.success",
        "EJPCA3111I: A(z) \"{0}\" adatb\u00e1zis elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.database.failure",
        "EJPCA3110E: A(z) \"{0}\" adatb\u00e1zis elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.update.database",
        "EJPCA3112I: \"{0}\" adatb\u00e1zis friss\u00edt\u00e9se."
                        },

        { "Config.update.database.success",
        "EJPCA3114I: A(z) \"{0}\" adatb\u00e1zis friss\u00edtve."
                        },

        { "Config.update.database.failure",
        "EJPCA3113E: A(z) \"{0}\" adatb\u00e1zis friss\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.init.database",
        "EJPCA3106I: \"{0}\" inicializ\u00e1l\u00e1sa."
                        },

        { "Config.init.database.success",
        "EJPCA3108I: A(z) \"{0}\" adatb\u00e1zis inicializ\u00e1lva."
                        },

        { "Config.init.database.failure",
        "EJPCA3107E: A(z) \"{0}\" adatb\u00e1zis inicializ\u00e1l\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.jdbcprovider",
        "EJPCA3115I: \"{0}\" JDBC szolg\u00e1ltat\u00f3 l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.jdbcprovider.success",
        "EJPCA3117I: A(z) \"{0}\" JDBC szolg\u00e1ltat\u00f3 l\u00e9trej\u00f6tt."
                        },

        { "Config.create.jdbcprovider.failure",
        "EJPCA3116E: A(z) \"{0}\" JDBC szolg\u00e1ltat\u00f3 l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.jdbcprovider",
        "EJPCA3118I: \"{0}\" JDBC szolg\u00e1ltat\u00f3 elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.jdbcprovider.success",
        "EJPCA3120I: A(z) \"{0}\" JDBC szolg\u00e1ltat\u00f3 elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.jdbcprovider.failure",
        "EJPCA3119E: A(z) \"{0}\" JDBC szolg\u00e1ltat\u00f3 elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.datasource",
        "EJPCA3121I: \"{0}\" adatforr\u00e1s l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.datasource.success",
        "EJPCA3123I: A(z) \"{0}\" adatforr\u00e1s l\u00e9trej\u00f6tt."
                        },

        { "Config.create.datasource.failure",
        "EJPCA3122E: A(z) \"{0}\" adatforr\u00e1s l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.datasource",
        "EJPCA3124I: \"{0}\" adatforr\u00e1s elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.datasource.success",
        "EJPCA3126I: A(z) \"{0}\" adatforr\u00e1s elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.datasource.failure",
        "EJPCA3125E: A(z) \"{0}\" adatforr\u00e1s elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.appserver",
        "EJPCA3127I: \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.appserver.success",
        "EJPCA3129I: A(z) \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 l\u00e9trej\u00f6tt."
                        },

        { "Config.create.appserver.failure",
        "EJPCA3128E: A(z) \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.appserver",
        "EJPCA3130I: \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.appserver.success",
        "EJPCA3132I: A(z) \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.appserver.failure",
        "EJPCA3131E: A(z) \"{0}\" alkalmaz\u00e1skiszolg\u00e1l\u00f3 elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.ear",
        "EJPCA3133I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s telep\u00edt\u00e9se."
                        },

        { "Config.create.ear.success",
        "EJPCA3135I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s telep\u00edtve."
                        },

        { "Config.create.ear.failure",
        "EJPCA3134E: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s telep\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.remove.ear",
        "EJPCA3136I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.ear.success",
        "EJPCA3138I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.ear.failure",
        "EJPCA3137E: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.library",
        "EJPCA3139I: \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s l\u00e9trehoz\u00e1sa."
                        },
        { "Config.create.library.success",
        "EJPCA3141I: A(z) \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s l\u00e9trej\u00f6tt."
                        },
        { "Config.create.library.failure",
        "EJPCA3140E: A(z) \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.library",
        "EJPCA3142I: \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.library.success",
        "EJPCA3144I: A(z) \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.library.failure",
        "EJPCA3143E: A(z) \"{0}\" k\u00f6nyvt\u00e1r hivatkoz\u00e1s elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.modify.as.attributes",
        "EJPCA3145I: A(z) \"{0}\" kiszolg\u00e1l\u00f3 attrib\u00fatumainak m\u00f3dos\u00edt\u00e1sa."
                        },

        { "Config.modify.as.attributes.success",
        "EJPCA3147I: A(z) \"{0}\" kiszolg\u00e1l\u00f3 attrib\u00fatumai m\u00f3dos\u00edtva."
                        },

        { "Config.modify.as.attributes.failure",
        "EJPCA3146E: A(z) \"{0}\" kiszolg\u00e1l\u00f3 attrib\u00fatumainak m\u00f3dos\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.modify.ear.attributes",
        "EJPCA3148I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s attrib\u00fatumainak m\u00f3dos\u00edt\u00e1sa."
                        },

        { "Config.modify.ear.attributes.success",
        "EJPCA3150I: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s attrib\u00fatumai m\u00f3dos\u00edtva."
                        },

        { "Config.modify.ear.attributes.failure",
        "EJPCA3149E: A(z) \"{0}\" v\u00e1llalati alkalmaz\u00e1s attrib\u00fatumainak m\u00f3dos\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.security.ldap",
        "EJPCA3151I: LDAP biztons\u00e1g be\u00e1ll\u00edt\u00e1sa."
                        },

        { "Config.create.security.ldap.success",
        "EJPCA3153I: LDAP biztons\u00e1g be\u00e1ll\u00edtva."
                        },

        { "Config.create.security.ldap.failure",
        "EJPCA3152E: LDAP biztons\u00e1g be\u00e1ll\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.create.security.cur",
        "EJPCA3154I: CUR biztons\u00e1g be\u00e1ll\u00edt\u00e1sa."
                        },

        { "Config.create.security.cur.success",
        "EJPCA3156I: CUR biztons\u00e1g be\u00e1ll\u00edtva."
                        },

        { "Config.create.security.cur.failure",
        "EJPCA3155E: CUR biztons\u00e1g be\u00e1ll\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.disable.security",
        "EJPCA3157I: Biztons\u00e1g letilt\u00e1sa."
                        },

        { "Config.disable.security.success",
        "EJPCA3159I: A biztons\u00e1g letiltva."
                        },

        { "Config.disable.security.failure",
        "EJPCA3158E: A biztons\u00e1g letilt\u00e1sa meghi\u00fasult."
                        },
        { "Config.update.portal",
        "EJPCA3160I: Port\u00e1l konfigur\u00e1ci\u00f3 friss\u00edt\u00e9se."
                        },

        { "Config.update.portal.success",
        "EJPCA3162I: A port\u00e1l konfigur\u00e1ci\u00f3ja friss\u00edtve."
                        },

        { "Config.update.portal.failure",
        "EJPCA3161E: A port\u00e1l konfigur\u00e1ci\u00f3 friss\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.start.server",
        "EJPCA3163I: \"{0}\" kiszolg\u00e1l\u00f3 ind\u00edt\u00e1sa."
                        },

        { "Config.start.server.success",
        "EJPCA3165I: A(z) \"{0}\" kiszolg\u00e1l\u00f3 elindult."
                        },

        { "Config.start.server.failure",
        "EJPCA3164E: A(z) \"{0}\" kiszolg\u00e1l\u00f3 ind\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.stop.server",
        "EJPCA3166I: \"{0}\" kiszolg\u00e1l\u00f3 le\u00e1ll\u00edt\u00e1sa."
                        },

        { "Config.stop.server.success",
        "EJPCA3168I: A(z) \"{0}\" kiszolg\u00e1l\u00f3 le\u00e1llt."
                        },

        { "Config.stop.server.failure",
        "EJPCA3167E: A(z) \"{0}\" kiszolg\u00e1l\u00f3 le\u00e1ll\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.was.cfg",
        "EJPCA3169I: \"{0}\" WAS backupConfig eszk\u00f6z haszn\u00e1lata."
                        },

        { "Config.was.cfg.success",
        "EJPCA3171I: A(z) \"{0}\" WAS backupConfig eszk\u00f6z haszn\u00e1lata befejez\u0151d\u00f6tt."
                        },

        { "Config.was.cfg.failure",
        "EJPCA3170E: A(z) \"{0}\" WAS backupConfig eszk\u00f6z haszn\u00e1lata meghi\u00fasult."
                        },
        { "Config.init.cfg.files",
        "EJPCA3172I: Be\u00e1ll\u00edt\u00e1s el\u0151k\u00e9sz\u00edt\u00e9se."
                        },

        { "Config.init.cfg.files.success",
        "EJPCA3174I: A be\u00e1ll\u00edt\u00e1s el\u0151k\u00e9sz\u00edt\u00e9se befejez\u0151d\u00f6tt."
                        },

        { "Config.init.cfg.files.failure",
        "EJPCA3173I: A be\u00e1ll\u00edt\u00e1s el\u0151k\u00e9sz\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.portal.dev",
        "EJPCA3175I: WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val."
                        },

        { "Config.portal.dev.success",
        "EJPCA3177I: A WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val befejez\u0151d\u00f6tt."
                        },

        { "Config.portal.dev.failure",
        "EJPCA3176E: A WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val meghi\u00fasult."
                        },
        { "Config.portal.dev.ldap",
        "EJPCA3178I: WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val LDAP c\u00edmt\u00e1rral."
                        },

        { "Config.portal.dev.ldap.success",
        "EJPCA3180I: A WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val LDAP c\u00edmt\u00e1rral befejez\u0151d\u00f6tt."
                        },

        { "Config.portal.dev.ldap.failure",
        "EJPCA3179E: A WPS be\u00e1ll\u00edt\u00e1sa fejleszt\u0151i telep\u00edt\u00e9shez a wmm felhaszn\u00e1l\u00e1s\u00e1val LDAP c\u00edmt\u00e1rral meghi\u00fasult."
                        },
        { "Config.deploy.portlets",
        "EJPCA3181I: Port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se."
                        },

        { "Config.deploy.portlets.success",
        "EJPCA3183I: A port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se befejez\u0151d\u00f6tt."
                        },

        { "Config.deploy.portlets.failure",
        "EJPCA3182E: A port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.deploy.admin.portlets",
        "EJPCA3184I: Adminisztr\u00e1ci\u00f3s port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se."
                        },

        { "Config.deploy.admin.portlets.success",
        "EJPCA3186I: Az adminisztr\u00e1ci\u00f3s port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se befejez\u0151d\u00f6tt."
                        },

        { "Config.deploy.admin.portlets.failure",
        "EJPCA3185E: Az adminisztr\u00e1ci\u00f3s port\u00e1l kisalkalmaz\u00e1sok telep\u00edt\u00e9se meghi\u00fasult."
                        },
        { "Config.iSeries.qsysopr.message",
        "EJPCA3187I: \u00dagy t\u0171nik, hogy a konfigur\u00e1ci\u00f3 lefagyott az adatb\u00e1zis konfigur\u00e1ci\u00f3s l\u00e9p\u00e9sek feldolgoz\u00e1sa k\u00f6zben. N\u00e9zze meg, hogy vannak-e a QSYSOPR \u00fczenetsorban v\u00e1laszra v\u00e1rakoz\u00f3 \u00fczenetek."
                        },

        { "Config.iSeries.qsysopr.message1",
        "EJPCA3188I: A QSYSOPR \u00fczenetsor egyik \u00fczenet\u00e9re v\u00e1laszt kell adni, miel\u0151tt a WebSphere Portal konfigur\u00e1l\u00e1sa tov\u00e1bb folytat\u00f3dhatna."
                        },

        { "Config.iSeries.qsysopr.message2",
        "EJPCA3189I: N\u00e9zze meg, hogy vannak-e a QSYSOPR \u00fczenetsorban v\u00e1laszra v\u00e1rakoz\u00f3 \u00fczenetek."
                        },

        { "Config.create.people.picker.ear",
        "EJPCA8047I: \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.people.picker.ear.success",
        "EJPCA8049I: A(z) \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s l\u00e9trej\u00f6tt."
                        },

        { "Config.create.people.picker.ear.failure",
        "EJPCA8048E: A(z) \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.people.picker.ear",
        "EJPCA8050I: \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.people.picker.ear.success",
        "EJPCA8052I: A(z) \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.people.picker.ear.failure",
        "EJPCA8051E: A(z) \"{0}\" szem\u00e9ly kiv\u00e1laszt\u00f3 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },

        { "Config.create.search.federator.ear",
        "EJPCA8027I: \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s l\u00e9trehoz\u00e1sa."
                        },

        { "Config.create.search.federator.ear.success",
        "EJPCA8029I: A(z) \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s l\u00e9trej\u00f6tt."
                        },

        { "Config.create.search.federator.ear.failure",
        "EJPCA8028E: A(z) \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s l\u00e9trehoz\u00e1sa meghi\u00fasult."
                        },
        { "Config.remove.search.federator.ear",
        "EJPCA8030I: \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa."
                        },

        { "Config.remove.search.federator.ear.success",
        "EJPCA8032I: A(z) \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edtva."
                        },

        { "Config.remove.search.federator.ear.failure",
        "EJPCA8031E: A(z) \"{0}\" keres\u00e9s egyes\u00edt\u0151 v\u00e1llalati alkalmaz\u00e1s elt\u00e1vol\u00edt\u00e1sa meghi\u00fasult."
                        },
        { "Config.transfer.add.item",
        "EJPCA3314I: {0} adatb\u00e1zis elem feldolgoz\u00e1sa"
                        },
        { "Config.transfer.add.item_1",
        "EJPCA3322I: {0} adatb\u00e1zis elem {1} oszlop\u00e1nak hozz\u00e1ad\u00e1sa a feldolgoz\u00e1si sorhoz."
                        },
        { "Config.transfer.begin.item",
        "EJPCA3313I: Az adatb\u00e1zis elemeknek a feldolgoz\u00e1si sorhoz ad\u00e1sa megkezd\u0151d\u00f6tt..."
                        },
        { "Config.transfer.blob",
        "EJPCA3324I: BLOB tal\u00e1lhat\u00f3 -- FRISS\u00cdT\u00c9S --"
                        },
        { "Config.transfer.blob.err",
        "EJPCA3326I: Nem tal\u00e1lhat\u00f3 a BLOB hely\u0151rz\u0151 bejegyz\u00e9s."
                        },
        { "Config.transfer.clob",
        "EJPCA3325I: CLOB tal\u00e1lhat\u00f3 -- FRISS\u00cdT\u00c9S --"
                        },
        { "Config.transfer.clob.err",
        "EJPCA3327I: Nem tal\u00e1lhat\u00f3 a CLOB hely\u0151rz\u0151 bejegyz\u00e9s."
                        },
        { "Config.transfer.db.config",
        "EJPCA3319I: Az adatb\u00e1zis konfigur\u00e1ci\u00f3: {0}"
                        },
        { "Config.transfer.db.connect",
        "EJPCA3308I: Csatlakoz\u00e1s a(z) {0} adatb\u00e1zishoz"
                        },
        { "Config.transfer.db.connect.success",
        "EJPCA3310I: Csatlakoztatva a(z) {0} adatb\u00e1zishoz"
                        },
        { "Config.transfer.db.connect.failure",
        "EJPCA3309E: Hiba a(z) {0} adatb\u00e1zishoz val\u00f3 csatlakoz\u00e1skor"
                        },
        { "Config.transfer.done.item",
        "EJPCA3315I: Adatb\u00e1zis elemek hozz\u00e1ad\u00e1sa befejez\u0151d\u00f6tt..."
                        },
        { "Config.transfer.file.not.created",
        "EJPCA3307E: Hiba a tulajdons\u00e1gf\u00e1jl l\u00e9trehoz\u00e1sakor."
                        },
        { "Config.transfer.file.not.found",
        "EJPCA3306E: A(z) {0} f\u00e1jl nem tal\u00e1lhat\u00f3."
                        },
        { "Config.transfer.format.db2",
        "EJPCA3300I: Adatok form\u00e1z\u00e1sa DB2 form\u00e1tumra."
                        },
        { "Config.transfer.format.db2zos",
        "EJPCA3304I: Adatok form\u00e1z\u00e1sa DB2 zOS form\u00e1tumra."
                        },
        { "Config.transfer.format.informix",
        "EJPCA3303I: Adatok form\u00e1z\u00e1sa Informix form\u00e1tumra."
                        },
        { "Config.transfer.format.item",
        "EJPCA3305I: {0} export\u00e1lt elem form\u00e1z\u00e1sa: {1}"
                        },
        { "Config.transfer.format.oracle",
        "EJPCA3301I: Adatok form\u00e1z\u00e1sa Oracle form\u00e1tumra."
                        },
        { "Config.transfer.format.sqlserver",
        "EJPCA3302I: Adatok form\u00e1z\u00e1sa Microsoft SQL Server form\u00e1tumra."
                        },
        { "Config.transfer.number.tables",
        "EJPCA3321I: A(z) {0} s\u00e9ma t\u00e1bl\u00e1inak sz\u00e1ma"
                        },
        { "Config.transfer.prefix",
        "EJPCA3312I: Az el\u0151tag: {0}"
                        },
        { "Config.transfer.process.schema",
        "EJPCA3311I: {0} s\u00e9ma feldolgoz\u00e1sa"
                        },
        { "Config.transfer.resource.noDyn",
        "EJPCA3330I: Nem j\u00f6ttek l\u00e9tre dinamikus t\u00e1bl\u00e1k ehhez az \u00e1tvitelhez"
                        },
        { "Config.transfer.resource.not.set",
        "EJPCA3328I: Figyelmeztet\u00e9s: Az er\u0151forr\u00e1s URL nincs be\u00e1ll\u00edtva. Ha vannak bet\u00f6ltend\u0151 er\u0151forr\u00e1soszt\u00e1lyok, akkor \u00e1ll\u00edtsa be ezt az \u00e9rt\u00e9ket wpconfig.properties f\u00e1ljban vagy a sz\u00fcl\u0151 tulajdons\u00e1gf\u00e1jlban."
                        },
        { "Config.transfer.resource.success",
        "EJPCA3329I: A dinamikus t\u00e1bl\u00e1k sikeresen l\u00e9trehozva"
                        },
        { "Config.transfer.schemas",
        "EJPCA3320I: A s\u00e9m\u00e1k a k\u00f6vetkez\u0151k: {0}"
                        },

		{ "default.target.usage",
		"EJPCA0001I: WebSphere Portal 5.0 be\u00E1ll\u00EDt\u00E1s\n"+
						"\tHaszn\u00E1lat: \n"+
						"\t\t1. Olvassa el a term\u00E9kdokument\u00E1ci\u00F3t. \n"+
						"\t\t2. Friss\u00EDtse a tulajdons\u00E1gf\u00E1jlt. \n"+
						"\t\t3. Hajtsa v\u00E9gre a sz\u00FCks\u00E9ges feladatokat. \n"+
						"\tP\u00E9lda: WPSconfig basic-config\n\n"+
						"\tHaszn\u00E1lt tulajdons\u00E1gf\u00E1jl: \"{0}\""
		},

		/* Portal Document Management messages */
		{ "PDM.Success",
		"EJPCA2002I: A Port\u00E1l dokumentumkezel\u00E9s sikeresen be\u00E1ll\u00EDtva."
		},
		{ "PDM.Failure",
		"EJPCA2003E: A Port\u00E1l dokumentumkezel\u00E9s be\u00E1ll\u00EDt\u00E1sa meghi\u00FAsult."
		},
		{ "PDM.MissingProp",
		"EJPCA2001E: Hi\u00E1nyzik egy tulajdons\u00E1g a Port\u00E1l dokumentumkezel\u00E9s be\u00E1ll\u00EDt\u00E1s\u00E1hoz: {0}"
		},

		/* WPCP database messages */
		{ "WPCP.DBSuccess",
		"EJPCA2004I: A(z) {0} adatb\u00E1zis inicializ\u00E1lva"
		},
		{ "WPCP.DBFailure",
		"EJPCA2005I: Hiba a(z) {0} adatb\u00E1zis inicializ\u00E1l\u00E1sakor"
		},

		/* WPCP file update messages */
		{ "WPCP.FileInfo",
		"EJPCA2018I: {0} f\u00E1jl friss\u00EDt\u00E9se"
		},
		{ "WPCP.FileError",
		"EJPCA2019E: Hiba a(z) {0} f\u00E1jl friss\u00EDt\u00E9sekor"
		},

		/* WPCP data source messages */
		{ "WPCP.DSSuccess",
		"EJPCA2026I: A(z) {0} adatforr\u00E1s l\u00E9trej\u00F6tt"
		},
		{ "WPCP.DSFailure",
		"EJPCA2027I: Hiba a(z) {0} adatforr\u00E1s l\u00E9trehoz\u00E1sakor"
		},
		{ "WPCP.UnDSSuccess",
		"EJPCA2028I: A(z) {0} adatforr\u00E1s elt\u00E1vol\u00EDtva"
		},
		{ "WPCP.UnDSFailure",
		"EJPCA2029I: Hiba a(z) {0} adatforr\u00E1s elt\u00E1vol\u00EDt\u00E1sakor"
		},

		/* WPCP JDBC provider messages */
		{ "WPCP.JDBCSuccess",
		"EJPCA2030I: A(z) {0} JDBC szolg\u00E1ltat\u00F3 l\u00E9trej\u00F6tt"
		},
		{ "WPCP.JDBCFailure",
		"EJPCA2031I: Hiba a(z) {0} JDBC szolg\u00E1ltat\u00F3 l\u00E9trehoz\u00E1sakor"
		},
		{ "WPCP.UnJDBCSuccess",
		"EJPCA2032I: A(z) {0} JDBC szolg\u00E1ltat\u00F3 elt\u00E1vol\u00EDtva"
		},
		{ "WPCP.UnJDBCFailure",
		"EJPCA2033I: Hiba a(z) {0} JDBC szolg\u00E1ltat\u00F3 elt\u00E1vol\u00EDt\u00E1sakor"
		},

		/* WPCP JVM setting messages */
		{ "WPCP.JVMError",
		"EJPCA2021I: Hiba az alkalmaz\u00E1skiszolg\u00E1l\u00F3 {0} JVM be\u00E1ll\u00EDt\u00E1s\u00E1nak friss\u00EDt\u00E9sekor"
		},
		{ "WPCP.JVMInfo",
		"EJPCA2020I: Az alkalmaz\u00E1skiszolg\u00E1l\u00F3 {0} JVM be\u00E1ll\u00EDt\u00E1sa friss\u00EDtve a(z) {1} \u00E9rt\u00E9kre"
		},

		/* WPCP shared library messages */
		{ "WPCP.LibSuccess",
		"EJPCA2022I: A(z) {0} osztott k\u00F6nyvt\u00E1r l\u00E9trej\u00F6tt"
		},
		{ "WPCP.LibFailure",
		"EJPCA2023I: Hiba a(z) {0} osztott k\u00F6nyvt\u00E1r l\u00E9trehoz\u00E1sakor"
		},
		{ "WPCP.UnLibSuccess",
		"EJPCA2024I: A(z) {0} osztott k\u00F6nyvt\u00E1r elt\u00E1vol\u00EDtva"
		},
		{ "WPCP.UnLibFailure",
		"EJPCA2025I: Hiba a(z) {0} osztott k\u00F6nyvt\u00E1r elt\u00E1vol\u00EDt\u00E1sakor"
		},
		/* ear messages */
		{ "WPCP.EarSuccess",
		"EJPCA2011I: A(z) {0} v\u00E1llalati alkalmaz\u00E1s sikeresen telep\u00EDtve"
		},
		{ "WPCP.EarError",
		"EJPCA2010E: Hiba a(z) {0} v\u00E1llalati alkalmaz\u00E1s telep\u00EDt\u00E9sekor"
		},
		{ "WPCP.UnEarSuccess",
		"EJPCA2013I: A(z) {0} v\u00E1llalati alkalmaz\u00E1s sikeresen elt\u00E1vol\u00EDtva"
		},
		{ "WPCP.UnEarError",
		"EJPCA2012E: Hiba a(z) {0} v\u00E1llalati alkalmaz\u00E1s elt\u00E1vol\u00EDt\u00E1sakor"
		},
		{ "WPCP.StartSuccess",
		"EJPCA2014I: A(z) {0} v\u00E1llalati alkalmaz\u00E1s sikeresen elindult"
		},
		{ "WPCP.StopSuccess",
		"EJPCA2015I: A(z) {0} v\u00E1llalati alkalmaz\u00E1s sikeresen le\u00E1llt"
		},
		{ "WPCP.StartFailure",
		"EJPCA2016W: A(z) {0} v\u00E1llalati alkalmaz\u00E1s nem ind\u00EDthat\u00F3 el"
		},
		{ "WPCP.StopFailure",
		"EJPCA2017W: A(z) {0} v\u00E1llalati alkalmaz\u00E1s nem \u00E1ll\u00EDthat\u00F3 le"
		},

		/* WebSphere Transcoding messages */
		{ "WTP.webxml.update",
		"EJPCA2721I: \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" f\u00E1jl friss\u00EDt\u00E9se az IBMTrans telep\u00EDt\u00E9si hely\u00E9vel."
		},
		{ "WTP.webxml.update.complete",
		"EJPCA2723I: \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" f\u00E1jl friss\u00EDt\u00E9se befejez\u0151d\u00F6tt az IBMTrans telep\u00EDt\u00E9si hely\u00E9vel."
		},
		{ "WTP.webxml.update.error",
		"EJPCA2722E: Hiba: Nem tal\u00E1lhat\u00F3 a friss\u00EDtend\u0151 \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" f\u00E1jl."
		},
		{ "WTP.plugins.update",
		"EJPCA2726I: A port\u00E1lkiszolg\u00E1l\u00F3 \u00E1ltal ig\u00E9nyelt bedolgoz\u00F3k hozz\u00E1ad\u00E1sa a Transcoding kiszolg\u00E1l\u00F3hoz."
		},
		{ "WTP.plugins.update_1",
		"EJPCA2727I: A port\u00E1lkiszolg\u00E1l\u00F3 \u00E1ltal ig\u00E9nyelt bedolgoz\u00F3k hozz\u00E1ad\u00E1sa a Transcoding kiszolg\u00E1l\u00F3hoz befejez\u0151d\u00F6tt."
		},
		{ "WTP.jvmarg.update",
		"EJPCA2724I: WebSphere Transcoding kiszolg\u00E1l\u00F3 \u00E1ltal\u00E1nos JVM param\u00E9tereinek friss\u00EDt\u00E9se."
		},
		{ "WTP.jvmarg.update.complete",
		"EJPCA2725I: A WebSphere Transcoding kiszolg\u00E1l\u00F3 \u00E1ltal\u00E1nos JVM param\u00E9tereinek friss\u00EDt\u00E9se befejez\u0151d\u00F6tt."
		},

		/* WebSphere Translation server messages */
		{ "WTS.serverlist.update",
		"EJPCA2701I: WebSphere Translation kiszolg\u00E1l\u00F3 kiszolg\u00E1l\u00F3- \u00E9s portlista friss\u00EDt\u00E9se a(z) \"{0}\" \u00E9rt\u00E9kek felhaszn\u00E1l\u00E1s\u00E1val."
		},
		{ "WTS.serverlist.update.complete",
		"EJPCA2702I: WebSphere Translation kiszolg\u00E1l\u00F3 kiszolg\u00E1l\u00F3- \u00E9s portlista friss\u00EDtve a(z) \"{0}\" \u00E9rt\u00E9kekre."
		},
		{ "WTS.serverlist.update.error",
		"EJPCA2703E: Hiba t\u00F6rt\u00E9nt a WebSphere Translation kiszolg\u00E1l\u00F3 kiszolg\u00E1l\u00F3- \u00E9s portlista friss\u00EDt\u00E9se k\u00F6zben. A r\u00E9szleteket a nyomk\u00F6vet\u00E9si napl\u00F3ban tal\u00E1lja."
		},

		/* iSeries */
		{ "OS400.Final.Component.zero",
		"EJPCA6016E: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 5.1 v\u00E1ltozat"
		},
		{ "OS400.Final.Component.one",
		"EJPCA6017E: Hoszt szerverek"
		},
		{ "OS400.Final.Component.two",
		"EJPCA6018E: IBM iSeries HTTP szerver"
		},
		{ "OS400.Final.Component.three",
		"EJPCA6035E: Portable Application Solutions Environment (PASE)"
		},
		{ "OS400.Final.Component.four",
		"EJPCA6019E: QShell parancs\u00E9rtelmez\u0151"
		},
		{ "OS400.Final.Component.five",
		"EJPCA6020E: TCP/IP Connectivity Utilities for iSeries"
		},
		{ "OS400.Final.Component.six",
		"EJPCA6021E: Java fejleszt\u0151k\u00E9szlet 1.3"
		},
		{ "OS400.Final.Component.seven",
		"EJPCA6022E: Java fejleszt\u0151k\u00E9szlet 1.4"
		},
		{ "OS400.Final.Component.eight",
		"EJPCA6023E: DB2 Query Manager \u00E9s SQL Development Kit for iSeries"
		},
		{ "OS400.Final.Component.ten",
		 "EJPCA6038E: iSeries Access alapterm\u00E9k"
		},
		{ "OS400.Final.Component.eleven",
		"EJPCA6024E: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 5.1 csoport PTF:"
		},
		{ "OS400.Final.Component.twelve",
		"EJPCA6025E: OS/400 C\u00EDmt\u00E1r szolg\u00E1ltat\u00E1sok 4.1 (OS/400 V5R2 PTF SI08487)"
		},
		{ "OS400.Final.Component.thirteen",
		"EJPCA6036E: iSeries fejleszt\u0151i eszk\u00F6z\u00F6k (5799PTL)"
		},
		{ "OS400.Final.Component.fourteen",
		"EJPCA6026E: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 5.1 csoport PTF: \"{0}\""
		},
		{ "OS400.Final.Component.fifteen",
		"EJPCA6027E: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 kiterjeszt\u00E9sek"
		},
		{ "OS400.Final.Component.HTTPPTF",
		"EJPCA6028E: IBM HTTP szerver csoport PTF"
		},
		{ "OS400.Final.Component.JAVAPTF",
		"EJPCA6029E: IBM JAVA csoport PTF"
		},
		{ "OS400.Final.Component.DB2PTF",
		"EJPCA6030E: IBM DB2 csoport PTF"
		},
		{ "OS400.Final.Component.WASSERVER",
		"EJPCA6031E: IBM WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 fut\u00E1si k\u00f6rnyezet 2. term\u00E9kopci\u00F3"
		},
		{ "OS400.Final.Component.WASCLIENT",
		"EJPCA6032E: IBM WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 \u00FCgyf\u00E9l 1. term\u00E9kopci\u00F3"
		},
		{ "OS400.Final.was.option.installed",
		"EJPCA6034E: A WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 term\u00E9kopci\u00F3 nincs telep\u00EDtve: \"{0}\""
		},
		{ "OS400.Install.prereq.text",
		"EJPCA6037E: A konfigur\u00E1ci\u00F3 el\u0151felt\u00E9tel ellen\u0151rz\u00E9s meghi\u00FAsult. Jav\u00EDtsa ki az al\u00E1bbi probl\u00E9m\u00E1kat, \u00E9s pr\u00F3b\u00E1lkozzon \u00FAjra a telep\u00EDt\u00E9ssel."
		},
		{ "OS400.Signon.auth",
		"EJPCA6000E: A felhaszn\u00E1l\u00F3i profilnak nincs elegend\u0151 jogosults\u00E1ga a WebSphere Portal kiszolg\u00E1l\u00F3 be\u00E1ll\u00EDt\u00E1s\u00E1hoz."
		},
		{ "OS400.Signon.oslevel",
		"EJPCA6001E: Az OS/400 szintj\u00E9nek legal\u00E1bb V5R2-nek kell lennie."
		},
		{ "OS400.Install.check.DBalreadyExists",
		"EJPCA6002E: A megadott \"{0}\" adatb\u00E1ziss\u00E9ma m\u00E1r l\u00E9tezik."
		},
		{ "OS400.Install.check.WASSubsnotRunning",
		"EJPCA6033E: Az IBM WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 alrendszer (QEJBAS5) nincs elind\u00EDtva."
		},
		{ "OS400.Install.check.SubsnotRunning",
		"EJPCA6003E: A(z) \"{0}\" alrendszer nincs elind\u00EDtva."
		},
		{ "OS400.Install.check.NoWasInstance",
		"EJPCA6004E: Nem tal\u00E1lhat\u00F3k WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyok."
		},
		{ "OS400.Install.check.NotInstalled",
		"EJPCA6005E: Sz\u00FCks\u00E9ges el\u0151felt\u00E9tel nem tal\u00E1lhat\u00F3:"
		},
		{ "OS400.Install.check.optional.NotInstalled",
		"EJPCA6006E: Nem k\u00F6telez\u0151 el\u0151felt\u00E9tel nem tal\u00E1lhat\u00F3:"
		},
		{ "OS400.DBUser.Info",
		"EJPCA6007E: A port\u00E1lnak sz\u00FCks\u00E9ge van egy OS400 DB2 adatb\u00E1ziss\u00E9m\u00E1ra az iSeries rendszeren a port\u00E1l kisalkalmaz\u00E1s \u00E9s felhaszn\u00E1l\u00F3i inform\u00E1ci\u00F3k t\u00E1rol\u00E1s\u00E1hoz. Az adatb\u00E1ziss\u00E9m\u00E1t az itt megadott felhaszn\u00E1l\u00F3i profil fogja birtokolni. A megadott felhaszn\u00E1l\u00F3i profilnak m\u00E1r l\u00E9teznie kell az iSeries rendszeren, \u00E9s rendelkeznie kell jelsz\u00F3val."
		},
		{ "OS400.DB.schema.check",
		"EJPCA6008I: A(z) \"{0}\" adatb\u00E1ziss\u00E9ma megl\u00E9t\u00E9nek ellen\u0151rz\u00E9se."
		},
		{ "OS400.DB.schema.existence.success",
		"EJPCA6009I: A(z) \"{0}\" adatb\u00E1zis nem l\u00E9tezik."
		},
		{ "OS400.Schema.names.validation.check",
		"EJPCA6011I: Az adatb\u00E1ziss\u00E9ma n\u00E9v megfelel\u0151s\u00E9g\u00E9nek ellen\u0151rz\u00E9se."
		},
		{ "OS400.Validation.schema.names.exist",
		"EJPCA6010I: Adatb\u00E1ziss\u00E9ma nevek megl\u00E9t\u00E9nek ellen\u0151rz\u00E9se."
		},
		{ "OS400.DB.Schema.name.validation",
		"EJPCA6012I: \"{0}\" adatb\u00E1ziss\u00E9ma n\u00E9v ellen\u0151rz\u00E9se."
		},
		{ "OS400.DB.Schema.name.validation.failure",
		"EJPCA6014E: A(z) \"{0}\" adatb\u00E1ziss\u00E9ma n\u00E9v \u00E9rv\u00E9nytelen."
		},
		{ "OS400.DB.Schema.name.validation.success",
		"EJPCA6013I: A(z) \"{0}\" adatb\u00E1ziss\u00E9ma n\u00E9v \u00E9rv\u00E9nyes."
		},

		{ "Instance.config.portal.add.failed",
		"EJPCA4003E: A WebSphere Portal nem adhat\u00F3 hozz\u00E1 a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyhoz."
		},
		{ "Instance.config.was.instance.type.invalid",
		"EJPCA4004E: A megadott WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nynak PME t\u00EDpus\u00fA p\u00E9ld\u00E1nynak kell lennie."
		},
		{ "Instance.config.adding.portal",
		"EJPCA4005I: WebSphere Portal hozz\u00E1ad\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyhoz."
		},
		{ "Instance.config.adding.success",
		"EJPCA4006I: A WebSphere Portal hozz\u00E1ad\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyhoz befejez\u0151d\u00f6tt."
		},
		{ "Instance.config.adding.failure",
		"EJPCA4007E: A WebSphere Portal hozz\u00E1ad\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyhoz meghi\u00FAsult."
		},
		{ "Instance.config.copying.portal",
		"EJPCA4008I: WebSphere Portal fut\u00E1si f\u00E1jlok m\u00E1sol\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyra."
		},
		{ "Instance.config.copying.portal.failure",
		"EJPCA4009E: A WebSphere Portal fut\u00E1si f\u00E1jlok m\u00E1sol\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyra meghi\u00FAsult."
		},
		{ "Instance.config.copying.portal.success",
		"EJPCA4010I: A WebSphere Portal fut\u00E1si f\u00E1jlok m\u00E1sol\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyra befejez\u0151d\u00f6tt."
		},
		{ "Instance.config.config.was.properties",
		"EJPCA4011I: WebSphere Portal tulajdons\u00E1gf\u00E1jl be\u00E1ll\u00EDt\u00E1sa."
		},
		{ "Instance.config.config.was.properties.failure",
		"EJPCA4012E: A WebSphere Portal tulajdons\u00E1gf\u00E1jl be\u00E1ll\u00EDt\u00E1sa meghi\u00FAsult."
		},
		{ "Instance.config.config.was.properties.success",
		"EJPCA4013I: A WebSphere Portal tulajdons\u00E1gf\u00E1jl be\u00E1ll\u00EDt\u00E1sa befejez\u0151d\u00f6tt."
		},
		{ "Instance.config.updating.setupcmdline",
		"EJPCA4014I: \"{0}\" friss\u00EDt\u00E9se."
		},
		{ "Instance.config.updating.setupcmdline.remove",
		"EJPCA4015I: Konfigur\u00E1ci\u00F3 elt\u00E1vol\u00EDt\u00E1sa a(z) \"{0}\" f\u00E1jlb\u00F3l."
		},
		{ "Instance.config.updating.file.success",
		"EJPCA4016I: \"{0}\" f\u00E1jl m\u00F3dos\u00EDt\u00E1sa k\u00E9sz."
		},
		{ "Instance.config.delete",
		"EJPCA4017I: WebSphere Portal p\u00E9ld\u00E1ny elt\u00E1vol\u00EDt\u00E1sa a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyb\u00F3l."
		},
		{ "Instance.config.remove.success",
		"EJPCA4018I: WebSphere Portal sikeresen elt\u00E1vol\u00EDtva."
		},
		{ "Instance.config.delete.success",
		"EJPCA4019I: WebSphere Portal f\u00E1jlok sikeresen elt\u00E1vol\u00EDtva."
		},
		{ "Instance.config.remove.failed",
		"EJPCA4020E: Nem lehet elt\u00E1vol\u00EDtani a WebSphere Portal f\u00E1jlokat."
		},
		{ "Instance.config.update.scripts",
		"EJPCA4021I: Parancsf\u00E1jlok friss\u00EDt\u00E9se."
		},
		{ "Instance.config.update.scripts.failed",
		"EJPCA4023E: A parancsf\u00E1jlok friss\u00EDt\u00E9se meghi\u00FAsult."
		},
		{ "Instance.config.update.scripts.success",
		"EJPCA4022I: Parancsf\u00E1jlok friss\u00EDt\u00E9se befejez\u0151d\u00f6tt."
		},
		{ "Instance.config.portal.does.not.exist",
		"EJPCA4024E: Nincs WebSphere Portal p\u00E9ld\u00E1ny a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyon."
		},

		/* ODC messages */
		{ "ODC.RemoteDCS",
		"EJPCA2040I: A convertors.xml friss\u00EDt\u00E9se a(z) {0} t\u00E1voli hoszttal"
		},

		{ "Instance.config.no.app.server",
		"EJPCA4000E: A(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1ny nem l\u00E9tezik."
		},
		{ "Instance.config.portal.already.exist",
		"EJPCA4001E: A WebSphere Portal m\u00E1r l\u00E9tezik a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyon."
		},
		{ "Instance.config.portal.already.configured",
		"EJPCA4002E: A WebSphere Portal m\u00E1r be van \u00E1ll\u00EDtva a(z) \"{0}\" WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 p\u00E9ld\u00E1nyon."
		},
		{ "LWP.Deploy.People.Picker.Portlet.Success",
		"EJPCA8060I: A szem\u00E9ly kiv\u00E1laszt\u00F3 port\u00E1l kisalkalmaz\u00E1s sikeresen telep\u00EDtve."
		},

		/* Dependency check messages */
		{ "DepCheck.comp.discovered",
		"EJPCA1512I: A felt\u00e9rk\u00e9pez\u00e9si folyamat felfedezte a(z) {0} \u00f6sszetev\u0151t."
		},
		{ "DepCheck.comp.level.bad",
		"EJPCA1506W: A(z) {0} \u00f6sszetev\u0151 telep\u00edtett szintje nem t\u00e1mogatott."
		},
		{ "DepCheck.comp.level.good",
		"EJPCA1505I: A(z) {0} \u00f6sszetev\u0151 telep\u00edtett szintje t\u00e1mogatott."
		},
		{ "DepCheck.comp.missing.patches",
		"EJPCA1507W: A(z) {0} \u00f6sszetev\u0151b\u0151l hi\u00e1nyoznak a k\u00f6vetkez\u0151 sz\u00fcks\u00e9ges jav\u00edt\u00e1sok: {1}"
		},
		{ "DepCheck.hpux.ulimit.invalid",
		"EJPCA1523E: A term\u00e9knek legal\u00e1bb {0} f\u00e1jlle\u00edr\u00f3ra van sz\u00fcks\u00e9ge a telep\u00edt\u00e9shez. L\u00e9pjen ki a telep\u00edt\u0151b\u0151l, friss\u00edtse az \u00e9rt\u00e9ket az ulimit -n paranccsal, majd pr\u00f3b\u00e1lkozzon \u00fajra."
		},
		{ "DepCheck.mac.id",
		"EJPCA1520I: A MAC c\u00edmb\u0151l meghat\u00e1rozva a(z) {0} PortalUniqueId."
		},
		{ "DepCheck.missing.was.efix",
		"EJPCA1511E: A(z) {0} helyen telep\u00edtett WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 nem rendelkezik a sz\u00fcks\u00e9ges {1} gyorsjav\u00edt\u00e1ssal."
		},
		{ "DepCheck.missing.was.pme",
		"EJPCA1510E: A(z) {0} helyen telep\u00edtett WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 nem rendelkezik a sz\u00fcks\u00e9ges {1} \u00f6sszetev\u0151vel."
		},
		{ "DepCheck.no.mac.address",
		"EJPCA1519W: Nem lehet meghat\u00e1rozni a PortalUniqueId \u00e9rt\u00e9ket a MAC c\u00edmb\u0151l. Meg kell pr\u00f3b\u00e1lnia be\u00e1ll\u00edtani a mez\u0151t a sz\u00e1m\u00edt\u00f3g\u00e9p MAC c\u00edm\u00e9nek 12 hexadecim\u00e1lis sz\u00e1mjegy\u00e9b\u0151l. \n"+
						"Kezdeti be\u00e1ll\u00edt\u00e1sa a(z) {0} id\u0151b\u00e9lyege."
		},
		{ "DepCheck.odclibs.bad",
		"EJPCA1516W: A felt\u00e9rk\u00e9pez\u00e9si folyamat nem tal\u00e1lta meg a munkaszervez\u00e9si \u00f6sszetev\u0151k \u00e1ltal ig\u00e9nyelt \u00f6sszes k\u00f6nyv\u00e1rat. Ha a k\u00f6nyvt\u00e1rak nincsenek telep\u00edtve, akkor a munkaszervez\u00e9si \u00f6sszetev\u0151k nem fognak megfelel\u0151en m\u0171k\u00f6dni."
		},
		{ "DepCheck.odclibs.good",
		"EJPCA1515I: A felt\u00e9rk\u00e9pez\u00e9si folyamat a munkaszervez\u00e9si \u00f6sszetev\u0151k \u00e1ltal ig\u00e9nyelt \u00f6sszes k\u00f6nyv\u00e1rat megtal\u00e1lta."
		},
		{ "DepCheck.os.discovered",
		"EJPCA1500I: A felismert oper\u00e1ci\u00f3s rendszer t\u00edpusa {0}"
		},
		{ "DepCheck.os.level.bad",
		"EJPCA1503W: Az oper\u00e1ci\u00f3s rendszer telep\u00edtett szintje nem t\u00e1mogatott."
		},
		{ "DepCheck.os.level.discovered",
		"EJPCA1517I: A felismert oper\u00e1ci\u00f3s rendszer t\u00edpusa \u00e9s verzi\u00f3sz\u00e1ma {0}"
		},
		{ "DepCheck.os.level.good",
		"EJPCA1502I: Az oper\u00e1ci\u00f3s rendszer telep\u00edtett szintje t\u00e1mogatott."
		},
		{ "DepCheck.os.missing.patches",
		"EJPCA1504W: Az oper\u00e1ci\u00f3s rendszerb\u0151l hi\u00e1nyoznak a k\u00f6vetkez\u0151 sz\u00fcks\u00e9ges jav\u00edt\u00e1sok: {0}"
		},
		{ "DepCheck.os.not.discovered",
		"EJPCA1501E: Az oper\u00e1ci\u00f3s rendszer felismer\u00e9se nem lehets\u00e9ges."
		},
		{ "DepCheck.was.framework.discovered",
		"EJPCA1518I: A felt\u00e9rk\u00e9pez\u00e9si folyamat \u00e1ltal a(z) {0} helyen megtal\u00e1lt WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 rendelkezik a(z) {1} keretrendszer \u00f6sszetev\u0151vel."
		},
		{ "DepCheck.was.product.mismatch",
		"EJPCA1522E: A(z) {0} helyen telep\u00edtett WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 verzi\u00f3sz\u00e1ma nem azonos a k\u00f6vetkez\u0151 term\u00e9kekben: {1}."
		},
		{ "DepCheck.was.wpcpr",
		"EJPCA1521W: A megtal\u00e1lt WPCP fut\u00e1si kiszolg\u00e1l\u00f3 a(z) {0} helyen tal\u00e1lhat\u00f3 WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3t haszn\u00e1lja. A WebSphere Portal nem \u00e1ll\u00edthat\u00f3 be ugyanehhez a p\u00e9ld\u00e1nyhoz."
		},
		{ "DepCheck.xllr6.found",
		"EJPCA1513I: A felt\u00e9rk\u00e9pez\u00e9si folyamat megtal\u00e1lta az X11R6 k\u00f6nyvt\u00e1rakat."
		},
		{ "DepCheck.xllr6.not.found",
		"EJPCA1514W: A felt\u00e9rk\u00e9pez\u00e9si folyamat nem tal\u00e1lta meg az X11R6 k\u00f6nyvt\u00e1rakat."
		},

		/* Lotus collaborative components messages */
		{ "LCC.DiscoveryServer.Enable.Invalid",
		"EJPCA2546E: A Lotus Discovery kiszolg\u00e1l\u00f3 enged\u00e9lyez\u00e9si tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'true' vagy 'false' lehet."
		},
		{ "LCC.DiscoveryServer.Enable.Warning",
		"EJPCA2538W: A Lotus Discovery kiszolg\u00e1l\u00f3 enged\u00e9lyez\u00e9si tulajdons\u00e1g\u00e1nak \u00e9rt\u00e9ke hamis. Ez letiltja a Lotus Discovery kiszolg\u00e1l\u00f3t."
		},
		{ "LCC.DiscoveryServer.Hostname.Warning",
		"EJPCA2555W: A megadott Lotus Discovery kiszolg\u00e1l\u00f3 hosztn\u00e9v nem \u00e9rhet\u0151 el. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a hosztn\u00e9v \u00e9s port \u00e9rt\u00e9k helyes."
		},
		{ "LCC.DiscoveryServer.Port.Invalid",
		"EJPCA2559E: A Lotus Discovery kiszolg\u00e1l\u00f3 port tulajdons\u00e1ga \u00e9rv\u00e9nytelen. Eg\u00e9sz sz\u00e1mnak kell lennie."
		},
		{ "LCC.DiscoveryServer.Properties.Missing",
		"EJPCA2517E: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151k tulajdons\u00e1gai hi\u00e1nyoznak a Lotus Discovery kiszolg\u00e1l\u00f3hoz."
		},
		{ "LCC.DiscoveryServer.Properties.Missing.Enable",
		"EJPCA2521E: A Lotus Discovery kiszolg\u00e1l\u00f3 enged\u00e9lyez\u00e9si tulajdons\u00e1ga hi\u00e1nyzik."
		},
		{ "LCC.DiscoveryServer.Properties.Missing.Port",
		"EJPCA2533E: A Lotus Discovery port tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DiscoveryServer.Properties.Missing.Protocol",
		"EJPCA2529E: A Lotus Discovery kiszolg\u00e1l\u00f3 protokoll tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DiscoveryServer.Properties.Missing.Server",
		"EJPCA2525E: A Lotus Discovery kiszolg\u00e1l\u00f3 tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DiscoveryServer.Protocol.Invalid",
		"EJPCA2550E: A Lotus Discovery Server protokoll tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'http' vagy  'https' lehet."
		},
		{ "LCC.DominoDirectory.CESProp.Enable.Warning",
		"EJPCA2561W: A Lotus Domino Directory jelenleg nem enged\u00e9lyezett a Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151kh\u00f6z."
		},
		{ "LCC.DominoDirectory.Enable.Invalid",
		"EJPCA2547E: A Lotus Domino c\u00edmt\u00e1r enged\u00e9lyez\u00e9si tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'true' vagy 'false' lehet."
		},
		{ "LCC.DominoDirectory.Enable.Warning",
		"EJPCA2539W: A Lotus Domino c\u00edmt\u00e1r enged\u00e9lyez\u00e9si tulajdons\u00e1g\u00e1nak \u00e9rt\u00e9ke hamis. Ez letiltja a Lotus Domino c\u00edmt\u00e1rat. Ez a tov\u00e1bbi enged\u00e9lyezett Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151kkel kapcsolatban hib\u00e1kat fog eredm\u00e9nyezni."
		},
		{ "LCC.DominoDirectory.Hostname.Warning",
		"EJPCA2556W: A megadott Lotus Domino c\u00edmt\u00e1r hosztn\u00e9v nem \u00e9rhet\u0151 el. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a hosztn\u00e9v \u00e9s port \u00e9rt\u00e9k helyes."
		},
		{ "LCC.DominoDirectory.Port.Invalid",
		"EJPCA2560E: A Lotus Discovery kiszolg\u00e1l\u00f3 port tulajdons\u00e1ga \u00e9rv\u00e9nytelen. Eg\u00e9sz sz\u00e1mnak kell lennie."
		},
		{ "LCC.DominoDirectory.Properties.Missing",
		"EJPCA2518E: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151k tulajdons\u00e1gai hi\u00e1nyoznak a Lotus Domino c\u00edmt\u00e1rhoz."
		},
		{ "LCC.DominoDirectory.Properties.Missing.Enable",
		"EJPCA2522E: A Lotus Domino c\u00edmt\u00e1r enged\u00e9lyez\u00e9si tulajdons\u00e1ga hi\u00e1nyzik."
		},
		{ "LCC.DominoDirectory.Properties.Missing.Port",
		"EJPCA2534E: A Lotus Domino c\u00edmt\u00e1r port tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DominoDirectory.Properties.Missing.Protocol",
		"EJPCA2530E: A Lotus Domino c\u00edmt\u00e1r protokoll tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DominoDirectory.Properties.Missing.SSL",
		"EJPCA2535E: A Lotus Domino c\u00edmt\u00e1r SSL tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DominoDirectory.Properties.Missing.Server",
		"EJPCA2526E: A Lotus Domino c\u00edmt\u00e1r kiszolg\u00e1l\u00f3 tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.DominoDirectory.Protocol.Invalid",
		"EJPCA2551E: A Lotus Domino c\u00edmt\u00e1r protokoll tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'http' vagy  'https' lehet."
		},
		{ "LCC.DominoDirectory.SSL.Invalid",
		"EJPCA2552E: A Lotus Domino c\u00edmt\u00e1r SSL tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'true' vagy 'false' lehet."
		},
		{ "LCC.File.Missing",
		"EJPCA2514E: Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151k f\u00e1jl hi\u00e1nyzik: {0}"
		},
		{ "LCC.QuickPlace.Enable.Invalid",
		"EJPCA2544E: A Lotus QuickPlace enged\u00e9lyez\u00e9si tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'true' vagy 'false' lehet."
		},
		{ "LCC.QuickPlace.Enable.Warning",
		"EJPCA2536W: A Lotus QuickPlace enged\u00e9lyez\u00e9si tulajdons\u00e1g\u00e1nak \u00e9rt\u00e9ke hamis. Ez letiltja a Lotus QuickPlace term\u00e9ket."
		},
		{ "LCC.QuickPlace.Hostname.Warning",
		"EJPCA2553W: A megadott Lotus QuickPlace hosztn\u00e9v nem \u00e9rhet\u0151 el. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a hosztn\u00e9v \u00e9s port \u00e9rt\u00e9k helyes."
		},
		{ "LCC.QuickPlace.Port.Invalid",
		"EJPCA2557E: A Lotus QuickPlace port tulajdons\u00e1ga \u00e9rv\u00e9nytelen. Eg\u00e9sz sz\u00e1mnak kell lennie."
		},
		{ "LCC.QuickPlace.Properties.Missing",
		"EJPCA2515E: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151k tulajdons\u00e1gai hi\u00e1nyoznak a Lotus QuickPlace term\u00e9khez."
		},
		{ "LCC.QuickPlace.Properties.Missing.Enable",
		"EJPCA2519E: A Lotus QuickPlace enged\u00e9lyez\u00e9si tulajdons\u00e1ga hi\u00e1nyzik."
		},
		{ "LCC.QuickPlace.Properties.Missing.Port",
		"EJPCA2531E: A Lotus QuickPlace port tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.QuickPlace.Properties.Missing.Protocol",
		"EJPCA2527E: A Lotus QuickPlace protokoll tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.QuickPlace.Properties.Missing.Server",
		"EJPCA2523E: A Lotus QuickPlace kiszolg\u00e1l\u00f3 tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.QuickPlace.Protocol.Invalid",
		"EJPCA2548E: A Lotus QuickPlace protokoll tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'http' vagy  'https' lehet."
		},
		{ "LCC.Sametime.Enable.Invalid",
		"EJPCA2545E: A Lotus Sametime enged\u00e9lyez\u00e9si tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'true' vagy 'false' lehet."
		},
		{ "LCC.Sametime.Enable.Warning",
		"EJPCA2537W: A Lotus Sameime enged\u00e9lyez\u00e9si tulajdons\u00e1g\u00e1nak \u00e9rt\u00e9ke hamis. Ez letiltja a Lotus Sametime term\u00e9ket."
		},
		{ "LCC.Sametime.Hostname.Warning",
		"EJPCA2554W: A megadott Lotus Sametime hosztn\u00e9v nem \u00e9rhet\u0151 el. Gy\u0151z\u0151dj\u00f6n meg r\u00f3la, hogy a hosztn\u00e9v \u00e9s port \u00e9rt\u00e9k helyes."
		},
		{ "LCC.Sametime.Port.Invalid",
		"EJPCA2558E: A Lotus Sametime port tulajdons\u00e1ga \u00e9rv\u00e9nytelen. Eg\u00e9sz sz\u00e1mnak kell lennie."
		},
		{ "LCC.Sametime.Properties.Missing",
		"EJPCA2516E: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si \u00f6sszetev\u0151k tulajdons\u00e1gai hi\u00e1nyoznak a Lotus Sametime term\u00e9khez."
		},
		{ "LCC.Sametime.Properties.Missing.Enable",
		"EJPCA2520E: A Lotus Sametime enged\u00e9lyez\u00e9si tulajdons\u00e1ga hi\u00e1nyzik."
		},
		{ "LCC.Sametime.Properties.Missing.Port",
		"EJPCA2532E: A Lotus Sametime port tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.Sametime.Properties.Missing.Protocol",
		"EJPCA2528E: A Lotus Sametime protokoll tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.Sametime.Properties.Missing.Server",
		"EJPCA2524E: A Lotus Sametime kiszolg\u00e1l\u00f3 tulajdons\u00e1g hi\u00e1nyzik."
		},
		{ "LCC.Sametime.Protocol.Invalid",
		"EJPCA2549E: A Lotus Sametime protokoll tulajdons\u00e1ga \u00e9rv\u00e9nytelen. \u00c9rt\u00e9ke csak 'http' vagy  'https' lehet."
		},
		{ "LCC.Update.DiscoveryServer.Properties",
		"EJPCA2542I: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si szolg\u00e1ltat\u00e1sok tulajdons\u00e1gf\u00e1jlj\u00e1nak friss\u00edt\u00e9se befejez\u0151d\u00f6tt a Lotus Discovery kiszolg\u00e1l\u00f3hoz."
		},
		{ "LCC.Update.DominoDirectory.Properties",
		"EJPCA2543I: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si szolg\u00e1ltat\u00e1sok tulajdons\u00e1gf\u00e1jlj\u00e1nak friss\u00edt\u00e9se befejez\u0151d\u00f6tt a Lotus Domino c\u00edmt\u00e1rhoz."
		},
		{ "LCC.Update.QuickPlace.Properties",
		"EJPCA2540I: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si szolg\u00e1ltat\u00e1sok tulajdons\u00e1gf\u00e1jlj\u00e1nak friss\u00edt\u00e9se befejez\u0151d\u00f6tt a Lotus QuickPlace term\u00e9khez."
		},
		{ "LCC.Update.Sametime.Properties",
		"EJPCA2541I: A Lotus egy\u00fcttm\u0171k\u00f6d\u00e9si szolg\u00e1ltat\u00e1sok tulajdons\u00e1gf\u00e1jlj\u00e1nak friss\u00edt\u00e9se befejez\u0151d\u00f6tt a Lotus Sametime term\u00e9khez."
		},

		/* Validation messages */
		/* LDAP messages */
		{ "Validation.ldap.checking",
		"EJPCA1001I: LDAP param\u00E9terek ellen\u0151rz\u00E9se."
		},
		{ "Validation.ldap.success",
		"EJPCA1002I: LDAP param\u00E9terek sikeresen ellen\u0151rizve."
		},
		{ "Validation.ldap.failure",
		"EJPCA1003E: LDAP param\u00E9terek ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		{ "Validation.ldap.connection.checking",
		"EJPCA1007I: LDAP kiszolg\u00E1l\u00F3 kapcsolat\u00E1nak ellen\u0151rz\u00E9se."
		},
		{ "Validation.ldap.connection.success",
		"EJPCA1008I: LDAP kapcsolat sikeresen ellen\u0151rizve."
		},
		{ "Validation.ldap.connection.failure",
		"EJPCA1009E: LDAP kapcsolat ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		{ "Validation.ldap.user.checking",
		"EJPCA1010I: \"{0}\" LDAP felhaszn\u00E1l\u00F3 ellen\u0151rz\u00E9se."
		},
		{ "Validation.ldap.user.success",
		"EJPCA1011I: \"{0}\" LDAP felhaszn\u00E1l\u00F3 sikeresen ellen\u0151rizve."
		},
		{ "Validation.ldap.user.failure",
		"EJPCA1012E: \"{0}\" LDAP felhaszn\u00E1l\u00F3 ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		{ "Validation.ldap.suffix.checking",
		"EJPCA1013I: \"{0}\" LDAP ut\u00F3tag ellen\u0151rz\u00E9se."
		},
		{ "Validation.ldap.suffix.success",
		"EJPCA1014I: \"{0}\" LDAP ut\u00F3tag sikeresen ellen\u0151rizve."
		},
		{ "Validation.ldap.suffix.failure",
		"EJPCA1015E: \"{0}\" LDAP ut\u00F3tag ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		{ "Validation.ldap.group.checking",
		"EJPCA1016I: \"{0}\" LDAP csoport ellen\u0151rz\u00E9se."
		},
		{ "Validation.ldap.group.success",
		"EJPCA1017I: \"{0}\" LDAP csoport sikeresen ellen\u0151rizve."
		},
		{ "Validation.ldap.group.failure",
		"EJPCA1018E: \"{0}\" LDAP csoport ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* WAS messages */
		{ "Validation.was.instance.checking",
		"EJPCA1019I: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 ellen\u0151rz\u00E9se a(z) \"{0}\" c\u00EDmen."
		},
		{ "Validation.was.instance.success",
		"EJPCA1020I: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 sikeresen ellen\u0151rizve."
		},
		{ "Validation.was.instance.failure",
		"EJPCA1021E: WebSphere alkalmaz\u00E1skiszolg\u00E1l\u00f3 ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		{ "Validation.was.node.name.checking",
		"EJPCA1022I: \"{0}\" WebSphere alkalmaz\u00E1s csom\u00F3pont ellen\u0151rz\u00E9se."
		},
		{ "Validation.was.node.name.success",
		"EJPCA1023I: WebSphere alkalmaz\u00E1s csom\u00F3pont sikeresen ellen\u0151rizve."
		},
		{ "Validation.was.node.name.failure",
		"EJPCA1024E: \"{0}\" WebSphere alkalmaz\u00E1s csom\u00F3pont ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* Portal server connection messages */
		{ "Validation.http.portal.checking",
		"EJPCA1028I: \"{0}\" WebSphere Portal kiszolg\u00E1l\u00f3 kapcsolat\u00E1nak ellen\u0151rz\u00E9se."
		},
		{ "Validation.http.portal.success",
		"EJPCA1029I: WebSphere Portal kiszolg\u00E1l\u00f3 kapcsolata sikeresen ellen\u0151rizve."
		},
		{ "Validation.http.portal.failure",
		"EJPCA1030E: Nem siker\u00FClt csatlakozni a(z) \"{0}\" WebSphere Portal kiszolg\u00E1l\u00f3hoz."
		},
		/* Portal administrator user messages */
		{ "Validation.wps.admin.login.checking",
		"EJPCA1031I: \"{0}\" port\u00E1l adminisztr\u00E1tori felhaszn\u00E1l\u00f3 ellen\u0151rz\u00E9se."
		},
		{ "Validation.wps.admin.login.success",
		"EJPCA1032I: Port\u00E1l adminisztr\u00E1tori felhaszn\u00E1l\u00f3 sikeresen ellen\u0151rizve."
		},
		{ "Validation.wps.admin.login.failure",
		"EJPCA1033E: \"{0}\" port\u00E1l adminisztr\u00E1tori felhaszn\u00E1l\u00f3 ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* User administrator role messages */
		{ "Validation.adminrole.user.checking",
		"EJPCA1034I: \"{0}\" felhaszn\u00E1l\u00f3 adminisztr\u00E1tori jogosults\u00E1gainak ellen\u0151rz\u00E9se."
		},
		{ "Validation.adminrole.user.success",
		"EJPCA1035I: \"{0}\" felhaszn\u00E1l\u00f3 adminisztr\u00E1tori jogosults\u00E1gai sikeresen ellen\u0151rizve."
		},
		{ "Validation.adminrole.user.failure",
		"EJPCA1036E: \"{0}\" felhaszn\u00E1l\u00f3 adminisztr\u00E1tori jogosults\u00E1gainak ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* Group administrator role messages */
		{ "Validation.adminrole.group.checking",
		"EJPCA1037I: \"{0}\" csoport adminisztr\u00E1tori jogosults\u00E1gainak ellen\u0151rz\u00E9se."
		},
		{ "Validation.adminrole.group.success",
		"EJPCA1038I: \"{0}\" csoport adminisztr\u00E1tori jogosults\u00E1gai sikeresen ellen\u0151rizve."
		},
		{ "Validation.adminrole.group.failure",
		"EJPCA1039E: \"{0}\" csoport adminisztr\u00E1tori jogosults\u00E1gainak ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* Database system messages */
		{ "Validation.database.instance.checking",
		"EJPCA1040I: Adatb\u00E1zisrendszer ellen\u0151rz\u00E9se."
		},
		{ "Validation.database.instance.success",
		"EJPCA1041I: Adatb\u00E1zisrendszer sikeresen ellen\u0151rizve."
		},
		{ "Validation.database.instance.failure",
		"EJPCA1042E: Adatb\u00E1zisrendszer ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* HTTP proxy messages */
		{ "Validation.http.proxy.checking",
		"EJPCA1043I: \"{0}\" HTTP proxy kapcsolat\u00E1nak ellen\u0151rz\u00E9se."
		},
		{ "Validation.http.proxy.success",
		"EJPCA1044I: HTTP proxy sikeresen ellen\u0151rizve."
		},
		{ "Validation.http.proxy.failure",
		"EJPCA1045E: Nem siker\u00FClt csatlakozni a(z) \"{0}\" HTTP proxyhoz."
		},
		/* HTTP server instance messages */
		{ "Validation.http.instance.checking",
		"EJPCA1046I: \"{0}\" HTTP kiszolg\u00E1l\u00f3 p\u00E9ld\u00E1ny ellen\u0151rz\u00E9se."
		},
		{ "Validation.http.instance.success",
		"EJPCA1047I: HTTP kiszolg\u00E1l\u00f3 p\u00E9ld\u00E1ny sikeresen ellen\u0151rizve."
		},
		{ "Validation.http.instance.failure",
		"EJPCA1048E: \"{0}\" HTTP kiszolg\u00E1l\u00f3 p\u00E9ld\u00E1ny ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* Database connection messages */
		{ "Validation.database.connection.checking",
		"EJPCA1004I: Adatb\u00E1zis kapcsolat\u00E1nak ellen\u0151rz\u00E9se."
		},
		{ "Validation.database.connection.success",
		"EJPCA1005I: Adatb\u00E1zis kapcsolat sikeresen ellen\u0151rizve."
		},
		{ "Validation.database.connection.failure",
		"EJPCA1006E: Adatb\u00E1zis kapcsolat ellen\u0151rz\u00E9se meghi\u00FAsult."
		},
		/* connect to http server */
		{ "Validation.http.connection.checking",
		"EJPCA1025I: \"{0}\" HTTP kiszolg\u00E1l\u00f3 kapcsolat\u00E1nak ellen\u0151rz\u00E9se."
		},
		{ "Validation.http.connection.success",
		"EJPCA1026I: HTTP kiszolg\u00E1l\u00f3 sikeresen ellen\u0151rizve."
		},
		{ "Validation.http.connection.failure",
		"EJPCA1027E: Nem siker\u00FClt csatlakozni a(z) \"{0}\" HTTP kiszolg\u00E1l\u00f3hoz."
		},
		/* SqlProcessorTask Messages */
		{ "Validation.database.connection.sqlprocessor.task.SUCCESS",
		"EJPCA1067I: SqlProcessorTask: SIKERES."
		},
		{ "Validation.database.connection.sqlprocessor.task.failure.driver",
		"EJPCA1069E: SqlProcessorTask: MEGHI\u00DASULT. A(z) \"{0}\" illeszt\u0151program oszt\u00E1ly nem t\u00F6lthet\u0151 be."
		},
		{ "Validation.database.connection.sqlprocessor.task.failure.auth",
		"EJPCA1068E: SqlProcessorTask: MEGHI\u00DASULT. A(z) \"{0}\" felhaszn\u00E1l\u00f3i azonos\u00EDt\u00f3 vagy a jelsz\u00f3 helytelen."
		},
		/* PortalAdminCheckTask Messages */
		{ "Validation.wps.admin.login.task.success",
		"EJPCA1060I: PortalAdminCheckTask: Feladat SIKERES."
		},
		{ "Validation.wps.admin.login.task.failure",
		"EJPCA1061E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. A port\u00E1l v\u00E1laszolt, de a bejelentkez\u00E9si inform\u00E1ci\u00F3k helytelenek."
		},
		{ "Validation.wps.admin.login.task.failure.createFile",
		"EJPCA1062E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. Az export f\u00E1jlt nem lehetett l\u00E9trehozni; ellen\u0151rizze, hogy az aktu\u00E1lis felhaszn\u00E1l\u00f3 rendelkezik-e olvas\u00E1si \u00E9s \u00EDr\u00E1si enged\u00E9lyekkel a PortalServer k\u00F6nyvt\u00E1rhoz."
		},
		{ "Validation.wps.admin.login.task.failure.httpConnect",
		"EJPCA1063E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. Nem lehetett csatlakozni a WebSphere Portal kiszolg\u00E1l\u00F3hoz a(z) \"{0}\" alapj\u00E1n. Gy\u0151z\u0151dj\u00f6n meg r\u00F3la, hogy a tulajdons\u00E1gf\u00E1jl \u00E9rt\u00E9kei helyesek, \u00E9s a port\u00E1lkiszolg\u00E1l\u00f3 fut."
		},
		{ "Validation.wps.admin.login.task.failure.input",
		"EJPCA1064E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. A bemenet helytelen, ellen\u0151rizze a felhaszn\u00E1l\u00f3 tulajdons\u00E1gait, a jelsz\u00F3t \u00E9s az URL-t, majd pr\u00F3b\u00E1lkozzon \u00FAjra a feladattal."
		},
		{ "Validation.wps.admin.login.task.failure.user",
		"EJPCA1065E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. A felhaszn\u00E1l\u00F3 nem tal\u00E1lhat\u00F3 a port\u00E1lon."
		},
		{ "Validation.wps.admin.login.task.failure.password",
		"EJPCA1066E: PortalAdminCheckTask: Feladat MEGHI\u00DASULT. A felhaszn\u00E1l\u00F3 nem hiteles\u00EDthet\u0151 a megadott jelsz\u00F3val."
		},
		/* HttpCheckTask Messages */
		{ "Validation.http.connection.task.success",
		"EJPCA1049I: HttpCheckTask: Feladat SIKERES."
		},
		{ "Validation.http.connection.task.failure.invalidReturnCode",
		"EJPCA1050E: HttpCheckTask: Feladat MEGHI\u00DASULT, v\u00E1laszk\u00F3d: \"{0}\"."
		},
		{ "Validation.http.connection.task.failure.invalidUrl",
		"EJPCA1051E: HttpCheckTask: A feladat \u00E9rv\u00E9nytelen bemenet miatt MEGHI\u00DASULT. Az URL nem lehet \u00FCres vagy null."
		},
		{ "Validation.http.connection.task.info.logUrl",
		"EJPCA1052I: \"HttpCheckTask: Csatlakoz\u00E1s a(z) \"{0}\" URL-hez."
		},
		{ "Validation.http.connection.task.failure.httpError",
		"EJPCA1053E: HttpCheckTask: Nem siker\u00FClt csatlakozni az URL-hez. A HTTP kiszolg\u00E1l\u00f3 v\u00E1lasza: \"{0}\"."
		},
		{ "Validation.http.connection.task.failure.unknownHostException",
		"EJPCA1054E: HttpCheckTask: java.net.UnknownHostException t\u00F6rt\u00E9nt; a hoszt nem oldhat\u00F3 fel, vagy nem lehet csatlakozni a kiszolg\u00E1l\u00f3hoz: \"{0}\"."
		},
		/* LdapCheckTask Messages */
		{ "Validation.ldapcheck.task.RC_SUCCESS",
		"EJPCA1059I: LdapCheckTask: Feladat SIKERES."
		},
		{ "Validation.ldapcheck.task.failure.RC_INVALID_NAME",
		"EJPCA1055E: LdapCheckTask: javax.naming.InvalidNameException t\u00F6rt\u00E9nt; a param\u00E9ter nem oldhat\u00F3 fel: \"{0}\"."
		},
		{ "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND",
		"EJPCA1056E: LdapCheckTask: javax.naming.NameNotFoundException t\u00F6rt\u00E9nt a(z) \"{0}\" keres\u00E9sekor a c\u00EDmt\u00E1rban."
		},
		{ "Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1",
		"EJPCA1058E: LdapCheckTask: \"{0}\" kiv\u00E9tel t\u00F6rt\u00E9nt a(z) \"{1}\" keres\u00E9sekor a c\u00EDmt\u00E1rban. A legt\u00F6bb esetben ez azt jelenti, hogy a keresett objektum nem l\u00E9tezik a c\u00EDmt\u00E1rban."
		},
		{ "Validation.ldapcheck.task.failure.RC_INVALID_AUTH",
		"EJPCA1057E: LdapCheckTask: javax.naming.AuthenticationException t\u00F6rt\u00E9nt; a felhaszn\u00E1l\u00F3 nem tal\u00E1lhat\u00F3, a jelsz\u00F3 helytelen vagy a felhaszn\u00E1l\u00F3 nem rendelkezik a c\u00EDmt\u00E1r lek\u00E9rdez\u00E9s\u00E9hez sz\u00FCks\u00E9ges jogosults\u00E1gokkal."
		},

		/* iSeries Validation messages */
		{ "Validation.iSeries.component.not.configured",
		"EJPCA1073E: A(z) \"{0}\" \u00F6sszetev\u0151 nincs megfelel\u0151en be\u00E1ll\u00EDtva."
		},
		{ "Validation.iSeries.database.exists",
		"EJPCA1072E: A(z) \"{0}\" adatb\u00E1ziss\u00E9ma m\u00E1r l\u00E9tezik."
		},
		{ "Validation.iSeries.database.invalid.schema.name",
		"EJPCA1070E: A(z) \"{0}\" adatb\u00E1ziss\u00E9ma n\u00E9v \u00E9rv\u00E9nytelen."
		},


	};

	/**
	 * ListResourceBundle calls this once per bundle instance, on the first key lookup or key
	 * listing, and builds its lookup map from the rows returned. Later lookups use that map and do
	 * not call this method again. A caller that asks for a key this table does not hold gets the
	 * parent bundle's value. If no bundle in the chain has the key, getString throws
	 * MissingResourceException rather than returning null.
	 */
	public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so every instance and any direct
        // caller see the same rows. Writing into the returned array would change the table for
        // instances that have not yet built their map. Maps already built are not affected.
        return resources;
	}
}
