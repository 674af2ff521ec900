// Stand-in for the app's Spdt.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.SpdtActual;

import java.util.Arrays;

public final class Spdt {
    public static <T> T of(Class<T> expect) {
        String flavor = System.getProperty("spdt.flavor");
        Class<?> chosen = null;
        for (Class<?> actual : expect.getDeclaringClass().getDeclaredClasses()) {
            SpdtActual annotation = actual.getAnnotation(SpdtActual.class);
            if (annotation != null && expect.isAssignableFrom(actual)
                    && (annotation.value().length == 0 ? chosen == null
                    : Arrays.stream(annotation.value()).anyMatch(named -> named.getSimpleName().equals(flavor)))) {
                chosen = actual;
            }
        }
        try {
            return (T) chosen.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
