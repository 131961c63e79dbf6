/*
 * Runs a small JSON text through EncryptUtil's AES and RSA helpers with keys from the settings
 * file, and checks the form of the MD5 helper's output.
 */
package com.cyrotia.online.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrotia.online.constant.PropBean;

import org.junit.Test;

public class EncryptUtilTest {

    private static final String DATA = "{\"MemberId\":\"M001\"}";

    @Test
    public void aesEncryptsAndDecrypts() throws Exception {
        String cipherText = EncryptUtil.encryptPKCS7(DATA, PropBean.getOnlineKey());
        // The member id must not show in the cipher text, and decrypting with the same key must
        // give the input back unchanged.
        assertFalse(cipherText.contains("M001"));
        assertEquals(DATA, EncryptUtil.decryptPKCS7(cipherText, PropBean.getOnlineKey()));
    }

    @Test(expected = Exception.class)
    public void aesDecryptWithAnotherKeyFails() throws Exception {
        EncryptUtil.decryptPKCS7(EncryptUtil.encryptPKCS7(DATA, PropBean.getOnlineKey()), PropBean.getAesKey());
    }

    @Test
    public void rsaSignsAndVerifiesOnlyTheSignedText() throws Exception {
        String sign = EncryptUtil.encryptRSA(DATA, PropBean.getRsaRequestKey());
        // Signing with the request key and verifying with the response key works only if the two
        // settings hold matching halves of one RSA key pair; one added space must fail
        // verification.
        assertTrue(EncryptUtil.verifyRSA(DATA, sign, PropBean.getRsaResponseKey()));
        assertFalse(EncryptUtil.verifyRSA(DATA + " ", sign, PropBean.getRsaResponseKey()));
    }

    @Test
    public void md5IsUpperCaseHex() throws Exception {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtil.md5("abc"));
    }
}
