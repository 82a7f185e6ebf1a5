/*
 * Empty base class extended by NativeResource; it adds no state or behaviour.
 */
package app.base;

public class ResourceBase {

}
