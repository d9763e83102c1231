package com.ibm.wps.scripting.discovery;

// Betwixt and between searcher interface
// --------------------------------------

public interface ExtendedSearcher extends Searcher
{
    /**
     * Optional name criteria, matching on a fragment of a name or on the whole name.
     */
    interface NamePartSearcher // Name part matching
    {
        void setNamePart (String val);
    }

    interface ExactNameSearcher // Exact name matching
    {
        void setExactName (String val);
    }

}
