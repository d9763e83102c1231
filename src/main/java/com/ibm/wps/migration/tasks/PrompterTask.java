/*
 * Asks the user a question on the console and stores the answer in an Ant project property, but
 * only when that property is unset or empty. The prompt text is looked up by key in a resource
 * bundle. Each answer must be one of the comma-separated valid arguments, and the user gets at
 * most five tries before the build fails. The chosen answer is stored in one of three ways: the
 * answer itself, the value at the same position in a value list, or "true" for the property name
 * at that position in a property list.
 */
package com.ibm.wps.migration.tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;

public class PrompterTask extends MigrationTask
{
  private String m_prompt        = null;
  private String m_property      = null;
  private boolean m_propertyList   = false;  // this indicates the
                                             // property is a list that 
                                             // needs to be parsed
                                             // and that each individual
                                             // property will equal a boolean
                                             // true
  private String m_validargs     = null;
  private String m_valueList     = null;  // values set instead of the
                                          // response, matched by position
                                          // to the valid arguments
  private String m_response      = null;

  // One reader for all prompts, so lines it has buffered are not lost between reads.
  private static final BufferedReader STDIN = new BufferedReader ( new InputStreamReader ( System.in ));

  private static final String DEFAULT_BUNDLE = PrompterTask.class.getName();

  public void setPrompt(String prompt) 
  {
    m_prompt = prompt;
  }


  public void setProperty(String property)
  {
    m_property = property;
  }

  public void setPropertylist(boolean propertyList)
  {
    m_propertyList = propertyList;
  }

  public void setValidargs(String validargs)
  {
    m_validargs = validargs;
  }

  public void setValuelist(String valueList)
  {
    m_valueList = valueList;
  }

  private void writePrompt()
  {
    // The prompt is a key, not text: it is looked up in the bundle named after this class's fully
    // qualified name, for the default locale.
    System.out.println( ResourceBundle.getBundle(DEFAULT_BUNDLE, Locale.getDefault()).getString(m_prompt));

  }

  private void readResponse()
  {
    BufferedReader stdin = STDIN;

    try 
    {
      // At end of input readLine returns null, and a null response never matches any valid
      // argument.
      m_response = stdin.readLine();
    } 
    catch ( IOException e )
    {
      handleExecuteException(e, "readResponse"); 
    }
  }

  private boolean isResponseValid()
  {

    // Without validargs, any response is accepted, including an empty line or null.
    if( m_validargs == null )
    {
      return true;
    }

    StringTokenizer validargsTokenizer = new StringTokenizer ( m_validargs, "," );

    while ( validargsTokenizer.hasMoreTokens() )
    {
      if ( validargsTokenizer.nextToken().equals(m_response) )
      {
        return true;
      }
    }

    return false;
  }

  private void prompt()
  {
    boolean responseValid = false;

    // The loop runs from 0 to 4, so the user gets at most five tries; the check at the top ends it
    // early once a response is accepted.
    for( int i = 0 ; i <= 4 ; i++ ) 
    {
      if( responseValid ) 
      {
        break;
      }

      writePrompt();
      readResponse();
      responseValid = isResponseValid();
    }


    if( !responseValid )
    {
      throw new BuildException ( "Invalid response.  Last response: " + m_response );
    }
  } 


  private int findSelectedValidargsToken()
      throws BuildException 
  {
    StringTokenizer validargsTokenizer = new StringTokenizer ( m_validargs, "," );
    // Starts at -1 so the first match gives the zero-based index; for example, validargs "yes,no"
    // with response "no" gives 1.
    int token = -1;

    while ( validargsTokenizer.hasMoreTokens() )
    {
      token++;
      if ( validargsTokenizer.nextToken().equals(m_response) )
      {
        return token;
      }
    }

    throw new BuildException ( "Could not find validarg matching response.\n" + 
                               "m_response:  " + m_response + "\n" +
                               "token:  " + token );
  }


  private String findSelectedToken( String tokens  )
      throws BuildException
  {
    int token = findSelectedValidargsToken();
    StringTokenizer tokensTokenizer = new StringTokenizer( tokens, "," );

    // Skips the tokens before the selected index, so the next token is the one at the same
    // position; for example, index 1 in "true,false" gives "false".
    for( int i = 0 ; i < token ; i++ )
    {
      tokensTokenizer.nextToken();
    }

    return tokensTokenizer.nextToken();
  }


  private void setAntProperty()
      throws BuildException
  {
    // Boolean properties are set to true.
    if ( m_propertyList )
    {
      // Here m_property holds a list of names; for example, property "a,b" with validargs "1,2"
      // and response "2" sets b to "true".
      String property = findSelectedToken( m_property );
      getProject().setProperty( property, "true" );
      m_logger.finest("PrompterTask", "setAntProperty", property + " set to true");

    } else if ( m_valueList == null )
    {
      // propertylist is not set and valuelist is not set
      getProject().setProperty( m_property, m_response );
    } else
    {
      // propertylist is not set and valuelist is set
      String value = findSelectedToken( m_valueList );
      getProject().setProperty( m_property, value );
      m_logger.finest("PrompterTask", "setAntProperty", m_property + " set to " + value);
    }
  }

  private boolean hasSameNumberOfTokens ( String string1, String string2 )
  {
    StringTokenizer string1Tokenizer = new StringTokenizer ( string1, "," );
    StringTokenizer string2Tokenizer = new StringTokenizer ( string2, "," );

    // Both lists are walked together, and they match only if both run out at the same step.
    // StringTokenizer skips empty tokens, so "a,,b" counts as two.
    while ( string1Tokenizer.hasMoreTokens() &&
            string2Tokenizer.hasMoreTokens() )
    {
      string1Tokenizer.nextToken();
      string2Tokenizer.nextToken();
    }

    return                  !string1Tokenizer.hasMoreTokens()    && 
                            !string2Tokenizer.hasMoreTokens();
  }



  public boolean inputComplete() 
      throws BuildException
  {
    if ( m_propertyList &&
         !hasSameNumberOfTokens( m_validargs, m_property ) )
    {
      throw new BuildException ( "validargs and property must have same number of arguments when propertylist is true" );
    }

    if ( m_valueList != null &&
         !hasSameNumberOfTokens( m_validargs, m_valueList ) )
    {
      throw new BuildException ( "validargs and valuelist must have same number of arguments" );
    }

    // The two count checks above throw before this point, so a mismatch fails the build rather
    // than returning false.
    return m_prompt != null && m_property != null;
  }

  public void execute()
      throws BuildException
  {
    validateInputParameters();
    String propertyValue = getProject().getProperty(m_property);
    String response = null;

    // Prompting happens only when the property is missing or empty; a value set beforehand is kept
    // and no question is asked.
    if ( propertyValue == null || 
         propertyValue.equals("") == true )
    {
      prompt();
      setAntProperty();
    } else
    {
      m_logger.finest("PrompterTask", "execute", m_property + " already set to "+ propertyValue);
    }
  }

}
