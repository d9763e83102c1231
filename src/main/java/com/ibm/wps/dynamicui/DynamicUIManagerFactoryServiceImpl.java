package com.ibm.wps.dynamicui;

import com.ibm.wps.dynamicui.strategies.Strategy;
import com.ibm.wps.dynamicui.strategies.StrategyFactory;
import com.ibm.wps.util.Properties;

/**
 * Hands out the dynamic UI manager and the factory of its strategies. A strategy is the class
 * named by the service's property <code>&lt;strategy interface&gt;.&lt;strategy name&gt;</code>;
 * without one there is no strategy of that name.
 */
public class DynamicUIManagerFactoryServiceImpl extends DynamicUIManagerFactoryService {

    private final InternalDynamicUIManager manager = new DynamicUIManagerImpl();

    private Properties properties = new Properties();

    private final StrategyFactory strategyFactory = new StrategyFactory() {

        public Strategy getStrategy(Class strategyClass, String strategyName) {
            String className = properties.getString(strategyClass.getName() + "." + strategyName);
            if (className == null) {
                return null;
            }
            try {
                return (Strategy) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create the strategy " + className, e);
            }
        }
    };

    protected void init(Properties props) throws Exception {
        if (props != null) {
            properties = props;
        }
    }

    public StrategyFactory getStrategyFactory() {
        return strategyFactory;
    }

    public InternalDynamicUIManager getDynamicUIManager() {
        return manager;
    }
}
