/*
 * Supplies Romanian text for a fixed set of message keys as a list resource bundle, so that a
 * ResourceBundle lookup for a Romanian locale returns localized error and informational messages.
 * A single static table holds the key and text pairs. getContents hands that table to the
 * ListResourceBundle machinery, which reads it when the bundle is first queried and answers later
 * lookups from its own map. Many texts carry numbered placeholders such as {0} and {1} in
 * java.text.MessageFormat style, so callers must supply arguments in the order each pattern
 * expects.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * The _ro suffix on the class name, in this package, is what lets ResourceBundle.getBundle choose
 * this class for a Romanian locale; renaming or moving it breaks that match. getBundle creates the
 * class through its no-argument constructor, which here is the implicit public default one, so
 * adding only constructors with parameters would stop loading. A key absent from the table is
 * looked up in the parent bundle that getBundle links in, and only when no bundle in the chain has
 * it does getString throw MissingResourceException. Keys must therefore be spelled exactly as
 * callers spell them, including the trailing letter.
 */
public class PznMessages_ro extends ListResourceBundle {

    /**
     * getContents is declared protected and abstract in ListResourceBundle. This override widens
     * it to public, which Java permits, so code outside the resource bundle machinery can read the
     * raw pairs as well as look up single keys.
     */
    @Override
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy, so every call yields the same array,
		// and anything written into it would be seen by every later reader of that array. When
		// ListResourceBundle turns these pairs into its lookup map, a repeated key keeps its later
		// value, and a null key or text causes a NullPointerException. The field is declared below
		// this method, which is legal because static fields are set during class initialization,
		// before any instance can call this method.
		return resources;
	}
    
    /**
     * Each inner array pairs a key (element 0) with its text (element 1), and every text begins
     * with its own key and a colon so the identifier stays visible in the localized output.
     * Non-ASCII letters are written as Unicode escapes, which the compiler converts before
     * parsing, so the source stays plain ASCII. Under MessageFormat, ''{0}'' prints the argument
     * inside single quotes, and argument order matters. For EJPVP1302E, the arguments 50 and 63
     * give a text saying the name must have fewer than 50 characters and has 63. EJPVP1342E
     * expects the start date as {0} even though its end date {1} appears first.
     */
    private static final Object[][] resources = {
    	{"EJPVP0001E", "EJPVP0001E: Eroare necunoscut\u0103 \u00een timpul salv\u0103rii portletului.  " +
    	 "V\u0103 rug\u0103m contacta\u0163i administratorul sistemului dumneavoastr\u0103."},
    	{"EJPVP0002E", "EJPVP0002E: Nu s-au putut salva preferin\u0163ele utilizatorului.  " +
    	 "V\u0103 rug\u0103m contacta\u0163i administratorul sistemului dumneavoastr\u0103."},
    	 {"EJPVP0003E", "EJPVP0003E: Nu s-au putut salva preferin\u0163ele utilizatorului pentru c\u0103 portletul a fost modificat.  " +
    	 "V\u0103 rug\u0103m s\u0103 reporni\u0163i serverul de aplica\u0163ii WebSphere Portal " +
    	 "\u015fi s\u0103 mai \u00eencerca\u0163i \u0020odat\u0103."},
    	 {"EJPVP0004E", "EJPVP0004E: Acest portlet nu a fost configurat.  Nu exist\u0103 set\u0103ri pentru afi\u015fare."},
    	{"EJPVP0010E", "EJPVP0010E: Nu a fost specificat\u0103 nici o loca\u0163ie pentru detaliile \u015fablonului JSP."},
    	{"EJPVP0011E", "EJPVP0011E: Nu s-au putut salva set\u0103rile dumneavoastr\u0103 \u00een baza de date pentru c\u0103 portletul a fost schimbat.  " +
    	 "V\u0103 rug\u0103m s\u0103 reporni\u0163i serverul de aplica\u0163ii WebSphere Portal "+
    	 "\u015fi s\u0103 mai \u00eencerca\u0163i \u0020odat\u0103."},
    	{"EJPVP0012E", "EJPVP0012E: Configura\u0163ia acestui portlet Personalization se modific\u0103 \u00een timp ce o edita\u0163i.  " +
    	 "V\u0103 rug\u0103m reintra\u0163i \u00een modul de configurare \u015fi contacta\u0163i administratorul sistemului " +
   	     "dumneavoastr\u0103 dac\u0103 aceasta se \u00eent\u00e2mpl\u0103 din nou."},
    	{"EJPVP0013E", "EJPVP0013E: Trebuie precizat un atribut titlu de resurs\u0103"},
    	{"EJPVP0014E", "EJPVP0014E: Trebuie precizat un atribut detaliu"},
    	{"EJPVP0015E", "EJPVP0015E: Trebuie precizat un atribut de categorizare"},
    	{"EJPVP0016E", "EJPVP0016E: Nu s-a putut conecta la magazia Personalization."},
    	{"EJPVP0101E", "EJPVP0101E: A ap\u0103rut o eroare la salvarea set\u0103rilor de configura\u0163ie.  V\u0103 rug\u0103m \u00eencerca\u0163i din nou."},
    	{"EJPVP0202E", "EJPVP0202E: Calea destina\u0163ie \"{0}\" nu mai exist\u0103."},
    	{"EJPVP0301E", "EJPVP0301E: Nu s-au putut copia elementele specificate datorit\u0103 unei erori."},
    	{"EJPVP0303E", "EJPVP0303E: Un element cu calea {0} exist\u0103 deja."},
    	{"EJPVP0401E", "EJPVP0401E: Nu ave\u0163i permisiunea pentru a \u015fterge acest(e) element(e)."},
    	{"EJPVP0402E", "EJPVP0402E: A survenit o eroare necunoscut\u0103 la \u015ftergerea elementului(elor)."},
    	{"EJPVP0501E", "EJPVP0501E: A survenit o eroare necunoscut\u0103 la elementelor la \"{0}\"."},
    	{"EJPVP0502E", "EJPVP0502E: Destina\u0163ia selectat\u0103 este unul din elementele care sunt mutate."},
    	{"EJPVP0503E", "EJPVP0503E: Un element cu calea {0} exist\u0103 deja."},
    	{"EJPVP0601E", "EJPVP0601E: A survenit o eroare la \u00eenc\u0103rcarea fi\u015fierului."},
    	{"EJPVP0602E", "EJPVP0602E: Fi\u015fierul nu a putut fi \u00eenc\u0103rcat.  " +
      	 "Fi\u015fierul pentru \u00eenc\u0103rcare trebuie s\u0103 aibe urm\u0103toarele extensii: {0}."},
    	{"EJPVP0603E", "EJPVP0603E: Fi\u015fierul nu a putut fi \u00eenc\u0103rcat.  " +
      	 "A survenit o eroare la citirea con\u0163inutului fi\u015fierului."},
    	{"EJPVP0604E", "EJPVP0604E: Nu ave\u0163i permisiunea s\u0103 \u00eenc\u0103rca\u0163i \"{0}\" la aceast\u0103 loca\u0163ie."},
    	{"EJPVP0605E", "EJPVP0605E: Fi\u015fierul \"{0}\" nu exist\u0103."},
    	{"EJPVP0606E", "EJPVP0606E: Elementele de importat deja exist\u0103 \u00een workspace."},
    	{"EJPVP0701E", "EJPVP0701E: A survenit o eroare la crearea versiunii."},
    	{"EJPVP0702E", "EJPVP0702E: Nu ave\u0163i permisiune asupra versiunii \"{0}\"."},
    	{"EJPVP0703E", "EJPVP0703E: O versiune cu eticheta \"{0}\" exist\u0103 deja."},
    	{"EJPVP0801E", "EJPVP0801E: A survenit o eroare necunoscut\u0103 la restaurarea versiunii."},
    	{"EJPVP0802E", "EJPVP0802E: Nu ave\u0163i permisiunea s\u0103 restaura\u0163i versiunea \"{0}\" " +
    	 "la loca\u0163ia \"{1}\"."},
    	{"EJPVP1001E", "EJPVP1001E: Nu se poate porni publicarea.  V\u0103 rug\u0103m contacta\u0163i administratorul sistemului " +
    	 "dumneavoastr\u0103."},
    	{"EJPVP1002E", "EJPVP1002E: Serviciul de publicare local nu era disponibil (''{0}'')."},
        {"EJPVP1003E", "EJPVP1003E: Jobul de publicare nu a putut fi pornit: ''{0}''"},
        {"EJPVP1004E", "EJPVP1004E: Serverul de publicare de la distan\u0163\u0103 nu a putut fi contactat (''{0}'')."},
    	{"EJPVP1005E", "EJPVP1005E: Autorizarea a e\u015fuat - verifica\u0163i-v\u0103 numele de utilizator \u015fi parola."},
    	{"EJPVP1104E", "EJPVP1104E: Obiectul a fost deblocat \u015fi modific\u0103rile nu pot fi salvate."},
        {"EJPVP1201E", "EJPVP1201E: A ap\u0103rut o eroare necunoscut\u0103."},
        {"EJPVP1202E", "EJPVP1202E: Nu ave\u0163i permisiunea pentru a efectua opera\u0163iile specificate."},
        {"EJPVP1203E", "EJPVP1203E: Opera\u0163iile nu sunt suportate de magazie."},
        {"EJPVP1204E", "EJPVP1204E: Aceast\u0103 resurs\u0103 nu poate fi creat\u0103 sub acest nod r\u0103d\u0103cin\u0103"},
        {"EJPVP1301E", "EJPVP1301E: Trebuie specificat un nume."},
        {"EJPVP1302E", "EJPVP1302E: Numele este prea lung.  Numele trebuie s\u0103 aib\u0103 mai pu\u0163in de {0} caractere \u015fi acest nume con\u0163ine {1} caractere."},
        {"EJPVP1303E", "EJPVP1303E: Nume nevalid.  " +
       "Numele con\u0163ine urm\u0103toarele caractere restric\u0163ionate: ''{0}''"},
        {"EJPVP1304E", "EJPVP1304E: Numele ''{0}'' este nevalid.  Trebuie s\u0103 specifica\u0163i " +
        "un nume valid pentru acest obiect."},
        {"EJPVP1305E", "EJPVP1305E: A survenit o eroare la crearea evenimentului ''{0}''."},
        {"EJPVP1306E", "EJPVP1306E: A survenit o eroare la salvarea evenimentului ''{0}''."},
        {"EJPVP1307E", "EJPVP1307E: A survenit o eroare la crearea profilului de previzualizare ''{0}''."},
        {"EJPVP1308E", "EJPVP1308E: A survenit o eroare la salvarea profilului de previzualizare ''{0}''."},
        {"EJPVP1309E", "EJPVP1309E: A survenit o eroare la crearea regulii ''{0}''."},
        {"EJPVP1310E", "EJPVP1310E: A survenit o eroare la salvarea regulii ''{0}''."},
        {"EJPVP1311E", "EJPVP1311E: A survenit o eroare la crearea campaniei ''{0}''."},
        {"EJPVP1312E", "EJPVP1312E: A survenit o eroare la salvarea campaniei ''{0}''."},
        {"EJPVP1313E", "EJPVP1313E: A survenit o eroare la crearea map\u0103rii de regul\u0103 ''{0}''."},
        {"EJPVP1314E", "EJPVP1314E: A survenit o eroare la salvarea map\u0103rii de regul\u0103 ''{0}''."},
        {"EJPVP1315E", "EJPVP1315E: A survenit o eroare la crearea defini\u0163iei de " +
        "server de publicare ''{0}''."},
        {"EJPVP1316E", "EJPVP1316E: A survenit o eroare la salvarea defini\u0163iei de " +
        "server de publicare ''{0}''."},
        {"EJPVP1317E", "EJPVP1317E: A survenit o eroare la crearea obiectului aplica\u0163ie ''{0}''."},
        {"EJPVP1318E", "EJPVP1318E: A survenit o eroare la salvarea obiectului aplica\u0163ie ''{0}''."},
        {"EJPVP1319E", "EJPVP1319E: A survenit o eroare la crearea spotului de con\u0163inut ''{0}''."},
        {"EJPVP1320E", "EJPVP1320E: A survenit o eroare la salvarea spotului de con\u0163inut ''{0}''."},
        {"EJPVP1321E", "EJPVP1321E: A survenit o eroare la crearea folderului ''{0}''."},
        {"EJPVP1322E", "EJPVP1322E: A survenit o eroare la salvarea folderului ''{0}''."},
        {"EJPVP1323E", "EJPVP1323E: Un folder numit ''{0}'' exist\u0103 deja."},
        {"EJPVP1324E", "EJPVP1324E: Acest obiect nu poate fi creat deoarece destina\u0163ia din magazie a fost " +
        	"\u00eendep\u0103rtat\u0103: ''{0}''."},
        {"EJPVP1325E", "EJPVP1325E: Trebuie s\u0103 specifica\u0163i un nume de clas\u0103 pentru acest obiect de aplica\u0163ii."},
        {"EJPVP1326E", "EJPVP1326E: Trebuie s\u0103 specifica\u0163i o cheie de sesiune pentru acest obiect de aplica\u0163ie."},
        {"EJPVP1327E", "EJPVP1327E: Clasa obiectelor de aplica\u0163ie ''{0}'' nu a putut fi localizat\u0103.  " +
        "Specifica\u0163i o clas\u0103 valid\u0103 pentru acest obiect de aplica\u0163ie."},
        {"EJPVP1328E", "EJPVP1328E: Data de terminare a campaniei trebuie s\u0103 fie dup\u0103 data de pornire a campaniei."},
        {"EJPVP1329E", "EJPVP1329E: Colec\u0163ia specificat\u0103 ''{0}'' nu exist\u0103."},
        {"EJPVP1330E", "EJPVP1330E: Trebuie s\u0103 specifica\u0163i un nume pentru profilul de previzualizare."},
        {"EJPVP1331E", "EJPVP1331E: Obiectul aplica\u0163ie ''{0}'' nu exist\u0103."},
        {"EJPVP1332E", "EJPVP1332E: URL-ul specificat pentru serverul de destina\u0163ie a publica\u0163iilor nu este un URL " +
        "formulat cum trebuie."},
        {"EJPVP1333E", "EJPVP1333E: Trebuie s\u0103 specifica\u0163i o clas\u0103 de resurse pentru aceast\u0103 colec\u0163ie de resurse."},
        {"EJPVP1334E", "EJPVP1334E: Trebuie s\u0103 specifica\u0163i o clas\u0103 de domeniu pentru aceast\u0103 colec\u0163ie de resurse."},
        {"EJPVP1335E", "EJPVP1335E: Trebuie s\u0103 specifica\u0163i o clas\u0103 manager pentru aceast\u0103 colec\u0163ie de resurse."},
        {"EJPVP1336E", "EJPVP1336E: A survenit o eroare la extragerea colec\u0163iilor de resurse."},
        {"EJPVP1337E", "EJPVP1337E: A survenit o eroare necunoscut\u0103 la accesarea magaziei de con\u0163inut: {0}"},
        {"EJPVP1338E", "EJPVP1338E: Nu se poate crea proprietatea dinamic\u0103 ''{0}''"},
        {"EJPVP1339E", "EJPVP1339E: A ap\u0103rut o eroare la \u00eencercarea de a \u015fterge proprietatea dinamic\u0103 ''{0}''."},
        {"EJPVP1340E", "EJPVP1340E: Trebuie specificat un spot de con\u0163inut pentru aceast\u0103 mapare de regul\u0103."},
        {"EJPVP1341E", "EJPVP1341E: Trebuie specificat\u0103 o regul\u0103 pentru aceast\u0103 mapare de regul\u0103."},
        {"EJPVP1342E", "EJPVP1342E: Data de terminare a map\u0103rii de regul\u0103: {1} nu poate precede " +
        		"data de pornire a map\u0103rii de regul\u0103: {0}."},
        {"EJPVP1343E", "EJPVP1343E: Maparea de regul\u0103 nu poate \u00eencepe: {0} \u00eenainte de data " +
        		"de pornire a campaniei: {1}."},
        {"EJPVP1344E", "EJPVP1344E: Data de terminare a map\u0103rii de regul\u0103: {0} nu poate trece " +
        		"de data de oprire a campaniei: {1}."},
        {"EJPVP1345E", "EJPVP1345E: Nu se poate g\u0103si campania p\u0103rinte a acestei map\u0103ri de reguli."},
        {"EJPVP1346E", "EJPVP1346E: Trebuie specificat\u0103 o regul\u0103 valid\u0103 pentru lista utilizatorilor."},
        {"EJPVP1347E", "EJPVP1347E: Trebuie s\u0103 specifica\u0163i o regul\u0103 valid\u0103 pentru executare."},
        {"EJPVP1348E", "EJPVP1348E: Regula ''{0}'' nu specific\u0103 un tip de regul\u0103 " +
        "deci nu poate fi editat\u0103."},
        {"EJPVP1349E", "EJPVP1349E: Tipul de regul\u0103 ''{0}'' nu a fost definit\u0103 deci " +
        "regula nu poate fi editat\u0103."},
        {"EJPVP1350E", "EJPVP1350E: V\u0103 rug\u0103m completa\u0163i toate leg\u0103turile " +
         "(asterisc ro\u015fu) nevalide \u00eenainte de a salva."},
        {"EJPVP1351E", "EJPVP1351E: Nu s-a putut loga \u00een magazia IBM CM.  " +
        		"V\u0103 rug\u0103m contacta\u0163i administratorul sistemului dumneavoastr\u0103."},
        {"EJPVP1352E", "EJPVP1352E: A survenit o eroare la extragerea regulilor."},
        {"EJPVP1353E", "EJPVP1353E: Expresia aritmetic\u0103 con\u0163ine o eroare. Asigura\u0163i-v\u0103 c\u0103 m\u0103car o resurs\u0103 ce nu este actual\u0103 este selectat\u0103."},
        {"EJPVP1354E", "EJPVP1354E: Atributul selectat nu este valid."},
        {"EJPVP1355E", "EJPVP1355E: Trebuie specificat un atribut"},
        {"EJPVP1356E", "EJPVP1356E: V\u0103 rug\u0103m specifica\u0163i un atribut \u00eenainte de a specifica o evaluare."},
        {"EJPVP1357E", "EJPVP1357E: V\u0103 rug\u0103m specifica\u0163i un atribut \u00eenainte de a specifica valoarea."},
        {"EJPVP1358E", "EJPVP1358E: Nu s-a g\u0103sit nici o resurs\u0103 pentru Personalization. V\u0103 rug\u0103m asigura\u0163i-v\u0103 c\u0103 proiectul actual are c\u0103ile corecte pentru resurs\u0103."},
        {"EJPVP1359E", "EJPVP1359E: Nu a fost introdus\u0103 nici o valoare."},
        {"EJPVP1360E", "EJPVP1360E: Ac\u0163iunile selectate \u00eentorc diferite tipuri de date. Asigura\u0163i-v\u0103 ca datele returnate sunt de acel\u015fi tip."},
        {"EJPVP1361E", "EJPVP1361E: Adres\u0103 de e-mail nevalid\u0103.  V\u0103 rug\u0103m " +
        "introduce\u0163i o adres\u0103 de e-mail valid\u0103."},
        {"EJPVP1362E", "EJPVP1362E: Expeditorul nu poate avea mai mult de o adres\u0103 de e-mail."},
        {"EJPVP1363E", "EJPVP1363E: URI nevalid.  V\u0103 rug\u0103m introduce\u0163i un URI valid."},
        {"EJPVP1364E", "EJPVP1364E: Expresia aritmetic\u0103 nu este valid\u0103."},
        {"EJPVP1365E", "EJPVP1365E: Nu a\u0163i introdus un nume de profil."},
        {"EJPVP1366E", "EJPVP1366E: Textul nu poate con\u0163ine niciunul dintre urm\u0103toarele caractere: " +
        		"\\\\/:*?'<>|+#%&"},
        {"EJPVP1367E", "EJPVP1367E: Numele profilului introdus nu este unic."},
        {"EJPVP1368E", "EJPVP1368E: V\u0103 rug\u0103m specifica\u0163i un atribut \u00eenainte de a specifica o opera\u0163ie."},
        {"EJPVP1369E", "EJPVP1369E: Nu s-a specificat nici un criteru de sortare pentru op\u0163iunea de sortare selectat\u0103."},
        {"EJPVP1370E", "EJPVP1370E: Limita trebuie s\u0103 fie un \u00eentreg pozitiv."},
        {"EJPVP1371E", "EJPVP1371E: A fost o eroare la contactarea serverului FileNet."},
        {"EJPVP1372E", "EJPVP1372E: Un obiect numit ''{0}'' exist\u0103 deja.  V\u0103 rug\u0103m " +
        		"specifica\u0163i un alt nume."},

    	{"EJPVP1400E", "EJPVP1400E: Numele nu poate dep\u0103\u015fi lungimea maxim\u0103 de {0} caractere. " +
    				   "V\u0103 rug\u0103m scurta\u0163i numele pentru a continua."},
    	{"EJPVP1401E", "EJPVP1401E: Numele clasei nu poate dep\u0103\u015fi lungimea maxim\u0103 de {0} caractere. "+
    				   "V\u0103 rug\u0103m scurta\u0163i numele pentru a continua."},
    	{"EJPVP1402E", "EJPVP1402E: Descrierea este prea lung\u0103.  Descrierea trebuie s\u0103 aib\u0103 mai pu\u0163in " +
    			      "de {0} caractere \u015fi aceast\u0103 descriere con\u0163ine {1} caractere."},
    	{"EJPVP1403E", "EJPVP1403E: Calea pentru spotul de con\u0163inut referit este prea lung\u0103.  " +
    	"Trebuie s\u0103 selecta\u0163i un spot cu o lungime de cale mai mic\u0103 de 240 caractere."},
    	{"EJPVP1404E", "EJPVP1404E: Calea pentru regula referit\u0103 este prea lung\u0103." +
    			       "  Trebuie s\u0103 selecta\u0163i o regul\u0103 cu o lungime de cale mai mic\u0103 de 240 caractere."},
    	
    	{"EJPVP5001I", "EJPVP5001I: Preferin\u0163ele au fost salvate cu succes."},
        {"EJPVP5002I", "EJPVP5002I: Configurarea portletului a fost salvat\u0103 cu succes."},
        {"EJPVP5003I", "EJPVP5003I: Nu este nici un spa\u0163iu de lucru vizibil pentru dumneavoastr\u0103 \u00een sistemul de crea\u0163ie Personalization."},
        {"EJPVP5101I", "EJPVP5101I: Set\u0103rile au fost salvate cu succes"},
        {"EJPVP5301I", "EJPVP5301I: Element(e) copiate cu succes."},
        {"EJPVP5401I", "EJPVP5401I: S-au \u015fters cu succes elementul(ele) specificat(e)."},
        {"EJPVP5501I", "EJPVP5501I: Elementele specificate au fost mutate la \"{0}\" cu succes."},
        {"EJPVP5601I", "EJPVP5601I: Fi\u015fier \u00eenc\u0103rcat cu succes."},
        {"EJPVP5602I", "EJPVP5602I: Fi\u015fier \u00eenc\u0103rcat cu succes.  1One or more objects were overwritten by the upload."},
        {"EJPVP5701I", "EJPVP5701I: Versiune creat\u0103 cu succes."},
        {"EJPVP5801I", "EJPVP5801I: Versiune restaurat\u0103 cu succes."},
        {"EJPVP6001I", "EJPVP6001I: Jobul de publicare a fost pornit. {0}"},
        {"EJPVP6201I", "EJPVP6201I: A fost creat un nou element: \"{0}\"."},
        {"EJPVP6202I", "EJPVP6202I: Sunt {0} elemente noi disponibile."},
        {"EJPVP6203I", "EJPVP6203I: Opera\u0163ia a fost completat\u0103 cu succes."},
        {"EJPVP9999E", "EJPVP9999E: A ap\u0103rut o eroare necunoscut\u0103.  V\u0103 rug\u0103m " +
        		"contacta\u0163i administratorul sistemului dumneavoastr\u0103."}
    };
}
