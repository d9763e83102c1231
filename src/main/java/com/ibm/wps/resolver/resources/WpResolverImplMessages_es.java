package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Selected for locales whose language is es, such as es_ES or es_MX, when no more specific class
 * matches. The base name before _es must equal the one passed to getBundle, or this class is never
 * found.
 */
public class WpResolverImplMessages_es extends ListResourceBundle {

    /**
     * Each pair holds the lookup key first and the Spanish text second. ListResourceBundle casts
     * the first element to String, so any other key type fails when the table is loaded, and the
     * load happens the first time any key is requested.
     */
    public Object[][] getContents() {
        // Markers keep their index even where Spanish word order moves them. For
        // WP_RESOLVER_IMPL_UNT_2 with arguments ("Foo", "bar"), the text reads El objeto "bar" no
        // es del tipo "Foo" esperado. Here {1} is the object and {0} the expected type, the same
        // roles as in the English entry, so callers pass the same argument order for every locale.
        return resources;
    }

    /**
    * Message file for Resolver
    */
	private static final Object[][] resources = { 
		//General objects management related messages.
		{"WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}"},
		{"WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: El objeto \"{1}\" no es del tipo \"{0}\" esperado."},
		{"WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: El enlace \"{0}\" no est\u00e1 soportado."},
		{"WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: Se ha producido un error durante el acceso a COR."},
		
		//Contains constants used in URIParser
		{"WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: El par\u00e1metro \"{0}\" no est\u00e1 disponible."},
		{"WP_RESOLVER_IMPL_USR_3", "EJCBD0004E: La serie \"{0}\" no es sint\u00e1cticamente un URI. Error de an\u00e1lisis en la posici\u00f3n \"{1}\" debido a: {2}"},
		
		//Messages used in URI based hash resolver   
		{"WP_RESOLVER_IMPL_PP_0", "EJCBD0006E: La resoluci\u00f3n de un URI ha fallado. Consulte el archivo SystemOut.log para obtener informaci\u00f3n m\u00e1s detallada."},
		{"WP_RESOLVER_IMPL_IR_3", "EJCBD0007E: La solicitud [{1}] y la respuesta [{2}] no contienen informaci\u00f3n suficiente para llevar a cabo la resoluci\u00f3n de contenido. S\u00f3lo se ha podido descodificar informaci\u00f3n parcial: {0}."},
		
		//Messages for SlugResolver
		{"WP_RESOLVER_IMPL_FRIENDLY_E_0", "EJCBD0008E: Se produjo un error al determinar la exclusividad de un nombre de URL sencillo."},
		{"WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: El nombre sencillo que ha elegido ya se est\u00e1 utilizando."},
		
		//Messages for URIResolver
		{"WP_RESOLVER_IMPL_DSNF_E_2", "EJCBD0010E: No se pudo encontrar registrada una f\u00e1brica de or\u00edgenes de datos para ninguno de estos manejadores de servicio [{0}] para el URI [{1}] mediante las API de COR."},
		
		//Messages for EnumeratedContentResolver
		{"WP_RESOLVER_IMPL_CTP_1", "EJCBD0011E: La serie de tipo de contenido [{0}] no se puede analizar de acuerdo a los est\u00e1ndares RFC822 o MIME."},
		{"WP_RESOLVER_IMPL_CTI_2", "EJCBD0017E: La serie de tipo de contenido [{0}] no coincide con el tipo esperado [{1}]."},
		{"WP_RESOLVER_IMPL_CPTI_2", "EJCBD0015E: La serie de tipo de contenido primario [{0}] no coincide con el tipo esperado [{1}]."},
		{"WP_RESOLVER_IMPL_CSTI_2", "EJCBD0016E: La subserie de tipo de contenido [{0}] no coincide con el tipo esperado [{1}]."},
		{"WP_RESOLVER_IMPL_CTNB_3", "EJCBD0013E: La serie de tipo de contenido [{0}]" +
		" no contiene el par\u00e1metro necesario [{1}]. Un ejemplo correcto deber\u00eda"+
		" ser como este: [{2}]."},
		{"WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: En la serie de tipo de contenido falta el s\u00edmbolo de l\u00edmite."},

		//Messages for SUNSecureSocketFactory
		{"WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: Se produjo un error al cerrar la conexi\u00f3n SSL."},

		{"WP_RESOLVER_IMPL_URI_3", "EJCBD0021E: No se han podido procesar el URI [{0}] ni los par\u00e1metros [{1}]: [{2}]"},
		{"WP_RESOLVER_IMPL_DS_3", "EJCBD0019E: No se han podido procesar el" +
		" origen de datos identificado por el URI [{0}] ni los par\u00e1metros [{1}]:"+
		" [{2}]"},
		{"WP_RESOLVER_IMPL_DSC_4", "EJCBD0020E: El origen de datos implementado por" +
		" [{0}] no se puede convertir a la interfaz [{1}]." +
		" URI [{2}] y par\u00e1metros [{3}]."},
		
		{"WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: Falta el tipo de contenido en el origen de datos."},
		
		//URIResolver HttpResolver
		{"WP_RESOLVER_IMPL_HTTP_3", "EJCBD0022E: El acceso al URL [{0}]"+
		" dio como resultado el c\u00f3digo de estado [{1}] y el mensaje [{2}]."},

		{"WP_RESOLVER_IMPL_FUPRE_2", "EJCBD0023E: No debe accederse al origen de datos" +
		" [{0}] direccionado mediante URI [{1}] porque Portal est\u00e1 configurado para forzar a los prefijos de URL sencillos para cada URL que se utilice" +
		" para cargar marcaci\u00f3n."},
	};
}
