package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only required member is getContents; key lookup, caching
 * and parent fallback all come from the base class. The class keeps no other state.
 */
public class PznMessages_da extends ListResourceBundle
{
    /**
     * Returns the same static array on every call, without building or copying it.
     * ListResourceBundle reads it when the first key is looked up. Every row must hold a String
     * key in position 0 and a non-null value in position 1. Otherwise that first lookup fails with
     * a ClassCastException or NullPointerException. If a key were repeated, the later row would
     * replace the earlier one in the map without any error.
     */
    public Object[][] getContents()
    {
        return resources;
    }
    private final static Object resources[][] = {
		{"EJPVP0001E", "EJPVP0001E: Der opstod en fejl, da miniportalen skulle gemmes. Kontakt systemadministratoren."},
		{"EJPVP0002E", "EJPVP0002E: Kan ikke gemme brugerindstillinger. Kontakt systemadministratoren."},
		{"EJPVP0003E", "EJPVP0003E: Kan ikke gemme brugerindstillinger, fordi miniportalen er \u00e6ndret. Genstart WebSphere Portal Application Server, og pr\u00f8v igen."},
		{"EJPVP0004E", "EJPVP0004E: Miniportalen er ikke konfigureret. Der er ingen indstillinger, der kan vises."},
		{"EJPVP0010E", "EJPVP0010E: Der er ikke angivet en placering til oplysningsskabelon-JSP'en."},
		{"EJPVP0011E", "EJPVP0011E: Dine indstillinger kan ikke gemmes i databasen, fordi miniportalen er \u00e6ndret. Genstart WebSphere Portal Application Server, og pr\u00f8v igen."},
		{"EJPVP0012E", "EJPVP0012E: Konfigurationen af denne miniportal eller Personalization er \u00e6ndret, mens du redigerede. Aktiv\u00e9r konfigurationsstilstanden igen, og kontakt systemadministratoren, hvis problemet opst\u00e5r igen."},
		{"EJPVP0013E", "EJPVP0013E: Du skal angive en ressourcetitelattribut"},
		{"EJPVP0014E", "EJPVP0014E: Du skal angive en oplysningsattribut"},
		{"EJPVP0015E", "EJPVP0015E: Du skal angive en kategoriseringsattribut"},
		{"EJPVP0016E", "EJPVP0016E: Kan ikke oprette forbindelse til opbevaringsstedet Personalization."},
		{"EJPVP0101E", "EJPVP0101E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme konfigurationsindstillingerne. Pr\u00f8v igen."},

		{"EJPVP0202E", "EJPVP0202E: Destinationsstien \"{0}\" findes ikke l\u00e6ngere."},

		{"EJPVP0301E", "EJPVP0301E: Kan ikke kopiere den eller de angivne elementer pga. en fejl."},
		{"EJPVP0303E", "EJPVP0303E: Et element med stien {0} findes allerede."},
		{"EJPVP0401E", "EJPVP0401E: Du har ikke tilladelse til at slette det eller de elementer."},
		{"EJPVP0402E", "EJPVP0402E: Der er opst\u00e5et en ukendt fejl under sletning af element(er)."},
		{"EJPVP0501E", "EJPVP0501E: Der er opst\u00e5et en ukendt fejl under flytning af element(er) til \"{0}\"."},
		{"EJPVP0502E", "EJPVP0502E: Den valgte destination er et af de elementer, der flyttes."},
		{"EJPVP0503E", "EJPVP0503E: Et element med stien {0} findes allerede."},
		{"EJPVP0601E", "EJPVP0601E: Der er opst\u00e5et en ukendt fejl under uploadning af filen."},
		{"EJPVP0602E", "EJPVP0602E: Filen kan ikke uploades. Den fil, der skal uploades, skal have en af f\u00f8lgende filtyper: {0}."},
		{"EJPVP0603E", "EJPVP0603E: Filen kan ikke uploades. Der er opst\u00e5et en fejl under l\u00e6sning af filindholdet."},
		{"EJPVP0604E", "EJPVP0604E: Du har ikke tilladelse til at uploade \"{0}\" p\u00e5 denne placering."},
		{"EJPVP0605E", "EJPVP0605E: Filen \"{0}\" findes ikke."},
		{"EJPVP0606E", "EJPVP0606E: Element(er), der skal importeres, findes allerede i arbejdsomr\u00e5det."},

		{"EJPVP0701E", "EJPVP0701E: Der er opst\u00e5et en ukendt fejl under oprettelse af versionen."},
		{"EJPVP0702E", "EJPVP0702E: Du har ikke tilladelse til version \"{0}\"."},
		{"EJPVP0703E", "EJPVP0703E: Der findes allerede en version med etiketten \"{0}\"."},
		{"EJPVP0801E", "EJPVP0801E: Der er opst\u00e5et en ukendt fejl under genindl\u00e6sning af en version."},
		{"EJPVP0802E", "EJPVP0802E: Du har ikke tilladelse til at gendanne versionen \"{0}\" p\u00e5 placeringen \"{1}\"."},

		{"EJPVP1001E", "EJPVP1001E: Kan ikke starte publicering. Kontakt systemadministratoren."},
		{"EJPVP1002E", "EJPVP1002E: Det lokale serviceprogram til publicering er ikke tilg\u00e6ngeligt (''{0}'')."},
		{"EJPVP1003E", "EJPVP1003E: Publiceringsjobbet kan ikke startes: ''{0}''"},
		{"EJPVP1004E", "EJPVP1004E: Den eksterne publiceringsserver kan ikke kontaktes (''{0}'')."},
		{"EJPVP1005E", "EJPVP1005E: Autorisation ikke udf\u00f8rt - kontroll\u00e9r brugernavn og kodeord."},

		{ "EJPVP1104E", "EJPVP1104E: Objektet er l\u00e5st op, s\u00e5 \u00e6ndringer kan ikke gemmes." },
		{"EJPVP1201E", "EJPVP1201E: Der er opst\u00e5et en ukendt fejl."},
		{"EJPVP1202E", "EJPVP1202E: Du har ikke tilladelse til at udf\u00f8re den angivne funktion."},
		{"EJPVP1203E", "EJPVP1203E: Funktionen underst\u00f8ttes ikke af opbevaringsstedet."},
		{"EJPVP1204E", "EJPVP1204E: Ressourcen kan ikke oprettes under denne rodnode."},

		{"EJPVP1301E", "EJPVP1301E: Angiv et navn."},
		{"EJPVP1302E", "EJPVP1302E: Navnet er for langt. Navne m\u00e5 h\u00f8jst v\u00e6re p\u00e5 {0} tegn, og dette navn indeholder {1} tegn."},
		{"EJPVP1303E", "EJPVP1303E: Ugyldigt navn. Navnet indeholder f\u00f8lgende begr\u00e6nsede tegn: ''{0}''"},
		{"EJPVP1304E", "EJPVP1304E: Navnet ''{0}'' er ugyldigt. Du skal angive et gyldigt navn p\u00e5 dette objekt."},
		{"EJPVP1305E", "EJPVP1305E: Der er opst\u00e5et en fejl under oprettelse af aktiviteten ''{0}''."},
		{"EJPVP1306E", "EJPVP1306E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme aktiviteten ''{0}''."},
		{"EJPVP1307E", "EJPVP1307E: Der er opst\u00e5et en fejl under oprettelse af fremvisningsprofilen ''{0}''."},
		{"EJPVP1308E", "EJPVP1308E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme fremvisningsprofilen ''{0}''."},
		{"EJPVP1309E", "EJPVP1309E: Der er opst\u00e5et en fejl under oprettelse af reglen ''{0}''."},
		{"EJPVP1310E", "EJPVP1310E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme reglen ''{0}''."},
		{"EJPVP1311E", "EJPVP1311E: Der er opst\u00e5et en fejl under oprettelse af kampagnen ''{0}''."},
		{"EJPVP1312E", "EJPVP1312E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme kampagnen ''{0}''."},
		{"EJPVP1313E", "EJPVP1313E: Der er opst\u00e5et en fejl under oprettelse af regel-mapping ''{0}''."},
		{"EJPVP1314E", "EJPVP1314E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme regel-mapping ''{0}''."},
		{"EJPVP1315E", "EJPVP1315E: Der er opst\u00e5et en fejl under oprettelse af publiceringsserverdefinitionen ''{0}''."},
		{"EJPVP1316E", "EJPVP1316E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme publiceringsserverdefinitionen ''{0}''."},
		{"EJPVP1317E", "EJPVP1317E: Der er opst\u00e5et en fejl under oprettelse af programobjektet ''{0}''."},
		{"EJPVP1318E", "EJPVP1318E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme programobjektet ''{0}''."},
		{"EJPVP1319E", "EJPVP1319E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at oprette indholdsspot ''{0}''."},
		{"EJPVP1320E", "EJPVP1320E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme indholdsspot ''{0}''."},
		{"EJPVP1321E", "EJPVP1321E: Der er opst\u00e5et en fejl under oprettelse af folderen ''{0}''."},
		{"EJPVP1322E", "EJPVP1322E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme folderen ''{0}''."},
		{"EJPVP1323E", "EJPVP1323E: Der findes allerede en folder med navnet ''{0}''."},
		{"EJPVP1324E", "EJPVP1324E: Objektet kan ikke oprettes, fordi destinationen i opbevaringsstedet er fjernet: ''{0}''."},
		{"EJPVP1325E", "EJPVP1325E: Du skal angive et klassenavn til programobjektet."},
		{"EJPVP1326E", "EJPVP1326E: Du skal angive en sessionsn\u00f8gle til programobjektet."},
		{"EJPVP1327E", "EJPVP1327E: Programobjektklassen ''{0}'' findes ikke. Angiv en gyldig klasse til programobjektet."},
		{"EJPVP1328E", "EJPVP1328E: Kampagnens slutdato skal ligge efter kampagnens startdato."},
		{"EJPVP1329E", "EJPVP1329E: Den angivne samling ''{0}'' findes ikke."},
		{"EJPVP1330E", "EJPVP1330E: Du skal angive et navn p\u00e5 en fremvisningsprofil."},
		{"EJPVP1331E", "EJPVP1331E: Programobjektet ''{0}'' findes ikke."},
		{"EJPVP1332E", "EJPVP1332E: Den angivne URL for m\u00e5lpubliceringsserveren har et ugyldigt format."},
		{"EJPVP1333E", "EJPVP1333E: Du skal angive en ressourceklasse til ressourcesamlingen."},
		{"EJPVP1334E", "EJPVP1334E: Du skal angive en dom\u00e6neklasse til ressourcesamlingen."},
		{"EJPVP1335E", "EJPVP1335E: Du skal angive en styringsklasse til ressourcesamlingen."},
		{"EJPVP1336E", "EJPVP1336E: Der er opst\u00e5et en fejl under hentning af ressourcesamlinger."},
		{"EJPVP1337E", "EJPVP1337E: Der er opst\u00e5et en ukendt fejl under oprettelse af adgang til indholdsopbevaringsstedet: {0}"},
		{"EJPVP1338E", "EJPVP1338E: Kan ikke oprette den dynamiske egenskab ''{0}''"},
		{"EJPVP1339E", "EJPVP1339E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at slette den dynamiske egenskab ''{0}''."},
		{"EJPVP1340E", "EJPVP1340E: Der skal angives en indholdsspot for denne regel-mapping."},
		{"EJPVP1341E", "EJPVP1341E: Der skal angives en regel for denne regel-mapping."},
		{"EJPVP1342E", "EJPVP1342E: Startdato for regel-mapping: {1} skal komme f\u00f8r slutdato for regel-mapping: {0}."},
		{"EJPVP1343E", "EJPVP1343E: Regel-mapping kan ikke starte: {0} f\u00f8r kampagnens startdato: {1}."},
		{"EJPVP1344E", "EJPVP1344E: Slutdato for regel-mapping: {0} m\u00e5 ikke v\u00e6re senere end kampagnens slutdato: {1}."},
		{"EJPVP1345E", "EJPVP1345E: Kan ikke finde den overordnede kampagne til denne regel-mapping."},
		{"EJPVP1346E", "EJPVP1346E: Der skal angives en gyldig regel til listen over brugere."},
		{"EJPVP1347E", "EJPVP1347E: Der skal angives en gyldig regel, som skal udf\u00f8res."},
		{"EJPVP1348E", "EJPVP1348E: Reglen ''{0}'' angiver ikke en regeltype, s\u00e5 den kan ikke redigeres."},
		{"EJPVP1349E", "EJPVP1349E: Regeltypen ''{0}'' er ikke defineret, s\u00e5 reglen kan ikke redigeres."},
		{"EJPVP1350E", "EJPVP1350E: Ret alle ugyldige (r\u00f8d stjerne) link, f\u00f8r du gemmer."},
		{"EJPVP1351E", "EJPVP1351E: Kan ikke logge p\u00e5 IBM CM-opbevaringsstedet. Kontakt systemadministratoren."},
		{"EJPVP1352E", "EJPVP1352E: Der er opst\u00e5et en fejl under hentning af regler."},
		{"EJPVP1353E", "EJPVP1353E: Der er fejl i det aritmetiske udtryk. Kontroll\u00e9r, at mindst \u00e9n ikke-aktuel ressource er valgt."},
		{"EJPVP1354E", "EJPVP1354E: Den valgte attribut er ugyldig."},
		{"EJPVP1355E", "EJPVP1355E: Du skal angive en attribut"},
		{"EJPVP1356E", "EJPVP1356E: Angiv en attribut, f\u00f8r du angiver en evaluering."},
		{"EJPVP1357E", "EJPVP1357E: Angiv en attribut, f\u00f8r du angiver en v\u00e6rdi."},
		{"EJPVP1358E", "EJPVP1358E: Der er ikke fundet nogen Personalization-ressourcer. Kontroll\u00e9r, at det aktuelle projekt har de korrekte ressourcestier."},
		{"EJPVP1359E", "EJPVP1359E: Ingen v\u00e6rdi angivet."},
		{"EJPVP1360E", "EJPVP1360E: De valgte funktioner returnerer forskellige datatyper. De returnerede data skal have samme type."},
		{"EJPVP1361E", "EJPVP1361E: Ugyldig e-mail-adresse. Angiv en gyldig e-mail-adresse."},
		{"EJPVP1362E", "EJPVP1362E: Afsenderen kan ikke have mere end \u00e9n e-mail-adresse."},
		{"EJPVP1363E", "EJPVP1363E: Ugyldig URI. Angiv en gyldig URI."},
		{"EJPVP1364E", "EJPVP1364E: Ugyldigt aritmetisk udtryk."},
		{"EJPVP1365E", "EJPVP1365E: Du har ikke angivet et profilnavn."},
		{"EJPVP1366E", "EJPVP1366E: Teksten m\u00e5 ikke indeholde f\u00f8lgende tegn: \\\\/:*?'<>|+#%&" },
		{"EJPVP1367E", "EJPVP1367E: Det profilnavn, du har angivet, er ikke entydigt." },
		{"EJPVP1368E", "EJPVP1368E: Angiv en attribut, f\u00f8r du angiver en funktion." },
		{"EJPVP1369E", "EJPVP1369E: Der er ikke angivet sorteringskriterier til den valgte sorteringsindstilling." },
		{"EJPVP1370E", "EJPVP1370E: Gr\u00e6nsen skal v\u00e6re et positivt heltal." },
		{"EJPVP1371E", "EJPVP1371E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at kontakte FileNet-serveren." },
		{"EJPVP1372E", "EJPVP1372E: Der findes allerede et objekt med navnet ''{0}''. Angiv et andet navn." },

		{"EJPVP1400E", "EJPVP1400E: Navnet m\u00e5 ikke overstige maksimumsl\u00e6ngden p\u00e5 {0} tegn. Angiv et kortere navn."},
		{"EJPVP1401E", "EJPVP1401E: Klassenavnet m\u00e5 ikke overstige maksimumsl\u00e6ngden p\u00e5 {0} tegn. Angiv et kortere navn."},
		{"EJPVP1402E", "EJPVP1402E: Beskrivelsen er for lang. Beskrivelser m\u00e5 h\u00f8jst v\u00e6re p\u00e5 {0} tegn, og denne beskrivelse indeholder {1} tegn."},
		{"EJPVP1403E", "EJPVP1403E: Stien til den indholdsspot, der henvises til, er for lang. V\u00e6lg en spot med en sti, som er p\u00e5 h\u00f8jst 240 tegn."},
		{"EJPVP1404E", "EJPVP1404E: Stien til den regel, der henvises til, er for lang. V\u00e6lg en regel med en sti, som er p\u00e5 h\u00f8jst 240 tegn."},

// informational
		{"EJPVP5001I", "EJPVP5001I: Indstillingerne er gemt."},
		{"EJPVP5002I", "EJPVP5002I: Miniportalkonfigurationen er gemt."},
		{"EJPVP5003I", "EJPVP5003I: Der er intet synligt arbejdsomr\u00e5de i Personalization-redigeringssystemet."},

		{"EJPVP5101I", "EJPVP5101I: Indstillinger er gemt"},

		{"EJPVP5301I", "EJPVP5301I: Element(er) er kopieret."},
		{"EJPVP5401I", "EJPVP5401I: Det eller de angivne elementer er slettet."},
		{"EJPVP5501I", "EJPVP5501I: De angivne elementer er flyttet til \"{0}\"."},
		{"EJPVP5601I", "EJPVP5601I: Filen er uploadet."},
		{"EJPVP5602I", "EJPVP5602I: Filen er uploadet. Uploadningen har overskrevet et eller flere objekter."},

		{"EJPVP5701I", "EJPVP5701I: Versionen er oprettet."},
		{"EJPVP5801I", "EJPVP5801I: Versionen er gendannet."},

		{"EJPVP6001I", "EJPVP6001I: Publiceringsjobbet er startet. {0}"},

		{"EJPVP6201I", "EJPVP6201I: Der er oprettet et nyt element: \"{0}\"."},
		{"EJPVP6202I", "EJPVP6202I: Der er {0} nye tilg\u00e6ngelige elementer."},
		{"EJPVP6203I", "EJPVP6203I: Funktionen er udf\u00f8rt."},

		{"EJPVP9999E", "EJPVP9999E: Der er opst\u00e5et en ukendt fejl. Kontakt systemadministratoren."}
	};
}
