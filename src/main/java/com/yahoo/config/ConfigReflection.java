package com.yahoo.config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches the private members that every generated config and builder declares for this library.
 */
public final class ConfigReflection {

    private ConfigReflection() {
    }

    /**
     * Returns the restart-flagged fields that differ between the running config and the next one,
     * through the running config's private getChangesRequiringRestart; a config class without
     * such fields gives an empty result without comparing.
     */
    public static <T extends ConfigInstance> ChangesRequiringRestart getChangesRequiringRestart(T running, T next) {
        Class<?> type = running.getClass();
        // Both lookups are static methods, so the target is null. The empty result is still named
        // with the config's def name.
        if (!(Boolean) invoke(method(type, "containsFieldsFlaggedWithRestart"), null)) {
            return new ChangesRequiringRestart((String) invoke(method(type, "getDefName"), null));
        }
        // The parameter type is running's exact class, so next must be of that same class.
        return (ChangesRequiringRestart) invoke(method(type, "getChangesRequiringRestart", type), running, next);
    }

    /**
     * Applies the superior builder over the destination through the destination's private
     * override: values set on the superior win, arrays are appended, and nested structs merge.
     */
    public static <B extends ConfigBuilder> B override(B destination, B superior) {
        Class<?> type = destination.getClass();
        invoke(method(type, "override", type), destination, superior);
        return destination;
    }

    /**
     * Sets one field of the builder from its text value through the builder's String setter of
     * that name, which throws for text it cannot parse.
     */
    public static <B extends ConfigBuilder> B setFromText(B builder, String field, String text) {
        invoke(method(builder.getClass(), field, String.class), builder, text);
        return builder;
    }

    private static Method method(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod sees only methods declared in that class itself. setAccessible is
            // needed because many of the generated members are private.
            Method method = type.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No " + name + " in " + type.getName(), e);
        }
    }

    private static Object invoke(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own runtime exception, such as a NumberFormatException from a
            // text setter, instead of the reflection wrapper. Checked causes are wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

}
