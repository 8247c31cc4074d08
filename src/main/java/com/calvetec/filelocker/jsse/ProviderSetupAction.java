/*
 * Fills a JSSE provider's property table with the class names for the TLS SSLContext and the X509
 * key manager and trust manager factories; as a PrivilegedAction it can be passed to
 * AccessController.doPrivileged.
 */
package com.calvetec.filelocker.jsse;

import java.security.PrivilegedAction;

/**
 * Registers the algorithm entries of the HarmonyJSSE provider.
 */
class ProviderSetupAction implements PrivilegedAction<Void> {
	final JsseProvider provider;

	ProviderSetupAction(JsseProvider provider) {
		this.provider = provider;
	}

	public Void run() {
		provider.put("SSLContext.TLS",
				"org.apache.harmony.xnet.provider.jsse.SSLContextImpl");
		// Alias entry: a request for SSLContext "TLSv1" resolves to the "TLS" entry above.
		provider.put("Alg.Alias.SSLContext.TLSv1", "TLS");
		provider.put("KeyManagerFactory.X509",
				"org.apache.harmony.xnet.provider.jsse.KeyManagerFactoryImpl");
		provider.put("TrustManagerFactory.X509",
				"org.apache.harmony.xnet.provider.jsse.TrustManagerFactoryImpl");
		return null;
	}
}
