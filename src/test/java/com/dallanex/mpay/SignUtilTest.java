/*
 * Checks SignUtil's signing and verifying against a fixed key, certificate and signature made with
 * openssl over SHA-1. The key and certificate paths live in SignUtil's static state, so they are
 * set again before every test. Unreadable paths and bytes that are no key or certificate are
 * checked for their failure results.
 */
package com.dallanex.mpay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SignUtilTest {

	/**
	 * Relative to the working directory, normally the project root during a build.
	 */
	private static final String KEY = "src/test/resources/test.key.p8";
	private static final String CERT = "src/test/resources/test.cert.crt";
	// Signed as UTF-8 bytes whatever the default charset; pom.xml runs the tests under GBK.
	private static final String TEXT = "囧";
	// printf '囧' | openssl dgst -sha1 -keyform DER -sign test.key.p8 | base64 -w0, in a UTF-8 shell
	private static final String SIGNATURE = "IvW3WxiWvKoF1wLLTXKnotaWK0nsQVyB2taHwVqP/nR1BRtWj8BaOmlMsUUmMFgfalPiB1ylz1T5vBO7R5ItF0L4VFYEWLB5MT7Luvu6TH4zl5+CxSVCEh5Ih5z9f0yXLdKI7HLl2uq0OTYPglkiZL0Glb6Wa3GiJm6B5ap9UJc=";

	/**
	 * Resetting the static paths keeps the test that points them at missing files from breaking
	 * the tests after it.
	 */
	@BeforeEach
	public void setPaths() {
		SignUtil.setMerPrikeyPath(KEY);
		SignUtil.setPlatCertPath(CERT);
	}

	@Test
	public void generateSignWithKeyAtSetPathMatchesOpenssl() throws Exception {
		assertEquals(SIGNATURE, SignUtil.doGenerateSign(TEXT));
	}

	@Test
	public void generateSignWithKeyFileMatchesOpenssl() throws Exception {
		// This form reads the key from the given path instead of the stored one.
		assertEquals(SIGNATURE, SignUtil.doGenerateSign(KEY, TEXT));
	}

	@Test
	public void checkSignAcceptsOnlyTheSignedText() throws Exception {
		// Passing needs the certificate at CERT to match the key that made SIGNATURE.
		assertTrue(SignUtil.doCheckSign(TEXT, SIGNATURE));
		assertFalse(SignUtil.doCheckSign("other message", SIGNATURE));
	}

	@Test
	public void missingKeyOrCertificateThrowsSignEncException() {
		SignUtil.setMerPrikeyPath("missing.key.p8");
		SignUtil.setPlatCertPath("missing.cert.crt");
		// Missing files must raise SignEncException rather than an I/O exception or a null.
		assertThrows(SignEncException.class, () -> SignUtil.doGenerateSign(TEXT));
		assertThrows(SignEncException.class, () -> SignUtil.doCheckSign(TEXT, SIGNATURE));
	}

	@Test
	public void bytesThatAreNoKeyOrCertificateGiveNull() {
		// Bytes that cannot be parsed give null instead of an exception.
		assertNull(SignUtil.genPrivateKey(TEXT.getBytes()));
		assertNull(SignUtil.genCertificate(TEXT.getBytes()));
	}
}
