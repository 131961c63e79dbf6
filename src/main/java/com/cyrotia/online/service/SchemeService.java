/*
 * Reads and updates scheme records on a remote JSON service using the same encrypted envelope as
 * the other services. The envelope holds Gson-serialized input encrypted with the online key, a
 * fingerprint over the padded ciphertext and a requester tag, and it is posted over HTTP.
 * queryScheme decrypts the reply's data into a SchemeResultBean only on success and always copies
 * the reply's response code and message onto the result. updateScheme returns the reply envelope
 * untouched.
 */
package com.cyrotia.online.service;

import com.google.gson.Gson;
import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.model.SchemeBean;
import com.cyrotia.online.model.SchemeResultBean;
import com.cyrotia.online.util.EncryptUtil;
import com.cyrotia.online.util.HttpManager;

public class SchemeService extends CommonService {

	public SchemeResultBean queryScheme(SchemeBean bean) throws Exception {
		SchemeResultBean resultScheme = new SchemeResultBean();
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
					+ "schemeService/queryScheme", gson.toJson(requestBean));
			System.out.println("response[" + responseString + "]");

			resultBean = gson.fromJson(responseString, PostBean.class);

			// Only a success code triggers decryption; otherwise the empty SchemeResultBean
			// created above carries just the code and message. A reply without a response code
			// makes this call throw, and that surfaces as the wrapped exception below.
			if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)) {
				resultScheme = gson.fromJson(
						EncryptUtil.decryptPKCS7(resultBean.getData(),
								PropBean.getOnlineKey()),
						SchemeResultBean.class);
			}

			resultScheme.setResponseCode(resultBean.getResponseCode());
			resultScheme.setResponseMessage(resultBean.getResponseMessage());

		} catch (Exception e) {
			throw new Exception("queryScheme : Error :" + e);
		}

		return resultScheme;
	}

	public PostBean updateScheme(SchemeBean bean) throws Exception {
		PostBean resultBean = new PostBean();
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();

		try {
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean),
					PropBean.getOnlineKey()));
			// The fingerprint is computed from the data already set, so the two setters must stay
			// in this order.
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(requestBean.getData()),
					PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			responseString = new HttpManager()
					.httpPost(PropBean.getJsonURL()
							+ "schemeService/updateScheme",
							gson.toJson(requestBean));

			System.out.println("response[" + responseString + "]");

			resultBean = gson.fromJson(responseString, PostBean.class);

		} catch (Exception e) {
			throw new Exception("updateScheme : Error :" + e);
		}

		return resultBean;
	}
}
