/*
 * Defines a fixed set of MessageCode constants, each built from a code string, the shared RESOURCE
 * name, the constant's own field name and the class loader of this class. The constants are
 * created during static initialization in textual order. The first initializer to run calls
 * loadClass and caches the resulting Class in portletAppMgmtMessagesClass. Every later initializer
 * finds that cache filled and reuses it to get the same loader. Callers only read the public
 * constants; the class is never instantiated.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final, and its only constructor is private, so the class works purely as a holder of
 * static constants and cannot be subclassed or instantiated from outside.
 */
public final class PortletAppMgmtMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    

    /**
     * Passed unchanged as the second argument of every MessageCode below, so all constants share
     * one resource name; renaming it changes the lookup for every message at once.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.mgr.resources.PortletAppMgmtMessages";

    /**
     * The private no-argument constructor keeps the class from being instantiated or subclassed.
     */
    private PortletAppMgmtMessages()
    {
    }
    

    /**
     * The ternary is the lazy cache: here portletAppMgmtMessagesClass is still null, so loadClass
     * runs and its result is assigned to the field and used in the same expression.
     * getClassLoader() is then taken from that Class, so the loader handed to MessageCode is the
     * one that defined this class.
     */
    public static final MessageCode PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0 = new MessageCode("EJPPE0001E", RESOURCE, "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());

    /**
     * Static and package-visible, so the field initializers above and below can call it during
     * class initialization regardless of where it sits in the source. It takes the name as a
     * string rather than a class literal, which is why a lookup can fail at run time at all.
     */
    static Class loadClass(String className)
    {
        try
        {
            // Class.forName with one argument resolves the name through the defining loader of the
            // calling class. When it is asked for this same class during its own initialization on
            // the same thread, it returns the Class object already being initialized and does not
            // start initialization again.
            return(Class.forName(className));
        }
        catch(ClassNotFoundException e)
        {
            // ClassNotFoundException is checked and cannot be thrown from a field initializer, so
            // it is rethrown as an Error carrying only the message text. Because
            // NoClassDefFoundError is itself an Error, it leaves the static initializer unwrapped,
            // and the class is then left unusable for any later access.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * From here on the cache field is already set by the first constant, so the null test fails
     * and the stored Class is reused without another lookup. Each constant still pairs its own
     * code string with a third argument that repeats its field name exactly.
     */
    public static final MessageCode PAM_PORTLET_APP_ACTIVATE_ERROR_1 = new MessageCode("EJPPE0004E", RESOURCE, "PAM_PORTLET_APP_ACTIVATE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_PORTLET_APP_DEACTIVATE_ERROR_1 = new MessageCode("EJPPE0005E", RESOURCE, "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1 = new MessageCode("EJPPE0006E", RESOURCE, "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_ACTIVATE_ERROR_1 = new MessageCode("EJPPE0008E", RESOURCE, "PAM_WEB_MODULE_ACTIVATE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_DEACTIVATE_ERROR_1 = new MessageCode("EJPPE0009E", RESOURCE, "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1 = new MessageCode("EJPPE0010E", RESOURCE, "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0 = new MessageCode("EJPPE0011E", RESOURCE, "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1 = new MessageCode("EJPPE0012E", RESOURCE, "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_INSTALL_ERROR_1 = new MessageCode("EJPPE0013E", RESOURCE, "PAM_WEB_MODULE_INSTALL_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_ERROR_0 = new MessageCode("EJPPE0014E", RESOURCE, "PAM_WAR_STREAM_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_FILE_ERROR_1 = new MessageCode("EJPPE0015E", RESOURCE, "PAM_WAR_FILE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0 = new MessageCode("EJPPE0016E", RESOURCE, "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0 = new MessageCode("EJPPE0017E", RESOURCE, "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    /**
     * Nothing makes the code strings unique or ordered. The constructor accepts whatever is
     * passed, so a duplicate would only show up wherever the codes are later used.
     */
    public static final MessageCode PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0 = new MessageCode("EJPPE0019E", RESOURCE, "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WEB_MODULE_UPDATE_ERROR_2 = new MessageCode("EJPPE0020E", RESOURCE, "PAM_WEB_MODULE_UPDATE_ERROR_2", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0 = new MessageCode("EJPPE0021E", RESOURCE, "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_GET_INSTALLED_APPS_ERROR_0 = new MessageCode("EJPPE0022E", RESOURCE, "PAM_GET_INSTALLED_APPS_ERROR_0", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    
    

    /**
     * Textual position alone decides initialization order. A constant moved above the first one
     * would simply become the initializer that fills the cache, because every entry carries the
     * same null test.
     */
    public static final MessageCode PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1 = new MessageCode("EJPPE0024E", RESOURCE, "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1 = new MessageCode("EJPPE0027E", RESOURCE, "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1 = new MessageCode("EJPPE0028E", RESOURCE, "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1 = new MessageCode("EJPPE0029E", RESOURCE, "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 = new MessageCode("EJPPE0030E", RESOURCE, "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_ARCHIVE_ERROR_1 = new MessageCode("EJPPE0031E", RESOURCE, "PAM_ARCHIVE_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    public static final MessageCode PAM_STATUS_INFO_1 = new MessageCode("EJPPE0032E", RESOURCE, "PAM_STATUS_INFO_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());       
    public static final MessageCode PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1= new MessageCode("EJPPE0033E", RESOURCE, "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());
    /**
     * A new constant should copy the full ternary rather than read the field directly. An
     * initializer that ran first and read a still-null field would throw NullPointerException on
     * getClassLoader().
     */
    public static final MessageCode PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1 = new MessageCode("EJPPE0034E", RESOURCE, "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", (PortletAppMgmtMessages.portletAppMgmtMessagesClass == null ? PortletAppMgmtMessages.portletAppMgmtMessagesClass = loadClass("com.ibm.wps.pe.mgr.PortletAppMgmtMessages") : PortletAppMgmtMessages.portletAppMgmtMessagesClass).getClassLoader());

    /**
     * Declared last and without an initializer, so it holds its default null when initialization
     * starts, and the value set by the earlier initializers survives. Adding an explicit
     * initializer here, even "= null", would run after all the constants above and reset the
     * cache. The field is also package-visible and not final, so other code in the package could
     * overwrite it.
     */
    static Class portletAppMgmtMessagesClass;

}
