/*
 * Builds Huffman-coded delta readers and writers whose code tables come from three symbol
 * frequency arrays: one for verbs, one for node IDs and one for token IDs. init fills the arrays
 * from the configuration subsets with the prefixes verb., nodeID. and tokenID. Each newDeltaReader
 * or newDeltaWriter call then builds fresh HuffmanIntTable instances from the current arrays. The
 * XML side uses the identity codec with the given name mapper.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.delta.HuffmanDeltaReader;
import com.ibm.wps.state.delta.HuffmanDeltaWriter;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsMissingPropertyException;
import com.ibm.wps.state.parsers.codecs.IdentityCodec;
import com.ibm.wps.state.streams.huffman.HuffmanIntTable;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public class HuffmanCompressedDeltaFactory extends XmlFactoryBase implements com.ibm.wps.state.xml.DeltaFactory,
      Initializable {

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights reserved.";

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(
         Base64XmlFactory.class);

   /**
    * Holds the frequency of each verb symbol, indexed by symbol number. It stays null until init
    * fills it.
    */
   protected int[] verbFreq;

   protected int[] nodeFreq;

   protected int[] tokenFreq;

   /**
    * The reader is built from the same three arrays as newDeltaWriter, so both sides derive the
    * same code tables.
    */
   public DeltaReader newDeltaReader() throws IOException {
      return new HuffmanDeltaReader(new HuffmanIntTable(verbFreq), new HuffmanIntTable(nodeFreq),
            new HuffmanIntTable(tokenFreq));
   }

   public DeltaWriter newDeltaWriter() throws IOException {
      return new HuffmanDeltaWriter(new HuffmanIntTable(verbFreq), new HuffmanIntTable(nodeFreq),
            new HuffmanIntTable(tokenFreq));
   }

   public HuffmanCompressedDeltaFactory(NameMapper mapper, ObjectID id) {
      super(IdentityCodec.SINGLETON, mapper, id);
   }

   public void init(Properties config) throws InvalidPropertyException, MissingPropertyException,
         SelectorException {

      // Once all three arrays are set, later init calls keep them and ignore the new
      // configuration.
      if ((verbFreq != null) && (nodeFreq != null) && (tokenFreq != null)) {
         if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "init(Properties",
                  "Skipping initialization as frequency maps have already been filled.");
         }
         return;
      }

      if (LOGGER.isLogging(112)) {
         LOGGER.text(112, "init(Properties",
               "Initializing frequency maps to generate huffman tables.");
      }

      // A null or empty configuration leaves the arrays as they are and raises no error. Otherwise
      // all three subsets are required and are checked in order, so a missing nodeID. subset
      // throws after verbFreq has already been replaced.
      if ((config != null) && (config.size() > 0)) {
         Properties verbFreqProp = config.getSubSet("verb."); //$NON-NLS-1$
         if ((verbFreqProp != null) && (verbFreqProp.size() > 0)) {
            verbFreq = readIntTable(verbFreqProp);
         } else {
            throw new NlsMissingPropertyException("verb.*", config); //$NON-NLS-1$
         }
         Properties nodeFreqProp = config.getSubSet("nodeID."); //$NON-NLS-1$
         if ((nodeFreqProp != null) && (nodeFreqProp.size() > 0)) {
            nodeFreq = readIntTable(nodeFreqProp);
         } else {
            throw new NlsMissingPropertyException("nodeID.*", config); //$NON-NLS-1$
         }
         Properties tokenFreqProp = config.getSubSet("tokenID."); //$NON-NLS-1$
         if ((tokenFreqProp != null) && (tokenFreqProp.size() > 0)) {
            tokenFreq = readIntTable(tokenFreqProp);
         } else {
            throw new NlsMissingPropertyException("tokenID.*", config); //$NON-NLS-1$
         }
      }
   }

   /**
    * Builds a frequency array of size domain + 1 in which every symbol starts at 1, so no symbol
    * has zero frequency. Keys that begin with a digit are parsed as indexes and must be whole
    * numbers in 0..domain, and a digit key whose value is null keeps the default 1. For example,
    * domain 3 with keys 0=10 and 2=5 gives [10, 1, 5, 1].
    */
   private static int[] readIntTable(Properties config) {

      if ((config != null) && (config.size() > 0)) {
         Integer domain = config.getInteger("domain"); //$NON-NLS-1$
         int[] ret = new int[domain.intValue() + 1];

         Arrays.fill(ret, 0x01);

         for (Iterator keys = config.keys(); keys.hasNext();) {
            String key = (String) keys.next();
            if (Character.isDigit(key.charAt(0))) {
               Integer value = config.getInteger(key);
               if (null != value)
               {
                  ret[Integer.parseInt(key)] = value.intValue();
               }
            }
         }
         return ret;

      }
      return null;
   }

}
