/*
 * Builds resource-serving URLs for a portlet window. reset() stores the URL factory, base state,
 * relative-URL flag and clone provider. The setters only record the requested resource ID,
 * cacheability, mode, window state, security flag and parameters, and nothing touches URL state
 * until write(). write() works out the cacheability, gets a resource URL clone for it, creates the
 * URL and prunes shared public render parameters. It then sets the resource target, applies the
 * parameters, and attaches mode and window state unless the level is "cacheLevelFull", before the
 * superclass writes the result. dispose() clears the recorded values and then delegates to the
 * superclass.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.resourceserving.ResourceURLCloneProvider;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.collections.Algorithms;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

public class PortletResourceURLProviderImpl extends AbstractPortletURLProviderImpl<PortletResourceURLProviderImpl>
        implements PortletResourceURLProvider, Identifiable, Disposable {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                    + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
                    + "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
                    + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletResourceURLProviderImpl.class);

    protected URLAccessorFactoryEx urlFactory;

    /**
     * State the URL is derived from in write(); getParentCacheability also reads the current
     * resource target from it.
     */
    protected StateHolder baseState;

    protected Boolean allowRelative;

    /**
     * Supplies the URL clone that write() chooses by cacheability, owner ID and bucket IDs.
     */
    protected ResourceURLCloneProvider resourceURLCloneProvider;

    /**
     * Fields set by the setters below; null means the value was not set, and write() skips or
     * falls back on it.
     */
    protected String cacheLevel;
    protected String resourceID;
    protected PortletMode  portletMode;
    protected WindowState windowState;
    protected Boolean secure;
    /**
     * Kept by reference, not copied, and applied only in write(), so changes the caller makes to
     * the map before write() take effect.
     */
    protected Map<String, String[]> parameters;

    public PortletResourceURLProviderImpl(ObjectPool<PortletResourceURLProviderImpl> pool, ProfileFactory profileFactory) {
        super(pool, profileFactory);
    }

    @Override
    public void dispose() {
        // Clears the per-URL values recorded by the setters, so a reused instance does not carry
        // them into its next URL.
        urlFactory = null;
        allowRelative = null;
        cacheLevel = null;
        resourceID = null;
        portletMode = null;
        windowState = null;
        secure = null;
        parameters = null;
        super.dispose();
    }
    
    @SuppressWarnings("hiding")
    public void reset(PortletWindow portletWindow, PortletMode portletMode, Boolean allowRelative,
            HttpServletRequest request, HttpServletResponse response, URLAccessorFactoryEx urlFactory, StateHolder baseState,
            PortletAccessorFactory portletFactory, PortletTargetAccessorFactory targetFactory,
            ResourceURLCloneProvider resourceURLCloneProvider, SharedStateMapper sharedStateMapper) throws StateException {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "reset()", new Object[] {portletWindow});
        }

        // Unlike the render URL provider, reset() creates no URL here; write() creates it once the
        // cacheability, which the setters can still change, is final.
        super.reset(portletWindow, portletMode, request, response, urlFactory, portletFactory, targetFactory, sharedStateMapper);

        this.urlFactory = urlFactory;
        this.allowRelative = allowRelative;
        this.baseState = baseState;
        this.resourceURLCloneProvider = resourceURLCloneProvider;

        if(cLogger.isLogging(110)){
            cLogger.exit(110, "reset()");
        }
    }

    public void setParameters(Map<String, String[]> params) {
        final boolean isLogging = cLogger.isLogging(112);
        if(isLogging){
            cLogger.entry(112, "setParameters", new Object[] {
                    StringUtils.printParameters(params)
            });
        }

        // The map is only stored here; the parameters are written to state in write().
        this.parameters = params;

        if(isLogging){
            cLogger.exit(112, "setParameters");
        }
    }

    public void setPortletMode(PortletMode portletMode) {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "setPortletMode()", portletMode);
        }
        
        this.portletMode = portletMode;
        
        if(cLogger.isLogging(110)){
            cLogger.exit(110, "setPortletMode()");
        }
    }

    public void setSecure(Boolean secure) {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "setSecure()", secure);
        }
        
        this.secure = secure;
        
        if(cLogger.isLogging(110)){
            cLogger.exit(110, "setSecure()");
        }
    }

    public void setWindowState(WindowState windowState) {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "setWindowState()", windowState);
        }
        
        this.windowState = windowState;
        
        if(cLogger.isLogging(110)){
            cLogger.exit(110, "setWindowState()");
        }
    }

    public void setResourceID(String resourceID) {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "setResourceID()", resourceID);
        }
        
        this.resourceID = resourceID;
        
        if(cLogger.isLogging(110)){
            cLogger.exit(110, "setResourceID()");
        }
    }

    public void setCacheability(String cacheLevel) {
        if(cLogger.isLogging(110)){
            cLogger.entry(110, "setCacheability()", cacheLevel);
        }
        
        this.cacheLevel = cacheLevel;
        
        if(cLogger.isLogging(110)){
            cLogger.exit(110, "setCacheability()");
        }
    }
    
    /**
     * Resolves the level in three steps: an explicit setCacheability value wins; otherwise the
     * level of a resource target in the base state is used; otherwise "cacheLevelPage". Example:
     * with nothing set and a base state targeting a render request, the result is
     * "cacheLevelPage". The result is never null.
     */
    public String getCacheability(){
        if (this.cacheLevel!=null){
            if(cLogger.isLogging(112)){
                cLogger.text(112, "getCacheability", "Cache level {0} was set explicitly.", new Object[]{this.cacheLevel});
            }
            return this.cacheLevel;
        }
        
        final String parentCacheability = getParentCacheability();
        if(parentCacheability!=null){
            if(cLogger.isLogging(112)){
                cLogger.text(112, "getCacheability", "Using parent's cache level {0}.", new Object[]{parentCacheability});
            }
            return parentCacheability;
        }
        
        if(cLogger.isLogging(112)){
            cLogger.text(112, "getCacheability", "Using default cache level {0}.", new Object[]{"cacheLevelPage"});
        }
        
        return "cacheLevelPage";
    }

    protected String getParentCacheability(){
        final PortletTargetAccessor targetAccessor = getTargetAccessor(this.baseState);
        // A level is inherited only when the base state's target is a portlet resource; a render
        // or action target, or no accessor, yields null.
        if (targetAccessor!=null &&  TargetType.PORTLET_RESOURCE.equals(targetAccessor.getTargetType())){
            return targetAccessor.getResourceCacheability();
        }

        return null;
    }
    
    @Override
    protected void write(Writer writer) throws IOException {
        try{
            final String cacheability = getCacheability();
            // Each branch of getCacheability returns a non-null value, so this holds.
            assert cacheability!=null;

            // This provider's own object ID is the owner key used to pick the URL clone.
            final ObjectID owner = this.getObjectID();

            // Either null or a single public parameter scope ID; both the clone provider and the
            // filter receive it as is.
            final Collection<String> bucketIDs = getApplicableBucketIDs(this.portletWindow);
            
            final ResourceURLCloneProvider.ResourceURLClone resourceURLClone = this.resourceURLCloneProvider.getResourceURLClone(cacheability, owner, bucketIDs);

            // The URL must exist before the following steps, all of which modify getState().
            createURL(this.urlFactory, this.baseState, this.allowRelative, resourceURLClone);

            filterPublicRenderParams(this.portletWindow, getState(), bucketIDs);

            final PortletTargetAccessorController targetController = getTargetController(getState());
            // The target is always this window's resource. The resource ID is set only when one
            // was given. The cacheability is always recorded, so a later resource URL built from
            // this state can inherit it through getParentCacheability.
            targetController.setTarget(TargetType.PORTLET_RESOURCE, this.portletWindow.getObjectID());
            if (this.resourceID!=null){
                targetController.setResourceID(this.resourceID);
            }
            targetController.setResourceCacheability(cacheability);
            // The controller is released as soon as the target is written.
            targetController.dispose();

            // Set "present" query parameters:
            if(this.parameters!=null && !this.parameters.isEmpty()){
                // Only a non-empty map is applied, through the target accessor factory; null or
                // empty leaves the target parameters untouched.
                PARAM_CTRL.changeTargetParameters(this.parameters, getState(), this.targetAccessorFactory);
            }

            // At "cacheLevelFull" the mode and window state are never attached, even when set; at
            // any other level each is attached only if it was set.
            if (!"cacheLevelFull".equals(cacheability)){
                // For any normal request attach PortletMode and WindowState
                if(this.portletMode!=null){
                    super.setPortletMode(this.portletMode);
                }
                if(this.windowState!=null){
                    super.setWindowState(this.windowState);
                }
            }

            // The secure flag is applied at every cacheability level.
            if(this.secure!=null){
                super.setSecure(this.secure);
            }

            super.write(writer);
        }
        catch(StateException e){
            // The StateException is wrapped so that it fits the IOException signature of write.
            throw new NlsStateIOException(e);
        }
    }

    /**
     * Collects the names of the given public render parameters. Null or empty input yields an
     * immutable empty set; otherwise the result is a new list in iteration order, with duplicates
     * kept.
     */
    protected static final Collection<QName> into(final Iterable<PublicRenderParameter> publicParams){
        if(publicParams==null){
            return Collections.emptySet();
        }

        final Iterator<PublicRenderParameter> iter = publicParams.iterator();
        if(!iter.hasNext()){
            return Collections.emptySet();
        }
        
        final Collection<QName> qnames = new ArrayList<QName>();
        do{
            qnames.add(iter.next().getName());
        }
        while(iter.hasNext());

        return qnames;
    }

    /**
     * For each bucket ID, passes that bucket's shared parameter keys, the portlet's declared
     * public parameter names and a scratch set to Algorithms.retainAll. The log afterwards shows
     * the bucket's parameters after filtering. Returns early when there are no buckets or the
     * portlet declares no public render parameters.
     */
    protected void filterPublicRenderParams(final PortletWindow portletWindow, StateHolderController stateCtrl,
            final Collection<String> bucketIDs) {
        final boolean isLogging = cLogger.isLogging(112);
        if(isLogging){
            cLogger.entry(112, "filterPublicRenderParams", new Object[] {
                    portletWindow, stateCtrl, this.portletFactory
            });
        }

        // bucketIDs maybe null!
        if(bucketIDs==null){
            if(isLogging){
                cLogger.exit(112, "filterPublicRenderParams", "BucketIDs are null.");
            }
            return;
        }

        final IterableListModel<PublicRenderParameter> publicRenderParams =
                portletWindow.getPortletDefinition().getServletDefinition().getPublicRenderParameters();
        // A portlet without declared public render parameters leaves every shared bucket
        // unchanged.
        if(!publicRenderParams.iterator().hasNext()){
            if(isLogging){
                cLogger.exit(112, "filterPublicRenderParams", "PortletWindow has no defined public render parameters.");
            }
            return;
        }

        Set<QName> intersection = null;
        Collection<QName> publicRenderParamNames = null;

        // create a Set of the names of the public render parameters of the
        // portlet window's portlet.

        for(String bucketID:bucketIDs){
            // The scratch set and the list of declared names are built once, on the first bucket,
            // and reused for every later bucket.
            if(intersection==null){
                intersection = com.ibm.wps.state.utils.collections.Collections.newHashSet();
                assert publicRenderParamNames==null;
                publicRenderParamNames = into(publicRenderParams);
            }
            
            // do this for every state bucket ID on the stack
            Map<QName, String[]> currentParams = getSharedStateAccessorController(
                    bucketID, stateCtrl).getParameters();
            Algorithms.retainAll(currentParams.keySet(), publicRenderParamNames, intersection);
            if(isLogging){
                cLogger.text(112, "filterPublicRenderParams", "Parameters after filtering: "
                        + StringUtils.printMap(currentParams));
            }
        }
        if(isLogging){
            cLogger.exit(112, "filterPublicRenderParams");
        }
    }

    /**
     * Returns at most one ID: the window's public parameter scope from the shared-state mapper. It
     * returns null rather than an empty collection when there is none.
     */
    protected Collection<String> getApplicableBucketIDs(PortletWindow portletWindow){
        // retrieve the PublicParameterScope of the portlet window.
        final String id = this.sharedStateMapper.getPublicParameterScope(portletWindow);
        
        // if there is a PublicParameterScope, wrap it in a singleton Collection.
        if(id!=null){
            return Collections.singleton(id);
        }
        // no scope, hence no bucket IDs.
        return null;
    }

    @Override
    public boolean isSecuritySupported() {
        // Resource URLs from this provider always report security as supported.
        return true;
    }
}
