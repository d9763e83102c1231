/*
 * Checks that the provider lists only the mappable columns of each table, tables in model order
 * and columns sorted within each table, and that any input other than a model yields null.
 */
package com.ibm.wcm.resource.wizards.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class PersColumnMappingsContentProviderTest {

    /** A model element answering only the named getters the provider calls. */
    private static <T> T element(Class<T> type, final String name, final Object value) {
        // Answers only the named getter; isMappable answers true and every other method returns
        // null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (proxy, method, args) -> method.getName().equals(name) ? value
                : method.getName().equals("isMappable") ? Boolean.TRUE : null));
    }

    /**
     * A column answering just getName and isMappable, which is all the provider reads from it.
     */
    private static IResourceColumn column(String name, boolean mappable) {
        return (IResourceColumn) Proxy.newProxyInstance(IResourceColumn.class.getClassLoader(),
            new Class[] { IResourceColumn.class }, (proxy, method, args) ->
                method.getName().equals("getName") ? name
                    : method.getName().equals("isMappable") ? mappable : null);
    }

    @Test
    public void listsTheMappableColumnsOfEachTableByName() {
        // The blob column is unmappable and must not appear.
        IResourceTable people = element(IResourceTable.class, "getResourceColumns", new IResourceColumn[] {
            column("zip", true), column("ID", true), column("blob", false), column("city", true) });
        IResourceTable orders = element(IResourceTable.class, "getResourceColumns",
            new IResourceColumn[] { column("total", true) });
        IResourceModel model = element(IResourceModel.class, "getResourceTables", new IResourceTable[] { people, orders });

        Object[] columns = new PersColumnMappingsContentProvider().getElements(model);
        StringBuilder names = new StringBuilder();
        for (Object c : columns)
            names.append(((IResourceColumn) c).getName()).append(' ');
        // Within people the order is city, ID, zip, which ignores case; a case-sensitive sort
        // would put ID first. The orders table's column follows its table.
        assertEquals("city ID zip total ", names.toString());
        // Input that is not a model gives null, not an empty array.
        assertNull(new PersColumnMappingsContentProvider().getElements("not a model"));
    }
}
