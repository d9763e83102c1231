/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr.lock;

/** A lock held on a node. */
public interface Lock {
  javax.jcr.Node getNode();

  boolean isDeep();

  /** The user who holds the lock. */
  String getOwner();

  /** The lock type that the node was locked with. */
  int getType();
}
