package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentTypeRegistry;
import com.ibm.portal.resolver.cor.ContentLocationRegistry;
import com.ibm.portal.resolver.cor.Context;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.Locale;

/**
 * Class : ContextImpl
 * The context for accessing the Content Operations Registry.
 */

public class ContextImpl
implements Context {

    // COPYRIGHT STATEMENT
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"+
                                           " (C) Copyright IBM Corp. 2001, 2009 - "+
                                           "All Rights reserved. US Government Users Restricted Rights - "+
                                           "Use, duplication or disclosure restricted by GSA ADP Schedule"+
                                           " Contract with IBM Corp.";

    /* For logging (stubbed out [debug] logging). */
    protected final static int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ContextImpl.class);

    /* Data. */
    private final ContentIntrospector       ci;
    private final ContentLocationRegistry    cl;
    private final ContentTypeRegistry          ct;


    /**
     * Each context builds its own three capability objects. The introspector and location registry
     * are both given crh, while the type registry takes nothing from it.
     */
    public ContextImpl(ContentOperationsRegistryHomeImpl crh) {
        // This is checked only when assertions are enabled. Without -ea, a null crh is passed on
        // to both constructors unchecked.
        assert crh != null;
        this.ci = new ContentIntrospectorImpl(crh);
        this.cl = new ContentLocationRegistryImpl(crh);
        this.ct = new ContentTypeRegistryImpl();
    }

    /*==================================================================================
     ACCESSOR METHODS
    ==================================================================================*/

/**
 * <p>
 * This method returns the capability to perform content type intropsection.
 * </p>
 *
 * @return ContentIntrospector
 *         the capability to perform content type intropsection.
 */
public ContentIntrospector getContentIntrospector()
{
    // The fields are final, so every call returns the same instance fixed at construction.
    return this.ci;
}

/**
 * <p>
 * This method returns the capability to manager resources located on the content management system.
 * </p>
 *
 * @return ContentLocationRegistry
 *         the capabilities to manager resources located on the content management system.
 */
@Override
public ContentLocationRegistry getContentLocationRegistry()
{
    return this.cl;
}

/**
 * <p>
 * This method returns the capability to perform registry operations.
 * </p>
 *
 * @return ContentTypeRegistry
 *          the capability to perform registry operations.
 */
public ContentTypeRegistry getContentTypeRegistry()
{
    return this.ct;
}

/**
 * @deprecated  Use getPreferredLocale(Iterator)
 * <p>
 * This method returns the default locale.
 * </p>
 *
 * @return Locale
 *         the default locale.
 */
@Deprecated
public Locale getLocale()
{
    // This is the JVM-wide default and does not depend on any request. A change made through
    // Locale.setDefault shows up here.
    return Locale.getDefault();
}

/**
 * <p>
 * This method returns the prefered locale.
 * </p>
 *
 * @param  locales
 *         an iterator of java.util.Locale objects in order
 *         of preference as specified in the request.
 *
 * @return Locale
 *         the first locale of the iterator, or null if it is empty.
 */
public Locale getPreferredLocale(Iterator locales){
  Locale res = null;
  // A null iterator fails here with a NullPointerException. Only the first element is consumed,
  // and a non-Locale element fails the cast with a ClassCastException.
  if (locales.hasNext()){
    // take the first preferred locale
    res = (Locale) locales.next();    
  }
  // Null means the iterator was empty. No fallback to getLocale is applied.
  return res;
}

}
