/*
 * Supplies the Italian text for the personalization messages as a fixed table of key and message
 * pairs. The class follows the ResourceBundle naming rule: the "_it" suffix on the base name
 * com.ibm.websphere.personalization.resources.PznMessages lets ResourceBundle.getBundle pick it
 * for an Italian locale. Callers never touch the table directly. They ask the bundle for a key,
 * and ListResourceBundle answers from the pairs that getContents hands back. Each value begins
 * with its own key and a colon, so the code stays visible in the translated text, and the final
 * letter of the key marks it as an error (E) or an informational (I) message.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only job here is to provide the pairs. Lookup, the link
 * to a parent bundle found by getBundle for a broader locale, and key enumeration all come from
 * the superclass. A key missing from this table and from every parent makes getString throw
 * MissingResourceException instead of returning null.
 */
public class PznMessages_it extends ListResourceBundle
{
  /**
   * Returns the shared static table itself, not a new array built on each call. ListResourceBundle
   * reads these pairs into its own key map when a lookup first needs them and answers later
   * lookups from that map. Each row must therefore be a two-element {String key, value} pair with
   * neither element null, or that first load fails with an exception. If a key appeared twice, the
   * map would keep only one of its values, so each code is kept to a single row.
   */
  public Object[][] getContents()
  {
    // Handing back the field lets every load of this bundle share one table, filled in once when
    // the class initializes.
    return resources;
  }

