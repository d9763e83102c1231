/*
 * Supplies Thai texts for the page-launching transformation error messages as a
 * ListResourceBundle, so that ResourceBundle.getBundle picks this class when the requested locale
 * is Thai, based on the _th suffix of the class name. The one static table pairs each message key
 * with its text. Each text opens with its own EJPTH code and E suffix, and the 21 rows cover codes
 * 0000 through 0020 once each. The rows are not in code order, which does not matter because
 * ListResourceBundle loads them into a key map. A key missing here is looked up in the parent
 * bundle, normally the base TransformationMessages class when it exists.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Thai version of transformation service messages.
 */
public class TransformationMessages_th extends ListResourceBundle
{

    // This is the main data structure representing the messages.
    private static final Object[][] resources = {
            {
                    "ERROR_COULD_NOT_ADD_PAGE",
                    "EJPTH0000E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e2b\u0e19\u0e49\u0e32\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e44\u0e14\u0e49."
            },
            {
                    "ERROR_COULD_NOT_ADD_PORTLET",
                    "EJPTH0001E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e44\u0e1b\u0e43\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38."
            },
            {
                    "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
                    "EJPTH0002E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e44\u0e14\u0e49 \u0e2b\u0e32\u0e01\u0e2b\u0e19\u0e49\u0e32\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38\u0e21\u0e35\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27."
            },
            {
                    "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
                    "EJPTH0003E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e40\u0e23\u0e35\u0e22\u0e01\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e44\u0e14\u0e49\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a basepage \u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38."
            },
            {
                    "ERROR_COULD_NOT_CALL_GET_PAGES",
                    "EJPTH0012E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e20\u0e32\u0e22\u0e43\u0e15\u0e49\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e02\u0e2d\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e02\u0e22\u0e32\u0e22\u0e17\u0e35\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e23\u0e30\u0e1a\u0e38."
            },
            {
                    "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
                    "EJPTH0010E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e42\u0e2b\u0e19\u0e14\u0e15\u0e31\u0e27\u0e04\u0e27\u0e1a\u0e04\u0e38\u0e21."
            },
            {
                    "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",
                    "EJPTH0006E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e2b\u0e31\u0e27\u0e40\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e41\u0e25\u0e30\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14."
            },
            {
                    "ERROR_COULD_NOT_FIND_BASEPAGE",
                    "EJPTH0007E: \u0e44\u0e21\u0e48\u0e1e\u0e1a basepage \u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38\u0e42\u0e14\u0e22\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15 definition ID."
            },
            {
                    "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
                    "EJPTH0005E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e41\u0e1b\u0e25\u0e07\u0e2a\u0e20\u0e32\u0e1e\u0e44\u0e14\u0e49."
            },
            {
                    "ERROR_COULD_NOT_TRANSFORM_NODE",
                    "EJPTH0009E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e1b\u0e25\u0e07\u0e2a\u0e20\u0e32\u0e1e\u0e42\u0e2b\u0e19\u0e14."
            },
            {
                    "ERROR_COULD_NOT_TRAVERSE_MODEL",
                    "EJPTH0004E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e02\u0e49\u0e32\u0e21\u0e41\u0e1a\u0e1a\u0e08\u0e33\u0e25\u0e2d\u0e07\u0e44\u0e14\u0e49."
            },
            {
                    "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
                    "EJPTH0011E: \u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e43\u0e2b\u0e49\u0e40\u0e23\u0e35\u0e22\u0e01\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19 \u0e2b\u0e19\u0e49\u0e32\u0e0a\u0e31\u0e48\u0e27\u0e04\u0e23\u0e32\u0e27\u0e44\u0e14\u0e49\u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e19\u0e35\u0e49."
            },
            {
                    "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
                    "EJPTH0013E: \u0e04\u0e48\u0e32\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e08\u0e33\u0e19\u0e27\u0e19\u0e17\u0e35\u0e48\u0e21\u0e32\u0e01\u0e17\u0e35\u0e48\u0e2a\u0e38\u0e14\u0e02\u0e2d\u0e07\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e17\u0e35\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1b\u0e23\u0e30\u0e01\u0e32\u0e28\u0e44\u0e14\u0e49\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19\u0e40\u0e25\u0e02\u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e15\u0e47\u0e21."
            },
            {
                    "ERROR_MODEL_EXCEPTION",
                    "EJPTH0018E: \u0e21\u0e35 ModelException \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19."
            },
            {
                    "ERROR_MODELFACTORY_EXCEPTION",
                    "EJPTH0019E: \u0e21\u0e35 ModelFactoryException \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19."
            },
            {
                    "ERROR_TRANSFORMATION_EXCEPTION",
                    "EJPTH0016E: \u0e21\u0e35 TransformationException \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19."
            },
            {
                    "ERROR_FACTORY_EXCEPTION",
                    "EJPTH0015E: \u0e21\u0e35 FactoryException \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19."
            },
            {
                    "ERROR_DATABACKEND_EXCEPTION",
                    "EJPTH0014E: \u0e21\u0e35 DataBackEndException \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19."
            },
            {
                    "ERROR_EXCEPTION",
                    "EJPTH0020E: ?"
            },
            {
                    "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
                    "EJPTH0008E: Basepage \u0e17\u0e35\u0e48\u0e23\u0e30\u0e1a\u0e38\u0e42\u0e14\u0e22 page definition ID \u0e44\u0e21\u0e48\u0e40\u0e1b\u0e47\u0e19\u0e2b\u0e19\u0e49\u0e32\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e40\u0e19\u0e37\u0e49\u0e2d\u0e2b\u0e32."
            },
            {
                    "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
                    "EJPTH0017E: \u0e40\u0e21\u0e18\u0e2d\u0e14 setName() \u0e43\u0e19\u0e04\u0e25\u0e32\u0e2a TransientPreferenceImpl \u0e16\u0e39\u0e01\u0e40\u0e23\u0e35\u0e22\u0e01\u0e02\u0e13\u0e30\u0e2d\u0e22\u0e39\u0e48\u0e43\u0e19\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e17\u0e35\u0e48\u0e1c\u0e34\u0e14\u0e01\u0e0e."
            }
    };

    /**
     * Implements getContents()-msg for internationalizationNL.
     * 
     * @return resources.
     */
    public Object[][] getContents()
    {
        // The static array itself is returned, not a copy, so every instance hands out the same
        // rows and a caller that edits them edits them for all instances. ListResourceBundle calls
        // this method when it first needs its lookup table and builds a key-to-text map from the
        // rows. Keys must therefore stay unique, since a repeated key would keep only one of its
        // texts. Each row must stay a pair with the key first, because a row whose key is null
        // makes that load fail. None of the texts carry MessageFormat placeholders.
        return resources;
    }
}
