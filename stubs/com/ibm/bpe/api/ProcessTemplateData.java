// Stand-in for the process server's description of a process template.
package com.ibm.bpe.api;

public interface ProcessTemplateData {

    String getName();

    Object getID();

    String getInputMessageTypeName();
}
