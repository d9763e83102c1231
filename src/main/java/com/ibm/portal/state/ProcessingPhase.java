package com.ibm.portal.state;

/**
 * Base interface for all classes that may be used as input mediator, output mediator,
 * storage, preprocessor or postprocessor implementation. All those classes should be
 * seen as exchangeable parts of the processing pipeline.
 */
public interface ProcessingPhase
{
}
