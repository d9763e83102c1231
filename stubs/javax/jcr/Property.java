/*
 * Stand-in for the draft (pre-1.0) content repository API that the personalization code is written against
 * (the served javax.jcr 1.0/2.0 jars hold other types and members); only what the callers use.
 */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;

public interface Property extends Item {
  String getName();

  String getPath();

  Node getParent() throws RepositoryException;

  int getType() throws RepositoryException;

  /** The first value of a multi-valued property. */
  Value getValue() throws ValueFormatException, RepositoryException;

  Value[] getValues() throws ValueFormatException, RepositoryException;

  String getString() throws ValueFormatException, RepositoryException;

  long getLong() throws ValueFormatException, RepositoryException;

  double getDouble() throws ValueFormatException, RepositoryException;

  boolean getBoolean() throws ValueFormatException, RepositoryException;

  Calendar getDate() throws ValueFormatException, RepositoryException;

  InputStream getStream() throws ValueFormatException, RepositoryException;

  javax.jcr.nodetype.PropertyDef getDefinition() throws RepositoryException;
}
