/*
 * Supplies the Spanish text for the personalization messages as a ListResourceBundle, mapping each
 * message ID string to its translated sentence. The class name ends in _es, so
 * ResourceBundle.getBundle picks it for a Spanish locale under the base name PznMessages in this
 * package. Keys not found here are then looked up in the parent bundle chain. The only data is one
 * static two-column table, which ListResourceBundle reads through getContents and turns into its
 * own lookup map the first time a key is requested.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Spanish Personalization resources
 * <br/>
 * <p><strong>Locale</strong>: ES</p>
 *
 *
 * @see ListResourceBundle
 */
public class PznMessages_es extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this once, lazily, on the first lookup or key listing, and copies
	 * the pairs into its internal map. After that, the table's row order no longer matters. Each
	 * call hands back the same static array object, not a new one. If any key or value in the rows
	 * were null, that loading step in ListResourceBundle would throw NullPointerException.
	 */
	public Object[][] getContents() { return resources; }

	private static final Object[][] resources = {
		// EJPVP0001E
		{"EJPVP0001E", "EJPVP0001E: Error desconocido al guardar el portlet.  P\u00f3ngase en contacto con el administrador del sistema."},
		// EJPVP0002E
		{"EJPVP0002E", "EJPVP0002E: No se pueden guardar las preferencias de usuario.  P\u00f3ngase en contacto con el administrador del sistema."},
		// EJPVP0003E
		{"EJPVP0003E", "EJPVP0003E: No se pueden guardar las preferencias de usuario porque el portlet se ha alterado.  Reinicie el servidor de aplicaciones de WebSphere Portal e int\u00e9ntelo de nuevo."},
		// EJPVP0004E
		{"EJPVP0004E", "EJPVP0004E: Este portlet no se ha configurado.  No hay valores que mostrar."},
		// EJPVP0010E
		{"EJPVP0010E", "EJPVP0010E: No hay ninguna ubicaci\u00f3n especificada para la JSP de plantilla de detalles."},
		// EJPVP0011E
		{"EJPVP0011E", "EJPVP0011E: No se pueden guardar los valores en la base de datos porque el portlet ha cambiado.  Reinicie el servidor de aplicaciones de WebSphere Portal e int\u00e9ntelo de nuevo."},
		// EJPVP0012E
		{"EJPVP0012E", "EJPVP0012E: La configuraci\u00f3n de este portlet o Personalizaci\u00f3n ha cambiado mientras lo estaba editando.  Vuelva a entrar la modalidad de configuraci\u00f3n y p\u00f3ngase en contacto con el administrador del sistema, si esto se vuelve a producir."},
		// EJPVP0013E
		{"EJPVP0013E", "EJPVP0013E: Se debe especificar un atributo de t\u00edtulo de recurso"},
		// EJPVP0014E
		{"EJPVP0014E", "EJPVP0014E: Se debe especificar un atributo de detalle"},
		// EJPVP0015E
		{"EJPVP0015E", "EJPVP0015E: Se debe especificar un atributo de categorizaci\u00f3n"},
        // EJPVP0016E
        {"EJPVP0016E", "EJPVP0016E: No se ha podido conectar con el repositorio de Personalizaci\u00f3n."},
		// EJPVP0101E
		{"EJPVP0101E", "EJPVP0101E: Se ha producido un error al guardar los valores de configuraci\u00f3n.  Int\u00e9ntelo de nuevo."},
		// EJPVP0202E
		{"EJPVP0202E", "EJPVP0202E: La v\u00eda de acceso de destino \"{0}\" ya no existe."},
		// EJPVP0301E
		{"EJPVP0301E", "EJPVP0301E: No se han podido copiar los elementos especificados debido a un error."},
		// EJPVP0303E
		{"EJPVP0303E", "EJPVP0303E: Ya existe un elemento con la v\u00eda de acceso {0}."},
		// EJPVP0401E
		{"EJPVP0401E", "EJPVP0401E: No tiene permiso para suprimir estos elementos."},
		// EJPVP0402E
		{"EJPVP0402E", "EJPVP0402E: Se ha producido un error desconocido al suprimir los elementos."},
		// EJPVP0501E
		{"EJPVP0501E", "EJPVP0501E: Se ha producido un error desconocido al mover los elementos a \"{0}\"."},
		// EJPVP0502E
		{"EJPVP0502E", "EJPVP0502E: El destino seleccionado es uno de los elementos que se van a mover."},
		// EJPVP0503E
		{"EJPVP0503E", "EJPVP0503E: Ya existe un elemento con la v\u00eda de acceso {0}."},
		// EJPVP0601E
		{"EJPVP0601E", "EJPVP0601E: Se ha producido un error desconocido al subir el archivo."},
		// EJPVP0602E
		{"EJPVP0602E", "EJPVP0602E: No se ha podido subir el archivo.  El archivo que debe subirse debe tener una de las extensiones siguientes: {0}."},
		// EJPVP0603E
		{"EJPVP0603E", "EJPVP0603E: No se ha podido subir el archivo.  Se ha producido un error al leer el contenido del archivo."},
		// EJPVP0604E
		{"EJPVP0604E", "EJPVP0604E: No dispone de permiso para subir \"{0}\" en esta ubicaci\u00f3n."},
		// EJPVP0605E
		{"EJPVP0605E", "EJPVP0605E: El archivo \"{0}\" no existe."},
		// EJPVP0606E
		{"EJPVP0606E", "EJPVP0606E: Los elementos que deben importarse ya existen en el espacio de trabajo."},
		// EJPVP0701E
		{"EJPVP0701E", "EJPVP0701E: Se ha producido un error desconocido al crear la versi\u00f3n."},
		// EJPVP0702E
		{"EJPVP0702E", "EJPVP0702E: No dispone de permiso para el mantenimiento de la versi\u00f3n de \"{0}\"."},
		// EJPVP0703E
		{"EJPVP0703E", "EJPVP0703E: Ya existe una versi\u00f3n con la etiqueta \"{0}\"."},
		// EJPVP0801E
		{"EJPVP0801E", "EJPVP0801E: Se ha producido un error desconocido al restaurar la versi\u00f3n."},
		// EJPVP0802E
		{"EJPVP0802E", "EJPVP0802E: No dispone de permiso para restaurar la versi\u00f3n \"{0}\" en la ubicaci\u00f3n \"{1}\"."},
		// EJPVP1001E
		{"EJPVP1001E", "EJPVP1001E: No se puede empezar a publicar.  P\u00f3ngase en contacto con el administrador del sistema."},
		// EJPVP1002E
		{"EJPVP1002E", "EJPVP1002E: El servicio de publicaci\u00f3n local no estaba disponible (''{0}'')."},
		// EJPVP1003E
		{"EJPVP1003E", "EJPVP1003E: No se ha podido iniciar el trabajo de publicaci\u00f3n: ''{0}''"},
		// EJPVP1004E
		{"EJPVP1004E", "EJPVP1004E: No se ha podido contactar con el servidor de publicaci\u00f3n remoto (''{0}'')."},
        // EJPVP1005E
        {"EJPVP1005E", "EJPVP1005E: Se produjo una anomal\u00eda de autorizaci\u00f3n: compruebe su nombre de usuario y su contrase\u00f1a."},
		// EJPVP1104E
		{"EJPVP1104E", "EJPVP1104E: Se hab\u00eda desbloqueado el objeto de forma que no se pudieron guardar los cambios."},
		// EJPVP1201E
		{"EJPVP1201E", "EJPVP1201E: Se ha producido un error desconocido."},
		// EJPVP1202E
		{"EJPVP1202E", "EJPVP1202E: No dispone de permiso para llevar a cabo la operaci\u00f3n especificada."},
		// EJPVP1203E
		{"EJPVP1203E", "EJPVP1203E: El repositorio no soporta la operaci\u00f3n."},
        // EJPVP1204E
        {"EJPVP1204E", "EJPVP1204E: Este recurso no puede crearse en este nodo ra\u00edz"},
		// EJPVP1301E
		{"EJPVP1301E", "EJPVP1301E: Debe especificarse un nombre."},
		// EJPVP1302E
		{"EJPVP1302E", "EJPVP1302E: El nombre es demasiado largo.  Los nombres no pueden tener m\u00e1s de {0} caracteres y este nombre contiene {1} caracteres."},
		// EJPVP1303E
		{"EJPVP1303E", "EJPVP1303E: Nombre no v\u00e1lido.  El nombre contiene los caracteres restringidos siguientes: ''{0}''"},
		// EJPVP1304E
		{"EJPVP1304E", "EJPVP1304E: El nombre ''{0}'' no es v\u00e1lido.  Debe especificar un nombre v\u00e1lido para este objeto."},
		// EJPVP1305E
		{"EJPVP1305E", "EJPVP1305E: Se ha producido un error al crear el suceso ''{0}''."},
		// EJPVP1306E
		{"EJPVP1306E", "EJPVP1306E: Se ha producido un error al guardar el suceso ''{0}''."},
		// EJPVP1307E
		{"EJPVP1307E", "EJPVP1307E: Se ha producido un error al crear el perfil de vista previa ''{0}''."},
		// EJPVP1308E
		{"EJPVP1308E", "EJPVP1308E: Se ha producido un error al guardar el perfil de vista previa ''{0}''."},
		// EJPVP1309E
		{"EJPVP1309E", "EJPVP1309E: Se ha producido un error al crear la regla ''{0}''."},
		// EJPVP1310E
		{"EJPVP1310E", "EJPVP1310E: Se ha producido un error al guardar la regla ''{0}''."},
		// EJPVP1311E
		{"EJPVP1311E", "EJPVP1311E: Se ha producido un error al crear la campa\u00f1a ''{0}''."},
		// EJPVP1312E
		{"EJPVP1312E", "EJPVP1312E: Se ha producido un error al guardar la campa\u00f1a ''{0}''."},
		// EJPVP1313E
		{"EJPVP1313E", "EJPVP1313E: Se ha producido un error al crear la correlaci\u00f3n de reglas ''{0}''."},
		// EJPVP1314E
		{"EJPVP1314E", "EJPVP1314E: Se ha producido un error al guardar la correlaci\u00f3n de reglas ''{0}''."},
		// EJPVP1315E
		{"EJPVP1315E", "EJPVP1315E: Se ha producido un error al crear la definici\u00f3n de servidor de publicaci\u00f3n ''{0}''."},
		// EJPVP1316E
		{"EJPVP1316E", "EJPVP1316E: Se ha producido un error al guardar la definici\u00f3n de servidor de publicaci\u00f3n ''{0}''."},
		// EJPVP1317E
		{"EJPVP1317E", "EJPVP1317E: Se ha producido un error al crear el objeto de aplicaci\u00f3n ''{0}''."},
		// EJPVP1318E
		{"EJPVP1318E", "EJPVP1318E: Se ha producido un error al guardar el objeto de aplicaci\u00f3n ''{0}''."},
		// EJPVP1319E
		{"EJPVP1319E", "EJPVP1319E: Se ha producido un error al crear el \u00e1rea de contenido ''{0}''."},
		// EJPVP1320E
		{"EJPVP1320E", "EJPVP1320E: Se ha producido un error al guardar el \u00e1rea de contenido ''{0}''."},
		// EJPVP1321E
		{"EJPVP1321E", "EJPVP1321E: Se ha producido un error al crear la carpeta ''{0}''."},
		// EJPVP1322E
		{"EJPVP1322E", "EJPVP1322E: Se ha producido un error al guardar la carpeta ''{0}''."},
		// EJPVP1323E
		{"EJPVP1323E", "EJPVP1323E: Ya existe una carpeta con el nombre ''{0}''."},
		// EJPVP1324E
		{"EJPVP1324E", "EJPVP1324E: El objeto no se puede crear porque se ha eliminado el destino en el repositorio: ''{0}''."},
		// EJPVP1325E
		{"EJPVP1325E", "EJPVP1325E: Debe especificar un nombre de clase para este objeto de aplicaci\u00f3n."},
		// EJPVP1326E
		{"EJPVP1326E", "EJPVP1326E: Debe especificar una clave de sesi\u00f3n para este objeto de aplicaci\u00f3n."},
		// EJPVP1327E
		{"EJPVP1327E", "EJPVP1327E: No se ha podido localizar la clase de objeto de aplicaci\u00f3n ''{0}''.  Especifique una clase v\u00e1lida para este objeto de aplicaci\u00f3n."},
		// EJPVP1328E
		{"EJPVP1328E", "EJPVP1328E: La fecha de finalizaci\u00f3n de la campa\u00f1a tiene que ser posterior a la fecha de inicio."},
		// EJPVP1329E
		{"EJPVP1329E", "EJPVP1329E: La recopilaci\u00f3n especificada ''{0}'' no existe."},
		// EJPVP1330E
		{"EJPVP1330E", "EJPVP1330E: Debe especificar un nombre de perfil de vista previa."},
		// EJPVP1331E
		{"EJPVP1331E", "EJPVP1331E: El objeto de aplicaci\u00f3n ''{0}'' no existe."},
		// EJPVP1332E
		{"EJPVP1332E", "EJPVP1332E: La URL del servidor de publicaci\u00f3n de destino no es un URL con formato correcto."},
		// EJPVP1333E
		{"EJPVP1333E", "EJPVP1333E: Debe especificar una clase de recurso para esta recopilaci\u00f3n de recursos."},
		// EJPVP1334E
		{"EJPVP1334E", "EJPVP1334E: Debe especificar una clase de dominio para esta recopilaci\u00f3n de recursos."},
		// EJPVP1335E
		{"EJPVP1335E", "EJPVP1335E: Debe especificar una clase de gestor para esta recopilaci\u00f3n de recursos."},
		// EJPVP1336E
		{"EJPVP1336E", "EJPVP1336E: Se ha producido un error al recuperar las recopilaciones de recursos."},
		// EJPVP1337E
		{"EJPVP1337E", "EJPVP1337E: Se ha producido un error desconocido al acceder al repositorio de contenido: {0}"},
		// EJPVP1338E
		{"EJPVP1338E", "EJPVP1338E: No se puede crear la propiedad din\u00e1mica ''{0}''"},
		// EJPVP1339E
		{"EJPVP1339E", "EJPVP1339E: Se ha producido un error al intentar suprimir la propiedad din\u00e1mica ''{0}''."},
		// EJPVP1340E
		{"EJPVP1340E", "EJPVP1340E: Debe especificarse un \u00e1rea de contenido para esta correlaci\u00f3n de reglas."},
		// EJPVP1341E
		{"EJPVP1341E", "EJPVP1341E: Debe especificarse una regla para esta correlaci\u00f3n de reglas."},
		// EJPVP1342E
		{"EJPVP1342E", "EJPVP1342E: La fecha de inicio de la correlaci\u00f3n de reglas: {1} debe ser anterior a la fecha de finalizaci\u00f3n de la correlaci\u00f3n de reglas: {0}."},
		// EJPVP1343E
		{"EJPVP1343E", "EJPVP1343E: La correlaci\u00f3n de reglas no se puede iniciar: {0} antes de la fecha de inicio de la campa\u00f1a: {1}."},
		// EJPVP1344E
		{"EJPVP1344E", "EJPVP1344E: La fecha de finalizaci\u00f3n de la correlaci\u00f3n de reglas: {0} no puede ser posterior a la fecha de finalizaci\u00f3n de la campa\u00f1a: {1}."},
		// EJPVP1345E
		{"EJPVP1345E", "EJPVP1345E: No se puede encontrar esta campa\u00f1a padre de la correlaci\u00f3n de reglas."},
		// EJPVP1346E
		{"EJPVP1346E", "EJPVP1346E: Se debe especificar una regla v\u00e1lida para la lista de usuarios."},
		// EJPVP1347E
		{"EJPVP1347E", "EJPVP1347E: Se debe especificar una regla que ejecutar."},
		// EJPVP1348E
		{"EJPVP1348E", "EJPVP1348E: La regla ''{0}'' no especifica un tipo de regla y, por tanto, no puede editarse."},
		// EJPVP1349E
		{"EJPVP1349E", "EJPVP1349E: El tipo de regla ''{0}'' no se ha definido y, por tanto, la regla no puede editarse."},
		// EJPVP1350E
		{"EJPVP1350E", "EJPVP1350E: Complete todos los enlaces no v\u00e1lidos (asterisco rojo) antes de guardar."},
        // EJPVP1351E		
		{"EJPVP1351E", "EJPVP1351E: No se puede iniciar sesi\u00f3n en el repositorio de IBM CM.  P\u00f3ngase en contacto con el administrador del sistema."},
		// EJPVP1352E
		{"EJPVP1352E", "EJPVP1352E: Error al recuperar reglas."},
		// EJPVP1353E
		{"EJPVP1353E", "EJPVP1353E: La expresi\u00f3n aritm\u00e9tica tiene un error. Aseg\u00farese de que, se haya seleccionado, como m\u00ednimo, un recurso no actual."},
		// EJPVP1354E
		{"EJPVP1354E", "EJPVP1354E: El atributo seleccionado no es v\u00e1lido."},
		// EJPVP1355E
		{"EJPVP1355E", "EJPVP1355E: Debe especificarse un atributo"},
		// EJPVP1356E
		{"EJPVP1356E", "EJPVP1356E: Especifique un atributo antes de especificar una evaluaci\u00f3n."},
		// EJPVP1357E
		{"EJPVP1357E", "EJPVP1357E: Especifique un atributo antes de especificar un valor."},
		// EJPVP1358E
		{"EJPVP1358E", "EJPVP1358E: No se encontraron recursos de Personalizaci\u00f3n. Aseg\u00farese de que el proyecto actual tenga las v\u00edas de acceso a recursos correctas."},
		// EJPVP1359E
		{"EJPVP1359E", "EJPVP1359E: No se ha especificado ning\u00fan valor."},
		// EJPVP1360E
		{"EJPVP1360E", "EJPVP1360E: Las acciones seleccionadas devuelven diferentes tipos de datos. Aseg\u00farese de que los datos devueltos sean del mismo tipo."},
		// EJPVP1361E
		{"EJPVP1361E", "EJPVP1361E: Direcci\u00f3n de correo electr\u00f3nico no v\u00e1lida.  Especifique una direcci\u00f3n de correo electr\u00f3nico v\u00e1lida."},
		// EJPVP1362E
		{"EJPVP1362E", "EJPVP1362E: El emisor no puede tener m\u00e1s de una direcci\u00f3n de correo electr\u00f3nico."},
		// EJPVP1363E
		{"EJPVP1363E", "EJPVP1363E: URI no v\u00e1lido.  Especifique un URI v\u00e1lido."},
		// EJPVP1364E
		{"EJPVP1364E", "EJPVP1364E: La expresi\u00f3n aritm\u00e9tica no es v\u00e1lida."},
		// EJPVP1365E
		{"EJPVP1365E", "EJPVP1365E: No ha especificado un nombre de perfil."},
		// EJPVP1366E
		{"EJPVP1366E", "EJPVP1366E: El texto no puede contener ninguno de los caracteres siguientes: \\\\/:*?'<>|+#%&"},
		// EJPVP1367E
		{"EJPVP1367E", "EJPVP1367E: El nombre de perfil que escribi\u00f3 no es exclusivo."},
		// EJPVP1368E
		{"EJPVP1368E", "EJPVP1368E: Especifique un atributo antes de especificar una operaci\u00f3n."},
		// EJPVP1369E
		{"EJPVP1369E", "EJPVP1369E: No se han especificado criterios de clasificaci\u00f3n para la opci\u00f3n de clasificaci\u00f3n seleccionada."},
		// EJPVP1370E
		{"EJPVP1370E", "EJPVP1370E: El l\u00edmite debe ser un entero positivo."},
		// EJPVP1371E
		{"EJPVP1371E", "EJPVP1371E: Se ha producido un error al ponerse en contacto con el servidor FileNet."},
        // EJPVP1372E
		{"EJPVP1372E", "EJPVP1372E: Ya existe un objeto con el nombre ''{0}''.  Especifique otro nombre."},
        // EJPVP1400E
        {"EJPVP1400E", "EJPVP1400E: El nombre no puede superar la longitud m\u00e1xima de {0} caracteres. Reduzca el nombre para continuar."},
        // EJPVP1401E
        {"EJPVP1401E", "EJPVP1401E: El nombre de clase no puede superar la longitud m\u00e1xima de {0} caracteres. Reduzca el nombre para continuar."},
        // EJPVP1402E
        {"EJPVP1402E", "EJPVP1402E: La descripci\u00f3n es demasiado larga.  Las descripciones no pueden tener m\u00e1s de {0} caracteres y esta descripci\u00f3n contiene {1} caracteres."},
        // EJPVP1403E
        {"EJPVP1403E", "EJPVP1403E: La v\u00eda de acceso para el \u00e1rea de contenido a la que se hace referencia es demasiado larga.  Debe seleccionar un \u00e1rea con una longitud de v\u00eda de acceso inferior a 240 caracteres."},
        // EJPVP1404E
        {"EJPVP1404E", "EJPVP1404E: La v\u00eda de acceso para la regla a la que se hace referencia es demasiado larga.  Debe seleccionar una regla con una longitud de v\u00eda de acceso inferior a 240 caracteres."},
		    // EJPVP5001I
		    {"EJPVP5001I", "EJPVP5001I: Las preferencias se han guardado satisfactoriamente."},
		    // EJPVP5002I
		    {"EJPVP5002I", "EJPVP5002I: La configuraci\u00f3n del portlet se ha guardado satisfactoriamente."},
		    // EJPVP5003I
		    {"EJPVP5003I", "EJPVP5003I: No existen espacios de trabajo visibles en el sistema de creaci\u00f3n de Personalizaci\u00f3n."},
		// EJPVP5101I
		{"EJPVP5101I", "EJPVP5101I: Los valores se han guardado satisfactoriamente"},
		// EJPVP5301I
		{"EJPVP5301I", "EJPVP5301I: Se han copiado elementos satisfactoriamente."},
		// EJPVP5401I
		{"EJPVP5401I", "EJPVP5401I: Los elementos especificados se han suprimido satisfactoriamente."},
		// EJPVP5501I
		{"EJPVP5501I", "EJPVP5501I: Los elementos especificados se han movido satisfactoriamente a \"{0}\"."},
		// EJPVP5601I
		{"EJPVP5601I", "EJPVP5601I: Se ha cargado el archivo satisfactoriamente."},
		// EJPVP5602I
		{"EJPVP5602I", "EJPVP5602I: Se ha cargado el archivo satisfactoriamente.  Al subir se escribir\u00e1 encima de uno o m\u00e1s objetos."},
		// EJPVP5701I
		{"EJPVP5701I", "EJPVP5701I: Versi\u00f3n creada satisfactoriamente."},
		// EJPVP5801I
		{"EJPVP5801I", "EJPVP5801I: Versi\u00f3n restaurada satisfactoriamente."},
		// EJPVP6001I
		{"EJPVP6001I", "EJPVP6001I: El trabajo de publicaci\u00f3n se ha iniciado. {0}"},
		// EJPVP6201I
		{"EJPVP6201I", "EJPVP6201I: Se ha creado un nuevo elemento: \"{0}\"."},
		// EJPVP6202I
		{"EJPVP6202I", "EJPVP6202I: Hay {0} nuevos elementos disponibles."},
		// EJPVP6203I
		{"EJPVP6203I", "EJPVP6203I: La operaci\u00f3n se ha completado correctamente."},
        
		// EJPVP9999E
		{"EJPVP9999E", "EJPVP9999E: Se ha producido un error desconocido.  P\u00f3ngase en contacto con el administrador del sistema."}
	};
}
