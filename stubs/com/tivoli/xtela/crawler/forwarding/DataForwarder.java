// Stand-in for the web crawler's data forwarder (com.tivoli.xtela.crawler.forwarding.DataForwarder):
// listens to a WebCrawler and, while forwarding, hands each crawl result and constraint violation
// to the filters that accept data messages.
package com.tivoli.xtela.crawler.forwarding;

import com.tivoli.xtela.crawler.common.models.ConstraintViolation;
import com.tivoli.xtela.crawler.common.models.CrawlResult;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class DataForwarder implements PropertyChangeListener {
    private final List filters = new ArrayList();
    private boolean forwarding;

    public void addFilter(DataFilter filter) {
        filters.add(filter);
    }

    public void startForwarding() {
        for (int i = 0; i < filters.size(); i++) ((DataFilter) filters.get(i)).openResource();
        forwarding = true;
    }

    public void stopForwarding() {
        forwarding = false;
        for (int i = 0; i < filters.size(); i++) ((DataFilter) filters.get(i)).closeResource();
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (!forwarding) return;
        DataMsg msg;
        if (event.getNewValue() instanceof CrawlResult) {
            msg = new DataMsg((CrawlResult) event.getNewValue());
        } else if (event.getNewValue() instanceof ConstraintViolation) {
            msg = new DataMsg((ConstraintViolation) event.getNewValue());
        } else {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            DataFilter f = (DataFilter) filters.get(i);
            if (f.accept(DataMsg.ID)) f.handle(DataMsg.ID, msg);
        }
    }
}
