/*
 * Supplies the administration portlet framework's error and information messages as a Java
 * resource bundle, so callers can look up text by key through the standard ResourceBundle methods.
 * Each key starts with the area that raises the message, such as search, customizer, loadClass or
 * localizedsettings. Each text starts with its own message code. Keys ending in _1 or _2 have
 * texts with that many MessageFormat placeholders ({0}, {1}), so callers must supply that many
 * arguments when formatting.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 *  This contains the messages for the administration portlet framework
 *     
 *
 */
public class AdminMessages extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when a key is first looked up and builds its key-to-value table
   * from the returned rows, each holding a String key followed by its text. Order in the array
   * does not matter, since lookup is by key. A key missing here is looked up in the parent bundle,
   * and getObject throws MissingResourceException if no bundle has it.
   */
  public Object[][] getContents() {
    // The static array itself is returned, so every instance of this bundle reads the same rows.
    return resources;
  }

  /**
   * Rows are grouped by feature, not sorted by message code, so codes run out of order (EJPAB0050E
   * comes before EJPAB0032E, and 0030 to 0031 sit at the end). Check the whole table for a code
   * before adding one. Every key and value must be non-null, because ListResourceBundle throws
   * NullPointerException while loading a null entry. Placeholder texts are meant for
   * MessageFormat, where a single quote starts quoted text. For example,
   * localizedsettings_LOCALIZER_NOT_FOUND_2 formatted with "page" and "7" reads "Failed to find
   * ResourceLocalizedInfo class scope page scopeid 7."
   */
  private static final Object[][] resources=
  {
   
	{ "search_NORTSC_0","EJPAB0001E: No resource type or searchable class specified, the tag may be missing some required attributes"  },
    { "search_NOSI_0", "EJPAB0002E: No searchable instance found or can be created" },
    { "search_NOCC_0", "EJPAB0003E: No condition found" },
    { "search_CNOTVALID_0","EJPAB0004E: Search condition option is not valid" },
    { "search_CCNOTBESET_0", "EJPAB0005E: Condition can not be chosen"  },
    { "search_EMPTYVALUE_0", "EJPAB0006E: The input entry can not be empty"  },
    { "search_INVALIDDATA_0", "EJPAB0007E: Entered data is not valid"  },
    { "search_TOOMUCHDATA_0", "EJPAB0008E: Number of search results is over the maximum limit of search engine allowed items."  },

    { "search_NORESULTS_QUERY_0", "EJPAB0009I: No results were found from the search query condition."  },    
    { "search_NORESULTS_ERROR_0", "EJPAB0010E: No results were found because of an internal error in the SearchableManager."  },
    
    { "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  An error has occurred, please click \"Done\" button  to leave the page." },
    { "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  You do not have appropriate access rights to do the action. Please contact your administrator." },  

    { "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp class was not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Runtime Exception is thrown in static initializer, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Runtime Exception is thrown in constructor, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: A class on which the targetted class depends is not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Unknown Error occurred, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Targeted Method AdminPortlethelp() not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Illegal access exception, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Method invocation error, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },
    { "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Instantiating error, Help for an administration portlet in Integrated Solutions Console cannot be displayed."  },                              
    
	{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: The AdminNavHelper was not found on the request.  This portlet requires that the AdminNavHelper tag be present in the theme in order to be displayed."  },
	{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Title is empty." },
	{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Description is empty." },
	{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Class {0} can not be found." },
	{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Resource object id can not be found." },
	{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Failed to create ResourceLocalizedInfo class." },
	{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Failed to find ResourceLocalizedInfo class scope {0} scopeid {1}." },
	{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Resource object id is not provided." },
	{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Failed to get default locale for this resource." },

	{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2","EJPAB0040E: This portlet requires a portal server that is at least version {0}.  The portal server is currently version {1}."},
    
	{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Title is too long, max length is {0}." },
	{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Description is too long, max length is {0}." },
	{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Action failed because of an internal error." },
    
  };
}
