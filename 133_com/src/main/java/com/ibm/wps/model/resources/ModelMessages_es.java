/*
 * Supplies the Spanish texts of the model layer's error messages as a ListResourceBundle, so that
 * ResourceBundle.getBundle picks this class for a Spanish locale of the ModelMessages family. The
 * single method, getContents, hands the static key/text table to the ListResourceBundle base
 * class. The base class turns that table into its lookup map the first time a key is requested and
 * answers later lookups from the map. A key absent here is passed on to whatever parent bundle the
 * loader chained in.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a public no-argument constructor (here the implicit one),
 * because ResourceBundle.getBundle creates it by reflection from the family name plus the _es
 * language suffix.
 */
public class ModelMessages_es extends ListResourceBundle
{
    /**
     * ListResourceBundle reads the returned rows into its map. A null key or null text there
     * raises a NullPointerException, and a repeated key keeps only the text of its last row.
     */
    public Object[][] getContents()
    {
        // Hands back the same static array on every call rather than building a new one.
        return resources;
    }

    private static final Object[][] resources = {
        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: No se ha podido crear un modelo de lista para el tipo {0}, modalidad {1} y contexto {2}." },
        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: No se ha podido crear un modelo de \u00e1rbol para el tipo {0}, modalidad {1} y contexto {2}." },
        { "CREATE_USER_MODEL_0", "EJPEG0314E: No se puede crear el modelo de usuario. El modelo global de informaci\u00f3n obligatorio es nulo." },
        { "CTX_OID_NULL_1", "EJPEG0215E: El ID de objeto de contexto no debe ser nulo para el tipo de modelo {0}." },
        { "INSTANTIATE_0", "EJPEG0310E: El modelo de URL de correlaci\u00f3n no se puede instanciar. La ra\u00edz no existe en la base de datos." },
        { "INVEXC_0", "EJPEG0302E: Invocaci\u00f3n no permitida del invalidador de modelo: el tipo de modelo es nulo." },
        { "LABEL_USED2_1", "EJPEG0308E: La etiqueta {0} ya se ha utilizado para este contexto." },
        { "LABEL_USED_1", "EJPEG0306E: La etiqueta {0} ya se ha utilizado para otro hijo del contexto padre." },
        { "LANGUAGE_0", "EJPEG0105E: Se ha producido una excepci\u00f3n al recuperar los idiomas que el portal soporta." },
        { "LANGUAGE_GET_1", "EJPEG0106E: No se puede localizar el idioma {0} en la lista de idiomas del portal." },
        { "LOGEXCP_0", "EJPEG0111E: Se ha detectado una excepci\u00f3n inesperada." },
        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Se ha producido un error durante la invalidaci\u00f3n del modelo de URL de correlaci\u00f3n." },
        { "MARKUPXCP_2", "EJPEG0107E: Se ha producido un error al realizar una llamada a supportsMarkup() de marcaci\u00f3n {0} para el objeto {1}." },
        { "MODELACCESS_2", "EJPEG0301E: Se ha lanzado una excepci\u00f3n al realizar una llamada a ModelFactory para acceder a los modelos que deben invalidarse. El tipo de modelo es {0}, el ID de objeto del elemento que ha causado la invalidaci\u00f3n es {1}." },
        { "NOTFOUND_2", "EJPEG0104E: No se ha podido encontrar el objeto del tipo {0} con la identificaci\u00f3n {1}." },
        { "NOTFOUND_NAME_2", "EJPEG0103E: No se ha podido encontrar el objeto del tipo {0} con el nombre {1}." },
        { "NO_CONTEXT_1", "EJPEG0309E: El contexto con la etiqueta {0} no existe." },
        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: No se puede obtener el modelo de URL de correlaci\u00f3n global." },
        { "RELOAD_0", "EJPEG0100E: Se ha lanzado una excepci\u00f3n al volver a cargar un modelo." },
        { "RELOAD_2", "EJPEG0101E: Se ha lanzado una excepci\u00f3n al volver a cargar el modelo del tipo {0} con la modalidad de aislamiento {1}." },
        { "RELOAD_OBJECT_3", "EJPEG0102E: Se ha lanzado una excepci\u00f3n al volver a cargar el objeto {2} en el tipo de modelo {0} con la modalidad de aislamiento {1}." },
        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: No se han podido recuperar hijos." },
        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: El contexto del URL de correlaci\u00f3n no se puede recuperar. Error durante el acceso a la base de datos." },
        { "RETRIEVE_OBJECT_0", "EJPEG0313E: El objeto asignado al contexto no se puede recuperar." },
        { "SKIN_ALL_0", "EJPEG0108E: Se ha lanzado una excepci\u00f3n al obtener una lista de skins." },
        { "SKIN_ALL_1", "EJPEG0109E: Se ha lanzado una excepci\u00f3n al obtener una lista de skins en el tema {0}." },
        { "UNTRANSLATED_1", "EJPEG0000E: Mensaje no traducido: {0}." },
        { "UTILLIST_3", "EJPEG0209E: No se puede instanciar el modelo de lista del tipo {0}. La modalidad de aislamiento del modelo es {1}, el contexto es {2}." },
        { "UTILLOCD_2", "EJPEG0212E: No se puede mostrar el texto descriptivo de un objeto. No proporciona un texto descriptivo para el entorno local del cliente {0} ni para el entorno local por omisi\u00f3n del portal {1}." },
        { "UTILLOCT_2", "EJPEG0211E: No se puede mostrar el texto del t\u00edtulo de un objeto. No proporciona un t\u00edtulo para el entorno del entorno local del cliente {0} ni para el entorno local por omisi\u00f3n del portal {1}." },
        { "UTILTREE_3", "EJPEG0210E: El modelo de \u00e1rbol del tipo {0} no se puede instanciar. La modalidad de aislamiento del modelo es {1}, el contexto es {2}." }
    };
}
