/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package app.di;

public abstract class ModuleBaseThree {
}
