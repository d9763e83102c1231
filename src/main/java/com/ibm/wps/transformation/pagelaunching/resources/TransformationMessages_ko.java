/*
 * Supplies the Korean texts for the transformation error keys as a table-driven
 * java.util.ListResourceBundle. A caller that asks ResourceBundle.getBundle for
 * TransformationMessages with a Korean locale gets this class by its _ko suffix. Calling getString
 * with one of the ERROR_ keys then returns the matching text. Each message keeps the EJPTQ
 * identifier that the same key carries in the other language bundles, for example EJPTQ0000E for
 * ERROR_COULD_NOT_ADD_PAGE, so a message can be traced to its key in any language. The Korean
 * words are Unicode escape sequences that Java turns into characters when it reads the source.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * This class is the Korean resource bundle for the
 * page launching transformation.
 */
public class TransformationMessages_ko extends ListResourceBundle {
/**
 * Gets the list of keys and messages.
 *
 * @return java.lang.Object[][] list of messages
 */
public Object[][] getContents() {
// Returns the shared static array on every call without copying it, so code that holds the result
// sees the same rows the bundle uses. The rows are not in identifier order; EJPTQ0012E, for
// example, comes before EJPTQ0010E. This does no harm, because the bundle turns the rows into a
// key map before any lookup. Each row must hold the String key at position 0 and the message at
// position 1, since the bundle reads only those two. A key with no row falls back to the parent
// bundle.
return resources;
}
//---------------------------------------
//  Array of messages, indexed by the keys
//---------------------------------------
static private final Object[][] resources = {
        { "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: \uc784\uc2dc \ud398\uc774\uc9c0\ub97c \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: \uc9c0\uc815\ub41c \uc784\uc2dc \ud398\uc774\uc9c0\uc5d0 \ud3ec\ud2c0\ub81b\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: \uc9c0\uc815\ub41c \uc784\uc2dc \ud398\uc774\uc9c0\uac00 \uc788\ub294\uc9c0 \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: \uc9c0\uc815\ub41c \uae30\ubcf8 \ud398\uc774\uc9c0\uc758 \uc2e4\ud589 \ud398\uc774\uc9c0\ub97c \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: \uc9c0\uc815\ub41c \ud655\uc7a5 \uc9c0\uc810 \uc544\ub798\uc5d0\uc11c \uc784\uc2dc \ud398\uc774\uc9c0\ub97c \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: \uc81c\uc5b4 \ub178\ub4dc\ub97c \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: \uc81c\ubaa9 \ubc0f \uc124\uba85\uc744 \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: \ud3ec\ud2c0\ub81b \uc815\uc758 ID\uc5d0 \uc9c0\uc815\ub41c \uae30\ubcf8 \ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: \ubcc0\ud658 \uc870\uc791\uc744 \uc218\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: \ub178\ub4dc\ub97c \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: \ubaa8\ub378\uc744 \uc21c\ud68c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_EXCEPTION", "EJPTQ0020E: \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: \ucd5c\ub300 \uc2e4\ud589 \uac00\ub2a5 \ud398\uc774\uc9c0\uc5d0 \uc9c0\uc815\ub41c \uac12\uc744 \uc815\uc218\ub85c \uad6c\ubb38 \ubd84\uc11d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: \ub354 \ub9ce\uc740 \uc784\uc2dc \ud398\uc774\uc9c0\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },
        { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: \ud398\uc774\uc9c0 \uc815\uc758 ID\uc5d0 \uc9c0\uc815\ub41c \uae30\ubcf8 \ud398\uc774\uc9c0\uc758 \uc720\ud615\uc774 \ucee8\ud150\uce20 \ud398\uc774\uc9c0\uac00 \uc544\ub2d9\ub2c8\ub2e4." },
        { "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: DataBackEndException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: FactoryException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: TransformationException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: \ubd80\uc801\ud569\ud55c \uc0c1\ud0dc\uc5d0\uc11c TransientPreferenceImpl \ud074\ub798\uc2a4\uc758 setName() \uba54\uc18c\ub4dc\uac00 \ud638\ucd9c\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },
        { "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: ModelException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },
        { "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: ModelFactoryException\uc774 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." }
};
}
