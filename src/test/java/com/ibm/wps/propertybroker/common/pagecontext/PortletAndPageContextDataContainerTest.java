/*
 * Saves context for the same window on one page twice, clears it once, and checks that the page
 * then has no context data. Repeated saves for one window therefore do not add up to separate
 * entries.
 */
package com.ibm.wps.propertybroker.common.pagecontext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.datastore.id.TransientObjectID;

import org.junit.Test;

/**
 * A page's portlet context data: the page has it while any of its portlet windows keeps some.
 */
public class PortletAndPageContextDataContainerTest {

    @Test
    public void aWindowsContextSavedTwiceIsGoneOnceCleared() {
        // The container is made with a null argument; only its page-context methods are used.
        PortletAndPageContextDataContainer container = new PortletAndPageContextDataContainer(null);
        // Both ids are transient and made with null, told apart by type: a content node for the
        // page and a portlet entity for the window.
        ObjectID page = new TransientObjectID(ObjectTypeConstants.CONTENT_NODE.getType(), null);
        ObjectID window = new TransientObjectID(ObjectTypeConstants.PORTLET_ENTITY.getType(), null);

        container.savePortletPageContext(page, window, new PropertyValue[0]);
        // The second save for the same window and page must not leave a second entry behind after
        // one clear.
        container.savePortletPageContext(page, window, new PropertyValue[0]);
        assertTrue(container.doesPortletPageContextDataExist(page));

        container.clearPortletPageContext(page, window);
        assertFalse(container.doesPortletPageContextDataExist(page));
    }
}
