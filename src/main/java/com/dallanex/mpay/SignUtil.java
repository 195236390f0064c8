/*
 * Signs UTF-8 strings with an RSA private key read from a PKCS#8 file and checks Base64 signatures
 * against an X.509 certificate file, both with SHA1withRSA. The low-level helpers turn any
 * exception into a null or false result. The do* methods read the key or certificate through
 * FileUtil, chain those helpers, and wrap any exception in SignEncException. The two static paths
 * are shared by all callers and read on every call, so the setters change which files later calls
 * load.
 */
package com.dallanex.mpay;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class SignUtil {
	
	/**
	 * Read by the one-argument doGenerateSign on every call.
	 */
	private static String merPrikeyPath = "/home/svcuser/htcfg/sign_config/DemoMerchant.key.p8";
	/**
	 * Read by doCheckSign on every call.
	 */
	private static String platCertPath = "/home/svcuser/htcfg/sign_config/DemoMerchant.cert.crt";
	
	/**
     * 由PKCS8编码的字节生成RSA私钥，失败时返回null
     * @param key
     * @return
     */
    public static PrivateKey genPrivateKey(byte[] key) {
        PrivateKey pk = null;	
        try {
        	PKCS8EncodedKeySpec peks = new PKCS8EncodedKeySpec(key);
        	// The bytes must be a PKCS#8 encoding of an RSA key; any parse or lookup failure
        	// returns null instead of throwing.
        	KeyFactory kf = KeyFactory.getInstance("RSA");
    		pk = kf.generatePrivate(peks);       	
        } catch (Exception e) {
            return null;
        }
        return pk;
    }
    
    /**
     * 给报文进行签名
     * @param pk
     * @param data
     * @return
     */
    public static byte[] sign(PrivateKey pk, byte[] data) {
        byte[] sb = null;
        try {
            // Must use the same algorithm as verify, or signatures made here will not check.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initSign(pk);
            sig.update(data);
            sb = sig.sign();
        } catch (Exception e) {
            return null;
        }
        return sb;
    }
    
    /**
     * 由证书数据生成X.509证书，失败时返回null
     * @param certData
     * @return
     */
    public static X509Certificate genCertificate(byte[] certData) {
        ByteArrayInputStream bais = new ByteArrayInputStream(certData);
        X509Certificate cert = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // CertificateFactory accepts both DER and PEM-encoded certificate data.
            cert = (X509Certificate) cf.generateCertificate(bais);
        } catch (Exception e) {
            return null;
        }
        return cert;
    }
    
    /**
     * 验签操作
     * @param cert
     * @param plain
     * @param signData
     * @return
     */
    public static boolean verify(X509Certificate cert, byte[] plain, byte[] signData) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(cert);
			sig.update(plain);
			// False means the signature did not match; any exception above also returns false.
			return sig.verify(signData);
        } catch (Exception e) {
            return false;
        }

	}
    
    /**
     * 验签
     * @param signStr
     * @param sign
     * @return
     * @throws SignEncException
     */
    public static boolean doCheckSign(String signStr,String sign) throws SignEncException{
		try {			
			// The certificate is read again on every call, so a new path or file takes effect at
			// once.
			byte[] certData = FileUtil.getFileContent(platCertPath);
			X509Certificate cert = genCertificate(certData);
			// A malformed Base64 value throws IllegalArgumentException, which ends up as
			// SignEncException.
			byte[] signData = Base64.getDecoder().decode(sign);
			// The signer must have signed the same UTF-8 bytes of this string.
			return verify(cert, signStr.getBytes("UTF-8"), signData);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SignEncException();
		}
	}
	
	/**
	 * 获取签名
	 * @param dataString
	 * @return
	 * @throws SignEncException
	 */
	public static String doGenerateSign(String dataString) throws SignEncException{
		try {			
			byte[] key = FileUtil.getFileContent(merPrikeyPath);
	        PrivateKey pk = genPrivateKey(key);
	        byte[] signData = sign(pk, dataString.getBytes("UTF-8"));
	        // The raw RSA signature is returned as standard Base64 with padding.
	        return Base64.getEncoder().encodeToString(signData);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SignEncException();	
		}
	}
	
	/**
	 * 获取签名
	 * @param keyfilepath
	 * @param dataString
	 * @return
	 * @throws SignEncException
	 */
	public static String doGenerateSign(String keyfilepath,String dataString) throws SignEncException{
		try {			
			// Uses the given path instead of merPrikeyPath and leaves the static field unchanged.
			byte[] key = FileUtil.getFileContent(keyfilepath);
	        PrivateKey pk = genPrivateKey(key);
	        byte[] signData = sign(pk, dataString.getBytes("UTF-8"));
	        return Base64.getEncoder().encodeToString(signData);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SignEncException();	
		}
	}	
	
	

	public static String getMerPrikeyPath() {
		return merPrikeyPath;
	}

	public static void setMerPrikeyPath(String merPrikeyPath) {
		// The field is static, so this changes the key file for every later caller.
		SignUtil.merPrikeyPath = merPrikeyPath;
	}

	public static String getPlatCertPath() {
		return platCertPath;
	}

	public static void setPlatCertPath(String platCertPath) {
		SignUtil.platCertPath = platCertPath;
	}
    
}
