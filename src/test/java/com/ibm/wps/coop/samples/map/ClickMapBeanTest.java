/*
 * Checks that the click map bean finds its current city by name whatever its case and surrounding
 * spaces, and gives null for an unknown or null name.
 */
package com.ibm.wps.coop.samples.map;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClickMapBeanTest {

    @Test
    public void theClickedCityIsFoundWhateverItsCaseOrSpaces() {
        ClickMapBean bean = new ClickMapBean();
        bean.setCurrentCity("  new YORK ");
        MapCityData city = bean.getCurrentCityData();
        assertEquals("New York", city.getCityName());
        assertEquals("NewYork.gif", city.getImage());
        assertNull(bean.getCityData("Paris"));
        assertNull(bean.getCityData(null));
    }
}
