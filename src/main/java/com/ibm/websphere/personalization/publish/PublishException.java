package com.ibm.websphere.personalization.publish;

import com.ibm.websphere.personalization.PersonalizationException;

/**
 * Exception raised by publishing, carrying an error key and message
 * arguments that can be turned into a {@link PublishMessage}.
 */

public class PublishException extends PersonalizationException {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  /**
   * The message key and arguments are kept so that getPublishMessage can localize them later.
   */
  public PublishException(String anErrorKey) { super(anErrorKey); }
  public PublishException(String anErrorKey, String[] msgArgs) { super(anErrorKey, msgArgs); }
  public PublishException(String anErrorKey, String[] msgArgs, Throwable t) { super(anErrorKey, msgArgs, t); }

  /**
   * The arguments are strings here, so the resulting message has no nested messages.
   */
  public PublishMessage getPublishMessage() {
    return new PublishMessage(getErrorKey(), getMessageArgs());
  }
}
