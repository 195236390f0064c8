package com.dallanex.mpay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SignUtilTest {

	private static final String KEY = "src/test/resources/test.key.p8";
	private static final String CERT = "src/test/resources/test.cert.crt";
	private static final String TEXT = "test message";
	// printf 'test message' | openssl dgst -sha1 -keyform DER -sign test.key.p8 | base64 -w0
	private static final String SIGNATURE = "kGOVeY74oUaY9lbs4mXRrrnFvwI9MxwRAV3x/siU+gCSNqrDl+26HfgHWa5EWv62q7ekOeoLQCIomjnKXWNjpaTEWtb5eI3BPfiFPUwbfN+EctnHUohmMAbU7YI/cXlH1jOl82YIUe26zo1CdC+od7Kc6taaOP0aYmuRHs2P3Gs=";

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
		assertEquals(SIGNATURE, SignUtil.doGenerateSign(KEY, TEXT));
	}

	@Test
	public void checkSignAcceptsOnlyTheSignedText() throws Exception {
		assertTrue(SignUtil.doCheckSign(TEXT, SIGNATURE));
		assertFalse(SignUtil.doCheckSign("other message", SIGNATURE));
	}

	@Test
	public void missingKeyOrCertificateThrowsSignEncException() {
		SignUtil.setMerPrikeyPath("missing.key.p8");
		SignUtil.setPlatCertPath("missing.cert.crt");
		assertThrows(SignEncException.class, () -> SignUtil.doGenerateSign(TEXT));
		assertThrows(SignEncException.class, () -> SignUtil.doCheckSign(TEXT, SIGNATURE));
	}

	@Test
	public void bytesThatAreNoKeyOrCertificateGiveNull() {
		assertNull(SignUtil.genPrivateKey(TEXT.getBytes()));
		assertNull(SignUtil.genCertificate(TEXT.getBytes()));
	}
}
