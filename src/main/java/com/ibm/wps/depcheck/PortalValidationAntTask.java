/*
 * Ant task that runs one named predicate through PortalValidation and records the outcome in the
 * project property validation.predicate_result as success, failure or skipped. execute first
 * checks the CheckVersions property. It then fills in the product from WPFamilyName in
 * wps.properties under WpsInstallLocation, and the rules directory from DependencyRulesDirectory,
 * but only when the matching task attribute wasn't set. Finally it builds PortalValidation and
 * solves the predicate. Ant calls the attribute setters before execute, and the flags they set
 * decide whether property lookups can override them.
 */
package com.ibm.wps.depcheck;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.MsgAndTraceLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class PortalValidationAntTask extends Task
{
    public static final String RESULT_PROPERTY = "validation.predicate_result";
    public static final String VALIDATION_PROPERTY = "CheckVersions";
    public static final String RULES_DIR_PROPERTY = "DependencyRulesDirectory";
    public static final String INSTALL_LOCATION_PROPERTY = "WpsInstallLocation";
    public static final String FAMILY_NAME_PROPERTY = "WPFamilyName";
    public static final String FAMILY_EXPRESS = "Express";
    public static final String FAMILY_MULTIPLATFORM = "MultiPlatform";
    public static final String FAMILY_TOOLKIT = "Toolkit";
    public static final String FAMILY_ISC = "ISC";

    protected PortalValidation  m_validation;
    protected String            m_rulesDir;
    protected String            m_predicate;
    /**
     * This default is used when no product attribute is given and no known family is found.
     */
    protected String            m_product = "wpsmp";
    /**
     * There is no property fallback for the version; only setVersion changes it.
     */
    protected String            m_version = "6.0.0.0";
    protected boolean           m_productSet = false;
    protected boolean           m_rulesDirSet = false;

    /**
     * Throws BuildException when no predicate was given or when solving it throws.
     */
    public void execute() throws BuildException
    {
        boolean shouldExecute = true;

        // The returned logger is cast to MsgAndTraceLogger; a different logger type throws
        // ClassCastException here.
        MsgAndTraceLogger logger = (MsgAndTraceLogger)InstallAndConfigLogger.getLogger(
                InstallAndConfigLogger.DEFAULT_LOGGER_NAME,
                "com.ibm.wps.config.logging.resources.InstallAndConfigMessages"
        );

        String doValidation = getProperty(VALIDATION_PROPERTY);
        if (doValidation != null)
        {
            doValidation = doValidation.trim();

            logger.fine("PortalValidationAntTask", "execute",
                "CheckVersions property value is \"" + doValidation + "\""
            );

            // Only "false" in any case, after trimming, disables validation; values such as "no"
            // or "0" still run it.
            if (doValidation.equalsIgnoreCase("false"))
            {
                logger.fine("PortalValidationAntTask", "execute",
                    "CheckVersions property used to disable validation"
                );
                shouldExecute = false;
            }
        }

        if (shouldExecute)
        {
            //  Set the product family if it is not directly set by the task attribute
            if (!m_productSet)
            {
                String installLocationProperty = getProperty(INSTALL_LOCATION_PROPERTY);
                if (installLocationProperty != null)
                {
                    // For example, "/opt/wp" becomes "/opt/wp/wps.properties", and "/opt/wp/" gets
                    // no second slash.
                    String propertyFilePath = installLocationProperty;
                    if (!propertyFilePath.endsWith("/"))
                    {
                        propertyFilePath += "/";
                    }
                    propertyFilePath += "wps.properties";

                    try
                    {
                        File propertyFile = new File(propertyFilePath);
                        if (propertyFile.exists() && propertyFile.canRead())
                        {
                            Properties wpsProperties = new Properties();
                            FileInputStream inputStream = new FileInputStream(propertyFile);
                            try
                            {
                                wpsProperties.load(inputStream);
                            }
                            finally
                            {
                                // The stream is closed even when load throws; the exception then
                                // reaches the catch below.
                                inputStream.close();
                            }
                            String familyProperty = wpsProperties.getProperty(FAMILY_NAME_PROPERTY);

                            if (familyProperty != null)
                            {
                                // An unknown family returns null, which leaves m_product
                                // unchanged.
                                String productProperty = familyToProductName(familyProperty);
                                if (productProperty != null)
                                {
                                    m_product = productProperty;
                                    logger.fine("PortalValidationAntTask", "execute",
                                        "Product \"" + m_product + "\" being used"
                                    );
                                }

                            }
                        }
                        else
                        {
                            logger.fine("PortalValidationAntTask", "execute",
                                "Could not find \"wps.properties\" at path \"" + propertyFilePath + "\""
                            );
                        }

                    } catch (Exception e) {
                        // Read errors are logged only, and execution continues with the current
                        // product.
                        logger.throwing("PortalValidationAntTask", "execute", e);
                    }
                }
            }

            //  Set the rules directory if it is not directly set by the task attribute
            if (!m_rulesDirSet)
            {
                String rulesDirProperty = getProperty(RULES_DIR_PROPERTY);
                if (rulesDirProperty != null)
                {
                    String dirPath = rulesDirProperty.trim();
                    // A blank property value is ignored.
                    if (dirPath.length() > 0)
                    {
                        File dirFile = new File(dirPath);

                        if (dirFile.exists() && dirFile.canRead())
                        {
                            m_rulesDir = dirPath;
                            logger.fine("PortalValidationAntTask", "execute",
                                "Dependency Rules Directory \"" + dirPath + "\" being used"
                            );
                        }
                        else
                        {
                            logger.fine("PortalValidationAntTask", "execute",
                                "Dependency Rules Directory \"" + dirPath + "\" not valid.  It is ignored"
                            );
                        }
                    }
                }
            }

            // m_rulesDir is null when neither the attribute nor a valid property supplied a
            // directory, and then the constructor without a rules directory is used.
            if (m_rulesDir == null)
            {
                m_validation = new PortalValidation(
                    new VersionInfo(
                        m_product,
                        m_version
                    )
                );
            }
            else
            {
                m_validation = new PortalValidation(
                    new VersionInfo(
                        m_product,
                        m_version
                    ),
                    m_rulesDir
                );
            }

            if (m_predicate == null)
            {
                // This check comes after PortalValidation is built, so the object is constructed
                // even when no predicate was given.
                throw new BuildException("No predicate specified");
            }

            try
            {
                // A null list is reported as "failure"; any other list, even an empty one, counts
                // as "success".
                ArrayList resultList = m_validation.solve(m_predicate);
                if (resultList == null)
                {

                    setProperty(RESULT_PROPERTY, "failure");
                }
                else
                {
                    setProperty(RESULT_PROPERTY, "success");
                }
            } catch (Exception e) {
                logger.throwing("PortalValidationAntTask", "execute", e);
                // Only the exception's text goes into the BuildException; the exception itself was
                // logged just above.
                throw new BuildException(
                    "Predicate execution of " +
                    m_predicate + " threw exception: " + e);
            }
        }
        else
        {
            // Reached only when CheckVersions was "false".
            setProperty(RESULT_PROPERTY, "skipped");
        }
    }

    public void setRulesDir(String rulesDir)
    {
        m_rulesDir = rulesDir;
        m_rulesDirSet = true;
    }

    public void setPredicate(String predicate)
    {
        m_predicate = predicate;
    }

    public void setProduct(String product)
    {
        m_product = product;
        m_productSet = true;
    }

    public void setVersion(String version)
    {
        m_version = version;
    }

    protected String getProperty(String name)
    {
        // project is the Ant Project that owns this task, which Ant sets before execute.
        return project.getProperty(name);
    }

    protected void setProperty(String name, String value)
    {
        project.setProperty(name, value);
    }

    /**
     * Case-sensitive exact match; for example, "Express" gives "wpsexp", while "express" gives
     * null.
     */
    protected String familyToProductName(String familyName)
    {
        String result = null;

        if (familyName.equals(FAMILY_EXPRESS))
            result = "wpsexp";
        else if (familyName.equals(FAMILY_MULTIPLATFORM))
            result = "wpsmp";
        else if (familyName.equals(FAMILY_TOOLKIT))
            result = "wpstk";
        else if (familyName.equals(FAMILY_ISC))
            result = "wpsisc";

        return result;
    }

}
