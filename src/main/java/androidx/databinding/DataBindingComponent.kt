package androidx.databinding

/**
 * The component the data-binding compiler generates for an app: it would hand out instances of
 * the classes that hold non-static binding adapters. All of this app's binding adapters are
 * static, so it has no members; the binding classes only pass it along.
 */
interface DataBindingComponent
