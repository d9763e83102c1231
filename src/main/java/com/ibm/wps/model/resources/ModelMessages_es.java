package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Spanish messages for the portal model, keyed by message identifier.
 */
public class ModelMessages_es extends ListResourceBundle {

   /**
    * Gives ListResourceBundle its key/value table. The superclass reads it once, on the first
    * lookup, and caches the map it builds, so nothing here is consulted again per message. A key
    * that is absent from this table is looked up through the bundle's parent chain. Lookup fails
    * with MissingResourceException only when no bundle in that chain has the key.
    */
   public Object[][] getContents()
   {
      // No copy is made, so every call hands out the same static array.
      return resources;
   }
   
   /**
    * Each row is a {key, pattern} pair, and the number ending a key equals the count of
    * placeholders in its pattern. For example, RELOAD_OBJECT_3 takes {0} for the model type, {1}
    * for the isolation mode and {2} for the object, while RELOAD_0 takes none. Keys must be
    * non-null Strings and values non-null, or ListResourceBundle throws while building its map. A
    * repeated key silently replaces the earlier row. Keep the keys the same as in the other
    * language tables so each message resolves in every language.
    */
   private static final Object[][] resources =
   {
      {"UNTRANSLATED_1",    "EJPEG0000E: Mensaje no traducido: {0}."},


      {"RELOAD_0",          "EJPEG0100E: Se ha lanzado una excepción al volver a cargar un modelo."},
      {"RELOAD_2",          "EJPEG0101E: Se ha lanzado una excepción al volver a cargar el modelo del tipo {0} con la modalidad de aislamiento {1}."},
      {"RELOAD_OBJECT_3",   "EJPEG0102E: Se ha lanzado una excepción al volver a cargar el objeto {2} en el modelo del tipo {0} con la modalidad de aislamiento {1}."},
      {"NOTFOUND_NAME_2",   "EJPEG0103E: No se ha podido encontrar el objeto del tipo {0} con el nombre {1}."},
      {"NOTFOUND_2",        "EJPEG0104E: No se ha podido encontrar el objeto del tipo {0} con la identificación {1}."},
      
      
      {"LANGUAGE_0",        "EJPEG0105E: Se ha producido una excepción al recuperar los idiomas que el portal soporta."},
      {"LANGUAGE_GET_1",    "EJPEG0106E: No se puede localizar el idioma {0} en la lista de idiomas del portal."},
      

      {"MARKUPXCP_2",       "EJPEG0107E: Se ha producido un error al realizar una llamada a supportsMarkup() de marcación {0} para el objeto {1}."},
      
          
      {"SKIN_ALL_0",        "EJPEG0108E: Se ha lanzado una excepción al obtener una lista de skins."},
      {"SKIN_ALL_1",        "EJPEG0109E: Se ha lanzado una excepción al obtener una lista de skins en el tema {0}."},

       
      {"NOTFOUND_1",        "EJPEG0110E: No se ha podido encontrar el objeto con la identificación {0}."},
      {"LOGEXCP_0",         "EJPEG0111E: Se ha detectado una excepción inesperada."},
      {"ASK_DB_FIRST_0",    "EJPEG0112I: Se ha cambiado el orden de búsqueda. Ahora se buscará primero en la base de datos."},
      {"ASK_AC_FIRST_0",    "EJPEG0113I: Se ha cambiado el orden de búsqueda. Ahora se buscará primero en el control de acceso."},
       

      {"UTILLIST_3",        "EJPEG0209E: No se puede crear una instancia del modelo de lista del tipo {0}. La modalidad de aislamiento del modelo es {1}, el contexto es {2}."},
   
      {"UTILTREE_3",        "EJPEG0210E: No se puede crear una instancia del modelo de árbol del tipo {0}. La modalidad de aislamiento del modelo es {1}, el contexto es {2}."},
        
      {"UTILLOCT_2",        "EJPEG0211E: No se puede mostrar el texto del título de un objeto. No proporciona un título para el entorno del entorno local del cliente {0} ni para el entorno local predeterminado del portal {1}."},
      {"UTILLOCD_2",        "EJPEG0212E: No se puede mostrar el texto descriptivo de un objeto. No proporciona un texto descriptivo para el entorno local del cliente {0} ni para el entorno local predeterminado del portal {1}."},
      {"CANNOT_CREATE_LIST_MODEL_3",  "EJPEG0213E: No se ha podido crear un modelo de lista para el tipo {0}, modalidad {1} y contexto {2}."},
      {"CANNOT_CREATE_TREE_MODEL_3",  "EJPEG0214E: No se ha podido crear un modelo de árbol para el tipo {0}, modalidad {1} y contexto {2}."},
      {"CTX_OID_NULL_1",              "EJPEG0215E: El ID de objeto de contexto no debe ser nulo para el tipo de modelo {0}."},
      
      
      {"INVEXC_0",          "EJPEG0302E: Invocación no permitida del invalidador de modelo: el tipo de modelo es nulo."},
      {"MODELACCESS_2",     "EJPEG0301E: Se ha lanzado una excepción al realizar una llamada a ModelFactory para acceder a los modelos que deben invalidarse. El tipo de modelo es {0}, el ID de objeto del elemento que ha causado la invalidación es {1}."},
      {"RETRIEVE_CHILDREN_0","EJPEG0305E: No se han podido recuperar los hijos."},
      {"LABEL_USED_1",       "EJPEG0306E: La etiqueta {0} ya se ha utilizado para otro hijo del contexto padre."},
      {"LABEL_USED2_1",      "EJPEG0308E: La etiqueta {0} ya se ha utilizado para este contexto."},
      {"NO_CONTEXT_1",       "EJPEG0309E: El contexto con la etiqueta {0} no existe."},

      
      {"INSTANTIATE_0",              "EJPEG0310E: No se puede crear una instancia del modelo de URL de correlación. La raíz no existe en la base de datos."},
      {"RETRIEVE_CONTEXT_0",         "EJPEG0312E: El contexto del URL de correlación no se puede recuperar. Error durante el acceso a la base de datos."},
      {"RETRIEVE_OBJECT_0",          "EJPEG0313E: El objeto asignado al contexto no se puede recuperar."},
      {"CREATE_USER_MODEL_0",        "EJPEG0314E: No se puede crear el modelo de usuario. El modelo global de información obligatorio es nulo."},
      {"OBTAIN_MAPPINGURLMODEL_0",   "EJPEG0316E: No se puede obtener el modelo de URL de correlación global."},
      {"MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: Se ha producido un error durante la invalidación del modelo de URL de correlación."},

      
      {"MODEL_NOT_FOUND_2",          "EJPEG0320E: No se ha encontrado ningún modelo para la página {0}. La página original es {1}."},
      {"REQUEST_NOT_FOUND_0",        "EJPEG0321E: No se ha encontrado ninguna solicitud en el contexto de tiempo de ejecución."},
      {"META_DATA_NAMES_1",          "EJPEG0322E: Se ha producido una excepción al recopilar los nombres de objetos de metadatos agregados para las capas {0}. Se devolverá una lista vacía."},      
      {"MODEL_NOTFOUND_1",           "EJPEG0323E: No se ha podido encontrar el modelo del tipo {0}."},      
      {"PROVIDER_CANNOT_RETURN_MODEL_0",  "EJPEG0324E: El proveedor de modelos no puede devolver el modelo de la petición porque los parámetros de entrada no son del tipo HttpServletRequest y HttpServletResponse, respectivamente."},      
      {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1",    "EJPEG0325E: El modelo de contenido no puede proporcionar el modelo de acción global para el usuario {0}."},      

   };


}
