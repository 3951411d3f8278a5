/*
 * Holds a fixed set of two FqName values, kotlin.internal.NoInfer and kotlin.internal.Exact.
 * getAnnotations returns that same static set, which is also reachable through INSTANCE.
 */
package app.typeannotations;

import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public final class TypeAnnotations {
    @NotNull
    public static final Set ANNOTATIONS = SetsKt.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
    public static final TypeAnnotations INSTANCE = new TypeAnnotations();

    @NotNull
    public final Set getAnnotations() {
        return ANNOTATIONS;
    }

}
