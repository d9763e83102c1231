package com.ibm.portal.portlet;

import com.ibm.portal.ModifiableIdentifiable;
import com.ibm.portal.portletmodel.PortletEntity;

/**
 * A portlet entity that a {@link PortletModelController} hands out to be changed (a personal copy
 * of a shared entity, for example).
 */
public interface ModifiablePortletEntity extends PortletEntity, ModifiableIdentifiable {
}
