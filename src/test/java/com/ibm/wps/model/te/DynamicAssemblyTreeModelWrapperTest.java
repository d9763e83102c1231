/*
 * Checks two methods of DynamicAssemblyTreeModelWrapper by feeding them interfaces built with
 * java.lang.reflect.Proxy. performTransformation must hand the given sub-model, and a request
 * carrying the given association, to the transformation and return what it returns. findInTree
 * must walk from a model's root through its children to the node whose id equals the searched id.
 */
package com.ibm.wps.model.te;

import static org.junit.Assert.*;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.model.impl.RuntimeTreeModelHelper;
import com.ibm.wps.te.om.association.TransformationAssociation;
import com.ibm.wps.te.tc.api.internal.InternalTransformationRequest;
import com.ibm.wps.transformation.Transformation;
import com.ibm.wps.transformation.TransformationConfig;
import com.ibm.wps.transformation.TransformationRequest;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class DynamicAssemblyTreeModelWrapperTest {

    /**
     * Every method of the returned proxy answers null, so it only serves where the code under test
     * calls nothing with a primitive result: a null returned for a primitive makes the proxy throw
     * NullPointerException.
     */
    private static <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> null));
    }

    @Test
    public void aTransformationRunsOnTheSubModelWithARequestForItsAssociation() throws Exception {
        final TransformationAssociation association = new TransformationAssociation(null, null);
        final RuntimeTreeModel subModel = nothing(RuntimeTreeModel.class);
        final RuntimeTreeModel result = nothing(RuntimeTreeModel.class);
        Transformation transformation = new Transformation() {
            public void init(TransformationConfig config) {
            }

            // These assertions run inside the wrapper's call, and result can only come back
            // through this method, so the outer assertSame also shows that the transformation was
            // called.
            public RuntimeTreeModel transform(RuntimeContext context, RuntimeTreeModel model, TransformationRequest request) {
                assertSame(subModel, model);
                assertSame(association, ((InternalTransformationRequest) request).getTransformationAssociation());
                return result;
            }

            public void destroy() {
            }
        };
        DynamicAssemblyTreeModelWrapper wrapper = new DynamicAssemblyTreeModelWrapper(null, null, null);
        assertSame(result, wrapper.performTransformation(null,
                new DynamicAssemblyTreeModelWrapper.TransformationInfo(transformation, association),
                nothing(HttpServletRequest.class), subModel));
    }

    @Test
    public void aNodeOfTheSearchedModelIsFoundByItsId() throws Exception {
        // An id whose equals is identity, so only this same instance matches; every other method
        // answers null.
        final ObjectID id = (ObjectID) Proxy.newProxyInstance(ObjectID.class.getClassLoader(), new Class[] { ObjectID.class },
                (p, m, a) -> m.getName().equals("equals") ? p == a[0] : null);
        final Identifiable root = () -> null;
        final Identifiable child = () -> id;
        // The tree is root with the one child under it: hasChildren holds only for root (its
        // second argument is the node), and every other call, such as asking for children, gets a
        // fresh iterator over the child.
        RuntimeTreeModel model = (RuntimeTreeModel) Proxy.newProxyInstance(RuntimeTreeModel.class.getClassLoader(),
                new Class[] { RuntimeTreeModel.class }, (p, m, a) -> m.getName().equals("getRoot") ? root
                        : m.getName().equals("hasChildren") ? a[1] == root : Collections.singletonList(child).iterator());
        DynamicAssemblyTreeModelWrapper wrapper = new DynamicAssemblyTreeModelWrapper(RuntimeTreeModelHelper.EMPTY_TREE, null, null);
        assertSame(child, wrapper.findInTree(null, id, model));
    }
}
