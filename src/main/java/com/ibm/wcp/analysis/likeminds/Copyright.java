package com.ibm.wcp.analysis.likeminds;

public class Copyright
{
  public static final String YEARS = "2001, 2004";

  public static final String SHORT = "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, (C) Copyright IBM Corp. " + YEARS + " - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";

  public static final String LONG =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, (C) Copyright IBM Corp. " +
    YEARS +
    " - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each element is one display line, and YEARS is spliced into the third.
     */
    public static final String [] DISPLAY =
    {
        "Licensed Materials - Property of IBM",
        "5724-E76 and 5724-E77",
        "(C) Copyright IBM Corp. " + YEARS + " - All Rights Reserved.",
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp."
    };

  private Copyright()
    {
    }
}
