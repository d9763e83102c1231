/*
 * Serves as a reflective invocation handler for a RuntimeLocator: each call is first forwarded to
 * the base locator, and the result is then filtered against the model. A single node result (a
 * MetaDataProvider) becomes null when the model judges it not visible. List results are replaced
 * by the model's iterator or list wrappers, bound to the request and context taken from the first
 * argument. When that context carries an HTTP request, per-request data is initialised before the
 * visibility lookup and cleared before invoke returns.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PznRequestDataManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

public class PznTransformationLocator implements InvocationHandler {
    private static final Logger log=LogFactory.getLog( PznTransformationLocator.class );
    
    RuntimeLocator locator;
    /**
     * Proxy reference kept only for callers of getProxyLocator; invoke itself always delegates to
     * the base locator.
     */
    RuntimeLocator proxyLocator;
    
    PznTransformationModel model;
    
    public PznTransformationLocator(PznTransformationModel model, RuntimeLocator locator){
        this.locator=locator;
        this.model=model;
    }
    
    public void setProxyLocator(RuntimeLocator proxyLocator){
        this.proxyLocator = proxyLocator;
    }
    public RuntimeLocator getProxyLocator(){
        return this.proxyLocator;
    }
    
    public RuntimeLocator getBaseLocator(){
        return this.locator;
    }
    private class DataHolder{
        TransformationPortletRequest request = null;
        Object httpReq = null;
        RuntimeContext context = null;
    }
    /**
     * Leaves the holder empty when the first argument is not a RuntimeContext, so later steps
     * receive a null request and context.
     */
    private DataHolder extractRequest(Object[] args){
        DataHolder result = new DataHolder();
        // Only handle calls whose first argument is a RuntimeContext
        if (args == null || args[0] == null || !RuntimeContext.class.isAssignableFrom( args[0].getClass() ) ) return result;
        
        result.context = (RuntimeContext) args[0];
        result.httpReq = result.context.getValue("com.ibm.wps.engine.internal.request");
        
        if (result.httpReq instanceof HttpServletRequest) {
            PznRequestDataManager.getInstance().initRequest((HttpServletRequest) result.httpReq);
        } else {
            // A non-HTTP value is discarded, so no request data is initialised and none will be
            // cleared.
            result.httpReq = null;
        }
        boolean looked = false;
        try {
            result.request = PznTransformationModel.getRequest(result.context);
            looked = true;
        } finally {
            // If getRequest throws, invoke never receives the holder, so the request data is
            // cleared here instead of in invoke's finally block.
            if (!looked && result.httpReq != null) {
                PznRequestDataManager.getInstance().clearRequest();
            }
        }
        
        return result;
    }
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Object result=null;
        if (log.isEntryExitEnabled()){
            log.entering(PznTransformationLocator.class.getName(), method.getName(), args);
        }
        DataHolder dh = null;
        try{

            // Unwrapping InvocationTargetException lets callers see the locator's own exception;
            // no request data exists yet at this point, so nothing needs clearing.
            result = method.invoke(this.locator, args);
        }catch(InvocationTargetException e){
            throw e.getTargetException();
        }
        try {
        if (result != null){
         
            // Because the branches form an else-if chain, a result that is both an
            // IterableListModel and a ListModel gets the iterator wrapper.
            if (result instanceof MetaDataProvider){

                dh=extractRequest(args);
                Object node = result;
                // The visibility check receives a null request when the call had no context
                // argument.
                if ( !model.isNodeVisible(dh.request, node)) {
                    result = null;
                }
            }else if (result instanceof IterableListModel){

                dh=extractRequest(args);
                result = model.new IteratorWrapper(dh.request, dh.context, ((IterableListModel)result).iterator(), this.model);
                
            }
            else if (result instanceof ListModel){
    
                dh=extractRequest(args);
                result = model.new ListModelWrapper(dh.request, dh.context, (ListModel) result, this.model);
    
            }
        }
        } finally {
            // Clears only when extractRequest actually initialised HTTP request data, pairing each
            // initRequest with one clearRequest.
            if (dh != null && dh.httpReq != null) {
                PznRequestDataManager.getInstance().clearRequest();
            }
        }
        if (log.isEntryExitEnabled()){
            log.exiting(PznTransformationLocator.class.getName(), method.getName(), result);
        }
        return result;
    }

}
