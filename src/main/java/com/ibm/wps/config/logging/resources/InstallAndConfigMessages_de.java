package com.ibm.wps.config.logging.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _de suffix when it resolves the bundle for a
 * German locale. It creates the class through reflection, so the class must stay public and keep
 * its implicit no-argument constructor. Renaming or moving the class, or dropping the suffix,
 * stops the lookup from finding it. A key absent here is looked for in the parent bundle, if one
 * exists, before getString throws MissingResourceException. Each key here is meant to match a key
 * in the other language versions of the same bundle, so a key added or renamed in one table has to
 * change in the others too.
 */
public class InstallAndConfigMessages_de extends ListResourceBundle {

    /**
     * ListResourceBundle calls this method once, on the first lookup, and copies the pairs into
     * its own hash map. Changes to the array after that call are never seen. In each pair, element
     * 0 must be a String, or the load fails with a ClassCastException. Neither element may be
     * null, or the load throws a NullPointerException. If two pairs share a key, the later pair in
     * the array replaces the earlier one without any warning.
     */
    public Object[][] getContents() {
      // Returns the shared static array itself rather than a fresh copy. No work is done per call
      // because the table is built once, when the class is initialized.
      return resources;
    }
    
    /**
     * Each row is a two-element array: a lookup key, then the German message text. Because lookups
     * go through a hash map, the row order and the grouping under the section comments do not
     * affect which text a key returns. That is why rows whose codes are out of sequence, for
     * example 1503 listed before 1502, still work. A key has to be spelled exactly as callers pass
     * it, including case, since keys are compared as plain strings. Long texts are joined with +
     * at compile time, so each value is still a single constant string.
     */
    private static final Object[][] resources = {

        /* =================================================
         * General Messages.
         * This section is for generic messages for general purpose
         * ================================================= */
        {"default.target.usage",
                "EJPCA0001I: Konfigurationsprogramm f\u00FCr WebSphere Portal 5.0\n" +
                    "\tVerwendung:\n" + 
                    "\t\t1. Produktdokumentation lesen\n" + 
                    "\t\t2. Merkmaldatei aktualisieren\n" + 
                    "\t\t3. Erforderliche Tasks ausf\u00FChren\n" + 
                    "\tBeispiel: WPSconfig basic-config\n\n" + 
                    "\tVerwendete Merkmaldatei: \"{0}\""},
        
        /* =================================================
         * Validation Messages
         * ================================================= */
        {"Validation.ldap.checking", "EJPCA1001I: Die LDAP-Parameter werden \u00FCberpr\u00FCft."},
        {"Validation.ldap.success", "EJPCA1002I: Die \u00DCberpr\u00FCfung der LDAP-Parameter war erfolgreich."},
        {"Validation.ldap.failure", "EJPCA1003E: Fehler bei der \u00DCberpr\u00FCfung der LDAP-Parameter."},
        {"Validation.database.connection.checking", "EJPCA1004I: Die Verbindung zur Datenbank wird \u00FCberpr\u00FCft."},
        {"Validation.database.connection.success", "EJPCA1005I: Die \u00DCberpr\u00FCfung der Verbindung zur Datenbank war erfolgreich."},
        {"Validation.database.connection.failure", "EJPCA1006E: Fehler bei der \u00DCberpr\u00FCfung der Verbindung zur Datenbank."},
        {"Validation.ldap.connection.checking", "EJPCA1007I: Die Verbindung zum LDAP-Server wird \u00FCberpr\u00FCft."},
        {"Validation.ldap.connection.success", "EJPCA1008I: Die \u00DCberpr\u00FCfung der LDAP-Verbindung war erfolgreich."},
        {"Validation.ldap.connection.failure", "EJPCA1009E: Fehler bei der \u00DCberpr\u00FCfung der LDAP-Verbindung."},
        {"Validation.ldap.user.checking", "EJPCA1010I: LDAP-Benutzer \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.ldap.user.success", "EJPCA1011I: Die \u00DCberpr\u00FCfung von LDAP-Benutzer \"{0}\" war erfolgreich."},
        {"Validation.ldap.user.failure", "EJPCA1012E: Fehler bei der \u00DCberpr\u00FCfung von LDAP-Benutzer \"{0}\"."},
        {"Validation.ldap.suffix.checking", "EJPCA1013I: LDAP-Suffix \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.ldap.suffix.success", "EJPCA1014I: Die \u00DCberpr\u00FCfung von LDAP-Suffix \"{0}\" war erfolgreich."},
        {"Validation.ldap.suffix.failure", "EJPCA1015E: Fehler bei der \u00DCberpr\u00FCfung von LDAP-Suffix \"{0}\"."},
        {"Validation.ldap.group.checking", "EJPCA1016I: LDAP-Gruppe \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.ldap.group.success", "EJPCA1017I: Die \u00DCberpr\u00FCfung von LDAP-Gruppe \"{0}\" war erfolgreich."},
        {"Validation.ldap.group.failure", "EJPCA1018E: Fehler bei der \u00DCberpr\u00FCfung von LDAP-Gruppe \"{0}\"."},
        {"Validation.was.instance.checking", "EJPCA1019I: WebSphere Application Server auf \"{0}\" wird gepr\u00FCft."},
        {"Validation.was.instance.success", "EJPCA1020I: Die \u00DCberpr\u00FCfung von WebSphere Application Server war erfolgreich."},
        {"Validation.was.instance.failure", "EJPCA1021E: Fehler bei der \u00DCberpr\u00FCfung von WebSphere Application Server."},
        {"Validation.was.node.name.checking", "EJPCA1022I: WebSphere Application-Knoten \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.was.node.name.success", "EJPCA1023I: Die \u00DCberpr\u00FCfung des WebSphere Application-Knoten war erfolgreich."},
        {"Validation.was.node.name.failure", "EJPCA1024E: Fehler bei der \u00DCberpr\u00FCfung von WebSphere Application-Knoten \"{0}\"."},
        {"Validation.http.connection.checking", "EJPCA1025I: Die Verbindung zum HTTP-Server \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.http.connection.success", "EJPCA1026I: Die \u00DCberpr\u00FCfung des HTTP-Servers war erfolgreich."},
        {"Validation.http.connection.failure", "EJPCA1027E: Die Verbindung zum HTTP-Server \"{0}\" konnte nicht hergestellt werden."},
        {"Validation.http.portal.checking", "EJPCA1028I: Die Verbindung zu WebSphere Portal Server \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.http.portal.success", "EJPCA1029I: Die Verbindung zu WebSphere Portal Server wurde hergestellt."},
        {"Validation.http.portal.failure", "EJPCA1030E: Die Verbindung zu WebSphere Portal Server \"{0}\" konnte nicht hergestellt werden."},
        {"Validation.wps.admin.login.checking", "EJPCA1031I: Der Benutzer mit Portalverwaltungsaufgaben \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.wps.admin.login.success", "EJPCA1032I: Die \u00DCberpr\u00FCfung des Benutzers mit Portalverwaltungsaufgaben war erfolgreich."},
        {"Validation.wps.admin.login.failure", "EJPCA1033E: Fehler bei der \u00DCberpr\u00FCfung des Benutzers mit Portalverwaltungsaufgaben \"{0}\"."},
        {"Validation.adminrole.user.checking", "EJPCA1034I: Es wird \u00FCberpr\u00FCft, ob der Benutzer \"{0}\" \u00FCber die " +
        		  "Berechtigungsklasse 'admin' verf\u00FCgt."},
        {"Validation.adminrole.user.success", "EJPCA1035I: Die \u00DCberpr\u00FCfung, ob der Benutzer \"{0}\" \u00FCber die " +
        		  "Berechtigungsklasse 'admin' verf\u00FCgt, war erfolgreich."},
        {"Validation.adminrole.user.failure", "EJPCA1036E: Fehler bei der \u00DCberpr\u00FCfung, ob der Benutzer \"{0}\" \u00FCber " +
        		  "die Berechtigungsklasse 'admin' verf\u00FCgt."},
        {"Validation.adminrole.group.checking", "EJPCA1037I: Es wird \u00FCberpr\u00FCft, ob die Gruppe \"{0}\" \u00FCber die " +
        		  "Berechtigungsklasse 'admin' verf\u00FCgt."},
        {"Validation.adminrole.group.success", "EJPCA1038I: Die \u00DCberpr\u00FCfung, ob die \"{0}\" \u00FCber die Berechtigungsklasse " +
        		  "'admin' verf\u00FCgt, war erfolgreich."},
        {"Validation.adminrole.group.failure", "EJPCA1039E:  Fehler bei der \u00DCberpr\u00FCfung, ob die Gruppe \"{0}\" \u00FCber die " +
        		  "Berechtigungsklasse 'admin' verf\u00FCgt."},
        {"Validation.database.instance.checking", "EJPCA1040I: Das Datenbanksystem wird \u00FCberpr\u00FCft."},
        {"Validation.database.instance.success", "EJPCA1041I: Die \u00DCberpr\u00FCfung des Datenbanksystems war erfolgreich."},
        {"Validation.database.instance.failure", "EJPCA1042E: Fehler bei der \u00DCberpr\u00FCfung des Datenbanksystems."},
        {"Validation.http.proxy.checking", "EJPCA1043I: Die Verbindung zum HTTP-Proxy \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.http.proxy.success", "EJPCA1044I: Die \u00DCberpr\u00FCfung des HTTP-Proxys war erfolgreich."},
        {"Validation.http.proxy.failure", "EJPCA1045E: Die Verbindung zum HTTP-Proxy \"{0}\" konnte nicht hergestellt werden."},
        {"Validation.http.instance.checking", "EJPCA1046I: HTTP-Serverinstanz \"{0}\" wird \u00FCberpr\u00FCft."},
        {"Validation.http.instance.success", "EJPCA1047I: Die \u00DCberpr\u00FCfung der HTTP-Serverinstanz war erfolgreich."},
        {"Validation.http.instance.failure", "EJPCA1048E: Fehler bei der \u00DCberpr\u00FCfung von HTTP-Serverinstanz \"{0}\"."},
        {"Validation.http.connection.task.success", "EJPCA1049I: HttpCheckTask: Task war erfolgreich."},
        {"Validation.http.connection.task.failure.invalidReturnCode", "EJPCA1050E: HttpCheckTask: Task ist fehlgeschlagen, Antwortcode: " +
        		  "\"{0}\"."},
        {"Validation.http.connection.task.failure.invalidUrl", "EJPCA1051E: HttpCheckTask: Task ist wegen ung\u00FCltiger Eingabe " +
        		  "fehlgeschlagen. Die URL darf nicht leer oder Null sein."},
        {"Validation.http.connection.task.info.logUrl", "EJPCA1052I: HttpCheckTask: Es wird versucht, eine Verbindung zu folgender URL " +
        		  "herzustellen: \"{0}\"."},
        {"Validation.http.connection.task.failure.httpError", "EJPCA1053E: HttpCheckTask: Verbindung zur URL konnte nicht hergestellt " +
        		  "werden. Der HTTP-Server hat folgende Antwort gegeben: \"{0}\"."},
        {"Validation.http.connection.task.failure.unknownHostException", "EJPCA1054E: HttpCheckTask: Ausnahmebedingung " +
        		  "'java.net.UnknownHostException' ist aufgetreten; folgender Host kann nicht aufgel\u00F6st werden oder es kann keine " +
        		  "Verbindung zum folgenden Server hergestellt werden: \"{0}\"."},
        {"Validation.ldapcheck.task.failure.RC_INVALID_NAME", "EJPCA1055E: LdapCheckTask: Ausnahmebedingung " +
                  "'javax.naming.InvalidNameException' ist aufgetreten; folgender Parameter kann nicht aufgel\u00F6st werden: \"{0}\"."},
        {"Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND", "EJPCA1056E: LdapCheckTask: Ausnahmebedingung " +
                  "'javax.naming.NameNotFoundException' ist w\u00E4hrend der \u00DCberpr\u00FCfung von \"{0}\" im Verzeichnis aufgetreten."},
        {"Validation.ldapcheck.task.failure.RC_INVALID_AUTH", "EJPCA1057E: LdapCheckTask: Ausnahmebedingung " +
                  "'javax.naming.AuthenticationException' ist aufgetreten; der Benutzer wurde nicht gefunden, das Kennwort ist nicht " +
                  "korrekt oder der Benutzer hat keine ausreichende Berechtigungen, um das Verzeichnis abzufragen."},
        {"Validation.ldapcheck.task.failure.RC_OBJECT_NOT_FOUND_1", "EJPCA1058E: LdapCheckTask: Ausnahmebedingung \"{0}\"" +
                  " ist w\u00E4hrend der \u00DCberpr\u00FCfung von \"{1}\" im Verzeichnis aufgetreten. In den meisten F\u00E4llen ist das " +
                  "\u00FCberpr\u00FCfte Objekt nicht im Verzeichnis vorhanden."},
        {"Validation.ldapcheck.task.RC_SUCCESS", "EJPCA1059I: LdapCheckTask: Task war erfolgreich."},
        {"Validation.wps.admin.login.task.success", "EJPCA1060I: PortalAdminCheckTask: Task war erfolgreich."},
        {"Validation.wps.admin.login.task.failure", "EJPCA1061E: PortalAdminCheckTask: Task ist fehlgeschlagen. Das Portal " +
                  "hat geantwortet, doch die Anmeldeinformationen sind nicht korrekt."},
        {"Validation.wps.admin.login.task.failure.createFile", "EJPCA1062E: PortalAdminCheckTask: Task ist fehlgeschlagen. " +
                  "Es konnte keine Exportdatei erstellt werden; stellen Sie sicher, dass der aktuelle Benutzer \u00FCber Lese- und " + 
                  "Schreibzugriff auf das Verzeichnis 'PortalServer' verf\u00FCgt."},
        {"Validation.wps.admin.login.task.failure.httpConnect", "EJPCA1063E: PortalAdminCheckTask: Task ist fehlgeschlagen. Es konnte " +
                  "keine Verbindung zu WebSphere Portal unter der URL \"{0}\" hergestellt werden. Stellen Sie sicher, dass die " +
                  "Werte in der Merkmaldatei korrekt sind und das Portal aktiv ist."},
        {"Validation.wps.admin.login.task.failure.input", "EJPCA1064E: PortalAdminCheckTask: Task ist fehlgeschlagen. Die " +
                  "Eingabe ist nicht korrekt; \u00FCberpr\u00FCfen Sie die Merkmale f\u00FCr den Benutzer, das Kennwort und die URL " +
                  "und wiederholen Sie die Task."},
        {"Validation.wps.admin.login.task.failure.user", "EJPCA1065E: PortalAdminCheckTask: Task ist fehlgeschlagen. Der " +
                  "Benutzer kann im Portal nicht gefunden werden."},
        {"Validation.wps.admin.login.task.failure.password", "EJPCA1066E: PortalAdminCheckTask: Task ist fehlgeschlagen. " +
                  "Der Benutzer kann mit dem angegebenen Kennwort nicht authentifiziert werden."},
        {"Validation.database.connection.sqlprocessor.task.SUCCESS", "EJPCA1067I: SqlProcessorTask: Task war erfolgreich."},
        {"Validation.database.connection.sqlprocessor.task.failure.auth", 
         "EJPCA1068E: SqlProcessorTask: Task ist fehlgeschlagen. Die Benutzer-ID \"{0}\" oder das Kennwort ist nicht korrekt."},
        {"Validation.database.connection.sqlprocessor.task.failure.driver", 
         "EJPCA1069E: SqlProcessorTask: Task ist fehlgeschlagen. Die Treiberklasse \"{0}\" kann nicht geladen werden."},
        {"Validation.iSeries.database.invalid.schema.name",
         "EJPCA1070E: Der Datenbankschemaname \"{0}\" ist nicht g\u00FCltig."},
        {"Validation.iSeries.database.exists",
        "EJPCA1072E: Das Datenbankschema \"{0}\" ist bereits vorhanden."},
        {"Validation.iSeries.component.not.configured",
         "EJPCA1073E: Die Komponente \"{0}\" ist nicht ordnungsgem\u00E4\u00DF " +
         "konfiguriert."},
               
        /* =================================================
         * Deployment Checker Messages
         * ================================================= */
        {"DepCheck.os.level.bad",
            "EJPCA1503W: Die installierte Betriebssystemversion wird nicht " +
            "unterst\u00FCtzt."},
        {"DepCheck.os.level.good",
            "EJPCA1502I: Die installierte Betriebssystemversion wird " +
            "unterst\u00FCtzt."},
        {"DepCheck.os.discovered",
            "EJPCA1500I: Es wurde folgender Betriebssystemtyp gefunden: " +
            "{0}."},
        {"DepCheck.os.not.discovered",
            "EJPCA1501E: Das Betriebssystem konnte nicht ermittelt werden."},
        {"DepCheck.os.missing.patches",
            "EJPCA1504W: F\u00FCr das Betriebssystem fehlen die folgenden " +
            "erforderlichen Programmkorrekturen: {0}."},
        {"DepCheck.comp.level.bad",
            "EJPCA1506W: Die installierte Version der Komponente {0} wird " +
            "nicht unterst\u00FCtzt."},
        {"DepCheck.comp.level.good",
            "EJPCA1505I: Die installierte Version der Komponente {0} wird unterst\u00FCtzt."},
        {"DepCheck.comp.missing.patches",
            "EJPCA1507W: F\u00FCr die Komponente {0} fehlen die folgenden " +
            "erforderlichen Programmkorrekturen: {1}."},
        {"DepCheck.comp.discovered",
            "EJPCA1512I: Bei der Verarbeitung durch Discovery wurde die " +
            "Komponente {0} erfasst." },
        {"DepCheck.missing.was.pme",
            "EJPCA1510E: F\u00FCr WebSphere Application Server, das an der " +
            "Position {0} installiert ist, wurde die erforderliche " +
            "Komponente {1} nicht installiert." },
        {"DepCheck.missing.was.efix",
            "EJPCA1511E: F\u00FCr das Programm WebSphere Application Server, " +
            "das an der Position {0} installiert ist, wurde die erforderliche " +
            "Not-Programmkorrektur {1} nicht installiert." },
        {"DepCheck.was.framework.discovered",
            "EJPCA1518I: Bei der Verarbeitung durch Discovery wurde f\u00FCr " +
            "das Programm WebSphere Application Server, das an der Position " +
            "{0} installiert ist, die Framework-Komponente {1} erfasst." },
        {"DepCheck.odclibs.good",
            "EJPCA1515I: Bei der Verarbeitung durch Discovery wurden alle " +
            "erforderlichen Bibliotheken f\u00FCr Productivity-Komponenten " +
            "gefunden."},
        {"DepCheck.odclibs.bad",
            "EJPCA1516W: Bei der Verarbeitung durch Discovery wurden nicht " +
            "alle erforderlichen Bibliotheken f\u00FCr Productivity-Komponenten " +
            "gefunden. Wenn diese Bibliotheken nicht installiert sind, " +
            "funktionieren die Productivity-Komponenten m\u00F6glicherweise " +
            "nicht ordnungsgem\u00E4\u00DF."},
        {"DepCheck.xllr6.found",
            "EJPCA1513I: Bei der Verarbeitung durch Discovery wurden die " +
            "X11R6-Bibliotheken gefunden."},
        {"DepCheck.xllr6.not.found",
            "EJPCA1514W: Bei der Verarbeitung durch Discovery konnten die " +
            "X11R6-Bibliotheken nicht gefunden werden."},
        {"DepCheck.mac.id",
            "EJPCA1520I: Der Parameter 'PortalUniqueId' aus der MAC-Adresse " +
            "wurde als {0} erfasst."},
        {"DepCheck.no.mac.address",
            "EJPCA1519W: Der Parameter 'PortalUniqueId' konnte von der " +
            "MAC-Adresse nicht abgerufen werden. Versuchen Sie, f\u00FCr " +
            "dieses Feld einen Wert festzulegen, der auf den 12 " +
            "Hexadezimalstellen einer MAC-Adresse auf dem Computer basiert " +
            "(2 Stellen f\u00FCr jeden der 6 Teile einer Adresse). \nDer Wert " +
            "sollte zun\u00E4chst auf der Zeitmarke f\u00FCr {0} basieren."}, 
        {"DepCheck.os.level.discovered",
            "EJPCA1517I: Der Typ und die Version des erfassten spezifischen " +
            "Betriebssystems lauten {0}."},
        {"DepCheck.was.product.mismatch",
            "EJPCA1522E: Der unter der Adresse {0} installierte WebSphere " +
            "Application Server hat nicht dieselbe Version in den Produkten: " +
            "{1}"}, 
        {"DepCheck.hpux.ulimit.invalid",
            "EJPCA1523E: F\u00FCr dieses Produkt sind mindestens {0} " +
            "Dateideskriptoren f\u00FCr die Installation erforderlich. Beenden " +
            "Sie die Installation, aktualisieren Sie den Wert mit Hilfe von " +
            "'ulimit -n', und starten Sie einen erneuten Versuch."},
        {"DepCheck.was.wpcpr",
            "EJPCA1521W: Der erfasste WPCP-Laufzeitserver verwendet die " +
            "Instanz von WebSphere Application Server an der Position {0}. " +
            "WebSphere Portal kann nicht f\u00FCr die Verwendung derselben " +
            "Instanz eingerichtet werden."},
        
        /* =================================================
         * Document Management Configuration messages
         * ================================================= */
        {"PDM.MissingProp", "EJPCA2001E: Fehlendes Merkmal f\u00FCr die " +
            "Konfiguration von Portal Document Management: {0}."},
        {"PDM.Success", "EJPCA2002I: Die Konfiguration von Portal Document " +
            "Management wurde erfolgreich beendet."},    
        {"PDM.Failure", "EJPCA2003E: Fehler bei der Konfiguration von Portal " +
            "Document Management."},
            
        /* =================================================
         * WPCP Install and Configuration  messages
         * ================================================= */
        {"WPCP.DBSuccess", "EJPCA2004I: Die Datenbank {0} wurde initialisiert."},
        {"WPCP.DBFailure", "EJPCA2005I: Fehler bei der Initialisierung der Datenbank {0}."},
        {"WPCP.EarSuccess", "EJPCA2011I: Die Unternehmensanwendung {0} wurde " +
                            "erfolgreich implementiert."},
        {"WPCP.EarError", "EJPCA2010E: Fehler beim Implementieren von " +
                          "Unternehmensanwendung {0}."},
        {"WPCP.JVMInfo", "EJPCA2020I: F\u00FCr die JVM-Einstellung {0} von " +
                         "Application Server wurde folgender Wert " +
                         "festgelegt: {1}."},
        {"WPCP.JVMError", "EJPCA2021I: Fehler beim Aktualisieren der " +
                          "JVM-Einstellung {0} von Application Server."},
        {"WPCP.FileInfo", "EJPCA2018I: Die Datei {0} wird aktualisiert."},
        {"WPCP.FileError", "EJPCA2019E: Fehler beim Aktualisieren der Datei {0}."},
        {"WPCP.StartSuccess", "EJPCA2014I: Die Unternehmensanwendung {0} wurde " +
                              "erfolgreich gestartet."},
        {"WPCP.StopSuccess", "EJPCA2015I: Die Unternehmensanwendung {0} wurde " +
                             "erfolgreich gestoppt."},
        {"WPCP.StopFailure", "EJPCA2017W: Die Unternehmensanwendung {0} " +
                             "konnte nicht gestoppt werden."},
        {"WPCP.StartFailure", "EJPCA2016W: Die Unternehmensanwendung {0} " + 
                              "konnte nicht gestartet werden."},
        {"WPCP.UnEarSuccess", "EJPCA2013I: Die Implementierung von " + 
                              "Unternehmensanwendung {0} wurde erfolgreich " +
                              "aufgehoben."},
        {"WPCP.UnEarError", "EJPCA2012E: Fehler beim Aufheben der " +
                            "Implementierung von Unternehmensanwendung {0}."},
        {"WPCP.LibSuccess", "EJPCA2022I: Die gemeinsam benutzte Bibliothek {0} " + 
                            "wurde erstellt."},
        {"WPCP.LibFailure", "EJPCA2023I: Fehler beim Erstellen der gemeinsam " +
                            "benutzten Bibliothek {0}."},
        {"WPCP.JDBCSuccess", "EJPCA2030I: Der JDBC-Provider {0} wurde erstellt."},
        {"WPCP.JDBCFailure", "EJPCA2031I: Fehler beim Erstellen des JDBC-Providers {0}."},
        {"WPCP.DSSuccess", "EJPCA2026I: Die Datenquelle {0} wurde erstellt."},
        {"WPCP.DSFailure", "EJPCA2027I: Fehler beim Erstellen der Datenquelle {0}."},
        {"WPCP.UnJDBCSuccess", "EJPCA2032I: Der JDBC-Provider {0} wurde entfernt."},
        {"WPCP.UnJDBCFailure", "EJPCA2033I: Fehler beim Entfernen des JDBC-Providers {0}."},
        {"WPCP.UnDSSuccess", "EJPCA2028I: Die Datenquelle {0} wurde entfernt."},
        {"WPCP.UnDSFailure", "EJPCA2029I: Fehler beim Entfernen der Datenquelle {0}."},
        {"WPCP.UnLibSuccess", "EJPCA2024I: Die gemeinsam benutzte Bibliothek {0} wurde entfernt."},
        {"WPCP.UnLibFailure", "EJPCA2025I: Fehler beim Entfernen der gemeinsam benutzten Bibliothek {0}."},
        
        
        /* =================================================
         * Document Connections  messages
         * ================================================= */
        {"ODC.RemoteDCS", "EJPCA2040I: convertors.xml wird mit fernem Host " +
                          "{0} aktualisiert."},

        /* =================================================
         * Collaboration Center messages
         * ================================================= */
        {"CC.CopyFiles.Success", "EJPCA7001I: Die Collaboration Center-Dateien wurden erfolgreich in Ihr Portal kopiert."},
        {"CC.CopyFiles.Failed", "EJPCA7000E: Die Collaboration Center-Dateien konnten nicht in Ihr Portal kopiert werden. " +
        											  "\u00DCberpr\u00FCfen Sie die Pfadangaben erneut, und stellen Sie sicher, dass Sie die korrekte CD eingelegt haben."},
        {"CC.Deploy.Portlets.Success", "EJPCA7003I: Die Collaboration Center-Portlets wurden erfolgreich implementiert."},
        {"CC.Deploy.Portlets.Failed", "EJPCA7002E: Die Collaboration Center-Portlets konnten nicht implementiert werden. " +
        										 	"Stellen Sie sicher, dass die Dateien in Ihr Portal kopiert wurden."},
        {"CC.Deploy.Page.Success", "EJPCA7005I: Die Collaboration Center-Seite wurde erfolgreich implementiert."},
        {"CC.Deploy.Page.Failed", "EJPCA7004E: Die Collaboration Center-Seite konnte nicht implementiert werden. " +
        										"Stellen Sie sicher, dass die Dateien in Ihr Portal kopiert wurden."},

        /* =================================================
         * Domino Extended Products messages
         * ================================================= */
        {"DEPP.Deploy.Portlets.Success", "EJPCA7007I: Die Domino Extended Products-Portlets wurden implementiert."},
        {"DEPP.Deploy.Portlets.Failed", "EJPCA7006E: Die Domino Extended Products-Portlets konnten nicht implementiert werden."},

        /* =================================================
         * WPS Install and Configuration messages
         * ================================================= */
        /* Portal Address Checker Messages */
        {"Config.wps.host.port",
            "EJPCA3009I: Der HTTP-Port von WebSphere Portal Server wurde wie folgt konfiguriert: \"{0}\".\n WebSphere Portal ist jetzt unter folgender " +
            "URL verf\u00FCgbar: http://Lokaler_Host:{0}/{1}/{2}"},
        
        /* Configuration processing */
        {"Config.general", "EJPCA3100I: Konfigurationstask \"{0}\" wird verarbeitet."},
        {"Config.general.failure", "EJPCA3101E: Fehler bei Konfigurationstask \"{0}\"."},
        {"Config.general.success", "EJPCA3102I: Konfigurationstask \"{0}\" ist beendet."},

        /* Configuration DB messages */
        {"Config.create.database", "EJPCA3103I: Die Datenbank \"{0}\" wird erstellt."},
        {"Config.create.database.failure", "EJPCA3104E: Fehler beim Erstellen der Datenbank \"{0}\"."},
        {"Config.create.database.success", "EJPCA3105I: Die Datenbank \"{0}\" wurde erstellt."},
        {"Config.init.database", "EJPCA3106I: Die Datenbank \"{0}\" wird initialisiert."},
        {"Config.init.database.failure", "EJPCA3107E: Fehler beim Initialisieren der Datenbank \"{0}\"."},
        {"Config.init.database.success", "EJPCA3108I: Die Datenbank \"{0}\" wurde initialisiert."},
        {"Config.remove.database", "EJPCA3109I: Die Datenbank \"{0}\" wird entfernt."},
        {"Config.remove.database.failure", "EJPCA3110E: Fehler beim Entfernen der Datenbank \"{0}\"."},
        {"Config.remove.database.success", "EJPCA3111I: Die Datenbank \"{0}\" wurde entfernt."},
        {"Config.update.database", "EJPCA3112I: Die Datenbank \"{0}\" wird aktualisiert."},
        {"Config.update.database.failure", "EJPCA3113E: Fehler bei der Aktualisierung der Datenbank \"{0}\"."},
        {"Config.update.database.success", "EJPCA3114I: Die Datenbank \"{0}\" wurde aktualisiert."},

        /* Configuration Portal messages */
        {"Config.create.jdbcprovider", "EJPCA3115I: Der JDBC-Provider \"{0}\" wird erstellt."},
        {"Config.create.jdbcprovider.failure", "EJPCA3116E: Fehler beim Erstellen des JDBC-Providers \"{0}\"."},
        {"Config.create.jdbcprovider.success", "EJPCA3117I: Der JDBC-Provider \"{0}\" wurde erstellt."},
        {"Config.remove.jdbcprovider", "EJPCA3118I: Der JDBC-Provider \"{0}\" wird entfernt."},
        {"Config.remove.jdbcprovider.failure", "EJPCA3119E: Fehler beim Entfernen des JDBC-Providers \"{0}\"."},
        {"Config.remove.jdbcprovider.success", "EJPCA3120I: Der JDBC-Provider \"{0}\" wurde entfernt."},
        {"Config.create.datasource", "EJPCA3121I: Die Datenquelle \"{0}\" wird erstellt."},
        {"Config.create.datasource.failure", "EJPCA3122E: Fehler beim Erstellen der Datenquelle \"{0}\"."},
        {"Config.create.datasource.success", "EJPCA3123I: Die Datenquelle \"{0}\" wurde erstellt."},
        {"Config.remove.datasource", "EJPCA3124I: Die Datenquelle \"{0}\" wird entfernt."},
        {"Config.remove.datasource.failure", "EJPCA3125E: Fehler beim Entfernen der Datenquelle \"{0}\"."},
        {"Config.remove.datasource.success", "EJPCA3126I: Die Datenquelle \"{0}\" wurde entfernt."},
        {"Config.create.appserver", "EJPCA3127I: Der Anwendungsserver \"{0}\" wird erstellt."},
        {"Config.create.appserver.failure", "EJPCA3128E: Fehler beim Erstellen des Anwendungsservers \"{0}\"."},
        {"Config.create.appserver.success", "EJPCA3129I: Der Anwendungsserver \"{0}\" wurde erstellt."},
        {"Config.remove.appserver", "EJPCA3130I: Der Anwendungsserver \"{0}\" wird entfernt."},
        {"Config.remove.appserver.failure", "EJPCA3131E: Fehler beim Entfernen des Anwendungsservers \"{0}\"."},
        {"Config.remove.appserver.success", "EJPCA3132I: Der Anwendungsserver \"{0}\" wurde entfernt."},
        {"Config.create.ear", "EJPCA3133I: Die Unternehmensanwendung \"{0}\" wird installiert."},
        {"Config.create.ear.failure", "EJPCA3134E: Fehler beim Installieren der Unternehmensanwendung \"{0}\"."},
        {"Config.create.ear.success", "EJPCA3135I: Die Unternehmensanwendung \"{0}\" wurde installiert."},
        {"Config.remove.ear", "EJPCA3136I: Die Unternehmensanwendung \"{0}\" wird deinstalliert."},
        {"Config.remove.ear.failure", "EJPCA3137E: Fehler beim Deinstallieren der Unternehmensanwendung \"{0}\"."},
        {"Config.remove.ear.success", "EJPCA3138I: Die Unternehmensanwendung \"{0}\" wurde deinstalliert."},
        {"Config.create.library", "EJPCA3139I: Der Bibliotheksverweis \"{0}\" wird erstellt."},
        {"Config.create.library.failure", "EJPCA3140E: Fehler beim Erstellen des Bibliotheksverweises \"{0}\"."},
        {"Config.create.library.success", "EJPCA3141I: Der Bibliotheksverweis \"{0}\" wurde erstellt."},
        {"Config.remove.library", "EJPCA3142I: Der Bibliotheksverweis \"{0}\" wird entfernt."},
        {"Config.remove.library.failure", "EJPCA3143E: Fehler beim Entfernen des Bibliotheksverweises \"{0}\"."},
        {"Config.remove.library.success", "EJPCA3144I: Der Bibliotheksverweis \"{0}\" wurde entfernt."},
        
        /* Configuration messages */
        {"Config.modify.as.attributes", "EJPCA3145I: Die Attribute von Server \"{0}\" werden ge\u00E4ndert."},
        {"Config.modify.as.attributes.failure", "EJPCA3146E: Fehler beim \u00C4ndern der Attribute von Server \"{0}\"."},
        {"Config.modify.as.attributes.success", "EJPCA3147I: Die Attribute von Server \"{0}\" wurden ge\u00E4ndert."},
        {"Config.modify.ear.attributes", "EJPCA3148I: Die Attribute von Unternehmensanwendung \"{0}\" werden ge\u00E4ndert."},
        {"Config.modify.ear.attributes.failure", "EJPCA3149E: Fehler beim \u00C4ndern der Attribute von Unternehmensanwendung " +
         "\"{0}\"."},
        {"Config.modify.ear.attributes.success", "EJPCA3150I: Die Attribute von Unternehmensanwendung \"{0}\" wurden ge\u00E4ndert."},
        {"Config.create.security.ldap", "EJPCA3151I: Die Sicherheitsfunktionen mit LDAP werden konfiguriert."},
        {"Config.create.security.ldap.failure", "EJPCA3152E: Fehler beim Konfigurieren der Sicherheitsfunktionen mit LDAP."},
        {"Config.create.security.ldap.success", "EJPCA3153I: Die Sicherheitsfunktionen mit LDAP wurden konfiguriert."},
        {"Config.create.security.cur", "EJPCA3154I: Die Sicherheitsfunktionen mit CUR werden konfiguriert."},
        {"Config.create.security.cur.failure", "EJPCA3155E: Fehler beim Konfigurieren der Sicherheitsfunktionen mit CUR."},
        {"Config.create.security.cur.success", "EJPCA3156I: Die Sicherheitsfunktionen mit CUR wurden konfiguriert."},
        {"Config.disable.security", "EJPCA3157I: Die Sicherheitsfunktionen werden deaktiviert."},
        {"Config.disable.security.failure", "EJPCA3158E: Fehler beim Deaktivieren der Sicherheitsfunktionen."},
        {"Config.disable.security.success", "EJPCA3159I: Die Sicherheitsfunktionen wurden deaktiviert."},
        {"Config.update.portal", "EJPCA3160I: Die Portalkonfiguration wird aktualisiert."},
        {"Config.update.portal.failure", "EJPCA3161E: Fehler beim Aktualisieren der Portalkonfiguration."},
        {"Config.update.portal.success", "EJPCA3162I: Die Portalkonfiguration wurde aktualisiert."},
        {"Config.start.server", "EJPCA3163I: Der Server \"{0}\" wird gestartet."},
        {"Config.start.server.failure", "EJPCA3164E: Fehler beim Starten des Servers \"{0}\"."},
        {"Config.start.server.success", "EJPCA3165I: Der Server \"{0}\" wurde gestartet."},
        {"Config.stop.server", "EJPCA3166I: Der Server \"{0}\" wird gestoppt."},
        {"Config.stop.server.failure", "EJPCA3167E: Fehler beim Stoppen des Servers \"{0}\"."},
        {"Config.stop.server.success", "EJPCA3168I: Der Server \"{0}\" wurde gestoppt."},
        {"Config.was.cfg", "EJPCA3169I: Das WAS-Tool 'backupConfig Tool' \"{0}\" wird verwendet."},
        {"Config.was.cfg.failure", "EJPCA3170E: Fehler beim Verwenden des WAS-Tools 'backupConfig' \"{0}\"."},
        {"Config.was.cfg.success", "EJPCA3171I: Die Verwendung des WAS-Tools 'backupConfig' \"{0}\" ist abgeschlossen."},
        {"Config.init.cfg.files", "EJPCA3172I: Die Konfiguration wird vorbereitet."},
        {"Config.init.cfg.files.failure", "EJPCA3173I: Fehler beim Vorbereiten der Konfiguration."},
        {"Config.init.cfg.files.success", "EJPCA3174I: Die Vorbereitung der Konfiguration ist abgeschlossen."},
        {"Config.portal.dev", "EJPCA3175I: Die WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM' wird ausgef\u00FChrt."},
        {"Config.portal.dev.failure", "EJPCA3176E: Fehler bei der WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM'."},
        {"Config.portal.dev.success", "EJPCA3177I: Die WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM' ist abgeschlossen."},
        {"Config.portal.dev.ldap", "EJPCA3178I: Die WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM' mit LDAP wird ausgef\u00FChrt."},
        {"Config.portal.dev.ldap.failure", "EJPCA3179E: Fehler bei der WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM' mit LDAP."},
        {"Config.portal.dev.ldap.success", "EJPCA3180I: Die WPS-Konfiguration f\u00FCr die Entwicklerinstallation unter Verwendung von 'WMM' mit LDAP ist abgeschlossen."},
        {"Config.deploy.portlets", "EJPCA3181I: Portlets implementieren."},
        {"Config.deploy.portlets.failure", "EJPCA3182E: Fehler beim Implementieren der Portlets."},
        {"Config.deploy.portlets.success", "EJPCA3183I: Das Implementieren der Portlets ist abgeschlossen."},
        {"Config.deploy.admin.portlets", "EJPCA3184I: Verwaltungsportlets installieren."},
        {"Config.deploy.admin.portlets.failure", "EJPCA3185E: Fehler beim Implementieren der Verwaltungsportlets."},
        {"Config.deploy.admin.portlets.success", "EJPCA3186I: Das Implementieren der Verwaltungsportlets ist abgeschlossen."},
        {"Config.iSeries.qsysopr.message", "EJPCA3187I: Bei der Verarbeitung der Schritte zur Datenbankkonfiguration kann es so aussehen, als sei die Konfiguration blockiert. Suchen Sie in der Nachrichtenwarteschlange QSYSOPR nach Nachrichten, die auf eine Antwort warten."},
        {"Config.iSeries.qsysopr.message1", "EJPCA3188I: Die Konfiguration von WebSphere Portal kann erst fortgesetzt werden, wenn eine Nachricht in der Nachrichtenwarteschlange QSYSOPR die entsprechende Antwort erhalten hat."},
        {"Config.iSeries.qsysopr.message2", "EJPCA3189I: Suchen Sie in der Nachrichtenwarteschlange QSYSOPR nach Nachrichten, die auf eine Antwort warten."},
        
        /* Announcement messages */
        {"Config.object.exist.success", "EJPCA3001I: \"{0}\" ist bereits vorhanden. Es wurde keine Aktion ausgef\u00FChrt." },
        {"Config.object.exist.failure", "EJPCA3002E: Fehler: \"{0}\" ist bereits vorhanden." },
        {"Config.object.notexist.success", "EJPCA3003I: \"{0}\" ist nicht vorhanden. Es wurde keine Aktion ausgef\u00FChrt." },
        {"Config.object.notexist.failure", "EJPCA3004E: Fehler: \"{0}\" ist nicht vorhanden." },
        {"Config.object.create.success", "EJPCA3005I: \"{0}\" wurde erfolgreich erstellt/ge\u00E4ndert." },
        {"Config.object.create.failure", "EJPCA3006E: Fehler: \"{0}\" konnte nicht erstellt/ge\u00E4ndert werden." },
        {"Config.object.remove.success", "EJPCA3007I: \"{0}\" wurde erfolgreich entfernt." },
        {"Config.object.remove.failure", "EJPCA3008E: Fehler: \"{0}\" konnte nicht entfernt werden." },
        {"Config.archive.wmm.not.in.pm", "EJPCA3200E: Die Dateien von WebSphere Member Manager wurden in \"{0}\" nicht " + 
        									"gefunden.\nDas angeforderte Archiv wurde nicht erstellt." },
        
        /* Instance Configuration messages */
        {"Instance.config.no.app.server", "EJPCA4000E: Die Instanz \"{0}\" von WebSphere Application Server ist nicht vorhanden."},
        {"Instance.config.portal.already.exist", "EJPCA4001E: WebSphere Portal ist in der Instanz \"{0}\" von WebSphere Application " +
        											"Server bereits vorhanden."},
        {"Instance.config.portal.already.configured", "EJPCA4002E: WebSphere Portal ist in der Instanz \"{0}\" von WebSphere " +
        												"Application Server bereits konfiguriert."},
        {"Instance.config.portal.add.failed", "EJPCA4003E: WebSphere Portal kann der Instanz \"{0}\" von WebSphere Application " +
        										"Server nicht hinzugef\u00FCgt werden."},
        {"Instance.config.was.instance.type.invalid", "EJPCA4004E: Die angegebene Instanz von WebSphere Application Server muss " +
        												"eine Instanz des Typs 'PME' sein."},
        {"Instance.config.adding.portal", "EJPCA4005I: WebSphere Portal wird der Instanz \"{0}\" von WebSphere Application Server " +
        									"hinzugef\u00FCgt."},
        {"Instance.config.adding.success", "EJPCA4006I: Das Hinzuf\u00FCgen von WebSphere Portal zur Instanz \"{0}\" von WebSphere " +
        									"Application Server ist abgeschlossen."},
        {"Instance.config.adding.failure", "EJPCA4007E: Fehler beim Hinzuf\u00FCgen von WebSphere Portal zur Instanz \"{0}\" von " +
        									"WebSphere Application Server."},
        {"Instance.config.copying.portal", "EJPCA4008I: Die Laufzeitdateien von WebSphere Portal werden in die Instanz \"{0}\" von " +
        									"WebSphere Application Server kopiert."},
        {"Instance.config.copying.portal.failure", "EJPCA4009E: Fehler beim Kopieren der Laufzeitdateien von WebSphere Portal in die " +
        											"Instanz \"{0}\" von WebSphere Application Server."},
        {"Instance.config.copying.portal.success", "EJPCA4010I: Das Kopieren der Laufzeitdateien von WebSphere Portal in die Instanz " +
        											"\"{0}\" von  WebSphere Application Server ist abgeschlossen."},
        {"Instance.config.config.was.properties", "EJPCA4011I: Die Merkmaldateien von WebSphere Portal werden konfiguriert."},
        {"Instance.config.config.was.properties.failure", "EJPCA4012E: Fehler beim Konfigurieren der Merkmaldateien von WebSphere Portal."},
        {"Instance.config.config.was.properties.success", "EJPCA4013I: Die Konfiguration der Merkmaldateien von WebSphere Portal ist abgeschlossen."},
        {"Instance.config.updating.setupcmdline", "EJPCA4014I: \"{0}\" wird aktualisiert."},
        {"Instance.config.updating.setupcmdline.remove", "EJPCA4015I: Konfiguration wird von Datei \"{0}\" entfernt."},
        {"Instance.config.updating.file.success", "EJPCA4016I: \u00C4nderung der Datei \"{0}\" beendet."},
        {"Instance.config.delete", "EJPCA4017I: WebSphere Portal-Instanz wird von WebSphere Application Server-Instanz \"{0}\" entfernt."},
        {"Instance.config.remove.success", "EJPCA4018I: WebSphere Portal wurde erfolgreich entfernt."},
        {"Instance.config.delete.success", "EJPCA4019I: Die WebSphere Portal-Dateien wurden erfolgreich gel\u00f6scht."},
        {"Instance.config.remove.failed", "EJPCA4020E: Die WebSphere Portal-Dateien konnten nicht entfernt werden."},
        {"Instance.config.update.scripts", "EJPCA4021I: Aktualisierung von Script-Dateien."},
        {"Instance.config.update.scripts.success", "EJPCA4022I: Aktualisierung von Script-Dateien abgeschlossen."},
        {"Instance.config.update.scripts.failed", "EJPCA4023E: Aktualisierung von Script-Dateien fehlgeschlagen."},
        {"Instance.config.portal.does.not.exist", "EJPCA4024E: Eine WebSphere Portal-Instanz ist in der Instanz \"{0}\" von " +
        										"WebSphere Application Server nicht vorhanden."},
        
        /* Discovery Content Source configuration properties */
        {"LCC.File.Missing", "EJPCA2514E: Folgende Datei von Lotus Collaborative Components fehlt: {0}."},
        {"LCC.QuickPlace.Properties.Missing", "EJPCA2515E: Es fehlen Merkmale von Lotus Collaborative Components f\u00FCr Lotus QuickPlace."},
        {"LCC.Sametime.Properties.Missing", "EJPCA2516E: Es fehlen Merkmale von Lotus Collaborative Components f\u00FCr Lotus Sametime."},
        {"LCC.DiscoveryServer.Properties.Missing", "EJPCA2517E: Es fehlen Merkmale von Lotus Collaborative Components f\u00FCr Lotus " +
         											"Discovery Server."},
        {"LCC.DominoDirectory.Properties.Missing", "EJPCA2518E: Es fehlen Merkmale von Lotus Collaborative Components f\u00FCr Lotus " +
         											"Domino Directory."},
        {"LCC.QuickPlace.Properties.Missing.Enable", "EJPCA2519E: Das Merkmal zur Aktivierung von Lotus QuickPlace fehlt."},
        {"LCC.Sametime.Properties.Missing.Enable", "EJPCA2520E: Das Merkmal zur Aktivierung von Lotus Sametime fehlt."},
        {"LCC.DiscoveryServer.Properties.Missing.Enable", "EJPCA2521E: Das Merkmal zur Aktivierung von Lotus Discovery Server fehlt."},
        {"LCC.DominoDirectory.Properties.Missing.Enable", "EJPCA2522E: Das Merkmal zur Aktivierung von Lotus Domino Directory fehlt."},
        {"LCC.QuickPlace.Properties.Missing.Server", "EJPCA2523E: Das Merkmal f\u00FCr den Server von Lotus QuickPlace fehlt."},
        {"LCC.Sametime.Properties.Missing.Server", "EJPCA2524E: Das Merkmal f\u00FCr den Server von Lotus Sametime fehlt."},
        {"LCC.DiscoveryServer.Properties.Missing.Server", "EJPCA2525E: Das Merkmal f\u00FCr den Server von Lotus Discovery Server" +
        										" fehlt."},
        {"LCC.DominoDirectory.Properties.Missing.Server", "EJPCA2526E: Das Merkmal f\u00FCr den Server von Lotus Domino Directory fehlt."},
        {"LCC.QuickPlace.Properties.Missing.Protocol", "EJPCA2527E: Das Merkmal f\u00FCr das Protokoll von Lotus QuickPlace fehlt."},
        {"LCC.Sametime.Properties.Missing.Protocol", "EJPCA2528E: Das Merkmal f\u00FCr das Protokoll von Lotus Sametime fehlt."},
        {"LCC.DiscoveryServer.Properties.Missing.Protocol", "EJPCA2529E: Das Merkmal f\u00FCr das Protokoll von Lotus Discovery Server " +
         											"fehlt."},
        {"LCC.DominoDirectory.Properties.Missing.Protocol", "EJPCA2530E: Das Merkmal f\u00FCr das Protokoll von Lotus Domino Directory " +
         											"fehlt."},
        {"LCC.QuickPlace.Properties.Missing.Port", "EJPCA2531E: Das Merkmal f\u00FCr den Port von Lotus QuickPlace fehlt."},
        {"LCC.Sametime.Properties.Missing.Port", "EJPCA2532E: Das Merkmal f\u00FCr den Port von Lotus Sametime fehlt."},
        {"LCC.DiscoveryServer.Properties.Missing.Port", "EJPCA2533E: Das Merkmal f\u00FCr den Port von Lotus Discovery Server fehlt."},
        {"LCC.DominoDirectory.Properties.Missing.Port", "EJPCA2534E: Das Merkmal f\u00FCr den Port von Lotus Domino Directory fehlt."},
        {"LCC.DominoDirectory.Properties.Missing.SSL", "EJPCA2535E: Das Merkmal f\u00FCr SSL (Secure Sockets Layer) von Lotus Domino Directory fehlt."},
        {"LCC.QuickPlace.Enable.Warning", "EJPCA2536W: F\u00FCr das Merkmal zur Aktivierung von Lotus QuickPlace wurde der Wert 'false' (falsch) festgelegt. Dadurch wird Lotus QuickPlace inaktiviert."},
        {"LCC.Sametime.Enable.Warning", "EJPCA2537W: F\u00FCr das Merkmal zur Aktivierung von Lotus Sametime wurde der Wert 'false' (falsch) festgelegt. Dadurch wird Lotus Sametime inaktiviert."},
        {"LCC.DiscoveryServer.Enable.Warning", "EJPCA2538W: F\u00FCr das Merkmal zur Aktivierung von Lotus Discovery Server wurde der Wert 'false' (falsch) festgelegt. Dadurch wird Lotus Discovery Server inaktiviert."},
        {"LCC.DominoDirectory.Enable.Warning", "EJPCA2539W: F\u00FCr das Merkmal zur Aktivierung von Lotus Domino Directory wurde der Wert 'false' (falsch) festgelegt. Dadurch wird Lotus Domino Directory inaktiviert. Dies kann Probleme mit anderen aktivierten Lotus Collaborative Components verursachen."},
        {"LCC.Update.QuickPlace.Properties", "EJPCA2540I: Die Aktualisierung der Merkmaldateien von Lotus Collaborative Services ist f\u00FCr Lotus QuickPlace beendet."},
        {"LCC.Update.Sametime.Properties", "EJPCA2541I: Die Aktualisierung der Merkmaldateien von Lotus Collaborative Services ist f\u00FCr Lotus Sametime beendet."},
        {"LCC.Update.DiscoveryServer.Properties", "EJPCA2542I: Die Aktualisierung der Merkmaldateien von Lotus Collaborative Services ist f\u00FCr Lotus Discovery Server beendet."},
        {"LCC.Update.DominoDirectory.Properties", "EJPCA2543I: Die Aktualisierung der Merkmaldateien von Lotus Collaborative Services ist f\u00FCr Lotus Domino Directory beendet."},
        {"LCC.QuickPlace.Enable.Invalid", "EJPCA2544E: Das Merkmal zur Aktivierung von Lotus QuickPlace ist ung\u00FCltig. Es muss 'true' (wahr) oder 'false' (falsch) lauten."},
        {"LCC.Sametime.Enable.Invalid", "EJPCA2545E: Das Merkmal zur Aktivierung von Lotus Sametime ist ung\u00FCltig. Es muss 'true' (wahr) oder 'false' (falsch) lauten."},
        {"LCC.DiscoveryServer.Enable.Invalid", "EJPCA2546E: Das Merkmal zur Aktivierung von Lotus Discovery Server ist ung\u00FCltig. Es muss 'true' (wahr) oder 'false' (falsch) lauten."},
        {"LCC.DominoDirectory.Enable.Invalid", "EJPCA2547E: Das Merkmal zur Aktivierung von Lotus Domino Directory ist ung\u00FCltig. Es muss 'true' (wahr) oder 'false' (falsch) lauten."},
        {"LCC.QuickPlace.Protocol.Invalid", "EJPCA2548E: Das Merkmal f\u00FCr das Protokoll von Lotus QuickPlace ist ung\u00FCltig. Es muss 'http' oder 'https' lauten."},
        {"LCC.Sametime.Protocol.Invalid", "EJPCA2549E: Das Merkmal f\u00FCr das Protokoll von Lotus Sametime ist ung\u00FCltig. Es muss 'http' oder 'https' lauten."},
        {"LCC.DiscoveryServer.Protocol.Invalid", "EJPCA2550E: Das Merkmal f\u00FCr das Protokoll von Lotus Discovery Server ist ung\u00FCltig. Es muss 'http' oder 'https' lauten."},
        {"LCC.DominoDirectory.Protocol.Invalid", "EJPCA2551E: Das Merkmal f\u00FCr das Protokoll von Lotus Domino Directory ist ung\u00FCltig. Es muss 'http' oder 'https' lauten."},
        {"LCC.DominoDirectory.SSL.Invalid", "EJPCA2552E: Das SSL-Merkmal f\u00FCr Lotus Domino Directory ist ung\u00FCltig. Es muss 'true' (wahr) oder 'false' (falsch) lauten."},
        {"LCC.QuickPlace.Hostname.Warning", "EJPCA2553W: Mit dem angegebenen Lotus QuickPlace-Host konnte keine Verbindung hergestellt werden. Stellen Sie sicher, dass die Werte f\u00FCr den Hostnamen und Port korrekt sind."},
        {"LCC.Sametime.Hostname.Warning", "EJPCA2554W: Mit dem angegebenen Lotus Sametime-Host konnte keine Verbindung hergestellt werden. Stellen Sie sicher, dass die Werte f\u00FCr den Hostnamen und Port korrekt sind."},
        {"LCC.DiscoveryServer.Hostname.Warning", "EJPCA2555W: Mit dem angegebenen Lotus Discovery Server-Host konnte keine Verbindung hergestellt werden. Stellen Sie sicher, dass die Werte f\u00FCr den Hostnamen und Port korrekt sind."},
        {"LCC.DominoDirectory.Hostname.Warning", "EJPCA2556W: Mit dem angegebenen Lotus Domino Directory-Host konnte keine Verbindung hergestellt werden. Stellen Sie sicher, dass die Werte f\u00FCr den Hostnamen und Port korrekt sind."},
        {"LCC.QuickPlace.Port.Invalid", "EJPCA2557E: Das Merkmal f\u00FCr den Port von Lotus QuickPlace ist nicht g\u00FCltig. Dies muss eine ganze Zahl sein."},
        {"LCC.Sametime.Port.Invalid", "EJPCA2558E: Das Merkmal f\u00FCr den Port von Lotus Sametime ist nicht g\u00FCltig. Dies muss eine ganze Zahl sein."},
        {"LCC.DiscoveryServer.Port.Invalid", "EJPCA2559E: Das Merkmal f\u00FCr den Port von Lotus Discovery Server ist nicht g\u00FCltig. Dies muss eine ganze Zahl sein."},
        {"LCC.DominoDirectory.Port.Invalid", "EJPCA2560E: Das Merkmal f\u00FCr den Port von Lotus Discovery Server ist nicht g\u00FCltig. Dies muss eine ganze Zahl sein."},
        {"LCC.DominoDirectory.CESProp.Enable.Warning", "EJPCA2561W: Lotus Domino Directory ist zurzeit nicht f\u00FCr Lotus Collaborative Components aktiviert."},

        
        /* Database Transfer messages */
        {"Config.transfer.begin.item", "EJPCA3313I: DB-Elemente werden zur Warteschlange f\u00FCr die Vorgangsbearbeitung hinzugef\u00FCgt..."},
        {"Config.transfer.add.item", "EJPCA3314I: DB-Element {0} wird jetzt verarbeitet."},
        {"Config.transfer.done.item", "EJPCA3315I: Hinzuf\u00FCgen von DB-Elementen ist beendet...."},
        {"Config.transfer.add.item_1", "EJPCA3322I: Datenbankelement {0} mit {1} Spalten wird zu der Warteschlange f\u00FCr die Vorgangsbearbeitung hinzugef\u00FCgt."},
        {"Config.transfer.file.not.found", "EJPCA3306E: Datei {0} wurde nicht gefunden."},
        {"Config.transfer.file.not.created", "EJPCA3307E: Fehler beim Erstellen der Merkmaldatei."},
        {"Config.transfer.db.connect", "EJPCA3308I: Verbindung mit Datenbank wird hergestellt: {0}"},
        {"Config.transfer.db.connect.failure", "EJPCA3309E: Verbindung mit Datenbank kann nicht hergestellt werden: {0}"},
        {"Config.transfer.db.connect.success", "EJPCA3310I: Verbindung mit Datenbank wurde hergestellt: {0}"},
        {"Config.transfer.process.schema", "EJPCA3311I: Schema {0} wird verarbeitet."},
        {"Config.transfer.prefix", "EJPCA3312I: Das Pr\u00E4fix lautet {0}."},
        {"Config.transfer.format.db2", "EJPCA3300I: Daten werden im DB2-Format formatiert."},
        {"Config.transfer.format.oracle", "EJPCA3301I: Daten werden im Oracle-Format formatiert."},
        {"Config.transfer.format.sqlserver", "EJPCA3302I: Daten werden im Microsoft SQL-Format formatiert."},
        {"Config.transfer.format.informix", "EJPCA3303I: Daten werden im Informix-Format formatiert."},
        {"Config.transfer.format.db2zos", "EJPCA3304I: Daten werden im DB2 zOS-Format formatiert."},
        {"Config.transfer.format.item", "EJPCA3305I: Exportiertes Element {0} wird formatiert : {1}"},
        {"Config.transfer.number.tables", "EJPCA3321I: Anzahl Tabellen in diesem Schema {0}"},
        {"Config.transfer.schemas", "EJPCA3320I: Schemas: {0}"},
        
        {"Config.transfer.db.config", "EJPCA3319I: Datenbankkonfiguration: {0}"},
        {"Config.transfer.resource.noDyn", "EJPCA3330I: F\u00FCr diese \u00DCbertragung wurden keine dynamischen Tabellen erstellt."},
        {"Config.transfer.resource.not.set", "EJPCA3328I: ACHTUNG: Ressourcen-URL wurde NICHT angegeben! Wenn Ressourcenklassen geladen werden sollen, legen Sie diesen Wert " + 
        		"in wpconfig.properties bzw. der \u00FCbergeordneten Merkmaldatei fest."},
        {"Config.transfer.resource.success", "EJPCA3329I: Dynamische Tabellen wurden erfolgreich erstellt."},
        {"Config.transfer.blob", "EJPCA3324I: BLOB gefunden -- WIRD AKTUALISIERT --"},
        {"Config.transfer.clob", "EJPCA3325I: CLOB gefunden -- WIRD AKTUALISIERT --"},
        {"Config.transfer.blob.err", "EJPCA3326I: BLOB-Platzhaltereintrag nicht lokalisierbar!"},
        {"Config.transfer.clob.err", "EJPCA3327I: CLOB-Platzhaltereintrag nicht lokalisierbar!"},

        /* OS/400 Install Checker Messages */
        {"iseries.no.instance", "EJPCA5500W: Die Instanz \"{0}\" von WebSphere Application Server ist nicht vorhanden."},
        {"iseries.wpsconfig.no.portal", "EJPCA5504I: F\u00FCr die Instanz \"{0}\" von WebSphere Application Server ist kein Portalserver " +
                "vorhanden."},
        {"iseries.addwpsinst.wrong.type", "EJPCA5502W: Die Instanz \"{0}\" von WebSphere Application Server ist der falsche Typ."},
        {"iseries.wpsconfig.usage", "EJPCA5503I: Konfigurationsprogramm f\u00FCr WebSphere Portal 5.0\n" +
            "\tVerwendung:\n" +
            "\t\t1. Produktdokumentation lesen\n" +
            "\t\t2. Merkmaldatei aktualisieren\n" +
            "\t\t3. Erforderliche Tasks ausf\u00FChren\n" +
            "\tBeispiel: WPSconfig -instance <Instanz> basic-config\n\n" +
            "\tVerwendete Merkmaldatei: \"{0}\""},
        {"iseries.addwpsinst.usage", "EJPCA5501I: addwpsinst.sh -instance <Instanz>"},
        {"iseries.rmvwpsinst.usage", "EJPCA5505I: rmvwpsinst.sh -instance <Instanz>"},
        /* DB2 Info Messages */
        {"iseries.config.display.task", "EJPCA5001I: Anzeigen von WebSphere Portal-Informationen."},
        {"iseries.config.display.task.success", "EJPCA5002I: Die Anzeige von WebSphere Portal-Informationen ist abgeschlossen."},
        {"iseries.config.display.task.failure", "EJPCA5003E: Die Anzeige von WebSphere Portal-Informationen ist fehlgeschlagen."},
        /* User Switching Messages */
        {"iseries.config.switch.user", "EJPCA5000I: Zu Benutzer \"{0}\" gewechselt."},
        /* Portlet Installation Messages */
        {"iseries.config.generate.portlet.script", "EJPCA5004I: Generieren eines Portlet-Implementierungsscripts."},
        {"iseries.config.generate.portlet.script.success", "EJPCA5005I: Portlet-Implementierungsscript wurde erfolgreich generiert."},
        {"iseries.config.generate.portlet.script.location", "EJPCA5007I: Die generierte Portlet-Implementierungsscriptdatei befindet sich " +
                 "im folgenden Pfad: {0}"},
        /* CCSID Messages */
        {"iseries.config.switch.ccsid", "EJPCA5008I: Zu CCSID \"{0}\" gewechselt."},
        {"iseries.config.switch.ccsid.original", "EJPCA5009I: Von der aktuellen CCSID \"{0}\" wurde zur Original-CCSID \"{1}\" gewechselt."},
        {"iseries.config.switch.ccsid.failed", "EJPCA5010W: Wechsel zu einer anderen CCSID ist fehlgeschlagen."},
        
        /* isSeries Install and Configuration messages */
       
        /* Install Prereq Messages */

        {"OS400.Signon.auth", "EJPCA6000E: Benutzerprofil hat keine ausreichende Berechtigung zur Konfiguration von WebSphere Portal Server."},
        {"OS400.Signon.oslevel", "EJPCA6001E: OS/400 VRM muss V5R2 oder h\u00f6her sein."},
        {"OS400.Install.check.DBalreadyExists", "EJPCA6002E: Das angegebene Datenbankschema \"{0}\" ist bereits vorhanden."},
        {"OS400.Install.check.SubsnotRunning", "EJPCA6003E: Das Subsystem \"{0}\" wurde nicht gestartet."},
        {"OS400.Install.check.NoWasInstance", "EJPCA6004E: WebSphere Application Server-Instanz(en) nicht gefunden."},
        {"OS400.Install.check.NotInstalled", "EJPCA6005E: Erforderliche Voraussetzung nicht gefunden:"},
        {"OS400.Install.check.optional.NotInstalled", "EJPCA6006E: Optionale Voraussetzung nicht gefunden:"},
        {"OS400.DBUser.Info", "EJPCA6007E: F\u00FCr Portal ist die Erstellung eines OS400 DB2-Datenbankschemas auf " + 
        										"dem iSeries-Server erforderlich, um Portlet- und Benutzerinformationen zu speichern. " + 
        										"Besitzer dieses Datenbankschemas ist das in dieser Anzeige angegebene Benutzerprofil. " + 
        										"Das angegebene Benutzerprofil muss bereits auf dem iSeries-Server vorhanden sein und \u00fcber ein Kennwort verf\u00fcgen."},
        {"OS400.DB.schema.check", "EJPCA6008I: Datenbankschema \"{0}\" wird gesucht."},
        {"OS400.DB.schema.existence.success", "EJPCA6009I: Datenbank \"{0}\" ist nicht vorhanden."},
        {"OS400.Schema.names.validation.check", "EJPCA6011I: Die Datenbankschemanamen werden auf \u00dcbereinstimmung mit den Benennungskonventionen \u00fcberpr\u00fcft."},
        {"OS400.Validation.schema.names.exist", "EJPCA6010I: Datenbankschemanamen werden gesucht."},
        {"OS400.DB.Schema.name.validation", "EJPCA6012I: Der Schemaname der Datenbank \"{0}\" wird \u00fcberpr\u00fcft."},
        {"OS400.DB.Schema.name.validation.success", "EJPCA6013I: Der Schemaname \"{0}\" der Datenbank ist g\u00fcltig."},
        {"OS400.DB.Schema.name.validation.failure", "EJPCA6014E: Der Schemaname \"{0}\" der Datenbank ist ung\u00fcltig."},
        {"OS400.Final.Component.zero", "EJPCA6016E: WebSphere Application Server V5.1"},
        {"OS400.Final.Component.one", "EJPCA6017E: Host-Server"},
        {"OS400.Final.Component.two", "EJPCA6018E: IBM HTTP Server for iSeries"},
        {"OS400.Final.Component.three", "EJPCA6035E: Portable Application Solutions Environment (PASE)"},
        {"OS400.Final.Component.four", "EJPCA6019E: QShell-Interpreter"},
        {"OS400.Final.Component.five", "EJPCA6020E: TCP/IP Connectivity Utilities for iSeries"},
        {"OS400.Final.Component.six", "EJPCA6021E: Java Developer Kit 1.3"},
        {"OS400.Final.Component.seven", "EJPCA6022E: Java Developer Kit 1.4"},
        {"OS400.Final.Component.eight", "EJPCA6023E: DB2 Query Manager and SQL Development Kit for iSeries"},
        {"OS400.Final.Component.ten", "EJPCA6038E: iSeries Access Base"},
        {"OS400.Final.Component.eleven", "EJPCA6024E: WebSphere Application Server V5.1 Group PTF"},
        {"OS400.Final.Component.twelve", "EJPCA6025E: Directory Services for OS/400 Version 4.1 (OS/400 V5R2 PTF SI08487)"},
        {"OS400.Final.Component.thirteen", "EJPCA6036E: iSeries Tools for Developers (5799PTL)"},
        {"OS400.Final.Component.fourteen", "EJPCA6026E: WebSphere Application Server V5.1 Group PTF: \"{0}\""},
        {"OS400.Final.Component.fifteen", "EJPCA6027E: WebSphere Application Server Extensions"},
        {"OS400.Final.Component.HTTPPTF", "EJPCA6028E: IBM HTTP Group PTF"},
        {"OS400.Final.Component.JAVAPTF", "EJPCA6029E: IBM JAVA Group PTF"},
        {"OS400.Final.Component.DB2PTF", "EJPCA6030E: IBM DB2 Group PTF"},
        {"OS400.Final.Component.WASSERVER", "EJPCA6031E: IBM WebSphere Application Server - Laufzeitoption 2"},
        {"OS400.Final.Component.WASCLIENT", "EJPCA6032E: IBM WebSphere Application Server - Clientoption 1"},
        {"OS400.Install.check.WASSubsnotRunning", "EJPCA6033E: IBM WebSphere Application Server-Subsystem (QEJBAS5) wurde nicht gestartet."},
        {"OS400.Final.was.option.installed", "EJPCA6034E: WebSphere Application Server-Option wurde nicht installiert: \"{0}\""},
        {"OS400.Install.prereq.text", "EJPCA6037E: Fehler bei der \u00dcberpr\u00fcfung der Konfigurationsvoraussetzungen. Korrigieren Sie die nachfolgenden Elemente, und starten Sie einen erneuten Installationsversuch."},         
        {"LWP.Deploy.People.Picker.Portlet.Success", "EJPCA8060I: Das People Picker-Portlet wurde installiert."},   

        /* Search Federator and People Picker messages */
        {"Config.create.search.federator.ear", "EJPCA8027I: Die Search Federator-Unternehmensanwendung \"{0}\" wird erstellt."},
        {"Config.create.search.federator.ear.failure", "EJPCA8028E: Fehler bei der Erstellung von Search Federator-Unternehmensanwendung \"{0}\"."},
        {"Config.create.search.federator.ear.success", "EJPCA8029I: Die Search Federator-Unternehmensanwendung \"{0}\" wurde erstellt."},
        {"Config.remove.search.federator.ear", "EJPCA8030I: Die Search Federator-Unternehmensanwendung \"{0}\" wird entfernt."},
        {"Config.remove.search.federator.ear.failure", "EJPCA8031E: Fehler beim Entfernen der Search Federator-Unternehmensanwendung \"{0}\"."},
        {"Config.remove.search.federator.ear.success", "EJPCA8032I: Die Search Federator-Unternehmensanwendung \"{0}\" wurde entfernt."},
        {"Config.create.people.picker.ear", "EJPCA8047I: Die People Picker-Unternehmensanwendung \"{0}\" wird erstellt."},
        {"Config.create.people.picker.ear.failure", "EJPCA8048E: Fehler bei der Erstellung der People Picker-Unternehmensanwendung \"{0}\"."},
        {"Config.create.people.picker.ear.success", "EJPCA8049I: Die People Picker-Unternehmensanwendung \"{0}\" wurde erstellt."},
        {"Config.remove.people.picker.ear", "EJPCA8050I: Die People Picker-Unternehmensanwendung \"{0}\" wird entfernt."},
        {"Config.remove.people.picker.ear.failure", "EJPCA8051E: Fehler beim Entfernen der People Picker-Unternehmensanwendung \"{0}\"."},
        {"Config.remove.people.picker.ear.success", "EJPCA8052I: Die People Picker-Unternehmensanwendung \"{0}\" wurde entfernt."},

        /* WebSphere Transcoding Proxy Install and Configuration messages */
        {"WTP.webxml.update.complete", "EJPCA2723I: Das Aktualisieren der Datei \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" mit der Installationsposition von IBMTrans ist beendet."},
        {"WTP.webxml.update.error", "EJPCA2722E: Fehler: Die Datei \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" konnte nicht gefunden werden und wurde daher nicht aktualisiert."},
        {"WTP.webxml.update", "EJPCA2721I: Die Datei \"{0}/installedApps/{1}/{2}.ear/wps.war/WEB-INF/web.xml\" wird mit der Installationsposition von IBMTrans aktualisiert."},
        {"WTP.jvmarg.update.complete", "EJPCA2725I: Das Aktualisieren der Generic JVM-Argumente f\u00FCr WebSphere Transcoding Server ist beendet."},
        {"WTP.jvmarg.update", "EJPCA2724I: Die Generic JVM-Argumente f\u00FCr WebSphere Transcoding Server werden aktualisiert."},
        {"WTP.plugins.update_1", "EJPCA2727I: Das Hinzuf\u00FCgen aller f\u00FCr das Portal erforderlichen Plug-ins f\u00FCr 'Transcoding Technology' ist beendet."},
        {"WTP.plugins.update", "EJPCA2726I: Alle f\u00FCr das Portal erforderlichen Plug-ins f\u00FCr 'Transcoding Technology' werden hinzugef\u00FCgt."},

        /* WebSphere Translation Server Install and Configuration messages */
        {"WTS.serverlist.update.complete", "EJPCA2702I: Das Aktualisieren der Server- und Portliste f\u00FCr WebSphere Translation Server auf folgende Werte ist beendet: \"{0}\"."},
        {"WTS.serverlist.update", "EJPCA2701I: Die Server- und Portliste f\u00FCr WebSphere Translation Server wird mit folgenden Werten aktualisiert: \"{0}\"."},
        {"WTS.serverlist.update.error", "EJPCA2703E: Fehler beim Aktualisieren der Server- und Portliste f\u00FCr WebSphere Translation Server. " +
            "Weitere Informationen finden Sie im Traceprotokoll."},

        /* WebContent Manager Install and Configuration (WMM, Schema, and SOAP) */
        {"WCM.wmm.update.warning",  "EJPCA2201W: Der aktuelle WMM-Repositorytyp kann nicht\n" + 
                                    "automatisch konfiguriert werden. Informationen zur manuellen Definition neuer\n" +
                                    "Attribute finden Sie in der WMM-Dokumentation."},
        {"WCM.transfer.warning",    "EJPCA2202W: Datenbank\u00FCbertragung wird f\u00FCr den aktuellen\n" + 
                                    "Repositorytyp nicht unterst\u00FCtzt. Informationen zur manuellen Zusammenf\u00FChrung\n" +
                                    "gemeinsamer Inhalte finden Sie in der WCM-Dokumentation."},
        {"WCM.wmm.update.log", "EJPCA2203I: Weitere Informationen finden Sie in {0}."}
  };
}
