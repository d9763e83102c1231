package com.ibm.wps.model.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.IterableListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The metadata names a node shows leave out the portal's own ("com.ibm.portal." prefixed) names,
 * keeping the others in their order, from an enumeration as from a collection.
 */
public class MetaDataHelperTest {

    private static List<String> list(IterableListModel<String> model) {
        List<String> result = new ArrayList<String>();
        for (Iterator<String> i = model.iterator(); i.hasNext();) {
            result.add(i.next());
        }
        return result;
    }

    @Test
    public void leavesOutThePortalsOwnNames() {
        List<String> names = Arrays.asList("title", "com.ibm.portal.skintype", "keywords", "com.ibm.portalx");
        List<String> expected = Arrays.asList("title", "keywords", "com.ibm.portalx");
        MetaDataHelper helper = MetaDataHelper.getInstance();
        assertEquals(expected, list(helper.getNonPrefixedNames(names)));
        assertEquals(expected, list(helper.getNonPrefixedNames(Collections.enumeration(names))));
        assertEquals(Collections.emptyList(), list(helper.getNonPrefixedNames(Collections.<String> emptyList())));
    }
}
