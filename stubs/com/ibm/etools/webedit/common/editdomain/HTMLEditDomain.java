// Stand-in for the page designer's HTMLEditDomain (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.common.editdomain;

public interface HTMLEditDomain {
  /** The page shown: 0 the design page. */
  int getActivePageType();

  DesignPart getDesignPart();

  /** The design page's part. */
  interface DesignPart {
    void refreshAllViews();
  }
}
