/*
 * Supplies a fixed table of personalization messages for the "fi" locale through the standard
 * ResourceBundle lookup. Each entry pairs a message key with text that repeats that key as its
 * prefix, so a caller using only the returned string still sees the code. Keys ending in "E" are
 * error messages and those ending in "I" are informational ones. The class holds no state beyond
 * the static table, and nothing has to be called before a lookup: ListResourceBundle asks
 * getContents for the table on first use and answers later lookups from its own map.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Because the class name is a base name plus the "_fi" suffix, ResourceBundle.getBundle picks it
 * for a base name ending in PznMessages when the requested locale's language is "fi". A key
 * missing here falls through to any parent bundle in the usual locale chain; if no bundle has it,
 * getString throws MissingResourceException.
 */
public class PznMessages_fi extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// The shared static array itself is returned, not a copy, so any caller that changes its
		// rows changes the table for every later caller in the same class loader.
		// ListResourceBundle reads the array once into a lookup map. In that map a later row with
		// a repeated key replaces the earlier one, and a null key or value throws
		// NullPointerException while the map is built.
		return resources;		
	}

	private static final Object[][] resources = {
		{"EJPVP0001E", "EJPVP0001E: Tuntematon virhe portaalisovelmaa tallennettaessa.  Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."},
		{"EJPVP0002E", "EJPVP0002E: K\u00e4ytt\u00e4j\u00e4n asetusten tallennus ei onnistunut.  Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."},
		{"EJPVP0003E", "EJPVP0003E: K\u00e4ytt\u00e4j\u00e4n asetusten tallennus ei onnistunut, sill\u00e4 portaalisovelmaa on muutettu.  Aloita WebSphere Portal -sovelluspalvelin uudelleen ja yrit\u00e4 uudelleen."},
		{"EJPVP0004E", "EJPVP0004E: T\u00e4t\u00e4 portaalisovelmaa ei ole m\u00e4\u00e4ritetty.  N\u00e4ytett\u00e4vi\u00e4 asetuksia ei ole."},
		{"EJPVP0010E", "EJPVP0010E: Oletusmallipohjalle JSP ei ole m\u00e4\u00e4ritetty sijaintia."},
		{"EJPVP0011E", "EJPVP0011E: Asetusten tallennus tietokantaan ei onnistu, sill\u00e4 portaalisovelma on muuttunut.  Aloita WebSphere Portal -sovelluspalvelin uudelleen ja yrit\u00e4 uudelleen."},
		{"EJPVP0012E", "EJPVP0012E: T\u00e4m\u00e4n portaalisovelman tai yksil\u00f6llist\u00e4mistoiminnon kokoonpano on muuttunut muokkaustesi aikana.  Siirry uudelleen m\u00e4\u00e4ritystilaan ja ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n, jos n\u00e4in k\u00e4y uudelleen."},
		{"EJPVP0013E", "EJPVP0013E: Anna resurssin otsikon m\u00e4\u00e4rite"},
		{"EJPVP0014E", "EJPVP0014E: Anna tietom\u00e4\u00e4rite"},
		{"EJPVP0015E", "EJPVP0015E: Anna luokittelum\u00e4\u00e4rite"},
		{"EJPVP0016E", "EJPVP0016E: Yhteyden muodostus yksil\u00f6llist\u00e4mistoiminnon tietovarastoon ei onnistunut."},
		{"EJPVP0101E", "EJPVP0101E: Kokoonpanoasetusten tallennuksessa on ilmennyt virhe.  Yrit\u00e4 uudelleen."},
		{"EJPVP0202E", "EJPVP0202E: Kohdepolkua {0} ei en\u00e4\u00e4 ole."},
		{"EJPVP0301E", "EJPVP0301E: M\u00e4\u00e4ritettyjen kohteiden kopiointi ei onnistunut virheen vuoksi."},
		{"EJPVP0303E", "EJPVP0303E: Kohde, jonka polku on {0}, on jo j\u00e4rjestelm\u00e4ss\u00e4."},		
		{"EJPVP0401E", "EJPVP0401E: Valtuutesi eiv\u00e4t riit\u00e4 n\u00e4iden objektien poistoon."},
		{"EJPVP0402E", "EJPVP0402E: Tuntematon virhe objekteja poistettaessa."},
		{"EJPVP0501E", "EJPVP0501E: On ilmennyt tuntematon virhe siirrett\u00e4ess\u00e4 objekteja kohteeseen {0}."},
		{"EJPVP0502E", "EJPVP0502E: Valittu kohde on yksi siirrett\u00e4vist\u00e4 objekteista."},
		{"EJPVP0503E", "EJPVP0503E: Kohde, jonka polku on {0}, on jo j\u00e4rjestelm\u00e4ss\u00e4."},		
		{"EJPVP0601E", "EJPVP0601E: Tuntematon virhe siirrett\u00e4ess\u00e4 tiedostoa palvelimeen."},
		{"EJPVP0602E", "EJPVP0602E: Tiedoston siirto palvelimeen ei onnistunut.  Siirrett\u00e4v\u00e4n tiedoston tunnisteen on oltava jokin seuraavista: {0}."},		
		{"EJPVP0603E", "EJPVP0603E: Tiedoston siirto palvelimeen ei onnistunut.  Virhe luettaessa tiedoston sis\u00e4lt\u00f6\u00e4."},
		{"EJPVP0604E", "EJPVP0604E: Valtuutesi eiv\u00e4t riit\u00e4 kohteen {0} siirtoon t\u00e4h\u00e4n sijaintiin."},
		{"EJPVP0605E", "EJPVP0605E: Tiedostoa {0} ei ole olemassa."},
		{"EJPVP0606E", "EJPVP0606E: Tuotavat kohteet ovat jo olemassa ty\u00f6tilassa."},
		{"EJPVP0701E", "EJPVP0701E: Tuntematon virhe luotaessa versiota."},
		{"EJPVP0702E", "EJPVP0702E: K\u00e4ytt\u00f6oikeudet eiv\u00e4t riit\u00e4 objektin {0} versiointiin."},
		{"EJPVP0703E", "EJPVP0703E: K\u00e4yt\u00f6ss\u00e4 on jo versio, jonka nimi\u00f6 on {0}."},		
		{"EJPVP0801E", "EJPVP0801E: Tuntematon virhe palautettaessa versiota."},
		{"EJPVP0802E", "EJPVP0802E: Valtuutesi eiv\u00e4t riit\u00e4 version {0} palautukseen sijainnissa {1}."}, 
		{"EJPVP1001E", "EJPVP1001E: Julkaisun aloittaminen ei onnistu.  Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."},
		{"EJPVP1002E", "EJPVP1002E: Paikallinen julkaisupalvelin ei ole k\u00e4ytett\u00e4viss\u00e4 ({0})."},
		{"EJPVP1003E", "EJPVP1003E: Julkaisuty\u00f6n aloitus ei onnistu: {0}"},
		{"EJPVP1004E", "EJPVP1004E: Et\u00e4julkaisupalvelimeen ei ole saatu yhteytt\u00e4 ({0})."},
		{"EJPVP1005E", "EJPVP1005E: Todennus ep\u00e4onnistui. Tarkista k\u00e4ytt\u00e4j\u00e4tunnus ja salasana."},
		{"EJPVP1104E", "EJPVP1104E: Objektin lukitus on poistettu, eik\u00e4 muutoksia voi tallentaa."},
		{"EJPVP1201E", "EJPVP1201E: J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tuntematon virhe."},
		{"EJPVP1202E", "EJPVP1202E: Valtuutesi eiv\u00e4t riit\u00e4 kyseiseen toimintoon."},
		{"EJPVP1203E", "EJPVP1203E: Tietovarasto ei tue toimintoa."},
		{"EJPVP1204E", "EJPVP1204E: T\u00e4t\u00e4 resurssia ei voi luoda t\u00e4h\u00e4n juurisolmuun"},
		
		{"EJPVP1301E", "EJPVP1301E: Nimi on m\u00e4\u00e4ritett\u00e4v\u00e4."},
		{"EJPVP1302E", "EJPVP1302E: Nimi on liian pitk\u00e4.  Nimess\u00e4 on oltava alle {0} merkki\u00e4, ja t\u00e4ss\u00e4 nimess\u00e4 on {1} merkki\u00e4."},
		{"EJPVP1303E", "EJPVP1303E: Virheellinen nimi.  Nimess\u00e4 on seuraavat k\u00e4yt\u00f6lt\u00e4\u00e4n rajoitetut merkit: {0}"},
		{"EJPVP1304E", "EJPVP1304E: Nimi {0} ei kelpaa.  M\u00e4\u00e4rit\u00e4 objektille kelvollinen nimi."},
		{"EJPVP1305E", "EJPVP1305E: On ilmennyt virhe luotaessa tapahtumaa {0}."},
		{"EJPVP1306E", "EJPVP1306E: On ilmennyt virhe tallennettaessa tapahtumaa {0}."},
		{"EJPVP1307E", "EJPVP1307E: On ilmennyt virhe luotaessa esikatseluprofiilia {0}."},
		{"EJPVP1308E", "EJPVP1308E: On ilmennyt virhe tallennettaessa esikatseluprofiilia {0}."},
		{"EJPVP1309E", "EJPVP1309E: On ilmennyt virhe luotaessa s\u00e4\u00e4nt\u00f6\u00e4 {0}."},
		{"EJPVP1310E", "EJPVP1310E: On ilmennyt virhe tallennettaessa s\u00e4\u00e4nt\u00f6\u00e4 {0}."},
		{"EJPVP1311E", "EJPVP1311E: On ilmennyt virhe luotaessa kampanjaa {0}."},
		{"EJPVP1312E", "EJPVP1312E: On ilmennyt virhe tallennettaessa kampanjaa {0}."},
		{"EJPVP1313E", "EJPVP1313E: On ilmennyt virhe luotaessa s\u00e4\u00e4nn\u00f6n vastaavuutta {0}."},
		{"EJPVP1314E", "EJPVP1314E: On ilmennyt virhe tallennettaessa s\u00e4\u00e4nn\u00f6n vastaavuutta {0}."},
		{"EJPVP1315E", "EJPVP1315E: On ilmennyt virhe luotaessa julkaisupalvelimen m\u00e4\u00e4rityst\u00e4 {0}."},
		{"EJPVP1316E", "EJPVP1316E: On ilmennyt virhe tallennettaessa julkaisupalvelimen m\u00e4\u00e4rityst\u00e4 {0}."},
		{"EJPVP1317E", "EJPVP1317E: On ilmennyt virhe luotaessa sovellusobjektia {0}."},
		{"EJPVP1318E", "EJPVP1318E: On ilmennyt virhe tallennettaessa sovellusobjektia {0}."},
		{"EJPVP1319E", "EJPVP1319E: On ilmennyt virhe luotaessa sis\u00e4lt\u00f6pistett\u00e4 {0}."},
		{"EJPVP1320E", "EJPVP1320E: On ilmennyt virhe tallennettaessa sis\u00e4lt\u00f6pistett\u00e4 {0}."},
		{"EJPVP1321E", "EJPVP1321E: On ilmennyt virhe luotaessa kansiota {0}."},
		{"EJPVP1322E", "EJPVP1322E: On ilmennyt virhe tallennettaessa kansiota {0}."},
		{"EJPVP1323E", "EJPVP1323E: Kansio {0} on luotu aiemmin."},
		{"EJPVP1324E", "EJPVP1324E: Objektin luonti ei onnistu, koska tietovarastokohde on poistettu: {0}."},
		{"EJPVP1325E", "EJPVP1325E: M\u00e4\u00e4rit\u00e4 t\u00e4lle sovellusobjektille luokkanimi."},
		{"EJPVP1326E", "EJPVP1326E: M\u00e4\u00e4rit\u00e4 sovellusobjektille istunnon avain."},
		{"EJPVP1327E", "EJPVP1327E: Sovellusobjektiluokkaa {0} ei l\u00f6ydy.  M\u00e4\u00e4rit\u00e4 t\u00e4lle sovellusobjektille kelvollinen luokka."},
		{"EJPVP1328E", "EJPVP1328E: Kampanjan p\u00e4\u00e4ttymisp\u00e4iv\u00e4n on oltava kampanjan aloitusp\u00e4iv\u00e4\u00e4 my\u00f6hempi."},
		{"EJPVP1329E", "EJPVP1329E: M\u00e4\u00e4ritetty\u00e4 kokoelmaa {0} ei ole olemassa."},
		{"EJPVP1330E", "EJPVP1330E: M\u00e4\u00e4rit\u00e4 esikatseluprofiilin nimi."},
		{"EJPVP1331E", "EJPVP1331E: Sovellusobjektia {0} ei ole."},
		{"EJPVP1332E", "EJPVP1332E: M\u00e4\u00e4ritetty kohdejulkaisupalvelimen URL-osoite ei ole kelvollisesti muotoiltu URL-osoite."},
		{"EJPVP1333E", "EJPVP1333E: T\u00e4lle resurssikokoelmalle on m\u00e4\u00e4ritett\u00e4v\u00e4 resurssiluokka."},
		{"EJPVP1334E", "EJPVP1334E: T\u00e4lle resurssikokoelmalle on m\u00e4\u00e4ritett\u00e4v\u00e4 toimialueen luokka."},
		{"EJPVP1335E", "EJPVP1335E: T\u00e4lle resurssikokoelmalle on m\u00e4\u00e4ritett\u00e4v\u00e4 hallintaohjelman luokka."},
		{"EJPVP1336E", "EJPVP1336E: On ilmennyt virhe noudettaessa resurssikokoelmia."},
		{"EJPVP1337E", "EJPVP1337E: On ilmennyt tuntematon virhe k\u00e4ytett\u00e4ess\u00e4 sis\u00e4lt\u00f6tietovarastoa: {0}"},
		{"EJPVP1338E", "EJPVP1338E: Dynaamisen ominaisuuden {0} luonti ei onnistu."},
		{"EJPVP1339E", "EJPVP1339E: On ilmennyt virhe poistettaessa dynaamista ominaisuutta {0}."},
		
		{"EJPVP1340E", "EJPVP1340E: T\u00e4lle s\u00e4\u00e4nn\u00f6n vastaavuudelle on m\u00e4\u00e4ritett\u00e4v\u00e4 sis\u00e4lt\u00f6piste."},
		{"EJPVP1341E", "EJPVP1341E: T\u00e4lle s\u00e4\u00e4nn\u00f6n vastaavuudelle on m\u00e4\u00e4ritett\u00e4v\u00e4 s\u00e4\u00e4nt\u00f6."},
		{"EJPVP1342E", "EJPVP1342E: S\u00e4\u00e4nn\u00f6n vastaavuuden aloitusp\u00e4iv\u00e4m\u00e4\u00e4r\u00e4n {1} on oltava ennen s\u00e4\u00e4nn\u00f6n vastaavuuden p\u00e4\u00e4ttymisp\u00e4iv\u00e4m\u00e4\u00e4r\u00e4\u00e4 {0}."},
		{"EJPVP1343E", "EJPVP1343E: S\u00e4\u00e4nn\u00f6n vastaavuus ei voi alkaa {0} ennen kampanjan aloitusp\u00e4iv\u00e4\u00e4 {1}."},
		{"EJPVP1344E", "EJPVP1344E: S\u00e4\u00e4nn\u00f6n vastaavuuden p\u00e4\u00e4ttymisp\u00e4iv\u00e4 ei voi olla {0}, koska kampanjan p\u00e4\u00e4ttymisp\u00e4iv\u00e4 on {1}."},
		{"EJPVP1345E", "EJPVP1345E: T\u00e4m\u00e4n s\u00e4\u00e4nt\u00f6vastaavuuden yl\u00e4tason kampanjaa ei l\u00f6ydy."},
		{"EJPVP1346E", "EJPVP1346E: K\u00e4ytt\u00e4j\u00e4luettelolle on m\u00e4\u00e4ritett\u00e4v\u00e4 kelvollinen s\u00e4\u00e4nt\u00f6."},
		{"EJPVP1347E", "EJPVP1347E: Suoritettava kelvollinen s\u00e4\u00e4nt\u00f6 on m\u00e4\u00e4ritett\u00e4v\u00e4."},
		{"EJPVP1348E", "EJPVP1348E: S\u00e4\u00e4nt\u00f6 {0} ei m\u00e4\u00e4rit\u00e4 s\u00e4\u00e4nn\u00f6n lajia, joten s\u00e4\u00e4nt\u00f6\u00e4 ei voi muokata."},
		{"EJPVP1349E", "EJPVP1349E: S\u00e4\u00e4nn\u00f6n lajia {0} ei ole m\u00e4\u00e4ritetty, joten s\u00e4\u00e4nt\u00f6\u00e4 ei voi muokata."},
		
		{"EJPVP1350E", "EJPVP1350E: K\u00e4y kaikki virheelliset (punainen t\u00e4hti) linkit l\u00e4pi ennen tallennusta."},
		{"EJPVP1351E", "EJPVP1351E: Kirjautuminen IBM CM -tietovarastoon ei onnistu.  Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."},
		{"EJPVP1352E", "EJPVP1352E: On ilmennyt virhe noudettaessa s\u00e4\u00e4nt\u00f6j\u00e4."},

		{"EJPVP1353E", "EJPVP1353E: Aritmeettisessa lausekkeessa on virhe. Varmista, ett\u00e4 v\u00e4hint\u00e4\u00e4n yksi valituista resursseista ei ole k\u00e4yt\u00f6ss\u00e4."},
		{"EJPVP1354E", "EJPVP1354E: Valittu m\u00e4\u00e4rite ei ole kelvollinen."},
		{"EJPVP1355E", "EJPVP1355E: M\u00e4\u00e4rite on m\u00e4\u00e4ritett\u00e4v\u00e4"},
		{"EJPVP1356E", "EJPVP1356E: Valitse m\u00e4\u00e4rite ennen arvioinnin m\u00e4\u00e4rityst\u00e4."},
		{"EJPVP1357E", "EJPVP1357E: Valitse m\u00e4\u00e4rite ennen arvon m\u00e4\u00e4rityst\u00e4."},
		{"EJPVP1358E", "EJPVP1358E: Yksil\u00f6llist\u00e4mistoiminnon resursseja ei l\u00f6ydy. Varmista, ett\u00e4 k\u00e4yt\u00f6ss\u00e4 olevassa projektissa on oikeat resurssipolut."},
		{"EJPVP1359E", "EJPVP1359E: Arvoa ei ole m\u00e4\u00e4ritetty."},
		{"EJPVP1360E", "EJPVP1360E: Valitut toiminnot palauttavat eri tietolajin tulokset. Tarkista, ett\u00e4 tiedot ovat samaa lajia."},
		{"EJPVP1361E", "EJPVP1361E: Virheellinen s\u00e4hk\u00f6postiosoite.  Anna kelvollinen s\u00e4hk\u00f6postiosoite."},
		{"EJPVP1362E", "EJPVP1362E: L\u00e4hett\u00e4j\u00e4ll\u00e4 voi olla vain yksi s\u00e4hk\u00f6postiosoite."},
		{"EJPVP1363E", "EJPVP1363E: Virheellinen URI-osoite.  Anna kelvollinen URI-osoite."},
		{"EJPVP1364E", "EJPVP1364E: Aritmeettinen lauseke ei ole kelvollinen."},
		{"EJPVP1365E", "EJPVP1365E: Et antanut profiilin nime\u00e4."},
		{"EJPVP1366E", "EJPVP1366E: Tekstiss\u00e4 ei saa olla seuraavia merkkej\u00e4: \\\\/:*?'<>|+#%&"},
		{"EJPVP1367E", "EJPVP1367E: Antamasi profiilin nimi ei ole yksil\u00f6llinen."},
		{"EJPVP1368E", "EJPVP1368E: Valitse m\u00e4\u00e4rite ennen toiminnon m\u00e4\u00e4rityst\u00e4."},
		{"EJPVP1369E", "EJPVP1369E: Valitulle lajitteluvalinnalle ei ole m\u00e4\u00e4ritetty lajitteluehtoja."},
		{"EJPVP1370E", "EJPVP1370E: Rajan on oltava positiivinen kokonaisluku."},
		{"EJPVP1371E", "EJPVP1371E: Yhteyden muodostuksessa FileNet-palvelimeen on ilmennyt virhe."},
		{"EJPVP1372E", "EJPVP1372E: Objekti {0} on jo olemassa.  M\u00e4\u00e4rit\u00e4 jokin toinen nimi."},
		{"EJPVP1400E", "EJPVP1400E: Nimi saa olla enint\u00e4\u00e4n {0} merkin pituinen. Lyhenn\u00e4 nime\u00e4."},
		{"EJPVP1401E", "EJPVP1401E: Luokan nimi saa olla enint\u00e4\u00e4n {0} merkin pituinen. Lyhenn\u00e4 nime\u00e4."},		
		{"EJPVP1402E", "EJPVP1402E: Kuvaus on liian pitk\u00e4.  Kuvauksessa on oltava alle {0} merkki\u00e4, ja t\u00e4ss\u00e4 kuvauksessa on {1} merkki\u00e4."},
		{"EJPVP1403E", "EJPVP1403E: Viitatun sis\u00e4lt\u00f6pisteen polku on liian pitk\u00e4.  Valitse piste, jonka polun pituus on alle 240 merkki\u00e4."},
		{"EJPVP1404E", "EJPVP1404E: Viitatun s\u00e4\u00e4nn\u00f6n polku on liian pitk\u00e4.  Valitse s\u00e4\u00e4nt\u00f6, jonka polun pituus on alle 240 merkki\u00e4."},
		
// 		5000 info messages
		{"EJPVP5001I", "EJPVP5001I: Oletusten tallennus on valmis."},
		{"EJPVP5002I", "EJPVP5002I: Portaalisovelman m\u00e4\u00e4rityksen tallennus on valmis."},
		{"EJPVP5003I", "EJPVP5003I: Yksil\u00f6llist\u00e4mistoiminnon luontij\u00e4rjestelm\u00e4ss\u00e4 ei ole ty\u00f6tiloja, joihin sinulla on tarkasteluoikeudet."},
		
		{"EJPVP5101I", "EJPVP5101I: Asetusten tallennus onnistui"},
		{"EJPVP5301I", "EJPVP5301I: Objektien kopiointi on onnistunut."},
		{"EJPVP5401I", "EJPVP5401I: M\u00e4\u00e4ritettyjen objektien poisto on onnistunut."}, 
		{"EJPVP5501I", "EJPVP5501I: M\u00e4\u00e4ritettyjen objektien siirto kohteeseen {0} on onnistunut."},  
		{"EJPVP5601I", "EJPVP5601I: Tiedoston siirto palvelimeen on onnistunut."},
		{"EJPVP5602I", "EJPVP5602I: Tiedoston siirto palvelimeen on onnistunut.  Siirron aikana korvattiin v\u00e4hint\u00e4\u00e4n yksi objekti."},
		{"EJPVP5701I", "EJPVP5701I: Version luonti on onnistunut."},
		{"EJPVP5801I", "EJPVP5801I: Version palautus on onnistunut."}, 
		{"EJPVP6001I", "EJPVP6001I: Julkaisuty\u00f6 on aloitettu. {0}"},
		{"EJPVP6201I", "EJPVP6201I: Uusi kohde on luotu: {0}."},
		{"EJPVP6202I", "EJPVP6202I: K\u00e4ytett\u00e4viss\u00e4 on {0} uutta kohdetta."},
		{"EJPVP6203I", "EJPVP6203I: Toiminnon toteutus onnistui."},	
		{"EJPVP9999E", "EJPVP9999E: J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tuntematon virhe.  Ota yhteys j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4\u00e4n."}
	};  // end of resources[][]
}
