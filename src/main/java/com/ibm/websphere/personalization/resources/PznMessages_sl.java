/*
 * Supplies the Slovenian text for the Personalization portlet messages as a
 * java.util.ListResourceBundle, so that ResourceBundle.getBundle picks this class when a caller
 * asks for the PznMessages base name with a Slovenian locale. The bundle machinery calls
 * getContents to read the static key and value table. It then answers getString or getObject
 * lookups by key from the table. A key missing from this table is looked up in the parent bundle
 * if one is linked; otherwise the lookup throws MissingResourceException. Apart from the table,
 * the class holds no state, so every instance serves the same text.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * <p>Vsebuje sporo\u010dila ve\u010djezi\u010dne podpore za portalski program\u010dek
 * Za upravljanje funkcij Personalizacija.</p>
 */
public class PznMessages_sl extends ListResourceBundle
{
	
	/**
	 * <p>Vrne rezervirana sporo\u010dila v obliki matripe sporo\u010dil, vklju\u010dno s pari klju\u010dev in vrednosti.</p>
	 * 
	 * @return  Objekt v obliki matrike, ki vsebuje podatke o las\u0165nostih. 
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table rather than building a new array, so every call gives
		// back the same object. ListResourceBundle reads it when a lookup first needs the contents
		// and keeps its own key map after that. Any change to the messages therefore belongs in
		// the resources initializer, not in code that alters the array at run time. The static
		// field is set during class initialization, which ends before any instance can exist, so
		// this never returns null even though the field is declared further down.
		return resources;
	}

	private static final Object[][] resources = {
	 	     {"EJPVP0001E", "EJPVP0001E: Med shranjevanjem portalskega program\u010dka je pri\u0161lo do neznane napake.  Obrnite se na skrbnika sistema."},
		     {"EJPVP0002E", "EJPVP0002E: Uporabni\u0161kih preferenc ni bilo mogo\u010de shraniti. Obrnite se na skrbnika sistema."},
		     {"EJPVP0003E", "EJPVP0003E: Uporabni\u0161kih preferenc ni mogo\u010de shraniti, ker je bil portalski program\u010dek spremenjen.  Znova za\u017eenite aplikacijski stre\u017enik WebSphere Portal in poskusite znova."},
		     {"EJPVP0004E", "EJPVP0004E: Ta portalski program\u010dek ni bil konfiguriran.  Za prikaz ni nobenih nastavitev."},
		     {"EJPVP0010E", "EJPVP0010E: Za JSP predloge s podrobnostmi ni podana nobena lokacija."},
		     {"EJPVP0011E", "EJPVP0011E: Nastavitev ni mogo\u010de shraniti v bazo podatkov, ker je bil portalski program\u010dek spremenjen.  Znova za\u017eenite aplikacijski stre\u017enik WebSphere Portal in poskusite znova."},
		     {"EJPVP0012E", "EJPVP0012E: Konfiguracija tega portalskega program\u010dka ali portalskega program\u010dka Personalizacija se je med urejanjem spremenila.  Prosimo, da znova vnesete konfiguracijski na\u010din in se v primeru ponovitve tega dogodka obrnete na skrbnika sistema."},
		     {"EJPVP0013E", "EJPVP0013E: Atribut naslova vira morate podati."},
		     {"EJPVP0014E", "EJPVP0014E: Atribut podrobnosti morate podati."},
		     {"EJPVP0015E", "EJPVP0015E: Atribut kategorizacije morate podati."},
		     {"EJPVP0016E", "EJPVP0016E: Povezave z repozitorijem Personalizacije ni bilo mogo\u010de vzpostaviti."},
		     {"EJPVP0101E", "EJPVP0101E: Med shranjevanjem konfiguracijskih nastavitev je pri\u0161lo do napake.  Poskusite znova."},
		     {"EJPVP0202E", "EJPVP0202E: Ciljna pot \"{0}\" ne obstaja ve\u010d."},
		     {"EJPVP0301E", "EJPVP0301E: Zaradi napake ni mogo\u010de prekopirati podane(ih) postavk(e)."},
		     {"EJPVP0303E", "EJPVP0303E: Postavka s potjo {0} \u017ee obstaja."},
		     {"EJPVP0401E", "EJPVP0401E: Nimate dovoljenja za izbris teh postavk."},
		     {"EJPVP0402E", "EJPVP0402E: Med brisanjem postavk(e) je pri\u0161lo do neznane napake."},
		     {"EJPVP0501E", "EJPVP0501E: Med premikanjem postavk v \"{0}\" je pri\u0161lo do neznane napake."},
		     {"EJPVP0502E", "EJPVP0502E: Izbran cilj je ena od postavk, ki jih prena\u0161ate."},
		     {"EJPVP0503E", "EJPVP0503E: Postavka s potjo {0} \u017ee obstaja."},
		     {"EJPVP0601E", "EJPVP0601E: Med odlaganjem datoteke je pri\u0161lo do neznane napake."},
		     {"EJPVP0602E", "EJPVP0602E: Datoteke ni bilo mogo\u010de odlo\u017eiti.  Datoteka, ki jo \u017eelite odlo\u017eiti, morate imeti eno od naslednjih pripon: {0}."},
		     {"EJPVP0603E", "EJPVP0603E: Datoteke ni bilo mogo\u010de odlo\u017eiti.  Med branjem vsebine datoteke je pri\u0161lo do napake."},
		     {"EJPVP0604E", "EJPVP0604E: Nimate dovoljenja za odlo\u017eitev \"{0}\" na tej lokaciji."},
		     {"EJPVP0605E", "EJPVP0605E: Datoteka \"{0}\" ne obstaja."},
		     {"EJPVP0606E", "EJPVP0606E: Postavke, ki jih \u017eelite uvoziti, \u017ee obstajajo v delovnem prostoru."},
		     {"EJPVP0701E", "EJPVP0701E: Med izdelovanjem razli\u010dice je pri\u0161lo do neznane napake."},
		     {"EJPVP0702E", "EJPVP0702E: Nimate dovoljenja za vodenje razli\u010dice \"{0}\"."},
		     {"EJPVP0703E", "EJPVP0703E: Razli\u010dica z oznako \"{0}\" \u017ee obstaja."},
		     {"EJPVP0801E", "EJPVP0801E: Med obnavljanjem razli\u010dice je pri\u0161lo do neznane napake."},
		     {"EJPVP0802E", "EJPVP0802E: Nimate dovoljenja za obnovitev razli\u010dice \"{0}\" na lokaciji \"{1}\"."},
		     {"EJPVP1001E", "EJPVP1001E: Objavljanja ni mogo\u010de za\u010deti.  Obrnite se na skrbnika sistema."},
		     {"EJPVP1002E", "EJPVP1002E: Lokalna storitev objavljanja ni bila na voljo (''{0}'')."},
		     {"EJPVP1003E", "EJPVP1003E: Opravila objavljanja ni bilo mogo\u010de zagnati: ''{0}''"},
		     {"EJPVP1004E", "EJPVP1004E: Stika z oddaljenim objavnim stre\u017enikom ni bilo mogo\u010de vzpostaviti (''{0}'')."},
		     {"EJPVP1005E", "EJPVP1005E: Poobla\u0161\u010danje ni uspelo - preverite va\u0161e uporabni\u0161ko ime in geslo."},
		     {"EJPVP1104E", "EJPVP1104E: Objekt je bil odklenjen in sprememb ni mogo\u010de shraniti."},
		     {"EJPVP1201E", "EJPVP1201E: Pri\u0161lo je do neznane napake."},
		     {"EJPVP1202E", "EJPVP1202E: Za izvedbo podane operacije nimate dovoljenja."},
		     {"EJPVP1203E", "EJPVP1203E: Repozitorij ne podpira operacije."},
		     {"EJPVP1204E", "EJPVP1204E: Tega vira ni mogo\u010de izdelati pod tem korenskim vozli\u0161\u010dem."},
		     {"EJPVP1301E", "EJPVP1301E: Podati morate ime."},
		     {"EJPVP1302E", "EJPVP1302E: Ime je predolgo.  Imena morajo biti kraj\u0161a od {0} znakov, to ime pa vsebuje {1} znakov."},
		     {"EJPVP1303E", "EJPVP1303E: Neveljavno ime.  Ime vsebuje naslednje omejene znake: ''{0}''"},
		     {"EJPVP1304E", "EJPVP1304E: Ime ''{0}'' ni veljavno.  Za ta objekt morate podati veljavno ime."},
		     {"EJPVP1305E", "EJPVP1305E: Med izdelovanjem dogodka ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1306E", "EJPVP1306E: Med shranjevanjem dogodka ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1307E", "EJPVP1307E: Med izdelovanjem profila predogleda ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1308E", "EJPVP1308E: Med shranjevanjem profila predogleda ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1309E", "EJPVP1309E: Med izdelovanjem pravila ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1310E", "EJPVP1310E: Med shranjevanjem pravila ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1311E", "EJPVP1311E: Med izdelovanjem kampanje ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1312E", "EJPVP1312E: Med shranjevanjem kampanje ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1313E", "EJPVP1313E: Med izdelovanjem preslikave pravila ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1314E", "EJPVP1314E: Med shranjevanjem preslikave pravila ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1315E", "EJPVP1315E: Med izdelovanjem definicije objavnega stre\u017enika ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1316E", "EJPVP1316E: Med shranjevanjem definicije objavnega stre\u017enika ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1317E", "EJPVP1317E: Med izdelovanjem aplikacijskega objekta ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1318E", "EJPVP1318E: Med shranjevanjem aplikacijskega objekta ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1319E", "EJPVP1319E: Med izdelovanjem vsebinske to\u010dke ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1320E", "EJPVP1320E: Med shranjevanjem vsebinske to\u010dke ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1321E", "EJPVP1321E: Pri izdelovanju mape ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1322E", "EJPVP1322E: Pri shranjevanju mape ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1323E", "EJPVP1323E: Mapa z imenom ''{0}'' \u017ee obstaja."},
		     {"EJPVP1324E", "EJPVP1324E: Objekta ni mogo\u010de izdelati, ker je bil cilj v repozitoriju odstranjen: ''{0}''."},
		     {"EJPVP1325E", "EJPVP1325E: Za ta aplikacijski objekt morate podati ime razreda."},
		     {"EJPVP1326E", "EJPVP1326E: Za ta aplikacijski objekt morate podati klju\u010d seje."},
		     {"EJPVP1327E", "EJPVP1327E: Razreda aplikacijskega objekta ''{0}'' ni bilo mogo\u010de najti.  Podajte veljaven razred za ta aplikacijski objekt."},
		     {"EJPVP1328E", "EJPVP1328E: Datum konca kampanje mora biti za datumom za\u010detka kampanje."},
		     {"EJPVP1329E", "EJPVP1329E: Podana zbirka ''{0}'' ne obstaja."},
		     {"EJPVP1330E", "EJPVP1330E: Podati morate ime profila predogleda."},
		     {"EJPVP1331E", "EJPVP1331E: Aplikacijski objekt ''{0}'' ne obstaja."},
		     {"EJPVP1332E", "EJPVP1332E: Podan URL ciljnega objavnega stre\u017enika ni pravilno oblikovan."},
		     {"EJPVP1333E", "EJPVP1333E: Podati morate razred vira za to zbirko virov."},
		     {"EJPVP1334E", "EJPVP1334E: Podati morate razred domene za to zbirko virov."},
		     {"EJPVP1335E", "EJPVP1335E: Podati morate razred upravitelja za to zbirko virov."},
		     {"EJPVP1336E", "EJPVP1336E: Med pridobivanjem zbirk virov je pri\u0161lo do napake."},
		     {"EJPVP1337E", "EJPVP1337E: Pri dostopanju do repozitorija vsebine: {0} je pri\u0161lo do napake."},
		     {"EJPVP1338E", "EJPVP1338E: Dinami\u010dne lastnosti ''{0}'' ni mogo\u010de izdelati."},
		     {"EJPVP1339E", "EJPVP1339E: Med poskusom brisanja dinami\u010dne lastnosti ''{0}'' je pri\u0161lo do napake."},
		     {"EJPVP1340E", "EJPVP1340E: Za to preslikavo pravila morate podati vsebinsko to\u010dko."},
		     {"EJPVP1341E", "EJPVP1341E: Za to preslikavo pravila morate podati pravilo."},
		     {"EJPVP1342E", "EJPVP1342E: Za\u010detni datum preslikave pravila: {1} mora biti pred kon\u010dnim datumom preslikave pravila: {0}."},
		     {"EJPVP1343E", "EJPVP1343E: Preslikava pravila se ne more za\u010deti: {0} pred datumom za\u010detka kampanje: {1}."},
		     {"EJPVP1344E", "EJPVP1344E: Datum zaklju\u010dka preslikave pravila: {0} ne more biti po datumu konca kampanje: {1}."},
		     {"EJPVP1345E", "EJPVP1345E: Nadrejene kampanje te preslikave pravila ni mogo\u010de najti."},
		     {"EJPVP1346E", "EJPVP1346E: Za seznam uporabnikov morate podati veljavno pravilo."},
		     {"EJPVP1347E", "EJPVP1347E: Podati morate veljavno pravilo za izvedbo."},
		     {"EJPVP1348E", "EJPVP1348E: Pravilo ''{0}'' ne podaja tipa pravila, zato ga ni mogo\u010de urediti."},
		     {"EJPVP1349E", "EJPVP1349E: Tip pravila ''{0}'' ni bil definiran, zato pravila ni mogo\u010de urediti."},
		     {"EJPVP1350E", "EJPVP1350E: Prosimo, da pred shranitvijo dokon\u010date neveljavne (rde\u010da zvezdica) povezave."},
		     {"EJPVP1351E", "EJPVP1351E: V IBM-ov repozitorij CM se ni mogo\u010de prijaviti.  Obrnite se na skrbnika sistema."},
		     {"EJPVP1352E", "EJPVP1352E: Med pridobivanjem pravil je pri\u0161lo do napake."},
		     {"EJPVP1353E", "EJPVP1353E: Aritmeti\u010dni izraz vsebuje napako. Prepri\u010dajte se, da bo izbran vsaj en vir, ki ni trenuten."},
		     {"EJPVP1354E", "EJPVP1354E: Izbran atribut ni veljaven."},
		     {"EJPVP1355E", "EJPVP1355E: Podati morate atribut."},
		     {"EJPVP1356E", "EJPVP1356E: Prosimo, da pred podajanjem ocene podate atribut."},
		     {"EJPVP1357E", "EJPVP1357E: Prosimo, da pred podajanjem vrednosti podate atribut."},
		     {"EJPVP1358E", "EJPVP1358E: Najden ni bil noben vir personalizacije. Prosimo, zagotovite, da bo imel trenutni projekt pravilne poti do virov."},
		     {"EJPVP1359E", "EJPVP1359E: Vnesena ni bila nobena vrednost."},
		     {"EJPVP1360E", "EJPVP1360E: Izbrana dejanja vrnejo razli\u010dne tipe podatkov. Prepri\u010dajte se, da bodo vrnjeni podatki enakega tipa."},
		     {"EJPVP1361E", "EJPVP1361E: Neveljaven naslov elektronske po\u0161te.  Prosimo, vnesite veljaven naslov elektronske po\u0161te."},
		     {"EJPVP1362E", "EJPVP1362E: Po\u0161iljatelj ne more imeti ve\u010d kot enega naslova elektronske po\u0161te."},
		     {"EJPVP1363E", "EJPVP1363E: Neveljaven URI.  Prosimo, vnesite veljaven URI."},
		     {"EJPVP1364E", "EJPVP1364E: Aritmeti\u010dni izraz ni veljaven."},
		     {"EJPVP1365E", "EJPVP1365E: Imena profila niste vnesli."},
		     {"EJPVP1366E", "EJPVP1366E: Besedilo ne sme vsebovati nobenega od naslednjih znakov: \\\\/:*?'<>|+#%&"},
		     {"EJPVP1367E", "EJPVP1367E: Ime profila, ki ste ga vnesli, ni unikatno."},
		     {"EJPVP1368E", "EJPVP1368E: Prosimo, da pred podajanjem operacije podate atribut."},
		     {"EJPVP1369E", "EJPVP1369E: Za izbrano mo\u017enost razvr\u0161\u010danja ni bil podan noben kriterij razvr\u0161\u010danja."},
		     {"EJPVP1370E", "EJPVP1370E: Omejitev mora biti pozitivno celo \u0161tevilo."},
		     {"EJPVP1371E", "EJPVP1371E: Pri povezovanju s stre\u017enikom FileNet je pri\u0161lo do napake."},
		     {"EJPVP1372E", "EJPVP1372E: Objekt, imenovan ''{0}'', \u017ee obstaja.  Prosimo, podajte drugo ime."},
		     {"EJPVP1400E", "EJPVP1400E: Ime ne sme presegati najve\u010dje dol\u017eine {0} znakov. Prosimo, da za nadaljevanje skraj\u0161ate ime."},
		     {"EJPVP1401E", "EJPVP1401E: Ime razreda ne sme presegati najve\u010dje dol\u017eine {0} znakov. Prosimo, da za nadaljevanje skraj\u0161ate ime."},
		     {"EJPVP1402E", "EJPVP1402E: Opis je predolg.  Opisi morajo biti kraj\u0161i od {0} znakov, ta opis pa vsebuje {1} znakov."},
		     {"EJPVP1403E", "EJPVP1403E: Pot do vsebinske to\u010dke, na katero se sklicuje sklic, je predolga.  Izbrati morate to\u010dko, katere dol\u017eina poti ne presega 240 znakov."},
		     {"EJPVP1404E", "EJPVP1404E: Pot do pravila, na katerega se sklicuje sklic, je predolga.  Izbrati morate pravilo z dol\u017eino poti, ki ne presega 240 znakov."},
		     {"EJPVP5001I", "EJPVP5001I: Preference so bile uspe\u0161no shranjene."},
		     {"EJPVP5002I", "EJPVP5002I: Konfiguracija portalskega program\u010dka je bila uspe\u0161no shranjena."},
		     {"EJPVP5003I", "EJPVP5003I: V sistemu spletnega oblikovanja program\u010dka portala Personalizacija za vas ni viden noben delovni prostor."},
		     {"EJPVP5101I", "EJPVP5101I: Nastavitve so bile uspe\u0161no shranjene."},
		     {"EJPVP5301I", "EJPVP5301I: Postavke so bile uspe\u0161no prekopirane."},
		     {"EJPVP5401I", "EJPVP5401I: Podana(e) postavka(e) je(so) bila(e) uspe\u0161no izbrisana(e)."},
		     {"EJPVP5501I", "EJPVP5501I: Podane postavke so bile uspe\u0161no prenesene v \"{0}\"."},
		     {"EJPVP5601I", "EJPVP5601I: Datoteka je bila uspe\u0161no odlo\u017eena."},
		     {"EJPVP5602I", "EJPVP5602I: Datoteka je bila uspe\u0161no odlo\u017eena.  Pri odlaganju je bil eden ali ve\u010d objektov prepisanih."},
		     {"EJPVP5701I", "EJPVP5701I: Razli\u010dica je bila uspe\u0161no izdelana."},
		     {"EJPVP5801I", "EJPVP5801I: Razli\u010dica je bila uspe\u0161no obnovljena."},
		     {"EJPVP6001I", "EJPVP6001I: Opravilo objavljanja je bilo zagnano. {0}"},
		     {"EJPVP6201I", "EJPVP6201I: Izdelana je bila nova postavka: \"{0}\"."},
		     {"EJPVP6202I", "EJPVP6202I: Na voljo je {0} novih postavk."},
		     {"EJPVP6203I", "EJPVP6203I: Operacija se je uspe\u0161no kon\u010dala."},
		     {"EJPVP9999E", "EJPVP9999E: Pri\u0161lo je do neznane napake.  Obrnite se na skrbnika sistema."}
	};

}
