/*
 * Adapts one Identification to the Functional.Serializer contract by handing out a serializing and
 * a deserializing operator, each made on first request and reused, both calling back into that
 * same Identification. Neither operator lets a failure escape: any Throwable from the
 * Identification is logged and turned into a null result, so callers must handle null.
 */
package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.util.StringUtils;

/**
 * 
 * Serializer of ObjectIDs that delegates to an Identification
 *
 */
public class ObjectIDSerializer
    implements
        Functional.Serializer<com.ibm.portal.ObjectID, String> {

    /**
     * Stays null until the first getSerializer call; after that the same instance is returned
     * every time.
     */
    private Serializer serializer;
    private Deserializer deserializer;
    private final Identification identification;

    /**
     * Constructor
     * 
     * @param fct the identification used to serialize and deserialize ObjectIDs
     */
    public ObjectIDSerializer(Identification fct) {
        this.identification = fct;
    }

    /* (non-Javadoc)
     * @see com.ibm.utilities.collections.stl.Functional.Serializer#getDeserializer()
     */
    public Functional.UnaryOperator<String, com.ibm.portal.ObjectID> getDeserializer() {
        // Created lazily, so an ObjectIDSerializer whose deserializer is never asked for never
        // builds one.
        if(this.deserializer == null) {
            this.deserializer = new Deserializer();
        }

        return this.deserializer;
    }

    /* (non-Javadoc)
     * @see com.ibm.utilities.collections.stl.Functional.Serializer#getSerializer()
     */
    public Functional.UnaryOperator<com.ibm.portal.ObjectID, String> getSerializer() {
        if(this.serializer == null) {
            this.serializer = new Serializer();
        }
        
        return this.serializer;
    }

    /**
     * Implementation of the Serializer functional unary operator
     *
     */
    private final class Serializer implements Functional.UnaryOperator<com.ibm.portal.ObjectID, String> {

        public Serializer() {
            super();
        }

        /* (non-Javadoc)
         * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
         */
        @Override
        public String unFct(com.ibm.portal.ObjectID objectId) throws StlException {
            try {
                // The inner class reads the outer identification field, so every operator from one
                // ObjectIDSerializer serializes with the same Identification.
                return identification.serialize(objectId);
            } catch (Throwable t) {
                ExceptionLogger.logThrowable(t);
            }
            
            // Reached only after a Throwable was logged; the caller gets null instead of an
            // exception.
            return null;
        }

    }

    /**
     * Implementation of the Deserializer functional unary operator
     *
     */
    private final class Deserializer implements Functional.UnaryOperator<String, com.ibm.portal.ObjectID> {

        public Deserializer() {
            super();
        }

        /* (non-Javadoc)
         * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
         */
        @Override
        public com.ibm.portal.ObjectID unFct(String s) throws StlException {
            try {
                // A string rejected by isStringNonEmpty yields null without calling deserialize,
                // while a failing deserialize falls to the catch below.
                return StringUtils.isStringNonEmpty(s) ? identification.deserialize(s) : null;
            } catch(Throwable t) {
                ExceptionLogger.logThrowable(t);
            }
            
            return null;
        }

    }

}
