package com.ibm.wps.command.credentialvault;

/**
 * Interface fields are implicitly public static final; LOGGER holds this package's name.
 */
public interface PackageLogger {
  static final String LOGGER =
    "com.ibm.wps.command.credentialvault";

  static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
