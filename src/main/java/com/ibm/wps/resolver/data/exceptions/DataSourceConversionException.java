package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * This exception is thrown if a DataSource can not be converted into an requested interface.
 */
public class DataSourceConversionException extends DataSourceProcessingSAXException
{
    private static final long serialVersionUID = 7L;

    private final Class<? extends DataSource> dataSourceClass;

    private final Class<? extends DataSource> interfaceClass;

    /** HTTP status reported for this exception. */
    private static final int STATUS_CODE = 500;

    /** Message code for the exception data source conversion problem. */
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_DSC_4;

    /**
     * Create a data source conversion exception that indicates that a DataSource could not be
     * cast into the assumed interface.
     * 
     * @param interfaceClass
     *            The interface class that causes the exception to be thrown (not null).
     * @param source
     *            An data source implementation that is not implementing the interface (not null).
     * @throws AssertionError
     *             if assertions are enabled and either of the arguments is null.
     */
    @SuppressWarnings("unchecked")
    public DataSourceConversionException(Class<? extends DataSource> interfaceClass, DataSource source)
    {
        // Java requires the super call first, so the base class reads the URI and parameters from
        // source before the asserts run.
        super(source);
        // These checks apply only with assertions enabled. Without them, a null source fails at
        // the getClass call below.
        assert interfaceClass != null;
        assert source != null;

        // Records the runtime class of the source, not the declared type.
        this.dataSourceClass = source.getClass();
        this.interfaceClass = interfaceClass;
    }

    @Override
    protected MessageCode getMessageCode()
    {
        return MSG_CODE;
    }

    @Override
    protected Object[] getMessageParameters(Locale locale)
    {
        // Arguments in order: the target interface, the actual class, the URI, and the parameters
        // rendered as a string.
        return new Object[] { interfaceClass, dataSourceClass, getURI(), ResolverUtil.toString(getParameters()) };
    }

    /**
     * @return the dataSourceType
     */
    public Class<? extends DataSource> getSourceClass()
    {
        return dataSourceClass;
    }

    /**
     * HTTP 500, Internal Server Error. This overrides the status of the parent classes.
     */
    public int getStatus()
    {
        return STATUS_CODE;
    }

    /**
     * @return the interfaceClass
     */
    public Class<? extends DataSource> getTargetClass()
    {
        return interfaceClass;
    }
}
