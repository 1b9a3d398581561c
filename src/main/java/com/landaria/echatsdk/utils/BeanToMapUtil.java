/*
 * Turns an object into a map from field name to value by reflection, walking from its class up
 * through its superclasses.
 */
package com.landaria.echatsdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A bean's fields (its own and inherited, not static) as a map; null fields are left out.
 */
public final class BeanToMapUtil {

    private BeanToMapUtil() {
    }

    public static Map<String, Object> convertBean(Object bean) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        // Starts at the subclass and climbs, so a subclass field is met before a superclass field
        // of the same name; the walk stops before Object. A null bean throws NullPointerException
        // here.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Synthetic fields the compiler adds are skipped, such as an inner class's
                // reference to its outer instance. A name already in the map keeps its subclass
                // value. A null subclass field is never put, so a superclass field of the same
                // name can still fill that key.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                // Opens private fields for reading. An IllegalAccessException from get is passed
                // on to the caller.
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }
}
