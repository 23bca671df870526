/*
 * Declares release for items that hold memory until they are freed.
 */
package gws.converter.engine.core.resource;

/**
 * A loaded item that holds memory until released.
 */
public interface Resource {
    void release();
}
