package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Ukrainian texts for the portlet container messages, one text per key. ResourceBundle.getBundle
 * finds this class by adding the locale suffix _uk to the base name in the same package, so the
 * class name and package must stay as they are for the bundle to be found. getBundle builds the
 * class through a public no-argument constructor, which the implicit default constructor supplies;
 * adding a constructor with parameters and none without would stop the lookup from creating it. A
 * key absent here is looked up in the less specific bundles of the same base name, if any.
 * getString throws MissingResourceException only when no bundle in that chain holds the key.
 */
public class PortletContainerMessages_uk extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this method when the first key is looked up and copies the pairs
     * into its own lookup table. The array is therefore read once per bundle instance, and
     * getBundle normally hands out a cached instance, so changes made to the array after that
     * first lookup do not reach callers.
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call, not a new one, so all instances of this
        // bundle read one shared table that is built once when the class is initialized.
        return resources;
    }

    static private final Object[][] resources =
    {
        {
            "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",
            "EJPPG1025E: \u0416\u043E\u0434\u0435\u043D \u043F\u043E\u0440\u0442\u043B\u0435\u0442 \u043D\u0435 \u0437\u043C\u0456u \u0432\u0438\u043A\u043E\u043D\u0430\u0442\u0438  \u043C\u0435\u0442\u043E\u0434 beginPage."
        },
        {
            "CANCEL_AWAITING_THREAD_0",
            "EJPPG1120W: \u0417\u0430\u0432\u0435\u0440\u0448\u0435\u043D\u0438\u0439 \u043F\u043E\u0442\u0456\u043A \u043D\u0435 \u0431\u0443\u0432 \u0437\u0430\u0440\u0435\u0454\u0441\u0442\u0440\u043E\u0432\u0430\u043D\u0438\u0438\u0439. \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0434\u043E\u0447\u0435\u043A\u0430\u0442\u0438\u0441\u044F \u043F\u0440\u043E\u0433\u043E\u043D\u0443 \u043F\u043E\u0442\u043E\u043A\u0456\u0432 \u0434\u043E \u043A\u0456\u043D\u0446\u044F."
        },
        /**
         * The output pipe of a portlet window rendered in parallel was
         * cancelled while its output was being read.
         *
         * {0} name of portlet
         *
         */
        {
            "CANCEL_PIPE_READ_1", "EJPPG1113E: \u041A\u043E\u043D\u0432\u0435\u0454\u0440 \u0432\u0438\u0432\u043E\u0434\u0443 \u0432\u0456\u043A\u043D\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u0431\u0443\u0432 \u0441\u043A\u0430\u0441\u043E\u0432\u0430\u043D\u0438\u0439 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0447\u0438\u0442\u0430\u043D\u043D\u044F \u0432\u0438\u0445\u0456\u0434\u043D\u043E\u0457 \u0456\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0456\u0457, \u044F\u043A\u0430 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0443\u0454\u0442\u044C\u0441\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u0438\u043C \u043F\u043E\u0442\u043E\u043A\u043E\u043C."
        },
        /**
         * When a portlet cancels out of a pipe while the portlet container is
         * trying to write streaming output, this error is logged.
         *
         * {0} name of portlet
         *
         */
        {
            "CANCEL_PIPE_WRITE_1", "EJPPG1111E: \u0412\u0438\u0432\u0435\u0434\u0435\u043D\u043D\u044F \u0432\u0456\u043A\u043D\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}, \u044F\u043A\u0438\u0439 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0443\u0454\u0442\u044C\u0441\u044F \u0443 \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u043C\u0443 \u043F\u043E\u0442\u043E\u0446\u0456, \u043D\u0435 \u043C\u043E\u0436\u0435 \u0431\u0443\u0442\u0438 \u0432\u043A\u043B\u044E\u0447\u0435\u043D\u0435 \u0434\u043E \u0441\u0442\u043E\u0440\u0456\u043D\u043A\u0438 \u043F\u043E\u0440\u0442\u0430\u043B\u0443, \u0456\u043C\u043E\u0432\u0456\u0440\u043D\u043E, \u0447\u0435\u0440\u0435\u0437 \u043F\u0435\u0440\u0435\u0432\u0438\u0449\u0435\u043D\u043D\u044F \u043B\u0456\u043C\u0456\u0442\u0443 \u043E\u0447\u0456\u043A\u0443\u0432\u0430\u043D\u043D\u044F \u043F\u0435\u0440\u0435\u0434 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043D\u043D\u044F\u043C \u0432\u0438\u0432\u0435\u0434\u0435\u043D\u043D\u044F \u0456\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0456\u0457 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u043E\u043C."
        },
        /**
         * The portlet filter cannot be initialized by the portlet container.
         *
         * {0} class name of filter
         *
         */
        {
            "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0444\u0456\u043B\u044C\u0442\u0440\u0430 {0}"
        },
        /**
         * Portlet filters have to be defined in the properties file. Their
         * definition has to at least include the name and the class of the
         * filter.
         *
         */
        {
            "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
            "EJPPG0102E: \u041D\u0430\u0437\u0432\u0438 \u0444\u0456\u043B\u044C\u0442\u0440\u0443 \u0442\u0430 \u043A\u043B\u0430\u0441\u0443 \u043F\u043E\u0432\u0438\u043D\u043D\u0456 \u0431\u0443\u0442\u0438 \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u0456 \u0443 \u0444\u0430\u0439\u043B\u0456 \u0432\u043B\u0430\u0441\u0442\u0438\u0432\u043E\u0441\u0442\u0435\u0439."
        },
        /**
         * The portlet filter cannot be found.
         *
         * {0} name of filter
         *
         */
        {
            "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: \u0424\u0456\u043B\u044C\u0442\u0440 \u043D\u0435 \u0437\u043D\u0430\u0439\u0434\u0435\u043D\u043E: {0}"
        },
        /**
         * The portlet filter parameter name has to begin with the name of the
         * filter it belongs to.
         *
         * {0} initParam key
         */
        {
            "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: \u041A\u043B\u044E\u0447 \u043D\u0430\u0437\u0432\u0438 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u0443 \u0443 \u0444\u0430\u0439\u043B\u0456 \u0432\u043B\u0430\u0441\u0442\u0438\u0432\u043E\u0441\u0442\u0435\u0439 \u043F\u043E\u0432\u0438\u043D\u0435\u043D \u043F\u043E\u0447\u0438\u043D\u0430\u0442\u0438\u0441\u044C \u0456\u0437 \u043D\u0430\u0437\u0432\u0438 \u0444\u0456\u043B\u044C\u0442\u0440\u0430, \u0437\u0430 \u044F\u043A\u043E\u044E \u0456\u0434\u0435 {0}."
        },
        /**
         * The portlet container determines the methods that have to be covered
         * by a portlet filter. If a filter declares that it wants to apply to
         * more methods, a warning is issued.
         *
         * {0} method
         *
         */
        {
            "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: \u041C\u0435\u0442\u043E\u0434 {0}, \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439 \u0432 \u0444\u0430\u0439\u043B\u0456 \u0432\u043B\u0430\u0441\u0442\u0438\u0432\u043E\u0441\u0442\u0435\u0439, \u043D\u0435 \u043F\u0456\u0434\u0442\u0440\u0438\u043C\u0443\u0454\u0442\u044C\u0441\u044F."
        },
        /**
         * A class name of the portlet filter has to be defined in the
         * properties file after the filter name.
         *
         */
        {
            "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: \u0406\u043C'\u044F \u043A\u043B\u0430\u0441\u0443 \u043F\u043E\u0432\u0438\u043D\u043D\u043E \u0431\u0443\u0442\u0438 \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u0435 \u0443 \u0444\u0430\u0439\u043B\u0456 \u0432\u043B\u0430\u0441\u0442\u0438\u0432\u043E\u0441\u0442\u0435\u0439 \u043F\u0456\u0441\u043B\u044F \u0456\u043C\u0435\u043D\u0456 \u0444\u0456\u043B\u044C\u0442\u0440\u0443."
        },
        /**
         * This portlet could not be dispatched. {0} name of portlet
         */
        {
            "COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0432\u0456\u0434\u043F\u0440\u0430\u0432\u043B\u0435\u043D\u043D\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}"
        },
        /**
         * The internal AdminServlet servlet could not be found by the portlet
         * container in a web module.
         *
         *  {0} web application name.
         */
        {
            "COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0437\u043D\u0430\u0439\u0442\u0438 \u0441\u0435\u0440\u0432\u043B\u0435\u0442 AdminServlet \u0434\u043B\u044F \u0432\u043D\u0443\u0442\u0440\u0456\u0448\u043D\u044C\u043E\u0433\u043E \u0432\u0438\u043A\u043E\u0440\u0438\u0441\u0442\u0430\u043D\u043D\u044F  \u0443 \u0412\u0435\u0431-\u043C\u043E\u0434\u0443\u043B\u0456 {0}."
        },
        /**
         * The specified include resource could not be found.
         * {0} name of resource
         */
        {
            "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: \u041D\u0435 \u0437\u043D\u0430\u0439\u0434\u0435\u043D\u043E \u0440\u0435\u0441\u0443\u0440\u0441 {0}."
        },
        /**
         * No PortletAction could be found in the session.
         */
        {
            "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: \u0423 \u0441\u0435\u0430\u043D\u0441\u0456 \u043D\u0435 \u0437\u043D\u0430\u0439\u0434\u0435\u043D\u043E \u0434\u0456\u0457 PortletAction"
        },
        /**
         * A missing resource resource bundle is translated to a message transmitted to the
         * client.
         *
         * {0} name of resource bundle
         * {1} name of portlet
         */
        {
            "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0437\u043D\u0430\u0439\u0442\u0438 \u043F\u0430\u043A\u0435\u0442 \u0440\u0435\u0441\u0443\u0440\u0441\u0456\u0432 {0} \u0443 \u043F\u043E\u0440\u0442\u043B\u0435\u0442-\u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0456 {1}."
        },
        /**
         * The portlet container is unable to get the servlet context of a web
         * module.
         *
         *  {0} name of web module
         */
        {
            "COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u043E\u0442\u0440\u0438\u043C\u0430\u0442\u0438 \u043A\u043E\u043D\u0442\u0435\u043A\u0441\u0442 \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0430, \u0449\u043E \u043D\u0430\u043B\u0435\u0436\u0438\u0442\u044C \u0432\u0435\u0431-\u043C\u043E\u0434\u0443\u043B\u044E {0}."
        },
        /**
         * If the portlet container throws an exception while reading a
         * PortletData objects from storage, it indicates some kind of problem
         * with the storage.
         *
         * {0} unique name
         */
        {
            "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044C \u043F\u0440\u043E\u0447\u0438\u0442\u0430\u0442\u0438 \u0437\u0430\u043F\u0438\u0441 PortletData \u043D\u0430 \u0456\u043C''\u044F {0}."
        },
        /**
         * If the portlet container throws an exception while writing a
         * PortletData object to storage, it indicates some kind of problem
         * with the storage.
         *
         * {0} unique name
         */
        {
            "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044C \u0432\u043D\u0435\u0441\u0442\u0438 \u0437\u0430\u043F\u0438\u0441 PortletData \u043D\u0430 \u0456\u043C''\u044F {0}."
        },
        /**
         * The internal writer of the conveyor pipe could not be closed.
         *
         */
        {
            "ERROR_CLOSE_WRITER_0", "EJPPG1108E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0440\u0438 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043D\u043D\u0456 \u0440\u043E\u0431\u043E\u0442\u0438 \u0432\u043D\u0443\u0442\u0440\u0456\u0448\u043D\u044C\u043E\u0433\u043E \u0437\u0430\u0432\u0430\u043D\u0442\u0430\u0436\u0443\u0432\u0430\u0447\u0430 \u043A\u043E\u043D\u0432\u0435\u0454\u0440\u0430."
        },
        /**
         * An error occurred while processing a portlet event.
         *
         */
        {
            "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: \u041F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0431\u0440\u043E\u0431\u043A\u0438 \u043F\u043E\u0434\u0456\u0457 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430."
        },
        /**
         * An exception occurred while processing a portlet action.
         *
         */
        {
            "ERROR_IN_ACTION_0", "EJPPG1046E: \u041F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0431\u0440\u043E\u0431\u043A\u0438 \u0434\u0456\u0457 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430."
        },
        /**
         * When the work manager is unable to run a work object, log this
         * message. {0} the name of the work object
         */
        {
            "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: \u041F\u0456\u0434 \u0447\u0430\u0441 \u0432\u0438\u043A\u043E\u043D\u0430\u043D\u043D\u044F \u0440\u043E\u0431\u043E\u0447\u043E\u0433\u043E \u043E\u0431''\u0454\u043A\u0442\u0430 {0} \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430 \u043A\u0435\u0440\u0443\u0432\u0430\u043D\u043D\u044F \u0440\u043E\u0431\u043E\u0442\u043E\u044E \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043F\u0440\u0438\u043A\u043B\u0430\u0434\u043D\u0438\u0445 \u043F\u0440\u043E\u0433\u0440\u0430\u043C."
        },
        /**
         * The Factory initialization phase is completed.
         * {0} the number of initialized objects
         *
         */
        {
            "FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0438 \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u043E\u0432\u0430\u043D\u043E ({0} \u0443\u0441\u043F\u0456\u0448\u043D\u043E)."
        },
        /**
         * FactoryManager was unable to destroy the factory.
         */
        {
            "FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: \u041C\u0435\u043D\u0435\u0434\u0436\u0435\u0440 \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0456\u0432: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0432\u0438\u0434\u0430\u043B\u0438\u0442\u0438 \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440."
        },
        /**
         * The initialization of a Factory was completed.
         * {0} Name of the Factory interface
         *
         */
        {
            "FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} \u0432\u0438\u043A\u043E\u043D\u0430\u043D\u043E."
        },
        /**
         * An Implementation of a Factory is initialized.
         * {0} Name of the Factory interface
         *
         */
        {
            "FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: {0} \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u044F..."
        },
        /**
         * Loading of the Factories started.
         *
         */
        {
            "FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: \u0437\u0430\u0432\u0430\u043D\u0442\u0430\u0436\u0443\u044E\u0442\u044C\u0441\u044F \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0438..."
        },
        /**
         * The Factory is not found.
         * {0} Name of the Factory Interface
         *
         */
        {
            "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: \u043D\u0435 \u0432\u0434\u0430\u0454\u0442\u044C\u0441\u044F \u0437\u043D\u0430\u0439\u0442\u0438  \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440 \u0437 \u043D\u0430\u0437\u0432\u043E\u044E {0}."
        },
        /**
         * The Factory Implementation is not found.
         * {0} Name of the Factory interface
         *
         */
        {
            "FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: \u043D\u0435  \u0437\u043D\u0430\u0439\u0434\u0435\u043D\u043E \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u044E \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0430 \u0437 \u043D\u0430\u0437\u0432\u043E\u044E {0}."
        },
        /**
         * The Factory Implementation is not instantiated.
         * {0} Name of the Factory compnent
         *
         */
        {
            "FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: \u043D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0441\u0442\u0432\u043E\u0440\u0438\u0442\u0438 \u043F\u0440\u0438\u043C\u0456\u0440\u043D\u0438\u043A \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0430 {0}."
        },
        /**
         * The factoryimpl is not of the correct type
         * {0} Name of the Factory Implementation
         *
         */
        {
            "FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: \u0420\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u044F \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0430{0} \u043D\u0435 \u0454 \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u043E\u043C \u043D\u0430\u043B\u0435\u0436\u043D\u043E\u0433\u043E \u0442\u0438\u043F\u0443."
        },
        /**
         * An unidentified error has occurred.
         */
        {
            "FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043D\u0435\u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u043E\u0432\u0430\u043D\u0430 \u043F\u043E\u043C\u0438\u043B\u043A\u0430."
        },
        /**
         * When the parallel rendering is enabled, and the conveyor pipe is
         * not initialized properly, log this message.
         */
        {
            "INIT_PIPE_0",
            "EJPPG1121E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0432\u0456\u0434\u043D\u0430\u0439\u0442\u0438 \u043A\u043E\u043D\u0432\u0435\u0454\u0440 \u0434\u043B\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u0457 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457."
        },
        /**
         * This message is logged when an invalid value for one of the
         * configuration parameters is found.
         *
         * {0} name of the configuration property
         * {1} default value
         *
         */
        {
            "INVALID_CONFIG_NEGATIVE_2",
            "EJPPG1118W: \u041D\u0435\u043A\u043E\u0440\u0435\u043A\u0442\u043D\u043E \u0432\u043A\u0430\u0437\u0430\u043D\u043E \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u043D\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u0457 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 {0}: \u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u043F\u043E\u0432\u0438\u043D\u043D\u0435 \u0431\u0443\u0442\u0438 \u0434\u043E\u0434\u0430\u0442\u043D\u0456\u043C; \u0432\u0438\u043A\u043E\u0440\u0438\u0441\u0442\u0430\u043D\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u0437\u0430 \u0437\u0430\u043C\u043E\u0432\u0447\u0443\u0432\u0430\u043D\u043D\u044F\u043C {1}."
        },
        /**
         * This message is logged when an invalid value for one of the
         * configuration parameters is found.
         *
         * {0} name of the configuration property
         * {1} default value
         *
         */
        {
            "INVALID_CONFIG_NOT_POSITIVE_2",
            "EJPPG1117W: \u041D\u0435\u043A\u043E\u0440\u0435\u043A\u0442\u043D\u043E \u0432\u043A\u0430\u0437\u0430\u043D\u043E \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u043D\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u0457 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 {0}: \u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u043D\u0435 \u043C\u043E\u0436\u0435 \u0431\u0443\u0442\u0438 \u0432\u0456\u0434''\u0454\u043C\u043D\u0438\u043C; \u0432\u0438\u043A\u043E\u0440\u0438\u0441\u0442\u0430\u043D\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u0437\u0430 \u0437\u0430\u043C\u043E\u0432\u0447\u0443\u0432\u0430\u043D\u043D\u044F\u043C {1}."
        },
        /**
         * The expiration cache in response of a portlet has an invalid value.
         * {0} value of expiration cache or default value
         * {1} portlet name
         */
        {
            "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: \u041F\u043E\u0440\u0442\u043B\u0435\u0442\u043E\u043C {1} \u0432\u043A\u0430\u0437\u0430\u043D\u043E \u043D\u0435\u043A\u043E\u0440\u0435\u043A\u0442\u043D\u0435 \u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F {0} \u0434\u043B\u044F \u0432\u043B\u0430\u0441\u0442\u0438\u0432\u043E\u0441\u0442\u0456 EXPIRATION_CACHE. \u0417\u043D\u0430\u0447\u0435\u043D\u043D\u044F \u043C\u0430\u0454 \u0431\u0443\u0442\u0438 \u0446\u0456\u043B\u0438\u043C \u0447\u0438\u0441\u043B\u043E\u043C."
        },
        /**
         * Resources.properties file defines portlet filters to be applied
         * to the current content type. Unfortunately the specified filter does
         * not implement one of the following interfaces: ActionFilter,
         * RenderFilter, or ResourceFilter
         */
        {
            "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: \u041D\u0435\u043A\u043E\u0440\u0435\u043A\u0442\u043D\u0438\u0439 \u0444\u0456\u043B\u044C\u0442\u0440 {0} \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u043E \u0434\u043B\u044F {1}."
        },
        /**
         * The parallel rendering work of a portlet window was stopped
         * unexpectedly.
         *
         * {0} name of portlet
         */
        {
            "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: \u041D\u0435\u043E\u0447\u0456\u043A\u0443\u0432\u0430\u043D\u0435 \u043F\u0440\u0438\u043F\u0438\u043D\u0435\u043D\u043D\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u0433\u043E \u043F\u043E\u0442\u043E\u043A\u0443 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0432\u0456\u043A\u043D\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}."
        },
        /**
         * When a portlet throws an exception during parallel operation,
         * log this message.
         * {0} name of portlet
         */
        {
            "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: \u041F\u0456\u0434 \u0447\u0430\u0441 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0432\u0456\u043A\u043D\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u0443 \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u043E\u043C\u0443 \u043F\u043E\u0442\u043E\u0446\u0456 \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430."
        },
        /**
         * The ServletContext of the web application, for which an application,
         * portlet or servlet is saved, could not be located.
         * {0} the full qualified class name of the servlet
         *
         */
        {
            "POM_CONTEXT_NOT_FOUND_1",
            "EJPPG0001E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0437\u043D\u0430\u0439\u0442\u0438 \u043A\u043E\u043D\u0442\u0435\u043A\u0441\u0442 ServletContext, \u0449\u043E \u043D\u0430\u043B\u0435\u0436\u0438\u0442\u044C \u0434\u043E \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0430 {0}."
        },
        /**
         * The portlet container is unable to retrieve an application from the
         * cache.
         * {0} portlet application id
         *
         */
        {
            "POM_ERROR_GET_APP_FROM_CACHE_1",
            "EJPPG0006E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u043F\u043E\u0440\u0442\u043B\u0435\u0442-\u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to retrieve all portlets from the
         * cache.
         * {0} portlet application id
         *
         */
        {
            "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
            "EJPPG0009E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u0432\u0441\u0456\u0445 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456\u0432 \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to retrieve a portlet from the cache.
         * {0} portlet id
         *
         */
        {
            "POM_ERROR_GET_PORTLET_FROM_CACHE_1",
            "EJPPG0011E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to retrieve all servlets of a web
         * module from the cache.
         * {0} web module id
         *
         */
        {
            "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
            "EJPPG0010E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u0432\u0441\u0456\u0445 \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0456\u0432 \u0432\u0435\u0431-\u043C\u043E\u0434\u0443\u043B\u044F \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to retrieve a servlet from the cache.
         * {0} servlet id
         *
         */
        {
            "POM_ERROR_GET_SERVLET_FROM_CACHE_1",
            "EJPPG0007E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0430 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to retrieve a web module from the cache.
         * {0} webModule id
         *
         */
        {
            "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
            "EJPPG0004E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0442\u0440\u0438\u043C\u0430\u043D\u043D\u044F \u0437 \u043A\u0435\u0448\u0443 \u0432\u0435\u0431-\u043C\u043E\u0434\u0443\u043B\u044F \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to initialize a web module.
         * {0} webModule id
         *
         */
        {
            "POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0432\u0435\u0431-\u043C\u043E\u0434\u0443\u043B\u044F {0}."
        },
        /**
         * An error is occurred while loading the modules for preference validation.
         * {0} portlet id
         *
         */
        {
            "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0437\u0430\u0432\u0430\u043D\u0442\u0430\u0436\u0435\u043D\u043D\u044F \u043C\u043E\u0434\u0443\u043B\u044F \u043F\u0435\u0440\u0435\u0432\u0456\u0440\u043A\u0438 \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u044C \u0434\u043B\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430 {0}."
        },
        /**
         * A function was not yet supported by the portlet container.
         * e.g. {0} setCacheScope
         *
         */
        {
            "POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: \u041C\u0435\u0442\u043E\u0434 {0} \u043D\u0430 \u0434\u0430\u043D\u0438\u0439 \u0447\u0430\u0441 \u043D\u0435 \u043F\u0456\u0434\u0442\u0440\u0438\u043C\u0443\u0454\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456\u0432, \u0441\u0443\u043C\u0456\u0441\u043D\u0438\u0445 \u0437 jsr168."
        },
        /**
         * During a set cached portlet, it was discovered that the portlet
         * does not exist anymore.
         *
         */
        {
            "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: \u0417\u0432\u0435\u0440\u0442\u0430\u043D\u043D\u044F \u0434\u043E \u0432\u0438\u0434\u0430\u043B\u0435\u043D\u043E\u0433\u043E \u0440\u0430\u043D\u0456\u0448\u0435 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443."
        },
        /**
         * The portlet container is unable to store a portlet application.
         * {0} portlet application id
         *
         */
        {
            "POM_ERROR_STORE_APPLICATION_1",
            "EJPPG0005E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0437\u0431\u0435\u0440\u0435\u0436\u0435\u043D\u043D\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442-\u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C  {0}."
        },
        /**
         * The portlet container is unable to store a portlet.
         * {0} portlet id
         *
         */
        {
            "POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u0437\u0431\u0435\u0440\u0435\u0436\u0435\u043D\u043D\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * The portlet container is unable to store a portlet entity.
         * {0} portlet entity id
         *
         */
        {
            "POM_ERROR_STORE_PORTLET_ENTITY_1",
            "EJPPG0012E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0437\u0431\u0435\u0440\u0435\u0436\u0435\u043D\u043D\u044F \u043E\u0431''\u0454\u043A\u0442\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u0437 \u0456\u0434\u0435\u043D\u0442\u0438\u0444\u0456\u043A\u0430\u0442\u043E\u0440\u043E\u043C {0}."
        },
        /**
         * This error indicates that the portlet could not be saved, since the portlet
         * container found the ServletContext of the servlet WPS.
         * Are you possibly trying to save a portlet from WPS?
         *
         * {0} the full qualified class name of the servlet.
         *
         */
        {
            "POM_SAME_CONTEXT_AS_WPS_1",
            "EJPPG0003E: \u041F\u043E\u0448\u0443\u043A \u0443 \u043A\u043E\u043D\u0442\u0435\u043A\u0441\u0442\u0456 \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0430 ServletContext \u0437\u0430 {0} \u043F\u043E\u0432\u0435\u0440\u043D\u0443\u0432 \u043A\u043E\u043D\u0442\u0435\u043A\u0441\u0442 \u043F\u043E\u0440\u0442\u0430\u043B\u0443. \u0412\u0456\u043D \u043F\u043E\u0432\u0438\u043D\u0435\u043D \u0431\u0443\u0442\u0438 \u0456\u043D\u0448\u0438\u043C."
        },
        /**
         * The portlet container is unable to retrieve the WebApplicationDefinition
         * for the servlet.
         * {0} the full qualified class name of the servlet.
         *
         */
        {
            "POM_WEBAPP_NOT_FOUND_1",
            "EJPPG0002E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0437\u043D\u0430\u0439\u0442\u0438 \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u043D\u044F WebApplicationDefinition, \u0449\u043E \u043D\u0430\u043B\u0435\u0436\u0438\u0442\u044C \u0434\u043E \u0441\u0435\u0440\u0432\u043B\u0435\u0442\u0430 {0}."
        },
        /**
         * The implementation class for a PortletService implements multiple
         * provider interfaces. The service and the implementation class are
         * given as parameters.
         * {0} name of the PortletService interface of the service
         * {1} full qualified name of the implementation class
         *
         */
        {
            "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: \u041A\u043B\u0430\u0441 \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 {1} \u0434\u043B\u044F \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443   {0} \u043D\u0435 \u043F\u043E\u0432\u0438\u043D\u0435\u043D \u0440\u0435\u0430\u043B\u0456\u0437\u0443\u0432\u0430\u0442\u0438 \u043C\u043D\u043E\u0436\u0438\u043D\u043D\u0456 \u0456\u043D\u0442\u0435\u0440\u0444\u0435\u0439\u0441\u0438 \u043F\u0440\u043E\u0432\u0430\u0439\u0434\u0435\u0440\u0456\u0432."
        },
        /**
         * A PortletServiceFactory could not be instantiated.
         * {0} Name of the PortletServiceFactory
         * {1} Name of the PortletService
         */
        {
            "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0441\u0442\u0432\u043E\u0440\u0438\u0442\u0438 \u043F\u0440\u0438\u043C\u0456\u0440\u043D\u0438\u043A \u043A\u043E\u043D\u0441\u0442\u0440\u0443\u043A\u0442\u043E\u0440\u0430 PortletServiceFactory {0} \u0434\u043B\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u043D\u043E\u0457 \u0441\u043B\u0443\u0436\u0431\u0438 {1}."
        },
        /**
         * The implementation class of a PortletService could not be found.
         * {0} Name of the PortletService
         * {1} Name of the implementation class
         */
        {
            "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: \u041A\u043B\u0430\u0441 \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 {1} \u0434\u043B\u044F \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u043D\u0435 \u0437\u043D\u0430\u0439\u0434\u0435\u043D\u043E."
        },
        /**
         * JNDI context could not be accessed.
         */
        {
            "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: \u043D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u0432\u0435\u0440\u043D\u0443\u0442\u0438\u0441\u044C \u0434\u043E \u043A\u0430\u0442\u0430\u043B\u043E\u0433\u0443 JNDI."
        },
        /**
         * Bind to JNDI of the PortletService failed.
         * {0} Name of the PortletService interface
         *
         **/
        {
            "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: \u043D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u0430\u0440\u0435\u0454\u0441\u0442\u0440\u0443\u0432\u0430\u0442\u0438 \u0441\u043B\u0443\u0436\u0431\u0443 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u0432 JNDI."
        },
        /**
         * Unbind from JNDI of the PortletService failed.
         * {0} Name of the PortletService interface
         **/
        {
            "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: \u043D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u043D\u044F\u0442\u0438 \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u0437 \u0440\u0435\u0454\u0441\u0442\u0440\u0430\u0446\u0456\u0457 \u0432 JNDI."
        },
        /**
         * A PortletService could not be initialized.
         * {0} Name of the PortletService
         */
        {
            "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: \u041F\u0456\u0434 \u0447\u0430\u0441 \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u0441\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430."
        },
        /**
         * A PortletService could not be instantiated.
         * {0} Name of the PortletService
         */
        {
            "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0441\u0442\u0432\u043E\u0440\u0438\u0442\u0438 \u043F\u0440\u0438\u043C\u0456\u0440\u043D\u0438\u043A \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043Be\u0442\u0443 {0}."
        },
        /**
         * A called PortletService is not registered.
         * {0} Name of the PortletService
         */
        {
            "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: \u0432\u0438\u043A\u043B\u0438\u043A\u0430\u043D\u0443 \u0441\u043B\u0443\u0436\u0431\u0443 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430 {0} \u043D\u0435 \u0437\u0430\u0440\u0435\u0454\u0441\u0442\u0440\u043E\u0432\u0430\u043D\u043E."
        },
        /**
         * The implementation class of a PortletService does not implement a
         * provider interface.
         * {0} Name of the PortletService
         * {1} Name of the implementation class
         */
        {
            "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: \u041A\u043B\u0430\u0441 \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 {1} \u0434\u043B\u044F \u0441\u043B\u0443\u0436\u0431\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} \u043F\u043E\u0432\u0438\u043D\u0435\u043D \u0440\u0435\u0430\u043B\u0456\u0437\u0443\u0432\u0430\u0442\u0438 \u0456\u043D\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043F\u0440\u043E\u0432\u0430\u0439\u0434\u0435\u0440\u0430."
        },
        /**
         * A PortletService was invoked by using another way to dynamically load classes
         * than the portlet application classloader.
         * {0} Name of the PortletService
         * {1} Name of the other classloader
         */
        {
            "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: \u0421\u043B\u0443\u0436\u0431\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u0434\u043B\u044F \u0456\u043D\u0442\u0435\u0440\u0444\u0435\u0439\u0441\u0443 {0} \u0431\u0443\u043B\u0430 \u0432\u0438\u043A\u043B\u0438\u043A\u0430\u043D\u0430 \u0437\u0430 \u0434\u043E\u043F\u043E\u043C\u043E\u0433\u043E\u044E \u043D\u0435\u043F\u0440\u0430\u0432\u0438\u043B\u044C\u043D\u043E\u0433\u043E \u0437\u0430\u0441\u043E\u0431\u0443 \u0437\u0430\u0432\u0430\u043D\u0442\u0430\u0436\u0435\u043D\u043D\u044F \u043A\u043B\u0430\u0441\u0456\u0432 {1}. \u0406\u043D\u0442\u0435\u0440\u0444\u0435\u0439\u0441\u0438 \u0456 \u0440\u0435\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457 \u0441\u043B\u0443\u0436\u0431 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456\u0432 \u043D\u0435 \u043F\u043E\u0432\u0438\u043D\u043D\u0456 \u0431\u0443\u0442\u0438 \u0437\u0430\u043F\u0430\u043A\u043E\u0432\u0430\u043D\u0456 \u0440\u0430\u0437\u043E\u043C \u0437 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430\u043C\u0438."
        },
        /**
         * The PortletService called is not of the required type.
         * {0} Name of the PortletService
         * {1} Name of the type that has to be implemented
         */
        {
            "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: \u041F\u043E\u0440\u0442\u043B\u0435\u0442\u043D\u0430 \u0441\u043B\u0443\u0436\u0431\u0430 {0} \u043D\u0435 \u043D\u0430\u043B\u0435\u0436\u0438\u0442\u044C \u0434\u043E \u043F\u043E\u0442\u0440\u0456\u0431\u043D\u043E\u0433\u043E \u0442\u0438\u043F\u0443; \u043D\u0435\u043E\u0431\u0445\u0456\u0434\u043D\u043E \u0440\u0435\u0430\u043B\u0456\u0437\u0443\u0432\u0430\u0442\u0438 {1}."
        },
        /**
         * An error occurred during executing a beginPage within a portlet. Neglects
         * the result of the beginPage method, but logs the exception
         * {0} portlet name
         *
         */
        {
            "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u0432 \u043C\u0435\u0442\u043E\u0434\u0456 beginPage \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}."
        },
        /**
         * An error occurred during executing endPage within a portlet.
         * {0} portlet name
         *
         */
        {
            "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0432\u0438\u043A\u043E\u043D\u0430\u043D\u043D\u044F \u043C\u0435\u0442\u043E\u0434\u0443 endPage \u0432 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456 {0}."
        },
        /**
         * If a portlet throws an exception during getMenuEntries,
         * the exception is caught and the next portlet is handled.
         * {0} portlet context name
         * {1} portlet name
         *
         */
        {
            "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u0432 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456 {0} ({1}) \u043F\u0456\u0434 \u0447\u0430\u0441 \u0432\u0438\u043A\u043E\u043D\u0430\u043D\u043D\u044F \u043C\u0435\u0442\u043E\u0434\u0443 getMenuEntries."
        },
        /**
         * If a static title could not be included, the portlet container issues this message.
         * {0} portlet name
         *
         */
        {
            "PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u0432 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456 {0} \u043F\u0456\u0434 \u0447\u0430\u0441  \u0432\u043A\u043B\u044E\u0447\u0435\u043D\u043D\u044F \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0443."
        },
        /**
         * A session with a portlet could not be logged in.
         *
         * {0} name of the portlet
         */
        {
            "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0440\u043E\u0437\u043F\u043E\u0447\u0430\u0442\u0438 \u0441\u0435\u0430\u043D\u0441 \u0440\u043E\u0431\u043E\u0442\u0438 \u0437 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u043E\u043C {0}."
        },
        /**
         * A session with a portlet could not be logged out.
         *
         * {0} name of the portlet
         */
        {
            "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u0438 \u0441\u0435\u0430\u043D\u0441 \u0440\u043E\u0431\u043E\u0442\u0438 \u0437 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u043E\u043C {0}."
        },
        /**
         * If a portlet throws an exception during setAttribute/clear Attribute,
         * the exception is caught and the next portlet is handled.
         * {0} portlet name
         *
         */
        {
            "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: \u041F\u043E\u043C\u0438\u043B\u043A\u0430 \u0432 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456 {0} \u043F\u0456\u0434 \u0447\u0430\u0441 \u043E\u0431\u0440\u043E\u0431\u043A\u0438 \u043F\u043E\u0434\u0456\u0457 \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u044C \u0430\u0442\u0440\u0438\u0431\u0443\u0442\u0456\u0432."
        },
        /**
         * The resource request during the resource phase, which calls the resource of the portlet, publish this error.
         * {0} the portlet definition id
         * {1} the throwable
         */
        {
            "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: \u0421\u0442\u0430\u043B\u0430\u0441\u044F \u043F\u043E\u043C\u0438\u043B\u043A\u0430 \u0432 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0456: {0} {1}"
        },
        /**
         * The portlet class defined in the DD under key(RESOURCES),value(an implementation
         * of the PortletFilter interface) could not be instantiated.
         * {0} implementation class name
         * {1} value type key
         */
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: \u041D\u0435 \u0432\u0434\u0430\u043B\u043E\u0441\u044F \u0441\u0442\u0432\u043E\u0440\u0438\u0442\u0438 \u043F\u0440\u0438\u043C\u0456\u0440\u043D\u0438\u043A \u0444\u0456\u043B\u044C\u0442\u0440\u0430 {0}, \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u043E\u0433\u043E \u0432 \u043A\u043B\u044E\u0447\u0456 \u0440\u0435\u0441\u0443\u0440\u0441\u0456\u0432 {1}."
        },
        /**
         * Resources.properties file defines portlet filters to be applied
         * to the current content type. Unfortunately the specified class
         * is no descendant of one of the three
         * possible Portlet Filter interfaces: ActionFilter, RenderFilter, or
         * ResourceFilter
         *
         * {0} name of implementation class {1} type of value key {2} name of
         * PortletFilter interface.
         */
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: \u0424\u0456\u043B\u044C\u0442\u0440 {0}, \u0432\u0438\u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439 \u0443 \u043A\u043B\u044E\u0447\u0456 \u0440\u0435\u0437\u0443\u0440\u0441\u0456\u0432 {1}, \u043F\u043E\u0432\u0438\u043D\u0435\u043D \u0431\u0443\u0442\u0438 \u043F\u0456\u0434\u043A\u043B\u0430\u0441\u043E\u043C {2}."
        },
        /**
         * When the parallel rendering is enabled, and the system is unable
         * to initialize the parallel rendering infrastructure properly, it
         * logs this message and continues with sequential rendering.
         *
         */
        {
            "PPR_DISABLED_0", "EJPPG1043W: \u041F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u0443 \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u044E \u0432\u0438\u043C\u043A\u043D\u0435\u043D\u043E, \u043E\u0441\u043A\u0456\u043B\u044C\u043A\u0438 \u043F\u0456\u0434 \u0447\u0430\u0441 \u0441\u043F\u0440\u043E\u0431 \u0457\u0457 \u0456\u043D\u0456\u0446\u0456\u0430\u043B\u0456\u0437\u0430\u0446\u0456\u0457  \u0432\u0438\u043D\u0438\u043A\u0430\u043B\u0438 \u043F\u043E\u043C\u0438\u043B\u043A\u0438."
        },
        /**
         * A temporary portlet session was created because the response was
         * already committed. The content of the session is lost after the
         * request ends.
         *
         * {0} name of portlet
         */
        {
            "TEMPORARY_PORTLETSESSION_CREATED_1",
            "EJPPG1017W: \u0414\u043B\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430 {0} \u0441\u0442\u0432\u043E\u0440\u0435\u043D\u043E  \u0442\u0438\u043C\u0447\u0430\u0441\u043E\u0432\u0438\u0439 \u0441\u0435\u0430\u043D\u0441, \u043E\u0441\u043A\u0456\u043B\u044C\u043A\u0438 \u0432\u0456\u0434\u043F\u043E\u0432\u0456\u0434\u044C \u0432\u0436\u0435 \u0437\u0430\u0444\u0456\u043A\u0441\u043E\u0432\u0430\u043D\u043E. \u0412\u043C\u0456\u0441\u0442 \u0441\u0435\u0430\u043D\u0441\u0443 \u0431\u0443\u0434\u0435 \u0432\u0442\u0440\u0430\u0447\u0435\u043D\u043E \u043F\u0456\u0441\u043B\u044F \u0437\u0430\u043A\u0456\u043D\u0447\u0435\u043D\u043D\u044F  \u0437\u0430\u043F\u0438\u0442\u0443."
        },
        /**
         * The parallel rendering is enabled, and the system is unable
         * to stop the rendering thread before the timeout limit is reached,
         * consider to change the parameters listed in the exception message.
         *
         * {0} the mentioned parameters
         */
        {
            "TIMEOUT_AWAITING_THREAD_1",
            "EJPPG1119W: \u041F\u0435\u0440\u0435\u0432\u0438\u0449\u0435\u043D\u043E \u043B\u0456\u043C\u0456\u0442 \u043E\u0447\u0456\u043A\u0443\u0432\u0430\u043D\u043D\u044F \u0434\u043B\u044F \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043D\u043D\u044F \u043F\u043E\u0442\u043E\u043A\u0456\u0432. \u0421\u043F\u0440\u043E\u0431\u0443\u0439\u0442\u0435 \u0437\u043C\u0456\u043D\u0438\u0442\u0438 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u0438 {0}."
        },
        /**
         * A timeout occurred while reading the output of a portlet window
         * rendered in a parallel thread; the portlet window is not displayed.
         *
         * {0} name of portlet
         *
         */
        {
            "TIMEOUT_READING_FROM_PIPE_1",
            "EJPPG1110E: \u041F\u0435\u0440\u0435\u0432\u0438\u0449\u0435\u043D\u043E \u043B\u0456\u043C\u0456\u0442 \u043E\u0447\u0456\u043A\u0443\u0432\u0430\u043D\u043D\u044F \u043F\u0456\u0434 \u0447\u0430\u0441 \u0447\u0438\u0442\u0430\u043D\u043D\u044F \u0434\u0430\u043D\u0438\u0445 \u0434\u043B\u044F \u0432\u0456\u043A\u043D\u0430 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}, \u0449\u043E \u0432\u0456\u0437\u0443\u0430\u043B\u0456\u0437\u0443\u0454\u0442\u044C\u0441\u044F \u043F\u0430\u0440\u0430\u043B\u0435\u043B\u044C\u043D\u0438\u043C \u043F\u043E\u0442\u043E\u043A\u043E\u043C. \u0412\u0456\u043A\u043D\u043E \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0430 \u043D\u0435 \u0431\u0443\u0434\u0435 \u0432\u0456\u0434\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0435."
        },
        /**
         * The attempt to set a new Portlet Mode was rejected.
         *
         * {0} portlet name
         * {1} new Mode
         *
         */
        {
            "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u043F\u0435\u0440\u0435\u0432\u0435\u0441\u0442\u0438 \u043F\u043E\u0440\u0442\u043B\u0435\u0442 {0} \u0443 \u0440\u0435\u0436\u0438\u043C {1}."
        },
        /**
         * The request dispatcher cannot be found.
         */
        {
            "UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u043D\u0430\u0439\u0442\u0438 RequestDispatcher."
        },
        /**
         * If a static title could not be retrieved, the portlet container issues this message.
         * One cause could be the Resource retrieval key "portlet_context_name"/"portlet_name".title
         * may have been omitted from portlet.properties.
         *
         * {0} portlet mode
         * {1} portlet name
         */
        {
            "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u0438 \u0441\u0442\u0430\u0442\u0438\u0447\u043D\u0438\u0439 \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043E\u043A \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0} ({1})"
        },
        /**
         *  A cookie could not be set. Typically this means the response is already committed.
         *
         * {0} cookie name
         *
         */
        {
            "UNABLE_SET_COOKIE_1", "EJPPG1047W: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u0442\u0438 \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0443 cookie {0}: \u0432\u0456\u0436\u043F\u043E\u0432\u0456\u0434\u044C \u0432\u0436\u0435 \u0432\u0438\u043A\u043E\u043D\u0430\u043D\u043E."
        },
        /**
         * The HTTP response was committed before a portlet attempted to set headers or cookies.
         */
        {
            "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: \u0412\u0456\u0434\u043F\u043E\u0432\u0456\u0434\u044C \u0437\u0430\u0444\u0456\u043A\u0441\u043E\u0432\u0430\u043D\u043E \u043D\u0430\u0434\u0442\u043E \u0440\u0430\u043D\u043E. \u041F\u043E\u0440\u0442\u043B\u0435\u0442\u0438 \u043D\u0435 \u043C\u043E\u0436\u0443\u0442\u044C \u043D\u0430\u043B\u0430\u0448\u0442\u043E\u0432\u0443\u0432\u0430\u0442\u0438 \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0438 \u0430\u0431\u043E \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 cookies."
        },
        /**
         * The collection of PortletApplicationSettings objects of a portlet
         * application could not be written to (persistent) storage.
         *
         * {0} unique name
         */
        {
            "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u0431\u0435\u0440\u0435\u0433\u0442\u0438 \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u043D\u044F  \u043F\u043E\u0440\u0442\u043B\u0435\u0442-\u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 \u0434\u043B\u044F \u043F\u0440\u0438\u043A\u043B\u0430\u0434\u043D\u043E\u0457 \u043F\u0440\u043E\u0433\u0440\u0430\u043C\u0438 {0}."
        },
        /**
         * The set of PortletData of a PortletInstanceSettings object could not
         * be written to (persistent) storage.
         * {0} name of PortletInstanceSettings
         *
         */
        {
            "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u0431\u0435\u0440\u0435\u0433\u0442\u0438 \u0434\u0430\u043D\u0456 \u043F\u0440\u0438\u043C\u0456\u0440\u043D\u0438\u043A\u0430  \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}."
        },
        /**
         * The set of PortletSettings objects could not be written to
         * (persistent) storage.
         *
         * {0} unique name
         */
        {
            "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u0431\u0435\u0440\u0435\u0433\u0442\u0438 \u043D\u0430\u043B\u0430\u0448\u0442\u0443\u0432\u0430\u043D\u043D\u044F \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 {0}."
        },
        /**
         * The portlet container was unable to invoke a portlet method because the
         * portlet did not implement the required listener.
         *
         * {0} and {1} identify the portlet
         * {2} the method that requires the listener
         *
         */
        {
            "UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: \u041F\u043E\u0440\u0442\u043B\u0435\u0442 {0} ({1}) \u043D\u0435 \u0440\u0435\u0430\u043B\u0456\u0437\u0443\u0454 \u043F\u0440\u0438\u0439\u043C\u0430\u0447, \u043D\u0435\u043E\u0431\u0445\u0456\u0434\u043D\u0438\u0439 \u0434\u043B\u044F {2}"
        },
        /**
         * The event could not be found.
         *
         */
        {
            "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u043D\u0430\u0439\u0442\u0438 \u043F\u043E\u0434\u0456\u044E."
        },
        /**
         * Could not find work manager during setting parallel mode.
         *
         * {0} work manager name
         */
        {
            "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: \u041D\u0435\u043C\u043E\u0436\u043B\u0438\u0432\u043E \u0437\u043D\u0430\u0439\u0442\u0438 \u0434\u0438\u0441\u043F\u0435\u0442\u0447\u0435\u0440 \u043D\u0430\u0432\u0430\u043D\u0442\u0430\u0436\u0435\u043D\u043D\u044F \u0437 \u043D\u0430\u0437\u0432\u043E\u044E {0}."
        },
        /**
         * Event processing was terminated because of an inifnite loop.
         *
         */
        {
            "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: \u041E\u0431\u0440\u043E\u0431\u043A\u0430 \u043F\u043E\u0434\u0456\u0457 \u043F\u043E\u0440\u0442\u043B\u0435\u0442\u0443 \u043F\u0440\u0438\u043F\u0438\u043D\u0435\u043D\u0430, \u043E\u0441\u043A\u0456\u043B\u044C\u043A\u0438 \u0432\u0438\u044F\u0432\u043B\u0435\u043D\u043E  \u043D\u0435\u0441\u043A\u0456\u043D\u0447\u0435\u043D\u043D\u0438\u0439 \u0446\u0438\u043A\u043B."
        },
        /**
         * The window event is unknown.
         *
         * {0} window event
         */
        {
            "UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: \u041D\u0435\u0432\u0456\u0434\u043E\u043C\u0430 \u043F\u043E\u0434\u0456\u044F \u0432\u0456\u043A\u043D\u0430: {0}"
        }
    };
}
