package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * A table of (int, object) pairs for the recommender's id maps (users, items, predictions), which
 * may hold many pairs. It hashes like UnsortedIntObjectTable, with more buckets by default:
 * keys() gives an IntIterator, values() an Iterator over the objects.
 */
public class IntObjectTable extends UnsortedIntObjectTable {

    public IntObjectTable() {
        this(100);
    }

    public IntObjectTable(int size) {
        super(size);
    }
}
