/*
 * Marker type for objects that own effects; it declares no methods.
 */
package shape.effects;

public interface EffectOwner {
}
