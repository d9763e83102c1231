package com.ibm.wps.services;

import com.ibm.wps.util.MessageCode;

/**
 * Stores all messages used by classes in the
 * com.ibm.wps.services package.
 *
 */

public final class ServicesMessages
{

  /**
   * The adjacent literals form one constant expression, so this is a single string fixed before
   * the program runs and costs nothing at run time. Being private, it can be read only from inside
   * this class.
   */
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * This one name serves two purposes. It is the class name that classForName looks up, so it must
   * match this class's fully qualified name. It is also the bundle name that every MessageCode
   * below receives. Because it is a compile-time constant, the message fields can use it
   * regardless of declaration order.
   */
  private static final String RESOURCE =
    "com.ibm.wps.services.ServicesMessages";

  /**
   * Holds the Class for RESOURCE once the first message field has looked it up. Every later field
   * takes the non-null branch, so classForName runs only once while this class initializes. Class
   * initialization runs on a single thread, so the check-then-assign in the field initializers
   * needs no locking. The field deliberately has no initializer. Static initializers run in
   * textual order, so an assignment placed below the message fields would run after them and
   * overwrite the value they stored.
   */
  static Class cachedClass;

  /**
   * Message to indicate that an EOF was encountered before
   * deserialization was complete
   * <BR><B>Code</B>: SERV0001E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Exception deserializing from data block
   * <BR><B>Explanation</B>: Deserialization of a cached object failed because of an unexpected EOF
   * <BR><B>Action</B>: Check the contents of the relevant bucket control file
   */
  public final static MessageCode DESERIALIZATION_END_OF_INPUT_1 =
    new MessageCode("SERV0001E", RESOURCE,
                    "DESERIALIZATION_END_OF_INPUT_1",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that the contents of this object block were in an
   * invalid format
   * <BR><B>Code</B>: SERV0002E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Exception deserializing from data block [{0}]
   * <BR><B>Explanation</B>: Deserialization of a cached object failed because the contents
   *               of the object block were invalid
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Key of the cache entry that failed deserialization</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the contents of the relevant bucket control file
   */
  public final static MessageCode DESERIALIZATION_INVALID_FORMAT_2 =
    new MessageCode("SERV0002E", RESOURCE,
                    "DESERIALIZATION_INVALID_FORMAT_2",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());

  /**
   * Message to indicate an error dispatching to the specified template.
   * <BR><B>Code</B>: SERV0003E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Error dispatching to the request dispatcher for target
   * [{0}] meant for template [{1}]
   * <BR><B>Explanation</B>: A dispatcher for template could not be found.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name that was tried</TD></TR>
   *                        <TR><TD>{1}</TD><TD>Pre-dispatcher mapped name</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the template and dispatcher name in parameters.
   */
  public final static MessageCode ERROR_DISPATCHING_TO_TEMPLATE =
    new MessageCode("SERV0003E", RESOURCE,
                    "ERROR_DISPATCHING_TO_TEMPLATE",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());
  /**
   * Message to indicate error when attempting to dispatch
   * (include or forward) to a template
   * <BR><B>Code</B>: SERV0004E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Error dispatching to the given target [{0}] with a
   * RequestDispatcher object. Please verify the template module is indeed deployed and
   * started.
   * <BR><B>Explanation</B>: Dispatching to a given target has failed. It is possible that the
   * template module is not deployed and started.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Template name</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: verify the template module is indeed deployed and
   * started.
   */
  public final static MessageCode ERROR_DISPATCHER_CALL =
    new MessageCode("SERV0004E", RESOURCE,
                    "ERROR_DISPATCHER_CALL",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate request dispatcher to template or servlet
   * could not be found.
   * <BR><B>Code</B>: SERV0005E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: The RequestDispatcher for target [{0}] could not be found.
   * <BR><B>Explanation</B>: A dispatcher for the given target could not be found.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Target name that was tried</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the target to determine whether it has been misspelled or
   * is otherwise invalid.
   */
  public final static MessageCode ERROR_REQUEST_DISPATCHER_NOT_FOUND =
    new MessageCode("SERV0005E", RESOURCE,
                    "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that an object of a certain name could not
   * be found in the context (intermediate object store). This is
   * considered a fatal error preventing the execution of the other
   * parts of the servlet.
   * <BR><B>Code</B>: SERV0006E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: [{0}] could not be found in the context
   * <BR><B>Explanation</B>: The context could not be found in the request, or it did not
   * contain context info object of this name.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the object being looked for</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: This is an infrequent internal error. Refer to the known problems
   * and resolutions for the WebSphere Portal or the Servlet engine.
   */
  public final static MessageCode ERROR_OBJECT_NOT_FOUND_IN_CONTEXT =
    new MessageCode("SERV0006E", RESOURCE,
                    "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate a failure to initialize the portal
   * JNDI context. This prevents the creation of a user context
   * and is a fatal error.
   * <BR><B>Code</B>: SERV0007E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: There was a failure initializing the JNDI context
   * <BR><B>Explanation</B>: PortletContext was trying to do a JNDI lookup to bind a DataSource to the context, but it could not.
   * <BR><B>Action</B>: Consult the WebSphere Portal Information Center for details on JNDI datasources.
   */
  public final static MessageCode FAILED_INITIALIZE_JNDI_CONTEXT =
    new MessageCode("SERV0007E", RESOURCE,
                    "FAILED_INITIALIZE_JNDI_CONTEXT",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate when a context parameter in a
   * web-deployment descriptor is not found.
   * <BR><B>Code</B>: SERV0008W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: The [{0}] parameter was not found in the context.
   * <BR><B>Explanation</B>: One of the required servlet parameters could not be found.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>The context parameter that was not found.</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the context parameter names and values in
   * web.xml.
   */
  public final static MessageCode WARNING_CONTEXT_PARAMETER =
    new MessageCode("SERV0008W", RESOURCE,
                    "WARNING_CONTEXT_PARAMETER",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate a JSP or XSL file associated with a markup could not
   * be found.The filename must be in the form of 'base' + '.jsp' or
   * 'base' + 'xsl'.
   * <BR><B>Code</B>: SERV0009E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: The file for the markup, [{0}] could not be found.
   * <BR><B>Explanation</B>: A file associated with a markup could not be found.
   * Files for markups are assumed to exist in the 'html' path and must have a file name of
   * the form base + '.' + extension, where the extension is either 'jsp' or 'xsl'.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the markup file that was not found</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the name of the markup file and ensure it is
   * in the proper path.
   */
  public final static MessageCode ERROR_NAVIGATORSERVICE_LOAD_MARKUPS =
    new MessageCode("SERV0009E", RESOURCE,
                    "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that an unexpected error (exception) occurred.
   * <BR><B>Code</B>: SERV0010E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: An unexpected error occurred: [{0}]
   * <BR><B>Explanation</B>: </B>: An unexpected error occurred.  See the problem details and explanation.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>The exception</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: If the problem persists or cannot be resolved, verify the problem
   * with support.
   */
  public final static MessageCode ERROR_UNEXCEPTED_EXCEPTION_OCCURRED =
    new MessageCode("SERV0010E", RESOURCE,
                    "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that a servlet filter could not be
   * loaded.
   * <BR><B>Code</B>: SERV0011E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Error loading filter [{0}]
   * <BR><B>Explanation</B>: A servlet filter could not be found.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the filter</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check in the application deployment descriptor(web.xml) if the name of the filter is found.
   */
  public final static MessageCode ERROR_LOADING_FILTER =
    new MessageCode("SERV0011E", RESOURCE,
                    "ERROR_LOADING_FILTER",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());

  /**
   * Message to indicate that a servlet filter, specified in the
   * servlet engine configuration, a filter-mapping, was not
   * found in the servlet map.
   * <BR><B>Code</B>: SERV0012E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Filter [{0}] not found in filter table
   * <BR><B>Explanation</B>: A servlet filter specified in the servlet engine
   * configuration(deployemnt descriptor) could not found in the servlet filter content table.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the filter searched in the filter table.</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check if the name of the above filter specified
   * in the deployment descriptor(web.xml) of your application is valid.
   */
  public final static MessageCode ERROR_FILTER_NOT_FOUND =
    new MessageCode("SERV0012E", RESOURCE,
                    "ERROR_FILTER_NOT_FOUND",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that caching was disabled because no
   * buckets have been set up.
   * <BR><B>Code</B>: SERV0014W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: [{0}] is enabled, but no buckets have been setup up.
   * <BR><B>Explanation</B>: Caching is enabled for both memory and persistent caching, but there
   * are no buckets defined for the persistent cache.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Property that controls bucket setup</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Either defined the buckets required, or disable the persistent caching.
   */
  public final static MessageCode WARNING_INITIALIZED_WITHOUT_BUCKETS =
    new MessageCode("SERV0014W", RESOURCE,
                    "WARNING_INITIALIZED_WITHOUT_BUCKETS",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that self test failed to initialize a bucket.
   * <BR><B>Code</B>: SERV0015E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Unable to initialize bucket [{0}]
   * <BR><B>Explanation</B>: During self test, the persistent cache attempted to setup a
   * bucket entry but was unable to do so.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the cache bucket</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check all the instances of this bucket name, and send if necessary.
   */
  public final static MessageCode ERROR_UNABLE_TO_INITIALIZE_BUCKET =
    new MessageCode("SERV0015E", RESOURCE,
                    "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that initialization of the browser
   * manager failed.
   * <BR><B>Code</B>: SERV0016E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Initialization of the browser manager failed.
   * <BR><B>Explanation</B>: An error occurred during BrowserManager initialization.
   * <BR><B>Action</B>: Check earlier messages for more information.
   */
  public final static MessageCode INITIALIZATION_FAILED =
    new MessageCode("SERV0016E", RESOURCE,
                    "INITIALIZATION_FAILED",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that initialization of an engine failed
   * <BR><B>Code</B>: SERV0017E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Error initializing [{0}] for engine: [{1}].
   * <BR><B>Explanation</B>: An error occurred during the initialization of an engine.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>The object being initialized</TD></TR>
   *                        <TR><TD>{1}</TD><TD>The engine being initialized</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the log files for any earlier error messages.
   */
  public final static MessageCode ERROR_INTITALIZE_ENGINE =
    new MessageCode("SERV0017E", RESOURCE,
                    "ERROR_INTITALIZE_ENGINE",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that the property is not in the correct format
   * need to have two items
   * <BR><B>Code</B>: SERV0018E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Property for theme [{0}] is not in the correct format.
   * It should have theme name and size:min:max
   * <BR><B>Explanation</B>: A property expected to be in theme name and size min max format.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the theme</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the property in WebSphere Portal configuration.
   */
  public final static MessageCode ERROR_INVALID_PROPERTY_FORMAT =
    new MessageCode("SERV0018E", RESOURCE,
                    "ERROR_INVALID_PROPERTY_FORMAT",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());

  /**
   * Message to indicate that the wpsSendEvent has failed.
   * <BR><B>Code</B>: SERV0019E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Did not send event: \"{0}\",\"{1}\",target=\"{2}\".
   * <BR><B>Explanation</B>: An exception occurred while sending an event.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the event</TD></TR>
   *                        <TR><TD>{1}</TD><TD>Type of the event</TD></TR>
   *                        <TR><TD>{2}</TD><TD>Target window to receive of the event</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check for other messages in the log files.
   */
  public final static MessageCode ERROR_NOT_SEND_EVENT =
    new MessageCode("SERV0019E", RESOURCE,
                    "ERROR_NOT_SEND_EVENT",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate a system handler call failure.
   * <BR><B>Code</B>: SERV0020E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Unable to perform [{0}] in handler [{1}].
   * <BR><B>Explanation</B>: An exception occurred when calling a handler method.
   * Check the exception details for more information.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>The portlet function to be called</TD></TR>
   *                        <TR><TD>{1}</TD><TD>The handler class name</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the details of the handler and ensure it has
   * been properly configured.
   */
  public final static MessageCode ERROR_WHILE_SYSTEM_HANDLER_CALL =
    new MessageCode("SERV0020E", RESOURCE,
                    "ERROR_WHILE_SYSTEM_HANDLER_CALL",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that a system handler failed.
   * <BR><B>Code</B>: SERV0021E
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: Error executing [{0}] in system handler [{1}].
   * <BR><B>Explanation</B>: An handler could not be instantiated.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Handler name</TD></TR>
   *                        <TR><TD>{1}</TD><TD>Handler parameters</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: Check the name of the handler and for any class not found exceptions.
   */
  public final static MessageCode ERROR_WHILE_HANDLER_CALL =
    new MessageCode("SERV0021E", RESOURCE,
                    "ERROR_WHILE_HANDLER_CALL",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());

  /**
   * Message to indicate that the service was unable to obtain a delegate cache
   * and will rely solely on the basic behaviors of the service [reload the theme
   * every time].
   * <BR><B>Code</B>: SERV0022W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: unable to obtain a delegate cache for the theme service
   * will rely solely on the basic behaviors of the service [reload the theme every time].
   * <BR><B>Explanation</B>: The delegate cache is being used to retrieve a copy of
   * the XSL theme, but that cache wasn't available so the service descends to the
   * basic behavior of reloading the theme every time it is needed.
   * <BR><B>Action</B>: verify that the service is required in the configurator. Verify that the
   * parameters and cache service are correct.
   */
  public final static MessageCode UNABLE_TO_INIT_CACHE =
    new MessageCode("SERV0022W", RESOURCE,
                    "UNABLE_TO_INIT_CACHE",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that the class of the handler was unable to be
   * instantiated. An exception is included
   * <BR><B>Code</B>: SERV0023W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: An exception occured when loading the {0}
   * <BR><B>Explanation</B>: The class of the handler was unable to be
   * instantiated or an error occured while loading the. See the exception.
   * <BR><B>Action</B>: verify the name of the class of the handler. Verify that the
   * parameters and cache service are correct.
   */
  public final static MessageCode UNABLE_TO_INSTATIATE_HANDLER =
    new MessageCode("SERV0023W", RESOURCE,
                    "UNABLE_TO_INSTATIATE_HANDLER",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that the parameter value cannot be converted to. The
   * value will be ignored and the default used.
   * <BR><B>Code</B>: SERV0024W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: parameter [{0}] with value [{1}] could not be converted to a valid
   * number, the value will be ignored and the default used.
   * <BR><B>Explanation</B>: The value was unable to be successfully converted into a number.
   * The value will be ignored and the default used.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the parameter in question</TD></TR>
   *                        <TR><TD>{1}</TD><TD>Value of the properties</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: verify the value being used in the configuration
   */
  public final static MessageCode INVALID_NUMERIC_PARAM_WARNING_2 =
    new MessageCode("SERV0024W", RESOURCE,
                    "INVALID_NUMERIC_PARAM_WARNING_2",
                    ((cachedClass == null)
                      ? (cachedClass = classForName(RESOURCE))
                      : cachedClass).getClassLoader());

  /**
   * Message to indicate that the parameter value was considered invalid. The
   * value will be ignored and the default used.
   * <BR><B>Code</B>: SERV0025W
   * <BR><B>Component</B>: SERV
   * <BR><B>Description</B>: parameter [{0}] with value [{1}] is not a valid expression,
   * the value will be ignored and the default used. {2}
   * <BR><B>Explanation</B>: The value was unable to be successfully converted into a number.
   * The value will be ignored and the default used.
   * <BR><B>Parameters</B>: <TABLE>
   *                        <TR><TD>{0}</TD><TD>Name of the parameter in question</TD></TR>
   *                        <TR><TD>{1}</TD><TD>Value of the properties</TD></TR>
   *                        <TR><TD>{2}</TD><TD>Any exception detail from the regular expression</TD></TR>
   *                        </TABLE>
   * <BR><B>Action</B>: verify the value being used in the configuration
   */
  public final static MessageCode INVALID_PARAM_WARNING_3 =
    new MessageCode("SERV0025W", RESOURCE,
                    "INVALID_PARAM_WARNING_3",
                    ((cachedClass == null)
                    ? (cachedClass = classForName(RESOURCE))
                    : cachedClass).getClassLoader());

  /**
   * The class is final and every member is static. This private constructor keeps other classes
   * from creating instances.
   */
  private ServicesMessages() {
    // utility class; ctor not required
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is unchecked. This
   * lets the static field initializers call it, since they cannot declare checked exceptions. If
   * it throws while this class is initializing, the error escapes the initializer unwrapped,
   * because it is already an Error. The class is then marked as failed, and any later use of it
   * throws NoClassDefFoundError again.
   */
  static Class classForName(String className) {
    // Callers pass RESOURCE, which names this very class. The lookup is therefore expected to
    // succeed whenever the constant matches the class's real name. If the class is renamed or
    // moved without updating RESOURCE, this lookup fails and takes every message field down with
    // it.
    try {
      // The single-argument Class.forName uses the class loader that defined the calling class,
      // and it initializes the class it returns. Here the requested class is the one already being
      // initialized on this same thread. The request therefore returns at once with the partly
      // initialized class rather than starting initialization again. The loader of that class is
      // what each MessageCode receives next to RESOURCE.
      return Class.forName(className);
    } catch (ClassNotFoundException legalToRethrow) {
      // The new error keeps only the text of the lookup failure. The ClassNotFoundException is not
      // attached as its cause, so its stack trace is not carried along.
      NoClassDefFoundError exception = new NoClassDefFoundError(
        legalToRethrow.getMessage());
      // NoClassDefFoundError is an Error, so neither this method nor the field initializers need a
      // throws clause. Nothing in this class catches it.
      throw exception;
    }
  }

}
