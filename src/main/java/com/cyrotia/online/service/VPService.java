/*
 * Queries, locks and updates a member's VP balance on a remote point service. Each method wraps
 * its input in an encrypted PostBean envelope, serialized by Gson with HTML escaping off, and
 * posts it. It parses the reply envelope and the decrypted data with Jackson, then checks the
 * reply's fingerprint through getAuthenticateResponseCode. When that check fails, the decrypted
 * result is kept but its response code and message are overwritten with the unauthorized values.
 * Callers must therefore read the code rather than assume the body is valid.
 */
package com.cyrotia.online.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.model.VPQueryBean;
import com.cyrotia.online.model.VPResultBean;
import com.cyrotia.online.model.VPTransactionBean;
import com.cyrotia.online.util.EncryptUtil;
import com.cyrotia.online.util.HttpManager;

import java.net.URLEncoder;

import org.codehaus.jackson.map.ObjectMapper;

public class VPService extends CommonService {

	public VPResultBean queryVP(String memberId) throws Exception {
		VPResultBean resultBean = null;
		VPQueryBean bean = new VPQueryBean();
		PostBean inBean = null;
		PostBean outBean = null;
		ObjectMapper om = null;
		Gson gson = null;

		try {
			gson = new GsonBuilder().disableHtmlEscaping().create();

			bean.setMemberId(memberId);

			inBean = new PostBean();

			inBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean),
					PropBean.getOnlineKey()));
			inBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(inBean.getData()), PropBean.getOnlineKey()));
			inBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			System.out.println(gson.toJson(inBean));
			// Logs the URL-encoded form of the data and fingerprint; these lines do not change
			// what is sent.
			System.out.println(URLEncoder.encode(inBean.getData(), "UTF-8"));
			System.out.println(URLEncoder.encode(inBean.getFingerprint(),
					"UTF-8"));

			om = new ObjectMapper();

			// Jackson, not Gson, reads the reply, so PostBean and VPResultBean must be mappable by
			// Jackson's ObjectMapper.
			outBean = om.readValue(
					new HttpManager().httpPost(PropBean.getJsonURL()
							+ "pointService/queryVPBalance",
							gson.toJson(inBean)), PostBean.class);

			resultBean = om.readValue(EncryptUtil.decryptPKCS7(
					outBean.getData(), PropBean.getOnlineKey()),
					VPResultBean.class);

			System.out.println(gson.toJson(resultBean));

			// The check passes only when the key is non-blank and decrypting the reply's
			// fingerprint gives, ignoring case, the first 100 characters of the reply's data
			// padded with '0'. For example, data of 40 characters is compared with itself plus 60
			// zeros.
			if (!this.getAuthenticateResponseCode(PropBean.getOnlineKey(),
					outBean)) {
				resultBean.setResponseCode(CommonConstant.RESPONSE_CODE_UNAUTHORIZE);
				resultBean.setResponseMessage(CommonConstant.RESPONSE_MESSAGE_UNAUTHORIZE);
			}

		} catch (Exception e) {
			throw new Exception("queryVP : Error :" + e);
		}

		return resultBean;
	}

	public VPResultBean lockVP(VPTransactionBean bean) throws Exception {
		VPResultBean resultBean = null;
		PostBean inBean = null;
		PostBean outBean = null;
		ObjectMapper om = null;
		Gson gson = null;

		try {
			gson = new GsonBuilder().disableHtmlEscaping().create();
			inBean = new PostBean();
			inBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean),
					PropBean.getOnlineKey()));
			inBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(inBean.getData()), PropBean.getOnlineKey()));
			inBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			System.out.println(gson.toJson(bean));

			om = new ObjectMapper();

			outBean = om.readValue(
					new HttpManager().httpPost(PropBean.getJsonURL()
							+ "pointService/lockVP", gson.toJson(inBean)),
					PostBean.class);

			resultBean = om.readValue(EncryptUtil.decryptPKCS7(
					outBean.getData(), PropBean.getOnlineKey()),
					VPResultBean.class);

			// This is the same fingerprint check as in queryVP. It runs after decryption, so a
			// reply whose data cannot be decrypted throws before any unauthorized code is set.
			if (!this.getAuthenticateResponseCode(PropBean.getOnlineKey(),
					outBean)) {
				resultBean.setResponseCode(CommonConstant.RESPONSE_CODE_UNAUTHORIZE);
				resultBean.setResponseMessage(CommonConstant.RESPONSE_MESSAGE_UNAUTHORIZE);
			}

		} catch (Exception e) {
			throw new Exception("lockVP : Error :" + e);
		}

		return resultBean;
	}

	public VPResultBean updateVP(VPTransactionBean bean) throws Exception {
		VPResultBean resultBean = null;
		PostBean inBean = null;
		PostBean outBean = null;
		ObjectMapper om = null;
		Gson gson = null;

		try {
			gson = new GsonBuilder().disableHtmlEscaping().create();
			inBean = new PostBean();
			inBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean),
					PropBean.getOnlineKey()));
			inBean.setFingerprint(EncryptUtil.encryptPKCS7(
					this.getFullText(inBean.getData()), PropBean.getOnlineKey()));
			inBean.setRequester(CommonConstant.REQUESTER_ONLINE);

			System.out.println(gson.toJson(bean));

			om = new ObjectMapper();

			outBean = om.readValue(
					new HttpManager().httpPost(PropBean.getJsonURL()
							+ "pointService/updateVP", gson.toJson(inBean)),
					PostBean.class);

			resultBean = om.readValue(EncryptUtil.decryptPKCS7(
					outBean.getData(), PropBean.getOnlineKey()),
					VPResultBean.class);

			if (!this.getAuthenticateResponseCode(PropBean.getOnlineKey(),
					outBean)) {
				resultBean.setResponseCode(CommonConstant.RESPONSE_CODE_UNAUTHORIZE);
				resultBean.setResponseMessage(CommonConstant.RESPONSE_MESSAGE_UNAUTHORIZE);
			}

		} catch (Exception e) {
			throw new Exception("updateVP : Error :" + e);
		}

		return resultBean;
	}
}
