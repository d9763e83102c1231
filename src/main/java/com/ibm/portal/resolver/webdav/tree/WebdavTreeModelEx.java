package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * Extends {@link WebdavTreeModel} by adding support for a Locale specific data source.
 */
public interface WebdavTreeModelEx<T> extends WebdavTreeModel<T> {
    /**
     * Creates a DataSource to the content of a resource. This is used, for example,
     * by format handlers to obtain the content of the Model object.
     *
     * @param t The Model object being accessed.
     * @param locale A locale.
     * @return A DataSource to the object's content. It can return null if the object
     * represents an item that cannot be converted to a persistent entity.
     * @throws IOException Miscellaneous IO error.
     */
    DataSource createDataSource(T t, String locale)
            throws IOException;

    /**
     * Creates a DataSource to the content of a resource without a locale.
     *
     * @deprecated Replaced by {@link #createDataSource(Object, String)}.
     */
    @Override
    @Deprecated
    DataSource createDataSource(T t) throws IOException;
}
