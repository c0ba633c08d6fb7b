/*
 * Builds Spring cache keys from the called method's name followed by its arguments, so differently
 * named methods given equal arguments get different keys; the target object plays no part.
 */
package es.ralranor.service.cache;

import java.lang.reflect.Method;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKeyGenerator;

public class MethodSimpleKeyGenerator implements KeyGenerator {
	public Object generate(Object target, Method method, Object... params) {
		return generateKey(method.getName(), params);
	}

	protected Object generateKey(String methodName, Object... params) {
		Object[] keyCacheElements = new Object[params.length + 1];
		keyCacheElements[0] = methodName;
		// A call such as find(7) yields the key elements find, 7.
		System.arraycopy(params, 0, keyCacheElements, 1, params.length);
		return SimpleKeyGenerator.generateKey(keyCacheElements);
	}
}
