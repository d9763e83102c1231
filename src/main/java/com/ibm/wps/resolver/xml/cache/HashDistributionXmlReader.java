/*
 * Turns the hash spread of a key collection into SAX events, so the numbers can be read as an XML
 * document. A caller wraps a bin count and keys with createInputSource and passes that source to
 * parse(InputSource). parse builds a HashDistribution from them and emits a "distributions" root.
 * Inside it come one "global" distribution element and then one element per class key of
 * getDistributions(). Each element carries summary statistics and one "entry" child per hash/count
 * pair. All elements are built in the single attributes buffer from SAXGenerator, which is cleared
 * before each one.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The only accepted input is the HashInputSource made by createInputSource; the usual SAX sources
 * (byte stream, reader, system id) are not read.
 */
public class HashDistributionXmlReader extends SAXGenerator {

    /**
     *	the bins and keys for the hash distribution
     *
     */
    private final static class HashInputSource extends InputSource {
        private final Collection<?> keys;
        private final int bins;

        /**
         * Only createInputSource calls this, so parse can downcast any source it gets from there.
         */
        private HashInputSource(int bins, Collection<?> keys) {
            super();
            this.keys = keys;
            this.bins = bins;
        }
    }

    /**
     * @param bins the number of bins
     * @param keys the keys
     * @return the required input source
     */
    public static InputSource createInputSource(int bins, Collection<?> keys) {
        return new HashInputSource(bins, keys);
    }

    /**
     * Empty.
     */
    public void parse()
            throws SAXException, IOException {
        // empty.
    }

    /**
     *	@see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    public void parse(InputSource input)
            throws SAXException, IOException {
        // A source not made by createInputSource fails here with a ClassCastException before any
        // SAX event is sent.
        HashInputSource hashInput = (HashInputSource) input;
        HashDistribution dist = new HashDistribution(hashInput.bins, hashInput.keys);
        startDocument();
        push("distributions");
        parse("global", dist.getDistribution());
        for (Iterator<?> it = dist.getDistributions().entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Each per-class element is named after the fully qualified class name, and its value
            // must be the entry array that the private parse expects.
            parse(((Class<?>) entry.getKey()).getName(), (Map.Entry[]) entry.getValue());
        }
        pop();
        endDocument();
    }

    /**
     * The array must hold at least one entry, because dist[0] is read before any length check.
     * minHash and maxHash are taken from the first and last entries, not found by a scan.
     */
    private final void parse(String name, Map.Entry<Integer, Long>[] dist)
            throws SAXException {
        int minHash = dist[0].getKey().intValue();
        int maxHash = dist[dist.length - 1].getKey().intValue();
        long minValue = dist[0].getValue().longValue();
        long maxValue = 0L;
        double mean = 0.0d;
        for (int i = 0; i < dist.length; i++) {
            Map.Entry<Integer, Long> entry = dist[i];
            long value = entry.getValue().longValue();
            if (value < minValue)
                minValue = value;
            if (value > maxValue)
                maxValue = value;
            mean += value;
        }
        // The standard deviation is the population form, divided by n. For counts 2, 4 and 6 the
        // mean is 4, the squared differences sum to 8, and the result is sqrt(8/3) ≈ 1.633.
        double stdev = 0.0d;
        if (dist.length > 0)
            mean /= dist.length;

        for (int i = 0; i < dist.length; i++) {
            double diff = dist[i].getValue().longValue() - mean;
            stdev += diff * diff;
        }
        if (dist.length > 0)
            stdev = Math.sqrt(stdev / dist.length);
        clearAttributes();
        addAttribute("name", name);
        addAttribute("minHash", Integer.toString(minHash));
        addAttribute("maxHash", Integer.toString(maxHash));
        addAttribute("minValue", Long.toString(minValue));
        addAttribute("maxValue", Long.toString(maxValue));
        addAttribute("mean", Double.toString(mean));
        addAttribute("stdev", Double.toString(stdev));
        // The relative standard deviation is left out when the mean is zero, which avoids a
        // division by zero. For the 2, 4, 6 example rsd is 1.633/4 ≈ 0.408.
        if (mean != 0.0d)
            addAttribute("rsd", Double.toString(stdev / mean));
        // The summary attributes have to be pushed here, because the entry loop below clears the
        // shared attribute buffer for every child.
        push("distribution", this.attributes);
        for (int i = 0; i < dist.length; i++) {
            Map.Entry entry = dist[i];
            clearAttributes();
            addAttribute("hashCode", ((Integer) entry.getKey()).toString());
            addAttribute("count", ((Long) entry.getValue()).toString());
            element("entry", this.attributes);
        }
        pop();
    }
}
