package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * Interface representing a WCM Presentation Template. As named, PresentationTemplates are used during the Content &
 * Site Area presentation rendering process. &nbsp;
 */
public interface PresentationTemplate extends Editable, WorkflowedDocument
{
  /**
   * Get a copy of the HTML text stored in this Presentation Template. Note: This HTML text should conform to XHTML
   * strict compliance such that an XSLT (XSL Transformation) could parse the result without error.
   * 
   * @return String representation of HTML presentation or null if HTML has not been set.
   */
  public String getHTML();

  /**
   * Set the HTML for this source. This HTML text should conform to XHTML strict compliance such that an XSLT (XSL
   * Transformation) could parse the result without error.
   * 
   * @param html String representation of HTML presentation - forced to not be null or empty.
   * @exception IllegalArgumentException Thrown if String is null or empty.
   */
  public void setHTML(String html) throws OperationFailedException;
}
