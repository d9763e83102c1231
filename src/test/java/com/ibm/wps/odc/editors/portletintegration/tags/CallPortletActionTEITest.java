/*
 * Checks CallPortletActionTEI's translation-time validation of the action type and invoker
 * variable attributes.
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import static org.junit.Assert.*;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import javax.servlet.jsp.tagext.TagData;

import org.junit.Test;

public class CallPortletActionTEITest {

    /**
     * Without an invoker variable the attribute is absent from the tag data, not present with a
     * null value.
     */
    private static boolean valid(Object type, Object invokerVar) {
        return new CallPortletActionTEI().isValid(new TagData(invokerVar == null
            ? new Object[][] { { Constants.ACTION_TYPE_ATTR_NAME, type } }
            : new Object[][] { { Constants.ACTION_TYPE_ATTR_NAME, type },
                               { Constants.ACTION_INVOKER_VAR_ATTR_NAME, invokerVar } }));
    }

    @Test
    public void theActionMustBeLoadSaveOrPingUnlessGivenAtRequestTime() {
        assertTrue(valid("save", "inv"));
        assertTrue(valid("ping", "inv"));
        assertFalse(valid("delete", "inv"));
        // A request-time expression is accepted, since its value is unknown at translation.
        assertTrue(valid(TagData.REQUEST_TIME_VALUE, "inv"));
        assertFalse("neither an invoker nor a document", valid("load", null));
    }
}
