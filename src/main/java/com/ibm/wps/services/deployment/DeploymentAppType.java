package com.ibm.wps.services.deployment;

/**
 * Settings for deployment of a portlet application.
 */

public class DeploymentAppType
{
    // Low-level impl of types:

    /**
     * Value of mask of portlet app type.
     */
    private static final int TYPE_PORTLET = 1;

    /**
     * Value of mask of transformation app type.
     */
    private static final int TYPE_TRANSFORMATION = 2;

    /**
     * Value of mask of next app type.
     */
    private static final int TYPE_4 = 4;

    /**
     * Value of mask of next app type.
     */
    private static final int TYPE_8 = 8;

    /**
     * Value of mask of next app type.
     */
    private static final int TYPE_16 = 16;

    /**
     * Value of mask of next app type.
     */
    private static final int TYPE_32 = 32;

    /**
     * Value of mask of next app type.
     */
    private static final int TYPE_64 = 64;

    /**
     * Value of mask denoting that an app stored in this object needs to have a portlet type,
     * regardless of other possible types set in this object.
     */
    private static final int TYPE_MUST_HAVE_PORTLET = 128;

    /**
     * Value of a constant having this app type itself. It stands for type value 131.
     */
    private static final int TYPE_PORTLET_WITH_TRANSFORMATION = TYPE_PORTLET | TYPE_TRANSFORMATION | TYPE_MUST_HAVE_PORTLET;

    /**
     * Value of a mask meaning that any type is allowed. It stands for type value 3.
     */
    private static final int TYPE_ANY = TYPE_PORTLET | TYPE_TRANSFORMATION;

    // Here are some constants denoting basic types of apps.

    /**
     * Constant denoting that only portlet apps can be used.
     */
    public static final DeploymentAppType ALLOW_APP_TYPE_PORTLET = new DeploymentAppType(TYPE_PORTLET);

    /**
     * Constant denoting that only transformation apps can be used.
     */
    public static final DeploymentAppType ALLOW_APP_TYPE_TRANSFORMATION = new DeploymentAppType(TYPE_TRANSFORMATION);

    /**
     * Constant denoting that only portlet apps + transformation apps can be used.
     */
    public static final DeploymentAppType ALLOW_APP_TYPE_PORTLET_WITH_TRANSFORMATION = new DeploymentAppType(TYPE_PORTLET_WITH_TRANSFORMATION);

    /**
     * Constant denoting that any kind of apps can be used.
     */
    public static final DeploymentAppType ALLOW_APP_TYPE_ANY = new DeploymentAppType(TYPE_ANY);

    // Real per-object description

    /**
     * Type of an app stored in this object.
     */
    private final int type;

    /**
     * Flag that denotes that an app stored in this object needs to have a portlet type,
     * regardless of other possible types set in this object.
     */
    private final boolean mustHavePortlet;

    /**
     * Create object describing an app with specified type.
     * @param aType has been originally taken from one of the basic constants.
     */
    private DeploymentAppType(int aType)
    {
        // mask what we want to store in
        if ((aType & TYPE_MUST_HAVE_PORTLET) != 0)
        {
            // Strips the 128 flag so type holds only the app-kind bits. For example, 131 becomes
            // type 3 with mustHavePortlet set.
            this.type = aType - TYPE_MUST_HAVE_PORTLET;
            this.mustHavePortlet = true;
        }
        else
        {
            this.type = aType;
            this.mustHavePortlet = false;
        }
    }

    /**
     * Does an appType stored in this object equals to an external argument appType?
     * @param aType type to compare with
     * @return <code>true</code> if it does.
     */
    public boolean equals(DeploymentAppType aType)
    {
        // Compares the type bits only and ignores mustHavePortlet, so PORTLET_WITH_TRANSFORMATION
        // (131, stored as 3) equals ANY (3). This overloads rather than overrides Object.equals,
        // so collections still compare by identity. A null argument throws NullPointerException.
        return (this.type == aType.type);
    }

    /**
     * Does the app stored in this object supports or has type denoted by an external argument?
     * @param aType type to determine support for
     * @return <code>true</code> if it does.
     */
    public boolean supports(DeploymentAppType aType)
    {
        boolean sup = false;

        // A must-have-portlet argument needs the portlet bit here, whatever else it allows. ANY
        // (3) supports it because 3 & 1 = 1; TRANSFORMATION (2) does not because 2 & 1 = 0.
        if (aType.mustHavePortlet)
        {
            sup = ((this.type & TYPE_PORTLET) != 0);
        }
        else
        {
            // Otherwise any shared bit is enough. TRANSFORMATION (2) supports ANY (3) because 2 &
            // 3 = 2.
            sup = ((this.type & aType.type) != 0);
        }

        return sup;
    }

    /**
     * To help debugs... etc.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(100);
        boolean has = false;

        sb.append("DeploymentAppType = ");

        if ((this.type & TYPE_PORTLET) == TYPE_PORTLET)
        {
            sb.append("Portlet Applications");
            has = true;
        }

        if ((this.type & TYPE_TRANSFORMATION) == TYPE_TRANSFORMATION)
        {
            // Type 3 prints both names joined by " AND "; a single kind prints without the
            // separator.
            if (has)
            {
                sb.append(" AND ");
            }
            sb.append("Transformation Applications");
            has = true;
        }
        sb.append(new StringBuffer().append(" Portlet required = ").append(this.mustHavePortlet).toString());
        return sb.toString();
    }
}
