/*
 * Empties every cache that the injected Spring CacheManager reports, clearing each one by name in
 * turn and logging progress at debug and trace levels.
 */
package es.ralranor.service.impl;

import es.ralranor.service.ServicesCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class SpringServicesCache implements ServicesCache {

	private static final Logger log = LoggerFactory.getLogger(SpringServicesCache.class);
	
	@Autowired
	private CacheManager cacheManager;

	@Override
	public void evictAll() {
		if (log.isDebugEnabled()) log.debug("evictAll() - start");

		// Names are read from the manager at call time; with no caches the loop is skipped and
		// only the debug lines appear.
		for (String cacheName : cacheManager.getCacheNames()) {
			Cache cache = cacheManager.getCache(cacheName);
			if (log.isTraceEnabled()) {
				log.trace("clearing cache '{}' ....", cacheName);
			}
			// Removes entries while keeping the cache itself registered.
			cache.clear();
			if (log.isTraceEnabled()) log.trace("... cleared cache '{}'", cacheName);
		}
		
		if (log.isDebugEnabled()) log.debug("evictAll() - end");
	}

}
