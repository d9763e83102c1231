package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;

/**
 * Implements a factory to create codecs.
 * 
 */
public interface CodecFactory {
    
    /**
     * Creates a new codec.
     * 
     * @param contextCodecID The ID of the wanted codec.
     * 
     * @return The context codec.
     */
    Factory newCodec(ObjectID contextCodecID);
    
    /**
     * This is a container object for additional dependencies of the codec
     * factory. The codec factories request their own dependencies by using the
     * methods of this interface.
     *
     */
    interface Context {
        
        /**
         * Returns the name mapper of the currently used context parser.
         * 
         * @return The name mapper of the currently used context parser.
         */
        NameMapper getNameMapper();
        
        /**
         * Obtains the object ID mapper for the CODEC IDs.
         * 
         * @return The ID mapper used to convert string representations
         * into {@link ObjectID}s referencing the context parsers.
         */
        ObjectIDMapper getCodecIDMapper();
        
        /**
         * Obtains the object ID mapper for the object IDs.
         * 
         * @return The ID mapper used to convert string representations
         * into {@link ObjectID}s.
         */
        ObjectIDMapper getObjectIDMapper();
        
        /**
         * Returns the codec controller.
         * 
         * @return The codec controller.
         */
        CodecController getCodecController();
    }
}
