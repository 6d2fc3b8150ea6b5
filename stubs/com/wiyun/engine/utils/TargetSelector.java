// Stand-in for the WiEngine engine: a method of a target named by its signature, e.g. "updateLabel(float,int)", called by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        this.args = args;
        int open = selector.indexOf('(');
        String name = open < 0 ? selector : selector.substring(0, open);
        String params = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')'));
        String[] types = params.isEmpty() ? new String[0] : params.split(",");
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            String type = types[i].trim();
            classes[i] = type.equals("float") ? float.class : type.equals("int") ? int.class : type.equals("boolean") ? boolean.class : null;
        }
        try {
            method = target.getClass().getMethod(name, classes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no method " + selector + " in " + target.getClass().getName(), e);
        }
    }

    public void invoke() {
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
    }
}
