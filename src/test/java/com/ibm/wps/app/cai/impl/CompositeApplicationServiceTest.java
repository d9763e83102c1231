package com.ibm.wps.app.cai.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.catalog.impl.CompositeApplicationCatalogImpl;

import java.net.URL;

import org.junit.Test;

/**
 * The composite application service finds applications by their GUID and by the URL of their
 * descriptor: the id inside the URL, the same URL in any case, or the same URL once normalized.
 */
public class CompositeApplicationServiceTest {

    // Built as CompositeApplicationSAXEventHandler builds them: name first, then id.
    @Test
    public void findsApplicationsByIdAndDescriptorURL() throws Exception {
        DefaultCompositeApplicationServiceImpl service = new DefaultCompositeApplicationServiceImpl();
        CompositeApplicationImpl sales = new CompositeApplicationImpl("Sales", "sales-1", new URL("http://portal.example/apps/./team/sales.xml"));
        CompositeApplicationImpl hr = new CompositeApplicationImpl("HR", "hr-7", new URL("http://portal.example/apps/hr.xml"));
        service.putApplication(sales);
        service.putApplication(hr);

        assertSame(sales, service.getApplication(new GUID("sales-1")));
        assertSame(hr, service.getApplication(new URL("http://portal.example/x/hr-7/descriptor.xml")));
        assertSame(hr, service.getApplication(new URL("HTTP://PORTAL.EXAMPLE/APPS/HR.XML")));
        assertSame(sales, service.getApplication(new URL("http://Portal.Example:80/apps/team/sales.xml")));
        assertNull(service.getApplication(new URL("http://portal.example/apps/other.xml")));

        assertSame(hr, service.removeApplication(new GUID("hr-7")));
        assertNull(service.getApplication(new GUID("hr-7")));
    }

    // An application that names no category is listed under "local" until it is removed.
    @Test
    public void catalogListsAnApplicationWithoutCategoryUntilItIsRemoved() throws Exception {
        CompositeApplicationCatalogImpl catalog = new CompositeApplicationCatalogImpl(new URL("http://portal.example/catalog.xml"));
        CompositeApplicationImpl sales = new CompositeApplicationImpl("sales-1", "Sales", new URL("http://portal.example/apps/sales.xml"));
        catalog.putApplication(sales);
        assertEquals(1, catalog.getApplications("local").size());

        assertSame(sales, catalog.removeEntry(sales.getId()));
        assertEquals(0, catalog.getApplications("local").size());
    }
}