  private static final Object[][] resources =
  {
    { "EJPVP0001E" , "EJPVP0001E: Errore sconosciuto durante il salvataggio del portlet.  Contattare l'amministratore di sistema." } ,
    { "EJPVP0002E" , "EJPVP0002E: Impossibile salvare le preferenze dell'utente.  Contattare l'amministratore di sistema." } ,
    { "EJPVP0003E" , "EJPVP0003E: Impossibile salvare le preferenze dell'utente perché il portlet è stato modificato.  Riavviare il server delle applicazioni di WebSphere Portal e riprovare." } ,
    { "EJPVP0004E" , "EJPVP0004E: Questo portlet non è stato configurato.  Non vi sono impostazioni da visualizzare." } ,
    { "EJPVP0010E" , "EJPVP0010E: Non vi sono ubicazioni specificate per la JSP del modello dei dettagli." } ,
    { "EJPVP0011E" , "EJPVP0011E: Impossibile salvare le impostazioni nel database perché il portlet è stato modificato.  Riavviare il server delle applicazioni di WebSphere Portal e riprovare." } ,
    { "EJPVP0012E" , "EJPVP0012E: La configurazione del portlet o di Personalization è cambiata mentre era in fase di modifica. Inserire nuovamente la modalità di configurazione e contattare l'amministratore del sistema nel caso ciò avvenga nuovamente." } ,
    { "EJPVP0013E" , "EJPVP0013E: Deve essere specificato un attributo del titolo della risorsa" } ,
    { "EJPVP0014E" , "EJPVP0014E: Deve essere specificato un attributo del dettaglio" } ,
    { "EJPVP0015E" , "EJPVP0015E: Deve essere specificato l'attributo di categorizzazione" } ,
    { "EJPVP0016E" , "EJPVP0016E: Non è stato possibile connettersi al repository di Personalization." } ,
    { "EJPVP0101E" , "EJPVP0101E: Si è verificato un errore durante il salvataggio delle impostazioni di configurazione.  Provare di nuovo." } ,
    { "EJPVP0202E" , "EJPVP0202E: Il percorso di destinazione \"{0}\" non esiste più." } ,
    { "EJPVP0301E" , "EJPVP0301E: Non è stato possibile copiare gli elementi specificati a causa di un errore." } ,
    { "EJPVP0303E" , "EJPVP0303E: Esiste già un elemento con il percorso {0}." } ,
    { "EJPVP0401E" , "EJPVP0401E: Non si dispone dell'autorizzazione per eliminare questi elementi." } ,
    { "EJPVP0402E" , "EJPVP0402E: Si è verificato un errore sconosciuto durante l'eliminazione degli elementi." } ,
    { "EJPVP0501E" , "EJPVP0501E: Si è verificato un errore sconosciuto durante lo spostamento degli elementi in \"{0}\"." } ,
    { "EJPVP0502E" , "EJPVP0502E: La destinazione selezionata è uno degli elementi che viene spostato." } ,
    { "EJPVP0503E" , "EJPVP0503E: Esiste già un elemento con il percorso {0}." } ,
    { "EJPVP0601E" , "EJPVP0601E: Si è verificato un errore sconosciuto durante il caricamento del file." } ,
    { "EJPVP0602E" , "EJPVP0602E: Non è stato possibile caricare il file.  Il file da caricare deve avere una delle estensioni seguenti: {0}." } ,
    { "EJPVP0603E" , "EJPVP0603E: Non è stato possibile caricare il file.  Si è verificato un errore durante la lettura dei contenuti del file." } ,
    { "EJPVP0604E" , "EJPVP0604E: Non si dispone dell''autorizzazione per caricare \"{0}\" in questa ubicazione." } ,
    { "EJPVP0605E" , "EJPVP0605E: Il file \"{0}\" non esiste." } ,
    { "EJPVP0606E" , "EJPVP0606E: Gli elementi da importare esistono già nello spazio di lavoro." } ,
    { "EJPVP0701E" , "EJPVP0701E: Si è verificato un errore sconosciuto durante la creazione della versione." } ,
    { "EJPVP0702E" , "EJPVP0702E: Non si dispone dell''autorizzazione per assegnare una versione a \"{0}\"." } ,
    { "EJPVP0703E" , "EJPVP0703E: Esiste già una versione con etichetta \"{0}\"." } ,
    { "EJPVP0801E" , "EJPVP0801E: Si è verificato un errore sconosciuto durante il ripristino di una versione." } ,
    { "EJPVP0802E" , "EJPVP0802E: Non si dispone dell''autorizzazione per ripristinare la versione \"{0}\" nell''ubicazione \"{1}\"." } ,
    { "EJPVP1001E" , "EJPVP1001E: Impossibile iniziale la pubblicazione.  Contattare l'amministratore di sistema." } ,
    { "EJPVP1002E" , "EJPVP1002E: Il servizio di pubblicazione locale non era disponibile (''{0}'')." } ,
    { "EJPVP1003E" , "EJPVP1003E: Non è stato possibile avviare il lavoro di pubblicazione: ''{0}''" } ,
    { "EJPVP1004E" , "EJPVP1004E: Non è stato possibile contattare il server di pubblicazione remoto (''{0}'')." } ,
    { "EJPVP1005E" , "EJPVP1005E: Autorizzazione non riuscita - controllare il nome utente e la password." } ,
    { "EJPVP1104E" , "EJPVP1104E: L'oggetto è stato sbloccato, e le modifiche non possono essere salvate." } ,
    { "EJPVP1201E" , "EJPVP1201E: Si è verificato un errore sconosciuto." } ,
    { "EJPVP1202E" , "EJPVP1202E: Non si dispone dell'autorizzazione per eseguire l'operazione specificata." } ,
    { "EJPVP1203E" , "EJPVP1203E: Operazione non supportata dal repository." } ,
    { "EJPVP1204E" , "EJPVP1204E: Impossibile creare questa risorsa sotto questo nodo root" } ,
    { "EJPVP1301E" , "EJPVP1301E: Deve essere specificato un nome." } ,
    { "EJPVP1302E" , "EJPVP1302E: Il nome è troppo lungo.  I nomi devono essere inferiori a {0} caratteri e questo nome contiene {1} caratteri." } ,
    { "EJPVP1303E" , "EJPVP1303E: Nome non valido.  Il nome contiene i seguenti caratteri con restrizioni: ''{0}''" } ,
    { "EJPVP1304E" , "EJPVP1304E: Il nome ''{0}'' non è valido.  È necessario specificare un nome valido per questo oggetto." } ,
    { "EJPVP1305E" , "EJPVP1305E: Si è verificato un errore durante la creazione dell''evento ''{0}''." } ,
    { "EJPVP1306E" , "EJPVP1306E: Si è verificato un errore durante il salvataggio dell''evento ''{0}''." } ,
    { "EJPVP1307E" , "EJPVP1307E: Si è verificato un errore durante la creazione del profilo di anteprima ''{0}''." } ,
    { "EJPVP1308E" , "EJPVP1308E: Si è verificato un errore durante il salvataggio del profilo di anteprima ''{0}''." } ,
    { "EJPVP1309E" , "EJPVP1309E: Si è verificato un errore durante la creazione della regola ''{0}''." } ,
    { "EJPVP1310E" , "EJPVP1310E: Si è verificato un errore durante il salvataggio della regola ''{0}''." } ,
    { "EJPVP1311E" , "EJPVP1311E: Si è verificato un errore durante la creazione della campagna ''{0}''." } ,
    { "EJPVP1312E" , "EJPVP1312E: Si è verificato un errore durante il salvataggio della campagna ''{0}''." } ,
    { "EJPVP1313E" , "EJPVP1313E: Si è verificato un errore durante la creazione dell''associazione di regole ''{0}''." } ,
    { "EJPVP1314E" , "EJPVP1314E: Si è verificato un errore durante il salvataggio dell''associazione di regole ''{0}''." } ,
    { "EJPVP1315E" , "EJPVP1315E: Si è verificato un errore durante la creazione della definizione del server di pubblicazione ''{0}''." } ,
    { "EJPVP1316E" , "EJPVP1316E: Si è verificato un errore durante il salvataggio della definizione del server di pubblicazione ''{0}''." } ,
    { "EJPVP1317E" , "EJPVP1317E: Si è verificato un errore durante la creazione dell''oggetto applicazione ''{0}''." } ,
    { "EJPVP1318E" , "EJPVP1318E: Si è verificato un errore durante il salvataggio dell''oggetto applicazione ''{0}''." } ,
    { "EJPVP1319E" , "EJPVP1319E: Si è verificato un errore durante la creazione del content spot ''{0}''." } ,
    { "EJPVP1320E" , "EJPVP1320E: Si è verificato un errore durante il salvataggio del content spot ''{0}''." } ,
    { "EJPVP1321E" , "EJPVP1321E: Si è verificato un errore durante la creazione della cartella ''{0}''." } ,
    { "EJPVP1322E" , "EJPVP1322E: Si è verificato un errore durante il salvataggio della cartella ''{0}''." } ,
    { "EJPVP1323E" , "EJPVP1323E: Esiste già una cartella denominata ''{0}''." } ,
    { "EJPVP1324E" , "EJPVP1324E: Impossibile creare l''oggetto poiché la destinazione nel repository è stata rimossa: ''{0}''." } ,
    { "EJPVP1325E" , "EJPVP1325E: È necessario specificare un nome classe per questo oggetto dell'applicazione." } ,
    { "EJPVP1326E" , "EJPVP1326E: È necessario specificare una chiave di sessione per questo oggetto dell'applicazione." } ,
    { "EJPVP1327E" , "EJPVP1327E: Non è stato possibile individuare la classe dell''oggetto dell''applicazione ''{0}''.  Specificare una classe valida per questo oggetto di applicazione." } ,
    { "EJPVP1328E" , "EJPVP1328E: La data di fine della campagna deve essere successiva alla data di inizio della campagna." } ,
    { "EJPVP1329E" , "EJPVP1329E: La raccolta ''{0}'' specificata non esiste." } ,
    { "EJPVP1330E" , "EJPVP1330E: È necessario specificare un nome profilo anteprima." } ,
    { "EJPVP1331E" , "EJPVP1331E: L''oggetto dell''applicazione ''{0}'' non esiste." } ,
    { "EJPVP1332E" , "EJPVP1332E: L'URL del server di pubblicazione di destinazione specificato non è un URL corretto." } ,
    { "EJPVP1333E" , "EJPVP1333E: È necessario specificare una classe risorsa per questa raccolta di risorse." } ,
    { "EJPVP1334E" , "EJPVP1334E: È necessario specificare una classe dominio per questa raccolta di risorse." } ,
    { "EJPVP1335E" , "EJPVP1335E: È necessario specificare una classe gestore per questa raccolta di risorse." } ,
    { "EJPVP1336E" , "EJPVP1336E: Si è verificato un errore durante il richiamo delle raccolte di risorse." } ,
    { "EJPVP1337E" , "EJPVP1337E: Si è verificato un errore sconosciuto durante l''accesso al repository del contenuto: {0}" } ,
    { "EJPVP1338E" , "EJPVP1338E: Impossibile creare la proprietà dinamica ''{0}''" } ,
    { "EJPVP1339E" , "EJPVP1339E: Si è verificato un errore durante il tentativo di eliminare la proprietà dinamica ''{0}''." } ,
    { "EJPVP1340E" , "EJPVP1340E: È necessario specificare un content spot per questa corrispondenza di regole." } ,
    { "EJPVP1341E" , "EJPVP1341E: È necessario specificare una regola per questa corrispondenza di regole." } ,
    { "EJPVP1342E" , "EJPVP1342E: La data di inizio dell''associazione delle regole: {1} deve precedere la relativa data di fine: {0}." } ,
    { "EJPVP1343E" , "EJPVP1343E: L''associazione delle regole non può essere avviata: {0} prima della data di inizio della campagna: {1}." } ,
    { "EJPVP1344E" , "EJPVP1344E: La data di fine dell''associazione delle regole: {0} non può andare oltre la data di fine della campagna: {1}." } ,
    { "EJPVP1345E" , "EJPVP1345E: Impossibile individuare questa campagna padre dell'associazione di regole." } ,
    { "EJPVP1346E" , "EJPVP1346E: È necessario specificare una regola valida per l'elenco di utenti." } ,
    { "EJPVP1347E" , "EJPVP1347E: È necessario specificare una regola valida da eseguire." } ,
    { "EJPVP1348E" , "EJPVP1348E: La regola ''{0}'' non specifica un tipo di regola e quindi non può essere modificata." } ,
    { "EJPVP1349E" , "EJPVP1349E: Il tipo di regola ''{0}'' non è stato definito e quindi la regola non può essere modificata." } ,
    { "EJPVP1350E" , "EJPVP1350E: Completare tutti i link non validi (con asterisco rosso) prima di salvare." } ,
    { "EJPVP1351E" , "EJPVP1351E: Impossibile collegarsi al repository IBM CM.  Contattare l'amministratore di sistema." } ,
    { "EJPVP1352E" , "EJPVP1352E: Si è verificato un errore durante il richiamo delle regole." } ,
    { "EJPVP1353E" , "EJPVP1353E: L'espressione aritmetica contiene un errore. Assicurarsi di aver selezionato almeno una risorsa non corrente." } ,
    { "EJPVP1354E" , "EJPVP1354E: L'attributo selezionato non è valido." } ,
    { "EJPVP1355E" , "EJPVP1355E: È necessario specificare un attributo" } ,
    { "EJPVP1356E" , "EJPVP1356E: Specificare un attributo prima di specificare una valutazione." } ,
    { "EJPVP1357E" , "EJPVP1357E: Specificare un attributo prima di specificare un valore" } ,
    { "EJPVP1358E" , "EJPVP1358E: Non è stata trovata alcuna risorsa Personalization. Assicurarsi che il progetto corrente abbia i percorsi corretti per le risorse." } ,
    { "EJPVP1359E" , "EJPVP1359E: Non è stato immesso alcun valore." } ,
    { "EJPVP1360E" , "EJPVP1360E: Le azioni selezionate hanno restituito diversi tipi di dati. Assicurarsi che i dati restituiti siano dello stesso tipo." } ,
    { "EJPVP1361E" , "EJPVP1361E: Indirizzo e-mail non valido.  Immettere un indirizzo e-mail valido." } ,
    { "EJPVP1362E" , "EJPVP1362E: Il mittente non può avere più di un indirizzo e-mail." } ,
    { "EJPVP1363E" , "EJPVP1363E: URI non valido.  Immettere un URI valido." } ,
    { "EJPVP1364E" , "EJPVP1364E: L'espressione aritmetica non è valida." } ,
    { "EJPVP1365E" , "EJPVP1365E: Non è stato immesso un nome per il profilo." } ,
    { "EJPVP1366E" , "EJPVP1366E: Il testo non può contenere i seguenti caratteri: \\\\/:*?'<>|+#%&" } ,
    { "EJPVP1367E" , "EJPVP1367E: Il nome del profilo immesso non è univoco." } ,
    { "EJPVP1368E" , "EJPVP1368E: Specificare un attributo prima di specificare un'operazione." } ,
    { "EJPVP1369E" , "EJPVP1369E: Non è stato specificato alcun criterio di ordinamento per l'opzione di ordinamento selezionata." } ,
    { "EJPVP1370E" , "EJPVP1370E: Il limite deve essere un numero intero positivo." } ,
    { "EJPVP1371E" , "EJPVP1371E: Si è verificato un errore nel contattare il server FileNet." } ,
    { "EJPVP1372E" , "EJPVP1372E: Esiste già un oggetto denominato ''{0}''.  Specificare un nome diverso." } ,
    { "EJPVP1400E" , "EJPVP1400E: Il nome non può superare la lunghezza massima di {0} caratteri. Per poter continuare, ridurre il numero di caratteri per il nome." } ,
    { "EJPVP1401E" , "EJPVP1401E: Il nome classe non può superare la lunghezza massima di {0} caratteri. Per poter continuare, ridurre il numero di caratteri per il nome." } ,
    { "EJPVP1402E" , "EJPVP1402E: La descrizione è troppo lunga.  Le descrizioni devono essere inferiori a {0} caratteri e questa descrizione contiene {1} caratteri." } ,
    { "EJPVP1403E" , "EJPVP1403E: Il percorso del content spot di riferimento è troppo lungo.  È necessario selezionare una posizione con una lunghezza di percorso inferiore ai 240 caratteri." } ,
    { "EJPVP1404E" , "EJPVP1404E: Il percorso per la regola menzionata è troppo lungo.  È necessario selezionare una regola con una lunghezza di percorso inferiore ai 240 caratteri." } ,
    { "EJPVP5001I" , "EJPVP5001I: Preferenze salvate correttamente." } ,
    { "EJPVP5002I" , "EJPVP5002I: Configurazione del portlet salvata correttamente." } ,
    { "EJPVP5003I" , "EJPVP5003I: Non vi sono spazi di lavoro visibili nel sistema di sviluppo di Personalization." } ,
    { "EJPVP5101I" , "EJPVP5101I: Le impostazioni sono state salvate correttamente" } ,
    { "EJPVP5301I" , "EJPVP5301I: Elementi copiati correttamente." } ,
    { "EJPVP5401I" , "EJPVP5401I: Gli elementi specificati sono stati correttamente eliminati." } ,
    { "EJPVP5501I" , "EJPVP5501I: Gli elementi specificati sono stati spostati correttamente in \"{0}\"." } ,
    { "EJPVP5601I" , "EJPVP5601I: File caricato correttamente." } ,
    { "EJPVP5602I" , "EJPVP5602I: File caricato correttamente.  Uno o più oggetti sono stati sovrascritti dal caricamento." } ,
    { "EJPVP5701I" , "EJPVP5701I: Versione creata correttamente." } ,
    { "EJPVP5801I" , "EJPVP5801I: Versione ripristinata correttamente." } ,
    { "EJPVP6001I" , "EJPVP6001I: Il lavoro di pubblicazione è stato avviato. {0}" } ,
    { "EJPVP6201I" , "EJPVP6201I: È stato creato un nuovo elemento: \"{0}\"." } ,
    { "EJPVP6202I" , "EJPVP6202I: Ci sono {0} nuovi elementi disponibili." } ,
    { "EJPVP6203I" , "EJPVP6203I: Operazione completata correttamente." } ,
    { "EJPVP9999E" , "EJPVP9999E: Si è verificato un errore sconosciuto.  Contattare l'amministratore di sistema." }
  };
}
