/*
 * Maps each HTML serializer interface to one implementation created when the class loads, so every
 * lookup for a given interface returns the same shared object. Several of these serializers keep a
 * locale field, so a setLocale call made by one user of a looked-up serializer is seen by all
 * later users of it. The content serializer carries its own layout serializer, separate from the
 * one registered here.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.wps.model.serializers.HTMLContentModelSerializer;
import com.ibm.wps.model.serializers.HTMLLanguageListSerializer;
import com.ibm.wps.model.serializers.HTMLLayoutModelSerializer;
import com.ibm.wps.model.serializers.HTMLMarkupModelSerializer;
import com.ibm.wps.model.serializers.HTMLNavigationModelSerializer;
import com.ibm.wps.model.serializers.HTMLNavigationSelectionModelSerializer;
import com.ibm.wps.model.serializers.ModelSerializerFactory;

import java.util.HashMap;
import java.util.Map;

public class ModelSerializerFactoryImpl implements ModelSerializerFactory {

    /**
     * a single instance of a factory
     */
    private final static ModelSerializerFactory cInstance = new ModelSerializerFactoryImpl();

    /**
     * holds serializers
     */
    private static final Map<Class, Object> cSerializers = new HashMap<Class,Object>();

    /**
     * register serializers
     */
    static {
        // ContentModelSerializer
        cSerializers.put(HTMLContentModelSerializer.class,
                new HTMLContentModelSerializerImpl());
        // NavigationModelSerializer
        cSerializers.put(HTMLNavigationModelSerializer.class,
                new HTMLNavigationModelSerializerImpl());
        // LayoutModelSerializer
        cSerializers.put(HTMLLayoutModelSerializer.class,
                new HTMLLayoutModelSerializerImpl());
        // NavigationSelectionModelSerializer
        cSerializers.put(HTMLNavigationSelectionModelSerializer.class,
                new HTMLNavigationSelectionModelSerializerImpl());
        // MarkupModel
        cSerializers.put(HTMLMarkupModelSerializer.class,
                new HTMLMarkupModelSerializerImpl());
        // Language List (locales)
        cSerializers.put(HTMLLanguageListSerializer.class, new HTMLLanguageListSerializerImpl());
    }

    /**
     * default constructor, private
     *  
     */
    private ModelSerializerFactoryImpl() {
        super();
    }

    /**
     * Get an instance
     * 
     * @return an instance
     */
    public static ModelSerializerFactory getInstance() {
        return cInstance;
    }

    /**
     * returns corresponding ModelSerializer
     * 
     * @param clazz
     *            the class of the model
     * @return serializer or null if not found
     */
    @Override
    public Object getModelSerializer(Class clazz) {
        // Lookup uses the exact Class key: HTMLLayoutModelSerializer.class yields the layout
        // serializer, while its implementation class or a model class yields null. Callers cast
        // the result to the interface they asked for.
        return cSerializers.get(clazz);
    }

}
