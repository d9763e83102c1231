/* Stand-in for the installer framework's product service. */
package com.installshield.product.service.product;

import com.installshield.wizard.service.ServiceException;

public interface ProductService {

    Object getProductBeanProperty(String beanPath, String beanId, String property) throws ServiceException;
}
