/*
 * Sends voucher requests to a remote JSON service over HTTP and turns the encrypted replies into
 * result beans. Each public method serializes its input to JSON with Gson and encrypts it with
 * EncryptUtil.encryptPKCS7 under PropBean.getOnlineKey(). It then adds a fingerprint and a
 * requester tag and posts the resulting PostBean envelope to a path under PropBean.getJsonURL().
 * The reply is parsed back into a PostBean; the four lookups and queryVoucher decrypt its data
 * only on a success code, while updateVoucher and voidVoucher always decrypt it. No fields are
 * kept in this class, and every call builds its own Gson and HttpManager, so calls need no
 * particular order.
 */
package com.cyrotia.online.service;

import com.google.gson.Gson;
import com.cyrotia.online.constant.CommonConstant;
import com.cyrotia.online.constant.PropBean;
import com.cyrotia.online.model.PostBean;
import com.cyrotia.online.model.ResultBean;
import com.cyrotia.online.model.VoucherByMemberIdResultBean;
import com.cyrotia.online.model.VoucherQueryBean;
import com.cyrotia.online.model.VoucherQueryResultBean;
import com.cyrotia.online.model.VoucherUtilizeBean;
import com.cyrotia.online.util.EncryptUtil;
import com.cyrotia.online.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * getFullText, used for every fingerprint below, is not defined here and comes from the
 * CommonService hierarchy.
 */
public class VoucherService  extends CommonService{
	  
	//get active voucher by memberid
	public VoucherByMemberIdResultBean getActiveVoucherByMemberId(String memberid) throws Exception{
	
		// Stays an empty bean carrying only the response code and message when the service answers
		// with anything but success.
		VoucherByMemberIdResultBean responseBean = new VoucherByMemberIdResultBean();
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		Map<String, String> jsonMap = null;
		try{
			 
			jsonMap = new HashMap<String, String>() ; 
			// "MemberId" is the JSON field name the endpoint receives, so renaming the key changes
			// the request body.
			jsonMap.put("MemberId", memberid);
			
			
			// Data must be set first, because the fingerprint on the next line reads it back
			// through getData.
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(jsonMap), PropBean.getOnlineKey()));
			// The fingerprint encrypts text derived from the already encrypted data, so it belongs
			// to this exact payload and must be rebuilt whenever the data changes.
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
			
		 
			// The logged envelope holds only ciphertext and fingerprint, not the plain member id.
			System.out.println("request[" + gson.toJson(requestBean) + "]");
				
