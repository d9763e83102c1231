package com.ibm.wps.sso.credentialvault.secrets;

/**
 * An implementation of CredentialSecret that signals that the
 * credential itself is stored externally (provider-specific), i.e.
 * it carries no secret data of its own.
 */

public class ExternalCredentialSecret extends CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    public ExternalCredentialSecret() {
        super();
        // Set at construction because there is no setter. Carrying no data is this secret's
        // complete state.
        this.initialized = true;
    }

    public int getType() {
        // Index 4 in CredentialSecret's class-name table resolves back to this class.
        return TYPE_NO_SECRET_DATA;
    }
}
