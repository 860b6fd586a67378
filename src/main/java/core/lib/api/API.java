/*
 * Base for REST clients. The constructor prepares shared JSON headers and a RestTemplate.
 * Subclasses send each call through getResponse, which wraps the request JSON with those headers,
 * runs the exchange, and turns a success or a common HTTP or connection failure into a
 * ResponseAPIAbstract instead of throwing. The auth token lives in SessionStore under TOKEN_VALUE.
 * Headers read it only when an instance is built, so saving or deleting the token affects only
 * instances created afterwards.
 */
package core.lib.api;

import android.content.Context;
import android.support.annotation.Nullable;

import core.lib.api.request.RequestAbstract;
import core.lib.api.response.ResponseAPIAbstract;
import core.lib.constant.IHTTP;
import core.lib.utils.DebugUtil;
import core.lib.utils.SessionStore;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public abstract class API {
    public static final String SERVER_URL = "http://api.example:8080/rest/";
    public static final String TOKEN_VALUE = "TOKEN";
    protected Context context;

    public static void deleteToken(Context context){
        // Storing an empty string rather than removing the key makes the constructor's isEmpty
        // check treat the session as having no token.
        SessionStore.setString(TOKEN_VALUE,"",context);
    }
    public static String getToken(Context context){
        return SessionStore.getString(TOKEN_VALUE,context);
    }
    public static void saveToken(Context context, String Token){
        SessionStore.setString(TOKEN_VALUE,Token,context);
    }
    protected RestTemplate restTemplate;
    protected HttpEntity<?> requestEntity;
    protected HttpHeaders requestHeaders;

    public API(Context mContext){
        context = mContext;
        Map<String,String> headerMap = new HashMap<>(4);
        requestHeaders = new HttpHeaders();
        requestHeaders.set("Connection", "Close");
        // Authorization is added only for a non-empty token, and is sent as "Token " followed by
        // the stored value.
        if(!getToken(mContext).isEmpty()){
            requestHeaders.set("Authorization", "Token " + getToken(mContext));
        }
        requestHeaders.setContentType(new MediaType("application", "json", headerMap));
        requestEntity = new HttpEntity<Object>(requestHeaders);
        DebugUtil.logInfo(new Exception(), requestHeaders.getAuthorization() != null ? "Authorization set" : "No authorization");
        restTemplate = new RestTemplate();
        // The string converter lets exchange return the raw body as a String, so parsing it is
        // left to callers.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
    }

    protected ResponseAPIAbstract getResponse(String uri, @Nullable RequestAbstract objRequest, HttpMethod requestMethodType) {
        ResponseEntity<String> objResponse;
        ResponseAPIAbstract objResAbs = new ResponseAPIAbstract(objRequest);
        // The entity is rebuilt on every call. It carries the headers alone when there is no
        // request object, and otherwise the request's toJson body with the same headers.
        if(null == objRequest){
            requestEntity = new HttpEntity<>(requestHeaders);
        } else {
            requestEntity = new HttpEntity<>(objRequest.toJson(), requestHeaders);
        }
        try {
            objResponse = restTemplate.exchange(uri, requestMethodType, requestEntity, String.class);
            objResAbs.setStatusCode(objResponse.getStatusCode().toString());
            objResAbs.setResponseBody(objResponse.getBody());
        } catch (HttpClientErrorException clientErrorException) {
            DebugUtil.logError(new Exception(), clientErrorException);
            objResAbs.setStatusCode(clientErrorException.getStatusCode().toString());
            objResAbs.setResponseBody("");
            objResAbs.setErrorException(clientErrorException.toString());
        } catch (HttpServerErrorException serverErrorException) {
            DebugUtil.logError(new Exception(), serverErrorException);
            objResAbs.setStatusCode(serverErrorException.getStatusCode().toString());
            objResAbs.setResponseBody("");
            objResAbs.setErrorException(serverErrorException.toString());
        } catch (ResourceAccessException resourceAccessException) {
            DebugUtil.logError(new Exception(), resourceAccessException);
            // Status used when the server can't be reached
            objResAbs.setStatusCode(IHTTP.STATUS_CONNECTION_TIME_OUT);
            objResAbs.setResponseBody("");
            objResAbs.setErrorException(resourceAccessException.toString());
        }

        return objResAbs;
    }
}
