/*
 * Static helpers reach the portal's composition models through the model factory service, which is
 * looked up from ServiceManager. getRuntimeModelFactory feeds getContentModel, which asks for the
 * content tree model in isolated mode for the caller's model context. getLayoutModel builds on
 * that: it finds a page by its object ID, then requests that page's admin layout model. Every
 * runtime-context argument passed to these lookups is the null ctx constant, and any exception
 * from a lookup reaches the caller.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

/**
 * Utility class for Composition Model access.
 */
final class Util
{
    /** a copyright */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    
    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private Util()
    {
    }
    
    static final ModelFactory getModelFactory()
    throws Exception
    {
        // The service is looked up again on every call; nothing is cached between calls.
        ModelFactoryService mfservice = (ModelFactoryService) ServiceManager.getService(
                ModelFactoryService.class, true);
        return mfservice.getModelFactory();
    }
    
    static final RuntimeModelFactory getRuntimeModelFactory()
    throws Exception
    {
        ModelFactoryService mfservice = (ModelFactoryService) ServiceManager.getService(
                ModelFactoryService.class, true);
        return mfservice.getRuntimeModelFactory();
    }
    
    static final RuntimeContentModel getContentModel(ModelContext mc)
    throws Exception
    {
        return (RuntimeContentModel)getRuntimeModelFactory().getRuntimeTreeModel(
            ModelType.CONTENT, IsolationMode.ISOLATED, mc, null);        
    }
    
    static final RuntimeAdminLayoutModel getLayoutModel(ModelContext mc, ObjectID pageOid)
    throws Exception
    {
        // The content model is cast to RuntimeLocatorProvider to locate the node, and the node is
        // cast to ContentPage, so an ID naming a node that is not a page throws
        // ClassCastException.
        ContentPage page = (ContentPage)((RuntimeLocatorProvider)getContentModel(mc)).getRuntimeLocator().findByID(ctx, pageOid);          
        return (RuntimeAdminLayoutModel)getContentModel(mc).getLayoutModel(ctx, page);
    }

    // Null runtime context passed to the model lookups.
    private static final RuntimeContext ctx = null;
    

    //Uninitialized fields needed for dynamic loading of classes

    
}
