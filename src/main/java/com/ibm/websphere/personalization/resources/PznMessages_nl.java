/*
 * Supplies the Dutch texts for the personalization message keys as a fixed table of key/text
 * pairs. When ResourceBundle.getBundle is asked for the PznMessages family with a Dutch locale, it
 * picks this class by its _nl suffix. ListResourceBundle then calls getContents once, on the first
 * lookup, and copies the rows into its own lookup map. A key that is not in this table is looked
 * up in the parent bundle that getBundle chains to this one. Every text begins with its own key
 * and a colon, so the message id still shows after translation.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Dutch translations for <code>PznMessages</code> messages.
 */
public class PznMessages_nl extends ListResourceBundle {

   /**
    * Returns an array of message key/text pairs.
    */
   @Override
   public Object[][] getContents() {
      // Returns the static table itself, without copying it. Because ListResourceBundle reads this
      // result only once to build its map, later lookups come from that map and do not call this
      // method again. The class keeps no other state, so any number of calls return the same
      // reference.
      return resources;
   }

   /**
    * Each row is a {key, text} pair whose first element is the lookup key passed to getString and
    * whose second is the Dutch text. When the map is built, a row with a null key or value causes
    * a NullPointerException, and if a key appeared twice the later row would replace the earlier
    * one. Placeholders such as {0} and {1} are filled by argument index, not by position in the
    * sentence. For example, EJPVP1342E puts argument 1, the start date, before argument 0, the end
    * date. With arguments 30 and 42, EJPVP1302E reads "…niet langer zijn dan 30 tekens en deze
    * naam bevat 42 tekens." Doubled apostrophes around {0} are the java.text.MessageFormat escape,
    * which produces one quote mark in the formatted text. The \" sequences are plain Java escapes
    * that put double quotes into the string.
    */
   private static final Object[][] resources = {

      {"EJPVP0001E", "EJPVP0001E: Onbekende fout bij opslaan van portlet.  Neem contact op met de systeembeheerder."},
      {"EJPVP0002E", "EJPVP0002E: De gebruikersvoorkeuren kunnen niet worden opgeslagen.  Neem contact op met de systeembeheerder."},
      {"EJPVP0003E", "EJPVP0003E: De gebruikersvoorkeuren kunnen niet worden opgeslagen doordat de portlet is gewijzigd.  Start de toepassingenserver van WebSphere Portal opnieuw en probeer het opnieuw."},
      {"EJPVP0004E", "EJPVP0004E: Deze portlet is niet geconfigureerd. Er zijn geen instellingen om weer te geven."},

      {"EJPVP0010E", "EJPVP0010E: Er is geen locatie opgegeven voor de JSP van het informatiesjabloon."},
      {"EJPVP0011E", "EJPVP0011E: Uw instellingen kunnen niet worden opgeslagen in de database omdat de portlet is gewijzigd.  Start de toepassingenserver van WebSphere Portal opnieuw en probeer het opnieuw."},
      {"EJPVP0012E", "EJPVP0012E: De configuratie van deze portlet of van Personalization is gewijzigd terwijl u bezig was met bewerken.  Start de configuratiewerkstand opnieuw en neem contact op met de systeembeheerder als het probleem opnieuw optreedt."},
      {"EJPVP0013E", "EJPVP0013E: Er moet een kenmerk voor de resourcetitel worden opgegeven"},
      {"EJPVP0014E", "EJPVP0014E: Er moet een informatiekenmerk worden opgegeven"},
      {"EJPVP0015E", "EJPVP0015E: Er moet een categoriseringskenmerk worden opgegeven."},
      {"EJPVP0016E", "EJPVP0016E: Er kan geen verbinding worden gemaakt met de personalisatierepository."},

      {"EJPVP0101E", "EJPVP0101E: Er is een fout opgetreden bij het opslaan van de configuratie-instellingen.  Probeer het opnieuw."},

      {"EJPVP0202E", "EJPVP0202E: Het bestemmingspad \"{0}\" bestaat niet meer."},

      {"EJPVP0301E", "EJPVP0301E: Opgegeven item(s) kunnen door een fout niet worden gekopieerd."},
      {"EJPVP0303E", "EJPVP0303E: Er is al een item met het pad {0}."},

      {"EJPVP0401E", "EJPVP0401E: U bent niet gemachtigd om dit item of deze items te wissen."},
      {"EJPVP0402E", "EJPVP0402E: Er is een onbekende fout opgetreden bij het wissen van item(s)."},

      {"EJPVP0501E", "EJPVP0501E: Er is een onbekende fout opgetreden bij het verplaatsen van de items naar \"{0}\"."},
      {"EJPVP0502E", "EJPVP0502E: De geselecteerde bestemming is een van de items die worden verplaatst."},
      {"EJPVP0503E", "EJPVP0503E: Er is al een item met het pad {0}."},

      {"EJPVP0601E", "EJPVP0601E: Er is een onbekende fout opgetreden bij het uploaden van het bestand."},
      {"EJPVP0602E", "EJPVP0602E: Bestand kan niet worden geüpload.  Het te uploaden bestand moet een van de volgende extensies hebben: {0}."},
      {"EJPVP0603E", "EJPVP0603E: Bestand kan niet worden geüpload.  Er is een fout opgetreden bij het lezen van de inhoud van het bestand."},
      {"EJPVP0604E", "EJPVP0604E: U bent niet gemachtigd om \"{0}\" te uploaden naar deze locatie."},
      {"EJPVP0605E", "EJPVP0605E: Bestand \"{0}\" bestaat niet."},
      {"EJPVP0606E", "EJPVP0606E: Te importeren item(s) bestaan al in het werkgebied."},

      {"EJPVP0701E", "EJPVP0701E: Er is een onbekende fout opgetreden bij het maken van de versie."},
      {"EJPVP0702E", "EJPVP0702E: U bent niet gemachtigd om versiebeheer te gebruiken voor \"{0}\"."},
      {"EJPVP0703E", "EJPVP0703E: Er bestaat al een versie met het label \"{0}\"."},

      {"EJPVP0801E", "EJPVP0801E: Er is een onbekende fout opgetreden bij het herstellen van een versie."},
      {"EJPVP0802E", "EJPVP0802E: U bent niet gemachtigd om versie \"{0}\" terug te zetten op locatie \"{1}\"."},

      {"EJPVP1001E", "EJPVP1001E: Publiceren kan niet worden gestart. Neem contact op met de systeembeheerder."},
      {"EJPVP1002E", "EJPVP1002E: De lokale publicatieservice is niet beschikbaar (''{0}'')."},
      {"EJPVP1003E", "EJPVP1003E: De publicatiejob kan niet worden gestart: ''{0}''"},
      {"EJPVP1004E", "EJPVP1004E: Er kan geen verbinding worden gemaakt met de publicatieserver op afstand (''{0}'')."},
      {"EJPVP1005E", "EJPVP1005E: Verificatie is niet geslaagd - controleer de gebruikersnaam en het wachtwoord."},

      {"EJPVP1104E", "EJPVP1104E: De vergrendeling van het object is opgeheven, en de wijzigingen kunnen niet worden opgeslagen."},

      {"EJPVP1201E", "EJPVP1201E: Er is een onbekende fout opgetreden."},
      {"EJPVP1202E", "EJPVP1202E: U bent niet gemachtigd om de opgegeven bewerking uit te voeren."},
      {"EJPVP1203E", "EJPVP1203E: De bewerking wordt niet door de repository ondersteund."},
      {"EJPVP1204E", "EJPVP1204E: Deze resource kan niet onder dit hoofdknooppunt worden gemaakt."},

      {"EJPVP1301E", "EJPVP1301E: Geef een naam op."},
      {"EJPVP1302E", "EJPVP1302E: De naam is te lang. Namen mogen niet langer zijn dan {0} tekens en deze naam bevat {1} tekens."},
      {"EJPVP1303E", "EJPVP1303E: Ongeldige naam. De naam bevat de volgende ongeldige tekens: ''{0}''"},
      {"EJPVP1304E", "EJPVP1304E: De naam ''{0}'' is ongeldig. Geef een geldige naam op voor dit object."},
      {"EJPVP1305E", "EJPVP1305E: Fout bij maken van de event ''{0}''."},
      {"EJPVP1306E", "EJPVP1306E: Fout bij opslaan van de event ''{0}''."},
      {"EJPVP1307E", "EJPVP1307E: Fout bij maken van previewprofiel ''{0}''."},
      {"EJPVP1308E", "EJPVP1308E: Fout bij opslaan van previewprofiel ''{0}''."},
      {"EJPVP1309E", "EJPVP1309E: Fout bij maken van de regel ''{0}''."},
      {"EJPVP1310E", "EJPVP1310E: Fout bij opslaan van de regel ''{0}''."},
      {"EJPVP1311E", "EJPVP1311E: Fout bij maken van de campagne ''{0}''."},
      {"EJPVP1312E", "EJPVP1312E: Fout bij opslaan van de campagne ''{0}''."},
      {"EJPVP1313E", "EJPVP1313E: Fout bij maken van de regeltoewijzing ''{0}''."},
      {"EJPVP1314E", "EJPVP1314E: Fout bij opslaan van de regeltoewijzing ''{0}''."},
      {"EJPVP1315E", "EJPVP1315E: Fout bij maken van publicatieserverdefinitie ''{0}''."},
      {"EJPVP1316E", "EJPVP1316E: Fout bij opslaan van publicatieserverdefinitie ''{0}''."},
      {"EJPVP1317E", "EJPVP1317E: Fout bij maken van toepassingsobject ''{0}''."},
      {"EJPVP1318E", "EJPVP1318E: Fout bij opslaan van toepassingsobject ''{0}''."},
      {"EJPVP1319E", "EJPVP1319E: Fout bij maken van de contentspot ''{0}''."},
      {"EJPVP1320E", "EJPVP1320E: Fout bij opslaan van de contentspot ''{0}''."},
      {"EJPVP1321E", "EJPVP1321E: Fout bij maken van de map ''{0}''."},
      {"EJPVP1322E", "EJPVP1322E: Fout bij opslaan van de map ''{0}''."},
      {"EJPVP1323E", "EJPVP1323E: Er bestaat al een map met de naam ''{0}''."},
      {"EJPVP1324E", "EJPVP1324E: Het object kan niet worden gemaakt omdat de bestemming in de repository is verwijderd: ''{0}''."},
      {"EJPVP1325E", "EJPVP1325E: Geef een klassennaam op voor dit toepassingsobject."},
      {"EJPVP1326E", "EJPVP1326E: Geef een sessiesleutel op voor dit toepassingsobject."},
      {"EJPVP1327E", "EJPVP1327E: De toepassingsobjectklasse ''{0}'' is niet gevonden. Geef een geldige klasse op voor dit toepassingsobject."},
      {"EJPVP1328E", "EJPVP1328E: De einddatum van de campagne moet ná de begindatum vallen."},
      {"EJPVP1329E", "EJPVP1329E: De opgegeven collectie ''{0}'' bestaat niet."},
      {"EJPVP1330E", "EJPVP1330E: Geef een naam voor het previewprofiel op."},
      {"EJPVP1331E", "EJPVP1331E: Het toepassingsobject ''{0}'' bestaat niet."},
      {"EJPVP1332E", "EJPVP1332E: De opgegeven URL voor de publicatieserver is geen correct gevormde URL."},
      {"EJPVP1333E", "EJPVP1333E: Geef een resourceklasse op voor deze resourcecollectie."},
      {"EJPVP1334E", "EJPVP1334E: Geef een domeinklasse op voor deze resourcecollectie."},
      {"EJPVP1335E", "EJPVP1335E: Geef een managerklasse op voor deze resourcecollectie."},
      {"EJPVP1336E", "EJPVP1336E: Fout bij ophalen van resourcecollecties."},
      {"EJPVP1337E", "EJPVP1337E: Er is een onbekende fout opgetreden bij een poging om toegang te krijgen tot de contentrepository: {0}"},
      {"EJPVP1338E", "EJPVP1338E: De dynamische eigenschap ''{0}'' kan niet worden gemaakt."},
      {"EJPVP1339E", "EJPVP1339E: Fout bij wissen van dynamische eigenschap ''{0}''."},
      {"EJPVP1340E", "EJPVP1340E: Voor deze regeltoewijzing moet een contentspot worden opgegeven."},
      {"EJPVP1341E", "EJPVP1341E: Voor deze regeltoewijzing moet een regel worden opgegeven."},
      {"EJPVP1342E", "EJPVP1342E: De begindatum van de regeltoewijzing: {1} moet eerder zijn dan de einddatum van de regeltoewijzing: {0}."},
      {"EJPVP1343E", "EJPVP1343E: De begindatum van de regeltoewijzing: {0} kan niet eerder zijn dan de begindatum van de campagne: {1}."},
      {"EJPVP1344E", "EJPVP1344E: De einddatum van de regeltoewijzing: {0} kan niet later zijn dan de einddatum van de campagne: {1}."},
      {"EJPVP1345E", "EJPVP1345E: De bovenliggende campagne voor deze regeltoewijzing is niet gevonden."},
      {"EJPVP1346E", "EJPVP1346E: Geef een geldige regel op voor deze lijst van gebruikers."},
      {"EJPVP1347E", "EJPVP1347E: Geef een geldige regel op om uit te voeren."},
      {"EJPVP1348E", "EJPVP1348E: Er is geen regeltype opgegeven voor de regel ''{0}'', dus de regel kan niet worden bewerkt."},
      {"EJPVP1349E", "EJPVP1349E: Het regeltype ''{0}'' is niet gedefinieerd, dus de regel kan niet worden bewerkt."},
      {"EJPVP1350E", "EJPVP1350E: Voltooi alle ongeldige links (rode sterretjes) voordat u een opslagbewerking uitvoert."},
      {"EJPVP1351E", "EJPVP1351E: Aanmelden bij de IBM CM-repository is niet gelukt. Neem contact op met de systeembeheerder."},
      {"EJPVP1352E", "EJPVP1352E: Fout bij ophalen van regels."},
      {"EJPVP1353E", "EJPVP1353E: De rekenkundige expressie bevat een fout. Zorg ervoor dat er tenminste één niet-actuele resource geselecteerd is."},

      {"EJPVP1354E", "EJPVP1354E: Het geselecteerde kenmerk is niet geldig."},
      {"EJPVP1355E", "EJPVP1355E: Geef een kenmerk op"},
      {"EJPVP1356E", "EJPVP1356E: Geef een kenmerk op voordat u een evaluatie opgeeft."},
      {"EJPVP1357E", "EJPVP1357E: Geef een kenmerk op voordat u een waarde opgeeft."},
      {"EJPVP1358E", "EJPVP1358E: Er zijn geen resources voor Personalization gevonden. Zorg ervoor dat het huidige project de juiste resourcepaden gebruikt."},
      {"EJPVP1359E", "EJPVP1359E: Geen waarde ingevoerd."},
      {"EJPVP1360E", "EJPVP1360E: De geselecteerde acties retourneren verschillende gegevenstypen. Zorg ervoor dat geretourneerde gegevens van hetzelfde type zijn."},
      {"EJPVP1361E", "EJPVP1361E: Ongeldig e-mailadres. Voer een geldig e-mailadres in."},
      {"EJPVP1362E", "EJPVP1362E: Afzender kan niet meer dan één e-mailadres hebben."},
      {"EJPVP1363E", "EJPVP1363E: Ongeldige URI.  Voer een geldige URI in."},
      {"EJPVP1364E", "EJPVP1364E: Rekenkundige expressie is niet geldig."},
      {"EJPVP1365E", "EJPVP1365E: U hebt geen profielnaam ingevoerd."},
      {"EJPVP1366E", "EJPVP1366E: De volgende tekens mogen niet voorkomen in de tekst: \\\\/:*?'<>|+#%&"},
      {"EJPVP1367E", "EJPVP1367E: De profielnaam die u hebt ingevoerd, is niet uniek."},
      {"EJPVP1368E", "EJPVP1368E: Geef een kenmerk op voordat u een bewerking opgeeft."},

      {"EJPVP1369E", "EJPVP1369E: Er zijn geen sorteercriteria opgegeven voor de geselecteerde sorteeroptie."},
      {"EJPVP1370E", "EJPVP1370E: De limiet moet een positief geheel getal zijn."},
      {"EJPVP1371E", "EJPVP1371E: Fout bij het maken van contact met de FileNet-server."},
      {"EJPVP1372E", "EJPVP1372E: Er bestaat al een object met de naam ''{0}''.  Geef een andere naam op."},

      {"EJPVP1400E", "EJPVP1400E: De naam kan niet langer zijn dan het maximum van {0} tekens. Maak de naam korter om door te gaan."},
      {"EJPVP1401E", "EJPVP1401E: De klassenaam kan niet langer zijn dan het maximum van {0} tekens. Maak de naam korter om door te gaan."},
      {"EJPVP1402E", "EJPVP1402E: De beschrijving is te lang. Beschrijvingen mogen niet langer zijn dan {0} tekens en deze beschrijving bevat {1} tekens."},
      {"EJPVP1403E", "EJPVP1403E: Het pad voor de contentspot waarnaar wordt verwezen, is te lang. Selecteer een spot waarvan het pad minder dan 240 tekens lang is."},
      {"EJPVP1404E", "EJPVP1404E: Het pad voor de regel waarnaar wordt verwezen, is te lang.  Selecteer een regel waarvan het pad minder dan 240 tekens lang is."},

      {"EJPVP5001I", "EJPVP5001I: De voorkeuren zijn opgeslagen."},
      {"EJPVP5002I", "EJPVP5002I: De portletconfiguratie is opgeslagen."},
      {"EJPVP5003I", "EJPVP5003I: Er zijn voor u geen werkruimten zichtbaar in het authoringsysteem van Personalization."},
      {"EJPVP5101I", "EJPVP5101I: De instellingen zijn opgeslagen."},
      {"EJPVP5301I", "EJPVP5301I: Item(s) gekopieerd."},
      {"EJPVP5401I", "EJPVP5401I: De opgegeven item(s) zijn gewist."},
      {"EJPVP5501I", "EJPVP5501I: De opgegeven items zijn verplaatst naar \"{0}\"."},
      {"EJPVP5601I", "EJPVP5601I: Het bestand is geüpload."},
      {"EJPVP5602I", "EJPVP5602I: Het bestand is geüpload.  Tijdens het uploaden zijn één of meer objecten overschreven."},
      {"EJPVP5701I", "EJPVP5701I: De versie is gemaakt."},
      {"EJPVP5801I", "EJPVP5801I: De versie is hersteld."},
      {"EJPVP6001I", "EJPVP6001I: De publicatiejob is gestart. {0}"},
      {"EJPVP6201I", "EJPVP6201I: Er is een nieuw item gemaakt: \"{0}\"."},
      {"EJPVP6202I", "EJPVP6202I: Er zijn {0} nieuwe items beschikbaar."},
      {"EJPVP6203I", "EJPVP6203I: De bewerking is voltooid."},
      {"EJPVP9999E", "EJPVP9999E: Er is een onbekende fout opgetreden. Neem contact op met de systeembeheerder."},
   };
}
