/*
 * Empty marker class with no fields or methods.
 */
package cz.garrolix.androidtv.app;

public final class BaseApplication_ComponentTreeDeps {
}
