/*
 * Chains two filters: add passes each sample through the first tier and remembers its output, and
 * get sends the latest such output through the second tier and restarts the first. The first tier
 * therefore summarizes the samples since the previous get, and the second smooths those summaries.
 * Each tier is a fresh filter from its factory, owned by this object.
 */
package com.ibm.wps.state.utils.hysteresis;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TwoTierHysteresisBase implements TwoTierHysteresis, DebugParser {
  protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(TwoTierHysteresisBase.class);

  private final Hysteresis firstTier;
  private final Hysteresis secondTier;
  /**
   * Holds the first tier's latest output; it is 0 until the first add and is not cleared by get,
   * so two gets in a row feed the same value to the second tier.
   */
  private int currentValue;

  public TwoTierHysteresisBase(HysteresisFactory firstTier, HysteresisFactory secondTier) {
    this.firstTier = firstTier.newHysteresis();
    this.secondTier = secondTier.newHysteresis();
  }

  @Override
  public void add(int currentValue) {
    this.currentValue = firstTier.get(currentValue);
  }

  // feeds the first tier's result into the second tier and restarts the first tier
  @Override
  public int get() {
    int retval = secondTier.get(currentValue);
    firstTier.reset();
    return retval;
  }

  @Override
  public void reset() {
    firstTier.reset();
    secondTier.reset();
    this.currentValue = 0;
  }

  @Override
  public String toString() {
    return Helper.toString(this);
  }

  @Override
  public XMLReader getDumpReader(final Map props) {
    // The dump lists both tiers and the remembered value for debugging.
    return new DebugParserBase(this, props) {
      @Override
      public void dump(Object key) throws SAXException, IOException {
        dumpObject("firstTier", firstTier);
        dumpObject("secondTier", secondTier);
        dumpObject("currentValue", currentValue);
      }
    };
  }
}
