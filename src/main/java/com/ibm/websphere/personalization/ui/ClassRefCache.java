/*
 * Holds static Class slots and a helper that resolves a class by its name, turning a missing class
 * into an error instead of a checked exception.
 */
package com.ibm.websphere.personalization.ui;

// Lazily loaded class references used by the PznUiConstants interface.
class ClassRefCache
{
  static Class dateClass;
  static Class httpSessionClass;
  static Class sessionAttributeApplicationObjectClass;
  static Class httpServletRequestClass;
  static Class requestApplicationObjectClass;
  static Class browserCapabilityClass;
  static Class categoryClass;
  static Class categoryBeanApplicationObjectClass;
  static Class categoryCountApplicationObjectClass;
  static Class actionClass;
  static Class actionBeanApplicationObjectClass;
  static Class actionCountApplicationObjectClass;
  static Class pznPortletRequestObjectInterfaceClass;
  static Class portletAttributeApplicationObjectClass;
  static Class objectClass;

  /**
   * Class.forName also initializes the class it finds. A missing class becomes the unchecked
   * NoClassDefFoundError, which keeps only the original message text.
   */
  static Class loadClass( String className )
  {
    try
    {
      return Class.forName( className );
    }
    catch ( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
