/*
 * Supplies the page launcher's error messages for the iw locale code as a ListResourceBundle, and
 * the texts in this table are in English. ResourceBundle.getBundle selects the class by that
 * suffix and reads the pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches on the _iw suffix in the class name, so the class must keep both that name and
 * this package.
 */
public class PageLauncherMessages_iw
extends ListResourceBundle {


  /**
   * Returns rows of key then message. A key not listed here is resolved from the parent bundle
   * that getBundle chains in.
   */
  public Object[][] getContents() {
    // The same static array is returned on each call.
    return resources;
  }


    //Error messages in the English language
  private static final Object[][] resources = {

    {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
        "EJPTG6000E: The extension point ID specified does not refer to a dynamic node."},
    {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
        "EJPTG6001E: The dynamic node specified by the extension point ID could not be determined."},
    {"ERROR_SERVICE_INIT_EXCEPTION",
        "EJPTG6004E: The service could not be initialized."},
    {"ERROR_MODEL_EXCEPTION",
        "EJPTG6003E: The system could not obtain a content model."},
    {"ERROR_COULD_NOT_DELETE_PAGE",
        "EJPTG6006E: The transient page could not be deleted."},
    {"ERROR_COULD_NOT_LAUNCH_PAGE",
        "EJPTG6005E: The transient page could not be launched."},
    {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
        "EJPTG6007E: The existance of the transient page could not be determined."},
    {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
        "EJPTG6008E: The launched pages for the given page definition page could not be determined."},
    {"ERROR_COULD_NOT_CALL_GET_PAGES",
        "EJPTG6009E: The launched pages for the given extension point could not be determined."},
    {"ERROR_PARAMETER_NULL",
    	"EJPTG6010E: A command has been invoked with null parameters where not allowed."},
    {"ERROR_PAGE_DOES_NOT_EXIST",
    	"EJPTG6011E: A page has been tried to lookup (usually referenced by its object ID) which does not exist."}

 };

}
