package com.ibm.wps.security;

import com.ibm.portal.Disposable;
import com.ibm.wps.security.exceptions.CannotDecodeActionIDException;
import com.ibm.wps.security.exceptions.CannotEncodeActionIDException;
import com.ibm.wps.security.exceptions.CannotInitializeHandlerException;

import javax.servlet.http.HttpServletRequest;

/**
 * Handler that encodes and decodes ActionID's.
 */
public interface ActionIDSecurityHandler extends Disposable {

    /**
     * Initialize this handler.
     *
     * @param request The HttpServletRequest for which the ActionID's should be encoded/decoded.
     * @exception CannotInitializeHandlerException If there are problems initializing the handler.
     */
    public abstract void init(HttpServletRequest request) throws CannotInitializeHandlerException;

    /**
     * Encodes the given ActionID and sets the encoded ActionID in the given EncodingResult.
     * @param actionID The ActionID that should be encoded.
     * @param encodingResult The result of the encoding is set using this object.
     * @exception CannotEncodeActionIDException If there are problems with the encoding of the ActionID.
     */
    public abstract void encodeActionID(String actionID, EncodingResult encodingResult) throws CannotEncodeActionIDException;

    /**
     * Decodes the given encoded ActionID and sets the decoded ActionID and the ValidationResult in the given DecodingResult.
     * @param encodedActionID The encoded ActionID that should be decoded.
     * @param decodingResult The result of the decoding is set using this object.
     * @exception CannotDecodeActionIDException If there are problems with the decoding of the encoded ActionID.
     */
    public abstract void decodeActionID(String encodedActionID, ActionIDSecurityHandler.DecodingResult decodingResult) throws CannotDecodeActionIDException;

    /**
     * Receives the result of the encoding.
     */
    public interface EncodingResult {

        /**
         * Sets the encoded action ID.
         * @param encodedActionID The encoded action ID.
         */
        public void setEncodedActionID(String encodedActionID);

    }

    /**
     * Receives the result of the decoding.
     */
    public interface DecodingResult {

        /**
         * Sets the result of the validation of the decoded action id. 
         * @param validationResult The validation result.
         */
        public void setValidationResult(com.ibm.wps.security.Constants.ValidationResult validationResult);

        /**
         * Sets the action id.
         * @param actionID The decoded action id.
         */
        public void setActionID(String actionID);

    }

}
