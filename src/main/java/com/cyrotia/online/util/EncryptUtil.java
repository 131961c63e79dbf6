/*
 * Provides static helpers for three separate jobs: SHA256withRSA signing and verification with
 * Base64 keys and signatures, an uppercase hex MD5 digest, and AES/CBC encryption and decryption
 * with Base64 ciphertext. The signing pair parses its keys through getPublicKey and getPrivateKey,
 * which decode Base64 and build X.509 or PKCS#8 key specs. The AES pair registers the BouncyCastle
 * provider on each call before requesting the cipher. Both AES methods derive key and IV from the
 * same key string, so encryptPKCS7 output is read back by decryptPKCS7 only with the identical key
 * string. The class keeps no state beyond its algorithm name fields.
 */
package com.cyrotia.online.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.xml.security.Init;
import org.apache.xml.security.exceptions.Base64DecodingException;
import org.apache.xml.security.utils.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * AES symmetric encryption and decryption, RSA signing and MD5 hashing
 *
 */
public class EncryptUtil {
	private static String AES_KEY_ALGORITHM = "AES"; // JCE
    /**
     * The PKCS7Padding name is resolved through the BouncyCastle provider that encryptPKCS7 and
     * decryptPKCS7 register before requesting the cipher.
     */
    private static String CIPHER_INSTANCE = "AES/CBC/PKCS7Padding";	
	
	
    private static final String RSA_KEY_ALGORITHM = "RSA";
    /**
     * Shared by encryptRSA and verifyRSA, so a signature made here verifies only under this same
     * algorithm.
     */
    private static final String SIGNATURE = "SHA256withRSA";
    
    /**
     * Testing method
     * @param args
     */
    public static void main(String[] args) {
    	
    	try{
    	
			String plainData = "{\"MemberId\"}";
			
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	
    }
    
    /**
     * Signs the string with SHA256withRSA and returns the Base64 encoded signature.
     */
    public static String encryptRSA(String oriString, String privateKey)throws InvalidKeyException,NoSuchAlgorithmException,SignatureException{

    	Signature signature = Signature.getInstance(SIGNATURE);
    	signature.initSign(getPrivateKey(privateKey));
    	// getBytes() uses the platform default charset, so for non-ASCII text the signer and
    	// verifier must run with matching encodings or verification fails.
    	signature.update(oriString.getBytes());
    	byte[] signed = signature.sign();

    	// Returns the raw signature bytes as Base64 text, which is the form verifyRSA decodes.
    	return Base64.encode(signed);
    }
    
    /**
     * Verifies a Base64 encoded SHA256withRSA signature of the string.
     */
    public static boolean verifyRSA(String oriString, String sign, String publicKey) 
    throws InvalidKeyException,NoSuchAlgorithmException,SignatureException,Base64DecodingException{
    	 
    	// Initializes the Apache XML Security library whose Base64 class decodes the signature
    	// below.
    	Init.init();

    	Signature signature = Signature.getInstance(SIGNATURE);
    	signature.initVerify(getPublicKey(publicKey));
    	signature.update(oriString.getBytes());

    	// Malformed Base64 throws Base64DecodingException; a decoded signature that does not match
    	// returns false or throws SignatureException.
    	return signature.verify(Base64.decode(sign.getBytes()));    
    }
    
    
    
    /**
     * Builds an RSA public key from a Base64 encoded X.509 key; null on failure.
     */
    public static PublicKey getPublicKey(String publicKey){
    	PublicKey retPublicKey = null;
        X509EncodedKeySpec keySpec = null;
        KeyFactory keyFactory = null;
    	
        try{
        	// Expects the Base64 of an X.509 SubjectPublicKeyInfo encoding, the form
        	// PublicKey.getEncoded() yields for RSA keys.
        	keySpec = new X509EncodedKeySpec(Base64.decode(publicKey.getBytes()));
        	keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM);
                       
            retPublicKey = keyFactory.generatePublic(keySpec);
            // Every caught failure is printed and falls through to the final return, so callers
            // receive null instead of an exception.
            return retPublicKey;
        }
        catch(NoSuchAlgorithmException nsae){
            nsae.printStackTrace();
        }
        catch(InvalidKeySpecException ikse){
            ikse.printStackTrace();
        }
        catch (Base64DecodingException e) {
			e.printStackTrace();
		}
        
        return retPublicKey;
    }

    
    /**
     * Builds an RSA private key from a Base64 encoded PKCS#8 key; null on failure.
     */
    public static PrivateKey getPrivateKey(String privateKey){
    	PrivateKey retPrivateKey = null;
        PKCS8EncodedKeySpec keySpec = null;
        KeyFactory keyFactory = null;

        try {
        	
        	// Expects the Base64 of a PKCS#8 encoding; a bare PKCS#1 RSA key fails this spec and
        	// the method returns null.
        	keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey.getBytes()));
        	
            keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM);
            
            retPrivateKey = keyFactory.generatePrivate(keySpec);
        }
        catch(NoSuchAlgorithmException nsae){
            nsae.printStackTrace();
        }
        catch(InvalidKeySpecException ikse){
            ikse.printStackTrace();
        }
        catch (Base64DecodingException e) {
			e.printStackTrace();
		}
        
        return retPrivateKey;
    }

    
	/**
	 * Method - md5
	 * 
	 * @param data
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static String md5(final String data) throws NoSuchAlgorithmException {
		StringBuilder result = new StringBuilder();
		try {

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data.getBytes());

			byte byteData[] = md.digest();

			// convert the byte to hex format
			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
				// keeping a zero pad: byte 0x0A gives 10+256=266, "10a", then "0a".
				result.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}

		} catch (NoSuchAlgorithmException nsae) {
			// Rethrows the same type with a message prefix; the original survives only as text in
			// that message.
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + nsae);
		}

		// The 16 digest bytes give 32 hex digits, returned in uppercase.
		return result.toString().toUpperCase();
	}

	
	/**
	 * Method - encrypt method
	 * 
	 * @param strDataToEncrypt
	 * @return
	 * @throws Exception
	 */
	public static String encryptPKCS7(String strDataToEncrypt, String aesKey) throws Exception {
	    String strCipherText = new String();
		try {
			// Security.addProvider returns without adding when a provider of that name is already
			// installed, so repeated calls do not stack providers.
			Security.addProvider(new BouncyCastleProvider());
	        
	        Cipher aesCipher = Cipher.getInstance(CIPHER_INSTANCE);
	        
	        // The key bytes serve as both AES key and CBC IV; since the IV must be 16 bytes, only
	        // a key string encoding to exactly 16 bytes (AES-128) passes, and other lengths throw
	        // InvalidKeyException or InvalidAlgorithmParameterException.
	        aesCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), AES_KEY_ALGORITHM), new IvParameterSpec(aesKey.getBytes()));
	        
			// Padding always adds 1 to 16 bytes, so a 20-byte input gives 32 bytes of ciphertext
			// and a 16-byte input gives 32.
			byte[] byteCipherText = aesCipher.doFinal(strDataToEncrypt.getBytes());
			
			// The second argument is the line length the encoder wraps at, so ciphertexts under
			// 375 bytes come back as a single line.
			strCipherText = Base64.encode(byteCipherText, 500);
		}

		catch (NoSuchAlgorithmException noSuchAlgo) {
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + noSuchAlgo);
		}

		catch (NoSuchPaddingException noSuchPad) {
			throw new NoSuchPaddingException(" No Such Padding exists " + noSuchPad);
		}

		catch (InvalidKeyException invalidKey) {
			throw new InvalidKeyException(" Invalid Key " + invalidKey);
		}

		catch (BadPaddingException badPadding) {
			throw new BadPaddingException(" Bad Padding " + badPadding);
		}

		catch (IllegalBlockSizeException illegalBlockSize) {
			throw new IllegalBlockSizeException(" Illegal Block Size " + illegalBlockSize);
		}

		catch (InvalidAlgorithmParameterException invalidParam) {
			throw new InvalidAlgorithmParameterException(" Invalid Parameter " + invalidParam);
		}
		catch (Exception e) {
			// Any other exception, such as a NullPointerException from a null argument, passes
			// through unchanged.
			throw e;
		}

		return strCipherText;
	}

	/**
	 * Method - decrypt method
	 * 
	 * @param strDataToDecrypt
	 * @param aesKey
	 * @return
	 * @throws Exception
	 */
	public static String decryptPKCS7(String strDataToDecrypt, String aesKey) throws Exception {
		String strPlainText = new String();
		try {
			Security.addProvider(new BouncyCastleProvider());
			
            Cipher aesCipher = Cipher.getInstance(CIPHER_INSTANCE);
			
            aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), AES_KEY_ALGORITHM),  new IvParameterSpec(aesKey.getBytes()));
            
            // Base64 is decoded first; a wrong key or damaged ciphertext usually surfaces as
            // BadPaddingException when the padding check fails.
            byte[] byteCipherText = aesCipher.doFinal(Base64.decode(strDataToDecrypt));
            
			// Decodes the plaintext with the platform default charset, matching the getBytes()
			// call in encryptPKCS7 only when both run with the same default.
			strPlainText = new String(byteCipherText);
		}

		catch (NoSuchAlgorithmException noSuchAlgo) {
			throw new NoSuchAlgorithmException(" No Such Algorithm exists " + noSuchAlgo);
		}

		catch (NoSuchPaddingException noSuchPad) {
			throw new NoSuchPaddingException(" No Such Padding exists " + noSuchPad);
		}

		catch (InvalidKeyException invalidKey) {
			throw new InvalidKeyException(" Invalid Key " + invalidKey);
		}

		catch (BadPaddingException badPadding) {
			throw new BadPaddingException(" Bad Padding " + badPadding);
		}

		catch (IllegalBlockSizeException illegalBlockSize) {
			throw new IllegalBlockSizeException(" Illegal Block Size " + illegalBlockSize);
		}

		catch (InvalidAlgorithmParameterException invalidParam) {
			throw new InvalidAlgorithmParameterException(" Invalid Parameter " + invalidParam);
		}
		catch (Exception e) {
			throw e;
		}
		return strPlainText;
	}
	
}
