// Stand-in for the web crawler's data message (com.tivoli.xtela.crawler.forwarding.DataMsg):
// type 1 holds a crawl result, type 2 a constraint violation.
package com.tivoli.xtela.crawler.forwarding;

import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

public class DataMsg {
    /** The message id of a data message, as DataFilter.accept gets it. */
    public static final int ID = 1;
    private final CrawlResult result;
    private final ConstraintViolation violation;

    public DataMsg(CrawlResult result) {
        this.result = result;
        this.violation = null;
    }

    public DataMsg(ConstraintViolation violation) {
        this.result = null;
        this.violation = violation;
    }

    public int getType() { return result != null ? 1 : 2; }
    public CrawlResult getCrawlResult() { return result; }
    public ConstraintViolation getConstraintViolation() { return violation; }
}