			// The endpoint path is appended to the configured base with no separator, so a base
			// ending in "/" is needed for "voucherNewService/..." to form a valid path.
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/getActiveVoucherByMemberId", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			// Gson returns null for a null response string, and the next line then throws a
			// NullPointerException, which the catch block wraps.
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			// The comparison ignores case, and a reply without a response code also fails here
			// with a NullPointerException.
			if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)){
				
				// Replaces the default bean with the whole decrypted payload, parsed from JSON.
				responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherByMemberIdResultBean.class);  
				 
				
			}
			
			// Code and message are taken from the outer envelope and overwrite any values the
			// decrypted payload carried.
			responseBean.setResponseCode(resultBean.getResponseCode());
			responseBean.setResponseMessage(resultBean.getResponseMessage()); 
			 
		}catch(Exception e){
			// Only e.toString() goes into the new message, so the cause is not chained and its
			// stack trace is lost.
			throw new Exception("getActiveVoucherByMemberId : Error :" + e);
		}
		
		return responseBean;
	}

	//get active voucher by voucher code
		public VoucherByMemberIdResultBean getActiveVoucherByVoucherCode(String vouchercode) throws Exception{
		
			// Follows the same steps as the member lookup, but the request is keyed by voucher
			// code and the same result type is reused.
			VoucherByMemberIdResultBean responseBean = new VoucherByMemberIdResultBean();
			PostBean resultBean = new PostBean(); 
			PostBean requestBean = new PostBean();
			String responseString = null;
			Gson gson = new Gson();
			Map<String, String> jsonMap = null;
			try{
			 
				jsonMap = new HashMap<String, String>() ; 
				// "VoucherCode" is the single field sent to this endpoint.
				jsonMap.put("VoucherCode",vouchercode);
				
				
				requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(jsonMap), PropBean.getOnlineKey()));
				requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
				requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
				
			 
				System.out.println("request[" + gson.toJson(requestBean) + "]");
					
				responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/getActiveVoucherByVoucherCode", gson.toJson(requestBean));
				
				System.out.println("response[" + responseString+ "]");
				
			
				
				resultBean = gson.fromJson(responseString, PostBean.class);
				
				if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)){
						
					// The decrypted payload is read into VoucherByMemberIdResultBean, the type the
					// member lookups use.
					responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherByMemberIdResultBean.class);  
					 
						
				}
				
				responseBean.setResponseCode(resultBean.getResponseCode());
				responseBean.setResponseMessage(resultBean.getResponseMessage()); 
				 
			 }catch(Exception e){
				throw new Exception("getActiveVoucherByVoucherCode : Error :" + e);
			}
			
			return responseBean;
		}

	
	//get voucher by memberid
	public VoucherByMemberIdResultBean getVoucherByMemberId(String memberid) throws Exception{

		VoucherByMemberIdResultBean responseBean = new VoucherByMemberIdResultBean();
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		Map<String, String> jsonMap = null;
		try{
			 
			jsonMap = new HashMap<String, String>() ; 
			jsonMap.put("MemberId", memberid);
			
			
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(jsonMap), PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
			
				
			// Unlike the active lookups, this method logs only the response, not the request
			// envelope.
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/getVoucherByMemberId", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)){
				
				responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherByMemberIdResultBean.class);  
				 
				
			}
			
			responseBean.setResponseCode(resultBean.getResponseCode());
			responseBean.setResponseMessage(resultBean.getResponseMessage()); 
			 
		}catch(Exception e){
			throw new Exception("getVoucherByMemberId : Error :" + e);
		}
		
		return responseBean;
	}

	//get voucher by memberid and voucher type
	public VoucherByMemberIdResultBean getVoucherByMemberIdVoucherType(String memberid,String vouchertype) throws Exception{

		VoucherByMemberIdResultBean responseBean = new VoucherByMemberIdResultBean();
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		Map<String, String> jsonMap = null;
		try{
			 
			jsonMap = new HashMap<String, String>() ; 
			jsonMap.put("MemberId", memberid);
			// Both values go into one JSON object, and the endpoint receives member and voucher
			// type together.
			jsonMap.put("VoucherType", vouchertype);
			
			
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(jsonMap), PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
			
				
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/getVoucherByMemberIdVoucherType", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)){
				
				responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherByMemberIdResultBean.class);  
				 
				
			}
			
			responseBean.setResponseCode(resultBean.getResponseCode());
			responseBean.setResponseMessage(resultBean.getResponseMessage()); 
			 
		}catch(Exception e){
			throw new Exception("getVoucherByMemberIdVoucherType : Error :" + e);
		}
		
		return responseBean;
	}

	
	/**
	 * Serializes the caller's VoucherQueryBean whole instead of building a key map, so its field
	 * names become the request keys.
	 */
	public VoucherQueryResultBean queryVoucher(VoucherQueryBean bean) throws Exception{
		VoucherQueryResultBean responseBean = new VoucherQueryResultBean();
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		try{
			
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean), PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
			
		 
			System.out.println("request[" + gson.toJson(requestBean) + "]");
			
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/queryVoucher", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			if (resultBean.getResponseCode().equalsIgnoreCase(CommonConstant.RESPONSE_CODE_SUCCESS)){
				
				// The payload type here is VoucherQueryResultBean, not the member lookup result
				// type.
				responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherQueryResultBean.class);  
				
				
			}
			
			// As in the lookups, the envelope's code and message win over the payload's.
			responseBean.setResponseCode(resultBean.getResponseCode());
			responseBean.setResponseMessage(resultBean.getResponseMessage()); 	
		
		}catch(Exception e){
			throw new Exception("queryVoucher : Error :" + e);
		}
		
		return responseBean;
	}

	/**
	 * Returns the declared ResultBean, which is filled with a VoucherQueryResultBean instance
	 * decoded from the reply.
	 */
	public ResultBean updateVoucher(VoucherUtilizeBean bean) throws Exception{

		// Starts as null rather than as an empty bean, because the method has no failure path that
		// returns a default.
		ResultBean responseBean = null;
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		try{
			
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean), PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
				
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/updateVoucher", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			// No success check follows, so the data is decrypted whatever response code the
			// envelope holds.
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			
			// Envelope code and message are not copied onto the result, so the caller sees only
			// what the decrypted payload itself contains.
			responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherQueryResultBean.class);  
				
		}catch(Exception e){
			throw new Exception("updateVoucher : Error :" + e);
		}
		
		return responseBean;
	}

	/**
	 * Same flow as updateVoucher against the voidVoucher endpoint, and it also returns the
	 * decrypted payload without checking the code.
	 */
	public ResultBean voidVoucher(VoucherUtilizeBean bean) throws Exception{

		ResultBean responseBean = null;
		PostBean resultBean = new PostBean(); 
		PostBean requestBean = new PostBean();
		String responseString = null;
		Gson gson = new Gson();
		try{
			
			requestBean.setData(EncryptUtil.encryptPKCS7(gson.toJson(bean), PropBean.getOnlineKey()));
			requestBean.setFingerprint(EncryptUtil.encryptPKCS7(getFullText(requestBean.getData()), PropBean.getOnlineKey()));
			requestBean.setRequester(CommonConstant.REQUESTER_ONLINE);
				
			// This method logs the request envelope, which updateVoucher does not.
			System.out.println("request[" + gson.toJson(requestBean) + "]");
				
			responseString = new HttpManager().httpPost(PropBean.getJsonURL() + "voucherNewService/voidVoucher", gson.toJson(requestBean));
			
			System.out.println("response[" + responseString+ "]");
			
			resultBean = gson.fromJson(responseString, PostBean.class);
			
			
			// The assignment compiles only because VoucherQueryResultBean is a ResultBean subtype,
			// and callers get that runtime type.
			responseBean = gson.fromJson(EncryptUtil.decryptPKCS7(resultBean.getData(), PropBean.getOnlineKey()), VoucherQueryResultBean.class);  
				
		}catch(Exception e){
			throw new Exception("voidVoucher : Error :" + e);
		}
		
		return responseBean;
	}

	
	 
	 
}
