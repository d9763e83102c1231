// Stand-in for the web crawler's data filter (com.tivoli.xtela.crawler.forwarding.DataFilter):
// a receiver of the messages that a DataForwarder hands on.
package com.tivoli.xtela.crawler.forwarding;

public interface DataFilter {
    boolean openResource();

    boolean closeResource();

    boolean accept(int msgId);

    void handle(int msgId, DataMsg message);

    void handle(int msgId, InfoMsg message);

    void handle(int msgId, DebugMsg message);

    void handle(int msgId, TraceMsg message);
}
