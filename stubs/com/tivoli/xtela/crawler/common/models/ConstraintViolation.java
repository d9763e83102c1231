// Stand-in for the web crawler's constraint violation (com.tivoli.xtela.crawler.common.models.ConstraintViolation):
// type 3, a page lacks a text it must hold; type 4, a page holds a text it must not.
package com.tivoli.xtela.crawler.common.models;

public class ConstraintViolation {
    private final int type;
    private final String transactionURL;
    private final String searchString;

    public ConstraintViolation(int type, String transactionURL, String searchString) {
        this.type = type;
        this.transactionURL = transactionURL;
        this.searchString = searchString;
    }

    public int getType() { return type; }
    public String getTransactionURL() { return transactionURL; }
    public String getSearchString() { return searchString; }
}
