/*
 * Supplies Croatian text for the personalization message codes by way of the standard
 * ListResourceBundle mechanism. The class carries no logic of its own: a single static two-column
 * table pairs each code string with its translated message, and getContents hands that table to
 * the base class. ResourceBundle.getBundle picks this class when the base name PznMessages is
 * requested for a Croatian locale, because of the _hr suffix. If a key is not found here, the
 * lookup falls back to the parent bundle in the standard chain. Each message text starts with its
 * own key and a colon, so the code stays visible in the shown or logged output even though the
 * wording is translated.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle rather than using a properties file, so the messages are compiled
 * Java string constants. Non-ASCII Croatian letters can therefore appear directly in the source
 * without escape sequences. The class needs a public no-argument constructor, which the default
 * constructor provides, because ResourceBundle.getBundle creates it by reflection. Adding a
 * message means adding one key and text pair to the table below. No other code in the class needs
 * to change.
 */
public class PznMessages_hr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method when it builds its internal key lookup, and it does not
     * call it on every getString. Each inner array must hold exactly two elements: a String key
     * first and the message value second. A row of any other shape breaks the lookup when the
     * bundle loads, not at compile time. The method returns the shared static table itself, so
     * every instance sees the same rows.
     */
    public Object[][] getContents()
    {
        // The static field is declared below this method, but that order has no effect at runtime.
        // Static initializers run when the class is initialized, which happens before any instance
        // exists to call this method, so the table is always built by the time it is returned.
        return resources;
    }

    /**
     * Rows are grouped by code range: configuration and preference errors, then path, copy,
     * delete, move, upload, version and publish errors, then naming and validation errors, and
     * last the entries whose keys end in I. The final row has a trailing comma, which Java allows
     * in array initializers. The braces {0} and {1} and the doubled single quotes follow
     * java.text.MessageFormat pattern syntax. When a caller formats a text with MessageFormat, {0}
     * is replaced by the first argument. For example, EJPVP1323E with the argument Reports would
     * show the folder name Reports in place of {0}, and each '' would render as one quote. A text
     * retrieved with plain getString keeps the braces and doubled quotes literally. Long messages
     * are split across lines with +, and the compiler joins the pieces into one constant string.
     * Any spaces at the piece boundaries therefore end up in the final text exactly as written.
     * Keys are compared exactly, so a lookup must match the case and digits of a code such as
     * EJPVP9999E.
     */
    private static final Object[][] resources = {
        {"EJPVP0001E",
        "EJPVP0001E: Nepoznata greška pri spremanju portleta.  " +
        "Obratite se administratoru sistema."},
        {"EJPVP0002E",
        "EJPVP0002E: Ne može se spremiti korisničke preference.  " +
        "Obratite se administratoru sistema."},
        {"EJPVP0003E",
        "EJPVP0003E: Ne može se spremiti korisničke preference jer " +
        "je portlet bio promijenjen.  Ponovno pokrenite poslužitelj " +
        "WebSphere Portal aplikacija i pokušajte ponovno."},
        {"EJPVP0004E",
        "EJPVP0004E: Ovaj portlet nije bio konfiguriran.  " +
        "Nema postavki za prikaz."},
        {"EJPVP0010E", "EJPVP0010E: Nije navedena lokacija za JSP predložak detalja."},
        {"EJPVP0011E",
        "EJPVP0011E: Ne mogu se spremiti postavke u bazu podataka jer je portlet promijenjen.  " +
        "Ponovno pokrenite poslužitelj WebSphere Portal aplikacija i pokušajte ponovno."},
        {"EJPVP0012E",
        "EJPVP0012E: Konfiguracija portleta ili personalizacije je promijenjena za vrijeme uređivanja" +
        ".  Molim unesite ponovno način konfiguracije i obratite se sistemskom " +
        " administratoru ako se to opet dogodi."},
        {"EJPVP0013E", "EJPVP0013E: Atribut naslova resursa mora se navesti"},
        {"EJPVP0014E", "EJPVP0014E: Atribut detalja mora se navesti"},
        {"EJPVP0015E", "EJPVP0015E: Atribut kategorizacije mora se navesti"},
        {"EJPVP0016E", "EJPVP0016E: Ne može se povezati na spremište personalizacije."},

        {"EJPVP0101E", "EJPVP0101E: Dogodila se greška za vrijeme spremanja postavki konfiguracije.  Molimo, pokušajte ponovno."},

        {"EJPVP0202E", "EJPVP0202E: Odredišna staza \"{0}\" više ne postoji."},

        {"EJPVP0301E", "EJPVP0301E: Zbog greške ne može kopirati navedenu stavku (stavke)."},
        {"EJPVP0303E", "EJPVP0303E: Stavka sa stazom {0} već postoji."},

        {"EJPVP0401E", "EJPVP0401E: Nemate dozvolu za brisanje stavke (stavaka)."},
        {"EJPVP0402E", "EJPVP0402E: Dogodila se nepoznata greška za vrijeme brisanja stavke (stavaka)."},

        {"EJPVP0501E", "EJPVP0501E: Nepoznata greška se dogodila za vrijeme premještanja stavke (stavaka) u\"{0}\"."},
        {"EJPVP0502E", "EJPVP0502E: Izabrano odredište je jedna od stavaka koja se premješta."},
        {"EJPVP0503E", "EJPVP0503E: Stavka sa stazom {0} već postoji."},

        {"EJPVP0601E", "EJPVP0601E: Dogodila se nepoznata greška za vrijeme podizanja datoteke."},
        {"EJPVP0602E",
        "EJPVP0602E: Datoteka se ne može podići.  Datoteka za podizanje mora imati jedno " +
        "od sljedećih proširenja : {0}."},
        {"EJPVP0603E", "EJPVP0603E: Datoteka se ne može podići.  Dogodila se greška pri čitanju sadržaja datoteke."},
        {"EJPVP0604E", "EJPVP0604E: Nemate dozvolu za podizanje \"{0}\" na toj lokaciji."},
        {"EJPVP0605E", "EJPVP0605E: Datoteka \"{0}\" ne postoji."},
        {"EJPVP0606E", "EJPVP0606E: Stavka (stavke) za importiranje već postoji u radnom prostoru."},

        {"EJPVP0701E", "EJPVP0701E: Nepoznata greška se dogodila za vrijeme kreiranja verzije."},
        {"EJPVP0702E", "EJPVP0702E: Nemate dozvolu za davanje verzije {0}."},
        {"EJPVP0703E", "EJPVP0703E: Verzija s oznakom \"{0}\" već postoji."},

        {"EJPVP0801E", "EJPVP0801E: Nepoznata greška se dogodila za vrijeme vraćanja verzije."},
        {"EJPVP0802E", "EJPVP0802E: Nemate dozvolu za vraćanje verzije \"{0}\" na lokaciji \"{1}\"."},

        {"EJPVP1001E",
        "EJPVP1001E: Ne može se početi objavljivanje.  " +
        "Obratite se administratoru sistema."},
        {"EJPVP1002E", "EJPVP1002E: Lokalni servis objavljivanja nije bio dostupan (''{0}'')."},
        {"EJPVP1003E", "EJPVP1003E: Posao objavljivanja se nije mogao pokrenuti: ''{0}''"},
        {"EJPVP1004E", "EJPVP1004E: Udaljeni servis objavljivanja nije moguće kontaktirati (''{0}'')."},
        {"EJPVP1005E", "EJPVP1005E: Neuspješna autorizacija - provjerite svoje ime korisnika i lozinku."},

        {"EJPVP1104E", "EJPVP1104E: Objekt je otključan i promjene se ne mogu spremiti."},

        {"EJPVP1201E", "EJPVP1201E: Dogodila se neočekivana greška."},
        {"EJPVP1202E", "EJPVP1202E: Nemate dozvolu za izvođenje navedene operacije."},
        {"EJPVP1203E", "EJPVP1203E: Operacija nije podržana od spremišta."},
        {"EJPVP1204E", "EJPVP1204E: Resurs ne može biti kreiran pod tim ishodišnim čvorom"},

        {"EJPVP1301E", "EJPVP1301E: Ime mora biti navedeno."},
        {"EJPVP1302E",
        "EJPVP1302E: Ime je predugačko.  Ime mora biti kraće od {0} znakova, a ovo ime sadrži {1} znakova."},
        {"EJPVP1303E", "EJPVP1303E: Nevažeće ime.  Ime sadrži sljedeće ograničene znakove : ''{0}''"},

        {"EJPVP1304E", "EJPVP1304E: Ime ''{0}'' je nevažeće.  Morate navesti važeće ime za taj objekt."},
        {"EJPVP1305E", "EJPVP1305E: Dogodila se greška pri kreiranju događaja ''{0}''."},
        {"EJPVP1306E", "EJPVP1306E: Dogodila se greška pri spremanju događaja ''{0}''."},
        {"EJPVP1307E", "EJPVP1307E: Dogodila se greška pri kreiranju profila pregleda ''{0}''."},
        {"EJPVP1308E", "EJPVP1308E: Dogodila se greška pri spremanju profila pregleda ''{0}''."},
        {"EJPVP1309E", "EJPVP1309E: Dogodila se greška pri kreiranju pravila ''{0}''."},
        {"EJPVP1310E", "EJPVP1310E: Dogodila se greška pri spremanju pravila ''{0}''."},
        {"EJPVP1311E", "EJPVP1311E: Dogodila se greška pri kreiranju kampanje ''{0}''."},
        {"EJPVP1312E", "EJPVP1312E: Dogodila se greška pri spremanju kampanje ''{0}''."},
        {"EJPVP1313E", "EJPVP1313E: Dogodila se greška pri kreiranju mapiranja pravila ''{0}''."},
        {"EJPVP1314E", "EJPVP1314E: Dogodila se greška pri spremanju mapiranja pravila ''{0}''."},
        {"EJPVP1315E", "EJPVP1315E: Dogodila se greška pri kreiranju definicije poslužitelja objave ''{0}''."},
        {"EJPVP1316E", "EJPVP1316E: Dogodila se greška pri spremanju definicije poslužitelja objave ''{0}''."},
        {"EJPVP1317E", "EJPVP1317E: Dogodila se greška pri kreiranju aplikacijskog objekta ''{0}''."},
        {"EJPVP1318E", "EJPVP1318E: Dogodila se greška pri spremanju aplikacijskog objekta ''{0}''."},
        {"EJPVP1319E", "EJPVP1319E: Dogodila se greška pri kreiranju točke sadržaja ''{0}''."},
        {"EJPVP1320E", "EJPVP1320E: Dogodila se greška pri spremanju točke sadržaja ''{0}''."},
        {"EJPVP1321E", "EJPVP1321E: Dogodila se greška pri kreiranju foldera ''{0}''."},
        {"EJPVP1322E", "EJPVP1322E: Dogodila se greška pri spremanju foldera ''{0}''."},
        {"EJPVP1323E", "EJPVP1323E: Folder pod imenom ''{0}'' već postoji."},
        {"EJPVP1324E", "EJPVP1324E: Objekt ne može biti kreiran jer je iz repozitorija bilo uklonjeno odredište.:{0}"},
        {"EJPVP1325E", "EJPVP1325E: Morate navesti ime klase za taj aplikativni objekt."},
        {"EJPVP1326E", "EJPVP1326E: Morate navesti ključ sesije za taj aplikativni objekt."},
        {"EJPVP1327E", "EJPVP1327E: Klasa aplikacijskog objekta ''{0}'' se ne može locirati.  Navedite važeću klasu za taj aplikativni objekt."},
        {"EJPVP1328E", "EJPVP1328E: Krajnji datum kampanje mora se dogoditi nakon početnog datuma kampanje."},

        {"EJPVP1329E", "EJPVP1329E: Navedena zbirka {0} ne postoji."},
        {"EJPVP1330E", "EJPVP1330E: Morate navesti ime profila pregleda."},
        {"EJPVP1331E", "EJPVP1331E: Aplikacijski objekt {0} ne postoji."},
        {"EJPVP1332E", "EJPVP1332E: URL navedenog odredišnog poslužitelja objava nije ispravno oblikovani URL."},
        {"EJPVP1333E", "EJPVP1333E: Morate navesti klasu resursa za ovu zbirku resursa."},
        {"EJPVP1334E", "EJPVP1334E: Morate navesti klasu domene za ovu zbirku resursa."},
        {"EJPVP1335E", "EJPVP1335E: Morate navesti klasu upravitelja za ovu zbirku resursa."},
        {"EJPVP1336E", "EJPVP1336E: Dogodila se greška pri dohvaćanju zbirke resursa."},
        {"EJPVP1337E", "EJPVP1337E: Nepoznata greška se dogodila kod pristupanja repozitoriju sadržaja: {0}"},
        {"EJPVP1338E", "EJPVP1338E: Ne može kreirati dinamičko svojstvo ''{0}''"},
        {"EJPVP1339E", "EJPVP1339E: Dogodila se greška pri pokušaju brisanja dinamičkog svojstva ''{0}''."},
        {"EJPVP1340E", "EJPVP1340E: Točka sadržaja mora biti navedena za mapiranje pravila."},
        {"EJPVP1341E", "EJPVP1341E: Pravilo mora biti navedeno za mapiranje pravila."},
        {"EJPVP1342E", "EJPVP1342E: Početni datum mapiranja pravila: {1} mora prethoditi krajnjem datumu mapiranja pravila: {0}."},
        {"EJPVP1343E", "EJPVP1343E: Mapiranje pravila ne može početi: {0} prije početnog datuma kampanje: {1}."},
        {"EJPVP1344E", "EJPVP1344E: Krajnji datum mapiranja pravila: {0} ne može biti iza krajnjeg datuma kampanje: {1}."},
        {"EJPVP1345E", "EJPVP1345E: Ne može se naći nadređena kampanja mapiranja pravila."},
        {"EJPVP1346E", "EJPVP1346E: Važeće pravilo mora biti navedeno za popis korisnika."},
        {"EJPVP1347E", "EJPVP1347E: Važeće pravilo za izvođenje mora biti navedeno."},

        {"EJPVP1348E", "EJPVP1348E: Pravilo ''{0}'' ne navodi tip pravila pa ne može biti uređeno."},
        {"EJPVP1349E", "EJPVP1349E: Tip pravila ''{0}'' nije bio definiran pa pravilo ne može biti uređeno."},
        {"EJPVP1350E", "EJPVP1350E: Molimo dovršite sve nevažeće (crvena zvjezdica) veze prije spremanja."},
        {"EJPVP1351E", "EJPVP1351E: Ne može se prijaviti u IBM CM repozitorij.  Obratite se administratoru sistema."},
        {"EJPVP1352E", "EJPVP1352E: Dogodila se greška pri dohvaćanju pravila."},
        {"EJPVP1353E", "EJPVP1353E: Aritmetički izraz sadrži grešku. Budite sigurni da je izabran barem jedan ne-istovremeni resurs."},
        {"EJPVP1354E", "EJPVP1354E: Izabrani atribut nije važeći."},
        {"EJPVP1355E", "EJPVP1355E: Atribut mora biti naveden"},
        {"EJPVP1356E", "EJPVP1356E: Molimo navedite atribut prije navođenja procjene."},
        {"EJPVP1357E", "EJPVP1357E: Molimo navedite atribut prije navođenja vrijednosti."},
        {"EJPVP1358E", "EJPVP1358E: Nije nađen nijedan resurs personalizacije. Molimo utvrdite da trenutni projekt ima ispravne staze resursa."},
        {"EJPVP1359E", "EJPVP1359E: Nije unesena vrijednost."},
        {"EJPVP1360E", "EJPVP1360E: Izabrane akcije vraćaju različite tipove podataka. Osigurajte da su vraćeni podaci istog tipa."},
        {"EJPVP1361E", "EJPVP1361E: Nevažeća e-mail adresa.  Molimo unesite važeću e-mail adresu."},
        {"EJPVP1362E", "EJPVP1362E: Pošiljatelj ne može imati više od jedne e-mail adrese."},

        {"EJPVP1363E", "EJPVP1363E: Nevažeći URI.  Molimo unesite važeći URI."},

        {"EJPVP1364E", "EJPVP1364E: Aritmetički izraz nije važeći."},
        {"EJPVP1365E", "EJPVP1365E: Niste unijeli ime profila."},

        {"EJPVP1366E", "EJPVP1366E: Tekst ne može sadržavati neki od sljedećih znakova: \\\\/:*?'<>|+#%&"},
        {"EJPVP1367E", "EJPVP1367E: Ime profila koje se upisali nije jedinstveno."},
        {"EJPVP1368E", "EJPVP1368E: Molimo navedite atribut prije navođenja operacije."},
        {"EJPVP1369E", "EJPVP1369E: Nikakav kriterij sortiranja nije naveden za izabranu opciju sortiranja."},
        {"EJPVP1370E", "EJPVP1370E: Ograničenje mora biti pozitivni cijeli broj."},
        {"EJPVP1371E", "EJPVP1371E: Dogodila se greška pri stupanju u vezu s FileNet poslužiteljem."},
        {"EJPVP1372E", "EJPVP1372E: Objekt pod imenom ''{0}'' već postoji.  Molimo navedite drugačije ime."},

        {"EJPVP1400E", "EJPVP1400E: Ime ne može premašiti maksimalnu duljinu od {0} znakova.  Molimo skratite ime za nastavak."},
        {"EJPVP1401E", "EJPVP1401E: Ime klase ne može premašiti maksimalnu duljinu od {0} znakova. Molimo skratite ime za nastavak."},
        {"EJPVP1402E", "EJPVP1402E: Opis je predugačak.  Opis mora biti kraći od {0} znakova, a ovaj opis sadrži {1} znakova."},
        {"EJPVP1403E", "EJPVP1403E: Staza za specificiranu točku sadržaja je predugačka.  Morate izabrati točku s dužinom staze manjom od 240 znakova."},
        {"EJPVP1404E", "EJPVP1404E: Staza za specificirano pravilo je predugačka.  Morate izabrati pravilo s dužinom staze manjom od 240 znakova."},

        {"EJPVP5001I", "EJPVP5001I: Preference spremljene uspješno."},
        {"EJPVP5002I", "EJPVP5002I: Konfiguracija portleta spremljena uspješno."},

        {"EJPVP5003I", "EJPVP5003I: Nema vidljivih radnih prostora u personalizacijskom autorskom sistemu."},

        {"EJPVP5101I", "EJPVP5101I: Postavke su uspješno spremljene"},

        {"EJPVP5301I", "EJPVP5301I: Stavka (stavke) kopirana uspješno."},

        {"EJPVP5401I", "EJPVP5401I: Uspješno obrisana stavka (stavke)."},

        {"EJPVP5501I", "EJPVP5501I: Navedena stavka (stavke) su premještene uspješno u \"{0}\"."},

        {"EJPVP5601I", "EJPVP5601I: Uspješno podignuta datoteka."},
        {"EJPVP5602I",
        "EJPVP5602I: Uspješno podignuta datoteka.  Jedan ili " +
        "više objekata je bilo prepisano za vrijeme podizanja."},

        {"EJPVP5701I", "EJPVP5701I: Uspješno kreirana verzija."},

        {"EJPVP5801I", "EJPVP5801I: Uspješno vraćena verzija."},
        {"EJPVP6001I", "EJPVP6001I: Posao objavljivanja je pokrenut. {0}"},
        {"EJPVP6201I", "EJPVP6201I: Kreirana je nova stavka: \"{0}\"."},
        {"EJPVP6202I", "EJPVP6202I: Dostupne su {0} nove stavke."},
        {"EJPVP6203I", "EJPVP6203I: Operacija dovršena uspješno."},

        {"EJPVP9999E",
        "EJPVP9999E: Dogodila se neočekivana greška.  " +
        "Obratite se administratoru sistema."},
    };

}
