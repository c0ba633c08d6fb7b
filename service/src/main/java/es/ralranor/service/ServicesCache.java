/*
 * Exposes a single operation to evict all cached entries.
 */
package es.ralranor.service;

public interface ServicesCache {

    void evictAll();

}
