package com.ibm.portal;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;

/**
 * Model serializer.
 * The serializer converts back and forth between the Model object
 * and the corresponding ObjectID, using a suitable locator.
 * <p>
 * The serializer is intended for those scenarios in which
 * Model objects that cannot be directly serialized must be converted
 * to ObjectIDs, which can be freely serialized.
 * ModelSerializer won't let you avoid the serialization problem anyway,
 * but it might do the conversion between Model object and ObjectID
 * on your behalf.
 * 
 * @param <T> the type of Model element to serialize
 */
public class ModelSerializer<T extends Identifiable> implements Functional.Serializer<T, ObjectID> {
    
    /**
     * Used only for ObjectID to model lookups; serializing needs no locator.
     */
    private final Locator<? extends T> locator;
    
    /**
     * The Model object deserializer
     */
    private final class DeserializerImpl implements Functional.UnaryOperator<ObjectID, T> {
        /**
         * An inner class rather than static, because it reads the enclosing serializer's locator.
         */
        public T unFct(final ObjectID objectID) throws StlException {
            // Every Throwable is logged and turned into null, so a missing object and a failed
            // lookup look the same to callers. A null locator ends up here as well.
            try {
                // actually locate the Model object
                return locator.findByID(objectID);
            } catch (final Throwable t) {
                // log the throwable, return null
                ExceptionLogger.logThrowable(t);
                return null;
            }
        }
    }
    
    /**
     * The Model serializer
     */
    private static final class SerializerImpl<T extends Identifiable> implements Functional.UnaryOperator<T, ObjectID> {
        /**
         * Static and stateless, so one instance serves every ModelSerializer.
         */
        public ObjectID unFct(final T identifiable) throws StlException {
            // Null maps to null so absent values pass through.
            return identifiable != null ? identifiable.getObjectID() : null;
        }
    }
    
    /**
     * Static constant serializer
     */
    private static SerializerImpl SERIALIZER = new SerializerImpl();
    
    private DeserializerImpl deserializer;
    
    /**
     * Model serializer constructor taking a suitable locator
     */
    public ModelSerializer(final Locator<? extends T> locator) {
        // Not checked for null; a missing locator surfaces only during deserialization, as a
        // logged failure and a null result.
        this.locator = locator;
    }
    
    /**
     * Model serializer constructor taking a locator provider
     */
    public ModelSerializer(final LocatorProvider<? extends T> provider) {
        this(provider.getLocator());
    }

    public Functional.UnaryOperator<ObjectID, T> getDeserializer() {
        // Created lazily without synchronization; concurrent first calls may build separate but
        // equivalent instances.
        if(deserializer == null)
            deserializer = new DeserializerImpl();
        return deserializer;
    }

    public Functional.UnaryOperator<T, ObjectID> getSerializer() {
        // Shared instance, independent of this serializer's locator.
        return SERIALIZER;
    }

    public Functional.Serializer<T, String> toString(final Functional.Serializer<ObjectID, String> stringSerializerBase) {
        assert stringSerializerBase != null;

        // Chains model to ObjectID with the given ObjectID to String serializer, giving model to
        // String.
        return Functional.concat(this, stringSerializerBase);
    }

}
