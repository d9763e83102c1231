// Stand-in for the structured source model's factory registry (com.ibm.sse.model, the IDE's XML
// editor model, which no registry serves): only the members the project calls.
package com.ibm.sse.model;

public interface IFactoryRegistry {
  AdapterFactory getFactoryFor(Object type);

  void addFactory(AdapterFactory factory);
}
