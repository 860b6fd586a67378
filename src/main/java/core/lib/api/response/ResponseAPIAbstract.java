/*
 * Result of one API call as filled by API.getResponse: the status code, the raw body and the
 * exception text, with empty strings for a missing body or error. The originating request is kept
 * but marked transient, so it is left out of both JSON and Java serialization.
 */
package core.lib.api.response;

import core.lib.api.model.AbstractVO;
import core.lib.api.request.RequestAbstract;
import core.lib.constant.IHTTP;
import core.lib.utils.MyBase64Utils;

public class ResponseAPIAbstract extends AbstractVO {

    private String statusCode = IHTTP.STATUS_UNKNOWN_HOST;
    private String errorException = "";
    private String responseBody = "";
    private transient RequestAbstract request = null;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorException() {
        return errorException;
    }

    public void setErrorException(String errorException) {
        this.errorException = errorException;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public ResponseAPIAbstract(RequestAbstract request){
        this.request = request;
    }

    public RequestAbstract getRequest() {
        return request;
    }

    public void setRequest(RequestAbstract request) {
        this.request = request;
    }

    /**
     * Decodes the body with MyBase64Utils only when the request's is64 flag is set. Because it
     * reads that flag, the request passed at construction must be non-null.
     */
    public String getResponseBodyBase64(){
        return request.is64()?MyBase64Utils.decode(responseBody):responseBody;
    }

}
