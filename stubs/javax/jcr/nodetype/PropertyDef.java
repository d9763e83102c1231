/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.nodetype;

/** The definition of a property of a node type. */
public interface PropertyDef {
  String getName();

  /** One of the javax.jcr.PropertyType codes. */
  int getRequiredType();

  boolean isMultiple();

  boolean isReadOnly();
}
