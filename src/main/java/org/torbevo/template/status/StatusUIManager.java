/*
 * Keeps status providers by name in the order they were added; show hides every other provider and
 * then shows the named one, while clearStatus hides them all.
 */
package org.torbevo.template.status;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理一组状态界面：show(status)只显示那一个，clearStatus()全部收起露出内容
 */
public class StatusUIManager {

    private final Map<String, StatusProvider> providers = new LinkedHashMap<>();

    public void addStatusProvider(String status, StatusProvider provider) {
        // Adding the same status again replaces its provider but keeps its first position in the
        // map.
        providers.put(status, provider);
    }

    public void show(String status) {
        for (Map.Entry<String, StatusProvider> e : providers.entrySet()) {
            if (!e.getKey().equals(status)) e.getValue().hide();
        }
        // A status with no provider still hides all the others above, which gives the same result
        // as clearStatus.
        StatusProvider p = providers.get(status);
        if (p != null) p.show();
    }

    public void clearStatus() {
        for (StatusProvider p : providers.values()) p.hide();
    }
}
