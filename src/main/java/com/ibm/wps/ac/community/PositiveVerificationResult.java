package com.ibm.wps.ac.community;

/**
 * A verification result indicating success; it carries no message.
 */
public class PositiveVerificationResult extends VerificationResult {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    // result string
    private static final String RESULT_STRING = "Positive";

    /**
     * Returns if the verification was successful or not
     * @return if the validation was true or not
     */
    @Override
    public boolean isVerificationSuccessful() {
        // No constructor is declared, so the implicit one uses the no-argument superclass
        // constructor. The message code and parameters stay null, and toString prints "no
        // message".
        return true;
    }
   
    /**
     * Returns the status of the verification
     * @return the status of the verification
     */
    @Override
    public String getResultStatus() {
        // Fixed status text; nothing here can change it.
        return RESULT_STRING;
    }
}
