package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.inputmediators.exceptions.CodecAlreadyKnownException;
import com.ibm.wps.state.inputmediators.exceptions.TokenizerAlreadyKnownException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.Tokenizer;

/**
 * Combines map and model capabilities.
 *
 */
public interface CodecController extends CodecMapper, ListModel {
    /**
     * Registers the given factory.
     *
     * @param fct Codec factory to register.
     * @exception CodecAlreadyKnownException if the factory is already
     *            registered.
     **/
    void put(Factory fct) throws CodecAlreadyKnownException;
    
    /**
     * Registers the given tokenizer with the given object ID.
     *
     * @param id Object ID to register the given tokenizer with.
     * @param tk Tokenizer to register.
     * @exception TokenizerAlreadyKnownException if a tokenizer is already
     *            registered for the given object ID.
     **/
    void put(ObjectID id, Tokenizer tk)
        throws TokenizerAlreadyKnownException;

    /**
     * Obtains the factory with the given object ID.
     *
     * @param id Object ID to get the factory for.
     * @return Factory that has been stored prior to this call with the given
     *         object ID.
     * @exception UnknownCodecException if there is no factory for the given
     *            object ID.
     **/
    Factory getFactory(ObjectID id) throws UnknownCodecException;

    /**
     * Obtains the tokenizer with the given object ID.
     *
     * @param id Object ID to get the tokenizer for.
     * @return tokenizer that has been stored prior to this call with the given
     *         object ID, or <code>null</code> if no tokenizer is associated
     *         with the given ID.
     **/
    Tokenizer getTokenizer(ObjectID id);
}
