/*
 * Only getType exists here; Guava's TypeToken also offers getRawType and subtype checks.
 */
package android.support.test.espresso.core.deps.guava.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Replacement for the Guava TypeToken that espresso-core 2.2.2 shades (not served here), as the app's presenters
 * use it: `new TypeToken<X>(){}.getType()`. The type argument of the anonymous subclass is captured and handed on
 * to Gson's type capture, which gives the canonical Type that Gson parses with.
 */
public abstract class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        Type captured = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        type = com.google.gson.reflect.TypeToken.get(captured).getType();
    }

    public final Type getType() {
        return type;
    }
}
