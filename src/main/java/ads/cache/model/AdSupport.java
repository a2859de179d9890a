/*
 * Empty, non-final class with no fields or methods.
 */
package ads.cache.model;

public class AdSupport {
}
