package com.ibm.wps.ac.community;

import com.ibm.wps.util.MessageCode;

/**
 * A verification result which explains why something should not happen.
 */
public class NegativeVerificationResult extends VerificationResult {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // result string
    private static final String RESULT_STRING = "Negative";

    /**
     * Goes through the checking superclass constructor, so a negative result always has a message
     * code, and a null code throws IllegalArgumentException.
     */
    public NegativeVerificationResult(MessageCode messageCode, String[] messageParameters)
    {
        super(messageCode, messageParameters);
    }

    /**
     * Returns if the verification was successful or not
     * @return if the validation was true or not
     */
    @Override
    public boolean isVerificationSuccessful() {
        // Fixed to false whatever message is attached.
        return false;
    }
   
    /**
     * Returns the status of the verification
     * @return the status of the verification
     */
    @Override
    public String getResultStatus() {
        return RESULT_STRING;
    }
}
