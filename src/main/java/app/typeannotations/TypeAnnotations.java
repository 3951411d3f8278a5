package app.typeannotations;

import app.collections.SetFactory;
import app.names.QualifiedName;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public final class TypeAnnotations {
    @NotNull
    public static final Set ANNOTATIONS = SetFactory.of(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
    public static final TypeAnnotations INSTANCE = new TypeAnnotations();

    @NotNull
    public final Set getAnnotations() {
        return ANNOTATIONS;
    }

}
