package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * Converts a data source into a requested data-source type. Callers must handle a null result,
 * which means this implementation cannot produce that type.
 */
public interface DataSourceConverter {

    /**
     * Converts the given {@link DataSource} to an instance of the given type.
     *
     * @param <T> the type to which the given {@link DataSource} SHOULD be converted
     * @param dstClass the type to which the given {@link DataSource} SHOULD be converted
     * @param srcDS the {@link DataSource} which SHOULD be converted to an instance of the given type
     *
     * @return
     *      {@code srcDS} represented by an instance of type {@code dstClass} or
     *      {@code null} if this implementation wasn't capable to convert {@code srcDS} to an instance of type {@code dstClass}
     * @throws IOException
     */
    public <T extends DataSource> T convert (final Class<T> dstClass, DataSource srcDS)
        throws IOException;
}
