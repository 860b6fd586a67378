/*
 * Client for the karaoke backend. Each instance method builds a fixed endpoint URL, sends its
 * request object through the inherited getResponse with HTTP PUT and wraps the generic
 * ResponseAPIAbstract in a typed response class. The static helpers either compose image URLs from
 * the stored country code or fetch a page body with a plain GET through RestTemplate, outside the
 * inherited request path.
 */
package com.test.karaoke.api;

import android.content.Context;

import com.test.karaoke.api.model.Song;
import com.test.karaoke.api.request.RequestAccount;
import com.test.karaoke.api.request.RequestDownload;
import com.test.karaoke.api.request.RequestSongIncrease;
import com.test.karaoke.api.request.RequestSongLatest;
import com.test.karaoke.api.response.ResponseAccount;
import com.test.karaoke.api.response.ResponseConfig;
import com.test.karaoke.api.response.ResponseDatabaseUrl;
import com.test.karaoke.api.response.ResponseDownload;
import com.test.karaoke.api.response.ResponseSongLatest;

import core.lib.api.API;
import core.lib.api.model.CountryCode;
import core.lib.api.request.RequestAbstract;
import core.lib.api.request.RequestDeviceRegister;
import core.lib.api.request.RequestErrorReport;
import core.lib.api.response.ResponseAPIAbstract;
import core.lib.base.MyApplication;
import core.lib.constant.IHTTP;
import core.lib.utils.DebugUtil;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CoreAPI extends API {
	public CoreAPI(Context context) {
		super(context);
	}

	public ResponseAccount updateImageAccount(RequestAccount requestAccount) {
		String url = "http://api.service.example:8080/rest/account/updateImage";
		ResponseAPIAbstract response = getResponse(url, requestAccount, HttpMethod.PUT);
		// No status check happens here; the caller reads the outcome from the wrapped response.
		return new ResponseAccount(response);
	}

	/**
	 * Builds the image address from the app's stored country code and the account id. Country code
	 * XX and id 42, for example, give an address ending in /account/image/XX/42. Nothing is
	 * requested over the network.
	 */
	public static String getUrlAccountImage(Context context, String accountId) {
		CountryCode countryCode = MyApplication.getCountryCode(context);
		String url = "http://api.service.example:8080/rest/account/image/"
				+ countryCode.getCountryCode() + "/" + accountId;
		return url;
	}

	public ResponseAccount updateAccount(RequestAccount requestAccount) {
		String url = "http://api.service.example:8080/rest/account/update";
		ResponseAPIAbstract response = getResponse(url, requestAccount, HttpMethod.PUT);
		return new ResponseAccount(response);
	}

	public ResponseDownload download(RequestDownload requestDownload) {
		String url = "http://api.service.example:8080/rest/song/download";
		ResponseAPIAbstract response = getResponse(url, requestDownload, HttpMethod.PUT);
		return new ResponseDownload(response);
	}

	/**
	 * Unlike the other calls, sing returns the raw response without a typed wrapper, which leaves
	 * status handling to the caller.
	 */
	public ResponseAPIAbstract sing(RequestSongIncrease requestSongIncrease) {
		String url = "http://api.service.example:8080/rest/song/sing";
		ResponseAPIAbstract response = getResponse(url, requestSongIncrease, HttpMethod.PUT);
		return response;
	}

	/**
	 * The path order is country code, song uid, then image name. A song with uid 7 and image a.jpg
	 * under code XX, for example, gives an address ending in /song/image/XX/7/a.jpg.
	 */
	public static String getUrlImage(Context context, Song song) {
		CountryCode countryCode = MyApplication.getCountryCode(context);
		String url = "http://api.service.example:8080/rest/song/image/"
				+ countryCode.getCountryCode() + "/" + song.getUid() + "/" + song.getImage();
		return url;
	}

	// Request check latest update version
	public ResponseSongLatest songLatestUpdate(RequestSongLatest requestSongLatest) {
		String url = "http://api.service.example:8080/rest/song/check/latest/update";
		ResponseAPIAbstract response = getResponse(url, requestSongLatest, HttpMethod.PUT);
		return new ResponseSongLatest(response);
	}

	public ResponseDatabaseUrl database() {
		String url = "http://api.service.example:8080/rest/song/database";
		// database and config send only a base RequestAbstract built from the context held by API,
		// so only the common request fields go out.
		ResponseAPIAbstract response = getResponse(url, new RequestAbstract(context),
				HttpMethod.PUT);
		return new ResponseDatabaseUrl(response);
	}

	public ResponseConfig config() {
		String url = "http://api.service.example:8080/rest/config";
		ResponseAPIAbstract response = getResponse(url, new RequestAbstract(context),
				HttpMethod.PUT);
		return new ResponseConfig(response);
	}

	public void sendReportError(RequestErrorReport requestErrorReport) {
		String url = "http://api.service.example:8080/rest/report/error/android";
		// The response is discarded, so the caller gets no sign of whether the report arrived.
		getResponse(url, requestErrorReport, HttpMethod.PUT);
	}

	public boolean register(RequestDeviceRegister requestDeviceRegister) {
		String url = "http://api.service.example:8080/rest/device/register/android";
		ResponseAPIAbstract response = getResponse(url, requestDeviceRegister, HttpMethod.PUT);
		// Returns true only when the status code equals IHTTP.STATUS_OK; any other status gives
		// false.
		return response.getStatusCode().equals(IHTTP.STATUS_OK);
	}

	/**
	 * Fetches url with a GET and returns the body as text. Any exception is logged and the method
	 * returns the empty string it started with, so an empty result can mean either a failure or an
	 * empty page.
	 */
	public static String getHtml(String url) {
		String response = "";
		try {
			DebugUtil.logInfo(new Exception(), url);
			RestTemplate restTemplate = new RestTemplate();
			// Add the String message converter
			restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
			// Make the HTTP GET request, marshaling the response to a String
			ResponseEntity<String> responseEntity = restTemplate.getForEntity(url, String.class);
			// getBody can be null for a response that has no body, and in that case null is
			// returned instead of the empty default.
			response = responseEntity.getBody();
		} catch (Exception e) {
			DebugUtil.logError(new Exception(), e.toString());
		}
		return response;
	}
}
