package com.ibm.workplace.wcm.api;

import java.util.HashMap;
import java.util.Map;

/**
* the registry is a list of subclasses that can be substituted for specific classes by a given service
* implementation. Classes are instantiated via this mechanism by specifying the whole classname as a string
* and having the name turned into the "substituted" class corresponding to the original class.
*/
class Registry   
{
   /**
    * Type maps are keyed by the class name string, so classes with the same name share one map.
    * Keys within a map are compared by equals.
    */
   private static Map m_typeMaps = new HashMap(10);

   /**
    * retrieve a particular key out of one of the typemaps registered in this registry
    * @param type (required)
    * @param key (required)
    * @return the value object for the given key/value pair in the specified typemap
    */
   protected static Object get(Class type, Object key)
   {
      Object value = null;
      
      Map typeMap = (Map)m_typeMaps.get(type.getName());
      
      // Null when no map exists for the type or the key is absent. Callers cannot tell these two
      // cases apart.
      return (typeMap == null) ? null : typeMap.get(key);
   }
   
   /**
    * register a new key/value pair for a given type (class) with the registry. If
    * the typemap for this class does not exist, it is created
    * @param type - the Class object this value represents
    * @param key
    * @param value
    */
   protected static void register(Class type, Object key, Object value)
   {
      String name = type.getName();
      
      Map typeMap = (Map)m_typeMaps.get(name);
      if (typeMap == null)
      {
         // A new map exists only locally until it is stored below.
         typeMap = new HashMap(10);
      }
      
      typeMap.put(key, value);
      // Needed when the map was just created. For an existing map it only re-stores the same
      // reference.
      m_typeMaps.put(name, typeMap);      
   }
}
