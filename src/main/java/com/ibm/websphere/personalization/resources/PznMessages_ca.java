/*
 * Supplies the Catalan text for a set of keyed messages through the standard Java ResourceBundle
 * mechanism: ResourceBundle.getBundle with the base name
 * com.ibm.websphere.personalization.resources.PznMessages and a locale whose language is "ca" can
 * resolve to this class by its _ca suffix. All the data is one static table of key and text pairs,
 * and the only behaviour is getContents handing that table to ListResourceBundle.
 * ListResourceBundle then builds its own key lookup from the table on first use. A key that is not
 * in the table is looked up in the parent bundle, if ResourceBundle set one, before getString
 * fails with MissingResourceException.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates the instance by reflection. The class adds no state of its own
 * beyond the shared static table.
 */
public class PznMessages_ca extends ListResourceBundle {

  private static final Object[][] resources = {

    { "EJPVP0001E", "EJPVP0001E: S'ha produït un error desconegut en desar el portlet.  Poseu-vos en contacte amb l'administrador del sistema." },
    { "EJPVP0002E", "EJPVP0002E: No es poden desar les preferències de l'usuari.  Poseu-vos en contacte amb l'administrador del sistema." },
    { "EJPVP0003E", "EJPVP0003E: No es poden desar les preferències de l'usuari perquè s'ha modificat el portlet.  Reinicieu el servidor d'aplicació del WebSphere Portal i torneu a intentar-ho." },
    { "EJPVP0004E", "EJPVP0004E: Aquest portlet no s'ha configurat.  No hi ha valors per mostrar." },
    { "EJPVP0010E", "EJPVP0010E: No s'ha indicat la ubicació per a la plantilla de detalls JSP." },
    { "EJPVP0011E", "EJPVP0011E: No es poden desar els paràmetres a la base de dades, ja que el portlet s'ha canviat.  Reinicieu el servidor d'aplicació del WebSphere Portal i torneu a intentar-ho." },
    { "EJPVP0012E", "EJPVP0012E: La configuració d'aquest portlet o del portlet Personalization ha canviat mentre estàveu editant.  Torneu al mode de configuració, i poseu-vos en contacte amb l'administrador del sistema si torna a succeir." },
    { "EJPVP0013E", "EJPVP0013E: S'ha d'indicar un atribut de títol de recurs" },
    { "EJPVP0014E", "EJPVP0014E: S'ha d'indicar un atribut de detall" },
    { "EJPVP0015E", "EJPVP0015E: S'ha d'indicar un atribut de categorització" },
    { "EJPVP0016E", "EJPVP0016E: No s'ha pogut connectar al dipòsit del portlet Personalization." },

    { "EJPVP0101E", "EJPVP0101E: S'ha produït un error en desar els valors de configuració.  Torneu a intentar-ho." },

    { "EJPVP0202E", "EJPVP0202E: El camí d''accés de destinació \"{0}\" ja no existeix." },

    { "EJPVP0301E", "EJPVP0301E: No s'han pogut copiar els ítems especificats a causa d'un error." },
    { "EJPVP0303E", "EJPVP0303E: Ja existeix un ítem amb el camí d''accés ''{0}''." },

    { "EJPVP0401E", "EJPVP0401E: No teniu permís per suprimir els ítems." },
    { "EJPVP0402E", "EJPVP0402E: S'ha produït un error desconegut en suprimir els ítems." },

    { "EJPVP0501E", "EJPVP0501E: S''ha produït un error desconegut en moure els ítems a \"{0}\"." },
    { "EJPVP0502E", "EJPVP0502E: La destinació seleccionada es un dels ítems que s'està movent." },
    { "EJPVP0503E", "EJPVP0503E: Ja existeix un ítem amb el camí d''accés ''{0}''." },

    { "EJPVP0601E", "EJPVP0601E: S'ha produït un error desconegut en penjar el fitxer." },
    { "EJPVP0602E", "EJPVP0602E: No s''ha pogut penjar el fitxer.  El fitxer que cal penjar ha de tenir una de les extensions següents: {0}." },
    { "EJPVP0603E", "EJPVP0603E: No s'ha pogut penjar el fitxer.  S'ha produït un error en llegir el contingut del fitxer." },
    { "EJPVP0604E", "EJPVP0604E: No teniu permís per penjar \"{0}\" en aquesta ubicació." },
    { "EJPVP0605E", "EJPVP0605E: El fitxer {0} no existeix." },
    { "EJPVP0606E", "EJPVP0606E: Els ítems a importar ja existeixen a l'espai de treball." },

    { "EJPVP0701E", "EJPVP0701E: S'ha produït un error desconegut en crear la versió." },
    { "EJPVP0702E", "EJPVP0702E: No teniu permís per a la versió \"{0}\"." },
    { "EJPVP0703E", "EJPVP0703E: Ja hi ha una versió amb l''etiqueta \"{0}\"." },

    { "EJPVP0801E", "EJPVP0801E: S'ha produït un error desconegut en restaurar la versió." },
    { "EJPVP0802E", "EJPVP0802E: No teniu permís per restaurar la versió \"{0}\" a la ubicació \"{1}\"." },

    { "EJPVP1001E", "EJPVP1001E: No es poden iniciar les publicacions.  Poseu-vos en contacte amb l'administrador del sistema." },
    { "EJPVP1002E", "EJPVP1002E: El servei de publicació local no està disponible (''{0}'')." },
    { "EJPVP1003E", "EJPVP1003E: La feina de publicació no s''ha iniciat: {0}" },
    { "EJPVP1004E", "EJPVP1004E: No s''ha pogut establir contacte amb el servidor de publicació remot (''{0}'')." },
    { "EJPVP1005E", "EJPVP1005E: No s'ha pogut donar autorització. Comproveu el nom d'usuari i la contrasenya." },

    { "EJPVP1104E", "EJPVP1104E: S'ha desbloquejat l'objecte i no s'han desat els canvis." },

    { "EJPVP1201E", "EJPVP1201E: S'ha produït un error desconegut." },
    { "EJPVP1202E", "EJPVP1202E: No teniu permís per efectuar l'operació indicada." },
    { "EJPVP1203E", "EJPVP1203E: El dipòsit no permet l'ús de l'operació." },
    { "EJPVP1204E", "EJPVP1204E: Aquest recurs no es pot crear sota aquest  node arrel" },

    { "EJPVP1301E", "EJPVP1301E: S'ha d'indicar un nom." },
    { "EJPVP1302E", "EJPVP1302E: El nom és massa llarg.  Els noms han de tenir menys de {0} caràcters i aquest nom conté {1} caràcters." },
    { "EJPVP1303E", "EJPVP1303E: Nom no vàlid.  El nom conté els caràcters restringits següents: ''{0}''" },
    { "EJPVP1304E", "EJPVP1304E: El nom ''{0}'' no és vàlid.  Heu d''indicar un nom vàlid per a aquest objecte." },
    { "EJPVP1305E", "EJPVP1305E: S''ha produït un error en crear la incidència ''{0}''." },
    { "EJPVP1306E", "EJPVP1306E: S''ha produït un error en desar la incidència ''{0}''." },
    { "EJPVP1307E", "EJPVP1307E: S''ha produït un error en crear el perfil de previsualització ''{0}''." },
    { "EJPVP1308E", "EJPVP1308E: S''ha produït un error en desar el perfil de previsualització ''{0}''." },
    { "EJPVP1309E", "EJPVP1309E: S''ha produït un error en crear la regla ''{0}''." },
    { "EJPVP1310E", "EJPVP1310E: S''ha produït un error en desar la regla ''{0}''." },
    { "EJPVP1311E", "EJPVP1311E: S''ha produït un error en crear la campanya ''{0}''." },
    { "EJPVP1312E", "EJPVP1312E: S''ha produït un error en desar la campanya ''{0}''." },
    { "EJPVP1313E", "EJPVP1313E: S''ha produït un error en crear el mapatge de la regla ''{0}''." },
    { "EJPVP1314E", "EJPVP1314E: S''ha produït un error en desar el mapatge de la regla ''{0}''." },
    { "EJPVP1315E", "EJPVP1315E: S''ha produït un error en crear la definició del servidor de publicació ''{0}''." },
    { "EJPVP1316E", "EJPVP1316E: S''ha produït un error en desar la definició del servidor de publicació ''{0}''." },
    { "EJPVP1317E", "EJPVP1317E: S''ha produït un error en crear l''objecte d''aplicació anomenat ''{0}''." },
    { "EJPVP1318E", "EJPVP1318E: S''ha produït un error en desar l''objecte d''aplicació ''{0}''." },
    { "EJPVP1319E", "EJPVP1319E: S''ha produït un error en crear l''àrea de contingut ''{0}''." },
    { "EJPVP1320E", "EJPVP1320E: S''ha produït un error en desar l''àrea de contingut ''{0}''." },
    { "EJPVP1321E", "EJPVP1321E: S''ha produït un error en crear la carpeta ''{0}''." },
    { "EJPVP1322E", "EJPVP1322E: S''ha produït un error en desar la carpeta ''{0}''." },
    { "EJPVP1323E", "EJPVP1323E: Ja hi ha una carpeta anomenada ''{0}''." },
    { "EJPVP1324E", "EJPVP1324E: L''objecte no es pot crear perquè s''ha eliminat la destinació en el dipòsit: ''{0}''." },
    { "EJPVP1325E", "EJPVP1325E: Heu d'especificar un nom de classe per a aquest objecte d'aplicació." },
    { "EJPVP1326E", "EJPVP1326E: Heu d'indicar una clau de sessió per a aquest objecte d'aplicació." },
    { "EJPVP1327E", "EJPVP1327E: La classe d''objecte d''aplicació ''{0}'' no s''ha pogut ubicar.  Indiqueu una classe vàlida per a aquest objecte d''aplicació." },
    { "EJPVP1328E", "EJPVP1328E: La data de finalització de la campanya ha de ser posterior a la data d'inici." },
    { "EJPVP1329E", "EJPVP1329E: La col·lecció indicada ''{0}'' no existeix." },
    { "EJPVP1330E", "EJPVP1330E: Heu d'indicar un nom de perfil de previsualització." },
    { "EJPVP1331E", "EJPVP1331E: L''objecte d''aplicació ''{0}'' no existeix." },
    { "EJPVP1332E", "EJPVP1332E: L'URL del servidor de publicació de destinació indicat no és un URL amb format correcte." },
    { "EJPVP1333E", "EJPVP1333E: Heu d'especificar una classe de recurs per a aquesta col·lecció de recursos." },
    { "EJPVP1334E", "EJPVP1334E: Heu d'especificar una classe de domini per a aquesta col·lecció de recursos." },
    { "EJPVP1335E", "EJPVP1335E: Heu d'especificar una classe de gestor per a aquesta col·lecció de recursos." },
    { "EJPVP1336E", "EJPVP1336E: S'ha produït un error en recuperar les col·leccions de recursos." },
    { "EJPVP1337E", "EJPVP1337E: S''ha produït un error desconegut en accedir al dipòsit de contingut: {0}" },
    { "EJPVP1338E", "EJPVP1338E: No es pot crear la propietat dinàmica ''{0}''" },
    { "EJPVP1339E", "EJPVP1339E: S''ha produït un error en intentar suprimir la propietat dinàmica ''{0}''." },
    { "EJPVP1340E", "EJPVP1340E: S'ha d'indicar una àrea de contingut per a aquest mapatge de regles." },
    { "EJPVP1341E", "EJPVP1341E: S'ha d'indicar una regla per a aquest mapatge de regles." },
    { "EJPVP1342E", "EJPVP1342E: La data d''inici del mapatge de regles: {1} ha de ser anterior a la data de finalització del mapatge de regles: {0}." },
    { "EJPVP1343E", "EJPVP1343E: El mapatge de regles no es pot iniciar: {0} abans de la data d''inici de la campanya: {1}." },
    { "EJPVP1344E", "EJPVP1344E: La data de finalització del mapatge de regles: {0} no pot ser posterior a la  data de finalització de la campanya: {1}." },
    { "EJPVP1345E", "EJPVP1345E: No es pot trobar aquesta campanya pare del mapatge de regles." },
    { "EJPVP1346E", "EJPVP1346E: S'ha d'indicar una regla vàlida per a la llista d'usuaris." },
    { "EJPVP1347E", "EJPVP1347E: S'ha d'indicar una regla vàlida per executar." },
    { "EJPVP1348E", "EJPVP1348E: La regla ''{0}'' no indica un tipus de regla i, per tant, no es pot editar." },
    { "EJPVP1349E", "EJPVP1349E: El tipus de regla ''{0}'' no s''ha definit i, per tant, no es pot editar." },
    { "EJPVP1350E", "EJPVP1350E: Completeu tots els enllaços que no són vàlids (marcats amb un asterisc vermell) abans de desar les dades." },
    { "EJPVP1351E", "EJPVP1351E: No es pot connectar al dipòsit d'IBM CM.  Poseu-vos en contacte amb l'administrador del sistema." },
    { "EJPVP1352E", "EJPVP1352E: S'ha produït un error en recuperar les regles." },
    { "EJPVP1353E", "EJPVP1353E: L'expressió aritmètica conté un error. Assegureu-vos que, com a mínim,  s'ha seleccionat un recurs no actual." },
    { "EJPVP1354E", "EJPVP1354E: L'atribut seleccionat no és vàlid." },
    { "EJPVP1355E", "EJPVP1355E: S'ha d'indicar un atribut" },
    { "EJPVP1356E", "EJPVP1356E: Especifiqueu un atribut abans d'especificar una avaluació." },
    { "EJPVP1357E", "EJPVP1357E: Especifiqueu un atribut abans d'especificar un valor." },
    { "EJPVP1358E", "EJPVP1358E: No s'han trobat recursos del portlet Personalization. Assegureu-vos que els camins d'accés dels recursos del projecte actual són correctes." },
    { "EJPVP1359E", "EJPVP1359E: No s'ha introduït cap valor." },
    { "EJPVP1360E", "EJPVP1360E: Les accions seleccionades retornen tipus de dades diferents. Assegureu-vos que les dades tornades són del mateix tipus." },
    { "EJPVP1361E", "EJPVP1361E: Adreça de correu electrònic no vàlida.  Introduïu una adreça de correu electrònic vàlida." },
    { "EJPVP1362E", "EJPVP1362E: El remitent no pot tenir més d'una adreça de correu electrònic." },
    { "EJPVP1363E", "EJPVP1363E: URI no vàlid.  Introduïu un URI vàlid." },
    { "EJPVP1364E", "EJPVP1364E: L'expressió aritmètica no és vàlida." },
    { "EJPVP1365E", "EJPVP1365E: No heu indicat cap nom de perfil." },
    { "EJPVP1366E", "EJPVP1366E: El text no pot contenir cap dels caràcters següents: \\\\/:*?'<>|+#%&" },
    { "EJPVP1367E", "EJPVP1367E: El nom de perfil introduït no és exclusiu." },
    { "EJPVP1368E", "EJPVP1368E: Indiqueu un atribut abans d'indicar una operació." },
    { "EJPVP1369E", "EJPVP1369E: No s'han indicat criteris d'ordenació per a l'opció d'ordenació seleccionada." },
    { "EJPVP1370E", "EJPVP1370E: El límit ha de ser un enter positiu." },
    { "EJPVP1371E", "EJPVP1371E: S'ha produït un error en establir contacte amb el servidor FileNet." },
    { "EJPVP1372E", "EJPVP1372E: Ja existeix un objecte anomenat ''{0}''.  Indiqueu un altre nom." },

    { "EJPVP1400E", "EJPVP1400E: El nom no pot excedir la longitud màxima de {0} caràcters. Escurceu el nom per continuar." },
    { "EJPVP1401E", "EJPVP1401E: El nom de classe no pot excedir la longitud màxima de {0} caràcters. Escurceu el nom per continuar." },
    { "EJPVP1402E", "EJPVP1402E: La descripció és massa llarga.  Les descripcions han de tenir menys de {0} caràcters i aquesta descripció conté {1} caràcters." },
    { "EJPVP1403E", "EJPVP1403E: El camí d'accés per a l'àrea de contingut de referència és massa llarg.  Heu de seleccionar una àrea amb una longitud de camí de menys de 240 caràcters." },
    { "EJPVP1404E", "EJPVP1404E: El camí d'accés per a la regla de referència és massa llarg.  Heu de seleccionar una regla amb una longitud de camí d'accés de menys de 240 caràcters." },

    { "EJPVP5001I", "EJPVP5001I: Les preferències s'han desat correctament." },
    { "EJPVP5002I", "EJPVP5002I: La configuració de portlet s'ha desat correctament." },
    { "EJPVP5003I", "EJPVP5003I: No hi ha àrees de treball visibles al sistema de creació personalitzada del portlet Personalization." },

    { "EJPVP5101I", "EJPVP5101I: Els valors s'han desat correctament" },

    { "EJPVP5301I", "EJPVP5301I: Els ítems s'han copiat correctament." },

    { "EJPVP5401I", "EJPVP5401I: Els ítems s'han suprimit correctament." },

    { "EJPVP5501I", "EJPVP5501I: Els ítems indicats s''han mogut a \"{0}\" correctament." },

    { "EJPVP5601I", "EJPVP5601I: El fitxer s'ha penjat correctament." },
    { "EJPVP5602I", "EJPVP5602I: El fitxer s'ha penjat correctament.  Un o més objectes s'han sobreescrit en penjar el fitxer." },

    { "EJPVP5701I", "EJPVP5701I: La versió s'ha creat correctament." },

    { "EJPVP5801I", "EJPVP5801I: La versió s'ha restaurat correctament." },

    { "EJPVP6001I", "EJPVP6001I: S''ha iniciat la feina de publicació. {0}" },

    { "EJPVP6201I", "EJPVP6201I: S''ha creat un ítem nou: \"{0}\"." },
    { "EJPVP6202I", "EJPVP6202I: Hi ha {0} ítems nous disponibles." },
    { "EJPVP6203I", "EJPVP6203I: L'operació s'ha completat correctament." },

    { "EJPVP9999E", "EJPVP9999E: S'ha produït un error desconegut.  Poseu-vos en contacte amb l'administrador del sistema." },

  };

 /**
  * Returns the static array itself rather than a copy, so every instance of this bundle shares the
  * same table. ListResourceBundle calls this method when it first needs to look up a key, and it
  * copies the pairs into its own map at that point. Any change made to the array after that first
  * lookup does not reach that bundle's getString results.
  */
 @Override
 public Object[][] getContents() { return resources; }
}
