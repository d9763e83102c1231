// Stand-in for the vendor's JSSE security provider: the JDK's own provider does the TLS work, so
// this one adds no services.
package com.ibm.jsse;

import java.security.Provider;

public class JSSEProvider extends Provider
{
    public JSSEProvider()
    {
        super("IBMJSSE", 1.0, "stand-in; the JDK's TLS provider is used");
    }
}
