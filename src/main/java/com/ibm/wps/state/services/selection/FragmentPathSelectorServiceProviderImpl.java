/*
 * Creates the shared collaborators once and hands out pooled FragmentPathSelectorServiceImpl
 * instances. Each instance is prepared with the caller's request, response and the state manager's
 * selector factory. New instances come from an inner instantiator that binds them to this
 * provider's pool, so disposing a service returns it here for reuse. All instances share the
 * provider's content provider, shared state mapper, char writer factory and ID mapper.
 */
package com.ibm.wps.state.services.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperProviderImpl;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.pool.PooledCharWriterFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FragmentPathSelectorServiceProviderImpl implements
        FragmentPathSelectorServiceProvider
{
    protected final ObjectIDMapper idMapper;
    protected final ContentModelProvider contentProvider;
    protected final PortalSharedStateMapperHome stateMapperHome;
    protected final PooledCharWriterFactory charWriterFactory;
    protected final ObjectPool<FragmentPathSelectorServiceImpl> servicePool;

    public FragmentPathSelectorServiceProviderImpl(ContentModelHome cmHome,
            ContentMetaDataModelHome metaHome, ObjectIDMapper idMapper,
            ObjectPoolFactory poolFactory)
    {
        // Gets the content and metadata model providers from their homes and passes them to the
        // main constructor.
        this(cmHome.getContentModelProvider(), metaHome
                .getContentMetaDataModelProvider(), idMapper, poolFactory);
    }

    /**
     * Creates a provider for fragment path selector services.
     * @param cmProvider the provider for obtaining access to content models.
     * @param metaProvider the provider for obtaining access to the content's
     *            metadata models.
     * @param idMapper used to create and resolve IDs.
     * @param poolFactory will be used to create object pools
     * @see PooledCharWriterFactory.
     */
    public FragmentPathSelectorServiceProviderImpl(
            ContentModelProvider cmProvider,
            ContentMetaDataModelProvider metaProvider,
            ObjectIDMapper idMapper, ObjectPoolFactory poolFactory)
    {
        this.contentProvider = cmProvider;
        // Built from the same content provider the services use. The services use it to find the
        // scope of public render parameters.
        this.stateMapperHome = new PortalSharedStateMapperProviderImpl(
                this.contentProvider, metaProvider);
        this.idMapper = idMapper;
        // Uses the same pool factory as the service pool, so char writers are pooled too.
        this.charWriterFactory = new PooledCharWriterFactory(poolFactory);
        // Created last, after every field the instantiator reads has been assigned.
        this.servicePool = poolFactory
                .newPool(new ServiceInstantiator());
    }

    /*
     * @see FragmentPathSelectorServiceProvider#getFragmentPathSelectorService(HttpServletRequest,
     * HttpServletResponse)
     */
    public FragmentPathSelectorService getFragmentPathSelectorService(
            HttpServletRequest request, HttpServletResponse response)
            throws ModelException, StateManagerException
    {
        try
        {
            // Either reuses an instance returned by a previous dispose or has ServiceInstantiator
            // create a new one.
            FragmentPathSelectorServiceImpl result = servicePool.get();
            // Each instance from the pool has had its request, response and selector factory
            // cleared by dispose, so all three are set again here before it is handed out.
            result.reset(request, response, getPathSelectorFactory(request,
                    response));
            return result;
        }
        catch (ObjectInstantiationException e)
        {
            // A pool failure is wrapped in NlsObjectInstantiationException together with the pool.
            throw new NlsObjectInstantiationException(servicePool, e);
        }
    }

    protected class ServiceInstantiator extends InstantiatorAdapter
    {
        public Object newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            // Passing servicePool lets the new instance's dispose put it back into this provider's
            // pool.
            return new FragmentPathSelectorServiceImpl(servicePool,
                    charWriterFactory, contentProvider, stateMapperHome,
                    idMapper);
        }
    }

    /**
     * Returns the path selector factory of the state manager.
     * @return the path selector factory
     * @throws StateManagerException if the underlying state manager cannont be
     *             obtained.
     */
    protected PathSelectorFactory getPathSelectorFactory(
            HttpServletRequest request, HttpServletResponse response)
            throws StateManagerException
    {
        // Gets the factory from the global state manager, which must be a StateManagerImpl for the
        // cast to succeed.
        return ((StateManagerImpl) StateHelper.getStateManager())
                .getSelectorFactory();
    }

}
