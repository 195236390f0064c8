/*
 * Sets a key file path and a certificate file path on SignUtil, then prints the results of
 * doGenerateSign and doCheckSign for one character.
 */
package com.dallanex;

import com.dallanex.mpay.SignEncException;
import com.dallanex.mpay.SignUtil;

public class TestSign {

	public static void main(String[] args) { 
		String keyFile = "D:\\works\\test_cmccpay\\ExamplePlatform.key.p8";
		String certFile = "D:\\works\\test_cmccpay\\000000000000000_ExampleMerchant.cert.crt";
		SignUtil.setMerPrikeyPath(keyFile);
		SignUtil.setPlatCertPath(certFile);
		try {
			System.out.println(SignUtil.doGenerateSign("囧"));
			System.out.println(SignUtil.doCheckSign("囧","mdOZ4KQ/47/fxj9yU9pQP+26bZCIREQyFg0bDMNrk6Ya/aXJxQaiGTamQ60GWqUwbXXlz12C+xRDv8HzS6h371KBEKp7WcrRUEPX2NxZstfQc+6PNX51OjLgBzZ0cYc+fpHecwnx8IQrvsLFm0CECW44RS8AwUs1cynY03odsKM="));
		} catch (SignEncException e) {
			// A SignEncException from either call is printed here, and main then returns normally.
			e.printStackTrace();
		}
	}

}
