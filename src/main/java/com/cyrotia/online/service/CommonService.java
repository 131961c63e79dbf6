package com.cyrotia.online.service;

import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.util.EncryptUtil;

public class CommonService {

	private static final int FULL_TEXT_LENGTH  = 100;
	private static final int FULL_TEXT_PADDING = 0;
	private static final int FULL_TEXT_START   = 0;

	/**
	 * Set payload's length.
	 */
	protected String getFullText(String oriText) {
		// Always returns exactly 100 characters. Shorter text is padded with '0' characters, since
		// appending the int 0 adds "0", and longer text is cut. A 30-character input gets 70
		// zeros. Null input throws NullPointerException here, outside the try.
		StringBuilder sb = new StringBuilder(oriText);

		try {
			if (oriText.length() < FULL_TEXT_LENGTH) {
				for (int i = oriText.length(); i < FULL_TEXT_LENGTH; i++) {
					sb.append(FULL_TEXT_PADDING);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sb.substring(FULL_TEXT_START, FULL_TEXT_LENGTH);
	}

	/**
	 * Check wether there is a correct identity of request end point. 
	 */
	protected boolean getAuthenticateResponseCode(String key,
			PostBean requestBean) throws Exception {
		boolean valid = false;

		// A blank key fails without decrypting. Otherwise the decrypted fingerprint must equal the
		// padded data, ignoring case.
		if (!isEmpty(key)
				&& EncryptUtil.decryptPKCS7(requestBean.getFingerprint(), key)
						.equalsIgnoreCase(getFullText(requestBean.getData()))) {

			valid = true;
		}

		return valid;
	}

	/**
	 * Check Object is null or length is equal zero or not.
	 * If object is null or length is equal zero, this will be true .
	 */
	protected boolean isEmpty(Object obj) {
		boolean isEmpty = true;

		if (obj != null && (obj.toString().trim().length() > 0)) {
			isEmpty = false;
		}

		return isEmpty;
	}
}
