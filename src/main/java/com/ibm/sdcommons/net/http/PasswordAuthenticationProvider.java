/*
 * Supplies a PasswordAuthentication on request; fetching it may throw IOException.
 */
package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.net.PasswordAuthentication;

public interface PasswordAuthenticationProvider
{
    PasswordAuthentication getPasswordAuthentication() throws IOException;
}
