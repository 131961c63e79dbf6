/*
 * Sends passcode lookups and passcode redemptions to a remote JSON service over HTTP POST. Each
 * call serializes its input with Gson and encrypts it with the online key into the envelope's
 * data. It then derives a fingerprint from that ciphertext, tags the requester and posts the
 * envelope as JSON. The reply is parsed into a PostBean and returned as received, so its data is
 * still encrypted for the caller.
 */
package com.cyrotia.online.service;

import com.google.gson.Gson;
import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PasscodeBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.util.EncryptUtil;
import com.cyrotia.online.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class PasscodeService extends CommonService {
	
	public PostBean queryPasscode(String passcode) throws Exception {
		PostBean resultBean = new PostBean();
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		Map<String, String> jsonMap = null;

		try {
			jsonMap = new HashMap<String, String>();
			// The payload is a one-key JSON object: passcode "ABC" becomes {"Passcode":"ABC"}
			// before encryption.
			jsonMap.put("Passcode", passcode);

			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(jsonMap),
					PropBean.getOnlineKey()));
			// This must follow setData, because the fingerprint encrypts the first 100 characters
			// of the ciphertext, right-padded with '0' when shorter.
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(requestBean.getData()),
					PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			responseString = new HttpManager().httpPost(PropBean.getJsonURL()
					+ "passcodeService/queryPasscode", gson.toJson(requestBean));
			System.out.println("response[" + responseString + "]");

			resultBean = gson.fromJson(responseString, PostBean.class);

		} catch (Exception e) {
			// Any failure, including HTTP or parse errors, is rethrown with the method name and
			// the original exception's text in the message.
			throw new Exception("queryPasscode : Error :" + e);
		}
		return resultBean;
	}

	public PostBean utilizePasscode(PasscodeBean bean) throws Exception {
		PostBean resultBean = new PostBean();
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();

		try {
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean),
					PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(requestBean.getData()),
					PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			responseString = new HttpManager().httpPost(PropBean.getJsonURL()
					+ "passcodeService/utilizePasscode",
					gson.toJson(requestBean));
			System.out.println("response[" + responseString + "]");

			resultBean = gson.fromJson(responseString, PostBean.class);

		} catch (Exception e) {
			throw new Exception("utilizePasscode : Error :" + e);
		}

		return resultBean;
	}

}
