package com.ibm.wps.te.factory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.te.FactoryException;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationConfig;
import com.ibm.wps.util.DataBackendException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives access to the transformation engine's objects: the association of a dynamic node with
 * its transformation instance, and the transformation that serves it. A transformation is
 * created once per transformation descriptor from the class its deployment named (the class
 * name of the descriptor's servlet), initialised with the descriptor's init parameters and
 * shared from then on.
 */
public final class TransformationObjectAccess {

    private static final ConcurrentHashMap<ObjectID, Transformation> TRANSFORMATIONS = new ConcurrentHashMap<ObjectID, Transformation>();

    private TransformationObjectAccess() {
    }

    /**
     * @param nodeID the ID of the dynamic node
     * @param transformationEntityID the ID of the transformation instance attached to the node
     * @return the association of the two
     * @throws FactoryException if no transformation instance has that ID
     */
    public static TransformationAssociation getTransformationAssociation(ObjectID nodeID, ObjectID transformationEntityID)
            throws FactoryException {
        TransformationInstance instance = (TransformationInstance) find(TransformationInstanceHome.class,
                transformationEntityID);
        return new TransformationAssociation(nodeID, instance);
    }

    /**
     * @param type the interface the caller needs (the transformation or one of its control interfaces)
     * @param association the association that names the transformation instance
     * @param context the runtime context
     * @return the transformation serving the association, as an object of the given type
     * @throws FactoryException if the transformation can not be found, created, or is not of that type
     */
    public static Object getProxy(Class type, TransformationAssociation association, RuntimeContext context)
            throws FactoryException {
        TransformationInstance instance = (TransformationInstance) association.getTransformationEntity();
        ObjectID descriptorID = instance.getTransformationDescriptorObjectID();
        Transformation transformation = TRANSFORMATIONS.get(descriptorID);
        if (transformation == null) {
            final TransformationDescriptor descriptor = (TransformationDescriptor) find(TransformationDescriptorHome.class,
                    descriptorID);
            ServletDescriptor servlet = (ServletDescriptor) find(ServletDescriptorHome.class,
                    descriptor.getServletDescriptorObjectID());
            transformation = newTransformation(servlet.getClassName());
            transformation.init(new TransformationConfig() {

                public String getInitParameter(String name) {
                    Object value = descriptor.getInitParameterValue(name);
                    return value == null ? null : value.toString();
                }
            });
            Transformation previous = TRANSFORMATIONS.putIfAbsent(descriptorID, transformation);
            if (previous != null) {
                transformation.destroy();
                transformation = previous;
            }
        }
        if (!type.isInstance(transformation)) {
            throw new FactoryException("Transformation " + transformation.getClass().getName() + " is no " + type.getName());
        }
        return transformation;
    }

    private static Transformation newTransformation(String className) throws FactoryException {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = TransformationObjectAccess.class.getClassLoader();
            }
            return (Transformation) Class.forName(className, true, loader).newInstance();
        } catch (Exception e) {
            throw new FactoryException("Cannot create the transformation " + className, e);
        }
    }

    private static Object find(Class homeClass, ObjectID id) throws FactoryException {
        Object result;
        try {
            result = ResourceHomeFactory.getResourceHome(homeClass, null).find(id);
        } catch (DataBackendException e) {
            throw new FactoryException("Cannot read " + id, e);
        }
        if (result == null) {
            throw new FactoryException("No resource " + id + " in " + homeClass.getName());
        }
        return result;
    }
}
